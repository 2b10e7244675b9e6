/*
 * Hosts the game on Android and implements the bridge the game calls for sign-in, leaderboards,
 * achievements, events, ads, sharing, store links and screen density. onCreate builds the game,
 * the Play Games helper and both ads, then stacks a bottom banner over the game view. A
 * leaderboard or achievement request made while signed out sets a pending flag and starts sign-in,
 * and the success callback clears that flag and opens the screen. Ad show and hide requests are
 * sent as messages to a handler, so the view changes run on the main thread.
 */
package com.seltevik.bitebite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.seltevik.bitebite.interfaces.INativeApp;

public class AndroidLauncher extends AndroidApplication implements INativeApp {

    /**
     * Request codes sent with the leaderboard and achievement screens; their results come back
     * through onActivityResult.
     */
    public static final int REQUEST_LEADERBOARDS = 984553224;
    public static final int REQUEST_ACHIEVEMENTS = 151352659;

    /**
     * Message codes for the handler below; showBannerAd and showInterstitialAd send them.
     */
    private final int SHOW_BANNER_AD = 1;
    private final int HIDE_BANNER_AD = 0;
    private final int SHOW_INTERSTITIAL_AD = 2;

    private AdView adView;
    private InterstitialAd interstitialAdView;
    private GameHelper gameHelper;
    private BiteBite coreGame;

    /**
     * Pending screen requests set while signed out and honoured by onSignInSucceeded; each setter
     * clears the other, so at most one is ever true.
     */
    private boolean showLeaderboard = false;
    private boolean showAchievements = false;

    private int videoCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the helper and the view because the sign-in callbacks and initializeForView
        // both use it.
        coreGame = new BiteBite(this);

        gameHelper = new GameHelper(this, 1);
        gameHelper.enableDebugLog(false);

        GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {

            @Override
            public void onSignInFailed() {
                // The shared flag is cleared before the game is told, so one failure asks for the
                // error dialog once, and later failures stay quiet until the flag is set again.
                if (GameHelper.mShowDialog) {
                    GameHelper.mShowDialog = false;
                    coreGame.showGoogleErrorDialog();
                }
            }

            @Override
            public void onSignInSucceeded() {
                // The game's achievement posting runs before any pending screen opens.
                coreGame.informAchievements();

                // Each flag is cleared as its screen opens, so a later sign-in does not reopen it.
                if (showLeaderboard) {
                    showLeaderboard = false;
                    showLeaderboard();
                }

                if (showAchievements) {
                    showAchievements = false;
                    showAchivements();
                }
            }
        };

        gameHelper.setMaxAutoSignInAttempts(0);
        gameHelper.setup(gameHelperListener);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        // Accelerometer and compass are off; immersive mode hides the system bars.
        config.useImmersiveMode = true;

        RelativeLayout layout = new RelativeLayout(this);

