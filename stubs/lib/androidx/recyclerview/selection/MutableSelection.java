// Stand-in for androidx.recyclerview:recyclerview-selection (class androidx.recyclerview.selection.MutableSelection),
// which no registry serves here: a Selection whose keys can be changed; the tracker keeps its live selection in one.
package androidx.recyclerview.selection;

public class MutableSelection<K> extends Selection<K> {
    public MutableSelection() {
    }

    boolean add(K key) {
        return mKeys.add(key);
    }

    boolean remove(K key) {
        return mKeys.remove(key);
    }

    void clear() {
        mKeys.clear();
    }
}
