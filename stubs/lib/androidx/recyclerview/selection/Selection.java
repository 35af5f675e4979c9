// Stand-in for androidx.recyclerview:recyclerview-selection (class androidx.recyclerview.selection.Selection), which
// no registry serves here: the set of keys a SelectionTracker holds, read by the app's adapters and screens.
package androidx.recyclerview.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {
    final Set<K> mKeys = new LinkedHashSet<>();

    Selection() {
    }

    public boolean contains(K key) {
        return mKeys.contains(key);
    }

    public int size() {
        return mKeys.size();
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    @Override
    public Iterator<K> iterator() {
        return mKeys.iterator();
    }

    @Override
    public String toString() {
        return "Selection{" + mKeys + "}";
    }
}
