/*
 * Computes vaccination progress for one pen or for all pigs and publishes it to a list header.
 * updateProgress reads counts from a VaccinationViewModel and posts total and current into the
 * RangeViewModel. It also posts the pen's title and sets the complete and nearly complete flags
 * from the percentage.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.Pen;
import app.model.VaccinationSessionRecord;
import androidx.databinding.ObservableBoolean;

public final class PigProgressViewModel extends ViewModel {
    public final MutableLiveData<Integer> completedCount = new MutableLiveData<>();

    /** The pig list tab shown: "all", "vaccinated" or "unvaccinated"; null counts as "all". */
    public final MutableLiveData<String> viewType = new MutableLiveData<>();

    public final MutableLiveData<Integer> totalCount = new MutableLiveData<>();

    public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();

    public final RangeViewModel progressState = new RangeViewModel();

    public final ObservableBoolean isComplete = new ObservableBoolean();

    public final ObservableBoolean isNearlyComplete = new ObservableBoolean();

    // The names the tabbed pig list header reads: the range, and the complete and nearly complete flags.
    public final RangeViewModel range = progressState;
    public final ObservableBoolean highlighted = isComplete;
    public final ObservableBoolean flagged = isNearlyComplete;
    /** The header title: the name of the pen whose progress is shown (kept while a pen without a loaded name is passed). */
    public final MutableLiveData<CharSequence> title = new MutableLiveData<>();

    public final void updateProgress(VaccinationViewModel vaccinationViewModel, Pen pen) {
        Integer total;
        Integer completed;
        // For a pen, completed is the session's per-pen vaccinated count (0 without a session),
        // and total is the pen's pigs after the view model's filters. Without a pen, both come
        // from treatedPigCounts.
        if (pen != null) {
            VaccinationSessionRecord session = (VaccinationSessionRecord) vaccinationViewModel.session.getValue();
            if (session != null) {
                Number id = pen.getId();
                completed = session.countPigsVaccinated(id.longValue());
            } else {
                completed = 0;
            }
            total = vaccinationViewModel.applyPigFilters(pen.getPigs()).count(null);
        } else {
            completed = (Integer) vaccinationViewModel.treatedPigCounts.current.getValue();
            total = (Integer) vaccinationViewModel.treatedPigCounts.total.getValue();
        }
        // A pen whose name is null leaves the previous title in place.
        if (pen != null && pen.getName() != null) {
            title.postValue(pen.getDisplayName());
        }
        RangeViewModel state = this.progressState;
        // postValue delivers later on the main thread, while the ObservableBoolean flags below
        // change immediately.
        state.total.postValue(total);
        state.current.postValue(completed);
        ObservableBoolean isComplete = this.isComplete;
        ObservableBoolean isNearlyComplete = this.isNearlyComplete;
        if (total != null && total > 0) {
            // Example: 46 of 50 gives 92.0, so nearly complete but not complete; 199 of 200 gives
            // 99.5 and sets both flags. A null completed counts as 0, and a total of 0 or null
            // clears both flags, which avoids dividing by zero.
            double progress = (completed != null ? completed.intValue() : 0) * 100.0 / total.intValue();
            isComplete.set(progress >= 99.5);
            isNearlyComplete.set(progress > 90.0);
        }
        else {
            isComplete.set(false);
            isNearlyComplete.set(false);
        }
    }
}
