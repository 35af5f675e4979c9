package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import androidx.databinding.ViewDataBinding;

public final class ChecklistBinding extends BaseViewBinding {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then narrows it to 0x1.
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
        this(root, ViewDataBinding.mapBindings(null, root, 19, null, viewIdIndexes));
    }

    // The layout is mapped once; its views are handed over by index.
    private ChecklistBinding(final View root, final Object[] bindings) {
        super(0, root, null);
        ((ScrollView) bindings[0]).setTag((Object) null);
        messageView = (TextView) bindings[1];
        messageView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The 500 is a constant, so it is applied only on invalidateAll()'s bit. Later passes skip it.
        long dirtyFlags_0 = 0x1L & dirtyFlags;
        if (dirtyFlags_0 != 0L) {
            VisibilityBindingAdapter.setLimit(messageView, 500);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // This binding observes nothing, so every change notice is refused.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
