/*
 * Looks up a SelectedPigHolder view model from the fragment's own view model store, not the
 * activity's. The key picked by caseIndex selects which of two instances is returned, so both keys
 * can live side by side in one store.
 */
package app.ui2;

import app.pigs.SelectedPigHolder;
import eu.renrinex.android.fragment.WeaningDaySummaryFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class WeaningDaySummaryLambda implements Function0 {
    public final WeaningDaySummaryFragment fragment;
    /**
     * 0 uses the key "sowCollectionInfo", and every other value uses "pigletCollectionInfo".
     */
    public final int caseIndex;

    public WeaningDaySummaryLambda(WeaningDaySummaryFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (caseIndex)
        {
            case 0:
            {
                androidx.fragment.app.Fragment fragment0 = fragment;

                androidx.lifecycle.ViewModelStore store0 = fragment0.getViewModelStore();
                androidx.lifecycle.ViewModelProvider.Factory factory0 = fragment0.getDefaultViewModelProviderFactory();

                // The store, default factory and creation extras all come from the fragment
                // itself. A holder is requested under the given key and cast to SelectedPigHolder,
                // so repeated calls with the same key refer to one entry in that store.
                return (SelectedPigHolder) androidx.lifecycle.e0_2.m(factory0,
                        "factory",
                        store0, factory0, fragment0.getDefaultViewModelCreationExtras())
                        .get("sowCollectionInfo",
                                Reflection.getOrCreateKotlinClass(SelectedPigHolder.class));
            }
            default:
            {
                androidx.fragment.app.Fragment fragment1= this.fragment;

                androidx.lifecycle.ViewModelStore store1 = fragment1.getViewModelStore();
                androidx.lifecycle.ViewModelProvider.Factory factory1 = fragment1.getDefaultViewModelProviderFactory();

                return (SelectedPigHolder) androidx.lifecycle.e0_2.m(factory1,
                        "factory",
                        store1,
                        factory1,
                        fragment1.getDefaultViewModelCreationExtras()).get("pigletCollectionInfo",
                        Reflection.getOrCreateKotlinClass(SelectedPigHolder.class));
            }
        }
    }
}
