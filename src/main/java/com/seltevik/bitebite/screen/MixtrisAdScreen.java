/*
 * Shows an animated promotion for another game over a parent screen: a mock puzzle board is built
 * from box images, and a scripted loop drops, mixes and clears boxes while captions slide across.
 * The constructor creates every actor once. show() adds them to a FitViewport stage, sets their
 * starting cells and starts one forever-repeating action chain on the logo image. hide() removes
 * them and clears the actions so the next show() starts from the same layout. render() draws the
 * parent screen first and this stage over it, and setParent must be called before the first frame;
 * tapping most of the screen calls the native app hook, while the back or escape key returns to
 * the parent.
 */
package com.seltevik.bitebite.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.MixtrisAnimation;
import com.seltevik.bitebite.actor.Rectangle;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.CloseScreenBtn;
import com.seltevik.bitebite.button.ImageButton;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

/**
 * Implements the project's Screen interface, which besides the render lifecycle requires mute,
 * isChild, back and setParent; this screen reports itself as a child and returns control to
 * whatever screen was passed to setParent.
 */
class MixtrisAdScreen implements Screen {

	private BiteBite game;
	private Stage stage;
	private Screen parentScreen;
	private Rectangle bgBlackRectangle;
	private Image bgMixtris;
	private Image logoMixtris;
	private Image googlePlayIcon;
	private Image googlePlayIconBig;
	/**
	 * Side length of one board cell in stage units, taken from the red box texture width in the
	 * constructor; every box position is boardX or boardY plus a whole multiple of it.
	 */
	private float boxWidthHeight;
	/**
	 * Left edge of the five-column board, computed in the constructor so that the board is
	 * horizontally centred.
	 */
	private float boardX;
	/**
	 * Bottom edge of the board at 15% of the virtual height; unlike boardX it doesn't depend on a
	 * texture, so it can be set in the field initialiser.
	 */
	private float boardY = BiteBite.HEIGHT * 0.15f;
	/**
	 * board is the full 5 by 10 cell area; board1 and board2 are one-column stripes over columns 1
	 * and 3 (counting from 0), giving the grid alternating shading.
	 */
	private Rectangle board, board1, board2;
	private Button closeBtn;
	private Image rainbowFooter;
	private Text holdText, goalText, nextText;
	/**
	 * Side-panel images for the hold slot, the next-piece preview and the goal icons; they are
	 * laid out once in the constructor and never moved afterwards.
	 */
	private Image iconNext, hold, nextBoxRed, nextBoxBlue, nextBoxYellow, mixOrangeGoal, mixGreenGoal, boxRedGoal, boxBlueGoal, boxYellowGoal, boxGreenGoal, boxPurpleGoal;
	private Text mixOrangeGoalText, mixGreenGoalText, boxRedGoalText, boxBlueGoalText,  boxYellowGoalText, boxGreenGoalText, boxPurpleGoalText;
	/**
	 * Each box image below occupies one board cell, assigned in show() as column and row offsets
	 * from boardX and boardY; the ones hidden in the constructor only appear while the loop drops
	 * or mixes them.
	 */
	private Image boxRed12, boxRed22, boxRed13, boxRed25, boxRed35, boxRed39;
	private Image boxBlue41, boxBlue46, boxBlue39;
	private Image boxYellow52, boxYellow42;
	private Image boxOrange11, boxOrange21, boxOrange31, boxOrange23, boxOrange43, boxOrange16, boxOrange26,boxOrange36, boxOrange39;
	private Image boxGreen32, boxGreen33, boxGreen34, boxGreen45;
	private Image boxPurple51, boxPurple14, boxPurple24, boxPurple25, boxPurple44, boxPurple46, boxPurple15;
	private Image boxWhite39;
	/**
	 * Clear-effect actors: each loop step that removes boxes moves some of these to box centres
	 * and makes them visible. The same instances are reused by several steps, e.g. mixtrisOrange1
	 * serves the first orange group, the bomb step and the last orange group.
	 */
	private MixtrisAnimation mixPurple, mixtrisOrange1, mixtrisOrange2, mixtrisOrange3, mixtrisOrange4, mixtrisPurple1, mixtrisPurple2, mixtrisPurple3, mixtrisPurple4, mixtrisGreen1, 
					mixtrisGreen2, mixtrisGreen3, mixtrisGreen4, mixtrisRed1, mixtrisRed2, mixtrisRed3, mixtrisRed4, mixtrisYellow1, mixtrisYellow2, mixtrisWhite;
	/**
	 * Caption that slides across the screen; each step of the caption sequence started in show()
	 * replaces its text.
	 */
	private Text  adText;
	
	/**
	 * Invisible tap target covering most of the screen that opens the advertised game through the
	 * native app hook.
	 */
	private ImageButton btnToMixtris;

	
	/**
	 * Builds all actors once and positions those whose place never changes; nothing is added to
	 * the stage here, that happens in show(). game.gameResources must already hold every texture,
	 * font and sound referenced below.
	 */
	MixtrisAdScreen(BiteBite game) {
		this.game = game;
		
		// FitViewport keeps the BiteBite.WIDTH by HEIGHT virtual area at its aspect ratio, so all
		// positions below are in those virtual units whatever the device size.
		FitViewport viewport = new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT);
		stage = new Stage(viewport);
		// inputListener is a field declared further down, but Java runs field initialisers before
		// the constructor body, so it is already set here; attached to the stage, it gets key
		// events once the stage is the input processor.
		stage.addListener(inputListener);
		
		// Opaque black rectangle covering the whole virtual area, added first in show() as the
		// backdrop; it is given the camera's combined matrix so it draws in the same coordinates
		// as the stage.
		bgBlackRectangle = new Rectangle(0, 0, BiteBite.WIDTH, BiteBite.HEIGHT, Color.valueOf("000000FF"), stage.getCamera().combined);
		
		//Load images
		bgMixtris = new Image(game.gameResources.bgMixtris);
		// Centring pattern used throughout: half the area minus half the image, e.g. a 200-wide
		// image on a 480-wide area gets x = 240 - 100 = 140.
		bgMixtris.setX(BiteBite.WIDTH * 0.5f - bgMixtris.getWidth() * 0.5f);
		bgMixtris.setY(BiteBite.HEIGHT * 0.5f - bgMixtris.getHeight() * 0.5f);
		logoMixtris = new Image (game.gameResources.logoMixtris);
		logoMixtris.setX(BiteBite.WIDTH * 0.5f - logoMixtris.getWidth() * 0.5f);
		// The logo's centre sits at 92% of the height; this image also carries the looping action
		// chain started in show().
		logoMixtris.setY(BiteBite.HEIGHT * 0.92f - logoMixtris.getHeight() * 0.5f);
		googlePlayIcon = new Image (game.gameResources.googlePlayIcon);
		googlePlayIcon.setX(BiteBite.WIDTH * 0.5f - googlePlayIcon.getWidth() * 0.5f);
		googlePlayIcon.setY(BiteBite.HEIGHT * 0.1f - googlePlayIcon.getHeight() * 0.5f);
		googlePlayIconBig = new Image (game.gameResources.googlePlayIconBig);
		googlePlayIconBig.setX(BiteBite.WIDTH * 0.5f - googlePlayIconBig.getWidth() * 0.5f);
		googlePlayIconBig.setY(BiteBite.HEIGHT * 0.5f - googlePlayIconBig.getHeight() * 0.5f);
		// The large store icon starts hidden; show() parks it off-screen and the last caption step
		// slides it in.
		googlePlayIconBig.setVisible(false);
	
