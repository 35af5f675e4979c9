package app.ui2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.livestock.ActionType;
import app.livestock.PostponeReason;
import app.model.Pig;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 12: postponing a sow's work-list task from the postpone screen reaches the server's postponements. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class WorkListTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A postponement for "no room" uploads to worklist_postponements with the pig, reason and work list. */
    @Test
    public void postponementUploadsWithPigAndReason() throws Exception {
        Pig sow = farm.pig("NL-1200", "female");
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.PIG_ID", sow.getId());
        args.putSerializable("nl.leeo.extra.ACTION_TYPE", ActionType.Insemination);
        PostponeWorklistFragment screen = new PostponeWorklistFragment();
        screen.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.Theme_App);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        screen.postponeWorklist(PostponeReason.noRoom, 3);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/postponeWorklist"));
        assertEquals("POST /api/v2/worklist_postponements", request.method + " " + request.path);
        JSONObject body = new JSONObject(request.body).getJSONObject("worklist_postponement");
        assertEquals(sow.getSyncId(), body.getString("pig_id"));
        assertEquals("no_room", body.getString("reason"));
        assertEquals("insemination", body.getString("worklist_type"));
    }
}
