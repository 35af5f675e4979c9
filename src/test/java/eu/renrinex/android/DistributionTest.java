/*
 * Exercises the distribution screens against the app's database and a local farm server. The first
 * test lays out a new distribution on CreateDistributionGroupsActivity by adding target pens one
 * at a time, then uploads the queued create action. The second test seeds a distribution, its
 * group and a member on the server and locally, assigns the pig through the distribute screen's
 * dialog, and uploads the queued move action. In both tests, farm.upload of farm.action(type)
 * gives back the request the server received for that action, and that request is checked.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.Pen;
import app.model.Pig;
import app.model.PigDistribution;
import app.model.PigDistributionGroup;
import app.model.PigDistributionPig;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Job 34: a distribution laid out over target pens is created on the server with its groups; a pig of an allotted
 * distribution is scanned on the distribute screen and moved to its group's pen.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class DistributionTest {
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
     * Three pigs in groups of one with two test groups: the pens get (sequence, test group) (0,0), (0,1) and, rolled
     * over, (1,0), and the distribution is created once the third pen completes the expected group count.
     */
    @Test
    public void penPerGroupCreatesDistribution() throws Exception {
        Pen source = farm.pen("S1", "finisher");
        // All three pigs start in source pen S1, so the source pen is the only pen id passed to
        // the screen.
        for (String earTag : new String[] {"NL-3401", "NL-3402", "NL-3403"}) {
            Pig pig = farm.pig(earTag, "male");
            pig.put(source.getId(), "penId");
            pig.saveOrThrow();
        }
        Pen[] targets = {farm.pen("T1", "finisher"), farm.pen("T2", "finisher"), farm.pen("T3", "finisher")};
        // The distribution is never saved here: the screen receives it as JSON in the intent, with
        // both weight fields left null.
        PigDistribution distribution = new PigDistribution();
        distribution.setValue("Week 34", "name");
        // With a group size of 1 and three pigs, three groups are expected, one per target pen.
        distribution.setValue(1, "groupSize");
        distribution.setValue(2, "testGroupCount");
        distribution.setValue(null, "minWeight");
        distribution.setValue(null, "maxWeightVariance");
        distribution.setValue(farm.location.getId(), "customerLocationId");
        Intent intent = new Intent(farm.context, CreateDistributionGroupsActivity.class)
                .putExtra("nl.leeo.extra.PIG_DISTRIBUTION", distribution.toJson().toString())
                .putExtra("nl.leeo.extra.PEN_IDS", new long[] {source.getId()});
        CreateDistributionGroupsActivity screen = Robolectric.buildActivity(CreateDistributionGroupsActivity.class, intent).setup().get();

        // Each call adds one pen to the layout; only the third call reaches the expected count of
        // three groups.
        for (Pen target : targets) {
            screen.addPenToGroup(target.getId());
        }

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createPigDistribution"));
        assertEquals("POST /api/v2/pig_distributions", request.method + " " + request.path);
        JSONObject body = new JSONObject(request.body).getJSONObject("pig_distribution");
        // The server knows pens by their sync ids, so the source pen is checked by its sync id,
        // not its local id.
        assertEquals(source.getSyncId(), body.getJSONArray("source_pen_ids").getString(0));
        JSONArray groups = body.getJSONArray("groups");
        assertEquals(3, groups.length());
        for (int i = 0; i < 3; i++) {
            JSONObject group = groups.getJSONObject(i);
            // Worked numbers with two test groups: i=0 gives sequence 0/2=0 and test group 0%2=0;
            // i=1 gives 0 and 1; i=2 rolls over to 2/2=1 and 2%2=0.
            assertEquals(targets[i].getSyncId() + " " + i / 2 + " " + i % 2,
                    group.getString("pen_id") + " " + group.getInt("sequence") + " " + group.getInt("test_group"));
        }
    }

    /** Assigning the scanned pig to its group's pen puts it in that pen and uploads the move for the distribution. */
    @Test
    public void scannedPigMovesToGroupPen() throws Exception {
        Pen target = farm.pen("T1", "finisher");
        Pig pig = farm.pig("NL-3401", "male");
        // The server gets distribution d1 and group dg1 listing the pig's sync id; the local rows
        // below reuse the sync ids d1 and dg1, so the local records match the server's.
        farm.server.seed("pig_distributions", new JSONObject().put("id", "d1").put("name", "Week 34"));
        farm.server.seed("pig_distributions/d1/groups", new JSONObject().put("id", "dg1")
                .put("pigs", new JSONArray().put(new JSONObject().put("id", pig.getSyncId()))));
        PigDistribution distribution = new PigDistribution();
        distribution.setSyncId("d1");
        distribution.setValue("Week 34", "name");
        distribution.setValue(1, "groupSize");
        distribution.setValue(farm.location.getId(), "customerLocationId");
        distribution.setValue(new Date(), "createdAt");
        distribution.saveOrThrow();
        PigDistributionGroup group = new PigDistributionGroup();
        group.setSyncId("dg1");
        group.setValue(distribution.getId(), "pigDistributionId");
        group.setValue(target.getId(), "penId");
        group.setValue(0, "sequence");
        group.setValue(new Date(), "createdAt");
        group.saveOrThrow();
        PigDistributionPig member = new PigDistributionPig();
        member.setValue(group.getId(), "groupId");
        member.setValue(pig.getId(), "pigId");
        member.saveOrThrow();
        Intent intent = new Intent(farm.context, DistributePigsActivity.class)
                .putExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", distribution.getId().longValue())
                .putExtra("nl.leeo.extra.CHOICE_MODE", 1);
        DistributePigsActivity screen = Robolectric.buildActivity(DistributePigsActivity.class, intent).setup().get();

        // The pig is assigned directly, with no scan event given.
        screen.assignPig(null, pig);
        // Idles the main looper so the dialog opened by the assignment is attached before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 takes the dialog as the second fragment the manager holds.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(1);
        dialog.requireView().findViewById(R.id.assignPenButton).performClick();

        // The move is checked twice: the pig's pen is now the group's pen, and the member row has
        // a moved time.
        assertEquals(target.getId(), ((Pig) DatabaseTables.PIGS.findById(pig.getId())).getValue("penId"));
        assertNotNull(((PigDistributionPig) DatabaseTables.PIG_DISTRIBUTION_PIGS.findById(member.getId())).getValue("movedAt"));
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/move_pig_distribution_pig"));
        // The path is built from the distribution's sync id d1 and the pig's sync id.
        assertEquals("POST /api/v2/pig_distributions/d1/pigs/" + pig.getSyncId() + "/move", request.method + " " + request.path);
        assertNotNull(new JSONObject(request.body).getJSONObject("pig").getString("moved_at"));
    }
}
