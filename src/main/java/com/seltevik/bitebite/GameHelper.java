package com.seltevik.bitebite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in and out of the game service through its API client, and reports each
 * outcome to its listener.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    /**
     * Set by a sign-in the player asked for, so that its failure shows one error.
     */
    public static boolean mShowDialog = false;

    private Activity activity;
    private boolean debugLog = false;
    private int maxAutoSignInAttempts = 3;
    private int autoSignInAttempts = 0;
    // After a sign-in the player stays signed in across restarts of the activity, until sign-out.
    private boolean connectOnStart = false;
    private GameHelperListener listener;
    private GoogleApiClient apiClient;

    /**
     * The client signs in to the game service alone, whatever clients are asked for.
     */
    public GameHelper(Activity activity, int clients) {
        this.activity = activity;
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setMaxAutoSignInAttempts(int max) {
        maxAutoSignInAttempts = max;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        apiClient = new GoogleApiClient(activity, this, this);
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void onStart(Activity activity) {
        if (connectOnStart || autoSignInAttempts < maxAutoSignInAttempts) {
            if (!connectOnStart) autoSignInAttempts++;
            debugLog("sign-in on start");
            apiClient.connect();
        }
    }

    public void onStop() {
        apiClient.disconnect();
    }

    /**
     * The client signs in without a resolution activity, so no result is this helper's.
     */
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        debugLog("activity result " + requestCode + ", " + responseCode);
    }

    public void beginUserInitiatedSignIn() {
        mShowDialog = true;
        if (apiClient.isConnected()) {
            onConnected(null);
        } else {
            apiClient.connect();
        }
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    public void signOut() {
        connectOnStart = false;
        apiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        debugLog("signed in");
        connectOnStart = true;
        listener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed() {
        debugLog("sign-in failed");
        listener.onSignInFailed();
    }

    private void debugLog(String message) {
        if (debugLog) Log.d("GameHelper", message);
    }
}
