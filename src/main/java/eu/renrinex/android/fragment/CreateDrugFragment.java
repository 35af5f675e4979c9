/*
 * Builds the form for entering a drug's government registration code and related values, backed by
 * a ToggleViewModel2 owned by this fragment and by the SowStateViewModel that DrugListFragment
 * also uses. onCreate copies the registration code and withdrawal period from that view model's
 * drug form, when one exists, into the local view model. onCreateView can then prefill the code
 * from the current country's pattern only while the copied code is still blank. It binds both view
 * models and the pattern to the layout, adds pattern-aware text and focus listeners when a pattern
 * exists, and wires the stepper, save and cancel buttons.
 */
package eu.renrinex.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;


import kotlin.Lazy;

import kotlin.LazyKt;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.binding.SearchFieldBinding;

import app.ui4.PenReminderKind;

import app.farm.DrugEntryForm;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.ui.ClickDispatcher;
import app.ui.MultiFunctionLambda;
import app.ui.ViewModelOwnerSupplier;
import app.ui.ViewModelStoreLambda;

import app.listener.ClickListener;

import app.model.GovernmentCodePatternRecord;

import patterns.CodePattern;

import app.ui2.CreateDrugViewModelLookup;
import app.ui2.DrugCountStepper;
import app.ui2.DrugNameFocusListener;
import app.ui2.SyncAwareFragment;
import app.ui2.TextWatcherAdapter;

import app.pigs.SowStateViewModel;
import app.pigs.ToggleViewModel2;

public final class CreateDrugFragment extends SyncAwareFragment {

    /**
     * Holds the values being edited; the constructor builds it lazily, so its owner lookup runs
     * only on first access.
     */
    public final Lazy viewModel;

    /**
     * Resolved lazily through three CreateDrugViewModelLookup callbacks (kinds 0, 1 and 2) for
     * store, extras and factory; onCreate and onCreateView read its drug form.
     */
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SowStateViewModel.class), new CreateDrugViewModelLookup(this, 0), new CreateDrugViewModelLookup(this, 1), new CreateDrugViewModelLookup(this, 2));

    /**
     * Receives both click and touch events from the increase button, wired in onCreateView.
     */
    public final DrugCountStepper increaseListener;

    public final DrugCountStepper decreaseListener;

    public CreateDrugFragment() {
        CreateDrugViewModelLookup createDrugViewModelLookup = new CreateDrugViewModelLookup(this, 3);
        // An unsynchronized lazy owner that all three lambdas below read, so the owner lookup
        // (kind 3) runs once and is shared by store, extras and factory.
        Lazy lazyViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerSupplier(8, createDrugViewModelLookup));
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ToggleViewModel2.class), new ViewModelStoreLambda(lazyViewModel, 16), new ViewModelStoreLambda(lazyViewModel, 17), new MultiFunctionLambda(this, 8, lazyViewModel));
        // One main-looper handler shared by both steppers, so anything they post runs on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // The last argument selects the direction: 1 for increase, 0 for decrease.
        this.increaseListener = new DrugCountStepper(this, handler, 1);
        this.decreaseListener = new DrugCountStepper(this, handler, 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The drug form may be null; the local view model then keeps its own values.
        DrugEntryForm drugEntryForm2 = (DrugEntryForm) ((SowStateViewModel) this.sharedViewModel.getValue()).drug.getValue();
        if (drugEntryForm2 != null) {
            // Copying here, before onCreateView, lets the prefill step see a code already on the
            // shared form and leave it untouched.
            getViewModel().registrationCode.setValue(drugEntryForm2.registrationCode.get());
            getViewModel().withdrawalPeriod.setValue(drugEntryForm2.withdrawalPeriod.get());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        SearchFieldBinding searchFieldBinding = (SearchFieldBinding) DataBindingUtil.inflate(layoutInflater, 2131493078, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(searchFieldBinding, "inflate(...)");
        searchFieldBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Null when no record matches the current country; every pattern-dependent step below is
        // then skipped.
        GovernmentCodePatternRecord governmentCodePatternRecord = GovernmentCodePatternRecord.findForCurrentCountry(requireContext());
        CodePattern codePattern;
        if (governmentCodePatternRecord != null) {
            // The four keys name the record fields for the code's name, pattern, example and
            // prefill value.
            codePattern = new CodePattern(governmentCodePatternRecord, "drugCodeName", "drugCodePattern", "drugCodeExample", "drugCodePrefill");
        } else {
            codePattern = null;
        }
        // Prefill the registration code from the country's pattern when nothing was entered yet
        if ((codePattern != null ? (String) ((GovernmentCodePatternRecord) codePattern.record).getValue((String) codePattern.prefillKey) : null) != null) {
            CharSequence charSequence = (CharSequence) getViewModel().registrationCode.getValue();
            // A code of only spaces counts as empty: "  " is replaced by the prefill, while "AB1"
            // is kept.
            if (charSequence == null || StringsKt.isBlank(charSequence)) {
                getViewModel().registrationCode.setValue((String) ((GovernmentCodePatternRecord) codePattern.record).getValue((String) codePattern.prefillKey));
            }
        }
        searchFieldBinding.setViewModel(getViewModel());
        // The shared drug form is passed as is and may be null.
        searchFieldBinding.setPrimaryItem((DrugEntryForm) ((SowStateViewModel) this.sharedViewModel.getValue()).drug.getValue());
        searchFieldBinding.setSecondaryItem(codePattern);
        Context requireContext = requireContext();
        AppCompatEditText appCompatEditText = searchFieldBinding.registrationCode;
        Intrinsics.checkNotNullExpressionValue(appCompatEditText, "registrationCode");
        SwitchCompat switchCompat = searchFieldBinding.alphaNumericToggle.alphaNumericSwitch;
        Intrinsics.checkNotNullExpressionValue(switchCompat, "alphaNumericSwitch");
        // Ties the code field's input mode to the alpha-numeric switch under the key
        // "DrugGovernmentCode".
        PenReminderKind.bindInputToggle(requireContext, appCompatEditText, switchCompat, false, "DrugGovernmentCode", null);
        if (codePattern != null) {
            TextView textView = searchFieldBinding.registrationCode;
            Intrinsics.checkNotNullExpressionValue(textView, "registrationCode");
            // Both listeners need the pattern, so a country without one gets a free-form code
            // field.
            textView.addTextChangedListener(new TextWatcherAdapter(codePattern, 0, this));
            searchFieldBinding.registrationCode.setOnFocusChangeListener(new DrugNameFocusListener(this, codePattern));
        }
        // Each stepper is both the click and the touch listener of its own button.
        searchFieldBinding.increaseButton.setOnClickListener(this.increaseListener);
        searchFieldBinding.increaseButton.setOnTouchListener(this.increaseListener);
        searchFieldBinding.decreaseButton.setOnClickListener(this.decreaseListener);
        searchFieldBinding.decreaseButton.setOnTouchListener(this.decreaseListener);
        // The save handler receives this fragment and the pattern, which is null for countries
        // without one.
        searchFieldBinding.saveButton.setOnClickListener(new ClickDispatcher(this, 5, codePattern));
        searchFieldBinding.cancelButton.setOnClickListener(new ClickListener(25, this));
        View view = searchFieldBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    /**
     * The first call creates the view model; every later call returns that same instance.
     */
    public final ToggleViewModel2 getViewModel() {
        return (ToggleViewModel2) this.viewModel.getValue();
    }

    /** getViewModel under the name the form's listeners call it by. */
    public final ToggleViewModel2 getCreateDrugViewModel() {
        return getViewModel();
    }
}
