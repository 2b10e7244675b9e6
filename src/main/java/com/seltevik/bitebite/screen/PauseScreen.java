/*
 * Pause menu drawn over a running screen, built once in the constructor as a scene2d Stage holding
 * a white background, the menu buttons and a footer. show() attaches those actors and routes input
 * to the stage, and hide() detaches them again. render() first renders the parent screen and then
 * this stage on top. The parent must be set through setParent before the screen is rendered or
 * back() is called, because both use it without a null check. Side screens (how-to-play, logout,
 * back-to-map, message) are created through the game's ScreenManager when the menu is built and
 * freed again in dispose().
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
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.CloseScreenBtn;
import com.seltevik.bitebite.button.MenuGoogleBtn;
import com.seltevik.bitebite.button.MenuHowToPlayBtn;
import com.seltevik.bitebite.button.MenuMusicBtn;
import com.seltevik.bitebite.button.MenuQuitBtn;
import com.seltevik.bitebite.button.MenuSoundBtn;
import com.seltevik.bitebite.button.MenuVibrationBtn;
import com.seltevik.bitebite.button.PausePlayBtn;
import com.seltevik.bitebite.interfaces.IGoogleLogOut;
import com.seltevik.bitebite.interfaces.IHowToPlayParent;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public class PauseScreen implements Screen, IGoogleLogOut, IHowToPlayParent {
	private BiteBite game;
   /**
    * Screen the menu was opened over, given through setParent; it is rendered under the menu every
    * frame and restored by back().
    */
   private Screen parentScreen;
	private Stage stage;
	private Rectangle bgWhiteRectangle;
	private Button  pauseCloseBtn, pausePlayBtn, pauseHowToPlayBtn, pauseQuitBtn, pauseSoundBtn, pauseMusicBtn, pauseVibrateBtn, pauseGoogleBtn;
	/**
	 * Added to the stage root in the constructor, so keyUp receives key presses made anywhere in
	 * the menu.
	 */
	private InputListener inputListener =  new InputListener () {    
		@Override
		public boolean keyUp (InputEvent event, int keycode) {
			boolean back_processed = false;
			// Escape and the platform back key both act as back. The listener returns true only
			// for these two keys, so every other key event goes on unhandled.
			if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
				// Gives vibration and click-sound feedback before leaving the menu, using the
				// game's shared click sound.
				Preferences.vibrate(50);
				Preferences.playSound(game.gameResources.clickSound, false);
				back();
				back_processed = true;
			}
			return back_processed;
		}
	};
	private Image pauseFooter;

	public PauseScreen (BiteBite biteBite) {
		game = biteBite;
		// FitViewport keeps a fixed virtual size, so every position below is a fraction of
		// BiteBite.WIDTH and HEIGHT in world units, scaled to the window.
		stage = new Stage(new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT));
		stage.addListener(inputListener);
		// add layers
		bgWhiteRectangle = new Rectangle(0, 0, BiteBite.WIDTH, BiteBite.HEIGHT, Color.valueOf("FFFFFFFF"), stage.getCamera().combined);
		// Close button sits near the top-left corner, at 3.75% of the width and 95% of the height.
		pauseCloseBtn = new CloseScreenBtn(0.0375f * BiteBite.WIDTH, 0.95f * BiteBite.HEIGHT, game.gameResources.menuClose, this, game.gameResources.clickSound);
		pausePlayBtn = new PausePlayBtn(game.gameResources.menuBtnPlay, this, game.gameResources.clickSound);
		pauseHowToPlayBtn = new MenuHowToPlayBtn(0.325f * BiteBite.WIDTH, 0.65f * BiteBite.HEIGHT, game.gameResources.menuIconHow, game.gameResources.font_billy_23, this, game.gameResources.clickSound);
		pauseQuitBtn = new MenuQuitBtn(game.gameResources.menuIconQuit, game.gameResources.font_billy_23, this, game.gameResources.clickSound);
		// determine position of options buttons
		pauseSoundBtn = new MenuSoundBtn(BiteBite.WIDTH * 0.225f - game.gameResources.menuBtnSoundOn.getRegionWidth() / 2, 
				BiteBite.HEIGHT * 0.4f - game.gameResources.menuBtnSoundOn.getRegionHeight() / 2, 
				0, 0,
				game.gameResources.menuBtnSoundOn, game.gameResources.menuBtnSound, 
				game.gameResources.clickSound);
		// Each option icon is centred on a point by subtracting half its region size: x = 22.5%,
		// 50% or 77.5% of the width and y = 40% of the height; the halves use integer division, so
		// a 101-pixel region shifts by 50.
		pauseMusicBtn = new MenuMusicBtn(BiteBite.WIDTH * 0.5f - game.gameResources.menuBtnMusicOn.getRegionWidth() / 2, 
				BiteBite.HEIGHT * 0.4f - game.gameResources.menuBtnMusicOn.getRegionHeight() / 2, 
				0, 0,
				game.gameResources.menuBtnMusicOn, game.gameResources.menuBtnMusic, 
				game.gameResources.clickSound);
		pauseVibrateBtn = new MenuVibrationBtn(BiteBite.WIDTH * 0.775f - game.gameResources.menuBtnVibrationOn.getRegionWidth() / 2, 
				BiteBite.HEIGHT * 0.4f - game.gameResources.menuBtnVibrationOn.getRegionHeight() / 2,
				0, 0, 
				game.gameResources.menuBtnVibrationOn, game.gameResources.menuBtnVibration, 
				game.gameResources.clickSound);
		// Only the x is centred here; the y is a fixed 20% of the height with no half-height
		// offset.
		pauseGoogleBtn = new MenuGoogleBtn(BiteBite.WIDTH * 0.5f - game.gameResources.menuBtnGoogleIn.getRegionWidth() / 2, 0.2f * BiteBite.HEIGHT, 0, 0,
				game.gameResources.menuBtnGoogleIn, game.gameResources.menuBtnGoogleOut, this, game.gameResources.clickSound);
		pauseFooter = new Image(game.gameResources.menuFooter);
		// Footer is centred horizontally and rests on the bottom edge.
		pauseFooter.setX(BiteBite.WIDTH/2 - (pauseFooter.getWidth()/2));
		pauseFooter.setY(0);
		// Side screens are built now with this menu as parent, so opening them later reuses the
		// cached instances; dispose() frees them.
		game.screenManager.loadHowToPlayScreen(this);
		game.screenManager.loadLogoutScreen(this);
		game.screenManager.loadBackToMapScreen(this);
		game.screenManager.loadMessageScreen(this);
	}
	
   // game methods
	@Override
	public void show() {
		BiteBite.nativeApp.showBannerAd(false);
		// While this menu is shown, all input goes to its stage; the next screen must set its own
		// input processor.
		Gdx.input.setInputProcessor(stage);
		// Actors draw in the order added: the background first, the footer last and on top.
		stage.addActor(bgWhiteRectangle);
		stage.addActor(pauseCloseBtn);
		stage.addActor(pausePlayBtn);
		stage.addActor(pauseHowToPlayBtn);
		stage.addActor(pauseQuitBtn);
		stage.addActor(pauseSoundBtn);
		stage.addActor(pauseMusicBtn);
		stage.addActor(pauseVibrateBtn);
		stage.addActor(pauseGoogleBtn);
		stage.addActor(pauseFooter);
	}

	@Override
	public void hide() {
		// Detaching the actors lets the next show() add the same set again.
		pauseFooter.remove();
		pauseGoogleBtn.remove();
		pauseVibrateBtn.remove();
		pauseMusicBtn.remove();
		pauseSoundBtn.remove();
		pauseQuitBtn.remove();
		pauseHowToPlayBtn.remove();
		pausePlayBtn.remove();
		pauseCloseBtn.remove();
		bgWhiteRectangle.remove();
	}
	
	@Override
	public void mute() {
	}
	
	@Override
	public void render(float dt) {
		//clear screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      // The parent is updated and drawn with the same delta before the menu; a missing parent
      // throws a NullPointerException here.
      parentScreen.render(dt);
      /* Update */
      stage.act(dt);
      /* Render */
      stage.draw();
      // show dialog if error occured
		if (BiteBite.showDialog){
			BiteBite.showDialog = false;
			game.screenManager.setMessageScreen(Strings.getText("googleLoginError"), this);
		}
	}
	
	@Override
	public void resize(int width, int height) {
      // The null check is needed because dispose() sets stage to null.
      if (stage != null) {
      	stage.getViewport().update(width, height, true);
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
		// The guard makes a second dispose() do nothing, so the side screens and the parent are
		// disposed only once.
		if (stage != null){
			stage.dispose();
			stage = null;
			// dispose of additional screens
			game.screenManager.disposeBackToMapScreen();
			game.screenManager.disposeHowToPlayScreen();
			game.screenManager.disposeLogoutScreen();
			game.screenManager.disposeMessageScreen();
			// Disposing the menu also disposes the screen it was opened over.
			if (parentScreen != null)
				parentScreen.dispose();
		}
	}

	@Override
	public boolean isChild() {
		return true;
	}

	@Override
	public void setParent(Screen parent) {
		parentScreen = parent;
	}

	@Override
	public void back() {
		// Nothing is disposed when going back, so the same menu instance can be shown again.
		game.setScreen(parentScreen);
	}

	@Override
	public void showHowToPlayScreen() {
		// Passes false as the tutorial flag, opening how-to-play as plain help with this menu as
		// parent.
		game.screenManager.setHowToPlayScreen(this, false);
	}
	
	@Override
	public void showLogoutScreen() {
		game.screenManager.setLogoutScreen(this);
	}
	
	public void showBackToMapScreen() {
		game.screenManager.setBackToMapScreen(this);
	}
}
