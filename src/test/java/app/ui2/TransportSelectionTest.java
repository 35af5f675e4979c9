/*
 * Runs a PigSelectionTask against a fresh FarmFixture and then reads the transportPigs table
 * directly to check what the task stored. The test builds a transport and a RangeViewModel
 * spanning 0 to 2. It runs the task on the test thread and then idles the main looper before
 * reading the view model's live values. Finally it queries the transport's rows by transport id,
 * once for all pigs and once for those with an ignored withdrawal period.
 */
package app.ui2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.api.action.FarmFixture;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.model.Pig;
import app.model.Transport;
import app.pigs.RangeViewModel;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.PigSelection;
import host.secrets.ShadowSecrets;

/** Job 35: the add step of an outgoing transport puts a whole pig selection on it. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class TransportSelectionTest {
    /**
     * Created before each test and stopped after it, so each test gets its own fixture.
     */
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * Every pig of the selection goes on the transport, the step's progress reaches the selection's size (which
     * ends the step), and only the pig whose withdrawal period was ignored carries the time of that choice.
     */
    @Test
    public void addSelectionPutsEveryPigOnAndEndsTheStep() throws Exception {
        Pig first = farm.pig("NL-0701", "male");
        Pig second = farm.pig("NL-0702", "female");
        Transport transport = new Transport();
        transport.put("send", "type");
        transport.put("Truck 2", "name");
        transport.put(farm.location.getId(), "customerLocationId");
        RangeViewModel progress = new RangeViewModel();
        // The upper bound matches the selection's two pigs, which is the value current is expected
        // to reach when the step ends.
        progress.setRange(0, 2);

        // The fourth argument holds only the second pig's id, so only that pig's row should get a
        // withdrawalPeriodIgnoredAt value.
        new PigSelectionTask(farm.context, transport, PigSelection.ofPigs(first.getId(), second.getId()),
                new long[]{second.getId()}, progress, null, null).run();
        // Runs whatever the task queued on the main looper before the view model's values are
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals(Integer.valueOf(2), progress.current.getValue());
        assertEquals(Boolean.TRUE, progress.finished.getValue());
        // The condition "1" matches every row of the transport, so this checks the full set of
        // pigs in pigId order.
        assertArrayEquals(new long[]{first.getId(), second.getId()}, pigIds(transport, "1"));
        assertArrayEquals(new long[]{second.getId()}, pigIds(transport, "withdrawalPeriodIgnoredAt IS NOT NULL"));
    }

    /**
     * Returns the pigIds of the transport's rows that match the extra SQL condition, sorted
     * ascending; the condition is pasted into the query text, so it must be a valid SQL boolean
     * expression.
     */
    private static long[] pigIds(Transport transport, String condition) {
        DatabaseSession session = DatabaseManager.openSession();
        try (Cursor cursor = session.getDatabase().rawQuery("SELECT pigId FROM transportPigs WHERE transportId=? AND "
                + condition + " ORDER BY pigId", new String[]{String.valueOf(transport.getId())})) {
            long[] ids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                ids[i] = cursor.getLong(0);
            }
            return ids;
        } finally {
            // Placed in finally so the session is released even when the query throws.
            session.release(false);
        }
    }
}
