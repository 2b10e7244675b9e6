/*
 * Implements INativeApp without platform services: most calls do nothing, goToMixtris only prints,
 * isSignedIn reports true and the density is mdpi. Both achievement calls return false, so
 * AchievementManager records every unlock and increment as pending and retries them in
 * postAchievements.
 */
package com.seltevik.bitebite.utils;

import com.seltevik.bitebite.interfaces.INativeApp;

public class NativeAppMock implements INativeApp {

	@Override
	public void signIn(boolean showOtherScreen) {
	}

	@Override
	public void signOut() {
	}

	@Override
	public void rateGame() {
	}

	@Override
	public void goToMixtris() {
		System.out.println("goToMixtris");
	}

	@Override
	public void submitScore(long score) {
	}

	@Override
	public void showLeaderboard() {
	}

	@Override
	public void showAchivements() {
	}

	@Override
	public void submitEvent(String event) {
	}

	@Override
	public void showBannerAd(boolean show) {
	}

	@Override
	public void showInterstitialAd() {
	}

	@Override
	public String getPhoneDensity() {
		return "mdpi";
	}

	@Override
	public boolean isSignedIn() {
		return true;
	}

	@Override
	public boolean unlockAchivements(String achievement) {
		return false;
	}

	@Override
	public boolean incrementAchivements(String achievement) {
		return false;
	}

	@Override
	public void share(String title, String subject, String text) {
	}
}
