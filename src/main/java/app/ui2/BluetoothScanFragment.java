/*
 * Drives Bluetooth device discovery for a device list screen. On resume it registers a receiver
 * for adapter state, discovery and device events, starts discovery when permissions allow, and
 * refreshes a status view; on pause it unregisters that receiver. Subclasses own the device list
 * storage and the scanning texts through the abstract methods. This class saves and restores that
 * list and an auto-connect flag across instance state. Permission requests go through a launcher
 * registered in onCreate, and blank device names are retried on a handler until discovery stops or
 * the attempt limit is reached.
 */
package app.ui2;

import eu.renrinex.android.R;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.companion.CompanionDeviceManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import app.bluetooth.BluetoothHelper;
import app.databinding.adapters.ActivityResultHandler;
import app.farm.util.StringUtils;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.ui.CallbackHandler;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import io.sentry.android.core.SentryLogcatAdapter;

public abstract class BluetoothScanFragment extends BluetoothDeviceListFragment3 {
   public final String scanPermission;
   public androidx.activity.result.ActivityResultLauncher permissionLauncher;
   /**
    * Set true whenever startDiscovery passes its permission checks and cleared when the user taps
    * a list item; persisted under "AutoConnect" so it survives re-creation.
    */
   public boolean autoConnect;
   /**
    * Only used to delay name-resolution retries; it is bound to the thread that constructed the
    * fragment.
    */
   public final Handler handler = new Handler();
   /**
    * Registered in onResume and unregistered in onPause, so broadcasts are only delivered while
    * the fragment is resumed.
    */
   public final CallbackHandler discoveryReceiver = new CallbackHandler(9, this);

   public BluetoothScanFragment() {
      // The permission needed for discovery depends on the Android version
      int sdkInt = Build.VERSION.SDK_INT;
      // Chosen once at construction: for example API 28 gives coarse location, API 30 fine
      // location, and API 31 or later the dedicated scan permission.
      this.scanPermission =
         sdkInt < 29
            ? "android.permission.ACCESS_COARSE_LOCATION"
            : (sdkInt < 31 ? "android.permission.ACCESS_FINE_LOCATION" : "android.permission.BLUETOOTH_SCAN");
   }

   @Override
   public boolean isDeviceConnectable(int position) {
      // Every row is treated as connectable here; subclasses may narrow this.
      return true;
   }

   @Override
   public final boolean canShowRemoveOption(int position) {
      // Removal is offered only when the bond state reads 12; a null device or a SecurityException
      // while reading the bond state both end in false.
      BluetoothDevice device = this.getDevice(position);
      if (device != null) {
         try {
            if (device.getBondState() == 12) {
               return true;
            }
         } catch (SecurityException e) {
         }
      }

      return false;
   }

   public abstract CharSequence getScanningMessage();

   public abstract CharSequence getScanningSubtitle();

   public abstract ArrayList getDevices();

   public abstract CharSequence getPlaceholderMessage();

   public abstract void addDevice(BluetoothDevice device);

   public abstract void removeDevice(BluetoothDevice device);

   public abstract void addDevices(ArrayList devices);

   public abstract void setScanning(boolean scanning);

   @Override
   public final void onRefreshRequested() {
      // Passes true for userInitiated, so missing permissions lead to a permission request instead
      // of being silently skipped.
      this.startDiscovery(BluetoothAdapter.getDefaultAdapter(), true);
   }

