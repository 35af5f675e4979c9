/*
 * Observable state for a named, typed group of ButtonBinding items used by data binding.
 * hasChanges reports whether an enabled group holds an actionable item. setViewMode and
 * notifyItemsChanged refresh every item and then the group itself, and notifyEnabled is false only
 * while the items are being notified.
 */
package app.pigs;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.databinding.BaseObservable;

public final class ItemGroupState extends BaseObservable {
    public boolean disabled;
    public boolean notifyEnabled;
    public final String name;
    public final int type;
    public final ArrayList items = new ArrayList();
    /**
     * Starts at 2; setViewMode refreshes the items only when the mode actually changes.
     */
    public int viewMode = 2;

    public ItemGroupState(int type, String name) {
        this.disabled = false;
        this.notifyEnabled = true;
        this.type = type;
        this.name = name;
    }

    public static ArrayList getItems(ItemGroupState state) {
        return state.items;
    }

    /**
     * A disabled group reports no changes even when its items are actionable, and an empty list
     * also gives false.
     */
    public final boolean hasChanges() {
        if (!this.disabled) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                if (((ButtonBinding) it.next()).isActionable()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void notifyItemsChanged() {
        // If an item's notifyChange throws, notifyEnabled stays false and the group's own
        // notifyChange is skipped.
        this.notifyEnabled = false;
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ((ButtonBinding) it.next()).notifyChange();
        }
        this.notifyEnabled = true;
        super.notifyChange();
    }

    public final void setViewMode(int mode) {
        if (this.viewMode != mode) {
            this.viewMode = mode;
            notifyItemsChanged();
        }
    }
}
