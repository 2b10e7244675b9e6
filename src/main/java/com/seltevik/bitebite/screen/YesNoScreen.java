/*
 * Draws a confirmation popup over a parent screen: each frame the parent renders first, then this
 * stage draws a translucent white veil, a centred panel, a title and YES/NO buttons on top.
 * setParent must be called before the first render, because render and back both use the parent.
 * show gives input to the stage and adds the actors, and hide detaches them. Subclasses supply
 * yesAction and NO returns to the parent through back. Lifting or dragging the first pointer
 * outside the panel also returns to the parent.
 */
package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.TextButton;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public abstract class YesNoScreen implements Screen {

    protected BiteBite game;
    protected Screen parentScreen;

    private Stage stage;

    private Rectangle bgWhiteRectangle;
    private Image bgBlue;
    private float xPos;
    private float yPos;
    private float width;
    private float height;
    private Text titleText;
    private TextButton yesTextButton;
    private TextButton noTextButton;
    private Image noCircle;
    private boolean outOfBoundaries = false;

    public YesNoScreen(String titleStr, BitmapFont titleBM, BiteBite game) {
        this.game = game;

        //[STAGE]
        final FitViewport viewport = new FitViewport(BiteBite.WIDTH,BiteBite.HEIGHT);
        stage = new Stage(viewport);
        // inputListener is a field initializer, which Java runs before this constructor body, so
        // it is already set here.
        stage.addListener(inputListener);

        /* [BACKGROUND] WHITE */
        bgWhiteRectangle = new Rectangle(0, 0, BiteBite.WIDTH, BiteBite.HEIGHT, Color.valueOf("FFFFFFAA"),
                stage.getCamera().combined);

        /* [BACKGROUND] BLUE */
        bgBlue = new Image(game.gameResources.bgPopQuit);
        // Centres the panel on the stage: a 400-wide image on a 480-wide stage gets x = 240 - 200
        // = 40.
        bgBlue.setX((BiteBite.WIDTH / 2) - (bgBlue.getWidth() / 2));
        bgBlue.setY((BiteBite.HEIGHT / 2) - (bgBlue.getHeight() / 2));
        // The panel's rectangle is cached so checkOutOfBoundaries can test touches against it.
        xPos = bgBlue.getX();
        yPos = bgBlue.getY();
        width = bgBlue.getWidth();
        height = bgBlue.getHeight();

        /* [TITLE] text */
        titleText = new Text(bgBlue.getX() + (bgBlue.getWidth() / 2.0f), bgBlue.getY() + (bgBlue.getHeight() * .8f),
                0, 0, titleStr,
                new Label.LabelStyle(titleBM, Color.valueOf("FFFFFFFF")),
                Align.center);

        /* YES text button */
        yesTextButton = new TextButton(bgBlue.getWidth() * 0.25f, bgBlue.getHeight() * 0.34f,
                bgBlue.getX(), bgBlue.getY(), Strings.getText("yes"), game.gameResources.font_billy_bold_50,
                Color.valueOf("000000FF"), game.gameResources.clickSound) {
            @Override
            protected void touchUp() {
                // Releasing YES hands control to the subclass.
                yesAction();
            }
        };

        /* NO text button */
        noTextButton = new TextButton(bgBlue.getWidth() * 0.73f, bgBlue.getHeight() * 0.34f,
                bgBlue.getX(), bgBlue.getY(), Strings.getText("noUpper"), game.gameResources.font_billy_bold_50,
                Color.valueOf("000000FF"), game.gameResources.clickSound) {
            @Override
            protected void touchUp() {
                // NO goes through the overridable noAction, which by default returns to the
                // parent.
                noAction();
            }
        };

        /* NO circle */
        noCircle = new Image(game.gameResources.quitNoCircle);
        // Centres the circle on the point at 70% of the panel width and 35% of its height, close
        // to where the NO button is placed.
        noCircle.setX(bgBlue.getX() + (bgBlue.getWidth() * .7f) - (noCircle.getWidth() / 2));
        noCircle.setY(bgBlue.getY() + (bgBlue.getHeight() * .35f) - (noCircle.getHeight() / 2));

    }

    @Override
    public void show() {
        // The stage takes input so the buttons and inputListener get events while the popup is
        // showing.
        Gdx.input.setInputProcessor(stage);

        // Actors draw in the order they are added, so the veil sits behind the panel and the
        // circle sits behind the title and buttons.
        stage.addActor(bgWhiteRectangle);
        stage.addActor(bgBlue);
        stage.addActor(noCircle);
        stage.addActor(titleText);
        stage.addActor(yesTextButton);
        stage.addActor(noTextButton);
    }

    @Override
    public void hide() {

        // Detaches every actor added in show, so a later show can add them to the same stage
        // again.
        noTextButton.remove();
        yesTextButton.remove();
        titleText.remove();
        noCircle.remove();
        bgBlue.remove();

        bgWhiteRectangle.remove();
    }

    @Override
    public void mute() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The parent is drawn first so the translucent veil and the panel land on top of it; if no
        // parent was set, this throws NullPointerException.
        parentScreen.render(delta);

        stage.act(delta);

        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        if (stage != null) {
            // Passing true recentres the camera on the fitted world.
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
        // Setting stage to null makes repeat calls do nothing, and the parent is disposed only on
        // the first call.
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
        parentScreen = screen;
    }

    @Override
    public void back() {
        game.setScreen(parentScreen);
    }

    private boolean checkOutOfBoundaries(float x, float y) {
        // Edges count as inside: with xPos 100 and width 200, x = 300 is inside and x = 300.5 is
        // outside.
        return x < xPos || y < yPos || x > xPos + width || y > yPos + height;
    }

    private void outOfBoundaries() {
        Preferences.vibrate(50);
        game.setScreen(parentScreen);
    }

    public abstract void yesAction();

    public void noAction() {
        back();
    }

    private InputListener inputListener = new InputListener(){
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            //BACK button
            if (keycode == Keys.BACK ||
                    keycode == Keys.ESCAPE) {
                // Returning true marks Back or Escape as handled; any other key returns false so
                // the event passes on.
                Preferences.vibrate(50);
                Preferences.playSound(game.gameResources.clickSound, false);
                back();
                return true;
            }

            return false;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only pointer 0 is tracked. Returning true makes the stage send that pointer's later
            // touchUp and touchDragged here, and the flag left by an earlier gesture is cleared.
            if (pointer <= 0) {
                outOfBoundaries = false;
                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // A release outside the panel, or one that ends a drag which already left it, returns
            // to the parent.
            if (outOfBoundaries || checkOutOfBoundaries(x, y)) {
                outOfBoundaries();
            }
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            // The flag makes a drag that leaves the panel trigger this only once while it keeps
            // moving.
            if (checkOutOfBoundaries(x, y) && !outOfBoundaries) {
                outOfBoundaries = true;
                outOfBoundaries();
            }
        }
    };

}
