/*
 * Moves one fly across the screen in straight timed trips, alternating between flying in from the
 * right and from the left. After a random wait, draw() plays the buzz once, follows the fly with
 * the actor's bounds so it can be tapped, and advances it each frame. A tap calls die(): the fly
 * stops moving sideways and falls. When either the trip's end point or a fall below the screen is
 * reached, draw() clears its state and calls randomToMove() to plan the next trip.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.GameResources;
import com.seltevik.bitebite.utils.Preferences;

public class Fly extends Actor {

    /**
     * Checked on each trip before the buzz or the kill sound plays; public so other code can mute
     * this fly.
     */
    public boolean soundOn = true;
    private Sound sound;
    private Sound killFlySound;
    private Sprite fly;

    /**
     * Allows the buzz to play only once per trip; it is set again when a trip ends.
     */
    private boolean playSound = true;
    private boolean draw;
    private boolean xFlip;

    /**
     * Seconds left before the fly appears; draw() counts it down using the frame delta.
     */
    private float timeToMove;

    private float xPos;
    private float yPos;
    private float xSpeed;
    private float ySpeed;
    /**
     * In the constructor only its sign matters: randomToMove() reads it to pick the side the next
     * trip starts from, then overwrites it with the real end x.
     */
    private float xPosFinal = 0f;
    private float yPosFinal = 0f;
    private float yPosInitial;
    private boolean die = false;

    private InputListener inputListener = new InputListener() {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Returning true makes scene2d send the matching touchUp to this listener.
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            die();
        }
    };

    public Fly(boolean rightSide, GameResources gameResources, TextureAtlas.AtlasRegion region) {
        if (rightSide)
            xPosFinal = 1f;
        else
            xPosFinal = -1f;

        fly = new Sprite(region);

        this.sound = gameResources.flySound;
        this.killFlySound = gameResources.killFlySound;

        randomToMove();
        addListener(inputListener);
    }

    @Override
    public void draw(Batch batch, float alpha) {

        // draw stays true once the wait is over, until finalPositionReached() clears it.
        if (timeToMove > 0)
            timeToMove -= Gdx.graphics.getDeltaTime();
        else
            draw = true;

        if (draw) {
            // The bounds follow the sprite each frame, so a tap hits the fly where it is drawn.
            setBounds(xPos, yPos, fly.getRegionWidth(), fly.getRegionHeight());

            if (soundOn && playSound)
                Preferences.playSound(sound, false);
            playSound = false;

            fly.setPosition(xPos, yPos);
            fly.draw(batch, alpha);
            if (!die)
                xPos += xSpeed * Gdx.graphics.getDeltaTime();
            yPos += ySpeed * Gdx.graphics.getDeltaTime();

            // Reset for the next trip. Clearing die lets the new fly move sideways again, and
            // empty bounds keep taps off the hidden fly until it flies again.
            if (finalPositionReached()) {
                draw = false;
                setSize(0, 0);
                playSound = true;
                die = false;
                randomToMove();
            }
        }
    }

    private boolean finalPositionReached() {
        // The first four cases match the x direction (sign of xPosFinal) with the y direction (end
        // above or below the start) and require both axes to pass their end points. The last case
        // ends a fall, since a dying fly no longer moves in x and could never meet the x
        // conditions.
        return xPosFinal > 0 && xPos >= xPosFinal && yPosFinal > yPosInitial && yPos >= yPosFinal ||
                xPosFinal < 0 && xPos <= xPosFinal && yPosFinal > yPosInitial && yPos >= yPosFinal ||
                xPosFinal > 0 && xPos >= xPosFinal && yPosFinal < yPosInitial && yPos <= yPosFinal ||
                xPosFinal < 0 && xPos <= xPosFinal && yPosFinal < yPosInitial && yPos <= yPosFinal ||
                yPos < 0 && die;
    }

    public void randomToMove() {
        // Wait of 2 to 6 seconds before the fly appears.
        timeToMove = MathUtils.random() * 4 + 2;

        // A negative end x means the last trip went leftward or this is the first trip with
        // rightSide false, so this one starts off the left edge. The new end has the opposite
        // sign, so directions alternate each trip.
        if (xPosFinal < 0) {
            // xFlip is never cleared, and Sprite.flip toggles. The sprite is therefore mirrored on
            // every trip that starts at the left and not mirrored on trips that start at the
            // right, whichever side came first.
            xFlip = true;
            xPos = -(BiteBite.WIDTH * 0.25f);
            xPosFinal = BiteBite.WIDTH * 1.25f;
            fly.flip(xFlip, false);
        } else {
            xPos = BiteBite.WIDTH * 1.25f;
            xPosFinal = -(BiteBite.WIDTH * 0.25f);
            fly.flip(xFlip, false);
        }
        yPos = yPosInitial = MathUtils.random() * BiteBite.HEIGHT;
        yPosFinal = MathUtils.random() * BiteBite.HEIGHT;

        // Dividing by 1.5 makes every trip last 1.5 seconds. The x distance is always 1.5 × WIDTH,
        // so xSpeed is ±WIDTH per second.
        xSpeed = (xPosFinal - xPos) / 1.5f;
        ySpeed = (yPosFinal - yPos) / 1.5f;

        fly.setRotation(calculateRotation(xPos, xPosFinal, yPos, yPosFinal));
    }

    private float calculateRotation(float xPos, float xPosFinal, float yPos, float yPosFinal) {
        // atan2 of the absolute distances gives 0 to 90 degrees. For example, equal x and y
        // distances give 45. The sign is set below.
        float angulo = MathUtils.atan2(Math.abs(yPosFinal - yPos), Math.abs(xPosFinal - xPos)) * MathUtils.radiansToDegrees;
        // The angle is negated when flying rightward and downward or leftward and upward. This
        // tilts the sprite, which may be mirrored, along its path.
        if (xPosFinal > 0 && yPosFinal < yPos || xPosFinal < 0 && yPosFinal > yPos)
            angulo = -angulo;
        return angulo;
    }

    public void die() {
        die = true;
        fly.setRotation(180);
        // The end y is lowered by a screen height, but the fall ends through the yPos < 0 case in
        // finalPositionReached().
        yPosFinal -= BiteBite.HEIGHT;
        // Falls at 0.8 × HEIGHT per second, so a fall from the top edge lasts about 1.25 seconds.
        ySpeed = -BiteBite.HEIGHT * 0.8f;
        Preferences.stopSound(sound);
        if (soundOn)
            Preferences.playSound(killFlySound, false);
    }
}
