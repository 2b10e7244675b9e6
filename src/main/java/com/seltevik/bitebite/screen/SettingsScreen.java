/*
 * Shows the settings menu as an overlay drawn on top of a parent map screen, which it keeps
 * rendering underneath every frame. The constructor builds every actor once and preloads the
 * how-to-play, logout and message screens with this screen as their owner. show() attaches the
 * actors to the stage and hide() detaches them, so the same instances are reused on every visit.
 * setParent must run before render or back, since both use parentScreen. Disposing this screen
 * also disposes the preloaded screens and the parent.
 */
package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.CloseScreenBtn;
import com.seltevik.bitebite.button.MenuAchievementsBtn;
import com.seltevik.bitebite.button.MenuGoogleBtn;
import com.seltevik.bitebite.button.MenuHowToPlayBtn;
import com.seltevik.bitebite.button.MenuLeaderboardBtn;
import com.seltevik.bitebite.button.MenuMusicBtn;
import com.seltevik.bitebite.button.MenuReleaseMonsterBtn;
import com.seltevik.bitebite.button.MenuShareBtn;
import com.seltevik.bitebite.button.MenuSoundBtn;
import com.seltevik.bitebite.button.MenuVibrationBtn;
import com.seltevik.bitebite.button.OnOffButton;
import com.seltevik.bitebite.interfaces.IGoogleLogOut;
import com.seltevik.bitebite.interfaces.IHowToPlayParent;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

/**
 * Besides Screen it implements two interfaces whose methods here open the preloaded how-to-play
 * and logout screens, so buttons handed `this` can reach them.
 */
public class SettingsScreen implements Screen, IGoogleLogOut, IHowToPlayParent {

    private Stage stage;
    /**
     * Set through setParent, drawn beneath this screen in render, the target of back, and disposed
     * together with this screen.
     */
    private Screen parentScreen;

    private BiteBite game;

