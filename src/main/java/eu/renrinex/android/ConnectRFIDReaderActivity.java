/*
 * Lets the user pick an RFID reader and makes it the active one, bonding Bluetooth devices first
 * when needed. onCreate restores a device that was being bonded, shows the active reader's icon on
 * wide screens and adds a reader-list fragment on first creation. onDeviceSelected checks LE
 * support and connect permission. It then keeps an unbonded device in pendingDevice and shows
 * ConnectReaderFragment, or passes the reader to disconnectDevice, which activates it and
 * finishes. connectReader completes the bonding flow. Back and up navigation disconnect
 * pendingDevice, and refresh finishes.
 */
package eu.renrinex.android;

import app.renvotro.DeviceReader;
import app.renvotro.ReaderRegistry;
import app.renvotro.Reader;

import app.bluetooth.BluetoothHelper;

import app.cache.holder.DialogUtils;

import androidx.fragment.app.FragmentTransaction;


import app.databinding.adapters.ReaderException;

import androidx.core.app.ActivityCompat;

import app.ui2.BluetoothDeviceFragment;
import app.ui2.BluetoothDeviceListFragment3;
import app.ui2.BluetoothReaderListFragment;
import app.ui2.BluetoothScanFragment;
import app.ui2.ConnectReaderFragment;
import app.ui2.Marker4;
import app.ui2.NavigationTarget;
import app.ui2.Refreshable;
import app.ui2.RfidReaderListFragment;
import app.ui2.SelectionMarker;

import app.ui4.BaseActivity;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;


import java.io.IOException;

import scale.reader.ScaleManager;

public class ConnectRFIDReaderActivity extends BaseActivity implements Marker4, NavigationTarget, SelectionMarker, Refreshable {

@SuppressWarnings("UnusedDeclaration")
  public static final int DEFAULT_FLAGS = 0;

  /**
   * The unbonded Bluetooth reader being paired, null when there is none. It is saved as
   * "bondingDevice", and onResume treats null as having nothing to pair.
   */
  public DeviceReader pendingDevice;

  @Override
  public final boolean requiresLogin() {
    return false;
  }

