package runnables;

import app.model.Pen;
import app.pig2.DatabaseTables;
import app.pigs.VaccinationViewModel;
import app.ui2.VaccinationPigListFragmentArgs;

import eu.renrinex.android.fragment.VaccinationPigListFragment;

/**
 * Background work a screen starts with its navigation arguments; the kind selects it. Kind 22:
 * the vaccination pig list's first progress, for the pen of its arguments (or the whole session
 * when there is none).
 */
public final class ArgsRunnable implements Runnable {
    public final Object args;
    public final int kind;
    public final Object target;

    public ArgsRunnable(Object args, int kind, Object target) {
        this.args = args;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22: {
                VaccinationPigListFragment fragment = (VaccinationPigListFragment) target;
                Long penId = ((VaccinationPigListFragmentArgs) args).getPenId();
                Pen pen = penId != null ? (Pen) DatabaseTables.PENS.findById(penId) : null;
                fragment.getPigViewModel().updateProgress((VaccinationViewModel) fragment.sessionViewModel.getValue(), pen);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
