/*
 * Runs one round of the biting game on its own stage and sends each outcome to overlay screens
 * loaded through the screen manager. The monster's goalScore picks the mode: zero means endless
 * scoring against a stored best, and any other value means counting bites down to zero with three
 * hearts as lives. MonsterMouth is started on every show, and the outcomes arrive through
 * greatMove, bitten and toFast. greatMove scores through addScore and shows the balloon, which
 * calls won once the countdown hits zero. bitten and toFast go through lost, which resets the
 * round and may flag an ad for the next show.
 */
package com.seltevik.bitebite.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.actor.BannerMixtris;
import com.seltevik.bitebite.actor.Fly;
import com.seltevik.bitebite.actor.GreatBallon;
import com.seltevik.bitebite.actor.MapMonster;
import com.seltevik.bitebite.actor.MonsterMouth;
import com.seltevik.bitebite.button.Button;
import com.seltevik.bitebite.button.MouthPauseBtn;
import com.seltevik.bitebite.text.BestText;
import com.seltevik.bitebite.text.BitesLeftText;
import com.seltevik.bitebite.text.ScoreText;
import com.seltevik.bitebite.utils.AchievementManager;
import com.seltevik.bitebite.utils.DateManager;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Preferences;

public class MouthScreen implements Screen {

    // Score Variables
    private int score = 0;
    /**
     * Read once at construction, then raised in addScore and written back to Preferences as soon
     * as it is beaten.
     */
    private int highScore = Preferences.getHighScore();
    /**
     * Copied from the monster. Zero selects endless mode and any other value selects countdown
     * mode. The constructor creates scoreText and bestText only in endless mode, and
     * bitesLeftText, bigCage and the hearts only in countdown mode, so the other mode's fields
     * stay null.
     */
    private int goalScore;

    /**
     * Counts losses in endless mode only. lost() resets it to zero on every third loss and then
     * asks for an ad.
     */
    private int showInterstitialCount;
    /**
     * Set from lost() and consumed, then cleared, by the next show().
     */
    private boolean showInterstitial;

    /**
     * Bites still needed in countdown mode. It starts at goalScore, is restored by resetScore, and
     * in endless mode it stays 0.
     */
    private int bitesLeft;
    private int lifes = 3;

    private BiteBite game;
    private GameResources gameResources;
    private MapMonster monster;
    /**
     * Whether dispose() also releases the map screen. It is true unless dispose(false) is called.
     */
    private boolean disposeMapScreen;

    private Stage stage;

    // Actors
    private Fly fly;
    private Fly bee;
    private Image heart1;
    private Image heart2;
    private Image heart3;
    private Image bigCage;
    private BestText bestText;
    private BitesLeftText bitesLeftText;
    private MonsterMouth monsterMouth;
    private ScoreText scoreText;
    private Button pauseBtn;
    private GreatBallon greatBallon;
    private BannerMixtris bannerMixtris;

