/*
 * Records feed handed out from a feeding bag. The typed weight arrives in handleInput. It is added
 * to the current pen entry's released amount and subtracted from the current bag's weight. The
 * entries are then saved, and the activity finishes, pops back or moves on, depending on the
 * FeederViewModel flags. onCreateView binds the view model, weighing session and scale model into
 * the layout and shows the remaining planned quantity. onResume refreshes the entry list, picks
 * the first pending bag when none is chosen, and loads its weight into the input.
 */
package eu.renrinex.android.fragment;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;


import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import adapter.TextItemAdapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.FeedReleaseBagBinding;
import app.ui.binding.FeedReleaseBagBinding2;

import app.cache.holder.DialogUtils;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.Locale;

import app.model.FeedRecord;
import app.model.WeightRecord;

import app.ui4.PenReminderKind;

import app.ui.holder.ValueStatus;

import app.ui2.AbstractWeighingFragment;
import app.ui2.DispatchingClickListener;
import ui.FeedReleaseBagLambda;

import app.farm.util.JsonHelpers;

import app.pigs.FeederViewModel;
import app.pigs.FeedingBag;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;

public final class FeedRegistrationFeedReleaseBagFragment extends AbstractWeighingFragment {
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FeedReleaseBagLambda(this, 0), new FeedReleaseBagLambda(this, 1), new FeedReleaseBagLambda(this, 2));
    public final Lazy releaseViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class), new FeedReleaseBagLambda(this, 3), new FeedReleaseBagLambda(this, 4), new FeedReleaseBagLambda(this, 5));
    /**
     * Shows penFeedEntries; the list is resubmitted on every onResume.
     */
    public final TextItemAdapter adapter = new TextItemAdapter();

    @Override
    public final boolean showsBatchAction() {
        return false;
    }

    /**
     * Every use of the release view model goes through this getter, so the lazy instance is
     * created on first use.
     */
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
        // A weight of zero or less books nothing; a message is shown instead.
        if(v > 0) {
            FeederViewModel feederViewModel0 = this.getReleaseViewModel();
            FeedingBag feedingBag0 = (FeedingBag)feederViewModel0.feedQuantity.getValue();
            // Without a current bag nothing is booked, but the entries are still saved and the
            // navigation below still runs.
            if(feedingBag0 != null) {
                LiveData releasedAmount = feederViewModel0.getCurrentPenEntry().releasedAmount;
                // A missing released amount counts as 0. For example, with 1200 already released
                // and v = 800, 2000 is stored, and a bag at 5000 drops to 4200.
                Integer integer0 = (Integer)releasedAmount.getValue();
                ((androidx.lifecycle.MutableLiveData) releasedAmount).setValue(v + (integer0 == null ? 0 : ((int)integer0)));
                feedingBag0.weight -= v;
                // The total is recomputed after both the entry and the bag have changed.
                feederViewModel0.updateTotal();
            }

            // The save runs before every navigation branch below.
            this.getReleaseViewModel().saveFeedEntries(this.requireContext());
            // isFeeding is checked before isRefreshing: when it is set, a sync is triggered and
            // the activity closes.
            if(this.getReleaseViewModel().isFeeding) {
                this.triggerSync(false);
                Activity activity0 = this.getActivity();
                if(activity0 != null) {
                    activity0.finish();
                }
            }
            else if(this.getReleaseViewModel().isRefreshing) {
                // When isRefreshing is set, the back stack is popped to navigate_up; if that
                // destination is not on the stack, the activity closes instead.
                if(!FragmentKt.findNavController(this).popBackStack(R.id.navigate_up, false)) {
                    Activity activity1 = this.getActivity();
                    if(activity1 != null) {
                        activity1.finish();
                    }
                }
            }
            else {
                // With neither flag set, navigation moves on to the next step.
                this.navigate(new ActionOnlyNavDirections(R.id.navigate_doublebutton_start));
            }
        }
        else {
            DialogUtils.showMessage(this.requireContext(), R.string.feed_bucket_click);
        }
    }

    @Override
    public final ValueStatus statusFor(int v) {
        // The button label is lowercased in the device locale and placed into the message. The
        // status is always OK, whatever v is.
        String s = this.getString(R.string.button_state_button);
        Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        Locale locale0 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale0, "getDefault(...)");
        String s1 = s.toLowerCase(locale0);
        Intrinsics.checkNotNullExpressionValue(s1, "toLowerCase(...)");
        return ValueStatus.ok(this.getString(R.string.feed_registration_feed_release_bag_status_for, s1));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FeedReleaseBagBinding binding = (FeedReleaseBagBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_feed_registration_feed_release_bag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        FeederViewModel releaseViewModel = this.getReleaseViewModel();
        FeedReleaseBagBinding2 feedReleaseBinding = (FeedReleaseBagBinding2)binding;
        // bagState is a plain field, so the dirty flag and the property notification are set
        // before invalidateAll re-evaluates the bindings.
        feedReleaseBinding.bagState = releaseViewModel;
        synchronized(feedReleaseBinding) {
            feedReleaseBinding.mDirtyFlags |= 0x100L;
        }
        feedReleaseBinding.notifyPropertyChanged(209);
        feedReleaseBinding.invalidateAll();
        binding.setFeedRelease(this);
        feedReleaseBinding.typedWeight.setViewModel(this.getWeighingSession());   // the weight handed out, typed by hand
        feedReleaseBinding.typedWeight.setFormState(this);
        binding.setItems(this.getScaleViewModel());
        // The scale readout is hidden on this screen, while the bucket screen shows it.
        this.getScaleViewModel().setVisible(false);
        // The summary's ripple view is stored in the inherited ripple field.
        this.ripple = binding.summaryBinding.ripple;
        this.bindActionButton(binding.confirmButton);
        // A tap on the container is routed through dispatcher index 5 back to this fragment.
        binding.containerLayout.setOnClickListener(new DispatchingClickListener(5, this));
        FeederViewModel feederViewModel1 = this.getReleaseViewModel();
        // Remaining planned quantity for the selected feed; when it is null, the title's
        // visibility is left as the layout sets it.
        Number number0 = feederViewModel1.getFeedPlanRemaining(((FeedRecord)feederViewModel1.selectedPen.getValue()));
        if(number0 != null) {
            int v = number0.intValue();
            // The comparison is null-safe, so an unset unit setting gives non-imperial formatting.
            boolean z = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(this.requireContext()), "imperial");
            binding.titleView.setText(this.getString(R.string.remaining_quantity, WeightRecord.formatWeight(this.requireContext(), Integer.valueOf(v), z, 10000)));
            // 0 is View.VISIBLE.
            binding.titleView.setVisibility(0);
        }

        binding.bagList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so the list scrolls with its parent.
        binding.bagList.setNestedScrollingEnabled(false);
        binding.bagList.setAdapter(this.adapter);
        binding.footerBinding.setLabel(this.getString(R.string.feed_registration_feed_release_bag_3));
        binding.footerBinding.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        binding.footerBinding.valueView.setTypeface(Typeface.DEFAULT_BOLD);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /** The weighing session under the name the bag screen's container click reads the selected weight from. */
    public final app.pigs.WeightUnitViewModel2 getWeightViewModel() {
        return getWeighingSession();
    }

    /** Puts the chosen bag's weight into the input, as onResume does for the current bag. */
    public final void selectWeight(int weight) {
        applyPigId(weight);
    }

    @Override
    public final void onResume() {
        // The entry list is submitted before super.onResume runs.
        this.adapter.submitList(this.getReleaseViewModel().penFeedEntries);
        super.onResume();
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.getText(R.string.feed_registration_feed_release_bag));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(this.getText(R.string.feed_registration_feed_release_bag_2));
        // Only when no bag is chosen does the first pending bag become current;
        // CollectionsKt.first throws if pendingFeedPlans is empty.
        if(this.getReleaseViewModel().feedQuantity.getValue() == null) {
            this.getReleaseViewModel().feedQuantity.setValue(CollectionsKt.first(this.getReleaseViewModel().pendingFeedPlans));
        }

        FeedingBag feedingBag0 = (FeedingBag)this.getReleaseViewModel().feedQuantity.getValue();
        if(feedingBag0 != null) {
            // Loads the bag's remaining weight into the input, so after 800 is booked from a 5000
            // bag, 4200 is shown on return.
            this.applyPigId(feedingBag0.weight);
        }
    }
}
