/*
 * Shows a single splash image while the shared asset manager loads, then hands over to the map
 * screen. The constructor loads the splash texture synchronously so it can be drawn right away.
 * show() reads the texts, creates the game's GameResources and initialises preferences, dates and
 * achievements. render() polls the asset manager each frame and switches once it reports loading
 * complete.
 */
package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.AchievementManager;
import com.seltevik.bitebite.utils.DateManager;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

class SplashScreen implements Screen {

    // screen stage
    private Stage stage;

    // The game.
    private BiteBite game;

    // SPLASH
    private final String SPLASH_FILE = "img/splash.png";

    private Image splashImage;

    SplashScreen (BiteBite game) {
        this.game = game;

        // create a stage
        FitViewport viewport = new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT);
        stage = new Stage(viewport);

        // load splash image
        this.game.assetManager.load(SPLASH_FILE, Texture.class);
        // Blocks until this one texture is loaded, because get on the next line throws if the
        // asset is not ready yet.
        this.game.assetManager.finishLoadingAsset(SPLASH_FILE);
        splashImage = new Image(game.assetManager.get(SPLASH_FILE, Texture.class));
        splashImage.setX(0);
        splashImage.setY(0);
    }

    @Override
    public void show() {
        stage.addActor(splashImage);

        Strings.readTexts();
        game.gameResources = new GameResources(game);

        Preferences.readPreferences();
        DateManager.initDateManager();
        AchievementManager.init();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();

        // if we finished loading all the resources, go to the map screen
        if (this.game.assetManager.update()) {
            this.game.screenManager.setMapScreen();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void mute() {

    }

    @Override
    public void resize(int width, int height) {
        if (stage != null) {
            stage.getViewport().update(width, height, true);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // dispose what won't be reused
        splashImage = null;

        // The image reference is dropped before the texture is unloaded, so nothing is left to
        // draw a freed texture.
        game.assetManager.unload(SPLASH_FILE);

        // dispose self
        stage.dispose();
    }

    @Override
    public boolean isChild() {
        return false;
    }

    @Override
    public void setParent(Screen screen) {

    }

    @Override
    public void back() {

    }
}
