/*
 * Binds a feed-release screen: a title that shows the current feed's name with a feeder icon, a
 * scan area and divider shown only for more than one feed plan, a bag list shown only for more
 * than one pen feed entry, and three included layouts. Setters and observer callbacks set bits in
 * mDirtyFlags and call requestRebind. executeBindings then takes and clears those bits, reads the
 * FeederViewModel in bagState and re-subscribes to its lists and LiveData. It updates only the
 * views whose mask bits are set, hands values to the included bindings, and runs their bindings in
 * the same pass.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBagFragment;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.model.FeedRecord;
import app.pigs.FeederViewModel;
import app.pigs.FeedingBag;
import app.pigs.SowCardViewModel2;
import app.ui.holder.Reloadable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class FeedReleaseBagBinding2 extends FeedReleaseBagBinding {

    /**
     * There are thirteen view slots. setIncludes names, for a parent view index, the included
     * layout and the slot its binding lands in: view 4 hosts the binding in slot 7, and view 5
     * hosts the one in slot 8.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(
            4,
            new String[] {"partial_read_weight"},
            new int[] {7},
            new int[] {2131493409});
        sIncludes.setIncludes(
            5,
            new String[] {"list_item_feed_registration_release"},
            new int[] {8},
            new int[] {2131493283});
        // The weight handed out, typed by hand (partial_manual_weight), fills slot 12 under view 11.
        sIncludes.setIncludes(11, new String[] {"partial_manual_weight"}, new int[] {12}, new int[] {R.layout.partial_manual_weight});
        // These views are found by resource id rather than by binding tag, and they fill slots 9
        // and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298117, 9);
        sViewsWithIds.put(2131296719, 10);
    }

    /**
     * 0x1 marks the detail binding's model, 0x2 feed plans, 0x4 the feed model field, 0x8 total
     * fed, 0x10 pen feed entries, 0x20 feed quantity, 0x40 setItems, 0x80 setFeedRelease and 0x200
     * a full rebind. 0x100 sits in every bagState mask, so any change that sets it refreshes every
     * view-model-derived view.
     */
    public long mDirtyFlags = -1L;
    public final TextView titleView3;
    public final MaterialDivider divider;

    public FeedReleaseBagBinding2(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 13, sIncludes, sViewsWithIds));
    }

    public final LinearLayout addFromScanView;
    public final RecyclerView bagInputView;
    public final BaseItemBinding2 summaryBinding2;
    public final EarTagBinding detailBinding2;
    /** The typed weight, bound by the fragment to its weighing session. */
    public final OptionFormBinding typedWeight;

    private FeedReleaseBagBinding2(View root, Object[] bindings) {
        // The superclass receives the slot 10 button, the scan area, the list, both included
        // bindings and the slot 9 text view. The same slots are also kept in this class's own
        // fields.
        super(null, root, (MaterialButton) bindings[10], (LinearLayout) bindings[1], (RecyclerView) bindings[6],
                (BaseItemBinding2) bindings[7], (TextView) bindings[9], (EarTagBinding) bindings[8]);
        this.addFromScanView = (LinearLayout) bindings[1];
        this.bagInputView = (RecyclerView) bindings[6];
        this.summaryBinding2 = (BaseItemBinding2) bindings[7];
        this.detailBinding2 = (EarTagBinding) bindings[8];
        this.typedWeight = (OptionFormBinding) bindings[12];
        ((View) bindings[11]).setTag(null);
        // Registers typedWeight as a contained binding, so its rebind requests go through this
        // parent.
        setContainedBinding(this.typedWeight);
        this.addFromScanView.setTag(null);
        this.bagInputView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.titleView3 = (TextView) bindings[2];
        this.titleView3.setTag(null);
        this.divider = (MaterialDivider) bindings[3];
        this.divider.setTag(null);
        ((FrameLayout) bindings[4]).setTag(null);
        ((LinearLayoutCompat) bindings[5]).setTag(null);
        ViewDataBinding summaryBinding = this.summaryBinding2;
        if (summaryBinding != null) {
            setContainedBinding(summaryBinding);
        }
        ViewDataBinding detailBinding = this.detailBinding2;
        if (detailBinding != null) {
            setContainedBinding(detailBinding);
        }
        // setRootTag lets the binding be looked up from its root view. invalidateAll then
        // schedules the first full bind with only bit 0x200 set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        summaryBinding2.setLifecycleOwner(lifecycleOwner);
        detailBinding2.setLifecycleOwner(lifecycleOwner);
        typedWeight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them in: a full rebind needs only 0x200,
            // because every mask in executeBindings includes it.
            mDirtyFlags = 512L;
        }
        summaryBinding2.invalidateAll();
        detailBinding2.invalidateAll();
        typedWeight.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Its own flags are checked first, under the lock. If they are clear, any included binding
        // with pending work still makes this binding pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryBinding2.hasPendingBindings()) {
            return true;
        }
        if (detailBinding2.hasPendingBindings()) {
            return true;
        }
        if (typedWeight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed local field to its dirty bit. Only field id 0 counts as a change; any
        // other id returns false, so no rebind is requested. executeBindings registers local
        // fields 1, 3, 4 and 5.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailBindingViewModel(fieldId);
            case 1 :
                return onChangeViewModelPendingFeedListFeedPlans(fieldId);
            case 2 :
                return onChangeFeedModel(fieldId);
            case 3 :
                return onChangeViewModelTotalFed(fieldId);
            case 4 :
                return onChangeViewModelPenFeedEntries(fieldId);
            case 5 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeDetailBindingViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPendingFeedListFeedPlans(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFeedModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelTotalFed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPenFeedEntries(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setItems(SowCardViewModel2 FeedModel) {
        this.feedModel = FeedModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }

    @Override
    public final void setFeedRelease(Reloadable ViewModel) {
        this.fragment = (FeedRegistrationFeedReleaseBagFragment) ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock lets changes that arrive during this pass
        // set fresh bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SowCardViewModel2 feedModel = this.feedModel;
        FeedRegistrationFeedReleaseBagFragment fragment = this.fragment;
        FeederViewModel viewModel = this.bagState;
        // Example: after setItems alone the flags are 0x40, so feedModelDirty is nonzero and
        // fragmentDirty is zero. After invalidateAll (0x200), both are nonzero.
        long feedModelDirty = 0x240L & dirtyFlags;
        long fragmentDirty = 0x280L & dirtyFlags;
        boolean visibility = false;
        java.lang.Integer viewModelTotalFed1;
        java.lang.String viewModelFeedQuantityFeedName;
        boolean visibility1;
        if ((dirtyFlags & 0x33aL) != 0L) {
            boolean multipleFeedPlans;
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableArrayList viewModelPendingFeedListFeedPlans;
                if (viewModel != null) {
                    viewModelPendingFeedListFeedPlans = viewModel.feedPlans;
                } else {
                    viewModelPendingFeedListFeedPlans = null;
                }
                // Registering slot 1 again on each pass moves the observer to the current list. A
                // replaced bagState or list therefore still reports changes through
                // onFieldChange(1, ...).
                updateRegistration(1, viewModelPendingFeedListFeedPlans);
                // A null view model or list counts as size 0. Example: two feed plans give true
                // and show the scan area and divider, while one plan hides them.
                multipleFeedPlans = (viewModelPendingFeedListFeedPlans != null ? viewModelPendingFeedListFeedPlans.size() : 0) > 1;
            } else {
                multipleFeedPlans = false;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                androidx.lifecycle.LiveData viewModelTotalFed;
                if (viewModel != null) {
                    viewModelTotalFed = viewModel.totalFed;
                } else {
                    viewModelTotalFed = null;
                }
                // LiveData in slot 3 delivers updates only once a lifecycle owner is set.
                updateLiveDataRegistration(3, viewModelTotalFed);
                if (viewModelTotalFed != null) {
                    viewModelTotalFed1 = (java.lang.Integer) viewModelTotalFed.getValue();
                } else {
                    viewModelTotalFed1 = null;
                }
            } else {
                viewModelTotalFed1 = null;
            }
            boolean multiplePenFeedEntries = false;
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableArrayList viewModelPenFeedEntries;
                if (viewModel != null) {
                    viewModelPenFeedEntries = viewModel.penFeedEntries;
                } else {
                    viewModelPenFeedEntries = null;
                }
                updateRegistration(4, viewModelPenFeedEntries);
                // The same rule applies as for feed plans: the bag list stays hidden for a null,
                // empty or single-entry list.
                if ((viewModelPenFeedEntries != null ? viewModelPenFeedEntries.size() : 0) > 1) {
                    multiplePenFeedEntries = true;
                }
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                androidx.lifecycle.LiveData viewModelFeedQuantity;
                if (viewModel != null) {
                    viewModelFeedQuantity = viewModel.feedQuantity;
                } else {
                    viewModelFeedQuantity = null;
                }
                updateLiveDataRegistration(5, viewModelFeedQuantity);
                FeedingBag feedingBag;
                if (viewModelFeedQuantity != null) {
                    feedingBag = (FeedingBag) viewModelFeedQuantity.getValue();
                } else {
                    feedingBag = null;
                }
                FeedRecord feed;
                // Any of bagState, the feedQuantity value, its feed or the name may be null, and
                // any null leaves the title text null.
                if (feedingBag != null) {
                    feed = feedingBag.feed;
                } else {
                    feed = null;
                }
                if (feed != null) {
                    viewModelFeedQuantityFeedName = feed.getName();
                } else {
                    viewModelFeedQuantityFeedName = null;
                }
            } else {
                viewModelFeedQuantityFeedName = null;
            }
            visibility1 = multiplePenFeedEntries;
            visibility = multipleFeedPlans;
        } else {
            // These defaults are never shown, because every view update below is guarded by a mask
            // contained in 0x33a.
            viewModelFeedQuantityFeedName = null;
            viewModelTotalFed1 = null;
            visibility1 = false;
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.addFromScanView, visibility);
            VisibilityBindingAdapter.setVisible(this.divider, visibility);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.bagInputView, visibility1);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView3, viewModelFeedQuantityFeedName);
        }
        // Only a full rebind sets the feeder icon at the start of the title, so feed name changes
        // do not reapply it.
        if ((dirtyFlags & 0x200L) != 0L) {
            CompoundDrawableHelper.applyStartIcon(this.titleView3, Icons.feederIcon, null, null);
        }
        // The fragment goes to the summary binding's setItems and the feed model to its
        // setFeedRelease. Each is passed only when its own bit or 0x200 is set.
        if (fragmentDirty != 0L) {
            summaryBinding2.setItems(fragment);
        }
        if (feedModelDirty != 0L) {
            summaryBinding2.setFeedRelease(feedModel);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            // Hands the total fed to the detail binding, passing null when it is unavailable.
            detailBinding2.setSequence(viewModelTotalFed1);
        }
        // Runs the included bindings now, after their variables were set above, so parent and
        // children update in one pass.
        executeBindingsOn(summaryBinding2);
        executeBindingsOn(detailBinding2);
        executeBindingsOn(typedWeight);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (151 == variableId) {
            setItems((SowCardViewModel2) variable);
        } else if (68 == variableId) {
            setFeedRelease((Reloadable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