		//Board
		boxWidthHeight = game.gameResources.boxRed.getRegionWidth();
		// Centres a board five cells wide: boardX = WIDTH/2 - 2.5 cells. With a 40-unit cell on a
		// 480-wide area that is 240 - 100 = 140, so the board spans x 140 to 340 and rises 400
		// units from boardY.
		boardX = BiteBite.WIDTH * 0.5f - boxWidthHeight * (5 * 0.5f);
		// Board background, five cells wide and ten tall, with a translucent fill.
		board = new Rectangle(boardX, boardY, boxWidthHeight * 5, boxWidthHeight * 10, Color.valueOf("FFFFFF4D"), stage.getCamera().combined);
		// Stripe over column 1; together with the stripe over column 3 the five columns alternate
		// plain and shaded.
		board1 = new Rectangle(boardX + boxWidthHeight * 1, boardY, boxWidthHeight * 1, boxWidthHeight * 10,Color.valueOf("B4B4B41A"), stage.getCamera().combined);
		board2 = new Rectangle(boardX + boxWidthHeight * 3, boardY, boxWidthHeight * 1, boxWidthHeight * 10,Color.valueOf("B4B4B41A"), stage.getCamera().combined);
	
		//Load buttons
		closeBtn = new CloseScreenBtn(0.88f * BiteBite.WIDTH, 0.93f * BiteBite.HEIGHT,game.gameResources.closeAdIcon, this, game.gameResources.clickSound);
		rainbowFooter = new Image(game.gameResources.menuFooter2);
		// Footer centred horizontally along the bottom edge.
		rainbowFooter.setX(BiteBite.WIDTH / 2 - rainbowFooter.getWidth() / 2);
		rainbowFooter.setY(0);
		
		//Load Text 
		//UI Font
		BitmapFont font;
		// Spanish and Portuguese get the smaller size-10 font, but only for the hold label; the
		// goal and next labels always use the size-13 font.
		String language = Strings.language;
		if (language.equals("es") || language.equals("pt")){
			font = game.gameResources.font_oswaldRegular_10;
		} else {
			font = game.gameResources.font_oswaldRegular_13;
		}
		holdText = new Text(0.88f * BiteBite.WIDTH, 0.6f * BiteBite.HEIGHT, 0,0,Strings.getText("hold"),new Label.LabelStyle(font, Color.valueOf("FFFFFFFF")), Align.center);
		goalText = new Text(0.12f * BiteBite.WIDTH, 0.83f * BiteBite.HEIGHT, 0,0,Strings.getText("goal"),new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);
		nextText = new Text(0.88f * BiteBite.WIDTH, 0.83f * BiteBite.HEIGHT, 0,0, Strings.getText("next"),new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);

		//Boxes and Mixtris backgrounds
		iconNext = new Image(game.gameResources.iconNext);
		iconNext.setPosition(BiteBite.WIDTH * 0.82f, BiteBite.HEIGHT * 0.78f);
		hold = new Image(game.gameResources.hold);
		hold.setPosition(BiteBite.WIDTH * 0.88f- hold.getWidth() * 0.5f, BiteBite.HEIGHT * 0.52f);
		nextBoxRed = new Image (game.gameResources.boxRedGoal);
		// Next-piece preview: three goal-sized box images stacked 5% of the height apart below the
		// next label, all centred on 88% of the width.
		nextBoxRed.setPosition(BiteBite.WIDTH * 0.88f - nextBoxRed.getWidth() * 0.5f, BiteBite.HEIGHT * 0.77f);
		nextBoxBlue = new Image (game.gameResources.boxBlueGoal);
		nextBoxBlue.setPosition(BiteBite.WIDTH * 0.88f - nextBoxBlue.getWidth() * 0.5f, BiteBite.HEIGHT * 0.72f);
		nextBoxYellow = new Image (game.gameResources.boxYellowGoal);
		nextBoxYellow.setPosition(BiteBite.WIDTH * 0.88f - nextBoxYellow.getWidth() * 0.5f, BiteBite.HEIGHT * 0.67f);
		
		//Load images
		mixOrangeGoal = new Image(game.gameResources.mixOrangeGoal);
		mixOrangeGoal.setPosition(BiteBite.WIDTH * 0.1f - mixOrangeGoal.getWidth() * 0.5f, BiteBite.HEIGHT * 0.74f);
		// Each goal count sits 3% of the width right of its icon, at the icon's vertical middle;
		// every goal shows the same fixed count "3".
		mixOrangeGoalText = new Text(mixOrangeGoal.getX() + mixOrangeGoal.getWidth()+ BiteBite.WIDTH * 0.03f, mixOrangeGoal.getY() + mixOrangeGoal.getHeight() * 0.5f,0,0, "3",new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);

		mixGreenGoal = new Image(game.gameResources.mixGreenGoal);
		// Goal icons are stacked down the left side, centred on 10% of the width, from 74% of the
		// height down to 36%.
		mixGreenGoal.setPosition(BiteBite.WIDTH * 0.1f - mixGreenGoal.getWidth() * 0.5f, BiteBite.HEIGHT * 0.66f);
		mixGreenGoalText = new Text(mixGreenGoal.getX() + mixGreenGoal.getWidth() + BiteBite.WIDTH * 0.03f, mixGreenGoal.getY() + mixGreenGoal.getHeight() * 0.5f,0,0, "3",new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);

		boxRedGoal = new Image(game.gameResources.boxRedGoal);
		boxRedGoal.setPosition(BiteBite.WIDTH * 0.1f - boxRedGoal.getWidth() * 0.5f, BiteBite.HEIGHT * 0.6f);
		boxRedGoalText = new Text(boxRedGoal.getX() + boxRedGoal.getWidth() + BiteBite.WIDTH * 0.03f, boxRedGoal.getY() + boxRedGoal.getHeight() * 0.5f,0,0, "3",new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);

		boxBlueGoal = new Image(game.gameResources.boxBlueGoal);
		boxBlueGoal.setPosition(BiteBite.WIDTH * 0.1f - boxBlueGoal.getWidth() * 0.5f, BiteBite.HEIGHT * 0.54f);
		boxBlueGoalText = new Text(boxBlueGoal.getX() + boxBlueGoal.getWidth() + BiteBite.WIDTH * 0.03f, boxBlueGoal.getY() + boxBlueGoal.getHeight() * 0.5f,0,0, "3",new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);

		boxYellowGoal = new Image(game.gameResources.boxYellowGoal);
		boxYellowGoal.setPosition(BiteBite.WIDTH * 0.1f - boxYellowGoal.getWidth() * 0.5f, BiteBite.HEIGHT * 0.48f);
		boxYellowGoalText = new Text(boxYellowGoal.getX() + boxYellowGoal.getWidth() + BiteBite.WIDTH * 0.03f,boxYellowGoal.getY() + boxYellowGoal.getHeight() * 0.5f,0,0, "3",new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);

		boxGreenGoal = new Image(game.gameResources.boxGreenGoal);
		boxGreenGoal.setPosition(BiteBite.WIDTH * 0.1f - boxGreenGoal.getWidth() * 0.5f, BiteBite.HEIGHT * 0.42f);
		boxGreenGoalText = new Text(boxGreenGoal.getX() + boxGreenGoal.getWidth() + BiteBite.WIDTH * 0.03f, boxGreenGoal.getY() + boxGreenGoal.getHeight() * 0.5f,0,0, "3",new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);

