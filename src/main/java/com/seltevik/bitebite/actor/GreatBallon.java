/*
 * Draws a win balloon centered at 70% of the screen width and 60% of its height. Two centered
 * black labels sit on it: a translated "great" line and a number that starts as "+1" and can be
 * replaced through setNumberText.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Strings;

public class GreatBallon extends Actor {

    private TextureAtlas.AtlasRegion greenBallon;
    private Text greatText;
    private Text numberText;

    public GreatBallon(GameResources gameResources) {

        this.greenBallon = gameResources.gamePopWinBalloon;
        // Subtracts half the region size so the balloon's center, not its corner, lands at (0.7 ×
        // WIDTH, 0.6 × HEIGHT).
        this.setX(BiteBite.WIDTH * 0.7f - greenBallon.getRegionWidth() * 0.5f);
        this.setY(BiteBite.HEIGHT * 0.6f - greenBallon.getRegionHeight() * 0.5f);

        // Both labels are placed once, from the actor position at this point, on the balloon's
        // horizontal center. The word sits at 70% of the balloon's height and the number below it
        // at 35%.
        greatText = new Text(
                this.getX() + greenBallon.getRegionWidth() * 0.5f,
                this.getY() + greenBallon.getRegionHeight() * 0.7f,
                0f,
                0f,
                Strings.getText("great"),
                new Label.LabelStyle(gameResources.font_billy_bold_50, Color.valueOf("000000FF")),
                Align.center);

        numberText = new Text(
                this.getX() + greenBallon.getRegionWidth() * 0.5f,
                this.getY() + greenBallon.getRegionHeight() * 0.35f,
                0f,
                0f,
                "+1",
                new Label.LabelStyle(gameResources.font_billy_bold_83, Color.valueOf("000000FF")),
                Align.center);

    }

    public void setNumberText(String number) {
        numberText.setText(number);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The balloon is drawn first so the labels appear on top of it.
        batch.draw(greenBallon, getX(), getY());
        greatText.draw(batch, alpha);
        numberText.draw(batch, alpha);
    }
}
