package com.seltevik.bitebite;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.seltevik.bitebite.screen.Screen;

/**
 * Hands the application's lifecycle to the current screen. An overlay (isChild) draws its parent
 * itself, so switching to one mutes the current screen without hiding it.
 */
public abstract class Game implements ApplicationListener {

    private Screen screen;

    @Override
    public void render() {
        if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) screen.resize(width, height);
    }

    @Override
    public void pause() {
        if (screen != null) screen.pause();
    }

    @Override
    public void resume() {
        if (screen != null) screen.resume();
    }

    /**
     * The field is set before show(), because a show() may itself switch to another screen.
     */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.mute();
            if (!screen.isChild()) this.screen.hide();
        }
        this.screen = screen;
        screen.show();
        screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public Screen getScreen() {
        return screen;
    }
}
