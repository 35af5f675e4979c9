// Stand-in for androidx.recyclerview:recyclerview-selection (class androidx.recyclerview.selection.ItemDetailsLookup),
// which no registry serves here: finds the list item under a touch, so the tracker knows which key was touched.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The details of the item under the event, or null when the event is not over an item. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** Position and selection key of one list item. */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
