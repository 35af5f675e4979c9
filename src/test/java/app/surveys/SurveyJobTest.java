/*
 * Answers two survey forms for one pen through the UserDriver. It checks the first result's upload
 * on the fake server, then checks the result list after a sync. Two forms with two questions each
 * are set up before the test. The first save is made with no answers, to see it refused. Shots
 * name the screens along the way.
 */
package app.surveys;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 42: a survey form answered for a pen from home's perform-action card uploads its result, which the result list shows. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyJobTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
        // Each form is a title followed by its questions; the test answers them by question text.
        farm.surveyForm("Pen climate", "Draught at the inlet", "Dust on the lamps");
        farm.surveyForm("Pen hygiene", "Manure on the floor", "Water in the trough");
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void surveyOfAPenUploadsAndIsListed() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").shot("survey-hub").tap("Survey").shot("survey-forms").tap("Pen hygiene").shot("survey-pens");
        // Saving with no answers given must be refused.
        user.tap("Pen 1 - finisher").shot("survey-form").tap("Save survey").shot("survey-refused");
        assertTrue(user.where(), user.shows("Answer is required"));
        // Waits, with a limit of 10, until the refusal message is gone before typing answers.
        user.waitFor(() -> !user.shows("Answer is required"), 10, "the refusal to pass");
        user.type("Manure on the floor", "Some in the corner").type("Water in the trough", "Clean").tap("Save survey").shot("survey-finished");
        FarmServer.Request result = user.awaitRequest(farm.server, "POST", "/api/v2/survey_results", 60);
        assertTrue(result.body, result.body.contains("Some in the corner"));
        user.tap("Survey").tap("Pen climate").tap("Pen 1 - finisher").type("Draught at the inlet", "None").type("Dust on the lamps", "A little").tap("Save survey");
        // Syncs so the second result is uploaded before the result list is opened.
        farm.syncWithoutError();
        user.tap("Survey results").shot("survey-results").tap("Pen hygiene").shot("survey-result");
        // where() gives the screen's quoted texts, so each question must be followed directly by
        // its answer.
        assertTrue(user.where(), user.where().contains("\"Manure on the floor\" \"Some in the corner\" \"Water in the trough\" \"Clean\""));
        user.back().tap("Pen climate").shot("survey-result");
        assertTrue(user.where(), user.where().contains("\"Draught at the inlet\" \"None\" \"Dust on the lamps\" \"A little\""));
    }
}
