/*
 * Draws one screen from the current radio state and the active reader's state, and wires its
 * buttons to the matching listener for each case. On resume it registers scaleReceiver twice,
 * locally for the reader's state, tare and gain broadcasts and on the activity for Bluetooth and
 * Wi-Fi state changes. It then draws the screen with updateButtons and calls checkScaleConnection;
 * onPause undoes both registrations, so the two methods must stay paired. Answers from the options
 * dialog arrive in onChoiceSelected, which passes them on to the abstract hooks that subclasses
 * implement.
 */
package app.ui2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import app.cache.holder.DialogUtils;
import app.databinding.text.AppSettings;
import app.icons.TypefaceStore;
import app.ui.CallbackHandler;
import app.ui.ChoiceDialogFragment;
import app.ui.ChoiceDialogListener;
import common.android.lib.core.ButtonLongClickListener;
import eu.renrinex.android.R;
import io.sentry.android.core.SentryLogcatAdapter;
import scale.reader.ConfiguredScaleReader;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import androidx.preference.PreferenceManager;

/**
 * Step that brings the active scale reader to a usable state before weighing: it checks Bluetooth or Wi-Fi, connects
 * the reader and, once the reader is ready, hands over to {@link #onReadingStarted()}. The user may instead weigh by
 * hand ({@link #onManualWeightingEnabled()}) or, where {@link #isSkippable()}, skip weighing
 * ({@link #onSkipRequested()}).
 */
public abstract class ScaleReaderFragment extends SyncAwareFragment implements ChoiceDialogListener {
    /** Registered for the reader's broadcasts and the system's radio broadcasts while the screen is resumed. */
    public final CallbackHandler scaleReceiver = new CallbackHandler(19, this);

    /** Set once a connection error has been shown, so a later calibration error is not shown on top of it. */
    public boolean errorShown;

    /** The reader is ready and reading: weighing can begin. */
    public abstract void onReadingStarted();

    /** The user chose to skip weighing. */
    public abstract void onSkipRequested();

    /** The user chose to enter weights by hand. */
    public abstract void onManualWeightingEnabled();

    /** Whether weighing may be skipped; by default the "Skippable" argument, true when absent. */
    public boolean isSkippable() {
        // A missing arguments bundle is treated like a missing key, so a screen opened without
        // arguments shows the skip button.
        Bundle args = getArguments();
        return args == null || args.getBoolean("Skippable", true);
    }

    /**
     * requireContext throws when the fragment is detached; checkScaleConnection calls this only
     * after checking isAdded.
     */
    public final Context getHostContext() {
        return requireContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the weighing options button is wired here. The other buttons depend on the reader's
        // state and get their text, visibility and listeners from updateButtons.
        View view = inflater.inflate(R.layout.fragment_prepare_scale, container, false);
        ((TextView) view.findViewById(android.R.id.text1)).setTypeface(TypefaceStore.getDefaultTypeface());
        ((TextView) view.findViewById(android.R.id.text2)).setMovementMethod(new ScrollingMovementMethod());
        view.findViewById(R.id.toggleWeighingStateButton).setOnClickListener(new ScaleReaderClickListener(this, 3));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared on each resume, so a connection error can be shown again on the next visit.
        errorShown = false;
        IntentFilter readerFilter = new IntentFilter();
        readerFilter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        readerFilter.addAction("nl.leeo.scale.reader.action.SET_TARE_COMPLETE");
        readerFilter.addAction("nl.leeo.scale.reader.action.CALIBRATE_GAIN_COMPLETE");
        // A LocalBroadcastManager registration receives only broadcasts sent through
        // LocalBroadcastManager within the app.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).registerReceiver(scaleReceiver, readerFilter);
        // Radio broadcasts come from the system, so they are received on the activity.
        IntentFilter radioFilter = new IntentFilter();
        radioFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        radioFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        requireActivity().registerReceiver(scaleReceiver, radioFilter);
        // The screen is drawn first; any state change that checkScaleConnection triggers can then
        // reach the receivers registered above.
        updateButtons();
        checkScaleConnection();
    }

    @Override
    public void onPause() {
        // Both registrations are undone. Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so this relies on
        // onResume having run first.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(scaleReceiver);
        requireActivity().unregisterReceiver(scaleReceiver);
        super.onPause();
    }

