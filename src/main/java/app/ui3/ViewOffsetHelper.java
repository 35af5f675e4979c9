/*
 * Holds a begin/end pair whose meaning depends on kind. Kind 0 wraps a view whose top and left
 * ViewOffsetBehavior records. Kind 1 is either a 256-slot array holder or a pair with a bounded
 * end. Kind 2 is a range anchored on a selection tracker, and only kind 2 prints itself as a
 * range.
 */
package app.ui3;

import app.databinding.text.Checks;
import app.selection.ItemCollection;
import app.selection.ObservableCollection;
import app.util.Strings;
import app.ui4.ClientUtils;

import android.view.View;

import io.sentry.util.l_2;

public final class ViewOffsetHelper {
    public final Object target;
    public final int kind;
    public int begin;
    public int end;

    public ViewOffsetHelper(int begin, l_2 recyclerSelectionTracker) {
        kind = 2;
        // A new tracker range starts with end -1 and begin at the given anchor.
        end = -1;
        this.begin = begin;
        target = recyclerSelectionTracker;
    }

    public ViewOffsetHelper(View view) {
        kind = 0;
        target = view;
    }

    /**
     * begin and end here are the parameters, not the fields. Both bounds are inclusive, end below
     * begin fails checkArgument, and positions whose key is null are skipped. Any type other than
     * 0 or 1 throws.
     */
    public void updateRange(int begin, int end, int type, boolean state) {
        ObservableCollection collection = (ObservableCollection) ((l_2) this.target)
            .R;
        Long itemId;
        if (type != 0) {
            if (type != 1) {
                throw new IllegalArgumentException(
                        ClientUtils.formatWithInt(
                                type, "Invalid range type: "));
            }

            Checks.checkArgument(end >= begin);
            for (int i = begin; i <= end; i++) {
                itemId = collection.keyProvider.getKey(i);

                if (itemId != null) {
                    ItemCollection selection = collection.selection;
                    if (state) {
                        collection.predicate.getClass();
                        // Type 1 changes only the provisional set, and when selecting it skips
                        // keys already in the primary selection. It notifies each changed item,
                        // then notifies the selection once after the loop.
                        if (selection.primary.contains(itemId)) {
                            continue;
                        }
                        selection.provisional.add(itemId);
                    } else {
                        selection.provisional.remove(itemId);
                    }
                    collection.notifyItemStateChanged(itemId, state);
                }
            }
            collection.notifySelectionChanged();
            return;
        }

        Checks.checkArgument(end >= begin);
        for (int i = begin; i <= end; i++) {
            itemId = collection.keyProvider.getKey(i);

            if (itemId != null) {
                // Type 0 calls select or deselect for each key instead of touching the provisional
                // set.
                if (state) {
                    collection.select(itemId);
                } else {
                    collection.deselect(itemId);
                }
            }
        }
    }

    @Override
    public String toString() {

        if (kind != 2) {
            return super.toString();
        }

        return Strings.appendAndBuild(
                new StringBuilder("Range{begin=").append(begin).append(", end="),
                end, "}");
    }

    public ViewOffsetHelper() {
        kind = 1;
        target = new ViewOffsetHelper[256];
        begin = 0;
        end = 0;
    }

    public ViewOffsetHelper(int begin, int end) {
        kind = 1;
        target = null;
        this.begin = begin;
        int i = end & 7;
        // end keeps only its low three bits, with 0 mapped to 8, so it always lies in 1..8. For
        // example, end 13 gives 5 and end 16 gives 8.
        this.end = i == 0 ? 8 : i;
    }
}
