/*
 * Builds and runs the map hub from which the player picks a monster to play against. The
 * constructor loads resources, places the background, the river, a training monster and five
 * numbered monsters with their cages and score balloons, and preloads the settings, how-to-play,
 * rate-app, quit and won-game dialogs with this screen as parent. Each call to show() re-reads the
 * monsters' caged flags to unlock the next monster in the chain, drop cages, and decide whether to
 * open the won-game or rate-app dialog. releaseAllMonsters clears every cage after a short delay.
 * dispose() releases the stage, the dialogs and the loaded resources together.
 */
package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.MapBallon;
import com.seltevik.bitebite.actor.MapMonster;
import com.seltevik.bitebite.actor.MapRiver;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.MapHowToPlayBtn;
import com.seltevik.bitebite.button.MapSettingsBtn;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public class MapScreen implements Screen {
	
	/**
	 * Goal scores passed to each numbered MapMonster and printed on its balloon, rising by 10 per
	 * monster from 10 up to 50.
	 */
	private final int GOAL_SCORE_MONSTER_1 = 10;
	private final int GOAL_SCORE_MONSTER_2 = 20;
	private final int GOAL_SCORE_MONSTER_3 = 30;
	private final int GOAL_SCORE_MONSTER_4 = 40;
	private final int GOAL_SCORE_MONSTER_5 = 50;

    private BiteBite game;
    private Stage stage;

    /**
     * monsterTrain has no cage; only monster1 to monster5 are paired with cage1 to cage5 and
     * ballon1 to ballon5.
     */
    private MapMonster monsterTrain, monster1, monster2, monster3, monster4, monster5;
    private Image cage1, cage2, cage3, cage4, cage5;

    private MapBallon ballonTrain, ballon1, ballon2, ballon3, ballon4, ballon5;

    private GameResources gameResources;

    // Constructor.
    MapScreen(BiteBite game) {

        this.game = game;

        // Access to gameResources and load them.
        gameResources = game.gameResources;
		showRateAppScreen = true;		
        // Resources must be loaded here, because every texture, font and sound field read below
        // comes from gameResources.
        gameResources.getGameResources();
        gameResources.getGameSounds();

        // Create the stage and add it to handle the input.
        stage = new Stage(new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT));
        // Field initializers run before the constructor body, so inputListener (declared further
        // down) is already assigned at this point.
        stage.addListener(inputListener);

        // Add the other elements.
        Image map = new Image(gameResources.bgMap);
        map.setX(0);
        map.setY(0);

        // River stream.
        Image image = new Image();
        MapRiver river = new MapRiver(0, BiteBite.HEIGHT * 0.463f, gameResources.mapRiver);

        // Train monster (tuto).
        monsterTrain = new MapMonster(0, BiteBite.HEIGHT * 0.06f, gameResources.mapMonsterTrain,
        		true, 0, "monsterTrain", "", gameResources.jumpSound,
        		4, gameResources, this);
        monsterTrain.setJaws(gameResources.gameMonsterTrainTopMouth,
        		BiteBite.HEIGHT * 0.625f, BiteBite.HEIGHT * 0.375f,
        		gameResources.gameMonsterTrainBottomMouth,
        		BiteBite.HEIGHT * 0.375f);
        monsterTrain.setEyes(
        		gameResources.gameEyeSmall, BiteBite.WIDTH * 0.37f, BiteBite.HEIGHT * 0.890f,
				null, 0, 0, 
				gameResources.gameEyeBig, BiteBite.WIDTH * 0.63f, BiteBite.HEIGHT * 0.900f);


        // Monster 1.
        monster1 = new MapMonster(BiteBite.WIDTH * 0.65f, BiteBite.HEIGHT * 0, gameResources.mapMonster1,
        		false, GOAL_SCORE_MONSTER_1, "monster1", "orange_monster", null,
        		0, gameResources, this);
        monster1.setJaws(gameResources.gameMonster01TopMouth,
        		BiteBite.HEIGHT * 0.625f, BiteBite.HEIGHT * 0.40f,
				gameResources.gameMonster01BottomMouth,
				BiteBite.HEIGHT * 0.40f);
        monster1.setEyes(
        		gameResources.gameEyeBig, BiteBite.WIDTH * 0.37f, BiteBite.HEIGHT * 0.900f,
				null, 0, 0, 
				gameResources.gameEyeSmall, BiteBite.WIDTH * 0.63f, BiteBite.HEIGHT * 0.890f);
        // The cage is centred on its monster: x = monsterX + monsterWidth/2 - cageWidth/2. A
        // monster at x 100 and width 200 with a 120-wide cage gives 100 + 100 - 60 = 140. The cage
        // is not added to the stage here; checkCage adds it only once the monster is caged.
        cage1 = new Image(gameResources.mapCage);
        cage1.setX(monster1.getX() + (monster1.getWidth() * 0.5f) - (gameResources.mapCage.getRegionWidth() * 0.5f));
        cage1.setY(monster1.getY() + (monster1.getHeight() * 0.5f) - (gameResources.mapCage.getRegionHeight() * 0.5f));
        // Touches on the cage are routed to the monster's own listener, so the cage does not block
        // taps meant for the monster.
        cage1.addListener(monster1.inputListener);

        // Monster 2.
		monster2 = new MapMonster(BiteBite.WIDTH * 0.54f, BiteBite.HEIGHT * 0.25f, gameResources.mapMonster2,
				false, GOAL_SCORE_MONSTER_2, "monster2", "violet_monster", null,
				0, gameResources, this);
		monster2.setJaws(gameResources.gameMonster02TopMouth,
				BiteBite.HEIGHT * 0.625f, BiteBite.HEIGHT * 0.375f,
				gameResources.gameMonster02BottomMouth,
				BiteBite.HEIGHT * 0.39f);
		monster2.setEyes(
				gameResources.gameEyeBig, BiteBite.WIDTH * 0.275f, BiteBite.HEIGHT * 0.900f,
				gameResources.gameEyeSmall, BiteBite.WIDTH * 0.5f, BiteBite.HEIGHT * 0.890f,
				gameResources.gameEyeBig, BiteBite.WIDTH * 0.725f, BiteBite.HEIGHT * 0.900f);
		cage2 = new Image(gameResources.mapCage);
		cage2.setX(monster2.getX() + (monster2.getWidth() * 0.5f) - (gameResources.mapCage.getRegionWidth() * 0.5f));
		cage2.setY(monster2.getY() + (monster2.getHeight() * 0.5f) - (gameResources.mapCage.getRegionHeight() * 0.5f));
		cage2.addListener(monster2.inputListener);

		// Monster 3.
		monster3 = new MapMonster(
				BiteBite.WIDTH * 0.150f, BiteBite.HEIGHT * 0.385f, gameResources.mapMonster3,
				false, GOAL_SCORE_MONSTER_3,
				"monster3", "lime_monster", null, 0,
				gameResources, this);
		monster3.setJaws(gameResources.gameMonster03TopMouth,
				BiteBite.HEIGHT * 0.625f, BiteBite.HEIGHT * 0.40f,
				gameResources.gameMonster03BottomMouth,
				BiteBite.HEIGHT * 0.425f);
		monster3.setEyes(
				gameResources.gameEyeBig, BiteBite.WIDTH * 0.37f, BiteBite.HEIGHT * 0.900f,
				null, 0, 0, 
				gameResources.gameEyeBig, BiteBite.WIDTH * 0.63f, BiteBite.HEIGHT * 0.900f);
		cage3 = new Image(gameResources.mapCage);
		cage3.setX(monster3.getX() + (monster3.getWidth() * 0.5f) - (gameResources.mapCage.getRegionWidth() * 0.5f));
		cage3.setY(monster3.getY() + (monster3.getHeight() * 0.5f) - (gameResources.mapCage.getRegionHeight() * 0.5f));
		cage3.addListener(monster3.inputListener);

		// Monster 4.
		monster4 = new MapMonster(
				0, BiteBite.HEIGHT * 0.585f, gameResources.mapMonster4,
				false, GOAL_SCORE_MONSTER_4,
				"monster4", "light_blue_monster", null, 0,
				gameResources, this);
		monster4.setJaws(gameResources.gameMonster04TopMouth,
				BiteBite.HEIGHT * 0.625f, BiteBite.HEIGHT * 0.390f,
				gameResources.gameMonster04BottomMouth,
				BiteBite.HEIGHT * 0.380f);
		monster4.setEyes(
				null, 0, 0, 
				gameResources.gameEyeAlone, BiteBite.WIDTH * 0.5f, BiteBite.HEIGHT * 0.900f,
				null, 0, 0);
		cage4 = new Image(gameResources.mapCage);
		cage4.setX(monster4.getX() + (monster4.getWidth() * 0.5f) - (gameResources.mapCage.getRegionWidth() * 0.5f));
		cage4.setY(monster4.getY() + (monster4.getHeight() * 0.5f) - (gameResources.mapCage.getRegionHeight() * 0.5f));
		cage4.addListener(monster4.inputListener);

		// Monster 5.
		monster5 = new MapMonster(
				BiteBite.WIDTH * 0.580f, BiteBite.HEIGHT * 0.675f, gameResources.mapMonster5,
				true, GOAL_SCORE_MONSTER_5,
				"monster5", "dracula_monster", null, 0,
				gameResources, this);
		monster5.setJaws(gameResources.gameMonster05TopMouth,
				BiteBite.HEIGHT * 0.575f, BiteBite.HEIGHT * 0.425f,
				gameResources.gameMonster05BottomMouth,
				BiteBite.HEIGHT * 0.390f);
		monster5.setEyes(
				gameResources.gameEyeSmall, BiteBite.WIDTH * 0.37f, BiteBite.HEIGHT * 0.890f,
				null, 0, 0, 
				gameResources.gameEyeBig, BiteBite.WIDTH * 0.63f, BiteBite.HEIGHT * 0.900f);
		cage5 = new Image(gameResources.mapCage);
		cage5.setX(monster5.getX() + (monster5.getWidth() * 0.5f) - (gameResources.mapCage.getRegionWidth() * 0.5f));
		cage5.setY(monster5.getY() + (monster5.getHeight() * 0.5f) - (gameResources.mapCage.getRegionHeight() * 0.5f));
		cage5.addListener(monster5.inputListener);
		
		// Ballons.
        if(Strings.language.equals("fr")) {
			ballonTrain = new MapBallon(
					BiteBite.WIDTH * 0.25f, BiteBite.HEIGHT * 0.175f, Strings.getText("train"),
					gameResources.mapBalloonTrain, gameResources.font_billy_23);        	
        }
        else if(Strings.language.equals("it")) {
        	ballonTrain = new MapBallon(
					BiteBite.WIDTH * 0.25f, BiteBite.HEIGHT * 0.175f, Strings.getText("train"),
					gameResources.mapBalloonTrain, gameResources.font_billy_20);        	
        }
        else {
			ballonTrain = new MapBallon(
					BiteBite.WIDTH * 0.25f, BiteBite.HEIGHT * 0.175f, Strings.getText("train"),
					gameResources.mapBalloonTrain, gameResources.font_billy_bold_23);
        }
        // Only the training balloon and ballon1 get a monster listener here; ballon2 to ballon5
        // are handed to unlock() in show() instead.
        ballonTrain.addListener(monsterTrain.inputListener);
        ballon1 = new MapBallon(
        		BiteBite.WIDTH * 0.55f, BiteBite.HEIGHT * 0.110f, Integer.toString(GOAL_SCORE_MONSTER_1), 
				gameResources.mapBalloonLeft, gameResources.font_billy_bold_33);
        ballon1.addListener(monster1.inputListener);
        ballon2 = new MapBallon(
				BiteBite.WIDTH * 0.78f, BiteBite.HEIGHT * 0.37f, Integer.toString(GOAL_SCORE_MONSTER_2),
				gameResources.mapBalloonRight, gameResources.font_billy_bold_33);        
        ballon3 = new MapBallon(
				BiteBite.WIDTH * 0.40f, BiteBite.HEIGHT * 0.475f, Integer.toString(GOAL_SCORE_MONSTER_3),
				gameResources.mapBalloonRight, gameResources.font_billy_bold_33);        
        ballon4 = new MapBallon(
				BiteBite.WIDTH * 0.25f, BiteBite.HEIGHT * 0.68f, Integer.toString(GOAL_SCORE_MONSTER_4),
				gameResources.mapBalloonRight, gameResources.font_billy_bold_33);
        ballon5 = new MapBallon(
				BiteBite.WIDTH * 0.815f, BiteBite.HEIGHT * 0.76f, Integer.toString(GOAL_SCORE_MONSTER_5),
				gameResources.mapBalloonRight, gameResources.font_billy_bold_33);
        
        // Settings dialog.
        game.screenManager.loadSettingsScreen(this);
        Button settingsBtn = new MapSettingsBtn(
        		0, 0, gameResources.menuIcon,  this, gameResources.clickSound);

        // How to play.
        game.screenManager.loadHowToPlayScreen(this);        
        Button howToPlayBtn = new MapHowToPlayBtn(0, 0, gameResources.mapBtnHowtoPlay, this, gameResources.clickSound);
        
        // Rate app, quit and won game dialogs.
        game.screenManager.loadRateAppScreen(this);
        game.screenManager.loadQuitScreen(this);
        game.screenManager.loadWonGameScreen(this);
        
        // Add the actors to the stage.
        stage.addActor(image);
        stage.addActor(river);
        stage.addActor(map);
        stage.addActor(settingsBtn);
        stage.addActor(howToPlayBtn);
        stage.addActor(monsterTrain);
        stage.addActor(ballonTrain);
        stage.addActor(monster1);
        stage.addActor(ballon1);
        stage.addActor(monster2);
        stage.addActor(ballon2);
        stage.addActor(monster3);
        stage.addActor(ballon3);
        stage.addActor(monster4);
        stage.addActor(ballon4);
        stage.addActor(monster5);
        stage.addActor(ballon5);
    }

    /**
     * Runs each time the map becomes current, including on return from a game, so lock and cage
     * state is recomputed from the monsters' flags every time.
     */
    @Override
    public void show() {

		// Hide the banner ad.
		BiteBite.nativeApp.showBannerAd(false);

		Preferences.playMusic(gameResources.mapMusic);
		// Play the river sound in a loop.
		Preferences.playSound(gameResources.riverSound, true);
        // Reset here because mute() turns it off.
        monsterTrain.soundOn = true;

        // stage is null only after dispose(); the guard then skips all input and state handling.
        if(stage != null) {
            
            // Catch input.
        	Gdx.input.setInputProcessor(stage);

        	// Sign In at launch if needed.
        	if(Preferences.showLoginAtStart()) {
        		BiteBite.nativeApp.signIn(false);
                Preferences.setShowLoginAtStart(false);
        	}
        	        	
            // UnLock monsters and check if there a new one.
    		monster2.unlock(monster1.caged, ballon2);
    		monster3.unlock(monster2.caged, ballon3);
    		monster4.unlock(monster3.caged, ballon4);
    		monster5.unlock(monster4.caged, ballon5);
    		
    		// Update the cages images.
    		boolean monster1justCaged = checkCage(monster1, cage1);
    		boolean monster2justCaged = checkCage(monster2, cage2);
    		boolean monster3justCaged = checkCage(monster3, cage3);
    		boolean monster4justCaged = checkCage(monster4, cage4);
    		boolean monster5justCaged = checkCage(monster5, cage5);
    		
    		// Check how many monsters are caged.
    		int monstersCaged = 0;
    		if(monster1.caged) monstersCaged++;
    		if(monster2.caged) monstersCaged++;
    		if(monster3.caged) monstersCaged++;
    		if(monster4.caged) monstersCaged++;
    		if(monster5.caged) monstersCaged++;
    		// The won dialog needs all five caged and at least one newly caged, so revisiting the
    		// map after winning does not show it again.
    		if(monstersCaged == 5) {
    			// All monsters are caged: show the congrats screen if one of them was just caged.
    			if(monster1justCaged || monster2justCaged || monster3justCaged || monster4justCaged || monster5justCaged) {
        			showWonGameScreen();
    			}
    		}

    		// Check if RateApp needs to be shown.
    		if(showRateAppScreen) {
        		if(Preferences.showRateAppScreen()) {
        			// Rate the App as soon as at least 2 monsters where caged.
        			if(monstersCaged >= 2) {
        				showRateAppScreen = false;
            			showRateAppScreen();        				
        			}
        		}
    		}
    		
    		// Release all monsters.
    		if(releaseAllMonsters) {
    			releaseAllMonsters();
    		}
        }
    }

    @Override
    public void hide() {
    	
    	// Stop the music.
    	Preferences.stopMusic();
    }
    
	/**
	 * Silences the looping river sound and the training monster's sound while leaving the music
	 * playing.
	 */
	@Override
	public void mute() {
        // Stop the sounds but keep the music.
        Preferences.stopSound(gameResources.riverSound);
        monsterTrain.soundOn = false;		
	}

    @Override
    public void render(float delta) {

        // Clear the screen before rendering.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update and draw the stage.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

        // Update the stage.
        if(stage != null) stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {

        // Unload gameResources.
        if(stage != null) {
            stage.dispose();
            stage = null;
            
            game.screenManager.disposeSettingsScreen();
            game.screenManager.disposeHowToPlayScreen();
            game.screenManager.disposeQuitScreen();
            game.screenManager.disposeRateAppScreen();
        	game.screenManager.disposeWonGameScreen();
        	
            gameResources.unloadGameResources();            
        }
    }

	@Override
	public boolean isChild() {
		return false;
	}

	@Override
	public void setParent(Screen parentScreen) {
	}

	/**
	 * Back does not leave the map directly; it gives feedback and opens the quit dialog.
	 */
	@Override
	public void back() {
		// Vibrate if the user has set the vibrations.
		Preferences.vibrate(50);
		
		// play a sound if needed.
        Preferences.playSound(gameResources.clickSound, false);

        // Show the QuitScreen.
		showQuitScreen();
	}
	
	public void showSettingsSubscreen() {
		game.screenManager.setSettingsScreen(this);
	}
	
	public void showHowToPlayScreen() {
		game.screenManager.setHowToPlayScreen(this, false);
	}
	
	private void showQuitScreen() {
		game.screenManager.setQuitScreen(this);
	}
	
	private void showRateAppScreen() {
		game.screenManager.setRateAppScreen(this);
	}
	
	/**
	 * Music is stopped before the won-game dialog opens.
	 */
	private void showWonGameScreen() {
		// Stop the music.
		Preferences.stopMusic();
		game.screenManager.setWonGameScreen(this);
	}
	
	/**
	 * Called with the tapped monster to start a game against it in the mouth screen.
	 */
	public void play(MapMonster monster) {
		game.screenManager.setMouthScreen(monster);
	}

	/**
	 * For a caged monster, each call fades the cage in. If the monster was just caged, the cage is
	 * first lifted by one screen height and then bounced back down over 1.5 s. With y 300 and a
	 * HEIGHT of 800, it is set to 1100 and then moved to 1100 - 800 = 300. Because the target is
	 * read after setY, it equals the original position.
	 */
	private boolean checkCage(MapMonster monster, Image cage) {
		boolean justCaged = false;
		if(monster.caged) {
			cage.addAction(Actions.fadeIn(0.1f));
			// Drop the cage down only for a monster that was just caged.
			if(monster.isJustCaged()) {
				cage.setY(cage.getY() + BiteBite.HEIGHT);
				cage.addAction(Actions.moveTo(cage.getX(), cage.getY() - BiteBite.HEIGHT, 1.5f, Interpolation.bounceOut));
				justCaged = true;
			}
			// The cage is added only if it is not already on a stage, so it is added once, and
			// again after releaseMonster removes it.
			if(cage.getStage() == null) stage.addActor(cage);
		}
		return justCaged;
	}
	
	// Input listener that manage the input (including the Back button).
    private InputListener inputListener = new InputListener() {
    	@Override
    	public boolean keyUp(InputEvent event, int keycode) {
    		if((keycode == Input.Keys.BACK) || (keycode == Input.Keys.ESCAPE)) {
    			back();
    			return true;
    		}
    		return false;
    	}
    };
    
    boolean releaseAllMonsters = false;
    private boolean showRateAppScreen = true;
	/**
	 * Clears the flag first, then after a 0.5 s delay uncages all five monsters.
	 */
	private void releaseAllMonsters() {
		releaseAllMonsters = false;
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() {
				releaseMonster(monster1, cage1);
				releaseMonster(monster2, cage2);
				releaseMonster(monster3, cage3);
				releaseMonster(monster4, cage4);
				releaseMonster(monster5, cage5);
				
				// UnLock monsters and check if there a new one.
				monster2.unlock(monster1.caged, ballon2);
	    		monster3.unlock(monster2.caged, ballon3);
	    		monster4.unlock(monster3.caged, ballon4);
	    		monster5.unlock(monster4.caged, ballon5);
			}
		}, 0.5f);
	}
	
	/**
	 * Only a caged monster is released. Its flag is cleared at once, and the cage fades out over
	 * 0.75 s before being removed from the stage, so the next checkCage can add it back.
	 */
	private void releaseMonster(MapMonster monster, final Image cage) {
		if(monster.caged) {
			monster.caged = false;
			cage.addAction(
					Actions.sequence(Actions.fadeOut(0.75f),
							Actions.run(new Runnable() {
								@Override public void run() {
									cage.remove();
								}
							})
							)
					);
		}
	}
}
