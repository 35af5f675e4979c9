/*
 * Companion-device association callback bound to one activity and request code. When the system
 * finds a device, it launches the returned IntentSender, so the user's choice reaches that
 * activity's result handling under the stored request code. Failures are only logged.
 */
package app.bluetooth;

import android.companion.CompanionDeviceManager;
import android.content.IntentSender;
import android.util.Log;

import android.app.Activity;

import io.sentry.android.core.SentryLogcatAdapter;

public final class AssociationCallback extends CompanionDeviceManager.Callback {

    public final Activity activity;
    public final int requestCode;

    public AssociationCallback(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onDeviceFound(IntentSender intentSender) {
        try {
            Log.i("DeviceAssociation", "onDeviceSuccess: ");
            activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            // A launch that fails is reported through the Sentry logcat adapter with its stack
            // trace, and nothing is retried.
            Throwable fillInStackTrace = e.fillInStackTrace();
            SentryLogcatAdapter.e("DeviceAssociation", "onDeviceFound: ", fillInStackTrace);
        }
    }

    @Override
    public final void onFailure(CharSequence charSequence) {
        Log.i("DeviceAssociation", "onDeviceFailure: " + ((Object) charSequence));
    }
}
