/*
 * Records a feeder's tare weight from a balance reading, built on the shared weighing base class.
 * onCreate may redirect before any view is shown. If the feeder view model reports it can
 * auto-feed, it navigates to prepareScale. Otherwise, if no feeder is selected or the selected one
 * has no empty weight, it navigates to previousEmptyWeight. onCreateView binds the base class's
 * record, scale and session state into the layout and seeds the target from the stored empty
 * weight. handleInput sends the reading through ApiActions, starts a sync, and then either
 * finishes the activity or moves on to the summary.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.BalanceFeederBinding;
import app.ui.binding.BalanceFeederBinding2;

import kotlin.Lazy;

import app.model.FeederRecord;

import app.ui2.ActivityViewModelProducer;
import app.ui2.AbstractWeighingFragment;


import androidx.fragment.app.FragmentViewModelLazyKt;


import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import java.util.Locale;

import app.api.action.ApiActions;

import app.listener.ClickListener;


import app.ui.holder.ValueStatus;

import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;

public final class BalanceFeederFragment extends AbstractWeighingFragment {
    public final Lazy toolbarViewModel;
    public final Lazy feederViewModel;
    public BalanceFeederBinding binding;

    public BalanceFeederFragment() {
        final ActivityViewModelProducer feederFactory;
        final ActivityViewModelProducer feederExtras;
        final ActivityViewModelProducer feederStore;
        feederStore = new ActivityViewModelProducer(this, 3);
        feederExtras = new ActivityViewModelProducer(this, 4);
        feederFactory = new ActivityViewModelProducer(this, 5);
        this.feederViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeederViewModel.class),
                feederStore,
                feederExtras,
                feederFactory);

        final ActivityViewModelProducer toolbarFactory;
        final ActivityViewModelProducer toolbarExtras;
        final ActivityViewModelProducer toolbarStore;
        toolbarStore = new ActivityViewModelProducer(this, 0);
        toolbarExtras = new ActivityViewModelProducer(this, 1);
        toolbarFactory = new ActivityViewModelProducer(this, 2);
        this.toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class),
                toolbarStore,
                toolbarExtras,
                toolbarFactory);
    }

    @Override
    public final ValueStatus statusFor(int weight) {
        String lowerCase = getString(R.string.missing).toLowerCase(Locale.getDefault());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return ValueStatus.ok(getString(R.string.missing_x, lowerCase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record state is marked selected only when the feeding status is exactly manual; a
        // null status gives false because equals is called on the constant.
        getRecordViewModel().setSelected("manual".equals(getFeederViewModel().feedingStatus.getValue()));
        // The auto-feed check comes first, so prepareScale wins even when the empty weight is also
        // missing.
        if (getFeederViewModel().canAutoFeed()) {
            navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.prepareScale));
        } else {
            FeederRecord value = (FeederRecord) getFeederViewModel().selectedFeeder.getValue();
            // Both a missing feeder and a feeder without an empty weight send the user to
            // previousEmptyWeight.
            if ((value != null ? value.getEmptyWeight() : null) == null) {
                navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.previousEmptyWeight));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        int resource = BalanceFeederBinding.DEFAULT_VALUE;
        binding = (BalanceFeederBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_balance_feeder, container, false);
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        // generated binding setter for the fragment variable
        BalanceFeederBinding2 bindingImpl = (BalanceFeederBinding2) getBinding();
        // The layout expressions can reach this fragment through the fragment variable, as well as
        // through the listener set just below.
        bindingImpl.setFragment(this);
        getBinding().setListener(this);
        getBinding().setSessionState(getRecordViewModel());
        getBinding().setFeederState(getScaleViewModel());
        getBinding().setBalanceState(getWeighingSession());
        // Points the base class's ripple field at the weight display's value text view.
        ripple = getBinding().weightDisplay.valueText;
        bindActionButton(getBinding().toggleButton);
        FeederRecord feeder = (FeederRecord) getFeederViewModel().selectedFeeder.getValue();
        if (feeder != null) {
            Number emptyWeight = feeder.getEmptyWeight();
            if (emptyWeight != null) {
                // The stored empty weight becomes the starting target. intValue truncates, so a
                // Double of 12.7 becomes 12.
                selectionHelper.setTarget(emptyWeight.intValue(), 0);
            }
        }
        getBinding().saveButton.setOnClickListener(new ClickListener(15, this));
        View view = getBinding().getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    final BalanceFeederBinding getBinding() {
        BalanceFeederBinding balanceFeederBinding = binding;
        if (balanceFeederBinding != null) {
            return balanceFeederBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final FeederViewModel getFeederViewModel() {
        return (FeederViewModel) feederViewModel.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((LabelViewModel) toolbarViewModel.getValue()).setFirstLabel(getText(R.string.balance));
        ((LabelViewModel) toolbarViewModel.getValue()).setSecondLabel(getText(R.string.tare_weight));
    }

    @Override
    public final boolean showsBatchAction() {
        return false;
    }

    @Override
    public final void refreshItems() {
    }

    @Override
    public final void startWeighing(int selectedSpeciesId) {
    }

    @Override
    public final void handleInput(int value, String rawValue) {
        // Zero or negative readings, or a reading with no feeder selected, are ignored without any
        // message.
        if (value > 0 && getFeederViewModel().selectedFeeder.getValue() != null) {
            // The last argument is the inverse of the enable switch, so a checked switch sends
            // false.
            ApiActions.balanceFeeder(getContext(), (FeederRecord) getFeederViewModel().selectedFeeder.getValue(), value, !getBinding().enableSwitch.isChecked());
            triggerSync(false);
            // If either feeding or refreshing is in progress, the host activity is closed.
            // getActivity can be null when the fragment is detached, and then nothing happens
            // here. In every other case the flow moves on to the summary screen.
            if (getFeederViewModel().isFeeding || getFeederViewModel().isRefreshing) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            } else {
                navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.summary));
            }
        }
    }
}
