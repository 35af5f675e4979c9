/*
 * Connects an Android activity or fragment to the active RFID reader from ReaderRegistry. onCreate
 * takes a DeviceSyncViewModel from the callback or from the owner's ViewModelStore and binds it:
 * the ready value of ScanProgressViewModel (canSubmit and not canCancel) and canRetry then drive
 * ReaderStateListener to resume, stop or pause the reader. onResume registers readerReceiver for
 * reader broadcasts and Bluetooth adapter changes and starts the reader if canSubmit is set;
 * onPause unregisters it and stops the reader. updateState turns reader support, connection state
 * and the view model flags into a stateData code and infoData. setMode pauses reading by posting
 * resumeRunnable with a delay on a main-thread Handler.
 */
package app.weight.filter;

import app.ui2.ActionReceiver;
import app.ui2.BarcodeCallback;
import app.ui2.ObserverWrapper;
import app.ui2.ViewModelResumeRunnable;


import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;

import app.bluetooth.BluetoothHelper;

import app.farm.util.JsonHelpers;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.pigs.DeviceSyncViewModel;

import androidx.fragment.app.FragmentActivity;




import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.reader.ReaderException;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

public class RfidReaderController implements ScaleController, DefaultLifecycleObserver {
    /**
     * Told through onBluetoothDisabled when startReader finds Bluetooth off for a DeviceReader.
     */
    public final ScanCallback callback;
    public final LifecycleOwner owner;
    /**
     * Holds reader.getInfo() for a supported reader and null for an unsupported one (see
     * updateState and onResume).
     */
    public final MutableLiveData infoData;
    /**
     * Null until onCreate binds one; most methods pass it through requireNonNull, so they throw if
     * called before onCreate.
     */
    public DeviceSyncViewModel viewModel;
    /**
     * Weak, so get() can return null once the context is collected; most readers check for null,
     * but getContext throws.
     */
    public WeakReference contextRef;
    /**
     * Posted with a delay by setMode and removed by stopReader and ReaderStateListener before the
     * reader is resumed or stopped.
     */
    public final ViewModelResumeRunnable resumeRunnable;
    public Handler handler;
    /**
     * Codes from updateState: -1 no reader, 0 or 1 unsupported reader (1 for connection state 1 or
     * 2), 2 supported and idle, 3 enabled at state 512, 4 busy; Integer.MIN_VALUE until the first
     * update.
     */
    public final MutableLiveData<Integer> stateData;
    /** stateData, under the name the distribution dialog observes. */
    public final MutableLiveData<Integer> state;
    /**
     * Receives reader.isSupported() on each updateState that has a reader.
     */
    public final MutableLiveData<Boolean> connectedData;
    public final ActionReceiver readerReceiver;
    /**
     * Set by setMode and cleared by reset, start and stop; isPauseActive and onPause read it.
     */
    public boolean pauseRequested;
    public boolean barcodeSupported;

    public RfidReaderController(@NonNull LifecycleOwner owner, ScanCallback callback)
    {
        // Fails at once on a null owner; the observer registration below needs it.
        Objects.requireNonNull(owner, "lifecycleOwner");

        this.stateData = new MutableLiveData<>(Integer.MIN_VALUE);
        this.state = this.stateData;
        this.connectedData = new MutableLiveData<>();
        this.infoData = new MutableLiveData<>();
        this.readerReceiver = new ActionReceiver(5, this);
        this.owner = owner;
        this.callback = callback;
        // When the owner is already past CREATED, Lifecycle brings a new observer up to the
        // current state, so onCreate and the view model binding can run during this call.
        this.owner.getLifecycle().addObserver(this);
        this.barcodeSupported = callback instanceof BarcodeCallback;
        if(this.barcodeSupported && !(callback instanceof BarcodeCallback))
            throw new IllegalStateException("Cannot enable barcode scanning if the callback does not implement ScanTagModule.BarcodeCallback");

        this.resumeRunnable = new ViewModelResumeRunnable(this, 1);
    }

