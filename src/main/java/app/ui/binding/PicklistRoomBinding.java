/*
 * Binds a picklist room row from a PenStatus and a Room: a title formatted from the picked and
 * total counts, an animal count, the room name as hint, an overflow view, a pen status list and
 * three included pen layouts. bindItem sets bit 0x1, setRoom sets 0x2 and invalidateAll sets 0x4
 * for a full rebind. executeBindings snapshots and clears the bits under the lock, and when an
 * item is present it adds bits 0x8 and 0x20 that enable the title and animal texts. It then
 * updates only the affected views and finally runs each included pen binding. invalidateAll and
 * setLifecycleOwner are forwarded to the three pens as well.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.ui4.ClientUtils;
import app.model.Room;
import app.model.state.PenStatus;
import app.icons2.Icons;

import eu.renrinex.android.R;
import eu.renrinex.android.binding.PicklistBindingAdapter;
import androidx.databinding.ViewDataBinding;

public final class PicklistRoomBinding extends InfoRowBinding {
    
    /**
     * Declares that slot 5 includes three pen layouts, stored in slots 7 to 9 of the 11 binding
     * slots.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the statusSeparator id to slot 10 so mapBindings collects that view by id.
     */
    public static final SparseIntArray viewIds;
    /**
     * Included pen bindings; each is rebound after this row's own views and is asked for pending
     * work by hasPendingBindings.
     */
    public final PenIncludeBinding roomPen1;
    public final PenIncludeBinding roomPen2;
    public final PenIncludeBinding roomPen3;
    public final TextView overflowView;
    public long dirtyFlags;

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(11)).setIncludes(5, new String[]{"list_item_round_up_room_pen", "list_item_round_up_room_pen", "list_item_round_up_room_pen"}, new int[]{7, 8, 9}, new int[]{R.layout.list_item_round_up_room_pen, R.layout.list_item_round_up_room_pen, R.layout.list_item_round_up_room_pen});
        (viewIds = new SparseIntArray()).put(R.id.statusSeparator, 10);
    }

    public PicklistRoomBinding(final View view) {
        // mapBindings fills all 11 slots using the includes and the id map declared above.
        this(view, ViewDataBinding.mapBindings(null, view, 11, PicklistRoomBinding.includedLayouts, PicklistRoomBinding.viewIds));
    }

    private PicklistRoomBinding(final View view, final Object[] bindings) {
        super(null, view, (TextView)bindings[2], (TextView)bindings[3], (LinearLayout)bindings[5], (TextView)bindings[4], (TextView)bindings[1]);
        // -1 marks everything dirty until invalidateAll below replaces it with the full-rebind
        // bit.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        // Each included pen, when the layout provides it, is linked to this binding as a contained
        // binding.
        if ((this.roomPen1 = (PenIncludeBinding)bindings[7]) != null) {
            setContainedBinding(this.roomPen1);
        }
        if ((this.roomPen2 = (PenIncludeBinding)bindings[8]) != null) {
            setContainedBinding(this.roomPen2);
        }
        if ((this.roomPen3 = (PenIncludeBinding)bindings[9]) != null) {
            setContainedBinding(this.roomPen3);
        }
        (this.overflowView = (TextView)bindings[6]).setTag(null);
        this.valueText.setTag(null);
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PenStatus itemModel = this.itemModel;
        final Room presenterState = this.presenterState;
        // 0x5 is the item bit plus the full-rebind bit.
        final long itemChangeFlags = dirtyFlags & 0x5L;
        int pickedCount;
        int animalCount;
        boolean noItem;
        boolean nonePicked;
        boolean noAnimals;
        if (itemChangeFlags != 0L) {
            if (itemModel != null) {
                pickedCount = itemModel.pickedCount;
                animalCount = itemModel.animalCount;
            } else {
                pickedCount = 0;
                animalCount = 0;
            }
            noItem = itemModel == null;
            if (itemChangeFlags != 0L) {
                // A present item sets 0x8 and 0x20, which turn on the title and animal text below.
                // For example, pickedCount 2, totalCount 5 and animalCount 7 give a title
                // formatted with 2 and 5 and a plural animal string for 7.
                dirtyFlags |= noItem ? 80L : 40L;
            }
            // A null item counts as zero picked and zero animals.
            nonePicked = pickedCount == 0;
            noAnimals = animalCount == 0;
        } else {
            pickedCount = 0;
            animalCount = 0;
            nonePicked = false;
            noItem = false;
            noAnimals = false;
        }
        final long presenterFlags = dirtyFlags & 0x6L;
        // The hint is the room name on a room change or a full rebind; a null room gives null.
        final String hint = presenterFlags != 0L && presenterState != null ? presenterState.getName() : null;
        String animalsText = (dirtyFlags & 0x20L) != 0L
                ? this.valueText.getResources().getQuantityString(2131755202, animalCount, Integer.valueOf(animalCount))
                : null;
        String title;
        if ((dirtyFlags & 0x8L) != 0L) {
            final int totalCount = itemModel != null ? itemModel.totalCount : 0;
            title = this.titleText.getResources().getString(2131888004, Integer.valueOf(pickedCount), Integer.valueOf(totalCount));
        } else {
            title = null;
        }
        final long itemFlags = dirtyFlags & 0x5L;
        // Without an item both texts are dropped; when the item bits are clear nothing below
        // applies them.
        if (itemFlags != 0L) {
            if (noItem) {
                title = null;
                animalsText = null;
            }
        } else {
            title = null;
            animalsText = null;
        }
        if (itemFlags != 0L) {
            TextViewUtils.setText(this.titleText, title);
            // titleText and labelText take opposite visibility rules from the same nonePicked
            // flag.
            VisibilityBindingAdapter.setGone(this.titleText, nonePicked);
            PicklistBindingAdapter.roomOverflow(this.overflowView, itemModel);
            TextViewUtils.setText(this.valueText, animalsText);
            VisibilityBindingAdapter.setGone(this.valueText, noAnimals);
            PicklistBindingAdapter.penStatusList(this.container, itemModel);
            VisibilityBindingAdapter.setVisible(this.labelText, nonePicked);
        }
        // Icon and text colours are applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            final TextView titleText = this.titleText;
            ClientUtils.applyTextStyle(titleText, R.dimen.icon_size_default, titleText, Icons.roomIcon, null);
            final TextView titleTextColored = this.titleText;
            ViewUtils.applyTextColor(titleTextColored, R.color.vaccination, titleTextColored, null);
            final TextView valueText = this.valueText;
            ViewUtils.applyTextColor(valueText, R.color.round_up_scan_apply_text_color, valueText, null);
        }
        if (presenterFlags != 0L) {
            TextViewUtils.setText(this.hintText, hint);
        }
        // Included pens bind after this row's views in every pass.
        executeBindingsOn(this.roomPen1);
        executeBindingsOn(this.roomPen2);
        executeBindingsOn(this.roomPen3);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any included pen also counts as pending for this row.
        if (this.roomPen1.hasPendingBindings()) {
            return true;
        }
        if (this.roomPen2.hasPendingBindings()) {
            return true;
        }
        if (this.roomPen3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to 0x4 alone and also invalidates each pen, so the whole row and its includes
            // are rebound.
            this.dirtyFlags = 4L;
        }
        this.roomPen1.invalidateAll();
        this.roomPen2.invalidateAll();
        this.roomPen3.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so every change notification is reported as unhandled.
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to each pen so the pens observe with the same owner as this row.
        this.roomPen1.setLifecycleOwner(lifecycleOwner);
        this.roomPen2.setLifecycleOwner(lifecycleOwner);
        this.roomPen3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void bindItem(final PenStatus itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property id 193 is the id that setVariable routes to bindItem.
        this.notifyPropertyChanged(193);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 193 is handled; the room is set through setRoom, not through setVariable.
        if (193 == variableId) {
            bindItem((PenStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** The room whose name is the hint: bit 0x2. */
    @Override
    public final void setRoom(final Room presenterState) {
        // Unlike bindItem, this sends no property-change notification; the rebind it requests
        // refreshes only the hint.
        this.presenterState = presenterState;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.requestRebind();
    }
}
