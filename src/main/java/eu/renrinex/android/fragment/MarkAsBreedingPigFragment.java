/*
 * Builds one step of a card-based flow that asks whether the selected pig or pigs should be marked
 * as breeding pigs, kept in the boolean `checked` of the shared PenMoveRecord model.
 * inflateContent creates the card body from a data-binding layout and gives it the model and a pig
 * count. When exactly one pig is selected, onViewCreated watches the flag and labels the next
 * button from it. Confirming goes through navigateOnResult, which either fills a LabelViewModel
 * and navigates on, or hands navigation back to the base class.
 */
package eu.renrinex.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;


import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.CountCheckItemBinding;

import app.ui4.LiveDataHub;

import app.farm.JsonRecord;
import app.farm.PenMoveRecord;

import app.ui2.BaseFragment3;
import app.ui2.CallbackAdapter;

import app.ui.SwitchingObserver;

import androidx.navigation.fragment.FragmentKt;

import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import eu.renrinex.android.R;

public class MarkAsBreedingPigFragment extends BaseFragment3 {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The flag is observed and the button relabelled only when the selection counts exactly
        // one pig; with any other count the button text is not touched here.
        if (getPigSelection().getModel().count(null) == 1) {
            PenMoveRecord model = (PenMoveRecord) getViewModel();
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            ObservableBoolean checked = model.checked;
            SwitchingObserver observer = new SwitchingObserver(5, this);
            JsonRecord.observeProperty(lifecycleOwner, checked, observer);
            // The label comes from the flag's value at this moment: pig_pager_btn2 when checked,
            // button_state_button when not.
            binding.nextButton.setText(model.checked.get() ? R.string.pig_pager_btn2 : R.string.button_state_button);
        }
    }

    @Override
    public final void onConfirm() {
        navigateOnResult(true);
    }

    @Override
    public final void navigateOnResult(boolean movingPigs) {
        // A null eventsState counts as enabled, so the extra step is taken when the flag is set
        // and the value is null or true; a false value or an unset flag falls through to the base
        // navigation.
        Boolean eventsState = LiveDataHub.eventsState.getLiveData().getValue();
        if (((PenMoveRecord) getViewModel()).checked.get() && (eventsState == null || eventsState.booleanValue())) {
            LabelViewModel labelViewModel = (LabelViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(LabelViewModel.class));
            labelViewModel.setFirstLabel(null);
            // Unlike eventsState, a null notesState counts as false and picks
            // mark_as_breeding_pig_not_boolean_value.
            Boolean notesState = LiveDataHub.notesState.getLiveData().getValue();
            labelViewModel.setSecondLabel(getText(notesState != null && notesState.booleanValue() ? R.string.mark_as_breeding_pig_boolean_value : R.string.mark_as_breeding_pig_not_boolean_value));
            FragmentKt.findNavController(this).navigate(R.id.moveButton, null, null);
        } else {
            super.navigateOnResult(true);
        }
    }

    @Override
    public final View inflateContent(LayoutInflater inflater, CardView cardView) {
        // attachToRoot is false, so the card only supplies layout parameters and the inflated view
        // is returned rather than added to it here.
        CountCheckItemBinding countCheckItemBinding = (CountCheckItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mark_as_breeding_pig, cardView, false);
        countCheckItemBinding.setLifecycleOwner(getViewLifecycleOwner());
        PenMoveRecord model = (PenMoveRecord) getViewModel();
        // Registers the model as an observable at local field id 2, so property changes on it
        // re-run the binding.
        countCheckItemBinding.updateRegistration(2, model);
        // Set the binding's view model and request a rebind.
        countCheckItemBinding.setViewModel(model);
        // The count comes from getPigQuery(), while onViewCreated counts
        // getPigSelection().getModel(); the two sources are separate.
        countCheckItemBinding.setCount(getPigQuery().count(null));
        return countCheckItemBinding.getRoot();
    }
}
