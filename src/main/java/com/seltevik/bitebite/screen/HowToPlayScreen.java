/*
 * Overlay how-to-play popup drawn over a parent screen, made of a translucent white rectangle, a
 * centred panel, a close button, an animation, two circle images and five text labels. setParent
 * must be called before render, because render draws the parent first and then this stage. Back or
 * Escape leaves with a vibration and a click sound. A touch that is released or dragged outside
 * the panel also leaves, vibrating first. The panel bounds used for that outside test are captured
 * once in the constructor.
 */
package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.HowToPlayAnimation;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.CloseScreenBtn;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public class HowToPlayScreen implements Screen
{
	
	private BiteBite game;
	private Screen parentScreen;
	private Stage stage;
	
	private Rectangle bgWhiteAlphaRectangle;
	private Image bgBlue;
	private Button closeBtn;
	private HowToPlayAnimation howToPlayAnimation;
	private Text titleText;
	private Text subTitleText;
	private Text text1;
	private Text text2;
	private Text bottomText;
	private Image circle1;
	private Image circle2;
	public boolean howToPlayTutorial;
	
	public HowToPlayScreen(BiteBite game)
	{
		this.game = game;
		
		stage = new Stage(new FitViewport(BiteBite.WIDTH,BiteBite.HEIGHT));
		stage.addListener(inputListener);
		
		bgWhiteAlphaRectangle = new Rectangle(0, 0, BiteBite.WIDTH, BiteBite.HEIGHT,Color.valueOf("FFFFFFAA"), stage.getCamera().combined);
		
		bgBlue = new Image(game.gameResources.bgHowtoPlay);
		bgBlue.setX(BiteBite.WIDTH/2 - bgBlue.getWidth()/2);
		bgBlue.setY(BiteBite.HEIGHT/2 - bgBlue.getHeight()/2);
		
		// These are the panel bounds for checkOutOfBoundaries; they are not refreshed if the panel
		// is later moved.
		xPos = bgBlue.getX();
		yPos = bgBlue.getY();
		width = bgBlue.getWidth();
		height = bgBlue.getHeight();
		
		// The close button, the animation and the text rows are placed by fractions of the whole
		// stage size, not of the panel.
		closeBtn = new CloseScreenBtn(0.09f*BiteBite.WIDTH, 0.885f*BiteBite.HEIGHT, game.gameResources.menuClose, this, game.gameResources.clickSound);
		
		howToPlayAnimation = new HowToPlayAnimation(0, 0.28f*BiteBite.HEIGHT, game.gameResources.howToPlayAnimation);
		
		
		titleText = new Text(bgBlue.getX(), 0.84f*BiteBite.HEIGHT,bgBlue.getWidth(),0,Strings.getText("howToTitle"),new LabelStyle(game.gameResources.font_billy_bold_40,Color.valueOf("FFFFFFFF")),Align.center);
		
		subTitleText = new Text(bgBlue.getX(), 0.78f*BiteBite.HEIGHT,bgBlue.getWidth(),0,Strings.getText("howToSubTitle"),new LabelStyle(game.gameResources.font_billy_23,Color.valueOf("FFFFFFFF")),Align.center);
		
		
		// text1 and text2 start at the stage's horizontal middle and are half a panel wide.
		text1 = new Text(BiteBite.WIDTH*0.5f, 0.585f*BiteBite.HEIGHT,bgBlue.getWidth()/2,0,Strings.getText("howToText1"),new LabelStyle(game.gameResources.font_billy_bold_27,Color.valueOf("000000FF")),Align.center);
		
		text2 = new Text(BiteBite.WIDTH*0.5f, 0.325f*BiteBite.HEIGHT,bgBlue.getWidth()/2,0,Strings.getText("howToText2"),new LabelStyle(game.gameResources.font_billy_bold_27,Color.valueOf("000000FF")),Align.center);
	
		
		bottomText = new Text(bgBlue.getX(), 0.16f*BiteBite.HEIGHT,bgBlue.getWidth(),0,Strings.getText("howToBottomText"),new LabelStyle(game.gameResources.font_billy_33,Color.valueOf("FFFFFFFF")),Align.center);
		
		circle1 = new Image(game.gameResources.circle1);
		// Centres each circle over its text; for example, text x 240 and width 200 with a 60-wide
		// circle gives 240 + 100 - 30 = 310.
		circle1.setX(text1.getX()+text1.getWidth()/2-circle1.getWidth()/2);
		circle1.setY(0.625f*BiteBite.HEIGHT);
		
		circle2 = new Image(game.gameResources.circle2);
		circle2.setX(text2.getX()+text2.getWidth()/2-circle2.getWidth()/2);
		circle2.setY(0.435f*BiteBite.HEIGHT);
	}

	@Override
	public void show()
	{
		Gdx.input.setInputProcessor(stage);
		
		// The circles are added before the texts so the texts are drawn over them.
		stage.addActor(bgWhiteAlphaRectangle);
		stage.addActor(bgBlue);
		stage.addActor(closeBtn);
		stage.addActor(howToPlayAnimation);
		
		stage.addActor(circle1);
		stage.addActor(circle2);
		
		stage.addActor(titleText);
		stage.addActor(subTitleText);
		stage.addActor(text1);
		stage.addActor(text2);
		stage.addActor(bottomText);
	}

	@Override
	public void hide()
	{
		// Removes actors in the reverse of show's order, keeping them for the next show.
		bottomText.remove();
		text2.remove();
		text1.remove();
		subTitleText.remove();
		titleText.remove();
		circle2.remove();
		circle1.remove();
		howToPlayAnimation.remove();
		closeBtn.remove();
		bgBlue.remove();
		bgWhiteAlphaRectangle.remove();
	}

	@Override
	public void mute()
	{
	}

	private InputListener inputListener = new InputListener()
	{

		public boolean keyUp(InputEvent event, int keycode)
		{

			if(keycode == Keys.ESCAPE || keycode == Keys.BACK)
			{
				Preferences.vibrate(50);
				Preferences.playSound(game.gameResources.clickSound, false);
				back();
				return true;
			}
			
			return false;
		}
		
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			
			// Only pointer 0 is accepted. Returning true makes the stage send this listener the
			// later touchUp and touchDragged events for that press, and each new press clears the
			// outside flag.
			if (pointer <= 0)
			{
				outOfBoundaries = false;
				return true;
			}
			return false;
		}
		
		public void touchUp(InputEvent event, float x, float y, int pointer, int button)
		{
			// A release leaves the screen if the drag already went outside the panel or if the
			// release point itself lies outside it.
			if(outOfBoundaries || checkOutOfBoundaries(x, y))
			{
				outOfBoundaries();
			}
		}
		
		public void touchDragged(InputEvent event, float x, float y, int pointer)
		{
			// The flag lets a drag trigger leaving only the first time it crosses the panel edge
			// during a press.
			if (checkOutOfBoundaries(x, y) && !outOfBoundaries)
			{
				outOfBoundaries = true;
				outOfBoundaries();
			}
		}
	};

	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The parent is drawn under the popup each frame, so it must be set before the first
		// render.
		parentScreen.render(delta);
		
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int w, int h)
	{
		// Passing true recentres the camera after the viewport is fitted.
		if (stage != null) stage.getViewport().update(w, h, true);
	}

	@Override
	public void pause()
	{
		
	}

	@Override
	public void resume()
	{
		
	}

	@Override
	public void dispose()
	{
		if (stage != null)
		{
			stage.dispose();
			stage = null;
			// Clearing the stage makes repeated dispose calls do nothing, so the parent is
			// disposed only once.
			if (parentScreen != null) parentScreen.dispose();
		}
	}

	@Override
	public boolean isChild()
	{
		return true;
	}

	@Override
	public void setParent(Screen parentScreen)
	{
		this.parentScreen = parentScreen;
	}

	@Override
	public void back()
	{
		game.setScreen(parentScreen);
	}
	
	private float xPos;
	private float yPos;
	private float width;
	private float height;
	/**
	 * Set once a drag in the current press has left the panel; touchDown resets it.
	 */
	private boolean outOfBoundaries = false;
	
	private boolean checkOutOfBoundaries(float x, float y)
	{
		// Points exactly on an edge count as inside; with xPos 40 and width 400, x = 440 is inside
		// and 440.1 is outside.
		return x < xPos || y < yPos || x> xPos +width || y>yPos +height; 
	}
	
	private void outOfBoundaries()
	{
		Preferences.vibrate(50);
		back();
	}
}
