/*
 * Lets the user pick a pen in the feed registration flow and turns that pick into a feeder. A pen
 * with more than one feeder leads, through FeederListAction2, to a feeder list for that pen.
 * Otherwise its first feeder goes through selectPen, which stores it in FeederViewModel, sets
 * isLoading to false and opens the confirm-reader destination. onCreate observes the summary
 * screen's feeder id key in the current back stack entry's saved state and adds a back-press
 * callback; while the view model is feeding or refreshing, it skips the pick and moves on at once.
 * onResume sets the title labels and isLoading.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import app.model.FeederRecord;
import app.model.Pen;

import app.ui2.PigListFragment;
import app.ui2.ObserverWrapper;
import app.ui2.PenListFragment;
import app.ui2.FilterablePenListHandler;
import app.ui2.SelectPenNavOptions;
import app.ui2.FeedRegistrationStoreLambda2;
import app.ui2.FeederListAction2;

import app.db.Model;
import app.db.ModelFinder;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import app.pig2.DatabaseTables;
import app.pig2.FeederQuery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.weight.filter.RfidReaderController;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import eu.renrinex.android.R;

import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavBackStackEntry;

import app.cache.holder.AnalyticsLogger;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;

public final class FeedRegistrationFilterablePenListFragment extends FilterablePenListFragment {
    /**
     * Created on first getValue from the store, extras and factory given by suppliers 0 to 2.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class),
            new FeedRegistrationStoreLambda2(this, 0), new FeedRegistrationStoreLambda2(this, 1),
            new FeedRegistrationStoreLambda2(this, 2));
    /**
     * Title label model, resolved through suppliers 3 to 5 and written in onResume.
     */
    public final Lazy titleViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class),
            new FeedRegistrationStoreLambda2(this, 3), new FeedRegistrationStoreLambda2(this, 4),
            new FeedRegistrationStoreLambda2(this, 5));

    @Override
    public final PenListFragment createContentFragment() {
        // The child list gets this fragment's arguments, or an empty Bundle when there are none.
        PigListFragment pigListFragment = new PigListFragment();
        Bundle bundle = getArguments();
        Long l = this.locationId;
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The location id is added only when no barn or room id is present under either key style,
        // so an existing barn or room scope is kept as it is.
        if (l != null && !bundle.containsKey("nl.leeo.extra.BARN_ID") && !bundle.containsKey("nl.leeo.extra.ROOM_ID") && !bundle.containsKey("barnId") && !bundle.containsKey("roomId")) {
            bundle.putLong("nl.leeo.extra.LOCATION_ID", l.longValue());
        }
        pigListFragment.setArguments(bundle);
        return pigListFragment;
    }

    public final FeederViewModel getViewModel() {
        return (FeederViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getCurrentBackStackEntry can return null, and checkNotNull then throws, so onCreate
        // needs a current navigation entry.
        NavBackStackEntry backStackEntry = FragmentKt.findNavController(this).getCurrentBackStackEntry();
        Intrinsics.checkNotNull(backStackEntry);
        androidx.lifecycle.SavedStateHandle savedState = backStackEntry.getSavedStateHandle();
        // The observer is bound to the back stack entry's lifecycle, not to the fragment's.
        savedState.getLiveData(FeedRegistrationSummaryFragment.FEEDER_ID_KEY).observe(backStackEntry, new ObserverWrapper(2, new FilterablePenListHandler(this, 0)));
        ComponentActivity activity = getActivity();
        // Without an activity, no back-press callback is added. addCallback ties the enabled
        // callback to this fragment's lifecycle.
        OnBackPressedDispatcher dispatcher = activity != null ? activity.getOnBackPressedDispatcher() : null;
        if (dispatcher != null) {
            OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, new FilterablePenListHandler(this, 1));
        }
        // When feeding or refreshing, a stored feeder is used first. Only without one is the pen
        // in feedSelection tried, and with neither set nothing happens.
        if (getViewModel().isFeeding || getViewModel().isRefreshing) {
            FeederRecord feederRecord = (FeederRecord) getViewModel().selectedFeeder.getValue();
            if (feederRecord != null) {
                selectPen(feederRecord, NavOptionsBuilderKt.navOptions(new SelectPenNavOptions()));
            } else {
                Model model = (Pen) getViewModel().feedSelection.getValue();
                if (model != null) {
                    // This screen is popped before moving on. selectPenByIdNow is called directly
                    // because selectPenById would return early: the fragment is not yet resumed
                    // during onCreate.
                    FragmentKt.findNavController(this).popBackStack();
                    Number number = model.getId();
                    Intrinsics.checkNotNullExpressionValue(number, "id(...)");
                    long longValue = number.longValue();
                    selectPenByIdNow(longValue, NavOptionsBuilderKt.navOptions(new SelectPenNavOptions()));
                }
            }
        }
    }

    /**
     * Both the onCreate shortcut and selectPenByIdNow end here. It clears the isLoading flag that
     * onResume sets to true.
     */
    public final void selectPen(FeederRecord feederRecord, NavOptions navOptions) {
        getViewModel().setFeeder(requireContext(), feederRecord);
        getViewModel().isLoading.setValue(Boolean.FALSE);
        navigateWithExtras(new ActionOnlyNavDirections(R.id.feedRegistrationConfirmReader), navOptions, true);
    }

    @Override
    public final LabelViewModel getSelectionModel() {
        return null;
    }

    /**
     * Each resume clears the selected feeder and sets isLoading, so an earlier choice does not
     * carry over; while feeding or refreshing the feeder onCreate handed on is kept. selectPen sets
     * isLoading back to false.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) this.titleViewModel.getValue()).setFirstLabel(getText(!"balance".equals(getViewModel().feedingMode.getValue()) ? R.string.feed_registration_filterable_pen_list_value : R.string.feed_registration_filterable_pen_list_2));
        ((LabelViewModel) this.titleViewModel.getValue()).setSecondLabel(getText(!"balance".equals(getViewModel().feedingMode.getValue()) ? R.string.feed_registration_filterable_pen_list : R.string.feed_registration_filterable_pen_list_not_value));
        if (!getViewModel().isFeeding && !getViewModel().isRefreshing)
            getViewModel().setFeeder(requireContext(), null);
        getViewModel().isLoading.setValue(Boolean.TRUE);
    }

    @Override
    public final void onItemChanged(PenListFragment penListFragment, RfidReaderController rfidReaderController, long j) {
        Intrinsics.checkNotNullParameter(penListFragment, "sender");
        if (DatabaseTables.FEEDERS.wherePen(j).exists()) {
            AnalyticsLogger.log(1);
            onItemRemoved(penListFragment, j);
            return;
        }
        AnalyticsLogger.log(0);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // These observers follow the view lifecycle and are added again for each new view.
        getViewModel().hideLastFilled.observe(getViewLifecycleOwner(), new ObserverWrapper(2, new FilterablePenListHandler(this, 2)));
        getViewModel().sortFeedersBy.observe(getViewLifecycleOwner(), new ObserverWrapper(2, new FilterablePenListHandler(this, 3)));
    }

    @Override
    public final void onItemRemoved(PenListFragment penListFragment, long j) {
        Intrinsics.checkNotNullParameter(penListFragment, "sender");
        // Goes through the isResumed check in selectPenById, unlike the onCreate path.
        selectPenById(j, null);
    }

    public final void selectPenById(long j, NavOptions navOptions) {
        // Calls made while the fragment is not resumed are dropped, so nothing navigates away from
        // a screen that is not in front.
        if (!isResumed()) {
            return;
        }
        selectPenByIdNow(j, navOptions);
    }

    private void selectPenByIdNow(long j, NavOptions navOptions) {
        FeederQuery feeders = DatabaseTables.FEEDERS;
        // For example, a pen with three feeders opens the feeder list for pen j, while a pen with
        // one goes straight to selectPen with that feeder.
        if (feeders.wherePen(j).count(null) > 1) {
            navigateWithExtras(new FeederListAction2(j), navOptions, true);
            return;
        }
        ModelFinder wherePen = feeders.wherePen(j);
        // wherePen is run again for first. A null result from first makes
        // checkNotNullExpressionValue throw; onItemChanged checks exists() before reaching this
        // point.
        Model first = wherePen.first(wherePen);
        Intrinsics.checkNotNullExpressionValue(first, "first(...)");
        selectPen((FeederRecord) first, navOptions);
    }
}
