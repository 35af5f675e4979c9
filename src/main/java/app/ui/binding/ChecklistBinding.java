package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;

public final class ChecklistBinding extends BaseViewBinding {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's call to L() then narrows it to 0x1.
     */
    public long dirtyFlags = -1L;
    static {
        viewIdIndexes.put(2131297366, 2);
        viewIdIndexes.put(2131297365, 3);
        viewIdIndexes.put(2131297999, 4);
        viewIdIndexes.put(2131297998, 5);
        viewIdIndexes.put(2131296400, 6);
        viewIdIndexes.put(2131297861, 7);
        viewIdIndexes.put(2131297467, 8);
        viewIdIndexes.put(2131296683, 9);
        viewIdIndexes.put(2131296677, 10);
        viewIdIndexes.put(2131298920, 11);
        viewIdIndexes.put(2131297034, 12);
        viewIdIndexes.put(2131298229, 13);
        viewIdIndexes.put(2131298628, 14);
        viewIdIndexes.put(2131296579, 15);
        viewIdIndexes.put(2131298247, 16);
        viewIdIndexes.put(2131298134, 17);
        viewIdIndexes.put(2131298712, 18);
    }

    public final TextView messageView;

    public ChecklistBinding(final View root) {
        // 19 slots: 0 and 1 are the scroll view and the message, and the id table fills 2–18.
        // There are no includes, hence null.
        this(root, N0.z_2.N(root, 19, null, viewIdIndexes));
    }

    // The layout is mapped once; its views are handed over by index.
    private ChecklistBinding(final View root, final Object[] bindings) {
        super(0, root, null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        messageView = (TextView) bindings[1];
        messageView.setTag((Object) null);
        V(root);
        L();
    }

    @Override
    public final void E() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The 500 is a constant, so it is applied only on L()'s bit. Later passes skip it.
        long dirtyFlags_0 = 0x1L & dirtyFlags;
        if (dirtyFlags_0 != 0L) {
            VisibilityBindingAdapter.setLimit(messageView, 500);
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    public final boolean O(final int localFieldId, final int fieldId, final Object object) {
        // This binding observes nothing, so every change notice is refused.
        return false;
    }
}
