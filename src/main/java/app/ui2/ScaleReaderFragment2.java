/*
 * Shows settings and controls for the scale reader that ScaleManager reports as active, and keeps
 * its connection state on screen. onCreateView shows, hides and wires views by reader type
 * (ConfiguredScaleReader or DeviceScaleReader) and by what the reader supports, attaching
 * ConnectivityClickListener indices 0 to 6. onResume connects a reader whose status is 0,
 * registers scaleReceiver for the STATE_CHANGED local broadcast and refreshes the buttons through
 * updateButtons, while onPause unregisters the receiver and stops reading. With no active reader,
 * onResume pops the back stack.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.bluetooth.BluetoothHelper;
import app.farm.util.StringUtils;
import app.ui.CallbackHandler;
import devices.scale.NetworkScaleDevice;
import eu.renrinex.android.ScaleReaderActivity;
import scale.reader.ConfiguredScaleReader;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import java.io.IOException;

public class ScaleReaderFragment2 extends SyncAwareFragment {
   /**
    * Created once per fragment; the same instance is registered in onResume and unregistered in
    * onPause, which the broadcast manager needs to match the pair.
    */
   public final CallbackHandler scaleReceiver;
   /**
    * Set in each onCreateView; null means no reader is active.
    */
   public ScaleReader scale;

   public ScaleReaderFragment2() {
      this.scaleReceiver = new CallbackHandler(24, this);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int layout = 2131493180;
      View v = inflater.inflate(layout, container, false);
      androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) this.getActivity();
      // The reader is fetched again whenever the view is created, so a new view reflects the
      // reader that is active at that moment.
      this.scale = ScaleManager.getActiveReader(activity);
      if (this.scale != null) {
         v.findViewById(2131298134).setOnClickListener(new ConnectivityClickListener(this, 0));
         v.findViewById(2131298229).setOnClickListener(new ConnectivityClickListener(this, 1));
         ScaleReader reader = this.scale;
         if (reader instanceof ConfiguredScaleReader) {
            // setVisibility(0) shows a view and setVisibility(8) removes it from layout
            // (View.VISIBLE and View.GONE).
            v.findViewById(2131297366).setVisibility(0);
            ((TextView)v.findViewById(2131297365)).setText(((ConfiguredScaleReader)this.scale).getHost());
            ScaleReader configured = this.scale;
            Integer port = ((NetworkScaleDevice)configured.getDevice()).port;
            // Port is unboxed here, so a null port would throw; a port of 0 leaves the port row at
            // its layout default.
            if (port.intValue() != 0) {
               v.findViewById(2131297999).setVisibility(0);
               ((TextView)v.findViewById(2131297998)).setText(String.valueOf(((NetworkScaleDevice)this.scale.getDevice()).port));
            }

            v.findViewById(2131297467).setVisibility(8);
         } else if (reader instanceof DeviceScaleReader) {
            // On API 26 or later this view gets click listener 2; on older versions it is hidden.
            if (Build.VERSION.SDK_INT >= 26) {
               v.findViewById(2131297467).setOnClickListener(new ConnectivityClickListener(this, 2));
            } else {
               v.findViewById(2131297467).setVisibility(8);
            }
         }
      } else {
         v.findViewById(2131298229).setVisibility(8);
         v.findViewById(2131298134).setVisibility(8);
         v.findViewById(2131297467).setVisibility(8);
      }

      ScaleReader current = this.scale;
      // A second type check for a different view: listener 3 for network readers, 4 for device
      // readers, hidden when there is no reader.
      if (current instanceof ConfiguredScaleReader) {
         v.findViewById(2131298712).setOnClickListener(new ConnectivityClickListener(this, 3));
      } else if (current instanceof DeviceScaleReader) {
         v.findViewById(2131298712).setOnClickListener(new ConnectivityClickListener(this, 4));
      } else {
         v.findViewById(2131298712).setVisibility(8);
      }

      Button holdButton = (Button)v.findViewById(2131298628);
      ScaleReader holdReader = this.scale;
      // One button serves both hold and unit change, so it stays if the reader supports either.
      if (holdReader != null && (holdReader.supportsHold() || this.scale.supportsUnitChange())) {
         holdButton.setOnClickListener(new ConnectivityClickListener(this, 5));
      } else {
         holdButton.setVisibility(8);
      }

      Button tareButton = (Button)v.findViewById(2131296579);
      ScaleReader tareReader = this.scale;
      if (tareReader != null && tareReader.supportsTare()) {
         tareButton.setOnClickListener(new ConnectivityClickListener(this, 6));
      } else {
         tareButton.setVisibility(8);
      }

      EditText name = (EditText)v.findViewById(2131296400);
      CheckBox groupScale = (CheckBox)v.findViewById(2131297034);
      CheckBox rfidEnabled = (CheckBox)v.findViewById(2131298920);
      // Device readers show their alias only where aliases can be set, and network readers show
      // their display name; otherwise the field is hidden. With saved state the text is left alone
      // so the restored text is not overwritten.
      if (this.scale instanceof DeviceScaleReader && BluetoothHelper.canSetAlias()) {
         if (savedInstanceState == null) {
            BluetoothDevice device = ((DeviceScaleReader)this.scale).device;
            Context context = this.getContext();
            String aliasedName = BluetoothHelper.getAliasedName(context, device);
            name.setText(aliasedName);
         }
      } else {
         ScaleReader nameReader = this.scale;
         if (nameReader instanceof ConfiguredScaleReader) {
            if (savedInstanceState == null) {
               Context context = this.getContext();
               CharSequence displayName = nameReader.getDisplayName(context);
               name.setText(displayName);
            }
         } else {
            name.setVisibility(8);
         }
      }

      ScaleReader detailReader = this.scale;
      String description;
      // The description row is shown only for a non-blank description.
      if (detailReader != null && !StringUtils.isBlank(detailReader.getDescription())) {
         description = this.scale.getDescription();
         ((TextView)v.findViewById(2131296677)).setText(description);
         v.findViewById(2131296683).setVisibility(0);
      } else {
         v.findViewById(2131296683).setVisibility(8);
      }

      detailReader = this.scale;
      if (detailReader != null && detailReader.supportsRfid()) {
         rfidEnabled.setChecked(this.scale.getDevice().isRfidEnabled());
         rfidEnabled.setVisibility(0);
      } else {
         rfidEnabled.setVisibility(8);
      }

      detailReader = this.scale;
      // Unlike the RFID box, the group box is not made visible when supported; it keeps the
      // layout's visibility.
      if (detailReader != null && detailReader.supportsGroupWeighing()) {
         groupScale.setChecked(this.scale.getDevice().isGroupWeighing());
      } else {
         groupScale.setVisibility(8);
      }

      // The two checkboxes are cross-wired, each listener holding the other box, and this happens
      // even when either box is hidden.
      groupScale.setOnCheckedChangeListener(new CheckBoxUncheckListener(rfidEnabled, 0));
      rfidEnabled.setOnCheckedChangeListener(new CheckBoxUncheckListener(groupScale, 1));
      return v;
   }

   @Override
   public final void onPause() {
      Context context = this.requireActivity();
      androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
      // Matches the registration made in onResume; stopReading only runs while the reader is
      // connected.
      broadcastManager.unregisterReceiver(this.scaleReceiver);
      ScaleReader reader = this.scale;
      if (reader != null && reader.isConnected()) {
         this.scale.stopReading();
      }

      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (this.scale == null) {
         ((ScaleReaderActivity)this.requireActivity()).getSupportFragmentManager().popBackStack("Settings", 1);
      } else {
         // Only status 0 starts a connection; any exception from connect is swallowed, so the
         // receiver is still registered and the buttons still refreshed.
         if (this.scale.state.status == 0) {
            try {
               this.scale.connect(false);
            } catch (Exception e) {
            }
         }

         IntentFilter f = new IntentFilter();
         f.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
         Context context = this.requireActivity();
         androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
         CallbackHandler receiver = this.scaleReceiver;
         broadcastManager.registerReceiver(receiver, f);
         // Runs after registration, so the buttons show the current state and later state
         // broadcasts can update them.
         this.updateButtons();
      }

   }

   public final void updateButtons() {
      View v = this.getView();
      // Does nothing while there is no view, for example before onCreateView or after the view is
      // destroyed.
      if (v != null) {
         int viewId = 2131298628;
         Button holdButton = (Button)v.findViewById(viewId);
         viewId = 2131296579;
         Button tareButton = (Button)v.findViewById(viewId);
         ScaleReader reader = this.scale;
         boolean enabled;
         // Hold and tare are enabled only while the reader is connected; both buttons use the same
         // check.
         if (reader != null && reader.isConnected()) {
            enabled = true;
         } else {
            enabled = false;
         }

         holdButton.setEnabled(enabled);
         reader = this.scale;
         if (reader != null && reader.isConnected()) {
            enabled = true;
         } else {
            enabled = false;
         }

         tareButton.setEnabled(enabled);
         viewId = 2131298247;
         TextView status = (TextView)v.findViewById(viewId);
         reader = this.scale;
         // Status text is shown only for readers with hold, unit change or tare: status 0 and
         // statuses 1 or 2 pick two texts, and any other status hides it.
         if (reader != null && (reader.supportsHold() || this.scale.supportsUnitChange() || this.scale.supportsTare())) {
            int state = this.scale.state.status;
            switch(state) {
            case 0:
               status.setText(2131886571);
               status.setVisibility(0);
               break;
            case 1:
            case 2:
               status.setText(2131886566);
               status.setVisibility(0);
               break;
            default:
               status.setVisibility(8);
            }
         } else {
            status.setVisibility(8);
         }

         if (this.scale instanceof DeviceScaleReader) {
            Context context = this.requireContext();
            reader = this.scale;
            BluetoothDevice device = ((DeviceScaleReader)reader).device;
            // Association drives three views, e.g. an associated reader gets an editable name, a
            // hidden hint and a hidden settings view, while an unassociated one on API 30 gets a
            // disabled name, a visible hint and a visible settings view.
            boolean reachable = BluetoothHelper.isAssociated(context, device);
            v.findViewById(2131296400).setEnabled(reachable);
            int hintVisibility;
            if (reachable) {
               hintVisibility = 8;
            } else {
               hintVisibility = 0;
            }

            v.findViewById(2131297861).setVisibility(hintVisibility);
            int settingsVisibility;
            if (reachable || Build.VERSION.SDK_INT < 26) {
               settingsVisibility = 8;
            } else {
               settingsVisibility = 0;
            }

            v.findViewById(2131297467).setVisibility(settingsVisibility);
         }
      }

   }
}
