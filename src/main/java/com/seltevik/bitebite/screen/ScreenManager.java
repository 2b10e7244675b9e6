/*
 * Caches one instance of each screen type and switches the game between them. The load methods
 * create the cached screen only if it is missing and set its parent. The set methods load when
 * needed, set the parent and any per-call fields, and then hand the screen to the game. The
 * dispose methods free a cached screen and null its field, so the next load or set builds a new
 * one. The map, mouth and splash screens take no parent, and switching to the map frees the splash
 * and mouth screens first.
 */
package com.seltevik.bitebite.screen;

import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.MapMonster;
import com.seltevik.bitebite.utils.Strings;

public class ScreenManager {
	/**
	 * Passed to every screen constructor and used for each screen switch.
	 */
	private BiteBite game;
	// screen cache
	private BackToMapScreen backToMapScreen;
	/**
	 * Each cache field holds at most one instance; null means never built or already disposed, and
	 * every set, load and dispose method checks it first.
	 */
	private ExtraLifeScreen extraLifeScreen;
	private GameOverScreen gameOverScreen;
	private HowToPlayScreen howToPlayScreen;
	private LogoutScreen logoutScreen;
	private MapScreen mapScreen;
	private MessageScreen messageScreen;
	private MixtrisAdScreen mixtrisAdScreen;
	private MouthScreen mouthScreen;
	private Multiplier2xScreen multiplier2xScreen;
	private PauseScreen pauseScreen;
	private QuitScreen quitScreen;
	private RateAppScreen rateAppScreen;
	private SettingsScreen settingsScreen;
	private SplashScreen splashScreen;
	private ToFastScreen toFastScreen;
	private WonGameScreen wonGameScreen;
	private WonScreen wonScreen;

	// constructor
	public ScreenManager (BiteBite biteBite){
		game = biteBite;
	}
	
	// switch screens
	void setBackToMapScreen (Screen parentScreen){
		// The set methods share one pattern: build the screen if needed, set its parent, then
		// switch. The parent is set again even right after loading, so a cached screen always
		// returns to the latest caller.
		if (backToMapScreen == null)
			loadBackToMapScreen(parentScreen);
		backToMapScreen.setParent(parentScreen);
		game.setScreen(backToMapScreen);
	}
	
	void setExtraLifeScreen (Screen parentScreen){
		if (extraLifeScreen == null)
			loadExtraLifeScreen(parentScreen);
		extraLifeScreen.setParent(parentScreen);
		game.setScreen(extraLifeScreen);
	}
	
	void setGameOverScreen (Screen parentScreen, boolean trainingMonster, int lifes){
		if (gameOverScreen == null)
			loadGameOverScreen(parentScreen);
		gameOverScreen.setParent(parentScreen);
		// Per-call fields are assigned before setScreen, so they are already in place when the
		// game switches to the cached screen.
		gameOverScreen.training = trainingMonster;
		gameOverScreen.lifes = lifes;
		game.setScreen(gameOverScreen);
	}
	
	void setHowToPlayScreen(Screen parentScreen, boolean howToPlayTutorial){
		if (howToPlayScreen == null)
			loadHowToPlayScreen(parentScreen);
		// The tutorial flag is overwritten on every call, so a cached screen never keeps the
		// previous call's value.
		howToPlayScreen.howToPlayTutorial = howToPlayTutorial;
		howToPlayScreen.setParent(parentScreen);
		game.setScreen(howToPlayScreen);
	}
	
	void setLogoutScreen (Screen parentScreen){
		if (logoutScreen == null)
			loadLogoutScreen(parentScreen);
		logoutScreen.setParent(parentScreen);
		game.setScreen(logoutScreen);
	}
	
	void setMapScreen (){
		// remove splash and mouth screen
		disposeSplashScreen();
		disposeMouthScreen();
		// set map screen
		if (mapScreen == null)
			mapScreen = new MapScreen(game);
		game.setScreen(mapScreen);
	}
	
	void setMessageScreen (String text, Screen parentScreen){
		if (messageScreen == null)
			loadMessageScreen(parentScreen);
		// The message text is set on every call because one instance serves all messages.
		messageScreen.setText(text);
		messageScreen.setParent(parentScreen);
		game.setScreen(messageScreen);
	}
	
	void setMixtrisAdScreen (Screen parentScreen){
		if (mixtrisAdScreen == null)
			loadMixtrisAdScreen(parentScreen);
		mixtrisAdScreen.setParent(parentScreen);
		game.setScreen(mixtrisAdScreen);
	}
	
