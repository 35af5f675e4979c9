package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.pigs.SelectionViewModel3;
import app.ui.binding.BaseItemBinding;
import app.ui.binding.PairedCardsBinding;
import app.ui.binding.SummaryCardBinding8;

/**
 * Generated-style implementation of the sent transport's card layout: it holds the location
 * (BR id 189), the item data and the expanded state, marks each change in its dirty flags and asks
 * for a rebind. The views come from the layout's inflation; the layout binds no expressions of its
 * own, so a pass only takes the pending flags.
 */
public class BaseItemBindingImpl extends BaseItemBinding {
    public SelectionViewModel3 location;
    public long dirtyFlags = -1L;

    public BaseItemBindingImpl(DataBindingComponent component, View root, MaterialCardView cardView, TextView titleView, ImageView iconView, PairedCardsBinding menuView, MaterialCardView secondaryCard, TextView subtitleView, ImageView secondaryIcon, SummaryCardBinding8 statusView, TextView footerView) {
        super(component, root, cardView, titleView, iconView, menuView, secondaryCard, subtitleView, secondaryIcon, statusView, footerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItemData(SelectionViewModel3 item) {
        this.primaryItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.checked = expanded;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 189) {
            this.location = (SelectionViewModel3) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(189);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
