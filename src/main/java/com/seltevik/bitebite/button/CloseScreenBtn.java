/*
 * Image button placed at exactly its given position with no offset; releasing it calls back() on
 * the screen passed in.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.seltevik.bitebite.screen.Screen;

public class CloseScreenBtn extends ImageButton
{
	private Screen	screen;

	public CloseScreenBtn(float xPos, float yPos, AtlasRegion img, Screen screen, Sound sound)
	{
		super(xPos, yPos, 0, 0, img, sound);
		this.screen = screen;
	}

	@Override
	protected void touchUp()
	{
		screen.back();
	}
}
