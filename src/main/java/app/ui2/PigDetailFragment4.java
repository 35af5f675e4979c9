/*
 * Heat registration screen that builds its own card only when a single pig can be identified;
 * otherwise it falls back to the base fragment's view. The pig id comes from the PIG_ID argument
 * or, failing that, from the PigSelectionViewModel's selected value, narrowed through
 * RegisterHeatAction.buildInseminationQuery when it holds several pigs. The HeatBreedingRecord
 * from getForm is bound to both the outer card and the inflated partial content. The resolved id
 * is also handed as an argument to the embedded partialRegisterView5 fragment.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.actions.RegisterHeatAction;
import app.farm.HeatBreedingRecord;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;
import app.ui.binding.BaseCheckEditBinding;
import app.ui.binding.ButtonCardBinding;
import app.ui.binding.PartialRegisterBinding;
import eu.renrinex.android.PigSelection;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public class PigDetailFragment4 extends BaseFragment3 {
    /**
     * Returns the PIG_ID argument if present. Otherwise it counts the selection's query, narrows a
     * query of more than one pig, and returns the _id only when exactly one row remains. For
     * example, 3 selected pigs narrowed to 1 give that pig's id, narrowed to 0 or 2 they give
     * null, and no selection gives null.
     */
    public final Long getSelectedPigId() {
        Long longArgument2 = getLongArgument2("nl.leeo.extra.PIG_ID");
        if (longArgument2 != null) {
            return longArgument2;
        }
        PigSelection pigSelection = (PigSelection) ((PigSelectionViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        if (pigSelection != null) {
            PigQuery2 model2 = pigSelection.getModel();
            if (model2.count(null) > 1) {
                RegisterHeatAction registerHeatAction = (RegisterHeatAction) ((BarnPenViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class))).getBarn();
                HeatBreedingRecord heatBreedingRecord = (HeatBreedingRecord) getForm();
                registerHeatAction.getClass();
                model2 = RegisterHeatAction.buildInseminationQuery(model2);
            }
            if (model2.count(null) == 1) {
                return model2.scalarLongOf("pigs", "_id");
            }
        }
        return null;
    }

    @Override
    public final View inflateContent(LayoutInflater layoutInflater, CardView cardView) {
        // attachToRoot is false, so the card only supplies layout params and the caller decides
        // where the returned root goes.
        BaseCheckEditBinding baseCheckEditBinding = (BaseCheckEditBinding) DataBindingUtil.inflate(layoutInflater, R.layout.partial_register_heat, cardView, false);
        baseCheckEditBinding.setLifecycleOwner(getViewLifecycleOwner());
        baseCheckEditBinding.setForm((HeatBreedingRecord) getForm());
        return baseCheckEditBinding.getRoot();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getSelectedPigId() != null) {
            ButtonCardBinding buttonCardBinding = (ButtonCardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_register_heat, viewGroup, false);
            buttonCardBinding.setLifecycleOwner(getViewLifecycleOwner());
            HeatBreedingRecord form = (HeatBreedingRecord) getForm();
            PartialRegisterBinding partialRegisterBinding = (PartialRegisterBinding) buttonCardBinding;
            partialRegisterBinding.updateRegistration(0, form);
            partialRegisterBinding.setForm(form);
            Long selectedPigId = getSelectedPigId();
            if (selectedPigId != null) {
                buttonCardBinding.setItem((Pig) DatabaseTables.PIGS.findById(selectedPigId));
                Bundle bundle2 = new Bundle();
                bundle2.putLong("nl.leeo.extra.PIG_ID", selectedPigId.longValue());
                // The layout must declare the partialRegisterView5 fragment; if findFragmentById
                // finds none, setArguments is called on null and throws NullPointerException.
                getChildFragmentManager().findFragmentById(R.id.partialRegisterView5).setArguments(bundle2);
            }
            // When the selection query counts exactly one pig, the button gets a different label
            // resource.
            if (getPigSelection().getModel().count(null) == 1) {
                buttonCardBinding.button.setText(2131886679);
            }
            buttonCardBinding.button.setOnClickListener(new ActionClickListener(2, this));
            return buttonCardBinding.getRoot();
        }
        // Without a resolvable single pig, the base class builds the view instead.
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /**
     * Ignores the passed flag and always reports visible to the base class; requireActivity()
     * first throws IllegalStateException if the fragment is detached.
     */
    @Override
    public final void setUserVisibleHint(boolean z) {
        requireActivity();
        super.setUserVisibleHint(true);
    }

    /**
     * Showing the first tab here only marks the fragment visible through setUserVisibleHint.
     */
    @Override
    public final void showFirstTab() {
        setUserVisibleHint(true);
    }
}
