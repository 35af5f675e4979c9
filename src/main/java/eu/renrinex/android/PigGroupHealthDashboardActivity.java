/*
 * Shows the health dashboard for one pig group whose ID arrives as a long intent extra. onCreate
 * attaches the info bar and starts a single cursor loader. It also wires two buttons that open the
 * drug administration and treatment list screens, each carrying the same group ID. onResume
 * reloads the group on every return and closes the screen when the group cannot be found.
 * onCreateLoader builds the pigs query from a PigGroup holding only that ID, and onLoadFinished
 * hands the resulting cursor to the info bar. The action bar's edit item opens the group editor
 * with the same ID.
 */
package eu.renrinex.android;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.model.PigGroup;

import shared.android.library.core.graphics.drawable.IconDrawable;
import shared.android.library.core.icons.IconFont;

/**
 * The callbacks interface is implemented as a raw type, so loader results reach onLoadFinished as
 * plain Object values.
 */
public class PigGroupHealthDashboardActivity extends BaseActivity2 implements LoaderManager.LoaderCallbacks {

    // =============================================================================================
    //  Implementation of the LoaderManager.LoaderCallbacks interface
    // =============================================================================================

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader loader, Object data) {
        // The cast relies on onCreateLoader only ever creating cursor loaders.
        showInfoBar(loader, (Cursor) data);
    }

    private long getPigGroupId() {
        // Yields 0 when the extra is absent; every screen launched from here receives this same
        // value.
        return getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHomeEnabled(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pig_group_health_dashboard_activity);
        setTitle(R.string.pig_group_title);

        InfoBarHelper.attach(this, findViewById(R.id.info_bar));
        // The ID passed here must match the case in onCreateLoader, which throws for any other ID;
        // initLoader reuses an existing loader with this ID instead of creating a new one.
        getLoaderManager().initLoader(LOADER_PIG, null, this);

        findViewById(R.id.single_administration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), GroupDrugAdministrationActivity.class)
                                .putExtra("nl.leeo.extra.PIG_GROUP_ID", getPigGroupId()));
            }
        });

        findViewById(R.id.precautionary_treatments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), TreatmentListActivity.class)
                                .putExtra("nl.leeo.extra.PIG_GROUP_ID", getPigGroupId()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Done in onResume rather than onCreate, so a name changed in the edit screen shows on
        // return and a group that disappeared closes this screen.
        final PigGroup pigGroup = DataAccess.pigGroups.getById(getPigGroupId());
        if (pigGroup == null) {
            Toaster.show(this, R.string.pig_group_not_found);
            finish();
            return;
        }

        ((TextView) findViewById(R.id.pig_group_name)).setText(pigGroup.getName());
    }

    // =============================================================================================
    //  Helper methods for loading the InfoBar.
    // =============================================================================================

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // This PigGroup is never loaded from storage; it only carries the ID so it can produce its
        // pigs query.
        PigGroup pigGroup = new PigGroup();
        pigGroup.setId(getPigGroupId());

        switch (id) {
        case LOADER_PIG:
            return new QueryCursorLoader(this, InfoBarHelper.createQuery(pigGroup.getPigsQuery()));
        default:
            // Reaching this means initLoader was called with an ID this activity does not handle.
            throw new IllegalStateException("Loader id not implemented");
        }
    }

    public void showInfoBar(Loader<Cursor> loader, Cursor data) {
        // Skips cursors that are already closed and results from any other loader ID.
        if (loader.getId() == LOADER_PIG && !data.isClosed()) InfoBarHelper.update(this, findViewById(R.id.info_bar), data);
    }

    // =============================================================================================
    //  Action bar configuration.
    // =============================================================================================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The edit item's icon is drawn from the icon font, using the action bar colour and size
        // resources.
        getMenuInflater().inflate(R.menu.group_dashboard, menu);
        menu.findItem(R.id.menu_edit_group)
            .setIcon(new IconDrawable.Builder(getContext(), IconFont.Icon.edit)
                       .colorRes(R.color.action_bar_icon)
                       .sizeRes(R.dimen.icon_size_action_bar)
                       .build());
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_edit_group:
            startActivity(new Intent(getContext(), PigGroupEditActivity.class)
                            .putExtra("nl.leeo.extra.PIG_GROUP_ID", getPigGroupId()));
            return true;
        }

        // Items other than the edit item fall through to the base class.
        return super.onMenuItemSelected(featureId, item);
    }

    // =============================================================================================
    //  Loader constants.
    // =============================================================================================

    private static final int LOADER_PIG = 1001;
}
