/*
 * Abstract base for the game's touch buttons: a transformable Table placed at position plus
 * offset, with one listener that drives it. A press enlarges the button; dragging outside its
 * bounds cancels the press; a release inside calls the subclass's touchUp, then vibrates and plays
 * the button's sound. Subclasses add cells and then call redefineDimensions so the touch bounds
 * cover the content.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.seltevik.bitebite.utils.Preferences;

public abstract class Button extends Table
{
	/**
	 * Set once a drag leaves the bounds; it suppresses the release action until the next touchDown
	 * clears it.
	 */
	private boolean			outOfBoundaries	= false;

	private InputListener	inputListener	= new InputListener()
											{
												public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
												{
													boolean ret = false;
													// Only pointer 0 is accepted; returning false for
													// other fingers means this listener receives no
													// touchUp or touchDragged for them.
													if (pointer <= 0)
													{
														setScale(1.2f);
														// Scaling happens around the origin, so centering it
														// makes the 1.2 enlargement grow evenly on all
														// sides.
														setOrigin(getWidth() / 2, getHeight() / 2);
														outOfBoundaries = false;
														ret = true;
													}
													return ret;
												}

												public void touchUp(InputEvent event, float x, float y, int pointer, int button)
												{
													if (!outOfBoundaries)
													{
														setScale(1f);
														Button.this.touchUp();

														// Apply vibration and sound as universal actions on the buttons
														Preferences.vibrate(50);
														Preferences.playSound(sound, false);
													}
												}

												public void touchDragged(InputEvent event, float x, float y, int pointer)
												{
													if (!outOfBoundaries)
														if (checkOutOfBoundaries(x, y))
														{
															setScale(1f);
															outOfBoundaries = true;
														}
												}
											};

	private Sound			sound;

	public Button(float xPos, float yPos, float xOffset, float yOffset, Sound sound)
	{
		this.sound = sound;

		// Without transform enabled a Table ignores scale when drawing, so the press feedback
		// would not show.
		setTransform(true);
		setX(xOffset + xPos);
		setY(yOffset + yPos);
		align(Align.bottomLeft);
		setTouchable(Touchable.enabled);
		setBounds(getX(), getY(), getWidth(), getHeight());

		addListener(inputListener);
	}

	protected abstract void touchUp();

	/**
	 * x and y are in the button's local coordinates; with width 100, x = 101 or x = -1 counts as
	 * outside.
	 */
	protected boolean checkOutOfBoundaries(float x, float y)
	{
		return (x < 0 || y < 0 || x > getWidth() || y > getHeight());
	}

	/*
	 * Always call once the cells are configured.
	 */
	protected void redefineDimensions()
	{
		float auxW = 0;
		float auxH = 0;

		Array<Cell> cells = getCells();

		for (Cell c : cells)
		{
			// Cells are treated as one row: widths with horizontal padding add up, while the
			// height is the tallest cell with its vertical padding. For example, an image cell 100
			// wide plus a text cell 200 wide with padLeft 50 gives width 350.
			auxW += c.getMinWidth() + c.getPadLeft() + c.getPadRight();
			if (auxH < c.getMinHeight() + c.getPadTop() + c.getPadBottom())
				auxH = c.getMinHeight() + c.getPadTop() + c.getPadBottom();
		}

		// If nothing was measured, for instance when there are no cells, the current size is kept.
		if (auxW != 0 && auxH != 0)
			setBounds(getX(), getY(), auxW, auxH);
		else
			setBounds(getX(), getY(), getWidth(), getHeight());
	}
}
