/*
 * Hosts a SurveyFragment for one survey form. The form ID extra is required, while pig group and
 * pig IDs are copied into the fragment arguments only when the intent has them. The fragment is
 * added only when none is present yet. When the fragment reports completion, the activity
 * refreshes data, returns RESULT_OK and closes.
 */
package eu.renrinex.android;

import android.app.FragmentTransaction;
import android.os.Bundle;

import eu.renrinex.android.fragment.SurveyFragment;
import eu.renrinex.android.model.SurveyResult;

public class SurveyActivity extends BaseActivity2 implements SurveyFragment.SurveyListener {

    // =============================================================================================
    //  Handle preconditions.
    // =============================================================================================

    private Long getPigGroupIdExtra() {
        // A null result keeps the pig group ID out of the fragment arguments.
        return getOptionalLongExtra("nl.leeo.extra.PIG_GROUP_ID");
    }

    private Long getPigIdExtra() {
        // A null result keeps the pig ID out of the fragment arguments.
        return getOptionalLongExtra("nl.leeo.extra.PIG_ID");
    }

    private long getSurveyFormId() {
        // A missing form ID throws instead of falling back to 0.
        if (!getIntent().hasExtra("nl.leeo.extra.SURVEY_FORM_ID")) throw new IllegalStateException("Intent did not specify survey ID");
        return getIntent().getLongExtra("nl.leeo.extra.SURVEY_FORM_ID", 0L);
    }

    // =============================================================================================
    //  Lifecycle events.
    // =============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);

        setContentView(R.layout.fragment_activity);

        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.SURVEY_FORM_ID", getSurveyFormId());
        if (getPigGroupIdExtra() != null) args.putLong("nl.leeo.extra.PIG_GROUP_ID", getPigGroupIdExtra());
        if (getPigIdExtra() != null) args.putLong("nl.leeo.extra.PIG_ID", getPigIdExtra());

        SurveyFragment surveyFragment = new SurveyFragment();
        surveyFragment.setArguments(args);

        // After recreation the FragmentManager already holds the restored fragment, so the one
        // built above is not added.
        if (getFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // Add fragment.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, surveyFragment);
            transaction.commit();
        }
    }

    // =============================================================================================
    //  Implementation of the SurveyListener.
    // =============================================================================================

    @Override
    public void onSurveyCompleted(SurveyFragment surveyFragment, SurveyResult result) {
        // Data is refreshed before the result is set and the screen closes.
        refreshData();
        setResult(RESULT_OK);
        finish();
    }
}
