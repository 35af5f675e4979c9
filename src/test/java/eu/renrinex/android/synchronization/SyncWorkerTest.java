/*
 * Robolectric tests that point the app at a seeded farm server, log in, and check what the
 * background sync leaves in the local tables. The first test sets the shared static base URL
 * itself, marks the network validated, then polls WorkManager and the sync-state preferences
 * before counting rows. The second hands its seeding to a fixture and checks that each downloaded
 * pig's skin colour points at the local row of its enum value.
 */
package eu.renrinex.android.synchronization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.api.BaseApiRequest;
import app.api.action.FarmFixture;
import app.bindings.BaseSyncTask;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.sync.SyncState;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.LoginTest;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import okhttp3.HttpUrl;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job 6: the sync queued by the login downloads the farm's tables, page by page. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SyncWorkerTest {
    @Test
    public void firstSyncFillsTheTablesFromAllPages() throws Exception {
        // With one record per page, both seeded breeds arrive only if the sync keeps fetching past
        // the first page.
        FarmServer server = FarmServer.start().pageSize(1);
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        server.seedUser("north", "anna", "secret");
        server.seed("locations", new JSONObject().put("name", "Barn hill"));
        server.seedReply("government_codes/current", new JSONObject().put("country_code", "NL"));
        server.seed("breeds", new JSONObject().put("name", "Landrace"));
        server.seed("breeds", new JSONObject().put("name", "Duroc"));
        // Robolectric's network is connected but not validated, which WorkManager's network constraint waits for.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Context context = LoginTest.logIn("north", "anna", "secret");

        WorkManager workManager = WorkManager.getInstance(context);
        // Polls at most 600 times, each with 100 ms of looper time and 50 ms of real sleep, so
        // about 30 s of sleep in all; both the CompletedAt key and finished work are needed before
        // the loop ends. Running out of tries does not fail here; the assertions below catch it.
        for (int i = 0; i < 600 && !(SyncState.getSyncStatePrefs(context).contains("CompletedAt") && finished(workManager.getWorkInfosForUniqueWork("eu.renrinex.android.work.SYNCHRONIZE").get())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        server.stop();

        // A zero means the loop ended on its cap without a successful completion being recorded.
        assertTrue(SyncState.getSyncStatePrefs(context).getLong("LastSuccessfulCompletionAt", 0L) > 0L);
        assertEquals(1, DatabaseTables.CUSTOMER_LOCATIONS.count(null));
        assertEquals(2, DatabaseTables.BREEDS.count(null));
    }

    /** Job 6: a first sync of a farm whose pigs carry skin colours keeps each pig's colour and warns of nothing. */
    @Test
    public void firstSyncKeepsThePigsSkinColours() throws Exception {
        String now = Instant.now().toString();
        // The checks run straight after this returns and do no waiting of their own.
        FarmFixture farm = FarmFixture.synced(server -> {
            for (String colour : new String[] {"pink", "spotted"}) {
                server.seed("enum_values", new JSONObject().put("id", colour).put("type", "skin_color").put("group_code", "skin").put("item_code", colour)
                        .put("updated_at", now).put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", colour).put("updated_at", now))));
                server.seed("pigs", new JSONObject().put("id", colour + "-pig").put("current_ear_tag", "NL-" + colour).put("sex", "female").put("breeding_pig", false)
                        .put("weaned", true).put("current_pen", new JSONObject().put("id", "rpen1")).put("current_location", new JSONObject().put("id", "rloc"))
                        .put("skin_color", new JSONObject().put("id", colour)).put("updated_at", now));
            }
        });
        try {
            // Maps every SyncResult log entry to its throwable's text, so an entry without a
            // throwable still shows as "null" and fails; only an empty log gives "[]".
            assertEquals("[]", ShadowLog.getLogsForTag("SyncResult").stream().map(log -> String.valueOf(log.throwable)).toList().toString());
            for (String colour : new String[] {"pink", "spotted"}) {
                Pig pig = (Pig) DatabaseTables.PIGS.findById(BaseSyncTask.findLocalId(DatabaseTables.PIGS, colour + "-pig"));
                // The pig must hold the local id of the enum value whose remote id is its colour,
                // e.g. "pink-pig" points at the local row of "pink", not at the raw string.
                assertEquals(BaseSyncTask.findLocalId(DatabaseTables.ENUM_VALUES, colour), pig.getValue("skinColorId"));
            }
        } finally {
            // Stops the farm even when an assertion above fails.
            farm.stop();
        }
    }

    /**
     * On an empty list allMatch gives true, so before any work is queued only the CompletedAt
     * check holds the loop.
     */
    private static boolean finished(List<WorkInfo> infos) {
        return infos.stream().allMatch(info -> info.getState().isFinished());
    }
}
