package eu.renrinex.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import common.android.lib.core.db.DbManager;
import common.android.lib.core.db.DbSession;
import eu.renrinex.android.adapter.SurveyCursorAdapter;
import eu.renrinex.android.model.DataAccess;

/**
 * Activity that shows a list of surveys and can start the SurveyActivity for a survey.
 */
public class SurveyListActivity extends BaseActivity2
{
    private DbSession session;
    private SurveyCursorAdapter adapter;

    /**
     * Stays null when the caller supplied no pig group; passed on unchanged to SurveyActivity.
     */
    private Long getPigGroupId()
    {
        return getLongExtra("nl.leeo.extra.PIG_GROUP_ID");
    }

    private Long getPigId()
    {
        return getLongExtra("nl.leeo.extra.PIG_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Initialize default options before calling super.onCreate
        setDefaultOptions(true);

        super.onCreate(savedInstanceState);

        // Set the layout after doing the default stuff
        setTitle(R.string.survey_list_title);
        setContentView(R.layout.list_activity);

        // The adapter starts without a cursor; loadSurveys supplies one on every resume.
        adapter = new SurveyCursorAdapter(this, null, 0);

        final ListView view = (ListView) findViewById(android.R.id.list);
        final TextView emptyView = (TextView) findViewById(android.R.id.empty);

        // We add an empty footer to the list, just to make sure the content won't scroll behind the FAB
        final View footer = new View(this);

        // Set the correct size to the footer
        footer.setMinimumHeight(
                getResources().getDimensionPixelSize(R.dimen.floatingActionButton_size_sm) +
                        2 * getResources().getDimensionPixelSize(R.dimen.view_margin_lg));

        // Set up empty view
        emptyView.setText(R.string.survey_list_empty);
        view.setEmptyView(emptyView);

        // Activate footer
        view.addFooterView(footer, null, false);

        // Set the adapter for the view
        view.setAdapter(adapter);

        // Make it possible to highlight items in the list
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Add onClick listener, so a survey can be opened with an intent
        view.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The clicked row's id from the cursor adapter is used as the survey form id.
                openSurvey(l);
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Release the cursor
        adapter.changeCursor(null);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The session lives only between onResume and onPause; loadSurveys depends on it being
        // open.
        session = DbManager.openSession();

        loadSurveys();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        session.close();
        session = null;
    }

    private void loadSurveys()
    {
        // Without an open session no query can run, so the adapter keeps its current cursor.
        if (session == null)
        {
            return;
        }
        adapter.changeCursor(DataAccess.SurveyQuery.createCursor(session));
    }

    private void openSurvey(long surveyFormId)
    {
        // Get the activity started
        startActivityForResult(
                new Intent(getContext(), SurveyActivity.class).
                        putExtra("nl.leeo.extra.SURVEY_FORM_ID", surveyFormId).
                        putExtra("nl.leeo.extra.PIG_GROUP_ID", getPigGroupId()).
                        putExtra("nl.leeo.extra.PIG_ID", getPigId()),
                1001
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // 1001 matches the request code used in openSurvey. A survey that ends with RESULT_OK
            // also closes this list; any other result leaves the user on it.
            case 1001:
                if (resultCode == RESULT_OK)
                {
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
