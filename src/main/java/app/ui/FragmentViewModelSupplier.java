/*
 * Supplies view-model plumbing from the host activity of a VaccinationPigInfoDialogFragment. Kind
 * 0 returns the activity's ViewModelStore, 1 its default creation extras, 2 its default factory,
 * and any other kind the fragment itself. requireActivity throws if the fragment is detached, so
 * invoke only while attached.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.dialog.VaccinationPigInfoDialogFragment;

public final class FragmentViewModelSupplier extends Lambda implements Function0 {

    public final int kind;
    public final VaccinationPigInfoDialogFragment fragment;

    public FragmentViewModelSupplier(VaccinationPigInfoDialogFragment vaccinationPigInfoDialogFragment, int kind) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = vaccinationPigInfoDialogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
