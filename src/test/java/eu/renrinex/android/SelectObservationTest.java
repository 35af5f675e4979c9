/*
 * Checks that the observation picker builds its tab strip from the types of the stored
 * observations. The test saves one observation of each of two types, opens the screen through
 * Robolectric and compares each tab's title with a string resource. The expected strip is an "all"
 * tab first, followed by one tab per type.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.Observation;
import host.secrets.ShadowSecrets;

/** Job 22: the observation picker pages its observations by type, one titled tab per type. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SelectObservationTest {
    /**
     * Created before each test and stopped after it, so each test works with its own fixture; its
     * context addresses the screen's intent.
     */
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void observationsOfTwoTypesGetATabEachBesideAll() {
        observation("obs-1", "disease");
        observation("obs-2", "trauma");

        // setup() takes the activity through create, start and resume, so the tab layout is filled
        // before it is read.
        SelectObservationActivity screen = Robolectric.buildActivity(SelectObservationActivity.class,
                new Intent(farm.context, SelectObservationActivity.class)).setup().get();

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // One "all" tab plus one tab for each of the two saved types gives 3.
        assertEquals(3, tabs.getTabCount());
        // Tab 0 is the "all" tab, and the asserts fix disease at index 1 before trauma at index 2.
        assertEquals(screen.getString(R.string.observation_type_all), tabs.getTabAt(0).getText().toString());
        assertEquals(screen.getString(R.string.observation_type_disease), tabs.getTabAt(1).getText().toString());
        assertEquals(screen.getString(R.string.observation_type_trauma), tabs.getTabAt(2).getText().toString());
    }

    private static void observation(String syncId, String type) {
        Observation observation = new Observation();
        observation.setSyncId(syncId);
        // As with the other setters here, the value comes first and the key second, so the type is
        // stored under the key "type".
        observation.put(type, "type");
        observation.put("finite", "finitude");
        observation.saveOrThrow();
    }
}
