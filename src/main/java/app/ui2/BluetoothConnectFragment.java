/*
 * Drives a Bluetooth connection screen for the device passed in the arguments, leaving subclasses
 * to act when the device is ready or the connect fails. connect shows a prompt, pulses the end
 * icon of the device text between two colours, and asks for Bluetooth to be enabled when the
 * adapter is off. Otherwise it looks up a reader for an unbonded device and starts a
 * BluetoothConnectTask on the thread-pool executor. A receiver registered in onResume and
 * unregistered in onPause listens for adapter state changes. connect cancels any previous task and
 * animator before replacing them, and onDestroy cancels both.
 */
package app.ui2;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.renvotro.DeviceReader;
import app.renvotro.ReaderRegistry;
import app.animation.IconTintUpdateListener;
import app.bindings.CompoundDrawableHelper;
import app.bluetooth.BluetoothHelper;
import androidx.core.app.ActivityCompat;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.ui.AnimationCallbacks;
import app.ui.CallbackHandler;
import scale.reader.DeviceScaleReader;
import scale.reader.ScaleManager;
import eu.renrinex.android.R;

public abstract class BluetoothConnectFragment extends SyncAwareFragment {

    /**
     * Running connect task, or null before the first connect; onSaveInstanceState saves whether it
     * is set as the TryConnect flag, so a recreated fragment reconnects.
     */
    public BluetoothConnectTask connectTask;
    /**
     * Endless tint pulse on the Bluetooth icon; replaced on each connect and cleared when
     * Bluetooth turns off or the fragment is destroyed.
     */
    public ValueAnimator colorAnimator;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts between
     * those two calls.
     */
    public final CallbackHandler bluetoothStateReceiver = new CallbackHandler(11, this);
    /**
     * True only for a freshly created fragment, so its first onResume calls onDeviceReady instead
     * of connecting; every later resume calls connect.
     */
    public boolean tryConnectPending;

    public abstract void onDeviceReady();

    public abstract void onConnectFailed();

