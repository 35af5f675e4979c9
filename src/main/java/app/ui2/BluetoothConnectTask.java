/*
 * Runs one of two background jobs chosen by the constructor and recorded in mode. In mode 0 it
 * checks the scan permission and switches Bluetooth on. It then opens and closes an RFCOMM socket
 * to the device for up to 15 s, connects the matching RFID reader or scale and waits on its
 * connection state. doInBackground returns an Integer status (1 or -1 to -4), which onPostExecute
 * turns into messages and bottom buttons on the troubleshoot activity. In mode 1 it posts a
 * session to the given url behind a progress dialog, then either completes the login or shows an
 * error and navigates up.
 */
package app.ui2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.renvotro.ScanndyReader;
import app.api.AuthenticationSettings;
import app.api.Session;
import app.auth.SupportMessage;
import app.bluetooth.BluetoothHelper;
import app.cache.holder.DialogUtils;
import app.databinding.text.FragmentScope;
import app.farm.util.JsonHelpers;
import app.errors.ApiException;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pigs.ScanViewModel;
import app.reader.ReaderException;
import androidx.core.content.ContextCompat;
import app.task.AsyncTaskBase;
import app.ui4.BluetoothTroubleshootClickListener;
import scale.reader.DeviceScaleReader;
import scale.reader.EziScaleDriver;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import eu.renrinex.android.BluetoothTroubleshootActivity;
import eu.renrinex.android.LoginActivity;
import eu.renrinex.android.fragment.LoginWithSSOFragment;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;
import kotlin.jvm.internal.Reflection;

/**
 * Runs either a Bluetooth connection test or an SSO login, depending on the constructor used.
 */
public final class BluetoothConnectTask extends AsyncTaskBase<Object> {

    // 0: Bluetooth connection test, 1: SSO login
    public final int mode;

    /**
     * Held weakly so the running task does not keep the fragment alive; every use re-reads it and
     * handles null (onPreExecute cancels, doInBackground returns -4, the UI callbacks skip their
     * work).
     */
    public final WeakReference<BluetoothConnectFragment> weakFragment;
    /**
     * Device under test; null in mode 1.
     */
    public final BluetoothDevice device;
    /**
     * Written on the worker thread and closed both there and in onCancelled, so a cancel can close
     * the probe socket from outside the worker.
     */
    public BluetoothSocket socket;

    /**
     * Strong reference used only in mode 1; null in mode 0, like url.
     */
    public final LoginWithSSOFragment loginFragment;
    public final String url;
    /**
     * Shown in onPreExecute and dismissed in onPostExecute, in mode 1 only.
     */
    public ProgressDialog progressDialog;

    /**
     * Mode 0 constructor; the login fields stay null, so code must check mode before touching
     * them.
     */
    public BluetoothConnectTask(BluetoothConnectFragment fragment, BluetoothDevice device) {
        this.mode = 0;
        this.weakFragment = new WeakReference<>(fragment);
        this.device = device;
        this.loginFragment = null;
        this.url = null;
    }

