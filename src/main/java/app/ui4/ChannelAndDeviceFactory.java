/*
 * Static helpers that build notification channels with fixed ids and importance levels, start
 * companion-device association, and apply builder, paint and progress options. Most methods wrap a
 * single platform call so that channel ids and flags live in one place. Channels returned here are
 * only objects: the caller must register them with a NotificationManager before posting to them.
 */
package app.ui4;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.text.TextPaint;

import app.bluetooth.AssociationCallback;

public abstract class ChannelAndDeviceFactory {
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        NotificationChannel notificationChannel;
        // getNotificationChannel returns null until a channel with this id has been created. The
        // id is the same one createAlertChannel uses, so this lookup finds that channel once it
        // has been registered.
        notificationChannel = manager.getNotificationChannel("com.google.android.gms.availability");
        return notificationChannel;
    }

    public static NotificationChannel createDefaultChannel(String name) {
        NotificationChannel notificationChannel;
        // Android keys a channel's user settings by its id, and an app cannot raise a channel's
        // importance after creating it. A different importance therefore only takes effect under a
        // new id.
        notificationChannel = new NotificationChannel("nl.leeo.notification_channel.default.v1", name, NotificationManager.IMPORTANCE_DEFAULT);
        return notificationChannel;
    }

    public static AssociationRequest.Builder createAssociationRequestBuilder() {
        return new AssociationRequest.Builder();
    }

    public static AssociationRequest.Builder setSingleDevice(AssociationRequest.Builder builder) {
        // Passing true limits the association dialog to one device.
        return builder.setSingleDevice(true);
    }

    public static BluetoothDeviceFilter.Builder createBluetoothDeviceFilterBuilder() {
        return new BluetoothDeviceFilter.Builder();
    }

    public static void prepare() {
    }

    public static void associateDevice(CompanionDeviceManager manager, AssociationRequest request, AssociationCallback callback) {
        // With a null Handler the platform delivers the callback on the main thread.
        manager.associate(request, callback, null);
    }

    public static void setFontVariation(TextPaint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static NotificationChannel createPriorityChannel(String name) {
        NotificationChannel notificationChannel;
        // IMPORTANCE_HIGH lets notifications on this channel make sound and appear as heads-up.
        notificationChannel = new NotificationChannel("nl.leeo.notification_channel.prio.v1", name, NotificationManager.IMPORTANCE_HIGH);
        return notificationChannel;
    }

    public static NotificationChannel createSilentChannel(String name) {
        NotificationChannel notificationChannel;
        // IMPORTANCE_MIN shows notifications only in the shade, with no sound and no status-bar
        // icon.
        notificationChannel = new NotificationChannel("nl.leeo.notification_channel.silent.v1", name, NotificationManager.IMPORTANCE_MIN);
        return notificationChannel;
    }

    public static NotificationChannel createAlertChannel(String name) {
        NotificationChannel notificationChannel;
        // Uses the id that getAvailabilityChannel reads. Creating a channel with an id that
        // already exists leaves the existing channel's importance unchanged.
        notificationChannel = new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
        return notificationChannel;
    }
}
