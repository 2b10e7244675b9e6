package com.seltevik.bitebite.screen;

import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.Strings;

/**
 * Yes/no prompt built from the "watchVideo1" text on YesNoScreen2.
 */
public class ExtraLifeScreen extends YesNoScreen2 implements Screen {

	public ExtraLifeScreen(BiteBite game) {
		super(Strings.getText("watchVideo1"), game.gameResources.font_billy_33, game);
	}

	@Override
	public void yesAction() {
	
	}

}