    @Override
    public void setMode(int pause)
    {
        // Example: 250 (as ReaderStateListener passes) is accepted, while 50 throws before any
        // state changes.
        if(pause < 100)
            throw new IllegalArgumentException("Pause must be greater than or equal to 100 ms");

        DeviceSyncViewModel vm = viewModel;
        Objects.requireNonNull(vm);
        DeviceSyncViewModel.enableCancelIfSelected(vm);

        // Recorded before the post so that isPauseActive reports the pause and onPause clears
        // canCancel while it is pending.
        pauseRequested = true;

        Handler handler = getHandler(true);
        // Removing first keeps at most one pending resume, so calling again restarts the delay
        // instead of adding a second post.
        Objects.requireNonNull(handler).removeCallbacks(this.resumeRunnable);

        Objects.requireNonNull(handler).postDelayed(this.resumeRunnable, (long)pause);
    }

    /** stopReader under the name the reader screen calls before it switches readers. */
    public void disable()
    {
        // stopReader cancels any pending resume and disconnects the active reader; start() then
        // clears pauseRequested and sets canSubmit and canCancel to false.
        stopReader();
        // Reading is off: the screen's toggle offers reading again.
        start();
    }

    /** The counterpart of disable: starts the active reader again, reading tags as they come. */
    public void enable()
    {
        Reference contextRef = this.contextRef;
        Context context = contextRef != null ? (Context) contextRef.get() : null;
        // With no context, or no active reader, nothing changes: the flags stay as they were.
        Reader reader = context != null ? ReaderRegistry.getActiveReader(context) : null;
        if (reader != null) {
            // Reading is on: tags read now reach the callback (isEnabled).
            reset();
            try {
                // offline is true here; startReader only connects when the reader's connection
                // state is 0.
                startReader(reader, true);
            } catch (ReaderException reason) {
                SentryLogcatAdapter.e("ScanTagModule", "Could not start RFID reader connection", reason);
            }
        }
    }

    /** A pen's tag was read where a pig's was expected: reading pauses as after a scan. */
    public void onPenTag()
    {
        // getContext throws if the context is gone, and setMode throws if the value given is below
        // 100.
        setMode(app.databinding.text.WeightSensorUtils.modeFor(getContext()));
    }

    @Override
    public void reset()
    {
        // Clearing the flag before enableSubmit leaves no pause recorded when the view model flags
        // change.
        this.pauseRequested = false;
        DeviceSyncViewModel vm = viewModel;
        Objects.requireNonNull(vm).enableSubmit();
    }

    @Override
    public void start()
    {
        this.pauseRequested = false;
        DeviceSyncViewModel vm = viewModel;
        // With canSubmit false, the ready value of ScanProgressViewModel turns false whatever
        // canCancel holds.
        Objects.requireNonNull(vm).canSubmit.setValue(false);
        vm.canCancel.setValue(false);
    }

    @Override
    public void stop()
    {
        this.pauseRequested = false;
        DeviceSyncViewModel vm = viewModel;
        Objects.requireNonNull(vm);
        // Unlike start, canSubmit is not touched here; only pauseRequested is cleared.
        DeviceSyncViewModel.enableCancelIfSelected(vm);
    }

    public boolean isPauseActive()
    {
        DeviceSyncViewModel vm = this.viewModel;
        boolean isEnabled = vm != null && Objects.equals(vm.canSubmit.getValue(), true);
        // True only when canSubmit is true and either a pause was requested or canCancel is not
        // true. Example: canSubmit true, canCancel true, no pause gives false, and setting
        // pauseRequested gives true. A null view model gives false instead of throwing.
        return isEnabled && (this.pauseRequested || !(vm != null && Objects.equals(vm.canCancel.getValue(), true)));
    }

    @Override
    public boolean isBusy()
    {
        DeviceSyncViewModel vm = viewModel;
        Boolean busy = (Boolean) Objects.requireNonNull(vm).canCancel.getValue();

        // A null canCancel counts as not busy; the same null rule holds for isConnected (canRetry)
        // and isEnabled (canSubmit).
        return Objects.equals(busy, true);
    }

