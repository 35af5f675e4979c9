package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.UserRecord;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.TransportRecipientFragment;
import eu.renrinex.android.fragment.TransportSourceFragment;
import host.secrets.ShadowSecrets;

/** Job 35: a new outgoing transport, created from the home screen, opens its flow at its first step. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class OutgoingTransportTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A farmer's new transport leaves from the farm: the flow passes the source step and shows the recipient step. */
    @Test
    public void farmersTransportOpensAtRecipientStep() {
        TransportActivity screen = open();

        assertEquals(R.id.transportRecipientFragment,
                Navigation.findNavController(screen, R.id.navhost).getCurrentDestination().getId());
        assertTrue(shownStep(screen) instanceof TransportRecipientFragment);
    }

    /**
     * A transporter's new transport has no source yet: the screen binds its card and its flow host shows the source
     * step (transport_source).
     */
    @Test
    public void transportersTransportOpensAtSourceStep() {
        UserRecord user = PenReminderKind.session.getCurrentUser(farm.context);
        user.setValue("transporter_employee", "role");
        user.saveOrThrow();
        TransportActivity screen = open();

        assertEquals(R.id.transport_source,
                Navigation.findNavController(screen, R.id.navhost).getCurrentDestination().getId());
        assertTrue(shownStep(screen) instanceof TransportSourceFragment);
    }

    /** Starts the transport screen with the intent the home screen's create-transport button sends. */
    private static TransportActivity open() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.onCreateTransportClick(null);
        Intent started = shadowOf(home).getNextStartedActivity();
        TransportActivity screen = Robolectric.buildActivity(TransportActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Fragment shownStep(TransportActivity screen) {
        Fragment shown = ((NavHostFragment) screen.getNavHostFragment()).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown.isResumed());
        return shown;
    }
}
