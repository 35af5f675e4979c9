/*
 * Binds a screen whose card embeds an included stepper layout, plus a label showing the sum of two
 * LiveData counts from a CounterViewModel2. The parent keeps its own mDirtyFlags. Invalidation,
 * pending-state checks, the lifecycle owner and the view model are passed on to the included
 * binding, whose bindings run at the end of each parent pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.pigs.CounterViewModel2;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TeatQuantityBinding extends ActionButtonBinding4 {

    /**
     * The included layout sits inside the view at index 1, and its binding goes to slot 3 of the
     * 6-slot array; the two id-mapped views take slots 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1, new String[]{"partial_teat_quantity_input"}, new int[]{3}, new int[]{2131493422});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.second_quantity_card, 4);
        sViewsWithIds.put(R.id.to_pen_button, 5);
    }

    public TeatQuantityBinding(@NonNull View rootView) {
        this(rootView, mapBindings(null, rootView, 6, sIncludes, sViewsWithIds));
    }

    private TeatQuantityBinding(View rootView, Object[] bindings) {
        // Slot 5 is the button, slot 3 the included stepper binding and slot 2 the label text
        // view, all passed to the superclass.
        super(null, rootView, (MaterialButton) bindings[5], (StepperBinding) bindings[3], (TextView) bindings[2]);

        ((ScrollView) bindings[0]).setTag(null);
        ((CardView) bindings[1]).setTag(null);

        ViewDataBinding includedParameters = this.includedParameters;
        if (includedParameters != null) {
            // setContainedBinding links the included binding to this one as its container.
            setContainedBinding(includedParameters);
        }

        textLabel.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the stepper.
        includedParameters.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work in the included binding counts as pending work for this one.
        if (includedParameters.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding's LiveData observers use the same lifecycle
        // owner.
        includedParameters.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 1 and 2 are the first and second count LiveData registered in executeBindings,
        // and they raise 0x2 and 0x4.
        switch (localFieldId) {
            case 0: return onChangeFirstQuantity(fieldId);
            case 1: return onChangeSecondQuantity(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) { mDirtyFlags |= 0x4L; }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeFirstQuantity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }

    public final boolean onChangeSecondQuantity(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) { mDirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CounterViewModel2 viewModel = this.viewModel;
        // Mask 0x1E covers both count bits, bit 0x8 and the full-refresh bit 0x10.
        long mutated = dirtyFlags & 0x1EL;
        String string = null;

        if (mutated != 0) {
            LiveData<Integer> counter1 = viewModel != null ? viewModel.firstCount : null;
            LiveData<Integer> counter2 = viewModel != null ? viewModel.secondCount : null;
            updateLiveDataRegistration(1, counter1);
            updateLiveDataRegistration(2, counter2);

            Integer i1 = counter1 != null ? counter1.getValue() : null;
            Integer i2 = counter2 != null ? counter2.getValue() : null;

            // safeUnbox turns a null count into 0, so counts 3 and null give 3 and counts 3 and 4
            // give 7. The sum is formatted into the label string.
            int i = safeUnbox(i1) + safeUnbox(i2);
            String str2 = textLabel.getResources().getString(2131886531, i);
            string = str2;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18 includes the full-refresh bit, so the included binding gets the view model
            // on every full pass, even when it is null.
            includedParameters.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x1EL) != 0) {
            TextViewBindingAdapter.setText(textLabel, string);
        }

        // Runs after the view model is handed over, so the included binding binds against the
        // current one in this same pass.
        executeBindingsOn(includedParameters);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