    /**
     * Mode 1 constructor; weakFragment and device stay null, which is why every callback branches
     * on mode before dereferencing them.
     */
    public BluetoothConnectTask(LoginWithSSOFragment fragment, String url) {
        this.mode = 1;
        this.loginFragment = fragment;
        this.url = url;
        this.weakFragment = null;
        this.device = null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Mode 0 only proceeds when the fragment is still present and the version-specific scan
        // permission is granted; otherwise the task cancels itself.
        if (mode == 0) {
            BluetoothConnectFragment fragment = weakFragment.get();
            if (fragment != null) {
                Context context = fragment.requireContext();
                // The permission needed for discovery depends on the Android version
                int sdk = Build.VERSION.SDK_INT;
                // Example: API 30 is not below 29 but is below 31, so ACCESS_FINE_LOCATION is
                // checked; API 28 checks ACCESS_COARSE_LOCATION and API 31 and later check
                // BLUETOOTH_SCAN.
                String permission = sdk < 29 ? "android.permission.ACCESS_COARSE_LOCATION"
                        : sdk < 31 ? "android.permission.ACCESS_FINE_LOCATION"
                        : "android.permission.BLUETOOTH_SCAN";
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            // Reached when the fragment has been collected or the permission is not granted.
            this.cancel(true);
        } else {
            // Indeterminate dialog with no title, kept in progressDialog so onPostExecute can
            // dismiss it.
            progressDialog = ProgressDialog.show(this.loginFragment.getContext(), null, this.loginFragment.getString(2131887240), true);
        }
    }

    @Override
    public final Object doInBackground(Object... objects) {
        // Mode 1: the result is either a Session or null with exception set, and onPostExecute
        // branches on which one arrives.
        if (mode != 0) {
            try {
                // Tags network traffic from this worker thread with 3 for TrafficStats accounting.
                TrafficStats.setThreadStatsTag(3);
                Context context = this.loginFragment.requireContext();
                SupportMessage supportMessage = new SupportMessage(this.url, 1);
                return Session.postSession(context, new JSONObject(), supportMessage);
            } catch (Exception e) {
                SentryLogcatAdapter.e("LoginExtFrag#LoginTask", "Creating API token failed", e);
                // Kept for onPostExecute, which picks the error message from the exception type
                // and code; returning null routes it to the error branch.
                this.exception = e;
                return null;
            }
        }

        // A device without a Bluetooth adapter skips enabling and discovery but still falls
        // through to the socket loop below.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Activate Adapter
            if (!adapter.isEnabled()) {
                // enable() only requests the switch; the state is polled below until it reaches
                // STATE_ON.
                adapter.enable();

                // Polls every 100 ms with no time limit until the adapter reports STATE_ON; a
                // cancel(true) interrupts the wait, which then returns -1.
                while (adapter.getState() != BluetoothAdapter.STATE_ON) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignore) {
                        return -1;
                    }
                }
            }
            try {
                // Pauses 500 ms before the bond check whether or not the adapter had to be
                // enabled; an interrupt here is swallowed.
                Thread.sleep(500);
            } catch (InterruptedException ignore) {
            }

            // An unbonded device gets a 1 s discovery window; for a bonded one any running
            // discovery is just stopped. Either way discovery is cancelled before the socket loop.
            if (this.device.getBondState() != BluetoothDevice.BOND_BONDED) {
                // Ensure device is discovered
                adapter.startDiscovery();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignore) {
                }

