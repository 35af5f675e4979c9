/*
 * Lets the user pick a scale reader over Bluetooth or WiFi and makes it active, bonding Bluetooth
 * scales first when needed. It shares the RFID layout but shows its radio group to switch
 * connection type, with WiFi selected when the active reader is a configured one. The static
 * connectedScale holds an unbonded Bluetooth scale between onScaleSelected, the bonding fragment
 * and connectScale, which activates it through disconnectScale. Back and up navigation disconnect
 * it, and refresh finishes the activity after the naming step.
 */
package eu.renrinex.android;

import app.ui.ContainerLayoutUpdater;

import app.ui2.ActionClickListener;
import app.ui2.BluetoothDeviceFragment;
import app.ui2.BluetoothDeviceListFragment;
import app.ui2.BluetoothDeviceListFragment2;
import app.ui2.CheckedChangeHandler2;
import app.ui2.ListItemMarker;
import app.ui2.PigListMarker;
import app.ui2.Refreshable;
import app.ui2.RfidReaderListFragment;
import app.ui2.ScaleConnectFragment;
import fragments.ScaleListMarker;
import app.ui2.ScaleReaderHost;
import app.ui2.SyncAwareFragment;
import app.ui2.Tagged;
import app.ui2.WifiScaleListFragment;

import app.cache.holder.DialogUtils;

import androidx.fragment.app.FragmentTransaction;



import androidx.core.app.ActivityCompat;

import app.ui4.BaseActivity;

import app.bluetooth.BluetoothHelper;

import app.icons2.IconDrawable;
import app.icons2.Icons;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import devices.scale.BluetoothScaleDevice;
import devices.scale.ScaleDevice;


import java.io.IOException;

import scale.reader.ConfiguredScaleReader;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

public class ConnectScaleReaderActivity extends BaseActivity implements ScaleReaderHost, PigListMarker, Tagged, Refreshable, ListItemMarker, ScaleListMarker {

  /**
   * Static, so the scale being bonded outlives this activity instance. onScaleSelected sets it,
   * only connectScale resets it to null, and onResume keeps a device fragment while it is
   * non-null.
   */
  public static ScaleReader connectedScale;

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

    setTitle(R.string.title_connect_scale_reader);
    setContentView(R.layout.activity_connect_rfid);

    // The help button may be absent from the layout. ActionClickListener handles its clicks with
    // code 27.
    final Button helpButton = findViewById(R.id.action_help);
    if (helpButton != null) {
      helpButton.setVisibility(View.VISIBLE);
      helpButton.setOnClickListener(new ActionClickListener(27, this));
    }

    // Not null-checked, so the layout must contain button_panel as a RadioGroup with both radio
    // buttons.
    final RadioGroup radioGroup = findViewById(R.id.button_panel);

