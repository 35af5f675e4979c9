/*
 * Shows one AllocatedSequence row: its from code, a pluralized quantity built from its position,
 * and its current code. The badge and detail views are made visible only when the position is
 * above 1. setItem marks bit 1 and invalidateAll marks bit 2. executeBindings reads the item once,
 * picks one of two plural resources by isBreedRegistryCode, and writes all four views together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.pigs.AllocatedSequence;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class QuantityRowBinding
        extends ViewDataBinding
{
    public static final int NO_BINDINGS;
    public AllocatedSequence mItem;
    public long mDirtyFlags;
    public final TextView badgeView;
    public final TextView nameView;
    public final TextView quantityView;
    public final TextView detailView;

    static {
        NO_BINDINGS = 0;
    }

    public QuantityRowBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, then badge, name, quantity and detail at slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private QuantityRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public QuantityRowBinding(final DataBindingComponent bindingComponent, final View view, final TextView badgeView, final TextView nameView, final TextView quantityView, final TextView detailView) {
        // Zero observer slots: the item is a plain field, so onFieldChange never receives changes.
        super(bindingComponent, view, 0);
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.quantityView = quantityView;
        this.detailView = detailView;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AllocatedSequence item = this.mItem;
        String noText = null;
        // Only bits 1 and 2 carry input. invalidateAll() sets bit 2, so the first pass after it always binds
        // every view.
        long itemFlags = dirtyFlags & 3L;
        int size;
        String currentCode;
        String fromCode;
        boolean isBreedRegistryCode;
        boolean showDetail;
        if (itemFlags != 0L) {
            // A null item binds as position 0 with no codes and with the non-registry plural.
            if (item != null) {
                size = item.position;
                currentCode = item.currentCode;
                fromCode = item.fromCode;
                isBreedRegistryCode = item.isBreedRegistryCode;
            }
            else {
                fromCode = null;
                currentCode = null;
                isBreedRegistryCode = false;
                size = 0;
            }
            if (itemFlags != 0L) {
                // Bit 8 selects the breed registry plural, bit 4 the other one.
                if (isBreedRegistryCode) {
                    dirtyFlags |= 8L;
                }
                else {
                    dirtyFlags |= 4L;
                }
            }
            // Example: position 3 shows the badge and detail; position 1, position 0 or a null
            // item passes false to setVisibility for both.
            if (size > 1) {
                showDetail = true;
            }
            else {
                showDetail = false;
            }
        }
        else {
            fromCode = null;
            currentCode = null;
            isBreedRegistryCode = false;
            size = 0;
            showDetail = false;
        }
        // Only the plural picked by bit 8 or bit 4 is resolved; e.g. size 2 formats the plural
        // form for 2 with the number 2.
        String breedRegistryText = (8L & dirtyFlags) != 0L ? this.quantityView.getResources().getQuantityString(2131755043, size, Integer.valueOf(size)) : null;
        String otherText = (4L & dirtyFlags) != 0L ? this.quantityView.getResources().getQuantityString(2131755044, size, Integer.valueOf(size)) : null;
        long bindFlags = dirtyFlags & 3L;
        // Without bits 1 or 2 this stays null, but then no view is written.
        String quantityText = bindFlags != 0L ? isBreedRegistryCode ? breedRegistryText : otherText : noText;
        if (bindFlags != 0L) {
            VisibilityBindingAdapter.setVisibility(this.badgeView, showDetail);
            TextViewUtils.setTextIfChanged(this.nameView, fromCode);
            TextViewUtils.setTextIfChanged(this.quantityView, quantityText);
            TextViewUtils.setTextIfChanged(this.detailView, currentCode);
            VisibilityBindingAdapter.setVisibility(this.detailView, showDetail);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, which clears any pending setItem bit; both bits lead to
            // the same full write.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Storing the item and marking bit 1 is the only way this row receives data, since setVariable
     * accepts no ids.
     */
    public final void setItem(AllocatedSequence item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
}
