/*
 * Shows the localized score label and the current score on one row at 22% of the screen height.
 * The label's font and x depend on the language. The number is placed after the label using the
 * label's measured width, so a longer translation moves it right. setScore pulses the new value,
 * and reset returns it to 0 with a red flash.
 */
package com.seltevik.bitebite.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Strings;

public class ScoreText {

    private Text scoreText;
    private Text scoreNum;
    private Container<Actor> scoreNumContainer;

    public ScoreText(GameResources gameResources) {
        final BitmapFont scoreTextBM;

        // pt, fr and it use the smaller font.
        if (Strings.language.equals("pt") ||
                Strings.language.equals("fr") ||
                Strings.language.equals("it")) {
            scoreTextBM = gameResources.font_billy_23;
        } else {
            scoreTextBM = gameResources.font_billy_27;
        }

        float xPos;
        // es starts at 8.5%, it and pt at 6.5%, fr at 7.5%, and any other language at 14.5% of the
        // width.
        if (Strings.language.equals("es")) xPos = (BiteBite.WIDTH * 0.085f);
        else if (Strings.language.equals("it")) xPos = (BiteBite.WIDTH * 0.065f);
        else if (Strings.language.equals("fr")) xPos = (BiteBite.WIDTH * 0.075f);
        else if (Strings.language.equals("pt")) xPos = (BiteBite.WIDTH * 0.065f);
        else xPos = (BiteBite.WIDTH * 0.145f);
        scoreText = new Text(xPos, (BiteBite.HEIGHT * 0.22f), 0, 0, Strings.getText("score"),
                new Label.LabelStyle(scoreTextBM, Color.valueOf("FFFFFFFF")), Align.left);
        scoreNum = new Text(0, 0, 0, 0, "0",
                new Label.LabelStyle(gameResources.font_billy_bold_40, Color.valueOf("FFFFFFFF")), Align.center);
        scoreNumContainer = new Container<Actor>();
        scoreNumContainer.setTransform(true);
        scoreNumContainer.setActor(scoreNum);
        // The number goes after the measured label plus 9% of the width. It is measured with
        // scoreTextBM, the font the label draws with: a label at 40 that measures 100 on a
        // 480-wide screen puts the number at 40 + 100 + 43.2 = 183.2.
        scoreNumContainer.setPosition(scoreText.getX() + Text.getTextWidth(scoreText.getText().toString(), scoreTextBM) +
                (BiteBite.WIDTH * 0.09f), (BiteBite.HEIGHT * 0.22f));

    }

    public void addToStage(Stage stage) {
        stage.addActor(scoreText);
        stage.addActor(scoreNumContainer);
    }

    public void setScore(int score) {
        scoreNum.setText(Integer.toString(score));
        // Each call adds another 0.5 s pulse, and pulses from quick successive calls run together
        // on the same container.
        scoreNumContainer.addAction(Actions.sequence(Actions.scaleTo(2f, 2f, 0.25f), Actions.scaleTo(1f, 1f, 0.25f)));
    }

    public void reset() {
        scoreNum.setText("0");
        // The colour changes are run steps, so the red lasts only while the 0.45 s scale-up and
        // return play.
        scoreNumContainer.addAction(Actions.sequence(Actions.run(new Runnable() {
                                                                     @Override
                                                                     public void run() {
                                                                         scoreNum.setColor(Color.valueOf("FF0000FF"));
                                                                     }
                                                                 }),
                        Actions.scaleTo(3f, 3f, 0.2f), Actions.scaleTo(1f, 1f, 0.25f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                scoreNum.setColor(Color.valueOf("FFFFFFFF"));
                            }
                        })));
    }

}
