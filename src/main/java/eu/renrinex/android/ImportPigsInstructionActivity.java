/*
 * Counts how many pigs a sync adds to the current pen and shows that running total through the
 * data binding. onSyncStarted records the pen's pig count as a baseline. Each handleSyncResult
 * compares the new count with it, adds any growth to the total kept in the binding's dirtyFlags
 * field, raises the baseline and asks the binding to rebind. onCreate gives the two buttons
 * ImportPigsClickListener handlers.
 */
package eu.renrinex.android;

import app.ui.binding.DualButtonBinding;
import app.ui.binding.ActionButtonsBinding;

import app.db.Model;
import app.db.QueryBuilder;

import app.pig2.DatabaseTables;

import app.sync.SyncResult;

import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.ui4.ImportPigsClickListener;

import android.os.Bundle;

public class ImportPigsInstructionActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Null before a sync starts or when no pen is current; while it is null, handleSyncResult
     * counts nothing.
     */
    public Integer pigCountBaseline;
    public DualButtonBinding binding;

    @Override
    public final void handleSyncResult(SyncResult event) {
        super.handleSyncResult(event);
        Integer currentPigCount = getPenPigCount();
        // Pigs added to the pen since the sync started count as imported
        if (currentPigCount != null && pigCountBaseline != null && currentPigCount.intValue() > pigCountBaseline.intValue()) {
            DualButtonBinding dualButtonBinding = this.binding;
            // Example: baseline 10, current count 14 and 3 already counted give 14 - 10 + 3 = 7;
            // the baseline then becomes 14, so a later result counts only pigs added after this
            // one.
            int importedPigCount = dualButtonBinding.dirtyFlags;
            int newImportedPigCount = currentPigCount.intValue() - pigCountBaseline.intValue() + importedPigCount;
            ActionButtonsBinding actionButtonsBinding = (ActionButtonsBinding) dualButtonBinding;
            actionButtonsBinding.dirtyFlags = newImportedPigCount;
            pigCountBaseline = currentPigCount;
            // The flag bit is set while holding the binding's lock, then property 196 is announced
            // and a rebind requested so the new total appears.
            synchronized (actionButtonsBinding) {
                actionButtonsBinding.mDirtyFlags2 |= 1L;
            }
            actionButtonsBinding.notifyPropertyChanged(196);
            actionButtonsBinding.requestRebind();
        }
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * Counts pigs whose penId matches the session's current pen; returns null when there is no
     * current pen.
     */
    public final Integer getPenPigCount() {
        Model pen = PenReminderKind.session.getCurrentPen(this);
        if (pen != null) {
            return ((QueryBuilder) DatabaseTables.PENS.byId(pen.getId()).joinTable("pigs", "penId", "pens", "_id")).count(null);
        }
        return null;
    }

    @Override
    public final void onSyncStarted() {
        invalidateOptionsMenu();
        // Taken when the sync starts, so pigs already in the pen are never counted as imported.
        pigCountBaseline = getPenPigCount();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHomeButton();
        setWindowBackground();
        binding = (DualButtonBinding) setContentDataBinding(2131492915);
        binding.firstButton.setOnClickListener(new ImportPigsClickListener(this, 0));
        binding.secondButton.setOnClickListener(new ImportPigsClickListener(this, 1));
        binding.setLifecycleOwner(this);
    }
}
