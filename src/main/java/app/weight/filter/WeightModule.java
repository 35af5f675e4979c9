/*
 * Runs a fragment's weighing panel: it holds the current reading, its stability and a reference
 * weight, drives the active scale reader, and redraws the status bar, weight text and tare button.
 * startReceiving registers receiver for reader and Bluetooth/Wi-Fi broadcasts and then connects;
 * stopReceiving unregisters and stops reading. getDifference turns the reading into a value
 * relative to referenceWeight by referenceMethod, and that value is what the display, the tare
 * checks and the callbacks see. updateUi picks status text and buttons from the reader's state and
 * ends in updateView. saveState and restoreState carry these values across recreation.
 */
package app.weight.filter;

import eu.renrinex.android.R;

import app.ui.DialogClickListener;

import app.model.WeightRecord;

import app.ui2.ActionReceiver;
import app.ui2.ScaleClickListener;


import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.text.NumberFormat;

import app.ui4.PenReminderKind;
import app.ui4.ClientUtils;

import app.core.UserSession;

import app.icons.TypefaceStore;

import app.icons2.Icons;
import app.icons2.IconDrawable;

import androidx.core.app.ActivityCompat;

import app.farm.util.JsonHelpers;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.bluetooth.BluetoothHelper;

import app.weight.WeightHost;
import app.weight.WeightSelection;
import app.weight.WeightListener2;

public class WeightModule implements WeightSelection {

    public final androidx.fragment.app.Fragment owner;
    /** owner under the name the V1 weaning screen reads. */
    public final androidx.fragment.app.Fragment currentFragment;
    /**
     * The WeighingCallbacks passed in, held as a Fragment; every use casts it back and is skipped
     * when it is null.
     */
    public final androidx.fragment.app.Fragment callbacks;
    /**
     * When false, updateUi shows the disabled text and hides both status buttons, and updateView
     * replaces the label.
     */
    public boolean tareEnabled = true;
    /**
     * True from startConnection until stopReading. While it is set with tare enabled and there is
     * no weight label, updateView's hint is the generic prompt rather than a formatted zero.
     */
    public boolean scanning;
    public boolean paused;
    /**
     * Current raw reading, or null; getDifference derives the displayed value from it.
     */
    public Integer weight;
    /**
     * Exclusive upper bound for a tare weight (isValidWeight); null means there is no bound.
     */
    public Integer maxTareWeight;

    /**
     * Reference methods as getDifference applies them and setReferenceMethod accepts them.
     */
    private static final int REFERENCE_METHOD_INITIAL = 0;
    private static final int REFERENCE_METHOD_PREVIOUS = 1;
    private static final int REFERENCE_METHOD_ABSOLUTE = 2;

    /**
     * Only a stable reading is shown as text and enables the tare button.
     */
    public boolean weightStable;
    /**
     * Weight the reading is compared to; null makes getDifference return the raw reading.
     */
    public Integer referenceWeight;
    public int referenceMethod = REFERENCE_METHOD_INITIAL;
    public final NumberFormat weightFormat = NumberFormat.getNumberInstance();

    /**
     * Strictly beyond plus or minus 5: 5 and -5 are inside, 6 and -6 are outside, and null never
     * counts.
     */
    public static boolean isOutsideTolerance(Integer gain) {
        return gain != null && (5 < gain || gain < -5);
    }

    /** A weight (or difference) counts only beyond the tolerance of plus or minus 5 (isOutsideTolerance). */
    public static boolean hasWeight(Integer weight) {
        return isOutsideTolerance(weight);
    }

    /**
     * Clears scanning even when there is no reader; a reader is told to stop only while it is
     * busy.
     */
    @Override
    public final void stopReading() {
        scanning = false;
        ScaleReader reader = ScaleManager.getActiveReader(owner.getActivity());
        if (reader != null && reader.hasBusyState()) {
            reader.stopReading();
        }
    }

    /** stopReading under the name the V1 weaning screen calls when a flagged tag opens the ear tag issue dialog. */
    public final void stopScanning() {
        stopReading();
    }

    /** updateUi under the name the V1 weaning screen calls to redraw the weighing after a dialog. */
    public final void refreshDisplay() {
        updateUi();
    }