    /**
     * Attached to the stage rather than to an actor, so it sees key events whenever the stage is
     * the input processor. Only Escape and Back are consumed (vibrate, click, back); other keys
     * return false and stay unhandled.
     */
    private InputListener inputListener = new InputListener() {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            boolean handled;
            if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
                Preferences.vibrate(50);
                Preferences.playSound(game.gameResources.clickSound, false);
                back();
                handled = true;
            } else {
                handled = false;
            }
            return handled;
        }
    };

    // menu candy
    private Rectangle bgWhiteRectangle;
    private Button menuCloseBtn;
    private Image menuLogo;
    private Button menuHowToPlayBtn;
    private Button menuLeaderboardBtn;
    private Button menuAchievementsBtn;
    private Button menuShareBtn;
    private Button menuReleaseMonsterBtn;
    private OnOffButton menuSoundBtn;
    private OnOffButton menuMusicBtn;
    private OnOffButton menuVibrateBtn;
    private Button menuGoogleBtn;
    private Image menuFooter;

    public SettingsScreen(BiteBite game) {
        this.game = game;

        // The layout uses a virtual BiteBite.WIDTH x BiteBite.HEIGHT space scaled to fit the
        // window, so every position below is a fraction of those two sizes.
        FitViewport viewport = new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT);

        stage = new Stage(viewport);
        stage.addListener(inputListener);

        // The alpha is FF, so this full-screen rectangle hides the parent drawn underneath it; it
        // is added first in show, so it sits behind every other actor.
        bgWhiteRectangle = new Rectangle(0, 0, BiteBite.WIDTH, BiteBite.HEIGHT, Color.valueOf("FFFFFFFF"),
                                         stage.getCamera().combined);

        menuCloseBtn =
                new CloseScreenBtn(BiteBite.WIDTH * 0.0375f, BiteBite.HEIGHT * 0.945f, game.gameResources.menuClose,
                                   this, game.gameResources.clickSound);

        menuLogo = new Image(game.gameResources.menuLogo);
        // Centres the logo horizontally: x = WIDTH/2 - logoWidth/2.
        menuLogo.setX(BiteBite.WIDTH / 2 - menuLogo.getWidth() / 2);
        menuLogo.setY(BiteBite.HEIGHT * 0.86f);

        menuHowToPlayBtn =
                new MenuHowToPlayBtn(BiteBite.WIDTH * 0.225f, BiteBite.HEIGHT * 0.775f,
                                     game.gameResources.menuIconHow, game.gameResources.font_billy_23, this,
                                     game.gameResources.clickSound);
        // These four constructors take no coordinates, so their placement is decided inside the
        // button classes.
        menuLeaderboardBtn = new MenuLeaderboardBtn(game.gameResources.menuIconLeader,
                                                    game.gameResources.font_billy_23, game,
                                                    game.gameResources.clickSound);
        menuAchievementsBtn =
                new MenuAchievementsBtn(game.gameResources.menuIconAchievements,
                                        game.gameResources.font_billy_23, game, game.gameResources.clickSound);
        menuShareBtn = new MenuShareBtn(game.gameResources.menuIconShare, game.gameResources.font_billy_23, game,
                                        game.gameResources.clickSound);
        menuReleaseMonsterBtn =
                new MenuReleaseMonsterBtn(game.gameResources.menuIconCage, game.gameResources.font_billy_23, game,
                                          game.gameResources.clickSound, this);

        // The three toggles share one row at 38.5% of the height, centred on columns at 22.5%, 50%
        // and 77.5% of the width. Each offset subtracts half of its "on" region so that image's
        // centre lands on the column.
        menuSoundBtn = new MenuSoundBtn(BiteBite.WIDTH * 0.225f - game.gameResources.menuBtnSoundOn.getRegionWidth()/2,
                                        BiteBite.HEIGHT * 0.385f - game.gameResources.menuBtnSoundOn.getRegionHeight()/2,
                                        0, 0, game.gameResources.menuBtnSoundOn,
                                        game.gameResources.menuBtnSound, game.gameResources.clickSound);
        menuMusicBtn = new MenuMusicBtn(BiteBite.WIDTH * 0.5f - game.gameResources.menuBtnMusicOn.getRegionWidth()/2,
                                        BiteBite.HEIGHT * 0.385f - game.gameResources.menuBtnMusicOn.getRegionHeight()/2,
                                        0, 0, game.gameResources.menuBtnMusicOn, game.gameResources.menuBtnMusic,
                                        game.gameResources.clickSound);
        menuVibrateBtn =
                new MenuVibrationBtn(BiteBite.WIDTH * 0.775f - game.gameResources.menuBtnVibrationOn.getRegionWidth()/2,
                                     BiteBite.HEIGHT * 0.385f - game.gameResources.menuBtnVibrationOn.getRegionHeight()/2,
                                     0, 0, game.gameResources.menuBtnVibrationOn,
                                     game.gameResources.menuBtnVibration, game.gameResources.clickSound);
        // Only the x is centred; the y of 20% of the height is not offset by half the region, so
        // it gives the button's lower edge.
        menuGoogleBtn = new MenuGoogleBtn(BiteBite.WIDTH * 0.5f - game.gameResources.menuBtnGoogleIn.getRegionWidth()/2,
                                          BiteBite.HEIGHT * 0.2f, 0, 0, game.gameResources.menuBtnGoogleIn,
                                          game.gameResources.menuBtnGoogleOut, this, game.gameResources.clickSound);

        menuFooter = new Image(game.gameResources.menuFooter);
        menuFooter.setX(BiteBite.WIDTH / 2 - menuFooter.getWidth() / 2);
        menuFooter.setY(0);

        // Loaded once per SettingsScreen with this as owner; they are released again in dispose.
        game.screenManager.loadHowToPlayScreen(this);
        game.screenManager.loadLogoutScreen(this);
        game.screenManager.loadMessageScreen(this);
    }

    @Override
    public void show() {
        // Reclaims input every time the screen is shown, because other screens set their own stage
        // as the input processor.
        Gdx.input.setInputProcessor(stage);

        // Actors are drawn in the order added, so the background goes first and the footer is
        // drawn last, on top.
        stage.addActor(bgWhiteRectangle);

        stage.addActor(menuCloseBtn);

        stage.addActor(menuHowToPlayBtn);
        stage.addActor(menuLeaderboardBtn);
        stage.addActor(menuAchievementsBtn);
        stage.addActor(menuShareBtn);
        stage.addActor(menuReleaseMonsterBtn);
        stage.addActor(menuLogo);

        // The pause screen changes the same settings while this screen is kept.
        menuSoundBtn.update();
        menuMusicBtn.update();
        menuVibrateBtn.update();
        stage.addActor(menuSoundBtn);
        stage.addActor(menuMusicBtn);
        stage.addActor(menuVibrateBtn);
        stage.addActor(menuGoogleBtn);

        stage.addActor(menuFooter);
    }

    @Override
    public void hide() {
        // Removes every actor that show added, so the next show can add them again without
        // duplicates while the stage itself is kept.
        menuFooter.remove();

        menuGoogleBtn.remove();
        menuVibrateBtn.remove();
        menuMusicBtn.remove();
        menuSoundBtn.remove();

        menuLogo.remove();
        menuReleaseMonsterBtn.remove();
        menuShareBtn.remove();
        menuAchievementsBtn.remove();
        menuLeaderboardBtn.remove();
        menuHowToPlayBtn.remove();

        menuCloseBtn.remove();

        bgWhiteRectangle.remove();
    }

    @Override
    public void mute() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // The parent is drawn before this stage, so the menu is layered over it.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        parentScreen.render(delta);
        stage.act(delta);
        stage.draw();

        if (BiteBite.showDialog) {
            // The static flag is cleared before opening the message screen, so each time it is set
            // the login error is raised only once.
            BiteBite.showDialog = false;
            game.screenManager.setMessageScreen(Strings.getText("googleLoginError"), this);
        }
    }

    @Override
    public void resize(int width, int height) {
        // stage is null after dispose, so a late resize does nothing.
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
        // The null check makes dispose run only once; a second call finds stage null and returns.
        // It also disposes the parent, so whoever disposes this screen should not dispose the map
        // screen separately.
        if (stage != null) {
            stage.dispose();
            stage = null;
            game.screenManager.disposeHowToPlayScreen();
            game.screenManager.disposeLogoutScreen();
            game.screenManager.disposeMessageScreen();

            if (parentScreen != null) {
                parentScreen.dispose();
            }
        }
    }

    @Override
    public boolean isChild() {
        // Returns true because this screen always overlays a parent.
        return true;
    }

    @Override
    public void back() {
        // Only switches screens; nothing is disposed, so this screen can be shown again with its
        // existing actors.
        game.setScreen(parentScreen);
    }

    @Override
    public void setParent(Screen screen) {
        // The cast throws ClassCastException for any screen that is not a MapScreen, even though
        // the field is typed Screen; releaseAllMonsters relies on it.
        parentScreen = (MapScreen) screen;
    }

    @Override
    public void showHowToPlayScreen() {
        game.screenManager.setHowToPlayScreen(this, false);
    }

    @Override
    public void showLogoutScreen() {
        game.screenManager.setLogoutScreen(this);
    }

    /**
     * Does not release anything itself; it only sets the flag on the parent map screen, so
     * setParent must have been called first.
     */
    public void releaseAllMonsters() {
        ((MapScreen)parentScreen).releaseAllMonsters = true;
    }
}
