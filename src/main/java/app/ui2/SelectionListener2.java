package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import app.pigs.FeederViewModel;

import eu.renrinex.android.FeedRegistrationActivity;

/**
 * Spinner listener shared by several screens; caseIndex picks the screen. Case 7 is the feeder sort
 * spinner of the feed registration screen, whose positions index FeederViewModel.sortOptions.
 */
public final class SelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final int caseIndex;
    public final Object target;

    public SelectionListener2(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (caseIndex) {
            case 0: {
                // The breed picked for the AI boar ejaculate goes into the insemination record; the
                // pick button then only closes the dialog.
                eu.renrinex.android.fragment.CreateAiBoarEjaculateFragment fragment = (eu.renrinex.android.fragment.CreateAiBoarEjaculateFragment) target;
                app.farm.InseminationRecord record = (app.farm.InseminationRecord) ((app.pigs.ResultViewModel) fragment.viewModel.getValue()).selectedId.getValue();
                if (record != null) {
                    record.semenBreedId.set(id);
                }
                break;
            }
            case 2: {
                // The breed of the pig being registered; the save button depends on it.
                PigRegistrationFragment fragment = (PigRegistrationFragment) target;
                fragment.breedId = id;
                View root = fragment.getView();
                if (root != null) {
                    fragment.updateSaveButton(root);
                }
                break;
            }
            case 5:
                // Spinner positions are 0-based, the sow card counter 1-based.
                ((eu.renrinex.android.fragment.SowCardViewPagerFragment) target).viewModel.setCounter(position + 1);
                break;
            case 9:
                // The unit chosen for the feed weight row, in the order of ChoiceAdapter.choices.
                ((app.pigs.FeedWeightState) target).setUnit(adapter.ChoiceAdapter.choices.get(position));
                break;
            case 7:
                FeedRegistrationActivity activity = (FeedRegistrationActivity) target;
                activity.getFeedViewModel().sortFeedersBy.setValue(FeederViewModel.sortOptions.get(position));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
