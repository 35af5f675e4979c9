/*
 * Holds three inputs, the item data, the expanded state and the location. Each setter ORs in its
 * own dirty bit and requests a rebind. executeBindings then clears the flags and forwards only the
 * changed inputs to the paired cards before running both included bindings. The dirty bits are 0x1
 * for the item data, 0x2 for the expanded state, 0x8 for the location and 0x10 for a full rebind,
 * which forwards all three. The included bindings share this binding's lifecycle owner,
 * invalidation and pending state.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.pigs.SelectionViewModel3;
import app.ui.binding.BaseItemBinding;
import app.ui.binding.PairedCardsBinding;
import app.ui.binding.SummaryCardBinding8;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the sent transport's card layout: it holds the location
 * (BR id 189), the item data and the expanded state, marks each change in its dirty flags and asks
 * for a rebind. The views come from the layout's inflation (fragment_sent_transport_dashboard),
 * with the included paired cards (partial_transport_locations) and synchronization status card
 * (synchronization_error_card); a pass hands the location, the item data and the expanded state to
 * the paired cards and runs both included bindings.
 */
public class BaseItemBindingImpl extends BaseItemBinding {
    /**
     * This class sets it only in setVariable, under BR id 189.
     */
    public SelectionViewModel3 location;
    /**
     * Every setter writes it under this object's lock, and executeBindings reads and clears it
     * under the same lock; the constructor's invalidateAll replaces the initial value with 0x10
     * before any pass.
     */
    public long dirtyFlags = -1L;

    /**
     * Ten binding slots; the root (slot 0) includes the two layouts, which land in slots 4 and 8.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"partial_transport_locations", "synchronization_error_card"}, new int[]{4, 8},
                new int[]{R.layout.partial_transport_locations, R.layout.synchronization_error_card});
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.icon_view, 3);
        sViewsWithIds.put(R.id.secondary_card, 5);
        sViewsWithIds.put(R.id.subtitle_view, 6);
        sViewsWithIds.put(R.id.secondary_icon, 7);
        sViewsWithIds.put(R.id.footer_view, 9);
    }

    public BaseItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings has filled slots 1 to 9, and the super constructor takes the views and the two
     * included bindings from them.
     */
    private BaseItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
                (PairedCardsBinding) bindings[4], (MaterialCardView) bindings[5], (TextView) bindings[6],
                (ImageView) bindings[7], (SummaryCardBinding8) bindings[8], (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Marking the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(menuView);
        setContainedBinding(statusView);
        // setRootTag lets DataBindingUtil find this binding from its root; invalidateAll then
        // schedules the first full pass.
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

    /**
     * Assigning 0x10 rather than ORing it drops any single bits, since the full-rebind bit already
     * covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        menuView.invalidateAll();
        statusView.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while this binding has any dirty bit, or while either included binding has pending
     * work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return menuView.hasPendingBindings() || statusView.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuView.setLifecycleOwner(lifecycleOwner);
        statusView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always false, because this layout registers no observable or live data, so no field change
     * can dirty it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    /**
     * Example: after setExpanded(true) alone, flags is 0x2, so only the 0x12 test passes and only
     * setSelected is forwarded; after invalidateAll, flags is 0x10 and all three tests pass.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The paired cards show the location (left) and the item data (right).
        if ((flags & 0x18L) != 0L) {
            menuView.setLeftItem(location);
        }
        if ((flags & 0x11L) != 0L) {
            menuView.setRightItem(primaryItem);
        }
        if ((flags & 0x12L) != 0L) {
            menuView.setSelected(checked);
        }
        // Both included bindings run on every pass, even when no bit here matched, so their own
        // pending changes are applied too.
        executeBindingsOn(menuView);
        executeBindingsOn(statusView);
    }
}
