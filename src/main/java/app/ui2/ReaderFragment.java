/*
 * Shows the status of an RFID reader and keeps it current from broadcasts. While the fragment is
 * resumed, readerReceiver listens for reader actions through LocalBroadcastManager and for
 * Bluetooth adapter state through the activity; both registrations are removed on pause.
 * updateView picks the texts, icon and buttons to show from Bluetooth support, adapter state,
 * connect permission, the active reader and its state, and retryCount. onCreate hands
 * readerRegistry to the fragment-scoped DeviceSyncViewModel and registers a permission launcher,
 * and onCreateView binds that view model and the card's buttons.
 */
package app.ui2;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.renvotro.RfidTag;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import androidx.lifecycle.ViewModelProvider;
import app.databinding.adapters.ActivityResultHandler;
import app.icons2.Colors;
import app.icons2.Icons;
import app.pigs.DeviceSyncViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.ui.ClickDispatcher;
import app.ui.CallbackHandler;
import app.ui.binding.RippleActionCardBinding;
import app.ui.binding.RippleDetailBinding;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScanCallback;
import app.bindings.CompoundDrawableHelper;
import eu.renrinex.android.R;
import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class ReaderFragment extends SyncAwareFragment implements ScanCallback {
    /**
     * Registered in onCreate, the point at which registerForActivityResult may still be called. It
     * launches a runtime permission request.
     */
    public androidx.activity.result.ActivityResultLauncher enableBluetoothLauncher;
    /**
     * Compared with 5 in updateView. At 5 or more with a DeviceReader, the main button turns into
     * the turn-off action and the ready message switches to the retry variant. It is reset to 0
     * when Bluetooth is off or the reader state is not recognised.
     */
    public int retryCount;
    /**
     * Passed to the DeviceSyncViewModel in onCreate, and restarted in onReaderError after each tag
     * is read.
     */
    public final RfidReaderController readerRegistry = new RfidReaderController(this, this);
    /**
     * One receiver serves two registrations made in onResume. Both must be undone in onPause, or
     * the activity-level registration would stay active.
     */
    public final CallbackHandler readerReceiver = new CallbackHandler(22, this);

    /**
     * The read callback (the reader's TAG_SCANNED broadcast hands each tag here): reading stops
     * after the tag, which is shown with its display name. The ripple is skipped when there is no
     * view, but the message is always shown.
     */
    @Override
    public final void onReaderError(RfidReaderController rfidReaderController, String str) {
        rfidReaderController.start();
        AnalyticsLogger.logEvent(1);
        View view = this.getView();
        if (view != null) {
            ((RippleView) view.findViewById(R.id.background)).startRipple(2131100940, 0.5f);
        }
        // The raw string is turned into a tag only to get its display name for the message.
        RfidTag tag = ReaderRegistry.createTagFromString(str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The message is the tag-read label, one space, then the display name.
        spannableStringBuilder.append(getText(R.string.reader_message_tag_read)).append((CharSequence) " ").append((CharSequence) tag.getDisplayName());
        DialogUtils.showMessage(getActivity(), spannableStringBuilder, Colors.EAR_TAG, true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The provider is built on this fragment's own ViewModelStore, so the DeviceSyncViewModel
        // is scoped to this fragment and not to the activity.
        ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        // getQualifiedName is null for local and anonymous classes, which have no name to build
        // the key from.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        ((DeviceSyncViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass)).setHost(this.readerRegistry);
        // The permission result is delivered to ActivityResultHandler.
        this.enableBluetoothLauncher = registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new ActivityResultHandler(28, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RippleActionCardBinding cardBinding = (RippleActionCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rfid_reader, container, false);
        cardBinding.setLifecycleOwner(getViewLifecycleOwner());
        androidx.lifecycle.ViewModelStore store = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The same store and the same default key as in onCreate return the instance that already
        // received readerRegistry.
        DeviceSyncViewModel deviceSyncViewModel = (DeviceSyncViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass);
        RippleDetailBinding bindingImpl = (RippleDetailBinding) cardBinding;
        bindingImpl.setViewModel(deviceSyncViewModel);
        View deleteButton = cardBinding.deleteButton;
        View moreButton = cardBinding.moreButton;
        View shareButton = cardBinding.shareButton;
        View cardView = cardBinding.cardView;
        // The four card buttons share RfidClickListener with indexes 2 to 5. Indexes 0 and 1 are
        // used by updateView for the main button.
        moreButton.setOnClickListener(new RfidClickListener(this, 2));
        deleteButton.setOnClickListener(new RfidClickListener(this, 3));
        cardView.setOnClickListener(new RfidClickListener(this, 4));
        shareButton.setOnClickListener(new RfidClickListener(this, 5));
        View root = cardBinding.getRoot();
        // The first status is filled in before the view is returned, and onResume fills it again.
        updateView(root);
        return root;
    }

    @Override
    public final void onPause() {
        // Unregisters from both the local manager and the activity, matching the two registrations
        // made in onResume.
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        CallbackHandler receiver = this.readerReceiver;
        broadcastManager.unregisterReceiver(receiver);
        requireActivity().unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.rfid.reader.action.STATE_CHANGED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.TAG_SCANNED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.BATTERY_CHANGED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        intentFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(requireContext());
        CallbackHandler receiver = this.readerReceiver;
        // Reader events arrive as app-local broadcasts.
        broadcastManager.registerReceiver(receiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        // Adapter state changes are system broadcasts, so they are registered on the activity
        // rather than through the local manager.
        requireActivity().registerReceiver(receiver, intentFilter2);
        View view = this.getView();
        if (view != null) {
            updateView(view);
        }
    }

    @Override
    public final void onBluetoothDisabled() {
        BluetoothHelper.requestEnableBluetooth(this, false);
    }

    /**
     * Chooses the screen in priority order and returns early from each case: no Bluetooth
     * hardware, then adapter off, then no active reader (with or without connect permission), then
     * one text per reader state. In this method, visibility 8 is View.GONE and 0 is View.VISIBLE.
     */
    public final void updateView(View view) {
        TextView textView = (TextView) view.findViewById(R.id.title);
        TextView textView2 = (TextView) view.findViewById(R.id.text);
        TextView textView3 = (TextView) view.findViewById(R.id.message);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.button);
        Button saveButton = (Button) view.findViewById(R.id.button_save);
        Button cancelButton = (Button) view.findViewById(R.id.button_cancel);
        Button neutralButton = (Button) view.findViewById(R.id.button_neutral);
        View actionsView = view.findViewById(R.id.actions);
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth. Only the title and text are
        // then filled, and everything else is hidden.
        if (defaultAdapter == null) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(8);
            textView.setText(R.string.reader_not_supported_title);
            textView2.setText(R.string.reader_not_supported_message);
            textView3.setVisibility(8);
            materialButton.setVisibility(8);
            saveButton.setVisibility(8);
            actionsView.setVisibility(8);
            cancelButton.setVisibility(8);
            neutralButton.setVisibility(8);
            return;
        }
        Reader activeReader = ReaderRegistry.getActiveReader(getActivity());
        // The reader icon is left out on narrow screens. For example, a 360dp-wide screen hides
        // it, while a 411dp-wide one shows it.
        if (activeReader == null || view.getResources().getConfiguration().screenWidthDp < 400) {
            imageView.setImageDrawable(null);
            imageView.setVisibility(8);
        } else {
            imageView.setImageDrawable(activeReader.getIcon(requireContext()));
            imageView.setVisibility(0);
        }
        if (!defaultAdapter.isEnabled()) {
            // Turning Bluetooth off clears the retry count, so the turn-off offer only comes back
            // after five new retries.
            this.retryCount = 0;
            textView.setText(R.string.reader_bluetooth_title);
            textView2.setText(R.string.reader_bluetooth_message_1);
            textView3.setVisibility(8);
            materialButton.setText(R.string.reader_bluetooth_button);
            materialButton.setOnClickListener(new ButtonRetryClickListener(this, materialButton, 0));
            materialButton.setVisibility(0);
            // State 11 is BluetoothAdapter.STATE_TURNING_ON, so the button stays disabled while
            // the adapter is already switching on.
            materialButton.setEnabled(defaultAdapter.getState() != 11);
            CompoundDrawableHelper.setButtonIcon(materialButton, Icons.BLUETOOTH, null);
            saveButton.setVisibility(8);
            actionsView.setVisibility(8);
            cancelButton.setVisibility(8);
            neutralButton.setVisibility(8);
            return;
        }
        if (activeReader == null) {
            // Without connect permission, the button requests it (listener index 1) instead of
            // retrying the search (index 0).
            if (BluetoothHelper.hasConnectPermission(requireContext())) {
                textView.setText(R.string.reader_no_reader_found_title);
                textView2.setText(R.string.reader_no_reader_found_message);
                textView3.setVisibility(8);
                materialButton.setText(R.string.reader_retry_button);
                materialButton.setOnClickListener(new RfidClickListener(this, 0));
                materialButton.setVisibility(0);
                materialButton.setEnabled(true);
                CompoundDrawableHelper.setButtonIcon(materialButton, Icons.SEARCH, null);
            } else {
                textView.setText(R.string.reader_permission_denied_title);
                textView2.setText(R.string.reader_permission_denied_message);
                textView3.setVisibility(8);
                materialButton.setText(R.string.reader_permission_denied_button);
                materialButton.setOnClickListener(new RfidClickListener(this, 1));
                materialButton.setVisibility(0);
                materialButton.setEnabled(true);
                CompoundDrawableHelper.setButtonIcon(materialButton, Icons.PERMISSION, null);
            }
            saveButton.setVisibility(8);
            actionsView.setVisibility(8);
            cancelButton.setVisibility(8);
            neutralButton.setVisibility(8);
            return;
        }
        textView.setText(activeReader.getDescription(getActivity()));
        actionsView.setVisibility(0);
        // Only a DeviceReader gets the neutral button and the turn-off escalation.
        boolean z = activeReader instanceof DeviceReader;
        neutralButton.setVisibility(z ? 0 : 8);
        // With retryCount 4 the button is Retry. With 5 and a DeviceReader it becomes turn-off and
        // is handled by ClickDispatcher with the active reader. Any other kind of reader keeps
        // Retry at every count.
        if (this.retryCount < 5 || !z) {
            materialButton.setText(R.string.status_retry);
            materialButton.setOnClickListener(new ButtonRetryClickListener(this, materialButton, 1));
            CompoundDrawableHelper.setButtonIcon(materialButton, Icons.REFRESH, null);
        } else {
            materialButton.setText(R.string.reader_retry_turn_off);
            materialButton.setOnClickListener(new ClickDispatcher(this, 21, activeReader));
            CompoundDrawableHelper.setButtonIcon(materialButton, Icons.POWER, null);
        }
        int state = activeReader.getState();
        // State 0 shows the ready text, or its retry variant after five retries on a DeviceReader.
        // States 1 and 2 show connecting with the button disabled. States 512 and 768 each show a
        // Bluetooth message with save and cancel.
        if (state == 0) {
            if (this.retryCount >= 5 && z) {
                textView2.setText(R.string.reader_message_ready_retry);
                textView3.setText(R.string.reader_message_ready_retry_message);
                textView3.setVisibility(0);
            } else {
                textView2.setText(R.string.reader_message_ready);
                textView3.setVisibility(8);
            }
            materialButton.setVisibility(0);
            materialButton.setEnabled(true);
            saveButton.setVisibility(8);
            cancelButton.setVisibility(8);
            return;
        }
        if (state == 1 || state == 2) {
            textView2.setText(R.string.reader_message_connecting);
            textView3.setText(R.string.reader_message_connecting_1);
            textView3.setVisibility(0);
            materialButton.setVisibility(0);
            materialButton.setEnabled(false);
            saveButton.setVisibility(8);
            cancelButton.setVisibility(8);
            return;
        }
        if (state != 512) {
            if (state != 768) {
                // Any other state resets retryCount and replaces the main button with save and
                // cancel.
                this.retryCount = 0;
                textView2.setText(R.string.reader_message_unknown_state);
                textView3.setVisibility(8);
                materialButton.setVisibility(8);
                saveButton.setVisibility(0);
                cancelButton.setVisibility(0);
                return;
            }
            textView2.setText(R.string.reader_message_bluetooth_connecting);
            textView3.setText(R.string.reader_message_bluetooth_1);
            textView3.setVisibility(0);
            materialButton.setVisibility(8);
            saveButton.setVisibility(0);
            cancelButton.setVisibility(0);
            return;
        }
        textView2.setText(R.string.reader_message_bluetooth_scanning);
        textView3.setText(R.string.reader_message_bluetooth_scanning_1);
        textView3.setVisibility(0);
        materialButton.setVisibility(8);
        saveButton.setVisibility(0);
        cancelButton.setVisibility(0);
    }
}