    /** Reading pauses while a dialog is shown over the weighing screen (WeighFragment does the same). */
    public void pauseReading() {
        stopReading();
    }

    /** The calibration prompt with a reader: opens that reader's screen, as ScaleReaderClickListener kind 0. */
    public final void reconnect() {
        owner.startActivity(new android.content.Intent(owner.getActivity(), eu.renrinex.android.ScaleReaderActivity.class));
    }

    /** The calibration prompt without a reader: opens the reader selection, as ScaleReaderClickListener kind 1. */
    public final void selectReader() {
        owner.startActivity(new android.content.Intent(owner.getActivity(), eu.renrinex.android.ConnectScaleReaderActivity.class));
    }

    @Override
    public final androidx.fragment.app.Fragment getOwner() {
        return owner;
    }

    /**
     * callbacks must be a Fragment or null, otherwise this cast throws ClassCastException.
     */
    public WeightModule(androidx.fragment.app.Fragment owner, WeighingCallbacks callbacks) {
        this.owner = owner;
        this.currentFragment = owner;
        this.callbacks = (androidx.fragment.app.Fragment) callbacks;
    }

    /**
     * The weight view must be in the layout; the other views are optional. weight_unit is indented
     * by the icon width plus the drawable padding, so it starts under the number rather than under
     * the icon.
     */
    public void setupView(View view, Bundle savedInstanceState) {
        TextView text = view.findViewById(R.id.label);
        if (text != null) {
            text.setTypeface(TypefaceStore.getDefaultTypeface());
        }
        Context context = view.getContext();
        IconDrawable scaleDrawable = new IconDrawable(context, Icons.SCALE);
        ClientUtils.applyStyle(context, R.dimen.icon_size, scaleDrawable, context, R.color.text_default_color);
        TextView weightView = view.findViewById(R.id.weight);
        weightView.setCompoundDrawablesWithIntrinsicBounds(scaleDrawable, null, null, null);

        text = view.findViewById(R.id.weight_unit);
        if (text != null) {
            text.setPadding(scaleDrawable.getIntrinsicWidth() + weightView.getCompoundDrawablePadding(), 0, 0, 0);
        }

        View bar = view.findViewById(R.id.buttonBar);
        Button button = bar == null ? null : bar.findViewById(R.id.button_secondary);
        if (button != null) {
            button.setVisibility(View.GONE);
        }
    }

    public final void setupButton(Button button) {
        button.setText(R.string.readWeight_scanBluetooth);
        button.setOnClickListener(new ScaleReaderClickListener(this, 1));
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
    }

    /**
     * scanning and weightStable are set before any early return, so even without a reader the
     * display treats the module as scanning with no stable weight. Only DeviceScaleReader readers
     * depend on the Bluetooth adapter; a disabled adapter triggers an enable request instead of a
     * connect.
     */
    public void startConnection() {
        scanning = true;
        weightStable = false;

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        androidx.fragment.app.Fragment fragment = owner;
        ScaleReader reader = ScaleManager.getActiveReader(fragment.getActivity());
        if (reader == null || (reader instanceof DeviceScaleReader && adapter == null)) return;
        if (reader instanceof DeviceScaleReader && !adapter.isEnabled()) {
            BluetoothHelper.requestEnable(fragment, false);
            return;
        }
        // State 0 opens a connection. Any other state only restarts reading on the existing one. A
        // failed connect leaves scanning true.
        if (reader.state.state == 0) {
            reader.connect(true);
        } else {
            reader.startReading();
        }
    }

    /**
     * Forwards all four values to callbacks, but an activity implementing WeightHost receives only
     * recordId and all, together with this module.
     */
    public void onWeightChanged(int weight, int recordId, boolean all, boolean noNewObservations) {
        if (callbacks != null) {
            ((WeighingCallbacks) callbacks).onWeightChanged2(weight, recordId, all, noNewObservations);
        }
        if (!(owner.getActivity() instanceof WeightHost)) return;
        ((WeightHost) owner.getActivity()).onWeightChanged(this, recordId, all);
    }

