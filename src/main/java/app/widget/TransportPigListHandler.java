package app.widget;

import android.widget.PopupWindow;

import androidx.recyclerview.selection.SelectionTracker;

import app.model.Transport;

/**
 * The state the tailboard pig list's action buttons work on: the transport, the selection of pig
 * ids, what runs once the list changed, and the popup that shows the buttons.
 */
public final class TransportPigListHandler {
    public Transport transport;
    public SelectionTracker selectionTracker;
    public Runnable onChanged;
    public PopupWindow actionPopup;
}
