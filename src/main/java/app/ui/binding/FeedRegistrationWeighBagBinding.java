/*
 * Binds the feed weigh-bag screen: a pig info row and an input-type switch row are included as
 * child bindings, and the rest of the screen shows a compare key in an input field, a pending tag,
 * a breed label and a status line. Setters and LiveData change callbacks OR bits into mDirtyFlags;
 * executeBindings snapshots and clears them under the lock, reads each LiveData only when its bits
 * are set and pushes the values to the views. Two clear buttons lead back to onItemClick, which
 * empties the input or the pending entity.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import app.renvotro.RfidTag;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.model.Breed;
import app.pigs.EntityChangeViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;

public final class FeedRegistrationWeighBagBinding extends EditCardBinding implements ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEW_IDS;

    /**
     * Created once per binding and handed to bindTextWatcher only when 0x100 is set, so it is
     * attached once per full pass.
     */
    public final InverseBindingDispatcher mClickCallback = new InverseBindingDispatcher(15, this);

    /**
     * Bits: 0x1 compare key, 0x2 breed value, 0x4 local id 2, 0x8 pending entity, 0x10 status,
     * 0x20 entry model, 0x40 gates isSelected, 0x80 card model, 0x100 full rebind. 0x200 and 0x400
     * exist only inside E(). The all-set start value is replaced by 0x100 when invalidateAll() runs in the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    /**
     * The breed label (slot 10) shows the breed name and color dot, and it is hidden together with
     * its row when the breed has no color.
     */
    public final TextView mLabel;

    /**
     * The included pig info row (slot 12) receives entryModel through setPigDetailRow, and its
     * bindings run at the end of every executeBindings.
     */
    public final PigInfoContentBinding mPigInfo;
    // The included input-type binding (slot 13) and the status text (slot 18) under the names this layout uses.
    public final SwitchRowBinding pendingPhoto = switchRow;
    public final TextView statusView = labelView;
    // The status line and its hint (slots 8 and 7) and the pending entity's text (slot 2, cleared by the button in slot 3).
    public final TextView statusText = titleView;
    public final TextView statusHint = hintView;
    public final TextView pendingEntityView = subtitleView;

    /**
     * Attached to decrementButton on a full pass; its id 2 matches the onItemClick case that
     * empties inputField.
     */
    public final ClickDispatcher mClearInputListener;

    /**
     * Attached to incrementButton; its id 1 matches the onItemClick case that sets cardModel's
     * pendingEntity to null.
     */
    public final ClickDispatcher mClearPendingEntityListener;

    static {
        // Twenty slots, the same count that the public constructor passes to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        // The constructor reads slot 12 back as PigInfoContentBinding and slot 13 as
        // SwitchRowBinding. Keep both sides in step.
        INCLUDES.setIncludes(1, new String[]{"pig_info_horizontal"}, new int[]{12}, new int[]{R.layout.pig_info_horizontal});
        INCLUDES.setIncludes(4, new String[]{"partial_alpha_numeric_input_type"}, new int[]{13}, new int[]{R.layout.partial_alpha_numeric_input_type});

        // Views found only by id take slots 14 to 19, after the included layouts in slots 12 and
        // 13.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.labelView, 14);
        VIEW_IDS.put(R.id.bagDecrementButton, 15);
        VIEW_IDS.put(R.id.segmentedWeighBags, 16);
        VIEW_IDS.put(R.id.statusCard, 17);
        VIEW_IDS.put(R.id.statusView, 18);
        VIEW_IDS.put(R.id.iconView, 19);
    }

    public FeedRegistrationWeighBagBinding(View root) {
        // mapBindings fills an array of 20 slots from root using INCLUDES and VIEW_IDS, and the
        // private constructor casts each slot to its view type by position.
        this(root, ViewDataBinding.mapBindings(null, root, 20, INCLUDES, VIEW_IDS));
    }

    public final LinearLayoutCompat mboundView1;

    private FeedRegistrationWeighBagBinding(View root, Object[] bindings) {
        // The slot order here must follow the superclass constructor's parameter order;
        // pendingPhoto and the other aliases above read the super fields set by this call, because
        // field initializers run right after it returns.
        super(null, root, (SwitchRowBinding) bindings[13], (ImageButton) bindings[6],
                (ImageButton) bindings[3], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7],
                (EditText) bindings[5], (TextView) bindings[2], (MaterialCardView) bindings[17],
                (TextView) bindings[18], (ImageView) bindings[11]);
        this.mboundView1 = (LinearLayoutCompat) bindings[1];
        // Registers the included switch row as a child, so its bindings and lifecycle are tied to
        // this one.
        if (pendingPhoto != null) {
            setContainedBinding(pendingPhoto);
        }
        // The tags used to find views during mapping are cleared once each view is held in a
        // field.
        decrementButton.setTag(null);
        incrementButton.setTag(null);
        mboundView1.setTag(null);
        statusText.setTag(null);
        statusHint.setTag(null);
        inputField.setTag(null);
        pendingEntityView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        mLabel = (TextView) bindings[10];
        mLabel.setTag(null);
        mPigInfo = (PigInfoContentBinding) bindings[12];
        if (mPigInfo != null) {
            setContainedBinding(mPigInfo);
        }
        ((LinearLayout) bindings[4]).setTag(null);
        iconView.setTag(null);
        setRootTag(root);
        // The listeners are built before invalidateAll, so the first full pass has objects to
        // attach.
        mClearInputListener = new ClickDispatcher(2, 0, this);
        mClearPendingEntityListener = new ClickDispatcher(1, 0, this);
        // Replaces the all-set start value with 0x100 and invalidates both included bindings, so
        // the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and cleared under the lock and the views are updated outside it,
        // so bits set during the pass stay for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PigDetailViewModel entryModel = this.entryModel;
        boolean isSelected = this.isEnabled;
        EntityChangeViewModel cardModel = this.cardModel;
        boolean compareKeyNullOrEmpty = false;
        Breed breed;
        String breedName;
        boolean breedColorNull;
        // Mask 0x122 means a full pass, an entry model change or a breed value change; the slot 1
        // observer is moved each time to the current entryModel's birthDate LiveData.
        if ((dirtyFlags & 0x122L) != 0L) {
            androidx.lifecycle.LiveData entryModelBirthDate;
            if (entryModel != null) {
                entryModelBirthDate = entryModel.birthDate;
            } else {
                entryModelBirthDate = null;
            }
            updateLiveDataRegistration(1, entryModelBirthDate);
            if (entryModelBirthDate != null) {
                breed = (Breed) entryModelBirthDate.getValue();
            } else {
                breed = null;
            }
            Integer breedColor;
            if (breed != null) {
                breedName = breed.getName();
                breedColor = breed.getColor();
            } else {
                breedName = null;
                breedColor = null;
            }
            // breedColorNull is true for a missing LiveData, a missing breed or a breed without a
            // color, and the label row is hidden in each case.
            breedColorNull = breedColor == null;
        } else {
            breed = null;
            breedName = null;
            breedColorNull = false;
        }
        String compareKey;
        boolean compareKeyNull;
        SpannableString pendingEntityText;
        boolean pendingEntityNull;
        String status;
        // Mask 0x199 groups the full pass with every bit that reads from cardModel, so one check
        // can skip all three LiveData reads below.
        if ((dirtyFlags & 0x199L) != 0L) {
            // Mask 0x181 means a full pass, a card model change or a compare key change.
            if ((dirtyFlags & 0x181L) != 0L) {
                androidx.lifecycle.LiveData cardModelCompareKey;
                if (cardModel != null) {
                    cardModelCompareKey = cardModel.compareKey;
                } else {
                    cardModelCompareKey = null;
                }
                updateLiveDataRegistration(0, cardModelCompareKey);
                if (cardModelCompareKey != null) {
                    compareKey = (String) cardModelCompareKey.getValue();
                } else {
                    compareKey = null;
                }
                compareKeyNull = compareKey == null;
                // 0x400 marks a missing compare key, 0x200 asks for the isEmpty() check below
                if (compareKeyNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            } else {
                compareKey = null;
                compareKeyNull = false;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                androidx.lifecycle.LiveData cardModelPendingEntity;
                if (cardModel != null) {
                    cardModelPendingEntity = cardModel.pendingEntity;
                } else {
                    cardModelPendingEntity = null;
                }
                // Registers slot 3, which onFieldChange maps to bit 0x8.
                updateLiveDataRegistration(3, cardModelPendingEntity);
                RfidTag pendingEntity;
                if (cardModelPendingEntity != null) {
                    pendingEntity = (RfidTag) cardModelPendingEntity.getValue();
                } else {
                    pendingEntity = null;
                }
                // A pending RfidTag is shown through toSpannableString; a null tag gives null text
                // and hides its clear button.
                pendingEntityText = pendingEntity != null ? pendingEntity.toSpannableString() : null;
                pendingEntityNull = pendingEntity == null;
            } else {
                pendingEntityNull = false;
                pendingEntityText = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                androidx.lifecycle.LiveData cardModelStatus;
                if (cardModel != null) {
                    cardModelStatus = cardModel.status;
                } else {
                    cardModelStatus = null;
                }
                // Slot 4 watches the status, and a change to it sets 0x10 directly in
                // onFieldChange.
                updateLiveDataRegistration(4, cardModelStatus);
                if (cardModelStatus != null) {
                    status = (String) cardModelStatus.getValue();
                } else {
                    status = null;
                }
            } else {
                status = null;
            }
        } else {
            compareKey = null;
            compareKeyNull = false;
            status = null;
            pendingEntityNull = false;
            pendingEntityText = null;
        }
        // Example: a compare key of "" sets 0x200, isEmpty() returns true, compareKeyNullOrEmpty
        // becomes true and decrementButton turns invisible; "A12" keeps the button visible; null
        // takes the 0x400 path, where compareKeyNull alone makes the flag true.
        boolean compareKeyEmpty = (dirtyFlags & 0x200L) != 0L && compareKey != null ? compareKey.isEmpty() : false;
        long compareKeyFlags = dirtyFlags & 0x181L;
        if (compareKeyFlags != 0L) {
            compareKeyNullOrEmpty = compareKeyNull ? true : compareKeyEmpty;
        }
        // 0x100 is only set on a full invalidation: listeners and icons are bound once
        if ((dirtyFlags & 0x100L) != 0L) {
            this.decrementButton.setOnClickListener(mClearInputListener);
            CompoundDrawableHelper.setImageIcon(this.decrementButton, Icons.clearIcon,
                    this.decrementButton.getResources().getDimension(2131165371),
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.decrementButton, R.color.feed_registration_weigh_bag_color_from_resource)));
            this.incrementButton.setOnClickListener(mClearPendingEntityListener);
            CompoundDrawableHelper.setImageIcon(this.incrementButton, Icons.clearIcon,
                    this.incrementButton.getResources().getDimension(2131165371),
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.incrementButton, R.color.feed_registration_weigh_bag_color_from_resource)));
            // The text watcher is attached to inputField only on a full pass, with mClickCallback
            // as its callback.
            TextViewUtils.bindTextWatcher(this.inputField, null, this.mClickCallback);
            CompoundDrawableHelper.setImageIcon(this.iconView, Icons.statusIcon,
                    ViewUtils.getDimension(this.iconView, 2131165377), statusView.getTextColors());
        }
        if (compareKeyFlags != 0L) {
            // The clear-input button is hidden whenever there is no key to clear.
            VisibilityBindingAdapter.setInvisibleIf(this.decrementButton, compareKeyNullOrEmpty);
            TextViewUtils.setTextIfChanged(this.inputField, compareKey);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            VisibilityBindingAdapter.setInvisibleIf(this.incrementButton, pendingEntityNull);
            TextViewUtils.setTextIfChanged(this.pendingEntityView, pendingEntityText);
        }
        if ((dirtyFlags & 0x122L) != 0L) {
            // The row (mboundView1) and the label are both gone when the breed has no color, so a
            // breed with a name but no color shows nothing.
            VisibilityBindingAdapter.setGoneIf(this.mboundView1, breedColorNull);
            TextViewUtils.setTextIfChanged(this.mLabel, breedName);
            VisibilityBindingAdapter.setGoneIf(this.mLabel, breedColorNull);
            TextViewBindings3.setColorDot(this.mLabel, breed, null);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            TextViewUtils.setTextIfChanged(this.statusText, status);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            // Mask 0x140: the status text and its hint follow isSelected, which is read from the
            // isEnabled field at the start of the pass.
            VisibilityBindingAdapter.setVisibleIf(this.statusText, isSelected);
            VisibilityBindingAdapter.setVisibleIf(this.statusHint, isSelected);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            // The included row gets entryModel only on a full pass or when the entry model
            // changes.
            this.mPigInfo.setPigDetailRow(entryModel);
        }
        // Child bindings run on every pass, even when none of this binding's bits are set, so
        // their own pending changes are flushed with it.
        executeBindingsOn(mPigInfo);
        executeBindingsOn(pendingPhoto);
    }

    /**
     * Work is pending when this binding has bits or either included binding has pending work; the
     * lock is dropped before the children are asked.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mPigInfo.hasPendingBindings()) {
            return true;
        }
        if (pendingPhoto.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned instead of ORed because the full-pass bit is in every mask
            // executeBindings tests, so earlier bits add nothing.
            mDirtyFlags = 0x100L;
        }
        mPigInfo.invalidateAll();
        pendingPhoto.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each LiveData slot to its bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to
        // 0x10. Only fieldId 0 marks a change; any other returns false.
        switch (localFieldId) {
            case 0:
                return mInternalCallbackCompareKey(fieldId);
            case 1:
                return mInternalCallbackWeighBagState(fieldId);
            case 2:
                return mInternalCallbackWeightValue(fieldId);
            case 3:
                return mInternalCallbackPendingEntity(fieldId);
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mPigInfo.setLifecycleOwner(lifecycleOwner);
        pendingPhoto.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setEntryModel(PigDetailViewModel entryModel) {
        // The field is set before the bit, so the pass requested by requestRebind reads the new
        // model; 135 is the property id that setVariable also accepts.
        this.entryModel = entryModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        requestRebind();
    }

    @Override
    public final void setCardModel(EntityChangeViewModel cardModel) {
        // As in setEntryModel, the field is stored before the bit, and 209 is the id that
        // setVariable routes here.
        this.cardModel = cardModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final boolean mInternalCallbackWeightValue(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean mInternalCallbackWeighBagState(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean mInternalCallbackCompareKey(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean mInternalCallbackPendingEntity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (position) {
            case 2: {
                final TextView inputFieldValue = this.inputField;
                if ((inputFieldValue) == (null)) {
                    return;
                }
                inputFieldValue.setText("");
                break;
            }
            case 1: {
                final EntityChangeViewModel cardModelValue = cardModel;
                if ((cardModelValue) == (null)) {
                    return;
                }
                // Nulling the LiveData lets the slot 3 observer set 0x8, and the next pass hides
                // incrementButton and clears the pending text; LiveData.setValue is a main-thread
                // call, as clicks are.
                cardModelValue.pendingEntity.setValue(null);
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 135 and 209 match the ones setEntryModel and setCardModel announce; any other id
        // returns false, which tells the caller the variable is not bound here.
        if (135 == variableId) {
            setEntryModel((PigDetailViewModel) variable);
        } else if (209 == variableId) {
            setCardModel((EntityChangeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
