/*
 * Platform bridge that the shared game code calls for sign-in and sign-out, rating, sharing,
 * screen density, analytics events, achievements, leaderboard scores, banner and interstitial ads,
 * and goToMixtris.
 */
package com.seltevik.bitebite.interfaces;

public interface INativeApp {
	
	public void signIn(boolean silentLogin);
	public void signOut();
	public void rateGame();
	public void share(String subjet, String message, String url);
	
	public String getPhoneDensity();
	public void submitEvent(String event);
	
	public boolean isSignedIn();
	public void showAchivements();
	public boolean unlockAchivements(String achievementID);
	public boolean incrementAchivements(String achievementID);
	public void showLeaderboard();
	public void submitScore(long highScore);
	
	public void showBannerAd(boolean visible);
	public void showInterstitialAd();
	
	public void goToMixtris();
}
