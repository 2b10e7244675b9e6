/*
 * Builds the game on the desktop platform mock and opens it through the LWJGL3 backend, in a
 * window sized to the game's width and height.
 */
package com.seltevik.bitebite.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.seltevik.bitebite.BiteBite;
import com.seltevik.bitebite.utils.NativeAppMock;

/**
 * The desktop start, on NativeAppMock. Escape is the back key.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        BiteBite game = new BiteBite(new NativeAppMock());
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("BiteBite");
        config.setWindowedMode(BiteBite.WIDTH, BiteBite.HEIGHT);
        // This constructor runs the application loop and returns only when the window closes.
        new Lwjgl3Application(game, config);
    }
}
