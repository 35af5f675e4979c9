/*
 * Binds a layout with a title over a header card, a card, a tab layout and a view pager; its only
 * bound effect is giving the title a fade duration on a full rebind. The constructor maps six
 * slots, reads the views at slots 2 to 5 into locals without keeping them, clears the binding tags
 * and calls invalidateAll, which sets bit 0x02 and requests the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.bindings.VisibilityBindingAdapter;
import app.farm.TreatmentObservation;
import androidx.databinding.ViewDataBinding;

public final class TabPagerBinding3 extends BaseViewBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts fully dirty; invalidateAll() in the constructor narrows this to the full-rebind bit 0x02.
    */
   public long dirtyFlags = -1L;
   public final TextView titleView;

    public TabPagerBinding3(View view) {
        super(1, view, null);
        // Slots 0 and 1 come from binding tags, and slots 2 to 5 from the ids in sViewsWithIds.
        Object[] views = ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds);
        CardView card = (CardView) views[3];
        TabLayout tabLayout = (TabLayout) views[4];
        CardView headerCard = (CardView) views[2];
        ViewPager2 pager = (ViewPager2) views[5];
        ((ConstraintLayout) views[0]).setTag(null);
        this.titleView = (TextView) views[1];
        this.titleView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(2131298646, 2);
        sViewsWithIds.put(2131296598, 3);
        sViewsWithIds.put(2131297718, 4);
        sViewsWithIds.put(2131298946, 5);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only bit 0x02 is tested, so the fade duration of 400 is set just on a full rebind.
        if ((flags & 2L) != 0L) {
            VisibilityBindingAdapter.setFadeDuration(this.titleView, 400);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to observed field 0 sets bit 0x01; executeBindings clears that bit without
        // acting on it, and hasPendingBindings reports true until then.
        if (localFieldId == 0) {
            TreatmentObservation observation = (TreatmentObservation) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
