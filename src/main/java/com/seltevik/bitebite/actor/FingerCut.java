/*
 * Flies a sprite leftward along a parabola while it grows. reset() must be called to start a
 * flight: xPos starts at 0, and draw moves the sprite only while xPos > 0, otherwise it keeps
 * drawing it where it last stopped.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.seltevik.bitebite.BiteBite;

public class FingerCut extends Actor {
    private float xPos, yPos;
    private float moveModifier = BiteBite.WIDTH * 0.6f;
    private float scale = 0;
    private Image fingerCutSprite;

    public FingerCut(TextureAtlas.AtlasRegion fingerCutSprite){
        this.fingerCutSprite = new Image(fingerCutSprite);
    }

    public void reset(){
        scale = 0.7f;
        xPos = BiteBite.WIDTH * 0.6f;
        yPos = BiteBite.HEIGHT * 0.5f;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if(xPos > 0){
            xPos -= moveModifier * Gdx.graphics.getDeltaTime();
            // yPos is derived from xPos, overwriting reset's value: it is 0 at xPos 0 and peaks
            // near xPos 425 (6.37 / 0.015).
            yPos = (float) (-0.0075f * Math.pow(xPos, 2) + 6.37f * xPos);
            this.scale += Gdx.graphics.getDeltaTime() * 0.6f;
            fingerCutSprite.setPosition(xPos, yPos);
            fingerCutSprite.setScale(scale);
        }
        fingerCutSprite.draw(batch,alpha);
    }
}
