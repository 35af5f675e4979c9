/*
 * Records the card's variables and sets one dirty bit per change, requesting a rebind each time.
 * Its binding pass only clears the bits and writes nothing into the six views handed to the base
 * class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-style implementation of the heat group card (partial_vaccinations_card): it holds the
 * card's variables (selected state, level, hasIdal as BR id 181, fullyIdal) with one dirty bit
 * each, and its views come from the layout's bindings (slot 0 is the root).
 */
public final class HeatGroupBindingImpl extends AbstractStatusItemBinding {
    public boolean hasIdal;
    public boolean fullyIdal;
    /**
     * Bits: 1 selected, 2 level, 4 hasIdal, 8 fullyIdal, 16 full rebind.
     */
    public long dirtyFlags;

    public HeatGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private HeatGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 go to the base class in its parameter order. Slot 0 is the root.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the bit after the four variable bits, used only as the full-rebind marker.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 181 is accepted. Selected state, level and fullyIdal are set through their
        // setters.
        if (variableId == 181) {
            // Unboxing a null variable throws NullPointerException.
            hasIdal = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(181);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void setSelectedState(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setFullyIdal(boolean fullyIdal) {
        this.fullyIdal = fullyIdal;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        requestRebind();
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit, so hasPendingBindings reports false afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