   @Override
   public final void onRemoveDevice(int position) {
      BluetoothDevice device = this.getDevice(position);
      // On API 31 and later the companion-device association for this address is dropped before
      // the list entry itself.
      if (Build.VERSION.SDK_INT >= 31) {
         CompanionDeviceManager deviceManager = (CompanionDeviceManager)this.requireContext().getSystemService("companiondevice");
         if (deviceManager.getAssociations().contains(device.getAddress())) {
            deviceManager.disassociate(device.getAddress());
         }
      }

      // The subclass list loses the entry only when checkDeviceEnabled accepts the device.
      if (device != null && this.checkDeviceEnabled(device)) {
         this.removeDevice(device);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Has to be registered here, before the fragment starts, because startDiscovery uses this
      // launcher for user-initiated permission requests.
      this.permissionLauncher = this.registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultHandler(9, this));
      // Only on re-creation; the device list key is absent when the list was empty at save time,
      // hence the null check.
      if (savedInstanceState != null) {
         this.autoConnect = savedInstanceState.getBoolean("AutoConnect");
         ArrayList devices = savedInstanceState.getParcelableArrayList("BluetoothDevices");
         if (devices != null) {
            this.addDevices(devices);
         }
      }
   }

   /**
    * Adds the device at once when its name is present or the connect permission is missing.
    * Otherwise it re-checks through DeviceNameRetry every 2000 ms with the current attempt. It
    * gives up with a warning log when there is no adapter, discovery has stopped, or attempt has
    * reached 10; in that case the device is never added. Nothing happens at all once the fragment
    * has no context.
    */
   public final void resolveDeviceName(BluetoothDevice device, int attempt) {
      Context context = this.getContext();
      if (context != null) {
         if (BluetoothHelper.hasConnectPermission(context) && StringUtils.isBlank(device.getName())) {
            BluetoothAdapter adapter = BluetoothHelper.getAdapter2(context);
            if (adapter == null || !adapter.isDiscovering() || attempt >= 10) {
               SentryLogcatAdapter.w("Bluetooth discovery", "Could not get device name for " + device.getAddress());
               return;
            }

            this.handler.postDelayed(new DeviceNameRetry(this, device, attempt), 2000L);
         } else {
            this.addDevice(device);
         }
      }
   }

   @Override
   public void onPause() {
      // Mirrors the registration in onResume so the receiver never outlives the resumed state.
      this.requireActivity().unregisterReceiver(this.discoveryReceiver);
      super.onPause();
   }

   /**
    * Recomputes the empty text, refresh control and subtitle from the live adapter; skipped when
    * the view is gone. A SecurityException while reading the adapter, or no adapter, shows an
    * error text and hides the refresh control.
    */
   public final void updateStatusView() {
      View root = this.getView();
      if (root != null) {
         View refreshView = root.findViewById(2131297181);
         TextView emptyView = (TextView)root.findViewById(16908292);

         BluetoothAdapter adapter;
         try {
            adapter = BluetoothAdapter.getDefaultAdapter();
         } catch (SecurityException e) {
            emptyView.setText(2131886541);
            refreshView.setVisibility(8);
            return;
         }

         if (adapter == null) {
            emptyView.setText(2131887458);
            refreshView.setVisibility(8);
         } else {
            boolean discovering;
            // isDiscovering is only queried when the scan permission is held; without it the
            // screen is treated as not scanning.
            if (BluetoothHelper.hasScanPermission(this.requireContext()) && adapter.isDiscovering()) {
               discovering = true;
            } else {
               discovering = false;
            }

            // The screen stays on only while discovery runs.
            root.setKeepScreenOn(discovering);
            if (adapter.isEnabled() && discovering) {
               emptyView.setText(this.getScanningMessage());
               refreshView.setEnabled(false);
               // Prevents restarting the pulse animation on every status update during one scan.
               if (refreshView.getAnimation() == null) {
                  refreshView.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.pulse));
               }

               View subtitleView = root.findViewById(2131298055);
               ((TextView)subtitleView.findViewById(16908308)).setText(this.getScanningSubtitle());
               subtitleView.setVisibility(0);
            } else {
               // A disabled adapter gets its own message in place of the subclass empty text.
               if (adapter.isEnabled()) {
                  emptyView.setText(this.getEmptyText());
               } else {
                  emptyView.setText(2131886545);
               }

               refreshView.clearAnimation();
               refreshView.setEnabled(true);
               root.findViewById(2131298055).setVisibility(8);
            }

            // 11 = turning on, 12 = on, 13 = turning off
            switch(adapter.getState()) {
               case 11:
               case 13:
                  refreshView.setEnabled(false);
                  break;
               case 12:
                  refreshView.setVisibility(0);
                  break;
               default:
                  refreshView.setEnabled(false);
                  refreshView.setVisibility(8);
            }
         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // These five actions cover adapter state, discovery start and finish, found devices and name
      // changes, all handled by discoveryReceiver.
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
      filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
      filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
      filter.addAction("android.bluetooth.device.action.FOUND");
      filter.addAction("android.bluetooth.device.action.NAME_CHANGED");
      this.requireActivity().registerReceiver(this.discoveryReceiver, filter);
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

      try {
         // Discovery is started unless it is already running with the scan permission held. The
         // call is passive, so missing permissions just skip it. A SecurityException here skips
         // the status update as well.
         if (adapter != null && (!BluetoothHelper.hasScanPermission(this.requireContext()) || !adapter.isDiscovering())) {
            this.startDiscovery(adapter, false);
         }

         this.updateStatusView();
      } catch (SecurityException e) {
      }
   }

