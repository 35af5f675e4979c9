/*
 * Bag-weighing step of feed registration. handleInput makes the value a FeedingBag for the
 * FeederViewModel's selectedPen, queues it on pendingFeedPlans and moves on to the selection list.
 * That view model is the hand-off to the next step. onCreate preselects manual entry when the
 * feeding status is "manual". When the view model reports that auto-feed is possible, it jumps
 * straight to the auto-feed confirmation. The batch action is off, and refreshItems and
 * startWeighing do nothing here.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.FeedRegistrationBaseBinding;
import app.ui.binding.FeedWeighBagBinding;

import kotlin.Lazy;

import app.model.FeedRecord;

import app.ui2.AbstractWeighingFragment;
import app.ui2.WeighBagViewModelLookup;

import app.ui.holder.ValueStatus;


import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.Locale;

import app.pigs.FeedingBag;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;

public final class FeedRegistrationWeighBagFragment extends AbstractWeighingFragment {
    /**
     * Lazily created. The indexed WeighBagViewModelLookup providers supply the store, the creation
     * extras and the factory, as on the summary screen.
     */
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LabelViewModel.class), new WeighBagViewModelLookup(this, 0), new WeighBagViewModelLookup(this, 1), new WeighBagViewModelLookup(this, 2));
    public final Lazy registrationViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FeederViewModel.class), new WeighBagViewModelLookup(this, 3), new WeighBagViewModelLookup(this, 4), new WeighBagViewModelLookup(this, 5));

    @Override
    public final boolean showsBatchAction() {
        return false;
    }

    /**
     * Nothing is refreshed on this screen.
     */
    @Override
    public final void refreshItems() {
    }

    /**
     * Left empty, so no weighing is started here for any n.
     */
    @Override
    public final void startWeighing(final int n) {
    }

    /**
     * n is the entered value and s is not read. selectedPen's current value is cast to FeedRecord,
     * and a null value is passed on as null. The bag is added before navigating so the selection
     * list can see it. Each call adds one more bag, so repeated input queues repeats.
     */
    @Override
    public final void handleInput(final int n, final String s) {
        Lazy viewModel = this.registrationViewModel;
        FeederViewModel value = (FeederViewModel) viewModel.getValue();
        FeedingBag bag = new FeedingBag((FeedRecord) ((FeederViewModel) viewModel.getValue()).selectedPen.getValue(), n);
        value.pendingFeedPlans.add(bag);
        this.navigate(new ActionOnlyNavDirections(R.id.action_feed_registration_to_selection_list));
    }

    /**
     * n is not read, so every value gets the same ok text. The button label inside it is
     * lower-cased with the default locale, so that locale's case rules apply.
     */
    @Override
    public final ValueStatus statusFor(final int n) {
        String label = this.getString(R.string.button_state_button);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String lowerCase = label.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        String string = this.getString(R.string.feed_registration_feed_release_bag_status_for, lowerCase);
        return ValueStatus.ok(string);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Selected only when feedingStatus equals "manual"; a null status gives false.
        this.getRecordViewModel().setSelected("manual".equals(((FeederViewModel) this.registrationViewModel.getValue()).feedingStatus.getValue()));
        // Navigating from onCreate leaves this step before its view is shown whenever auto-feed is
        // possible.
        if (((FeederViewModel) this.registrationViewModel.getValue()).canAutoFeed()) {
            this.navigate(new ActionOnlyNavDirections(R.id.action_feed_weighing_to_confirm_autofeed));
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FeedRegistrationBaseBinding layout = (FeedRegistrationBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_feed_registration_weigh_bag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(layout, "inflate(...)");
        layout.setLifecycleOwner(this.getViewLifecycleOwner());
        FeedWeighBagBinding bindingImpl = (FeedWeighBagBinding) layout;
        bindingImpl.setFragment(this);
        layout.setFeedSummary(this);
        layout.setFeedDetail(this.getRecordViewModel());
        layout.setFeedWeighBag(this.getScaleViewModel());
        layout.setFeedRegistration(this.getWeighingSession());
        // The date field's ripple goes into the base class's ripple field, and the submit button
        // becomes the action button.
        this.ripple = layout.dateField.ripple;
        this.bindActionButton(layout.submitButton);
        View view = layout.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public final void onResume() {
        // The labels are rewritten on every resume, as on the summary screen.
        super.onResume();
        ((LabelViewModel) this.toolbarViewModel.getValue()).setFirstLabel(this.getText(R.string.feed_registration_weigh_bag));
        ((LabelViewModel) this.toolbarViewModel.getValue()).setSecondLabel(this.getText(R.string.feed_registration_weigh_bag_2));
    }
}
