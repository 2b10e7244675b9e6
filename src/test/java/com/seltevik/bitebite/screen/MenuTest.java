/*
 * Drives the game through GameHarness to check the pause, settings, quit and how-to-play menus.
 * Each test builds a fresh harness, taps buttons found by class or labels found by text, and waits
 * for the screen expected next. The pause helper starts a training round and opens its pause menu,
 * so several tests begin from play. Platform effects are read from the harness's recording native
 * app, and saved ones from the BiteBitePreferences store.
 */
package com.seltevik.bitebite.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.seltevik.bitebite.button.CloseScreenBtn;
import com.seltevik.bitebite.button.MapHowToPlayBtn;
import com.seltevik.bitebite.button.MapSettingsBtn;
import com.seltevik.bitebite.button.MenuAchievementsBtn;
import com.seltevik.bitebite.button.MenuGoogleBtn;
import com.seltevik.bitebite.button.MenuHowToPlayBtn;
import com.seltevik.bitebite.button.MenuLeaderboardBtn;
import com.seltevik.bitebite.button.MenuMusicBtn;
import com.seltevik.bitebite.button.MenuQuitBtn;
import com.seltevik.bitebite.button.MenuReleaseMonsterBtn;
import com.seltevik.bitebite.button.MenuShareBtn;
import com.seltevik.bitebite.button.MenuSoundBtn;
import com.seltevik.bitebite.button.MenuVibrationBtn;
import com.seltevik.bitebite.button.MouthPauseBtn;
import com.seltevik.bitebite.button.OnOffButton;
import com.seltevik.bitebite.button.PausePlayBtn;
import com.seltevik.bitebite.utils.Preferences;

import org.junit.Test;


public class MenuTest {

    private GameHarness harness;


    private PauseScreen pause() {
        harness.tap(harness.monster("monsterTrain"));
        harness.waitFor(MouthScreen.class);
        harness.tap(harness.find(MouthPauseBtn.class));
        return harness.waitFor(PauseScreen.class);
    }

    /**
     * An OnOffButton counts as on when the actor in its first cell is its private on actor, read
     * through GameHarness.get.
     */
    private boolean showsOn(OnOffButton button) {
        return button.getCells().get(0).getActor() == GameHarness.get(button, "on");
    }

    @Test
    public void thePauseScreenResumesTogglesSignsInAndOutAndQuitsToTheMap() {
        // Key and value pairs passed to the harness are seeded as saved preferences; here
        // showLoginAtStart is false.
        harness = new GameHarness("showLoginAtStart", false);
        pause();
        harness.tap(harness.find(PausePlayBtn.class));
        harness.waitFor(MouthScreen.class);

        harness.tap(harness.find(MouthPauseBtn.class));
        harness.tap(harness.find(MenuSoundBtn.class));
        assertFalse(Preferences.isSoundOn());
        // The sound toggle is checked both in the Preferences helper and in the stored entry.
        assertFalse(Gdx.app.getPreferences("BiteBitePreferences").getBoolean("soundOn"));
        // While signed out, the Google button asks the platform to sign in. Once signedIn is set
        // and a 60 Hz frame is stepped, the same button opens LogoutScreen instead, and Yes there
        // signs out and returns to pause.
        harness.tap(harness.find(MenuGoogleBtn.class));
        assertTrue(harness.nativeApp.calls.contains("signIn"));
        harness.nativeApp.signedIn = true;
        harness.step(1 / 60f);
        harness.tap(harness.find(MenuGoogleBtn.class));
        harness.waitFor(LogoutScreen.class);
        harness.tap(harness.label("Yes"));
        assertTrue(harness.nativeApp.calls.contains("signOut"));
        harness.waitFor(PauseScreen.class);

        harness.tap(harness.find(MenuQuitBtn.class));
        harness.waitFor(BackToMapScreen.class);
        harness.tap(harness.label("Yes"));
        harness.waitFor(MapScreen.class);

        harness.tap(harness.monster("monsterTrain"));
        harness.waitFor(MouthScreen.class);
        // Escape during play asks the same back-to-map question, and NO returns to the running
        // round.
        harness.key(Input.Keys.ESCAPE);
        harness.waitFor(BackToMapScreen.class);
        harness.tap(harness.label("NO"));
        harness.waitFor(MouthScreen.class);
    }

    @Test
    public void escapeOnThePauseScreenReturnsToPlay() {
        harness = new GameHarness("showLoginAtStart", false);
        pause();
        harness.key(Input.Keys.ESCAPE);
        // The screen is read straight after the key, with no waitFor, so the return to play is
        // expected at once.
        assertTrue(harness.game.getScreen() instanceof MouthScreen);
    }

    @Test
    public void musicTurnedOffInPlayShowsAsOffInTheMapSettings() {
        harness = new GameHarness("showLoginAtStart", false);
        harness.tap(harness.find(MapSettingsBtn.class));
        assertTrue(showsOn(harness.find(MenuMusicBtn.class)));
        harness.tap(harness.find(CloseScreenBtn.class));

        pause();
        // This toggle belongs to the pause menu; the later check on the map settings shows the
        // music state is shared between them.
        harness.tap(harness.find(MenuMusicBtn.class));
        harness.tap(harness.find(MenuQuitBtn.class));
        harness.tap(harness.label("Yes"));
        harness.waitFor(MapScreen.class);
        harness.tap(harness.find(MapSettingsBtn.class));
        assertFalse(showsOn(harness.find(MenuMusicBtn.class)));
    }

