/*
 * Shows a win popup over another screen: render paints the parent screen first and this stage on
 * top of it, so setParent must have been called before the first frame. The constructor builds
 * every actor once and registers the screen through loadMessageScreen. show attaches those actors,
 * routes input here and starts the win sound; hide stops the sound and detaches the actors, so the
 * same instances can be shown again. Escape or Back, or a touch released or dragged outside the
 * popup area, returns to the parent screen, and dispose releases this stage and then the parent.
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
import com.seltevik.bitebite.actor.Papers;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.interfaces.IMessageParent;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

class WonGameScreen implements Screen, IMessageParent {

    private BiteBite game;

    private Stage stage;

    private Screen parentScreen;

    private Rectangle bgBlackRectangle;

    private Image bgWonGame;

    private Text youWinText;
    private Text winGameText;

    private Papers papers;

    private Sound sound;

    /**
     * Set once a drag has left the popup area during the current touch, so touchDragged dismisses
     * only once per gesture; touchDown clears it again.
     */
    private boolean outOfBoundaries = false;

    /**
     * Bounds of the area that keeps the popup open, filled at the end of the constructor and read
     * by checkOutOfBoundaries.
     */
    private float xPos , yPos , width , height;

    private InputListener inputListener = new InputListener() {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                back();
                return true;
            }
            return false;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only pointer 0 starts a gesture; returning true makes the stage deliver that
            // pointer's touchDragged and touchUp to this listener, while extra fingers are
            // ignored.
            if (pointer <= 0) {
                outOfBoundaries = false;
                return true;
            }
            return false;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // A release dismisses when the drag already left the area or when the release point
            // itself lies outside it; a tap inside the area leaves the popup open.
            if (outOfBoundaries || checkOutOfBoundaries(x, y)) {
                outOfBoundaries();
            }
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            // Dismisses as soon as the drag first crosses out of the area; the flag keeps later
            // drag events from calling outOfBoundaries again.
            if (checkOutOfBoundaries(x, y) && !outOfBoundaries) {
                outOfBoundaries = true;
                outOfBoundaries();
            }
        }
    };

    //CONSTRUCTOR
    WonGameScreen(BiteBite game) {

        this.game = game;

        // FitViewport keeps a WIDTH by HEIGHT world scaled to the window at a fixed aspect ratio,
        // so every position below is in world units.
        Viewport viewport = new FitViewport(WIDTH , HEIGHT);

        stage = new Stage(viewport);
        stage.addListener(inputListener);

        //background
        {
            float xPos = 0;
            float yPos = 0;
            float width = WIDTH;
            float height = HEIGHT;
            // Full-screen black at alpha 0x66, about 40%, that dims the parent screen drawn
            // beneath; it uses the stage camera's combined matrix so it lines up with the other
            // actors.
            Color color = Color.valueOf("00000066");
            Matrix4 projMatrix = stage.getCamera().combined;
            bgBlackRectangle = new Rectangle(xPos , yPos , width , height , color , projMatrix);
        }

        //WON GAME IMAGE
        {
            TextureAtlas.AtlasRegion atlasRegion = game.gameResources.bgWonGame;
            bgWonGame = new Image(atlasRegion);
            // Centres the image: x is half of WIDTH minus half the image width, e.g. a 600-wide
            // image in a 1000-wide world starts at x 200.
            bgWonGame.setX(WIDTH * 0.5f - bgWonGame.getWidth() / 2);
            bgWonGame.setY(HEIGHT * 0.5f - bgWonGame.getHeight() / 2);
        }
        //YOU WIN TEXT
        {
            // Anchored at the image's horizontal middle, 80% of the way up its height.
            float x = bgWonGame.getX() + bgWonGame.getWidth() * 0.5f;
            float y = bgWonGame.getY() + bgWonGame.getHeight() * 0.8f;
            String text = Strings.getText("youWin");
            BitmapFont font = game.gameResources.font_billy_bold_40;
            Color color = Color.valueOf("FFFFFFFF");
            Label.LabelStyle labelStyle = new Label.LabelStyle(font , color);
            int align = Align.center;
            youWinText = new Text(x , y , 0 , 0 , text , labelStyle , align);
        }
        //WIN GAME TEXT
        {
            // The text starts 6.5% in from the image's left edge and spans 90% of its width,
            // ending at 96.5%, with its y at 35% of the image height.
            float x = bgWonGame.getX() + bgWonGame.getWidth() * 0.065f;
            float y = bgWonGame.getY() + bgWonGame.getHeight() * 0.35f;
            float width = bgWonGame.getWidth() * 0.90f;
            String text = Strings.getText("winGameText");
            BitmapFont font = game.gameResources.font_billy_bold_27;
            Color color = Color.valueOf("FFFFFFFF");
            Label.LabelStyle labelStyle = new Label.LabelStyle(font , color);
            int align = Align.center;
            winGameText = new Text(x , y , width , 0 , text , labelStyle , align);
        }

        //PAPERS ANIMATION
        {
            papers = new Papers(game.gameResources);
        }

        //GAME WIN SOUND
        {
            sound = game.gameResources.winGameSound;
        }

        //outOfBoundaries
        {
            // The keep-open area has the image's width but starts at 23% of the screen height and
            // is 1.3 times the image height tall, so it differs from the image rectangle; e.g.
            // HEIGHT 1000 and an image 400 tall give y from 230 to 750.
            xPos = bgWonGame.getX();
            yPos = HEIGHT * 0.23f;
            width = bgWonGame.getWidth();
            height = bgWonGame.getHeight() * 1.30f;
        }

        game.screenManager.loadMessageScreen(this);
    }

    @Override
    public void show() {

        // Input goes to this stage, so the listener above gets keys and touches while the popup is
        // up.
        Gdx.input.setInputProcessor(stage);

        // Actors are added in draw order: dim layer first, then the image, the texts and the paper
        // effect on top.
        stage.addActor(bgBlackRectangle);
        stage.addActor(bgWonGame);
        stage.addActor(youWinText);
        stage.addActor(winGameText);
        papers.addActors(stage);

        Preferences.playSound(sound, false);
    }

    @Override
    public void mute() {

    }

    @Override
    public void render(float delta) {

        // Clears the frame, then draws the parent screen so it stays visible under the translucent
        // layer; this stage acts and draws last so it sits on top.
        Gdx.gl.glClearColor(0 , 0 , 0 , 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        parentScreen.render(delta);

        stage.act(delta);
        stage.draw();

    }

    @Override
    public void resize(int width , int height) {

        // stage is null after dispose, so a resize that arrives later is ignored.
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

        // Stops the win sound so it does not keep playing once the popup is left.
        Preferences.stopSound(sound);

        //taking out all the effects
        papers.removeActors();

        //taking out all the actors
        winGameText.remove();
        youWinText.remove();
        bgWonGame.remove();
        bgBlackRectangle.remove();

    }

    @Override
    public void dispose() {
        // Nulling stage makes a second dispose do nothing, so the parent screen is disposed at
        // most once through this screen.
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

    @Override
    public void showMessageScreen(String message) {
        game.screenManager.setMessageScreen(message, this);
    }

    private boolean checkOutOfBoundaries(float x, float y) {
        // True when the point lies outside the keep-open rectangle; a point exactly on an edge
        // counts as inside.
        return x < xPos || y < yPos || x > xPos + width || y > yPos + height;
    }

    private void outOfBoundaries() {
        // Gives a short vibration, then returns to the parent screen just as back() does.
        Preferences.vibrate(50);
        game.setScreen(parentScreen);
    }

}
