/*
 * Caches the game's settings in static fields backed by the libGDX preferences store
 * BiteBitePreferences, and plays sound, music and vibration according to those settings.
 * readPreferences loads all values once. Each setter then updates its field, writes the key and
 * flushes, so readPreferences must run before any setter because the setters use the store handle
 * it creates. Until then getters return the field defaults, and the string getters return null,
 * except getAchievements, which loads first. Music goes through a single remembered track that
 * setMusicOn starts or stops.
 */
package com.seltevik.bitebite.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Preferences {
	/**
	 * Null until readPreferences runs, and it also serves as the marker that loading has happened.
	 */
	private static com.badlogic.gdx.Preferences preferences = null;

	private static boolean soundOn = true;
	private static boolean musicOn = true;
	private static boolean vibrateOn = true;
	private static boolean showLoginAtStart = true;
	private static boolean showRateAppScreen = true;
	private static boolean showTutorial = true;
	private static int highScore = 0;
	private static String achievements = null;
	private static String monstersInfo = null;
	private static String multiplier2xDeadLine = null; // aaaammddhhmmss

	public static void readPreferences(){
		if(preferences == null){
			preferences = Gdx.app.getPreferences("BiteBitePreferences");
			// Each key falls back to the given default on first run, so every switch starts on and
			// the high score starts at 0.
			soundOn = preferences.getBoolean("soundOn", true);
			musicOn = preferences.getBoolean("musicOn", true);
			vibrateOn = preferences.getBoolean("vibrateOn", true);
			showLoginAtStart = preferences.getBoolean("showLoginAtStart", true);
			showRateAppScreen = preferences.getBoolean("showRateAppScreen", true);
			showTutorial = preferences.getBoolean("showTutorial", true);
			highScore = preferences.getInteger("highScore", 0);
			// An empty default lets AchievementManager build an empty map on first run.
			achievements = preferences.getString("achievements", "");
			monstersInfo = preferences.getString("monstersInfo", "");
			multiplier2xDeadLine = preferences.getString("multiplier2xDeadLine", "20160001000000");
			// initial show date 20160001000000: never 2x multiplier

		}
	}

	public static boolean isSoundOn() {
		return soundOn;
	}

	public static boolean isMusicOn() {
		return musicOn;
	}

	public static boolean isVibrateOn(){
		return vibrateOn;
	}

	public static boolean showLoginAtStart(){
		return showLoginAtStart;
	}

	public static boolean showRateAppScreen(){
		return showRateAppScreen;
	}

	public static boolean showTutorial(){
		return showTutorial;
	}

	public static int getHighScore(){
		return highScore;
	}

	public static String getAchievements() {
		// preferences may not have been read yet
		if(achievements == null){
			readPreferences();
		}
		return achievements;
	}

	public static String getMonstersInfo() {
		return monstersInfo;
	}

	static String getMultiplier2xDeadLine() {
		return multiplier2xDeadLine;
	}

	public static void setSoundOn(boolean soundOn) {
		Preferences.soundOn = soundOn;
		preferences.putBoolean("soundOn", soundOn);
		preferences.flush();
	}

	public static void setMusicOn(boolean musicOn) {
		Preferences.musicOn = musicOn;
		preferences.putBoolean("musicOn", musicOn);
		preferences.flush();
		// Turning music on resumes the remembered track; turning it off stops the track but keeps
		// it remembered.
		if(musicOn){
			playMusic();
		}
		else{
			stopMusic();
		}
	}

	public static void setVibrateOn(boolean vibrateOn) {
		Preferences.vibrateOn = vibrateOn;
		preferences.putBoolean("vibrateOn", vibrateOn);
		preferences.flush();
	}

	public static void setShowLoginAtStart(boolean showLoginAtStart){
		Preferences.showLoginAtStart = showLoginAtStart;
		preferences.putBoolean("showLoginAtStart", showLoginAtStart);
		preferences.flush();
	}

	public static void setShowRateAppScreen(boolean showRateAppScreen){
		Preferences.showRateAppScreen = showRateAppScreen;
		preferences.putBoolean("showRateAppScreen", showRateAppScreen);
		preferences.flush();
	}

	public static void setShowTutorial(boolean showTutorial){
		Preferences.showTutorial = showTutorial;
		preferences.putBoolean("showTutorial", showTutorial);
		preferences.flush();
	}

	public static void setHighScore(int highScore) {
		// Only a higher score is stored, so the value never decreases, and an equal score writes
		// nothing.
		if(highScore > Preferences.highScore){
			Preferences.highScore = highScore;
			preferences.putInteger("highScore", Preferences.highScore);
			preferences.flush();
		}
	}

	static void setAchievement(String achievements) {
		Preferences.achievements = achievements;
		preferences.putString("achievements", achievements);
		preferences.flush();
	}

	public static void setMonstersInfo(String monstersInfo) {
		Preferences.monstersInfo = monstersInfo;
		preferences.putString("monstersInfo", monstersInfo);
		preferences.flush();
	}

	public static void setMultiplier2xDeadLine(String aaaammddhhmmss) {
		multiplier2xDeadLine = aaaammddhhmmss;
		preferences.putString("multiplier2xDeadLine", aaaammddhhmmss);
		preferences.flush();
	}

	public static void vibrate(int milliseconds) {
		if(Preferences.vibrateOn){
			// Vibration is skipped entirely when the setting is off.
			Gdx.input.vibrate(milliseconds);
		}
	}

	public static void playSound(Sound sound, boolean loop){
		if(sound != null){
			if(Preferences.soundOn){
				// Looping ignores any pitch; a single play uses the default play call.
				if(loop){
					sound.loop();
				}
				else{
					sound.play();
				}
			}
		}
	}

	public static void playSound(Sound sound, boolean loop, float pitch){
		if(sound != null){
			if(Preferences.soundOn){
				if(loop){
					sound.loop();
				}
				else{
					// Plays at full volume with the given pitch and a centered pan of 0.
					sound.play(1f,pitch, 0f);
				}
			}
		}
	}

	public static void stopSound(Sound sound){
		if(sound != null){
			sound.stop();
		}
	}

	private static Music musicPlaying;
	/**
	 * The track is remembered even while music is off, so enabling music later starts it. A
	 * different track stops the one before it.
	 */
	public static void playMusic(Music music) { // play music
		if(musicPlaying != null && musicPlaying != music){
			musicPlaying.stop();
		}
		musicPlaying = music;
		playMusic();
	}

	private static void playMusic(){
		if(musicPlaying != null){
			// When the track is already playing, nothing changes; looping is set each time
			// playback starts.
			if(Preferences.musicOn && !musicPlaying.isPlaying()){
				musicPlaying.setLooping(true);
				musicPlaying.play();
			}
		}
	}

	public static void stopMusic() {
		if(musicPlaying != null){
			musicPlaying.stop();
		}
	}
}
