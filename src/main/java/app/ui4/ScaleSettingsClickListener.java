/*
 * Handles two buttons on the scale settings screen. Mode 0 moves on to connecting a scale reader
 * and finishes this activity. Any other mode starts a calibration reset on the active reader.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.ScaleSettingsActivity;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

public final class ScaleSettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final ScaleSettingsActivity activity;

    public ScaleSettingsClickListener(ScaleSettingsActivity scaleSettingsActivity, int i) {
        this.mode = i;
        this.activity = scaleSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        ScaleSettingsActivity scaleSettingsActivity = this.activity;
        switch (this.mode) {
            case 0:
                scaleSettingsActivity.getClass();
                scaleSettingsActivity.startActivity(new Intent(scaleSettingsActivity, ConnectScaleReaderActivity.class));
                scaleSettingsActivity.finish();
                return;
            default:
                scaleSettingsActivity.getClass();
                // The clicked view is disabled first, whatever the reader check below finds.
                view.setEnabled(false);
                // When there is no active reader, or it cannot calibrate, nothing further happens.
                ScaleReader activeReader = ScaleManager.getActiveReader(scaleSettingsActivity);
                if (activeReader != null && activeReader.supportsCalibration()) {
                    // busy is raised only for a reader that supports calibration. A reader in
                    // status 512 has its reading stopped before resetScale() is called.
                    scaleSettingsActivity.busy = true;
                    if (activeReader.state.status == 512) {
                        activeReader.stopReading();
                    }
                    activeReader.resetScale();
                    return;
                }
                return;
        }
    }
}
