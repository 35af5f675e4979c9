/*
 * Binds the feed-release bucket screen: views taken from fixed slots of the inflated layout, three
 * included layouts, and the header, selection, status, item-state and fragment variables. Setters
 * and change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, reads each variable once, re-registers observers on the view model's LiveData
 * and lists, and pushes derived values into the views and the included bindings. invalidateAll
 * marks a full pass, which also runs one-time icon and click setup, and the click is forwarded to
 * the bound feederListener fragment.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBucketFragment;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.Reloadable;
import app.ui.holder.StatusProvider;
import app.model.FeedRecord;
import app.pigs.FeederViewModel;
import app.pigs.FeedingBucket;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * It passes itself as the target when it builds its ClickDispatcher, and onItemClick is the method
 * it supplies.
 */
public final class FeedRegistrationReleaseBinding extends AbstractBucketBinding implements ItemClickCallback {
    /**
     * feederDataState is set by bindListener and passed to statusIndicator, while feederListener
     * is set by bindItem, passed to selectButton and called on click.
     */
    public FeedRegistrationFeedReleaseBucketFragment feederDataState;
    public FeedRegistrationFeedReleaseBucketFragment feederListener;
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    // Bit set of the bindings that still have to be evaluated
    public long mDirtyFlags = -1L;
    public final MaterialCardView mboundView71;
    public final TextView mboundView9;
    public final TextView mboundView72;
    public final MaterialDivider mboundView3;
    public final MaterialButton mboundView4;
    public final ClickDispatcher mboundView11;

    static {
        // 24 is the number of view slots. It must match the count passed to ViewDataBinding.N in the
        // constructor, since the highest slot used is 23.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(24);
        includes = includedLayouts;
        // Each included layout sits in the container at slot 6, 8 or 14, and its binding lands in
        // slot 17, 18 or 19, which the constructor casts to BaseItemBinding2, OptionFormBinding
        // and EarTagBinding.
        includedLayouts.setIncludes(6, new String[]{"partial_read_weight"}, new int[]{17}, new int[]{R.layout.partial_read_weight});
        includedLayouts.setIncludes(8, new String[]{"partial_manual_weight"}, new int[]{18}, new int[]{R.layout.partial_manual_weight});
        includedLayouts.setIncludes(14, new String[]{"list_item_feed_registration_release"}, new int[]{19}, new int[]{R.layout.list_item_feed_registration_release});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These resource ids map to slots 20–23 so mapBindings stores those views there; slots 21
        // and 22 are handed to the superclass.
        sparseIntArray.put(2131296559, 20);
        sparseIntArray.put(2131296819, 21);
        sparseIntArray.put(2131298117, 22);
        sparseIntArray.put(2131296575, 23);
    }

    public FeedRegistrationReleaseBinding(View view) {
        // mapBindings walks the view tree and fills a 24-element array, one entry per slot, which
        // the private constructor unpacks.
        this(view, ViewDataBinding.mapBindings(null, view, 24, includes, sViewsWithIds));
    }

