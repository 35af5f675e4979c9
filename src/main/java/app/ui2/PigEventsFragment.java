/*
 * Shows one pig's recent events and notes in two lists, with a passport card child fragment and a
 * click that opens the full event list. The arguments name the pig by a local id or a sync id;
 * getPigId and getPigSyncId resolve it, and the latter reads the sync id from the database when
 * only the id is given. Each onResume fills both lists from the local database. Then, while the
 * matching flag is false, it starts one EventSyncLoader for events and one for transports.
 */
package app.ui2;

import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.SectionedAdapter;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.model.Event;
import app.model.Note;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui.binding.ListItemRowBinding;
import app.ui.binding.NoteActionsBinding;
import app.ui.binding.RecordListBinding;
import app.ui.holder.ResultCallback;
import app.ui4.EventSyncLoader;
import eu.renrinex.android.activity.EventListActivity;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PigEventsFragment extends SyncAwareFragment implements ResultCallback {

    /**
     * Set in onCreateView; onResume reads its included bindings, so it needs the view to exist.
     */
    public ListItemRowBinding binding;
    /**
     * While false, each onResume starts the events sync loader again.
     */
    public boolean eventsLoaded;
    /**
     * Gates the transports loader, of type 1, in the same way.
     */
    public boolean transportsLoaded;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        binding = (ListItemRowBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pig_info, container, false);
        // Registers this fragment as the section's ResultCallback, so onResult is what it calls
        // back.
        binding.includedItem.setListener(this);
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Pig pig = new Pig();
        // With a local id, the pig is filled from the database by that id; otherwise only its sync
        // id is set from the arguments.
        if (getPigId() != null) {
            pig.setValue(getPigId(), "_id");
            pig.refreshOrThrow("syncId");
        } else {
            pig.setSyncId(getPigSyncId());
        }

        // Local data is shown before the loaders start, so the lists are filled even if no sync
        // runs.
        loadEvents(binding.includedItem, pig);
        loadTransports(binding.includedOverview, pig);

        if (!eventsLoaded) {
            // The last constructor argument picks the load type: 0 here for events and 1 below for
            // transports, each paired with a listener of the same type.
            final EventSyncLoader ev_loader = new EventSyncLoader(getContext(), pig, 0);
            ev_loader.callback = new PigEventsLoadListener(0, this, pig);
            ev_loader.execute();
        }

        if (!transportsLoaded) {
            final EventSyncLoader tr_loader = new EventSyncLoader(getContext(), pig, 1);
            tr_loader.callback = new PigEventsLoadListener(1, this, pig);
            tr_loader.execute();
        }
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstance) {
        super.onViewStateRestored(savedInstance);

        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        // Adds the passport card only once; after a restore the child manager already holds it, so
        // no duplicate is added.
        if (fm.findFragmentById(R.id.card) == null) {
            Bundle args = new Bundle();
            // The child gets the same key this fragment was given, preferring the local id.
            if (getPigId() != null) {
                args.putLong("nl.leeo.extra.PIG_ID", getPigId());
            } else {
                args.putString("nl.leeo.extra.PIG_SYNC_ID", getPigSyncId());
            }

            androidx.fragment.app.Fragment f = new PigPassportFragment();
            f.setArguments(args);

            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.card, f, null);
            ft.commit();
        }
    }

    @Override
    public final void onResult(Model model) {
        // The clicked model is not read; the list opened is always for this fragment's pig.
        Intent intent = new Intent(getContext(), EventListActivity.class);

        if (getPigId() != null) {
            intent.putExtra("nl.leeo.extra.PIG_ID", getPigId());
        } else {
            intent.putExtra("nl.leeo.extra.PIG_SYNC_ID", getPigSyncId());
        }

        startActivity(intent);
    }

    /**
     * Returns null rather than 0 when the key is absent, so callers can tell a missing id from id
     * 0.
     */
    public final Long getPigId() {
        BaseBundle args = getArguments();
        if (args != null && args.containsKey("nl.leeo.extra.PIG_ID")) {
            return args.getLong("nl.leeo.extra.PIG_ID");
        }

        return null;
    }

    /**
     * The argument sync id wins; otherwise a given id is resolved with a database read on every
     * call, and null comes back when neither key is present.
     */
    public final String getPigSyncId() {
        BaseBundle args = getArguments();
        if (args != null && args.containsKey("nl.leeo.extra.PIG_SYNC_ID")) {
            return args.getString("nl.leeo.extra.PIG_SYNC_ID");
        } else if (getPigId() != null) {
            Pig pig = new Pig();
            pig.setValue(getPigId(), "_id");
            pig.refreshOrThrow("syncId");
            return pig.getSyncId();
        }

        return null;
    }

    public final void loadEvents(RecordListBinding binding, Pig pig) {
        // At most 20 events, newest first.
        ArrayList<Model> models = new ArrayList<>(20);
        DatabaseSession session = DatabaseManager.openSession();
        Cursor query = null;
        try {
            query = DatabaseTables.EVENTS.eventsOf(pig).newestFirst()
                    .queryFirstN(20, session);

            while (query.moveToNext()) {
                Event event = new Event();
                event.loadFromCursor(query);
                models.add(event);
            }
        } catch (IllegalStateException e) {
            // Show whatever was read before the failure.
        } finally {
            // The cursor stays null if the query threw, so it is closed only when set; the session
            // is released in every case.
            if (query != null) {
                query.close();
            }
            session.release(false);
        }

        // An empty result hides the list and shows the title view in its place.
        if (models.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setAdapter(new SectionedAdapter(getActivity(), models, 0));
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.GONE);
        }
    }

    public final void loadTransports(NoteActionsBinding binding, Pig pig) {
        // At most 5 notes, ordered by importance and then latest first.
        ArrayList<Model> models = new ArrayList<>(5);
        DatabaseSession session = DatabaseManager.openSession();
        Cursor query = null;
        try {
            query = DatabaseTables.NOTES.notesOf(pig).orderedByImportance().latestFirst()
                    .queryFirstN(5, session);

            while (query.moveToNext()) {
                Note note = new Note();
                note.loadFromCursor(query);
                models.add(note);
            }
        } catch (IllegalStateException e) {
            // Show whatever was read before the failure.
        } finally {
            if (query != null) {
                query.close();
            }
            session.release(false);
        }

        boolean hasResults = !models.isEmpty();
        if (hasResults) {
            binding.recycler.setAdapter(new SectionedAdapter(getActivity(), models, 1));
        }
        // The section is disabled when no notes were read, and its adapter is then left as it was.
        binding.setEnabled(hasResults);
    }
}
