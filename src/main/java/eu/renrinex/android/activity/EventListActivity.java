/*
 * Hosts a BelongsToFragment listing the events of one owner entity, chosen from the launching
 * intent's extras.
 */
package eu.renrinex.android.activity;

import app.ui.binding.BindingBase;

import app.model.Pig;
import app.model.SyncedEntity;

import app.ui2.BelongsToFragment;

import app.tasks.MissingExtraException;

import app.pig2.DatabaseTables;


import android.os.Bundle;

import eu.renrinex.android.R;

import app.ui4.FragmentHostActivity;

public class EventListActivity extends FragmentHostActivity {
    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * Extras are checked in a fixed order: pig id, pig sync id, pen id, pig group id, then user
     * id. The first one present decides the owner, so the later ones are ignored when an earlier
     * one is set.
     */
    @Override
    public final androidx.fragment.app.Fragment createContentFragment() {
        BelongsToFragment fragment = new BelongsToFragment();
        SyncedEntity belongsTo;
        if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            // hasExtra guards each branch, so the default 0 passed to getLongExtra is never used
            // as an id.
            belongsTo = (SyncedEntity) DatabaseTables.PIGS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0));
        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_SYNC_ID")) {
            // In the sync-id case, an unsaved Pig carrying only the sync id is built instead of
            // loading a row by local id.
            belongsTo = new Pig();
            belongsTo.setSyncId(getIntent().getStringExtra("nl.leeo.extra.PIG_SYNC_ID"));
        } else if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            belongsTo = (SyncedEntity) DatabaseTables.PENS.findById(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));
        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
            belongsTo = (SyncedEntity) DatabaseTables.PIG_GROUPS.findById(getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0));
        } else if (getIntent().hasExtra("nl.leeo.extra.USER_ID")) {
            belongsTo = (SyncedEntity) DatabaseTables.USERS.findById(getIntent().getLongExtra("nl.leeo.extra.USER_ID", 0));
        } else {
            // Reached only when none of the five accepted extras is present.
            throw new MissingExtraException(false, "nl.leeo.extra.PIG_ID", "nl.leeo.extra.PEN_ID", "nl.leeo.extra.PIG_GROUP_ID");
        }
        fragment.belongsTo = belongsTo;
        // Without the event types extra, the fragment gets no arguments at all.
        if (getIntent().hasExtra("nl.leeo.extra.EVENT_TYPES")) {
            Bundle arguments = new Bundle();
            arguments.putStringArray("nl.leeo.extra.EVENT_TYPES", getIntent().getStringArrayExtra("nl.leeo.extra.EVENT_TYPES"));
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The home button is enabled before super.onCreate.
        enableHomeButton();
        super.onCreate(bundle);
        setTitle(R.string.title_event_list);
        ((BindingBase) setContentBinding(R.layout.event_list)).setLifecycleOwner(this);
    }
}
