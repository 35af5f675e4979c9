/*
 * Hosts a single BelongsToFragment2 whose belongsTo entity comes from the launching intent.
 * onCreate sets up the home button, the title and the content layout, and createContentFragment
 * resolves the entity.
 */
package eu.renrinex.android;

import app.model.Pig;
import app.model.SyncedEntity;

import app.ui2.BelongsToFragment2;

import app.pig2.DatabaseTables;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import app.ui4.FragmentHostActivity;

public class NoteListActivity extends FragmentHostActivity {

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        enableHomeButton();
        super.onCreate(savedInstanceState);

        setTitle(2131887474);

        inflateContentLayout();
    }

    @Override
    public final Fragment createContentFragment() {
        BelongsToFragment2 fragment = new BelongsToFragment2();

        SyncedEntity belongsTo;
        // Extras are checked in fixed order: PIG_ID, PIG_SYNC_ID, PEN_ID, PIG_GROUP_ID. The first
        // one present wins, and having none throws.
        if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            belongsTo = (SyncedEntity) DatabaseTables.PIGS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0));
        }
        else if (getIntent().hasExtra("nl.leeo.extra.PIG_SYNC_ID")) {
            // With only a sync id, a new Pig carrying just that sync id is used instead of a
            // database lookup.
            Pig pig = new Pig();
            pig.setSyncId(getIntent().getStringExtra("nl.leeo.extra.PIG_SYNC_ID"));
            belongsTo = pig;
        }
        else if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            belongsTo = (SyncedEntity) DatabaseTables.PENS.findById(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));
        }
        else if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            belongsTo = (SyncedEntity) DatabaseTables.PIG_GROUPS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0));
        }
        else {
            throw new IllegalStateException("Intent did not specify notable");
        }

        fragment.belongsTo = belongsTo;
        return fragment;
    }

}
