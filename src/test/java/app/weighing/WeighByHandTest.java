package app.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.pigs.WeightUnitViewModel2;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.secrets.ShadowSecrets;

/** Job 19: weighing two finishers by hand, from home's perform-action card to the weights upload. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class WeighByHandTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * Two pigs chosen in the pig search are weighed by hand (an empty weight can't be saved); the weights stay open
     * to changes for an hour, and after the hourly clean-up has confirmed them the sync uploads both; the weight
     * statistics chart both pigs.
     */
    @Test
    public void twoPigsWeighedByHandUpload() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Weigh pigs");
        user.tap("Weighing options").tap("Weigh by hand").tap("Search pig");
        user.type("Ear tag or code", "2001").tap("NL-2001").shot("weight");
        user.type("Weight", "");
        assertThrows(AssertionError.class, () -> user.tap("Save"));   // an empty weight is refused
        user.type("Weight", "105").tap("Save");
        user.back().tap("Search pig");
        user.type("Ear tag or code", "2002").tap("NL-2002");
        user.type("Weight", "98.5").tap("Save");
        user.back().tap("Next").shot("finished");

        farm.afterTheHourlyCleanUp(user, () -> {   // an hour and a minute later the hourly clean-up runs
            user.menu("Sync").waitFor(() -> farm.posted("/api/v2/weights").size() == 2, 60, "two weights on the farm server");
            List<String> weighed = farm.posted("/api/v2/weights");
            assertEquals(105000, new JSONObject(weighed.get(0)).getJSONObject("weight").getInt("weight"));
            assertEquals(98500, new JSONObject(weighed.get(1)).getJSONObject("weight").getInt("weight"));
        });
        user.tap("Show the weights");   // the weight statistics of the two weighed pigs
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) user.screen().findViewById(android.R.id.content)).getChildAt(0);
        com.github.mikephil.charting.charts.HorizontalBarChart chart = (com.github.mikephil.charting.charts.HorizontalBarChart) page.getChildAt(0);
        assertEquals(2, chart.getData().getEntryCount());
        farm.syncWithoutError();
    }

    /**
     * Job 19: two finishers weighed by hand; the weighing card opens the list of the pigs weighed (on a phone tall
     * enough to show both rows beneath the card), and closes it again.
     */
    @Test
    @Config(shadows = ShadowSecrets.class, qualifiers = "w411dp-h891dp")
    public void theWeighingCardListsTheTwoPigsWeighed() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Weigh pigs");
        user.tap("Weighing options").tap("Weigh by hand").tap("Search pig");
        user.type("Ear tag or code", "2001").tap("NL-2001").type("Weight", "105").tap("Save");
        user.back().tap("Search pig");
        user.type("Ear tag or code", "2002").tap("NL-2002").type("Weight", "98.5").tap("Save");
        user.back().tap("Weighed pigs");
        assertTrue(user.where(), user.shows("NL-2001") && user.shows("NL-2002"));
        user.tap("Weighed pigs");
        assertTrue(user.where(), user.shows("Search pig") && !user.shows("NL-2001"));
    }

    /** The manual weight input's per-animal weight: 400 kg over 1000 animals is 400 g. */
    @Test
    public void perAnimalWeightBelowHalfAKiloIsShown() throws Exception {
        WeightUnitViewModel2 weight = new WeightUnitViewModel2(RuntimeEnvironment.getApplication());
        weight.amountColor.observeForever(value -> { });
        weight.preferredUnit.setValue(1000);
        weight.statusIndex.setValue(400000);
        assertEquals(Integer.valueOf(400), weight.amountColor.getValue());
    }
}
