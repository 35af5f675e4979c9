/*
 * One listener type serves the main activity in three roles, all of which act on the stored
 * activity. As a notification-permission result callback it shows the work and sync notifications,
 * or sends the user to the app's settings page. As a Boolean callback it shows or hides views,
 * with variant choosing which views change and how a null result counts. As an intent listener it
 * starts whatever intent it is given.
 */
package app.ui4;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import eu.renrinex.android.MainActivity;

import app.ui.holder.IntentResultListener;

import androidx.core.content.ContextCompat;

public final class MainActivityCallback implements IntentResultListener, BooleanCallback, ActivityResultCallback {
    public final MainActivity host;
    public final int variant;

    @Override
    public void onActivityResult(Object obj) {
        Boolean isGranted = (Boolean) obj;
        MainActivity activity = this.host;
        if (isGranted) {
            NotificationHelper.showWorkNotification(activity);
            NotificationHelper.showSyncStatus(activity);
            return;
        }
        // When the permission was refused and the platform advises against showing a rationale,
        // the app details settings screen for this package is opened, so the user can grant it
        // there.
        if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
            activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }

    @Override
    public void onResult(Boolean isGranted) {
        MainActivity activity = this.host;
        switch (variant) {
            case 1:
                // Variant 1 counts a null result as false and hides the indicator. Variants 2 and
                // the default count null as true.
                if (isGranted == null) {
                    isGranted = Boolean.FALSE;
                }
                activity.binding.indicator.setVisibility(isGranted.booleanValue() ? 0 : 8);
                return;
            case 2:
                activity.binding.indicator.setVisibility((isGranted == null || isGranted.booleanValue()) ? 0 : 8);
                return;
            default:
                // 0 is View.VISIBLE and 8 is View.GONE. The three feature views share one
                // visibility, and the unavailable view always takes the opposite one.
                int visibility = (isGranted == null || isGranted.booleanValue()) ? 0 : 8;
                activity.binding.featureView.setVisibility(visibility);
                activity.binding.featureLabel.setVisibility(visibility);
                activity.binding.featureDivider.setVisibility(visibility);
                activity.binding.featureUnavailableView.setVisibility((isGranted == null || isGranted.booleanValue()) ? 8 : 0);
                return;
        }
    }

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.variant = i;
        this.host = mainActivity;
    }

    @Override
    public void onIntent(Intent intent) {
        this.host.startActivity(intent);
    }
}
