/*
 * Shows the type of the currently selected pen as translated text, and hides the label when no pen
 * is selected. setViewModel() stores the view model and marks bit 2. executeBindings() then
 * registers the selectedPig LiveData as local field 0, so a later value change reaches
 * onFieldChange(), sets bit 1 and triggers another pass that re-reads the value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Pen;
import app.pigs.PigDetailViewModel3;
import androidx.databinding.ViewDataBinding;

public final class EntityLabelBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    public PigDetailViewModel3 penHolder;

    public long mDirtyFlags;

    public final TextView type;

    static {
        DEFAULT_ID = 0;
    }

    public EntityLabelBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, null));
    }

    private EntityLabelBinding(View view, Object[] bindings) {
        // The 1 reserves one observed local field, which holds the selectedPig LiveData.
        super(null, view, 1);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.type = (TextView) bindings[1];
        this.type.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        androidx.lifecycle.LiveData selectedPenData = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PigDetailViewModel3 pigDetailViewModel3 = this.penHolder;
        // Mask 7 covers bit 1 (LiveData value changed), bit 2 (view model replaced) and bit 4
        // (full rebind). Any of them re-reads the pen.
        long changed = dirtyFlags & 7;
        if (changed != 0) {
            if (pigDetailViewModel3 != null) {
                selectedPenData = pigDetailViewModel3.selectedPig;
            }
            // With no view model, null is registered for local field 0 and the label is hidden
            // below.
            updateLiveDataRegistration(0, selectedPenData);
            // The LiveData value is cast to Pen, so it must hold a Pen or null.
            Pen pen = selectedPenData != null ? (Pen) selectedPenData.getValue() : null;
            if (changed != 0) {
                if (pen == null) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so the label takes no space while no
                    // pen is selected.
                    this.type.setVisibility(8);
                    return;
                } else {
                    this.type.setVisibility(0);
                    this.type.setText(Pen.translate(this.type.getContext(), pen.getType()));
                    return;
                }
            }
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 on local field 0, which is the LiveData value itself, marks bit 1. Other
        // changes are reported as not handled.
        if (localFieldId == 0) {
            androidx.lifecycle.MutableLiveData selectedPenData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(PigDetailViewModel3 viewModel) {
        this.penHolder = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
