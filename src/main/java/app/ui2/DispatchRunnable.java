/*
 * Packs a deferred call into a Runnable: a target, an int and an argument are captured at
 * construction, and run() switches on mode to cast them and make one call. Mode 0 asks a Bluetooth
 * scan fragment to connect to a device. Mode 1 locks a treatment checkbox and retitles that
 * screen. Mode 2 fills a list view. Modes 3 to 5 forward the int and argument to a receiver or
 * listener. Modes 6 and 7 relay an aborted capture sequence or a device error to a wrapped camera
 * callback. The caller must pair each mode with matching target and argument types, or run()
 * throws ClassCastException.
 */
package app.ui2;

import android.bluetooth.BluetoothDevice;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import app.core.CaptureCallbackWrapper;
import app.core.Device;
import app.item.EntityBinder;
import app.model.Observation;
import app.result.ResultForwarder;
import app.support.IndexedListener;
import app.support.IndexedValue;
import app.ui.binding.CheckableActionBinding;
import app.ui.binding.UntouchableListBinding;
import adapter.SectionedAdapter;

import eu.renrinex.android.fragment.PerformTreatmentFragment;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred actions, chosen by {@code mode}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); every value other than 0 to 6 reaches the camera-device error
     * branch.
     */
    public final int mode;
    public final int number;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object obj, int i, Object obj2, int i2) {
        this.mode = i2;
        this.target = obj;
        this.number = i;
        this.argument = obj2;
    }

    /**
     * Fills the same fields as the other constructor, but takes the argument before the int, so
     * both parameter orders are accepted.
     */
    public DispatchRunnable(Object obj, Object obj2, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.argument = obj2;
        this.number = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.argument;
        int i = this.number;
        Object obj2 = this.target;
        switch (this.mode) {
            // Passes number plus one to connectToDevice, so a stored 2 arrives as 3.
            case 0:
                ((BluetoothScanFragment) obj2).connectToDevice((BluetoothDevice) obj, i + 1);
                return;
            case 1:
                // Each read of binding is checked again because the Kotlin runtime throws an
                // uninitialized-property error when it is null; the fragment's view must already
                // have been created.
                PerformTreatmentFragment performTreatmentFragment = (PerformTreatmentFragment) obj2;
                CheckableActionBinding checkableActionBinding = performTreatmentFragment.binding;
                if (checkableActionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Listeners are cleared before setChecked so that ticking the box here does not
                // notify them; the box is then disabled so it stays ticked.
                checkableActionBinding.checkBox.checkedListeners.clear();
                CheckableActionBinding checkableActionBinding2 = performTreatmentFragment.binding;
                if (checkableActionBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkableActionBinding2.checkBox.setChecked(true);
                CheckableActionBinding checkableActionBinding3 = performTreatmentFragment.binding;
                if (checkableActionBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                checkableActionBinding3.checkBox.setEnabled(false);
                // Title and button text change only when number is 0; a null observation leaves
                // the title unchanged but still sets the button text.
                if (i == 0) {
                    Observation observation = (Observation) obj;
                    if (observation != null) {
                        CheckableActionBinding checkableActionBinding4 = performTreatmentFragment.binding;
                        if (checkableActionBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String text = performTreatmentFragment.getString(2131888591, observation.getName());
                        checkableActionBinding4.titleView.setText(text);
                    }
                    CheckableActionBinding checkableActionBinding5 = performTreatmentFragment.binding;
                    if (checkableActionBinding5 != null) {
                        checkableActionBinding5.fabAction.setText(2131888339);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            // The argument is the list to show and number a total count; 0 is View.VISIBLE and 8
            // is View.GONE.
            case 2:
                EntityBinder entityBinder = (EntityBinder) obj2;
                ArrayList arrayList = (ArrayList) obj;
                ((UntouchableListBinding) entityBinder.binding).recyclerList.setAdapter(new SectionedAdapter(entityBinder.activity, arrayList, 2));
                ((UntouchableListBinding) entityBinder.binding).recyclerList.setVisibility(0);
                // For a total above 4, the subtitle gets a quantity string for the total minus the
                // listed size, e.g. a total of 9 with 5 listed gives 4; otherwise the subtitle is
                // hidden.
                if (i > 4) {
                    int size = i - arrayList.size();
                    UntouchableListBinding untouchableListBinding = (UntouchableListBinding) entityBinder.binding;
                    untouchableListBinding.subtitleText.setText(untouchableListBinding.getRoot().getResources().getQuantityString(2131755136, size, Integer.valueOf(size)));
                    ((UntouchableListBinding) entityBinder.binding).subtitleText.setVisibility(0);
                } else {
                    ((UntouchableListBinding) entityBinder.binding).subtitleText.setVisibility(8);
                }
                ((UntouchableListBinding) entityBinder.binding).titleText.setVisibility(8);
                return;
            // Modes 3 to 5 hand number and argument on unchanged, differing only in the receiving
            // method and the cast of the argument.
            case 3:
                ((ResultForwarder) obj2).receiver.deliver(i, (Serializable) obj);
                return;
            case 4:
                ((IndexedListener) obj2).onHelper(i, obj);
                return;
            case 5:
                ((IndexedListener) obj2).onValue(i, (IndexedValue) obj);
                return;
            // Mode 6 and the default unwrap the stored callback and pass the argument as the
            // session or device, and number as the sequence id or error code.
            case 6:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackWrapper) obj2).callback).onCaptureSequenceAborted((CameraCaptureSession) obj, i);
                return;
            default:
                ((CameraDevice.StateCallback) ((Device) obj2).callback).onError((CameraDevice) obj, i);
                return;
        }
    }
}
