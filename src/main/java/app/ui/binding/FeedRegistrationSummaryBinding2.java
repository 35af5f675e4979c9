package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.pigs.DeviceSyncViewModel;
import app.pigs.FeederViewModel;
import app.ui.holder.DismissableListener;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.FeedRegistrationSummaryFragment;

/**
 * Binding of fragment_feed_registration_summary: the title, summary and detail cards, the scan
 * header (partial_scan_pig_small, slot 10) and the list scroll view. The scan view model is handed
 * on to the header. Dirty bits: 0x1 the feeder view model, 0x2 the scan view model, 0x4 the
 * fragment, 0x8 a full invalidation.
 */
public final class FeedRegistrationSummaryBinding2 extends FeedRegistrationSummaryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);

    static {
        sIncludes.setIncludes(0, new String[]{"partial_scan_pig_small"}, new int[]{10}, new int[]{R.layout.partial_scan_pig_small});
    }

    public long mDirtyFlags = -1L;

    public FeedRegistrationSummaryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, null));
    }

    private FeedRegistrationSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
                (MaterialCardView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6],
                (MaterialCardView) bindings[7], (TextView) bindings[8], (ImageView) bindings[9],
                (PartialScanPigSmallBinding) bindings[10], (ScrollView) bindings[11]);
        ((View) bindings[0]).setTag(null);
        this.titleCard.setTag(null);
        this.summaryCard.setTag(null);
        this.detailCard.setTag(null);
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        setRootTag(root);
        invalidateAll();
    }

    /** The feeder view model; it becomes the feeder variable of this binding. */
    public final void setFeedItem(FeederViewModel feedItem) {
        this.feeder = feedItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(DeviceSyncViewModel deviceSyncViewModel) {
        this.viewModel = deviceSyncViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setFragment(DismissableListener dismissableListener) {
        this.fragment = (FeedRegistrationSummaryFragment) dismissableListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The header follows the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.headerBinding.setItemModel(this.viewModel);
        }
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData of this layout is observed here: the header observes its own.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through setFeedItem, setViewModel and setFragment: no setter here takes a variable id.
        return false;
    }
}
