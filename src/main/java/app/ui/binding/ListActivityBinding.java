package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.w_2;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.DebouncedButton;

/**
 * Activity binding with one included list panel. It observes no fields of its own, so its dirty
 * bit only records a pending full rebind.
 */
public final class ListActivityBinding extends AnchorViewBinding {

    public static final A.z0_2 sIncludedViews;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final ListPanelBinding includedListBinding;

    public ListActivityBinding(View root) {
        // Slot count 10 covers slots 0 to 9: the root, the anchor, the included panel and seven
        // views found by id.
        this(root, N0.z_2.N(root, 10, sIncludedViews, sViewsWithIds));
    }

    private ListActivityBinding(View root, Object[] objArr) {
        super(null, root, (LinearLayoutCompat) objArr[1]);
        this.mDirtyFlags = -1L;
        View overlay = (View) objArr[3];
        TextView continueText = (TextView) objArr[8];
        TextView filterText = (TextView) objArr[7];
        TextView labelText = (TextView) objArr[6];
        DebouncedButton listImage = (DebouncedButton) objArr[9];
        LinearLayout listLayout = (LinearLayout) objArr[4];
        TextView textview = (TextView) objArr[5];
        ((LinearLayoutCompat) objArr[0]).setTag(null);
        this.includedListBinding = (ListPanelBinding) objArr[2];
        if (this.includedListBinding != null) {
            this.includedListBinding.Y = this;
        }
        ((LinearLayoutCompat) this.anchorView).setTag(null);
        V(root);
        L();
    }

    static {
        sIncludedViews = new A.z0_2(10);
        // The included list layout lands in slot 2, which the constructor casts to
        // ListPanelBinding.
        sIncludedViews.l0(1, new String[]{"list_activity"}, new int[]{2}, new int[]{R.layout.list_activity});
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 3 to 9. Each slot is cast in the constructor, so a slot change needs a
        // matching cast change.
        sViewsWithIds.put(2131296950, 3);
        sViewsWithIds.put(2131298537, 4);
        sViewsWithIds.put(2131298542, 5);
        sViewsWithIds.put(2131297925, 6);
        sViewsWithIds.put(2131297469, 7);
        sViewsWithIds.put(2131297127, 8);
        sViewsWithIds.put(2131298416, 9);
    }

    @Override
    public final void E() {
        synchronized(this) {
            // Clearing the bit is all that happens here. The real work is passed on to the
            // included panel.
            this.mDirtyFlags = 0L;
        }
        this.includedListBinding.F();
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includedListBinding.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.includedListBinding.L();
        Q();
    }

    @Override
    public final void U(w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        this.includedListBinding.U(lifecycleOwner);
    }

    /**
     * No fields are observed, so every change report is ignored.
     */
    @Override
    public final boolean O(int localFieldId, int i, Object obj) {
        return false;
    }
}
