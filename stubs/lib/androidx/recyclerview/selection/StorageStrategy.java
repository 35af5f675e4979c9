// Stand-in for androidx.recyclerview:recyclerview-selection (class androidx.recyclerview.selection.StorageStrategy),
// which no registry serves here: writes a selection into a Bundle and reads it back (Long keys, as the app's lists use).
package androidx.recyclerview.selection;

import android.os.Bundle;

public abstract class StorageStrategy<K> {
    static final String SELECTION_KEY = "androidx.recyclerview.selection.entries";
    static final String SELECTION_TYPE_KEY = "androidx.recyclerview.selection.type";

    private final Class<K> mType;

    StorageStrategy(Class<K> type) {
        mType = type;
    }

    public abstract Bundle asBundle(Selection<K> selection);

    public abstract Selection<K> asSelection(Bundle state);

    String getKeyTypeName() {
        return mType.getCanonicalName();
    }

    /**
     * Only Long keys are offered here; the library's StorageStrategy also has createStringStorage
     * and createParcelableStorage factories for String and Parcelable keys.
     */
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>(Long.class) {
            @Override
            public Bundle asBundle(Selection<Long> selection) {
                long[] keys = new long[selection.size()];
                int i = 0;
                for (Long key : selection) {
                    keys[i++] = key;
                }
                Bundle bundle = new Bundle();
                bundle.putString(SELECTION_TYPE_KEY, getKeyTypeName());
                bundle.putLongArray(SELECTION_KEY, keys);
                return bundle;
            }

            @Override
            public Selection<Long> asSelection(Bundle state) {
                // Only a selection saved with Long keys is read back.
                if (!getKeyTypeName().equals(state.getString(SELECTION_TYPE_KEY))) {
                    return null;
                }
                long[] keys = state.getLongArray(SELECTION_KEY);
                if (keys == null) {
                    return null;
                }
                MutableSelection<Long> selection = new MutableSelection<>();
                for (long key : keys) {
                    selection.add(key);
                }
                return selection;
            }
        };
    }
}
