/*
 * Binds a scrolling card whose body is an included dashboard layout, passing five variables into
 * that nested DashboardBinding. Each setter stores its value, ORs in one dirty bit and requests a
 * rebind. executeBindings then snapshots and clears the bits under the lock, pushes only the
 * values whose bits are set, and runs the child binding at once. A full invalidation also redraws
 * the header icon using the title's text colors. Pending work and the lifecycle owner are shared
 * with the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.SowCardSummaryViewModel;
import app.pigs.StatsViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PartialWeaningSummaryBinding extends ScrollCardBinding {
    public SelectedPigHolder mPrimaryItems;
    public PigDetailViewModel mSecondaryItems;
    public SelectedPigHolder mTertiaryItems;
    public StatsViewModel mSummaryItems;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // There are seven binding slots; slot 1 includes one layout, whose root lands in slot 3 as
        // a DashboardBinding.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(7);
        includes = layouts;
        layouts.setIncludes(1, new String[]{"partial_weaning_summary_cards"}, new int[]{3}, new int[]{R.layout.partial_weaning_summary_cards});
        // Views located by resource id instead of by binding tag fill slots 4, 5 and 6.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131297154, 4);
        sViewsWithIds.put(2131297161, 5);
        sViewsWithIds.put(2131297160, 6);
    }

    public PartialWeaningSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private PartialWeaningSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the card, 6 the title, 2 the icon, 1 the scroll view and 3 the included
        // binding; the casts throw if the layout puts other view types in those slots.
        this(bindingComponent, root, (MaterialCardView) bindings[5], (TextView) bindings[6], (ImageView) bindings[2], (ScrollView) bindings[1], (DashboardBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setContainedBinding((ViewDataBinding) bindings[3]);
        setRootTag(root);
        // Sets bit 64, which every mask in executeBindings tests, so the first pass pushes all
        // values.
        invalidateAll();
    }

    public final DashboardBinding dashboardBinding;
    public final ImageView iconView;
    public final TextView titleText;

    public PartialWeaningSummaryBinding(DataBindingComponent bindingComponent, View view, MaterialCardView cardView, TextView textView, ImageView imageView, ScrollView scrollView, DashboardBinding dashboardBinding) {
        super(bindingComponent, view, cardView, textView, imageView, scrollView, dashboardBinding);
        this.dashboardBinding = dashboardBinding;
        this.iconView = imageView;
        this.titleText = textView;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a setter that runs meanwhile sets a fresh
        // bit for the next pass, and its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectedPigHolder selectedPigHolder = this.mTertiaryItems;
        SelectedPigHolder item = this.mPrimaryItems;
        SowCardSummaryViewModel viewModel = this.viewModel;
        StatsViewModel summaryItem = this.mSummaryItems;
        PigDetailViewModel pigDetailViewModel = this.mSecondaryItems;
        // Bit 64 comes only from invalidateAll, so the icon is rebuilt on a full refresh and not
        // when a single variable changes.
        if ((dirtyFlags & 64) != 0) {
            ImageView iconView = this.iconView;
            CompoundDrawableHelper.setImageIcon(iconView, Icons.WEANING, ViewUtils.getDimensionPixelSize(iconView, 2131165377), this.titleText.getTextColors());
        }
        // Each mask is 64 plus one setter bit: 66 for setPrimaryItem (2), 68 for setTertiaryItem
        // (4), 72 for setViewModel (8), 80 for setSummaryItem (16) and 96 for setSecondaryItem
        // (32). For example, setSummaryItem sets 16, so only the 80 test passes.
        if ((dirtyFlags & 66) != 0) {
            this.dashboardBinding.setPrimaryStats(selectedPigHolder);
        }
        if ((96 & dirtyFlags) != 0) {
            this.dashboardBinding.setRecordItem(pigDetailViewModel);
        }
        if ((dirtyFlags & 68) != 0) {
            this.dashboardBinding.setSecondaryStats(item);
        }
        if ((dirtyFlags & 72) != 0) {
            this.dashboardBinding.setSummaryState(viewModel);
        }
        if ((80 & dirtyFlags) != 0) {
            this.dashboardBinding.setPeriodSelection(summaryItem);
        }
        // Runs the child's pending bindings now, in the same pass, instead of waiting for its own
        // scheduled rebind.
        executeBindingsOn(dashboardBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Changes still queued in the included dashboard also count as pending.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.dashboardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 64 alone satisfies every mask in
            // executeBindings.
            this.dirtyFlags = 64;
        }
        this.dashboardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int objectId) {
        // Only slot 0 with property id 0 sets bit 1; any other slot or id returns false, which
        // tells the framework that no rebind is needed.
        if (localFieldId == 0 && objectId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows this
        // lifecycle.
        this.dashboardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setPrimaryItem(SelectedPigHolder viewModel) {
        // Stores into mTertiaryItems, which executeBindings sends to setPrimaryStats under mask
        // 66; setTertiaryItem does the reverse with mPrimaryItems under mask 68.
        this.mTertiaryItems = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(140);
        requestRebind();
    }

    @Override
    public final void setSecondaryItem(PigDetailViewModel viewModel) {
        this.mSecondaryItems = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(188);
        requestRebind();
    }

    @Override
    public final void setTertiaryItem(SelectedPigHolder viewModel) {
        this.mPrimaryItems = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(191);
        requestRebind();
    }

    @Override
    public final void setSummaryItem(StatsViewModel viewModel) {
        this.mSummaryItems = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(213);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (140 == variableId) {
            setPrimaryItem((SelectedPigHolder) variable);
        } else if (188 == variableId) {
            setSecondaryItem((PigDetailViewModel) variable);
        } else if (191 == variableId) {
            setTertiaryItem((SelectedPigHolder) variable);
        } else if (213 == variableId) {
            setSummaryItem((StatsViewModel) variable);
        } else if (211 == variableId) {
            setViewModel((SowCardSummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(SowCardSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 selects the setSummaryState push in executeBindings (mask 72).
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }
}
