/*
 * Shows three counts and a label, with each count taken from a LiveData of the counts model. Each
 * pending change is a bit in mDirtyFlags: 0x1, 0x2 and 0x4 for the second, total and first count,
 * 0x8 for the label, 0x10 for a new model and 0x20 for a full rebind. The setters and
 * onFieldChange only set bits and request a rebind. executeBindings then clears the flags,
 * re-registers the LiveData it reads and writes only the views whose bits are set, so a label
 * change leaves the counts alone.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindings.TextViewBindings;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.model.state.GroupInfoViewModel;
import app.ui4.ClientUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PigCountsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextView firstCountText;

    public final TextView secondCountText;

    public final TextView thirdCountText;

    public final TextView totalText;

    /**
     * Written to thirdCountText; there is no separate label view.
     */
    public String mLabelText;

    public long mDirtyFlags;

    public GroupInfoViewModel mCountsModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Three local fields, one slot per count LiveData, with ids 0 to 2 as
     * updateLiveDataRegistration uses them.
     */
    public PigCountsBinding(DataBindingComponent _bindingComponent, @NonNull View _root, TextView firstCountText, TextView secondCountText, TextView thirdCountText, TextView totalText) {
        super(_bindingComponent, _root, 3);
        this.firstCountText = firstCountText;
        this.secondCountText = secondCountText;
        this.thirdCountText = thirdCountText;
        this.totalText = totalText;
    }

    /**
     * Binds list_item_pig_collection: the label (binding_1), the first and second counts
     * (binding_2, binding_3) and the total (binding_4).
     */
    public PigCountsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private PigCountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order: bindings[1], the label view, becomes thirdCountText.
        this(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[4]);
        mDirtyFlags = -1L;
        // Clears the tag that each mapped view held for mapBindings, including the root at index
        // 0.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask that executeBindings tests, so the next pass rewrites the
            // icons, the label and all three counts.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 is the second
        // count, 1 the total and 2 the first count. Only fieldId 0 sets a bit and returns true;
        // any other id returns false and nothing is rebound.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData secondCountData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSecondCount(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData totalCountData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeTotalCount(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData firstCountData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public final boolean onChangeSecondCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTotalCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String labelText = this.mLabelText;
        GroupInfoViewModel countsModel = this.mCountsModel;
        Integer secondCountValue = null;
        Integer totalCountValue = null;
        Integer firstCountValue = null;

        // 0x37 is the union of the three count masks, so the model lookups are skipped when only
        // the label changed. For example, setCountsModel alone leaves 0x10. That bit matches 0x31,
        // 0x32 and 0x34 but not 0x20 or 0x28, so only the three numbers are rewritten.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // With no model or no LiveData, the value stays null and is passed to setNumber as
                // null.
                androidx.lifecycle.LiveData countsModelSecondCount = countsModel != null ? countsModel.secondCount : null;
                // Registering again on each pass keeps slot 0 observing the current model's
                // LiveData in place of a previous model's.
                updateLiveDataRegistration(0, countsModelSecondCount);
                if (countsModelSecondCount != null) {
                    secondCountValue = (Integer) countsModelSecondCount.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData countsModelTotalCount = countsModel != null ? countsModel.totalCount : null;
                updateLiveDataRegistration(1, countsModelTotalCount);
                if (countsModelTotalCount != null) {
                    totalCountValue = (Integer) countsModelTotalCount.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData countsModelFirstCount = countsModel != null ? countsModel.firstCount : null;
                updateLiveDataRegistration(2, countsModelFirstCount);
                if (countsModelFirstCount != null) {
                    firstCountValue = (Integer) countsModelFirstCount.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindings.setNumber(this.firstCountText, firstCountValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The icons depend on no variable, so they are set only on a full rebind (bit 0x20).
            ViewUtils.bindColoredSizedIcon(this.firstCountText, 2131099887, this.firstCountText, Icons.FIRST_COUNT, ViewUtils.getDimension(this.firstCountText, 2131165385));
            ViewUtils.bindColoredSizedIcon(this.secondCountText, 2131100611, this.secondCountText, Icons.SECOND_COUNT, ViewUtils.getDimension(this.secondCountText, 2131165385));
            ClientUtils.bindSizedIcon(this.totalText, 2131165385, this.totalText, Icons.VALUE, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindings.setNumber(this.secondCountText, secondCountValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewUtils.setText(this.thirdCountText, labelText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindings.setNumber(this.totalText, totalCountValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setLabelText(String labelText) {
        this.mLabelText = labelText;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        // 22 is the label's property id for anyone observing this binding.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /** The counts model is read as a whole: bit 0x10 rebinds all three counts. */
    public final void setCountsModel(GroupInfoViewModel countsModel) {
        this.mCountsModel = countsModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }
}
