/*
 * Base for buttons made of one image cell. Either constructor sizes that cell to the atlas
 * region's pixels or to the given Image's current size, then calls redefineDimensions so the touch
 * bounds equal the image.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class ImageButton extends Button
{
	/**
	 * Protected so subclasses can reach the image they were built around, as MenuGoogleBtn does
	 * when swapping pictures.
	 */
	protected Image	image;

	public ImageButton(float xPos, float yPos, float xOffset, float yOffset, AtlasRegion imgAtlas, Sound sound)
	{
		super(xPos, yPos, xOffset, yOffset, sound);

		// Image
		image = new Image(imgAtlas);
		add(image).width(imgAtlas.getRegionWidth()).height(imgAtlas.getRegionHeight());

		redefineDimensions();
	}

	public ImageButton(float xPos, float yPos, float xOffset, float yOffset, Image img, Sound sound)
	{
		super(xPos, yPos, xOffset, yOffset, sound);

		// Image
		image = img;
		add(image).width(image.getWidth()).height(image.getHeight());

		redefineDimensions();
	}
}
