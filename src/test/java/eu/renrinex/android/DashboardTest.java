/*
 * Checks that the home screen's status cards follow stored state. A pending upload action with an
 * error message and a transport marked unreceived are written to the database before MainActivity
 * is built. The test then reads the cards' visibility and text from the activity's data binding.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.ApiAction;
import eu.renrinex.android.work.notification.IncomingTransportNotificationWorker;
import host.secrets.ShadowSecrets;

/** Job 9: the home screen's status cards come from the database: a failed upload and a transport not yet received. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class DashboardTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
        // The fixture is plain, not synced, so a successful sync completion time is written here;
        // commit() writes it before returning, so the value is stored before the activity is
        // built.
        farm.context.getSharedPreferences("eu.renrinex.sync_state", 0).edit()
                .putLong("LastSuccessfulCompletionAt", System.currentTimeMillis()).commit();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A pending action that failed shows the sync-failure warning; an unreceived transport shows its card. */
    @Test
    public void failedUploadAndIncomingTransportShowTheirCards() {
        ApiAction action = new ApiAction();
        action.setValue("leeo/v2/create_note", "type");
        action.setValue("{}", "data");
        action.setApiToken(farm.token);
        // A pending status together with a last error message is what this test treats as a failed
        // upload.
        action.setStatus("pending");
        action.setValue("Pen not found", "lastErrorMessage");
        action.saveOrThrow();
        IncomingTransportNotificationWorker.addUnreceivedTransport(farm.context, "t-1");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Forces the pending binding values onto the views, so the checks below do not read views
        // that have not yet been bound.
        home.binding.executePendingBindings();

        assertEquals(View.VISIBLE, home.binding.includeStatus.cardView.getVisibility());
        assertEquals(home.getText(R.string.sync_failure).toString(), home.binding.includeStatus.subtitleView.getText().toString());
        // The list card is shown for the unreceived transport, while the actions card stays gone.
        assertEquals(View.VISIBLE, home.binding.includeList.cardView.getVisibility());
        assertEquals(View.GONE, home.binding.includeActions.cardView.getVisibility());
    }
}