	void setMouthScreen (MapMonster monster){
		// The monster is used only when the screen is first created; while a mouth screen is
		// cached, later calls reuse it with the monster it was built with.
		if (mouthScreen == null)
			mouthScreen = new MouthScreen(game, monster);
		game.setScreen(mouthScreen);
	}
	
	void setMultiplier2xScreen (Screen parentScreen){
		if (multiplier2xScreen == null)
			loadMultiplier2xScreen(parentScreen);
		multiplier2xScreen.setParent(parentScreen);
		game.setScreen(multiplier2xScreen);
	}
	
	void setPauseScreen(Screen parentScreen) {
		if (pauseScreen == null)
			loadPauseScreen(parentScreen);
		pauseScreen.setParent(parentScreen);
		game.setScreen(pauseScreen);
	}
	
	void setQuitScreen (Screen parentScreen){
		if (quitScreen == null)
			loadQuitScreen(parentScreen);
		quitScreen.setParent(parentScreen);
		game.setScreen(quitScreen);
	}
	
	void setRateAppScreen (Screen parentScreen){
		if (rateAppScreen == null)
			loadRateAppScreen(parentScreen);
		// The rate text is fetched from Strings on each open, not only when the screen is built.
		rateAppScreen.setText(Strings.getText("rateApp"));
		rateAppScreen.setParent(parentScreen);
		game.setScreen(rateAppScreen);
	}
	
	void setSettingsScreen (Screen parentScreen){
		if (settingsScreen == null)
			loadSettingsScreen(parentScreen);
		settingsScreen.setParent(parentScreen);
		game.setScreen(settingsScreen);
	}
	
	/**
	 * Apart from the constructor, this is the only public method in the manager; the other methods
	 * are package-private or private.
	 */
	public void setSplashScreen (){
		if (splashScreen == null)
			splashScreen = new SplashScreen(game);
		game.setScreen(splashScreen);
	}
	
	void setToFastScreen (Screen parentScreen, boolean trainingMonster, int lifes) {
		if (toFastScreen == null)
			loadToFastScreen(parentScreen);
		toFastScreen.setParent(parentScreen);
		toFastScreen.training = trainingMonster;
		toFastScreen.lifes = lifes;
		game.setScreen(toFastScreen);
	}
	
	void setWonGameScreen (Screen parentScreen) {
		if (wonGameScreen == null)
			loadWonGameScreen(parentScreen);
		wonGameScreen.setParent(parentScreen);
		game.setScreen(wonGameScreen);
	}
	
	void setWonScreen (Screen parentScreen, String monsterLink) {
		if (wonScreen == null)
			loadWonScreen(parentScreen);
		wonScreen.setParent(parentScreen);
		// Like the other per-call fields, monsterLink is assigned after the parent and before the
		// switch.
		wonScreen.monsterLink = monsterLink;
		game.setScreen(wonScreen);
	}
	
	// load screens
	void loadBackToMapScreen (Screen parentScreen){
		// The load methods never switch screens. They only make sure an instance exists and point
		// it at the parent, which lets a screen prepare its side screens ahead of time.
		if (backToMapScreen == null)
			backToMapScreen = new BackToMapScreen(game);
		backToMapScreen.setParent(parentScreen);
	}
	
	void loadExtraLifeScreen (Screen parentScreen){
		if (extraLifeScreen == null)
			extraLifeScreen = new ExtraLifeScreen(game);
		extraLifeScreen.setParent(parentScreen);
	}
	
	void loadGameOverScreen (Screen parentScreen){
		if (gameOverScreen == null)
			gameOverScreen = new GameOverScreen(game);
		gameOverScreen.setParent(parentScreen);
	}
	
	void loadHowToPlayScreen (Screen parentScreen){
		if (howToPlayScreen == null)
			howToPlayScreen = new HowToPlayScreen(game);
		howToPlayScreen.setParent(parentScreen);
	}
	
	void loadLogoutScreen (Screen parentScreen){
		if (logoutScreen == null)
			logoutScreen = new LogoutScreen(game);
		logoutScreen.setParent(parentScreen);
	}
	
	void loadMessageScreen (Screen parentScreen){
		if (messageScreen == null)
			messageScreen = new MessageScreen(game);
		messageScreen.setParent(parentScreen);
	}
	
	void loadMixtrisAdScreen (Screen parentScreen){
		if (mixtrisAdScreen == null)
			mixtrisAdScreen = new MixtrisAdScreen(game);
		mixtrisAdScreen.setParent(parentScreen);
	}
	
	void loadMultiplier2xScreen (Screen parentScreen){
		if (multiplier2xScreen == null)
			multiplier2xScreen = new Multiplier2xScreen(game);
		multiplier2xScreen.setParent(parentScreen);
	}
	
