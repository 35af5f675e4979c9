/*
 * Returns one of three objects from the host activity of a fragment, picked by the index given at
 * construction. Indexes 0 and 3 give the activity's ViewModelStore, 1 and 4 its default
 * CreationExtras, and 2 or any other index its default ViewModelProvider.Factory. These are the
 * store, extras and factory that a view model lookup needs, taken from the activity instead of
 * from the fragment. Each call goes through requireActivity(), which throws IllegalStateException
 * when the fragment is not attached to an activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseManualFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSupplier4 extends Lambda implements Function0 {
    public final int index;
    public final FeedRegistrationFeedReleaseManualFragment fragment;

    public ActivityViewModelSupplier4(FeedRegistrationFeedReleaseManualFragment fragment, int index) {
        // Arity 0 marks this as a no-argument function for Kotlin's Lambda base class.
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Indexes 0–2 and 3–5 map to the same three results; an index outside 0–4, including a
        // negative one, ends in the default branch.
        switch (this.index) {
            case 0 -> {
                ViewModelStore storeOwner = fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException, quoting the Kotlin expression, if the activity
                // returns a null store.
                Intrinsics.checkNotNullExpressionValue(storeOwner, "requireActivity().viewModelStore");
                return storeOwner;
            }
            case 1 -> {
                // Unlike the store and factory branches, the extras are returned without a null
                // check.
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            case 2 -> {
                ViewModelProvider.Factory ownerProvider = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(ownerProvider, "requireActivity().defaultViewModelProviderFactory");
                return ownerProvider;
            }
            case 3 -> {
                ViewModelStore storeOwner = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(storeOwner, "requireActivity().viewModelStore");
                return storeOwner;
            }
            case 4 -> {
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default -> {
                ViewModelProvider.Factory ownerProvider2 = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(ownerProvider2, "requireActivity().defaultViewModelProviderFactory");
                return ownerProvider2;
            }
        }
    }
}
