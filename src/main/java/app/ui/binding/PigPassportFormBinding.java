/*
 * Binds the pig passport entry form. setScale and setViewModel store a value, mark a bit and
 * request a rebind. executeBindings then fills the code and note inputs from the sample, sets the
 * confirm button's visibility from the view model's breedStatus LiveData, and passes the view
 * model to the included passport section. The LiveData is observed through slot 0, so a new value
 * sets bit 1 and reruns only the confirm-button step. A full refresh (bit 8) also applies the
 * button and input icons.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.PigSample;
import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;


public final class PigPassportFormBinding extends ScanFormBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 is a breedStatus value, 2 scale, 4 viewModel and 8 the full refresh.
     */
    public long mDirtyFlags = -1L;
    public final BaseImageBinding passportSection;

    @Override // ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PigSample pigSample = this.scale;
        PigDetailViewModel pigDetailViewModel = this.viewModel;
        CharSequence charSequence = null;
        // 10 = 8 + 2. With no sample, both inputs receive null text.
        long j2 = j & 10;
        String value;
        String str;
        if (j2 != 0 && pigSample != null) {
            value = pigSample.getBarcode();
            // The remark value is cast to String, so a non-String stored under that key throws
            // ClassCastException.
            str = (String) pigSample.getValue("remark");
        } else {
            str = null;
            value = null;
        }
        boolean z = false;
        // 13 = 8 + 4 + 1: rerun on a new view model, a new breedStatus value or a full refresh.
        long j3 = j & 13;
        if (j3 != 0) {
            LiveData breedStatus;
            if (pigDetailViewModel != null) {
                breedStatus = pigDetailViewModel.breedStatus;
            } else {
                breedStatus = null;
            }
            // Observing through slot 0 ties the LiveData to the lifecycle owner. Passing null when
            // there is no view model drops the previous observation.
            updateLiveDataRegistration(0, breedStatus);
            // z is true when there is no view model, no LiveData or a null value. For example, a
            // value of "A" gives z false.
            if ((breedStatus != null ? (CharSequence) breedStatus.getValue() : charSequence) == null) {
                z = true;
            }
        }
        if (j2 != 0) {
            TextViewUtils.setTextIfChanged(this.codeInput, value);
            TextViewUtils.setTextIfChanged(this.noteInput, str);
        }
        if ((j & 8) != 0) {
            AppCompatImageButton imageButton = this.clearButton;
            // The clear button icon is tinted with one colour resource, and the input icon
            // receives the same resource id through applyIcon.
            CompoundDrawableHelper.setImageIcon(imageButton, Icons.clearIcon, ViewUtils.iconSize(imageButton, 2131165371), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.clearButton, 2131099900)));
            ImageView imageView = this.inputIcon;
            FontAwesomeIcon fontAwesomeIcon = Icons.inputIcon;
            Float size = ViewUtils.dimension(imageView, 2131165385);
            ViewUtils.applyIcon(this.inputIcon, 2131099900, imageView, fontAwesomeIcon, size);
            MaterialButton materialButton = this.confirmButton;
            ViewUtils.applyButtonIcon(materialButton, 2131165385, materialButton, Icons.confirmIcon);
            MaterialButton materialButton2 = this.saveButton;
            ViewUtils.applyButtonIcon(materialButton2, 2131165385, materialButton2, Icons.saveIcon);
            MaterialButton materialButton3 = this.cancelButton;
            ViewUtils.applyButtonIcon(materialButton3, 2131165385, materialButton3, Icons.cancelIcon);
        }
        if (j3 != 0) {
            VisibilityBindingAdapter.setGone(this.confirmButton, z);
        }
        // 12 = 8 + 4 passes a new view model to the passport section.
        if ((j & 12) != 0) {
            this.passportSection.setItem(pigDetailViewModel);
        }
        // Flushes the passport section on every pass.
        executeBindingsOn(this.passportSection);
    }

    @Override // ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.passportSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the refresh bit.
            this.mDirtyFlags = 8;
        }
        this.passportSection.invalidateAll();
        requestRebind();
    }

    @Override // ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, breedStatus, is watched; change id 0 marks bit 1.
        if (i == 0) {
            LiveData liveData = (LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override // ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.passportSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.ScanFormBinding
    public void setScale(PigSample pigSample) {
        this.scale = pigSample;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    public final void setViewModel(PigDetailViewModel pigDetailViewModel) {
        this.viewModel = pigDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    static {
        // Uses twelve slots. Slot 2 includes pig_passport_horizontal as slot 9, and slots 10 and
        // 11 are id-only views, a card and a spinner.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"pig_passport_horizontal"}, new int[]{9}, new int[]{R.layout.pig_passport_horizontal});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297328, 10);
        sparseIntArray.put(2131298881, 11);
    }

    public PigPassportFormBinding(View view) {
        this(view, mapBindings(null, view, 12, sIncludes, sViewsWithIds));
    }

    public final EditText codeInput;
    public final ImageView inputIcon;

    private PigPassportFormBinding(View view, Object[] mapBindings) {
        super(null, view, (EditText) mapBindings[4], (AppCompatImageButton) mapBindings[1], (ImageView) mapBindings[3],
                (MaterialCardView) mapBindings[10], (MaterialButton) mapBindings[8], (EditText) mapBindings[5],
                (Spinner) mapBindings[11], (MaterialButton) mapBindings[7], (MaterialButton) mapBindings[6]);
        this.codeInput = (EditText) mapBindings[4];
        this.inputIcon = (ImageView) mapBindings[3];
        this.codeInput.setTag(null);
        this.clearButton.setTag(null);
        this.inputIcon.setTag(null);
        this.confirmButton.setTag(null);
        ((ScrollView) mapBindings[0]).setTag(null);
        ((LinearLayout) mapBindings[2]).setTag(null);
        BaseImageBinding passportBinding = (BaseImageBinding) mapBindings[9];
        this.passportSection = passportBinding;
        if (passportBinding != null) {
            setContainedBinding(passportBinding);
        }
        this.noteInput.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 161 and 209 are handled; other ids return false.
        if (161 == variableId) {
            setScale((PigSample) variable);
        } else if (209 == variableId) {
            setViewModel((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
