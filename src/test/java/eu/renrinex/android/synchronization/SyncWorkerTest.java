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
import app.pig2.DatabaseTables;
import app.sync.SyncState;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.LoginTest;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;
import java.time.Duration;
import java.util.List;
import okhttp3.HttpUrl;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Job 6: the sync queued by the login downloads the farm's tables, page by page. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SyncWorkerTest {
    @Test
    public void firstSyncFillsTheTablesFromAllPages() throws Exception {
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
        for (int i = 0; i < 600 && !(SyncState.getSyncStatePrefs(context).contains("CompletedAt") && finished(workManager.getWorkInfosForUniqueWork("eu.renrinex.android.work.SYNCHRONIZE").get())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        server.stop();

        assertTrue(SyncState.getSyncStatePrefs(context).getLong("LastSuccessfulCompletionAt", 0L) > 0L);
        assertEquals(1, DatabaseTables.CUSTOMER_LOCATIONS.count(null));
        assertEquals(2, DatabaseTables.BREEDS.count(null));
    }

    private static boolean finished(List<WorkInfo> infos) {
        return infos.stream().allMatch(info -> info.getState().isFinished());
    }
}