    /** Choices of the weighing options dialog (see {@link ScaleReaderClickListener}). */
    @Override
    public void onChoiceSelected(ChoiceDialogFragment dialog, int id, CharSequence item) {
        // This choice also turns weighing off in the app settings, unlike the plain skip choice
        // below.
        if (id == R.string.scale_reader_click_add) {
            AppSettings.setWeighingEnabled(requireContext(), false);
            onSkipRequested();
        } else if (id == R.string.scale_reader_click_add_2) {
            // apply changes the in-memory preference at once and writes it to disk in the
            // background.
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putBoolean("enableManualWeighing", true)
                    .apply();
            onManualWeightingEnabled();
        } else if (id == R.string.scale_reader_click_add_3) {
            // Skips this time only and leaves the settings unchanged.
            onSkipRequested();
        }
    }

    /**
     * Asks for Bluetooth or Wi-Fi when the active reader needs it and it is off; otherwise starts connecting a reader
     * that is not connected yet.
     */
    public final void checkScaleConnection() {
        // A Bluetooth reader with no adapter, or a disabled one, gets no connection attempt;
        // updateButtons shows the message and button for that case instead.
        ScaleReader reader = ScaleManager.getActiveReader(requireContext());
        if (reader instanceof DeviceScaleReader) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                return;
            }
        } else if (reader instanceof ConfiguredScaleReader) {
            WifiManager wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                return;
            }
        }
        // Only status 0 starts a connection, and a reader in any other status is left as it is.
        // With no active reader nothing happens, and a reader of neither type skips the radio
        // checks.
        if (reader != null && reader.state.status == 0) {
            try {
                reader.connect(false);
            } catch (Exception e) {
                SentryLogcatAdapter.e("PrepareScaleFragment", "Could not start scale reader connection", e);
                // The error dialog needs an attached fragment, and errorShown keeps repeated
                // failures during one resume from stacking dialogs.
                if (isAdded() && !errorShown) {
                    errorShown = true;
                    DialogUtils.showError(getHostContext(), R.string.error_scaleconnectfailed);
                }
            }
        }
    }

    /** Sets the message and the buttons for the state of the radios and of the active reader. */
    public final void updateButtons() {
        // getView is null before onCreateView has made the view and after the view is destroyed.
        View view = getView();
        if (view == null) {
            return;
        }
        TextView messageView = view.findViewById(android.R.id.text1);
        TextView detailsView = view.findViewById(android.R.id.text2);
        Button weighingOptionsButton = view.findViewById(R.id.toggleWeighingStateButton);
        Button manualButton = view.findViewById(R.id.toggleScaleButton);
        Button selectScaleButton = view.findViewById(R.id.selectScaleButton);
        Button actionButton = view.findViewById(android.R.id.button1);
        Button skipButton = view.findViewById(android.R.id.button2);
        Context context = requireContext();
        ScaleReader reader = ScaleManager.getActiveReader(context);

        // The skip button is set up first, so the cases for status 256 and 512 below can hide it
        // again.
        if (isSkippable()) {
            skipButton.setText(R.string.scale_reader_click_add_3);
            skipButton.setOnClickListener(new ScaleReaderClickListener(this, 4));
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setEnabled(true);
        } else {
            skipButton.setVisibility(View.GONE);
        }

        // The options button shows only when manual weighing is off and the reader is not busy.
        // The manual button shows only when manual weighing is on and the reader is not busy, so a
        // busy reader hides both.
        boolean busy = reader != null && reader.hasBusyState();
        weighingOptionsButton.setVisibility(AppSettings.isManualWeighingEnabled(context) || busy ? View.GONE : View.VISIBLE);
        if (AppSettings.isManualWeighingEnabled(context) && !busy) {
            manualButton.setVisibility(View.VISIBLE);
            manualButton.setOnClickListener(new ScaleReaderClickListener(this, 0));
        } else {
            manualButton.setVisibility(View.GONE);
        }

        // The scale picker appears only when there is an active reader and more than one stored
        // reader, and it is labeled with the active reader's subtitle and icon.
        if (reader != null && ScaleManager.getReaders(context).size() > 1) {
            selectScaleButton.setVisibility(View.VISIBLE);
            selectScaleButton.setText(reader.getSubtitle(context));
            Drawable icon = reader.getIcon(context);
            if (icon == null) {
                selectScaleButton.setCompoundDrawables(null, null, null, null);
            } else {
                // Example: a 48 by 24 icon with a size of 36 gets bounds of 72 by 36, since 48 ×
                // 36 / 24 = 72. Multiplying before dividing keeps the integer rounding to one
                // step.
                int size = getResources().getDimensionPixelSize(R.dimen.message_icon_size);
                // Keeps the icon's aspect ratio at a fixed height.
                icon.setBounds(0, 0, icon.getIntrinsicWidth() * size / icon.getIntrinsicHeight(), size);
                selectScaleButton.setCompoundDrawables(icon, null, null, null);
            }
            selectScaleButton.setOnLongClickListener(new ButtonLongClickListener());
            selectScaleButton.setOnClickListener(new ScaleReaderClickListener(this, 1));
        } else {
            selectScaleButton.setVisibility(View.GONE);
        }

        // The radio checks come before the reader's own state. While the radio it needs is missing
        // or off, the method returns early and never reaches the status switch.
        if (reader instanceof DeviceScaleReader) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Without an adapter the screen offers no action, so both the options button and the
            // action button are hidden.
            if (bluetoothAdapter == null) {
                messageView.setText(R.string.bluetooth_message);
                detailsView.setText(null);
                weighingOptionsButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                return;
            } else if (!bluetoothAdapter.isEnabled()) {
                messageView.setText(R.string.bluetooth_scan_empty_status_view);
                detailsView.setText(R.string.prepare_scale_details);
                actionButton.setText(R.string.bluetooth_reset_button);
                actionButton.setOnClickListener(new SelectionButtonClickListener(actionButton, this, 0));
                actionButton.setVisibility(View.VISIBLE);
                // The enable action is shown but disabled while the adapter reports
                // STATE_TURNING_ON; the Wi-Fi branch below does the same with WIFI_STATE_ENABLING.
                actionButton.setEnabled(bluetoothAdapter.getState() != BluetoothAdapter.STATE_TURNING_ON);
                return;
            }
        } else if (reader instanceof ConfiguredScaleReader) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                messageView.setText(R.string.prepare_scale_message_2);
                detailsView.setText(null);
                weighingOptionsButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                return;
            } else if (!wifiManager.isWifiEnabled()) {
                messageView.setText(R.string.prepare_scale_message_3);
                detailsView.setText(R.string.prepare_scale_details_8);
                actionButton.setText(R.string.prepare_scale_action_button_4);
                actionButton.setOnClickListener(new SelectionButtonClickListener(actionButton, this, 1));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING);
                return;
            }
        }

        // With no active reader, the action button is bound to ScaleReaderClickListener kind 2.
        // The method returns before the status switch, which needs a reader.
        if (reader == null) {
            messageView.setText(R.string.connectivity_click_case_1);
            detailsView.setText(R.string.prepare_scale_details_3);
            actionButton.setText(R.string.bluetooth_scan_description);
            actionButton.setOnClickListener(new ScaleReaderClickListener(this, 2));
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setEnabled(true);
            return;
        }

        // Any status other than 0, 1, 2, 256 and 512 leaves the message, details and action button
        // as they were; only the buttons set above change.
        switch (reader.state.status) {
            case 0:
                messageView.setText(R.string.dialog_click_host_status_message);
                detailsView.setText(R.string.prepare_scale_details_2);
                actionButton.setText(R.string.prepare_scale_action_button_2);
                actionButton.setOnClickListener(new ScaleConnectClickListener(actionButton, reader, this));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                break;
            case 1:
            // Statuses 1 and 2 share one display, with the action button shown but disabled;
            // checkScaleConnection also leaves these statuses alone.
            case 2:
                messageView.setText(R.string.scale_reader_status);
                detailsView.setText(R.string.bluetooth_device_list_scanning_message);
                actionButton.setText(R.string.prepare_scale_action_button_2);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(false);
                break;
            case 256:
                messageView.setText(R.string.prepare_scale_message);
                detailsView.setText(R.string.prepare_scale_details_4);
                actionButton.setText(R.string.prepare_scale_action_button_3);
                actionButton.setOnClickListener(new ScaleConnectClickListener(actionButton, this, reader));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                // Statuses 256 and 512 hide the skip button even when isSkippable set it up above.
                skipButton.setVisibility(View.GONE);
                break;
            case 512:
                messageView.setText(R.string.dynamic_form_weight_sow_label);
                detailsView.setText(R.string.prepare_scale_details_5);
                actionButton.setText(R.string.prepare_scale_action_button);
                actionButton.setOnClickListener(new ScaleConnectClickListener(actionButton, this, reader));
                // Unlike the other cases, 512 does not set the action button's visibility, so it
                // keeps the visibility it had from the layout or an earlier call.
                actionButton.setEnabled(true);
                skipButton.setVisibility(View.GONE);
                break;
        }
    }
}
