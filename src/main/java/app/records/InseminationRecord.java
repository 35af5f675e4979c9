package app.records;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui.PigSelectionListener2;

/**
 * Fragment result listeners; the kind selects what a result does. Kind 5 receives the result of
 * the manual pig search dialog: a result with a pig id hands the pig to the listener, any other
 * result (a cancelled search) is passed on as it is.
 */
public final class InseminationRecord implements FragmentResultListener {
    public final int kind;
    public final Object target;

    public InseminationRecord(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (this.kind) {
            case 5: {
                PigSelectionListener2 listener = (PigSelectionListener2) this.target;
                Pig pig = result.containsKey("nl.leeo.extra.PIG_ID")
                        ? (Pig) DatabaseTables.PIGS.findById(result.getLong("nl.leeo.extra.PIG_ID"))
                        : null;
                if (pig != null) {
                    listener.onPigChosen(pig, result);
                } else {
                    listener.onResult(result);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown result listener kind " + this.kind);
        }
    }
}
