/*
 * Runs BiteBite frame by frame without a window for screen tests. One static headless application,
 * GL mock, audio mock and input capture are made on first use and shared by every harness. Each
 * constructor resets the preferences file and the game's statics, then renders until the splash
 * screen is gone. Tests then act through tap, press, release and key, which inject events straight
 * into the captured stage. They advance time with step and pause, and read the stage through
 * actors, find, images, label and monster. Frame length is a static that the graphics mock reads,
 * so step can change it for its loop.
 */
package com.seltevik.bitebite.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.GreatBallon;
import com.seltevik.bitebite.actor.MapMonster;
import com.seltevik.bitebite.actor.MonsterMouth;
import com.seltevik.bitebite.utils.AchievementManager;
import com.seltevik.bitebite.utils.Preferences;

import org.mockito.invocation.Invocation;
import org.mockito.stubbing.Answer;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs BiteBite through its own code on libGDX's headless backend: a GL20 mock whose shaders
 * compile, mocked audio, and a player's touches and keys sent to the stage that has the input.
 */
public class GameHarness {

    /**
     * Made once and never replaced, so every test in the JVM shares its backend and statics.
     */
    private static HeadlessApplication app;
    /**
     * Set by the overridden exit(), so a test can see that the game asked to quit without the JVM
     * stopping.
     */
    public static boolean exited;
    /**
     * The last processor passed to Gdx.input. The harness sends all touches and keys here.
     */
    private static InputProcessor processor;
    /**
     * Returned by the graphics mock on every getDeltaTime() call. step() changes it for its loop
     * and restores 1/60 afterwards.
     */
    private static float delta = 1 / 60f;

    public final RecordingNativeApp nativeApp = new RecordingNativeApp();
    public final BiteBite game;

    /**
     * Starts a new game on a fresh preferences file, the tutorial done, that holds the given keys
     * and values, and renders frames until the splash has handed over.
     */
    public GameHarness(Object... preferences) {
        // Only the first harness builds the backend. Later ones reuse it and its captured input.
        if (app == null) start();
        com.badlogic.gdx.Preferences file = Gdx.app.getPreferences("BiteBitePreferences");
        file.clear();
        file.putBoolean("showTutorial", false);
        // Arguments come in key, value pairs, e.g. ("best", 5) stores 5 under "best". An odd count
        // fails on the last index.
        for (int i = 0; i < preferences.length; i += 2) {
            file.put(Collections.singletonMap((String) preferences[i], preferences[i + 1]));
        }
        file.flush();
        // Nulls the cached preferences and achievement list, and zeroes the counters, so the new
        // game reloads from the file just written.
        setStatic(Preferences.class, "preferences", null);
        setStatic(AchievementManager.class, "achievements", null);
        setStatic(AchievementManager.class, "score", 0);
        setStatic(AchievementManager.class, "tooSoon", 0);
        setStatic(AchievementManager.class, "bitten", 0);
        BiteBite.showDialog = false;
        // A fixed seed makes the game's random choices the same on every run.
        MathUtils.random.setSeed(7);
        game = new BiteBite(nativeApp);
        game.create();
        // Gives the loading thread up to 30 s of real time, stepping in 10 ms frames until the
        // splash hands over. It does not fail if the splash is still showing.
        long end = System.currentTimeMillis() + 30000;
        while (game.getScreen() instanceof SplashScreen && System.currentTimeMillis() < end) pause(0.01f);
    }

    private static void start() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate stops the backend's own loop from rendering, so frames come only from
        // step().
        config.updatesPerSecond = -1;
        // The listener is empty because the harness calls the game's create() and render() itself.
        app = new HeadlessApplication(new ApplicationAdapter() {
        }, config) {
            @Override
            public void exit() {
                exited = true;
            }
        };

