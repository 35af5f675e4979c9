/*
 * Zero-argument function that hands out one of the round-up activity's ViewModel ingredients by
 * mode. Mode 0 gives the default factory, 1 the ViewModelStore, and any other value the default
 * creation extras.
 */
package app.ui4;

import eu.renrinex.android.RoundUpListActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class RoundUpSupplier extends Lambda implements Function0 {
    public final int mode;
    public final RoundUpListActivity activity;

    public RoundUpSupplier(RoundUpListActivity roundUpListActivity, int i) {
        super(0);
        this.mode = i;
        this.activity = roundUpListActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
