/*
 * Binds a title and three buttons around an included scan tag bar, driven by two variables. A tag
 * state supplies the scanned-number LiveData that fills the title, and a view model is passed down
 * to the included bar. setState sets dirty bit 4, setViewModel sets bit 2, a LiveData change sets
 * bit 1 through onFieldChange, and invalidateAll sets bit 8. executeBindings tests masks that
 * combine these bits and then runs the included binding's pass, which also follows this binding's
 * invalidation, pending check and lifecycle owner.
 */
package app.ui.binding;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.Locale;

import app.pigs.DeviceSyncViewModel;
import app.pigs.SlaughterTagViewModel;
import app.databinding.text.TextViewUtils;

public final class ScanTagBarBinding2 extends ThreeButtonBinding {

    public static final IncludedLayouts INCLUDES = new IncludedLayouts(6);
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1: scanned number changed; bit 2: view model; bit 4: state; bit 8: full rebind.
     */
    public long mDirtyFlags = -1L;
    public final ScanTagBarLayoutBinding mboundView0;

    static {
        // The include is placed in the root at slot 0, and its binding lands in slot 2.
        INCLUDES.setIncludes(0, new String[]{"scan_tag_bar"}, new int[]{2}, new int[]{2131493489});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131296938, 3);
        VIEW_IDS.put(2131297043, 4);
        VIEW_IDS.put(2131297796, 5);
    }

    public ScanTagBarBinding2(View view) {
        this(view, mapBindings(null, view, 6, INCLUDES, VIEW_IDS));
    }

    private ScanTagBarBinding2(View view, Object[] bindings) {
        // Slot 1 becomes the title text, and slots 3 to 5 become the three buttons.
        super(null, view, (TextView) bindings[1], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5]);
        this.title.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView0 = (ScanTagBarLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setState(SlaughterTagViewModel tagScanViewModelInterface) {
        this.state = tagScanViewModelInterface;
        synchronized (this) {
            // Bit 4 is part of mask 13, so the title is recomputed from the new state's LiveData.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    public final void setViewModel(DeviceSyncViewModel scanTagBarModel) {
        this.viewModel = scanTagBarModel;
        synchronized (this) {
            // Bit 2: the included bar is bound to the new model.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(164);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of both mask 13 and mask 10, so every part is rebound.
            this.mDirtyFlags = 8L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                // Field 0 is the scannedNumber LiveData registered in executeBindings.
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DeviceSyncViewModel scanTagBarModel = this.viewModel;
        SlaughterTagViewModel eVar = this.state;
        SpannableString spannableString = null;
        // 13 is bits 1, 4 and 8: a new number, a new state or a full rebind.
        if ((j & 13) != 0) {
            LiveData<?> liveData;
            if (eVar != null) {
                liveData = eVar.scannedNumber;
            } else {
                liveData = null;
            }
            // With a null state, null is registered, which drops the registration of any earlier
            // state's LiveData.
            updateLiveDataRegistration(0, liveData);
            Integer number;
            if (liveData != null) {
                number = (Integer) liveData.getValue();
            } else {
                number = null;
            }
            // With no state or no value, the title is set to null.
            if (eVar != null && number != null) {
                // Example: 42 formats as "000042", and Locale.ROOT keeps the digits ASCII; the
                // span then covers indices 3 to 6, "042", and padding to six characters keeps
                // length - 3 from going negative.
                spannableString = new SpannableString(String.format(Locale.ROOT, "%06d", number));
                // Last three digits in bold.
                spannableString.setSpan(new StyleSpan(1), spannableString.length() - 3, spannableString.length(), 0);
            }
        }
        if ((j & 13) != 0) {
            TextViewUtils.setTextIfChanged(this.title, spannableString);
        }
        // 10 is bits 2 and 8: a new view model or a full rebind.
        if ((j & 10) != 0) {
            this.mboundView0.bindItem(scanTagBarModel);
        }
        // Runs the included bar's pending pass inside this one.
        executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 209 and 164 match those the two setters report through notifyPropertyChanged.
        if (209 == variableId) {
            setState((SlaughterTagViewModel) variable);
        } else if (164 == variableId) {
            setViewModel((DeviceSyncViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
