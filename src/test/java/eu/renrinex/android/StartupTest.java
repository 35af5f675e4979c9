package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import host.secrets.ShadowSecrets;

/** Job 1: the splash routes on after its delay to the screen the session calls for. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class StartupTest {
    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() {
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartupActivity.SPLASH_DELAY_MS + 100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
