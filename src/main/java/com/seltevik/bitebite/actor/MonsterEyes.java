/*
 * Groups up to three optional eyes, each built from its own region array and position, and
 * forwards reset and move calls to whichever eyes exist. draw also runs one animation clock shared
 * by all eyes. It first counts down an idle wait. It then advances animationTime until any present
 * eye reports its animation finished. At that point it zeroes the clock and picks a new wait.
 * Every eye is drawn with the same animationTime, so all eyes animate in step.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class MonsterEyes extends Actor{

    private MonsterEye leftEye;
    private MonsterEye centerEye;
    private MonsterEye rightEye;

    /**
     * Seconds still to wait before the next animation pass; it starts at 0, so the first draw
     * begins animating at once.
     */
    private float timeToAnimate;
    /**
     * Elapsed time in the current animation pass, handed to every eye so all eyes read the same
     * frame.
     */
    private float animationTime;

    /**
     * A null region array leaves that eye unset, which is why every method checks each eye for
     * null before using it.
     */
    public MonsterEyes(Array<TextureAtlas.AtlasRegion> leftEye, float leftEyeXPos, float leftEyeYPos,
                       Array<TextureAtlas.AtlasRegion> centerEye, float centerEyeXPos, float centerEyeYPos,
                       Array<TextureAtlas.AtlasRegion> rightEye, float rightEyeXPos, float rightEyeYPos){

        if(leftEye != null) this.leftEye = new MonsterEye(leftEye, leftEyeXPos, leftEyeYPos);
        if(centerEye != null) this.centerEye = new MonsterEye(centerEye, centerEyeXPos, centerEyeYPos);
        if(rightEye != null) this.rightEye = new MonsterEye(rightEye, rightEyeXPos, rightEyeYPos);
    }

    public void resetEyePosition(){
        if(leftEye != null) leftEye.resetEyePosition();
        if(centerEye != null) centerEye.resetEyePosition();
        if(rightEye != null) rightEye.resetEyePosition();
    }

    public void moveDown(float modifier){
        if(leftEye != null) leftEye.moveDown(modifier);
        if(centerEye != null) centerEye.moveDown(modifier);
        if(rightEye != null) rightEye.moveDown(modifier);
    }

    public void moveUp(float modifier){
        if(leftEye != null) leftEye.moveUp(modifier);
        if(centerEye != null) centerEye.moveUp(modifier);
        if(rightEye != null) rightEye.moveUp(modifier);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if(timeToAnimate > 0){
            timeToAnimate -= Gdx.graphics.getDeltaTime();
        }else{
            animationTime += Gdx.graphics.getDeltaTime();
            // One eye finishing is enough to end the pass for all eyes, and each pass starts again
            // from time 0.
            if((leftEye != null && leftEye.eyeAnimationFinished(animationTime)) ||
               (centerEye != null && centerEye.eyeAnimationFinished(animationTime)) ||
               (rightEye != null && rightEye.eyeAnimationFinished(animationTime))){
                animationTime = 0;
                // MathUtils.random() is in [0,1), so the idle wait is at least 3 and under 6
                // seconds.
                timeToAnimate = MathUtils.random() * 3 + 3;
            }
        }

        if(leftEye != null) leftEye.draw(batch, parentAlpha, animationTime);
        if(centerEye != null) centerEye.draw(batch, parentAlpha, animationTime);
        if(rightEye != null) rightEye.draw(batch, parentAlpha, animationTime);
    }
}