    private FeedRegistrationReleaseBinding(View view, Object[] objArr) {
        // The superclass receives views and included bindings from fixed slots; a slot that holds
        // a different view type makes the cast throw ClassCastException.
        super(null, view, (AppCompatImageButton) objArr[12], (TextView) objArr[3], (TextView) objArr[4], (MaterialButton) objArr[16], (ConstraintLayout) objArr[2], (LinearLayout) objArr[21], (RecyclerView) objArr[15], (CardView) objArr[7], (OptionFormBinding) objArr[18], (BaseItemBinding2) objArr[17], (TextView) objArr[22], (AppCompatImageButton) objArr[11], (EarTagBinding) objArr[19]);
        // The views have already been located by mapBindings, so their layout tags are cleared.
        this.closeButton.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.itemList.setTag((Object) null);
        this.cardView.setTag((Object) null);
        ViewDataBinding viewDataBinding = this.statusIndicator;
        // Registering the included binding as contained makes it a child of this binding.
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        // The root ScrollView and the containers at slots 14, 6 and 8 only need their tags cleared
        // and are not kept in fields.
        ScrollView scrollView = (ScrollView) objArr[0];
        scrollView.setTag((Object) null);
        MaterialCardView materialCardView = (MaterialCardView) objArr[1];
        this.mboundView71 = materialCardView;
        materialCardView.setTag((Object) null);
        TextView textView = (TextView) objArr[10];
        this.mboundView9 = textView;
        textView.setTag((Object) null);
        TextView textView2 = (TextView) objArr[13];
        this.mboundView72 = textView2;
        textView2.setTag((Object) null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[14];
        linearLayoutCompat.setTag((Object) null);
        MaterialDivider materialDivider = (MaterialDivider) objArr[5];
        this.mboundView3 = materialDivider;
        materialDivider.setTag((Object) null);
        FrameLayout frameLayout = (FrameLayout) objArr[6];
        frameLayout.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) objArr[8];
        linearLayout.setTag((Object) null);
        MaterialButton materialButton = (MaterialButton) objArr[9];
        this.mboundView4 = materialButton;
        materialButton.setTag((Object) null);
        ViewDataBinding viewDataBinding2 = this.selectButton;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        this.infoButton.setTag((Object) null);
        ViewDataBinding viewDataBinding3 = this.badgeView;
        if (viewDataBinding3 != null) {
            setContainedBinding(viewDataBinding3);
        }
        setRootTag(view);
        // The dispatcher must exist before invalidateAll(), because the first evaluation attaches it to
        // mboundView4.
        this.mboundView11 = new ClickDispatcher(1, 0, this);
        // invalidateAll() sets bit 0x10000, so the first pass also runs the one-time setup.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Bits 1–256 mark changes of observed fields 0–8, bits 1024–16384 the header,
            // selection, status, item and listener variables, 0x8000 appears in every mask that
            // reads itemState, 0x10000 a full pass, and 0x20000–0x100000 record branch results
            // found during this pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each variable is read once into a local so the whole pass uses one consistent set even
        // if a setter runs meanwhile.
        FlagViewModel headerItemModel = this.itemSelection;
        WeightUnitViewModel2 selectionModel = this.bucketHeader;
        SowCardViewModel2 buttonModel = this.bucketStatus;
        FeedRegistrationFeedReleaseBucketFragment formState = this.feederListener;
        FeedRegistrationFeedReleaseBucketFragment listState = this.feederDataState;
        FeederViewModel state = this.itemState;
        boolean selected;
        if ((j & 0x10480L) != 0L) {
            // A null header or null selectedState leaves selected false, which shows mboundView71
            // and hides cardView.
            ObservableBoolean o = headerItemModel != null ? headerItemModel.selectedState : null;
            // Registering under field id 7 makes later changes arrive as onFieldChange(7, ...),
            // which sets bit 0x80 for the next pass.
            updateRegistration(7, o);
            selected = o != null ? o.get() : false;
        } else {
            selected = false;
        }
        Integer num;
        boolean hasFed;
        boolean hasQueue;
        Integer delta;
        FeedingBucket feedingBucket;
        String name;
        boolean bucketMissing;
        String recordText;
        boolean deltaMissing;
        androidx.lifecycle.LiveData loadState;
        int weight;
        boolean hasEntries;
        // 0x18173 is the union of the masks for the item-state sections below, so all of them are
        // skipped when none of their bits is set.
        if ((j & 0x18173L) != 0L) {
            if ((j & 0x18001L) != 0L) {
                androidx.lifecycle.LiveData fed = state != null ? state.totalFed : null;
                updateLiveDataRegistration(0, fed);
                num = fed != null ? (Integer) fed.getValue() : null;
                // safeUnbox turns a null total into 0, so the action button stays disabled until
                // totalFed holds a positive value.
                hasFed = ViewDataBinding.safeUnbox(num) > 0;
            } else {
                num = null;
                hasFed = false;
            }
            if ((j & 0x18002L) != 0L) {
                ObservableArrayList observableList = state != null ? state.penFeedEntries : null;
                updateRegistration(1, observableList);
                // More than one entry is needed: a list of 1 hides itemList, a list of 2 shows it.
                hasEntries = (observableList != null ? observableList.size() : 0) > 1;
            } else {
                hasEntries = false;
            }
            long queueFlags = j & 0x18110L;
            if (queueFlags != 0L) {
                ObservableArrayList queue = state != null ? state.feedPlanQueue : null;
                updateRegistration(4, queue);
                // The result also sets 0x40000 or 0x20000 so the step after this block knows
                // whether to read penLoadState again.
                hasQueue = (queue != null ? queue.size() : 0) > 1;
                if (queueFlags != 0L) {
                    if (hasQueue) {
                        j |= 0x40000L;
                    } else {
                        j |= 0x20000L;
                    }
                }
            } else {
                hasQueue = false;
            }
            if ((j & 0x18020L) != 0L) {
                androidx.lifecycle.LiveData records = state != null ? state.feedRecord : null;
                updateLiveDataRegistration(5, records);
                FeedRecord record = records != null ? (FeedRecord) records.getValue() : null;
                // With no record, or no LiveData, the text becomes null.
                recordText = record != null ? record.getDisplayName() : null;
            } else {
                recordText = null;
            }
            long deltaFlags = j & 0x18040L;
            if (deltaFlags != 0L) {
                androidx.lifecycle.LiveData q = state != null ? state.feedDelta : null;
                updateLiveDataRegistration(6, q);
                delta = q != null ? (Integer) q.getValue() : null;
                deltaMissing = delta == null;
                if (deltaFlags != 0L) {
                    // Bit 0x100000 records a null delta and 0x80000 a present one.
                    j |= deltaMissing ? 1048576L : 524288L;
                }
            } else {
                delta = null;
                deltaMissing = false;
            }
            if ((j & 0x18100L) != 0L) {
                loadState = state != null ? state.penLoadState : null;
                updateLiveDataRegistration(8, loadState);
                feedingBucket = loadState != null ? (FeedingBucket) loadState.getValue() : null;
                // Without a bucket the title text is null, the weight is 0 and the subtitle is
                // hidden.
                bucketMissing = feedingBucket == null;
                if (feedingBucket != null) {
                    name = feedingBucket.name;
                    weight = feedingBucket.weight;
                } else {
                    name = null;
                    weight = 0;
                }
            } else {
                name = null;
                loadState = null;
                feedingBucket = null;
                bucketMissing = false;
                weight = 0;
            }
        } else {
            // Defaults let the view updates below read every local even when the item-state
            // sections were skipped.
            name = null;
            weight = 0;
            hasEntries = false;
            deltaMissing = false;
            recordText = null;
            num = null;
            hasFed = false;
            hasQueue = false;
            delta = null;
            loadState = null;
            feedingBucket = null;
            bucketMissing = false;
        }
        long deltaFlags = j & 0x18040L;
        // Example: delta null gives false through deltaMissing, delta 0 gives false, delta 3 gives
        // true.
        boolean showDelta = deltaFlags != 0L && (deltaMissing ? 0 : delta.intValue()) != 0;
        boolean showQueue;
        // penLoadState is read again only when the queue has more than one entry, so the queue row
        // depends on a bucket being loaded.
        if ((j & 0x40000L) != 0L) {
            if (state != null) {
                loadState = state.penLoadState;
            }
            updateLiveDataRegistration(8, loadState);
            showQueue = (loadState != null ? (FeedingBucket) loadState.getValue() : feedingBucket) != null;
        } else {
            showQueue = false;
        }
        long queueFlags = j & 0x18110L;
        // Example: a queue of 3 with a bucket loaded shows the queue views; a queue of 3 with no
        // bucket, or a queue of 1, hides them.
        if (queueFlags == 0L || !hasQueue) {
            showQueue = false;
        }
        // One-time setup that runs only on the initial bit from invalidateAll().
        if ((j & 0x10000L) != 0L) {
            AppCompatImageButton appCompatImageButton = this.closeButton;
            CompoundDrawableHelper.setImageIcon(appCompatImageButton, Icons.CLOSE, ViewUtils.getDimension(appCompatImageButton, R.dimen.dialog_icon_size), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.closeButton, R.color.feed_registration_release_color_from_resource)));
            CompoundDrawableHelper.applyStartIcon(this.titleView, Icons.feederIcon, null, null);
            CompoundDrawableHelper.applyStartIcon(this.mboundView9, Icons.feederIcon, null, null);
            this.mboundView4.setOnClickListener(this.mboundView11);
            MaterialButton materialButton = this.mboundView4;
            ViewUtils.setButtonIcon(materialButton, R.dimen.icon_size_default, materialButton, Icons.ACTION);
            AppCompatImageButton appCompatImageButton2 = this.infoButton;
            CompoundDrawableHelper.setImageIcon(appCompatImageButton2, Icons.CLEAR, ViewUtils.getDimension(appCompatImageButton2, R.dimen.dialog_icon_size), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.infoButton, R.color.feed_registration_release_color_from_resource)));
        }
        if ((j & 0x18100L) != 0L) {
            // The title shows the bucket name and the subtitle text colour is derived from the
            // bucket weight.
            TextViewBindingAdapter.setText(this.titleView, name);
            VisibilityBindingAdapter.setGone(this.subtitleView, bucketMissing);
            WeightChartBinder.setWeightTextColor(this.subtitleView, weight, null);
        }
        if ((j & 0x18001L) != 0L) {
            this.actionButton.setEnabled(hasFed);
            this.badgeView.setSequence(num);
        }
        if (queueFlags != 0L) {
            // The root layout and the divider always share one visibility.
            VisibilityBindingAdapter.setVisible(this.rootLayout, showQueue);
            VisibilityBindingAdapter.setVisible(this.mboundView3, showQueue);
        }
        if ((j & 0x18002L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.itemList, hasEntries);
        }
        if ((j & 0x10480L) != 0L) {
            // cardView and mboundView71 swap: the selected state shows the card and removes the
            // other view from layout.
            VisibilityBindingAdapter.setVisible(this.cardView, selected);
            VisibilityBindingAdapter.setGone(this.mboundView71, selected);
        }
        if ((j & 0x14000L) != 0L) {
            // The included status binding gets the listener fragment and, below, the selection
            // model.
            this.statusIndicator.setPresenter(listState);
        }
        if ((j & 0x10800L) != 0L) {
            this.statusIndicator.setViewModel(selectionModel);
        }
        if ((j & 0x18020L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView9, recordText);
        }
        if (deltaFlags != 0L) {
            View view = this.mboundView72;
            if (showDelta) {
                // 0 is VISIBLE and 4 is INVISIBLE, so a hidden delta still keeps its space in the
                // layout.
                view.setVisibility(0);
            } else {
                view.setVisibility(4);
            }
        }
        if ((j & 0x12000L) != 0L) {
            // The included select binding gets the item fragment and, below, the status model.
            this.selectButton.setFormState(formState);
        }
        if ((j & 0x11000L) != 0L) {
            this.selectButton.setViewModel(buttonModel);
        }
        // The included bindings run only after all their variables were set above, so they see
        // this pass's values.
        executeBindingsOn(this.selectButton);
        executeBindingsOn(this.statusIndicator);
        executeBindingsOn(this.badgeView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; the included bindings are asked only when this binding
            // has nothing pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.selectButton.hasPendingBindings() || this.statusIndicator.hasPendingBindings() || this.badgeView.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces pending bits, which is enough because every
            // mask in executeBindings contains 0x10000.
            this.mDirtyFlags = 65536L;
        }
        this.selectButton.invalidateAll();
        this.statusIndicator.invalidateAll();
        this.badgeView.invalidateAll();
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // The case numbers are the field ids passed to updateRegistration and
        // updateLiveDataRegistration in executeBindings; the casts are not used.
        switch (i) {
            case 0:
                androidx.lifecycle.MutableLiveData unitData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeUnit(i2);
            case 1:
                ObservableList amountList = (ObservableList) obj;
                return onChangeAmount(i2);
            case 2:
                EarTagBinding titleBinding = (EarTagBinding) obj;
                return onChangeTitle(i2);
            case 3:
                BaseItemBinding2 visibilityBinding = (BaseItemBinding2) obj;
                return onChangeVisibility(i2);
            case 4:
                ObservableList flagList = (ObservableList) obj;
                return onChangeFlag(i2);
            case 5:
                androidx.lifecycle.MutableLiveData recordsData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeRecords(i2);
            case 6:
                androidx.lifecycle.MutableLiveData labelData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeLabel(i2);
            case 7:
                ObservableBoolean o = (ObservableBoolean) obj;
                return onChangeDate(i2);
            case 8:
                androidx.lifecycle.MutableLiveData selectionData = (androidx.lifecycle.MutableLiveData) obj;
                return onChangeSelection(i2);
            case 9:
                OptionFormBinding itemBinding = (OptionFormBinding) obj;
                // Only a change reported with property id 0 marks the field dirty; any other id
                // returns false.
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner w_2) {
        super.setLifecycleOwner(w_2);
        // Passing the owner on lets the included bindings observe their LiveData with the same
        // lifecycle as this binding.
        this.selectButton.setLifecycleOwner(w_2);
        this.statusIndicator.setLifecycleOwner(w_2);
        this.badgeView.setLifecycleOwner(w_2);
    }

    @Override
    public final void bindItem(Reloadable reloadable) {
        // A Reloadable that is not this fragment type makes the cast throw ClassCastException.
        this.feederListener = (FeedRegistrationFeedReleaseBucketFragment) reloadable;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        // 68 is the same variable id that setVariable routes to this method.
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void bindSelection(WeightUnitViewModel2 weightUnitViewModel2) {
        this.bucketHeader = weightUnitViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(107);
        requestRebind();
    }

    @Override
    public final void bindStatus(SowCardViewModel2 sowCardViewModel2) {
        this.bucketStatus = sowCardViewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(151);
        requestRebind();
    }

    @Override
    public final void bindListener(StatusProvider statusProvider) {
        this.feederDataState = (FeedRegistrationFeedReleaseBucketFragment) statusProvider;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(208);
        requestRebind();
    }

    @Override
    public final void bindHeader(FlagViewModel flagViewModel) {
        this.itemSelection = flagViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(216);
        requestRebind();
    }

    /**
     * Each onChange handler sets the one bit for its field (3 → 8, 2 → 4, 5 → 32, 8 → 256, 4 → 16,
     * 6 → 64, 1 → 2, 0 → 1, 7 → 128) and reports true only for property id 0.
     */
    public final boolean onChangeVisibility(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeTitle(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeRecords(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeSelection(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    public final boolean onChangeFlag(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeLabel(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeAmount(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeUnit(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Field 7 is the header's selectedState, so this handler drives the cardView swap.
     */
    public final boolean onChangeDate(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    // Invoked when the button wired to the click dispatcher is pressed
    @Override
    public final void onItemClick(View view, int i) {
        // The view and id are ignored, and nothing happens while no fragment has been bound
        // through bindItem.
        FeedRegistrationFeedReleaseBucketFragment handler = this.feederListener;
        if (handler != null) {
            handler.restartScanning();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones each bind method passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (68 == variableId) {
            bindItem((Reloadable) variable);
        } else if (107 == variableId) {
            bindSelection((WeightUnitViewModel2) variable);
        } else if (151 == variableId) {
            bindStatus((SowCardViewModel2) variable);
        } else if (208 == variableId) {
            bindListener((StatusProvider) variable);
        } else if (216 == variableId) {
            bindHeader((FlagViewModel) variable);
        } else {
            // Any other id leaves everything unchanged and returns false.
            variableSet = false;
        }
        return variableSet;
    }
}
