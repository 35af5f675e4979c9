// Stand-in for androidx.recyclerview:recyclerview-selection (class androidx.recyclerview.selection.SelectionPredicates),
// which no registry serves here: the two stock predicates, any number of items or a single item.
package androidx.recyclerview.selection;

public final class SelectionPredicates {
    private SelectionPredicates() {
    }

    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new AnyPredicate<>(true);
    }

    public static <K> SelectionTracker.SelectionPredicate<K> createSelectSingleAnything() {
        return new AnyPredicate<>(false);
    }

    private static final class AnyPredicate<K> extends SelectionTracker.SelectionPredicate<K> {
        private final boolean mMultiple;

        AnyPredicate(boolean multiple) {
            mMultiple = multiple;
        }

        @Override
        public boolean canSetStateForKey(K key, boolean nextState) {
            return true;
        }

        @Override
        public boolean canSetStateAtPosition(int position, boolean nextState) {
            return true;
        }

        @Override
        public boolean canSelectMultiple() {
            return mMultiple;
        }
    }
}
