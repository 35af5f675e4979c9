/*
 * Lists pigs found by RFID reader, barcode or manual search, and hands each found pig to the host
 * activity when it implements ReaderHost. readerController is started in onResume and stopped
 * around the manual search dialog. reload records in the dialog bundle whether it stopped the
 * reader, and onResult or onPigChosen restart it from that flag. Key presses and barcodes from the
 * reader arrive as local broadcasts on keyReceiver, which is registered only between onResume and
 * onPause. Barcode results parsed by IntentIntegrator in onActivityResult go to sendCode with type
 * 2.
 */
package app.ui2;

import androidx.activity.result.ActivityResultLauncher;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import app.databinding.adapters.ActivityResultHandler;
import app.databinding.text.AppSettings;
import app.ui.ManualPigSearch;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.model.Pig;
import app.pigs.DeviceSyncViewModel;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.ui.CallbackHandler;
import app.ui.PigSelectionListener2;
import app.ui.binding.AbstractDetailBinding;
import app.ui.binding.FloatingActionBindingBase;

import app.ui.binding.RippleRowBinding2;
import app.ui.holder.DismissableListener;
import app.ui4.ResourceLabels;
import app.weight.filter.RfidReaderController;
import app.weight.filter.ScaleController;
import app.widget.TooltipPopup;
import eu.renrinex.android.RFIDReaderActivity;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class RfidReaderFragment extends PigSearchFragment implements DismissableListener, TagResultCallback, PigSelectionListener2 {
    public final TagScanHandler scanHandler = new TagScanHandler(this);
    public final RfidReaderController readerController = new RfidReaderController(this, new RfidReaderFragmentCallback(this));
    /** The same reader, under the name the distribution screen uses. */
    public final RfidReaderController scanController = this.readerController;
    /**
     * Stays null unless AppSettings.isMLKitEnabled is true when the fragment is created; clear
     * checks it to pick the scan path.
     */
    public ActivityResultLauncher activityLauncher;
    public final CallbackHandler keyReceiver = new CallbackHandler(18, this);

    public FloatingActionBindingBase binding2;
    /**
     * Created only when onCreateView gets a non-null container; reload and a parsed scan result
     * dismiss it.
     */
    public TooltipPopup loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerForActivityResult must run before the fragment is started, which is why the
        // launcher is set up here and not on demand.
        if (AppSettings.isMLKitEnabled(requireContext())) {
            activityLauncher = registerForActivityResult(new app.screen.ScanBarcodeContract(), new ActivityResultHandler(26, this));
        }

        ManualPigSearch.registerResultListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        binding2 = (FloatingActionBindingBase) DataBindingUtil.inflate(inflator, R.layout.search_scan_recycler_list, container, false);
        binding2.setLifecycleOwner(getViewLifecycleOwner());
        this.binding = binding2.contentLayout;

        // Heights are in dp: at most 500 shrinks the button, and only below 330 is the IME option
        // changed, so a 400 dp screen gets the smaller button but keeps its IME options.
        if (getResources().getConfiguration().screenHeightDp <= 500) {
            binding2.fab.setSize(1);

            // Allow the full screen input editor on very small screens.
            if (getResources().getConfiguration().screenHeightDp < 330) {
                TextView input = binding2.contentLayout.inputField;
                int imeOptions = input.getImeOptions();
                // The mask clears only bit 0x10000000, IME_FLAG_NO_EXTRACT_UI, and keeps every
                // other option.
                input.setImeOptions(imeOptions & 0xefffffff);
            }
        }

        androidx.lifecycle.ViewModelStore viewModelStore = getViewModelStore();
        androidx.lifecycle.ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();

        ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, getDefaultViewModelCreationExtras());
        // The key matches the default key ViewModelProvider builds for a class, here
        // androidx.lifecycle.ViewModelProvider.DefaultKey:app.pigs.DeviceSyncViewModel, so this
        // returns the same instance in this fragment's store that a plain get for that class
        // would.
        String keyPrefix = "androidx.lifecycle.ViewModelProvider.DefaultKey:";
        KClass ref = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);

        String key = ref.getQualifiedName();
        if (key == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String fullKey = keyPrefix.concat(key);

        DeviceSyncViewModel visit = (DeviceSyncViewModel) provider.get(fullKey, ref);
        visit.setMessageShown(AppSettings.isBarcodeScanEnabled(requireContext()));
        // readerController becomes the view model's host, and both the popup and the main binding
        // are given this same instance below.
        visit.setHost(readerController);
        visit.setProgress(getResources().getDimensionPixelSize(R.dimen.item_status_icon_size));

        // Without a container there is no root view for the scan popup, so the popup, the button
        // listeners and the list padding are skipped and the button is hidden.
        if (container != null) {
            ViewGroup parent = (ViewGroup) container.getRootView();
            AbstractDetailBinding holder2 = (AbstractDetailBinding) DataBindingUtil.inflate(inflator, R.layout.pop_up_scan_tag, parent, false);
            holder2.setLifecycleOwner(getViewLifecycleOwner());
            holder2.setVisit(visit);
            holder2.setSelection(this);

            TypedValue value = new TypedValue();
            requireContext().getTheme().resolveAttribute(android.R.attr.textAppearanceMedium, value, true);

            RippleRowBinding2 toolbar = holder2.toolbar;
            toolbar.subtitleText.setTextAppearance(requireContext(), value.resourceId);
            TextView subtitle = toolbar.subtitleText;
            subtitle.setTypeface(subtitle.getTypeface(), Typeface.BOLD);

            loadingDialog = TooltipPopup.create(holder2.getRoot());

            binding2.setActionModel(visit);
            binding2.fab.setOnClickListener(new DispatchingClickListener(28, this));
            binding2.fab.setOnLongClickListener(new ScanTagLongClickListener(this, 1));

            RecyclerView list = binding2.contentLayout.inputState.listView;
            // Bottom padding with clipToPadding false lets rows scroll into the padded area
            // instead of being cut off at it.
            list.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.list_padding_bottom));
            list.setClipToPadding(false);
        } else {
            binding2.fab.setVisibility(View.GONE);
        }

        return binding2.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so keyReceiver gets reader broadcasts only
        // while the fragment is resumed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(keyReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reader is started on every resume, before the broadcast receiver is registered.
        resetReader();

        IntentFilter filter = new IntentFilter();
        filter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        filter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).registerReceiver(keyReceiver, filter);
    }

    @Override
    public final void clear() {
        // With a launcher registered in onCreate it is launched with null input; without one the
        // scan is started through ResourceLabels.
        ActivityResultLauncher launcher = this.activityLauncher;

        if (launcher != null) {
            launcher.launch(null);
        } else {
            new ResourceLabels(this).start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(R.string.rfid_reader_error);
    }

    public final void sendCode(int type, String value) {
        TagScanHandler selector = this.scanHandler;
        RfidReaderController reader = this.readerController;
        // Argument order differs from this method's: handleTag takes the reader, the value and
        // then the type.
        selector.handleTag(reader, value, type);
    }

    public final void stopReader() {
        readerController.stop();
    }

    /** Resets the reader after a scan that was not taken, before a message is shown. */
    public final void resetScan() {
        readerController.reset();
    }

    public void resetReader() {
        readerController.start();
    }

    @Override
    public final void onPigChosen(Pig pig, Bundle result) {
        RfidReaderController reader = this.readerController;
        // A manually chosen pig is passed on with level 3 like a reader scan; the reader is then
        // set to mode 500 only when reload had stopped it.
        onPigScanned(reader, pig, 3);

        if (result.getBoolean("restartReader")) {
            reader.setMode(500);
        }
    }

    @Override
    public final void dismiss() {
        startActivity(new Intent(getActivity(), RFIDReaderActivity.class));
    }

    @Override
    public final void onResult(Bundle result) {
        // restartReader was stored by reload; true means reload stopped the reader, so it is
        // started again here.
        if (result.getBoolean("restartReader")) {
            resetReader();
        }
    }

    @Override
    public int onPigScanned(ScaleController scaleController, Pig pig, int hysteresisLevel) {
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        // Hosts that do not implement ReaderHost get nothing, and the method returns 1 in either
        // case.
        if (activity instanceof ReaderHost) {
            ((ReaderHost) activity).onPigRead(this, pig);
        }

        return 1;
    }

    @Override
    public final void reload() {
        loadingDialog.dismiss();

        Bundle extra = new Bundle();
        // The flag is read before stopping, so the bundle records the reader's state from before
        // the dialog opened.
        boolean isScannerActive = readerController.isPauseActive();
        extra.putBoolean("restartReader", isScannerActive);

        if (isScannerActive) {
            stopReader();
        }

        ManualPigSearch.showManualPigSearchDialog(this, extra, 12);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult set = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (set != null) {
            // -1 is Activity.RESULT_OK; a cancelled result that IntentIntegrator recognises still
            // returns here without reaching the superclass.
            if (resultCode == -1) {
                loadingDialog.dismiss();
                sendCode(2, set.getContents());
            }
            return;
        }
        // Requests IntentIntegrator does not recognise go to the superclass.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
