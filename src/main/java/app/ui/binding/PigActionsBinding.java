/*
 * Binds a pig row over RippleRowBinding3: accept and reject buttons, a toggle action, a ripple
 * view and several status texts. The constructor maps 12 views and clears their tags. It then
 * creates four ClickDispatchers that use this object as their callback, and calls invalidateAll,
 * which sets bit 2048 and requests a rebind. onFieldChange turns a change in observed slot N (0 to
 * 8) into bit 1<<N. executeBindings reads and clears the bits, and for each mask that matches it
 * pushes fixed values into the views. The dispatchers' callback, onItemClick, has an empty body.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.ListBindingAdapter;
import app.bindings.StatusViewBinder;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.ViewClickUtils;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import app.ui.RowBinding3;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;

import eu.renrinex.android.R;
import eu.renrinex.android.binding.RippleBindingAdapters;
import eu.renrinex.android.widget.RippleView;
import androidx.databinding.ViewDataBinding;

public final class PigActionsBinding extends RippleRowBinding3 implements ItemClickCallback {

    public static final SparseIntArray sViewIndexes;
    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.barrier, 10);
        sViewIndexes.put(R.id.titleBarrier, 11);
    }

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final ClickDispatcher toggleListener;

    public final ClickDispatcher acceptListener;

    public final ClickDispatcher rippleListener;

    public final ClickDispatcher rejectListener;

    // Bits of the bindings that still have to be executed.
    public long mDirtyFlags = -1L;

    /**
     * Asks for 12 slots: sViewIndexes places the two barriers at 10 and 11, and the private
     * constructor casts the others.
     */
    public PigActionsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, sViewIndexes));
    }

    public final TextView label;
    public final MaterialButton action;
    public final View item;
    public final ImageView icon;
    public final RippleView itemRipple;
    public final TextView line1;
    public final TextView stats1;

    private PigActionsBinding(View root, Object[] objs) {
        // The superclass receives the same views that this class keeps in its own fields. Slot 5
        // is passed only to the superclass, as its last argument.
        super(null, root, (TextView) objs[4], (MaterialButton) objs[7], (View) objs[6], (ImageView) objs[1], (RippleView) objs[0], (TextView) objs[2], (TextView) objs[3], (ImageView) objs[5]);
        this.label = (TextView) objs[4];
        this.action = (MaterialButton) objs[7];
        this.item = (View) objs[6];
        this.icon = (ImageView) objs[1];
        this.itemRipple = (RippleView) objs[0];
        this.line1 = (TextView) objs[2];
        this.stats1 = (TextView) objs[3];
        // The barriers are cast into locals but are neither stored nor tagged.
        Barrier titleBarrier = (Barrier) objs[11];
        Barrier barrierLayout = (Barrier) objs[10];
        this.label.setTag(null);
        this.primaryButton = (MaterialButton) objs[8];
        this.primaryButton.setTag(null);
        this.secondaryButton = (MaterialButton) objs[9];
        this.secondaryButton.setTag(null);
        this.action.setTag(null);
        this.item.setTag(null);
        this.icon.setTag(null);
        this.itemRipple.setTag(null);
        this.line1.setTag(null);
        this.stats1.setTag(null);
        this.trailingIcon.setTag(null);
        setRootTag(root);
        // Each dispatcher gets its own id. Id 2 (toggle) is attached to action, 3 (accept) to
        // primaryButton, 4 (reject) to secondaryButton, and 1 (ripple) to item through bindClick.
        toggleListener = new ClickDispatcher(2, 0, this);
        acceptListener = new ClickDispatcher(3, 0, this);
        rippleListener = new ClickDispatcher(1, 0, this);
        rejectListener = new ClickDispatcher(4, 0, this);
        // Replaces the -1 initial value with 2048. In the first pass every mask except 24576
        // contains 2048, so all view updates except the block gated by 24576 run.
        invalidateAll();
    }

    /**
     * Pending bits are copied and cleared under the lock, so a change marked while this runs
     * schedules another pass instead of being lost. Bits 1 to 256 are fields 0 to 8, as set in
     * O(), and 2048 is the full rebind set by invalidateAll().
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // 3616 = 2048 + 1024 + 512 + 32, so this matches on a full rebind or a change to field 5
        // (bit 32). The bit ORed in with 32768 goes only into the local copy.
        long summaryFlags = dirtyFlags & 3616L;
        boolean showSummary;
        if (summaryFlags != 0L) {
            if (summaryFlags != 0L) {
                dirtyFlags |= 32768L;
            }
            showSummary = true;
        } else {
            showSummary = false;
        }

        boolean showSelectionIndicator;
        // 3551 covers bits 1 to 256 except 32, plus 1024 and 2048. Each inner mask is 3072 plus
        // one field's bits: 3073 is field 0, and 3096 (3072 + 8 + 16) is fields 3 and 4. Every
        // registration call passes null, so each of these slots is left with no LiveData.
        if ((dirtyFlags & 3551L) != 0L) {
            if ((dirtyFlags & 3073L) != 0L) {
                updateLiveDataRegistration(0, null);
            }
            if ((dirtyFlags & 3074L) != 0L) {
                updateLiveDataRegistration(1, null);
            }
            if ((dirtyFlags & 3076L) != 0L) {
                updateLiveDataRegistration(2, null);
            }
            if ((dirtyFlags & 3096L) != 0L) {
                updateLiveDataRegistration(3, null);
                updateLiveDataRegistration(4, null);
                if ((dirtyFlags & 3088L) != 0L) {
                    // Only bit 16 (field 4) or a full rebind computes the indicator here. With
                    // dirtyFlags = 8, the mask 3096 matches but 3088 does not, so the value stays
                    // false, and the block at 389 also skips.
                    showSelectionIndicator = DeviceSyncViewModel.isFinalStatus(0);
                } else {
                    showSelectionIndicator = false;
                }
            } else {
                showSelectionIndicator = false;
            }
            // 3392 = 3072 + 256 + 64, so this matches on a change to field 8 or field 6.
            long rippleFlags = dirtyFlags & 3392L;
            if (rippleFlags != 0L) {
                updateLiveDataRegistration(6, null);
                if (rippleFlags != 0L) {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 3200L) != 0L) {
                updateLiveDataRegistration(7, null);
            }
        } else {
            showSelectionIndicator = false;
        }

        // 24576 = 16384 + 8192. None of the onChange paths set either bit, and together they
        // select registrations 5 and 8.
        if ((dirtyFlags & 24576L) != 0L) {
            if ((dirtyFlags & 16384L) != 0L) {
                updateLiveDataRegistration(5, null);
            }
            if ((dirtyFlags & 8192L) != 0L) {
                updateLiveDataRegistration(8, null);
            }
        }

        // Recomputed after the ORs above. The added bits 32768 and 4096 lie outside 3392 and 3616,
        // so both values come out the same as before.
        long keepScreenFlags = dirtyFlags & 3392L;
        summaryFlags = dirtyFlags & 3616L;
        if (summaryFlags == 0L) {
            showSummary = false;
        }
        if ((dirtyFlags & 3200L) != 0L) {
            // A full rebind or field 7 (bit 128) sets the label to null.
            ListBindingAdapter.bindText(this.label, null);
        }
        // Bit 2048 is set only by invalidateAll(), so listeners and icons are attached on a full rebind and
        // not on field changes.
        if ((dirtyFlags & 2048L) != 0L) {
            this.primaryButton.setOnClickListener(acceptListener);
            RowBinding3.setIcon(this.primaryButton, R.dimen.icon_md, this.primaryButton, Icons.accept);
            this.secondaryButton.setOnClickListener(rejectListener);
            RowBinding3.setIcon(this.secondaryButton, R.dimen.icon_md, this.secondaryButton, Icons.reject);
            this.action.setOnClickListener(toggleListener);
        }
        if ((dirtyFlags & 3073L) != 0L) {
            // 8 is View.GONE, so a full rebind or field 0 hides the accept button.
            this.primaryButton.setVisibility(8);
        }
        if ((dirtyFlags & 3074L) != 0L) {
            this.secondaryButton.setVisibility(8);
        }
        if (summaryFlags != 0L) {
            // showSummary is true whenever summaryFlags is nonzero, so this call always passes
            // true.
            VisibilityBindingAdapter.setVisible(this.action, showSummary);
        }
        // On a full rebind or field 4, the item's focus and click follow the indicator computed
        // above. The status icon and label get 0, the ripple is disabled, and the trailing icon is
        // set to null at the icon_md size.
        if ((dirtyFlags & 3088L) != 0L) {
            this.item.setFocusable(showSelectionIndicator);
            ViewClickUtils.bindClick(this.item, rippleListener, showSelectionIndicator);
            StatusViewBinder.setStatusIcon(this.icon, 0);
            RippleBindingAdapters.setRippleEnabled(this.itemRipple, false);
            StatusViewBinder.setStatusLabel(this.stats1, 0);
            CompoundDrawableHelper.setImageIcon(this.trailingIcon, null, this.trailingIcon.getResources().getDimension(R.dimen.icon_md), null);
        }
        if (keepScreenFlags != 0L) {
            // Driven by fields 6 and 8 through mask 3392, the same mask as the registration for
            // slot 6.
            this.itemRipple.setKeepScreenOn(false);
        }
        if ((dirtyFlags & 3076L) != 0L) {
            RippleBindingAdapters.setRippleGroupReadingEnabled(this.itemRipple, false);
        }
        if ((dirtyFlags & 3096L) != 0L) {
            StatusViewBinder.setStatusText(this.line1, 0, null);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Any pending field bits are dropped, and 2048 stands in for
            // them because every mask except 24576 contains it.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int sourceId, Object observable, int bindingComponent) {
        // Sources 0 to 7 go to the matching onChangeFieldN, and source 8 is handled inline with
        // bit 256. Each returns true, and marks a bit, only when bindingComponent is 0.
        switch (sourceId) {
        case 0 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
            return onChangeField0(bindingComponent);
        }
        case 1 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
            return onChangeField1(bindingComponent);
        }
        case 2 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
            return onChangeField2(bindingComponent);
        }
        case 3 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
            return onChangeField3(bindingComponent);
        }
        case 4 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) observable;
            return onChangeField4(bindingComponent);
        }
        case 5 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) observable;
            return onChangeField5(bindingComponent);
        }
        case 6 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
            return onChangeField6(bindingComponent);
        }
        case 7 : {
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) observable;
            return onChangeField7(bindingComponent);
        }
        case 8 : {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
            if (bindingComponent == 0) {
                synchronized(this) {
                    mDirtyFlags |= 256L;
                }
                return true;
            }
            break;
        }
        default :
            break;
        }
        return false;
    }

    /**
     * This is the callback handed to all four ClickDispatchers, and its body is empty.
     */
    @Override
    public void onItemClick(View view, int index) {
    }

    /**
     * The onChangeFieldN methods map field N to bit 1<<N: 0 to 1, 1 to 2, 2 to 4, 3 to 8, 4 to 16,
     * 5 to 32, 6 to 64 and 7 to 128. Any other bindingComponent leaves the flags unchanged.
     */
    public boolean onChangeField1(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onChangeField0(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onChangeField7(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onChangeField3(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onChangeField5(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onChangeField6(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 64L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onChangeField2(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean onChangeField4(int bindingComponent) {
        if (bindingComponent == 0) {
            synchronized(this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