    /**
     * Sets the text, icon and click listener of the action button found by its resource id, then
     * shows it; does nothing when there is no view.
     */
    public final void showButton(int textRes, FontAwesomeIcon iconDefinition, View.OnClickListener listener) {
        View view = getView();
        if (view != null) {
            MaterialButton button = view.findViewById(2131298040);
            button.setText(textRes);
            CompoundDrawableHelper.setButtonIcon(button, iconDefinition, null);
            button.setOnClickListener(listener);
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore this flag is false, so onResume connects; a saved TryConnect of true also
        // connects here, before any view exists, so this call starts no icon animation.
        this.tryConnectPending = (savedInstanceState == null);
        if (savedInstanceState != null && savedInstanceState.getBoolean("TryConnect")) {
            connect(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(2131493071, container, false);

        TextView devicePanel = rootView.findViewById(android.R.id.text1);
        devicePanel.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.content_padding));
        // Puts the Bluetooth icon at the end of the device text; connect and the state handler
        // later read it back as compound drawable index 2.
        CompoundDrawableHelper.applyEndIcon(devicePanel, Icons.BLUETOOTH, getResources().getDimension(R.dimen.message_icon_size), ActivityCompat.getColorStateList(requireContext(), R.color.bluetooth_connect_2));

        ((TextView) rootView.findViewById(android.R.id.text2)).setMovementMethod(new ScrollingMovementMethod());
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Stops a running connect when the fragment is destroyed.
        super.onDestroy();
        if (connectTask != null) {
            // cancel(true) lets the running task's thread be interrupted.
            connectTask.cancel(true);
        }
        if (colorAnimator != null) {
            colorAnimator.cancel();
            colorAnimator = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with registerReceiver in onResume; each resume registers again.
        requireActivity().unregisterReceiver(bluetoothStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        requireActivity().registerReceiver(bluetoothStateReceiver, filter);
        // Cleared once it is used, so only the first resume after a fresh create skips connecting.
        if (tryConnectPending) {
            tryConnectPending = false;
            onDeviceReady();
        } else {
            connect(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records whether a connect task has been started; onCreate reads it back to decide
        // whether to reconnect.
        outState.putBoolean("TryConnect", this.connectTask != null);
    }

    /**
     * showPrompt only controls the first message; the animation, the enable request and the task
     * start happen either way.
     */
    public final void connect(boolean showPrompt) {
        if (showPrompt) {
            showMessage(2131888630, 2131888629, 0);
        }

        View rootView = getView();
        if (rootView != null) {
            TextView devicePanel = rootView.findViewById(android.R.id.text1);

            // Stops the old pulse before a new one starts, so two animators never tint the same
            // icon.
            if (this.colorAnimator != null) {
                this.colorAnimator.cancel();
            }

            // Index 2 is the end drawable; the cast expects it to be the IconDrawable set in
            // onCreateView.
            if (devicePanel.getCompoundDrawables()[2] != null) {
                IconDrawable iconDrawable = ((IconDrawable) devicePanel.getCompoundDrawables()[2]);
                int tintFrom = getResources().getColor(R.color.bluetooth_connect_2);
                int tintTo = getResources().getColor(R.color.bluetooth_connect_tint_to);

                // Animates between the two colour ints through ArgbEvaluator, going forward then
                // back, 400 ms each way, with no end.
                ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), tintFrom, tintTo);

                animator.setDuration(400);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.addListener(new AnimationCallbacks(this, iconDrawable, 1));
                animator.addUpdateListener(new IconTintUpdateListener(3, iconDrawable));
                animator.start();

                this.colorAnimator = animator;
            }
        }

        // With the adapter off, only the enable request is made and no task starts from this call.
        if (!BluetoothHelper.getAdapter2(requireContext()).isEnabled()) {
            BluetoothHelper.requestEnableBluetooth(this, true);
        } else {
            BluetoothDevice device = getDevice();
            try {
                // A reader is looked up only for unbonded devices; the reader registry is tried
                // first, and the scale manager only when the registry finds none.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    final DeviceReader reader = ReaderRegistry.connectReader(requireContext(), device);
                    if (reader != null) {
                        BluetoothHelper.applyAliasFromPreference(requireContext(), reader);
                    } else {
                        final DeviceScaleReader scaleReader = ScaleManager.getReaderForDevice(requireContext(), device);
                        if (scaleReader != null) {
                            BluetoothHelper.applyAliasFromSession(requireContext(), scaleReader);
                        }
                    }
                }
            } catch (SecurityException e) {
                // A denied Bluetooth permission shows an error message and returns before any task
                // is created.
                showMessage(2131886541, 2131887677, 0);
                return;
            }

            // Cancels the previous task, so at most one connect task started by this fragment is
            // live at a time.
            if (this.connectTask != null) {
                this.connectTask.cancel(true);
            }

            this.connectTask = new BluetoothConnectTask(this, device);
            this.connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public final BluetoothDevice getDevice() {
        // Reads the device from the arguments; with no arguments set this throws a
        // NullPointerException.
        return (BluetoothDevice) getArguments().getParcelable(BluetoothDevice.EXTRA_DEVICE);
    }

    public void onBluetoothStateChanged(int curState, int oldState) {
        // Only a change to on from off or turning-on counts as ready; for example a change from
        // STATE_TURNING_OFF to STATE_ON does nothing here.
        if (curState == BluetoothAdapter.STATE_ON && (oldState == BluetoothAdapter.STATE_OFF || oldState == BluetoothAdapter.STATE_TURNING_ON)) {
            onDeviceReady();
        } else if (curState == BluetoothAdapter.STATE_OFF) {
            if (colorAnimator != null) {
                colorAnimator.cancel();
                colorAnimator = null;
            }

            View rootView = getView();
            if (rootView != null) {
                TextView deviceText = rootView.findViewById(android.R.id.text1);
                TextView contextText = this.getView().findViewById(android.R.id.text2);

                deviceText.setText(2131888632);
                contextText.setText(2131888631);

                Drawable endDrawable = deviceText.getCompoundDrawables()[2];
                // The instanceof check skips tinting when the end drawable is missing or of
                // another type.
                if (endDrawable instanceof IconDrawable) {
                    ((IconDrawable) endDrawable).applyTintList(ActivityCompat.getColorStateList(requireContext(), R.color.bluetooth_connect_2));
                }
            }
        }
    }

    /**
     * Sets both texts by resource id; a colorId of 0 leaves the icon tint unchanged.
     */
    public final void showMessage(int deviceText, int contextText, int colorId) {
        View rootView = getView();
        if (rootView != null) {
            TextView deviceView = rootView.findViewById(android.R.id.text1);
            TextView contextView = rootView.findViewById(android.R.id.text2);

            deviceView.setText(deviceText);
            contextView.setText(contextText);

            if (colorId != 0 && deviceView.getCompoundDrawables()[2] != null) {
                ((IconDrawable) deviceView.getCompoundDrawables()[2]).applyTintList(ActivityCompat.getColorStateList(requireContext(), colorId));
            }
        }
    }
}
