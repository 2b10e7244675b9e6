/*
 * Confirmation prompt built on YesNoScreen with the backToMapQuestion text; a yes answer stops the
 * music first and then switches to the map screen through the screen manager.
 */
package com.seltevik.bitebite.screen;

import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public class BackToMapScreen extends YesNoScreen implements Screen {

	public BackToMapScreen(BiteBite game) {
		super(Strings.getText("backToMapQuestion"),game.gameResources.font_billy_bold_40,game);
	}

	@Override
	public void yesAction() {
		Preferences.stopMusic();
		game.screenManager.setMapScreen();
		
	}

}
