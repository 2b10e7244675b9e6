/*
 * Submits, unlocks and increments write a best score, flag or sum keyed by kind and id.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the game service (not served here): leaderboards, achievements and events are kept
 * on the device, in the shared preferences "games".
 */
public final class Games {

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();
    public static final EventsApi Events = new EventsApi();

    private static SharedPreferences store(GoogleApiClient client) {
        return client.getContext().getSharedPreferences("games", Context.MODE_PRIVATE);
    }

    private static void add(GoogleApiClient client, String key, int steps) {
        SharedPreferences store = store(client);
        store.edit().putInt(key, store.getInt(key, 0) + steps).apply();
    }

    public static class LeaderboardsApi {

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.LEADERBOARD").putExtra("leaderboard", leaderboardId);
        }

        /**
         * A leaderboard keeps the best score submitted.
         */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            SharedPreferences store = store(client);
            String key = "score " + leaderboardId;
            if (score > store.getLong(key, Long.MIN_VALUE)) store.edit().putLong(key, score).apply();
        }
    }

    public static class AchievementsApi {

        public Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.ACHIEVEMENTS");
        }

        public void unlock(GoogleApiClient client, String achievementId) {
            store(client).edit().putBoolean("unlocked " + achievementId, true).apply();
        }

        /**
         * Unlike the games API, which unlocks an incremental achievement at its step total, this
         * only sums steps.
         */
        public void increment(GoogleApiClient client, String achievementId, int steps) {
            add(client, "steps " + achievementId, steps);
        }
    }

    public static class EventsApi {

        public void increment(GoogleApiClient client, String eventId, int steps) {
            add(client, "event " + eventId, steps);
        }
    }
}
