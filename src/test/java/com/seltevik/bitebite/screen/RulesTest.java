/*
 * Checks game rules end to end: the two-point late pull-out, the too-fast streak, the heart
 * refill, the 2x multiplier and its deadline, saved monster state, and the Preferences helpers.
 * Audio in GameResources is mocked, so Mockito verify can count loop, play and stop calls.
 */
package com.seltevik.bitebite.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.seltevik.bitebite.actor.MapMonster;
import com.seltevik.bitebite.actor.MonsterMouth;
import com.seltevik.bitebite.button.MouthRetryBtn;
import com.seltevik.bitebite.utils.DateManager;
import com.seltevik.bitebite.utils.Preferences;

import org.junit.Test;


public class RulesTest {

    private GameHarness harness;

    private void play(String monster) {
        harness.tap(harness.monster(monster));
        harness.waitFor(MouthScreen.class);
    }

    /**
     * Taps retry and waits for play; if the retry opens an ad first, escape dismisses it.
     */
    private void retry() {
        harness.tap(harness.find(MouthRetryBtn.class));
        if (!(harness.game.getScreen() instanceof MouthScreen)) harness.key(Input.Keys.ESCAPE); // the ad
        harness.waitFor(MouthScreen.class);
    }

    @Test
    public void pullingOutWhenTheJawsNearlyMetScoresTwo() {
        harness = new GameHarness();
        play("monsterTrain");
        MonsterMouth mouth = harness.holdUntilTheBite();
        Image top = GameHarness.get(mouth, "topJawImageAux");
        Image bottom = GameHarness.get(mouth, "bottomJawImageAux");
        while (top.getY() - bottom.getY() >= 640 * 0.12f) harness.step(1 / 480f, 1 / 480f);
        // Released once stepping in 1/480 s slices has brought the jaw gap below 12% of 640, which
        // is 76.8 units, as the jaws nearly meet; that scores +2, which is also the new best.
        harness.release(mouth);
        harness.step(1 / 60f);
        assertEquals("+2", harness.balloon());
        assertEquals(2, Preferences.getHighScore());
    }

    @Test
    public void aPullOutInTimeStartsTheTooFastCountAgain() {
        harness = new GameHarness();
        play("monsterTrain");
        harness.tooFast();
        retry();
        harness.tooFast();
        retry();
        harness.score();
        harness.tooFast();
        retry();
        // The score between the losses restarts the too-fast count. This is therefore not a third
        // loss in a row, and a held press still ends in game over, unlike in PlayTest.
        harness.press(harness.find(MonsterMouth.class));
        harness.step(4);
        harness.waitFor(GameOverScreen.class);
    }

    @Test
    public void theLastHeartLostRefillsBitesAndHeartsAndOpensAnAd() {
        harness = new GameHarness();
        play("monster1");
        harness.score();
        assertTrue(harness.shows("9"));
        harness.tooFast();
        retry();
        harness.tooFast();
        retry();
        harness.tooFast();
        // monster1 starts with three hearts, so the third too-fast loss is the last one and shows
        // game over.
        assertTrue(harness.shows("Game over"));
        assertTrue(harness.shows("You pulled out too fast"));
        harness.tap(harness.find(MouthRetryBtn.class));
        // The retry opens either the Mixtris ad screen or the platform's interstitial, and after
        // escape the round is back at 10 bites.
        assertTrue(harness.game.getScreen() instanceof MixtrisAdScreen
                || harness.nativeApp.calls.contains("showInterstitialAd"));
        harness.key(Input.Keys.ESCAPE);
        harness.waitFor(MouthScreen.class);
        assertTrue(harness.shows("10"));
    }

    @Test
    public void theTwoTimesMultiplierDoublesEveryPoint() {
        // Seeds a deadline made now, so the multiplier is on from the first round.
        harness = new GameHarness("multiplier2xDeadLine", DateManager.newMultiplierDeadLine());
        play("monsterTrain");
        harness.score();
        assertEquals("+2", harness.balloon());
        assertEquals(2, Preferences.getHighScore());
    }

    @Test
    public void theMultiplierLastsHalfAnHourFromItsSavedDeadLine() {
        harness = new GameHarness();
        assertFalse(DateManager.multiplierActive());
        assertTrue(DateManager.showMultiplier2x());

        Preferences.setMultiplier2xDeadLine(DateManager.newMultiplierDeadLine());
        DateManager.initDateManager();
        assertTrue(DateManager.multiplierActive());
        assertFalse(DateManager.showMultiplier2x());
        // The fresh deadline is less than half an hour away by the time it is read, so 00 hours
        // and 29 minutes remain; seconds come as two digits.
        assertEquals("00", DateManager.getMultiplierRemaingHours());
        assertEquals("29", DateManager.getMultiplierRemaingMinutes());
        assertEquals(2, DateManager.getMultiplierRemaingSeconds().length());

        // This saved deadline is expected to leave the multiplier off and show the offer again.
        Preferences.setMultiplier2xDeadLine("20990001000000");
        DateManager.initDateManager();
        assertFalse(DateManager.multiplierActive());
        assertTrue(DateManager.showMultiplier2x());
    }

    @Test
    public void cagingAMonsterKeepsTheOthersSavedState() {
        harness = new GameHarness("monstersInfo", "|monster2;false|monster3;true");
        MapMonster monster1 = harness.monster("monster1");
        assertTrue(harness.monster("monster3").caged);
        assertFalse(harness.monster("monster2").caged);
        monster1.cage();
        // monster1 is appended after the saved entries, which keep their own states.
        assertEquals("|monster2;false|monster3;true|monster1;true",
                Gdx.app.getPreferences("BiteBitePreferences").getString("monstersInfo"));
        assertTrue(monster1.isJustCaged());
        // isJustCaged is true once after a new cage and false after that; caging an already caged
        // monster does not set it again.
        assertFalse(monster1.isJustCaged());
        monster1.cage();
        assertFalse(monster1.isJustCaged());
    }

    @Test
    public void savedSettingsHoldAndTheBestOnlyRises() {
        harness = new GameHarness("soundOn", false, "highScore", 5);
        // With sound saved off, the river loop never starts.
        verify(harness.game.gameResources.riverSound, never()).loop();
        assertEquals(5, Preferences.getHighScore());
        Preferences.setHighScore(3);
        // setHighScore keeps the larger value: 3 leaves 5 stored, and 6 replaces it.
        assertEquals(5, Gdx.app.getPreferences("BiteBitePreferences").getInteger("highScore"));
        Preferences.setHighScore(6);
        assertEquals(6, Gdx.app.getPreferences("BiteBitePreferences").getInteger("highScore"));

        Preferences.setMusicOn(false);
        verify(harness.game.gameResources.mapMusic).stop();
        // Clearing here makes the final stop check count only the stop caused by switching to
        // gameMusic.
        clearInvocations(harness.game.gameResources.mapMusic);
        Preferences.setMusicOn(true);
        verify(harness.game.gameResources.mapMusic).play();
        // another track stops the one playing
        Preferences.playMusic(harness.game.gameResources.gameMusic);
        verify(harness.game.gameResources.mapMusic).stop();
    }
}
