/*
 * Draws a balloon image at a fixed position with a black label centered across its width at half
 * its height. The actor's bounds match the image so it can receive touches, and setText changes
 * the label.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.text.Text;

public class MapBallon extends Actor {

    private float xPos;
    private float yPos;
    private TextureAtlas.AtlasRegion mapBallon;
    private Text text;

    public MapBallon(float xPos, float yPos, String ballonText, TextureAtlas.AtlasRegion mapBalloon, BitmapFont bitmapFont) {
        this.xPos = xPos;
        this.yPos = yPos;
        this.mapBallon = mapBalloon;

        // The label box starts at the balloon's left edge and spans its full width, so center
        // alignment puts the text in the middle of the balloon.
        text = new Text(this.xPos, mapBallon.getRegionHeight() * 0.5f + this.yPos,
                mapBallon.getRegionWidth(), 0f, ballonText, new Label.LabelStyle(bitmapFont, Color.valueOf("000000FF")), Align.center);

        // Bounds are needed for hit testing; MapMonster.unlock attaches its listener to this
        // balloon.
        setBounds(xPos, yPos, mapBalloon.getRegionWidth(), mapBalloon.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float alpha) {

        batch.draw(mapBallon, xPos, yPos);

        text.draw(batch, alpha);
    }

    public void setText(String string) {
        text.setText(string);
    }
}
