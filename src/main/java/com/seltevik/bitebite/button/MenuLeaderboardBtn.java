/*
 * Menu entry that puts an icon and the localized "leaderboard" label in one button row; a release
 * anywhere on it asks the native app layer to show the leaderboard.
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

public class MenuLeaderboardBtn extends ImageButton
{
	private Text	text;

	public MenuLeaderboardBtn(AtlasRegion img, BitmapFont bitmapFont, BiteBite game, Sound sound)
	{
		// Sits at 71% of the height, higher than the achievements entry at 64.5%, with the icon
		// centered on 22.5% of the width by subtracting half its region width.
		super(BiteBite.WIDTH * 0.225f - img.getRegionWidth() / 2, BiteBite.HEIGHT * 0.71f, 0, 0, img, sound);

		// Text
		String string = Strings.getText("leaderboard");
		text = new Text(BiteBite.WIDTH * 0.4f, BiteBite.HEIGHT * 0.665f + img.getRegionHeight() / 2, BiteBite.WIDTH * 0.7f, 0, string, new LabelStyle(bitmapFont, Color.valueOf("000000FF")), Align.left);
		// The label cell is padded 5% of the screen width from the icon and is 1.5 times the text
		// height, so redefineDimensions makes the whole row touchable.
		add(text).padLeft(BiteBite.WIDTH * 0.05f).width(Text.getTextWidth(string, bitmapFont)).height(Text.getTextHeight(string, bitmapFont) * 1.5f);

		redefineDimensions();
	}

	@Override
	protected void touchUp()
	{
		BiteBite.nativeApp.showLeaderboard();
	}
}
