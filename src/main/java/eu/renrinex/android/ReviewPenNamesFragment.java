/*
 * Shows the pen names review step. createAdapter flattens the label list's groups into one list of
 * group headers, label builders and BucketSelection rows, keeping only builders whose indexLive
 * count is positive. It shortens long ranges. bindStageFilters publishes numberOptions to the
 * actions, messages and errors of the action view model. refresh navigates with entry_exit.
 */
package eu.renrinex.android;

import app.databinding.text.FragmentScope;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.List;

import app.ui4.StageFilterFragment;

import adapter.BucketSelection;
import adapter.NamesListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.pigs.ActionViewModel;
import app.pigs.LabelViewModel;

public class ReviewPenNamesFragment extends StageFilterFragment<NamesListAdapter> {

    @Override
    public final void refresh() {
        e0_2.s(R.id.entry_exit, FragmentScope.navController(this));
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        List<Object> list = new ArrayList<>();
        // A group's header is added once, just before its first builder with a positive count.
        // Groups where no builder has one are left out entirely, and null counts count as zero.
        for (EntryListModel model : (Iterable<EntryListModel>) getLabelListViewModel().groups) {
            boolean headerAdded = false;
            for (LabelBuilder builder : (Iterable<LabelBuilder>) model.entries) {
                Integer count = (Integer) builder.indexLive.getValue();
                if (count != null && count > 0) {
                    if (!headerAdded) {
                        list.add(model);
                        headerAdded = true;
                    }
                    list.add(builder);

                    // Long ranges show the first four and the last three entries
                    int itemCount = count;
                    // For example, a count of 10 lists indices 0 to 3, then 7, 8 and 9, with 7
                    // flagged as the start of the tail. A count of 8 lists 0 to 7 with no tail,
                    // and a count of 9 lists 0 to 3 and 6 to 8.
                    if (count > 8) {
                        itemCount = 4;
                    }

                    for (int i = 0; i < itemCount; i ++) {
                        list.add(new BucketSelection(builder, i, false));
                    }
                    // This is true only when the range was cut to four, so short ranges never get
                    // a tail.
                    if (itemCount < count) {
                        int first = count - 3;
                        for (int i = first; i < count; i ++) {
                            list.add(new BucketSelection(builder, i, i == first));
                        }
                    }
                }
            }
        }

        // The adapter gets the label, text and number options alongside the flattened list.
        NamesListAdapter listAdapter = new NamesListAdapter(getLabelListViewModel().labelOptions, getLabelListViewModel().textOptions, getLabelListViewModel().numberOptions);
        listAdapter.submitList(list);
        return listAdapter;
    }

    @Override
    public final void setViewModel(LabelViewModel viewModel) {
        viewModel.setFirstLabel(getString(2131886432));
        viewModel.setSecondLabel(getString(2131886433));
    }

    @Override
    public final void bindStageFilters(ActionViewModel actionViewModel) {
        // The fields are typed LiveData, so each is cast to MutableLiveData to set it. All three
        // receive the same numberOptions.
        LabelListViewModel viewModel = getLabelListViewModel();
        LiveData actions = actionViewModel.actions;
        ((androidx.lifecycle.MutableLiveData) actions).setValue(viewModel.numberOptions);
        LiveData messages = actionViewModel.messages;
        ((androidx.lifecycle.MutableLiveData) messages).setValue(viewModel.numberOptions);
        LiveData errors = actionViewModel.errors;
        ((androidx.lifecycle.MutableLiveData) errors).setValue(viewModel.numberOptions);
    }
}
