/*
 * Turns each platform request into a string in calls, some with their argument appended, such as
 * submitScore 1, so tests can search with contains or count matches. getPhoneDensity always gives
 * mdpi, and showBannerAd records nothing.
 */
package com.seltevik.bitebite.screen;

import com.seltevik.bitebite.interfaces.INativeApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform of the game's tests: it records what the game asked of it. The achievement calls
 * are taken while signedIn.
 */
public class RecordingNativeApp implements INativeApp {

    /**
     * Never cleared in this class, so it holds every call since this object was made; tests check
     * presence or counts, not order.
     */
    public final List<String> calls = new ArrayList<String>();
    /**
     * Set by tests to act as a signed-in player; isSignedIn and the two achievement methods return
     * it.
     */
    public boolean signedIn = false;

    @Override
    public void signIn(boolean silentLogin) {
        calls.add("signIn");
    }

    @Override
    public void signOut() {
        calls.add("signOut");
    }

    @Override
    public void rateGame() {
        calls.add("rateGame");
    }

    @Override
    public void share(String subjet, String message, String url) {
        calls.add("share");
    }

    @Override
    public String getPhoneDensity() {
        return "mdpi";
    }

    @Override
    public void submitEvent(String event) {
        calls.add("submitEvent " + event);
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void showAchivements() {
        calls.add("showAchivements");
    }

    @Override
    public boolean unlockAchivements(String achievementID) {
        calls.add("unlock " + achievementID);
        // Logs the call whatever signedIn is, and reports success only when signed in.
        return signedIn;
    }

    @Override
    public boolean incrementAchivements(String achievementID) {
        calls.add("increment " + achievementID);
        return signedIn;
    }

    @Override
    public void showLeaderboard() {
        calls.add("showLeaderboard");
    }

    @Override
    public void submitScore(long highScore) {
        calls.add("submitScore " + highScore);
    }

    @Override
    public void showBannerAd(boolean visible) {
    }

    @Override
    public void showInterstitialAd() {
        calls.add("showInterstitialAd");
    }

    @Override
    public void goToMixtris() {
        calls.add("goToMixtris");
    }
}
