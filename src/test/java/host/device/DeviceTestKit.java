package host.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** What the device tests share: waiting on the device threads and catching the readers' broadcasts. */
public final class DeviceTestKit {
    private DeviceTestKit() {
    }

    /** Waits up to ten seconds for the reader's and the device's threads, running the main looper in between. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The in-process broadcasts of action as they come, each as its intent. */
    public static List<Intent> listen(Context context, String action) {
        List<Intent> intents = new CopyOnWriteArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                intents.add(intent);
            }
        }, new IntentFilter(action));
        return intents;
    }
}