  @Override
  public final boolean isTablet() {
    return true;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setWindowBackground();

    setTitle(R.string.title_connect_rfid_reader);
    setContentView(R.layout.activity_connect_rfid);

    if (savedInstanceState != null) {
      // Only the BluetoothDevice survives recreation, so the reader is rebuilt from it through
      // ReaderRegistry.connectReader.
      final BluetoothDevice bondingDevice = savedInstanceState.getParcelable("bondingDevice");
      if (bondingDevice != null) {
        pendingDevice = ReaderRegistry.connectReader(this, bondingDevice);
      }
    }

    // Show the active reader's icon on wide screens.
    if (getResources().getConfiguration().screenWidthDp >= 570) {
      final ImageView foreground = (ImageView) findViewById(R.id.root_icon);
      if (foreground != null) {
        final Reader reader = ReaderRegistry.getActiveReader(this);
        if (reader == null) {
          foreground.setImageResource(R.drawable.recognize);
        } else {
          foreground.setImageDrawable(reader.getIcon(this));
        }
      }
    }

    // The shared layout's connection-type panel is hidden on this screen.
    findViewById(R.id.button_panel).setVisibility(View.GONE);

    // The FragmentManager restores fragments after recreation, so a fragment is added only when
    // the container is empty, which avoids stacking a second one.
    if (getSupportFragmentManager().findFragmentById(R.id.content_container) == null) {
      BluetoothDeviceListFragment3 fragment;
      // With more than one reader, and no quick-add extra, the reader list is shown. For example,
      // three readers give RfidReaderListFragment, while one reader or quick-add gives
      // BluetoothReaderListFragment.
      if (ReaderRegistry.getReaders(this).size() > 1 && !getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false)) {
        fragment = new RfidReaderListFragment();
      } else {
        fragment = new BluetoothReaderListFragment();
      }
      final androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
      final FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.content_container, fragment, null);
      transaction.commit();
    }
  }

  @Override
  public final void onPause() {
    final Reader activeReader = ReaderRegistry.getActiveReader(this);
    // Reading stops only for a supported active reader, before the activity leaves the foreground.
    if (activeReader != null && activeReader.isSupported()) {
      activeReader.stopReading();
    }

    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();

    final androidx.fragment.app.Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_container);
    // A device fragment without a pending device has nothing to pair, so the list is shown again.
    if (f instanceof BluetoothDeviceFragment && pendingDevice == null) {
      replaceFragment(R.id.content_container, new RfidReaderListFragment(), null, 1);
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);

    final DeviceReader pendingDevice = this.pendingDevice;
    if (pendingDevice != null) {
      savedInstanceState.putParcelable("bondingDevice", pendingDevice.bluetoothDevice);
    }
  }

  /**
   * Readers that are not DeviceReaders, and bonded devices, go straight to disconnectDevice and
   * the activity finishes.
   */
  public final void onDeviceSelected(final Reader device) {
    if (device instanceof DeviceReader) {
      final DeviceReader deviceReader = (DeviceReader) device;

      // Inform user that Bluetooth LE is not supported.
      if (deviceReader.bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
          final DialogUtils dialogHelper = new DialogUtils(this, 2131099788);
          dialogHelper.setTitle(R.string.title_alert);
          dialogHelper.setMessage(R.string.message_bluetooth_le_not_supported);
          dialogHelper.show();
          return;
        }
      }

      if (!BluetoothHelper.hasConnectPermission(this)) {
        // The selection is not continued here after the permission request, so the user has to
        // select the device again.
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.BLUETOOTH_CONNECT }, 0);
        return;
      }

      if (deviceReader.bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
        // Kept for the bonding fragment, for connectReader and for saved state.
        pendingDevice = deviceReader;

        final ConnectReaderFragment fragment = new ConnectReaderFragment();
        this.replaceFragment(R.id.content_container, fragment, null, 6);
        return;
      }
    }

    disconnectDevice(device, true);
  }

  /**
   * Sets the reader as active, null allowed, and calls connect(false) only when isSupported is
   * false. Connection errors are ignored, so the activity still finishes when doFinish is true.
   */
  public final void disconnectDevice(final Reader device, boolean doFinish) {
    ReaderRegistry.setActiveReader(device);

    if (device != null && !device.isSupported()) {
      try {
        device.connect(false);
      } catch (IOException | ReaderException ignored) {
      }
    }

    if (doFinish) {
      finish();
    }
  }

  /**
   * Needs a non-null pendingDevice whenever an alias can be set, because its bluetoothDevice is
   * read below.
   */
  public final void connectReader() {
    // When an alias can be set, the activity is finished afterwards.
    boolean canSetAlias = BluetoothHelper.canSetAlias();
    // The activity is finished here only when no alias can be set. Otherwise refresh finishes it
    // after the naming step.
    disconnectDevice(pendingDevice, !canSetAlias);

    if (canSetAlias) {
      final Bundle arguments = new Bundle();
      arguments.putParcelable(BluetoothDevice.EXTRA_DEVICE, pendingDevice.bluetoothDevice);
      arguments.putString("nl.leeo.extra.NAME", pendingDevice.getDescription(this).toString());

      // Navigation waits until the activity is resumed, so no fragment change happens while it is
      // paused.
      runWhenResumed(new RfidPairDeviceNavigation(this, arguments));
    }
  }

  @Override
  public final void onBackPressed() {
    final androidx.fragment.app.Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_container);
    // Backing out of the device fragment drops the pending bond and returns to the reader list.
    if (f instanceof BluetoothDeviceFragment) {
      if (pendingDevice != null) {
        pendingDevice.disconnect();
      }
      replaceFragment(R.id.content_container, new RfidReaderListFragment(), null, 7);
    } else if (f instanceof BluetoothScanFragment && ReaderRegistry.getReaders(this).size() > 1 && !getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false)) {
      replaceFragment(R.id.content_container, new RfidReaderListFragment(), null, 7);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void navigateUp() {
    // Any bonding in progress is disconnected before leaving.
    if (pendingDevice != null) {
      pendingDevice.disconnect();
    }
    super.navigateUp();
  }

  @Override
  public final void navigateBack() {
    // Same disconnect as in navigateUp.
    if (pendingDevice != null) {
      pendingDevice.disconnect();
    }
    super.navigateBack();
  }

  /** Called once the paired device's alias is saved: the connection flow is done. */
  @Override
  public final void refresh() {
    finish();
  }
}
