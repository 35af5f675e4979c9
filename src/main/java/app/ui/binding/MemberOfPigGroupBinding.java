/*
 * Binds the group-member screen: three buttons on a bottom app bar whose visibility follows the
 * selection state, and an included pig info layout bound to the group view model. Setters mark
 * dirty bits (0x2 for the group model, 0x4 for the activity, 0x8 for the state model), the
 * isSelecting LiveData marks 0x1 through slot 0, and invalidateAll marks 0x10. executeBindings
 * then updates only what those bits touch. Clicks come back through ClickDispatcher to
 * onItemClick, which calls the activity or the state model according to the click id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.pigs.DualListViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectionViewModel;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.LoadingStateListener;
import eu.renrinex.android.MemberOfPigGroupActivity;
import androidx.databinding.ViewDataBinding;

public final class MemberOfPigGroupBinding extends BottomAppBarBinding implements ItemClickCallback {
    /**
     * One include: the view in slot 1 holds the pig_info_horizontal layout, whose nested binding
     * lands in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;
    public final CountSummaryBinding2 pigInfoBinding;
    public final ClickDispatcher secondClickListener;
    public final ClickDispatcher firstClickListener;
    public final ClickDispatcher thirdClickListener;

    static {
        includedLayouts.setIncludes(1, new String[]{"pig_info_horizontal"}, new int[]{5}, new int[]{2131493452});
        viewIdMap = new SparseIntArray();
        // Two views found by id fill slots 6 and 7; slot 7 is passed to the superclass as the
        // bottom app bar.
        viewIdMap.put(2131297188, 6);
        viewIdMap.put(2131296539, 7);
    }

    public MemberOfPigGroupBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, includedLayouts, viewIdMap));
    }

    private MemberOfPigGroupBinding(View view, Object[] objs) {
        super(null, view, 1, (MaterialButton) objs[2], null, (BottomAppBar) objs[7],
                (ExtendedFloatingActionButton) objs[4], null, (MaterialButton) objs[3], null);
        this.actionButton.setTag(null);
        this.fab.setTag(null);
        this.secondaryButton.setTag(null);
        ((CoordinatorLayout) objs[0]).setTag(null);
        ((FrameLayout) objs[1]).setTag(null);
        this.pigInfoBinding = (CountSummaryBinding2) objs[5];
        // The included binding is registered as contained, so its rebind requests go through this
        // binding.
        if (this.pigInfoBinding != null) {
            setContainedBinding(this.pigInfoBinding);
        }
        setRootTag(view);
        // Each dispatcher reports its id to onItemClick: 1 for the action button, 2 for the
        // secondary button and 3 for the fab, as wired in executeBindings.
        this.secondClickListener = new ClickDispatcher(2, 0, this);
        this.firstClickListener = new ClickDispatcher(1, 0, this);
        this.thirdClickListener = new ClickDispatcher(3, 0, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigDetailViewModel pigGroupViewModel = this.pigGroupViewModel;
        SelectionViewModel stateModel = this.stateModel;
        // 0x12 is a new group model or a full refresh; 0x19 is an isSelecting change, a new state
        // model or a full refresh.
        long groupDirty = 0x12L & mDirtyFlags;
        long selectingDirty = 0x19L & mDirtyFlags;
        Boolean isSelecting;
        if (selectingDirty != 0L) {
            LiveData isSelectingLive;
            if (stateModel != null) {
                isSelectingLive = stateModel.isSelecting;
            } else {
                isSelectingLive = null;
            }
            // Slot 0 is re-registered on a new state model, so later isSelecting changes come back
            // as bit 0x1.
            updateLiveDataRegistration(0, isSelectingLive);
            if (isSelectingLive != null) {
                isSelecting = (Boolean) isSelectingLive.getValue();
            } else {
                isSelecting = null;
            }
        } else {
            isSelecting = null;
        }
        if (selectingDirty != 0L) {
            // All three buttons read the same isSelecting value, so they switch together whenever
            // selection starts or stops.
            VisibilityBindingAdapter.setVisible(this.actionButton, isSelecting);
            VisibilityBindingAdapter.setVisible(fab, isSelecting);
            VisibilityBindingAdapter.setGone(this.secondaryButton, isSelecting);
        }
        // 0x10 is set only by invalidateAll(), so listeners and icons are applied once per full refresh, not
        // on each state change.
        if ((mDirtyFlags & 0x10L) != 0L) {
            this.actionButton.setOnClickListener(this.firstClickListener);
            MaterialButton actionButton = this.actionButton;
            ViewUtils.applyIconWithDimension(actionButton, 2131165385, actionButton, Icons.actionIcon);
            fab.setOnClickListener(this.thirdClickListener);
            CompoundDrawableHelper.applyIcon(fab, Icons.fabIcon, null);
            this.secondaryButton.setOnClickListener(this.secondClickListener);
            MaterialButton secondaryButton = this.secondaryButton;
            ViewUtils.applyIconWithDimension(secondaryButton, 2131165385, secondaryButton, Icons.secondaryIcon);
        }
        if (groupDirty != 0L) {
            this.pigInfoBinding.setViewModel(pigGroupViewModel);
        }
        // Runs on every pass, not only when 0x12 is set, so the included binding's own pending
        // LiveData changes are applied along with this binding's.
        executeBindingsOn(this.pigInfoBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings flushes it too.
        if (this.pigInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // Passes the full refresh down to the included binding.
        this.pigInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i1) {
        if (i == 0 && i1 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding's LiveData observers follow the same lifecycle.
        this.pigInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setDetailModel(LoadingStateListener loadingStateListener) {
        // The argument is cast to MemberOfPigGroupActivity, so passing any other
        // LoadingStateListener throws ClassCastException.
        this.activity = (MemberOfPigGroupActivity) loadingStateListener;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setGroupViewModel(PigDetailViewModel pigDetailViewModel) {
        this.pigGroupViewModel = pigDetailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(134);
        requestRebind();
    }

    @Override
    public final void setStateModel(DualListViewModel dualListViewModel) {
        this.stateModel = dualListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void onItemClick(View view, int i) {
        // Click 1 calls showLoading and click 3 calls hideLoading on the activity. Click 2 starts
        // selection, and through isSelecting the next bind changes the buttons' visibility. A null
        // activity or state model, or any other id, makes the click do nothing.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    MemberOfPigGroupActivity activity = this.activity;
                    if (activity != null) {
                        activity.hideLoading();
                        return;
                    }
                }
            } else {
                SelectionViewModel stateModel = this.stateModel;
                if (stateModel != null) {
                    stateModel.setSelecting(true);
                    return;
                }
            }
        } else {
            MemberOfPigGroupActivity activity2 = this.activity;
            if (activity2 != null) {
                activity2.showLoading();
            }
        }
    }
}
