/*
 * Binds one room row of a pick list: the room name from a Room, pen counts from a PenStatus, and
 * three included pen rows. Setting either variable marks its bit (1 for status, 2 for room) and
 * requests a rebind, while bit 4 marks a full rebind. executeBindings handles status text and
 * visibility under mask 5, the name under mask 6 and fixed styling under bit 4. It then flushes
 * the three included bindings in the same pass. Invalidation, pending checks and the lifecycle
 * owner are all passed on to those includes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import eu.renrinex.android.binding.PicklistBindingAdapter;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.model.Room;
import app.model.state.PenStatus;
import app.ui4.ClientUtils;
import androidx.databinding.ViewDataBinding;

public final class PicklistItemBinding extends LinearRowBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;
    public final PenIncludeBinding pen1Include;
    public final PenIncludeBinding pen2Include;
    public final PenIncludeBinding pen3Include;
    public final TextView roomLabel;
    public long dirtyFlags = -1;

    static {
        // View slot 5 contains three includes of the same layout, bound into slots 7, 8 and 9.
        INCLUDES.setIncludes(5, new String[]{"list_item_round_up_room_pen", "list_item_round_up_room_pen", "list_item_round_up_room_pen"}, new int[]{7, 8, 9}, new int[]{2131493301, 2131493301, 2131493301});
        sViewsWithIds = new SparseIntArray();
        // Two more views are found by id rather than by tag, in slots 10 and 11.
        sViewsWithIds.put(2131298205, 10);
        sViewsWithIds.put(2131298204, 11);
    }

    public PicklistItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, INCLUDES, sViewsWithIds));
    }

    private PicklistItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[4], (TextView) bindings[1]);
        this.labelView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.pen1Include = (PenIncludeBinding) bindings[7];
        // Each include is registered as a child of this binding only when it was found.
        if (this.pen1Include != null) {
            setContainedBinding(this.pen1Include);
        }
        this.pen2Include = (PenIncludeBinding) bindings[8];
        if (this.pen2Include != null) {
            setContainedBinding(this.pen2Include);
        }
        this.pen3Include = (PenIncludeBinding) bindings[9];
        if (this.pen3Include != null) {
            setContainedBinding(this.pen3Include);
        }
        this.roomLabel = (TextView) bindings[6];
        this.roomLabel.setTag(null);
        this.valueView.setTag(null);
        this.container.setTag(null);
        this.hintView.setTag(null);
        this.actionView.setTag(null);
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
        PenStatus penStatus = this.pendingStatus;
        Room room = this.pendingEntry;
        int used = 0;
        int free = 0;
        boolean noPenTypes = false;
        boolean freeVisibility = false;
        boolean usedVisibility = false;
        // Mask 5 means the status changed or a full rebind. With a null status, used and free stay
        // 0.
        if ((dirtyFlagSnapshot & 5) != 0) {
            if (penStatus != null) {
                used = penStatus.usedCount;
                free = penStatus.freeCount;
            }
            noPenTypes = penStatus == null;
            if ((dirtyFlagSnapshot & 5) != 0) {
                // A null status sets bits 16 and 64; a present one sets bits 8 and 32. Only 8 and
                // 32 lead to the capacity and free-count strings being built.
                dirtyFlagSnapshot |= noPenTypes ? 80 : 40;
            }
            // Example: used 0 and free 4 give usedVisibility true and freeVisibility false. A null
            // status makes both true.
            usedVisibility = used == 0;
            freeVisibility = free == 0;
        }
        String roomName = null;
        if ((6 & dirtyFlagSnapshot) != 0 && room != null) {
            roomName = room.getName();
        }
        String label = null;
        if ((32 & dirtyFlagSnapshot) != 0) {
            // The free count both picks the plural form and fills the placeholder.
            label = this.valueView.getResources().getQuantityString(2131755202, free, free);
        }
        CharSequence capacity = null;
        if ((8 & dirtyFlagSnapshot) != 0) {
            // Example: used 3 and capacity 10 are formatted into the label text.
            int capacity1 = penStatus != null ? penStatus.capacity : 0;
            capacity = this.labelView.getResources().getString(2131888004, used, capacity1);
        }
        CharSequence labelText = null;
        CharSequence txtValue = null;
        if ((5 & dirtyFlagSnapshot) != 0) {
            // With no status, both texts are written as null.
            if (noPenTypes) {
                capacity = null;
            }
            labelText = capacity;
            if (noPenTypes) {
                label = null;
            }
            txtValue = label;
        }
        if ((5 & dirtyFlagSnapshot) != 0) {
            TextViewUtils.setTextIfChanged(this.labelView, labelText);
            // One flag drives two views: usedVisibility goes to setVisible on labelView and to
            // setGone on hintView.
            VisibilityBindingAdapter.setVisible(this.labelView, usedVisibility);
            // roomOverflow and penStatusList get the raw status, null included.
            PicklistBindingAdapter.roomOverflow(this.roomLabel, penStatus);
            TextViewUtils.setTextIfChanged(this.valueView, txtValue);
            VisibilityBindingAdapter.setVisible(this.valueView, freeVisibility);
            PicklistBindingAdapter.penStatusList(this.container, penStatus);
            VisibilityBindingAdapter.setGone(this.hintView, usedVisibility);
        }
        // Bit 4 comes only from invalidateAll, so icons and tints are applied once per full
        // rebind.
        if ((4 & dirtyFlagSnapshot) != 0) {
            ClientUtils.applyTextStyle(this.labelView, 2131165385, this.labelView, Icons.LABEL, null);
            ViewUtils.applyTint(this.labelView, 2131099920, this.labelView, null);
            ViewUtils.applyTint(this.valueView, 2131099684, this.valueView, null);
            CompoundDrawableHelper.applyStartIcon(this.hintView, Icons.ADD, null, null);
            ViewUtils.applyTint(this.hintView, 2131099914, this.hintView, null);
        }
        // Mask 6 means the room changed or a full rebind. A null room writes null as the name.
        if ((dirtyFlagSnapshot & 6) != 0) {
            TextViewUtils.setTextIfChanged(this.actionView, roomName);
        }
        // Each include's pending bindings run now, so the pen rows update in the same pass as this
        // row.
        executeBindingsOn(this.pen1Include);
        executeBindingsOn(this.pen2Include);
        executeBindingsOn(this.pen3Include);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each include; any include with pending work
        // makes the result true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.pen1Include.hasPendingBindings()) {
            return true;
        }
        if (this.pen2Include.hasPendingBindings()) {
            return true;
        }
        if (this.pen3Include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 4, dropping bits 1 and 2. Since 4 is in both masks 5 and 6, everything is
            // still redrawn.
            this.dirtyFlags = 4;
        }
        this.pen1Include.invalidateAll();
        this.pen2Include.invalidateAll();
        this.pen3Include.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData in the includes is observed with the same owner.
        this.pen1Include.setLifecycleOwner(lifecycleOwner);
        this.pen2Include.setLifecycleOwner(lifecycleOwner);
        this.pen3Include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setPendingEntry(Room PendingEntry) {
        this.pendingEntry = PendingEntry;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 157 is the id setVariable maps to setPendingEntry, and 193 the one it maps to
        // setPendingStatus.
        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    public final void setPendingStatus(PenStatus PendingStatus) {
        this.pendingStatus = PendingStatus;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(193);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException; unknown ids return false.
        if (157 == variableId) {
            setPendingEntry((Room) variable);
        } else if (193 == variableId) {
            setPendingStatus((PenStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
