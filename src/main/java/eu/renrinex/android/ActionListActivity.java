/*
 * Lists pending actions of one type, either pig treatments or vaccinations, chosen with two radio
 * buttons, and puts a count badge on each button. Two loaders run side by side. The cursor loader
 * is built from an ActionType argument and feeds the adapter through this activity's own
 * callbacks. The counts loader uses its own anonymous callback, which only redraws the badges.
 * Checking a button restarts the cursor loader with the new type, each resume makes both loaders
 * load again, and tapping a row opens either the treatment screen or the treatment editor,
 * depending on the row's type.
 */
package eu.renrinex.android;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import common.lib.android.core.graphics.drawable.CountBadgeDrawable;
import eu.renrinex.android.adapter.ActionAdapter;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.launch.EditorLauncher;
import eu.renrinex.android.model.Treatment;

/**
 * Because the raw LoaderCallbacks interface is implemented, onLoadFinished receives an Object and
 * has to cast it to a Cursor.
 */
public class ActionListActivity extends LeeoActivity implements LoaderManager.LoaderCallbacks {
    /**
     * Loader id for the action rows; restartActionLoader passes the literal 1002, so that literal
     * and this constant must stay equal.
     */
    private static final int LOAD_CURSOR = 1002;
    /**
     * Loader id for the badge counts; it is served by a separate callback object, so
     * onCreateLoader below never receives it.
     */
    private static final int LOAD_COUNTS = 1001;
    private ActionAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHomeAsUp(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.action_list_activity);
        setTitle(R.string.action_list_title);

        adapter = new ActionAdapter(this);
        setEmptyText(R.string.action_list_empty);
        setAdapter(adapter);
        RadioButton treatmentActions = (RadioButton) findViewById(R.id.treatment_actions);
        RadioButton vaccinationActions = (RadioButton) findViewById(R.id.vaccination_actions);
        // 1: pig treatments, 2: vaccinations
        int actionType = 1;
        // If the vaccination button is already checked, type 2 is loaded; otherwise the treatment
        // button is checked, so one of the two always shows as selected and matches the loaded
        // type.
        if (vaccinationActions.isChecked()) {
            actionType = 2;
        } else {
            treatmentActions.setChecked(true);
        }

        treatmentActions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener fires on both checking and unchecking; only the newly checked
                // button reloads, so switching types causes one restart, not two.
                if (isChecked) {
                    restartActionLoader(1);
                }
            }
        });
        vaccinationActions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    restartActionLoader(2);
                }
            }
        });

        Bundle args = new Bundle();
        args.putInt("ActionType", actionType);
        // initLoader reuses an existing loader with the same id, so these args only take effect
        // when the loader is first created.
        getLoaderManager().initLoader(LOAD_CURSOR, args, this);
        getLoaderManager().initLoader(LOAD_COUNTS, null, new LoaderManager.LoaderCallbacks<ActionCounts.Counts>() {
            @Override
            public Loader<ActionCounts.Counts> onCreateLoader(int id, Bundle args) {
                return new ActionCounts.CountsLoader(getContext());
            }

            @Override
            public void onLoadFinished(Loader<ActionCounts.Counts> loader, ActionCounts.Counts counts) {
                RadioButton treatmentActions = (RadioButton) findViewById(R.id.treatment_actions);
                RadioButton vaccinationActions = (RadioButton) findViewById(R.id.vaccination_actions);
                // Each count becomes a badge drawable at the right side of its button, replacing
                // any badge from an earlier load.
                treatmentActions.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    new CountBadgeDrawable(getContext(), counts.treatmentCount), null);
                vaccinationActions.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    new CountBadgeDrawable(getContext(), counts.vaccinationCount), null);
            }

            @Override
            public void onLoaderReset(Loader<ActionCounts.Counts> loader) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLoading(true);
        // getLoader returns the loaders created in onCreate, which runs before onResume;
        // startLoading makes both queries run again each time the screen comes back.
        getLoaderManager().getLoader(LOAD_CURSOR).startLoading();
        getLoaderManager().getLoader(LOAD_COUNTS).startLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's type picks the target. Type 1 opens the pig treatment screen for the row's
        // treatment id. Type 2 looks up the Treatment by the row's item id and opens it in the
        // editor, passing the row's pen id as an option. Any other type does nothing.
        switch (adapter.getActionType(position)) {
            case 1:
                Intent intent = new Intent(this, PigTreatmentActivity.class);
                intent.putExtra("nl.leeo.extra.PIG_TREATMENT_ID", adapter.getPigTreatmentId(position));
                startActivity(intent);
                break;
            case 2:
                Bundle options = new Bundle();
                options.putLong("nl.leeo.extra.PEN_ID", adapter.getPenId(position));
                EditorLauncher.launch(this, (Treatment) DataAccess.treatments.findById(adapter.getItemId(position)), options);
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only the cursor loader is created here; any other id is a programming error and throws.
        if (id == LOAD_CURSOR) {
            return new QueryCursorLoader(this, ActionAdapter.createQuery(args.getInt("ActionType")));
        } else {
            throw new IllegalStateException("Unknown loader id");
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        showCursor(loader, (Cursor) data);
    }

    public void showCursor(Loader<Cursor> loader, Cursor data) {
        // A cursor that is already closed is ignored, and the adapter and the loading indicator
        // stay as they were.
        if (!data.isClosed()) {
            adapter.changeCursor(data);
            setLoading(false);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Dropping the cursor stops the adapter from reading a cursor the loader is about to
        // release.
        adapter.changeCursor(null);
    }

    private void restartActionLoader(int actionType) {
        // The loading indicator stays on until showCursor receives an open cursor from the
        // restarted loader.
        setLoading(true);
        Bundle args = new Bundle();
        args.putInt("ActionType", actionType);
        getLoaderManager().restartLoader(1002, args, this);
    }
}
