package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import N0.f_2;

public final class SingleTextBinding2 extends PenItemBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps one resource id to slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296476, 1);
    }

    public SingleTextBinding2(f_2 bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, textView);
    }

    @Override
    public final void E() {
        // Only clears the flags. This binding pushes no values into its view.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            // Marks one pending bit, so J() reports pending work until E() runs.
            this.mDirtyFlags = 1;
        }
        Q();
    }

    @Override
    public final boolean O(int i, int i2, Object bindable) {
        // Observes no data, so no change is ever accepted.
        return false;
    }
}
