/*
 * Button whose single cell holds an ImageText, an actor that draws an atlas image with a label
 * centered on it. The cell, and therefore the touch bounds, take the region's pixel size.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.text.Text;

public abstract class ImageTextButton extends Button
{
	private ImageText	imageText;

	public ImageTextButton(float xPos, float yPos, float xOffset, float yOffset, AtlasRegion img, String text, BitmapFont bm, Color color, Sound sound)
	{
		super(xPos, yPos, xOffset, yOffset, sound);

		// Image
		imageText = new ImageText(img, text, bm, color);
		add(imageText).width(img.getRegionWidth()).height(img.getRegionHeight());

		redefineDimensions();
	}

	public class ImageText extends Actor
	{
		public Image	image;
		public Text		text;

		public ImageText(AtlasRegion img, String text, BitmapFont bm, Color color)
		{
			// Image
			image = new Image(img);

			// Text
			this.text = new Text(image.getWidth() * 0.5f, image.getHeight() * 0.5f, 0, 0, text, new LabelStyle(bm, color), Align.center);
		}

		/**
		 * Image and label are plain fields, not children, so this is the only place they are
		 * drawn; the image goes first so the label lies on top.
		 */
		public void draw(Batch batch, float parentAlpha)
		{
			image.draw(batch, parentAlpha);
			text.draw(batch, parentAlpha);
		}
	}
}
