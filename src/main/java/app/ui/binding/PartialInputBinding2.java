/*
 * Binds an input form: a scroll view holding an EditText, three MaterialButtons and an included
 * alpha-numeric input layout whose binding is kept as the child holder. Changes raise bits in
 * dirtyFlags under the instance lock. executeBindings takes and clears those bits, checks whether
 * the typed text passes StringUtils.isValid to show or hide buttons, and on a full invalidation
 * wires icons, max length and the text watcher. Invalidation, the lifecycle owner and the
 * pending-bindings check are all forwarded to the child binding, and its bindings run after this
 * one's.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.lifecycle.LifecycleOwner;

import eu.renrinex.android.R;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.InverseBindingDispatcher;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.farm.util.StringUtils;
import app.icons2.Icons;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.ViewDataBinding;

public final class PartialInputBinding2 extends EditButtonsBinding {
    /**
     * Attached to the EditText as its text watcher in the full-rebind branch of executeBindings.
     */
    public final InverseBindingDispatcher textListener;
    /**
     * Bit 8 means a full rebind, and bits 4 and 8 trigger the validity check. The value is -1
     * until the constructor's invalidateAll, so until then every bit reads as dirty.
     */
    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts INCLUDE_PARTIAL_INPUT;
    public static final SparseIntArray PARTIAL_VIEW_ID_MAP;

    static {
        // There are eight view slots: layout slot 2 includes the alpha-numeric input layout, whose
        // binding lands in slot 6, and input_layout is found by id into slot 7.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        INCLUDE_PARTIAL_INPUT = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"partial_alpha_numeric_input_type"}, new int[]{6}, new int[]{R.layout.partial_alpha_numeric_input_type});
        SparseIntArray sparseIntArray = new SparseIntArray();
        PARTIAL_VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.input_layout, 7);
    }

    public PartialInputBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, INCLUDE_PARTIAL_INPUT, PARTIAL_VIEW_ID_MAP));
    }

    private PartialInputBinding2(View root, Object[] views) {
        // Slot 6 holds the included binding, which the superclass keeps as viewModelHolder; the
        // other slots passed are the three buttons and the edit text.
        super(null, root, (SwitchRowBinding) views[6], (MaterialButton) views[4], (EditText) views[3], (MaterialButton) views[1], (MaterialButton) views[5]);
        this.textListener = new InverseBindingDispatcher(14, this);
        this.dirtyFlags = -1L;

        ViewDataBinding child = this.viewModelHolder;
        // Registers the included binding as a child of this one; this is skipped when the include
        // was not mapped.
        if (child != null) {
            setContainedBinding(child);
        }
        // Clears the tags left from view mapping, then marks everything dirty so that the first
        // executeBindings does the full setup.
        this.firstButton.setTag(null);
        this.inputEdit.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        ((LinearLayout) views[2]).setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The binding is pending if any of its own bits is set; otherwise the result is whatever
        // the included binding reports.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.viewModelHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object o2, int j) {
        // Only local field 0 with field id 0 counts, and it sets bit 1. Any other pair returns
        // false and changes nothing.
        if (localFieldId == 0 && j == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so earlier bits collapse into the full-rebind bit 8,
            // which covers every branch of executeBindings.
            this.dirtyFlags = 8L;
        }
        // The child is invalidated too, so a full rebind here also redoes the included layout.
        this.viewModelHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a bit set while bindings run is
        // kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bits 4 and 8 both re-check the text. Example: after invalidateAll the flags are 8, and 8
        // & 0xC is 8, so the text is read and both button visibilities update.
        long inputDirty = dirtyFlags & 0xC;
        boolean inputValid;
        if (inputDirty != 0) {
            Editable text = this.inputEdit.getText();
            // A null Editable reaches isValid as null rather than as a string.
            inputValid = StringUtils.isValid(text != null ? text.toString() : null);
        } else {
            inputValid = false;
        }
        if (inputDirty != 0) {
            // Both buttons follow the same validity result, one through setVisible and the other
            // through setGone.
            VisibilityBindingAdapter.setVisible(this.firstButton, inputValid);
            VisibilityBindingAdapter.setGone(this.thirdButton, inputValid);
        }
        // Only bit 8 runs the one-time setup of icons, max length and the text watcher; a change
        // carrying just bit 4 skips it.
        if ((dirtyFlags & 8) != 0) {
            CompoundDrawableHelper.setDrawable(this.firstButton, Icons.firstButtonIcon, null);
            TextViewUtils.applyMaxLength(this.inputEdit);
            TextViewUtils.setTextWatcher(this.inputEdit, null, this.textListener);
            MaterialButton secondButton = this.secondButton;
            ViewUtils.setIconWithSize(secondButton, R.dimen.view_vertical_margin, secondButton, Icons.secondButtonIcon);
            CompoundDrawableHelper.setDrawable(this.thirdButton, Icons.thirdButtonIcon, null);
        }
        // The included binding runs its own pending bindings after this one's views are set.
        executeBindingsOn(this.viewModelHolder);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included layout's observers use the same lifecycle.
        this.viewModelHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Called by this binding's inverse listener: marks the given dirty bit and requests a rebind.
     */
    public final void invalidateFlag(long flag) {
        synchronized (this) {
            // This ORs rather than replaces, so bits already waiting are kept; requestRebind then
            // schedules executeBindings.
            this.dirtyFlags |= flag;
        }
        requestRebind();
    }
}
