/*
 * Abstract yes/no confirmation popup drawn over a parent screen: subclasses pass the title text
 * and its font and implement yesAction, while noAction defaults to back(). The constructor builds
 * a light overlay, the popup image, the title and two text buttons whose release calls yesAction
 * or noAction. show attaches them and routes input to the stage, and hide detaches them so they
 * can be shown again. Escape or Back, and any release or drag outside the popup image, return to
 * the parent; render draws that parent first, so setParent must be called before the first frame,
 * and dispose disposes it too.
 */
package com.seltevik.bitebite.screen;

import static com.seltevik.bitebite.BiteBite.HEIGHT;
import static com.seltevik.bitebite.BiteBite.WIDTH;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.TextButton;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public abstract class YesNoScreen2 implements Screen {

    /**
     * Protected so subclasses can reach the game and its resources from yesAction and noAction.
     */
    protected BiteBite game;

    private Stage stage;

    /**
     * Protected so subclasses can return to or work with the screen underneath; render needs it
     * set before drawing.
     */
    protected Screen parentScreen;

    private Rectangle bgWhiteRectangle;

    private Image bgBlue;

    private float xPos , yPos , width , height;

    private Text titleText;


    private TextButton yesTextButton;

    private TextButton noTextButton;

    /**
     * Set once a drag has left the popup during the current touch, so touchDragged dismisses only
     * once per gesture; touchDown clears it.
     */
    private boolean outOfBoundaries = false;

    private InputListener inputListener = new InputListener() {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                // Gives the same vibration and click a button press gives before closing.
                Preferences.vibrate(50);
                Preferences.playSound(game.gameResources.clickSound , false);
                back();
                return true;
            }
            return false;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only pointer 0 starts a gesture; returning true makes the stage send that pointer's
            // drag and release to this listener, while extra fingers are ignored.
            if (pointer <= 0) {
                outOfBoundaries = false;
                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // A release dismisses when the drag already left the popup or when the release point
            // itself is outside it; taps inside reach the buttons instead.
            if (outOfBoundaries || checkOutOfBoundaries(x, y)) {
                outOfBoundaries();
            }
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            // Dismisses as soon as a drag first crosses out of the popup; the flag stops repeat
            // calls from further drag events.
            if (checkOutOfBoundaries(x, y) && !outOfBoundaries) {
                outOfBoundaries = true;
                outOfBoundaries();
            }
        }
    };

    public YesNoScreen2(String titleTextStr , BitmapFont titleBM, BiteBite game) {
        this.game = game;

        Viewport viewport = new FitViewport(WIDTH , HEIGHT);

        stage = new Stage(viewport);

        stage.addListener(inputListener);

        //background
        {
            float xPos = 0;
            float yPos = 0;
            float width =  WIDTH;
            float height = HEIGHT;
            // White at alpha 0xAA across the whole world, so the parent screen beneath is washed
            // out rather than darkened.
            Color color = Color.valueOf("FFFFFFAA");
            Matrix4 projMatrix = stage.getCamera().combined;
            bgWhiteRectangle = new Rectangle(xPos , yPos , width , height , color , projMatrix);

        }

        //POPUP BACKGROUND
        {
            TextureAtlas.AtlasRegion atlasRegion = game.gameResources.bgPopQuit;
            bgBlue = new Image(atlasRegion);
            // Centred on the screen; these coordinates also set the keep-open area just below.
            bgBlue.setX(WIDTH /2 - bgBlue.getWidth() /2);
            bgBlue.setY(HEIGHT /2 - bgBlue.getHeight() /2);
        }

        //touches outside these bounds close the popup
        xPos = bgBlue.getX();
        yPos = bgBlue.getY();
        width = bgBlue.getWidth();
        height = bgBlue.getHeight();

        //TITLE
        {
            // The title box starts 10% in from the popup's left edge and spans 80% of its width,
            // at 65% of its height.
            float x = bgBlue.getX() + bgBlue.getWidth() * 0.1f;
            float y = bgBlue.getY() + bgBlue.getHeight() * 0.65f;
            float width = bgBlue.getWidth() * 0.80f;
            int align = Align.center;
            Color color = Color.valueOf("FFFFFFFF");
            Label.LabelStyle labelStyle = new Label.LabelStyle(titleBM , color);

            titleText = new Text(x , y , width , 0 , titleTextStr , labelStyle , align);
        }


        //YES BUTTON
        {
            // Button coordinates are fractions of the popup size, 28% across and 17.5% up, with
            // the popup's origin passed separately as posX and posY; the No button differs only in
            // its x of 73%.
            float x = bgBlue.getWidth() * 0.28f;
            float y = bgBlue.getHeight() * 0.175f;
            float posX = bgBlue.getX();
            float posY = bgBlue.getY();
            String text = Strings.getText("yesUpper");
            BitmapFont font = game.gameResources.font_billy_bold_50;
            Color color = Color.valueOf("000000FF");
            Sound sound = game.gameResources.clickSound;
            // The anonymous subclass hands the button's release to the abstract yesAction, so each
            // subclass decides what Yes does.
            yesTextButton = new TextButton(x , y , posX , posY , text , font  , color , sound) {
                @Override
                protected void touchUp() {
                    yesAction();
                }
            };
        }
        //NO BUTTON
        {
            float x = bgBlue.getWidth() * 0.73f;
            float y = bgBlue.getHeight() * 0.175f;
            float posX = bgBlue.getX();
            float posY = bgBlue.getY();
            String text = Strings.getText("no");
            BitmapFont font = game.gameResources.font_billy_bold_50;
            Color color = Color.valueOf("000000FF");
            Sound sound = game.gameResources.clickSound;
            // Release goes to noAction, which subclasses may override; by default it closes the
            // popup.
            noTextButton = new TextButton(x , y , posX , posY , text , font  , color , sound) {
                @Override
                protected void touchUp() {
                    noAction();
                }
            };
        }

    }

    @Override
    public void show() {

        // Input goes to this stage, so the listener above gets keys and touches while the popup is
        // open.
        Gdx.input.setInputProcessor(stage);

        // Actors are added in draw order: overlay, popup image, title, then both buttons on top.
        stage.addActor(bgWhiteRectangle);
        stage.addActor(bgBlue);
        stage.addActor(titleText);
        stage.addActor(yesTextButton);
        stage.addActor(noTextButton);


    }

    @Override
    public void mute() {

    }

    @Override
    public void render(float delta) {

        // Clears the frame, draws the parent screen under the translucent overlay, then acts and
        // draws this stage last.
        Gdx.gl.glClearColor(0 , 0 , 0 , 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        parentScreen.render(delta);

        stage.act(delta);
        stage.draw();

    }

    @Override
    public void resize(int width , int height) {

        // stage is null after dispose, so a later resize is ignored.
        if (stage != null) {
            stage.getViewport().update(width , height , true);
        }

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

        //taking out actors
        noTextButton.remove();
        yesTextButton.remove();
        titleText.remove();
        bgBlue.remove();
        bgWhiteRectangle.remove();

    }

    @Override
    public void dispose() {
        // Nulling stage makes a second dispose do nothing, so the parent is disposed at most once
        // through this screen.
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
        // True when the point lies outside the popup image; a point exactly on an edge counts as
        // inside.
        return x < xPos || y < yPos || x > xPos +width|| y > yPos +height;
    }

    private void outOfBoundaries() {
        // Gives a short vibration, then returns to the parent screen just as back() does.
        Preferences.vibrate(50);
        game.setScreen(parentScreen);
    }

    /**
     * Runs when Yes is released; nothing here closes the popup, so the implementation decides
     * whether and where to switch screens.
     */
    public abstract void yesAction();

    /**
     * May be overridden; the default returns to the parent screen, the same as Escape or Back.
     */
    public void noAction() {
        back();
    }
}
