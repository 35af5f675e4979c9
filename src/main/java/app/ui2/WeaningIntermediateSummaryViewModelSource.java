package app.ui2;

import app.pigs.SelectedPigHolder;

import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;

/**
 * Builds two SelectedPigHolder view models scoped to this fragment, not to the activity. The keys
 * sowCollectionInfo and pigletCollectionInfo keep the two holders separate in one store.
 */
public final class WeaningIntermediateSummaryViewModelSource implements R5.a_2 {
    public final int kind;
    public final WeaningIntermediateSummaryFragment fragment;

    public WeaningIntermediateSummaryViewModelSource(WeaningIntermediateSummaryFragment weaningIntermediateSummaryFragment, int i) {
        this.kind = i;
        this.fragment = weaningIntermediateSummaryFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                V0.v_2 fragment = this.fragment;
                androidx.lifecycle.h0_2 viewModelStore = fragment.U();
                androidx.lifecycle.f0_2 factory = fragment.G();
                return (SelectedPigHolder) androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, fragment.H()).n(S5.q_2.a(SelectedPigHolder.class), "sowCollectionInfo");
            default:
                fragment = this.fragment;
                viewModelStore = fragment.U();
                factory = fragment.G();
                return (SelectedPigHolder) androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, fragment.H()).n(S5.q_2.a(SelectedPigHolder.class), "pigletCollectionInfo");
        }
    }
}
