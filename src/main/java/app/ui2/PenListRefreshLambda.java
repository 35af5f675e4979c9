/*
 * Reloads a pen list when an observed value changes. Both branches rebuild the pen query and
 * reload, and they differ only in the value type they expect.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpPenListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PenListRefreshLambda implements Function1 {
    public final int id;
    public final RoundUpPenListFragment fragment;

    public PenListRefreshLambda(RoundUpPenListFragment roundUpPenListFragment, int i) {
        this.id = i;
        this.fragment = roundUpPenListFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.id) {
            case 0:
                // The value is only cast, never used. A value of another type throws
                // ClassCastException.
                Boolean refreshFlag = (Boolean) value;
                RoundUpPenListFragment fragment = this.fragment;
                // Skipped while the fragment is not added, so updates that arrive after it is
                // removed do no work.
                if (fragment.isAdded()) {
                    fragment.reloadWith(fragment.buildPenQuery());
                }
                return Unit.INSTANCE;

            default:
                Integer countUpdate = (Integer) value;
                RoundUpPenListFragment fragment2 = this.fragment;
                if (fragment2.isAdded()) {
                    fragment2.reloadWith(fragment2.buildPenQuery());
                }
                return Unit.INSTANCE;
        }
    }
}