		boxPurpleGoal = new Image(game.gameResources.boxPurpleGoal);
		boxPurpleGoal.setPosition(BiteBite.WIDTH * 0.1f - boxPurpleGoal.getWidth() * 0.5f, BiteBite.HEIGHT * 0.36f);
		boxPurpleGoalText = new Text(boxPurpleGoal.getX() + boxPurpleGoal.getWidth() + BiteBite.WIDTH * 0.03f, boxPurpleGoal.getY() +boxPurpleGoal.getHeight() * 0.5f,0,0, "3",new Label.LabelStyle(game.gameResources.font_oswaldRegular_13, Color.valueOf("FFFFFFFF")), Align.center);

		//Load Images
		//Red pieces
		boxRed12 = new Image(game.gameResources.boxRed);
		boxRed22 = new Image(game.gameResources.boxRed);
		boxRed13 = new Image(game.gameResources.boxRed);
		boxRed25 = new Image(game.gameResources.boxRed);
		boxRed35 = new Image(game.gameResources.boxRed);

		boxRed39 = new Image(game.gameResources.boxRed);
		// Starts hidden; this box appears only when the loop drops it from the spawn cell.
		boxRed39.setVisible(false);
		//Blue pieces
		boxBlue41 = new Image(game.gameResources.boxBlue);
		boxBlue46 = new Image(game.gameResources.boxBlue);
		boxBlue39 = new Image(game.gameResources.boxBlue);
		boxBlue39.setVisible(false);
		//Yellow pieces
		boxYellow52 = new Image(game.gameResources.boxYellow);
		boxYellow42 = new Image(game.gameResources.boxYellow);
		//orange pieces
		boxOrange11 = new Image(game.gameResources.boxOrange);
		boxOrange21 = new Image(game.gameResources.boxOrange);
		boxOrange31 = new Image(game.gameResources.boxOrange);
		boxOrange23 = new Image(game.gameResources.boxOrange);
		boxOrange43 = new Image(game.gameResources.boxOrange);
		boxOrange16 = new Image(game.gameResources.boxOrange);
		boxOrange26 = new Image(game.gameResources.boxOrange);
		boxOrange36 = new Image(game.gameResources.boxOrange);
		boxOrange39 = new Image(game.gameResources.boxOrange);
		boxOrange39.setVisible(false);
		//Green pieces
		boxGreen32 = new Image(game.gameResources.boxGreen);
		boxGreen33 = new Image(game.gameResources.boxGreen);
		boxGreen34 = new Image(game.gameResources.boxGreen);

		boxGreen45 = new Image(game.gameResources.boxGreen);
		//Purple pieces
		boxPurple51 = new Image(game.gameResources.boxPurple);
		boxPurple14 = new Image(game.gameResources.boxPurple);
		boxPurple24 = new Image(game.gameResources.boxPurple);
		boxPurple25 = new Image(game.gameResources.boxPurple);
		// Hidden until a blue box lands on the red box in this cell and the mix step reveals it in
		// place of both.
		boxPurple25.setVisible(false);
		boxPurple44 = new Image(game.gameResources.boxPurple);
		boxPurple46 = new Image(game.gameResources.boxPurple);
		// Hidden until the red box dropped onto the blue box in this cell is mixed, when it
		// replaces both.
		boxPurple46.setVisible(false);
		boxPurple15 = new Image(game.gameResources.boxPurple);
		//White pieces
		boxWhite39 = new Image(game.gameResources.boxWhite);
		boxWhite39.setVisible(false);

		//MixtrisAnimation
		mixPurple = new MixtrisAnimation(game.gameResources.mixPurpleAnimation);
		mixtrisOrange1 = new MixtrisAnimation(game.gameResources.mixtrisOrange);
		mixtrisOrange2 = new MixtrisAnimation(game.gameResources.mixtrisOrange);
		mixtrisOrange3 = new MixtrisAnimation(game.gameResources.mixtrisOrange);
		mixtrisOrange4 = new MixtrisAnimation(game.gameResources.mixtrisOrange);
		mixtrisPurple1 = new MixtrisAnimation(game.gameResources.mixtrisPurple);
		mixtrisPurple2 = new MixtrisAnimation(game.gameResources.mixtrisPurple);
		mixtrisPurple3 = new MixtrisAnimation(game.gameResources.mixtrisPurple);
		mixtrisPurple4 = new MixtrisAnimation(game.gameResources.mixtrisPurple);
		mixtrisGreen1 = new MixtrisAnimation(game.gameResources.mixtrisGreen);
		mixtrisGreen2 = new MixtrisAnimation(game.gameResources.mixtrisGreen);
		mixtrisGreen3 = new MixtrisAnimation(game.gameResources.mixtrisGreen);
		mixtrisGreen4 = new MixtrisAnimation(game.gameResources.mixtrisGreen);
		mixtrisRed1 = new MixtrisAnimation(game.gameResources.mixtrisRed);
		mixtrisRed2 = new MixtrisAnimation(game.gameResources.mixtrisRed);
		mixtrisRed3 = new MixtrisAnimation(game.gameResources.mixtrisRed);
		mixtrisRed4 = new MixtrisAnimation(game.gameResources.mixtrisRed);
		mixtrisYellow1 = new MixtrisAnimation(game.gameResources.mixtrisYellow);
		mixtrisYellow2 = new MixtrisAnimation(game.gameResources.mixtrisYellow);
		mixtrisWhite = new MixtrisAnimation(game.gameResources.mixtrisWhite);

		//Load AdText
		adText = new Text(0,0,0,0, "",new Label.LabelStyle(game.gameResources.font_oswaldRegular_50, Color.valueOf("FFFFFFFF")), Align.center);

