/*
 * An OK dialog whose OK action simply goes back through back().
 */
package com.seltevik.bitebite.screen;

import com.seltevik.bitebite.BiteBite;

public class MessageScreen extends OkScreen implements Screen {
	
	// Constructor.
	public MessageScreen(BiteBite game) {
		super(game);
	}

	@Override
	protected void okAction() {
		back();
	}
}
