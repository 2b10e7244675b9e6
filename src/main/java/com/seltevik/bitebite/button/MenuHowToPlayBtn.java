/*
 * Menu entry made of an icon and the localized "howToPlay" label. A release calls
 * showHowToPlayScreen on any IHowToPlayParent, so the button is not tied to one screen type.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.interfaces.IHowToPlayParent;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Strings;

public class MenuHowToPlayBtn extends ImageButton
{
	private Text				text;
	private IHowToPlayParent	screen;

	public MenuHowToPlayBtn(float xPos, float yPos, AtlasRegion img, BitmapFont bitmapFont, IHowToPlayParent screen, Sound sound)
	{
		// xPos is where the icon's center goes: half the region width, by integer division, is
		// subtracted to get its left edge.
		super(xPos - img.getRegionWidth() / 2, yPos, 0, 0, img, sound);

		this.screen = screen;

		// Text
		String string = Strings.getText("howToPlay");
		text = new Text(BiteBite.WIDTH * 0.4f, BiteBite.HEIGHT * 0.75f - img.getRegionHeight() / 2, 800, 200, string, new LabelStyle(bitmapFont, Color.valueOf("000000FF")), Align.left);
		// Same layout as the other menu entries: the label is padded 5% of the screen width from
		// the icon and is 1.5 times the text height, then redefineDimensions spans both.
		add(text).padLeft(BiteBite.WIDTH * 0.05f).width(Text.getTextWidth(string, bitmapFont)).height(Text.getTextHeight(string, bitmapFont) * 1.5f);

		redefineDimensions();
	}

	@Override
	protected void touchUp()
	{
		screen.showHowToPlayScreen();
	}
}
