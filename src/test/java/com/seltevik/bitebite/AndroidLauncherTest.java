/*
 * Starts AndroidLauncher under Robolectric and checks what it does. The checks cover the layout,
 * the ads, the screen density, the share, rate and store intents, and sign-in with the game
 * service. Each test builds the activity through start(), with or without a Google account on the
 * device, and drains the main looper with idle() wherever the launcher posts work. What the game
 * service was given is read back from the "games" shared preferences. Pending achievements are
 * read back from "BiteBitePreferences".
 */
package com.seltevik.bitebite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.seltevik.bitebite.utils.AchievementManager;
import com.seltevik.bitebite.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private AndroidLauncher launcher;

    /**
     * The game keeps its preferences and achievements in statics, which outlive a test here.
     */
    @Before
    public void forgetTheGameState() throws Exception {
        // Without this reset a test would inherit the earlier test's loaded preferences and
        // achievement list, since the tests share one class loader.
        for (Field field : new Field[] {Preferences.class.getDeclaredField("preferences"),
                Preferences.class.getDeclaredField("achievements"), AchievementManager.class.getDeclaredField("achievements")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * The sign-in stand-in signs in when the device has a Google account.
     */
    private void start(boolean googleAccount) {
        // The account is added only when asked for, so a test without one sees sign-in refused.
        if (googleAccount) {
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                    .addAccount(new Account("player@example.com", "com.google"));
        }
        // Robolectric's setup() runs create, start and resume, so the launcher's own start-up work
        // has happened when this returns.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    private void idle() {
        // Runs every task queued on the main looper, such as posted view changes, ad loads and
        // sign-in callbacks. Assertions made before this call see the state before those tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RelativeLayout layout() {
        // The content view's first child is the launcher's layout. The tests expect the game view
        // at index 0 and the banner at index 1.
        return (RelativeLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    private SharedPreferences games() {
        return launcher.getSharedPreferences("games", Context.MODE_PRIVATE);
    }

    /**
     * The interstitial is a private field, read by reflection to check whether it has loaded.
     */
    private InterstitialAd interstitial() throws Exception {
        Field field = AndroidLauncher.class.getDeclaredField("interstitialAdView");
        field.setAccessible(true);
        return (InterstitialAd) field.get(launcher);
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off the queue, so successive calls see
        // successive starts in order.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void theActivityStartsWithTheGameViewTheBannerAndALoadedInterstitial() throws Exception {
        start(false);
        assertTrue(layout().getChildAt(0) instanceof GLSurfaceView);
        assertTrue(layout().getChildAt(1) instanceof AdView);
        idle();
        assertTrue(interstitial().isLoaded());
        // no sign-in on start
        assertFalse(launcher.isSignedIn());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theScreenDensityDecidesTheGameSize() {
        start(false);
        assertEquals("xxhdpi", launcher.getPhoneDensity());
        // With the xxhdpi qualifier the launcher sets the game to 1080 x 1920 with a factor of 3.
        assertEquals(1080, BiteBite.WIDTH);
        assertEquals(1920, BiteBite.HEIGHT);
        assertEquals(3.0f, BiteBite.FACTOR, 0);
    }

    @Test
    public void theBannerShowsAndHidesAndAShownInterstitialIsLoadedAgain() throws Exception {
        start(false);
        View banner = layout().getChildAt(1);
        launcher.showBannerAd(false);
        // Visibility changes are posted to the main looper, so the banner only changes after
        // idle().
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        launcher.showBannerAd(true);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        launcher.showInterstitialAd();
        // Runs just the task that shows the interstitial. The next assertion therefore sees it
        // spent, before idle() lets it load again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(interstitial().isLoaded());
        idle();
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void shareRateAndMixtrisOpenTheirScreens() {
        start(false);
        launcher.share("Share", "BiteBite", "Play BiteBite!");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser that wraps the plain-text send intent carrying the
        // message.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Play BiteBite!", send.getStringExtra(Intent.EXTRA_TEXT));

        launcher.rateGame();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store page is picked by the "id" query parameter, the game's own package here and
        // the other game's package below.
        assertEquals("com.seltevik.bitebite.android", rate.getData().getQueryParameter("id"));

        launcher.goToMixtris();
        assertEquals("com.seltevik.mixtris", nextStarted().getData().getQueryParameter("id"));
    }

    @Test
    public void theLeaderboardAskedForWhileSignedOutOpensAfterSignIn() {
        start(true);
        // An account on the device does not sign the player in on start.
        assertFalse(launcher.isSignedIn());
        // Asked for while signed out, the leaderboard first signs the player in. It then opens for
        // result with the leaderboard id from the string resources.
        launcher.showLeaderboard();
        idle();
        assertTrue(launcher.isSignedIn());
        ShadowActivity.IntentForResult leaderboard = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(AndroidLauncher.REQUEST_LEADERBOARDS, leaderboard.requestCode);
        assertEquals(launcher.getString(R.string.leaderboard_id), leaderboard.intent.getStringExtra("leaderboard"));

        // the activity restarts and signs in again: the leaderboard is not opened again
        launcher.onStop();
        launcher.onStart();
        assertTrue(launcher.isSignedIn());
        // The restart signs in again without reopening the leaderboard, so the request is used up
        // once it has been served.
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());

        launcher.showAchivements();
        assertEquals(AndroidLauncher.REQUEST_ACHIEVEMENTS, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void signedInTheGameServiceGetsEachStringResourceNamed() {
        start(true);
        // The launcher is given resource names. The recorded keys hold the resolved string values:
        // an unlock flag, one increment step, one event and the score 42.
        launcher.signIn(false);
        idle();
        assertTrue(launcher.unlockAchivements("achievement_chewed"));
        assertTrue(launcher.incrementAchivements("achievement_defeat_orange_monster"));
        launcher.submitEvent("event_defeat_orange_monster");
        launcher.submitScore(42);

        assertTrue(games().getBoolean("unlocked " + launcher.getString(R.string.achievement_chewed), false));
        assertEquals(1, games().getInt("steps " + launcher.getString(R.string.achievement_defeat_orange_monster), 0));
        assertEquals(1, games().getInt("event " + launcher.getString(R.string.event_defeat_orange_monster), 0));
        assertEquals(42, games().getLong("score " + launcher.getString(R.string.leaderboard_id), 0));

        launcher.signOut();
        idle();
        assertFalse(launcher.isSignedIn());
        // Signed out, the unlock reports false and the new score of 50 leaves the stored 42
        // unchanged.
        assertFalse(launcher.unlockAchivements("achievement_gold_evader"));
        launcher.submitScore(50);
        assertEquals(42, games().getLong("score " + launcher.getString(R.string.leaderboard_id), 0));
    }

    @Test
    public void aRefusedSignInRaisesTheGameErrorOnce() {
        start(false);
        BiteBite.showDialog = false;
        launcher.signIn(false);
        idle();
        assertFalse(launcher.isSignedIn());
        // The refused sign-in raises the game's error flag and clears the helper's flag, so the
        // failure leads to one error.
        assertTrue(BiteBite.showDialog);
        assertFalse(GameHelper.mShowDialog);
    }

    @Test
    public void pendingAchievementsArePostedAfterSignIn() {
        // Stored before the activity starts, so the pending unlock is already there when sign-in
        // succeeds. Once posted, its flag after the semicolon becomes true.
        RuntimeEnvironment.getApplication().getSharedPreferences("BiteBitePreferences", Context.MODE_PRIVATE).edit()
                .putString("achievements", "achievement_chewed;false|").commit();
        start(true);
        launcher.signIn(false);
        idle();
        assertTrue(games().getBoolean("unlocked " + launcher.getString(R.string.achievement_chewed), false));
        assertEquals("achievement_chewed;true|", launcher.getSharedPreferences("BiteBitePreferences", Context.MODE_PRIVATE)
                .getString("achievements", null));
    }
}
