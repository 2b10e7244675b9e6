/*
 * Yes/no prompt using the logout text; a yes answer signs out through the native platform bridge
 * and then calls back.
 */
package com.seltevik.bitebite.screen;

import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.Strings;

public class LogoutScreen extends YesNoScreen implements Screen {

	public LogoutScreen(BiteBite game) {
		super(Strings.getText("logout"), game.gameResources.font_billy_bold_50, game);
	}

	@Override
	public void yesAction() {
		BiteBite.nativeApp.signOut();
		back();
	}
}
