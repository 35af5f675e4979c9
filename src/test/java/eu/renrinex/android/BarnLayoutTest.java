package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.CustomerLocation;
import app.model.UserRecord;
import app.pig2.DatabaseTables;
import app.pigs.EntryListModel;
import app.pigs.LabelBuilder;
import app.pigs.LabelListViewModel;
import app.ui.binding.ButtonRowBinding;
import app.ui4.PenReminderKind;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 47: a customer admin reaches the barn layout wizard from the configuration screen and its barns reach the server. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class BarnLayoutTest {
    private FarmFixture farm;

    @Before
    public void logInAsAdmin() throws Exception {
        farm = new FarmFixture();
        UserRecord user = PenReminderKind.session.getCurrentUser(farm.context);
        user.setValue("customer_admin", "role");
        user.saveOrThrow();
        farm.location.put(Boolean.FALSE, "layoutLocked");
        farm.location.saveOrThrow();
        // the location as the screens read it: every column loaded
        PenReminderKind.session.setCurrentLocation(farm.context, (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(farm.location.getId()));
        farm.server.seed("locations", new JSONObject().put("id", farm.location.getSyncId()).put("name", "Home farm"));
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A navigator that only records where the wizard goes next. */
    @Navigator.Name("step")
    static final class StepNavigator extends Navigator<NavDestination> {
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions options, Navigator.Extras extras) {
            return destination;
        }

        @Override
        public boolean popBackStack() {
            return true;
        }
    }

    /** Configuration → current layout (no barns yet) → create; the confirmed barn posts to locations/{id}/barns. */
    @Test
    public void adminCreatesABarnWithAFinisherRoom() throws Exception {
        ConfigurationActivity configuration = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        configuration.binding.mainCard.performClick();
        Intent next = shadowOf(configuration).getNextStartedActivity();
        assertEquals(CurrentBarnLayoutActivity.class.getName(), next.getComponent().getClassName());

        CurrentBarnLayoutActivity current = Robolectric.buildActivity(CurrentBarnLayoutActivity.class, next).setup().get();
        next = shadowOf(current).getNextStartedActivity();
        assertEquals(CreateBarnLayoutActivity.class.getName(), next.getComponent().getClassName());

        CreateBarnLayoutActivity create = Robolectric.buildActivity(CreateBarnLayoutActivity.class, next).setup().get();
        assertFalse(create.isFinishing());
        LabelListViewModel model = new ViewModelProvider(create).get(LabelListViewModel.class);
        assertEquals(1, model.groups.size());
        EntryListModel barn = model.currentBarn();
        barn.name.setValue("1");
        LabelBuilder room = barn.addRoom();
        room.roomType.setValue("finisher");
        room.penCount.setValue(2);
        room.penCapacity.setValue(12);

        BarnLayoutConfirmFragment confirm = new BarnLayoutConfirmFragment();
        create.getSupportFragmentManager().beginTransaction().add(android.R.id.content, confirm).commitNow();
        NavController nav = new NavController(create);
        nav.getNavigatorProvider().addNavigator(new StepNavigator());
        NavDestination here = nav.getNavigatorProvider().getNavigator(StepNavigator.class).createDestination();
        here.setId(1);
        NavDestination finished = nav.getNavigatorProvider().getNavigator(StepNavigator.class).createDestination();
        finished.setId(R.id.next);
        NavGraph graph = new NavGraph(nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        graph.addDestination(here);
        graph.addDestination(finished);
        graph.setStartDestination(1);
        nav.setGraph(graph, null);
        Navigation.setViewNavController(confirm.requireView(), nav);

        ((ButtonRowBinding) DataBindingUtil.findBinding(confirm.requireView())).actionButton.performClick();

        assertEquals(R.id.next, nav.getCurrentDestination().getId());
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createBarnLayout"));
        assertEquals("POST /api/v2/locations/" + farm.location.getSyncId() + "/barns", request.method + " " + request.path);
        JSONObject barnJson = new JSONObject(request.body).getJSONObject("barn");
        assertTrue(barnJson.getString("name"), barnJson.getString("name").startsWith("1"));
        JSONArray pens = barnJson.getJSONArray("rooms").getJSONObject(0).getJSONArray("pens");
        assertEquals(2, pens.length());
        assertEquals("finisher", pens.getJSONObject(1).getString("type"));
        assertEquals(12, pens.getJSONObject(1).getInt("capacity"));
    }
}