                adapter.cancelDiscovery();
            } else {
                adapter.cancelDiscovery();
            }
        }
        // Retries for 15 000 ms from here: each failed connect() sleeps 1 s and tries again, so
        // with immediate failures about 15 attempts fit. When time runs out the loop exits and -1
        // is returned; after a successful connect every path returns, so the loop never repeats.
        long target = System.currentTimeMillis();
        while ((System.currentTimeMillis() - target) < 15000) {
            // Open a connection to the SPP service
            try {
                // A new socket is created on every attempt because the finally below closes the
                // previous one.
                this.socket = this.device.createRfcommSocketToServiceRecord(BluetoothHelper.SPP_UUID);
                this.socket.connect();
            } catch (IOException e) {
                SentryLogcatAdapter.e("BT-Troubleshoot", "Socket connection failed", e);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignore) {
                    return -1;
                }
                continue;
            } finally {
                // Runs on success as well as failure, so the socket never stays open and only
                // tests that an SPP connection can be made.
                if (this.socket != null) {
                    try {
                        this.socket.close();
                    } catch (IOException ignore) {
                    }
                }
            }
            // Reached only after connect() succeeded; onProgressUpdate then switches the
            // fragment's texts on the main thread.
            this.publishProgress();
            // Basic connection succesfull, let's see if the hardware is connected.
            try {
                // Waits 2 s before looking up the reader; an interrupt is ignored.
                Thread.sleep(2000);
            } catch (InterruptedException ignore) {
            }

            BluetoothConnectFragment fragment = this.weakFragment.get();
            if (fragment == null) {
                // -4 here means the fragment was gone; onPostExecute also skips all UI work when
                // it finds the fragment null.
                return -4;
            }

            // The RFID reader registry is tried first; the scale manager is tried only when it has
            // no reader for this device.
            DeviceReader reader = ReaderRegistry.connectReader(fragment.getActivity(), this.device);
            if (reader != null) {
                // Prefer the active reader when it uses the same device
                Reader active = ReaderRegistry.getActiveReader(fragment.getActivity());
                // When the active reader wraps the same device (compared with equalsNullSafe),
                // that instance is tested instead of the fresh one.
                if (active instanceof DeviceReader && JsonHelpers.equalsNullSafe(reader.bluetoothDevice, ((DeviceReader) active).bluetoothDevice)) {
                    reader = (DeviceReader) active;
                }
                try {
                    reader.connect(false);
                } catch (IOException e) {
                    SentryLogcatAdapter.e("BT-Troubleshoot", "RFID connection failed", e);
                    // -2: the RFID connect failed with an IOException.
                    return -2;
                } catch (Exception e) {
                    // connect() does not declare ReaderException
                    if (!(e instanceof ReaderException)) {
                        // Any exception that is not a ReaderException leaves doInBackground
                        // unchanged.
                        throw e;
                    }
                    // A ReaderException shows a dialog whose action is built from the exception's
                    // packageName, then falls through to the state polling below instead of
                    // returning.
                    Context context = fragment.getContext();
                    String packageName = ((ReaderException) e).packageName;
                    // This runs on the worker thread, so the dialog is built and shown on the main
                    // thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        final com.google.android.material.datepicker.d_2 dialogBuilder =
                                new com.google.android.material.datepicker.d_2(context, 2131100881);
                        dialogBuilder.D(2131888086, (FontAwesomeIcon) dialogBuilder.f_3);
                        dialogBuilder.v(2131888085);
                        dialogBuilder.s(-1, 2131887179, 0, Icons.openExternal, new ConfirmActionListener(context, packageName));
                        dialogBuilder.y(2131886614, null, null);
                        dialogBuilder.G();
                    });
                }

                // Polls every 100 ms with no time limit while the state is 1; an interrupt ends
                // the wait early and the state is judged as it stands.
                while (reader.getConnectionState() == 1) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignore) {
                        break;
                    }
                }

                // Falling to 0 after the state-1 wait yields -2, falling to 0 after the state-2
                // wait yields -3, and any other state ends in disconnect and 1.
                if (reader.getConnectionState() == 0) {
                    return -2;
                }

                while (reader.getConnectionState() == 2) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignore) {
                        break;
                    }
                }

                if (reader.getConnectionState() == 0) {
                    return -3;
                }
                try {
                    // A RuntimeException from disconnect is only logged, so the test still reports
                    // success.
                    reader.disconnect();
                } catch (RuntimeException e) {
                    SentryLogcatAdapter.e("BT-Troubleshoot", "RFID disconnect failed", e);
                }
                return 1;
            }

            // Same connect-and-poll sequence for a scale, reading state.code instead of
            // getConnectionState() and mapping results to the same codes.
            DeviceScaleReader scale = ScaleManager.getReaderForDevice(fragment.getActivity(), this.device);
            if (scale != null) {
                ScaleReader active = ScaleManager.getActiveReader(fragment.getActivity());
                if (active instanceof DeviceScaleReader && JsonHelpers.equalsNullSafe(scale.device, ((DeviceScaleReader) active).device)) {
                    scale = (DeviceScaleReader) active;
                }

                try {
                    // Any exception other than IOException is rethrown; unlike the reader path
                    // there is no dialog case.
                    scale.connect(false);
                } catch (Exception e) {
                    // connect() does not declare IOException
                    if (!(e instanceof IOException)) {
                        throw e;
                    }
                    SentryLogcatAdapter.e("BT-Troubleshoot", "Scale connection failed", e);
                    return -2;
                }

                while (scale.state.code == 1) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignore) {
                        break;
                    }
                }

                if (scale.state.code == 0) {
                    return -2;
                }

                while (scale.state.code == 2) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignore) {
                        break;
                    }
                }

                if (scale.state.code == 0) {
                    return -3;
                }
                try {
                    scale.disconnect();
                } catch (RuntimeException e) {
                    SentryLogcatAdapter.e("BT-Troubleshoot", "Scale disconnect failed", e);
                }
                return 1;
            }

            // Neither registry has a match for this device, so -4; onPostExecute then switches to
            // pairing or finishes with an error.
            return -4;
        }

        // Reached when the 15 s socket window elapses without a successful connect, or when an
        // interrupt ends a wait.
        return -1;
    }

    @Override
    public void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        // Only the mode 0 probe uses progress updates.
        if (mode != 0) {
            return;
        }
        BluetoothConnectFragment fragment = this.weakFragment.get();
        if (fragment != null) {
            View view = fragment.getView();
            if (view != null) {
                // Expects the fragment layout to have text1 and text2 views; the texts set are the
                // same resources used for status 1 in onPostExecute.
                TextView title = view.findViewById(android.R.id.text1);
                TextView description = view.findViewById(android.R.id.text2);
                title.setText(2131888627);
                description.setText(2131888626);
            }
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // Closes the probe socket if the worker left one; a close failure is ignored.
        if (mode == 0 && this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException ignore) {
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onPostExecute(Object result) {
        // Mode 1 result handling: the dialog is dismissed first, then the code branches on whether
        // a Session came back.
        if (mode != 0) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (result instanceof Session) {
                Session session = (Session) result;
                Activity loginActivity = this.loginFragment.getActivity();
                if (loginActivity == null) {
                    return;
                }
                // Retrieve the company login code from the loginviewmodel
                final ScanViewModel loginViewModel = (ScanViewModel) this.loginFragment.viewModelProvider().get(Reflection.getOrCreateKotlinClass(ScanViewModel.class));
                String companyLoginCode = (String) loginViewModel.dataLiveData.getValue();
                AuthenticationSettings authenticationSettings = (AuthenticationSettings) loginViewModel.resultLiveData.getValue();

                // Both the company login code and the authentication settings from the view model
                // are needed; if either is missing the fragment's onLoginDataMissing handles it
                // instead.
                if (companyLoginCode == null || authenticationSettings == null) {
                    SentryLogcatAdapter.e("SSOLoginFragment", "ViewModel did not contain company login code or sso settings");
                    this.loginFragment.onLoginDataMissing();
                    return;
                }
                ((LoginActivity) loginActivity).completeLogin(session, companyLoginCode, null, authenticationSettings, false);
            } else {
                int messageId;
                Exception e = exception;
                // An ApiException with code 404 or 503 gets one message, code 401 another, and
                // every other failure the default one. A null exception also gets the default; for
                // example, a 500 ApiException falls to the default.
                if (e instanceof ApiException && JsonHelpers.containsValue(((ApiException) e).code, 404, 503)) {
                    messageId = 2131887195;
                } else if (e instanceof ApiException && ((ApiException) e).code == 401) {
                    messageId = 2131887248;
                } else {
                    messageId = 2131887237;
                }
                DialogUtils.showError(this.loginFragment.getContext(), messageId);

                // After the error the login fragment navigates back up.
                FragmentScope.of(this.loginFragment).navigateUp();
            }
            return;
        }

        // Mode 0: the Integer status from doInBackground selects the outcome below.
        super.onPostExecute(result);
        BluetoothConnectFragment fragment = this.weakFragment.get();
        if (fragment != null) {
            // Stops and clears the fragment's color animation, and clears its connectTask only if
            // it still points at this task, so a newer task is not detached.
            if (fragment.colorAnimator != null) {
                fragment.colorAnimator.cancel();
                fragment.colorAnimator = null;
            }
            if (fragment.connectTask == this) {
                fragment.connectTask = null;
            }
            // Unboxing relies on mode 0 returning an Integer on every path; the codes are 1 and -1
            // to -4.
            int status = (Integer) result;
            // -4: a reset fragment moves on to pairing, and any other fragment shows an error and
            // finishes the activity.
            if (status == -4) {
                BluetoothTroubleshootActivity troubleshootActivity = (BluetoothTroubleshootActivity) fragment.getActivity();
                if (troubleshootActivity != null) {
                    if (fragment instanceof BluetoothResetFragment) {
                        troubleshootActivity.showPairingFragment();
                    } else {
                        DialogUtils.showError(troubleshootActivity, 2131887184);
                        troubleshootActivity.finish();
                    }
                }
            } else if (status == -3) {
                // -3 and -2 differ only in the message texts; both use the same color and offer
                // listeners 6 and 7 as bottom buttons.
                fragment.showMessage(
                        2131888636,
                        2131888635,
                        2131099793
                );
                BluetoothTroubleshootActivity troubleshootActivity = (BluetoothTroubleshootActivity) fragment.getActivity();
                if (troubleshootActivity != null) {
                    troubleshootActivity.setBottomButtons(new BluetoothTroubleshootClickListener(troubleshootActivity, 6), new BluetoothTroubleshootClickListener(troubleshootActivity, 7));
                }
            } else if (status == -2) {
                fragment.showMessage(
                        2131888634,
                        2131888633,
                        2131099793
                );
                BluetoothTroubleshootActivity troubleshootActivity = (BluetoothTroubleshootActivity) fragment.getActivity();
                if (troubleshootActivity != null) {
                    troubleshootActivity.setBottomButtons(new BluetoothTroubleshootClickListener(troubleshootActivity, 6), new BluetoothTroubleshootClickListener(troubleshootActivity, 7));
                }
            } else if (status == -1) {
                // -1: the primary listener depends on the fragment type (2, 3 or 4, else none),
                // and listener 5 is added as the other button only when scrollToTop ends true.
                fragment.onConnectFailed();
                BluetoothTroubleshootActivity troubleshootActivity = (BluetoothTroubleshootActivity) fragment.getActivity();
                if (troubleshootActivity != null) {
                    BluetoothTroubleshootClickListener primaryButtons;
                    boolean scrollToTop = true;
                    if (fragment instanceof BluetoothResetFragment) {
                        primaryButtons = new BluetoothTroubleshootClickListener(troubleshootActivity, 2);
                    } else if (fragment instanceof BluetoothPairFragment) {
                        primaryButtons = new BluetoothTroubleshootClickListener(troubleshootActivity, 3);
                    } else if (fragment instanceof InfoTextFragment) {
                        primaryButtons = new BluetoothTroubleshootClickListener(troubleshootActivity, 4);
                        // For an info-text fragment scrollToTop is true only when the device
                        // resolves to a ScanndyReader or, with no RFID reader, to an
                        // EziScaleDriver; this repeats the registry lookups on the main thread.
                        DeviceReader reader = ReaderRegistry.connectReader(troubleshootActivity, ((InfoTextFragment) fragment).getDevice());
                        if (reader != null) {
                            scrollToTop = reader instanceof ScanndyReader;
                        } else {
                            DeviceScaleReader scale = ScaleManager.getReaderForDevice(troubleshootActivity, ((InfoTextFragment) fragment).getDevice());
                            if (scale != null) {
                                scrollToTop = scale instanceof EziScaleDriver;
                            } else {
                                scrollToTop = false;
                            }
                        }
                    } else {
                        primaryButtons = null;
                        scrollToTop = false;
                    }

                    troubleshootActivity.setBottomButtons(
                            scrollToTop ? new BluetoothTroubleshootClickListener(troubleshootActivity, 5) : null,
                            primaryButtons
                    );
                }
            } else if (status == 1) {
                // 1: shows the success texts, then a notice, and finishes the activity.
                fragment.showMessage(
                        2131888627,
                        2131888626,
                        2131100945
                );

                BluetoothTroubleshootActivity troubleshootActivity = (BluetoothTroubleshootActivity) fragment.getActivity();
                if (troubleshootActivity != null) {
                    DialogUtils.showNotice(2131888649, troubleshootActivity, false);
                    troubleshootActivity.finish();
                }
            }
        }
    }
}
