/*
 * Binds a list screen to a toggle view model: the enabled LiveData picks the title, the action
 * button's text and icon, and the footer button's visibility, while the changes LiveData enables
 * the footer button only when its count is above zero. Four click dispatchers share onItemClick
 * and are told apart by id; the toggle flips the view model's enabled flag, and cancel and submit
 * reach the activity given through setSummary. Bits 0x1 changes, 0x2 enabled, 0x4 activity, 0x8
 * view model and 0x10 full invalidation decide which parts executeBindings rebinds.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import eu.renrinex.android.RoundUpListActivity;
import app.ui.holder.LoadingStateListener;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.ToggleViewModel;

public final class RoundUpListBinding2 extends RoundUpListBinding implements ItemClickCallback {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131297188, 6);
        sViewIds.put(2131298519, 7);
    }

    public RoundUpListBinding2(View view) {
        // Eight slots: 0 is the CoordinatorLayout, 1 to 5 are passed to the base constructor, and
        // 6 and 7 are found by id.
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewIds));
    }

    // Receives the views mapped once by the public constructor
    private RoundUpListBinding2(View view, Object[] os) {
        super(null, view, (View) os[3], null, (ExtendedFloatingActionButton) os[1], (TextView) os[2],
                (MaterialButton) os[5], (View) os[4]);
        contentView.setTag(null);
        fab.setTag(null);
        titleText.setTag(null);
        actionButton.setTag(null);
        ((CoordinatorLayout) os[0]).setTag(null);
        footerView.setTag(null);
        setRootTag(view);
        // Ids 3, 1, 4 and 2 are the cancel, previous, next and submit cases in onItemClick; they
        // are created before invalidateAll so the first pass can attach them.
        mCancelListener = new ClickDispatcher(3, 0, this);
        mPrevListener = new ClickDispatcher(1, 0, this);
        mNextListener = new ClickDispatcher(4, 0, this);
        mSubmitListener = new ClickDispatcher(2, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copied and cleared under the lock, so a change during the pass triggers another
            // rebind.
            this.mDirtyFlags = 0L;
        }
        ToggleViewModel viewModel = this.viewModel;
        boolean viewModelTogglesEnabled = false;
        Integer viewModelChangesNum = null;
        int viewModelChangesNumNull = 0;
        boolean viewModelEnabledNullSafe = false;
        Boolean viewModelEnabledNum = null;
        String strAddButtonText = null;
        String summaryTitle = null;
        FontAwesomeIcon toggleModeIcon = null;
        boolean viewModelNull = false;
        // Each bit of the dirty flags marks one changed variable or observable
        if ((0x1bL & dirtyFlags) != 0) {

            // Mask 0x19 is a changes emission, a new view model or full invalidation; a null count
            // is recorded as 1 here so it is never unboxed.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Integer> viewModelChanges = viewModel != null ? viewModel.changes : null;
                updateLiveDataRegistration(0, viewModelChanges);

                if (viewModelChanges != null) {
                    viewModelChangesNum = viewModelChanges.getValue();
                }

                if (viewModelChangesNum == null) {
                    viewModelChangesNumNull = 1;
                }

                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelChangesNumNull != 0) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }

            if ((dirtyFlags & 0x18L) != 0) {
                // Holds true when a view model is present, and that value drives the action
                // button's visibility.
                viewModelNull = viewModel != null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelEnabled = viewModel != null ? viewModel.enabled : null;
                updateLiveDataRegistration(1, viewModelEnabled);

                if (viewModelEnabled != null) {
                    viewModelEnabledNum = viewModelEnabled.getValue();
                }

                // A null or missing enabled value unboxes to false, so the screen then shows the
                // disabled icon, title and button text.
                viewModelEnabledNullSafe = ViewDataBinding.safeUnbox(viewModelEnabledNum);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelEnabledNullSafe) {
                        dirtyFlags |= 0x1140L;
                    } else {
                        dirtyFlags |= 0x8a0L;
                    }
                }

                toggleModeIcon = viewModelEnabledNullSafe ? Icons.enabledActionIcon : Icons.disabledActionIcon;
                summaryTitle = titleText.getResources().getString(viewModelEnabledNullSafe ? 2131888140 : 2131888139);
                strAddButtonText = viewModelEnabledNullSafe ? actionButton.getResources().getString(2131888400) : actionButton.getResources().getString(2131888136);
            }
        }

        // Example: a count of 3 enables the footer button; a count of 0 or a null count disables
        // it.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModelChangesNumNull == 0) {
                viewModelTogglesEnabled = viewModelChangesNum.intValue() > 0;
            } else {
                viewModelTogglesEnabled = false;
            }
        }

        // Bit 0x10 only comes from invalidateAll, so listeners and fixed icons are set once per
        // full invalidation. contentView and footerView must be MaterialButtons, or these casts
        // throw ClassCastException.
        if ((0x10L & dirtyFlags) != 0) {
            ((MaterialButton) this.contentView).setOnClickListener(mSubmitListener);
            CompoundDrawableHelper.setButtonIcon((MaterialButton) this.contentView, Icons.submitIcon, contentView.getResources().getDimension(2131165385));
            this.fab.setOnClickListener(mPrevListener);
            CompoundDrawableHelper.setButtonIcon(this.fab, Icons.previousIcon, null);
            this.actionButton.setOnClickListener(mNextListener);
            ((MaterialButton) this.footerView).setOnClickListener(mCancelListener);
            CompoundDrawableHelper.setButtonIcon((MaterialButton) this.footerView, Icons.cancelIcon, footerView.getResources().getDimension(2131165385));
        }
        if ((0x1aL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, summaryTitle);
            TextViewBindingAdapter.setText(this.actionButton, strAddButtonText);
            CompoundDrawableHelper.setButtonIcon(this.actionButton, toggleModeIcon, null);
            // Receives the raw Boolean, which can be null, while the texts above use the unboxed
            // value.
            VisibilityBindingAdapter.setButtonVisible((MaterialButton) this.footerView, viewModelEnabledNum);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            VisibilityBindingAdapter.setVisible(actionButton, viewModelNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ((MaterialButton) this.footerView).setEnabled(viewModelTogglesEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask, so the next pass rebinds everything.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the changes LiveData and sets 0x1; slot 1 is the enabled LiveData and sets
        // 0x2; only field id 0 counts.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setSummary(LoadingStateListener summary) {
        // The listener must be a RoundUpListActivity or the cast throws ClassCastException; it is
        // read at click time by the cancel and submit cases.
        this.activity = (RoundUpListActivity) summary;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setViewModel(ToggleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final ClickDispatcher mCancelListener;
    public final ClickDispatcher mPrevListener;
    public final ClickDispatcher mNextListener;
    public final ClickDispatcher mSubmitListener;

    @Override
    public final void onItemClick(View view, int fieldId) {
        // Ids match the dispatchers made in the constructor: 4 is the action button, 3 the footer,
        // 2 the content view and 1 the floating button. Cases 2 to 4 read their field at click
        // time and do nothing when it is null.
        switch (fieldId) {
            case 1: {
                return;
            }
            case 4: {
                ToggleViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setEnabled(!viewModel.isEnabled());
                }
                return;
            }
            case 3: {
                RoundUpListActivity roundUpListActivity = this.activity;
                if (roundUpListActivity != null) {
                    roundUpListActivity.onCancelClicked();
                }
                return;
            }
            case 2: {
                RoundUpListActivity roundUpListActivity = this.activity;
                if (roundUpListActivity != null) {
                    roundUpListActivity.onSubmitClicked();
                }
                return;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 68 and 209 are accepted; any other id returns false so the caller knows the
        // variable is not on this layout.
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
