/*
 * Records feed handed out by bucket. onCreateView binds the FeederViewModel, weighing session,
 * record and scale view models into the layout. It builds a StatusLiveData that merges the scale
 * model's card, birth and timer data with the session's weight. BucketWeightButtons receives the
 * add and subtract buttons and observes that state. A property callback on the record view model's
 * selectedState feeds the same state and is removed in onDestroyView. onResume refreshes the
 * entries, picks the first queued bucket when none is chosen, and sets its weight as the selection
 * target.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

import adapter.TextItemAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.FeedRegistrationReleaseBinding;

import app.ui.ObservableCallback;
import app.ui.StatusLiveData;

import app.model.FeedRecord;
import app.model.WeightRecord;

import app.ui4.PenReminderKind;

import app.ui.holder.ValueStatus;

import app.ui2.AbstractWeighingFragment;
import app.ui2.BucketWeightButtons;
import ui.FeedBucketClickListener;
import ui.FeedReleaseBucketLambda;
import app.ui2.NullableIdState;
import app.ui2.ObserverWrapper;
import app.ui2.StateObserver;

import app.farm.util.JsonHelpers;

import app.pigs.FeederViewModel;
import app.pigs.FeedingBucket;
import app.pigs.FlagViewModel;
import app.pigs.LabelViewModel;
import viewmodel.ScaleViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import eu.renrinex.android.R;

public final class FeedRegistrationFeedReleaseBucketFragment extends AbstractWeighingFragment {
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FeedReleaseBucketLambda(this, 0), new FeedReleaseBucketLambda(this, 1), new FeedReleaseBucketLambda(this, 2));
    public final Lazy releaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class), new FeedReleaseBucketLambda(this, 3), new FeedReleaseBucketLambda(this, 4), new FeedReleaseBucketLambda(this, 5));
    public final TextItemAdapter adapter = new TextItemAdapter();
    /**
     * Held so onDestroyView can remove it from selectedState; without the removal, each new view
     * would add another callback.
     */
    private ObservableCallback loadedStateCallback;

    @Override
    public final boolean showsBatchAction() {
        return false;
    }

    public final FeederViewModel getReleaseViewModel() {
        return (FeederViewModel)this.releaseViewModel.getValue();
    }

    @Override
    public final void refreshItems() {
    }

    @Override
    public final void startWeighing(int v) {
    }

    @Override
    public final void handleInput(int v, String s) {
    }

    @Override
    public final ValueStatus statusFor(int v) {
        // While selectedState is set, any weight is OK. Otherwise the message depends on v:
        // negative, below 100, or 100 and above, and each message is returned through
        // ValueStatus.ok. For example, v = 50 gets the status_for text and v = 250 gets the plain
        // bucket text.
        if(this.getRecordViewModel().selectedState.get()) {
            return ValueStatus.OK;
        }
        return ValueStatus.ok((v < 0 ? this.getString(R.string.feed_registration_feed_release_bucket_3) : (v < 100 ? this.getString(R.string.feed_registration_feed_release_bucket_status_for) : this.getString(R.string.feed_registration_feed_release_bucket))));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FeedRegistrationReleaseBinding feedRegistrationReleaseBinding0 = (FeedRegistrationReleaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_feed_registration_feed_release_bucket, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(feedRegistrationReleaseBinding0, "inflate(...)");
        feedRegistrationReleaseBinding0.setLifecycleOwner(this.getViewLifecycleOwner());

        FeedRegistrationReleaseBinding feedRegistrationReleaseBinding = feedRegistrationReleaseBinding0;
        // itemState is a plain field, so the dirty flag and the property notification are set
        // before invalidateAll.
        feedRegistrationReleaseBinding.itemState = this.getReleaseViewModel();
        synchronized(feedRegistrationReleaseBinding) {
            feedRegistrationReleaseBinding.mDirtyFlags |= 0x8000L;
        }

        feedRegistrationReleaseBinding.notifyPropertyChanged(209);
        feedRegistrationReleaseBinding.invalidateAll();

        // The fragment fills both the item and listener slots; the session, record and scale
        // models fill the selection, header and status slots.
        feedRegistrationReleaseBinding0.bindItem(this);
        feedRegistrationReleaseBinding0.bindListener(this);
        feedRegistrationReleaseBinding0.bindSelection(this.getWeighingSession());
        feedRegistrationReleaseBinding0.bindHeader(this.getRecordViewModel());
        feedRegistrationReleaseBinding0.bindStatus(this.getScaleViewModel());
        // The scale readout is shown on this screen, unlike the bag screen.
        this.getScaleViewModel().setVisible(true);
        this.ripple = feedRegistrationReleaseBinding0.selectButton.ripple;
        AppCompatImageButton appCompatImageButton0 = feedRegistrationReleaseBinding0.subtractFeed;
        Intrinsics.checkNotNullExpressionValue(appCompatImageButton0, "subtractFeed");
        AppCompatImageButton appCompatImageButton1 = feedRegistrationReleaseBinding0.addFeed;
        Intrinsics.checkNotNullExpressionValue(appCompatImageButton1, "addFeed");

        FlagViewModel isPregnantFlagViewModel = this.getRecordViewModel();
        SowCardViewModel2 sowCardViewModel = this.getScaleViewModel();
        WeightUnitViewModel2 unknownPigWeightViewModel = this.getWeighingSession();
        // One StatusLiveData collects four sources; the StateObserver index, 0 to 3, tells it
        // which source changed.
        StatusLiveData actionStateData = new StatusLiveData();
        MutableLiveData sowIdData = sowCardViewModel.sowCardLiveData;
        StateObserver sowIdObserver = new StateObserver(actionStateData, 0);
        actionStateData.addSource(sowIdData, new ObserverWrapper(0, sowIdObserver));

        MutableLiveData sowStatusData = sowCardViewModel.sowBirthLiveData;
        StateObserver sowStatusObserver = new StateObserver(actionStateData, 1);
        actionStateData.addSource(sowStatusData, new ObserverWrapper(0, sowStatusObserver));

        MutableLiveData timerData = sowCardViewModel.timerLiveData;
        StateObserver timerObserver = new StateObserver(actionStateData, 2);
        actionStateData.addSource(timerData, new ObserverWrapper(0, timerObserver));

        LiveData weightData = unknownPigWeightViewModel.weightValueLiveData;
        StateObserver weightObserver = new StateObserver(actionStateData, 3);
        actionStateData.addSource(weightData, new ObserverWrapper(0, weightObserver));

        ObservableBoolean loadedState = isPregnantFlagViewModel.selectedState;
        // The callback holds the mediator together with the three view models, so a change to
        // selectedState also updates actionStateData.
        ObservableCallback loadedStateCallback = new ObservableCallback(isPregnantFlagViewModel, actionStateData, unknownPigWeightViewModel, sowCardViewModel);
        loadedState.addOnPropertyChangedCallback(loadedStateCallback);
        this.loadedStateCallback = loadedStateCallback;

        // A starting value is set right away. When selected, it uses the session weight; otherwise
        // it uses the scale model's card value and birth flag, with a null birth flag counted as
        // false.
        if (loadedState.get()) {
            Integer feedBucketWeight = (Integer)weightData.getValue();
            actionStateData.setValue(new NullableIdState(feedBucketWeight));
        } else {
            Boolean sowAlive = sowCardViewModel.sowBirthLiveData.getValue();
            Integer sowId = sowCardViewModel.sowCardLiveData.getValue();
            boolean isAlive = sowAlive != null && sowAlive;
            actionStateData.setValue(new NullableIdState(sowId, isAlive, false));
        }

        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        BucketWeightButtons buttonCallback = new BucketWeightButtons(this, appCompatImageButton0, appCompatImageButton1);
        // Observed with the view lifecycle owner, so the button observer is tied to this view's
        // lifecycle.
        actionStateData.observe(lifecycleOwner, new ObserverWrapper(0, buttonCallback));

        feedRegistrationReleaseBinding0.rootLayout.setOnClickListener(new FeedBucketClickListener(this, 0));
        feedRegistrationReleaseBinding0.contentLayout.setOnClickListener(new FeedBucketClickListener(this, 1));
        // The content area is disabled while isRefreshing is set, which the plan list sets before
        // navigating here.
        feedRegistrationReleaseBinding0.contentLayout.setEnabled(!this.getReleaseViewModel().isRefreshing);
        FeederViewModel feederViewModel1 = this.getReleaseViewModel();
        // The remaining-quantity line is shown only when getFeedPlanRemaining returns non-null; 0
        // is View.VISIBLE.
        Number number0 = feederViewModel1.getFeedPlanRemaining(((FeedRecord)feederViewModel1.selectedPen.getValue()));
        if(number0 != null) {
            int v = number0.intValue();
            boolean z = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(this.requireContext()), "imperial");
            feedRegistrationReleaseBinding0.countView.setText(this.getString(R.string.remaining_quantity, WeightRecord.formatWeight(this.requireContext(), Integer.valueOf(v), z, 10000)));
            feedRegistrationReleaseBinding0.countView.setVisibility(0);
        }

        feedRegistrationReleaseBinding0.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the list scrolls with its parent.
        feedRegistrationReleaseBinding0.itemList.setNestedScrollingEnabled(false);
        feedRegistrationReleaseBinding0.itemList.setAdapter(this.adapter);
        feedRegistrationReleaseBinding0.badgeView.setLabel(this.getString(R.string.feed_registration_feed_release_bag_3));
        feedRegistrationReleaseBinding0.badgeView.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        feedRegistrationReleaseBinding0.badgeView.valueView.setTypeface(Typeface.DEFAULT_BOLD);
        feedRegistrationReleaseBinding0.actionButton.setOnClickListener(new FeedBucketClickListener(this, 2));
        View view0 = feedRegistrationReleaseBinding0.getRoot();
        Intrinsics.checkNotNullExpressionValue(view0, "getRoot(...)");
        return view0;
    }

    @Override
    public void onDestroyView() {
        // The callback is removed before the super call; the null check covers a view that was
        // never created or was already torn down.
        if(this.loadedStateCallback != null) {
            this.getRecordViewModel().selectedState.removeOnPropertyChangedCallback(this.loadedStateCallback);
            this.loadedStateCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // Called before the entry list is submitted; its return value is not used.
        this.getReleaseViewModel().getCurrentPenEntry();
        this.adapter.submitList(this.getReleaseViewModel().penFeedEntries);
        super.onResume();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.getText(R.string.feed_registration_filterable_pen_list_value));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.getText(R.string.feed_registration_feed_release_bucket_2));
        // Only when no bucket is chosen does penLoadState take the first queued bucket.
        // firstOrNull leaves it null when feedPlanQueue is empty, and then no target is set.
        if(this.getReleaseViewModel().penLoadState.getValue() == null) {
            this.getReleaseViewModel().penLoadState.setValue(CollectionsKt.firstOrNull(this.getReleaseViewModel().feedPlanQueue));
        }

        FeedingBucket feedingBucket0 = (FeedingBucket)this.getReleaseViewModel().penLoadState.getValue();
        if(feedingBucket0 != null) {
            // The bucket's weight becomes the selection target, with 0 as the second argument.
            this.selectionHelper.setTarget(feedingBucket0.weight, 0);
        }
    }

    /** Whether fed amounts are booked but not yet saved; the save button clears it before the activity closes. */
    public boolean unsavedChanges;

    public final void setUnsavedChanges(boolean unsavedChanges) {
        this.unsavedChanges = unsavedChanges;
    }

    /** The weighing session under the name the bucket screen's root click reads the entered weight from. */
    public final WeightUnitViewModel2 getInputViewModel() {
        return getWeighingSession();
    }

    /** statusFor the scale weight, as the add and remove buttons check it. */
    public final ValueStatus getWeightStatus(Integer weight) {
        // The weight is unboxed, so a null weight throws NullPointerException.
        return statusFor(weight.intValue());
    }
}
