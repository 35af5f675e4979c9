/*
 * Shows one section of a sow card as a vertical list of attribute rows. Five attribute arrays
 * define the sections, and the field order of each array is the row order on screen. The fragment
 * shares a CounterViewModel with its activity and observes counterA and counterC with
 * SowCardDetailObserver instances that receive this fragment. showSection clears the row container
 * and then calls addFieldRows, which inflates one row per attribute. onCreate must set viewModel
 * before onViewCreated, and onCreateView must set binding before any section is shown.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.item.SowAttributeCard;
import app.pigs.CounterViewModel;
import app.ui.binding.AbstractInfoRowBinding;
import app.ui2.SowCardDetailObserver;
import app.ui4.SowCardAttribute;

import androidx.activity.ComponentActivity;


import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.databinding.DataBindingUtil;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class SowCardDetailFragment extends Fragment {
    public final SowCardAttribute[] inseminationFields = new SowCardAttribute[] {
            SowCardAttribute.InseminationCount,
            SowCardAttribute.InseminatedOn,
            SowCardAttribute.InseminationBoar,
            SowCardAttribute.InseminationBreed,
            SowCardAttribute.GestationDuration,
            SowCardAttribute.SowInseminationWeight
    };
    public final SowCardAttribute[] birthFields = new SowCardAttribute[] {
            SowCardAttribute.BornOn,
            SowCardAttribute.LivebornCount,
            SowCardAttribute.StillbornCount,
            SowCardAttribute.MummifiedCount,
            SowCardAttribute.AverageBirthWeight,
            SowCardAttribute.SowFarrowingWeight
    };
    public final SowCardAttribute[] adoptionFields = new SowCardAttribute[] {
            SowCardAttribute.IncomingAdoptionCount,
            SowCardAttribute.OutgoingAdoptionCount
    };
    public final SowCardAttribute[] weaningFields = new SowCardAttribute[] {
            SowCardAttribute.WeanedAt,
            SowCardAttribute.WeaningDuration,
            SowCardAttribute.WeanedCount,
            SowCardAttribute.UnweanedDropoutCount,
            SowCardAttribute.WeanedAverageWeight,
            SowCardAttribute.SowWeaningWeight
    };
    public final SowCardAttribute[] slaughterFields = new SowCardAttribute[] {
            SowCardAttribute.WeanedDropoutCount,
            SowCardAttribute.SlaughteredCount,
            SowCardAttribute.AverageSlaughterAge,
            SowCardAttribute.AverageSlaughterWeight
    };
    // The sections the detail switches between, by the key it observes: litter (the birth),
    // life (rearing to slaughter), insemination, weaning and adoptions.
    public final SowCardAttribute[] litterSection = birthFields;
    /**
     * Each alias points at the same array object as the field it names, not a copy, so a change
     * through either is seen by both.
     */
    public final SowCardAttribute[] lifeSection = slaughterFields;
    public final SowCardAttribute[] inseminationSection = inseminationFields;
    public final SowCardAttribute[] weaningSection = weaningFields;
    public final SowCardAttribute[] adoptionsSection = adoptionFields;
    /**
     * Set in onCreate; binding is set in onCreateView, and showSection needs both.
     */
    public CounterViewModel viewModel;
    public AbstractInfoRowBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View model shared with the activity
        ComponentActivity activity = requireActivity();
        // Built from the activity's store and default factory, and the key below matches the
        // library's default key format. This fragment therefore gets the same CounterViewModel
        // instance as SowCardViewPagerFragment and any other user of the activity's store.
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(CounterViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key could be formed for them.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (CounterViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because showSection and addFieldRows write into its containerLayout
        // after the view is created.
        binding = (AbstractInfoRowBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sow_card_detail, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The view is the lifecycle owner here, so these observers stay active only while this
        // view exists.
        viewModel.counterA.observe(getViewLifecycleOwner(), new SowCardDetailObserver(this, 0));
        viewModel.counterC.observe(getViewLifecycleOwner(), new SowCardDetailObserver(this, 1));
    }

    /** Shows only the given section's rows: the rows of the section shown before are removed. */
    public final void showSection(SowCardAttribute[] fields) {
        // Clearing first makes a switch replace the rows; without it, each call would append a
        // second section below the first.
        binding.containerLayout.removeAllViews();
        addFieldRows(fields);
    }

    public final void addFieldRows(SowCardAttribute[] fields) {
        // Nothing is added while getActivity() is null.
        if (getActivity() == null) {
            return;
        }
        SowAttributeCard cardText;
        // Each attribute gets its own SowAttributeCard bound to a freshly inflated row. The row is
        // inflated without attaching and then added, so rows appear in array order; birthFields,
        // for example, yields six rows.
        for (SowCardAttribute field : fields) {
            cardText = new SowAttributeCard(requireActivity(), field);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View cardRow = inflater.inflate(2131493505, binding.containerLayout, false);
            cardText.bind(cardRow);
            binding.containerLayout.addView(cardRow);
        }
    }


}
