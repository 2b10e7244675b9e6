/*
 * Overlay popup drawn on top of a parent screen when a game ends. It dims the parent with a
 * translucent white rectangle and shows a centred panel with a title, a subtitle, a retry button,
 * a hand image and a finger-cut animation. setParent must be called before the first render,
 * because render draws the parent first and then this stage. Package code sets the training flag
 * and lifes count before show, and show uses them to choose the strings. Back or Escape returns to
 * the parent, and dispose also disposes the parent.
 */
package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.FingerCut;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.MouthRetryBtn;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

class GameOverScreen implements Screen{
	/**
	 * When true, show uses the keepTraining subtitle whatever the value of lifes.
	 */
	boolean training = false;

	private BiteBite game;
	private Screen parentScreen;
	private Stage stage;
	
	private Rectangle bgWhiteRectangle;
	private Image bgPopGameOver;
	private Text titleText;
	private Text subTitleText;
	private Button retryBtn;
	private Image handCutImage;
	private FingerCut fingerCut;
	
	
	/**
	 * Read only in show. A value of exactly 3 keeps the gameOver title with the tryAgainToCageHim
	 * subtitle, and any other value switches to biteYou with keepPlaying.
	 */
	int lifes;
	
	
	GameOverScreen(BiteBite game) {
		this.game = game;
		stage = new Stage(new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT));
		stage.addListener(inputListener);
		
		/////////// color rectangle
		bgWhiteRectangle = new Rectangle(0, 0, BiteBite.WIDTH, BiteBite.HEIGHT, Color.valueOf("FFFFFFAA"), stage.getCamera().combined);
		
		bgPopGameOver = new Image(game.gameResources.bgPopGameOver);
		// Centres the panel on the stage; for example, a 400-wide panel on a 480-wide stage gets x
		// = 240 - 200 = 40.
		bgPopGameOver.setX(BiteBite.WIDTH/2-bgPopGameOver.getWidth()/2);
		bgPopGameOver.setY(BiteBite.HEIGHT/2-bgPopGameOver.getHeight()/2);

		
		// The title sits at the panel's horizontal middle, three quarters of the way up, and the
		// subtitle below it uses 60% of the height.
		float xPos = bgPopGameOver.getX()+0.5f*bgPopGameOver.getWidth();
		float yPos = bgPopGameOver.getY()+0.75f*bgPopGameOver.getHeight();
		String txt = Strings.getText("gameOver");
		BitmapFont font1 = game.gameResources.font_billy_bold_40;
		
		Color fontColor = Color.valueOf("FFFFFFFF");
		Label.LabelStyle style = new Label.LabelStyle(font1, fontColor);
		titleText = new Text(xPos, yPos,0,0,txt,style,Align.center);

		
		xPos = bgPopGameOver.getX()+0.5f*bgPopGameOver.getWidth();
		yPos = bgPopGameOver.getY()+0.6f*bgPopGameOver.getHeight();
		font1 = game.gameResources.font_billy_23;
		fontColor = Color.valueOf("FFFFFFFF");
		style = new Label.LabelStyle(font1, fontColor);
		// The subtitle starts empty because show always sets both texts before they are seen.
		subTitleText = new Text(xPos, yPos,0,0,"",style,Align.center);

		

		// Unlike the texts, the retry button gets coordinates relative to the panel, with the
		// panel origin passed as a separate offset.
		xPos = 0.5f*bgPopGameOver.getWidth();
		yPos = 0.3f*bgPopGameOver.getHeight();
		float offsetX = bgPopGameOver.getX();
		float offsetY = bgPopGameOver.getY();
		retryBtn = new MouthRetryBtn(xPos, yPos, offsetX, offsetY, game.gameResources.gameBtnReplay, this, game.gameResources.clickSound);

		/////////Hand from panel
		handCutImage = new Image(game.gameResources.popGameOverHandCut);
		handCutImage.setX(bgPopGameOver.getX()+0.7f*bgPopGameOver.getWidth());
		// The hand is placed 70% across the panel and a quarter of the panel height below its
		// bottom edge, so it hangs off the panel.
		handCutImage.setY(bgPopGameOver.getY()+-0.25f*bgPopGameOver.getHeight());		
		
		fingerCut = new FingerCut(game.gameResources.gameFinger);
	}

	@Override
	public void show() {
		// Input goes to this stage while the popup is shown, replacing whatever processor the
		// parent had set.
		Gdx.input.setInputProcessor(stage);
		// Actors are added on every show and removed in reverse order in hide; the order they are
		// added is their draw order, from back to front.
		stage.addActor(bgWhiteRectangle);
		stage.addActor(bgPopGameOver);
		stage.addActor(titleText);
		stage.addActor(subTitleText);
		stage.addActor(retryBtn);
		stage.addActor(handCutImage);
		stage.addActor(fingerCut);
		
		// Restarts the finger animation and plays its sound each time the popup appears.
		fingerCut.reset();
		Preferences.playSound(game.gameResources.fingerCutSound, false);
		
		String titleTextId = "gameOver";
		String subTitleId;
		// For example, with training false and lifes 2 the else branch runs, so the title becomes
		// biteYou and the subtitle keepPlaying.
		if (training)
		{
			subTitleId = "keepTraining";
		}
		else if (lifes == 3)
		{
			subTitleId = "tryAgainToCageHim";
		}
		else
		{
			titleTextId = "biteYou";
			subTitleId = "keepPlaying";
		}
		titleText.setText(Strings.getText(titleTextId));
		subTitleText.setText(Strings.getText(subTitleId));
	}

	@Override
	public void hide() {
		// Only detaches the actors; they and the stage are kept, so the next show can add them
		// again.
		fingerCut.remove();
		handCutImage.remove();
		retryBtn.remove();
		subTitleText.remove();
		titleText.remove();
		bgPopGameOver.remove();
		bgWhiteRectangle.remove();
	}

	@Override
	public void mute() {

	}

	private InputListener inputListener = new InputListener() {

		public boolean keyUp(InputEvent event, int keycode) {

			// Returning true consumes the key so it is not handled further.
			if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
				Preferences.vibrate(50);
				back();
				return true;
			}

			return false;
		}
	};

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The parent is drawn under the popup each frame, so the parent must already be set here.
		parentScreen.render(delta);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int w, int h) {
		if (stage != null) {
			// Passing true recentres the camera on the fitted viewport after a resize.
			stage.getViewport().update(w, h, true);
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// The null check and clearing the stage make a second dispose call do nothing, so the
		// parent is not disposed twice.
		if (stage != null) {
			stage.dispose();
			stage = null;
			if(parentScreen != null)
				parentScreen.dispose();
		}
	}

	@Override
	public boolean isChild() {
		// Marks this screen as an overlay that depends on a parent.
		return true;
	}

	@Override
	public void setParent(Screen parentScreen) {
		this.parentScreen = parentScreen;
	}

	@Override
	public void back() {
		game.setScreen(parentScreen);
	}

}