    MouthScreen(BiteBite game, MapMonster monster) {
        this.game = game;
        gameResources = game.gameResources;
        this.monster = monster;
        goalScore = monster.goalScore;
        disposeMapScreen = true;

        // FitViewport keeps the fixed BiteBite.WIDTH by HEIGHT coordinate space at any window
        // size, so the fractional positions below stay valid.
        stage = new Stage(new FitViewport(BiteBite.WIDTH, BiteBite.HEIGHT));
        stage.addListener(inputListener);

        monsterMouth = new MonsterMouth(monster, this, gameResources);
        bee = new Fly(false, gameResources, gameResources.bee);
        fly = new Fly(true, gameResources, gameResources.fly);
        pauseBtn = new MouthPauseBtn(0, 0, gameResources.gameBtnPause, this, gameResources.clickSound);
        greatBallon = new GreatBallon(gameResources);
        // Every overlay screen is loaded with this screen here, and dispose() releases the same
        // eight.
        game.screenManager.loadExtraLifeScreen(this);
        game.screenManager.loadPauseScreen(this);
        game.screenManager.loadMultiplier2xScreen(this);
        game.screenManager.loadBackToMapScreen(this);
        game.screenManager.loadToFastScreen(this);
        game.screenManager.loadGameOverScreen(this);
        game.screenManager.loadWonScreen(this);
        game.screenManager.loadMixtrisAdScreen(this);

        stage.addActor(monsterMouth);
        stage.addActor(pauseBtn);

        if (goalScore == 0) {
            scoreText = new ScoreText(gameResources);
            scoreText.addToStage(stage);

            bestText = new BestText(highScore, gameResources);
            bestText.addToStage(stage);
        } else {
            bitesLeft = goalScore;
            bitesLeftText = new BitesLeftText(goalScore, gameResources);
            bitesLeftText.addToStage(stage);

            // The cage is placed with its bottom edge on the top of the virtual screen, just out
            // of view.
            bigCage = new Image(gameResources.gameCage);
            bigCage.setX(0);
            bigCage.setY(BiteBite.HEIGHT);
        }

        // The hearts are stacked down the left edge at 95.5%, 90.5% and 85.5% of the height. They
        // start at scale 0, so they stay invisible until startGame scales them in.
        if (goalScore != 0) {
            heart1 = new Image(gameResources.gameHeart);
            heart1.setPosition(BiteBite.WIDTH * 0.03f, BiteBite.HEIGHT * 0.955f);
            heart1.setOrigin(Align.center);
            heart1.setScale(0);

            heart2 = new Image(gameResources.gameHeart);
            heart2.setPosition(BiteBite.WIDTH * 0.03f, BiteBite.HEIGHT * 0.905f);
            heart2.setOrigin(Align.center);
            heart2.setScale(0);

            heart3 = new Image(gameResources.gameHeart);
            heart3.setPosition(BiteBite.WIDTH * 0.03f, BiteBite.HEIGHT * 0.855f);
            heart3.setOrigin(Align.center);
            heart3.setScale(0);

            stage.addActor(heart1);
            stage.addActor(heart2);
            stage.addActor(heart3);
        }

        if (bee.getStage() == null) {
            stage.addActor(bee);
        }
        if (fly.getStage() == null) {
            stage.addActor(fly);
        }

        // The in-game banner is built once here but attached or removed on each show().
        bannerMixtris = new BannerMixtris(gameResources);

    }

