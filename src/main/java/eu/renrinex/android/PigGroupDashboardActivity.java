/*
 * Shows a dashboard for one pig group, named by the PIG_GROUP_ID extra. Each button opens another
 * screen with the same group id: management, notes, surveys, health, group weights and transports.
 * The info bar is filled in the background by loader 1001, which queries the group's pigs through
 * InfoBarHelper. onCreateLoader builds that query, and onLoadFinished passes the cursor to
 * updateInfoBar. onResume reloads the group to show its name and closes the screen when the group
 * is gone. The options menu has an edit action.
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

import lib.android.common.core.font.IconFont.IconType;
import lib.android.common.core.graphics.drawable.IconDrawable;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.model.PigGroup;

public class PigGroupDashboardActivity extends BaseActivity2
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Returns 0 when the extra is absent; every button and the loader use this value.
     */
    private long getGroupId() {
        long groupId = getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0L);
        return groupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pig_group_dashboard_activity);
        setTitle(R.string.pig_group_title);

        InfoBarHelper.initialize(this, findViewById(R.id.info_bar));
        // initLoader reuses an existing loader with id 1001, for example after a configuration
        // change, instead of starting a new query.
        getLoaderManager().initLoader(1001, null, this);

        setCompoundIcon(R.id.manage, IconType.plus_square, R.color.button_text_dark);
        setCompoundIcon(R.id.notes, IconType.sticky_note_o, R.color.button_text_dark);
        setCompoundIcon(R.id.survey, IconType.file_text, R.color.button_text_dark);
        setCompoundIcon(R.id.health, IconType.medkit, R.color.button_text_dark);
        setCompoundIcon(R.id.group_weight, IconType.tachometer, R.color.button_text_dark);
        setCompoundIcon(R.id.send_pigs, IconType.truck, R.color.button_text_dark);

        findViewById(R.id.manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PigGroupActivity.class)
                        .putExtra("nl.leeo.extra.PIG_GROUP_ID", getGroupId());
                startActivity(intent);
            }
        });
        findViewById(R.id.notes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NoteListActivity.class)
                        .putExtra("nl.leeo.extra.PIG_GROUP_ID", getGroupId());
                startActivity(intent);
            }
        });
        findViewById(R.id.survey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SurveyListActivity.class)
                        .putExtra("nl.leeo.extra.PIG_GROUP_ID", getGroupId());
                startActivity(intent);
            }
        });
        findViewById(R.id.health).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PigGroupHealthDashboardActivity.class)
                        .putExtra("nl.leeo.extra.PIG_GROUP_ID", getGroupId());
                startActivity(intent);
            }
        });
        findViewById(R.id.group_weight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddGroupWeightsActivity.class)
                        .putExtra("nl.leeo.extra.PIG_GROUP_ID", getGroupId());
                startActivity(intent);
            }
        });
        findViewById(R.id.send_pigs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TransportListActivity.class)
                        .putExtra("nl.leeo.extra.PIG_GROUP_ID", getGroupId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a rename made in the edit screen shows up. A missing group
        // leads to a toast and finish, and the name and survey steps are skipped.
        PigGroup group = DataAccess.pigGroups.findById(getGroupId());
        if (group == null) {
            Toaster.show(this, R.string.pig_group_not_found);
            finish();
            return;
        }
        ((TextView)findViewById(R.id.pig_group_name)).setText(group.getName());

        // Surveys are offered only when DataAccess.SurveyQuery finds any.
        findViewById(R.id.survey).setVisibility(DataAccess.SurveyQuery.exists() ? View.VISIBLE : View.GONE);
    }
    
    private void setCompoundIcon(int viewId, IconType icon, int colorResId) {
        ((TextView)findViewById(viewId)).setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(getContext(), icon).colorRes(colorResId).sizeRes(R.dimen.icon_size_md).build(), null, null, null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A PigGroup with only its id set is enough to build the query over its pigs.
        PigGroup pigGroup = new PigGroup();
        pigGroup.setId(getGroupId());
        switch (id) {
            case 1001: {
                // This id must match the one passed to initLoader in onCreate; any other id throws
                // below.
                return new QueryCursorLoader(this, InfoBarHelper.createQuery(pigGroup.getPigs()));
            }
            default: {
                throw new IllegalStateException("Loader id not implemented");
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        updateInfoBar(loader, data);
    }

    public void updateInfoBar(Loader<Cursor> loader, Cursor data) {
        // Binds only the result of loader 1001, and skips a cursor that is already closed.
        if (loader.getId() == 1001 && !data.isClosed()) {
            InfoBarHelper.bind(this, findViewById(R.id.info_bar), data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.group_dashboard, menu);
        menu.findItem(R.id.menu_edit_group).setIcon(new IconDrawable.Builder(getContext(), IconType.edit).colorRes(R.color.action_bar_icon).sizeRes(R.dimen.icon_size_action_bar).build());
        return true;
    }

    /**
     * The edit action opens PigGroupEditActivity for this group; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit_group:
                Intent intent = new Intent(getContext(), PigGroupEditActivity.class).putExtra("nl.leeo.extra.PIG_GROUP_ID", getGroupId());
                startActivity(intent);
                return true;
            default:
                return super.onMenuItemSelected(featureId, item);
        }
    }
}
