/*
 * Gets the active scale reader ready before weighing and tells the user what is blocking it.
 * onResume registers one receiver for reader actions through LocalBroadcastManager and for
 * Bluetooth and Wi-Fi state on the activity, redraws the UI and tries to connect. onPause stops a
 * reader in state 512 and unregisters both, so registration and removal must stay paired. updateUi
 * maps radio availability and reader state to texts and buttons, and onChoiceSelected turns dialog
 * choices into settings changes and ScanCallbacks calls.
 */
package app.ui2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

import app.bluetooth.BluetoothHelper;
import app.databinding.text.AppSettings;
import app.helpers.AppHelper;
import app.icons.TypefaceStore;
import app.ui.ChoiceDialogFragment;
import app.ui.ChoiceDialogListener;
import app.ui.DialogClickListener;
import app.ui.CallbackHandler;
import common.android.lib.core.ButtonLongClickListener;
import scale.reader.ConfiguredScaleReader;
import scale.reader.ContainerScaleReader;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import io.sentry.android.core.SentryLogcatAdapter;
import androidx.preference.PreferenceManager;

public class PrepareScaleFragment extends SyncAwareFragment implements ChoiceDialogListener {
    /**
     * One receiver object serves both registrations, so both unregister calls in onPause must name
     * this same instance.
     */
    public final CallbackHandler receiver = new CallbackHandler(20, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493160, container, false);

        TextView messageView = view.findViewById(android.R.id.text1);
        messageView.setTypeface(TypefaceStore.getDefaultTypeface());

        TextView detailsView = view.findViewById(android.R.id.text2);
        detailsView.setMovementMethod(new ScrollingMovementMethod());

