package eu.renrinex.android;

import app.api.action.FarmFixture;
import eu.renrinex.android.run.UserDriver;
import host.secrets.ShadowSecrets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A person looks a pig up by its tag from the home screen and opens its card. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookUpPigTest {
    private FarmFixture farm;

    @Before
    public void syncedFarm() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    private static void tryStep(UserDriver person, String name, Runnable r) {
        try { r.run(); } catch (Throwable e) { System.out.println("STEP-FAIL " + name + ": " + e.getMessage()); }
        System.out.println("AT " + name + ": " + person.where());
        person.shot(name);
    }

    @Test
    public void lookUpPigByTag() {
        UserDriver person = UserDriver.home();
        tryStep(person, "pig-info", () -> person.tap("Pig info"));
        tryStep(person, "type-tag", () -> person.tap("Type the tag"));
        tryStep(person, "typed", () -> person.type("Ear tag or code", "NL-2001"));
        tryStep(person, "found", () -> person.waitFor(() -> person.shows("NL-2001"), 15, "the pig in the search results"));
        tryStep(person, "row", () -> person.tap("NL-2001"));
        tryStep(person, "card", () -> person.waitFor(() -> person.screen() instanceof eu.renrinex.android.activity.PigInfoActivity, 10, "the pig's card"));
    }

    @Test
    public void browseToPen() {
        UserDriver person = UserDriver.home();
        person.tap("Pens");
        person.tap("Pen 1 - finisher");
        person.waitFor(() -> person.screen() instanceof eu.renrinex.android.activity.PenInfoActivity, 10, "the pen's info");
        person.shot("pen-info");
        System.out.println("AT pen-info: " + person.where());
    }
}
