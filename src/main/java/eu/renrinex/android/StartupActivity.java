/*
 * Launch screen built on the AndroidX splash screen. onCreate installs the splash screen before
 * calling super, shows a notice and finishes on displays with density below 1.0, and otherwise
 * records a deadline SPLASH_DELAY_MS ahead and posts a task to the main looper after that delay.
 * onResume finishes the activity when no deadline was recorded or when the deadline has passed.
 */
package eu.renrinex.android;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.splashscreen.SplashScreen;

import io.sentry.android.core.G_2;
import io.sentry.android.core.o_2;

import app.cache.holder.DialogUtils;
import app.icons2.Colors;

public class StartupActivity extends Activity {
    public Long splashDeadline;

    /**
     * 400 ms on Android 12 (API S) and later, 250 ms before.
     */
    public static final int SPLASH_DELAY_MS =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 400 : 250;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash screen library requires this call before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        splashScreen.setKeepOnScreenCondition(new G_2(13));

        super.onCreate(savedInstanceState);

        // Density below 1.0, for example 0.75, is rejected with an error notice.
        if (getResources().getDisplayMetrics().density < 1.0F) {
            DialogUtils.createNotice(this, R.string.startup, Colors.ERROR).show();
            finish();
            return;
        }

        long now = System.currentTimeMillis();

        // For example, now = 1000 ms gives a deadline of 1400 on API S and later.
        splashDeadline = Long.valueOf(now + SPLASH_DELAY_MS);

        Handler handler = new Handler(getMainLooper());
        long delayMs = SPLASH_DELAY_MS;
        handler.postDelayed(new o_2(15, this), delayMs);
    }

    @Override
    public final void onResume() {
        super.onResume();

        long now = System.currentTimeMillis();
        // Null means onCreate never set a deadline; resuming at 1500 after a deadline of 1400 also
        // finishes.
        if (splashDeadline == null
                || now > splashDeadline) {
            finish();
            return;
        }
    }
}
