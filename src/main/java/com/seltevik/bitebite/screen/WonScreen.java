/*
 * Shows a level-won overlay over its parent screen: each show drops a cage from above the top edge
 * down to the bottom with a bounce, and only when that drop ends does it play one of three win
 * sounds and add the congratulations panel, its text, the back-to-map button and the paper effect.
 * render draws the parent first, so setParent must be called before the first frame. hide detaches
 * all of these actors, so a later show runs the whole sequence again from the start. Back or
 * Escape and back() lead to the map screen instead of the parent, and dispose releases the stage
 * and then the parent.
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
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.Papers;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.MouthBackToMapBtn;
import com.seltevik.bitebite.interfaces.IMessageParent;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

class WonScreen implements Screen , IMessageParent {

    private BiteBite game;

    private Stage stage;

    private Screen parentScreen;

    private Rectangle bgBlackRectangle;

    private Image cage;

    private Image bgCongratulations;

    private Text congratulationsText;

    private Button backToMapBtn;

    private Papers papers;

    String monsterLink;

    private InputListener inputListener = new InputListener() {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                // The switch to the map is delayed by 0.25 seconds through a Timer task rather
                // than made inside the key event; the key still counts as handled at once.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {

                        back();

                    }
                }, 0.25f);
                return true;
            }
            return false;
        }

    };

    //CONSTRUCTOR
    WonScreen(BiteBite game) {

        this.game = game;

        Viewport viewport = new FitViewport(WIDTH , HEIGHT);

        stage = new Stage(viewport);
        stage.addListener(inputListener);

        //background
        {
            float xPos = 0;
            float yPos = 0;
            float width = WIDTH;
            float height = HEIGHT;
            // Full-screen black at alpha 0x55, drawn over the parent screen with the stage
            // camera's matrix.
            Color color = Color.valueOf("00000055");
            Matrix4 projMatrix = stage.getCamera().combined;
            bgBlackRectangle = new Rectangle(xPos , yPos , width , height , color , projMatrix);
        }

        //CAGE
        {
            TextureAtlas.AtlasRegion atlasRegion = game.gameResources.gameCage;
            cage = new Image(atlasRegion);
            // The cage's bottom edge starts at the top of the world, so it stays off screen until
            // show animates it down.
            cage.setPosition(0 , HEIGHT);
        }


        //CONGRATULATIONS IMAGE
        {
            TextureAtlas.AtlasRegion atlasRegion = game.gameResources.bgCongratulations;
            bgCongratulations = new Image(atlasRegion);
            // Centred horizontally with its centre at 55% of HEIGHT, slightly above the middle of
            // the screen.
            bgCongratulations.setX(WIDTH * 0.5f - bgCongratulations.getWidth() / 2);
            bgCongratulations.setY(HEIGHT * 0.55f - bgCongratulations.getHeight() / 2);
        }
        //CONGRATULATIONS TEXT
        {
            // Text anchored at the centre of the congratulations image.
            float x = bgCongratulations.getX() + bgCongratulations.getWidth() * 0.5f;
            float y = bgCongratulations.getY() + bgCongratulations.getHeight() * 0.5f;
            String text = Strings.getText("congratulations");

            BitmapFont font = game.gameResources.font_billy_bold_33;
            Color color = Color.valueOf("FFFFFFFF");
            Label.LabelStyle labelStyle = new Label.LabelStyle(font , color);
            int align = Align.center;
            congratulationsText = new Text(x , y , 0 , 0 , text , labelStyle , align);
        }

        //BACK TO MAP BTN
        {
            // The button sits at the horizontal middle, 40% up the screen, below the panel's
            // centre; this screen is passed to it together with the click sound.
            float x = WIDTH * 0.5f;
            float y = HEIGHT * 0.40f;
            TextureAtlas.AtlasRegion atlasRegion = game.gameResources.bgCongratulationsBack;

            BitmapFont font = game.gameResources.font_billy_bold_27;
            Sound sound = game.gameResources.clickSound;
            backToMapBtn = new MouthBackToMapBtn(x , y , 0 , 0 , atlasRegion , font , this , sound);
        }

        //PAPERS ANIMATION
        {
            papers = new Papers(game.gameResources);
        }

        game.screenManager.loadMessageScreen(this);

    }

    @Override
    public void show() {

        Gdx.input.setInputProcessor(stage);

        stage.addActor(bgBlackRectangle);
        // Only the dim layer and the cage go on the stage here; the other actors wait for the end
        // of the drop.
        stage.addActor(cage);

        //cage movement
        {
            // Reset on every showing, because the previous drop left the cage at 0,0, or is still
            // running when the screen was left mid-drop. Without this, a second showing would not
            // animate, or would run two drops.
            cage.clearActions();
            cage.setPosition(0,HEIGHT);
            // The cage moves to 0,0 over one second with a bounce at the end, and the run action
            // fires only after that move finishes, so sound, panel and button appear once the cage
            // has landed.
            Action action = Actions.sequence(Actions.moveTo(0,0, 1.0f, Interpolation.bounceOut) , Actions.run(new Runnable() {
                @Override
                public void run() {

                    Sound sound = randomWinSound();
                    Preferences.playSound(sound,false);

                    // Added in draw order, so text, button and paper effect appear over the panel.
                    stage.addActor(bgCongratulations);
                    stage.addActor(congratulationsText);
                    stage.addActor(backToMapBtn);
                    papers.addActors(stage);

                }
            })
            );
            cage.addAction(action);
        }

    }

    private Sound randomWinSound() {

        // MathUtils.random() returns a value in [0, 1), so multiplying by 3 and truncating gives
        // 0, 1 or 2 with equal chance; e.g. 0.7 gives 2.1, which becomes 2 and picks win3Sound.
        int randomNum = (int) (MathUtils.random() * 3);
        Sound sound = null;

        switch(randomNum) {
            case 0:
                sound = game.gameResources.win1Sound;
                break;
            case 1:
                sound = game.gameResources.win2Sound;
                break;
            case 2:
                sound = game.gameResources.win3Sound;
                break;
        }

        return sound;
    }

    @Override
    public void mute() {

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0 , 0 , 0 , 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The parent is drawn first so it shows through the translucent layer and the cage.
        parentScreen.render(delta);

        stage.act(delta);
        stage.draw();

    }

    @Override
    public void resize(int width , int height) {

        if (stage != null) {
            // stage is null after dispose, so a later resize is ignored.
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

        //taking out all the effects
        papers.removeActors();

        //taking out all the actors
        backToMapBtn.remove();
        // The panel, text and button are on the stage only after the drop finishes; remove() on an
        // actor without a parent does nothing, so hiding mid-drop still works.
        congratulationsText.remove();
        bgCongratulations.remove();
        cage.remove();
        bgBlackRectangle.remove();

    }

    @Override
    public void dispose() {
        if (stage != null) {
            // Nulling stage makes a second dispose do nothing, so the parent is disposed at most
            // once through this screen.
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
        // Goes to the map screen rather than back to the parent, both for the delayed key handler
        // and for any other caller.
        game.screenManager.setMapScreen();
    }

    @Override
    public void showMessageScreen(String message) {
        game.screenManager.setMessageScreen(message, this);
    }

}
