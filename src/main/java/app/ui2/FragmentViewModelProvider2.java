/*
 * Supplies, as a no-argument Kotlin function, one piece a view-model lookup needs for a
 * BalancePenScanFragment, picked by mode. The piece is either the fragment itself or its
 * activity's ViewModelStore, default creation extras or default factory.
 */
package app.ui2;

import eu.renrinex.android.fragment.BalancePenScanFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelProvider2 extends Lambda implements Function0 {
    public final int mode;
    public final BalancePenScanFragment fragment;

    public FragmentViewModelProvider2(BalancePenScanFragment balancePenScanFragment, int mode) {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
        this.mode = mode;
        this.fragment = balancePenScanFragment;
    }

    @Override
    public final Object invoke() {
        // Modes 1 and 4 both return requireActivity().U(), 2 and 5 return H(), and 3 or any unknown mode
        // returns G(); mode 0 returns the fragment itself.
        switch (this.mode) {
            case 0: {
                return this.fragment;
            }
            case 1: {
                BalancePenScanFragment fragment = this.fragment;
                // Every mode except 0 calls requireActivity when invoked, not at construction. It
                // therefore throws IllegalStateException if the fragment is not attached at that
                // moment.
                return fragment.requireActivity().getViewModelStore();
            }
            case 2: {
                BalancePenScanFragment fragment = this.fragment;
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 3: {
                BalancePenScanFragment fragment = this.fragment;
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            }
            case 4: {
                BalancePenScanFragment fragment = this.fragment;
                return fragment.requireActivity().getViewModelStore();
            }
            case 5: {
                BalancePenScanFragment fragment = this.fragment;
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default:
        }
        BalancePenScanFragment fragment = this.fragment;
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
