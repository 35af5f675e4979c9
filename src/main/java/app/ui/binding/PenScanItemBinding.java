/*
 * Binds a scan screen with male and female radio buttons, an included scan tag row, a radio group
 * shown while the reader is enabled, and an update button shown while the pig has unsaved changes.
 * setRadioState() and setSelectedItem() store the two view models and mark bits 16 and 32.
 * executeBindings() reads the view models' LiveData and registers each one as a local field, so
 * value changes come back through onFieldChange() as bits 1, 2 and 8. Within a pass it adds
 * derived bits from 128 to 16384 that decide which values are fetched, so each LiveData is
 * re-registered only when a branch needs it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.db.QueryBuilder;
import app.icons2.Icons;
import app.model.Pig;
import app.pigs.BirthRegistrationViewModel;
import app.pigs.DeviceSyncViewModel;
import app.weight.filter.RfidReaderController;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import eu.renrinex.android.R;

public final class PenScanItemBinding extends RadioOptionBinding {

    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);

    public static final SparseIntArray viewIds;

    /**
     * Bits 1, 2 and 8 mark changed values of savedPiglet, remainingCount and piglet. Bit 4 marks a
     * change in the included scan tag binding, bit 16 a new radio state, bit 32 a new selected
     * item and bit 64 a full rebind. Higher bits exist only inside executeBindings().
     */
    public long mDirtyFlags;

    static {
        includes.setIncludes(4, new String[]{"partial_scan_tag"}, new int[]{7}, new int[]{R.layout.partial_scan_tag});
        viewIds = new SparseIntArray();
        // Four views, in slots 8 to 11, are found by view id.
        viewIds.put(2131297247, 8);
        viewIds.put(2131298465, 9);
        viewIds.put(2131297161, 10);
        viewIds.put(2131297160, 11);
    }

    public PenScanItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 12, includes, viewIds));
    }

    public final RadioButton femaleButton;
    public final MaterialCardView femaleButtonWrapper;
    public final TextView message;
    public final RadioButton maleButton;
    public final RippleRowBinding2 scanTagContainer;
    public final RadioGroup selectButtonWrapper;
    public final Button updateButton;

    private PenScanItemBinding(View view, Object[] bindings) {
        super(null, view, (RadioButton) bindings[2], (MaterialCardView) bindings[5], (TextView) bindings[10], (ImageView) bindings[6], (RadioButton) bindings[1], (RippleRowBinding2) bindings[7], (MaterialCardView) bindings[4], (RadioGroup) bindings[9], (Button) bindings[3]);
        this.femaleButton = (RadioButton) bindings[2];
        this.femaleButtonWrapper = (MaterialCardView) bindings[5];
        this.message = (TextView) bindings[10];
        this.maleButton = (RadioButton) bindings[1];
        this.scanTagContainer = (RippleRowBinding2) bindings[7];
        this.selectButtonWrapper = (RadioGroup) bindings[9];
        this.updateButton = (Button) bindings[3];
        // Every bit starts set. invalidateAll() at the end of the constructor replaces this with the single
        // full-rebind bit 64.
        this.mDirtyFlags = -1L;
        this.femaleButton.setTag(null);
        this.femaleButtonWrapper.setTag(null);
        this.iconView.setTag(null);
        this.maleButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // Linking the included scan tag binding makes its rebind requests go through this binding.
        ViewDataBinding scanTag = this.scanTagContainer;
        if (scanTag != null) {
            setContainedBinding(scanTag);
        }
        this.selectButtonWrapper.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeviceSyncViewModel deviceSyncViewModel = this.radioState;
        BirthRegistrationViewModel birthRegistrationViewModel = this.selectedItem;
        boolean wrapperShown = false;
        boolean readerEnabled;
        // Mask 80 is bits 16 and 64. The reader state is re-read only when the radio state is
        // replaced or on a full rebind, so a reader switched on later is not picked up until then.
        if ((dirtyFlags & 80) != 0) {
            RfidReaderController host = deviceSyncViewModel != null ? deviceSyncViewModel.host : null;
            readerEnabled = host != null ? host.isEnabled() : false;
        } else {
            readerEnabled = false;
        }
        boolean loaded;
        Pig piglet;
        boolean sexUnknown;
        boolean pigHasChanges;
        // Mask 107 is bits 1, 2, 8, 32 and 64. Mask 98 (bits 2, 32 and 64) re-reads loaded, and
        // mask 105 (bits 1, 8, 32 and 64) re-reads the piglet.
        if ((dirtyFlags & 107) != 0) {
            if ((dirtyFlags & 98) != 0) {
                // Loaded becomes derived bit 1024 or 512. Neither bit is stored in mDirtyFlags, so
                // the choice is made afresh on each pass.
                loaded = birthRegistrationViewModel != null ? birthRegistrationViewModel.loaded : false;
                // Only query the pig list when nothing is loaded yet
                dirtyFlags |= loaded ? 1024 : 512;
            } else {
                loaded = false;
            }
            if ((dirtyFlags & 105) != 0) {
                androidx.lifecycle.LiveData pigletData = birthRegistrationViewModel != null ? birthRegistrationViewModel.piglet : null;
                updateLiveDataRegistration(3, pigletData);
                piglet = pigletData != null ? (Pig) pigletData.getValue() : null;
                // A null piglet also counts as unknown sex. The flag then adds 16640 (bits 256 and
                // 16384, which read the saved pig's female and male flags) or 8320 (bits 128 and
                // 8192, which read the piglet's own flags).
                sexUnknown = (piglet != null ? piglet.getSex() : null) == null;
                // Without a known sex the saved selection decides the checked buttons
                dirtyFlags |= sexUnknown ? 16640 : 8320;
                // The piglet's changes are read only under mask 104 (bits 8, 32 and 64). A
                // savedPiglet change alone (bit 1) leaves the update button as it was.
                pigHasChanges = (dirtyFlags & 104) != 0 && piglet != null ? piglet.hasChanges() : false;
            } else {
                piglet = null;
                sexUnknown = false;
                pigHasChanges = false;
            }
        } else {
            piglet = null;
            sexUnknown = false;
            loaded = false;
            pigHasChanges = false;
        }
        boolean pigletMale = (dirtyFlags & 8192) != 0 && piglet != null ? piglet.isMale() : false;
        boolean pigletFemale = (dirtyFlags & 128) != 0 && piglet != null ? piglet.isFemale() : false;
        boolean queryExists;
        boolean savedFemale;
        boolean savedMale;
        // Mask 17152 is bits 256, 512 and 16384, so this block runs when the pig list must be
        // queried or the saved pig consulted.
        if ((dirtyFlags & 17152) != 0) {
            if ((dirtyFlags & 512) != 0) {
                QueryBuilder pigQuery = birthRegistrationViewModel != null ? birthRegistrationViewModel.getPigQuery() : null;
                // A null query counts as not existing. Bit 4096 then marks that the remaining
                // count must be read, and bit 2048 that it need not.
                queryExists = pigQuery != null ? pigQuery.exists() : false;
                dirtyFlags |= queryExists ? 4096 : 2048;
            } else {
                queryExists = false;
            }
            if ((dirtyFlags & 16640) != 0) {
                androidx.lifecycle.LiveData savedData = birthRegistrationViewModel != null ? birthRegistrationViewModel.savedPiglet : null;
                // savedPiglet is registered as local field 0 only on passes where the sex is
                // unknown.
                updateLiveDataRegistration(0, savedData);
                Pig savedPig = savedData != null ? (Pig) savedData.getValue() : null;
                savedFemale = (dirtyFlags & 256) != 0 && savedPig != null ? savedPig.isFemale() : false;
                savedMale = (dirtyFlags & 16384) != 0 && savedPig != null ? savedPig.isMale() : false;
            } else {
                savedMale = false;
                savedFemale = false;
            }
        } else {
            savedMale = false;
            savedFemale = false;
            queryExists = false;
        }
        boolean femaleChecked;
        boolean maleChecked;
        if ((dirtyFlags & 105) != 0) {
            // Example: a piglet with a set sex and isMale() true checks male and unchecks female.
            // A null piglet with a female saved pig checks female instead.
            femaleChecked = sexUnknown ? savedFemale : pigletFemale;
            maleChecked = sexUnknown ? savedMale : pigletMale;
        } else {
            femaleChecked = false;
            maleChecked = false;
        }
        boolean noRemaining;
        if ((dirtyFlags & 4096) != 0) {
            androidx.lifecycle.LiveData remainingData = birthRegistrationViewModel != null ? birthRegistrationViewModel.remainingCount : null;
            updateLiveDataRegistration(1, remainingData);
            // Only a null value counts as none remaining. A count of 0 is a value, so it keeps the
            // wrapper shown.
            noRemaining = (remainingData != null ? (Integer) remainingData.getValue() : null) == null;
        } else {
            noRemaining = false;
        }
        // Example with nothing loaded: an existing query with no remaining value gives false and
        // hides the wrapper. A missing query, or any count value, gives true and shows it.
        boolean notPending = (dirtyFlags & 512) != 0 ? !(queryExists && noRemaining) : false;
        if ((dirtyFlags & 98) != 0) {
            // A loaded item always shows the wrapper, whatever the query returns.
            wrapperShown = loaded ? true : notPending;
        }
        if ((dirtyFlags & 105) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.femaleButton, femaleChecked);
            CompoundButtonBindingAdapter.setChecked(this.maleButton, maleChecked);
        }
        // Bit 64 is set only by invalidateAll(), so the icons are applied once per full rebind and not on data
        // changes.
        if ((dirtyFlags & 64) != 0) {
            CompoundDrawableHelper.setSizedIcon(this.femaleButton, Icons.FEMALE, this.femaleButton.getResources().getDimension(R.dimen.dialog_icon_size), androidx.core.content.ContextCompat.getColorStateList(this.femaleButton.getContext(), R.color.pen_scan_item));
            // The scan icon takes the message text's colors, so both share one tint.
            CompoundDrawableHelper.setImageIcon(this.iconView, Icons.SCAN_MESSAGE, ViewUtils.dimension(this.iconView, 2131165377), this.message.getTextColors());
            CompoundDrawableHelper.setSizedIcon(this.maleButton, Icons.MALE, this.maleButton.getResources().getDimension(R.dimen.dialog_icon_size), androidx.core.content.ContextCompat.getColorStateList(this.maleButton.getContext(), R.color.pen_scan_item_2));
        }
        if ((dirtyFlags & 98) != 0) {
            VisibilityBindingAdapter.setShown(this.femaleButtonWrapper, wrapperShown);
        }
        if ((dirtyFlags & 80) != 0) {
            // The included scan tag row gets the same radio state before its bindings run at the
            // end of this pass.
            this.scanTagContainer.setRadioState(deviceSyncViewModel);
            VisibilityBindingAdapter.setVisible(this.selectButtonWrapper, readerEnabled);
        }
        if ((dirtyFlags & 104) != 0) {
            VisibilityBindingAdapter.setVisible(this.updateButton, pigHasChanges);
        }
        // Runs the included binding's pending work on every pass.
        executeBindingsOn(this.scanTagContainer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.scanTagContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        // A full rebind also invalidates the included scan tag row.
        this.scanTagContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is savedPiglet, 1 is remainingCount, 2 is the included scan tag binding
        // and 3 is piglet. They mark bits 1, 2, 4 and 8 in that order, and only for field id 0.
        if (localFieldId == 0) {
            androidx.lifecycle.MutableLiveData savedData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeEnabledFlag(fieldId);
        }
        if (localFieldId == 1) {
            androidx.lifecycle.MutableLiveData remainingData = (androidx.lifecycle.MutableLiveData) object;
            return onChangeSelectedFlag(fieldId);
        }
        if (localFieldId != 2) {
            if (localFieldId == 3) {
                androidx.lifecycle.MutableLiveData pigletData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                        return true;
                    }
                }
            }
            return false;
        }
        RippleRowBinding2 scanTag = (RippleRowBinding2) object;
        return onChangeScanFlag(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included row observe its LiveData under the same
        // lifecycle.
        this.scanTagContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setRadioState(DeviceSyncViewModel deviceSyncViewModel) {
        this.radioState = deviceSyncViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Variable id 166 matches the setVariable() case that routes here.
        notifyPropertyChanged(166);
        requestRebind();
    }

    public final void setSelectedItem(BirthRegistrationViewModel selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        // Bit 32 makes the next pass re-read the piglet, the saved selection and the loaded state.
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final boolean onChangeScanFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeSelectedFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeEnabledFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 166 and 209 route to the two setters. Any other id returns false and changes
        // nothing.
        if (166 == variableId) {
            setRadioState((DeviceSyncViewModel) variable);
        } else if (209 == variableId) {
            setSelectedItem((BirthRegistrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