    /** isPauseActive, under the name the receive transport screen checks before its tag entry dialog. */
    public boolean isScanning()
    {
        return isPauseActive();
    }

    /** isBusy, under the name the pig list's actions button reads. */
    public boolean isSuspended()
    {
        return isBusy();
    }

    @Override
    public boolean isConnected()
    {
        DeviceSyncViewModel vm = viewModel;
        Boolean resumed = (Boolean) Objects.requireNonNull(vm).canRetry.getValue();

        return Objects.equals(resumed, true);
    }

    @Override
    public boolean isEnabled()
    {
        DeviceSyncViewModel vm = viewModel;
        Objects.requireNonNull(vm);

        return Objects.equals(vm.canSubmit.getValue(), true);
    }


    public Context getContext()
    {
        Reference contextRef = this.contextRef;
        // Throws NullPointerException before onCreate or after the context is collected, so
        // callers that may run then check contextRef themselves.
        return (Context) Objects.requireNonNull(contextRef != null ? contextRef.get() : null);
    }

    public void startReader(Reader reader, boolean offline) throws ReaderException
    {
        Reference contextRef = this.contextRef;
        Context context = contextRef != null ? (Context) contextRef.get() : null;

        if (context != null) {
            BluetoothAdapter adapter = BluetoothHelper.getAdapter2(context);

            // Connects only when a Bluetooth adapter exists and the reader reports state 0; in any
            // other state the call does nothing.
            if (adapter != null && reader.getConnectionState() == 0) {
                if (reader instanceof DeviceReader && !adapter.isEnabled()) {
                    DeviceSyncViewModel vm = viewModel;
                    Objects.requireNonNull(vm);

                    // Only an explicit false counts, so the callback fires once until hasErrors is
                    // reset elsewhere; a null hasErrors suppresses it.
                    if (Objects.equals(vm.hasErrors.getValue(), false)) {
                        viewModel.hasErrors.setValue(true);
                        callback.onBluetoothDisabled();
                    }
                }
                else {
                    try {
                        reader.connect(offline);
                    } catch (IOException reason) {
                        // An IOException from connect is logged and swallowed, while a
                        // ReaderException reaches the caller.
                        SentryLogcatAdapter.e("ScanTagModule", "Could not start RFID reader connection", reason);
                    }
                }
            }
        }
    }