   /**
    * With no adapter it only refreshes the status. If the scan permission, or on API 31 and later
    * the connect permission, is missing, a user-initiated call launches the permission request and
    * a passive call does nothing. Otherwise it sets autoConnect, restarts discovery, shows a toast
    * on failure only when the user asked, and refreshes the status.
    */
   public void startDiscovery(BluetoothAdapter adapter, boolean userInitiated) {
      if (adapter == null) {
         this.updateStatusView();
      } else {
         Context context = this.requireContext();
         String permission = this.scanPermission;
         if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != 0 || Build.VERSION.SDK_INT >= 31 && androidx.core.content.ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.BLUETOOTH_CONNECT") != 0
            )
          {
            if (userInitiated) {
               if (Build.VERSION.SDK_INT >= 31) {
                  // Both permissions are requested together so one dialog grants what discovery
                  // and device access need.
                  this.permissionLauncher.launch(new String[]{permission, "android.permission.BLUETOOTH_CONNECT"});
               } else {
                  this.permissionLauncher.launch(new String[]{this.scanPermission});
               }

               return;
            }
         } else {
            this.autoConnect = true;
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.requireContext(), this.scanPermission) == 0) {
               if (adapter.isDiscovering()) {
                  // A running scan is cancelled first so each call begins a new discovery.
                  adapter.cancelDiscovery();
               }

               if (!adapter.startDiscovery() && userInitiated) {
                  Toast.makeText(this.requireContext(), R.string.dispatching_click, 0).show();
               }
            }

            this.updateStatusView();
         }
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Read back in onCreate; the device list is stored only when non-empty.
      outState.putBoolean("AutoConnect", this.autoConnect);
      ArrayList devices = this.getDevices();
      if (!devices.isEmpty()) {
         outState.putParcelableArrayList("BluetoothDevices", devices);
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Registers this fragment to build the context menu for that view.
      view.findViewById(16908298).setOnCreateContextMenuListener(this);
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // Tapping a device clears autoConnect and stops any running discovery when the scan
      // permission is held; a SecurityException from cancelling is ignored.
      this.autoConnect = false;
      BluetoothAdapter adapter = BluetoothHelper.getAdapter2(this.requireContext());
      if (adapter != null && androidx.core.content.ContextCompat.checkSelfPermission(this.requireContext(), this.scanPermission) == 0) {
         try {
            adapter.cancelDiscovery();
         } catch (SecurityException e) {
         }
      }
   }

   @Override
   public final void setupFab(FloatingActionButton button) {
      // Sets a tinted icon and an accessibility description on the floating button.
      Context context = this.requireContext();
      FontAwesomeIcon icon = Icons.METADATA;
      IconDrawable drawable = androidx.lifecycle.e0_2.r(icon, "metadata", context, icon);
      drawable.applyTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.gender_style_text_color));
      CharSequence description = this.getText(R.string.bluetooth_scan_description);
      button.setImageDrawable(drawable);
      button.setContentDescription(description);
   }
}