    @Test
    public void theMapSettingsSaveTogglesReachThePlatformAndFreeTheMonsters() {
        // Seeds monster1 as caged in the saved form name;caged, so the release button has a
        // monster to free.
        harness = new GameHarness("showLoginAtStart", false, "monstersInfo", "|monster1;true");
        harness.tap(harness.find(MapSettingsBtn.class));
        SettingsScreen settings = harness.waitFor(SettingsScreen.class);
        harness.tap(harness.find(MenuVibrationBtn.class));
        assertFalse(Gdx.app.getPreferences("BiteBitePreferences").getBoolean("vibrateOn"));
        harness.tap(harness.find(MenuAchievementsBtn.class));
        harness.tap(harness.find(MenuLeaderboardBtn.class));
        harness.tap(harness.find(MenuShareBtn.class));
        harness.tap(harness.find(MenuGoogleBtn.class));
        harness.nativeApp.signedIn = true;
        harness.step(1 / 60f);
        harness.tap(harness.find(MenuGoogleBtn.class));
        harness.tap(harness.label("Yes"));
        assertTrue(harness.nativeApp.calls.containsAll(java.util.Arrays.asList(
                "showAchivements", "showLeaderboard", "share", "signIn", "signOut")));
        // The platform calls made from the settings must leave this same screen in place.
        assertSame(settings, harness.game.getScreen());

        harness.tap(harness.find(MenuReleaseMonsterBtn.class));
        assertTrue(harness.game.getScreen() instanceof MapScreen);
        assertTrue(Gdx.app.getPreferences("BiteBitePreferences").getString("monstersInfo").isEmpty());
        // The cage is lifted on the map over time, so the loop pauses up to 100 times of 0.02 s,
        // two seconds in all, before the final check.
        for (int i = 0; i < 100 && harness.monster("monster1").caged; i++) harness.pause(0.02f);
        assertFalse(harness.monster("monster1").caged);

        harness.tap(harness.find(MapSettingsBtn.class));
        harness.tap(harness.find(CloseScreenBtn.class));
        assertTrue(harness.game.getScreen() instanceof MapScreen);
    }

    @Test
    public void howToPlayOpensFromTheMapTheSettingsAndThePause() {
        harness = new GameHarness("showLoginAtStart", false);
        harness.tap(harness.find(MapHowToPlayBtn.class));
        harness.waitFor(HowToPlayScreen.class);
        harness.tap(harness.find(CloseScreenBtn.class));
        harness.waitFor(MapScreen.class);

        harness.tap(harness.find(MapSettingsBtn.class));
        harness.tap(harness.find(MenuHowToPlayBtn.class));
        harness.waitFor(HowToPlayScreen.class);
        // A plain tap at 5, 5 is also expected to close how-to-play and return to the settings
        // that opened it.
        harness.tapAt(5, 5);
        harness.waitFor(SettingsScreen.class);
        harness.tap(harness.find(CloseScreenBtn.class));

        PauseScreen pause = pause();
        harness.tap(harness.find(MenuHowToPlayBtn.class));
        harness.waitFor(HowToPlayScreen.class);
        harness.key(Input.Keys.ESCAPE);
        // Escape must bring back the very PauseScreen object, not a new one.
        assertSame(pause, harness.game.getScreen());
    }

    @Test
    public void escapeOnTheMapAsksToQuitAndYesExits() {
        harness = new GameHarness("showLoginAtStart", false);
        harness.key(Input.Keys.ESCAPE);
        harness.waitFor(QuitScreen.class);
        assertTrue(harness.shows("Quit?"));
        // exited is a static flag, so it is reset first to make the assertion depend on this Yes
        // alone.
        GameHarness.exited = false;
        harness.tap(harness.label("Yes"));
        assertTrue(GameHarness.exited);
    }

    @Test
    public void aFailedSignInShowsTheLoginErrorOnTheSettingsAndThePause() {
        harness = new GameHarness("showLoginAtStart", false);
        harness.tap(harness.find(MapSettingsBtn.class));
        // The error dialog is raised directly on the game, and one frame is stepped before waiting
        // for MessageScreen.
        harness.game.showGoogleErrorDialog();
        harness.step(1 / 60f);
        harness.waitFor(MessageScreen.class);
        assertTrue(harness.shows("Could not sign in to Google Play Games"));
        harness.tap(harness.label("OK"));
        // OK returns to the screen under the message, here the settings.
        harness.waitFor(SettingsScreen.class);
        harness.tap(harness.find(CloseScreenBtn.class));

        pause();
        harness.game.showGoogleErrorDialog();
        harness.step(1 / 60f);
        harness.waitFor(MessageScreen.class);
        assertTrue(harness.shows("Could not sign in to Google Play Games"));
    }
}
