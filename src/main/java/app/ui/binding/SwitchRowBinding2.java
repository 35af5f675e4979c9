package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Has no bound variables. The pass only clears flags, and O never reports a change.
 */
public final class SwitchRowBinding2 extends SwitchRowBinding {

    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        idMap.put(2131296408, 1);
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void L() {
        synchronized (this) {
            // This single bit only makes J() report a pending pass until E() clears it.
            dirtyFlags = 1L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public SwitchRowBinding2(N0.f_2 bindingComponent, View view, SwitchCompat switchCompat, LinearLayout linearLayout) {
        super(bindingComponent, view, switchCompat, linearLayout);
    }
}
