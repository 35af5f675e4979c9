/*
 * Binds an insemination record to a screen with a date button and a two-button toggle for the
 * artificial or natural type. executeBindings formats the record date, checks the button that
 * matches the type string and shows the toggle only when it is enabled; the record and its
 * observable fields report changes through onFieldChange as dirty bits. Clicks on the two type
 * buttons come back through onItemClick, which writes the matching string to the record's type
 * field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.InseminationRecord;
import app.icons2.Icons;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import eu.renrinex.android.R;
import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class FeedTypeToggleBinding extends ToggleGroupBinding implements ItemClickCallback {

    /**
     * Views found by id take slots 6 to 9 of the 10 that mapBindings fills; there are no included
     * layouts, so null is passed for them.
     */
    public static final SparseIntArray SPARSE_INT_ARRAY;

    /**
     * Bits: 0x1 view model, 0x2 record date, 0x4 type, 0x8 gates isEnabled, 0x10 full rebind. The
     * all-set start value is replaced by 0x10 when invalidateAll() runs in the constructor.
     */
    public long mDirtyFlags = -1L;

    /**
     * Attached to firstButton on a full pass; its id 1 matches the onItemClick case that writes
     * "artificial".
     */
    public final ClickDispatcher mArtificialCallback;

    /**
     * Attached to secondButton; its id 2 matches the case that writes "natural".
     */
    public final ClickDispatcher mNaturalCallback;

    static {
        SPARSE_INT_ARRAY = new SparseIntArray();
        SPARSE_INT_ARRAY.put(R.id.cardView, 6);
        SPARSE_INT_ARRAY.put(R.id.partialFeedTypeToggle, 7);
        SPARSE_INT_ARRAY.put(R.id.fragmentContainerView, 8);
        SPARSE_INT_ARRAY.put(R.id.submitButton, 9);
    }

    public FeedTypeToggleBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, SPARSE_INT_ARRAY));
    }

    /**
     * Slot 7, the view found by the partialFeedTypeToggle id, is shown and hidden together with
     * the toggle group.
     */
    public final View mboundView7;

    /**
     * These are separate handles to the views in slots 1, 4 and 5, which are also passed to the
     * superclass constructor.
     */
    public final Button confirmButton;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    private FeedTypeToggleBinding(View root, Object[] bindings) {
        super(null, root, (FragmentContainerView) bindings[8], (Button) bindings[1],
                (MaterialButtonToggleGroup) bindings[3], (MaterialButton) bindings[4], (TextView) bindings[2],
                (MaterialButton) bindings[5], (MaterialButton) bindings[9]);
        this.confirmButton = (Button) bindings[1];
        this.firstButton = (MaterialButton) bindings[4];
        this.secondButton = (MaterialButton) bindings[5];
        this.mboundView7 = (View) bindings[7];
        confirmButton.setTag(null);
        toggleGroup.setTag(null);
        firstButton.setTag(null);
        mboundView7.setTag(null);
        secondButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // The callbacks are built before invalidateAll, so the first full pass attaches them.
        mArtificialCallback = new ClickDispatcher(1, 0, this);
        mNaturalCallback = new ClickDispatcher(2, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        InseminationRecord viewModel = this.viewModel;
        // isEnabled is read once per pass and applied only when the 0x18 bits are set.
        boolean isEnabled = mIsEnabled;
        boolean viewModelTypeArtificial = false;
        Date viewModelRecordDateGet;
        boolean viewModelTypeNatural;
        // Mask 0x17 covers every bit that reads from the view model (0x1, 0x2, 0x4) plus the full
        // pass.
        if ((dirtyFlags & 0x17L) != 0L) {
            if ((dirtyFlags & 0x13L) != 0L) {
                ObservableField viewModelRecordDate;
                if (viewModel != null) {
                    viewModelRecordDate = viewModel.recordDate;
                } else {
                    viewModelRecordDate = null;
                }
                // Moves the slot 1 observer to the current record's recordDate, so a change to the
                // date sets 0x2.
                updateRegistration(1, viewModelRecordDate);
                if (viewModelRecordDate != null) {
                    viewModelRecordDateGet = (Date) viewModelRecordDate.get();
                } else {
                    viewModelRecordDateGet = null;
                }
            } else {
                viewModelRecordDateGet = null;
            }
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableField viewModelType;
                if (viewModel != null) {
                    viewModelType = viewModel.type;
                } else {
                    viewModelType = null;
                }
                // Slot 2 watches type, and a change to it sets 0x4 in onFieldChange.
                updateRegistration(2, viewModelType);
                String viewModelTypeGet;
                if (viewModelType != null) {
                    viewModelTypeGet = (String) viewModelType.get();
                } else {
                    viewModelTypeGet = null;
                }
                // Example: "artificial" checks firstButton and unchecks secondButton, and
                // "natural" does the opposite. null or any other string leaves both unchecked,
                // since the comparison is exact and case sensitive.
                viewModelTypeArtificial = "artificial".equals(viewModelTypeGet);
                viewModelTypeNatural = "natural".equals(viewModelTypeGet);
            } else {
                viewModelTypeNatural = false;
            }
        } else {
            viewModelRecordDateGet = null;
            viewModelTypeNatural = false;
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            // formatDate is called with null when there is no record or no date.
            DateBindingAdapter.formatDate(confirmButton, viewModelRecordDateGet, true);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // The toggle group and the slot 7 view share the same isEnabled visibility.
            VisibilityBindingAdapter.setVisibleIf(this.toggleGroup, isEnabled);
            VisibilityBindingAdapter.setVisibleIf(this.mboundView7, isEnabled);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            this.firstButton.setChecked(viewModelTypeArtificial);
            this.secondButton.setChecked(viewModelTypeNatural);
        }
        // 0x10 is only set on a full invalidation: listeners and icons are bound once
        if ((dirtyFlags & 0x10L) != 0L) {
            this.firstButton.setOnClickListener(mArtificialCallback);
            // Both type icons are sized from the same dimension resource.
            CompoundDrawableHelper.setButtonIcon(this.firstButton, Icons.artificialIcon,
                    this.firstButton.getResources().getDimension(2131165385), null);
            this.secondButton.setOnClickListener(mNaturalCallback);
            CompoundDrawableHelper.setButtonIcon(this.secondButton, Icons.naturalIcon,
                    this.secondButton.getResources().getDimension(2131165385), null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings here, so pending work means only a nonzero bit set.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned because 0x10 is in every mask executeBindings tests, which
            // makes earlier bits redundant.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the record itself (0x1), slot 1 its recordDate (0x2) and slot 2 its type
        // (0x4); only fieldId 0 counts as a change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
            case 1:
                return onChangeViewModelRecordDate(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setViewModel(InseminationRecord viewModel) {
        // The new record is registered in slot 0 before it is stored, so its notifications mark
        // 0x1; 33 is the id announced to property listeners.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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

    public final boolean onChangeViewModelRecordDate(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, final int position) {
        switch (position) {
            case 2: {
                final InseminationRecord viewModelValue = viewModel;
                if ((viewModelValue) == (null)) {
                    return;
                }
                viewModelValue.type.F("natural");
                break;
            }
            case 1: {
                final InseminationRecord viewModelValue = viewModel;
                if ((viewModelValue) == (null)) {
                    return;
                }
                viewModelValue.type.F("artificial");
                break;
            }
        }
    }

}