	void loadPauseScreen(Screen parentScreen) {
		if (pauseScreen == null)
			pauseScreen = new PauseScreen(game);
		pauseScreen.setParent(parentScreen);
	}
	
	void loadQuitScreen (Screen parentScreen){
		if (quitScreen == null)
			quitScreen = new QuitScreen(game);
		quitScreen.setParent(parentScreen);
	}
	
	void loadRateAppScreen (Screen parentScreen){
		if (rateAppScreen == null)
			rateAppScreen = new RateAppScreen(game);
		rateAppScreen.setParent(parentScreen);
	}
	
	void loadSettingsScreen (Screen parentScreen){
		if (settingsScreen == null)
			settingsScreen = new SettingsScreen(game);
		settingsScreen.setParent(parentScreen);
	}
	
	void loadToFastScreen (Screen parentScreen){
		if (toFastScreen == null)
			toFastScreen = new ToFastScreen(game);
		toFastScreen.setParent(parentScreen);
	}
	
	void loadWonGameScreen (Screen parentScreen){
		if (wonGameScreen == null)
			wonGameScreen = new WonGameScreen(game);
		wonGameScreen.setParent(parentScreen);
	}
	
	void loadWonScreen (Screen parentScreen){
		if (wonScreen == null)
			wonScreen = new WonScreen(game);
		wonScreen.setParent(parentScreen);
	}
	
	// dispose screens
	void disposeBackToMapScreen (){
		// The dispose methods do nothing when the screen is not cached; after disposing, the null
		// field makes the next load or set rebuild the screen.
		if (backToMapScreen != null){
			backToMapScreen.dispose();
			backToMapScreen = null;
		}
	}
	
	void disposeExtraLifeScreen (){
		if (extraLifeScreen != null){
			extraLifeScreen.dispose();
			extraLifeScreen = null;
		}
	}
	
	void disposeGameOverScreen (){
		if (gameOverScreen != null){
			gameOverScreen.dispose();
			gameOverScreen = null;
		}
	}
	
	void disposeHowToPlayScreen (){
		if (howToPlayScreen != null){
			howToPlayScreen.dispose();
			howToPlayScreen = null;
		}
	}
	
	void disposeLogoutScreen (){
		if (logoutScreen != null){
			logoutScreen.dispose();
			logoutScreen = null;
		}
	}
	
	void disposeMapScreen (){
		if (mapScreen != null){
			mapScreen.dispose();
			mapScreen = null;
		}
	}
	
	void disposeMessageScreen (){
		if (messageScreen != null){
			messageScreen.dispose();
			messageScreen = null;
		}
	}
	
	void disposeMixtrisAdScreen (){
		if (mixtrisAdScreen != null){
			mixtrisAdScreen.dispose();
			mixtrisAdScreen = null;
		}
	}
	
	private void disposeMouthScreen (){
		if (mouthScreen != null){
			// The mouth screen is freed through a dispose overload that takes a boolean, here
			// false, unlike the other screens.
			mouthScreen.dispose(false);
			mouthScreen = null;
		}
	}
	
	void disposeMultiplier2xScreen (){
		if (multiplier2xScreen != null){
			multiplier2xScreen.dispose();
			multiplier2xScreen = null;
		}
	}
	
	/**
	 * Disposing the pause screen also disposes its side screens and the screen it was paused over,
	 * through PauseScreen.dispose.
	 */
	void disposePauseScreen (){
		if (pauseScreen != null){
			pauseScreen.dispose();
			pauseScreen = null;
		}
	}
	
	void disposeQuitScreen (){
		if (quitScreen != null){
			quitScreen.dispose();
			quitScreen = null;
		}
	}
	
	void disposeRateAppScreen (){
		if (rateAppScreen != null){
			rateAppScreen.dispose();
			rateAppScreen = null;
		}
	}
	
	void disposeSettingsScreen (){
		if (settingsScreen != null){
			settingsScreen.dispose();
			settingsScreen = null;
		}
	}
	
	/**
	 * Private, because it is only reached through setMapScreen.
	 */
	private void disposeSplashScreen (){
		if (splashScreen != null){
			splashScreen.dispose();
			splashScreen = null;
		}
	}
	
	void disposeToFastScreen (){
		if (toFastScreen != null){
			toFastScreen.dispose();
			toFastScreen = null;
		}
	}
	
	void disposeWonGameScreen (){
		if (wonGameScreen != null){
			wonGameScreen.dispose();
			wonGameScreen = null;
		}
	}
	
	void disposeWonScreen (){
		if (wonScreen != null){
			wonScreen.dispose();
			wonScreen = null;
		}
	}
}
