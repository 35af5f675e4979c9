package app.ui4;

import app.common.SoundPlayer;

/**
 * A single process-wide holder. All callers share one SoundPlayer, whose sounds App loads.
 */
public enum SharedCacheHolder {
    INSTANCE;

    public final SoundPlayer player = new SoundPlayer();
}
