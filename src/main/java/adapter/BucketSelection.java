/*
 * Item model for a bucket-selection row in NamesListAdapter mode 0. It keeps its position, an
 * expanded flag and a title built from the LabelBuilder.
 */
package adapter;

import app.pigs.LabelBuilder;
import app.pigs.LabeledItem;

import androidx.lifecycle.MutableLiveData;

public final class BucketSelection implements LabeledItem {
    public final boolean expanded;
    public final int position;
    public final LabelBuilder room;
    public final MutableLiveData title;

    public BucketSelection(LabelBuilder room, int i, boolean expanded) {
        this.room = room;
        this.position = i;
        this.expanded = expanded;
        // The title is set once from room.formatNumber(i), and nothing in this class refreshes it.
        this.title = new MutableLiveData(room.formatNumber(i));
    }

    @Override // app.pigs.LabeledItem
    public final MutableLiveData getValue() {
        // This item supplies a name only, with no value LiveData.
        return null;
    }

    @Override // app.pigs.LabeledItem
    public final MutableLiveData getName() {
        return this.title;
    }
}