        GL20 gl = mock(GL20.class);
        // Non-zero handles, since a zero handle from these calls counts as a failure when shaders
        // are built.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Every shader compiles and every program links.
        Answer<Void> compiled = invocation -> {
            // Argument 1 is the queried parameter. Only compile and link status get a 1 written
            // into the buffer at index 0; other queries leave the buffer as it was.
            int status = invocation.getArgument(1);
            if (status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS) {
                ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
            return null;
        };
        doAnswer(compiled).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(compiled).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(360);
        when(graphics.getHeight()).thenReturn(640);
        when(graphics.getBackBufferWidth()).thenReturn(360);
        when(graphics.getBackBufferHeight()).thenReturn(640);
        // Answered on each call, so a change to the static delta shows on the next frame.
        when(graphics.getDeltaTime()).thenAnswer(invocation -> delta);
        when(graphics.getGL20()).thenReturn(gl);
        Gdx.graphics = graphics;

        Audio audio = mock(Audio.class);
        // A new Sound mock per load, so heard() can tell the bite sounds apart.
        when(audio.newSound(any())).thenAnswer(invocation -> mock(Sound.class));
        when(audio.newMusic(any())).thenAnswer(invocation -> mock(Music.class));
        Gdx.audio = audio;

        // Keeps the processor the game installs, since MockInput on its own does not.
        Gdx.input = new MockInput() {
            @Override
            public void setInputProcessor(InputProcessor inputProcessor) {
                processor = inputProcessor;
            }

            @Override
            public InputProcessor getInputProcessor() {
                return processor;
            }
        };
    }

    /**
     * Sets a private static. A missing field fails the test instead of being skipped.
     */
    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A private field of the object or of a class it extends.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        // Walks from the object's class up to Object, so a field declared in a superclass is
        // found. The first class that declares the name wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the class it extends
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Renders frames of the given length for the given time, running what timers posted.
     */
    public void step(float seconds, float frame) {
        delta = frame;
        // The frame count is seconds / frame rounded up. For example step(0.5f) gives about 30
        // frames of 1/60 s, though float sums can add one more.
        for (float t = 0; t < seconds; t += frame) {
            // Runnables posted to the application run before each render, as they would on a
            // device.
            app.executeRunnables();
            game.render();
        }
        delta = 1 / 60f;
    }

    public void step(float seconds) {
        step(seconds, 1 / 60f);
    }

    /**
     * A frame after that time has passed, for the loading thread and the timers.
     */
    public void pause(float seconds) {
        try {
            // Real time has to pass for the loading thread and for timers that go by the clock,
            // not by frame delta.
            Thread.sleep((long) (seconds * 1000));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // For example pause(0.01f) sleeps 10 ms and then renders exactly one frame of 0.01 s.
        step(seconds, seconds);
    }

    /**
     * Renders frames until the screen is of the given class, or fails after two seconds.
     */
    public <T extends Screen> T waitFor(Class<T> type) {
        // At most 200 pauses of 10 ms, about two seconds of real time plus render time.
        for (int i = 0; i < 200 && !type.isInstance(game.getScreen()); i++) pause(0.01f);
        if (!type.isInstance(game.getScreen())) throw new AssertionError("screen " + game.getScreen() + ", not " + type);
        return type.cast(game.getScreen());
    }

    public Stage stage() {
        // Fails with a cast error when the current input processor is not a Stage.
        return (Stage) processor;
    }

    public List<Actor> actors() {
        List<Actor> actors = new ArrayList<Actor>();
        // Depth first, each parent before its children, so find() returns the first match in that
        // order.
        collect(stage().getRoot(), actors);
        return actors;
    }

    private void collect(Group group, List<Actor> actors) {
        for (Actor actor : group.getChildren()) {
            actors.add(actor);
            if (actor instanceof Group) collect((Group) actor, actors);
        }
    }

    public <T extends Actor> T find(Class<T> type) {
        for (Actor actor : actors()) if (type.isInstance(actor)) return type.cast(actor);
        throw new AssertionError("no " + type.getSimpleName() + " on " + game.getScreen());
    }

    /**
     * The images on the stage that show the region.
     */
    public List<Image> images(TextureRegion region) {
        List<Image> images = new ArrayList<Image>();
        for (Actor actor : actors()) {
            // Matches by reference to the same region object, not by equal pixels.
            if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) {
                images.add((Image) actor);
            }
        }
        return images;
    }

