/*
 * Sets the game's logical screen size and scale from the density name the platform bridge reports
 * and keeps that bridge in a static field. On creation it hides the banner, catches the back key
 * and opens the splash screen through a new screen manager. Static fields let other code reach the
 * bridge, the sizes and the sign-in error flag.
 */
package com.seltevik.bitebite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.seltevik.bitebite.interfaces.INativeApp;
import com.seltevik.bitebite.screen.ScreenManager;
import com.seltevik.bitebite.utils.AchievementManager;
import com.seltevik.bitebite.utils.GameResources;

public class BiteBite extends Game {

    public ScreenManager screenManager;
    public AssetManager assetManager;
    public GameResources gameResources;
    public static INativeApp nativeApp;
    public static boolean showDialog = false;
    /**
     * Logical size and scale; the defaults match xxhdpi and the constructor overwrites them. Each
     * size is 360 by 640 times FACTOR, e.g. hdpi gives 360 × 1.5 = 540 by 640 × 1.5 = 960.
     */
    public static int WIDTH = 1080;
    public static int HEIGHT = 1920;
    public static float FACTOR = 3.0f;

    public BiteBite(INativeApp nativeApp) {
        BiteBite.nativeApp = nativeApp;
        // Set in the constructor, so they are ready before create runs.
        WIDTH = getWidth(nativeApp.getPhoneDensity());
        HEIGHT = getHeight(nativeApp.getPhoneDensity());
        FACTOR = getFactor(nativeApp.getPhoneDensity());
    }

    @Override
    public void create() {
        nativeApp.showBannerAd(false);

        Gdx.input.setCatchBackKey(true);

        assetManager = new AssetManager();
        screenManager = new ScreenManager(this);
        screenManager.setSplashScreen();
    }

    @Override
    public void dispose() {
        // Disposes only the current screen.
        getScreen().dispose();
    }

    public void showGoogleErrorDialog() {
        // Only raises the static flag; no dialog is drawn here.
        showDialog = true;
    }

    public void informAchievements() {
        AchievementManager.postAchievements();
    }

    private int getWidth(String density) {

        if (density.equals("mdpi")) {
            return 360;
        } else if (density.equals("hdpi")) {
            return 540;
        } else if (density.equals("xhdpi")) {
            return 720;
        } else if (density.equals("xxhdpi")) {
            return 1080;
        }

        // An unknown name gives 0, and getFactor gives 0.0 in the same case; the launcher's
        // getPhoneDensity returns only the four names checked here.
        return 0;
    }

    private int getHeight(String density) {

        if (density.equals("mdpi")) {
            return 640;
        } else if (density.equals("hdpi")) {
            return 960;
        } else if (density.equals("xhdpi")) {
            return 1280;
        } else if (density.equals("xxhdpi")) {
            return 1920;
        }

        return 0;
    }

    private float getFactor(String density) {

        if (density.equals("mdpi")) {
            return 1.0f;
        } else if (density.equals("hdpi")) {
            return 1.5f;
        } else if (density.equals("xhdpi")) {
            return 2.0f;
        } else if (density.equals("xxhdpi")) {
            return 3.0f;
        }

        return 0.0f;
    }
}