        Button toggleWeighingStateButton = view.findViewById(2131296933);
        toggleWeighingStateButton.setOnClickListener(new ScaleReaderClickListener2(this, 0));
        return view;
    }

    @Override
    public final void onPause() {
        ScaleReader reader = ScaleManager.getActiveReader(getActivity());

        if (reader != null) {
            // Only state 512 is stopped on pause; in that same state updateUi wires the action
            // button to DialogClickListener.
            switch (reader.status.state) {
                case 512:
                    reader.stopReading();
                    break;
            }
        }

        // Removes the receiver from androidx.localbroadcastmanager.content.LocalBroadcastManager, where P0 registered it for the reader actions.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity())
            .unregisterReceiver(receiver);

        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on onResume having run first.
        getActivity().unregisterReceiver(receiver);

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        intentFilter.addAction("nl.leeo.scale.reader.action.SET_TARE_COMPLETE");
        intentFilter.addAction("nl.leeo.scale.reader.action.CALIBRATE_GAIN_COMPLETE");

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity())
            .registerReceiver(receiver, intentFilter);

        // Bluetooth and Wi-Fi state broadcasts come from the system, so this second filter is
        // registered on the activity context rather than with androidx.localbroadcastmanager.content.LocalBroadcastManager.
        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        getActivity().registerReceiver(receiver, intentFilter);
        
        // The UI is drawn from the current adapter and reader state before any connection attempt.
        // Because registration comes first, broadcasts sent once the connection starts reach the
        // receiver.
        updateUi();
        startScaleConnection();
    }

    /**
     * Choices are told apart by resource id, and any other id does nothing; the third id is the
     * same resource used as the skip button's text in updateUi. The activity must implement
     * ScanCallbacks. The first and third branches use getActivity, while the second uses
     * requireActivity, which throws IllegalStateException when the fragment is detached.
     */
    @Override
    public final void onChoiceSelected(ChoiceDialogFragment dialog, int id, CharSequence item) {
        if (id == 2131886781) {
            AppSettings.setWeighingEnabled(getContext(), false);
            ((ScanCallbacks)getActivity()).onReset();
        }
        else if (id == 2131886879) {
            // Manual weighing is switched on in the default shared preferences with apply, which
            // writes asynchronously, before the activity is told manual mode was chosen.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putBoolean("enableManualWeighing", true)
                .apply();

            ((ScanCallbacks)requireActivity()).onManualSelected();
        }
        else if (id == 2131888342) {
            ((ScanCallbacks)getActivity()).onReset();
        }
    }

    /**
     * Tries to connect the active reader. It first asks the user to enable Bluetooth for a
     * DeviceScaleReader, or Wi-Fi for a ConfiguredScaleReader, when that radio is off. Only a
     * reader in state 0 gets connect(false); readers in other states and a null reader are left
     * alone.
     */
    public final void startScaleConnection() {
        ScaleReader reader = ScaleManager.getActiveReader(getActivity());

        if (reader instanceof DeviceScaleReader) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            // A phone without a Bluetooth adapter returns without prompting; updateUi shows its
            // own message for that case.
            if (adapter != null && !adapter.isEnabled()) {
                BluetoothHelper.requestEnableBluetooth(this, false);
                return;
            }
            else if (adapter == null) {
                return;
            }
        }
        else if (reader instanceof ConfiguredScaleReader) {
            Context context = requireContext();
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // A missing WifiManager is treated like disabled Wi-Fi and leads to the enable prompt.
            if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                AppHelper.requestEnableWifi(this, false);
                return;
            }
        }

        if (reader != null) {
            int state = reader.status.state;

            if (state == 0) {
                try {
                    reader.connect(false);
                } catch (Exception e) {
                    SentryLogcatAdapter.e("PrepareScaleFragment", "Could not start scale reader connection", e);
                }
            }
        }
    }

    /**
     * Rebuilds the whole screen from current state on each call and does nothing when the view
     * does not exist. Shared buttons are set first. An unavailable or disabled Bluetooth or Wi-Fi
     * radio ends the method early, then a missing reader does, and only after that does the
     * reader's state pick the message and action.
     */
    public final void updateUi() {
        View view = this.getView();

        if (view != null) {
            TextView messageView = view.findViewById(android.R.id.text1);
            TextView detailsView = view.findViewById(android.R.id.text2);
            Button toggleWeighingStateButton = view.findViewById(2131296933);
            Button toggleScaleButton = view.findViewById(2131297481);
            Button selectScaleButton = view.findViewById(2131296556);
            Button actionButton = view.findViewById(android.R.id.button1);
            Button skipButton = view.findViewById(android.R.id.button2);

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Context context = requireContext();
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            ScaleReader reader = ScaleManager.getActiveReader(getActivity());
            Bundle args = getArguments();

            // Skipping is allowed unless the arguments say otherwise: no arguments or no Skippable
            // key gives true, and only Skippable=false gives false.
            boolean canSkip = args != null && !args.getBoolean("Skippable", true) ? false : true;

            if (canSkip) {
                skipButton.setText(2131888342);
                skipButton.setOnClickListener(new ScaleReaderClickListener3(this, 0));
                skipButton.setVisibility(View.VISIBLE);
                skipButton.setEnabled(true);
            }
            else {
                skipButton.setVisibility(View.GONE);
            }

            // These two buttons are alternatives: with manual weighing on and the reader not busy
            // only the scale toggle shows, with it off only the weighing toggle shows, and a busy
            // reader hides both.
            if (AppSettings.isManualWeighingEnabled(getContext()) || (reader != null && reader.hasBusyState())) {
                toggleWeighingStateButton.setVisibility(View.GONE);
            }
            else {
                toggleWeighingStateButton.setVisibility(View.VISIBLE);
            }

            if (AppSettings.isManualWeighingEnabled(getContext()) && (reader == null || !reader.hasBusyState())) {
                toggleScaleButton.setVisibility(View.VISIBLE);
                toggleScaleButton.setOnClickListener(new ScaleReaderClickListener3(this, 1));
            }
            else {
                toggleScaleButton.setVisibility(View.GONE);
            }

            // The scale picker shows only when there is an active reader and more than one reader
            // to choose from.
            if (reader != null && ScaleManager.getReaders(getActivity()).size() > 1) {
                selectScaleButton.setVisibility(View.VISIBLE);
                selectScaleButton.setText(reader.getSubtitle(getActivity()));

                Drawable icon = reader.getIcon(getActivity());
                if (icon == null) {
                    selectScaleButton.setCompoundDrawables(null, null, null, null);

                } else {
                    Resources res = getResources();
                    int size = res.getDimensionPixelSize(2131165377);
                    // The icon is scaled to the target height while keeping its aspect ratio; for
                    // a 48 by 24 icon and a size of 36 the bounds become 72 by 36.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth() * size / icon.getIntrinsicHeight(), size);
                    selectScaleButton.setCompoundDrawables(icon, null, null, null);
                }
                selectScaleButton.setOnLongClickListener(new ButtonLongClickListener());
                selectScaleButton.setOnClickListener(new ScaleReaderClickListener2(this, 1));

            } else {
                selectScaleButton.setVisibility(View.GONE);
            }

            // Each radio problem returns early, so the reader state below is shown only once the
            // radio the reader needs is on.
            if (reader instanceof DeviceScaleReader) {
                if (bluetoothAdapter == null) {
                    messageView.setText(2131887458);
                    detailsView.setText(null);
                    toggleWeighingStateButton.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                    return;

                } else if (!bluetoothAdapter.isEnabled()) {
                    messageView.setText(2131886545);
                    detailsView.setText(2131886559);

                    actionButton.setText(2131886546);
                    actionButton.setOnClickListener(new ToggleButtonClickListener(this, actionButton, 0));
                    actionButton.setVisibility(View.VISIBLE);
                    // The button stays disabled while the adapter is already turning on, so it
                    // cannot be tapped again during that transition.
                    actionButton.setEnabled(bluetoothAdapter.getState() != BluetoothAdapter.STATE_TURNING_ON);
                    return;
                }

            } else if (reader instanceof ConfiguredScaleReader) {
                if (wifiManager == null) {
                    messageView.setText(2131887467);
                    detailsView.setText(null);
                    toggleWeighingStateButton.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                    return;

                } else if (!wifiManager.isWifiEnabled()) {
                    messageView.setText(2131888846);
                    detailsView.setText(2131888222);

                    actionButton.setText(2131888847);
                    actionButton.setOnClickListener(new ToggleButtonClickListener(this, actionButton, 1));
                    actionButton.setVisibility(View.VISIBLE);
                    // Same rule for Wi-Fi: the button is disabled while the state is
                    // WIFI_STATE_ENABLING.
                    actionButton.setEnabled(wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING);
                    return;
                }
            }

            // Without any reader the action button uses ScaleReaderClickListener3 kind 2, and the
            // state switch below is never reached.
            if (reader == null) {
                messageView.setText(2131886581);
                detailsView.setText(2131886582);

                actionButton.setText(2131886597);
                actionButton.setOnClickListener(new ScaleReaderClickListener3(this, 2));
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setEnabled(true);
                return;
            }

            // States other than 0, 1, 2, 256 and 512 leave the texts and the action button as they
            // were before this call.
            switch(reader.status.state) {
                case 0:
                    messageView.setText(2131886571);
                    detailsView.setText(2131886572);
                    
                    actionButton.setText(2131886682);
                    actionButton.setOnClickListener(new ScaleClickListener(this, actionButton, reader, 0));
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setEnabled(true);
                    break;

                case 1:
                case 2:
                    messageView.setText(2131886566);
                    detailsView.setText(2131886574);

                    actionButton.setText(2131886682);
                    actionButton.setVisibility(View.VISIBLE);
                    // While the reader is in state 1 or 2, the action button is shown disabled and
                    // keeps whatever listener it had.
                    actionButton.setEnabled(false);
                    break;

                case 256:
                    messageView.setText(2131886588);
                    args = getArguments();
                    // The container hint is used only for a ContainerScaleReader whose arguments
                    // contain PlacePigletContainer. true and false pick two different detail
                    // texts; anything else gets the generic one.
                    if (args != null && args.containsKey("PlacePigletContainer") && reader instanceof ContainerScaleReader) {
                        if (args.getBoolean("PlacePigletContainer")) {
                            detailsView.setText(2131886589);
                        }
                        else {
                            detailsView.setText(2131886590);
                        }
                    }
                    else {
                        detailsView.setText(2131886586);
                    }

                    actionButton.setText(2131886793);
                    actionButton.setOnClickListener(new ScaleClickListener(this, actionButton, reader, 1));
                    actionButton.setEnabled(true);
                    // In states 256 and 512 the skip button is hidden even when canSkip showed it
                    // above.
                    skipButton.setVisibility(View.GONE);
                    break;

                case 512:
                    messageView.setText(2131886596);
                    detailsView.setText(2131886587);

                    actionButton.setText(2131886570);
                    actionButton.setOnClickListener(new DialogClickListener(actionButton, reader));
                    actionButton.setEnabled(true);
                    skipButton.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
