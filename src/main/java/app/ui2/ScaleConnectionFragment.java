/*
 * Shows the scale connection screen, whose status panel updateStatusView rebuilds from scratch. It
 * works from the weighing setting, the active scale reader, Bluetooth or Wi-Fi availability and
 * the reader's status code. onResume registers stateReceiver for local scale broadcasts and system
 * Bluetooth and Wi-Fi broadcasts, then refreshes the panel. onPause unregisters both and stops a
 * busy reader. Weight and message callbacks do nothing here, while the Bluetooth and Wi-Fi
 * disabled callbacks ask the user to enable them. The view model is looked up with the same store
 * and key in onCreate and onCreateView, so both get the instance that was handed the scale client.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;

import eu.renrinex.android.R;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bluetooth.BluetoothHelper;
import app.databinding.text.AppSettings;
import app.helpers.AppHelper;
import androidx.activity.result.contract.ActivityResultContracts;
import app.icons2.Icons;
import app.pigs.SowCardViewModel2;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.ui.ClickDispatcher;
import app.ui.CallbackHandler;
import app.ui.binding.CardBaseBinding;
import app.ui.binding.DetailCardBinding2;
import app.weight.filter.ReadWeightObserver;
import app.weight.filter.WeightListener;
import scale.reader.ConfiguredScaleReader;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import androidx.databinding.DataBindingUtil;

public class ScaleConnectionFragment extends SyncAwareFragment implements WeightListener {
    /**
     * Reset to 0 when Bluetooth is off or the reader reports paired. From 5 on, a
     * DeviceScaleReader is offered forget-and-pair instead of pair.
     */
    public int failedAttempts;
    /**
     * Registered in onCreate, because the Activity Result API requires registration before the
     * fragment is started; the result goes to a CallbackAdapter.
     */
    public androidx.activity.result.ActivityResultLauncher pairingResult;
    public final ReadWeightObserver scaleClient = new ReadWeightObserver(this, this);
    /**
     * Registered with both broadcast sources in onResume and removed from both in onPause.
     */
    public final CallbackHandler stateReceiver = new CallbackHandler(23, this);

    @Override
    public final void onWeightRead(ReadWeightObserver observer, int weight, boolean autoSelect, boolean focusLeft) {
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(this, false);
    }

    @Override
    public final void onWifiDisabled() {
        AppHelper.requestEnableWifi(this, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory,
                getDefaultViewModelCreationExtras());
        // The key prefix plus the qualified name matches the default key ViewModelProvider uses
        // for a class, so this returns the same instance as any other class-based lookup on this
        // store.
        KClass modelClass = Reflection.getOrCreateKotlinClass(SowCardViewModel2.class);
        String className = modelClass.getQualifiedName();
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((SowCardViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass))
                .setSow(this.scaleClient);
        this.pairingResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackAdapter(5, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root.
        CardBaseBinding binding = (CardBaseBinding) DataBindingUtil.inflate(inflater, R.layout.scale_connection_fragment, container, false);
        // Lets LiveData used in the layout bindings update with the view's lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory,
                getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(SowCardViewModel2.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Same store and key as in onCreate, so this is the view model that received scaleClient
        // there.
        SowCardViewModel2 viewModel = (SowCardViewModel2) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
        DetailCardBinding2 detailBinding = (DetailCardBinding2) binding;
        detailBinding.setViewModel(viewModel);
        binding.secondButton.setOnClickListener(new ScaleMenuClickListener(this, 5));
        binding.cardView.setOnClickListener(new ScaleMenuClickListener(this, 6));
        binding.fourthButton.setOnClickListener(new ScaleMenuClickListener(this, 0));
        binding.thirdButton.setOnClickListener(new ScaleMenuClickListener(this, 1));
        View root = binding.getRoot();
        // The panel is filled in before the view is returned, so it never shows the layout's
        // default texts.
        updateStatusView(root);
        return root;
    }

    @Override
    public final void onPause() {
        // Both registrations from onResume are removed before super.onPause, keeping registration
        // and removal paired.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this.stateReceiver);
        requireActivity().unregisterReceiver(this.stateReceiver);
        ScaleReader reader = ScaleManager.getActiveReader(getActivity());
        // The reader is stopped only if it reports a busy state, so leaving the screen ends an
        // active read.
        if (reader != null && reader.hasBusyState()) {
            reader.stopReading();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Scale reader state and battery broadcasts arrive through the local broadcast manager.
        IntentFilter filter = new IntentFilter();
        filter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        filter.addAction("nl.leeo.scale.reader.action.BATTERY_CHANGED");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(this.stateReceiver, filter);
        // System Bluetooth adapter and Wi-Fi broadcasts arrive through the activity, and the same
        // receiver handles them.
        IntentFilter systemFilter = new IntentFilter();
        systemFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        systemFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        systemFilter.addAction("android.net.wifi.STATE_CHANGE");
        requireActivity().registerReceiver(this.stateReceiver, systemFilter);
        // The view can be null if the fragment resumes without one, in which case onCreateView
        // fills the panel.
        View view = getView();
        if (view != null) {
            updateStatusView(view);
        }
    }

    /**
     * Checks run in a fixed order: the weighing setting, then the radio the reader needs, then
     * whether any reader exists, then the reader's status code. Each earlier issue hides the
     * controls that do not apply to it.
     */
    public final void updateStatusView(View view) {
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView text1 = (TextView) view.findViewById(R.id.text1);
        TextView text2 = (TextView) view.findViewById(R.id.text2);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        MaterialButton actionButton = (MaterialButton) view.findViewById(R.id.action);
        Button skipButton = (Button) view.findViewById(R.id.skip_button);
        View deviceView = view.findViewById(R.id.device);
        Button confirmButton = (Button) view.findViewById(R.id.confirm_button);
        View messageBoxButton = (Button) view.findViewById(R.id.message_box_button);
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // "wifi" is Context.WIFI_SERVICE, looked up on the application context.
        WifiManager wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService("wifi");
        // With weighing disabled, only a button to open the app settings is offered, and the
        // method returns early.
        if (!AppSettings.isWeighingEnabled(getActivity())) {
            icon.setImageDrawable(null);
            icon.setVisibility(8);
            title.setText((int) R.string.weighing_disabled);
            text1.setText((int) R.string.enable_weighing_message);
            text2.setVisibility(8);
            actionButton.setText((int) R.string.open_app_settings);
            actionButton.setOnClickListener(new ScaleMenuClickListener(this, 2));
            actionButton.setVisibility(0);
            actionButton.setEnabled(true);
            CompoundDrawableHelper.setButtonIcon(actionButton, Icons.enableIcon, null);
            skipButton.setVisibility(8);
            deviceView.setVisibility(8);
            confirmButton.setVisibility(8);
            messageBoxButton.setVisibility(8);
            return;
        }
        ScaleReader scaleReader = ScaleManager.getActiveReader(getActivity());
        // The icon is hidden when there is no reader or on narrow screens; for example, a width of
        // 360dp hides it and 411dp shows it.
        if (scaleReader == null || view.getResources().getConfiguration().screenWidthDp < 400) {
            icon.setImageDrawable(null);
            icon.setVisibility(8);
        } else {
            icon.setImageDrawable(scaleReader.getIcon(requireContext()));
            icon.setVisibility(0);
        }
        // Set by any Bluetooth or Wi-Fi problem shown below, so the reader status section is
        // skipped.
        boolean hasVisibleIssue = false;
        // Only DeviceScaleReader checks Bluetooth and only ConfiguredScaleReader checks Wi-Fi;
        // other reader types skip straight to the status section.
        if (scaleReader instanceof DeviceScaleReader) {
            if (btAdapter == null) {
                hasVisibleIssue = true;
                title.setText((int) R.string.no_bluetooth_present);
                text1.setText((int) R.string.your_device_has_no_support_for_bluetooth);
                text2.setVisibility(8);
                actionButton.setVisibility(8);
                skipButton.setVisibility(8);
                deviceView.setVisibility(8);
                confirmButton.setVisibility(8);
                messageBoxButton.setVisibility(8);
            } else if (!btAdapter.isEnabled()) {
                hasVisibleIssue = true;
                this.failedAttempts = 0;
                title.setText((int) R.string.bluetooth_is_disabled);
                text1.setText((int) R.string.enable_bluetooth_message);
                text2.setVisibility(8);
                actionButton.setText((int) R.string.enable_bluetooth);
                actionButton.setOnClickListener(new SaveButtonClickListener(this, actionButton, 0));
                actionButton.setVisibility(0);
                // 11 is BluetoothAdapter.STATE_TURNING_ON, so the button stays disabled while
                // Bluetooth is already starting.
                actionButton.setEnabled(btAdapter.getState() != 11);
                CompoundDrawableHelper.setButtonIcon(actionButton, Icons.bluetoothIcon, null);
                skipButton.setVisibility(8);
                deviceView.setVisibility(8);
                confirmButton.setVisibility(8);
                messageBoxButton.setVisibility(8);
            } else if (!BluetoothHelper.hasConnectPermission(requireContext())) {
                hasVisibleIssue = true;
                title.setText((int) R.string.bluetooth_nearby_permission_is_required);
                text1.setText((int) R.string.bluetooth_nearby_permission_message);
                text2.setVisibility(8);
                actionButton.setText((int) R.string.bluetooth_nearby_permission_is_required_button);
                actionButton.setOnClickListener(new ScaleMenuClickListener(this, 3));
                actionButton.setVisibility(0);
                actionButton.setEnabled(true);
                CompoundDrawableHelper.setButtonIcon(actionButton, Icons.connectIcon, null);
                skipButton.setVisibility(8);
                deviceView.setVisibility(8);
                confirmButton.setVisibility(8);
                messageBoxButton.setVisibility(8);
            }
        } else if (scaleReader instanceof ConfiguredScaleReader) {
            if (wifiManager == null) {
                hasVisibleIssue = true;
                title.setText((int) R.string.no_wifi_present);
                text1.setText((int) R.string.your_device_has_no_support_for_wifi);
                text2.setVisibility(8);
                actionButton.setVisibility(8);
                skipButton.setVisibility(8);
                deviceView.setVisibility(8);
                confirmButton.setVisibility(8);
                messageBoxButton.setVisibility(8);
            } else if (!wifiManager.isWifiEnabled()) {
                hasVisibleIssue = true;
                title.setText((int) R.string.wifi_is_disabled);
                text1.setText((int) R.string.enable_wifi_then_return_here);
                text2.setVisibility(8);
                actionButton.setText((int) R.string.enable_wifi);
                actionButton.setOnClickListener(new SaveButtonClickListener(this, actionButton, 1));
                actionButton.setVisibility(0);
                // 2 is WifiManager.WIFI_STATE_ENABLING, so the button is disabled while Wi-Fi is
                // already turning on.
                actionButton.setEnabled(wifiManager.getWifiState() != 2);
                CompoundDrawableHelper.setButtonIcon(actionButton, Icons.wifiIcon, null);
                skipButton.setVisibility(8);
                deviceView.setVisibility(8);
                confirmButton.setVisibility(8);
                messageBoxButton.setVisibility(8);
            }
        }
        // Also reached for readers of other types, which have no radio checks.
        if (!hasVisibleIssue) {
            if (scaleReader == null) {
                title.setText((int) R.string.no_scale_connected);
                text1.setText((int) R.string.no_applicable_scale_connected_yet);
                text2.setVisibility(8);
                actionButton.setText((int) R.string.search_for_scale);
                actionButton.setOnClickListener(new ScaleMenuClickListener(this, 4));
                actionButton.setVisibility(0);
                actionButton.setEnabled(true);
                CompoundDrawableHelper.setButtonIcon(actionButton, Icons.searchIcon, null);
                skipButton.setVisibility(8);
                deviceView.setVisibility(8);
                confirmButton.setVisibility(8);
                messageBoxButton.setVisibility(8);
                return;
            }
            title.setText(scaleReader.getSubtitle(getActivity()));
            deviceView.setVisibility(0);
            messageBoxButton.setVisibility(0);
            // For example, 4 failed attempts still shows pair scale, 5 on a DeviceScaleReader
            // shows forget and pair, and a ConfiguredScaleReader always shows pair scale.
            if (this.failedAttempts < 5 || !(scaleReader instanceof DeviceScaleReader)) {
                actionButton.setText((int) R.string.pair_scale);
                actionButton.setOnClickListener(new SaveButtonClickListener(this, actionButton, 2));
                CompoundDrawableHelper.setButtonIcon(actionButton, Icons.pairIcon, null);
            } else {
                actionButton.setText((int) R.string.forget_and_pair);
                actionButton.setOnClickListener(new ClickDispatcher(this, 22, scaleReader));
                CompoundDrawableHelper.setButtonIcon(actionButton, Icons.retryIcon, null);
            }
            // Any code other than 0, 1, 2, 256 or 512 returns here and leaves text1, text2 and the
            // skip and confirm buttons as the previous call set them.
            switch (scaleReader.state.statusCode) {
                case 0:
                    if (this.failedAttempts < 5 || !(scaleReader instanceof DeviceScaleReader)) {
                        text1.setText((int) R.string.not_connected);
                        text2.setVisibility(8);
                    } else {
                        text1.setText((int) R.string.tap_forget_and_pair_to_try_again);
                        text2.setText((int) R.string.tap_on_my_own_scale_if_you_have_multiple_scales_nearby);
                        text2.setVisibility(0);
                    }
                    actionButton.setVisibility(0);
                    actionButton.setEnabled(true);
                    skipButton.setVisibility(8);
                    confirmButton.setVisibility(8);
                    return;
                case 1:
                case 2:
                    text1.setText((int) R.string.pairing__);
                    text2.setText((int) R.string.there_might_be_a_popup_asking_for_permission);
                    text2.setVisibility(0);
                    actionButton.setVisibility(0);
                    // The button is shown but disabled during pairing, so a second pairing cannot
                    // be started.
                    actionButton.setEnabled(false);
                    skipButton.setVisibility(8);
                    confirmButton.setVisibility(8);
                    return;
                case 256:
                case 512:
                    // Reaching the paired status clears the failure count, so a later disconnect
                    // starts with pair scale again.
                    this.failedAttempts = 0;
                    text1.setText((int) R.string.paired_status);
                    text2.setVisibility(8);
                    actionButton.setVisibility(8);
                    skipButton.setVisibility(0);
                    confirmButton.setVisibility(0);
                    return;
                default:
                    return;
            }
        }
    }
}