		//Load buttons
		Image btnImage = new Image();
		btnImage.setWidth(BiteBite.WIDTH);
		btnImage.setHeight(BiteBite.HEIGHT * 0.90f);
		// Overrides the project ImageButton's touchUp so releasing a tap opens the advertised game
		// through BiteBite.nativeApp.
		btnToMixtris = new ImageButton(0,0,0,0,btnImage, null){
			protected void touchUp() {
				BiteBite.nativeApp.goToMixtris();
			}
		};

		
	}

	/**
	 * Runs each time the screen becomes active: makes the stage the input processor, adds actors
	 * back to front (later actors draw over earlier ones and are hit first), resets every box to
	 * its starting cell and starts the demo loop. hide() removes everything added here, so each
	 * show() adds each actor once.
	 */
	public void show() {
		Gdx.input.setInputProcessor(stage);
		// Background first, then the board, so boxes and UI draw over them.
		stage.addActor(bgBlackRectangle);
		stage.addActor(bgMixtris);
		stage.addActor(board);
		stage.addActor(board1);
		stage.addActor(board2);

		//Red
		boxRed12.setPosition(boardX + boxWidthHeight * 0, boardY + boxWidthHeight * 1);
		boxRed22.setPosition(boardX + boxWidthHeight * 1, boardY + boxWidthHeight * 1);
		boxRed13.setPosition(boardX + boxWidthHeight * 0, boardY + boxWidthHeight * 2);
		boxRed25.setPosition(boardX + boxWidthHeight * 1, boardY + boxWidthHeight * 4);
		boxRed35.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 4);
		// Column 2, row 9 is the spawn cell in the top row of ten; the four boxes placed there
		// stay hidden until their drop step.
		boxRed39.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 9);
		//Blue pieces
		boxBlue41.setPosition(boardX + boxWidthHeight * 3, boardY + boxWidthHeight * 0);
		boxBlue46.setPosition(boardX + boxWidthHeight * 3, boardY + boxWidthHeight * 5);
		boxBlue39.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 9);
		//Yellow
		boxYellow52.setPosition(boardX + boxWidthHeight * 4, boardY + boxWidthHeight * 1);
		boxYellow42.setPosition(boardX + boxWidthHeight * 3, boardY + boxWidthHeight * 1);
		//Orange Pieces
		boxOrange11.setPosition(boardX + boxWidthHeight * 0, boardY + boxWidthHeight * 0);
		boxOrange21.setPosition(boardX + boxWidthHeight * 1, boardY + boxWidthHeight * 0);
		boxOrange31.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 0);
		boxOrange23.setPosition(boardX + boxWidthHeight * 1, boardY + boxWidthHeight * 2);
		boxOrange43.setPosition(boardX + boxWidthHeight * 3, boardY + boxWidthHeight * 2);
		boxOrange16.setPosition(boardX + boxWidthHeight * 0, boardY + boxWidthHeight * 5);
		boxOrange26.setPosition(boardX + boxWidthHeight * 1, boardY + boxWidthHeight * 5);
		boxOrange36.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 5);
		boxOrange39.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 9);
		//Green pieces
		boxGreen32.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 1);
		boxGreen33.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 2);
		boxGreen34.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 3);
		boxGreen45.setPosition(boardX + boxWidthHeight * 3, boardY + boxWidthHeight * 4);
		//Purple pieces
		boxPurple51.setPosition(boardX + boxWidthHeight * 4, boardY + boxWidthHeight * 0);
		boxPurple14.setPosition(boardX + boxWidthHeight * 0, boardY + boxWidthHeight * 3);
		boxPurple24.setPosition(boardX + boxWidthHeight * 1, boardY + boxWidthHeight * 3);
		boxPurple25.setPosition(boardX + boxWidthHeight * 1, boardY + boxWidthHeight * 4);
		boxPurple44.setPosition(boardX + boxWidthHeight * 3, boardY + boxWidthHeight * 3);
		boxPurple46.setPosition(boardX + boxWidthHeight * 3, boardY + boxWidthHeight * 5);
		boxPurple15.setPosition(boardX + boxWidthHeight * 0, boardY + boxWidthHeight * 4);
		//White pieces
		boxWhite39.setPosition(boardX + boxWidthHeight * 2, boardY + boxWidthHeight * 9);

		
		// The static boxes are made visible again because the loop hides cleared boxes and hide()
		// may stop it before its reset step; the spawn boxes and boxPurple25/46 are left out so
		// they stay hidden as hide() left them.
		boxRed12.setVisible(true);
		boxRed22.setVisible(true);
		boxRed13.setVisible(true);
		boxRed25.setVisible(true);
		boxRed35.setVisible(true);
		
		boxBlue41.setVisible(true);
		boxBlue46.setVisible(true);

		
		boxYellow52.setVisible(true);
		boxYellow42.setVisible(true);
	
		boxOrange11.setVisible(true);
		boxOrange21.setVisible(true);
		boxOrange31.setVisible(true);
		boxOrange23.setVisible(true);
		boxOrange43.setVisible(true);
		boxOrange16.setVisible(true);
		boxOrange26.setVisible(true);
		boxOrange36.setVisible(true);
	
		
		boxGreen32.setVisible(true);
		boxGreen33.setVisible(true);
		boxGreen34.setVisible(true);
		boxGreen45.setVisible(true);
	
		
		boxPurple51.setVisible(true);
		boxPurple14.setVisible(true);
		boxPurple24.setVisible(true);
		boxPurple44.setVisible(true);
		boxPurple15.setVisible(true);		
		
		//Adding actors to stage
		//Red
		stage.addActor(boxRed12);
		stage.addActor(boxRed22);
		stage.addActor(boxRed13);
		stage.addActor(boxRed25);
		stage.addActor(boxRed35);
		stage.addActor(boxRed39);
		//Blue pieces
		stage.addActor(boxBlue41);
		stage.addActor(boxBlue46);
		stage.addActor(boxBlue39);
		//Yellow
		stage.addActor(boxYellow52);
		stage.addActor(boxYellow42);
		//Orange Pieces
		stage.addActor(boxOrange11);
		stage.addActor(boxOrange21);
		stage.addActor(boxOrange31);
		stage.addActor(boxOrange23);
		stage.addActor(boxOrange43);
		stage.addActor(boxOrange16);
		stage.addActor(boxOrange26);
		stage.addActor(boxOrange36);
		stage.addActor(boxOrange39);
		//Green pieces
		stage.addActor(boxGreen32);
		stage.addActor(boxGreen33);
		stage.addActor(boxGreen34);
		stage.addActor(boxGreen45);
		//Purple pieces
		stage.addActor(boxPurple51);
		stage.addActor(boxPurple14);
		stage.addActor(boxPurple24);
		stage.addActor(boxPurple25);
		stage.addActor(boxPurple44);
		stage.addActor(boxPurple46);
		stage.addActor(boxPurple15);
		//White pieces
		stage.addActor(boxWhite39);
		
		//Mixtris
		stage.addActor(mixPurple);
		stage.addActor(mixtrisOrange1);
		stage.addActor(mixtrisOrange2);
		stage.addActor(mixtrisOrange3);
		stage.addActor(mixtrisOrange4);
		stage.addActor(mixtrisPurple1);
		stage.addActor(mixtrisPurple2);
		stage.addActor(mixtrisPurple3);
		stage.addActor(mixtrisPurple4);
		stage.addActor(mixtrisGreen1);
		stage.addActor(mixtrisGreen2);
		stage.addActor(mixtrisGreen3);
		stage.addActor(mixtrisGreen4);
		stage.addActor(mixtrisRed1);
		stage.addActor(mixtrisRed2);
		stage.addActor(mixtrisRed3);
		stage.addActor(mixtrisRed4);
		stage.addActor(mixtrisYellow1);
		stage.addActor(mixtrisYellow2);
		stage.addActor(mixtrisWhite);
		//Text
		stage.addActor(goalText);
		stage.addActor(nextText);
		stage.addActor(holdText);
		//Images
		stage.addActor(logoMixtris);
		stage.addActor(googlePlayIcon);
		stage.addActor(rainbowFooter);
		stage.addActor(iconNext);
		stage.addActor(hold);
		stage.addActor(nextBoxRed);
		stage.addActor(nextBoxBlue);
		stage.addActor(nextBoxYellow);
		stage.addActor(mixOrangeGoal);
		stage.addActor(mixGreenGoal);
		stage.addActor(boxRedGoal);
		stage.addActor(boxBlueGoal);
		stage.addActor(boxYellowGoal);
		stage.addActor(boxGreenGoal);
		stage.addActor(boxPurpleGoal);
		//Text
		stage.addActor(mixOrangeGoalText);
		stage.addActor(mixGreenGoalText);
		stage.addActor(boxRedGoalText);
		stage.addActor(boxBlueGoalText);
		stage.addActor(boxYellowGoalText);
		stage.addActor(boxGreenGoalText);
		stage.addActor(boxPurpleGoalText);
		//Text Ad
		adText.setPosition(BiteBite.WIDTH * 1.5f, 0);
		stage.addActor(adText);
		stage.addActor(googlePlayIconBig);
		googlePlayIconBig.setPosition(BiteBite.WIDTH * 1.5f, 0);
		//Buttons
		stage.addActor(btnToMixtris);
		stage.addActor(closeBtn);
		
		// Inside a Runnable, an unqualified run(...) would resolve to Runnable.run(), hence Actions.run
		logoMixtris.addAction(forever(sequence(run(new Runnable() {
			public void run() {
				Preferences.playMusic(game.gameResources.mixtrisMusic);
				// The caption sequence lasts about 23.25 seconds (seven captions at 2.05, 1.8,
				// 2.1, 2.65, 2.05, 2.3 and 10.3 seconds), ending just before the loop's reset
				// step. Each caption is set, jumped off one side, eased to rest in 0.4 seconds,
				// held, then eased off.
				adText.addAction(sequence(visible(true), Actions.run(new Runnable() {
					public void run() {
						adText.setText(Strings.getText("newAndroidGame"));
						Preferences.playSound(game.gameResources.textSound, false);}}), 
				 moveTo(BiteBite.WIDTH * 1.5f, BiteBite.HEIGHT * 0.5f),
				 moveTo(BiteBite.WIDTH * 0.5f, BiteBite.HEIGHT * 0.65f, 0.4f, Interpolation.pow3Out), delay(1),
				 moveTo(BiteBite.WIDTH * -0.5f, BiteBite.HEIGHT * 0.65f, 0.4f, Interpolation.pow3In), delay(0.25f),
				 Actions.run(new Runnable() {
					public void run() {
						adText.setText(Strings.getText("makeMixtris"));
						Preferences.playSound(game.gameResources.textSound, false);}}),
				 moveTo(BiteBite.WIDTH * -0.5f, BiteBite.HEIGHT * 0.55f),
				 moveTo(BiteBite.WIDTH * 0.35f, BiteBite.HEIGHT * 0.7f, 0.4f, Interpolation.pow3Out), delay(0.5f),
				 moveTo(BiteBite.WIDTH * 1.5f, BiteBite.HEIGHT * 0.7f, 0.4f, Interpolation.pow3In), delay(0.5f),
				 Actions.run(new Runnable() {
					public void run() {
						adText.setText(Strings.getText("mixColors"));
						Preferences.playSound(game.gameResources.textSound, false);}}),
				 moveTo(BiteBite.WIDTH * 1.5f, BiteBite.HEIGHT * 0.55f),
				 moveTo(BiteBite.WIDTH * 0.4f, BiteBite.HEIGHT * 0.7f, 0.4f, Interpolation.pow3Out), delay(0.9f),
				 moveTo(BiteBite.WIDTH * -0.5f, BiteBite.HEIGHT * 0.7f, 0.4f, Interpolation.pow3In), delay(0.4f),
				 Actions.run(new Runnable() {
					public void run() {
						adText.setText(Strings.getText("mixMixtris"));
						Preferences.playSound(game.gameResources.textSound, false);}}),
				 moveTo(BiteBite.WIDTH * -0.5f, BiteBite.HEIGHT * 0.55f),
			     moveTo(BiteBite.WIDTH * 0.5f, BiteBite.HEIGHT * 0.7f, 0.4f, Interpolation.pow3Out), delay(1.6f),
			     moveTo(BiteBite.WIDTH * 1.5f, BiteBite.HEIGHT * 0.7f, 0.4f, Interpolation.pow3In), delay(0.25f),
			     Actions.run(new Runnable() {
							public void run() {adText.setText(Strings.getText("explodeBombs"));
							Preferences.playSound(game.gameResources.textSound, false);}}),
				 moveTo(BiteBite.WIDTH * 1.5f, BiteBite.HEIGHT * 0.5f),
				 moveTo(BiteBite.WIDTH * 0.5f, BiteBite.HEIGHT * 0.65f, 0.4f, Interpolation.pow3Out), delay(1.25f),
				 moveTo(BiteBite.WIDTH * -0.5f, BiteBite.HEIGHT * 0.65f, 0.4f, Interpolation.pow3In), Actions.run(new Runnable() {
						public void run() {
							adText.setText(Strings.getText("greatCombos"));
							Preferences.playSound(game.gameResources.textSound, false);}}),
				 moveTo(BiteBite.WIDTH * -0.5f, BiteBite.HEIGHT * 0.5f),
				 moveTo(BiteBite.WIDTH * 0.4f, BiteBite.HEIGHT * 0.65f, 0.4f, Interpolation.pow3Out), delay(1.25f),
				 moveTo(BiteBite.WIDTH * 1.5f, BiteBite.HEIGHT * 0.65f, 0.4f, Interpolation.pow3In), delay(0.25f),
				 Actions.run(new Runnable() {
						public void run() {
							adText.setText(Strings.getText("downloadNow"));
							Preferences.playSound(game.gameResources.winSound, false);
							// The last caption also slides the large store icon in from the left
							// to 45% of the height and hides it after the same 9.9-second hold as
							// the caption.
							googlePlayIconBig.addAction(sequence(
							moveTo(BiteBite.WIDTH * -0.5f, BiteBite.HEIGHT * 0.45f),
							visible(true), 
							moveTo(BiteBite.WIDTH * 0.5f - googlePlayIconBig.getWidth() * 0.5f, BiteBite.HEIGHT * 0.45f, 0.4f, Interpolation.pow3Out), delay(9.9f),
							visible(false)));}}),
				 moveTo(BiteBite.WIDTH * 1.5f, BiteBite.HEIGHT * 0.5f),
				 moveTo(BiteBite.WIDTH * 0.5f, BiteBite.HEIGHT * 0.5f, 0.4f, Interpolation.pow3Out), delay(9.9f),
				 moveTo(BiteBite.WIDTH * 1.5f, BiteBite.HEIGHT * 0.5f)));
			}
		}), delay(2), run(new Runnable() {
			public void run() {
				// First drop, 2 seconds in: the orange spawn box appears, waits 0.5 seconds and
				// falls in 0.1 seconds to column 2, row 6, on top of the orange row at row 5.
				Preferences.playSound(game.gameResources.popSound, false);
				boxOrange39.addAction(sequence(visible(true),delay(0.5f), moveTo(boardX + boxWidthHeight * 2,boardY + boxWidthHeight * 6, 0.1f)));}}),
		delay(0.85f),  run(new Runnable() {
			public void run() {
					// 0.85 seconds after the drop began (it landed at 0.6): the three orange boxes
					// of row 5 and the landed box form a group of four, so each gets an orange
					// clear effect and is hidden.
					Preferences.playSound(game.gameResources.mixtrisSound, false);
					// An effect is centred on a box by adding half the box's width and height to
					// its corner position.
					mixtrisOrange1.setX(boxOrange16.getX() + boxOrange16.getWidth() * 0.5f);
					mixtrisOrange1.setY(boxOrange16.getY() + boxOrange16.getHeight() * 0.5f);
					mixtrisOrange1.setVisible(true);
					mixtrisOrange2.setX(boxOrange26.getX() + boxOrange26.getWidth() * 0.5f);
					mixtrisOrange2.setY(boxOrange26.getY() + boxOrange26.getHeight() * 0.5f);
					mixtrisOrange2.setVisible(true);
					mixtrisOrange3.setX(boxOrange36.getX() + boxOrange36.getWidth() * 0.5f);
					mixtrisOrange3.setY(boxOrange36.getY() + boxOrange36.getHeight() * 0.5f);
					mixtrisOrange3.setVisible(true);
					mixtrisOrange4.setX(boxOrange39.getX() + boxOrange39.getWidth() * 0.5f);
					mixtrisOrange4.setY(boxOrange39.getY() + boxOrange39.getHeight() * 0.5f);
					mixtrisOrange4.setVisible(true);
					boxOrange16.setVisible(false);
					boxOrange26.setVisible(false);
					boxOrange36.setVisible(false);
					boxOrange39.setVisible(false);}}), delay(1), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.popSound, false);
				// The red spawn box shifts one column right in 0.05 seconds, then falls to row 6,
				// landing on the blue box at column 3, row 5; the whole move takes 0.9 seconds,
				// inside the 1.15-second delay before the mix.
				boxRed39.addAction(sequence(visible(true),delay(0.5f), moveTo(boardX + boxWidthHeight * 3,boardY + boxWidthHeight * 9, 0.05f),
						delay(0.25f), moveTo(boardX + boxWidthHeight * 3,boardY + boxWidthHeight * 6, 0.1f)));}}),
		delay(1.15f), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.mixSound, false);
				// Red on blue mixes to purple: the mix effect plays on the blue cell, the hidden
				// purple box there is revealed and both source boxes are hidden.
				mixPurple.setX(boxBlue46.getX() + boxBlue46.getWidth() * 0.5f);
				mixPurple.setY(boxBlue46.getY() + boxBlue46.getHeight() * 0.5f);
				mixPurple.setVisible(true);
				boxPurple46.setVisible(true);
				boxRed39.setVisible(false);
				boxBlue46.setVisible(false);		
				}}), delay(1), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.popSound, false);
				// The blue spawn box shifts to column 1 and falls to row 5, onto the red box at
				// column 1, row 4.
				boxBlue39.addAction(sequence(visible(true),delay(0.5f), moveTo(boardX + boxWidthHeight * 1,boardY + boxWidthHeight * 9, 0.05f),
						delay(0.25f), moveTo(boardX + boxWidthHeight * 1,boardY + boxWidthHeight * 5, 0.1f)));}}),
		delay(1.15f), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.mixSound, false);
				// Blue on red again mixes to purple, this time at column 1, row 4.
				mixPurple.setX(boxRed25.getX() + boxRed25.getWidth() * 0.5f);
				mixPurple.setY(boxRed25.getY() + boxRed25.getHeight() * 0.5f);
				mixPurple.setVisible(true);
				boxPurple25.setVisible(true);
				boxBlue39.setVisible(false);
				boxRed25.setVisible(false);		
				}}),
		delay(0.7f), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.mixtrisSound, false);
				// Clears the purple square at columns 0 and 1, rows 3 and 4; the fourth effect
				// uses boxRed25's position because boxPurple25 was revealed in that same cell.
				mixtrisPurple1.setX(boxPurple14.getX() + boxPurple14.getWidth() * 0.5f);
				mixtrisPurple1.setY(boxPurple14.getY() + boxPurple14.getHeight() * 0.5f);
				mixtrisPurple1.setVisible(true);
				mixtrisPurple2.setX(boxPurple15.getX() + boxPurple15.getWidth() * 0.5f);
				mixtrisPurple2.setY(boxPurple15.getY() + boxPurple15.getHeight() * 0.5f);
				mixtrisPurple2.setVisible(true);
				mixtrisPurple3.setX(boxPurple24.getX() + boxPurple24.getWidth() * 0.5f);
				mixtrisPurple3.setY(boxPurple24.getY() + boxPurple24.getHeight() * 0.5f);
				mixtrisPurple3.setVisible(true);
				mixtrisPurple4.setX(boxRed25.getX() + boxRed25.getWidth() * 0.5f);
				mixtrisPurple4.setY(boxRed25.getY() + boxRed25.getHeight() * 0.5f);
				mixtrisPurple4.setVisible(true);
				boxPurple25.setVisible(false);
				boxPurple14.setVisible(false);
				boxPurple15.setVisible(false);
				boxPurple24.setVisible(false);}}),
		delay(1), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.popSound, false);
				// The white spawn box moves to column 4 and falls to row 2 over 0.2 seconds; the
				// move totals 1.05 seconds, inside the 1.25-second delay.
				boxWhite39.addAction(sequence(visible(true),delay(0.5f), moveTo(boardX + boxWidthHeight * 4,boardY + boxWidthHeight * 9, 0.1f),
						delay(0.25f), moveTo(boardX + boxWidthHeight * 4,boardY + boxWidthHeight * 2, 0.2f)));}}),
		delay(1.25f), run(new Runnable() {
			public void run() {
				// Bomb step: the landed white box and its neighbours at column 3 rows 1 to 3 and
				// column 4 row 1 each get an effect and are hidden; mixtrisOrange1 and
				// mixtrisPurple1 are moved here from their earlier cells.
				Preferences.playSound(game.gameResources.bombSound, false);
				mixtrisYellow1.setX(boxYellow42.getX() + boxYellow42.getWidth() * 0.5f);
				mixtrisYellow1.setY(boxYellow42.getY() + boxYellow42.getHeight() * 0.5f);
				mixtrisYellow1.setVisible(true);
				mixtrisYellow2.setX(boxYellow52.getX() + boxYellow52.getWidth() * 0.5f);
				mixtrisYellow2.setY(boxYellow52.getY() + boxYellow52.getHeight() * 0.5f);
				mixtrisYellow2.setVisible(true);
				mixtrisOrange1.setX(boxOrange43.getX() + boxOrange43.getWidth() * 0.5f);
				mixtrisOrange1.setY(boxOrange43.getY() + boxOrange43.getHeight() * 0.5f);
				mixtrisOrange1.setVisible(true);
				mixtrisPurple1.setX(boxPurple44.getX() + boxPurple44.getWidth() * 0.5f);
				mixtrisPurple1.setY(boxPurple44.getY() + boxPurple44.getHeight() * 0.5f);
				mixtrisPurple1.setVisible(true);
				mixtrisWhite.setX(boxWhite39.getX() + boxWhite39.getWidth() * 0.5f);
				mixtrisWhite.setY(boxWhite39.getY() + boxWhite39.getHeight() * 0.5f);
				mixtrisWhite.setVisible(true);
				boxYellow42.setVisible(false);
				boxYellow52.setVisible(false);
				boxOrange43.setVisible(false);
				boxPurple44.setVisible(false);
				boxWhite39.setVisible(false);}}),
		delay(0.5f), run(new Runnable() {
			public void run() {
				// With column 3 rows 1 to 3 emptied, the green box falls from row 4 to row 1 and
				// the purple box from row 5 to row 2.
				boxGreen45.addAction(sequence(moveTo(boardX + boxWidthHeight * 3,boardY + boxWidthHeight * 1, 0.1f)));
				boxPurple46.addAction(sequence(moveTo(boardX + boxWidthHeight * 3,boardY + boxWidthHeight * 2, 0.1f)));}}),
		delay(0.35f), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.mixtrisSound, false);
				// Green group: column 2 rows 1 to 3 plus the green box that just fell to column 3,
				// row 1.
				mixtrisGreen1.setX(boxGreen32.getX() + boxGreen32.getWidth() * 0.5f);
				mixtrisGreen1.setY(boxGreen32.getY() + boxGreen32.getHeight() * 0.5f);
				mixtrisGreen1.setVisible(true);
				mixtrisGreen2.setX(boxGreen33.getX() + boxGreen33.getWidth() * 0.5f);
				mixtrisGreen2.setY(boxGreen33.getY() + boxGreen33.getHeight() * 0.5f);
				mixtrisGreen2.setVisible(true);
				mixtrisGreen3.setX(boxGreen34.getX() + boxGreen34.getWidth() * 0.5f);
				mixtrisGreen3.setY(boxGreen34.getY() + boxGreen34.getHeight() * 0.5f);
				mixtrisGreen3.setVisible(true);
				mixtrisGreen4.setX(boxGreen45.getX() + boxGreen45.getWidth() * 0.5f);
				mixtrisGreen4.setY(boxGreen45.getY() + boxGreen45.getHeight() * 0.5f);
				mixtrisGreen4.setVisible(true);
				boxGreen32.setVisible(false);
				boxGreen33.setVisible(false);
				boxGreen34.setVisible(false);
				boxGreen45.setVisible(false);}}),
		delay(0.5f), run(new Runnable() {
			public void run() {
				// Fills the cells the green clear emptied: purple drops from row 2 to row 1 in
				// column 3, red from row 4 to row 1 in column 2.
				boxPurple46.addAction(sequence(moveTo(boardX + boxWidthHeight * 3,boardY + boxWidthHeight * 1, 0.025f)));
				boxRed35.addAction(sequence(moveTo(boardX + boxWidthHeight * 2,boardY + boxWidthHeight * 1, 0.05f)));}}),
		delay(0.3f), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.mixtrisSound, false);
				// Red group: column 0 rows 1 and 2, column 1 row 1, and the red box that just fell
				// to column 2, row 1.
				mixtrisRed1.setX(boxRed12.getX() + boxRed12.getWidth() * 0.5f);
				mixtrisRed1.setY(boxRed12.getY() + boxRed12.getHeight() * 0.5f);
				mixtrisRed1.setVisible(true);
				mixtrisRed2.setX(boxRed13.getX() + boxRed13.getWidth() * 0.5f);
				mixtrisRed2.setY(boxRed13.getY() + boxRed13.getHeight() * 0.5f);
				mixtrisRed2.setVisible(true);
				mixtrisRed3.setX(boxRed22.getX() + boxRed22.getWidth() * 0.5f);
				mixtrisRed3.setY(boxRed22.getY() + boxRed22.getHeight() * 0.5f);
				mixtrisRed3.setVisible(true);
				mixtrisRed4.setX(boxRed35.getX() + boxRed35.getWidth() * 0.5f);
				mixtrisRed4.setY(boxRed35.getY() + boxRed35.getHeight() * 0.5f);
				mixtrisRed4.setVisible(true);
				boxRed12.setVisible(false);
				boxRed13.setVisible(false);
				boxRed22.setVisible(false);
				boxRed35.setVisible(false);}}),
		delay(0.5f), run(new Runnable() {
			public void run() {
				// The orange box at column 1, row 2 falls into row 1, freed by the red clear.
				boxOrange23.addAction(sequence(moveTo(boardX + boxWidthHeight * 1,boardY + boxWidthHeight * 1, 0.05f)));}}),
		delay(0.255f), run(new Runnable() {
			public void run() {
				Preferences.playSound(game.gameResources.mixtrisSound, false);
				// Last group: the orange bottom row at columns 0 to 2 plus the orange box just
				// dropped to column 1, row 1.
				mixtrisOrange1.setX(boxOrange11.getX() + boxOrange11.getWidth() * 0.5f);
				mixtrisOrange1.setY(boxOrange11.getY() + boxOrange11.getHeight() * 0.5f);
				mixtrisOrange1.setVisible(true);
				mixtrisOrange2.setX(boxOrange21.getX() + boxOrange21.getWidth() * 0.5f);
				mixtrisOrange2.setY(boxOrange21.getY() + boxOrange21.getHeight() * 0.5f);
				mixtrisOrange2.setVisible(true);
				mixtrisOrange3.setX(boxOrange31.getX() + boxOrange31.getWidth() * 0.5f);
				mixtrisOrange3.setY(boxOrange31.getY() + boxOrange31.getHeight() * 0.5f);
				mixtrisOrange3.setVisible(true);
				mixtrisOrange4.setX(boxOrange23.getX() + boxOrange23.getWidth() * 0.5f);
				mixtrisOrange4.setY(boxOrange23.getY() + boxOrange23.getHeight() * 0.5f);
				mixtrisOrange4.setVisible(true);
				boxOrange11.setVisible(false);
				boxOrange21.setVisible(false);
				boxOrange31.setVisible(false);
				boxOrange23.setVisible(false);}}),
	    delay(11) , run(new Runnable() {
			public void run() {
			// After an 11-second hold, restores the starting layout so the next pass of forever
			// begins from it: spawn boxes back to the top cell and hidden, moved boxes back to
			// their cells, cleared boxes shown again, caption and icon stopped and hidden, and
			// music stopped until the first step restarts it.
			boxOrange39.setPosition(boardX + boxWidthHeight * 2,boardY + boxWidthHeight * 9);
			boxOrange39.setVisible(false);
			boxRed39.setPosition(boardX + boxWidthHeight * 2,boardY + boxWidthHeight * 9);	
			boxRed39.setVisible(false);
			boxBlue39.setPosition(boardX + boxWidthHeight * 2,boardY + boxWidthHeight * 9);
			boxBlue39.setVisible(false);
			boxWhite39.setPosition(boardX + boxWidthHeight * 2,boardY + boxWidthHeight * 9);
			boxWhite39.setVisible(false);
			
			// boxPurple25 isn't touched here because the purple clear already hid it and it never
			// moves.
			boxPurple46.setPosition(boardX + boxWidthHeight * 3,boardY + boxWidthHeight * 5);
			boxPurple46.setVisible(false);
			boxGreen45.setPosition(boardX + boxWidthHeight * 3,boardY + boxWidthHeight * 4);
			boxRed35.setPosition(boardX + boxWidthHeight * 2,boardY + boxWidthHeight * 4);
			boxOrange23.setPosition(boardX + boxWidthHeight * 1,boardY + boxWidthHeight * 2);
			
			boxOrange16.setVisible(true);
			boxOrange26.setVisible(true);
			boxOrange36.setVisible(true);
			boxBlue46.setVisible(true);
			boxRed25.setVisible(true);
			boxPurple14.setVisible(true);
			boxPurple15.setVisible(true);
			boxPurple24.setVisible(true);
			boxYellow42.setVisible(true);
			boxYellow52.setVisible(true);
			boxOrange43.setVisible(true);
			boxPurple44.setVisible(true);
			boxGreen32.setVisible(true);
			boxGreen33.setVisible(true);
			boxGreen34.setVisible(true);
			boxGreen45.setVisible(true);
			boxRed12.setVisible(true);
			boxRed13.setVisible(true);
			boxRed22.setVisible(true);
			boxRed35.setVisible(true);
			boxOrange11.setVisible(true);
			boxOrange21.setVisible(true);
			boxOrange31.setVisible(true);
			boxOrange23.setVisible(true);
			adText.setPosition(BiteBite.WIDTH * 1.5f, 0);
			// Clearing the caption's actions keeps the next loop's first step from stacking a
			// second caption sequence on the old one.
			adText.clearActions();
			adText.setVisible(false);
			googlePlayIconBig.clearActions();
			googlePlayIconBig.setVisible(false);
			Preferences.stopMusic();
		}}))));
		
		
	
	}

	@Override
	public void hide() {
		Preferences.stopMusic();
		// Remove actors from the stage
		btnToMixtris.remove();
		adText.remove();
		adText.clearActions();
		rainbowFooter.remove();
		closeBtn.remove();
		googlePlayIconBig.remove();
		googlePlayIconBig.clearActions();
		googlePlayIcon.remove();
		logoMixtris.remove();
		// Clearing the logo's actions ends the forever loop; otherwise it would keep running
		// alongside the new loop the next show() adds.
		logoMixtris.clearActions();
		goalText.remove();
		nextText.remove();
		holdText.remove();
		boxPurpleGoal.remove();
		boxGreenGoal.remove();
		boxYellowGoal.remove();
		boxBlueGoal.remove();
		boxRedGoal.remove();
		mixGreenGoal.remove();
		mixOrangeGoal.remove();
		nextBoxYellow.remove();
		nextBoxBlue.remove();
		nextBoxRed.remove();
		hold.remove();
		iconNext.remove();
		boxPurpleGoalText.remove();
		boxGreenGoalText.remove();
		boxYellowGoalText.remove();
		boxBlueGoalText.remove();
		boxRedGoalText.remove();
		mixGreenGoalText.remove();
		mixOrangeGoalText.remove();
		//MixtrisAnimation
		mixPurple.remove();
		mixtrisOrange1.remove();
		mixtrisOrange2.remove();
		mixtrisOrange3.remove();
		mixtrisOrange4.remove();
		mixtrisPurple1.remove();
		mixtrisPurple2.remove();
		mixtrisPurple3.remove();
		mixtrisPurple4.remove();
		mixtrisGreen1.remove();
		mixtrisGreen2.remove();
		mixtrisGreen3.remove();
		mixtrisGreen4.remove();
		mixtrisRed1.remove();
		mixtrisRed2.remove();
		mixtrisRed3.remove();
		mixtrisRed4.remove();
		mixtrisYellow1.remove();
		mixtrisYellow2.remove();
		mixtrisWhite.remove();
		
		// Visibility is reset after removal because show() only turns the static boxes back on, so
		// these stay hidden until the loop reveals them.
		mixPurple.setVisible(false);
		mixtrisOrange1.setVisible(false);
		mixtrisOrange2.setVisible(false);
		mixtrisOrange3.setVisible(false);
		mixtrisOrange4.setVisible(false);
		mixtrisPurple1.setVisible(false);
		mixtrisPurple2.setVisible(false);
		mixtrisPurple3.setVisible(false);
		mixtrisPurple4.setVisible(false);
		mixtrisGreen1.setVisible(false);
		mixtrisGreen2.setVisible(false);
		mixtrisGreen3.setVisible(false);
		mixtrisGreen4.setVisible(false);
		mixtrisRed1.setVisible(false);
		mixtrisRed2.setVisible(false);
		mixtrisRed3.setVisible(false);
		mixtrisRed4.setVisible(false);
		mixtrisYellow1.setVisible(false);
		mixtrisYellow2.setVisible(false);
		mixtrisWhite.setVisible(false);
		boxRed39.setVisible(false);
		boxBlue39.setVisible(false);
		boxOrange39.setVisible(false);
		boxWhite39.setVisible(false);
		boxPurple46.setVisible(false);
		boxPurple25.setVisible(false);
		//Red
		boxRed12.remove();
		boxRed22.remove();
		boxRed13.remove();
		boxRed25.remove();
		boxRed35.remove();
		boxRed39.remove();
	
		//Blue pieces
		boxBlue41.remove();
		boxBlue46.remove();
		boxBlue39.remove();
	
		//Yellow
		boxYellow52.remove();
		boxYellow42.remove();
	
		//Orange Pieces
		boxOrange11.remove();
		boxOrange21.remove();
		boxOrange31.remove();
		boxOrange23.remove();
		boxOrange43.remove();
		boxOrange16.remove();
		boxOrange26.remove();
		boxOrange36.remove();
		boxOrange39.remove();
		//Green pieces
		boxGreen32.remove();
		boxGreen33.remove();
		boxGreen34.remove();
		boxGreen45.remove();
		//Purple pieces
		boxPurple51.remove();
		boxPurple14.remove();
		boxPurple24.remove();
		boxPurple25.remove();
		boxPurple44.remove();
		boxPurple46.remove();
		boxPurple15.remove();
		//White pieces
		boxWhite39.remove();
		
		//Actions
		boxRed12.clearActions();
		boxRed22.clearActions();
		boxRed13.clearActions();
		boxRed25.clearActions();
		boxRed35.clearActions();
		boxRed39.clearActions();
	
		//Blue pieces
		boxBlue41.clearActions();
		boxBlue46.clearActions();
		boxBlue39.clearActions();
	
		//Yellow
		boxYellow52.clearActions();
		boxYellow42.clearActions();
	
		//Orange Pieces
		boxOrange11.clearActions();
		boxOrange21.clearActions();
		boxOrange31.clearActions();
		boxOrange23.clearActions();
		boxOrange43.clearActions();
		boxOrange16.clearActions();
		boxOrange26.clearActions();
		boxOrange36.clearActions();
		boxOrange39.clearActions();
		//Green pieces
		boxGreen32.clearActions();
		boxGreen33.clearActions();
		boxGreen34.clearActions();
		boxGreen45.clearActions();
		//Purple pieces
		boxPurple51.clearActions();
		boxPurple14.clearActions();
		boxPurple24.clearActions();
		boxPurple25.clearActions();
		boxPurple44.clearActions();
		boxPurple46.clearActions();
		boxPurple15.clearActions();
		//White pieces
		boxWhite39.clearActions();
		//Red
		boxRed12.remove();
		boxRed22.remove();
		boxRed13.remove();
		boxRed25.remove();
		boxRed35.remove();
		boxRed39.remove();
		//Blue pieces
		boxBlue41.remove();
		boxBlue46.remove();
		boxBlue39.remove();
		//Yellow
		boxYellow52.remove();
		boxYellow42.remove();
		//Orange Pieces
		boxOrange11.remove();
		boxOrange21.remove();
		boxOrange31.remove();
		boxOrange23.remove();
		boxOrange43.remove();
		boxOrange16.remove();
		boxOrange26.remove();
		boxOrange36.remove();
		boxOrange39.remove();
		//Green pieces
		boxGreen32.remove();
		boxGreen33.remove();
		boxGreen34.remove();
		boxGreen45.remove();
		//Purple pieces
		boxPurple51.remove();
		boxPurple14.remove();
		boxPurple24.remove();
		boxPurple25.remove();
		
		boxPurple44.remove();
		boxPurple15.remove();
		//White pieces
		boxWhite39.remove();
		
		//Board
		board.remove();
		board1.remove();
		board2.remove();
		
		bgMixtris.remove();
		bgBlackRectangle.remove();
	}
	
	
	@Override
	public void mute() {}

	/**
	 * Back and escape close the ad: a vibration of 50, the click sound, then back() to the parent.
	 * Returning true marks the key as handled; any other key returns false and is left unhandled.
	 */
	private InputListener inputListener = new InputListener (){
		
		public boolean keyUp(InputEvent event, int keycode) {
			if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
				Preferences.vibrate(50);
				Preferences.playSound(game.gameResources.clickSound, false);
				back();
				return true;
			}
			
			return false;
		}
	};
	
	@Override
	public void render(float delta) {
	    
		// Clears to black, then lets the parent screen update and draw first so this stage draws
		// over it; parentScreen must have been set through setParent, or this call throws a
		// NullPointerException.
		Gdx.gl.glClearColor(0,  0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		parentScreen.render(delta);
		// act advances every actor's actions, including the demo loop, by delta seconds before
		// drawing.
		stage.act(delta);
		stage.draw();	
	}

	@Override
	public void resize(int width, int height) {
		// Skipped after dispose(), which sets stage to null; passing true recentres the camera on
		// the virtual area.
		if (stage != null){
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
		// Disposes the stage, then the parent screen; because stage becomes null, a second call
		// does nothing, so neither is disposed twice.
		if (stage != null){
			stage.dispose();
			stage = null;
			if (parentScreen != null){
				parentScreen.dispose();
			}
		}
		
	}

	@Override
	public boolean isChild() {
		// Reports this as a child screen, one that draws over and returns to a parent.
		return true;
	}

	@Override
	public void back() {
		// Switches the game back to the screen given to setParent.
		game.setScreen(parentScreen);
	}

	@Override
	public void setParent(Screen screen) {
		// Must be called before the first render, since render() and back() both use the parent.
		parentScreen = screen;
	}
}
