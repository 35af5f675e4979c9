package app.ui4;

import app.choice.ChoiceSource;

import eu.renrinex.android.PigSelection;

/**
 * Forwards database change callbacks to the selection.
 */
public final class PigSelectionListener extends DatabaseCallbackBase {
    public final PigSelection selection;
    public boolean suppressed;

    public PigSelectionListener(PigSelection pigSelection) {
        this.selection = pigSelection;
    }

    @Override
    public final void onChanged(ChoiceSource source) {
        // Changes arriving while suppressed is true are dropped, not queued for later.
        if (!this.suppressed) {
            this.selection.notifyChange();
        }
    }
}
