/*
 * Shows the active scale reader's subtitle and icon together with a calibration button, and keeps
 * them up to date through broadcasts. onResume registers one receiver both with
 * LocalBroadcastManager, for reader actions, and with the system, for Bluetooth and Wi-Fi changes,
 * then refreshes the view. onPause undoes both registrations, so each resume is paired with one
 * pause. updateScaleView is the shared refresh, and the busy flag holds the calibration button
 * disabled.
 */
package eu.renrinex.android;

import app.ui.binding.ButtonPairBinding2;

import app.ui2.ActionReceiver;

import app.ui4.ScaleSettingsClickListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;


import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

public class ScaleSettingsActivity extends Activity {
    /**
     * While true, updateScaleView keeps the calibration button disabled even when the reader is in
     * its busy state.
     */
    public boolean busy;
    /**
     * The receiver's index selects its behaviour. The same instance is used for both registrations
     * so onPause can remove each one.
     */
    public final ActionReceiver receiver = new ActionReceiver(14, this);

    public final void updateScaleView() {
        TextView textView = (TextView) findViewById(2131297247);
        Button button = (Button) findViewById(2131298753);
        ScaleReader activeReader = ScaleManager.getActiveReader(this);
        if (activeReader == null) {
            textView.setText(null);
        } else {
            textView.setText(activeReader.getSubtitle(this));
            Drawable icon = activeReader.getIcon(this);
            if (icon == null) {
                textView.setCompoundDrawables(null, null, null, null);
            } else {
                int dimensionPixelSize = getResources().getDimensionPixelSize(2131165377);
                // The icon is scaled to a fixed height and keeps its aspect ratio: a 48×24 icon
                // with a 32-pixel height gets a width of 48×32/24 = 64. Bounds must be set because
                // setCompoundDrawables does not size the drawable.
                icon.setBounds(0, 0, (icon.getIntrinsicWidth() * dimensionPixelSize) / icon.getIntrinsicHeight(), dimensionPixelSize);
                textView.setCompoundDrawables(icon, null, null, null);
            }
        }
        // The calibration button appears only for a reader that supports calibration. It is
        // enabled only while the reader is in its busy state and the activity is not busy.
        if (activeReader == null) {
            button.setVisibility(8);
        } else if (activeReader.supportsCalibration()) {
            button.setVisibility(0);
            button.setEnabled(activeReader.hasBusyState() && !this.busy);
        } else {
            button.setVisibility(8);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(2131886600);
        ButtonPairBinding2 buttonPairBinding2 = (ButtonPairBinding2) DataBindingUtil.setContentView(this, R.layout.scale_settings_activity);
        // The platform titleDivider is hidden only when the current window actually contains it.
        View findViewById = findViewById(getResources().getIdentifier("titleDivider", "id", "android"));
        if (findViewById != null) {
            findViewById.setVisibility(8);
        }
        buttonPairBinding2.confirmButton.setOnClickListener(new ScaleSettingsClickListener(this, 0));
        ScaleSettingsClickListener listener = new ScaleSettingsClickListener(this, 1);
        buttonPairBinding2.cancelButton.setOnClickListener(listener);
    }

    @Override
    public final void onPause() {
        // Both the local and the system registration from onResume are removed here, before the
        // activity pauses.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        ActionReceiver actionReceiver = this.receiver;
        instance.unregisterReceiver(actionReceiver);
        unregisterReceiver(actionReceiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The same receiver is registered twice: once locally for the scale reader actions, and
        // once with the system for Bluetooth and Wi-Fi changes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        intentFilter.addAction("nl.leeo.scale.reader.action.SET_TARE_COMPLETE");
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        ActionReceiver actionReceiver = this.receiver;
        instance.registerReceiver(actionReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter2.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentFilter2.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(actionReceiver, intentFilter2);
        updateScaleView();
    }
}
