/*
 * Binds the bottom bar and buttons of a RoundUpListActivity screen to a ToggleViewModel.
 * executeBindings reads two LiveData of the view model: an Integer count that enables footerView
 * when above zero, and a Boolean that picks the action button's text and icon and shows
 * footerView. Four click dispatchers route taps back into onItemClick by id, which toggles the
 * view model or calls reset, showLoading or hideLoading on the activity. Setters and change
 * callbacks only mark bits in mDirtyFlags and request a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.bindings.IconBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.LoadingStateListener;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.bindings.IconBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.pigs.ToggleViewModel;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.renrinex.android.R;
import eu.renrinex.android.RoundUpListActivity;

public final class RoundUpBarBinding extends RoundUpListBinding implements ItemClickCallback {

    /**
     * coordinator and bar are found by id into slots 5 and 6; the other slots come from binding
     * tags. Slot 6 is passed on as the BottomAppBar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.bar, 6);
    }

    /**
     * Pending bits: 0x1 count LiveData, 0x2 selection-mode LiveData, 0x4 activity, 0x8 view model
     * and 0x10 full refresh. Bits from 0x20 up are only added to the local copy in
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    /**
     * These are built in the constructor with ids 3, 1, 4 and 2, the ids onItemClick branches on.
     * executeBindings attaches them to bottomSpace, actionButton, fab and footerView in that
     * order.
     */
    public final ClickDispatcher mCallbackOne;
    public final ClickDispatcher mCallbackTwo;
    public final ClickDispatcher mCallbackThree;
    public final ClickDispatcher mCallbackFour;

    public RoundUpBarBinding(final View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    public final View bottomSpace;

    /**
     * Slot 3 is both the super class's first view and bottomSpace, and slot 2 is footerView.
     * executeBindings uses both as AppCompatImageButton, so the layout must put image buttons in
     * those slots or the casts fail.
     */
    private RoundUpBarBinding(final View root, final Object[] bindings) {
        super(null, root, (View) bindings[3], (BottomAppBar) bindings[6],
                (ExtendedFloatingActionButton) bindings[4], null, (MaterialButton) bindings[1], (View) bindings[2]);
        this.bottomSpace = (View) bindings[3];

        bottomSpace.setTag(null);
        fab.setTag(null);
        actionButton.setTag(null);
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        footerView.setTag(null);
        setRootTag(root);
        mCallbackOne = new ClickDispatcher(3, 0, this);
        mCallbackTwo = new ClickDispatcher(1, 0, this);
        mCallbackThree = new ClickDispatcher(4, 0, this);
        mCallbackFour = new ClickDispatcher(2, 0, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is in every section mask, so assigning it queues a full pass covering the
            // listeners, the icons and both LiveData sections.
            mDirtyFlags = 16L;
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

    @Override
    public final boolean onFieldChange(final int index, final Object object, final int index2) {
        switch (index) {
            case 0:
                return onChangeViewModelState(index2);
            case 1:
                if (index2 == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeViewModelState(final int index) {
        if (index == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and cleared under the lock, so changes arriving mid-pass set new bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final ToggleViewModel viewModel = this.viewModel;
        boolean hasSelection = false;
        Integer viewModelSelectedCount;
        boolean selectedCountIsNull;
        boolean viewModelIsNull;
        Boolean viewModelSelectionMode;
        String toggleText;
        FontAwesomeIcon toggleIcon;

        if ((dirtyFlags & 0x1bL) != 0L) {
            final long countFlags = dirtyFlags & 0x19L;
            // Runs on a count change, a new view model or a full refresh. A null count adds 0x100
            // to the local bits; a value adds 0x80.
            if (countFlags != 0L) {
                final androidx.lifecycle.LiveData selectedCount = viewModel != null ? viewModel.changes : null;
                updateLiveDataRegistration(0, selectedCount);
                viewModelSelectedCount = selectedCount != null ? (Integer) selectedCount.getValue() : null;
                selectedCountIsNull = viewModelSelectedCount == null;
                if (countFlags != 0L) {
                    dirtyFlags |= selectedCountIsNull ? 256L : 128L;
                }
            } else {
                viewModelSelectedCount = null;
                selectedCountIsNull = false;
            }

            // Computed only when a new view model or a full refresh is pending. A null view model
            // hides the action button.
            viewModelIsNull = (dirtyFlags & 0x18L) != 0L && viewModel == null;

            final long modeFlags = dirtyFlags & 0x1aL;
            if (modeFlags != 0L) {
                final androidx.lifecycle.LiveData selectionMode = viewModel != null ? viewModel.enabled : null;
                updateLiveDataRegistration(1, selectionMode);
                viewModelSelectionMode = selectionMode != null ? (Boolean) selectionMode.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing or unset mode shows the
                // off icon and its text.
                final boolean selectionModeOn = safeUnbox(viewModelSelectionMode);
                if (modeFlags != 0L) {
                    dirtyFlags |= selectionModeOn ? 1088L : 544L;
                }
                toggleIcon = selectionModeOn ? Icons.toggleOnIcon : Icons.toggleOffIcon;
                toggleText = this.actionButton.getResources().getString(selectionModeOn ? 2131888400 : 2131888136);
            } else {
                viewModelSelectionMode = null;
                toggleText = null;
                toggleIcon = null;
            }
        } else {
            viewModelSelectionMode = null;
            viewModelSelectedCount = null;
            toggleText = null;
            toggleIcon = null;
            selectedCountIsNull = false;
            viewModelIsNull = false;
        }

        final long enableFlags = 0x19L & dirtyFlags;
        if (enableFlags != 0L) {
            // A null count is treated as 0. Null or 0 gives false and disables footerView; a count
            // of 3 gives true and enables it.
            hasSelection = (selectedCountIsNull ? 0 : viewModelSelectedCount.intValue()) > 0;
        }

        // This setup runs on a full refresh only: each view gets its click dispatcher, and both
        // image buttons get icons sized by the same dimension resource.
        if ((0x10L & dirtyFlags) != 0L) {
            ((AppCompatImageButton) this.bottomSpace).setOnClickListener(mCallbackOne);
            final View bottomSpace = this.bottomSpace;
            IconBindingAdapter.setButtonIcon((AppCompatImageButton) bottomSpace, Icons.barButtonIcon,
                    bottomSpace.getResources().getDimension(2131165385), null);
            this.fab.setOnClickListener(mCallbackThree);
            IconBindingAdapter.setExtendedIcon(this.fab, Icons.fabIcon, null);
            this.actionButton.setOnClickListener(mCallbackTwo);
            ((AppCompatImageButton) this.footerView).setOnClickListener(mCallbackFour);
            final View footerView = this.footerView;
            IconBindingAdapter.setButtonIcon((AppCompatImageButton) footerView, Icons.actionIcon,
                    footerView.getResources().getDimension(2131165385), null);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            VisibilityBindingAdapter.setGone(this.actionButton, viewModelIsNull);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, toggleText);
            final MaterialButton actionButton = this.actionButton;
            IconBindingAdapter.applyIcon(actionButton, R.dimen.icon_size_default, actionButton, toggleIcon);
            // footerView follows the selection mode and is shown while the mode is on.
            VisibilityBindingAdapter.setVisible((AppCompatImageButton) this.footerView, viewModelSelectionMode);
        }
        if (enableFlags != 0L) {
            ((AppCompatImageButton) this.footerView).setEnabled(hasSelection);
        }
    }

    @Override
    public final void setSummary(final LoadingStateListener summary) {
        this.activity = (RoundUpListActivity) summary;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setViewModel(final ToggleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void onItemClick(final View view, final int id) {
        if (id == 1) {
            final ToggleViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.setEnabled(!viewModel.isEnabled());
            }
        } else if (id == 2) {
            final RoundUpListActivity activity = this.activity;
            if (activity != null) {
                activity.reset();
            }
        } else if (id == 3) {
            final RoundUpListActivity activity = this.activity;
            if (activity != null) {
                activity.showLoading();
            }
        } else if (id == 4) {
            final RoundUpListActivity activity = this.activity;
            if (activity != null) {
                activity.hideLoading();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setSummary((LoadingStateListener) variable);
        } else if (209 == variableId) {
            setViewModel((ToggleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
