package app.common;

import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The app's loaded sounds: App.onCreate builds the pool and maps each sound index to the id the
 * pool returned for it; the players look the id up by index. App.onTerminate releases the pool.
 */
public final class SoundPlayer {
    public SoundPool soundPool;
    public SparseIntArray soundIds;
}
