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
    /** expandedLiveData under the name the weighing screens collapse the scale card with. */
    public final MutableLiveData<Boolean> layoutExpanded = expandedLiveData;
    // Current sow reference
    public ReadWeightObserver sowData;
    public MutableLiveData<Integer> sowIdLiveData;
    public MutableLiveData<String> sowNameLiveData;
    public MutableLiveData<Boolean> sowStatusLiveData;
    public MutableLiveData<Integer> sowCardLiveData;
    public MutableLiveData<Integer> sowWeightLiveData;
    public MutableLiveData<Integer> sowTagLiveData;
    public MutableLiveData<Boolean> sowBirthLiveData;
    public MutableLiveData<Integer> sowCycleLiveData;
    public MutableLiveData<String> sowNoteLiveData;
    public SowAlertViewModel alertViewModel;
    // Currently running timer
    public final MutableLiveData<RemainingSecondsTimer> timerLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> countLiveData = new MutableLiveData<>();
    public final ScanProgressViewModel sowSummaryLoader = new ScanProgressViewModel(this.countLiveData);
    public final FormStateHolder sowRefresher = new FormStateHolder();
    /** The group size the weighing screen was opened for (its "GroupSize" argument); null when unknown. */
    public final MutableLiveData<Integer> groupSize = new MutableLiveData<>();
    /** groupSize under the name the colour group weighing card reads: its status card is gone while unknown. */
    public final MutableLiveData<Integer> age = groupSize;
    /** The status of the weight on the scale, judged by the weight dialog that hosts the card. */
    public final app.status.ValueStatusLiveData valueStatus = new app.status.ValueStatusLiveData();
    /** Whether the weight is being typed in by hand (the weight dialog starts with false). */
    public final MutableLiveData<Boolean> editModeLiveData = new MutableLiveData<>();
    /** The reading observer of the current sow (sowData), which a new weighing resets before its timer starts. */
    public ReadWeightObserver readingState;
    public SowCardViewModel2() {

    }
    public CharSequence sowLabel;
    /** The scale card's header text on the pig weighing screen (neutral, upwards or downwards against the previous weighing). */
    public CharSequence headerText;
    /**
     * Does nothing when the same observer is passed again. Passing null keeps the previous
     * LiveData fields.
     */
    public final void setSow(ReadWeightObserver readWeightObserver) {
        if (!JsonHelpers.equalsNullSafe(this.sowData, readWeightObserver)) {
            this.sowData = readWeightObserver;
            this.readingState = readWeightObserver;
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
                this.valueStatus.setSource(readWeightObserver.weight);
                // A new alert model is built for each sow, so observers of the old one stop
                // receiving updates.
                this.alertViewModel = new SowAlertViewModel(readWeightObserver);
                MutableLiveData<Integer> number = this.sowCardLiveData;
                ScanProgressViewModel scanProgressViewModel = this.sowSummaryLoader;
                if (scanProgressViewModel.pausedData != null) {
                    scanProgressViewModel.removeSource(scanProgressViewModel.pausedData);
                }
                // Records the attached source so the next sow change knows one is present.
                scanProgressViewModel.pausedData = number;
                scanProgressViewModel.addSource(number, new TemperatureObserver(scanProgressViewModel, 0));
                MutableLiveData<Integer> processStatus = this.sowCardLiveData;
                FormStateHolder formStateHolder = this.sowRefresher;
                if (formStateHolder.source != null) {
                    formStateHolder.removeSource(formStateHolder.source);
                }
                // Same detach-then-attach as above, so the refresher follows only the current
                // card's value.
                formStateHolder.source = processStatus;
                formStateHolder.addSource(processStatus, new SwitchObserver(12, formStateHolder));
            }
        }
    }
    /** Switches the scale flag (enabledLiveData) on or off. */
    public final void setActive(boolean active) {
        this.enabledLiveData.setValue(active);
    }
    /** setActive under the name the group weight screen switches the scale on with. */
    public final void setEnabled(boolean enabled) {
        setActive(enabled);
    }
    public final void setVisible(boolean z) {
        this.visibleLiveData.setValue(z);
    }
    /**
     * setTimer under the name the accept buttons call with null: a reading taken over by hand
     * cancels the running auto-accept timer first.
     */
    public final void setValue(RemainingSecondsTimer timer) {
        setTimer(timer);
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
