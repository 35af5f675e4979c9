/*
 * Wraps an included drug-administration item layout in a card and forwards all binding work to
 * that inner EditRecordBinding. The card binds no data of its own. executeBindings clears its
 * bits, passes null as view model or presenter to the inner binding when bit 0x2 or 0x4 is set,
 * then always runs the inner binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each reach the inner binding too, so the pair behaves as one unit.
 */
package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PartialDrugAdministrationListBinding extends CardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

    static {
        // Two binding slots: the view in slot 0, the card, holds the include whose binding lands
        // in slot 1.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(2);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {"partial_drug_administration_item"}, new int[] {1}, new int[] {R.layout.partial_drug_administration_item});
    }
    public long mDirtyFlags;

    public PartialDrugAdministrationListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDED_LAYOUTS, null));
    }

    private PartialDrugAdministrationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card and slot 1 the included item's binding, matching the include table
        // above.
        this(bindingComponent, root, (CardView) bindings[0], (EditRecordBinding) bindings[1]);
        this.cardView.setTag(null);
        // Makes this binding the inner one's container before the first invalidateAll.
        setContainedBinding(this.innerBinding);
        setRootTag(root);
        invalidateAll();
    }

    public PartialDrugAdministrationListBinding(DataBindingComponent bindingComponent
            , View root
            , CardView listView
            , EditRecordBinding innerBinding
    ) {
        super(bindingComponent, root, listView, innerBinding);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            // Bit 0x2 hands null to the inner binding as its view model; bit 0x4 does the same for
            // the presenter.
            this.innerBinding.setViewModel(null);
        }
        if ((dirtyFlags & 4) != 0) {
            this.innerBinding.setPresenter(null);
        }
        // Runs regardless of this binding's bits, so changes pending in the inner binding still
        // get applied.
        executeBindingsOn(this.innerBinding);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the inner binding also counts as pending here.
        if (this.innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is outside masks 0x2 and 0x4, so a full rebind does not null the inner
                // view model or presenter; the inner binding is invalidated directly instead.
                this.mDirtyFlags = 8L;
        }
        this.innerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observed field 0 reporting a whole-value change (field id 0) sets bit 0x1.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The inner binding gets the same lifecycle owner, so any LiveData it observes follows the
        // same lifecycle.
        this.innerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
