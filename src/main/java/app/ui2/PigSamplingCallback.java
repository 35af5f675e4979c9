/*
 * Reacts to state changes on a pig sampling screen. When the pig is cleared while a sample exists,
 * the retry timer is cancelled and emptied. A scanned pig is loaded into the scan view model, or
 * the scan prompt is shown when there is none. A new retry timer raises an alert unless saving is
 * allowed, and a new sample is saved when allowed or triggers a reload of the selection. All work
 * runs through the given PigSamplingFragment and its view models.
 */
package app.ui2;

import android.os.CountDownTimer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import app.databinding.text.WeightSensorUtils;
import app.model.Pig;
import app.model.PigSample;
import app.model.state.SampleViewModel;
import app.model.state.SamplingProgress;
import app.pigs.PigDetailViewModel;
import app.pigs.RetryCountdownTimer;
import eu.renrinex.android.fragment.PigSamplingFragment;

/**
 * One observer class for four sources, chosen by kind: 0 is the pig being cleared, 1 the scanned
 * pig, 2 the retry timer, any other value the last sample. Every branch returns Unit.a.
 */
public final class PigSamplingCallback implements Function1 {
    /**
     * Fixed at construction, so one instance always takes the same branch of invoke.
     */
    public final int kind;
    public final PigSamplingFragment fragment;

    public PigSamplingCallback(PigSamplingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        PigSamplingFragment fragment;

        switch (this.kind) {
            case 0:
                // Only a null pig does anything here; a non-null value is ignored.
                if ((Pig) value == null) {
                    fragment = this.fragment;
                    if (fragment.getSamplingViewModel().sampleLiveData.d() != null) {
                        LiveData timerLiveData = fragment.getSamplingViewModel().timerLiveData;
                        // The timer is cancelled before its LiveData is set to null, so a running
                        // countdown stops instead of being left orphaned.
                        CountDownTimer countDownTimer = (RetryCountdownTimer) timerLiveData.getValue();
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        ((androidx.lifecycle.MutableLiveData) timerLiveData).setValue(null);

                        fragment.getSamplingViewModel().sampleLiveData.k(null);
                    }
                }

                return Unit.INSTANCE;

            case 1:
                Pig pig = (Pig)value;
                fragment = this.fragment;
                Lazy lazy = fragment.scanViewModel;

                // A null scan clears the entity and shows the prompt only while sampling is
                // unfinished. With 3 of 10 pigs sampled the prompt shows, with 10 of 10 it does
                // not, and with no progress value it shows.
                if(pig == null) {
                    ((PigDetailViewModel) lazy.getValue()).setEntity(null);
                    SamplingProgress progress = (SamplingProgress)((SampleViewModel)fragment.pigSelectionViewModel.getValue()).lowestWeight.getValue();
                    if (progress == null || progress.sampledPigs < progress.totalPigs) {
                        fragment.showFeedback(WeightSensorUtils.promptFor(fragment.getContext()));
                    }
                }else {
                    ((PigDetailViewModel) lazy.getValue()).setEntity(pig);
                    // The entity is set before onPigScanned runs, so the scan view model already
                    // holds the new pig.
                    fragment.onPigScanned();
                }

                return Unit.INSTANCE;

            case 2:
                RetryCountdownTimer timer = (RetryCountdownTimer)value;
                fragment = this.fragment;

                // isAdded guards getContext and the view model access once the fragment has left
                // its activity, and a null timer is ignored.
                if (fragment.isAdded() && timer != null) {
                    // areEqual with Boolean.TRUE counts a null canSave value as not allowed, so
                    // the alert shows then too.
                    if (!Intrinsics.areEqual(fragment.getSamplingViewModel().canSave.d(), Boolean.TRUE)) {
                        fragment.showFeedback(WeightSensorUtils.alertFor(fragment.getContext()));
                    }
                }

                return Unit.INSTANCE;

            default:
                PigSample lastSample = (PigSample)value;
                fragment = this.fragment;

                if (fragment.isAdded() && lastSample != null) {
                    // A saveable sample is saved at once with a null argument; otherwise the
                    // selection view model reloads instead.
                    if (Intrinsics.areEqual(fragment.getSamplingViewModel().canSave.d(), Boolean.TRUE)) {
                        fragment.saveSample(null);
                    } else {
                        ((SampleViewModel)fragment.pigSelectionViewModel.getValue()).reload();
                    }
                }

                return Unit.INSTANCE;
        }
    }
}
