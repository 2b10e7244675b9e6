/*
 * Holds one eye's frames and its position. The owner draws it with a shared animation time,
 * because the three-argument draw() is a separate method from the actor's own draw.
 * resetEyePosition puts the eye on its original point, and moveUp and moveDown shift it from
 * there.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class MonsterEye extends Actor {

    /**
     * These are both 0 until resetEyePosition() copies the original position into them.
     */
    public float xPos;
    public float yPos;
    private Animation eye;
    private float originalXPos;
    private float originalYPos;


    public MonsterEye(Array<TextureAtlas.AtlasRegion> eye, float eyeXPos, float eyeYPos) {

        if (eye != null) {
            this.eye = new Animation((1f / 12f), eye);

            // Centers the frame on the given point, using integer division of the region size. For
            // example, width 25 and eyeXPos 100 give 88.
            originalXPos = eyeXPos - eye.get(0).getRegionWidth() / 2;
            originalYPos = eyeYPos - eye.get(0).getRegionHeight() / 2;
        }
    }

    public void resetEyePosition() {
        this.xPos = originalXPos;
        this.yPos = originalYPos;
    }

    public void moveDown(float modifier) {
        this.yPos -= modifier;
    }

    public void moveUp(float modifier) {
        this.yPos += modifier;
    }

    public void draw(Batch batch, float alpha, float animationTime) {
        eye.getKeyFrame(animationTime, false).setPosition(xPos, yPos);
        eye.getKeyFrame(animationTime, false).draw(batch, alpha);
    }

    public boolean eyeAnimationFinished(float time) {
        // With no frames given, the eye counts as finished at any time.
        return eye == null ? true : eye.isAnimationFinished(time);
    }
}
