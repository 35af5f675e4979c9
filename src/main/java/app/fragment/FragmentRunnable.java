package app.fragment;

import app.pig2.PigQuery2;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import eu.renrinex.android.fragment.WeaningPrepareFragment;

/**
 * Deferred fragment steps; kind selects the step, target is the fragment it runs on.
 */
public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0, the only one: exactly one sow is selected, so her details are shown.
        WeaningPrepareFragment fragment = (WeaningPrepareFragment) this.target;
        PigQuery2 selected = ((SelectedPigHolder) fragment.selectedPigsState.getValue()).pig;
        ((PigDetailViewModel) fragment.pigViewModel.getValue()).setEntity(selected == null ? null : selected.first());
    }
}
