/*
 * Binds a dialog's progress indicator and two text views to a RangeViewModel's current and total
 * LiveData. Change callbacks on those LiveData set bits 0x1 and 0x2, and invalidateAll sets 0x8.
 * executeBindings clears the bits under the lock and re-registers both LiveData whenever any low
 * bit is set. It then updates max, progress and the formatted text, and on a full rebind it puts
 * an error icon on the third text view.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.bindings.IconBindingAdapter;
import app.icons2.Icons;
import app.pigs.RangeViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DialogButtonsBinding extends TwoButtonBarBinding  {

    /**
     * Slots 4 to 7 are located by view id and handed to the superclass; slots 0 to 3 are the views
     * whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_group, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.messageText, 6);
        sViewsWithIds.put(R.id.buttonTabletCancel, 7);
    }
    // views
    public final LinearProgressIndicator mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    /**
     * Maps the view tree into 8 slots before the private constructor casts them.
     */
    public DialogButtonsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }
    private DialogButtonsBinding(View root, Object[] bindings) {
        super(null,
            root,
            (Button) bindings[7],
            (LinearLayout) bindings[5],
            (Button) bindings[6],
            (LinearLayoutCompat) bindings[4]);
        ((ScrollView) bindings[0]).setTag(null);
        this.mboundView1 = (LinearProgressIndicator) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets mDirtyFlags to the full-rebind bit alone; every branch mask in executeBindings
     * includes 0x8, so no pending work is dropped.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is model.current and slot 1 is model.total. Only fieldId 0 sets a bit and returns
     * true to allow the rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RangeViewModel model = mModel;
        // Any of the four low bits forces both LiveData to be reread and re-registered, and the
        // text to be rebuilt from both values.
        long textFlags = dirtyFlags & 0xfL;
        int progress = 0;
        String progressText = null;
        int max = 0;

        if (textFlags != 0L) {
            androidx.lifecycle.LiveData modelCurrent = null;
            androidx.lifecycle.LiveData modelTotal = null;
            if (model != null) {
                modelCurrent = model.current;
                modelTotal = model.total;
            }
            updateLiveDataRegistration(0, modelCurrent);
            updateLiveDataRegistration(1, modelTotal);
            Integer currentValue = null;
            if (modelCurrent != null) {
                currentValue = (Integer) modelCurrent.getValue();
            }
            Integer totalValue = null;
            if (modelTotal != null) {
                totalValue = (Integer) modelTotal.getValue();
            }
            // progress follows mask 0xd and max follows mask 0xe; safeUnbox turns a null value
            // into 0.
            progress = (dirtyFlags & 0xdL) != 0L ? ViewDataBinding.safeUnbox(currentValue) : 0;
            // The format receives the raw Integers, so a missing value is passed as null rather
            // than 0.
            progressText = this.mboundView2.getResources().getString(2131888004, currentValue, totalValue);
            max = (dirtyFlags & 0xeL) != 0L ? ViewDataBinding.safeUnbox(totalValue) : 0;
        }
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, with an old max of 10 and new values of 15 out of 20, setting progress first
        // would store 10.
        if ((dirtyFlags & 0xeL) != 0L) {
            this.mboundView1.setMax(max);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.mboundView1.setProgress(progress);
        }
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, progressText);
        }
        // Runs only on a full rebind, since the error icon and its tint from a color resource do
        // not depend on the model.
        if ((dirtyFlags & 0x8L) != 0L) {
            TextView errorText = this.mboundView3;
            IconBindingAdapter.applyTopIcon(errorText, Icons.ERROR, null, ColorStateList.valueOf(ViewDataBinding.getColorFromResource(errorText, R.color.notification_sync_status)));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Every id is refused, so a generic setVariable call leaves mModel untouched and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
