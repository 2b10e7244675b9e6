/*
 * Image button fixed near the top-right corner, at 91% of BiteBite.WIDTH and 94.25% of
 * BiteBite.HEIGHT plus the offsets; releasing it opens the how-to-play screen of the given
 * MapScreen.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.screen.MapScreen;

public class MapHowToPlayBtn extends ImageButton
{
	private MapScreen	screen;

	public MapHowToPlayBtn(float xOffset, float yOffset, AtlasRegion img, MapScreen screen, Sound sound)
	{
		super(BiteBite.WIDTH * 0.91f, BiteBite.HEIGHT * 0.9425f, xOffset, yOffset, img, sound);
		this.screen = screen;

	}

	@Override
	protected void touchUp()
	{
		screen.showHowToPlayScreen();
	}
}
