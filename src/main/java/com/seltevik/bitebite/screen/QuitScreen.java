package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.Strings;

/**
 * Yes/no confirmation built on YesNoScreen, using the quit question text.
 */
public class QuitScreen extends YesNoScreen implements Screen {
	
	public QuitScreen (BiteBite biteBite){
		super(Strings.getText("quitQuestion"), biteBite.gameResources.font_billy_bold_50, biteBite);
	}
	
	@Override
	public void yesAction() {
		// Confirming closes the whole application.
		Gdx.app.exit();
	}
}
