/*
 * Supplies one of two SelectedPigHolder view models tied to a weaning preparation fragment, chosen
 * by the constructor id. Id 0 returns the holder under the key sows, and any other id returns the
 * one under the key piglets. Both are looked up from the fragment's own view model store, default
 * factory and default creation extras.
 */
package app.ui2;

import app.pigs.SelectedPigHolder;
import eu.renrinex.android.fragment.WeaningPrepareFragment;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class WeaningViewModelSupplier implements Function0 {
    public final int $r8$classId;
    public final WeaningPrepareFragment f$0;

    public WeaningViewModelSupplier(WeaningPrepareFragment weaningPrepareFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = weaningPrepareFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        WeaningPrepareFragment weaningPrepareFragment = this.f$0;
        switch (i) {
            case 0: {
                androidx.lifecycle.ViewModelStore store = weaningPrepareFragment.getViewModelStore();
                androidx.lifecycle.ViewModelProvider.Factory factory = weaningPrepareFragment.getDefaultViewModelProviderFactory();
                // The key string alone keeps the two holders apart, since both use the class
                // SelectedPigHolder.
                return androidx.lifecycle.e0_2.m(factory, "factory", store, factory, weaningPrepareFragment.getDefaultViewModelCreationExtras())
                        .get("sows", Reflection.getOrCreateKotlinClass(SelectedPigHolder.class));
            }
            default: {
                androidx.lifecycle.ViewModelStore store = weaningPrepareFragment.getViewModelStore();
                androidx.lifecycle.ViewModelProvider.Factory factory = weaningPrepareFragment.getDefaultViewModelProviderFactory();
                return androidx.lifecycle.e0_2.m(factory, "factory", store, factory, weaningPrepareFragment.getDefaultViewModelCreationExtras())
                        .get("piglets", Reflection.getOrCreateKotlinClass(SelectedPigHolder.class));
            }
        }
    }
}
