/*
 * Image button fixed near the top-left corner, at 4.25% of BiteBite.WIDTH and 95% of
 * BiteBite.HEIGHT plus the offsets; releasing it shows the settings subscreen of the given
 * MapScreen.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.screen.MapScreen;

public class MapSettingsBtn extends ImageButton
{
	private MapScreen	screen;

	public MapSettingsBtn(float xOffset, float yOffset, AtlasRegion img, MapScreen screen, Sound sound)
	{
		super(BiteBite.WIDTH * 0.0425f, BiteBite.HEIGHT * 0.95f, xOffset, yOffset, img, sound);
		this.screen = screen;

	}

	@Override
	protected void touchUp()
	{
		screen.showSettingsSubscreen();
	}
}
