// Stand-in for androidx.recyclerview:recyclerview-selection (class androidx.recyclerview.selection.DefaultSelectionTracker),
// which no registry serves here: the tracker SelectionTracker.Builder builds. It keeps the selected keys, asks the
// predicate before each change, tells the observers and saves/restores the keys under its selection id.
package androidx.recyclerview.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectionTracker<K> extends SelectionTracker<K> {
    private static final String STATE_PREFIX = "androidx.recyclerview.selection:";

    private final MutableSelection<K> mSelection = new MutableSelection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>(1);
    private final String mSelectionId;
    private final SelectionPredicate<K> mSelectionPredicate;
    private final StorageStrategy<K> mStorage;

    /**
     * The key provider argument is ignored and never stored in this stub, unlike the library's
     * tracker, which keeps it to turn positions into keys when it extends a selection over a
     * range.
     */
    public DefaultSelectionTracker(String selectionId, ItemKeyProvider<K> keyProvider,
            SelectionPredicate<K> selectionPredicate, StorageStrategy<K> storage) {
        mSelectionId = selectionId;
        mSelectionPredicate = selectionPredicate;
        mStorage = storage;
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        mObservers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    @Override
    public Selection<K> getSelection() {
        return mSelection;
    }

    @Override
    public boolean isSelected(K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            changed |= selected ? addKey(key) : removeKey(key);
        }
        if (changed) {
            notifySelectionChanged();
        }
        return changed;
    }

    @Override
    public boolean clearSelection() {
        if (mSelection.isEmpty()) {
            return false;
        }
        clearKeys();
        notifySelectionChanged();
        for (SelectionObserver<K> observer : mObservers) {
            observer.onSelectionCleared();
        }
        return true;
    }

    @Override
    public boolean select(K key) {
        if (mSelection.contains(key) || !mSelectionPredicate.canSetStateForKey(key, true)) {
            return false;
        }
        // A single-choice list gives up its current key for the new one.
        if (!mSelectionPredicate.canSelectMultiple()) {
            clearKeys();
        }
        addKey(key);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (!mSelection.contains(key) || !mSelectionPredicate.canSetStateForKey(key, false)) {
            return false;
        }
        removeKey(key);
        notifySelectionChanged();
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        if (mSelection.isEmpty()) {
            return;
        }
        state.putBundle(STATE_PREFIX + mSelectionId, mStorage.asBundle(mSelection));
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (state == null) {
            return;
        }
        Bundle saved = state.getBundle(STATE_PREFIX + mSelectionId);
        if (saved == null) {
            return;
        }
        Selection<K> restored = mStorage.asSelection(saved);
        if (restored == null || restored.isEmpty()) {
            return;
        }
        for (K key : restored) {
            addKey(key);
        }
        for (SelectionObserver<K> observer : mObservers) {
            observer.onSelectionRestored();
        }
        notifySelectionChanged();
    }

    /** The adapter's rows changed: observers re-read the selection. */
    void onDataSetChanged() {
        for (SelectionObserver<K> observer : mObservers) {
            observer.onSelectionRefresh();
        }
    }

    private boolean addKey(K key) {
        if (!mSelectionPredicate.canSetStateForKey(key, true) || !mSelection.add(key)) {
            return false;
        }
        notifyItemStateChanged(key, true);
        return true;
    }

    private boolean removeKey(K key) {
        if (!mSelection.remove(key)) {
            return false;
        }
        notifyItemStateChanged(key, false);
        return true;
    }

    private void clearKeys() {
        List<K> removed = new ArrayList<>(mSelection.mKeys);
        mSelection.clear();
        for (K key : removed) {
            notifyItemStateChanged(key, false);
        }
    }

    private void notifyItemStateChanged(K key, boolean selected) {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onSelectionChanged();
        }
    }
}
