/*
 * Plays a one-shot effect at 24 frames per second with libGDX Animation. The actor starts hidden.
 * Once shown, draw() runs each frame until the last frame has passed, then the actor hides itself.
 * setX and setY center the effect on the given point.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class MixtrisAnimation extends Actor {

    private Animation<TextureAtlas.AtlasRegion> animation;
    private float time;
    private float width;

    public MixtrisAnimation(Array<TextureAtlas.AtlasRegion> atlasRegion) {
        animation = new Animation<TextureAtlas.AtlasRegion>(1f / 24f, atlasRegion);

        width = atlasRegion.get(0).getRegionWidth();

        setVisible(false);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        time += Gdx.graphics.getDeltaTime();

        // After the last frame, the actor hides itself. That calls setVisible(false), which also
        // rewinds the clock for the next showing.
        if (!animation.isAnimationFinished(time))
            batch.draw(animation.getKeyFrame(time), getX(), getY());
        else
            setVisible(false);
    }

    @Override
    public void setVisible(boolean visible) {
        // Rewinding on hide makes each showing start from the first frame.
        if (!visible)
            time = 0;
        super.setVisible(visible);
    }

    @Override
    public void setX(float xPos) {
        // Half the first frame's width is subtracted on both axes. For example, with width 100,
        // setY(300) stores y = 250.
        super.setX(xPos - width * 0.5f);
    }

    @Override
    public void setY(float yPos) {
        super.setY(yPos - width * 0.5f);
    }
}