    public Label label(String text) {
        for (Actor actor : actors()) {
            // Only an exact match of the whole text counts.
            if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return (Label) actor;
        }
        throw new AssertionError("no \"" + text + "\" on " + game.getScreen());
    }

    public boolean shows(String text) {
        try {
            label(text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private Vector2 centre(Actor actor) {
        // The actor's centre in stage coordinates, then converted to screen coordinates with y
        // downward, which is what touchDown and touchUp expect.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return stage().stageToScreenCoordinates(point);
    }

    public void press(Actor actor) {
        Vector2 point = centre(actor);
        // Pointer 0 and button 0, as a single finger.
        stage().touchDown((int) point.x, (int) point.y, 0, 0);
    }

    public void release(Actor actor) {
        Vector2 point = centre(actor);
        stage().touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /**
     * A tap, then a frame.
     */
    public void tap(Actor actor) {
        press(actor);
        release(actor);
        // The frame lets actions and screen changes from the tap take effect.
        step(1 / 60f);
    }

    /**
     * A tap at a point of the 360 x 640 stage, y from the bottom.
     */
    public void tapAt(float x, float y) {
        Stage stage = stage();
        // Stage.touchDown takes screen y from the top. For example y = 100 from the bottom becomes
        // 540.
        stage.touchDown((int) x, (int) (640 - y), 0, 0);
        stage.touchUp((int) x, (int) (640 - y), 0, 0);
        step(1 / 60f);
    }

    public MapMonster monster(String name) {
        for (Actor actor : actors()) {
            if (actor instanceof MapMonster && ((MapMonster) actor).monsterName.equals(name)) return (MapMonster) actor;
        }
        throw new AssertionError("no " + name + " on " + game.getScreen());
    }

    /**
     * True once play was called on the mock since its invocations were last cleared.
     */
    public static boolean heard(Sound sound) {
        for (Invocation invocation : mockingDetails(sound).getInvocations()) {
            if (invocation.getMethod().getName().equals("play")) return true;
        }
        return false;
    }

    /**
     * Puts a finger in the mouth and keeps it there until the bite is heard.
     */
    public MonsterMouth holdUntilTheBite() {
        MonsterMouth mouth = find(MonsterMouth.class);
        // Earlier plays are cleared, so only a bite after this press counts.
        clearInvocations(game.gameResources.bite1Sound, game.gameResources.bite2Sound);
        press(mouth);
        // Up to 200 frames, about 3.3 s, with the finger still down. If neither bite sound is
        // heard it simply returns and does not fail.
        for (int i = 0; i < 200 && !heard(game.gameResources.bite1Sound) && !heard(game.gameResources.bite2Sound); i++) {
            step(1 / 60f);
        }
        return mouth;
    }

    /**
     * A finger pulled out as soon as the bite starts scores 1.
     */
    public void score() {
        // Released on the frame the bite was heard, then one frame to score.
        release(holdUntilTheBite());
        step(1 / 60f);
    }

    /**
     * The number on the balloon that a scoring pull-out shows.
     */
    public String balloon() {
        // Reads the balloon's private label through get().
        return ((Label) get(find(GreatBallon.class), "numberText")).getText().toString();
    }

    /**
     * A finger in and out before the bite: too fast.
     */
    public void tooFast() {
        // Press and release in the same frame, before any bite can start.
        tap(find(MonsterMouth.class));
    }

    public void key(int keycode) {
        Stage stage = stage();
        // Down and up come before the frame, so the screen reacts on that frame as it does to a
        // tap.
        stage.keyDown(keycode);
        stage.keyUp(keycode);
        step(1 / 60f);
    }
}
