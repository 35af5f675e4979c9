/*
 * Abstract fragment that lists Bluetooth devices in a ListView with an empty view, a footer spacer
 * and a floating action button. Subclasses supply the adapter, the device at each position, the
 * empty text, FAB setup and removal. The base class wires these into the list. It builds a
 * two-item context menu, whose items depend on whether a position is connectable, the connect
 * permission and the bond state. It then routes the chosen item either to onRemoveDevice or to
 * BluetoothTroubleshootActivity.
 */
package app.ui2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.bluetooth.BluetoothHelper;
import eu.renrinex.android.BluetoothTroubleshootActivity;
import eu.renrinex.android.fragment.IDALListFragment;
import views.FabLongClickListener;
import eu.renrinex.android.R;

public abstract class BluetoothDeviceListFragment3 extends SyncAwareFragment implements AdapterView.OnItemClickListener {
    /**
     * Consulted only for positions where isDeviceConnectable returns false.
     */
    public abstract boolean canShowRemoveOption(int position);

    public abstract BluetoothDevice getDevice(int position);

    public abstract ListAdapter getDeviceAdapter();

    public abstract CharSequence getEmptyText();

    /**
     * Checked first for each long-pressed position; when true, the menu is built only if connect
     * permission is granted.
     */
    public abstract boolean isDeviceConnectable(int position);

    public abstract void onRefreshRequested();

    public abstract void onRemoveDevice(int position);

    public abstract void setupFab(FloatingActionButton fab);

    /**
     * Inflates nothing when both flags are false, so the context menu stays empty and is not
     * shown.
     */
    public final void setupContextMenu(ContextMenu menu, boolean showPair, boolean showRemove) {
        if (showPair || showRemove) {
            requireActivity().getMenuInflater().inflate(R.menu.menu_bluetooth_device_list, menu);
            menu.findItem(2131298125).setVisible(showPair);
            menu.findItem(2131298875).setVisible(showRemove);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131493144, container, false);
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        TextView emptyView = (TextView) rootView.findViewById(android.R.id.empty);
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(2131297181);
        // The footer adds blank space of list_padding_bottom height at the end of the list;
        // visibility 4 is INVISIBLE, so it keeps that space but draws nothing.
        View listFooterView = inflater.inflate(2131493294, listView, false);
        listFooterView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.list_padding_bottom));
        listFooterView.setVisibility(4);
        emptyView.setText(getEmptyText());
        listView.setEmptyView(emptyView);
        // Added as not selectable, so tapping the spacer does not reach onItemClick. It is added
        // before setAdapter, which ListView required before API 19.
        listView.addFooterView(listFooterView, null, false);
        listView.setAdapter(getDeviceAdapter());
        listView.setOnItemClickListener(this);
        setupFab(fab);
        fab.setOnLongClickListener(new FabLongClickListener());
        fab.setOnClickListener(new DispatchingClickListener(this, fab, 24));
        // Registers this fragment as the creator of the context menu, so a long press on a row
        // calls onCreateContextMenu below.
        listView.setOnCreateContextMenuListener(this);
        return rootView;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v.getId() == android.R.id.list) {
            // menuInfo comes from the ListView, so it is an AdapterContextMenuInfo whose position
            // matches the adapter positions used by the abstract methods.
            int itemPosition = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
            if (isDeviceConnectable(itemPosition)) {
                // Without connect permission, no items are added for a connectable device.
                if (BluetoothHelper.hasConnectPermission(requireContext())) {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    BluetoothDevice device = getDevice(itemPosition);
                    // 12 is BluetoothDevice.BOND_BONDED
                    setupContextMenu(menu, device != null && bluetoothAdapter != null && bluetoothAdapter.isEnabled() && device.getBondState() == 12, !(this instanceof IDALListFragment));
                    return;
                }
                return;
            } else if (canShowRemoveOption(itemPosition)) {
                // A position that is not connectable but is removable shows only the first item.
                setupContextMenu(menu, true, false);
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            // This item id is the one setupContextMenu controls with its first flag; choosing it
            // hands the position to onRemoveDevice.
            case 2131298125:
                onRemoveDevice(menuInfo.position);
                return true;
            case 2131298875:
                BluetoothDevice device = getDevice(menuInfo.position);
                // Duration 0 is Toast.LENGTH_SHORT; returning false leaves the event unconsumed.
                if (device == null) {
                    Toast.makeText(getActivity(), R.string.bluetooth_device_list_case_2131298875, 0).show();
                    return false;
                }
                Intent intent = new Intent(getActivity(), BluetoothTroubleshootActivity.class);
                // The key is the string value of BluetoothDevice.EXTRA_DEVICE, so the troubleshoot
                // screen gets the device as a Parcelable extra.
                intent.putExtra("android.bluetooth.device.extra.DEVICE", device);
                startActivity(intent);
                return true;
            default:
                return false;
        }
    }

    public final boolean checkDeviceEnabled(BluetoothDevice device) {
        // Returns true when BluetoothHelper.removeBond reports success. Otherwise it shows a long
        // toast (duration 1) and opens the system Bluetooth settings, then returns false.
        if (BluetoothHelper.removeBond(device)) {
            return true;
        }
        Toast.makeText(getActivity(), R.string.device_action_click, 1).show();
        startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
        return false;
    }
}
