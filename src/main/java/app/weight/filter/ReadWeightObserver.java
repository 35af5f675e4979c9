/*
 * Publishes a scale reader's status, weight, difference from a target and stability as LiveData
 * for a fragment whose lifecycle it observes. onCreate keeps the fragment's context weakly.
 * onResume registers receiver for reader and Bluetooth/Wi-Fi broadcasts, restarts reading if it
 * was requested and publishes the state; onPause unregisters and stops a busy reader. startReading
 * and stopReading set the reading flag and drive the reader, and updateState turns reader states
 * into the state, connected, difference and stable values. setTarget and clearTarget fix the
 * target and method that computeDifference applies, and updateDifference reports each changed
 * difference to the WeightListener.
 */
package app.weight.filter;

import app.ui2.ActionReceiver;


import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import scale.reader.ConfiguredScaleReader;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.farm.util.JsonHelpers;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ReadWeightObserver implements DefaultLifecycleObserver {
    /**
     * Whether reading was requested; onPause leaves it unchanged so onResume can restart reading,
     * and isReading treats null as false.
     */
    public final MutableLiveData reading = new MutableLiveData(false);
    /**
     * Published status: -1 without a reader, 0 or 1 for an idle reader, 2 for a busy one, and 3
     * for a busy reader that is reading in reader state 512 (see updateState).
     */
    public final MutableLiveData state = new MutableLiveData();
    public final MutableLiveData connected = new MutableLiveData(false);
    /**
     * Current weight as read by updateDifference; computeDifference passes it through unchanged
     * while there is no target.
     */
    public final MutableLiveData weight = new MutableLiveData(null);
    public final MutableLiveData difference = new MutableLiveData(null);
    /**
     * Stability of the reading; updateDifference treats null as stable and only an explicit false
     * as unstable.
     */
    public final MutableLiveData stable = new MutableLiveData(false);
    public final MutableLiveData tareRequest = new MutableLiveData(null);
    /**
     * Holds reader.getProtocol() while the reader is busy, and null once it is idle.
     */
    public final MutableLiveData lastWeight = new MutableLiveData(null);
    public final MutableLiveData target = new MutableLiveData(null);
    /**
     * How the difference is taken: 1 is target minus weight, 2 the absolute difference, and
     * anything else, null included, is weight minus target.
     */
    public final MutableLiveData method = new MutableLiveData(null);
    /** reading, under the name the sow card view model takes it by. */
    public final MutableLiveData name = reading;
    // receives the scale reader and connectivity broadcasts for this observer
    public final ActionReceiver receiver = new ActionReceiver(4, this);
    public final WeightListener listener;
    /**
     * Weak, so the observer does not keep the context alive; it is null before onCreate and after
     * onDestroy, and then getReader returns null and requireContext throws.
     */
    public WeakReference contextRef;
    public boolean resumed;

    /**
     * Adding the observer here makes the lifecycle deliver onCreate, and with it contextRef, once
     * the fragment is created, or at once if it already is.
     */
    public ReadWeightObserver(androidx.fragment.app.Fragment fragment, WeightListener weightListener) {
        fragment.getLifecycle().addObserver(this);
        this.listener = weightListener;
    }

    public final Context requireContext() {
        WeakReference weakReference = this.contextRef;
        Context context = weakReference == null ? null : (Context) weakReference.get();
        if (context != null) {
            return context;
        }
        throw new IllegalStateException("Context is not available");
    }

    /**
     * Returns weight itself when either value is null. Example with weight 120 and target 100:
     * method 0 gives 20, method 1 gives -20 and method 2 gives 20; with weight 80 they give -20,
     * 20 and 20.
     */
    public final Integer computeDifference(Integer weight, Integer target) {
        if (weight == null || target == null) {
            return weight;
        }
        Integer method = (Integer) ReadWeightObserver.this.method.getValue();
        int m = method == null ? 0 : method.intValue();
        if (m != 1) {
            if (m != 2) {
                return Integer.valueOf(weight.intValue() - target.intValue());
            } else {
                return Integer.valueOf(Math.abs(weight.intValue() - target.intValue()));
            }
        } else {
            return Integer.valueOf(target.intValue() - weight.intValue());
        }
    }

    /**
     * Stores and reports only when the difference changes, so repeated calls with the same result
     * notify the listener once. A null difference is stored but never sent to the listener.
     */
    public final void updateDifference(Integer target) {
        Integer weight = (Integer) ReadWeightObserver.this.weight.getValue();

        boolean stable = true;
        Integer result = this.computeDifference(weight, target);
        LiveData differenceData = difference;
        Object value = differenceData.getValue();
        if (!Objects.equals(value, result)) {
            WeightListener weightListener = listener;
            if (weightListener != null && result != null) {
                Boolean flag = (Boolean) ReadWeightObserver.this.stable.getValue();
                if (flag != null && !flag.booleanValue()) {
                    stable = false;
                }
                listener.onWeightRead(this, result, stable, false);
            }
            ((MutableLiveData) differenceData).setValue(result);
        }
    }

    /** Resets the weighing session when the weight selection is cleared: the target goes (clearTarget). */
    public final void reset() {
        clearTarget();
    }

    public final void clearTarget() {
        LiveData targetData = target;
        // Without a target there is nothing to clear, and the difference is left untouched.
        if (targetData.getValue() == null) return;
        ((MutableLiveData) targetData).setValue(null);
        method.setValue(null);
        // With the target gone, computeDifference returns the raw weight, so difference becomes
        // the weight itself.
        updateDifference(null);
    }

    /** getReader under the name the dynamic form's weighing dialog calls. */
    public final ScaleReader getSession() {
        return getReader();
    }

    /**
     * Returns null rather than throwing when the context is gone, so callers must handle a missing
     * reader.
     */
    public final ScaleReader getReader() {
        WeakReference weakReference = contextRef;
        Context context;
        if (weakReference == null) {
            context = null;
        } else {
            context = (Context) weakReference.get();
        }
        if (context == null) {
            return null;
        }
        return ScaleManager.getActiveReader(context);
    }

    /** getReader under the name the pig weighing status check calls. */
    public final ScaleReader getScaleReader() {
        return getReader();
    }

    /**
     * The flag is set first and stays set without a reader, so onResume or updateState can start
     * reading later.
     */
    public final void startReading() {
        reading.setValue(true);
        ScaleReader reader = getReader();
        if (reader != null) {
            refreshReader(reader);
        }
    }

    /**
     * Acts only in reader state 0. A Bluetooth reader needs an enabled adapter and a configured
     * reader needs enabled Wi-Fi; otherwise the listener is told and no connect happens. Without
     * any Bluetooth adapter it returns silently.
     */
    public final void startReader(ScaleReader reader, boolean mode) {
        if (reader.state.state != 0) return;
        if (reader instanceof DeviceScaleReader) {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (defaultAdapter == null) return;
            if (!defaultAdapter.isEnabled()) {
                listener.onBluetoothDisabled();
                return;
            }
        } else if (reader instanceof ConfiguredScaleReader) {
            WifiManager wifiManager = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                listener.onWifiDisabled();
                return;
            }
        }
        reader.connect(mode);
    }

    /**
     * An idle reader is connected. A busy reader in state 256 resumes reading, and any other busy
     * state is only published through updateState.
     */
    public final void refreshReader(ScaleReader reader) {
        if (!reader.hasBusyState()) {
            startReader(reader, true);
        } else {
            int state = reader.state.state;
            if (state == 256) {
                reader.startReading();
            } else {
                updateState(reader, state);
            }
            lastWeight.setValue(reader.getProtocol());
        }
    }

    /**
     * Clears the flag even without a reader; the reader itself is stopped only while it is busy.
     */
    public final void stopReading() {
        reading.setValue(false);
        ScaleReader reader = getReader();
        if (reader != null && reader.hasBusyState()) {
            reader.stopReading();
        }
    }

    /**
     * Clears the pending tare request; the reader is consulted only when it is experimental and
     * connected.
     */
    public final void cancelRequest() {
        this.tareRequest.setValue(null);
        ScaleReader reader = getReader();
        if (reader == null || !reader.isExperimental()) {
            return;
        }
        if (!reader.isConnected()) {
            return;
        }
        reader.supportsAutoConnect();
    }

    public final void updateState(ScaleReader reader, int state) {
        LiveData stableData = stable;
        LiveData differenceData = difference;
        LiveData stateData = this.state;
        // Without a reader the state is -1 and difference and stable are cleared; connected keeps
        // its last value.
        if (reader == null) {
            ((MutableLiveData) stateData).setValue(-1);
            ((MutableLiveData) differenceData).setValue(null);
            ((MutableLiveData) stableData).setValue(null);
            return;
        }
        // connected mirrors hasBusyState, so a busy reader counts as connected.
        boolean busy = reader.hasBusyState();
        connected.setValue(busy);
        if (busy) {
            // Busy readers publish 3 while reading in state 512, and otherwise 2, restarting
            // reading in state 256 if it was requested.
            if (isReading() && state == 512) {
                ((MutableLiveData) stateData).setValue(3);
            } else {
                ((MutableLiveData) stateData).setValue(2);
                if (isReading() && state == 256) {
                    startReading();
                }
            }
            lastWeight.setValue(reader.getProtocol());
            return;
        }
        ((MutableLiveData) differenceData).setValue(null);
        ((MutableLiveData) stableData).setValue(null);
        lastWeight.setValue(null);
        // An idle reader has no current reading, hence the clearing above. Reader states 1 and 2
        // then publish 1 and anything else publishes 0; for example, state 0 publishes 0.
        if (state != 1 && state != 2) {
            ((MutableLiveData) stateData).setValue(0);
            return;
        }
        ((MutableLiveData) stateData).setValue(1);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        // A fragment owner, as the constructor registers, takes the second branch; other owners
        // are reported and leave contextRef unset.
        if (owner instanceof Context) {
            this.contextRef = new WeakReference<>((Context) owner);
        } else if (owner instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) owner;
            this.contextRef = new WeakReference<>(fragment.requireContext());
        } else {
            JsonHelpers.reportException(new IllegalArgumentException("Can't get context from " + owner.getClass()).fillInStackTrace(), true);
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.scale.reader.action.STATE_CHANGED");
        intentFilter.addAction("nl.leeo.scale.reader.action.WEIGHT_READ");
        intentFilter.addAction("nl.leeo.scale.reader.action.SET_TARE_COMPLETE");
        intentFilter.addAction("nl.leeo.scale.reader.action.BATTERY_CHANGED");
        // requireContext throws here if onCreate stored no context.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, intentFilter);

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter2.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter2.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Bluetooth and Wi-Fi changes are system broadcasts, so they need the context's own
        // registration rather than LocalBroadcastManager.
        requireContext().registerReceiver(receiver, intentFilter2);

        // Reading resumes only if it was requested before the pause, and the state is read from
        // the reader after that refresh. Without a reader, updateState ignores the state argument
        // and publishes -1.
        ScaleReader reader = getReader();
        if (reader != null && isReading()) {
            refreshReader(reader);
        }
        if (reader == null) {
            updateState(reader, Integer.MIN_VALUE);
        } else {
            updateState(reader, reader.state.state);
        }
    }

    /**
     * The method is stored before updateDifference runs because computeDifference reads it from
     * method. An identical target and method change nothing.
     */
    public final void setTarget(int target, int type) {
        LiveData targetData = this.target;
        Integer intTarget = target;
        if (intTarget.equals(targetData.getValue()) && Integer.valueOf(type).equals(method.getValue())) return;
        ((MutableLiveData) targetData).setValue(target);
        method.setValue(Integer.valueOf(type));
        updateDifference(intTarget);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is ignored here.
        try {
            requireContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        // reading stays set, so the next onResume restarts reading.
        ScaleReader reader = getReader();
        if (reader != null && reader.hasBusyState()) {
            reader.stopReading();
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // After this, getReader returns null and requireContext throws.
        owner.getLifecycle().removeObserver(this);
        contextRef = null;
    }

    public final boolean isReading() {
        Boolean value = (Boolean) ReadWeightObserver.this.reading.getValue();
        return value != null && value.booleanValue();
    }
}
