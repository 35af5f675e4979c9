/*
 * Lists RFID readers and lets the user connect one. The list starts with the readers ReaderManager
 * already knows and grows with Bluetooth devices found during discovery. Tapping a reader makes it
 * the current reader, connects it and finishes the screen. A BroadcastReceiver, registered in
 * onResume and unregistered in onPause, reacts to discovery and adapter events: it fills the
 * shared readers list, shows or hides the progress footer, supplies PINs on pairing requests and
 * may connect a single found reader on its own. After every event updateViews derives the switch,
 * search button and empty text from the live Bluetooth adapter state.
 */
package eu.renrinex.android;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import common.android.lib.core.HintOnLongClickListener;
import common.android.lib.core.graphics.drawable.IconDrawable;
import common.android.lib.core.icons.Icons;
import common.android.lib.core.util.ErrorLog;
import common.android.lib.core.util.StringUtils;
import eu.renrinex.android.adapter.DeviceListAdapter;
import eu.renrinex.android.bluetooth.BluetoothUtils;
import eu.renrinex.android.rfid.BluetoothReader;
import eu.renrinex.android.rfid.ReaderManager;
import eu.renrinex.android.rfid.RfidReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans for Bluetooth O-readers.
 */
public class SwitchRFIDReaderActivity extends BaseActivity2 implements ActivityCompat.OnRequestPermissionsResultCallback
{
    /**
     * Backing list for the adapter; the receiver and the unpair action change this same instance
     * and then call notifyDataSetChanged so the list view shows the change.
     */
    private final List<RfidReader> readers = new ArrayList<>(16);
    private DeviceListAdapter adapter;
    /**
     * Starts true and is cleared by the first connectReader call, whether that call came from a
     * tap or from auto-connect; nothing here sets it back, so auto-connect is no longer tried
     * after any connection attempt, even a failed one.
     */
    private boolean pendingAutoConnect = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Initialize default options before calling super.onCreate
        setDefaultOptions(true);
        setTitle(R.string.rfid_reader_title);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.switch_reader_activity);
        
        // Find views
        final Switch btSwitch = (Switch) findViewById(R.id.bt_enabled_switch);
        final ImageButton btSettings = (ImageButton) findViewById(R.id.bt_settings);
        
        // Initiate switch
        btSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            // Also runs when updateViews calls setChecked and the checked state really changes; it
            // then asks for the enabled state the adapter already reports.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                // Enable or disable bluetooth
                BluetoothUtils.setBluetoothEnabled(SwitchRFIDReaderActivity.this, isChecked, 0);
            }
        });
        
        // Initiate settings button
        btSettings.setImageDrawable(new IconDrawable(this, Icons.Glyph.cog));
        // Lets the user pair, unpair or rename devices in the system Bluetooth settings screen.
        btSettings.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            }
        });
        btSettings.setOnLongClickListener(new HintOnLongClickListener());
        
        // Initiate list
        adapter = new DeviceListAdapter(getContext(), readers);
        // Known readers are added after the adapter is built on this list but before it is
        // attached to the list view below; later additions come from the receiver.
        readers.addAll(ReaderManager.getReaders(getContext()));
        final ListView view = (ListView) findViewById(android.R.id.list);
        final TextView emptyView = (TextView) findViewById(android.R.id.empty);
        // Initiate start discovery button
        final ImageButton startDiscovery = (ImageButton) findViewById(R.id.start_discovery);
    
        // This view is used as footer
        final View footer = LayoutInflater.from(this).inflate(R.layout.list_item_progress, view, false);
        
        // Set the correct size to the footer
        footer.setMinimumHeight(
                getResources().getDimensionPixelSize(R.dimen.floatingActionButton_size_sm) +
                        2 * getResources().getDimensionPixelSize(R.dimen.view_margin_lg));
    
        // Hide progress by default
        footer.setVisibility(View.INVISIBLE);
        
        // Activate empty view
        emptyView.setText(R.string.rfid_reader_nothing_found);
        view.setEmptyView(emptyView);
        
        // Activate footer
        view.addFooterView(footer, null, false);
        
        // Set the adapter for the view
        view.setAdapter(adapter);
    
        // The footer was added as not selectable, so clicks come from reader rows, and position i
        // is passed straight to the adapter to find the reader.
        view.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Get the reader at the clicked position from the adapter
                connectReader(adapter.getReader(i));
            }
        });
    
        // Initiate start discovery button
        startDiscovery.setImageDrawable(new IconDrawable.Builder(this, Icons.Glyph.search).
                setColorRes(R.color.button_text_dark).build());
        startDiscovery.setOnLongClickListener(new HintOnLongClickListener());
        // A manual search passes true, so a missing location permission leads to the rationale
        // dialog rather than being skipped silently.
        startDiscovery.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startDiscovery(BluetoothAdapter.getDefaultAdapter(), true);
            }
        });
    
        // Make sure we can show a context menu for bluetooth devices
        registerForContextMenu(view);
    }
    
    /**
     * The receiver is registered before discovery starts so the DISCOVERY_STARTED broadcast is
     * caught and the button and progress footer follow it.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        // Pairing requests are only listened for from KitKat on, which matches the only Android
        // versions on which the receiver sets the PIN itself.
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT)
        {
            intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        }
        // Each registration here is balanced by the unregisterReceiver call in onPause.
        registerReceiver(discoveryReceiver, intentFilter);
        
        // Passing false means a resume never shows the permission dialog; without the permission
        // no discovery starts and updateViews is not reached on that path.
        startDiscovery(BluetoothAdapter.getDefaultAdapter(), false);
        
        updateViews();
    }
    
    @Override
    protected void onPause()
    {
        // The receiver is removed first so no discovery events reach this screen while it is
        // paused.
        unregisterReceiver(discoveryReceiver);
        
        // Close current reader to allow discovery
        final RfidReader reader = ReaderManager.getCurrentReader(getContext());
        // The current reader is only disconnected, not closed, and it stays the current reader in
        // ReaderManager.
        if (reader != null)
        {
            if (reader.isConnected())
            {
                reader.disconnect();
            }
        }
        
        super.onPause();
    }
    
    /**
     * Starts discovery if Bluetooth is available and the location permission is granted, or asks for that
     * permission first.
     *
     * @param bluetoothAdapter The Bluetooth adapter.
     * @param requestPermission Whether to request the permission if needed.
     */
    protected void startDiscovery(BluetoothAdapter bluetoothAdapter, boolean requestPermission)
    {
        // A null default adapter means the device has no Bluetooth; updateViews then shows the
        // no-adapter text and hides the search button.
        if (bluetoothAdapter == null)
        {
            updateViews();
            return;
        }
        
        // The dialog's OK button asks for the permission with request code 1001, and Cancel only
        // closes it; on this path discovery is not started whatever the user chooses.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            if (requestPermission)
            {
                new ThemedDialogBuilder(getContext(), R.color.primary).setTitle(R.string.permission_rationale_title).
                        setMessage(R.string.permission_rationale_coarse_location_for_rfid_readers).
                        setNegativeButton(R.string.cancel, null, null).
                        setPositiveButton(android.R.string.ok, Icons.Glyph.check, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i)
                            {
                                dialogInterface.dismiss();
                                ActivityCompat.requestPermissions(SwitchRFIDReaderActivity.this,
                                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                        1001);
                            }
                        }).
                        show();
            }
            return;
        }
    
        // A running scan is cancelled and a new one started, so a manual search always restarts;
        // the result of startDiscovery is not checked.
        if (bluetoothAdapter.isDiscovering())
        {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
        updateViews();
    }
    
    /**
     * Connects to a reader.
     *
     * @param reader The RFID reader to connect to.
     */
    private void connectReader(final RfidReader reader)
    {
        // Always reset the auto connect flag
        pendingAutoConnect = false;
        // Check if its a Bluetooth device, we need to pair.
        if (reader instanceof BluetoothReader)
        {
            // Cancel discovery
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Discovery is stopped before pairing or connecting; a null adapter is skipped here
            // and the connection attempt still goes ahead.
            if (adapter != null && adapter.isDiscovering())
            {
                adapter.cancelDiscovery();
            }
            
            final BluetoothDevice device = ((BluetoothReader) reader).getDevice();
            // Only unbonded devices get a new alias; for example name "Reader" with subtitle "12"
            // gives "Reader 12", and an empty subtitle leaves just the name.
            if (device.getBondState() != BluetoothDevice.BOND_BONDED)
            {
                String alias = reader.getName(getContext()).toString();
                final String subtitle = reader.getSubtitle();
                if (!StringUtils.isEmpty(subtitle))
                {
                    alias = alias + " " + subtitle;
                }
                // Make sure we have the correct alias
                BluetoothUtils.setAlias(device, alias);
                
                // Before KitKat the PIN is only shown to the user in a toast; from KitKat on the
                // receiver passes it to the device when the pairing request arrives.
                final String pin = ((BluetoothReader) reader).getPin();
                if (pin != null && VERSION.SDK_INT < VERSION_CODES.KITKAT)
                {
                    // The PIN cannot be set automatically on older Android versions, so show it to the user
                    Toast.makeText(getContext(), getString(R.string.enter_pin_help, pin), Toast.LENGTH_LONG).show();
                }
            }
        }
        
        // Make sure the connected reader is the selected one
        final RfidReader oldReader = ReaderManager.setCurrentReader(getContext(), reader);
        // The previous reader is closed only when it is a different reader by equals; selecting
        // the same reader again keeps it open.
        if (oldReader != null && !oldReader.equals(reader))
        {
            oldReader.close();
        }
        
        // On success the screen finishes; on IOException the screen stays open with a toast and
        // the chosen reader stays the current one.
        try
        {
            reader.connect(false);
            finish();
        }
        catch (IOException e)
        {
            Toast.makeText(this, R.string.rfid_reader_could_not_connect, Toast.LENGTH_SHORT).show();
            ErrorLog.log(e, false, "Could not connect to O-reader");
        }
    }

    /**
     * Recomputes the switch, search button and empty text from the default adapter. It is called
     * after every broadcast and after each discovery start, so it must stay cheap and read only
     * live state.
     */
    public void updateViews()
    {
        final Switch btSwitch = (Switch) findViewById(R.id.bt_enabled_switch);
        final View discoveryBtn = findViewById(R.id.start_discovery);
        final TextView emptyView = (TextView) findViewById(android.R.id.empty);
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter the switch is left unchanged and only the text and button are updated.
        if (adapter == null)
        {
            emptyView.setText(R.string.no_bluetooth_adapter);
            discoveryBtn.setVisibility(View.GONE);
            return;
        }
        
        final int state = adapter.getState();
        if (state == BluetoothAdapter.STATE_ON)
        {
            btSwitch.setEnabled(true);
            btSwitch.setChecked(true);
            discoveryBtn.setVisibility(View.VISIBLE);
            // While a scan is running the search button stays visible but disabled, so a second
            // tap cannot restart it.
            if (adapter.isDiscovering())
            {
                emptyView.setText(R.string.rfid_reader_discovering_devices_message);
                discoveryBtn.setEnabled(false);
            }
            else
            {
                discoveryBtn.setEnabled(true);
                emptyView.setText(R.string.rfid_reader_nothing_found);
            }
        }
        else if (state == BluetoothAdapter.STATE_TURNING_ON || state == BluetoothAdapter.STATE_TURNING_OFF)
        {
            // In the transition states both controls are only disabled; visibility and empty text
            // keep their previous values until the next state broadcast.
            btSwitch.setEnabled(false);
            discoveryBtn.setEnabled(false);
        }
        else
        {
            // Any other state, such as STATE_OFF, is treated as off: the switch can turn Bluetooth
            // on, and the search button is hidden.
            btSwitch.setEnabled(true);
            btSwitch.setChecked(false);
            discoveryBtn.setVisibility(View.GONE);
            discoveryBtn.setEnabled(false);
            emptyView.setText(R.string.bluetooth_disabled);
        }
    }
    
    // Create an BroadcastReceiver for listening to changes in discovery
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Intents without an action are ignored entirely, so updateViews is not run for them.
            final String action = intent.getAction();
            if (action == null)
            {
                return;
            }
            switch (action)
            {
                case BluetoothDevice.ACTION_FOUND:
                    // A device is found
                    final BluetoothDevice device =
                            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null)
                    {
                        final BluetoothReader reader =
                                ReaderManager.fromDevice(getContext(), device);
                        // Devices for which fromDevice returns null are skipped, and indexOf
                        // relies on the reader's equals to keep a device from being listed twice
                        // when it is found again.
                        if (reader != null && readers.indexOf(reader) == -1)
                        {
                            readers.add(reader);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // The search button and progress footer go back to idle, then auto-connect may
                // run.
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    final ImageButton btn = (ImageButton) findViewById(R.id.start_discovery);
                    btn.clearAnimation();
                    btn.setEnabled(true);
                    findViewById(R.id.progress_list_item).setVisibility(View.INVISIBLE);
                    // The count includes the readers loaded from ReaderManager, so auto-connect
                    // only happens when exactly one reader is listed in total, e.g. one newly
                    // found reader and no known ones. That reader must be Bluetooth and BOND_NONE;
                    // a device in BOND_BONDING or already bonded is left for the user to tap.
                    if (readers.size() == 1)
                    {
                        final RfidReader reader = readers.get(0);
                        if (pendingAutoConnect && reader instanceof BluetoothReader)
                        {
                            // Check if we have a bond
                            final BluetoothReader bReader = (BluetoothReader) reader;
                            if (bReader.getDevice().getBondState() == BluetoothDevice.BOND_NONE)
                            {
                                connectReader(reader);
                            }
                        }
                    }
                    break;
                // The shake animation runs until DISCOVERY_FINISHED clears it, and the button
                // stays disabled for the whole scan.
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    // We start discovery, disable and animate the button
                    final ImageButton btn2 = (ImageButton) findViewById(R.id.start_discovery);
                    btn2.setEnabled(false);
                    btn2.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                    // Show the progress item
                    final View view = findViewById(R.id.progress_list_item);
                    final TextView text = (TextView) view.findViewById(android.R.id.text1);
                    text.setText(R.string.rfid_reader_searching_devices);
                    view.setVisibility(View.VISIBLE);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing state extra counts as STATE_OFF, so only a real STATE_ON restarts
                    // discovery, again without a permission prompt.
                    final int newState =
                            intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                    if (newState == BluetoothAdapter.STATE_ON)
                    {
                        startDiscovery(BluetoothAdapter.getDefaultAdapter(), false);
                    }
                    break;
                // For a known reader with a non-empty PIN, the PIN's bytes in the platform default
                // charset are handed to the device so the user does not type it.
                case BluetoothDevice.ACTION_PAIRING_REQUEST:
                    final BluetoothDevice blueDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (blueDevice != null)
                    {
                        BluetoothReader reader = ReaderManager.fromDevice(getContext(), blueDevice);
                        if (reader != null)
                        {
                            // Got the pin code, send it to bluetoothDevice
                            final String pin = reader.getPin();
                            if (!StringUtils.isEmpty(pin) && VERSION.SDK_INT >= VERSION_CODES.KITKAT)
                            {
                                blueDevice.setPin(pin.getBytes());
                            }
                        }
                    }
                    break;
            }
            // Runs after every action with a non-null action, including ones no case handles.
            updateViews();
        }
    };

    /**
     * This screen turns off the toolbar and the home button that the base activity would otherwise
     * provide.
     */
    @Override
    protected boolean isToolbarEnabled()
    {
        return false;
    }

    @Override
    protected boolean isHomeEnabled()
    {
        return false;
    }
    
    /**
     * The disconnect item must already be in the menu prepared by the superclass; it stays visible
     * but cannot be chosen here.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        
        // Disable disconnect action
        menu.findItem(R.id.menu_rfid_disconnected).setEnabled(false);
        
        return true;
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        // Only the reader list gets a menu; the reader is looked up from the clicked position
        // before the adapter checks run.
        super.onCreateContextMenu(menu, v, menuInfo);
        
        // Show context menu for pairing
        if (v.getId() != android.R.id.list)
        {
            return;
        }
        
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        
        // Get the selected reader
        RfidReader reader = this.adapter.getReader(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
        
        // If there is no adapter or if its not enabled, do nothing
        if (adapter == null || !adapter.isEnabled())
        {
            return;
        }
        
        // Only show for Bluetooth devices
        if (reader instanceof BluetoothReader)
        {
            // Show only if paired
            if (((BluetoothReader) reader).getDevice().getBondState() == BluetoothDevice.BOND_BONDED)
            {
                getMenuInflater().inflate(R.menu.bluetooth_device, menu);
                
                if (!BluetoothUtils.isUnpairSupported())
                {
                    menu.findItem(R.id.unpair).setVisible(false);
                }
            }
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // The menu info position is the same list position used when the menu was built, so it
        // resolves to the same reader again.
        final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId())
        {
            case R.id.unpair:
                // Unpair the bluetooth device
                final RfidReader reader = adapter.getReader(menuInfo.position);
                // Check if it's a BluetoothReader
                if (reader instanceof BluetoothReader)
                {
                    // Unpair the device using helper method
                    if (BluetoothUtils.unpair(((BluetoothReader) reader).getDevice()))
                    {
                        // Update the devices
                        readers.remove(reader);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        // Show a message that unpairing didn't work and refer the user to the system settings for
                        // manual unpairing
                        Toast.makeText(getContext(), R.string.bluetooth_device_unpair_failed,
                                Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                    }
                }
                else
                {
                    Toast.makeText(getContext(), R.string.not_a_bluetooth_device, Toast.LENGTH_SHORT).show();
                }
                return true;
            // The dialog is filled with the current alias, or with the device name when
            // BluetoothUtils finds no alias.
            case R.id.edit_alias:
                // Check if it's a bluetooth reader
                final RfidReader selected = adapter.getReader(menuInfo.position);
                if (selected instanceof BluetoothReader)
                {
                    // Edit the alias using helper method
                    final ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext(), R.color.primary);
                    final BluetoothReader bluetoothReader = (BluetoothReader) selected;
                    final EditText aliasInput = builder.addInput(BluetoothUtils.getAlias(bluetoothReader.getDevice(),
                            bluetoothReader.getDevice().getName()), true);
                    aliasInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                    builder.setTitle(R.string.edit_bluetooth_alias).setNegativeButton(R.string.cancel, null, null).
                            setPositiveButton(R.string.save, null, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i)
                                {
                                    dialogInterface.dismiss();
                                        
                                    // Try to store the name
                                    if (BluetoothUtils.setAlias(
                                            ((BluetoothReader) selected).getDevice(), aliasInput.getText().toString()))
                                    {
                                        // Refresh the list to show the new alias
                                        adapter.notifyDataSetChanged();
                                    }
                                    else
                                    {
                                        // Show a message that storing the alias didn't work and refer the user to the
                                        // system settings for manual setting
                                        Toast.makeText(getContext(), R.string.bluetooth_device_set_alias_failed,
                                                Toast.LENGTH_LONG).show();
                                        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                                    }
                                }
                            }).show();
                }
                else
                {
                    Toast.makeText(getContext(), R.string.not_a_bluetooth_device, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                // Items not handled here fall through to the superclass.
                return super.onContextItemSelected(item);
        }
    }

}
