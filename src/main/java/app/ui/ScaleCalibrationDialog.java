/*
 * Offers zeroing of the active scale reader. setupButtons sets the text and listeners,
 * ScaleDialogClickListener handles the clicks, and calibrationReceiver receives local broadcasts
 * for state, zero and gain completion while the dialog is resumed. setStatusMessage shows or hides
 * a status line and re-enables the zero button after a request.
 */
package app.ui;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.icons.TypefaceStore;
import eu.renrinex.android.R;

public class ScaleCalibrationDialog extends BaseDialogFragment {
    /**
     * Kind 0 of CallbackHandler; it is registered and unregistered in the same resume and pause
     * pairing as in NoMotionCalibrationDialog.
     */
    public final CallbackHandler calibrationReceiver = new CallbackHandler(0, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scale_calibration, container, false);
        view.findViewById(android.R.id.button2).setVisibility(8);
        ((TextView) view.findViewById(R.id.progressTitle)).setTypeface(TypefaceStore.getDefaultTypeface());
        setupButtons(view);
        return view;
    }

    @Override
    public final void onPause() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.calibrationReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        intentFilter.addAction("nl.leeo.scale.reader.action.CALIBRATE_ZERO_COMPLETE");
        intentFilter.addAction("nl.leeo.scale.reader.action.CALIBRATE_GAIN_COMPLETE");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.calibrationReceiver, intentFilter);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setCanceledOnTouchOutside(false);
        // Requests no title before any content is set; unlike NoMotionCalibrationDialog, there is
        // no null check on the window here.
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    public final void setStatusMessage(int i) {
        View view = this.getView();
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.statusTextView);
        if (i == 0) {
            textView.setVisibility(8);
        } else {
            textView.setText(i);
            textView.setVisibility(0);
        }
        view.findViewById(android.R.id.button3).setEnabled(true);
    }

    /**
     * Also acts as the reset path: ScaleDialogClickListener's default kind calls it to restore the
     * initial texts and listeners, hide the progress bar while keeping its space (4 is
     * View.INVISIBLE), and clear the status, which re-enables button3.
     */
    public final void setupButtons(View view) {
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        Button button = (Button) view.findViewById(android.R.id.button1);
        Button button2 = (Button) view.findViewById(android.R.id.button3);
        textView.setText(2131886564);
        button.setText(2131886614);
        button.setOnClickListener(new ScaleDialogClickListener(this, 0));
        button2.setText(R.string.software_scale_button_zero);
        button2.setOnClickListener(new ScaleDialogClickListener(this, 1));
        view.findViewById(R.id.progressBar).setVisibility(4);
        setStatusMessage(0);
    }
}
