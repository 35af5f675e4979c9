/*
 * Binds a card that wraps an included pig item layout, whose binding is a PigItemBaseBinding held
 * in contentBinding. The card has no variables of its own. On a full refresh it resets each of the
 * child's variables: it clears the listener, sets group, form, tags and plan item to null and
 * editable to false, then runs the child's pending bindings at once. Invalidation, pending checks
 * and the lifecycle owner are all passed through to the child.
 */
package app.ui.binding;

import android.view.View;


import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class PigCardBinding3 extends CardItemBinding5 {

    /**
     * Describes one include: the view in slot 0 holds the included layout, whose binding goes into
     * slot 1 of the two-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    static {
        sIncludes.setIncludes(0, new String[] {"partial_pig_list_item"}, new int[] {1}, new int[] {2131493407});
    }

    public long mDirtyFlags;

    /**
     * This constructor only stores the views. Clearing the tag, linking the child and the first
     * invalidation happen in the private constructor, so an instance built directly through this
     * one starts with no bits pending.
     */
    public PigCardBinding3(final DataBindingComponent bindingComponent, final View root, final MaterialCardView content,
            final PigItemBaseBinding containingBinding) {
        super(bindingComponent, root, content, containingBinding);
    }

    /**
     * Binds pig_card_list_item: the card (root) around the included pig item (partial_pig_list_item,
     * slot 1).
     */
    public PigCardBinding3(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private PigCardBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        this(bindingComponent, root, (MaterialCardView) bindings[0], (PigItemBaseBinding) bindings[1]);
        this.mDirtyFlags = -1L;
        this.card.setTag(null);
        // Links the child so that its rebind requests are routed through this card's binding.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 is in every mask in executeBindings, so a full refresh resets all five
            // child variables and clears its listener.
            this.mDirtyFlags = 128L;
        }
        // The child is invalidated too, so its own views are recomputed when executeBindingsOn
        // runs it.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the card.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 1L;
                        return true;
                    }
                }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final long editableFlags = 0x82L & dirtyFlags;
        final long formFlags = 0x88L & dirtyFlags;
        final long groupFlags = 0x90L & dirtyFlags;
        final long tagsFlags = 0xa0L & dirtyFlags;
        final long planItemFlags = dirtyFlags & 0xc0L;
        // Each mask is bit 0x80 plus one variable bit, so a full refresh resets every child
        // variable.
        if ((dirtyFlags & 0x84L) != 0L) {
            this.contentBinding.clearListener();
        }
        if (groupFlags != 0L) {
            this.contentBinding.setGroup(null);
        }
        if (formFlags != 0L) {
            this.contentBinding.setForm(null);
        }
        if (editableFlags != 0L) {
            this.contentBinding.setEditable(false);
        }
        if (tagsFlags != 0L) {
            this.contentBinding.setTags(null);
        }
        if (planItemFlags != 0L) {
            this.contentBinding.setPlanItem(null);
        }
        // Runs the child's pending bindings right after its variables are reset, within this same
        // pass.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
