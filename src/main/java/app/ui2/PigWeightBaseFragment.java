/*
 * Turns a pig's weight reading into the status shown by the weighing screens, using bounds and
 * assessment text supplied by the subclass. statusFor classifies the weight against the bounds
 * from getWeightBounds, then picks an error, warning, ok or success status. A lenient mode read
 * from the record view model changes some of these outcomes.
 */
package app.ui2;

import java.util.Locale;

import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.helpers.WeightBounds;
import app.model.Pig;
import app.pigs.SowCardViewModel2;
import app.ui.holder.ValueStatus;
import app.ui4.ClientUtils;
import eu.renrinex.android.R;
import scale.reader.ScaleReader;

public abstract class PigWeightBaseFragment extends AbstractWeighingFragment {
    @Override
    public final ValueStatus statusFor(int i) {
        ValueStatus status;
        boolean lenient = getRecordViewModel().selectedState.get();
        // A reading within 10 of zero in either direction counts as no weight unless lenient; for
        // example, 7 or -3 return the subclass's assessment text as an error.
        if (Math.abs(i) <= 10 && !lenient) {
            return ValueStatus.error(getAssessmentText());
        }
        WeightBounds weightBounds = getWeightBounds();
        // -2 below valid range, -1 below expected range, 1 above expected range, 2 above valid range
        int assessment = i < weightBounds.minimumValid ? -2 : i < weightBounds.minimumExpected ? -1 : i > weightBounds.maximumValid ? 2 : i > weightBounds.maximumExpected ? 1 : 0;
        if (assessment == -2) {
            // A negative weight while the session holds a raw reading is shown as a connection
            // problem rather than a low weight.
            if (getWeighingSession().rawWeightLiveData.getValue() != null && i < 0) {
                status = ValueStatus.error(getText(R.string.invalid_weight_connection));
            } else {
                ScaleReader connected = this.selectionHelper.getScaleReader();
                // The scale-specific hint appears only when a reader is connected, has a busy
                // state and supports calibration; otherwise the status is plain ERROR.
                status = connected == null || !connected.hasBusyState() || !connected.supportsCalibration() ? ValueStatus.ERROR : ValueStatus.error(getText(R.string.invalid_weight_asking_ScaleSender2));
            }
        } else if (assessment != -1) {
            if (assessment == 0) {
                status = lenient ? ValueStatus.OK : ValueStatus.ok(getString(R.string.weight_ok, getString(R.string.pig).toLowerCase(Locale.getDefault())));
            } else if (assessment == 1) {
                status = new ValueStatus(1, getText(R.string.warn_abnormal_weight));
            } else if (assessment != 2) {
                JsonHelpers.reportException(new IllegalStateException(ClientUtils.formatWithInt(assessment, "Weight assessment not implemented: ")).fillInStackTrace(), true);
                status = ValueStatus.OK;
            } else {
                status = ValueStatus.SUCCESS;
            }
        } else if (i > 100 || lenient) {
            status = ValueStatus.warning(getText(R.string.warn_low_weight_non_piglet));
        } else {
            status = ValueStatus.warning(getText(R.string.warn_low_weight_piglet));
        }
        return status;
    }

    /** applyPigId under the names the weight observers of the weighing screens call. */
    public final void onValueChanged(Integer value) {
        applyPigId(value);
    }

    public final void onWeightChanged(Integer value) {
        applyPigId(value);
    }

    public final void setReferenceWeight(Integer value) {
        applyPigId(value);
    }

    /** getScaleViewModel under the name the pig weighing observer calls. */
    public final SowCardViewModel2 getSowCardModel() {
        return getScaleViewModel();
    }

    /**
     * The bounds depend on the pig that the subclass returns from getPigSource.
     */
    public WeightBounds getWeightBounds() {
        return AppHelper.weightRangeForPig(getPigSource());
    }

    @Override
    public String getSource() {
        return "PigWeight";
    }

    public abstract CharSequence getAssessmentText();

    public abstract Pig getPigSource();
}
