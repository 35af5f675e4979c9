/*
 * Drives two work-list flows against a synced FarmFixture. The first hosts
 * PostponeWorklistFragment in a bare FragmentActivity and calls postponeWorklist directly. It then
 * uploads the queued action and inspects the request the test farm server received. The second
 * seeds drugs, a two-step treatment, and per-pig observation, treatment and administration records
 * on the server. It then syncs them into the app and walks the UI with UserDriver to check what a
 * pen row of Active treatments shows.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.time.Instant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.action.FarmFixture;
import app.livestock.ActionType;
import app.livestock.PostponeReason;
import app.model.Pig;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 12: postponing a sow's work-list task reaches the server's postponements; the active-treatments work list shows the drugs due per pen. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkListTest {
    /**
     * Created already synced before each test and stopped after it, so every test starts from the
     * same server and app data.
     */
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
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
        // The screen gets the pig id and the action type under these argument keys.
        args.putLong("nl.leeo.extra.PIG_ID", sow.getId());
        args.putSerializable("nl.leeo.extra.ACTION_TYPE", ActionType.Insemination);
        PostponeWorklistFragment screen = new PostponeWorklistFragment();
        screen.setArguments(args);
        // The fragment needs a host activity with the app theme, and commitNow attaches it
        // synchronously so postponeWorklist runs on an attached fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.Theme_App);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        // Only the pig, reason and work-list type are asserted below; the 3 is not checked in the
        // request.
        screen.postponeWorklist(PostponeReason.noRoom, 3);

        // Uploads the queued postponeWorklist action and returns the request the server received
        // for it.
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/postponeWorklist"));
        assertEquals("POST /api/v2/worklist_postponements", request.method + " " + request.path);
        JSONObject body = new JSONObject(request.body).getJSONObject("worklist_postponement");
        assertEquals(sow.getSyncId(), body.getString("pig_id"));
        // The enum constant noRoom arrives in snake case, and the Insemination type arrives
        // lower-cased.
        assertEquals("no_room", body.getString("reason"));
        assertEquals("insemination", body.getString("worklist_type"));
    }

    /** NL-2001 in Pen 1 and NL-1001 in Pen 2, lame since two days and given step 1 of a two-step treatment: the pens of Active treatments show its next drug. */
    @Test
    public void activeTreatmentPenRowShowsTheNextStepsDrug() throws Exception {
        // Every record is updated now but created two days back, which gives the two days of
        // lameness the pen row is built on.
        String now = Instant.now().toString(), started = Instant.now().minus(Duration.ofDays(2)).toString();
        JSONArray steps = new JSONArray();
        String[] drugs = {"Amoxicillin", "Penicillin"};
        // Seeds one drug and one treatment step per name: step i+1 has interval i*86400 seconds,
        // so step 1 is at 0 and step 2 one day later, and each step has the matching drug as its
        // single required drug.
        for (int i = 0; i < drugs.length; i++) {
            farm.server.seed("drugs", new JSONObject().put("id", "drug" + i).put("name", drugs[i]).put("unit", "ml").put("in_use", true).put("updated_at", now));
            steps.put(new JSONObject().put("position", i + 1).put("interval", i * 86400).put("optional", false).put("translations", new JSONArray())
                    .put("drugs", new JSONArray().put(new JSONObject().put("position", 1).put("optional", false).put("drug", new JSONObject().put("id", "drug" + i)))));
        }
        farm.server.seed("treatments", new JSONObject().put("id", "treat1").put("farrowing", true).put("nursery", true).put("finisher", true)
                .put("breeding", true).put("precautionary", false).put("observations", new JSONArray().put(new JSONObject().put("id", "obs1"))).put("steps", steps)
                .put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", "Lameness cure"))).put("updated_at", now));
        // Each tag gets an observation, a treat1 treatment and an administration of drug0 for step
        // 1, all keyed by the tag and linked to pig id "r"+tag, so both pigs stand after step 1
        // with step 2's drug next.
        for (String tag : new String[] {"NL-2001", "NL-1001"}) {
            JSONObject pig = new JSONObject().put("id", "r" + tag);
            farm.server.seed("pig_observations", new JSONObject().put("id", "po" + tag).put("pig", pig).put("observation", new JSONObject().put("id", "obs1"))
                    .put("created_at", started).put("updated_at", now));
            farm.server.seed("pig_treatments", new JSONObject().put("id", "pt" + tag).put("pig", pig).put("pig_observation", new JSONObject().put("id", "po" + tag))
                    .put("treatment", new JSONObject().put("id", "treat1")).put("created_at", started).put("updated_at", now));
            farm.server.seed("drug_administrations", new JSONObject().put("id", "da" + tag).put("pig", pig).put("drug", new JSONObject().put("id", "drug0"))
                    .put("quantity", 2).put("pig_treatment", new JSONObject().put("id", "pt" + tag)).put("treatment_step", new JSONObject().put("position", 1))
                    .put("created_at", started).put("updated_at", now));
        }
        // Pulls the seeded records into the app database before the UI is opened.
        farm.sync();

        UserDriver user = UserDriver.home().tap("Work lists").tap("Active treatments").shot("treatment-pens");
        // The failure message is the driver's description of the current screen; the row must name
        // Penicillin, the drug of step 2, not the Amoxicillin already given.
        assertTrue(user.where(), user.shows("Pen 1 - finisher") && user.shows("Penicillin, Lameness"));
    }
}
