/*
 * Checks startup and shared pieces: the loaded resources, the six map monsters, an overlay screen
 * drawn over the map, and frame timing in Animation. The @Before method builds a fresh default
 * harness for each test.
 */
package com.seltevik.bitebite.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.seltevik.bitebite.actor.Animation;
import com.seltevik.bitebite.actor.MapMonster;
import com.seltevik.bitebite.button.MapHowToPlayBtn;
import com.seltevik.bitebite.utils.GameResources;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class StartTest {

    private GameHarness harness;

    @Before
    public void start() {
        harness = new GameHarness();
    }

    @Test
    public void theSplashLoadsEveryResourceThenShowsTheMap() throws Exception {
        assertTrue(harness.game.getScreen() instanceof MapScreen);
        assertTrue(harness.game.assetManager.isFinished());
        // Reflection walks every public field, so a new resource is checked without editing the
        // test; array fields must also be non-empty.
        for (Field field : GameResources.class.getFields()) {
            Object value = field.get(harness.game.gameResources);
            assertNotNull(field.getName(), value);
            if (value instanceof Array) assertTrue(field.getName(), ((Array<?>) value).size > 0);
        }
        int monsters = 0;
        for (Actor actor : harness.actors()) if (actor instanceof MapMonster) monsters++;
        // Six MapMonster actors, matching the training monster and monster1 to monster5.
        assertEquals(6, monsters);
    }

    @Test
    public void anOverlayKeepsTheMapDrawnAndItsMusicWhileTheRiverStops() {
        GameResources resources = harness.game.gameResources;
        Screen map = harness.game.getScreen();
        verify(resources.mapMusic, atLeastOnce()).play();
        // Clearing after the map's start leaves only the calls the overlay makes.
        clearInvocations(resources.mapMusic, resources.riverSound);

        harness.tap(harness.find(MapHowToPlayBtn.class));
        HowToPlayScreen howToPlay = harness.waitFor(HowToPlayScreen.class);
        // The overlay keeps the map as parentScreen. Escape brings back that same object and
        // restarts the river loop, while the map music is never stopped.
        assertSame(map, GameHarness.get(howToPlay, "parentScreen"));
        verify(resources.riverSound).stop();
        verify(resources.mapMusic, never()).stop();

        harness.key(Input.Keys.ESCAPE);
        assertSame(map, harness.game.getScreen());
        assertNotNull(harness.find(MapMonster.class));
        verify(resources.riverSound).loop();
    }

    @Test
    public void animationFramesAdvanceAndAOnceOnlyAnimationFinishes() {
        // Frames of 1/8 s over 0.5 s give four frames. At 0.1 s it is still frame 0 and at 0.2 s
        // frame 1. When looping, 0.5 s wraps back to frame 0; without looping, any time past the
        // end holds the last frame, the one at 0.375 s.
        Animation river = new Animation(1f / 8f, harness.game.gameResources.mapRiver);
        assertSame(river.getKeyFrame(0, true), river.getKeyFrame(0.1f, true));
        assertNotSame(river.getKeyFrame(0, true), river.getKeyFrame(0.2f, true));
        assertEquals(1, river.getKeyFrameIndex(0.2f));
        assertEquals(0.5f, river.getAnimationDuration(), 0.001f);
        assertSame(river.getKeyFrame(0, true), river.getKeyFrame(0.5f, true));
        assertFalse(river.isAnimationFinished(0.4f));
        assertTrue(river.isAnimationFinished(0.6f));
        assertSame(river.getKeyFrame(0.375f, false), river.getKeyFrame(5f, false));
    }
}
