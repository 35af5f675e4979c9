/*
 * Returns one of two SelectedPigHolder view models taken from the fragment's own store, factory
 * and creation extras, so they are scoped to the fragment and not to its activity. kind 0 selects
 * the holder under the key "sowCollectionInfo" and every other kind the one under
 * "pigletCollectionInfo".
 */
package app.ui2;

import app.pigs.SelectedPigHolder;

import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class WeaningIntermediateSummaryViewModelSource implements Function0 {
    public final int kind;
    public final WeaningIntermediateSummaryFragment fragment;

    public WeaningIntermediateSummaryViewModelSource(WeaningIntermediateSummaryFragment weaningIntermediateSummaryFragment, int i) {
        this.kind = i;
        this.fragment = weaningIntermediateSummaryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.fragment.app.Fragment fragment = this.fragment;
                androidx.lifecycle.ViewModelStore viewModelStore = fragment.getViewModelStore();
                androidx.lifecycle.ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
                // The key string, not the class, is what keeps the sow and piglet holders apart,
                // since both are SelectedPigHolder instances held in the same store.
                return (SelectedPigHolder) androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, fragment.getDefaultViewModelCreationExtras()).get("sowCollectionInfo", Reflection.getOrCreateKotlinClass(SelectedPigHolder.class));
            default:
                fragment = this.fragment;
                viewModelStore = fragment.getViewModelStore();
                factory = fragment.getDefaultViewModelProviderFactory();
                return (SelectedPigHolder) androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, fragment.getDefaultViewModelCreationExtras()).get("pigletCollectionInfo", Reflection.getOrCreateKotlinClass(SelectedPigHolder.class));
        }
    }
}
