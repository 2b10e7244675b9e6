/*
 * Plays rounds through GameHarness to check unlocking, scoring, hearts, the too-fast popup and
 * game over. Results are read from the screen, through balloon text, labels and heart images, and
 * from the stored best score.
 */
package com.seltevik.bitebite.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.seltevik.bitebite.actor.MapBallon;
import com.seltevik.bitebite.actor.MonsterMouth;
import com.seltevik.bitebite.button.MouthRetryBtn;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PlayTest {

    private GameHarness harness;


    private List<String> balloonTexts() {
        List<String> texts = new ArrayList<String>();
        for (Actor actor : harness.actors()) {
            // Each MapBallon keeps its text in a private field, read through GameHarness.get, in
            // the order the harness lists actors.
            if (actor instanceof MapBallon) texts.add(((Text) GameHarness.get(actor, "text")).getText().toString());
        }
        return texts;
    }

    private long heartsShown() {
        // Only hearts with an x scale above zero are counted, so a heart shrunk to zero is taken
        // as lost.
        return harness.images(harness.game.gameResources.gameHeart).stream().filter(heart -> heart.getScaleX() > 0).count();
    }

    @Test
    public void aMonsterUnlocksWhenTheOneBeforeIsCagedAndTappingStartsPlay() {
        harness = new GameHarness("monstersInfo", "|monster1;true");
        // With monster1 saved as caged, the balloons show Train and the bite goals 10 and 20, and
        // the three locked monsters show ?.
        assertEquals("[Train, 10, 20, ?, ?, ?]", balloonTexts().toString());
        harness.tap(harness.monster("monster3"));
        // monster3 is still locked, so tapping it leaves the map showing.
        assertTrue(harness.game.getScreen() instanceof MapScreen);

        harness.tap(harness.monster("monster2"));
        harness.waitFor(MouthScreen.class);
        // A goal monster's mouth screen shows its bite count, while training shows a score label.
        assertTrue(harness.shows("20"));
        harness.key(Input.Keys.ESCAPE);
        harness.tap(harness.label("Yes"));
        harness.waitFor(MapScreen.class);

        harness.tap(harness.monster("monsterTrain"));
        harness.waitFor(MouthScreen.class);
        assertTrue(harness.shows("Score"));
    }

    @Test
    public void pullingOutDuringTheBiteScoresAndANewBestIsSavedAndSubmittedOnALoss() {
        harness = new GameHarness();
        harness.tap(harness.monster("monsterTrain"));
        harness.waitFor(MouthScreen.class);
        harness.score();
        assertEquals("+1", harness.balloon());
        assertEquals(1, Preferences.getHighScore());
        assertEquals(1, Gdx.app.getPreferences("BiteBitePreferences").getInteger("highScore"));
        // One scored pull-out shows +1 and saves a best of 1; the value 1 then appears in two Text
        // actors.
        assertEquals(2, harness.actors().stream().filter(a -> a instanceof Text && ((Text) a).getText().toString().equals("1")).count());

        harness.tooFast();
        // The best is submitted to the platform at the loss that ends the round.
        assertTrue(harness.nativeApp.calls.contains("submitScore 1"));
    }

    @Test
    public void aGoalMonsterCountsBitesDownAndALossCostsAHeart() {
        harness = new GameHarness();
        harness.tap(harness.monster("monster1"));
        harness.waitFor(MouthScreen.class);
        harness.step(1);
        // After a one-second step, a goal round shows three hearts.
        assertEquals(3, heartsShown());
        assertTrue(harness.shows("10"));
        harness.score();
        assertTrue(harness.shows("9"));
        // On a goal monster the balloon shows -1, the bite taken off the count of 10.
        assertEquals("-1", harness.balloon());

        harness.tooFast();
        harness.tap(harness.find(MouthRetryBtn.class));
        harness.step(1);
        // The too-fast loss costs a heart, 3 to 2, but after retry the count stays at 9.
        assertEquals(2, heartsShown());
        assertTrue(harness.shows("9"));
    }

    @Test
    public void tooFastShowsItsPopupAndThreeInARowTurnTheTutorialOn() {
        harness = new GameHarness();
        harness.tap(harness.monster("monsterTrain"));
        for (int i = 0; i < 3; i++) {
            harness.waitFor(MouthScreen.class);
            harness.tooFast();
            harness.waitFor(ToFastScreen.class);
            assertTrue(harness.shows("Too fast!"));
            harness.tap(harness.find(MouthRetryBtn.class));
            if (!(harness.game.getScreen() instanceof MouthScreen)) harness.key(Input.Keys.ESCAPE); // the ad
        }
        harness.waitFor(MouthScreen.class);
        MonsterMouth mouth = harness.find(MonsterMouth.class);
        harness.press(mouth);
        // After three losses in a row, a press held for five seconds no longer ends the round and
        // the release scores; showTutorial is then expected to be false.
        harness.step(5);
        assertTrue(harness.game.getScreen() instanceof MouthScreen);
        harness.release(mouth);
        harness.step(1 / 60f);
        assertEquals("+1", harness.balloon());
        assertFalse(Preferences.showTutorial());
    }

    @Test
    public void beingBittenShowsGameOverAndRetryRestartsTheRound() {
        harness = new GameHarness();
        harness.tap(harness.monster("monsterTrain"));
        harness.waitFor(MouthScreen.class);
        harness.press(harness.find(MonsterMouth.class));
        // A press held for four seconds, with no earlier losses, ends in game over.
        harness.step(4);
        harness.waitFor(GameOverScreen.class);
        assertTrue(harness.shows("Game over"));
        assertTrue(harness.shows("Keep training"));

        // Escape from game over starts a new round that still scores +1.
        harness.key(Input.Keys.ESCAPE);
        harness.waitFor(MouthScreen.class);
        harness.score();
        assertEquals("+1", harness.balloon());
    }
}
