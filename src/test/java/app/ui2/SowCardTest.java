/*
 * Checks the sow cycle cards in two ways. The first test stores a SowCardCycle for a new sow. It
 * attaches PigCycleFragment, with that pig id and cycle number, to a themed host activity, then
 * runs pending data bindings and reads the insemination and adoption cards' views. The second test
 * restarts the fixture as synced, seeds a cycle for NL-1001 on the fake server and syncs. It then
 * walks from Pig info to the sow card to open a section.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Date;

import app.api.action.FarmFixture;
import app.model.Pig;
import app.model.SowCardCycle;
import app.ui.binding.AdoptionSummaryCardBinding;
import app.ui.binding.InseminationInfoCardBinding;
import app.ui.binding.SowDetailCardsBinding;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import host.secrets.ShadowSecrets;

/** Job 43: a sow's card shows a stored cycle on its insemination and adoption cards. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SowCardTest {
    private FarmFixture farm;

    /**
     * A host activity that sets the app theme before super.onCreate, so the fragment's views
     * inflate with the app's theme attributes.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.Theme_App);
            super.onCreate(state);
        }
    }

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void cycleCardsShowTheStoredCycle() throws Exception {
        Pig sow = farm.pig("NL-4320", "female");
        SowCardCycle cycle = new SowCardCycle();
        cycle.setValue(sow.getId(), "pigId");
        cycle.setValue(2, "cycle");
        cycle.setValue(3, "inseminationCount");
        cycle.setValue(new Date(), "lastInseminatedOn");
        cycle.setValue(4, "incomingAdoptionCount");
        cycle.setValue(1, "outgoingAdoptionCount");
        cycle.markUnsetFields();
        cycle.saveOrThrow();
        Bundle arguments = new Bundle();
        arguments.putLong("nl.leeo.extra.PIG_ID", sow.getId());
        // The same cycle number as the stored row, so the fragment shows that row.
        arguments.putInt("nl.leeo.extra.CYCLE", 2);
        PigCycleFragment card = new PigCycleFragment();
        card.setArguments(arguments);

        // setup() brings the host to resumed before the fragment is added and committed at once.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        SowDetailCardsBinding cards = DataBindingUtil.getBinding(card.requireView());
        // Binding updates are deferred; running them now puts the cycle's values into the views
        // before they are read.
        cards.executePendingBindings();

        InseminationInfoCardBinding insemination = (InseminationInfoCardBinding) cards.inseminationCard;
        // The stored insemination count of 3 shows as text.
        assertEquals("3", insemination.countView.getText().toString());
        // With this cycle's values the status view must be hidden.
        assertEquals(View.GONE, insemination.statusView.getVisibility());
        AdoptionSummaryCardBinding adoption = (AdoptionSummaryCardBinding) cards.adoptionCard;
        // The stored incoming adoption count of 4 shows on the adoption card.
        assertEquals("4", adoption.incomingCountView.getText().toString());
    }

    /**
     * A cycle's card on the sow card of NL-1001 (Pig info, her parity) opens the detail of its section with the pig's tag.
     */
    @Test
    public void cycleCardsOpenTheirSections() throws Exception {
        // Replaces the plain fixture from setup with a synced one; the stop after the test then
        // applies to the new fixture.
        farm.stop();
        farm = FarmFixture.synced();
        String now = java.time.Instant.now().toString();
        // Seeds cycle 1 for NL-1001, tied to the server id rNL-1001 and marked as updated now.
        farm.server.seed("sow_card_cycles", new org.json.JSONObject().put("id", "cycle1").put("pig", new org.json.JSONObject().put("id", "rNL-1001"))
                .put("cycle", 1).put("litter_number", 1).put("insemination_count", 2).put("incoming_adoption_count", 3).put("liveborn_count", 11).put("updated_at", now));
        farm.sync();
        // From the typed tag the path opens the pig, then the card labelled "Parity 0", then the
        // section labelled "2".
        eu.renrinex.android.run.UserDriver user = eu.renrinex.android.run.UserDriver.home().tap("Pig info").tap("Type the tag")
                .type("Ear tag or code", "NL-1001").tap("NL-1001").tap("Parity 0").tap("2");
        org.junit.Assert.assertTrue(user.where(), user.shows("NL-1001") && !user.shows("Previous cycle"));   // the section's detail
    }
}
