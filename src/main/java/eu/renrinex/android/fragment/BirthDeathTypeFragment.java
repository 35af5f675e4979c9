/*
 * Runs the death-type step of birth registration. It copies the current piglet's death type and
 * death date from the shared BirthRegistrationViewModel into a new DeathReport, which the layout
 * binds to. It then wires the date view, the two reason radio buttons and the two cards to
 * listeners that are given the report and the piglet. The back-press callback is registered in
 * onCreate, and the date view is editable only when the birth date is not the start of today.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.DispatchAdapter;

import app.listener.ClickListener;

import app.ui.binding.SwitchDateBinding;

import kotlin.Lazy;

import app.ui.ActionClickListener2;

import app.model.Pig;

import app.ui2.SyncAwareFragment;
import app.ui2.DeathReasonCheckedListener;
import app.ui2.DatePickerConstraints;
import app.ui2.BirthDeathTypeViewModelSource;

import androidx.databinding.ObservableField;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;


import app.farm.DeathReport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.DateView;

import java.util.Date;

import app.pigs.BirthRegistrationViewModel;
import androidx.databinding.DataBindingUtil;

public final class BirthDeathTypeFragment extends SyncAwareFragment {
    public final BirthDeathTypeBackCallback backCallback;
    /**
     * Resolved on the first getValue call; the three BirthDeathTypeViewModelSource instances with
     * selectors 0, 1 and 2 are passed as the store, extras and factory producers of
     * createViewModelLazy.
     */
    public final Lazy viewModelLazy;

    public BirthDeathTypeFragment() {
        int selectorOne = 1;
        int selectorTwo = 2;
        int selectorZero = 0;
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class), new BirthDeathTypeViewModelSource(this, selectorZero), new BirthDeathTypeViewModelSource(this, selectorOne), new BirthDeathTypeViewModelSource(this, selectorTwo));
        this.backCallback = new BirthDeathTypeBackCallback(this);
    }

    public final BirthRegistrationViewModel getViewModel() {
        return (BirthRegistrationViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this fragment as lifecycle owner makes the dispatcher deliver back presses only
        // while the fragment is started and drop the callback when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.backCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        int defaultFlags = SwitchDateBinding.layoutIndex;
        SwitchDateBinding binding = (SwitchDateBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_birth_death_type, container, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        binding.setLifecycleOwner(getViewLifecycleOwner());
        BirthRegistrationViewModel viewModel = getViewModel();
        Pig piglet = viewModel.getOrCreatePiglet();
        Pig savedPiglet = (Pig) viewModel.savedPiglet.getValue();
        String deathType = savedPiglet != null ? savedPiglet.getDeathType() : null;
        // A death type already on the saved piglet is copied only when the working piglet has
        // none, so a type already chosen on the working piglet is not overwritten.
        if (deathType != null && piglet.getDeathType() == null) {
            piglet.setDeathType(savedPiglet.getDeathType());
        }
        DeathReport item = new DeathReport();
        ObservableField observableString = item.diedOn;
        Date diedOn = piglet.getDiedOn();
        // With no death date yet, the report starts at the start of today; the date view is then
        // made non-nullable, so the report never starts without a date.
        if (diedOn == null) {
            diedOn = JsonHelpers.startOfToday();
        }
        observableString.set(diedOn);
        String deathType2 = piglet.getDeathType();
        if (deathType2 == null) {
            // A missing death type defaults to "natural", so the report never holds a null type.
            deathType2 = "natural";
        }
        item.setDeathType(deathType2);
        item.hasEntryType.setValue(getViewModel().hasEntryTypeValue());
        binding.setViewModel(item);
        DateView dateView = binding.dateView;
        dateView.setNullEnabled(false);
        // A birth registered today cannot have its death date changed
        if (kotlin.jvm.internal.Intrinsics.areEqual(getViewModel().birthDate.getValue(), JsonHelpers.startOfToday())) {
            dateView.setEnabled(false);
        } else {
            // Picks go through DatePickerConstraints, built with this fragment and its child
            // fragment manager, and the change listener is given both the report and the piglet.
            dateView.setEnabled(true);
            androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
            dateView.setShowPickerListener(new DatePickerConstraints(this, fragmentManager, 0));
            dateView.setOnDateChangeListener(new DispatchAdapter(item, 4, piglet));
        }
        // One listener class serves both radio buttons, built with selector 0 for the second
        // button and 1 for the first; each instance holds the same report and piglet.
        binding.secondRadioButton.setOnCheckedChangeListener(new DeathReasonCheckedListener(item, piglet, 0));
        binding.radioButton.setOnCheckedChangeListener(new DeathReasonCheckedListener(item, piglet, 1));
        binding.setActive(false);
        boolean hasEntryTypeValue = getViewModel().hasEntryTypeValue();
        binding.toggleSwitch.setEnabled(hasEntryTypeValue);
        // The first card is made visible (0 is View.VISIBLE) and clickable only when the saved
        // piglet is already dead.
        if (savedPiglet != null && savedPiglet.isDead()) {
            binding.firstCard.setVisibility(0);
            binding.firstCard.setOnClickListener(new ClickListener(18, this));
        }
        binding.secondCard.setOnClickListener(new ActionClickListener2(item, binding, piglet, this, 1));
        View root = binding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /** getViewModel under the name the date picker limits call it by. */
    public final BirthRegistrationViewModel getBirthDeathViewModel() {
        return getViewModel();
    }
}
