package app.cache.holder;

import android.media.SoundPool;
import android.util.SparseIntArray;

import app.common.SoundPlayer;
import app.ui4.SharedCacheHolder;

/**
 * Audible feedback for scans and actions: each call plays one of the sounds App loads into the shared sound pool,
 * by its index (0 error ... 7; see App.onCreate). The method names are the call sites' own; all play the sound.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    /** Plays sound index once at full volume; nothing happens before the sounds are loaded. */
    public static void play(int index) {
        SoundPlayer player = SharedCacheHolder.INSTANCE.player;
        if (player == null || player.soundPool == null || player.soundIds == null) {
            return;
        }
        int soundId = player.soundIds.get(index, 0);
        if (soundId != 0) {
            player.soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    public static void log(int index) {
        play(index);
    }

    public static void logEvent(int index) {
        play(index);
    }

    public static void track(int index) {
        play(index);
    }

    public static void logResult(int index) {
        play(index);
    }

    public static void record(int index) {
        play(index);
    }

    public static void setLevel(int index) {
        play(index);
    }

    public static void logScan(int index) {
        play(index);
    }

    public static void logCount(int index) {
        play(index);
    }

    public static void signal(int index) {
        play(index);
    }
}
