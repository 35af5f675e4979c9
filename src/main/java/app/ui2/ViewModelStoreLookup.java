package app.ui2;

import eu.renrinex.android.fragment.RoundUpSummaryFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The view-model lookups of RoundUpSummaryFragment. Kinds 0 and 3 return the activity's
 * view-model store, 1 and 4 its default creation extras, 2 and 5 its default factory; each group
 * of three serves one activity-scoped view model. Kind 6 is the owner producer of the summary
 * view model and returns the fragment itself.
 */
public final class ViewModelStoreLookup extends Lambda implements Function0 {
    public final int kind;
    public final RoundUpSummaryFragment fragment;

    public ViewModelStoreLookup(RoundUpSummaryFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 3: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
            case 5: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            default:
                return this.fragment;
        }
    }
}
