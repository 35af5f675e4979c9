/*
 * Binds one room summary row. Each setter stores its value, sets that value's dirty bit and asks
 * for a rebind; executeBindings later writes only the views whose bit, or the full-rebind bit, is
 * set. Nothing is observed, so a change inside the room or to the count shows only once the
 * matching setter is called again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implementation of list_item_room_pens_summary: the room's name (binding_1), the names of its pens (binding_2) and,
 * where the list passes one, its pig count (binding_3; hidden without one). Dirty bits: 0x1 penNames, 0x2 pigCount,
 * 0x4 room, 0x8 full rebind.
 */
public final class RoomSummaryBindingImpl extends RoomSummaryBinding {
    private final TextView roomNameView;
    private final TextView penNamesView;
    private final TextView pigCountView;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit.
     */
    public long dirtyFlags = -1L;

    public RoomSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four mapped views: the root at index 0 and the three text views at 1 to 3, found by
        // their binding tags since no include or id table is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private RoomSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, null);
        ((View) bindings[0]).setTag(null);
        this.roomNameView = (TextView) bindings[1];
        this.roomNameView.setTag(null);
        this.penNamesView = (TextView) bindings[2];
        this.penNamesView.setTag(null);
        this.pigCountView = (TextView) bindings[3];
        this.pigCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRoom(app.model.Room room) {
        this.room = room;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Only setRoom raises a property change (id 157); setPenNames and setPigCount notify no
        // listeners.
        notifyPropertyChanged(157);
        requestRebind();
    }

    @Override
    public void setPenNames(CharSequence penNames) {
        this.penNames = penNames;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setPigCount(Integer pigCount) {
        this.pigCount = pigCount;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through setRoom, setPenNames and setPigCount.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // No observable of this layout is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing under the lock means a setter running during this pass sets its bit
        // for the next pass instead of having it wiped.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0xC is the room bit 0x4 or the full bit 0x8; a null room leaves the name null.
        if ((flags & 0xCL) != 0L) {
            TextViewBindingAdapter.setText(roomNameView, room != null ? room.getName() : null);
        }
        if ((flags & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(penNamesView, penNames);
        }
        // 0xA is the count bit 0x2 or 0x8. A count of 12 shows "12" and makes the view visible;
        // null clears the text and takes the view out of the layout with GONE.
        if ((flags & 0xAL) != 0L) {
            TextViewBindingAdapter.setText(pigCountView, pigCount != null ? String.valueOf(pigCount) : null);
            pigCountView.setVisibility(pigCount != null ? View.VISIBLE : View.GONE);
        }
    }
}
