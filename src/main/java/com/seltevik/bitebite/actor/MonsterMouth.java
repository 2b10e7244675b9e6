/*
 * Runs one round of a reflex game: a touch in the middle band starts a random countdown, the jaws
 * then snap shut, and the player must lift or drag the finger out before they meet. Two invisible
 * Image actors carry the jaw motion as scene2d Actions. Each draw measures how far those actors
 * moved since the last frame and applies that delta to the nine-patch jaws and the eyes. Results
 * go back to MouthScreen through toFast, bitten and greatMove. After a bite the jaws stay shut
 * until startGame clears the flags. Three early releases in a row switch on a tutorial with fixed
 * timing and a bite that stops short.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.screen.MouthScreen;
import com.seltevik.bitebite.text.Text;
import com.seltevik.bitebite.utils.DateManager;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Preferences;
import com.seltevik.bitebite.utils.Strings;

public class MonsterMouth extends Actor{

    // screen reference
    private MouthScreen screen;

    // game assets
    private GameResources gameResources;

    // sound playing "flag"
    private boolean playSound = true;
    /**
     * One-shot guards so each phase adds its Action only on its first frame; each phase re-arms
     * the other when it starts.
     */
    private boolean addActionToBite = true;
    private boolean addActionToOpen = true;

    /**
     * Per-frame jaw movement, derived from the aux images, plus each aux image's Y recorded just
     * before its last act.
     */
    private float deltaTopPos = 0;
    private float topJawAuxPos = 0;
    private float deltaBottomPos = 0;
    private float bottomJawAuxPos = 0;

    // "flag" out of boundaries
    private boolean outOfBoundaries = false;

    // biting "flag"
    private boolean biting = false;
    /**
     * Set when the jaws meet; while true, draw neither bites nor opens until startGame clears it.
     */
    private boolean bitten = false;

    // tutorial"flag"
    private boolean tutorial = false;

    /**
     * Seconds left before the bite starts; 0 means no countdown is running.
     */
    private float timeToBite = 0;

    /**
     * Escaped bites so far, starting at 1; it shortens every later bite.
     */
    public double attempt = 1;

    // to fast counter
    public int toFast = 0;

    /**
     * Vertical gap between the aux images at the moment the finger got out in time.
     */
    float mouthOpening = 0;

    private Sound sound;

    // Monster mouth images
    private Image mouth;
    private NinePatch topJaw;
    private float topJawYPos;
    private float topJawHeight;
    private float topJawOriginalYPos;
    private NinePatch bottomJaw;
    private float bottomJawHeight;
    private float bottomJawOriginalYPos;
    /**
     * These images have no drawable and are never drawn, only acted; their Y carries the animation
     * and their bounds feed overlaps.
     */
    private Image topJawImageAux, bottomJawImageAux;

    // Monster eyes
    private MonsterEyes monsterEyes;

    private Image pushCircle;
    private Image blackFinger;
    private Image circle1;
    private Image circle2;
    private Image circle3;
    private Text tutorialText;

    /**
     * The band that accepts touches; it also becomes this actor's bounds.
     */
    private Rectangle touchArea;

    public MonsterMouth(MapMonster mapMonster, MouthScreen screen, GameResources gameResources){

        // screen reference
        this.screen = screen;

        // game assets
        this.gameResources = gameResources;

        // monster mouth
        topJaw = mapMonster.topJaw;
        topJawYPos = mapMonster.topJawYPos;
        topJawHeight = mapMonster.topJawHeight;
        // Resting Y of the top aux image, 0.05 of the screen height above the jaw; opening stops
        // here.
        topJawOriginalYPos = topJawYPos + BiteBite.HEIGHT * 0.05f;
        topJawAuxPos = topJawOriginalYPos;

        bottomJaw = mapMonster.bottomJaw;
        bottomJawHeight = mapMonster.bottomJawHeight;
        // Resting Y of the bottom aux image; opening stops here as well.
        bottomJawOriginalYPos = bottomJawHeight - BiteBite.HEIGHT * 0.125f;
        bottomJawAuxPos = bottomJawOriginalYPos;

        // initialize auxiliar images we gan play with these auxiliar images
        // besides being able to access the bounds
        topJawImageAux = new Image();
        topJawImageAux.setY(topJawOriginalYPos);
        // Both aux images keep X at 0 and width 0.1 of the screen width, so overlaps is decided by
        // Y alone; each is 0.05 of the screen height tall.
        topJawImageAux.setWidth(BiteBite.WIDTH * 0.1f);
        topJawImageAux.setHeight(BiteBite.HEIGHT * 0.05f);

        bottomJawImageAux = new Image();
        bottomJawImageAux.setY(bottomJawOriginalYPos);
        bottomJawImageAux.setWidth(BiteBite.WIDTH * 0.1f);
        bottomJawImageAux.setHeight(BiteBite.HEIGHT * 0.05f);

        // monster's mouth background
        mouth = new Image(gameResources.gameMouth);
        mouth.setX(BiteBite.WIDTH / 2 - mouth.getWidth() / 2);
        mouth.setY(BiteBite.HEIGHT / 2 - mouth.getHeight() / 2);

        // monster eyes
        monsterEyes = mapMonster.monsterEyes;
        monsterEyes.resetEyePosition();

        pushCircle = new Image(gameResources.pushCircle);
        pushCircle.setX(BiteBite.WIDTH * 0.75f - pushCircle.getWidth() / 2);
        pushCircle.setY(BiteBite.HEIGHT / 2 - pushCircle.getHeight() / 2);
        pushCircle.setVisible(false);

        blackFinger = new Image(gameResources.blackFinger);
        blackFinger.setX(BiteBite.WIDTH * 0.8f - blackFinger.getWidth() / 2);
        blackFinger.setY(BiteBite.HEIGHT * 0.4f - blackFinger.getHeight() / 2);
        blackFinger.setColor(blackFinger.getColor().r,
                blackFinger.getColor().g,
                blackFinger.getColor().b,
                0.75f);
        blackFinger.setVisible(false);

        circle1 = new Image(gameResources.circle1);
        circle1.setX(BiteBite.WIDTH * 0.275f - circle1.getWidth() / 2);
        circle1.setY(BiteBite.HEIGHT * 0.575f - circle1.getHeight() / 2);
        circle1.setVisible(false);

        circle2 = new Image(gameResources.circle2);
        circle2.setX(BiteBite.WIDTH * 0.275f - circle2.getWidth() / 2);
        circle2.setY(BiteBite.HEIGHT * 0.6f - circle2.getHeight() / 2);
        circle2.setVisible(false);

        circle3 = new Image(gameResources.circle3);
        circle3.setX(BiteBite.WIDTH * 0.275f - circle3.getWidth() / 2);
        circle3.setY(BiteBite.HEIGHT * 0.575f - circle3.getHeight() / 2);
        circle3.setVisible(false);

        tutorialText = new Text(
                BiteBite.WIDTH * 0.025f,
                BiteBite.HEIGHT * 0.475f,
                BiteBite.WIDTH * 0.5f,
                0,
                "",
                new Label.LabelStyle(gameResources.font_billy_27, Color.valueOf("FFFFFFFF")),
                Align.center
        );
        tutorialText.setVisible(false);

        // The band covers the full width, from 0.285 to 0.71 of the screen height.
        touchArea = new Rectangle(0, BiteBite.HEIGHT * 0.285f, BiteBite.WIDTH, BiteBite.HEIGHT * 0.425f);

        setBounds(touchArea.x, touchArea.y, touchArea.width, touchArea.height);

        addListener(inputListener);
    }

    protected boolean checkOutOfBoundaries(float x, float y){
        // x and y are local to this actor, whose bounds equal touchArea, so the valid range is 0
        // to width and 0 to height.
        return (x < 0 || y < 0 || x > touchArea.width || y > touchArea.height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The countdown is set by touchDown; biting turns on in the frame where the countdown
        // crosses zero.
        if(timeToBite > 0){
            timeToBite -= Gdx.graphics.getDeltaTime();
            if(timeToBite <= 0) biting = true;
        }

        if(biting){
            bite(Gdx.graphics.getDeltaTime());
        }else if(!bitten){
            openMouth(Gdx.graphics.getDeltaTime());
        }

        mouth.draw(batch, parentAlpha);
        bottomJaw.draw(batch, 0, 0, BiteBite.WIDTH, bottomJawHeight);
        topJaw.draw(batch, 0, topJawYPos, BiteBite.WIDTH, topJawHeight);

        // monster eyes
        monsterEyes.draw(batch, parentAlpha);

        // Y is recorded before act so the next frame's delta equals the distance act moved;
        // recording it after act would make every delta zero.
        topJawAuxPos = topJawImageAux.getY();
        topJawImageAux.act(Gdx.graphics.getDeltaTime());
        bottomJawAuxPos = bottomJawImageAux.getY();
        bottomJawImageAux.act(Gdx.graphics.getDeltaTime());

        if(pushCircle.isVisible()) pushCircle.draw(batch, parentAlpha);
        if(blackFinger.isVisible()){
            blackFinger.draw(batch, parentAlpha);
            blackFinger.act(Gdx.graphics.getDeltaTime());
        }
        if(circle1.isVisible()) circle1.draw(batch, parentAlpha);
        if(circle2.isVisible()) circle2.draw(batch, parentAlpha);
        if(circle3.isVisible()) circle3.draw(batch, parentAlpha);
        if(tutorialText.isVisible()) tutorialText.draw(batch, parentAlpha);
    }

    private void bite(float delta){
        if(addActionToBite){
            Interpolation i = getInterpolation();
            // For example, attempt 1 gives 0.75 - 0.05 = 0.70 s, and attempt 100 gives 0.75 - 0.5
            // = 0.25 s.
            float biteDuration = (float)(0.75f - Math.sqrt(attempt / 400));
            if(tutorial){
                // The tutorial targets stop short: the bottom image's top edge reaches 0.375 of
                // the height, below the top image at 0.575, so overlaps never fires and the finger
                // always gets out.
                topJawImageAux.addAction(Actions.moveTo(0, BiteBite.HEIGHT * 0.575f, biteDuration, i));
                bottomJawImageAux.addAction(Actions.moveTo(0, BiteBite.HEIGHT * 0.325f, biteDuration, i));

                circle1.setVisible(false);
                circle2.setVisible(false);
                circle3.setVisible(true);
                tutorialText.setText(Strings.getText("pullOutYourFinger"));

            }else{
                // The targets cross (top to 0.4, bottom to 0.6), so a bite left to run always
                // overlaps at some frame.
                topJawImageAux.addAction(Actions.moveTo(0, BiteBite.HEIGHT * 0.4f, biteDuration, i));
                bottomJawImageAux.addAction(Actions.moveTo(0, BiteBite.HEIGHT * 0.6f, biteDuration, i));
            }

            addActionToBite = false;
            addActionToOpen = true;
        }

        // The delta is positive while the top descends; lowering Y and growing the height by the
        // same amount keeps the top jaw's upper edge fixed.
        deltaTopPos = topJawAuxPos - topJawImageAux.getY();
        deltaBottomPos = bottomJawImageAux.getY() - bottomJawAuxPos;

        topJawYPos -= deltaTopPos;
        topJawHeight += deltaTopPos;
        bottomJawHeight += deltaBottomPos;

        monsterEyes.moveDown(deltaTopPos);

        // The bite sound plays once per bite; openMouth re-arms the flag.
        if(playSound){
            sound = randomBiteSound();
            Preferences.playSound(sound, false, 0.7f);
            playSound = false;
        }

        checkMouthCollision();
    }

    private Interpolation getInterpolation(){
        // random*100 lies in [0,100), so about 80% of bites use the first set. random(4) is
        // inclusive, giving five choices in each set.
        float random = MathUtils.random() * 100;
        int randomInterpolation = MathUtils.random(4);
        Interpolation i;
        if(random <= 80) {
            switch (randomInterpolation) {
                case 1:
                    i = Interpolation.bounceIn;
                    break;
                case 2:
                    i = Interpolation.exp5In;
                    break;
                case 3:
                    i = Interpolation.pow2In;
                    break;
                case 4:
                    i = Interpolation.pow3In;
                    break;
                default: // 0
                    i = Interpolation.circleIn;
            }
        }else{
            switch (randomInterpolation) {
                case 1:
                    i = Interpolation.sineIn;
                    break;
                case 2:
                    i = Interpolation.exp10In;
                    break;
                case 3:
                    i = Interpolation.pow4In;
                    break;
                case 4:
                    i = Interpolation.pow5In;
                    break;
                default: // 0
                    i = Interpolation.linear;
            }
        }
        return i;
    }

    private Sound randomBiteSound(){
        int randomNumber;
        Sound s = null;

        // MathUtils.random(1) returns 0 or 1, so each bite sound is chosen with equal chance.
        randomNumber = MathUtils.random(1);
        switch (randomNumber){
            case 0: s = gameResources.bite1Sound;
                break;
            case 1: s = gameResources.bite2Sound;
                break;
        }
        return s;
    }

    private void checkMouthCollision(){
        if(overlaps(topJawImageAux, bottomJawImageAux)){
            biting = false;
            bitten();
        }
    }

    public boolean overlaps(Image i1, Image i2) {
        // Axis-aligned rectangle test with strict comparisons, so edges that only touch do not
        // count.
        return i1.getX() < i2.getX() + i2.getWidth() && i1.getX() + i1.getWidth() > i2.getX()
                && i1.getY() < i2.getY() + i2.getHeight() && i1.getY() + i1.getHeight() > i2.getY();
    }

    private void openMouth(float delta){

        // entireOpen runs first, on every opening frame, because it also clamps the jaws at rest;
        // swapping the operands would skip that clamp once the action is added.
        if(!entireOpen() && addActionToOpen) {
            // Clearing cancels any unfinished bite motion before the opening motion starts.
            topJawImageAux.clearActions();
            bottomJawImageAux.clearActions();

            // The targets lie beyond the resting positions; entireOpen stops each jaw at its rest
            // Y.
            topJawImageAux.addAction(Actions.moveTo(0, BiteBite.HEIGHT, 0.8f, Interpolation.linear));
            bottomJawImageAux.addAction(Actions.moveTo(0, 0, 0.8f, Interpolation.linear));

            addActionToOpen = false;
            addActionToBite = true;
        }

        deltaTopPos = topJawImageAux.getY() - topJawAuxPos;
        deltaBottomPos = bottomJawAuxPos - bottomJawImageAux.getY();

        topJawYPos += deltaTopPos;
        topJawHeight -= deltaTopPos;
        bottomJawHeight -= deltaBottomPos;

        monsterEyes.moveUp(deltaTopPos);

        // Re-arms the bite sound and stops any bite sound still playing.
        playSound = true;
        Preferences.stopSound(sound);
    }

    private boolean entireOpen(){
        boolean top = false;
        boolean bottom = false;

        // This snaps the jaw to rest and drops its action, so it never overshoots.
        if(topJawImageAux.getY() >= topJawOriginalYPos){
            topJawImageAux.clearActions();
            topJawImageAux.setY(topJawOriginalYPos);
            top = true;
        }

        if(bottomJawImageAux.getY() <= bottomJawOriginalYPos){
            bottomJawImageAux.clearActions();
            bottomJawImageAux.setY(bottomJawOriginalYPos);
            bottom = true;
        }

        // The mouth counts as fully open only when both jaws have reached rest.
        return top && bottom;
    }

    private void bitten(){
        bitten = true;
        Preferences.vibrate(500);
        // Clearing freezes the jaws where they met; draw no longer moves them.
        topJawImageAux.clearActions();
        bottomJawImageAux.clearActions();
        toFast = 0;

        screen.bitten();
    }

    private void fingerUp(){

        if(!bitten) {

            // The release came before the countdown ended, which counts as too fast.
            if(!biting){// to fast
                screen.toFast();
                toFast++;
            }else if(!bitten){ // finger pulled out while the mouth was closing, before being bitten
                // An escape adds 1 to attempt, or 2 while the multiplier is active.
                attempt++;
                if(DateManager.multiplierActive()) attempt++;
                toFast = 0;

                if(tutorial){
                    if (Preferences.showTutorial()) Preferences.setShowTutorial(false);

                    tutorial = false;
                    circle3.setVisible(false);
                    tutorialText.setVisible(false);
                    pushCircle.setVisible(false);
                }

                // For example, a gap below 0.12 of the screen height counts as a great move.
                mouthOpening = topJawImageAux.getY() - bottomJawImageAux.getY();
                if(mouthOpening < BiteBite.HEIGHT * 0.12f) screen.greatMove(true);
                else screen.greatMove(false);
            }
            // Three early releases in a row start the tutorial; startGame also zeroes timeToBite,
            // cancelling any pending bite.
            startGame(toFast >= 3);
        }
    }

    public void startGame(boolean tutorial){
        biting = bitten = false;
        timeToBite = 0;
        // The tutorial flag is sticky here; only an escape in fingerUp turns it off.
        if(!this.tutorial) this.tutorial = tutorial;

        if(this.tutorial){
            pushCircle.setVisible(true);
            circle1.setVisible(true);
            circle2.setVisible(false);
            circle3.setVisible(false);
            blackFinger.setVisible(true);
            blackFinger.clearActions();
            // A 2-second pulse, repeated 10000 times.
            blackFinger.addAction(Actions.repeat(
                        10000,
                        Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1),
                        Actions.scaleTo(1, 1, 1))));
            tutorialText.setText(Strings.getText("holdYourFinger"));
            tutorialText.setVisible(true);
        }
    }

    private InputListener inputListener = new InputListener(){
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            boolean consume = false;

            // Only the first pointer starts a bite; returning true is what makes the listener
            // receive touchUp and touchDragged for it.
            if(pointer <= 0) {
                outOfBoundaries = false;
                Preferences.vibrate(25);
                consume = true;

                if(tutorial){
                    // The tutorial waits a fixed 1 second; otherwise the wait is at least 0.5 and
                    // under 3 seconds.
                    timeToBite = 1;
                    blackFinger.setVisible(false);
                    circle1.setVisible(false);
                    circle2.setVisible(true);
                    circle3.setVisible(false);
                    tutorialText.setText(Strings.getText("waitUntilBite"));
                }else{
                    timeToBite = MathUtils.random() * 2.5f + 0.5f;
                }
            }
            return consume;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Skipped when a drag has already reported the release, so fingerUp runs once per
            // touch.
            if(!outOfBoundaries) fingerUp();
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            // Leaving the band counts as lifting the finger, once; the next touchDown resets the
            // flag.
            if(checkOutOfBoundaries(x, y) && !outOfBoundaries){
                outOfBoundaries = true;
                fingerUp();
            }
        }
    };
}
