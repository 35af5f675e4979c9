package app.cache.holder;

import android.widget.PopupWindow;

import androidx.recyclerview.selection.SelectionTracker;

import app.model.Transport;

/**
 * The state of the popup that removes the selected pigs from a transport: the transport, the
 * selection of pig ids, what runs once the pigs are removed, and the popup to close then.
 */
public final class TransportPigRemoval {
    public final Transport transport;
    public final SelectionTracker selection;
    public final Runnable onRemoved;
    public final PopupWindow popup;

    public TransportPigRemoval(Transport transport, SelectionTracker selection, Runnable onRemoved, PopupWindow popup) {
        this.transport = transport;
        this.selection = selection;
        this.onRemoved = onRemoved;
        this.popup = popup;
    }
}
