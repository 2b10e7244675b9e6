/*
 * Checks how achievements reach the platform, through a GameHarness whose RecordingNativeApp logs
 * each call as text and refuses while signed out. The tests drive AchievementManager either
 * through real play on the mouth screen or by calling its notify methods directly. They count the
 * logged calls and read the pending list that Preferences keeps.
 */
package com.seltevik.bitebite.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.seltevik.bitebite.button.MouthRetryBtn;
import com.seltevik.bitebite.utils.AchievementManager;
import com.seltevik.bitebite.utils.Preferences;

import org.junit.Before;
import org.junit.Test;


public class AchievementsTest {

    private GameHarness harness;
    private RecordingNativeApp platform;

    @Before
    public void start() {
        harness = new GameHarness();
        platform = harness.nativeApp;
    }

    /**
     * How many times the exact call text was logged. Calls made while signed out are counted too.
     */
    private long count(String call) {
        return platform.calls.stream().filter(call::equals).count();
    }

    @Test
    public void tenTooFastsUnlockAnAchievementThatStaysPendingUntilSignIn() {
        harness.tap(harness.monster("monsterTrain"));
        for (int i = 0; i < 10; i++) {
            harness.waitFor(MouthScreen.class);
            harness.tooFast();
            harness.tap(harness.find(MouthRetryBtn.class));
            // After some retries an ad screen comes up in place of the mouth screen, and escape
            // leaves it.
            if (!(harness.game.getScreen() instanceof MouthScreen)) harness.key(Input.Keys.ESCAPE); // the ad
        }
        // Ten too-fast pulls give one unlock attempt. Signed out, it stays pending with its flag
        // false.
        assertEquals(1, count("unlock achievement_ridiculously_fast"));
        assertEquals("achievement_ridiculously_fast;false|", Preferences.getAchievements());

        platform.signedIn = true;
        harness.game.informAchievements();
        // Informing achievements after sign-in repeats the unlock, making the second logged call,
        // and marks the entry true.
        assertEquals(2, count("unlock achievement_ridiculously_fast"));
        assertEquals("achievement_ridiculously_fast;true|", Preferences.getAchievements());
    }

    @Test
    public void scoreStreaksUnlockByThresholdAndALossStartsTheStreakAgain() {
        platform.signedIn = true;
        AchievementManager.notifyScore(14);
        AchievementManager.notifyBite();
        AchievementManager.notifyScore(14);
        // The bite between the two scores of 14 keeps bronze locked.
        assertFalse(platform.calls.contains("unlock achievement_bronze_evader"));
        AchievementManager.notifyScore(1);
        AchievementManager.notifyScore(30);
        // After 1 and then 30, bronze, silver and gold each unlock exactly once, and platinum
        // stays locked.
        assertEquals(1, count("unlock achievement_bronze_evader"));
        assertEquals(1, count("unlock achievement_silver_evader"));
        assertEquals(1, count("unlock achievement_gold_evader"));
        assertFalse(platform.calls.contains("unlock achievement_platinum_evader"));

        for (int i = 0; i < 9; i++) AchievementManager.notifyBite();
        AchievementManager.notifyToSoon();
        AchievementManager.notifyBite();
        // A too-soon between bites keeps chewed locked. Nine more bites then unlock it once.
        assertFalse(platform.calls.contains("unlock achievement_chewed"));
        for (int i = 0; i < 9; i++) AchievementManager.notifyBite();
        assertEquals(1, count("unlock achievement_chewed"));
    }

    @Test
    public void refusedIncrementsStayPendingOneEachAndArePostedOnce() {
        AchievementManager.incrementAchivements("achievement_defeat_lime_monster");
        AchievementManager.incrementAchivements("achievement_defeat_lime_monster");
        // Each refused increment is kept as its own pending entry, so two entries are split out of
        // the list.
        assertEquals(2, Preferences.getAchievements().split("\\|").length);

        platform.signedIn = true;
        AchievementManager.postAchievements();
        // Posting brings the logged increments to four, one per pending entry on top of the two
        // refused tries. It also empties the pending list, so a second post adds nothing.
        assertEquals(4, count("increment achievement_defeat_lime_monster"));
        assertEquals("", Preferences.getAchievements());
        AchievementManager.postAchievements();
        assertEquals(4, count("increment achievement_defeat_lime_monster"));
    }
}
