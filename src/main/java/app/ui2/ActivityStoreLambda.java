/*
 * Supplies, on demand, one of the objects a ViewModelProvider needs in order to reach view models
 * held by the activity that hosts a fragment. The id fixed at construction picks what invoke
 * returns: the activity's ViewModelStore, its default creation extras, its default factory, or the
 * fragment itself. Each call reads the activity afresh through requireActivity, so invoke must
 * only run while the fragment is attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationSetupBucketFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreLambda extends Lambda implements Function0 {
    /**
     * Selects the branch of invoke. Ids 0 to 5 reach the activity in two sets of three that give
     * the same results (0 and 3, 1 and 4, 2 and 5), and any other id returns the fragment.
     */
    public final int id;
    public final FeedRegistrationSetupBucketFragment fragment;

    public ActivityStoreLambda(FeedRegistrationSetupBucketFragment fragment, int i) {
        super(0);
        this.id = i;

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException, naming this expression, if the activity returns no
                // store.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory defaultFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultFactory;
            }
            case 3: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            default:
                return this.fragment;
        }
    }
}
