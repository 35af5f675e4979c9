/*
 * Holds a fragment-scoped WeightUnitViewModel2 whose unit and weight type are set in onCreate.
 * onCreateView binds that model into the weight layout and wires the footer buttons.
 * requestManualEntry reports to the parent fragment or the activity, whichever is a
 * WeighingResultListener. statusFor grades a value against the bound arguments, and
 * getWeightStatus exposes it to the confirm button.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.farm.util.JsonHelpers;
import app.pigs.WeightUnitViewModel2;
import app.ui.SwitchingObserver;
import app.ui.binding.FooterActionsBinding;
import app.ui.binding.ManualWeightBinding2;
import app.ui.holder.StatusProvider;
import app.ui.holder.ValueStatus;
import app.ui4.PenReminderKind;
import eu.renrinex.android.R;
import ui.WeighingResultListener;
import weighing.WeightSelection;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Weight entry screen. It sends button actions to a WeighingResultListener and grades entered weights
 * against bounds passed as arguments.
 */
public class WeightEntryFragment extends SyncAwareFragment implements WeightSelection, StatusProvider {
    public FooterActionsBinding binding;

    /**
     * Uses this fragment's own store and one fixed key, so onCreate, onCreateView and later calls
     * all get the same instance for the fragment's lifetime.
     */
    public final WeightUnitViewModel2 getViewModel() {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(WeightUnitViewModel2.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key prefix matches the default key ViewModelProvider.get(Class) uses, so both ways
        // of asking share one instance.
        return (WeightUnitViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    /**
     * The bundle flags the result as manual entry, and id is passed through unchanged. If the
     * fragment has no activity, nothing is sent.
     */
    public final void requestManualEntry(int id) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("nl.leeo.extra.ManualEntry", true);
        // l0 is tried first, then getActivity(). getActivity() is cast without a check, so it must implement
        // WeightListener when reached.
        if (getParentFragment() instanceof WeighingResultListener) {
            ((WeighingResultListener) getParentFragment()).onWeighingResult(this, id, bundle);
        } else if (getActivity() != null) {
            ((WeighingResultListener) getActivity()).onWeighingResult(this, id, bundle);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // imperial is true only for the exact string imperial; a null or any other unit gives
        // false.
        boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitOfMeasurement(requireContext()), "imperial");
        WeightUnitViewModel2 viewModel = getViewModel();
        viewModel.setWeightUnitFromSwitch(imperial);
        // The weight type argument may be absent, in which case null is passed on.
        viewModel.loadWeightUnit(getStringArgument("nl.leeo.extra.WeightType", null));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout's generated binding must be both a FooterActionsBinding and a
        // ManualWeightBinding2, or the casts throw ClassCastException.
        this.binding = (FooterActionsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_weight, viewGroup, false);
        WeightUnitViewModel2 viewModel = getViewModel();
        // hand the view model to the binding and schedule a rebind
        ManualWeightBinding2 bindingImpl = (ManualWeightBinding2) this.binding;
        bindingImpl.setViewModel(viewModel);
        this.binding.setFragment(this);
        // Binds LiveData to the view's lifecycle, so updates stop when the view is destroyed even
        // if the fragment lives on.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        // Buttons are wired only when getActivity() is a WeightListener; otherwise the whole footer is
        // hidden. The left button exists only when "Cancelable" is true.
        if (getActivity() instanceof WeighingResultListener) {
            if (getBooleanArgument("Cancelable", false)) {
                this.binding.leftButton.setOnClickListener(new SkipOrConfirmClickListener(this, 0));
            } else {
                this.binding.leftButton.setVisibility(8);
            }
            // The right button is always wired when the activity is a listener.
            this.binding.rightButton.setOnClickListener(new SkipOrConfirmClickListener(this, 1));
        } else {
            this.binding.container.setVisibility(8);
        }
        // The observer is tied to the view lifecycle and is removed with the view.
        getViewModel().weightValueLiveData.observe(getViewLifecycleOwner(), new SwitchingObserver(4, this));
        return this.binding.getRoot();
    }

    @Override // weighing.WeightSelection
    public final void onWeightCleared() {
    }

    @Override
    public final androidx.fragment.app.Fragment asFragment() {
        return this;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        View rootView = this.getView();
        if (rootView != null) {
            // Input focus is requested on each resume, only when the view exists.
            JsonHelpers.focusInput(rootView.findViewById(R.id.input), true);
        }
    }

    /** statusFor under the name the confirm button calls. */
    public final ValueStatus getWeightStatus(Integer weight) {
        // A null weight, such as an empty input, gives no status at all rather than a grade.
        return weight == null ? null : statusFor(weight);
    }

    @Override // app.ui.holder.StatusProvider
    public final ValueStatus statusFor(int weight) {
        BaseBundle baseBundle = getArguments();
        // Without arguments there are no bounds, and the result is null rather than OK.
        if (baseBundle == null) {
            return null;
        }
        // Hard bounds come before warnings. Example with MinWeight 20, MinValidWeight 30 and
        // MaxWeight 200: 15 is TOO_LOW, 25 is a low warning, 50 is OK and 250 is TOO_HIGH.
        if (baseBundle.containsKey("MinWeight") && weight < baseBundle.getInt("MinWeight")) {
            return ValueStatus.TOO_LOW;
        }
        if (baseBundle.containsKey("MaxWeight") && weight > baseBundle.getInt("MaxWeight")) {
            return ValueStatus.TOO_HIGH;
        }
        // MinValidWeight and MaxValidWeight only produce warnings; a missing key skips that check.
        if (baseBundle.containsKey("MinValidWeight") && weight < baseBundle.getInt("MinValidWeight")) {
            return ValueStatus.warning(getText(R.string.weight_invalid_low));
        }
        if (baseBundle.containsKey("MaxValidWeight") && weight > baseBundle.getInt("MaxValidWeight")) {
            CharSequence message = getText(R.string.weight_invalid_high);
            return new ValueStatus(1, message);
        }
        // Reached when no bound argument rejects the value, including when none of the four keys
        // is present.
        return ValueStatus.OK;
    }
}
