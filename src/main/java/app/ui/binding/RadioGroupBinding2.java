/*
 * Binds a radio group with two buttons and an included pig card, driven by one PigDetailViewModel.
 * Bit 1 marks a new choice and bit 2 a full rebind. Under either bit, the card is shown only when
 * the choice is non-null, and it receives the choice through setDetail. Button icons are set only
 * under bit 2. The include is flushed, invalidated and given the lifecycle owner together with
 * this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.LifecycleOwner;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Icons;
import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;

public final class RadioGroupBinding2 extends RadioGroupBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;
    public final PenIncludeBinding2 penInclude;
    public long dirtyFlags = -1;

    static {
        // View slot 1 holds one include, bound into slot 4.
        INCLUDES.setIncludes(1, new String[]{"info_pig_card_xs"}, new int[]{4}, new int[]{2131493255});
        sViewsWithIds = new SparseIntArray();
        // Two views are found by id, in slots 5 and 6; slot 5 is the RadioGroup passed to super.
        sViewsWithIds.put(2131296382, 5);
        sViewsWithIds.put(2131297188, 6);
    }

    public RadioGroupBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, INCLUDES, sViewsWithIds));
    }

    private RadioGroupBinding2(View root, Object[] bindings) {
        super(null, root, (RadioGroup) bindings[5], (RadioButton) bindings[3], (RadioButton) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.penInclude = (PenIncludeBinding2) bindings[4];
        // The include is registered as a child only when it was found.
        if (this.penInclude != null) {
            setContainedBinding(this.penInclude);
        }
        this.yesButton.setTag(null);
        this.noButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;
        synchronized (this) {
            dirtyFlagSnapshot = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PigDetailViewModel pigDetailViewModel = this.pendingChoice;
        // Example: a null choice with bit 1 set makes isNull true, so the card is hidden; a
        // non-null choice shows it.
        boolean isNull = (dirtyFlagSnapshot & 3) != 0 && pigDetailViewModel == null;
        if ((dirtyFlagSnapshot & 3) != 0) {
            VisibilityBindingAdapter.setVisible(this.penInclude.getRoot(), !isNull);
            // The choice is passed whether or not it is null, so the card always holds the current
            // one.
            this.penInclude.setDetail(pigDetailViewModel);
        }
        if ((dirtyFlagSnapshot & 2) != 0) {
            CompoundDrawableHelper.applyEndIcon(this.yesButton, Icons.YES, null, null);
            CompoundDrawableHelper.applyStartIcon(this.noButton, Icons.LABEL, null, null);
        }
        // Runs the card's pending bindings now, including the setDetail above.
        executeBindingsOn(this.penInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.penInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2, which mask 3 also covers, so a full rebind redraws both the card and the
            // icons.
            this.dirtyFlags = 2;
        }
        this.penInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the include observes LiveData with the same owner.
        this.penInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setPendingChoice(PigDetailViewModel PendingChoice) {
        this.pendingChoice = PendingChoice;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 134 is the id setVariable routes to this setter.
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 134 is accepted; a value that is not a PigDetailViewModel throws
        // ClassCastException.
        if (134 == variableId) {
            setPendingChoice((PigDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
