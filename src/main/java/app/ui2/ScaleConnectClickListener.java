/*
 * Click handler for a scale screen's button, with its behaviour fixed by the constructor used. The
 * (Button, ScaleReader, fragment) constructor gives kind 0, and the (Button, fragment,
 * ScaleReader) one gives kind 1. Kind 0 connects to the scale and, on an IOException, shows a
 * toast, logs and reports the error, then re-enables the button for another try. Kind 1 resets a
 * scale that supports calibration, or otherwise tells the fragment that reading has started.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;

import app.farm.util.JsonHelpers;
import eu.renrinex.android.R;
import io.sentry.android.core.SentryLogcatAdapter;
import scale.reader.ScaleReader;

public final class ScaleConnectClickListener implements View.OnClickListener {
    public final int kind;
    public final Button button;
    public final ScaleReaderFragment fragment;
    public final ScaleReader scale;

    public ScaleConnectClickListener(Button button, ScaleReader scaleReader, ScaleReaderFragment scaleReaderFragment) {
        this.kind = 0;
        this.button = button;
        this.scale = scaleReader;
        this.fragment = scaleReaderFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Disabled first so repeated taps cannot start a second connect; after a
                // successful connect it stays disabled.
                this.button.setEnabled(false);
                try {
                    if (false) {
                        // connect() may throw IOException without declaring it
                        throw (IOException) null;
                    }
                    this.scale.connect(false);
                    return;
                } catch (IOException e) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.fragment.getActivity(), R.string.error_scaleconnectfailed, 0).show();
                    SentryLogcatAdapter.e("PrepareScaleFragment", "Could not connect to BT scale", e);
                    JsonHelpers.reportException(e, false);
                    // Re-enabled only on failure, letting the user retry.
                    this.button.setEnabled(true);
                    return;
                }
            default:
                // Both paths leave the button disabled.
                this.button.setEnabled(false);
                ScaleReaderFragment scaleReaderFragment = this.fragment;
                ScaleReader scaleReader = this.scale;
                if (scaleReader.isExperimental()) {
                    scaleReader.supportsAutoConnect();
                }
                // Scales that support calibration are reset first; others start reading
                // immediately.
                if (scaleReader.supportsCalibration()) {
                    scaleReader.resetScale();
                    return;
                } else {
                    scaleReaderFragment.onReadingStarted();
                    return;
                }
        }
    }

    /**
     * Same parameter types as the kind-0 constructor in a different order; the argument order
     * alone selects kind 1.
     */
    public ScaleConnectClickListener(Button button, ScaleReaderFragment scaleReaderFragment, ScaleReader scaleReader) {
        this.kind = 1;
        this.button = button;
        this.fragment = scaleReaderFragment;
        this.scale = scaleReader;
    }
}
