/*
 * Lets the user pick a Bluetooth scale reader, connect to it, and close the screen once it is
 * connected or bonded. The list starts with the devices DeviceStore already knows, and the
 * broadcast receiver adds devices found by discovery. onResume registers that receiver and starts
 * discovery. The receiver handles adapter state, discovery, bonding and pairing events and then
 * calls updateView. connectDevice makes the chosen device current and either finishes or sets
 * bondingDevice to wait for pairing. bondingDevice and autoConnect are shared by all these paths
 * and kept in the saved instance state, and a context menu lets the user rename or unpair bonded
 * devices.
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
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import shared.android.lib.core.TooltipOnLongClickListener;
import shared.android.lib.core.graphics.drawable.IconDrawable;
import shared.android.lib.core.icon.IconFont;
import shared.android.lib.core.util.BitUtils;
import shared.android.lib.core.util.ErrorLogger;
import shared.android.lib.core.util.ObjectUtils;
import shared.android.lib.core.util.StringUtils;

import eu.renrinex.android.adapter.DeviceListAdapter2;
import eu.renrinex.android.bluetooth.BluetoothUtils;
import eu.renrinex.android.device.Device;
import eu.renrinex.android.device.DeviceStore;
import eu.renrinex.android.device.PairableDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SwitchScaleReaderActivity extends BaseActivity2
    implements ActivityCompat.OnRequestPermissionsResultCallback {
  /**
   * Holds the devices backing deviceAdapter; the receiver and the unpair action change it and then
   * call notifyDataSetChanged.
   */
  private final List<Device> devices = new ArrayList<>(16);
  private DeviceListAdapter2 deviceAdapter;
  /**
   * Stays true until connectDevice runs once; while true, a discovery that ends with exactly one
   * unbonded pairable device connects to it automatically.
   */
  private boolean autoConnect = true;
  /**
   * Non-null while this screen waits for pairing with a device. updateView then shows the progress
   * container instead of the list, and a bond state of BOND_BONDED finishes the activity.
   */
  private BluetoothDevice bondingDevice;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    enableHomeAsUp(true);
    setTitle(R.string.bt_scale_reader_title);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.switch_reader_activity);
    Switch btEnabledSwitch = (Switch) findViewById(R.id.bt_enabled_switch);
    btEnabledSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A switch change only asks BluetoothUtils to change the adapter; the resulting
        // ACTION_STATE_CHANGED broadcast runs updateView, which sets the switch's checked and
        // enabled state.
        BluetoothUtils.setBluetoothEnabled(SwitchScaleReaderActivity.this, isChecked, 0);
      }
    });
    ImageButton openSettingsButton = (ImageButton) findViewById(R.id.bt_settings);
    openSettingsButton.setImageDrawable(new IconDrawable(this, IconFont.Icon.cog));
    openSettingsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent settingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(settingsIntent);
      }
    });
    openSettingsButton.setOnLongClickListener(new TooltipOnLongClickListener());

    deviceAdapter = new DeviceListAdapter2(getContext(), devices);
    // Known devices are listed first, and the receiver appends discovered devices after them.
    devices.addAll(DeviceStore.getKnownDevices(getContext()));

    ListView deviceListView = (ListView) findViewById(android.R.id.list);
    TextView emptyText = (TextView) findViewById(android.R.id.empty);
    ImageButton btDiscovery = (ImageButton) findViewById(R.id.start_discovery);

    LayoutInflater inflater = LayoutInflater.from(this);
    View progressView = inflater.inflate(R.layout.list_item_progress, deviceListView, false);
    // Footer height is the small floating action button size plus twice the large margin; for
    // example 40 px + 2 × 16 px = 72 px.
    int minListItemHeight = getResources().getDimensionPixelSize(R.dimen.floatingActionButton_size_sm);
    minListItemHeight += 2 * getResources().getDimensionPixelSize(R.dimen.view_margin_lg);
    progressView.setMinimumHeight(minListItemHeight);
    progressView.setVisibility(View.INVISIBLE);

    emptyText.setText(R.string.bt_scale_reader_nothing_found);
    deviceListView.setEmptyView(emptyText);
    // The footer is added before setAdapter and with isSelectable false, so tapping it is not sent
    // to the item click listener.
    deviceListView.addFooterView(progressView, null, false);
    deviceListView.setAdapter(deviceAdapter);
    deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        connectDevice(deviceAdapter.getDevice(position));
      }
    });
    btDiscovery.setImageDrawable(new IconDrawable.Builder(this, IconFont.Icon.search)
        .setColorResource(R.color.button_text_dark)
        .build()
    );
    btDiscovery.setOnLongClickListener(new TooltipOnLongClickListener());
    btDiscovery.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only this explicit tap passes requestPermission true, so only here can the location
        // rationale dialog appear; automatic discovery stays silent.
        startDiscovery(BluetoothAdapter.getDefaultAdapter(), true);
      }
    });
    registerForContextMenu(deviceListView);

    // Restoring bondingDevice lets onResume carry on with a bond that was in progress when the
    // activity was recreated.
    if (savedInstanceState != null) {
      autoConnect = savedInstanceState.getBoolean("AutoConnect");
      bondingDevice = savedInstanceState.getParcelable("BondingDevice");
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("AutoConnect", autoConnect);
    outState.putParcelable("BondingDevice", bondingDevice);
  }

  @Override
  protected void onResume() {
    super.onResume();
    IntentFilter bluetoothFilter = new IntentFilter();
    bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    bluetoothFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
    bluetoothFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
    bluetoothFilter.addAction(BluetoothDevice.ACTION_FOUND);
    bluetoothFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    // The pairing request action is only registered on API 19 and later, matching the guarded
    // setPin call in the receiver.
    if (Build.VERSION.SDK_INT >= 19) {
      bluetoothFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
    }
    // The receiver is registered only between onResume and onPause.
    registerReceiver(bluetoothReceiver, bluetoothFilter);

    // On return, for example from the system pairing dialog, BOND_NONE means the bond did not
    // happen, so the pending device is dropped and discovery restarts. BOND_BONDED finishes the
    // activity, and BOND_BONDING keeps waiting.
    if (bondingDevice != null) {
      if (bondingDevice.getBondState() == BluetoothDevice.BOND_NONE) {
        bondingDevice = null;
        startDiscovery(BluetoothAdapter.getDefaultAdapter(), false);
      }
      else if (bondingDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
        finish();
      }
    }
    else {
      bondingDevice = null;
      startDiscovery(BluetoothAdapter.getDefaultAdapter(), false);
    }
    updateView();
  }

  @Override
  protected void onPause() {
    unregisterReceiver(bluetoothReceiver);
    Device device = DeviceStore.getCurrentDevice(getContext());
    // The current device is deactivated whenever this screen leaves the foreground.
    if (device != null && device.isActive()) {
      device.deactivate();
    }
    super.onPause();
  }

  protected void startDiscovery(BluetoothAdapter adapter, boolean requestPermission) {
    // A null adapter means there is no Bluetooth, so only updateView runs, and it shows the
    // no-adapter message.
    if (adapter == null) {
      updateView();
      return;
    }
    // Without coarse location permission discovery is not started; a prompt appears only when
    // requestPermission is true, otherwise nothing happens.
    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      if (requestPermission) {
        (new ThemedDialogBuilder(getContext(), R.color.primary))
            .setTitle(R.string.permission_rationale_title)
            .setMessage(R.string.permission_rationale_coarse_location_for_scale_readers)
            .setNegativeButton(R.string.cancel, null, null)
            .setPositiveButton(android.R.string.ok, IconFont.Icon.check, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(SwitchScaleReaderActivity.this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1001
                    );
                  }
                }
            )
            .show();
      }
    }
    else {
      // A running discovery is cancelled first so that startDiscovery begins a fresh scan.
      if (adapter.isDiscovering()) {
        adapter.cancelDiscovery();
      }
      adapter.startDiscovery();
      updateView();
    }
  }

  private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // An intent with no action returns before updateView.
      if (action == null) return;
      switch (action) {
        case BluetoothAdapter.ACTION_STATE_CHANGED:
          // A missing state extra is read as STATE_OFF.
          int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
          if (newState == BluetoothAdapter.STATE_ON) {
            // When the adapter comes on, discovery starts unless a bond is pending; in that case
            // the pending device is resolved through DeviceStore and connected again.
            if (bondingDevice == null) {
              startDiscovery(BluetoothAdapter.getDefaultAdapter(), false);
            }
            else {
              PairableDevice device = DeviceStore.fromBluetoothDevice(getContext(), bondingDevice);
              if (device != null) {
                connectDevice(device);
              }
            }
          }
          else if (newState == BluetoothAdapter.STATE_OFF) {
            // Turning the adapter off drops the pending bond, so updateView shows the list again.
            bondingDevice = null;
          }
          break;
        case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
          // Auto-connect needs a list of exactly one device, counting known devices too. For
          // example, an empty known list plus one discovered unbonded reader connects; two devices
          // leave the choice to the user.
          if (devices.size() == 1) {
            Device theDevice = devices.get(0);
            if (autoConnect) {
              if (theDevice instanceof PairableDevice) {
                BluetoothDevice device = ((PairableDevice)theDevice).getBluetoothDevice();
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                  connectDevice(theDevice);
                }
              }
            }
          }
          break;
        case BluetoothDevice.ACTION_FOUND:
          BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          if (btDevice != null) {
            PairableDevice device = DeviceStore.fromBluetoothDevice(getContext(), btDevice);
            if (device != null) {
              // indexOf uses Device equality, so a device that is already listed or found twice is
              // not added again.
              if (devices.indexOf(device) == -1) {
                devices.add(device);
                deviceAdapter.notifyDataSetChanged();
              }
            }
          }
          break;
        case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
          btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          // Only bond changes of the pending device count, and reaching BOND_BONDED finishes the
          // activity.
          if (ObjectUtils.equals(btDevice, bondingDevice)) {
            if (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1) == BluetoothDevice.BOND_BONDED) {
              finish();
            }
          }
          break;
        case BluetoothDevice.ACTION_PAIRING_REQUEST:
          btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          if (btDevice != null) {
            PairableDevice device = DeviceStore.fromBluetoothDevice(getContext(), btDevice);
            if (device != null) {
              String pin = device.getPin();
              // A non-empty PIN stored for the device is answered automatically, which spares the
              // user from typing it. setPin exists only from API 19, so older versions skip it.
              if (!StringUtils.isEmpty(pin)) {
                if (Build.VERSION.SDK_INT >= 19) {
                  // getBytes encodes the PIN with the platform default charset.
                  btDevice.setPin(pin.getBytes());
                }
              }
            }
          }
          break;
        case "nl.leeo.scale.reader.action.STATE_CHANGED":
          if (bondingDevice != null) {
            int state = intent.getIntExtra("nl.leeo.scale.reader.extra.STATE", 0);
            // While a bond is pending, the activity finishes when the state extra passes the
            // BitUtils.isSet check with mask -256; a missing extra reads as 0.
            if (BitUtils.isSet(state, -256)) {
              finish();
            }
          }
          break;
      }
      // Runs after every handled action, including ones no case matched, so the UI reflects the
      // latest adapter and bond state.
      updateView();
    }
  };

  private void connectDevice(Device device) {
    // Cleared on every connect attempt, so a later discovery end never auto-connects.
    autoConnect = false;
    // Finish right after connecting unless this activity waits for bonding to complete
    boolean deviceIsPaired = true;
    if (device instanceof PairableDevice) {
      BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
      if (btAdapter != null && btAdapter.isDiscovering()) {
        // Discovery is cancelled before connecting, because an active scan competes with the
        // connection for the adapter.
        btAdapter.cancelDiscovery();
      }
      PairableDevice pairable = (PairableDevice)device;
      BluetoothDevice btDevice = pairable.getBluetoothDevice();
      if (btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
        deviceIsPaired = true;
      }
      else {
        // The alias joins the device name and its non-empty description with a space; for example
        // "Reader" and "Pen 4" give "Reader Pen 4".
        String name = device.getName(getContext()).toString();
        String description = device.getDescription();
        if (!StringUtils.isEmpty(description)) {
          name += " " + description;
        }
        BluetoothUtils.setAlias(btDevice, name);
        String pin = pairable.getPin();
        if (pin != null) {
          // Below API 19 the PIN cannot be supplied automatically, so it is shown in a toast for
          // the user to type.
          if (Build.VERSION.SDK_INT < 19) {
            Toast.makeText(getContext(), getString(R.string.enter_pin_help, pin), Toast.LENGTH_LONG).show();
          }
        }
        // When the intent extra is true, the bond is not waited for and the activity finishes
        // right after connect; otherwise the device becomes bondingDevice.
        deviceIsPaired = getIntent().getBooleanExtra("nl.leeo.extra.DONT_HANDLE_BONDING", false);
        if (!deviceIsPaired) {
          bondingDevice = btDevice;
        }
      }
    }

    // setCurrentDevice returns the previously current device, and a different previous device is
    // disconnected so that only the chosen one stays connected.
    Device connectedDevice = DeviceStore.setCurrentDevice(getContext(), device);
    if (connectedDevice != null && !connectedDevice.equals(device)) {
      connectedDevice.disconnect();
    }
    try {
      device.connect(false);
      if (deviceIsPaired) {
        finish();
      }
      else {
        updateView();
      }
    }
    catch (IOException e) {
      Toast.makeText(this, R.string.bt_scale_could_not_connect, Toast.LENGTH_SHORT).show();
      ErrorLogger.log(e, false, "Could not connect to O-reader");
    }
  }

  /***
   *
   * Show what is relevant to the user depending on the state of the Bluetooth adapter
   *
   */
  public void updateView() {
    Switch btEnabledSwitch = (Switch) findViewById(R.id.bt_enabled_switch);
    View btDiscovery = findViewById(R.id.start_discovery);
    TextView emptyText = (TextView)findViewById(android.R.id.empty);
    // A pending bond overrides every adapter state: bonded finishes the activity, otherwise the
    // connecting message is shown and the method returns before the adapter checks.
    if (bondingDevice != null) {
      if (bondingDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
        finish();
      }
      else {
        TextView txtLoading = (TextView)findViewById(R.id.loadingText);
        txtLoading.setText(R.string.bt_scale_connecting_message);
        btDiscovery.setVisibility(View.GONE);
        findViewById(R.id.listContainer).setVisibility(View.GONE);
        findViewById(R.id.progressContainer).setVisibility(View.VISIBLE);
      }
      return;
    }
    else {
      findViewById(R.id.listContainer).setVisibility(View.VISIBLE);
      findViewById(R.id.progressContainer).setVisibility(View.GONE);
    }

    BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
    if (btAdapter == null) {
      // Bluetooth adapter not available
      emptyText.setText(R.string.no_bluetooth_adapter);
      btDiscovery.setVisibility(View.GONE);
      return;
    }

    switch (btAdapter.getState()) {
      // During transitions both controls are disabled so the user cannot toggle again halfway
      // through.
      case BluetoothAdapter.STATE_TURNING_OFF:
      case BluetoothAdapter.STATE_TURNING_ON:
        btEnabledSwitch.setEnabled(false);
        btDiscovery.setEnabled(false);
        break;

      case BluetoothAdapter.STATE_ON:
        btEnabledSwitch.setEnabled(true);
        btEnabledSwitch.setChecked(true);
        btDiscovery.setVisibility(View.VISIBLE);
        if (btAdapter.isDiscovering()) {
          emptyText.setText(R.string.bt_scale_discovering_devices_message);
          btDiscovery.setEnabled(false);
          // The shake animation starts only if none is attached, so repeated updateView calls
          // during one discovery do not restart it.
          if (btDiscovery.getAnimation() == null) {
            Animation btDiscoveryAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
            btDiscovery.startAnimation(btDiscoveryAnimation);
          }
          View progressItem = findViewById(R.id.progress_list_item);
          TextView progressText = (TextView)progressItem.findViewById(android.R.id.text1);
          progressText.setText(R.string.bt_scale_reader_searching_devices);
          progressItem.setVisibility(View.VISIBLE);
        }
        else {
          emptyText.setText(R.string.bt_scale_reader_nothing_found);
          btDiscovery.clearAnimation();
          btDiscovery.setEnabled(true);
          findViewById(R.id.progress_list_item).setVisibility(View.GONE);
        }
        break;

      // Off and any other state show the disabled message, uncheck the switch and hide discovery.
      default:
        btEnabledSwitch.setEnabled(true);
        btEnabledSwitch.setChecked(false);
        btDiscovery.setVisibility(View.GONE);
        btDiscovery.setEnabled(false);
        emptyText.setText(R.string.bluetooth_disabled);
        break;
    }
  }

  @Override
  protected boolean usesScaleReader() {
    return false;
  }

  @Override
  protected boolean showsScaleReaderState() {
    return false;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    // Items are inflated only for a bonded pairable device while the adapter is enabled; in every
    // other case no items are added.
    if (v.getId() == android.R.id.list) {
      BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
      AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
      Device device = deviceAdapter.getDevice(info.position);
      if (btAdapter != null && btAdapter.isEnabled()) {
        if (device instanceof PairableDevice) {
          BluetoothDevice btDevice = ((PairableDevice)device).getBluetoothDevice();
          if (btDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            getMenuInflater().inflate(R.menu.bluetooth_device, menu);
            // The unpair item is hidden when BluetoothUtils.canUnpair returns false.
            if (!BluetoothUtils.canUnpair()) {
              menu.findItem(R.id.unpair).setVisible(false);
            }
          }
        }
      }
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
    switch (item.getItemId()) {
      case R.id.edit_alias: {
        final Device device = deviceAdapter.getDevice(info.position);
        if (device instanceof PairableDevice) {
          ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext(), R.color.primary);
          PairableDevice pairableDevice = (PairableDevice)device;

          final EditText alias = builder.addEditText(
              BluetoothUtils.getAlias(
                  pairableDevice.getBluetoothDevice(), pairableDevice.getBluetoothDevice().getName()
              ),
              true
          );
          alias.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

          builder.setTitle(R.string.edit_bluetooth_alias)
              .setNegativeButton(R.string.cancel, null, null)
              .setPositiveButton(R.string.save, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  // When the alias cannot be set, the user is sent to the system Bluetooth
                  // settings to rename the device there.
                  if (BluetoothUtils.setAlias(((PairableDevice) device).getBluetoothDevice(), alias.getText().toString())) {
                    deviceAdapter.notifyDataSetChanged();
                  }
                  else {
                    Toast.makeText(getContext(), R.string.bluetooth_device_set_alias_failed, Toast.LENGTH_LONG).show();
                    Intent settingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(settingsIntent);
                  }
                }
              })
              .show();
        } else {
          Toast.makeText(getContext(), R.string.not_a_bluetooth_device, Toast.LENGTH_SHORT).show();
        }
        return true;
      }

      case R.id.unpair: {
        Device device = deviceAdapter.getDevice(info.position);
        if (device instanceof PairableDevice) {
          // The device leaves the list only after unpairing succeeds; on failure the system
          // Bluetooth settings open instead.
          if (BluetoothUtils.unpair(((PairableDevice)device).getBluetoothDevice())) {
            devices.remove(device);
            deviceAdapter.notifyDataSetChanged();
          }
          else {
            Toast.makeText(getContext(), R.string.bluetooth_device_unpair_failed, Toast.LENGTH_LONG).show();
            Intent settingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(settingsIntent);
          }
        }
        else {
          Toast.makeText(getContext(), R.string.not_a_bluetooth_device, Toast.LENGTH_SHORT).show();
        }
        return true;
      }

      default:
        return super.onContextItemSelected(item);
    }
  }
}
