/*
 * Supplies view model parts scoped to the activity that hosts a scale preparation fragment. Kind 0
 * returns the activity's ViewModelStore, 1 its default creation extras, and any other value its
 * default factory. Each call resolves the activity through requireActivity, so it must run only
 * while the fragment is attached. The store and the factory are checked for null with a message
 * naming the expression.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeighPigPrepareScaleFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeighScaleViewModelProvider extends Lambda implements Function0 {
    public final int kind;


    public final WeighPigPrepareScaleFragment fragment;


    public WeighScaleViewModelProvider(WeighPigPrepareScaleFragment weighPigPrepareScaleFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = weighPigPrepareScaleFragment;
    }

    @Override
    public final Object invoke() {
        WeighPigPrepareScaleFragment fragment;
        ViewModelStore store;
        switch (this.kind) {
            case 0: {
                fragment = this.fragment;

                store = fragment.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1: {
                fragment = this.fragment;

                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                fragment = this.fragment;

                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
