/*
 * Keeps the list of drug applicators found by a Bluetooth scan and connects the one the user
 * picks, or the only one found. Scan callbacks turn each BluetoothDevice into an IdalDevice
 * through ApplicatorRegistry and add it to devices, which the DeviceAdapter shows. scannedDevices
 * collects what the current scan has seen, so setScanning can drop entries that were not seen
 * again. connectDevice hands the chosen applicator to the parent VaccinationSetupIdalFragment
 * after checking readiness, BLE support, connect permission and adapter state in turn. The
 * broadcast receiver is registered in onResume and unregistered in onPause.
 */
package eu.renrinex.android.fragment;

import app.cache.holder.DialogUtils;
import com.google.android.material.snackbar.Snackbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.app.ActivityCompat;
import app.core.ApplicatorFilter;
import app.ui.CallbackHandler;
import app.ui2.BluetoothScanFragment;
import app.bluetooth.BluetoothHelper;

import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import adapter.DeviceAdapter;

import java.util.ArrayList;
import eu.renrinex.android.R;

public class IDALListFragment extends BluetoothScanFragment {
    public DeviceAdapter           adapter;
    /**
     * Applicators shown in the list, in insertion order. The adapter is built over this same list.
     * Every add path checks contains first, so an applicator appears at most once.
     */
    public final ArrayList         devices        = new ArrayList(16);
    /**
     * Applicators seen since the last startDiscovery or setScanning call; setScanning keeps only
     * the entries in this set.
     */
    public final ArrayList         scannedDevices = new ArrayList(16);
    /**
     * Registered in onResume for three applicator actions and unregistered in onPause, so it only
     * listens while the fragment is resumed.
     */
    public final CallbackHandler   bluetoothReceiver     = new CallbackHandler(14, this);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The adapter needs a context, so it is built here rather than in the field initialisers.
        // It must exist before any scan callback or onResume calls notifyDataSetChanged on it.
        this.adapter = new DeviceAdapter(requireContext(), this.devices, 0);

    }

    @Override
    public final void addDevices(ArrayList arrayList) {
        // Devices the registry does not map to an applicator (null) are skipped, as are
        // applicators already listed. Unlike addDevice, this neither records them in
        // scannedDevices nor notifies the adapter.
        for (Object element: arrayList){
            BluetoothDevice item = (BluetoothDevice) element;
            Context context = requireContext();
            IdalDevice drugApplicator = ApplicatorRegistry.getApplicator(context, item);

            if (drugApplicator != null && !this.devices.contains(drugApplicator))
                this.devices.add(drugApplicator);
        }

    }

    @Override
    public final CharSequence getScanningMessage() {
        return getText(R.string.idal_list_scanning_message);
    }

    @Override
    public final CharSequence getScanningSubtitle() {
        return getText(R.string.idal_list_scanning_subtitle);
    }

    @Override
    public final ArrayList getDevices() {
        // Maps the listed applicators back to their Bluetooth devices, in list order. The result
        // is a new list, so changing it leaves devices untouched.
        ArrayList arrayList = this.devices;
        ArrayList arrayList2 = new ArrayList(arrayList.size());

        for (Object item : arrayList) {
            GattConnection connection = (GattConnection) item;
            arrayList2.add(connection.getDevice());
        }

        return arrayList2;
    }

    @Override
    public final CharSequence getPlaceholderMessage() {
        return getText(R.string.idal_list_placeholder_message);
    }

    @Override
    public final void removeDevice(BluetoothDevice device) {
        Context requiredContext = getContext();
        // The current applicator is cleared first when it is the device being removed. When the
        // fragment is detached, nothing is done.
        GattConnection current = requiredContext == null ? null : ApplicatorRegistry.acquireCurrent(requiredContext);

        if(current!=null){
            if (device.equals(current.getDevice())){
                ApplicatorRegistry.setCurrent((IdalDevice)null);
            }
        }

        Context context = this.getContext();
        if (context != null) {
            // Like the current applicator above, the list entry and the registry entry are only
            // removed with a context.
            GattConnection drugApplicator = ApplicatorRegistry.getApplicator(context, device);
            if (drugApplicator != null) {
                GattConnection removed = drugApplicator;
                // The registry forgets the applicator by its configuration before the list entry
                // goes. The adapter is refreshed only when remove found an equal element, so a
                // device that was never listed causes no redraw.
                ApplicatorRegistry.removeDevice(drugApplicator.configuration);
                if (this.devices.remove(removed)) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public final void addDevice(BluetoothDevice device) {
        Context context = this.getContext();
        if (context != null) {
            // Without the connect permission the callback is dropped entirely, including the final
            // refresh.
            if (BluetoothHelper.hasConnectPermission(context)) {
                IdalDevice drugApplicator = ApplicatorRegistry.getApplicator(context, device);
                if (drugApplicator != null) {
                    IdalDevice found = drugApplicator;
                    // The applicator is marked as seen even when it is already listed, so the next
                    // setScanning keeps it.
                    if (!this.scannedDevices.contains(drugApplicator)) {
                        this.scannedDevices.add(found);
                    }

                    if (!this.devices.contains(found)) {
                        this.devices.add(found);
                        // LE-only or already bonded devices are listed right away
                        if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE || device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            DeviceAdapter deviceAdapter = this.adapter;
                            // The Bluetooth device also goes into the adapter's foundDevices, but
                            // only when its applicator is listed for the first time.
                            deviceAdapter.foundDevices.add(device);
                            deviceAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // Refreshes even when nothing was added, for example when the applicator was
                // already in both lists.
                this.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        CallbackHandler receiver = this.bluetoothReceiver;

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver);
    }

    @Override
    public final void setScanning(boolean scanning) {
        // Keeps only applicators seen since scannedDevices was last cleared. Example: devices {A,
        // B} and scannedDevices {A} leaves devices {A}; retainAll returns true and the list is
        // redrawn. If scannedDevices is empty, every entry is dropped.
        if (this.devices.retainAll(this.scannedDevices)) {
            this.adapter.notifyDataSetChanged();
        }
        // Clearing here starts a new seen-set for the next pruning.
        this.scannedDevices.clear();
        if(scanning) {
            // With scanning true and exactly one applicator left, it is connected without a tap.
            // With none or several, the user chooses.
            if (this.devices.size() == 1)
                this.connectDevice((IdalDevice)this.devices.get(0));
        }
    }

    @Override
    public final CharSequence getEmptyText() {
        return getText(R.string.idal_list_empty_text);
    }

    @Override
    public final void startDiscovery(BluetoothAdapter bluetoothAdapter, boolean restart) {
        ArrayList scanned = this.scannedDevices;

        // The seen-set is reset before the base class starts discovery, so it then holds only
        // devices reported by the new scan.
        scanned.clear();
        super.startDiscovery(bluetoothAdapter, restart);
    }

    public final void connectDevice(IdalDevice idalDevice) {
        // The cast requires a VaccinationSetupIdalFragment parent; any other parent type throws
        // ClassCastException. A missing parent or a null applicator makes the call do nothing.
        VaccinationSetupIdalFragment setupFragment = (VaccinationSetupIdalFragment)getParentFragment();
        if (setupFragment != null && idalDevice != null) {
            // A ready applicator becomes current and goes straight to the parent. Otherwise the
            // checks below run in order, and the first failing one ends the attempt. Missing BLE
            // hardware shows a dialog, a missing BLUETOOTH_CONNECT permission is requested, and a
            // disabled adapter leads to a request to enable Bluetooth.
            if (idalDevice.isReadyToUse()) {
                ApplicatorRegistry.setCurrent(idalDevice);
                setupFragment.onIdalDataReceived(idalDevice);
            } else if (!setupFragment.requireActivity().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                DialogUtils dialog = new DialogUtils(setupFragment.getContext(), R.color.notification_sync_status);
                dialog.setTitle(2131886567);
                dialog.setMessage(2131886539);
                dialog.show();
            } else if (!BluetoothHelper.hasConnectPermission(setupFragment.requireContext())) {
                ActivityCompat.requestPermissions(setupFragment.requireActivity(), new String[]{"android.permission.BLUETOOTH_CONNECT"}, 0);
            } else {
                // A device with no Bluetooth adapter (null) is not stopped here and falls through
                // to the connect branch.
                BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                if (defaultAdapter != null && !defaultAdapter.isEnabled()) {
                    BluetoothHelper.requestEnableBluetooth(setupFragment, true);
                } else {
                    // Any earlier progress snackbar that is still shown or queued is dismissed
                    // first, so only one is visible at a time. The new one is stored on the parent
                    // so the next call can dismiss it.
                    Snackbar progress = setupFragment.idalDevice;
                    if (progress != null && progress.isShownOrQueued()) {
                        progress.dismiss();
                    }

                    setupFragment.idalDevice = Snackbar.make(setupFragment.binding.getRoot(), R.string.idal_list_idal_device, -2);
                    setupFragment.idalDevice.show();
                    // The applicator is made current before onConnected runs on it.
                    ApplicatorRegistry.setCurrent(idalDevice);
                    idalDevice.onConnected();
                }
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        super.onItemClick(adapterView, view, index, id);

        // The tapped row is looked up in the adapter's items, not in devices, so the index follows
        // what the adapter shows.
        this.connectDevice((IdalDevice)this.adapter.items.get(index));
    }

    @Override
    public final BluetoothDevice getDevice(int index) {
        GattConnection item = (GattConnection) this.adapter.items.get(index);
        return item.getDevice();
    }

    @Override
    public final ListAdapter getDeviceAdapter() {
        return (ListAdapter)this.adapter;
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();

        filter.addAction("nl.leeo.drug_applicator.action.BATTERY_STATUS_CHANGED");
        filter.addAction("nl.leeo.drug_applicator.action.DEVICE_INFO_CHANGED");
        filter.addAction("nl.leeo.drug_applicator.action.STATE_CHANGED");

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(requireActivity());
        CallbackHandler receiver = this.bluetoothReceiver;
        manager.registerReceiver(receiver, filter);
        // On return to the screen, the registry's current applicator is listed again if it passes
        // ApplicatorFilter and is ready to use. A connected applicator therefore stays in the list
        // even when no scan reports it.
        GattConnection currentDevice = ApplicatorRegistry.acquireCurrent(requireActivity().getApplicationContext());
        if (ApplicatorFilter.matches(currentDevice)) {
            IdalDevice current = (IdalDevice) currentDevice;
            if (currentDevice.isReadyToUse()) {
                ArrayList deviceList = this.devices;
                if (!deviceList.contains(currentDevice)) {
                    deviceList.add(current);
                    // the list shows it at once (its adapter wraps this list)
                    this.adapter.notifyDataSetChanged();
                }
            }
        }


    }
}
