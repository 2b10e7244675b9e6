/*
 * Abstract modal popup drawn over a parent screen: a translucent white full-screen layer, a
 * centred panel, a title and an Ok button whose touch calls the subclass's okAction. setParent
 * must be called before the first render, because render draws the parent first and then this
 * stage on top. A tap or drag outside the panel, or ESCAPE or BACK, returns to the parent through
 * game.setScreen. show attaches the actors and fades the panel in; hide detaches them so the next
 * show can add them again.
 */
package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.TextButton;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public abstract class OkScreen implements Screen {
    protected BiteBite game;
    private Stage stage;
    private Rectangle bgWhiteRectangle;
    private Image bgBlue;
    /**
     * Panel bounds are cached from bgBlue for the outside-touch test.
     */
    private float xPos;
    private float yPos;
    private float width;
    private float height;
    private Text titleText;

    private Screen parentScreen;
    private Button okTextButton;

    public OkScreen(BiteBite game) {
        this.game = game;

        stage = new Stage(new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT));
        stage.addListener(inputListener);

        // A full-screen white rectangle whose colour value FFFFFFAA carries partial alpha, so the
        // parent screen shows through.
        bgWhiteRectangle = new Rectangle(0, 0, BiteBite.WIDTH, BiteBite.HEIGHT, Color.valueOf("FFFFFFAA"), stage.getCamera().combined);
        bgBlue = new Image(game.gameResources.bgPopQuit);
        bgBlue.setX(BiteBite.WIDTH / 2 - bgBlue.getWidth() / 2);
        bgBlue.setY(BiteBite.HEIGHT / 2 - bgBlue.getHeight() / 2);
        xPos = bgBlue.getX();
        yPos = bgBlue.getY();
        width = bgBlue.getWidth();
        height = bgBlue.getHeight();
        // The title spans the middle 80% of the panel's width and the band from 30% to 90% of its
        // height.
        titleText = new Text(bgBlue.getX() + bgBlue.getWidth() * 0.1f, bgBlue.getY() + bgBlue.getHeight() * 0.3f, bgBlue.getWidth() * 0.8f, bgBlue.getHeight() * 0.6f, "", new Label.LabelStyle(game.gameResources.font_billy_33, Color.valueOf("FFFFFFFF")), Align.center);

        // The button is sized and placed from the panel's dimensions and corner, and its touch is
        // forwarded to the subclass's okAction.
        okTextButton = new TextButton(0.5f * bgBlue.getWidth(), 0.15f * bgBlue.getHeight(), bgBlue.getX(), bgBlue.getY(), Strings.getText("Ok"), game.gameResources.font_billy_bold_50, Color.valueOf("000000FF"), game.gameResources.clickSound) {
            @Override
            protected void touchUp() {
                okAction();
            }
        };
    }

    protected abstract void okAction();

    private InputListener inputListener = new InputListener() {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                // Keys vibrate here because back() itself does not, unlike outOfBoundaries().
                Preferences.vibrate(50);
                back();
                return true;
            }
            return false;
        }

        // Records that the current drag has left the panel. touchDown clears it, touchDragged sets
        // it at most once per gesture, and touchUp also reacts when it is set.
        private boolean outOfBoundaries = false;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first pointer is accepted. Returning true makes the stage send that
            // pointer's later touchUp and touchDragged events to this listener.
            if (pointer <= 0) {
                outOfBoundaries = false;
                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (outOfBoundaries || checkOutOfBoundaries(x, y)) {
                outOfBoundaries();
            }
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (checkOutOfBoundaries(x, y) && !outOfBoundaries) {
                outOfBoundaries = true;
                outOfBoundaries();
            }
        }
    };

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        stage.addActor(bgWhiteRectangle);
        stage.addActor(bgBlue);
        stage.addActor(titleText);
        stage.addActor(okTextButton);
        // Only the panel fades in, from alpha 0 over one second; the other actors appear at once.
        bgBlue.setColor(bgBlue.getColor().r, bgBlue.getColor().g, bgBlue.getColor().b, 0);
        bgBlue.addAction(Actions.fadeIn(1));
    }

    @Override
    public void hide() {
        okTextButton.remove();
        titleText.remove();
        bgBlue.remove();
        bgWhiteRectangle.remove();
    }

    @Override
    public void mute() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The parent is drawn after the clear and before this stage, so the popup sits over the
        // parent's current frame.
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
        // Disposing the popup also disposes its parent. The nulled stage makes a repeated call do
        // nothing.
        if (stage != null) {
            stage.dispose();
            stage = null;
            if (parentScreen != null) {
                parentScreen.dispose();
            }
        }
    }

    private boolean checkOutOfBoundaries(float x, float y) {
        // The comparisons are strict, so the edges count as inside. With xPos 100 and width 200, x
        // = 300 is inside and 300.5 is outside.
        return x < xPos || y < yPos || x > xPos + width || y > yPos + height;
    }

    private void outOfBoundaries() {
        Preferences.vibrate(50);
        // Leaving by an outside touch vibrates for 50 ms, then hands the screen back to the
        // parent.
        game.setScreen(parentScreen);
    }

    @Override
    public boolean isChild() {
        return true;
    }

    @Override
    public void setParent(Screen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void back() {
        game.setScreen(parentScreen);
    }

    public void setText(String text) {
        // The title may be set before show(), because titleText exists from construction.
        titleText.setText(text);
    }
}
