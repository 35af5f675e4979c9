// Stand-in for androidx.recyclerview:recyclerview-selection (class androidx.recyclerview.selection.ItemKeyProvider),
// which no registry serves here: maps adapter positions to selection keys and back.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;

    private final int mScope;

    protected ItemKeyProvider(int scope) {
        mScope = scope;
    }

    /** The key of the item at the adapter position, or null when there is none. */
    public abstract K getKey(int position);

    /** The adapter position of the key, or RecyclerView.NO_POSITION when it is not in the list. */
    public abstract int getPosition(K key);
}
