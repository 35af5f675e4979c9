// Stand-in for androidx.recyclerview:recyclerview-selection (class androidx.recyclerview.selection.SelectionTracker),
// which no registry serves here: keeps the keys selected in a RecyclerView list, tells its observers of each change and
// saves and restores the selection through the fragment's state Bundle. The Builder wires a tracker into a list: a
// long press on an item selects it, and each change rebinds the item it concerns.
package androidx.recyclerview.selection;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionTracker<K> {
    /** Payload of the adapter change sent when an item's selected state changes. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean setItemsSelected(Iterable<K> keys, boolean selected);

    public abstract boolean clearSelection();

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    public abstract void onSaveInstanceState(Bundle state);

    public abstract void onRestoreInstanceState(Bundle state);

    /** Told of each change of the selection. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }

        /** Called when the whole selection has been cleared. */
        protected void onSelectionCleared() {
        }
    }

    /** Decides which keys may be selected, and whether more than one at a time. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Builds a tracker for one RecyclerView and wires it into the view's touches and its adapter. */
    public static final class Builder<K> {
        private final String mSelectionId;
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private final StorageStrategy<K> mStorage;
        private SelectionPredicate<K> mSelectionPredicate = SelectionPredicates.createSelectAnything();

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            mSelectionPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            final DefaultSelectionTracker<K> tracker =
                    new DefaultSelectionTracker<>(mSelectionId, mKeyProvider, mSelectionPredicate, mStorage);
            final RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            if (adapter != null) {
                // Rows changed: observers re-read the selection against the new rows.
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        tracker.onDataSetChanged();
                    }
                });
            }
            // Each changed key rebinds its row, so the row shows its selected state.
            tracker.addObserver(new SelectionObserver<K>() {
                @Override
                public void onItemStateChanged(K key, boolean selected) {
                    final int position = mKeyProvider.getPosition(key);
                    final RecyclerView.Adapter<?> current = mRecyclerView.getAdapter();
                    if (position == RecyclerView.NO_POSITION || current == null) {
                        return;
                    }
                    if (mRecyclerView.isComputingLayout()) {
                        mRecyclerView.post(() -> current.notifyItemChanged(position, SELECTION_CHANGED_MARKER));
                    } else {
                        current.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
                    }
                }
            });
            // A long press on an item selects it; taps stay with the rows' own click listeners.
            Context context = mRecyclerView.getContext();
            final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
                    if (details == null || details.getSelectionKey() == null) {
                        return;
                    }
                    if (!mSelectionPredicate.canSetStateAtPosition(details.getPosition(), true)) {
                        return;
                    }
                    tracker.select(details.getSelectionKey());
                }
            });
            mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false;
                }
            });
            return tracker;
        }
    }
}
