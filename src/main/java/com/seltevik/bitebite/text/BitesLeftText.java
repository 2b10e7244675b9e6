/*
 * Shows how many bites remain: a large number at 22.5% of the screen width and a localized label
 * to its right at 35%, both at 22.5% of the height. The caller computes each new count. subtract
 * shows it with a short pulse and reset shows it with a bigger red flash. The scaling runs on the
 * transforming container, while the colour changes apply to the number inside it.
 */
package com.seltevik.bitebite.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Strings;

public class BitesLeftText {

    private Text bitesLeftText;
    private Text bitesLeftNum;
    private Container<Actor> bitesLeftNumContainer;

    public BitesLeftText(int goalScore, GameResources gameResources) {
        bitesLeftNum = new Text(0, 0, 0, 0, Integer.toString(goalScore),
                new Label.LabelStyle(gameResources.font_billy_bold_50, Color.valueOf("FFFFFFFF")), Align.center);

        // Portuguese gets the 33 font instead of the 47, and the left-aligned label stays at the
        // same spot.
        if (Strings.language.equals("pt")) {
            bitesLeftText = new Text((BiteBite.WIDTH * 0.35f), (BiteBite.HEIGHT * 0.225f), 0, 0, Strings.getText("bitesLeft"),
                    new Label.LabelStyle(gameResources.font_billy_33, Color.valueOf("FFFFFFFF")), Align.left);
        } else {
            bitesLeftText = new Text((BiteBite.WIDTH * 0.35f), (BiteBite.HEIGHT * 0.225f), 0, 0, Strings.getText("bitesLeft"),
                    new Label.LabelStyle(gameResources.font_billy_47, Color.valueOf("FFFFFFFF")), Align.left);
        }
        bitesLeftNumContainer = new Container<Actor>();
        // Transform lets the container's scale actions resize the number.
        bitesLeftNumContainer.setTransform(true);
        bitesLeftNumContainer.setActor(bitesLeftNum);
        bitesLeftNumContainer.setPosition((BiteBite.WIDTH * 0.225f), (BiteBite.HEIGHT * 0.225f));

    }

    public void addToStage(Stage stage) {
        stage.addActor(bitesLeftNumContainer);
        stage.addActor(bitesLeftText);
    }

    /**
     * Despite the name, nothing is subtracted here: the given count is shown as is, then pulsed to
     * 2x and back over 0.5 s in total.
     */
    public void subtract(int bitesLeft) {
        bitesLeftNum.setText(Integer.toString(bitesLeft));
        bitesLeftNumContainer.addAction(Actions.sequence(Actions.scaleTo(2f, 2f, 0.25f), Actions.scaleTo(1f, 1f, 0.25f)));
    }

    public void reset(int bitesLeft) {
        bitesLeftNum.setText(Integer.toString(bitesLeft));
        // The run steps keep the colour changes inside the sequence: the number turns red at the
        // start, scales to 3x over 0.2 s and back over 0.25 s, and turns white only when that
        // ends, 0.45 s in all.
        bitesLeftNumContainer.addAction(Actions.sequence(Actions.run(new Runnable() {
                                                                         @Override
                                                                         public void run() {
                                                                             bitesLeftNum.setColor(Color.valueOf("FF0000FF"));
                                                                         }
                                                                     }),
                Actions.scaleTo(3f, 3f, 0.2f), Actions.scaleTo(1f, 1f, 0.25f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        bitesLeftNum.setColor(Color.valueOf("FFFFFFFF"));
                    }
                })));
    }

}