    private InputListener inputListener = new InputListener() {
        @Override
        public boolean keyUp(InputEvent event, int keycode) {
            // ESCAPE covers desktop and BACK covers Android. Returning true marks the key as
            // handled.
            if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                back();
                return true;
            }
            return false;
        }
    };

    @Override
    public void show() {
        if (stage != null) {
            // MathUtils.random(3) returns 0 to 3 inclusive. About one show in four uses the native
            // banner and removes the in-game one; the rest hide the native banner and attach
            // bannerMixtris. The hasParent checks keep the banner from being added twice or
            // removed when it is absent.
            if (MathUtils.random(3) == 0) {
                BiteBite.nativeApp.showBannerAd(true);
                if (bannerMixtris.hasParent()) {
                    bannerMixtris.remove();
                }
            } else {
                BiteBite.nativeApp.showBannerAd(false);
                if (!bannerMixtris.hasParent()) {
                    stage.addActor(bannerMixtris);
                }
            }

            Preferences.playMusic(gameResources.gameMusic);
            // Overlay screens such as OkScreen install their own stage as input processor, so this
            // one takes input back on every show.
            Gdx.input.setInputProcessor(stage);
            bee.soundOn = true;
            fly.soundOn = true;
            // This runs on every show, including returns from overlays, so the hearts and mouth
            // restart each time.
            startGame();

            // The ad is shown only after the round has restarted. random(3) == 3 gives roughly a
            // one in four chance of the native interstitial; otherwise the native banner is hidden
            // and the Mixtris ad overlay opens on top.
            if (showInterstitial) {
                Preferences.stopMusic();
                showInterstitial = false;
                if (MathUtils.random(3) == 3) {
                    BiteBite.nativeApp.showInterstitialAd();
                } else {
                    BiteBite.nativeApp.showBannerAd(false);
                    game.screenManager.setMixtrisAdScreen(this);
                }
            }
        }
    }

    private void startGame() {
        // Hearts animate in only in countdown mode with all three lives, that is at the start or
        // after resetScore restored them. clearActions drops a pending hideHeart animation. The
        // white colour action undoes any red tint, and the 0.1, 0.2 and 0.3 s delays pop the
        // hearts in from top to bottom.
        if (goalScore != 0 && lifes == 3) {
            heart1.clearActions();
            heart2.clearActions();
            heart3.clearActions();
            heart1.addAction(Actions.sequence(Actions.color(Color.valueOf("FFFFFFFF")),
                    Actions.delay(0.1f),
                    Actions.scaleTo(1, 1, 0.25f)));
            heart2.addAction(Actions.sequence(Actions.color(Color.valueOf("FFFFFFFF")),
                    Actions.delay(0.2f),
                    Actions.scaleTo(1, 1, 0.25f)));
            heart3.addAction(Actions.sequence(Actions.color(Color.valueOf("FFFFFFFF")),
                    Actions.delay(0.3f),
                    Actions.scaleTo(1, 1, 0.25f)));
        }
        monsterMouth.startGame(Preferences.showTutorial());
    }

    @Override
    public void hide() {
        // Music stops whenever an overlay replaces this screen; show() starts it again.
        Preferences.stopMusic();
    }

    @Override
    public void mute() {
        // Only the two flies are silenced. show() turns their sound back on.
        bee.soundOn = false;
        fly.soundOn = false;
    }

    @Override
    public void render(float delta) {
        // The screen is cleared to black before the stage draws. OkScreen calls this render
        // beneath its own popup.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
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
        // stage is nulled after the first pass, so a repeated dispose() does nothing.
        if (stage != null) {
            stage.dispose();
            stage = null;
            game.screenManager.disposeBackToMapScreen();
            game.screenManager.disposeGameOverScreen();
            game.screenManager.disposePauseScreen();
            game.screenManager.disposeToFastScreen();
            game.screenManager.disposeWonScreen();
            game.screenManager.disposeExtraLifeScreen();
            game.screenManager.disposeMultiplier2xScreen();
            game.screenManager.disposeMixtrisAdScreen();
            // The map screen is released with the overlays unless dispose(false) cleared the flag.
            if (disposeMapScreen) {
                game.screenManager.disposeMapScreen();
            }
        }
    }

    public void dispose(boolean disposeMapScreen) {
        // The flag has to be stored before dispose() reads it.
        this.disposeMapScreen = disposeMapScreen;
        dispose();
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
        // Back asks for confirmation through the back-to-map overlay instead of leaving at once.
        Preferences.vibrate(50);
        Preferences.playSound(gameResources.clickSound, false);
        game.screenManager.setBackToMapScreen(this);
    }

    /**
     * addScore runs before the balloon so that bitesLeft is already updated when showGreatBallon
     * checks for a win. The balloon label is nominal: 1 point, doubled by doubleScore and doubled
     * again by an active multiplier, so a double bite under the multiplier reads 4. In countdown
     * mode the real decrement can be smaller; with bitesLeft 1, "-4" removes only 1.
     */
    public void greatMove(boolean doubleScore) {
        Preferences.playSound(gameResources.pointSound, false);
        addScore(doubleScore);

        // In endless mode the achievement notice receives the same points the label shows.
        if (goalScore == 0) {
            if (DateManager.multiplierActive()) {
                if (doubleScore) {
                    showGreatBallon("+4");
                    AchievementManager.notifyScore(4);
                } else {
                    showGreatBallon("+2");
                    AchievementManager.notifyScore(2);
                }
            } else {
                if (doubleScore) {
                    showGreatBallon("+2");
                    AchievementManager.notifyScore(2);
                } else {
                    showGreatBallon("+1");
                    AchievementManager.notifyScore(1);
                }
            }
        } else {
            if (DateManager.multiplierActive()) {
                if (doubleScore) {
                    showGreatBallon("-4");
                } else {
                    showGreatBallon("-2");
                }
            } else {
                if (doubleScore) {
                    showGreatBallon("-2");
                } else {
                    showGreatBallon("-1");
                }
            }
        }
    }

    /**
     * The balloon removes itself 0.75 s after the last score. Re-adding it to the stage while
     * shown moves it rather than duplicating it, and drops the earlier removal.
     */
    private void showGreatBallon(String numberText) {
        greatBallon.setNumberText(numberText);
        stage.addActor(greatBallon);
        greatBallon.clearActions();
        greatBallon.addAction(Actions.sequence(
                Actions.delay(0.75f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        greatBallon.remove();
                    }
                })
        ));

        // In endless mode bitesLeft is never set and stays 0, so the goalScore check keeps the win
        // from firing there.
        if (goalScore != 0 && bitesLeft == 0) {
            Preferences.stopMusic();
            won();
        }
    }

    private void won() {
        // The monster is caged, the achievement and analytics event are keyed by its eventId, and
        // then the won overlay opens.
        monster.cage();
        //achievement
        AchievementManager.incrementAchivements("achievement_defeat_" + monster.eventId);
        //event
        BiteBite.nativeApp.submitEvent("event_defeat_" + monster.eventId);

        game.screenManager.setWonScreen(this, monster.monsterName);
    }

    public void bitten() {
        // Touch tracking on the stage is dropped, so the gesture in progress does not carry on
        // after the overlay opens.
        stage.cancelTouchFocus();
        // lost() runs before the overlay, so the lifes passed on already reflects the loss. On the
        // last life, resetScore restores it: lifes 1 goes to 0 and then back to 3, so 3 is passed.
        showInterstitial = lost();
        AchievementManager.notifyBite();
        game.screenManager.setGameOverScreen(this, goalScore == 0, lifes);
    }

    public void toFast() {
        // Same flow as bitten(), for a bite made too early; only the achievement and the overlay
        // differ.
        stage.cancelTouchFocus();
        showInterstitial = lost();
        AchievementManager.notifyToSoon();
        game.screenManager.setToFastScreen(this, goalScore == 0, lifes);
    }

    /**
     * Returns whether the next show() should present an ad. In endless mode the score resets on
     * every loss and an ad follows every third loss. In countdown mode a life is lost and the ad
     * comes only when the last one goes, together with a full reset.
     */
    private boolean lost() {
        if (goalScore == 0) {
            resetScore();
            showInterstitialCount++;
            if (showInterstitialCount == 3) {
                showInterstitialCount = 0;
                return true;
            }
        } else {
            lostLife();
            if (lifes == 0) {
                resetScore();
                return true;
            }
        }
        return false;
    }

    private void lostLife() {
        // The bottom heart goes first: at 2 lives heart3 hides, at 1 heart2, and at 0 heart1.
        lifes--;
        if (lifes == 2) {
            hideHeart(heart3);
        }
        if (lifes == 1) {
            hideHeart(heart2);
        }
        if (lifes == 0) {
            hideHeart(heart1);
        }
    }

    private void hideHeart(Image heart) {
        // The heart flashes red, swells to double size, then shrinks to nothing. The final white
        // colour means a later pop-in starts untinted.
        heart.clearActions();
        heart.addAction(Actions.sequence(
                Actions.color(Color.valueOf("FF0000FF")),
                Actions.scaleTo(2, 2, 0.25f),
                Actions.scaleTo(0, 0, 0.35f),
                Actions.color(Color.valueOf("FFFFFFFF"))
        ));
    }

    private void resetScore() {
        // The mouth's attempt counter returns to 1 in both modes.
        monsterMouth.attempt = 1;
        if (goalScore == 0) {
            // The finished endless score is submitted before it is zeroed.
            BiteBite.nativeApp.submitScore(score);
            score = 0;
            scoreText.reset();
        } else {
            bitesLeft = goalScore;
            bitesLeftText.reset(bitesLeft);
            // Lives are restored here, but the hearts reappear only at the next startGame.
            lifes = 3;
        }
    }

    private void addScore(boolean doubleScore) {
        // Endless mode adds 1, plus 1 for a double, and the multiplier repeats both; a double
        // under the multiplier adds 4.
        if (goalScore == 0) {
            score++;
            if (doubleScore) {
                score++;
            }
            if (DateManager.multiplierActive()) {
                score++;
                if (doubleScore) {
                    score++;
                }
            }
            scoreText.setScore(score);

            // A new record is persisted immediately, not at the end of the round.
            if (score > highScore) {
                highScore = score;
                bestText.setHighScore(highScore);
                Preferences.setHighScore(highScore);
            }
        } else {
            // After the first bite, each further decrement needs bitesLeft > 0, so it never goes
            // negative. For example 3 with a double under the multiplier becomes 2, 1, 0, and the
            // last step is skipped.
            bitesLeft--;
            if (doubleScore && bitesLeft > 0) {
                bitesLeft--;
            }
            if (DateManager.multiplierActive() && bitesLeft > 0) {
                bitesLeft--;
                if (doubleScore && bitesLeft > 0) {
                    bitesLeft--;
                }
            }
            bitesLeftText.subtract(bitesLeft);
        }
    }

    public void showMapScreen() {
        game.screenManager.setMapScreen();
    }

    /**
     * These wrappers hand this screen to the manager as the parent of the requested overlay or,
     * for the map, switch screens directly.
     */
    public void showPauseScreen() {
        game.screenManager.setPauseScreen(this);
    }

    public void showMultiplier2xScreen() {
        game.screenManager.setMultiplier2xScreen(this);
    }

    public void showExtraLifeScreen() {
        game.screenManager.setExtraLifeScreen(this);
    }

}
