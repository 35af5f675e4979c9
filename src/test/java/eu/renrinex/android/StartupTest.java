/*
 * Covers the launch path, first with the splash screen alone and no session, then with full starts
 * against a local farm server offering one or two farms. The splash test moves the main looper
 * past the splash delay and reads which activity was started. Each start test runs AppLauncher
 * against FarmServer and shuts the launcher, fixture work and server down in a finally block. It
 * then checks the local tables, the launcher's recorded steps and the session's current farm.
 * Those checks run after the server has stopped, so they test what the start stored locally.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.model.Observation;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import eu.renrinex.android.run.AppLauncher;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 1: the splash routes on after its delay to the screen the session calls for. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class StartupTest {
    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() {
        StartupActivity splash = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The extra 100 ms takes the clock past the delay, so the posted routing has run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartupActivity.SPLASH_DELAY_MS + 100));
        // If no activity was started this returns null, and the next line fails with an exception
        // instead of an assertion message.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Starting login is not enough on its own: the splash must also be finishing.
        assertTrue(splash.isFinishing());
    }

    /**
     * Jobs 1, 2, 6: the start with one farm stores the farm as seeded, makes it current and opens home; the first
     * sync's screen names what it downloads in plural words ("barns"), never a class name.
     */
    @Test
    public void startWithOneFarmStoresItAndOpensHomeOnIt() throws Exception {
        AppLauncher start = new AppLauncher();
        FarmServer server = FarmServer.start();
        // Collects the entity label of every sync progress broadcast. The receiver is registered
        // before the start runs, so it sees all of them.
        List<String> progress = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // String.valueOf turns a missing extra into the text "null" rather than a null
                // element.
                progress.add(String.valueOf(intent.getCharSequenceExtra(M_2.EXTRA_SYNC_ENTITY)));
            }
        }, new IntentFilter(M_2.ACTION_SYNC_PROGRESS));
        // The finally block stops the launcher, fixture work and server even when runStart throws,
        // so a failure leaves nothing running.
        try {
            // The second argument is 1 here and 2 in the next test, and that test then finds 2
            // customer locations stored.
            start.runStart(server, 1);
        } finally {
            start.close();
            app.api.action.FarmFixture.endWork();
            server.stop();
        }
        // With one farm the farm-picking step must not appear in the recorded steps; the steps are
        // the failure message.
        assertFalse(start.steps.toString(), start.steps.contains("selectcustomerlocation"));
        assertEquals(1, DatabaseTables.BARNS.count(null));
        assertEquals(1, DatabaseTables.ROOMS.count(null));
        Pig sow = (Pig) DatabaseTables.PIGS.findBy("NL-1001", "earTag");
        Pig finisher = (Pig) DatabaseTables.PIGS.findBy("NL-2001", "earTag");
        assertEquals("Pen 2", sow.getPen().getValue("name"));
        assertEquals("farrowing", sow.getPen().getValue("type"));
        assertEquals("Pen 1", finisher.getPen().getValue("name"));
        assertEquals("Room 1", finisher.getPen().getRoom().getValue("name"));
        // The observation is read from EMPTY_TABLE by its sync id "obs1".
        assertEquals("Lameness", ((Observation) DatabaseTables.EMPTY_TABLE.findBy("obs1", "syncId")).getName());
        assertEquals("Home farm", PenReminderKind.session.getCurrentLocation(RuntimeEnvironment.getApplication()).getValue("name"));
        assertTrue(progress.toString(), progress.contains("barns"));
        // The pattern flags a lowercase letter directly followed by an uppercase one. For example,
        // "CustomerLocation" matches on "rL", while "barns" passes.
        assertFalse(progress.toString(), progress.stream().anyMatch(label -> label.matches(".*[a-z][A-Z].*")));
    }

    /** Job 1: with two farms the start asks which farm; the chosen one is current on home. */
    @Test
    public void startWithTwoFarmsAsksWhichFarm() throws Exception {
        AppLauncher start = new AppLauncher();
        FarmServer server = FarmServer.start();
        try {
            start.runStart(server, 2);
        } finally {
            start.close();
            app.api.action.FarmFixture.endWork();
            server.stop();
        }
        assertEquals(2, DatabaseTables.CUSTOMER_LOCATIONS.count(null));
        // With two farms the picker step must appear, and afterwards the current farm is still
        // "Home farm".
        assertTrue(start.steps.toString(), start.steps.contains("selectcustomerlocation"));
        assertEquals(2, DatabaseTables.BARNS.count(null));
        assertEquals("Home farm", PenReminderKind.session.getCurrentLocation(RuntimeEnvironment.getApplication()).getValue("name"));
    }
}
