package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.action.FarmFixture;
import app.db.QueryBuilder;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.PigInfoActivity;
import eu.renrinex.android.run.UserDriver;
import host.secrets.ShadowSecrets;

/** Job 43: pigs looked up by their typed full ear tags; the pig list loads before its search field exists (no query) and then lists all of its selection. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = ShadowSecrets.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PigSearchTest {
    private static final String SEARCH = "Ear tag or code";
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Job 43: Pig info's typed full ear tag opens that pig; an unknown tag finds no pig and opens none. */
    @Test
    public void pigsAreFoundByTheirTypedFullTags() {
        for (String tag : new String[] {"NL-2001", "NL-2002"}) {
            UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type(SEARCH, tag);
            user.waitFor(() -> user.shows("1 pig found"), 10, "the pig found").done(SEARCH);
            assertTrue(user.where(), user.screen() instanceof PigInfoActivity && user.shows(tag));
        }
        UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type(SEARCH, "NL-9998");
        user.waitFor(() -> user.shows("0 pigs found"), 10, "no pig found").done(SEARCH);
        assertTrue(user.where(), user.shows("0 pigs found") && !(user.screen() instanceof PigInfoActivity));
    }

    /**
     * Jobs 43, 44, 27: Pig info's events card shows the events loaded for the pig (a seeded one, and the group, the breeding-pig mark and the
     * note registered from home), as "My registrations" does, and the empty text for a pig with none; its notes card the pig's synced notes,
     * its groups card the group made of its pen; its "Add note" on a pig with no notes uploads a note on that pig.
     */
    @Test
    public void pigInfoShowsTheLoadedEvents() throws Exception {
        farm.server.seed("pigs/rNL-2001/events", new JSONObject().put("id", "ev1").put("type", "weighing").put("message", "Weighed 112 kg")
                .put("occurred_on", "2026-12-14T09:00:00Z").put("updated_at", "2026-12-14T09:05:00Z"));
        farm.server.seed("notes", new JSONObject().put("id", "n1").put("notable", new JSONObject().put("type", "Pig").put("id", "rNL-2001"))
                .put("message", "Lame left hind leg").put("important", false).put("created_at", "2026-12-14T09:00:00Z").put("updated_at", "2026-12-14T09:05:00Z"));
        farm.sync();
        UserDriver.home().tap("Groups").tap("New group").tap("Add pigs from pens").tap("Pen 1 - finisher").tap("Continue").tap("Save group")
                .type("Group name", "Weaners A").tap("Save group");
        UserDriver.home().tap("Perform action").tap("Mark as breeding pig").tap("Choose pens").tap("Pen 1 - finisher").tap("Next").tap("Next")
                .tap("Perform").awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2001/mark_as_breeding_pig", 60);
        // the upload's sync ends first: its end redraws the action bar's menu, which folds an opened search up again
        UserDriver.home().waitFor(farm::syncIdle, 60, "the upload's sync ended").tap("Perform action").tap("Search").type("Search", "Note").tap("Note").tap("Choose pens").tap("Pen 1 - finisher")
                .tap("Next").pick("Pig").type("Note", "Eats well").tap("Next").tap("Perform").awaitRequest(farm.server, "POST", "/api/v2/notes", 60);
        farm.syncWithoutError();
        UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type(SEARCH, "NL-2001");
        user.waitFor(() -> user.shows("1 pig found"), 10, "the pig found").done(SEARCH);
        user.waitFor(() -> user.shows("Weighed 112 kg") && user.shows("Note added: Eats well"), 10, "the pig's loaded events");
        assertTrue(user.where(), user.shows("Lame left hind leg") && user.shows("Eats well") && user.shows("Weaners A")
                && user.shows("Pig group added: Weaners A") && user.shows("Mark as breeding pig"));
        UserDriver mine = UserDriver.home().tap("Perform action").tap("My registrations");
        mine.waitFor(() -> mine.shows("Pig group added: Weaners A") && mine.shows("Mark as breeding pig") && mine.shows("Note added: Eats well"),
                30, "the user's registrations").shot("my-registrations");
        UserDriver other = UserDriver.home().tap("Pig info").tap("Type the tag").type(SEARCH, "NL-1001");
        other.waitFor(() -> other.shows("1 pig found"), 10, "the pig found").done(SEARCH);
        other.waitFor(() -> other.shows("Empty events") && !other.shows("Loading events"), 10, "the empty text");
        // job 27: "Add note" on a pig with no notes writes the note on that pig
        other.tap("Add note").type("Note", "Coughs").tap("Next").tap("Perform");
        other.waitFor(() -> farm.posted("/api/v2/notes").stream().anyMatch(body -> body.contains("\"notable_type\":\"Pig\"")
                && body.contains("\"notable_id\":\"rNL-1001\"") && body.contains("Coughs")), 60, "the note on NL-1001 uploaded");
        farm.syncWithoutError();
    }

    @Test
    public void listWithoutQueryHoldsTheWholeSelection() throws Exception {
        long sow = farm.pig("NL-4301", "female").getId();
        long boar = farm.pig("NL-4302", "male").getId();
        Bundle args = new Bundle();
        args.putParcelable("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPigs(sow, boar));
        PigSearchFragment screen = new PigSearchFragment();
        screen.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.Theme_App);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        QueryBuilder listed = (QueryBuilder) screen.createDataSource(null);

        assertEquals(2, listed.count(null));
    }
}
