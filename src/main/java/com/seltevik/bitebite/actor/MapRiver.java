/*
 * Loops the river frames at 8 frames per second at a fixed position. It keeps its own clock in
 * draw() rather than using the actor's position.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class MapRiver extends Actor {

    private float animationTime;
    private float xPos;
    private float yPos;
    private Animation riverAnimation;


    public MapRiver(float xPos, float yPos, Array<TextureAtlas.AtlasRegion> mapRiver) {

        this.xPos = xPos;
        this.yPos = yPos;
        riverAnimation = new Animation(1f / 8f, mapRiver);

    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The clock is never reset; looping mode maps it back onto the frames.
        animationTime += Gdx.graphics.getDeltaTime();
        riverAnimation.getKeyFrame(animationTime, true).setPosition(xPos, yPos);
        riverAnimation.getKeyFrame(animationTime, true).draw(batch, alpha);
    }

}
