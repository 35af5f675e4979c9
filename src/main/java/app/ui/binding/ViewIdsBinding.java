package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Maps six view ids to slots 1 to 6. No method here writes to a view.
 */
public final class ViewIdsBinding extends BaseViewBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131296519, 1);
        VIEWS_WITH_IDS.put(2131296521, 2);
        VIEWS_WITH_IDS.put(2131297624, 3);
        VIEWS_WITH_IDS.put(2131297625, 4);
        VIEWS_WITH_IDS.put(2131297058, 5);
        VIEWS_WITH_IDS.put(2131297059, 6);
    }

    public long dirtyFlags;

    public ViewIdsBinding(final int localFieldCount, final View root, final Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    @Override
    public final void E() {
        // Only clears the flags. A pass after L() leaves nothing pending and changes no view.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }

        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
