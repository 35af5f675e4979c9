/*
 * Lets the user write two values to the active scale reader: the maxWeight field feeds
 * setMaxWeight and the rawWeight field feeds setUnit. Each field is prefilled from the reader and
 * hidden when the reader lacks the matching capability. ScaleInputClickListener handles both
 * buttons, with kind 0 closing the dialog and kind 1 applying the values. calibrationReceiver
 * hears the reader's local broadcasts while the dialog is resumed, and showStatusMessage reports
 * errors and re-enables the apply button.
 */
package app.ui;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.icons.TypefaceStore;
import eu.renrinex.android.R;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

public class NoMotionCalibrationDialog extends BaseDialogFragment {
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts reach it only while the
     * dialog is resumed.
     */
    public final CallbackHandler calibrationReceiver = new CallbackHandler(1, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_no_motion_calibration, container, false);
        Button button = (Button) view.findViewById(android.R.id.button1);
        Button button2 = (Button) view.findViewById(android.R.id.button3);
        view.findViewById(android.R.id.button2).setVisibility(8);
        ((TextView) view.findViewById(R.id.progressTitle)).setTypeface(TypefaceStore.getDefaultTypeface());
        ScaleReader activeReader = ScaleManager.getActiveReader(getActivity());
        // Prefills only on first creation, so a restored dialog keeps what the user typed. With no
        // active reader, both fields stay empty and visible.
        if (savedInstanceState == null && activeReader != null) {
            EditText editText = (EditText) view.findViewById(R.id.maxWeightEditText);
            EditText editText2 = (EditText) view.findViewById(R.id.rawWeightEditText);
            if (activeReader.supportsHold()) {
                Integer weight = activeReader.getWeight();
                // A null reading leaves the field empty.
                editText.setText(weight == null ? null : String.valueOf(weight));
            } else {
                view.findViewById(R.id.maxWeightCaption).setVisibility(8);
                editText.setVisibility(8);
            }
            if (activeReader.supportsUnitChange()) {
                Integer rawWeight = activeReader.getRawWeight();
                editText2.setText(rawWeight != null ? String.valueOf(rawWeight) : null);
            } else {
                view.findViewById(R.id.rawWeightCaption).setVisibility(8);
                editText2.setVisibility(8);
            }
        }
        button.setOnClickListener(new ScaleInputClickListener(this, 0));
        button2.setOnClickListener(new ScaleInputClickListener(this, 1));
        return view;
    }

    @Override
    public final void onPause() {
        // Each resume registers the receiver again, so every pause has to unregister it to keep
        // the two calls paired.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.calibrationReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        intentFilter.addAction("nl.leeo.scale.reader.action.NO_MOTION_RANGE_COMPLETE");
        intentFilter.addAction("nl.leeo.scale.reader.action.NO_MOTION_PERIOD_COMPLETE");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.calibrationReceiver, intentFilter);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Touches outside no longer close the dialog, but back still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(1);
        }
        return dialog;
    }

    /**
     * A value of 0 hides the status line; any other value is shown as a string resource. In both
     * cases button3 is re-enabled, undoing the disable applied on click, and nothing happens once
     * the view is gone.
     */
    public final void showStatusMessage(int i) {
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
}
