/*
 * Binds a bottom app bar layout to a ToggleViewModel and a LoadingStateListener. The toggle button
 * takes its on or off icon and label from the enabled LiveData, and the end button's visibility
 * also follows enabled. The end button is made clickable only when the messages count is above
 * zero, and the toggle is hidden when no state is set. Setters and LiveData callbacks only set
 * bits in mDirtyFlags, and executeBindings() later takes and clears those bits under the lock and
 * updates just the views whose bits are set. Four ClickDispatcher instances route clicks to
 * onItemClick with ids 1 to 4, which either flip the state's enabled value or call the listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.ToggleViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.LoadingStateListener;
import app.ui4.FragmentHostActivity;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BottomAppBarBinding extends BottomAppBarBindingBase implements ItemClickCallback {
    /**
     * Maps two layout view ids to slots 5 and 6 of the array mapBindings fills; slot 6 is the one
     * cast to the BottomAppBar passed to the base.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() overwrites this with 0x10.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each dispatcher is created once in the constructor and attached in executeBindings: id 1 on
     * the toggle button, 2 on the end button, 3 on the start button and 4 on the fab.
     */
    public final ClickDispatcher mCallback4;
    public final ClickDispatcher mCallback2;
    public final ClickDispatcher mCallback1;
    public final ClickDispatcher mCallback3;

    static {
        sViewsWithIds.put(2131297188, 5);
        sViewsWithIds.put(2131296539, 6);
    }

    public BottomAppBarBinding(final View root) {
        // Seven slots: index 0 is the root CoordinatorLayout, indexes 1 to 4 are the views this
        // class binds, and 5 and 6 come from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private BottomAppBarBinding(final View root, final Object[] bindings) {
        super(null, root, (View) bindings[3], (BottomAppBar) bindings[6], (ExtendedFloatingActionButton) bindings[4],
                null, (MaterialButton) bindings[1], (View) bindings[2]);
        // Clears the tags that mapBindings used to locate each bound view.
        this.startButton.setTag(null);
        this.fab.setTag(null);
        this.toggleButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.endButton.setTag(null);
        this.setRootTag(root);
        // The first argument is the source id passed back to handleClick
        this.mCallback4 = new ClickDispatcher(4, 0, this);
        this.mCallback2 = new ClickDispatcher(2, 0, this);
        this.mCallback1 = new ClickDispatcher(1, 0, this);
        this.mCallback3 = new ClickDispatcher(3, 0, this);
        // Replaces the flags with 0x10 and requests the first rebind, which is what attaches the
        // listeners and fixed icons.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Copies and clears the flags in one locked step, so a bit set by a setter or LiveData
        // callback during this pass survives for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ToggleViewModel mDataState = this.mDataState;
        boolean endButtonEnabled = false;
        Integer count;
        boolean countIsNull;
        boolean stateMissing;
        Boolean enabled;
        String toggleText;
        FontAwesomeIcon toggleIcon;
        // 0x1b covers the count (0x1), enabled (0x2), state (0x8) and full rebind (0x10) bits;
        // when none is set, every derived value keeps its null or false default.
        if ((0x1bL & mDirtyFlags) != 0L) {
            // 0x19 means the count is re-read when messages changed, the state changed or
            // everything is being rebound.
            final long countFlags = mDirtyFlags & 0x19L;
            if (countFlags != 0L) {
                LiveData countData = null;
                if (mDataState != null) {
                    countData = mDataState.messages;
                }
                // Observes the current messages LiveData as local field 0, so its changes come
                // back through onFieldChange; passing null drops the earlier observer.
                this.updateLiveDataRegistration(0, countData);
                if (countData != null) {
                    count = (Integer) countData.getValue();
                } else {
                    count = null;
                }
                countIsNull = count == null;
                if (countFlags != 0L) {
                    mDirtyFlags |= countIsNull ? 256L : 128L;
                }
            } else {
                count = null;
                countIsNull = false;
            }
            // True only when the state or a full rebind is part of this pass and no state is set,
            // which then hides the toggle button.
            stateMissing = (mDirtyFlags & 0x18L) != 0L && mDataState == null;
            final long enabledFlags = mDirtyFlags & 0x1aL;
            if (enabledFlags != 0L) {
                LiveData enabledData = null;
                if (mDataState != null) {
                    enabledData = mDataState.enabled;
                }
                // Local field 1 observes enabled, whose changes set bit 0x2.
                this.updateLiveDataRegistration(1, enabledData);
                if (enabledData != null) {
                    enabled = (Boolean) enabledData.getValue();
                } else {
                    enabled = null;
                }
                // A null value, from a missing state or an unset LiveData, unboxes to false, so
                // the toggle shows its off icon and label.
                final boolean isEnabled = ViewDataBinding.safeUnbox(enabled);
                if (enabledFlags != 0L) {
                    mDirtyFlags |= isEnabled ? 1088L : 544L;
                }
                toggleIcon = isEnabled ? Icons.toggleOn : Icons.toggleOff;
                toggleText = this.toggleButton.getResources().getString(isEnabled ? 2131888400 : 2131887855);
            } else {
                enabled = null;
                toggleText = null;
                toggleIcon = null;
            }
        } else {
            enabled = null;
            count = null;
            toggleText = null;
            toggleIcon = null;
            countIsNull = false;
            stateMissing = false;
        }
        final long countDirty = 0x19L & mDirtyFlags;
        if (countDirty != 0L) {
            // A null count is treated as 0, so only a positive count enables the end button: 3
            // enables it, while 0 or null disables it.
            endButtonEnabled = (countIsNull ? 0 : count.intValue()) > 0;
        }
        // Bit 0x10 comes from invalidateAll(), so listeners and fixed icons are attached once per full rebind,
        // not on each data change.
        if ((0x10L & mDirtyFlags) != 0L) {
            ((AppCompatImageButton) this.startButton).setOnClickListener(this.mCallback3);
            CompoundDrawableHelper.setImageIcon((AppCompatImageButton) this.startButton, Icons.startAction,
                    this.startButton.getResources().getDimension(2131165385), null);
            this.fab.setOnClickListener(this.mCallback4);
            CompoundDrawableHelper.setFabIcon(this.fab, Icons.primaryAction, null);
            this.toggleButton.setOnClickListener(this.mCallback1);
            ((AppCompatImageButton) this.endButton).setOnClickListener(this.mCallback2);
            CompoundDrawableHelper.setImageIcon((AppCompatImageButton) this.endButton, Icons.endAction,
                    this.endButton.getResources().getDimension(2131165385), null);
        }
        if ((mDirtyFlags & 0x18L) != 0L) {
            VisibilityBindingAdapter.setGoneIf(this.toggleButton, stateMissing);
        }
        // Text, icon and end button visibility all depend on enabled, so they share the 0x1a mask.
        if ((mDirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.toggleButton, toggleText);
            final MaterialButton toggleButton = this.toggleButton;
            ViewUtils.setSizedButtonIcon(toggleButton, 2131165385, toggleButton, toggleIcon);
            VisibilityBindingAdapter.setVisibleIf((AppCompatImageButton) this.endButton, enabled);
        }
        if (countDirty != 0L) {
            ((AppCompatImageButton) this.endButton).setEnabled(endButtonEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeField0(fieldId);
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setCallbacks(final LoadingStateListener loadingStateListener) {
        this.mViewModel = (FragmentHostActivity) loadingStateListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }

    @Override
    public final void setState(final ToggleViewModel mDataState) {
        this.mDataState = mDataState;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    /**
     * Handles local field 0, the messages LiveData, by marking the count bit 0x1.
     */
    public final boolean onChangeField0(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(final View view, final int n) {
        switch (n) {
            case 4: {
                final FragmentHostActivity mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    ((LoadingStateListener) mViewModel).hideLoading();
                }
                break;
            }
            case 3: {
                final FragmentHostActivity mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    ((LoadingStateListener) mViewModel2).showLoading();
                }
                break;
            }
            case 2: {
                final FragmentHostActivity mViewModel3 = this.mViewModel;
                if (mViewModel3 != null) {
                    ((LoadingStateListener) mViewModel3).reset();
                }
                break;
            }
            case 1: {
                final ToggleViewModel mDataState = this.mDataState;
                if (mDataState != null) {
                    mDataState.setEnabled(!mDataState.isEnabled());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setCallbacks((LoadingStateListener) variable);
        } else if (209 == variableId) {
            setState((ToggleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
