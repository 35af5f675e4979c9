package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout list_item_room_pens_summary: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class RoomSummaryBinding extends ViewDataBinding {
    public app.model.Room room;

    public CharSequence penNames;

    public Integer pigCount;

    protected RoomSummaryBinding(Object bindingComponent, View root, int localFieldCount, app.model.Room room) {
        super(bindingComponent, root, localFieldCount);
        this.room = room;
    }

    public abstract void setRoom(app.model.Room room);

    public abstract void setPenNames(CharSequence penNames);

    public abstract void setPigCount(Integer pigCount);
}
