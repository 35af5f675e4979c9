package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.PigPagerViewModel;

/**
 * Enables the next and previous pager buttons from the size of the view model's pig-id list and
 * its selected index.
 */
public final class PagerNavigationBinding extends PagerButtonsBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131298946, 3);
    }

    /**
     * Bits: 0x1 pig-id list changed, 0x2 selected index changed, 0x8 full rebind from L().
     */
    public long dirtyFlags;

    public PagerNavigationBinding(final N0.f_2 bindingComponent, final View root, final MaterialButton firstButton, final MaterialButton secondButton, final ViewPager2 pigPager) {
        super(bindingComponent, root, firstButton, secondButton, pigPager);
    }

    @Override
    public final void E() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PigPagerViewModel viewModel = this.viewModel;

        boolean canMovePrevious = false;
        boolean canMoveNext = false;

        // With no view model both sources are null. pigIdsSize is then 0, so next stays disabled.
        if ((dirtyFlags & 0xfL) != 0L) {
            final N0.m_2 pigIds = viewModel != null ? viewModel.pigIds : null;
            // Slots 0 and 1 must match the localFieldId cases handled in O().
            Y(0, pigIds);
            final androidx.lifecycle.F_2 selectedIndex = viewModel != null ? viewModel.selectedIndex : null;
            W(1, selectedIndex);

            final int pigIdsSize = pigIds != null ? pigIds.size() : 0;
            final int selectedIndexValue = R(selectedIndex != null ? (Integer) selectedIndex.d() : null);
            // Moving back depends only on the index. It is therefore worked out under the same 0xe
            // mask that applies it below.
            canMovePrevious = (dirtyFlags & 0xeL) != 0L ?
                    (selectedIndexValue > 0) :
                    false;

            // For example, index 2 with 3 ids gives 3 < 3, which is false; index 1 gives true.
            canMoveNext = (selectedIndexValue + 1) < pigIdsSize;
        }

        if ((dirtyFlags & 0xfL) != 0L) {
            this.firstButton.setEnabled(canMoveNext);
        }

        // Set on full rebind only. firstButton carries the next-page icon and secondButton the
        // previous-page icon.
        if ((dirtyFlags & 0x8L) != 0L) {
            ViewUtils.setStartIconWithSize(this.firstButton, 2131165377, this.firstButton, Icons.nextPageIcon);
            ViewUtils.setStartIconWithSize(this.secondButton, 2131165377, this.secondButton, Icons.previousPageIcon);
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            this.secondButton.setEnabled(canMovePrevious);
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
            this.dirtyFlags = 0x8L;
        }

        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onCurrentIndexChanged(fieldId);
            case 1:
                return onSelectedIndexChanged((androidx.lifecycle.F_2) object, fieldId);
        }

        return false;
    }

    public final boolean onCurrentIndexChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }

        return false;
    }

    private boolean onSelectedIndexChanged(androidx.lifecycle.F_2 selectedIndex, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }

        return false;
    }
}
