/*
 * Plays a looping frame sequence at 12 frames per second at a position kept in public fields, with
 * setYPos letting callers move it vertically. Its draw() uses xPos and yPos rather than the
 * actor's own position.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class HowToPlayAnimation extends Actor {

    public float xPos;
    public float yPos;
    private float animationTime = 0f;
    private Animation howToPlayAnimation;

    public HowToPlayAnimation(float xPos, float yPos, Array<TextureAtlas.AtlasRegion> regions) {
        this.xPos = xPos;
        this.yPos = yPos;

        howToPlayAnimation = new Animation(1f / 12f, regions);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // Elapsed time adds up frame by frame and is never reset. Looping mode maps it back onto
        // the frame sequence.
        animationTime += Gdx.graphics.getDeltaTime();
        howToPlayAnimation.getKeyFrame(animationTime, true).setPosition(xPos, yPos);
        howToPlayAnimation.getKeyFrame(animationTime, true).draw(batch, alpha);
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }
}
