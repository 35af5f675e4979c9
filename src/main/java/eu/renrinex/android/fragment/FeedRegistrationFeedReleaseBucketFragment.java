package eu.renrinex.android.fragment;

import C.h;

import E5.l_2;

import N0.g_2;
import N0.n_2;

import N2.w6_2;

import S5.i_2;
import S5.q_2;

import V0.b0_2;

import adapter.TextItemAdapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.F_2;
import androidx.lifecycle.K_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.FeedRegistrationReleaseBinding;
import databinding.FeedRegistrationReleaseBindingImpl;

import app.ui.ObservableCallback;
import app.ui.StatusLiveData;

import app.model.FeedRecord;
import app.model.WeightRecord;

import app.ui4.PenReminderKind;

import app.ui.holder.ValueStatus;

import app.ui2.AbstractWeighingFragment;
import app.ui2.BoundActionCallback;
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
import viewmodel.WeighingSessionViewModel;

/**
 * Releases feed by bucket, using the scale plus add and subtract buttons. Their state follows a
 * combined status built from the scale, the weighing session and the selection flag.
 */
public final class FeedRegistrationFeedReleaseBucketFragment extends AbstractWeighingFragment {
    public final h toolbarViewModel = w6_2.a(this, q_2.a(LabelViewModel.class), new FeedReleaseBucketLambda(this, 0), new FeedReleaseBucketLambda(this, 1), new FeedReleaseBucketLambda(this, 2));
    public final h releaseViewModel = w6_2.a(this, q_2.a(FeederViewModel.class), new FeedReleaseBucketLambda(this, 3), new FeedReleaseBucketLambda(this, 4), new FeedReleaseBucketLambda(this, 5));
    public final TextItemAdapter adapter = new TextItemAdapter();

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

    /**
     * Typed input is ignored here; amounts come from the scale and the selection.
     */
    @Override
    public final void handleInput(int v, String s) {
    }

    @Override
    public final ValueStatus statusFor(int v) {
        // With selectedState set, the status is OK with no message. Otherwise the message depends
        // on the value: below 0, 0 to 99, or 100 and up. For example, 99 and 100 give different
        // messages.
        if(this.getRecordViewModel().selectedState.Q) {
            return ValueStatus.OK;
        }
        return ValueStatus.ok((v < 0 ? this.m0(2131887002) : (v < 100 ? this.m0(2131886947) : this.m0(2131886948))));
    }

    @Override
    public final View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.f(layoutInflater, "inflater");
        FeedRegistrationReleaseBinding feedRegistrationReleaseBinding0 = (FeedRegistrationReleaseBinding) g_2.c(layoutInflater, 2131493093, viewGroup, false);
        i_2.e(feedRegistrationReleaseBinding0, "inflate(...)");
        feedRegistrationReleaseBinding0.U(this.q0());

        FeedRegistrationReleaseBindingImpl feedRegistrationReleaseBinding = (FeedRegistrationReleaseBindingImpl)feedRegistrationReleaseBinding0;
        feedRegistrationReleaseBinding.viewModel = this.getReleaseViewModel();
        // viewModel is set directly, so the dirty bit, notification and Q() are done by hand.
        synchronized(feedRegistrationReleaseBinding) {
            feedRegistrationReleaseBinding.dirtyFlags |= 0x8000L;
        }

        feedRegistrationReleaseBinding.notifyPropertyChanged(209);
        feedRegistrationReleaseBinding.Q();

        feedRegistrationReleaseBinding0.bindItem(this);
        feedRegistrationReleaseBinding0.bindListener(this);
        feedRegistrationReleaseBinding0.bindSelection(this.getRecordViewModel());
        feedRegistrationReleaseBinding0.bindHeader(this.getScaleViewModel());
        feedRegistrationReleaseBinding0.bindStatus(this.getWeighingSession());
        // Unlike the bag screen, the scale is shown here.
        this.getScaleViewModel().setVisible(true);
        this.valueView = feedRegistrationReleaseBinding0.selectButton.valueView;
        AppCompatImageButton appCompatImageButton0 = feedRegistrationReleaseBinding0.subtractFeed;
        i_2.e(appCompatImageButton0, "subtractFeed");
        AppCompatImageButton appCompatImageButton1 = feedRegistrationReleaseBinding0.addFeed;
        i_2.e(appCompatImageButton1, "addFeed");

        FlagViewModel isPregnantFlagViewModel = this.getRecordViewModel();
        ScaleViewModel sowCardViewModel = this.getScaleViewModel();
        WeighingSessionViewModel unknownPigWeightViewModel = this.getWeighingSession();
        // Merges scale weight, stability, scale state and the session's feed weight. Each source
        // is registered under its own index, 0 to 3.
        StatusLiveData actionStateData = new StatusLiveData();
        K_2 sowIdData = sowCardViewModel.weight;
        StateObserver sowIdObserver = new StateObserver(actionStateData, 0);
        actionStateData.l(sowIdData, new ObserverWrapper(0, sowIdObserver));

