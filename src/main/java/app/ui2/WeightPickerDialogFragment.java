/*
 * A weighing dialog that passes its lifecycle and its scale and tag events to a WeighFragment
 * delegate, which holds the weighing state. createArguments builds the argument bundle: fixed
 * input limits, a valid weight range taken from growth curves, and an optional reference weight
 * and last tag. The delegate restores state in onCreate, sets up the view in onViewCreated,
 * receives readings between onResume and onPause, and saves state on rotation. A submitted tag
 * dismisses the dialog once the delegate accepts it, while weight and scale-state callbacks are
 * ignored.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.Pig;
import app.ui4.GrowthCurve;
import app.weight.filter.ResultListener;
import app.weight.filter.WeighFragment;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

public class WeightPickerDialogFragment extends ReadNotifier implements ResultListener {
    /**
     * Created with this fragment for both constructor parameters; every lifecycle step below is
     * passed on to it.
     */
    public final WeighFragment delegate = new WeighFragment(this, this);

    public static Bundle createArguments(boolean cancelable, boolean skippable, Pig target, Integer referenceWeight, String lastWeighedTagNumber) {
        // A null target gives a null age, which selects the fallback range below.
        Integer ageInDays = target == null ? null : target.getAgeInDays();
        int minValidWeight;
        int maxValidWeight;
        // The valid range follows the growth curves when the pig's age is known
        if (ageInDays != null) {
            GrowthCurve lowCurve = GrowthCurve.LOW_CURVE;
            GrowthCurve highCurve = GrowthCurve.HIGH_CURVE;
            // When the age is known, both bounds are the weights the two curves predict for that
            // age in days.
            minValidWeight = lowCurve.predict(ageInDays);
            maxValidWeight = highCurve.predict(ageInDays);
        } else {
            // Without an age, the range runs from the low curve's offset to the high curve's
            // capacity.
            minValidWeight = GrowthCurve.LOW_CURVE.offset;
            maxValidWeight = GrowthCurve.HIGH_CURVE.capacity;
        }

        Bundle arguments = new Bundle();
        if (referenceWeight != null) {
            // Method 0 is stored only together with a reference weight. onCreate then sets method
            // 1 on the delegate regardless.
            arguments.putInt("ReferenceWeight", referenceWeight);
            arguments.putInt("ReferenceMethod", 0);
        }
        arguments.putBoolean("Cancelable", cancelable);
        arguments.putBoolean("Skippable", skippable);
        // These input limits, 10 and 999999, are fixed and separate from the age-based valid
        // range.
        arguments.putInt("MinWeight", 10);
        arguments.putInt("MaxWeight", 999999);
        arguments.putInt("MinValidWeight", minValidWeight);
        arguments.putInt("MaxValidWeight", maxValidWeight);
        if (lastWeighedTagNumber != null) {
            arguments.putString("LastWeighedTagNumber", lastWeighedTagNumber);
        }

        return arguments;
    }

    @Override
    public final boolean isAutoDismissEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored before the reference method is set. The tag is reset and the reader
        // stopped only on a fresh creation, not after recreation.
        delegate.restoreState(savedInstanceState);
        delegate.setReferenceMethod(1);
        if (savedInstanceState == null) {
            delegate.resetTagAndStopReader();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493109, container, false);
    }

    @Override
    public final void onPause() {
        // The open dialog is dismissed before the delegate stops receiving readings.
        dismissDialog();
        delegate.stopReceiving();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        delegate.startReceiving();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes only the delegate's state to outState; restoreState reads it back in onCreate.
        delegate.saveState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        delegate.setupView(view, savedInstanceState);
    }

    @Override
    public final boolean isReturnToHostEnabled() {
        return false;
    }

    @Override
    public final void onScaleStateChanged(ScaleReader scaleReader) {
        // Not needed
    }

    @Override
    public final void onWeightChanged2(int i, int i2, boolean z, boolean z2) {
        // Do nothing
    }

    @Override
    public final void onTagRead(String tagNumber) {
        // A tag read from the reader goes through the same path as a tag typed in by hand.
        onTagNumberSubmitted(tagNumber);
    }

    @Override
    public final void onTagNumberSubmitted(String tagNumber) {
        // If submitTagNumber returns false, the dialog stays open.
        if (delegate.submitTagNumber(tagNumber)) {
            dismissDialog();
        }
    }

    @Override
    public final void onResultReady() {
        // Once a result is ready, the dialog shows a not-connected notice if scale reading is
        // inactive.
        if (!ScaleManager.isReadingActive(requireContext())) {
            showNotConnected();
        }
    }

    @Override
    public final boolean updateStatusText(TextView statusText) {
        return false;
    }
}
