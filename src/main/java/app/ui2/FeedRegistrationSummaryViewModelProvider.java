package app.ui2;

import S5.i_2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import functions.Function0Callback;

import runtime.LambdaBase;

import eu.renrinex.android.fragment.FeedRegistrationSummaryFragment;

/**
 * Modes come in two identical groups. 0 and 3 return the activity's ViewModelStore, 1 and 4 return
 * H(), and 2 and the default return its default factory.
 */
public final class FeedRegistrationSummaryViewModelProvider extends LambdaBase implements Function0Callback {
    public final int mode;
    public final FeedRegistrationSummaryFragment fragment;

    public FeedRegistrationSummaryViewModelProvider(FeedRegistrationSummaryFragment feedRegistrationSummaryFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = feedRegistrationSummaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Scoping to the activity means both mode groups share one store and factory with
                // other fragments of that activity. requireActivity throws IllegalStateException
                // when detached.
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                i_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().H();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore store2 = this.fragment.requireActivity().getViewModelStore();
                i_2.e(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.fragment.requireActivity().H();
            default:
                ViewModelProvider.Factory factory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                i_2.e(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
