/*
 * Room-name row for NamesListAdapter mode 1. It keeps the adapter so binding can check its
 * fragmentRef before adding a click listener.
 */
package adapter;

import app.ui.binding.RoomWizardListItem;

public final class RoomNameHolder extends BaseViewHolder {
    public final RoomWizardListItem binding;
    public final NamesListAdapter adapter;

    public RoomNameHolder(NamesListAdapter namesListAdapter, RoomWizardListItem roomWizardListItem) {
        super(roomWizardListItem.getRoot());
        this.adapter = namesListAdapter;
        this.binding = roomWizardListItem;
    }
}
