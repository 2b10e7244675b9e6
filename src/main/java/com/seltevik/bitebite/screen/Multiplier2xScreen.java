/*
 * Yes/no overlay that shows the localized watchVideo2 prompt in the 33-size font; its yes action
 * calls back().
 */
package com.seltevik.bitebite.screen;

import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.Strings;

public class Multiplier2xScreen extends YesNoScreen2 implements Screen {

    public Multiplier2xScreen(BiteBite game) {
        super(Strings.getText("watchVideo2"), game.gameResources.font_billy_33, game);
    }

    @Override
    public void yesAction() {
        MouthScreen mouthScreen = (MouthScreen) parentScreen;
        back();
    }
}
