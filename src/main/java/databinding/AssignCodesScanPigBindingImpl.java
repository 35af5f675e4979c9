/*
 * Wraps the scan step's inflated views in typed fields and keeps a single dirty bit. A pass has no
 * variable to read, so executeBindings only clears that bit. setVariable refuses every id and
 * onFieldChange observes nothing, so hasPendingBindings is true only between invalidateAll and the
 * next pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import eu.renrinex.android.R;

/**
 * Generated-style implementation of fragment_assign_codes_scan_pig (the scan step of assigning
 * codes): it maps the views its fragment reads by id; the fragment fills and shows them itself,
 * so a pass only takes the pending flags.
 */
public class AssignCodesScanPigBindingImpl extends AssignCodesScanPigBinding {
    /**
     * Maps each view id to the slot of the bindings array that the constructor casts from; slot 0
     * is the root, and 11 slots are allocated in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.barcode_reader_fragment, 1);
        sViewsWithIds.put(R.id.subtitleView, 2);
        sViewsWithIds.put(R.id.checkBox, 3);
        sViewsWithIds.put(R.id.skipTakenCodes, 4);
        sViewsWithIds.put(R.id.skipTakenCodesProgress, 5);
        sViewsWithIds.put(R.id.balanceAlertContainer, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
        sViewsWithIds.put(R.id.cancelButton, 8);
        sViewsWithIds.put(R.id.editButton, 9);
        sViewsWithIds.put(R.id.finishButton, 10);
    }

    /**
     * Starts at -1 only until the constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public AssignCodesScanPigBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AssignCodesScanPigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, so onFieldChange has nothing to observe.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        subtitleView = (TextView) bindings[2];
        checkBox = (CheckBox) bindings[3];
        skipTakenCodes = (MaterialButton) bindings[4];
        skipTakenCodesProgress = (LinearProgressIndicator) bindings[5];
        balanceAlertContainer = (View) bindings[6];
        confirmButton = (Button) bindings[7];
        cancelButton = (Button) bindings[8];
        editButton = (Button) bindings[9];
        finishButton = (Button) bindings[10];
        // Tags the root with this binding once the view fields are set; invalidateAll then
        // schedules the first pass.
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
            // Overwrites rather than ORs, since 0x1 is the only bit this binding uses.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass; hasPendingBindings reads false until the next
            // invalidateAll.
            mDirtyFlags = 0L;
        }
    }
}
