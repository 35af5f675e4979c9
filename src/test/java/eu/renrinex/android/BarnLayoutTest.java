package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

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
import app.ui.binding.ActionButtonsBinding3;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.EditorBinding;
import app.ui.binding.FormEditBindingBase;
import app.ui.binding.InputFormBinding;
import app.ui.binding.ManualWeightBaseBinding;
import app.ui.binding.ObservationSummaryBinding;
import app.ui.binding.RadioFormBinding;
import app.ui.binding.RegistrationFormBinding;
import app.ui.binding.SelectionFormBinding;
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

    /** The wizard's step now shown in its nav host. */
    private static Fragment step(CreateBarnLayoutActivity create) {
        shadowOf(Looper.getMainLooper()).idle();
        return create.getSupportFragmentManager().findFragmentById(R.id.barn_layout_nav_host).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static ViewDataBinding binding(CreateBarnLayoutActivity create) {
        return DataBindingUtil.findBinding(step(create).requireView());
    }

    /**
     * Configuration → current layout (no barns yet) → create: the wizard's graph starts at the add-barn step with one
     * barn; named, with a finisher room of two pens typed in and an own name for finishers set in the name options, it is
     * confirmed and the confirmed barn, named with it, posts to locations/{id}/barns.
     */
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

        // the wizard's own graph, step by step through each step's command: add barn → name it → add a room → its pens
        // → room naming → room finished → barn finished → the names' review → confirm
        NavController nav = Navigation.findNavController(create, R.id.barn_layout_nav_host);
        ((EditorBinding) binding(create)).submitButton.performClick();
        ((RadioFormBinding) binding(create)).submitButton.performClick();
        assertTrue(step(create) instanceof BarnLayoutAddRoomFragment);
        assertEquals(1, model.groups.size());
        EntryListModel barn = model.currentBarn();
        assertEquals("1", barn.name.getValue());
        LabelBuilder room = model.currentRoom();
        room.roomType.setValue("finisher");
        ((InputFormBinding) binding(create)).mConfirmButton.performClick();
        assertTrue(step(create) instanceof BarnLayoutPensFragment);
        // the pens as typed: count, first pen's name, capacity
        RegistrationFormBinding pensForm = (RegistrationFormBinding) binding(create);
        pensForm.executePendingBindings();
        pensForm.weightInput.setText("2");
        pensForm.nameInput.setText("5");
        pensForm.tagInput.setText("12");
        pensForm.submitButton.performClick();
        ((SelectionFormBinding) binding(create)).confirmButton.performClick();
        ((ActionButtonsBinding3) binding(create)).primaryButton.performClick();
        // the settled name lengths lead to the barn names' review, which opens the name options; with own type names
        // the finisher room's own name goes into the barn's name
        ((ObservationSummaryBinding) binding(create)).addButton.performClick();
        Fragment review = step(create);
        assertTrue(review instanceof ReviewBarnNamesFragment);
        ((ManualWeightBaseBinding) binding(create)).positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FormEditBindingBase options = DataBindingUtil.findBinding(review.getChildFragmentManager().findFragmentByTag("NameOptionsDiag").requireView());
        assertEquals(View.VISIBLE, options.nameEdit.getVisibility());
        assertEquals(View.GONE, options.quantityEdit.getVisibility());
        options.confirmCheck.performClick();
        options.nameEdit.setText("Fin");
        options.actionButton.performClick();
        // barn names → room names → pen names (the room has pens) → confirm
        ((ManualWeightBaseBinding) binding(create)).negativeButton.performClick();
        assertTrue(step(create) instanceof ReviewRoomNamesFragment);
        ((ManualWeightBaseBinding) binding(create)).negativeButton.performClick();
        assertTrue(step(create) instanceof ReviewPenNamesFragment);
        ((ManualWeightBaseBinding) binding(create)).negativeButton.performClick();
        assertTrue(step(create) instanceof BarnLayoutConfirmFragment);
        ((ButtonRowBinding) binding(create)).actionButton.performClick();

        assertEquals(R.id.barnLayoutSyncFragment, nav.getCurrentDestination().getId());
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createBarnLayout"));
        assertEquals("POST /api/v2/locations/" + farm.location.getSyncId() + "/barns", request.method + " " + request.path);
        JSONObject barnJson = new JSONObject(request.body).getJSONObject("barn");
        assertEquals("1 Fin", barnJson.getString("name"));
        JSONArray pens = barnJson.getJSONArray("rooms").getJSONObject(0).getJSONArray("pens");
        assertEquals(2, pens.length());
        assertEquals("finisher", pens.getJSONObject(1).getString("type"));
        assertEquals(12, pens.getJSONObject(1).getInt("capacity"));
        assertTrue(pens.getJSONObject(1).getString("name"), pens.getJSONObject(1).getString("name").endsWith("6"));
    }
}
