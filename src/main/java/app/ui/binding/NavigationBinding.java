package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import N0.f_2;
import eu.renrinex.android.R;

/**
 * Binding around a NavigationView with no observed fields. The single dirty bit only records a
 * pending full rebind.
 */
public final class NavigationBinding extends NavigationDrawerBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    public NavigationBinding(f_2 component, View root, NavigationView navigationView) {
        super(component, root, navigationView);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // rootLayout takes slot 1.
        sViewsWithIds.put(R.id.rootLayout, 1);
    }

    @Override
    public final void E() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void L() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        Q();
    }

    /**
     * Nothing is observed, so change reports always return false.
     */
    @Override
    public final boolean O(int localFieldId, int i, Object obj) {
        return false;
    }
}
