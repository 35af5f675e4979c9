/*
 * Drives a round-up for a pig group from the new-picklist form to the room list. The group holds
 * one pig in a pen here and one at another farm location; the activity is started with the group's
 * local id. After the save click, runUntil feeds the main looper until the upload action is queued
 * and the room list shows rows. The test then checks the stored picklist, the room row and the
 * body of the create request sent to the fake server.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.helpers.AppHelper;
import app.model.Barn;
import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Picklist;
import app.model.Pig;
import app.model.PigGroup;
import app.model.Room;
import app.pig2.DatabaseTables;
import app.ui.binding.PicklistRoomBinding;
import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;
import eu.renrinex.android.fragment.RoundUpRoomListFragment;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Job 33: a round-up started for a pig group fills its picklist with the group's pigs, creates it on the server and
 * lists the rooms of its pigs.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class RoundUpTest {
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
     * Saving the new-picklist form stores the group's pig at this farm (not its pig at another location) on the
     * picklist, uploads the picklist to picklists and opens the room list with the room of that pig.
     */
    @Test
    public void newRoundUpCreatesPicklistOfGroup() throws Exception {
        Pen pen = farm.pen("F1", "finisher");
        Pig pig = farm.pig("NL-3300", "male");
        // Placing the pig in pen F1 is what makes its room show as "Room F1" at 573.
        pig.put(pen.getId(), "penId");
        pig.saveOrThrow();
        PigGroup group = new PigGroup();
        // The group's sync id is what the upload sends as pickable_id (579).
        group.setSyncId("g1");
        group.put("Finishers week 40", "name");
        group.saveOrThrow();
        AppHelper.addPigToGroup(group.getId(), pig.getId());
        // The second member sits in a pen at another location; the single pig counted at 575 shows
        // it is left out.
        AppHelper.addPigToGroup(group.getId(), pigElsewhere().getId());
        Intent intent = new Intent(farm.context, RoundUpActivity.class).putExtra("nl.leeo.extra.PIG_GROUP_ID", group.getId().longValue());
        RoundUpActivity activity = Robolectric.buildActivity(RoundUpActivity.class, intent).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.navhost);
        RoundUpNewPicklistFragment form = (RoundUpNewPicklistFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The amount typed here reaches the server as target_quantity 1.
        form.binding.amountInput.setText("1");

        // The click only starts the work; nothing has run until the looper is fed below.
        form.binding.saveButton.performClick();

        // the main looper runs task by task up to the create, then on until the room list it opens shows a row
        runUntil(() -> DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createPicklist").exists());
        runUntil(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof RoundUpRoomListFragment list
                && list.recyclerView.getChildCount() > 0);
        RecyclerView rooms = ((RoundUpRoomListFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).recyclerView;
        assertEquals(1, rooms.getChildCount());
        assertEquals("Room F1", ((PicklistRoomBinding) DataBindingUtil.getBinding(rooms.getChildAt(0))).hintText.getText().toString());
        Picklist picklist = (Picklist) DatabaseTables.PICKLISTS.all().first();
        // The cast to String picks the count overload taking a String.
        assertEquals(1, picklist.getPigs().count((String) null));
        // upload sends the queued createPicklist action to the fake server and returns the request
        // it recorded.
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createPicklist"));
        assertEquals("POST /api/v2/picklists", request.method + " " + request.path);
        JSONObject body = new JSONObject(request.body).getJSONObject("picklist");
        assertEquals("g1", body.getString("pickable_id"));
        assertEquals("Finishers week 40", body.getString("name"));
        assertEquals(1, body.getInt("target_quantity"));
    }

    /**
     * Feeds the main looper until done is true: each round runs one queued task or, when the
     * looper is idle, sleeps 20 ms so background work can post more. After 500 rounds it gives up
     * silently, about 10 s at most of sleeping, and the assertions that follow report the failure.
     */
    private static void runUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /** A pig in a pen of another farm location. */
    private Pig pigElsewhere() throws Exception {
        // Builds a location, barn, room and pen chain, each row linked to its parent by the
        // parent's local id after saving.
        CustomerLocation elsewhere = new CustomerLocation();
        elsewhere.setSyncId("l2");
        elsewhere.put("Other farm", "name");
        elsewhere.saveOrThrow();
        Barn barn = new Barn();
        barn.setSyncId("b2");
        barn.put("Barn O", "name");
        barn.put(elsewhere.getId(), "customer_location_id");
        barn.saveOrThrow();
        Room room = new Room();
        room.setSyncId("o2");
        room.put(barn.getId(), "barnId");
        room.put("Room O", "name");
        room.saveOrThrow();
        Pen pen = new Pen();
        pen.setSyncId("p2");
        pen.put(room.getId(), "roomId");
        pen.put("O1", "name");
        pen.put("finisher", "type");
        // The pen is stored with an explicit null RFID tag.
        pen.put(null, "rfidTag");
        pen.saveOrThrow();
        Pig pig = farm.pig("NL-3301", "female");
        pig.put(pen.getId(), "penId");
        pig.saveOrThrow();
        return pig;
    }
}
