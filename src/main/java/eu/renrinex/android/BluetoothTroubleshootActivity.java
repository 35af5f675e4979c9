/*
 * Walks the user through fixing a Bluetooth reader or scale that arrives as the device extra of
 * the launching intent. It shows one step fragment at a time in a single container above a shared
 * bar of three buttons. onCreate refuses a missing device, handles the bond of a device no known
 * reader or scale driver claims, and on first creation shows the reset step. showPairingFragment
 * and showDeviceFragment swap in later steps and rewire the bar through setBottomButtons, while a
 * receiver for pairing requests is registered only between onResume and onPause.
 */
package eu.renrinex.android;

import app.ui2.ActionClickListener;
import app.ui2.ActionReceiver;
import app.ui2.BluetoothResetFragment;
import ui.BluetoothResetListener;
import app.ui2.InfoTextFragment;
import ui.HostActivity;
import app.ui2.BluetoothPairFragment;

import app.cache.holder.DialogUtils;

import androidx.fragment.app.Fragment;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.renvotro.ScanndyReader;
import app.renvotro.DeviceReader;
import app.renvotro.ReaderRegistry;

import scale.reader.EziScaleDriver;
import scale.reader.ScaleManager;
import scale.reader.DeviceScaleReader;

import io.sentry.android.core.SentryLogcatAdapter;

import app.ui4.BaseActivity;
import app.ui4.BluetoothTroubleshootClickListener;

import app.bluetooth.BluetoothHelper;

public class BluetoothTroubleshootActivity extends BaseActivity implements BluetoothResetListener, HostActivity {
    /**
     * Registered in onResume and unregistered in onPause, so it receives pairing requests only
     * while the activity is in the foreground.
     */
    public final ActionReceiver pairingReceiver;

    public static final int defaultState = 0;

    public BluetoothTroubleshootActivity() {
        this.pairingReceiver = new ActionReceiver(10, this);
    }

    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * A null handler disables its button rather than hiding it. button2 is made visible on every
     * call, while button1 is left as it was.
     */
    public final void setBottomButtons(android.view.View.OnClickListener primaryHandler, android.view.View.OnClickListener secondaryHandler) {
        View bottomButtons = this.findViewById(2131296577);
        Button backButton = (Button)bottomButtons.findViewById(android.R.id.button2);
        backButton.setVisibility(0);
        backButton.setOnClickListener(primaryHandler);
        backButton.setEnabled(primaryHandler != null);
        Button nextButton = (Button)bottomButtons.findViewById(android.R.id.button3);
        nextButton.setOnClickListener(secondaryHandler);
        nextButton.setEnabled(secondaryHandler != null);
    }

    public final void showPairingFragment() {
        Bundle args = new Bundle();
        // The device is copied from the intent into the fragment's arguments, so the fragment
        // reads it from its own bundle.
        args.putParcelable("android.bluetooth.device.extra.DEVICE", this.getIntent().getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
        Fragment fragment = new BluetoothPairFragment();
        fragment.setArguments(args);
        this.navigateToFragment(2131297188, fragment, null, 6);
        // Both bar buttons stay disabled while the pairing step is shown.
        this.setBottomButtons(null, null);
    }

    public final void showDeviceFragment() {
        Bundle args = new Bundle();
        args.putParcelable("android.bluetooth.device.extra.DEVICE", this.getIntent().getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
        InfoTextFragment fragment = new InfoTextFragment();
        fragment.setArguments(args);
        this.navigateToFragment(2131297188, fragment, null, 6);
        // Reset is offered only for a ScanndyReader, or, when no reader matches, for a scale whose
        // driver is an EziScaleDriver. Any other device gets a null handler, which disables
        // button2.
        DeviceReader reader = ReaderRegistry.connectReader(this, fragment.getDevice());
        boolean showResetButton;
        if(reader != null) {
            showResetButton = reader instanceof ScanndyReader;
        } else {
            DeviceScaleReader scale = ScaleManager.getReaderForDevice(this, fragment.getDevice());
            showResetButton = scale != null ? scale instanceof EziScaleDriver : false;
        }

        android.view.View.OnClickListener resetHandler;
        if(showResetButton) {
            resetHandler = new ActionClickListener(26, fragment);
        } else {
            resetHandler = null;
        }

        // button3 gets the index 8 handler and a new text just below, and button1 is hidden, since
        // 8 is View.GONE.
        this.setBottomButtons(resetHandler, new BluetoothTroubleshootClickListener(this, 8));
        this.findViewById(2131296577).findViewById(android.R.id.button1).setVisibility(8);
        ((Button)this.findViewById(2131296577).findViewById(android.R.id.button3)).setText(2131886793);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492943);
        BluetoothDevice device = this.getIntent().getParcelableExtra("android.bluetooth.device.extra.DEVICE");
        // With no device there is nothing to troubleshoot, so the error is logged, a message is
        // shown and the activity finishes.
        if(device == null) {
            SentryLogcatAdapter.e("BT troubleshoot", "No Bluetooth device supplied");
            DialogUtils.showMessage(this, 2131887471);
            this.finish();
        } else {
            // Bond handling runs only for a device that no reader or scale driver recognises, and
            // only on first creation, so recreating the activity does not remove the bond again.
            if(ReaderRegistry.connectReader(this, device) == null && ScaleManager.getReaderForDevice(this, device) == null && savedInstanceState == null) {
                try {
                    // An unknown device that is not bonded gets a message and the activity
                    // finishes; a bonded one has its bond removed.
                    if(device.getBondState() != BluetoothDevice.BOND_BONDED) {
                        DialogUtils.showMessage(this, 2131887184);
                        this.finish();
                        return;
                    } else {
                        BluetoothHelper.removeBond(device);
                    }
                } catch (SecurityException securityException) {
                    DialogUtils.showMessage(this, 2131886541);
                    this.finish();
                    return;
                }
            }

            // If a fragment is already in the container, the activity is being recreated and the
            // restored step is kept.
            if(this.getSupportFragmentManager().findFragmentById(2131297188) == null) {
                Bundle args = new Bundle();
                args.putParcelable("android.bluetooth.device.extra.DEVICE", this.getIntent().getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
                Fragment fragment = new BluetoothResetFragment();
                fragment.setArguments(args);
                this.navigateToFragment(2131297188, fragment, null, 1);
                this.setBottomButtons(null, null);
            }

            // The bar is set up on every creation: button1 skips through listener index 0, and the
            // back and next buttons start disabled.
            View bottomButtons = this.findViewById(2131296577);
            Button skipButton = (Button)bottomButtons.findViewById(android.R.id.button1);
            skipButton.setText(2131886640);
            skipButton.setOnClickListener(new BluetoothTroubleshootClickListener(this, 0));
            Button backButton = (Button)bottomButtons.findViewById(android.R.id.button2);
            backButton.setText(2131888079);
            backButton.setEnabled(false);
            Button nextButton = (Button)bottomButtons.findViewById(android.R.id.button3);
            nextButton.setText(2131887455);
            nextButton.setEnabled(false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.unregisterReceiver(this.pairingReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        // The filter admits only pairing request broadcasts, so no other Bluetooth event reaches
        // the receiver.
        this.registerReceiver(this.pairingReceiver, filter);
    }
}
