/*
 * Wraps libGDX's generic animation around one new Sprite per atlas region, in the regions' order,
 * and passes frame lookups, the finished test and the total duration straight to it. The caller
 * keeps the state time and passes it in on each call.
 */
package com.seltevik.bitebite.actor;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * A frame animation of sprites, one sprite a frame, so callers can position the frame they draw.
 * Timing follows libGDX's Animation.
 */
public class Animation {

    private com.badlogic.gdx.graphics.g2d.Animation<Sprite> animation;

    public Animation(float frameDuration, Array<TextureAtlas.AtlasRegion> regions) {
        // Sized to the region count up front. Each region gets its own Sprite object, so moving
        // one frame's sprite leaves the others where they were.
        Array<Sprite> sprites = new Array<Sprite>(regions.size);
        for (TextureAtlas.AtlasRegion region : regions) {
            sprites.add(new Sprite(region));
        }
        animation = new com.badlogic.gdx.graphics.g2d.Animation<Sprite>(frameDuration, sprites);
    }

    public Sprite getKeyFrame(float stateTime, boolean looping) {
        return animation.getKeyFrame(stateTime, looping);
    }

    public int getKeyFrameIndex(float stateTime) {
        return animation.getKeyFrameIndex(stateTime);
    }

    public boolean isAnimationFinished(float stateTime) {
        return animation.isAnimationFinished(stateTime);
    }

    public float getAnimationDuration() {
        return animation.getAnimationDuration();
    }
}
