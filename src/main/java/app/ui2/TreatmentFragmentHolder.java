/*
 * Wraps one PerformTreatmentFragment reference that is set at construction and never changes.
 */
package app.ui2;

import eu.renrinex.android.fragment.PerformTreatmentFragment;

public final class TreatmentFragmentHolder {
    public final PerformTreatmentFragment fragment;

    public TreatmentFragmentHolder(PerformTreatmentFragment performTreatmentFragment) {
        this.fragment = performTreatmentFragment;
    }
}
