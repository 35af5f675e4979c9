package app.ui2;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.farm.util.StringUtils;
import app.ui.binding.ConnectScaleClickListener;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.R;
import scale.reader.ConfiguredScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

/**
 * Sets up the Wi-Fi scale picked in WifiScaleListFragment (ConnectScaleReaderActivity.connectedScale, tag
 * "configureWifiReader"): the scale gets a name that no other scale has (ValidationWatcher), then it is connected
 * over the network. A Wi-Fi state broadcast retries the connection once Wi-Fi is on; as soon as the scale is
 * connected it becomes the active reader and the activity closes (ActionReceiver kind 0).
 */
public class ConnectScaleReaderFragment extends SyncAwareFragment {
    /** Registered while resumed for android.net.wifi.WIFI_STATE_CHANGED. */
    public final ActionReceiver wifiReceiver = new ActionReceiver(0, this);
    public EditText nameView;
    public TextView statusView;
    public Button connectButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connect_scale_reader, container, false);
        this.nameView = view.findViewById(R.id.name);
        this.statusView = view.findViewById(R.id.status);
        this.connectButton = view.findViewById(R.id.confirm_button);
        TextView warningView = view.findViewById(R.id.message);
        ConfiguredScaleReader scale = getScaleSession();
        if (scale != null) {
            this.nameView.setText(scale.getSubtitle(requireContext()));
        }
        this.nameView.addTextChangedListener(new ValidationWatcher(this, this.connectButton, warningView, this.statusView));
        this.connectButton.setOnClickListener(new ConnectScaleClickListener(this));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        requireContext().registerReceiver(this.wifiReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
        refreshStatus();
    }

    @Override
    public final void onPause() {
        requireContext().unregisterReceiver(this.wifiReceiver);
        super.onPause();
    }

    /** The Wi-Fi scale being set up, or null when none was picked. */
    public final ConfiguredScaleReader getScaleSession() {
        ScaleReader scale = ConnectScaleReaderActivity.connectedScale;
        return scale instanceof ConfiguredScaleReader ? (ConfiguredScaleReader) scale : null;
    }

    /** Whether another known scale already carries this name (ignoring case and outer spaces). */
    public final boolean hasMatchingScale(String name) {
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return false;
        }
        ConfiguredScaleReader current = getScaleSession();
        for (ScaleReader reader : ScaleManager.getReaders(requireContext())) {
            if (current != null && reader.getDevice().equals(current.getDevice())) {
                continue;
            }
            String other = reader.getDevice().getDeviceName();
            if (other != null && other.trim().equalsIgnoreCase(trimmed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the entered name on the scale and connects it. Without Wi-Fi nothing is connected; the status then asks
     * to enable Wi-Fi, and the Wi-Fi broadcast calls this again (byUser false) once it is on.
     */
    public final void connectScale(boolean byUser) {
        ConfiguredScaleReader scale = getScaleSession();
        if (scale == null || getView() == null) {
            return;
        }
        String name = this.nameView.getText().toString().trim();
        scale.config.setDeviceName(StringUtils.isEmpty(name) ? null : name);
        if (isWifiEnabled() && !scale.isConnected() && !scale.hasBusyState()) {
            scale.connect(false);
        }
        refreshStatus();
    }

    /** Shows whether Wi-Fi is off, the scale is connecting, or it is not connected; connect is offered when idle. */
    public final void refreshStatus() {
        ConfiguredScaleReader scale = getScaleSession();
        if (scale == null || this.statusView == null) {
            return;
        }
        boolean connecting = scale.hasBusyState();
        if (!isWifiEnabled()) {
            this.statusView.setText(getString(R.string.wifi_is_disabled) + "\n" + getString(R.string.enable_wifi_then_return_here));
        } else if (connecting) {
            this.statusView.setText(R.string.status_connecting);
        } else {
            this.statusView.setText(R.string.not_connected);
        }
        // A name that another scale has keeps the button off (see ValidationWatcher).
        this.connectButton.setEnabled(!connecting && !hasMatchingScale(this.nameView.getText().toString()));
    }

    private boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}
