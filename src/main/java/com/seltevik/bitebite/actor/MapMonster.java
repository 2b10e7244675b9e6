/*
 * Animates one monster on the map screen, plays its sound on a chosen frame, and opens it through
 * mapScreen.play when it is tapped. It also reads and writes its caged state in a preferences
 * string of "|name;value" records. The monster either loops its frames all the time or plays them
 * once after random idle waits. unlock() attaches or removes the touch listener on both the
 * monster and its balloon and sets the balloon's text. Jaws and eyes are only stored here, through
 * setJaws and setEyes.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.seltevik.bitebite.screen.MapScreen;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Preferences;

import java.util.StringTokenizer;

public class MapMonster extends Actor {

    /**
     * Starts off, so the idle sound plays only after other code sets this to true.
     */
    public boolean soundOn = false;
    public NinePatch topJaw;
    public float topJawYPos;
    public float topJawHeight;
    public NinePatch bottomJaw;
    public float bottomJawHeight;
    public MonsterEyes monsterEyes;
    public float xPos;
    public float yPos;
    public float width;
    public float height;
    public boolean caged;
    public String eventId;
    public int goalScore;
    public String monsterName;
    private boolean playSound = true;
    /**
     * One-shot flag set by cage() only when the monster goes from free to caged; isJustCaged()
     * reads and clears it.
     */
    private boolean justCaged;

    /**
     * The sound's own clock. It runs whenever sound is on, separate from animationTime, and wraps
     * once per animation duration.
     */
    private float timeToSoundCount = 0f;
    private float animationTime = 0f;
    private float timeToAnimate = 0f;
    private Sound sound;
    private boolean alwaysAnimate;

    private int frameToPlaySound;
    private GameResources gameResources;
    private MapScreen mapScreen;

    /**
     * Set when a drag leaves the monster, so the release does not trigger a second fingerUp().
     */
    private boolean outOfBoundaries = false;

    public InputListener inputListener = new InputListener() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            boolean ret = false;
            // Only the first pointer is accepted. Returning true for it is what lets touchDragged
            // and touchUp reach this listener.
            if (pointer <= 0) {
                outOfBoundaries = false;
                ret = true;
            }
            return ret;
        }

        // Vibrates on every release, including one after the finger already left the bounds.
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (!outOfBoundaries)
                fingerUp();
            Preferences.vibrate(50);
        }

        public void touchDragged(InputEvent event, float x, float y, int pointer) {

            // Dragging outside the local bounds counts as a tap at once. The flag keeps later
            // drags and the touchUp from repeating it.
            if (checkOutOfBoundaries(x, y) && !outOfBoundaries) {
                outOfBoundaries = true;
                fingerUp();
            }
        }
    };
    private Animation monsterAnimation;

    public MapMonster(float xPos, float yPos, Array<TextureAtlas.AtlasRegion> regions,
                      boolean alwaysAnimate, int goalScore, String monsterName, String eventId,
                      Sound sound, int frameToPlaySound, GameResources gameResources, MapScreen mapScreen) {
        this.mapScreen = mapScreen;
        this.gameResources = gameResources;
        this.goalScore = goalScore;
        this.monsterName = monsterName;
        this.alwaysAnimate = alwaysAnimate;
        this.sound = sound;
        this.frameToPlaySound = frameToPlaySound;
        this.eventId = eventId;

        caged = amICaged();

        this.xPos = xPos;
        this.yPos = yPos;
        this.width = regions.get(0).getRegionWidth();
        this.height = regions.get(0).getRegionHeight();

        this.monsterAnimation = new Animation(1f / 12f, regions);

        randomToAnimate();

        setBounds(xPos, yPos, width, height);

        addListener(inputListener);
    }

    public void setJaws(NinePatch topJaw, float topJawYPos, float topJawHeight, NinePatch bottomJaw, float bottomJawHeight) {
        this.topJaw = topJaw;
        this.topJawYPos = topJawYPos;
        this.topJawHeight = topJawHeight;
        this.bottomJaw = bottomJaw;
        this.bottomJawHeight = bottomJawHeight;
    }

    public void setEyes(Array<TextureAtlas.AtlasRegion> leftEye, float leftEyeXPos, float leftEyeYPos,
                        Array<TextureAtlas.AtlasRegion> centerEye, float centerEyeXPos, float centerEyeYPos,
                        Array<TextureAtlas.AtlasRegion> rightEye, float rightEyeXPos, float rightEyeYPos) {

        monsterEyes = new MonsterEyes(leftEye, leftEyeXPos, leftEyeYPos,
                centerEye, centerEyeXPos, centerEyeYPos,
                rightEye, rightEyeXPos, rightEyeYPos);
    }

    protected boolean checkOutOfBoundaries(float x, float y) {
        return x < 0 || y < 0 || x > width || y > height;
    }

    @Override
    public void draw(Batch batch, float alpha) {

        // Resets the clock after 10000 seconds so the float stays small.
        if (this.animationTime > 10000f)
            this.animationTime = 0f;

        if (alwaysAnimate)
            this.animationTime += Gdx.graphics.getDeltaTime();
        else {
            if (timeToAnimate > 0f)
                timeToAnimate -= Gdx.graphics.getDeltaTime();
            else {
                this.animationTime += Gdx.graphics.getDeltaTime();
                if (monsterAnimation.isAnimationFinished(this.animationTime)) {
                    this.animationTime = 0;
                    randomToAnimate();
                }
            }
        }

        if (soundOn && sound != null) {
            // Each time the sound clock passes one animation length, it drops by that length and
            // playSound is set again. The sound therefore plays once per cycle.
            if (timeToSoundCount > monsterAnimation.getAnimationDuration()) {
                timeToSoundCount -= monsterAnimation.getAnimationDuration();
                playSound = true;
            }

            timeToSoundCount += Gdx.graphics.getDeltaTime();


            // Fires when the clock's frame index matches the chosen frame. For example, 12 frames
            // at 1/12 second with frameToPlaySound 6 plays the sound about 0.5 seconds into each
            // cycle.
            if (playSound && monsterAnimation.getKeyFrameIndex(timeToSoundCount) == frameToPlaySound) {
                Preferences.playSound(sound, false);
                playSound = false;
            }

        }

        // The looping flag follows alwaysAnimate, so a one-shot pass holds its last frame instead
        // of wrapping.
        monsterAnimation.getKeyFrame(this.animationTime, this.alwaysAnimate).setPosition(this.xPos, this.yPos);
        monsterAnimation.getKeyFrame(this.animationTime, this.alwaysAnimate).draw(batch, alpha);
    }

    public void randomToAnimate() {
        // Idle wait of 3 to 8 seconds between one-shot animation passes.
        timeToAnimate = MathUtils.random() * 5 + 3;
    }

    private void fingerUp() {
        // play random grunts here
        Preferences.playSound(gruntSound(), false);

        mapScreen.play(this);
    }

    private Sound gruntSound() {
        Sound s = null;
        // random() is below 1, so the cast gives 0, 1 or 2, each choosing one grunt.
        int randomNumber = (int) (MathUtils.random() * 3);
        switch (randomNumber) {
            case 0:
                s = gameResources.grunt1Sound;
                break;
            case 1:
                s = gameResources.grunt2Sound;
                break;
            case 2:
                s = gameResources.grunt3Sound;
                break;
        }
        return s;
    }

    public boolean isJustCaged() {
        boolean ret = justCaged;
        justCaged = false;
        return ret;
    }

    private boolean amICaged() {

        // Records look like "|name;true". Each record must contain a ';', or the second
        // nextToken() throws NoSuchElementException.
        String monstersInfo = Preferences.getMonstersInfo();
        StringTokenizer monstersInfoParts = new StringTokenizer(monstersInfo, "|");

        String monsterInfo;
        StringTokenizer monsterInfoKeyValue;
        String key;
        String value;

        if (monstersInfoParts != null) {
            while (monstersInfoParts.hasMoreTokens()) {

                monsterInfo = monstersInfoParts.nextToken();
                if (!monsterInfo.equals("")) {
                    monsterInfoKeyValue = new StringTokenizer(monsterInfo, ";");

                    key = monsterInfoKeyValue.nextToken();
                    value = monsterInfoKeyValue.nextToken();

                    if (key.equals(monsterName))
                        return Boolean.valueOf(value);
                }
            }
        }
        // Returns false when no record has this monster's name, including an empty string.
        return false;
    }

    public void cage() {
        if (!caged) justCaged = true;
        caged = true;

        // Rebuilds the whole string in its original order and sets this monster's value to "true".
        // For example, "|a;false|b;true" with name a becomes "|a;true|b;true", and with name c it
        // becomes "|a;false|b;true|c;true".
        String monstersInfo = Preferences.getMonstersInfo();
        String monstersInfoNew = "";

        String monsterInfo;
        String key;
        String value;

        StringTokenizer monstersInfoParts;
        StringTokenizer monsterInfoKeyValue;
        boolean found = false;

        monstersInfoParts = new StringTokenizer(monstersInfo, "|");

        if (monstersInfoParts != null) {
            while (monstersInfoParts.hasMoreTokens()) {

                monsterInfo = monstersInfoParts.nextToken();
                if (!monsterInfo.equals("")) {
                    monsterInfoKeyValue = new StringTokenizer(monsterInfo, ";");

                    key = monsterInfoKeyValue.nextToken();
                    value = monsterInfoKeyValue.nextToken();

                    if (key.equals(monsterName)) {
                        value = "true";
                        found = true;
                    }

                    monstersInfoNew += "|" + key + ";" + value;
                }
            }
        }
        if (!found)
            monstersInfoNew += "|" + monsterName + ";true";

        Preferences.setMonstersInfo(monstersInfoNew);

    }

    public void unlock(boolean unlock, MapBallon ballon) {
        if (unlock) {
            // libGDX addListener skips a listener that is already attached. Re-adding the listener
            // the constructor attached therefore does not double the touch handling.
            addListener(inputListener);
            ballon.addListener(inputListener);
            ballon.setText(Integer.toString(goalScore));
        } else {
            removeListener(inputListener);
            ballon.removeListener(inputListener);
            // A locked monster shows "?" on its balloon instead of its goal score.
            ballon.setText("?");
        }
    }
}