    final RadioButton radioBluetooth = radioGroup.findViewById(R.id.button_bluetooth);
    // Both connection icons are sized from icon_size and tinted primary600.
    final IconDrawable bluetoothDrawable = new IconDrawable(this, Icons.BLUETOOTH);
    bluetoothDrawable.applyTintList(ActivityCompat.getColorStateList(this, R.color.primary600));
    bluetoothDrawable.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size));
    radioBluetooth.setCompoundDrawablesWithIntrinsicBounds(bluetoothDrawable, null, null, null);

    final RadioButton radioWifi = radioGroup.findViewById(R.id.button_wifi);
    final IconDrawable wifiDrawable = new IconDrawable(this, Icons.WIFI);
    wifiDrawable.applyTintList(ActivityCompat.getColorStateList(this, R.color.primary600));
    wifiDrawable.setSize(getResources().getDimensionPixelSize(R.dimen.icon_size));
    radioWifi.setCompoundDrawablesWithIntrinsicBounds(wifiDrawable, null, null, null);

    // Select WiFi scale by default, if configured.
    if (ScaleManager.getActiveReader(this) instanceof ConfiguredScaleReader) {
      radioGroup.check(R.id.button_wifi);
    }

    final androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
    if (fragmentManager.findFragmentById(R.id.content_container) == null) {
      SyncAwareFragment fragment;
      // More than one reader without quick-add shows the general list. Otherwise the WiFi list is
      // shown if WiFi is checked, else the Bluetooth list.
      if (ScaleManager.getReaders(this).size() > 1 && !getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false)) {
        fragment = new BluetoothDeviceListFragment();
      } else if (radioGroup.getCheckedRadioButtonId() == R.id.button_wifi) {
        fragment = new WifiScaleListFragment();
      } else {
        fragment = new BluetoothDeviceListFragment2();
      }
      final FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.content_container, fragment, null);
      transaction.commit();
    }

    fragmentManager.addOnBackStackChangedListener(new ContainerLayoutUpdater(this, 1, fragmentManager));

    // Registered after the check above, so that programmatic selection does not trigger the
    // listener.
    radioGroup.setOnCheckedChangeListener(new CheckedChangeHandler2(6, this));
  }

  @Override
  public final void onPause() {
    final ScaleReader reader = ScaleManager.getActiveReader(this);
    // Reading stops only when the active reader has a busy state.
    if (reader != null && reader.hasBusyState()) {
      reader.stopReading();
    }

    super.onPause();
  }

  @Override
  public final void onResume() {
    super.onResume();

    final androidx.fragment.app.Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_container);
    // A device fragment without a pending scale has nothing to bond, so the general list is shown
    // again.
    if (f instanceof BluetoothDeviceFragment && connectedScale == null) {
      replaceFragment(R.id.content_container, new BluetoothDeviceListFragment(), null, 1);
    }

    // Show the connection type choice only along with the scale lists.
    final View bonding = findViewById(R.id.button_panel);
    if (bonding != null) {
      final androidx.fragment.app.Fragment pigListFragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
      // The connection-type panel is visible only with the Bluetooth or WiFi scale list, and
      // hidden with other fragments such as the general list.
      if (pigListFragment instanceof BluetoothDeviceListFragment2 || pigListFragment instanceof WifiScaleListFragment) {
        bonding.setVisibility(View.VISIBLE);
      } else {
        bonding.setVisibility(View.GONE);
      }
    }
  }

  public final void onScaleSelected(final ScaleReader device) {
    // A null selection is ignored, which leaves the active reader unchanged.
    if (device == null) {
      return;
    }

    final ScaleDevice scaleDevice = device.getDevice();
    if (scaleDevice instanceof BluetoothScaleDevice) {
      final BluetoothScaleDevice btDevice = (BluetoothScaleDevice) scaleDevice;

      // Inform user that Bluetooth LE is not supported.
      if (btDevice.useGatt) {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
          final DialogUtils dialogHelper = new DialogUtils(this, 2131099788);
          dialogHelper.setTitle(R.string.title_alert);
          dialogHelper.setMessage(R.string.message_bluetooth_le_not_supported);
          dialogHelper.show();
          return;
        }
      }

      if (!BluetoothHelper.hasConnectPermission(this)) {
        // The selection is not continued after the permission request, so the user has to select
        // again.
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.BLUETOOTH_CONNECT }, 0);
        return;
      }

      if (btDevice.device.getBondState() != BluetoothDevice.BOND_BONDED) {
        // The unbonded scale is kept for ScaleConnectFragment and connectScale, and the fragment
        // is tagged "bondBluetoothReader".
        connectedScale = device;

        final ScaleConnectFragment fragment = new ScaleConnectFragment();
        this.replaceFragment(R.id.content_container, fragment, "bondBluetoothReader", 6);
        return;
      }
    }

    // WiFi scales and bonded Bluetooth scales are activated directly, and the activity finishes.
    disconnectScale(device, true);
  }

  /**
   * Makes the reader active, null allowed, and calls connect(false) only when it has no busy
   * state. It finishes the activity when doFinish is true.
   */
  public final void disconnectScale(final ScaleReader reader, boolean doFinish) {
    ScaleManager.setActiveReader(reader);

    if (reader != null && !reader.hasBusyState()) {
        reader.connect(false);
    }

    if (doFinish) {
      finish();
    }
  }

  public final void connectScale() {
    // Does nothing when no scale is pending, for example on a repeated call.
    if (connectedScale == null) {
      return;
    }

    // When an alias can be set, the activity is finished afterwards.
    boolean canSetAlias = BluetoothHelper.canSetAlias();
    disconnectScale(connectedScale, !canSetAlias);

    if (canSetAlias) {
      final Bundle arguments = new Bundle();
      // The cast needs connectedScale to be a DeviceScaleReader whenever an alias can be set.
      arguments.putParcelable(BluetoothDevice.EXTRA_DEVICE, ((DeviceScaleReader) connectedScale).device);
      arguments.putString("nl.leeo.extra.NAME", connectedScale.getSubtitle(this).toString());

      runWhenResumed(new ScalePairDeviceNavigation(this, arguments));
    }
    // Cleared after activation, so the bonding state does not carry over into later selections.
    connectedScale = null;
  }

  @Override
  public final void onBackPressed() {
    final androidx.fragment.app.Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_container);
    // Backing out of the device fragment disconnects the pending scale and returns to the general
    // list.
    if (f instanceof BluetoothDeviceFragment) {
      if (connectedScale != null) {
        connectedScale.disconnect();
      }
      replaceFragment(R.id.content_container, new BluetoothDeviceListFragment(), null, 7);
    } else if ((f instanceof BluetoothDeviceListFragment2 || f instanceof WifiScaleListFragment) && ScaleManager.getReaders(this).size() > 1 && !getIntent().getBooleanExtra("nl.leeo.extra.QUICK_ADD", false)) {
      replaceFragment(R.id.content_container, new BluetoothDeviceListFragment(), null, 7);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void navigateUp() {
    // Disconnected before leaving, but not reset to null.
    if (connectedScale != null) {
      connectedScale.disconnect();
    }
    super.navigateUp();
  }

  @Override
  public final void navigateBack() {
    if (connectedScale != null) {
      connectedScale.disconnect();
    }
    super.navigateBack();
  }

  /** Called once the paired device's alias is saved: the connection flow is done. */
  @Override
  public final void refresh() {
    finish();
  }
}
