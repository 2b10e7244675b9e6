/*
 * Checks what lasts past a round: caging and saving a defeated monster, unlocking the next, the
 * win-game screen, the rate-app popup and the Mixtris ad after losses. Saved progress is seeded as
 * monstersInfo and read back from BiteBitePreferences.
 */
package com.seltevik.bitebite.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.seltevik.bitebite.actor.BannerMixtris;
import com.seltevik.bitebite.button.CloseScreenBtn;
import com.seltevik.bitebite.button.MapSettingsBtn;
import com.seltevik.bitebite.button.MouthBackToMapBtn;
import com.seltevik.bitebite.button.MouthRetryBtn;
import com.seltevik.bitebite.utils.Preferences;

import org.junit.Test;


public class ProgressTest {

    private GameHarness harness;


    /**
     * Plays the monster until it is caged.
     */
    private void defeat(String monster) {
        harness.tap(harness.monster(monster));
        harness.waitFor(MouthScreen.class);
        // Scores at most 60 times and stops once the screen leaves the mouth, so goals of 10 or 20
        // end well before the cap.
        for (int i = 0; i < 60 && harness.game.getScreen() instanceof MouthScreen; i++) harness.score();
        harness.waitFor(WonScreen.class);
    }

    @Test
    public void aDefeatedMonsterIsCagedOnTheMapAndSavedAndTheNextUnlocks() {
        harness = new GameHarness();
        defeat("monster1");
        harness.step(1.2f);
        assertTrue(harness.shows("Congratulations!"));
        harness.tap(harness.find(MouthBackToMapBtn.class));
        harness.waitFor(MapScreen.class);
        assertTrue(harness.monster("monster1").caged);
        assertEquals(1, harness.images(harness.game.gameResources.mapCage).size());
        // The saved string has one |name;caged entry per caged monster, here only monster1.
        assertEquals("|monster1;true", Gdx.app.getPreferences("BiteBitePreferences").getString("monstersInfo"));
        // The recording app logs these calls whatever signedIn is, so they appear even while
        // signed out.
        assertTrue(harness.nativeApp.calls.contains("increment achievement_defeat_orange_monster"));
        assertTrue(harness.nativeApp.calls.contains("submitEvent event_defeat_orange_monster"));

        harness.tap(harness.monster("monster2"));
        harness.waitFor(MouthScreen.class);
        assertTrue(harness.shows("20"));
    }

    @Test
    public void cagingTheFifthMonsterShowsTheWonGameScreen() {
        harness = new GameHarness("monstersInfo", "|monster1;true|monster2;true|monster3;true|monster4;true");
        // With monsters already caged, the popup opens at start here too, and escape dismisses it
        // before play.
        harness.waitFor(RateAppScreen.class);
        harness.key(Input.Keys.ESCAPE);
        defeat("monster5");
        // Escape leaves WonScreen, and after the fifth cage WonGameScreen follows; escape there
        // returns to the map.
        harness.key(Input.Keys.ESCAPE);
        harness.waitFor(WonGameScreen.class);
        assertTrue(harness.shows("You win!"));
        harness.key(Input.Keys.ESCAPE);
        assertTrue(harness.game.getScreen() instanceof MapScreen);
    }

    @Test
    public void theRateAppPopupComesOnceTwoMonstersAreCagedAndOnlyUntilRated() {
        harness = new GameHarness("monstersInfo", "|monster1;true|monster2;true");
        harness.waitFor(RateAppScreen.class);
        // OK asks the platform to rate the game, clears showRateAppScreen and returns to the map.
        harness.tap(harness.label("OK"));
        assertTrue(harness.nativeApp.calls.contains("rateGame"));
        assertFalse(Preferences.showRateAppScreen());
        assertTrue(harness.game.getScreen() instanceof MapScreen);

        // Opening and closing the settings must not bring the popup back.
        harness.tap(harness.find(MapSettingsBtn.class));
        harness.tap(harness.find(CloseScreenBtn.class));
        assertTrue(harness.game.getScreen() instanceof MapScreen);
    }

    @Test
    public void everyThirdLossOpensTheMixtrisAdAndItsButtonsGoToMixtris() {
        harness = new GameHarness();
        harness.tap(harness.monster("monsterTrain"));
        for (int loss = 1; loss <= 3; loss++) {
            harness.waitFor(MouthScreen.class);
            harness.tooFast();
            harness.tap(harness.find(MouthRetryBtn.class));
            // Only the third retry opens MixtrisAdScreen; the first two do not.
            assertEquals(loss == 3, harness.game.getScreen() instanceof MixtrisAdScreen);
        }
        // A tap at 180, 300 on the ad screen calls goToMixtris once.
        harness.tapAt(180, 300);
        assertEquals(1, harness.nativeApp.calls.stream().filter("goToMixtris"::equals).count());
        harness.key(Input.Keys.ESCAPE);
        harness.waitFor(MouthScreen.class);

        // Array.peek gives the banner's last child, and tapping it makes the second goToMixtris
        // call.
        harness.tap(harness.find(BannerMixtris.class).getChildren().peek()); // its download button
        assertEquals(2, harness.nativeApp.calls.stream().filter("goToMixtris"::equals).count());
    }
}
