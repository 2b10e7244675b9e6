/*
 * Shows a "too fast" popup over its parent screen behind a translucent white veil, with a retry
 * button. The caller sets the package fields lifes and training before showing it, and show()
 * picks the title and subtitle text keys from them. Actors are built once in the constructor,
 * added in show and removed in hide. Escape and Back vibrate and return to the parent. Disposing
 * it disposes the parent as well.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.MouthRetryBtn;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

class ToFastScreen implements Screen {

    private Stage stage;
    /**
     * Read only in show, where exactly 3 switches to the game-over texts.
     */
    int lifes;
    private Screen parentScreen;
    /**
     * Checked before lifes in show, so while training the lifes value has no effect on the texts.
     */
    boolean training = false;

    private BiteBite game;

    /**
     * Escape and Back behave like the settings listener except that no click sound is played; all
     * other keys stay unhandled.
     */
    private InputListener inputListener = new InputListener() {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            boolean handled;
            if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
                Preferences.vibrate(50);
                back();
                handled = true;
            } else {
                handled = false;
            }
            return handled;
        }
    };

    // screen actors
    private Rectangle bgWhiteRectangle;
    private Image bgPopToFast;
    private Text titleText;
    private Text subTitleText;
    private Button retryBtn;
    private Image toFastImage;

    ToFastScreen(BiteBite game) {
        this.game = game;

        FitViewport viewport = new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT);
        stage = new Stage(viewport);
        stage.addListener(inputListener);

        // Alpha AA (170 of 255) leaves the parent partly visible through the white veil.
        bgWhiteRectangle = new Rectangle(0, 0, BiteBite.WIDTH, BiteBite.HEIGHT, Color.valueOf("FFFFFFAA"),
                stage.getCamera().combined);

        bgPopToFast = new Image(game.gameResources.bgPopToFast);
        bgPopToFast.setX(BiteBite.WIDTH / 2 - bgPopToFast.getWidth() / 2);
        bgPopToFast.setY(BiteBite.HEIGHT / 2 - bgPopToFast.getHeight() / 2);

        // Anchored at the popup's horizontal centre and 75% of its height; with zero size and
        // Align.center the text is centred on that point.
        titleText = new Text(bgPopToFast.getX() + bgPopToFast.getWidth() * 0.5f,
                bgPopToFast.getY() + bgPopToFast.getHeight() * 0.75f, 0, 0, Strings.getText("tooFast"),
                new Label.LabelStyle(game.gameResources.font_billy_bold_40, Color.valueOf("FFFFFFFF")), Align.center);

        // Starts empty; show fills it in each time.
        subTitleText = new Text(bgPopToFast.getX() + bgPopToFast.getWidth() * 0.5f,
                bgPopToFast.getY() + bgPopToFast.getHeight() * 0.6f, 0, 0, "",
                new Label.LabelStyle(game.gameResources.font_billy_23, Color.valueOf("FFFFFFFF")), Align.center);

        // The first two arguments are fractions of the popup's size and the next two are the
        // popup's position, passed separately to the button.
        retryBtn = new MouthRetryBtn(bgPopToFast.getWidth() * 0.5f, bgPopToFast.getHeight() * 0.3f,
                bgPopToFast.getX(), bgPopToFast.getY(), game.gameResources.gameBtnReplay,
                this, game.gameResources.clickSound);
        toFastImage = new Image(game.gameResources.popToFastImage);
        toFastImage.setX(bgPopToFast.getX() + bgPopToFast.getWidth() * 0.6f);
        // The negative factor places the image 25% of the popup height below the popup's bottom
        // edge, so it overhangs the popup.
        toFastImage.setY(bgPopToFast.getY() + bgPopToFast.getHeight() * -0.25f);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);

        stage.addActor(bgWhiteRectangle);
        stage.addActor(bgPopToFast);
        stage.addActor(titleText);
        stage.addActor(subTitleText);
        stage.addActor(retryBtn);
        stage.addActor(toFastImage);

        // play sound and set up texts
        Preferences.playSound(game.gameResources.toFastSound, false);

        // The values are keys for Strings.getText.
        String titleTextId = "tooFast";
        // Example traces: training true gives "tooFast"/"keepTraining"; training false with lifes
        // 3 gives "gameOver"/"tooFastLower"; training false with lifes 2 gives
        // "tooFast"/"keepPlaying".
        String subTitleId;
        if (training) {
            subTitleId = "keepTraining";
        } else if (lifes == 3) {
            titleTextId = "gameOver";
            subTitleId = "tooFastLower";
        } else {
            subTitleId = "keepPlaying";
        }
        titleText.setText(Strings.getText(titleTextId));
        subTitleText.setText(Strings.getText(subTitleId));
    }

    @Override
    public void hide() {
        // Removes the actors in reverse of the order show added them, leaving the stage empty for
        // the next show.
        toFastImage.remove();
        retryBtn.remove();
        subTitleText.remove();
        titleText.remove();
        bgPopToFast.remove();
        bgWhiteRectangle.remove();
    }

    @Override
    public void mute() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The parent is drawn first so the translucent veil and popup land on top of it.
        parentScreen.render(delta);
        stage.act(delta);
        stage.draw();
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
        // The null check makes repeat calls do nothing; the parent is disposed here too, so it
        // must not be disposed separately.
        if (stage != null) {
            stage.dispose();
            stage = null;

            if (parentScreen != null) {
                parentScreen.dispose();
            }
        }
    }

    @Override
    public boolean isChild() {
        return true;
    }

    @Override
    public void setParent(Screen screen) {
        // Any Screen is accepted here; no cast is applied.
        parentScreen = screen;
    }

    @Override
    public void back() {
        game.setScreen(parentScreen);
    }
}
