/*
 * Base screen that shows the Bluetooth adapter state and the address of the chosen device.
 * Subclasses supply scanning, device lookup and the connected-state text through the abstract
 * methods. onResume registers stateReceiver for adapter-state, bond-state and pairing broadcasts,
 * and onPause unregisters it, so the receiver is registered only between those two calls.
 * updateStatus and refreshUi rewrite the texts and scan button in the view built by onCreateView,
 * and do nothing before that view exists. startScan first asks for Bluetooth to be switched on
 * when the adapter is off; otherwise it stops any running discovery and calls beginScan.
 */
package app.ui2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bluetooth.BluetoothHelper;
import app.farm.util.StringUtils;
import app.icons.TypefaceStore;
import app.ui.CallbackHandler;
import app.listeners.ClickListener;
import androidx.core.app.ActivityCompat;

import eu.renrinex.android.R;

public abstract class BluetoothDeviceFragment extends SyncAwareFragment {
    public boolean receiverRegistered;
    /**
     * Registered in onResume and unregistered in onPause, so these two calls must stay paired.
     */
    public final CallbackHandler stateReceiver = new CallbackHandler(8, this);

    public abstract void beginScan();

    public abstract BluetoothDevice getBondedDevice();

    public abstract String getDeviceAddress();

    public abstract boolean isDeviceSelected();

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.bluetooth_state, viewGroup, false);
        ((TextView) inflate.findViewById(android.R.id.text1)).setTypeface(TypefaceStore.getDefaultTypeface());
        inflate.findViewById(R.id.button_scan_bluetooth).setOnClickListener(new ClickListener(19, this));
        TextView textView = (TextView) inflate.findViewById(R.id.label_serial_number);
        TextView textView2 = (TextView) inflate.findViewById(R.id.text_serial_number);
        String deviceAddress = getDeviceAddress();
        // With no address, both the label and the value are hidden (8 is View.GONE). Otherwise the
        // value shows the formatted address.
        if (StringUtils.isEmpty(deviceAddress)) {
            textView2.setVisibility(8);
            textView.setVisibility(8);
        } else {
            textView.setVisibility(8);
            textView2.setText(getString(R.string.bluetooth_address, deviceAddress));
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        Context context = getActivity();
        // After detach getActivity returns null, so unregistering is skipped in that case.
        if (context != null) {
            context.unregisterReceiver(this.stateReceiver);
        }
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        // These strings are the platform's adapter ACTION_STATE_CHANGED and device
        // ACTION_BOND_STATE_CHANGED actions.
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        requireActivity().registerReceiver(this.stateReceiver, intentFilter);
        try {
            // Bond states are 10 none, 11 bonding and 12 bonded. Bonding only refreshes the texts.
            // Bonded posts dispatcher 0 with no refresh. Any other state posts dispatcher 1 and
            // refreshes. Posting runs the dispatcher after the current main-thread message. A
            // SecurityException, raised when Bluetooth permission is missing, skips all of this
            // silently.
            int bondState = getBondedDevice().getBondState();
            if (bondState != 11) {
                if (bondState != 12) {
                    new Handler().post(new RunnableDispatcher(this, 1));
                    updateStatus();
                    return;
                }
                new Handler().post(new RunnableDispatcher(this, 0));
                return;
            }
            updateStatus();
        } catch (SecurityException unused) {
        }
    }

    public abstract void refreshDevice();

    /** Refreshes the status texts (updateStatus) on every reader or scale broadcast. */
    public final void refreshUi() {
        updateStatus();
    }

    public abstract void showState(TextView textView, TextView textView2);

    public final void startScan() {
        // getDefaultAdapter returns null on devices without Bluetooth. In that case the enable
        // request and the discovery cancel are skipped, but beginScan still runs.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
            BluetoothHelper.requestEnableBluetooth(this, true);
            return;
        }
        // isDiscovering and cancelDiscovery are called only after the scan permission check
        // passes.
        if (defaultAdapter != null && BluetoothHelper.hasScanPermission(requireContext()) && defaultAdapter.isDiscovering()) {
            defaultAdapter.cancelDiscovery();
        }
        beginScan();
        updateStatus();
    }

    public final void updateStatus() {
        View view = getView();
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        TextView textView2 = (TextView) view.findViewById(android.R.id.text2);
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, the texts report that Bluetooth is unsupported, in orange, and the scan
        // button is left as it was.
        if (defaultAdapter == null) {
            textView.setText(R.string.bluetooth_not_supported);
            textView2.setText(R.string.bluetooth_not_found);
            textView2.setTextColor(ActivityCompat.getColor(getContext(), R.color.orange));
            return;
        }
        // The scan button is hidden (8) once a device is selected or the bonded device is bonding
        // or bonded. It is visible (0) only when nothing is selected and the bond state is 10
        // (none).
        if (isDeviceSelected() || getBondedDevice().getBondState() != 10) {
            view.findViewById(R.id.button_scan_bluetooth).setVisibility(8);
        } else {
            view.findViewById(R.id.button_scan_bluetooth).setVisibility(0);
        }
        // Adapter states are 10 off, 11 turning on, 12 on and 13 turning off. Only state 12 hands
        // the two texts to showState. Any unknown state returns and leaves the previous texts.
        int state = defaultAdapter.getState();
        if (state == 10) {
            textView.setText(R.string.bluetooth_state);
            textView2.setText(R.string.bluetooth_disabled);
        } else if (state == 11) {
            textView.setText(R.string.bluetooth_state);
            textView2.setText(R.string.bluetooth_enabling);
        } else if (state != 12) {
            if (state != 13) {
                return;
            }
            textView.setText(R.string.bluetooth_state);
            textView2.setText(R.string.bluetooth_disabling);
        } else {
            showState(textView, textView2);
        }
    }
}
