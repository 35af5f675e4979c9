package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.core.FormStateHolder;
import app.ui4.SwitchObserver;
import app.farm.util.JsonHelpers;
import app.weight.filter.ReadWeightObserver;
import app.weight.filter.ScanProgressViewModel;

/**
 * Card state for one sow. Holds its visibility, its timer and LiveData taken from the sow's
 * reading observer.
 */
public class SowCardViewModel2 extends ViewModel {
    public final MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> expandedLiveData = new MutableLiveData<>(true);
    // Current sow reference
    public ReadWeightObserver sowData;
    public MutableLiveData<Integer> sowIdLiveData;
    public MutableLiveData<String> sowNameLiveData;
    public MutableLiveData<Boolean> sowStatusLiveData;
    public MutableLiveData<Integer> sowCardLiveData;
    public MutableLiveData<Integer> sowWeightLiveData;
    public MutableLiveData<Integer> sowTagLiveData;
    public MutableLiveData<Integer> sowBirthLiveData;
    public MutableLiveData<Integer> sowCycleLiveData;
    public MutableLiveData<String> sowNoteLiveData;
    public SowAlertViewModel alertViewModel;
    // Currently running timer
    public final MutableLiveData<RemainingSecondsTimer> timerLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> countLiveData = new MutableLiveData<>();
    public final ScanProgressViewModel sowSummaryLoader = new ScanProgressViewModel(this.countLiveData);
    public final FormStateHolder sowRefresher = new FormStateHolder();
    public SowCardViewModel2() {

    }
    public CharSequence sowLabel;
    /**
     * Does nothing when the same observer is passed again. Passing null keeps the previous
     * LiveData fields.
     */
    public final void setSow(ReadWeightObserver readWeightObserver) {
        if (!JsonHelpers.equalsNullSafe(this.sowData, readWeightObserver)) {
            this.sowData = readWeightObserver;
            if (readWeightObserver != null) {
                this.sowIdLiveData = readWeightObserver.state;
                this.sowNameLiveData = readWeightObserver.name;
                this.sowStatusLiveData = readWeightObserver.connected;
                this.sowCardLiveData = readWeightObserver.difference;
                this.sowWeightLiveData = readWeightObserver.weight;
                this.sowBirthLiveData = readWeightObserver.stable;
                this.sowTagLiveData = readWeightObserver.target;
                this.sowCycleLiveData = readWeightObserver.tareRequest;
                this.sowNoteLiveData = readWeightObserver.lastWeight;
                // A new alert model is built for each sow, so observers of the old one stop
                // receiving updates.
                this.alertViewModel = new SowAlertViewModel(readWeightObserver);
                MutableLiveData<Integer> number = this.sowCardLiveData;
                ScanProgressViewModel scanProgressViewModel = this.sowSummaryLoader;
                if (scanProgressViewModel.pausedData != null) {
                    scanProgressViewModel.removeSource(number);
                }
                // Records the attached source so the next sow change knows one is present.
                scanProgressViewModel.pausedData = number;
                scanProgressViewModel.addSource(number, new TemperatureObserver(scanProgressViewModel, 0));
                MutableLiveData<Integer> processStatus = this.sowCardLiveData;
                FormStateHolder formStateHolder = this.sowRefresher;
                if (formStateHolder.source != null) {
                    formStateHolder.removeSource(processStatus);
                }
                // Same detach-then-attach as above, so the refresher follows only the current
                // card's value.
                formStateHolder.source = processStatus;
                formStateHolder.addSource(processStatus, new SwitchObserver(12, formStateHolder));
            }
        }
    }
    public final void setVisible(boolean z) {
        this.visibleLiveData.setValue(z);
    }
    /**
     * The new timer is published before the old one is cancelled. A finishing old timer then no
     * longer matches and does not notify.
     */
    public final void setTimer(RemainingSecondsTimer remainingSecondsTimer) {
        MutableLiveData<RemainingSecondsTimer> timerData = this.timerLiveData;
        RemainingSecondsTimer current = timerData.getValue();
        // Passing the running timer again does not restart it. Passing null only cancels.
        if (current != remainingSecondsTimer) {
            timerData.setValue(remainingSecondsTimer);
            if (current != null) {
                current.cancel();
            }
            if (remainingSecondsTimer != null) {
                remainingSecondsTimer.start();
            }
        }
    }
}
