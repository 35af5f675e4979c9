package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binds two text views and observes nothing. E() only clears the pending bits, and O() reports no
 * change for any slot.
 */
public final class LabelPairBinding extends TwoTextBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // The two mapped ids take binding array positions 1 and 2.
        viewIdMap.put(2131297620, 1);
        viewIdMap.put(2131298058, 2);
    }

    public LabelPairBinding(N0.f_2 component, View view, TextView textView, TextView textView2) {
        super(component, view, textView, textView2);
    }

    @Override
    public final void E() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        Q();
    }

    @Override
    public final boolean O(int i, int i1, Object o) {
        return false;
    }
}
