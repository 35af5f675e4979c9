/*
 * Click listener for scale setup and tare buttons, with three behaviours picked by kind. Kind 0
 * disables the button and connects the scale reader, and reports a failed connection by toast, log
 * and error report. Kind 1 disables the button, then resets a scale that supports calibration or
 * tells the host activity to switch to digital entry. Other kinds disable the clicked view and
 * either apply a tare or pause weighing and reset the active scale.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.farm.util.JsonHelpers;
import app.weight.filter.WeightModule;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import java.io.IOException;
import io.sentry.android.core.SentryLogcatAdapter;
import eu.renrinex.android.R;

public final class ScaleClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * A PrepareScaleFragment for kinds 0 and 1, otherwise a WeightModule.
     */
    public final Object owner;
    /**
     * For kinds 0 and 1 the button to disable; otherwise an Integer whose null-ness picks the
     * path.
     */
    public final Object primary;
    /**
     * For kinds 0 and 1 the ScaleReader; otherwise the tare value passed to applyTare.
     */
    public final Object secondary;

    public ScaleClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                Button button = (Button) obj2;
                button.setEnabled(false);
                try {
                    // Lets the IOException from connect be caught
                    if (false) {
                        throw new IOException();
                    }
                    ((ScaleReader) obj).connect(false);
                } catch (IOException e) {
                    // The button stays disabled after a failed connection, because this handler
                    // does not enable it again.
                    Toast.makeText(((PrepareScaleFragment) obj3).getActivity(), R.string.save_button_click, 0).show();
                    SentryLogcatAdapter.e("PrepareScaleFragment", "Could not connect to BT scale", e);
                    JsonHelpers.reportException(e, false);
                }
                break;
            case 1:
                ((Button) obj2).setEnabled(false);
                PrepareScaleFragment prepareScaleFragment = (PrepareScaleFragment) obj3;
                prepareScaleFragment.getClass();
                ScaleReader scaleReader = (ScaleReader) obj;
                if (scaleReader.isExperimental()) {
                    scaleReader.supportsAutoConnect();
                }
                if (scaleReader.supportsCalibration()) {
                    scaleReader.resetScale();
                    break;
                } else {
                    ((ScanCallbacks) prepareScaleFragment.getActivity()).onDigitalSelected();
                    break;
                }
            default:
                view.setEnabled(false);
                Integer value = (Integer) obj2;
                WeightModule weightModule = (WeightModule) obj3;
                if (value != null) {
                    weightModule.applyTare((Integer) obj);
                    break;
                } else {
                    // Pausing happens before the reader check, so the module stays paused even
                    // when no reset follows.
                    weightModule.paused = true;
                    ScaleReader activeReader = ScaleManager.getActiveReader(weightModule.owner.getActivity());
                    // Only an active reader that has a busy state and supports calibration is
                    // stopped and reset.
                    if (activeReader != null && activeReader.hasBusyState() && activeReader.supportsCalibration()) {
                        activeReader.stopReading();
                        activeReader.resetScale();
                        break;
                    }
                }
                break;
        }
    }
}
