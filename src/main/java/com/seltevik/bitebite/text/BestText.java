/*
 * Shows the localized best label and the high score on one row at 22% of the screen height. The
 * number sits inside a transforming Container so that scale actions can pulse it. The number's x
 * depends on the language, and the label is right-aligned at a fixed gap to its left. Neither
 * appears until addToStage runs.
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

public class BestText {

    private Text bestText;
    private Text bestNum;
    private Container<Actor> bestNumContainer;

    public BestText(int highscore, GameResources gameResources) {
        bestNum = new Text(0, 0, 0, 0, Integer.toString(highscore),
                new Label.LabelStyle(gameResources.font_billy_bold_40, Color.valueOf("FFFFFFFF")), Align.center);

        // Languages with longer labels push the number right: es to 84.83%, it, fr and pt to
        // 87.83%, and any other language to 80.83% of the width.
        float bestNumXPos;
        if (Strings.language.equals("es")) bestNumXPos = (BiteBite.WIDTH * 0.8483f);
        else if (Strings.language.equals("it")) bestNumXPos = (BiteBite.WIDTH * 0.8783f);
        else if (Strings.language.equals("fr")) bestNumXPos = (BiteBite.WIDTH * 0.8783f);
        else if (Strings.language.equals("pt")) bestNumXPos = (BiteBite.WIDTH * 0.8783f);
        else bestNumXPos = (BiteBite.WIDTH * 0.8083f);
        bestNumContainer = new Container<Actor>();
        // Without transform the Container does not apply its scale, and the pulse in setHighScore
        // would not show.
        bestNumContainer.setTransform(true);
        bestNumContainer.setActor(bestNum);
        bestNumContainer.setPosition(bestNumXPos, (BiteBite.HEIGHT * 0.22f));

        final BitmapFont bestTextBM;
        // pt, fr and it get the smaller font.
        if (Strings.language.equals("pt") ||
                Strings.language.equals("fr") ||
                Strings.language.equals("it")) {
            bestTextBM = gameResources.font_billy_23;
        } else {
            bestTextBM = gameResources.font_billy_27;
        }
        // With zero width and right alignment, the label ends 9% of the screen width to the left
        // of the number.
        bestText = new Text(bestNumContainer.getX() - (BiteBite.WIDTH * 0.09f), (BiteBite.HEIGHT * 0.22f),
                0, 0, Strings.getText("best"),
                new Label.LabelStyle(bestTextBM, Color.valueOf("FFFFFFFF")), Align.right);

    }

    public void addToStage(Stage stage) {
        stage.addActor(bestText);
        stage.addActor(bestNumContainer);
    }

    public void setHighScore(int highscore) {
        bestNum.setText(Integer.toString(highscore));
        // Grows to twice its size over 0.25 s, then shrinks back over 0.25 s. A new score arriving
        // mid-pulse adds a second sequence that runs alongside the first.
        bestNumContainer.addAction(Actions.sequence(Actions.scaleTo(2f, 2f, 0.25f), Actions.scaleTo(1f, 1f, 0.25f)));
    }

}