        K_2 sowStatusData = sowCardViewModel.stable;
        StateObserver sowStatusObserver = new StateObserver(actionStateData, 1);
        actionStateData.l(sowStatusData, new ObserverWrapper(0, sowStatusObserver));

        K_2 timerData = sowCardViewModel.state;
        StateObserver timerObserver = new StateObserver(actionStateData, 2);
        actionStateData.l(timerData, new ObserverWrapper(0, timerObserver));

        F_2 weightData = unknownPigWeightViewModel.feedWeight;
        StateObserver weightObserver = new StateObserver(actionStateData, 3);
        actionStateData.l(weightData, new ObserverWrapper(0, weightObserver));

        n_2 loadedState = isPregnantFlagViewModel.selectedState;
        // The callback holds all three view models, so a change of selectedState can rebuild the
        // combined state.
        ObservableCallback loadedStateCallback = new ObservableCallback(isPregnantFlagViewModel, actionStateData, unknownPigWeightViewModel, sowCardViewModel);
        loadedState.addOnPropertyChangedCallback(loadedStateCallback);

        // The first state is computed from current values. With selectedState set, only the
        // session feed weight counts. Otherwise the scale weight counts, and a missing stability
        // value is treated as unstable.
        if (loadedState.Q) {
            Integer feedBucketWeight = (Integer)weightData.d();
            actionStateData.k(new NullableIdState(feedBucketWeight));
        } else {
            Boolean sowAlive = (Boolean)sowCardViewModel.stable.d();
            Integer sowId = (Integer)sowCardViewModel.weight.d();
            boolean isAlive = sowAlive != null && sowAlive;
            actionStateData.k(new NullableIdState(sowId, isAlive, false));
        }

        b0_2 lifecycleOwner = this.q0();
        // The add and subtract buttons follow the combined state only while the given lifecycle
        // owner is active.
        BoundActionCallback buttonCallback = new BoundActionCallback(this, appCompatImageButton0, appCompatImageButton1, 0);
        actionStateData.e(lifecycleOwner, new ObserverWrapper(0, buttonCallback));

        feedRegistrationReleaseBinding0.rootLayout.setOnClickListener(new FeedBucketClickListener(this, 0));
        feedRegistrationReleaseBinding0.contentLayout.setOnClickListener(new FeedBucketClickListener(this, 1));
        // Tapping the content is disabled during a refresh.
        feedRegistrationReleaseBinding0.contentLayout.setEnabled(!this.getReleaseViewModel().isRefreshing);
        FeederViewModel feederViewModel1 = this.getReleaseViewModel();
        // The remaining amount is shown only when known. It uses the same imperial rule as the bag
        // screen.
        Number number0 = feederViewModel1.getFeedPlanRemaining(((FeedRecord)feederViewModel1.selectedPen.d()));
        if(number0 != null) {
            int v = number0.intValue();
            boolean z = JsonHelpers.equalsNullSafe(PenReminderKind.session.get(this.Z0()), "imperial");
            feedRegistrationReleaseBinding0.countView.setText(this.n0(2131887052, WeightRecord.formatWeight(this.Z0(), Integer.valueOf(v), z, 10000)));
            feedRegistrationReleaseBinding0.countView.setVisibility(0);
        }

        feedRegistrationReleaseBinding0.itemList.setLayoutManager(new LinearLayoutManager(1));
        feedRegistrationReleaseBinding0.itemList.setNestedScrollingEnabled(false);
        feedRegistrationReleaseBinding0.itemList.setAdapter(this.adapter);
        feedRegistrationReleaseBinding0.badgeView.setLabel(this.m0(2131886978));
        feedRegistrationReleaseBinding0.badgeView.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        feedRegistrationReleaseBinding0.badgeView.valueView.setTypeface(Typeface.DEFAULT_BOLD);
        feedRegistrationReleaseBinding0.actionButton.setOnClickListener(new FeedBucketClickListener(this, 2));
        View view0 = feedRegistrationReleaseBinding0.T;
        i_2.e(view0, "getRoot(...)");
        return view0;
    }

    @Override
    public final void P0() {
        // getCurrentPenEntry runs before penFeedEntries is handed to the adapter; its result is
        // not kept.
        this.getReleaseViewModel().getCurrentPenEntry();
        this.adapter.w(this.getReleaseViewModel().penFeedEntries);
        super.P0();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.p0(2131886981));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.p0(2131886973));
        // The bucket is built from feedPlanQueue only once. Later resumes keep the existing
        // bucket.
        if(this.getReleaseViewModel().penLoadState.d() == null) {
            this.getReleaseViewModel().penLoadState.k(l_2.s(this.getReleaseViewModel().feedPlanQueue));
        }

        FeedingBucket feedingBucket0 = (FeedingBucket)this.getReleaseViewModel().penLoadState.d();
        if(feedingBucket0 != null) {
            // The bucket's weight is preselected as the starting value.
            this.selectionHelper.select(feedingBucket0.weight, 0);
        }
    }
}
