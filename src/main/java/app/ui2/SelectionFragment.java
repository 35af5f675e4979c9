package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import adapter.CursorRecyclerAdapter;
import app.helpers.AppHelper;

import java.util.ArrayList;

/**
 * Saves and restores a selection of Long keys through the fragment's state bundle. The bundle key
 * carries the selection's own id.
 */
public class SelectionFragment<K, I> extends RecyclerListFragment {
    public n1.B_2 selectionTracker;
    public final ActivityHost listener = new ActivityHost(0, this);
    public CursorRecyclerAdapter observer;

    /**
     * The default returns null, so nothing is saved or restored unless a subclass supplies a
     * selection.
     */
    public n1.B_2 createSelection(Bundle bundle) {
        return null;
    }

    public void onItemStateChanged(int id, Object obj) {
    }

    /**
     * Writes only when a selection exists and is non-empty. An empty selection leaves the bundle
     * untouched.
     */
    @Override
    public void Q0(Bundle bundle) {
        super.Q0(bundle);
        n1.B_2 actionQueue = this.selectionTracker;
        if (actionQueue != null) {
            n1.f_2 observableCollection = (n1.f_2) actionQueue;
            n1.x_2 itemCollection = observableCollection.a;
            if (!itemCollection.isEmpty()) {
                // This key must match the one read in T0, or the saved entries are never found.
                String key = "androidx.recyclerview.selection:" + observableCollection.i;
                observableCollection.e.getClass();
                Bundle bundle2 = new Bundle();
                // The type tag is checked on restore. Only entries saved as Long are read back.
                bundle2.putString("androidx.recyclerview.selection.type", Long.class.getCanonicalName());
                int size = itemCollection.size();
                long[] jArr = new long[size];
                int i = 0;
                // Each entry is cast to Long. Any other key type would throw ClassCastException
                // here.
                for (Object l : itemCollection.Q) {
                    jArr[i] = (Long) l;
                    i++;
                }
                bundle2.putLongArray("androidx.recyclerview.selection.entries", jArr);
                bundle.putBundle(key, bundle2);
            }
        }
    }

    @Override
    public void T0(View view, Bundle bundle) {
        n1.x_2 itemCollection;
        ensureList();
        n1.B_2 actionQueue = this.selectionTracker;
        if (actionQueue != null && this.observer != null) {
            AppHelper.fixSelectionTracker(actionQueue, (o1.H_2) this.observer);
        }
        // A new selection is built on every call, replacing the previous one.
        n1.B_2 createSelection = createSelection(bundle);
        this.selectionTracker = createSelection;
        if (createSelection != null) {
            n1.f_2 observableCollection = (n1.f_2) createSelection;
            if (bundle != null) {
                BaseBundle bundle2 = bundle.getBundle("androidx.recyclerview.selection:" + observableCollection.i);
                if (bundle2 != null) {
                    observableCollection.e.getClass();
                    String string = bundle2.getString("androidx.recyclerview.selection.type", null);
                    // A missing or different type tag gives null, and nothing is restored.
                    long[] longArray = (string == null || !string.equals(Long.class.getCanonicalName())) ? null : bundle2.getLongArray("androidx.recyclerview.selection.entries");
                    if (longArray != null) {
                        itemCollection = new n1.x_2();
                        for (long j : longArray) {
                            itemCollection.Q.add(Long.valueOf(j));
                        }
                    } else {
                        itemCollection = null;
                    }
                    // Only a non-empty restored set re-selects keys.
                    if (itemCollection != null && !itemCollection.isEmpty()) {
                        observableCollection.r(itemCollection.Q, true);
                        ArrayList arrayList = observableCollection.b;
                        for (int size = arrayList.size() - 1; size >= 0; size--) {
                            ((n1.A_2) arrayList.get(size)).getClass();
                        }
                    }
                }
            }
        }
        // The adapter follows the current selection's collection, or gets null when there is no
        // selection.
        CursorRecyclerAdapter cursorRecyclerAdapter = this.observer;
        if (cursorRecyclerAdapter != null) {
            n1.B_2 actionQueue2 = this.selectionTracker;
            cursorRecyclerAdapter.selection = actionQueue2 != null ? ((n1.f_2) actionQueue2).a : null;
        }
    }
}
