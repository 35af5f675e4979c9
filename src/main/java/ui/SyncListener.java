package ui;

import app.ui2.SyncAwareFragment;

/**
 * screen.SyncListener under the name the barn layout sync screen uses: fragment and kind as there
 * (1 is the barn layout upload).
 */
public final class SyncListener extends screen.SyncListener {
    public SyncListener(SyncAwareFragment fragment, int kind) {
        super(fragment, kind);
    }
}
