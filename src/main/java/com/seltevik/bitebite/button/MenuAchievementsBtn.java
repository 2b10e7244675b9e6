/*
 * Menu entry that puts an icon and the localized "achievements" label in one button row; a release
 * anywhere on it asks the native app layer to show achievements.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Strings;

public class MenuAchievementsBtn extends ImageButton
{
	private Text	text;

	public MenuAchievementsBtn(AtlasRegion img, BitmapFont bitmapFont, BiteBite game, Sound sound)
	{
		// The icon is centered on 22.5% of the screen width. getRegionWidth() / 2 is integer
		// division, so a region 101 pixels wide shifts the icon left by 50.
		super(BiteBite.WIDTH * 0.225f - img.getRegionWidth() / 2, BiteBite.HEIGHT * 0.645f, 0, 0, img, sound);

		// Text
		String string = Strings.getText("achievements");
		text = new Text(BiteBite.WIDTH * 0.4f, BiteBite.HEIGHT * 0.6f + img.getRegionHeight() / 2, BiteBite.WIDTH * 0.7f, 0, string, new LabelStyle(bitmapFont, Color.valueOf("000000FF")), Align.left);
		// The label cell sits 5% of the screen width right of the icon and is 1.5 times the
		// measured text height. redefineDimensions then widens the touch area to cover icon, gap
		// and label.
		add(text).padLeft(BiteBite.WIDTH * 0.05f).width(Text.getTextWidth(string, bitmapFont)).height(Text.getTextHeight(string, bitmapFont) * 1.5f);

		redefineDimensions();
	}

	@Override
	protected void touchUp()
	{
		BiteBite.nativeApp.showAchivements();
	}
}
