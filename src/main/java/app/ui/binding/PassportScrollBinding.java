/*
 * Binds a scroll screen that hosts an included pig passport layout and two buttons. setViewModel
 * and the breed status observer set bits in mDirtyFlags and request a rebind. executeBindings
 * passes the view model down to the included layout and hides the positive button while the breed
 * status has no value. It also sets both button icons on a full rebind and labels the negative
 * button from a string resource.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import app.bindings.VisibilityBindingAdapter;
import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class PassportScrollBinding extends DualButtonBinding2 {

    /**
     * There are five view slots. The ScrollView at index 1 hosts the pig_passport binding, which
     * lands in slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    static {
        sIncludes.setIncludes(
            1,
            new String[] {"pig_passport"},
            new int[] {4},
            new int[] {2131493457});
    }

    /**
     * Bit 0x1 is set when the breed status changes, and invalidateAll() sets 0x8. Every mask in E() contains
     * 0x8, so a full rebind refreshes every part.
     */
    public long mDirtyFlags = -1L;
    public final PigDetailBinding2 includedLayout;

    public PassportScrollBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 5, sIncludes, null));
    }

    /**
     * Slots 2 and 3 become the positive and negative buttons in the superclass. invalidateAll
     * schedules the first full bind.
     */
    private PassportScrollBinding(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
        this.positiveButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((ScrollView) bindings[1]).setTag(null);
        this.includedLayout = (PigDetailBinding2) bindings[4];
        if (this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }
        this.negativeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Hands the owner to the included layout, so its LiveData observers share this lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x8 and invalidates the included layout, so the next
            // pass rebinds both.
            mDirtyFlags = 8L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The binding is pending if its own flags are set or the included layout has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the breed status LiveData. Only field id 0 marks it changed; anything
        // else returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PigDetailViewModel viewModel = this.mViewModel;
        // The negative button's label comes from a fixed string resource rather than the view
        // model, so it is reloaded only when 0x8 or 0x2 is set.
        long textDirty = dirtyFlags & 0xaL;
        java.lang.String stringViewModelBreedStatus;
        if (textDirty != 0L) {
            if (textDirty != 0L) {
                dirtyFlags |= 0x10L;
            }
            stringViewModelBreedStatus = this.negativeButton.getResources().getString(2131888528);
        } else {
            stringViewModelBreedStatus = null;
        }
        boolean viewModelBreedStatusNull1 = false;
        long statusDirty = 0xdL & dirtyFlags;
        // Mask 0xd covers a breed status change, a new view model and a full rebind. The status
        // counts as empty when the view model, its LiveData or the value is null. Example: a null
        // view model hides the positive button.
        if (statusDirty != 0L) {
            androidx.lifecycle.LiveData viewModelBreedStatus1;
            if (viewModel != null) {
                viewModelBreedStatus1 = viewModel.breedStatus;
            } else {
                viewModelBreedStatus1 = null;
            }
            // Registering slot 0 again moves the observer to the current view model's LiveData.
            updateLiveDataRegistration(0, viewModelBreedStatus1);
            if ((viewModelBreedStatus1 != null ? (CharSequence) viewModelBreedStatus1.getValue() : null) == null) {
                viewModelBreedStatusNull1 = true;
            }
        }
        if (statusDirty != 0L) {
            VisibilityBindingAdapter.setGone(this.positiveButton, viewModelBreedStatusNull1);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            MaterialButton positiveButton = this.positiveButton;
            ViewUtils.setButtonIcon(positiveButton, R.dimen.icon_size_default, positiveButton, Icons.POSITIVE);
            MaterialButton negativeButton = this.negativeButton;
            negativeButton.setIconTint(androidx.core.content.ContextCompat.getColorStateList(negativeButton.getContext(), R.color.notification_sync_status));
            MaterialButton negativeButton1 = this.negativeButton;
            ViewUtils.setButtonIcon(negativeButton1, R.dimen.icon_size_default, negativeButton1, Icons.NEGATIVE);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // Only a new view model or a full rebind reaches the included layout.
            this.includedLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.negativeButton, stringViewModelBreedStatus);
        }
        // Runs the included layout's bindings in this same pass, after its view model was set.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * This is the only way to bind the model: it stores the model, marks 0x4 and notifies id 209.
     */
    public final void setViewModel(PigDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
