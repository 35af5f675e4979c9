/*
 * Forwards every change of an observed list to the PigSelection through notifyChange, unless the
 * public suppressed flag is true, so setting that flag mutes these notifications.
 */
package app.ui4;

import androidx.databinding.ObservableList;

import eu.renrinex.android.PigSelection;

public final class PigSelectionListener extends DatabaseCallbackBase {
    public final PigSelection selection;
    public boolean suppressed;

    public PigSelectionListener(PigSelection pigSelection) {
        this.selection = pigSelection;
    }

    @Override
    public final void onChanged(ObservableList source) {
        if (!this.suppressed) {
            this.selection.notifyChange();
        }
    }
}
