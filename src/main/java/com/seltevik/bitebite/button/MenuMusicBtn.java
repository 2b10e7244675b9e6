/*
 * On/off button tied to the music preference: checkOn reports the stored setting, and actionOn and
 * actionOff write true or false back through Preferences.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.seltevik.bitebite.utils.Preferences;

public class MenuMusicBtn extends OnOffButton
{
	public MenuMusicBtn(float xPos, float yPos, float xOffset, float yOffset, AtlasRegion onImgAtlas, AtlasRegion offImgAtlas, Sound sound)
	{
		super(xPos, yPos, xOffset, yOffset, onImgAtlas, offImgAtlas, sound);
	}

	@Override
	protected boolean checkOn()
	{
		return Preferences.isMusicOn();
	}

	@Override
	protected void actionOn()
	{
		Preferences.setMusicOn(true);
	}

	@Override
	protected void actionOff()
	{
		Preferences.setMusicOn(false);
	}
}
