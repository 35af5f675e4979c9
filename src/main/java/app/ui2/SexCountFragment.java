/*
 * Sets up a neutering step over the current pig selection. It counts female and male pigs, binds
 * the counts and a partial-neutering flag into the layout, and presets the neuter record's flags
 * from those counts. validateSelection allows proceeding whatever the record holds.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.NeuterRecord;
import app.ui.binding.ToggleGroupBinding;
import app.ui.binding.ToggleGroupBindingImpl;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

/**
 * A {@link BaseFragment3} that shows how many female and male pigs are in the current
 * selection and lets the user choose which of them are neutered.
 */
public class SexCountFragment extends BaseFragment3 {
    @Override
    public final void validateSelection() {
        setCanProceed(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final View inflateContent(LayoutInflater inflater, CardView container) {
        NeuterRecord record = (NeuterRecord) getRecord();
        ToggleGroupBinding binding = (ToggleGroupBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_neuter, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        ToggleGroupBindingImpl bindingImpl = (ToggleGroupBindingImpl) binding;
        // The record is registered as observed source 0, and the dirty bit is set before
        // requestRebind, so the layout is rebound with this record and follows its later changes.
        bindingImpl.updateRegistration(0, record);
        bindingImpl.viewModel = record;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        bindingImpl.notifyPropertyChanged(33);
        bindingImpl.requestRebind();

        QueryBuilder model = getModelHolder().getModel();
        int femaleCount = model.having(new SqlFilter[]{androidx.lifecycle.e0_2.i("pigs", "sex", "female")}).count(null);
        int maleCount = model.having(new SqlFilter[]{androidx.lifecycle.e0_2.i("pigs", "sex", "male")}).count(null);
        boolean hasPartials;
        // Partial neutering is only looked up when there is at least one male and more than one
        // pig; for example, a single male gives false without any query.
        if ((maleCount > 0) && (femaleCount + maleCount > 1)) {
            SqlFilter partiallyNeuteredFilter = new SqlFilter("pigs", "partiallyNeuteredAt");
            partiallyNeuteredFilter.negated = true;
            partiallyNeuteredFilter.isNull();
            hasPartials = model.having(new SqlFilter[]{partiallyNeuteredFilter}).exists();
        } else {
            hasPartials = false;
        }

        binding.setSelectedIndex(femaleCount);
        binding.setMaxCount(maleCount);
        binding.setChecked(hasPartials);

        // For example, 3 females and no males give true; 2 females and 1 male, or an empty
        // selection, give false, which sets ignoreFemales.
        final boolean onlyFemales = (femaleCount > 0) && (maleCount == 0);

        record.ignoreFemales.set(!onlyFemales);
        if (onlyFemales) {
            // Only females in the selection: neuter all of them, partials do not apply
            record.neuterAll.set(true);
            record.neuterPartials.set(false);
        } else if (!hasPartials) {
            record.neuterPartials.set(false);
        }

        MaterialButtonToggleGroup toggleGroup = binding.toggleGroup;
        MenuChoiceListener checkedListener = new MenuChoiceListener(1, record);
        toggleGroup.addOnButtonCheckedListener(checkedListener);
        return binding.getRoot();
    }
}
