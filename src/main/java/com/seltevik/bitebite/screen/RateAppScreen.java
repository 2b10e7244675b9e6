/*
 * Confirmation whose OK opens the native rating flow, stops later rate prompts and then returns to
 * the parent screen.
 */
package com.seltevik.bitebite.screen;

import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.Preferences;

public class RateAppScreen extends OkScreen implements Screen {

	public RateAppScreen(BiteBite biteBite){
		super(biteBite);
	}
	
	@Override
	protected void okAction() {
		BiteBite.nativeApp.rateGame();
		Preferences.setShowRateAppScreen(false);
		back();
	}

}
