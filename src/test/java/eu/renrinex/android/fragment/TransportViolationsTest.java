/*
 * Tests that going on past a withdrawal-period violation marks the pig ignored and moves the
 * transport flow on. The test builds a "send" transport with one pig through PigSelectionTask. It
 * puts a violation record for that pig into view models scoped to a bare FragmentActivity, then
 * adds the violations fragment there. It gives the fragment's view a NavController with the
 * transport graph, whose fragment navigator only records the destination. After the button tap it
 * checks the current destination and reads withdrawalPeriodIgnoredAt for the transport and pig
 * straight from the database.
 */
package eu.renrinex.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;

import app.api.PigRecord;
import app.api.action.FarmFixture;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.farm.util.JsonHelpers;
import app.model.Pig;
import app.model.Transport;
import app.model.state.TransportPigViewModel;
import app.pigs.PendingTransportViewModel;
import app.pigs.RangeViewModel;
import app.ui.binding.FabBinding5;
import app.ui2.PigSelectionTask;
import app.ui2.ShowViolationsAction;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import host.secrets.ShadowSecrets;

/** Job 35: the withdrawal-period check of an outgoing transport. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class TransportViolationsTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A navigator that only records where the screen goes next (it stands in for the fragment navigator). */
    @Navigator.Name("fragment")
    static final class StepNavigator extends Navigator<NavDestination> {
        /**
         * Under the name "fragment" it takes the place of the fragment navigator, so the graph's
         * fragment destinations are built as plain NavDestinations.
         */
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions options, Navigator.Extras extras) {
            // Returning the destination makes the NavController take it as current, with no
            // fragment transaction.
            return destination;
        }

        @Override
        public boolean popBackStack() {
            // Reports every pop as done.
            return true;
        }
    }

    /** A pig on the transport still under withdrawal is listed; going on marks it ignored and moves on to choosing pigs (no pig on the tailboard yet). */
    @Test
    public void continuingPastAViolationMarksThePigIgnored() throws Exception {
        Pig pig = farm.pig("NL-0801", "female");
        Transport transport = new Transport();
        // An outgoing transport, with the fixture's farm location as the customer location.
        transport.put("send", "type");
        transport.put(farm.location.getId(), "customerLocationId");
        // run() is called on the test thread, so the pig is on the transport before the screen
        // opens.
        new PigSelectionTask(farm.context, transport, PigSelection.ofPigs(pig.getId()), null, new RangeViewModel(), null, null).run();
        PigRecord violation = new PigRecord();
        // The violation names the pig by its sync id, not its local id.
        violation.pigId = pig.getSyncId();
        violation.tagNumber = "NL-0801";
        // 86,400,000 ms is one day, so the withdrawal ends a day after the app clock's now and the
        // pig is still under it.
        violation.withdrawalPeriodEnd = new Date(JsonHelpers.clock.now().getTime() + 86_400_000L);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set before the fragment is added, so its views inflate with the app's theme.
        activity.setTheme(R.style.Theme_App);
        // These view models are scoped to the activity, so the fragment sees this transport and
        // entry through its activity.
        ViewModelProvider flow = new ViewModelProvider(activity);
        flow.get(TransportPigViewModel.class).transport = transport;
        flow.get(PendingTransportViewModel.class).entries.setValue(Collections.singletonList(violation));
        TransportWithdrawalPeriodViolationsFragment screen = new TransportWithdrawalPeriodViolationsFragment();
        // The arguments come from the flow's own action, as navigation would pass them.
        screen.setArguments(new ShowViolationsAction().getArguments());
        // commitNow creates the views and the adapter before the count is checked.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        assertEquals(1, screen.violationsAdapter.getItemCount());

        // The transport flow's own graph, its fragment steps only recorded.
        NavController nav = new NavController(activity);
        // Added before setGraph, so the graph's fragment destinations use the recording navigator.
        nav.getNavigatorProvider().addNavigator(new StepNavigator());
        nav.setGraph(R.navigation.transport);
        // The fragment finds its NavController through its view, so the controller is set on that
        // view.
        Navigation.setViewNavController(screen.requireView(), nav);

        ((FabBinding5) DataBindingUtil.findBinding(screen.requireView())).fab.performClick();

        // The tap moved the flow to choosing pigs.
        assertEquals(R.id.transportPigSelectionFragment, nav.getCurrentDestination().getId());
        DatabaseSession session = DatabaseManager.openSession();
        try (Cursor cursor = session.getDatabase().rawQuery("SELECT withdrawalPeriodIgnoredAt FROM transportPigs WHERE transportId=? AND pigId=?",
                new String[]{String.valueOf(transport.getId()), String.valueOf(pig.getId())})) {
            // With no row for this pair, the reads below would fail.
            cursor.moveToFirst();
            // A NULL column becomes null, so the assertion passes only when a time was stored.
            assertNotNull(cursor.isNull(0) ? null : cursor.getLong(0));
        } finally {
            // The session is released even when an assertion fails.
            session.release(false);
        }
    }
}
