package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.bindings.CompoundDrawableHelper;

/**
 * An 11-slot table: slot 2 is the included searchable_recycler_list, and slots 3 to 10 are found
 * by view id.
 */
public final class SearchableTabsBinding extends TabsBinding {

    public static final A.z0_2 includes;
    static {
        includes = new A.z0_2(11);
        includes.l0(0, new String[] {"searchable_recycler_list"}, new int[] {2}, new int[] {2131493492});
    }

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131297258, 3);
        viewIdMap.put(2131298953, 4);
        viewIdMap.put(2131298954, 5);
        viewIdMap.put(2131298961, 6);
        viewIdMap.put(2131298956, 7);
        viewIdMap.put(2131298958, 8);
        viewIdMap.put(2131298957, 9);
        viewIdMap.put(2131298955, 10);
    }

    public long dirtyFlags;

    public SearchableTabsBinding(N0.f_2 container, View root, TextView titleView, RowModel contentBinding, TabLayout tabLayout) {
        super(container, root, titleView, contentBinding, tabLayout);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Here the rebind bit is 0x4, not the 0x2 used by the sibling bindings. The end icon on
        // the title is applied only on a full rebind, sized by a dimension resource.
        if ((dirtyFlags & 0x4L) != 0L) {
            CompoundDrawableHelper.applyEndIcon(title, 
                    z5.d_2.A0, 
                    title.getResources().getDimension(2131165377), null);
        }
        // A content change (0x1) adds no work here beyond the include's own F.
        contentBinding.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentBinding.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            // This value must match the bit tested in E, or the title icon would never be applied.
            dirtyFlags = 4L;
        }
        this.contentBinding.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onContentBindingChanged((RowModel) object, fieldId);
        }
        return false;
    }

    private boolean onContentBindingChanged(RowModel contentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        // The lifecycle owner is forwarded to the included list.
        this.contentBinding.U(lifecycleOwner);
    }

}
