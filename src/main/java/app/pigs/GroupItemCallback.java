package app.pigs;

import androidx.databinding.Observable;

/**
 * Passes a change of one of the group's items on as a change of the group. The group notifies
 * only while notifyEnabled is set, and only for items it contains.
 */
public final class GroupItemCallback extends Observable.OnPropertyChangedCallback {
    public final ItemGroupState group;

    public GroupItemCallback(ItemGroupState group) {
        this.group = group;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        if (this.group.notifyEnabled && (observable instanceof ButtonBinding) && this.group.items.contains(observable)) {
            this.group.notifyChange();
        }
    }
}
