/*
 * Builds a survey form with one string field, opens the survey screen for that form and a pig, and
 * attaches the survey fragment by hand. The test then types an answer and runs a ScreenTask on the
 * fragment, uploads the queued action and checks the JSON that was sent. Order matters: the form
 * is saved before its field so the form's id exists for surveyFormId, and the fragment is
 * committed before its views are searched.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.databinding.adapters.ScreenTask;
import app.model.Pig;
import app.model.SurveyForm;
import app.model.SurveyFormField;
import eu.renrinex.android.fragment.PerformSurveyFragment;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 42: a survey filled in for a pig goes up as a survey result with the form, the pig and the answers. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SurveyTest {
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
    public void answeredSurveyUploadsAsSurveyResult() throws Exception {
        Pig pig = farm.pig("NL-4200", "female");
        SurveyForm form = new SurveyForm();
        form.setSyncId("sf1");
        form.saveOrThrow();
        SurveyFormField field = new SurveyFormField();
        field.setSyncId("ff1");
        // The field is linked to the form by local id, while the upload is expected to carry the
        // sync ids "sf1" and "ff1".
        field.setValue(form.getId(), "surveyFormId");
        field.setValue("string", "valueType");
        field.saveOrThrow();

        // The activity is only created and started, and it receives the form's and pig's local ids
        // as extras.
        PerformSurveyActivity screen = Robolectric.buildActivity(PerformSurveyActivity.class, new Intent(farm.context, PerformSurveyActivity.class)
                .putExtra("nl.leeo.extra.SURVEY_FORM_ID", form.getId()).putExtra("nl.leeo.extra.PIG_ID", pig.getId())).create().start().get();
        PerformSurveyFragment survey = new PerformSurveyFragment();
        // commitNow runs the transaction at once, so getView on the next line already has the
        // fragment's views.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, survey).commitNow();
        EditText answer = find((ViewGroup) survey.getView().findViewById(2131298691));
        answer.setText("lame left hind leg");
        // The answer is set before the task runs, so it is the value the upload carries.
        new ScreenTask(20, survey).run();

        // Finds the queued action by its name and sends it to the server, returning the recorded
        // request.
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createSurveyResult"));
        assertEquals("POST /api/v2/survey_results", request.method + " " + request.path);
        JSONObject result = new JSONObject(request.body).getJSONObject("survey_result");
        assertEquals("sf1", result.getString("survey_form_id"));
        assertEquals("Pig", result.getString("surveyable_type"));
        assertEquals(pig.getSyncId(), result.getString("surveyable_id"));
        assertEquals("ff1", result.getJSONArray("values").getJSONObject(0).getString("field_id"));
        assertEquals("lame left hind leg", result.getJSONArray("values").getJSONObject(0).getString("value"));
    }

    /**
     * Returns the first EditText in depth-first child order, or null if there is none. For
     * example, children [TextView, LinearLayout containing an EditText] yield that inner EditText.
     */
    private static EditText find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                return (EditText) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }
}