    /**
     * The owning activity must implement WeightListener2, or the cast below throws
     * ClassCastException. Taring at the current weight makes the difference 0 under every method,
     * for example reading 1200 with tare 1200. setReferenceWeight redraws only when the reference
     * changed, so updateView here redraws the weight in every case.
     */
    public final void applyTare(int weight) {
        // set the current weight as reference weight
        setReferenceWeight(weight);

        // update weight display
        if (callbacks != null) {
            ((WeighingCallbacks) callbacks).onWeightChanged2(this.weight, getDifference(), weightStable, false);
        }

        ((WeightListener2) owner.getActivity()).onTareApplied(weight);

        View view2 = owner.getView();
        if (view2 != null) {
            updateView(view2);
        }
    }

    // receives the scale reader and connectivity broadcasts for this module
    public final ActionReceiver receiver = new ActionReceiver(3, this);

    /**
     * When a view exists it needs the statusBar with status and button1. Each branch ends in
     * updateView, so the weight and tare button are redrawn together with the status.
     */
    public void updateUi() {
        androidx.fragment.app.Fragment fragment = owner;
        View view = fragment.getView();
        if (view == null) return;
        View bar = view.findViewById(R.id.statusBar);
        TextView status = bar.findViewById(R.id.status);
        Button button1 = bar.findViewById(android.R.id.button1);
        Button button2 = bar.findViewById(android.R.id.button2);
        if (!tareEnabled) {
            status.setText(R.string.getWeight_disabled);
            button1.setVisibility(View.GONE);
            if (button2 != null) {
                button2.setVisibility(View.GONE);
            }
        } else {
            ScaleReader reader = ScaleManager.getActiveReader(fragment.getActivity());
            if (reader == null) {
                status.setText(R.string.readWeight_scaleNotOnline);
                button1.setText(R.string.readWeight_setupScaleOffline);
                button1.setOnClickListener(new ScaleReaderClickListener(this, 0));
                button1.setEnabled(true);
                button1.setVisibility(View.VISIBLE);
                if (button2 != null) {
                    button2.setVisibility(View.GONE);
                }
            } else {
                // Only Bluetooth readers are checked against the adapter; a missing or disabled
                // adapter stops here with its own message.
                if (reader instanceof DeviceScaleReader) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter == null) {
                        status.setText(R.string.readWeight_bluetoothUnavailable);
                        button1.setVisibility(View.GONE);
                        if (button2 != null) {
                            button2.setVisibility(View.GONE);
                        }
                        updateView(view);
                        return;
                    } else if (!adapter.isEnabled()) {
                        status.setText(R.string.readWeight_bluetoothDisabled);
                        button1.setText(R.string.readWeight_enableBluetooth);
                        button1.setOnClickListener(new ResetClickListener(this, button1, 0));
                        button1.setEnabled(true);
                        button1.setVisibility(View.VISIBLE);
                        if (button2 != null) {
                            button2.setVisibility(View.GONE);
                        }
                        updateView(view);
                        return;
                    }
                }
                // Reader states without a case here leave the status bar as it was, though
                // updateView still runs.
                switch (reader.state.state) {
                    case 0:
                        status.setText(R.string.readWeight_disconnected);
                        status.setTextColor(ActivityCompat.getColor(fragment.getContext(), R.color.error_color));
                        button1.setText(R.string.readWeight_reconnect);
                        button1.setOnClickListener(new ResetClickListener(this, button1, 1));
                        button1.setEnabled(true);
                        button1.setVisibility(View.VISIBLE);
                        if (button2 != null) {
                            setupButton(button2);
                        }
                        break;

                    // State 256 shows the settings-update text with button1 hidden; state 1 below
                    // is handled the same way with the initializing text.
                    case 256:
                        status.setText(R.string.readWeight_settingsUpdate);
                        status.setTextColor(ActivityCompat.getColor(fragment.getContext(), R.color.text_default_color));
                        button1.setEnabled(false);
                        button1.setVisibility(View.GONE);
                        if (button2 != null) {
                            // The scan button is offered only when ScaleManager knows more than
                            // one reader; with one reader it is hidden.
                            if (ScaleManager.getReaders(fragment.getActivity()).size() > 1) {
                                setupButton(button2);
                            } else {
                                button2.setVisibility(View.GONE);
                            }
                        }
                        break;

                    case 1:
                        status.setText(R.string.readWeight_initialize);
                        status.setTextColor(ActivityCompat.getColor(fragment.getContext(), R.color.text_default_color));
                        button1.setEnabled(false);
                        button1.setVisibility(View.GONE);
                        if (button2 != null) {
                            if (ScaleManager.getReaders(fragment.getActivity()).size() > 1) {
                                setupButton(button2);
                            } else {
                                button2.setVisibility(View.GONE);
                            }
                        }
                        break;

                    case 512:
                        status.setTextColor(ActivityCompat.getColor(fragment.getContext(), R.color.text_default_color));
                        // callbacks may take over the status text; only when they decline does it
                        // show stable or unstable.
                        if (!hasCustomText(status)) {
                            status.setText(weightStable ? R.string.readWeight_stable : R.string.readWeight_unstable);
                        }
                        button1.setEnabled(false);
                        button1.setVisibility(View.GONE);
                        if (button2 != null) {
                            button2.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
        updateView(view);
    }

    /**
     * Returns the raw weight, possibly null, when either value is missing. Example with reference
     * 1000: a reading of 1200 gives 200, -200 and 200 for methods 0, 1 and 2, and a reading of 800
     * gives -200, 200 and 200. restoreState stores referenceMethod unchecked, so unknown values
     * fall back to weight minus reference.
     */
    public Integer getDifference() {
        if (referenceWeight == null || weight == null) return weight;
        switch (referenceMethod) {
            case REFERENCE_METHOD_INITIAL:
                return weight - referenceWeight;
            case REFERENCE_METHOD_PREVIOUS:
                return referenceWeight - weight;
            case REFERENCE_METHOD_ABSOLUTE:
                return Math.abs(weight - referenceWeight);
            default:
                return weight - referenceWeight;
        }
    }

    /**
     * Draws the reference line, the difference and its color, and the tare button, or the
     * calibration prompt when the reader is not reading.
     */
    public void updateView(View view) {
        final androidx.fragment.app.Fragment fragment = owner;
        Context context = fragment.getActivity();

        final TextView weightControl = view.findViewById(R.id.weight_unit);
        TextView weightText = view.findViewById(R.id.weight);
        View bar = view.findViewById(R.id.buttonBar);
        final Button button2 = bar == null ? null : bar.findViewById(R.id.action_tare);
        Integer weightValue = referenceWeight;
        Integer currentWeight = weight;
        final Integer weightDiff = getDifference();
        // set label
        if (!tareEnabled) {
            TextView text = view.findViewById(R.id.label);
            text.setText(R.string.getWeight_disabled);
        }

        UserSession session = PenReminderKind.session;
        // weight_unit is shown only with a reference weight, and then displays the raw reading, or
        // the reference itself before any reading exists.
        if (weightValue != null) {
            if (weightControl != null) {
                weightControl.setVisibility(View.VISIBLE);
            }
            if (weightControl != null) {
                weightControl.setText(WeightRecord.formatWeight(context, (Integer) JsonHelpers.firstNonNull(new Integer[]{currentWeight, weightValue}), JsonHelpers.equalsNullSafe(session.getUnitOfMeasurement(context), "imperial"), 10000));
            }
        } else {
            if (weightControl != null) {
                weightControl.setVisibility(View.GONE);
            }
        }

        CharSequence hint;
        // The difference is formatted in imperial units only when the session's unit of
        // measurement equals imperial.
        String weightLabel = WeightRecord.formatWeight(context, weightDiff, JsonHelpers.equalsNullSafe(session.getUnitOfMeasurement(context), "imperial"), 10000);
        // A stable difference is real text. An unstable one, or no reading while scanning, appears
        // only as a hint that falls back to the generic prompt when weightLabel is null; otherwise
        // the hint is a formatted zero.
        if (isWeightStable()) {
            weightText.setText(weightLabel);
            weightText.setHint(R.string.measure_weight_value);
        } else if ((tareEnabled && scanning) || weightLabel != null) {
            weightText.setHint((CharSequence) JsonHelpers.firstNonNull(new CharSequence[]{weightLabel, context.getText(R.string.measure_weight_value)}));
            weightText.setText(null);
        } else {
            hint = WeightRecord.formatWeight(context, 0, JsonHelpers.equalsNullSafe(session.getUnitOfMeasurement(context), "imperial"), 10000);
            weightText.setHint(hint);
            weightText.setText(null);
        }

        // Example: reference 1000, reading 800 and method 0 give -200, drawn in the error color; a
        // null difference uses the default color.
        if (weightDiff != null && weightDiff < 0) {
            weightText.setTextColor(ActivityCompat.getColor(fragment.getContext(), R.color.error_color));
        } else {
            weightText.setTextColor(ActivityCompat.getColor(fragment.getContext(), R.color.text_default_color));
        }

        ScaleReader reader = ScaleManager.getActiveReader(context);
        Button button1;
        // The tare button is offered only while the reader is in state 512.
        if (reader != null && reader.state.state == 512) {
            // It needs a difference outside tolerance and below maxTareWeight, plus either a
            // reference weight or a reader that supports calibration. Otherwise it is made
            // INVISIBLE, which keeps its layout space.
            if (isValidWeight(weightDiff) && (weightValue != null || reader.supportsCalibration())) {
                if (button2 != null) {
                    button2.setVisibility(View.VISIBLE);
                    button2.setText(R.string.setTare);
                    button2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    button2.setOnClickListener(new ScaleClickListener(this, weightValue, currentWeight, 2));
                }
            } else {
                if (button2 != null) {
                    button2.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // When not reading, the tare button, or else the status bar's button1, becomes the
            // calibration prompt. This happens only if it is not already visible, so a button
            // updateUi just showed keeps its role; the reader passed on may be null.
            button1 = button2 == null ? view.findViewById(R.id.statusBar).findViewById(android.R.id.button1) : button2;
            if (button1 != null && button1.getVisibility() != View.VISIBLE) {
                button1.setVisibility(View.VISIBLE);
                button1.setText(R.string.attention_calibrationRequired);
                button1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                button1.setEnabled(true);
                button1.setOnClickListener(new DialogClickListener(this, 3, reader));
            }
        }

        // The tare button is enabled only for a stable reading, including when it was just made
        // the calibration prompt above.
        if (button2 != null) {
            button2.setEnabled(isWeightStable());
        }
    }

    /**
     * True only when callbacks exist and their updateStatusText reports that it set the text.
     */
    public boolean hasCustomText(TextView status) {
        return callbacks != null && ((WeighingCallbacks) callbacks).updateStatusText(status);
    }

    public void onMessage(String message) {
    }

    /**
     * Example with maxTareWeight 1000: 999 is valid, 1000 is not, and 3 or -4 fail the tolerance;
     * without a maximum only the tolerance applies.
     */
    public boolean isValidWeight(Integer weight) {
        return isOutsideTolerance(weight) && (maxTareWeight == null || weight < maxTareWeight);
    }

    /** The current reading, or null without one. */
    public Integer getWeight() {
        return weight;
    }

    public boolean isWeightStable() {
        return weightStable;
    }

    /**
     * A saved bundle takes precedence over the fragment arguments. Its values are assigned
     * directly without a redraw, while arguments go through the setters, which redraw and reject
     * an unknown method.
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("MaxTareWeight")) {
                this.maxTareWeight = bundle.getInt("MaxTareWeight");
            }
            if (bundle.containsKey("Weight")) {
                weight = bundle.getInt("Weight");
                weightStable = bundle.getBoolean("WeightStable");
            }
            // -1 counts as absent, so a reference weight or method of exactly -1 is not restored.
            if (bundle.containsKey("ReferenceWeight") && bundle.getInt("ReferenceWeight") != -1) {
                referenceWeight = bundle.getInt("ReferenceWeight");
            }
            if (bundle.containsKey("ReferenceMethod") && bundle.getInt("ReferenceMethod") != -1) {
                referenceMethod = bundle.getInt("ReferenceMethod");
            }
        } else {
            BaseBundle arguments = owner.getArguments();
            if (arguments != null) {
                if (arguments.containsKey("ReferenceWeight")) {
                    setReferenceWeight(arguments.getInt("ReferenceWeight"));
                }
                if (arguments.containsKey("ReferenceMethod")) {
                    setReferenceMethod(arguments.getInt("ReferenceMethod"));
                }
            }
        }
        // Both paths fix weightFormat at three fraction digits; for example, 1.5 formats as 1.500
        // in an English locale.
        weightFormat.setMinimumFractionDigits(3);
        weightFormat.setMaximumFractionDigits(3);
    }

    /**
     * Null-safe equality skips the redraw when nothing changed; passing null clears the reference.
     */
    public final void setReferenceWeight(Integer weight) {
        if (JsonHelpers.equalsNullSafe(referenceWeight, weight)) return;
        referenceWeight = weight;
        updateUi();
    }

    /** The empty bucket's weight: readings are shown as the weight above it (the initial reference method). */
    public final void setEmptyWeight(Integer emptyWeight) {
        setReferenceWeight(emptyWeight);
    }

    /** The weight above the reference (getDifference), e.g. the feed in a feeder above its empty weight. */
    public final Integer getAmount() {
        return getDifference();
    }

    /**
     * Whether the current reading can be registered on the feeder balance screen: stable and above -50 (-49
     * qualifies, -50 does not), the rule BalanceFeederActivity.onWeightChanged applies to later readings.
     */
    public final boolean isSelectionValid() {
        Integer difference = getDifference();
        return weightStable && difference != null && difference > -50;
    }

    /** Drops the current reading, so the next action waits for a new stable weight. */
    public final void reset() {
        // The reference weight and method are kept, so the next reading is still measured against
        // them.
        weight = null;
        weightStable = false;
        updateUi();
    }

    /**
     * The equality check comes before validation, so passing the current method never throws. Only
     * 0, 1 and 2 are accepted, and each change redraws.
     */
    public final void setReferenceMethod(int method) {
        if (method == referenceMethod) return;
        switch (method) {
            case REFERENCE_METHOD_INITIAL:
            case REFERENCE_METHOD_PREVIOUS:
            case REFERENCE_METHOD_ABSOLUTE:
                referenceMethod = method;
                updateUi();
                return;
            default:
                throw new IllegalArgumentException(ClientUtils.formatWithInt(method, "Reference method not implemented: "));
        }
    }

    /**
     * The system receiver may not be registered; the resulting IllegalArgumentException is logged
     * and ignored. It ends by stopping the reader, which also clears scanning.
     */
    public final void stopReceiving() {
        androidx.fragment.app.Fragment fragment = owner;
        LocalBroadcastManager.getInstance(fragment.getActivity()).unregisterReceiver(receiver);
        try {
            fragment.getActivity().unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            Log.v("GetWeightModule", "Broadcast receiver was not registered");
        }
        stopReading();
    }

    /**
     * Registers before startConnection so broadcasts following the connect attempt reach receiver,
     * then draws the status once.
     */
    public final void startReceiving() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        intentFilter.addAction("nl.leeo.scale.reader.action.WEIGHT_READ");
        intentFilter.addAction("nl.leeo.scale.reader.action.SET_TARE_COMPLETE");

        androidx.fragment.app.Fragment owner = this.owner;
        LocalBroadcastManager.getInstance(owner.getActivity()).registerReceiver(receiver, intentFilter);

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter2.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter2.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        owner.getActivity().registerReceiver(receiver, intentFilter2);
        startConnection();
        updateUi();
    }

    /**
     * Weight and stability are saved together and only when a reading exists; the method is always
     * saved. The keys match those restoreState reads.
     */
    public void saveState(Bundle bundle) {
        if (maxTareWeight != null) {
            bundle.putInt("MaxTareWeight", maxTareWeight);
        }
        if (weight != null) {
            bundle.putInt("Weight", weight);
            bundle.putBoolean("WeightStable", weightStable);
        }

        if (referenceWeight != null) {
            bundle.putInt("ReferenceWeight", referenceWeight);
        }
        bundle.putInt("ReferenceMethod", referenceMethod);
    }

    /** Redraws the status bar after a setting changed (the empty-weight screen's reference weight). */
    public final void refresh() {
        updateUi();
    }
}
