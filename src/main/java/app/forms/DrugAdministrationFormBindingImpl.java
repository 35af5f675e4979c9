/*
 * Binds error_correction_fields_drug_administration with no variables and no observed fields. The
 * constructor maps the views that have ids into a 20-slot array and hands them to the superclass
 * by slot. It then schedules one binding pass. mDirtyFlags records whether a pass is pending:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it, each under
 * the instance lock.
 */
package app.forms;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.DateView;

/**
 * Generated-style implementation of error_correction_fields_drug_administration (the fields of a
 * drug administration correction): each field has the check box that marks it for correction.
 * The correction fills, links and reads the views itself, so a pass only takes the pending flags.
 */
public class DrugAdministrationFormBindingImpl extends DrugAdministrationFormBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the ids take slots 1 to 19; for example, amountInput lands in slot 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleLabel, 1);
        sViewsWithIds.put(R.id.option2Check, 2);
        sViewsWithIds.put(R.id.categorySpinner, 3);
        sViewsWithIds.put(R.id.option6Check, 4);
        sViewsWithIds.put(R.id.countInput, 5);
        sViewsWithIds.put(R.id.option5Check, 6);
        sViewsWithIds.put(R.id.noteInput, 7);
        sViewsWithIds.put(R.id.option7Check, 8);
        sViewsWithIds.put(R.id.amountInput, 9);
        sViewsWithIds.put(R.id.subtitleLabel, 10);
        sViewsWithIds.put(R.id.option3Check, 11);
        sViewsWithIds.put(R.id.quantityInput, 12);
        sViewsWithIds.put(R.id.option4Check, 13);
        sViewsWithIds.put(R.id.dateView, 14);
        sViewsWithIds.put(R.id.option1Check, 15);
        sViewsWithIds.put(R.id.commentInput, 16);
        sViewsWithIds.put(R.id.option8Check, 17);
        sViewsWithIds.put(R.id.textInput, 18);
        sViewsWithIds.put(R.id.submitButton, 19);
    }

    /**
     * Starts at -1, with all bits set, so a pass counts as pending even before invalidateAll first
     * runs.
     */
    public long mDirtyFlags = -1L;

    public DrugAdministrationFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private DrugAdministrationFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching superclass parameter. If the layout has a
        // view of another type in that slot, the cast throws a ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[9], (Spinner) bindings[3], (TextView) bindings[16],
                (TextView) bindings[5], (DateView) bindings[14], (TextView) bindings[7], (View) bindings[15],
                (AppCompatCheckBox) bindings[2], (View) bindings[11], (View) bindings[13],
                (AppCompatCheckBox) bindings[6], (AppCompatCheckBox) bindings[4], (View) bindings[8],
                (View) bindings[17], (TextView) bindings[12], (View) bindings[19], (TextView) bindings[10],
                (TextView) bindings[18], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding before the first pass is requested, so the binding can
        // be found from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variable.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag and writes no view, since no variable is bound.
            mDirtyFlags = 0L;
        }
    }
}
