/*
 * Supplies, as a Function0 result, the argument Bundle of one of nine fragment types, with the
 * type picked by the kind given at construction. Each branch casts the held fragment to its type
 * and returns that fragment's arguments. When the arguments are null, the branch throws
 * IllegalStateException, so the caller gets either a non-null Bundle or an exception.
 */
package app.ui;

import android.os.Bundle;

import eu.renrinex.android.dialog.ReassignColorGroupDialogFragment;
import eu.renrinex.android.fragment.AssignCodesPrepareFragment;
import eu.renrinex.android.fragment.PigColorGroupCollectWeightFragment;
import eu.renrinex.android.fragment.PigColorGroupEditFragment;
import eu.renrinex.android.fragment.PigColorGroupScanFragment;
import eu.renrinex.android.fragment.RoundUpPenFragment;
import eu.renrinex.android.fragment.RoundUpPenListFragment;
import eu.renrinex.android.fragment.RoundUpPigListFragment;
import eu.renrinex.android.fragment.WeaningPigListFragment;
import kotlin.jvm.functions.Function0;

/**
 * Holds no state beyond its two fields. The same instance can be invoked repeatedly and reads the
 * arguments afresh on each call.
 */
public final class FragmentArgumentsSupplier implements Function0 {

    /**
     * Selects the branch. Kinds 0 to 7 map to the cases below in order, and 8 or any other value
     * falls to the weaning pig list default.
     */
    public final int kind;
    /**
     * Must be an instance of the type that matches kind, otherwise the cast in invoke throws
     * ClassCastException.
     */
    public final androidx.fragment.app.Fragment fragment;

    public FragmentArgumentsSupplier(int i, androidx.fragment.app.Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Arguments are read when invoke runs, not when the supplier is built, so they may be
        // attached to the fragment after construction.
        switch (this.kind) {
            case 0:
                ReassignColorGroupDialogFragment reassignColorGroupDialogFragment = (ReassignColorGroupDialogFragment) this.fragment;
                Bundle bundle = reassignColorGroupDialogFragment.getArguments();
                if (bundle != null) {
                    return bundle;
                }
                // The message embeds the fragment's toString, which identifies the instance whose
                // arguments were missing.
                throw new IllegalStateException("Fragment " + reassignColorGroupDialogFragment + " has null arguments");
            case 1:
                AssignCodesPrepareFragment assignCodesPrepareFragment = (AssignCodesPrepareFragment) this.fragment;
                Bundle bundle2 = assignCodesPrepareFragment.getArguments();
                if (bundle2 != null) {
                    return bundle2;
                }
                throw new IllegalStateException("Fragment " + assignCodesPrepareFragment + " has null arguments");
            case 2:
                PigColorGroupCollectWeightFragment pigColorGroupCollectWeightFragment = (PigColorGroupCollectWeightFragment) this.fragment;
                Bundle bundle3 = pigColorGroupCollectWeightFragment.getArguments();
                if (bundle3 != null) {
                    return bundle3;
                }
                throw new IllegalStateException("Fragment " + pigColorGroupCollectWeightFragment + " has null arguments");
            case 3:
                PigColorGroupEditFragment pigColorGroupEditFragment = (PigColorGroupEditFragment) this.fragment;
                Bundle bundle4 = pigColorGroupEditFragment.getArguments();
                if (bundle4 != null) {
                    return bundle4;
                }
                throw new IllegalStateException("Fragment " + pigColorGroupEditFragment + " has null arguments");
            case 4:
                PigColorGroupScanFragment pigColorGroupScanFragment = (PigColorGroupScanFragment) this.fragment;
                Bundle bundle5 = pigColorGroupScanFragment.getArguments();
                if (bundle5 != null) {
                    return bundle5;
                }
                throw new IllegalStateException("Fragment " + pigColorGroupScanFragment + " has null arguments");
            case 5:
                RoundUpPenFragment roundUpPenFragment = (RoundUpPenFragment) this.fragment;
                Bundle bundle6 = roundUpPenFragment.getArguments();
                if (bundle6 != null) {
                    return bundle6;
                }
                throw new IllegalStateException("Fragment " + roundUpPenFragment + " has null arguments");
            case 6:
                RoundUpPenListFragment roundUpPenListFragment = (RoundUpPenListFragment) this.fragment;
                Bundle bundle7 = roundUpPenListFragment.getArguments();
                if (bundle7 != null) {
                    return bundle7;
                }
                throw new IllegalStateException("Fragment " + roundUpPenListFragment + " has null arguments");
            case 7:
                RoundUpPigListFragment roundUpPigListFragment = (RoundUpPigListFragment) this.fragment;
                Bundle bundle8 = roundUpPigListFragment.getArguments();
                if (bundle8 != null) {
                    return bundle8;
                }
                throw new IllegalStateException("Fragment " + roundUpPigListFragment + " has null arguments");
            // The default branch does not check kind. An unexpected kind paired with a fragment of
            // another type ends in ClassCastException rather than the null-arguments message.
            default:
                WeaningPigListFragment weaningPigListFragment = (WeaningPigListFragment) this.fragment;
                Bundle bundle9 = weaningPigListFragment.getArguments();
                if (bundle9 != null) {
                    return bundle9;
                }
                throw new IllegalStateException("Fragment " + weaningPigListFragment + " has null arguments");
        }
    }
}
