package app.pigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.helpers.AppHelper;
import app.model.Pig;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import app.ui4.PigColorGroup;
import app.ui4.PigColorGroupRules;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 32: pigs weighed in the colour-group wizard land in the colour group whose weight range holds them. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class ColorGroupTest {
    private FarmFixture farm;
    private PigGroupViewModel2 groups;
    private PigColorGroup heavy;
    private PigColorGroup light;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
        // two groups as the group editor makes them: red from 30 kg, green up to 29.999 kg
        groups = new PigGroupViewModel2();
        heavy = new PigColorGroup("red", "Heavy", weightRange(30000, null), 8);
        light = new PigColorGroup("green", "Light", weightRange(null, 29999), 8);
        groups.groups.addAll(Arrays.asList(heavy, light));
    }

    @After
    public void stop() {
        farm.stop();
    }

    private static PigColorGroupRules weightRange(Integer min, Integer max) {
        return new PigColorGroupRules(null, null, null, null, null, null, null, min, max, null, null, null, null, null, null);
    }

    /** As the weight screen's save does: the weight is stored and queued, then the pig is (re)grouped. */
    private PigColorGroup weigh(Pig pig, int grams) {
        WeightViewModel weighing = new WeightViewModel();
        weighing.setPig(pig);
        weighing.pendingWeight.setValue(grams);
        weighing.setEntryType("manual");
        weighing.saveWeight(farm.context);
        return groups.assignGroup((Pig) DatabaseTables.PIGS.findById(pig.getId()), true);
    }

    /** A weighed pig goes into the group of its weight, stored as a member of that group's pig group. */
    @Test
    public void weighedPigJoinsTheGroupOfItsWeight() throws Exception {
        Pig pig = farm.pig("NL-3200", "male");

        assertSame(heavy, weigh(pig, 34000));

        assertEquals(1, heavy.pigsQuery().count(null));
        assertEquals(Integer.valueOf(1), heavy.changeTracker.getValue());
        assertSame(heavy, groups.findGroupByPigId(pig.getId()));
    }

    /** Weighed again, a pig that fell below the range leaves its group (removePig) and joins the other. */
    @Test
    public void reweighedPigMovesToItsNewGroup() throws Exception {
        Pig pig = farm.pig("NL-3201", "female");
        weigh(pig, 31000);

        assertSame(light, weigh(pig, 28000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, heavy.pigsQuery().count(null));
        assertEquals(Integer.valueOf(0), heavy.changeTracker.getValue());
        assertEquals(1, light.pigsQuery().count(null));
    }

    /** A group with a pig-group rule (PigGroups ids, as the editor stores them) takes that pig group's members first. */
    @Test
    public void pigGroupRuleTakesThatGroupsMembers() throws Exception {
        Pig member = farm.pig("NL-3202", "female");
        Pig other = farm.pig("NL-3203", "female");
        PigGroup batch = new PigGroup();
        batch.setSyncId("group-7");
        batch.setValue("Batch 7", "name");
        batch.setValue(Boolean.FALSE, "adHoc");
        batch.saveOrThrow();
        AppHelper.addPigToGroup(batch.getId(), member.getId());
        PigColorGroup batchColour = new PigColorGroup("blue", "Batch 7",
                new PigColorGroupRules(null, null, new ArrayList<>(List.of(batch.getId())), null, null, null, null, null, null,
                        null, null, null, null, null, null), 8);
        groups.groups.add(0, batchColour);

        assertSame(batchColour, weigh(member, 34000));
        assertSame(heavy, weigh(other, 34000));
        groups.saveGroups(farm.context);
    }
}
