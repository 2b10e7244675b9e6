/*
 * Sign-in toggle button. A release starts sign-in when the native app layer reports no signed-in
 * user, and otherwise asks the owning screen to show its logout screen. The image in its first
 * cell is swapped to match the sign-in state, both at construction and while drawing.
 */
package com.seltevik.bitebite.button;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.interfaces.IGoogleLogOut;

public class MenuGoogleBtn extends ImageButton
{
	private IGoogleLogOut	screen;
	private Image			on;
	private Image			off;
	/**
	 * The sign-in state the shown image reflects; draw compares it with the live state to notice
	 * changes made elsewhere, such as after signIn.
	 */
	private boolean			loginState;

	public MenuGoogleBtn(float xPos, float yPos, float xOffset, float yOffset, AtlasRegion enabledImg, AtlasRegion disabledImg, IGoogleLogOut screen, Sound sound)
	{
		super(xPos, yPos, xOffset, yOffset, enabledImg, sound);

		this.screen = screen;

		// Images
		on = new Image(enabledImg);
		off = new Image(disabledImg);

		// Set image position
		on.setX(xOffset + xPos);
		on.setY(yOffset + yPos);
		off.setX(xOffset + xPos);
		off.setY(yOffset + yPos);

		// Signed in shows the disabled image and signed out the enabled one, replacing the image
		// the superclass put in cell 0.
		if (BiteBite.nativeApp.isSignedIn())
		{
			loginState = true;
			getCells().get(0).setActor(off);
		}
		else
		{
			loginState = false;
			getCells().get(0).setActor(on);
		}
	}

	@Override
	protected void touchUp()
	{
		if (!BiteBite.nativeApp.isSignedIn())
			BiteBite.nativeApp.signIn(false);
		else
			screen.showLogoutScreen();
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		// Checked after drawing, so a state change shows from the next frame on.
		if (loginState != BiteBite.nativeApp.isSignedIn())
		{
			if (BiteBite.nativeApp.isSignedIn())
			{
				loginState = true;
				getCells().get(0).setActor(off);
			}
			else
			{
				loginState = false;
				getCells().get(0).setActor(on);
			}
		}
	}
}
