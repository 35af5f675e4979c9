package app.model.state;

import androidx.lifecycle.MutableLiveData;

import app.pigs.ParentViewModel;

import eu.renrinex.android.PigSelection;

public final class PigSampleSummaryVM extends ParentViewModel {
    public final MutableLiveData liveSummary = new MutableLiveData();
    public final MutableLiveData liveSamples = new MutableLiveData();
    public final MutableLiveData liveTotals = new MutableLiveData();

    /**
     * Nothing is cached; each call builds the selection again from the current parent.
     */
    public final PigSelection getSelection() {
        PigSelection selection = PigSelection.ofEntities(this.parent);
        return selection;
    }
}
