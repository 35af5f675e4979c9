/*
 * Callback for the manual pig search dialog that switches on kind. Kind 0 passes a count query
 * result to updateSearchResults. Any other kind copies a Boolean into the view model's enabled
 * value. Both return Unit.
 */
package app.ui;

import app.pig2.CountQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PigSampleObserver implements Function1 {
    public final int kind;
    public final ManualPigSearchDialog dialog;

    public PigSampleObserver(ManualPigSearchDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CountQuery query = (CountQuery) obj;
                this.dialog.updateSearchResults(query);
                return Unit.INSTANCE;
            default:
                Boolean enabled = (Boolean) obj;
                this.dialog.getViewModel().enabled.setValue(enabled);
                return Unit.INSTANCE;
        }
    }
}