    public void stopReader()
    {
        Handler handler = this.getHandler(false);
        if (handler != null)
            handler.removeCallbacks(this.resumeRunnable);

        Reference contextRef = this.contextRef;
        Context context = contextRef != null ? (Context) contextRef.get() : null;

        if (context != null) {
            Reader reader = ReaderRegistry.getActiveReader(context);
            if (reader != null) {
                if (reader.isSupported())
                    reader.disconnect();

                // LiveData is pushed only while the owner is resumed; otherwise onResume
                // recomputes the state.
                if (this.owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                    this.updateState(reader, reader.getConnectionState());
            }
        }
    }

    /**
     * A supported reader linked and idle (state 256) starts a scan, continuous only if canRetry is
     * true and auto-read was already on. An unsupported reader goes through startReader with offline set to true.
     */
    public void resumeReader(Reader reader) throws ReaderException
    {
        if (reader.isSupported()) {
            if (reader.getConnectionState() == 256) {
                boolean autoRead = this.isConnected() && reader.isAutoRead();
                reader.startScan(autoRead);
            }
        }
        else
            this.startReader(reader, true);
    }

    public void updateState(Reader reader, int state) {
        if(reader == null)
            this.stateData.setValue(-1);
        else {
            boolean supported = reader.isSupported();
            this.connectedData.setValue(supported);
            if(supported) {
                // The order sets precedence: busy gives 4 even when canSubmit is true and the
                // state is 512. Example: not busy, enabled, state 512 gives 3, while state 256
                // gives 2 and calls reset.
                if(this.isBusy())
                    this.stateData.setValue(4);
                else if(this.isEnabled() && state == 512)
                    this.stateData.setValue(3);
                else {
                    this.stateData.setValue(2);

                    // Calls reset when canSubmit is true but the reader is not at 512, clearing
                    // pauseRequested and calling enableSubmit.
                    if(this.isEnabled())
                        this.reset();
                }

                this.infoData.setValue(reader.getInfo());
            }
            else {
                // Unsupported reader: info is cleared and only states 1 and 2 map to code 1; every
                // other state, 0 included, maps to 0.
                this.infoData.setValue(null);
                if(state == 1 || state == 2)
                    this.stateData.setValue(1);
                else
                    this.stateData.setValue(0);
            }
        }

    }

    public Handler getHandler(boolean create)
    {
        // Created lazily on the main looper; with create false the result can be null, so the
        // cancel-only callers skip their work without creating one.
        if (this.handler == null && create)
            this.handler = new Handler(Looper.getMainLooper());

        return this.handler;
    }

    @Override
    public void onCreate(LifecycleOwner owner)
    {
        Objects.requireNonNull(owner, "owner");

        LifecycleOwner lifecycleOwner = this.owner;
        ScanCallback callback = this.callback;
        DeviceSyncViewModel viewModel;
        if (lifecycleOwner instanceof FragmentActivity) {
            // An activity is its own context.
            this.contextRef = new WeakReference<>(lifecycleOwner);
            if(callback instanceof ViewModelOwner)
                viewModel = ((ViewModelOwner)callback).getViewModel();
            else {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lifecycleOwner;
                ViewModelStore store = storeOwner.getViewModelStore();
                boolean hasDefaults = storeOwner instanceof HasDefaultViewModelProviderFactory;
                ViewModelProvider.Factory factory = hasDefaults
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                        : ViewModelProvider.NewInstanceFactory.getInstance();
                androidx.lifecycle.viewmodel.CreationExtras extras = hasDefaults
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                        : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                // Same store, factory and key as ViewModelProvider.get(Class), so the owner's
                // other users of the default DeviceSyncViewModel share this instance.
                ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
                String className = modelClass.getQualifiedName();
                // getQualifiedName is null for local and anonymous classes, which cannot form the
                // key.
                if (className == null)
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");

                viewModel = (DeviceSyncViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
            }

            this.bindViewModel(viewModel);
        }
        else if (lifecycleOwner instanceof androidx.fragment.app.Fragment) {
            // requireContext throws if the fragment is not attached yet.
            this.contextRef = new WeakReference<>(((androidx.fragment.app.Fragment) lifecycleOwner).requireContext());

            if(callback instanceof ViewModelOwner)
                viewModel = ((ViewModelOwner)callback).getViewModel();
            else {
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lifecycleOwner;
                ViewModelStore store = storeOwner.getViewModelStore();
                boolean hasDefaults = storeOwner instanceof HasDefaultViewModelProviderFactory;
                ViewModelProvider.Factory factory = hasDefaults
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                        : ViewModelProvider.NewInstanceFactory.getInstance();
                androidx.lifecycle.viewmodel.CreationExtras extras = hasDefaults
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                        : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
                ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
                KClass modelClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
                String className = modelClass.getQualifiedName();
                if (className == null)
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");

                viewModel = (DeviceSyncViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
            }

            this.bindViewModel(viewModel);
        }
        else {
            // Owners that are neither an activity nor a fragment get an empty reference and a view
            // model outside any store, and the problem is reported, not thrown.
            this.contextRef = new WeakReference<>(null);
            this.bindViewModel(new DeviceSyncViewModel());

            IllegalArgumentException exception = new IllegalArgumentException("Can't get context from " + lifecycleOwner.getClass());
            JsonHelpers.reportException(exception.fillInStackTrace(), true);
        }

    }

    public void bindViewModel(@NonNull DeviceSyncViewModel viewModel)
    {
        // The annotation does not stop a null at runtime, so this check throws before any observer
        // is attached.
        if(viewModel == null)
            throw new IllegalStateException("The ViewModel cannot be null");

        viewModel.setHost(this);

        // Merges canSubmit and canCancel into one ready Boolean, so each of the two flags changing
        // re-runs the type 0 listener.
        ScanProgressViewModel progressViewModel = new ScanProgressViewModel(viewModel);

        // Both observers are tied to the owner's lifecycle, so LiveData delivers only while the
        // owner is at least STARTED and removes them on destroy.
        progressViewModel.observe(this.owner, new ObserverWrapper(11, new ReaderStateListener(this, 0)));
        viewModel.canRetry.observe(this.owner, new ObserverWrapper(11, new ReaderStateListener(this, 1)));

        // Assigned last, so a throw above leaves the previous view model bound.
        this.viewModel = viewModel;
    }

    @Override
    public void onResume(LifecycleOwner owner)
    {
        IntentFilter readerFilter = new IntentFilter();
        readerFilter.addAction("nl.leeo.rfid.reader.action.STATE_CHANGED");
        readerFilter.addAction("nl.leeo.rfid.reader.action.READ_CANCELED");
        readerFilter.addAction("nl.leeo.rfid.reader.action.KEY_PRESSED");
        readerFilter.addAction("nl.leeo.rfid.reader.action.TAG_SCANNED");
        readerFilter.addAction("nl.leeo.rfid.reader.action.BATTERY_CHANGED");
        // Barcode broadcasts are subscribed only when the callback can receive them.
        if (this.callback instanceof BarcodeCallback)
        {
            readerFilter.addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED");
        }

        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(this.readerReceiver, readerFilter);
        IntentFilter adapterFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        // Bluetooth adapter changes are system broadcasts, so they go through the context rather
        // than LocalBroadcastManager.
        this.getContext().registerReceiver(this.readerReceiver, adapterFilter);
        Reader reader = ReaderRegistry.getActiveReader(this.getContext());
        // Busy readers go through startReader with offline false, which connects only from state
        // 0; otherwise resumeReader decides between scan and connect.
        if (reader != null && this.isEnabled()) {
            try {
                if(this.isBusy())
                    this.startReader(reader, false);
                else
                    this.resumeReader(reader);
            }
            catch (ReaderException reason) {
                SentryLogcatAdapter.e("ScanTagModule", "Cannot auto-start reader", reason);
            }
        }
        // With no reader the state value is unused and stateData becomes -1.
        this.updateState(reader, reader != null ? reader.getConnectionState() : Integer.MIN_VALUE);

        // Sets info for any reader, including an unsupported one to which updateState just gave
        // null.
        if (reader != null)
            this.infoData.setValue(reader.getInfo());

    }

    @Override
    public void onPause(LifecycleOwner owner)
    {
        Objects.requireNonNull(owner, "owner");
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(this.readerReceiver);
        // postValue defers the clear to the main loop, so canCancel still reads true right after
        // this line.
        if(this.pauseRequested)
        {
            DeviceSyncViewModel vm = this.viewModel;
            Objects.requireNonNull(vm).canCancel.postValue(false);
        }
        try
        {
            this.getContext().unregisterReceiver(this.readerReceiver);
        }
        catch(IllegalArgumentException ignore)
        {
            // receiver was not registered
        }

        // Stopping last, after both receivers are gone, means no reader broadcast is handled once
        // the reader is disconnected.
        this.stopReader();
    }

    /** A weighing result is ready: reading starts again (reset), so the next tag read pairs with it. */
    public void handleResult()
    {
        // Clears pauseRequested and calls enableSubmit on the view model.
        reset();
    }

    /** After a rejected scan (such as a duplicate tag): pauses reading for pause ms (setMode). */
    public void showError(int pause) {
        // A pause below 100 ms throws IllegalArgumentException.
        setMode(pause);
    }

    /** Holds the reader while a message is shown; reset() lets it read again (start). */
    public void clear() {
        // Clears pauseRequested and sets canSubmit and canCancel to false, so the ready value
        // turns false.
        start();
    }

    /** Reading goes on after a dialog closes, as the other dismiss listeners do with reset. */
    public void resume()
    {
        // Same effect as handleResult: pauseRequested cleared and enableSubmit called.
        reset();
    }
}
