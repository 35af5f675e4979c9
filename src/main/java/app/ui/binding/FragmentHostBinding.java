package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

/**
 * This layout has no bound expressions. E() only clears the flags, and O() ignores every change.
 */
public final class FragmentHostBinding extends app.ui.binding.FragmentContainerBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
	public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.web_view, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
    }

    @Override
    public final void E() {
        synchronized (this) {
            dirtyFlags = 0L;
            return;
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
            // J() reports pending work from here until the first E() clears the flag.
            dirtyFlags = 1L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public FragmentHostBinding(N0.f_2 bindingComponent, View root,
                               FragmentContainerView fragmentHost, TextView progressBar) {
        super(bindingComponent, root, fragmentHost, progressBar);
    }
}
