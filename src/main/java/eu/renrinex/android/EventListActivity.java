/*
 * Shows a HistoryFragment of events for the pig or pen named in the intent. getEventSource checks
 * extras in order: local pig id, then pig sync id, then pen id. A sync id is wrapped in a new Pig
 * that holds only that id, and an intent with none of the three throws IllegalStateException. The
 * fragment is created only when the container is empty, so the source is resolved only on first
 * creation.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.fragment.HistoryFragment;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigSummary;

public class EventListActivity extends BaseActivity2
{

    private PigSummary getEventSource()
    {
        if (getIntent().hasExtra("nl.leeo.extra.PIG_ID"))
            return DataAccess.pigs.get(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L));
        else if (getIntent().hasExtra("nl.leeo.extra.PIG_SYNC_ID"))
        {
            final Pig pig = new Pig();
            pig.setSyncId(getIntent().getStringExtra("nl.leeo.extra.PIG_SYNC_ID"));
            return pig;
        }
        else if (getIntent().hasExtra("nl.leeo.extra.PEN_ID"))
            return DataAccess.pens.get(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L));

        throw new IllegalStateException("Intent did not contain PIG or PEN extra.");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setHomeButtonEnabled(true);
        super.onCreate(savedInstanceState);

        setTitle(R.string.event_list_title);
        setContentView(R.layout.fragment_activity);

        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null)
        {
            // The source is set on the fragment before the transaction commits.
            Fragment fragment = new HistoryFragment();
            ((HistoryFragment)fragment).setSource(getEventSource());
            fragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit();
        }
    }

}
