package app.ui;

import android.view.View;

import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.pigs.DrugInfoViewModel;

/**
 * The drug picker's add button: the scanned drug goes into a new entry of the administration, as a picked
 * entry does through ClickDispatcher kind 1, and the picker closes.
 */
public final class AddDrugEntryClickListener implements View.OnClickListener {
    public final PickerDialogFragment dialog;

    public AddDrugEntryClickListener(PickerDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DrugInfoViewModel viewModel = dialog.getViewModel();
        DrugUsageRecord record = viewModel.searchService;
        record.addEntry();
        DrugEntryForm entry = record.entries.get(record.entries.size() - 1);
        viewModel.populateView(entry);
        dialog.dismiss();
    }
}