        // Final so the banner listener below can capture it.
        final View gameView = initializeForView(coreGame, config);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.ad_banner_id));
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Gives input focus back to the game after a banner ad closes.
                gameView.requestFocus();
            }
        });

        // The same request loads the banner and, through isTestDevice, picks which interstitial
        // unit id is used.
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("2D9CA035DA8EDDA98F37039585EF47BA")
                .addTestDevice("BE3F248CBFC9E6766FA7DC851519CE5B")
                .build();

        adView.loadAd(request);

        interstitialAdView = new InterstitialAd(getApplicationContext());

        if (request.isTestDevice(getApplicationContext())) {
            interstitialAdView.setAdUnitId(getResources().getString(R.string.ad_insterstitial_id_test));
        } else {
            interstitialAdView.setAdUnitId(getResources().getString(R.string.ad_insterstitial_id));
        }

        // AdManager loads the first interstitial and then, as listener, loads a new one after each
        // is closed.
        interstitialAdView.setAdListener(new AdManager(interstitialAdView).loadAd());

        // The game view goes in first so the banner, added later, draws above it, centred at the
        // bottom.
        layout.addView(gameView);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layout.addView(adView, params);

        setContentView(layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes on to the game helper, including those for the leaderboard and
        // achievement screens.
        gameHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper follows the activity's start and stop.
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    public void signIn(boolean show) {
        // A sign-in without show drops any pending screen request, so a successful sign-in opens
        // nothing.
        if (!show) {
            showLeaderboard = false;
            showAchievements = false;
        }

        try {
            // runOnUiThread runs the body at once when already on the main thread and otherwise
            // posts it; the catch sees only exceptions thrown during this call.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });

        } catch (Exception e) {
            Gdx.app.log("MainActivity", "Log in failed: " + e.getMessage() + ".");
        }
    }

    @Override
    public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    @Override
    public void signOut() {
        try {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    gameHelper.signOut();
                }
            });

        } catch (Exception e) {
            Gdx.app.log("MainActivity", "Log out failed: " + e.getMessage() + ".");
        }
    }

    @Override
    public void rateGame() {
        String str = "https://play.google.com/store/apps/details?id=com.seltevik.bitebite.android";
        // Opens the store page in whatever app handles the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
    }

    @Override
    public void goToMixtris() {
        String str = "https://play.google.com/store/apps/details?id=com.seltevik.mixtris";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
    }

    @Override
    public void showLeaderboard() {
        // When signed out, marks the leaderboard pending, drops a pending achievements request and
        // starts sign-in; onSignInSucceeded then opens it.
        if (isSignedIn()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), getString(R.string.leaderboard_id)), REQUEST_LEADERBOARDS);
        } else {
            showLeaderboard = true;
            showAchievements = false;
            signIn(true);
        }
    }

    @Override
    public void submitScore(long highScore) {
        if (isSignedIn()) {
            // Scores are dropped, not queued, while signed out.
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_id), highScore);
        }
    }

    @Override
    public void showAchivements() {
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
        } else {
            // Mirror of showLeaderboard: achievements become the only pending request.
            showLeaderboard = false;
            showAchievements = true;
            signIn(true);
        }
    }

    @Override
    public boolean unlockAchivements(String key) {
        boolean result = true;

        // key is a string resource name looked up in the app package; a name that does not resolve
        // gives identifier 0, for which getString throws. Returns false only when signed out and
        // nothing was sent.
        if (isSignedIn()) {
            Games.Achievements.unlock(gameHelper.getApiClient(), getString(getResources().getIdentifier(key, "string", "com.seltevik.bitebite.android")));
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean incrementAchivements(String key) {
        boolean result = true;

        if (isSignedIn()) {
            // Each call adds one step to the achievement.
            Games.Achievements.increment(gameHelper.getApiClient(), getString(getResources().getIdentifier(key, "string", "com.seltevik.bitebite.android")), 1);
        } else {
            result = false;
        }

        return result;
    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case SHOW_BANNER_AD:
                    adView.setVisibility(View.VISIBLE);
                    break;

                case HIDE_BANNER_AD:
                    adView.setVisibility(View.GONE);
                    break;

                case SHOW_INTERSTITIAL_AD:

                    // Shows only an ad that has finished loading; otherwise the request is
                    // dropped.
                    if (interstitialAdView.isLoaded()) {
                        interstitialAdView.show();
                    }

                    break;
            }

        }
    };

    @Override
    public void showBannerAd(boolean show) {
        // true sends SHOW_BANNER_AD and false sends HIDE_BANNER_AD; GONE also frees the banner's
        // layout space.
        handler.sendEmptyMessage((show) ? SHOW_BANNER_AD : HIDE_BANNER_AD);
    }

    @Override
    public void showInterstitialAd() {
        handler.sendEmptyMessage(SHOW_INTERSTITIAL_AD);
    }

    @Override
    public void share(String shareTitle, String subject, String message) {
        // Clears pending screen requests, so a sign-in finishing while sharing opens no screen.
        showLeaderboard = false;
        showAchievements = false;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);

        // The chooser, titled shareTitle, lets the user pick the app that sends the plain text.
        startActivity(Intent.createChooser(sharingIntent, shareTitle));
    }

    @Override
    public void submitEvent(String event) {
        if (isSignedIn()) {
            // event is a string resource name resolved like the achievement keys; events are
            // dropped while signed out.
            Games.Events.increment(gameHelper.getApiClient(), getString(getResources().getIdentifier(event, "string", "com.seltevik.bitebite.android")), 1);
        }
    }

    @Override
    public String getPhoneDensity() {
        // Maps exact density values to the four names BiteBite knows; 0.75 joins mdpi and 4.0
        // joins xxhdpi. Any other value, such as 2.625, falls to xhdpi, so only those four names
        // are ever returned.
        float density = getResources().getDisplayMetrics().density;

        if (density == 0.75f) {
            return "mdpi";
        } else if (density == 1.0f) {
            return "mdpi";
        } else if (density == 1.5f) {
            return "hdpi";
        } else if (density == 2.0f) {
            return "xhdpi";
        } else if (density == 3.0f) {
            return "xxhdpi";
        } else if (density == 4.0f) {
            return "xxhdpi";
        } else {
            return "xhdpi";
        }
    }
}
