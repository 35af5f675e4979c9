/*
 * Runs fat thickness registration. A pig is chosen by tag scan, from a list of pigs whose fat
 * thickness registration still waits on an unconfirmed API action, or by a pig id in the launch
 * intent, and a ThicknessPickerDialogFragment for that pig then fills the single R.id.fragment
 * container. The chosen id is kept in pigId and saved across recreation under the same key as the
 * intent extra. The header title and button are rebuilt whenever the container's fragment changes.
 * A cursor loader with id 1001 counts pending pigs: onResume hides the count area and forces a
 * reload, and onLoadFinished shows it again when the count is above zero.
 */
package eu.renrinex.android;

import app.cache.holder.AnalyticsLogger;

import app.model.Pig;

import app.ui2.SyncAwareFragment;
import app.ui2.ThicknessPickerDialogFragment;
import app.ui2.ItemSelectionListener;
import app.ui2.PigSearchFragment;
import app.ui2.TagScanCallback;

import app.db.ModelFinder;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;

import app.helpers.AppHelper;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;

import androidx.loader.app.LoaderManager;

import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;



import androidx.lifecycle.e0_2;

import androidx.loader.content.Loader;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

import app.weight.filter.ScaleController;

import app.api.action.ApiActions;

import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.ui4.ActivityActionListener;
import app.ui4.QueryCursorLoader;
import app.ui4.FatThicknessClickListener;

import eu.renrinex.android.fragment.ScanTagFragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Serves as the scan fragment's callback, the pig list's selection listener, the loader callbacks
 * for the pending-pigs count, and the result callback of its own TagScanHandler.
 */
public class FatThicknessActivity extends BaseActivity implements TagScanCallback, ItemSelectionListener, LoaderManager.LoaderCallbacks, TagResultCallback {
    public static final int DEFAULT_INT = 0;
    /**
     * Null until a pig comes from the intent, saved state, a list selection or a scan;
     * onSaveInstanceState writes it out only when set.
     */
    public Long pigId;
    public final TagScanHandler scanTagDelegate = new TagScanHandler(this);

    /**
     * Builds a query for the pigs that have a fat thickness registration with an unconfirmed API action.
     */
    public static PigQuery2 buildPendingPigsQuery() {
        // Starts from pigs and inner-joins fatThicknesses where fatThicknesses.pigId equals
        // pigs._id, so only pigs with at least one fat thickness row go on.
        FieldRules fatThicknessesJoin = DatabaseTables.PIGS.innerJoinEq("fatThicknesses", "pigId", "pigs", "_id");
        // These conditions become the join conditions for apiActionRelations, tying each relation
        // row to a fat thickness row and to the FatThickness association type.
        SqlFilter[] relationFilters = {e0_2.j("apiActionRelations", "associationId", "fatThicknesses", "_id"),
                e0_2.i("apiActionRelations", "associationType", "FatThickness")};
        FieldRules relationsJoin = ((QueryBuilder) fatThicknessesJoin).innerJoinWhere("apiActionRelations", relationFilters);
        // Conditions for the apiActions join: the action named by the relation, still unconfirmed,
        // of the createFatThickness type; a pig whose registrations are all confirmed drops out
        // here.
        SqlFilter[] actionFilters = {e0_2.j("apiActions", "_id", "apiActionRelations", "apiActionId"),
                e0_2.i("apiActions", "status", "unconfirmed"),
                e0_2.i("apiActions", "type", "leeo/v2/createFatThickness")};
        // Callers build on this query: hasPendingFatThickness adds a pig filter, onAttachFragment
        // an ordering, and onCreateLoader group-info columns.
        FieldRules pigsQuery = ModelFinder.ensureTable(((QueryBuilder) relationsJoin).innerJoinWhere("apiActions", actionFilters), "pigs");
        return new PigQuery2(pigsQuery, 0);
    }

    /**
     * Checks whether there is an unconfirmed fat thickness registration for the given pig.
     *
     * @param pig the pig
     */
    public static boolean hasPendingFatThickness(Pig pig) {
        QueryBuilder query = buildPendingPigsQuery();
        SqlFilter pigFilter = new SqlFilter("pigs", "_id");
        // Narrowing the pending query to this one pig id makes exists() true only when that pig
        // has an unconfirmed create action.
        pigFilter.equalToValue(pig.getId());
        return query.having(new SqlFilter[]{pigFilter}).exists();
    }

    /**
     * Shows or hides the pending-count container, animated or not, and enables the pending-pigs
     * button to match. The container is only touched on screens taller than 300dp; on shorter
     * screens it keeps its visibility, but the button still follows the visible flag.
     */
    public final void setActionsVisible(boolean visible, boolean animate) {
        if (getResources().getConfiguration().screenHeightDp > 300) {
            View actionContainer = findViewById(R.id.logCountContainer);
            if (visible) {
                // Acting only from GONE when showing, and only from VISIBLE when hiding, makes a
                // repeated call with the same value do nothing, so no animation restarts.
                if (actionContainer.getVisibility() == View.GONE) {
                    if (animate) {
                        AppHelper.animateShow(actionContainer);
                    } else {
                        actionContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (actionContainer.getVisibility() == View.VISIBLE) {
                    if (animate) {
                        AppHelper.animateHide(actionContainer);
                    } else {
                        actionContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
        findViewById(R.id.pendingPigsButton).setEnabled(visible);
    }

    /**
     * Sets the header title and the header button's text, icon and enabled state for the fragment
     * in the container; it returns early when the layout has no header2 view, and it leaves the
     * title unchanged for any other fragment type.
     */
    public final void updateHeaderForFragment(Fragment fragment) {
        View headerView = findViewById(R.id.header2);
        if (headerView == null) {
            return;
        }
        TextView title = headerView.findViewById(R.id.title);
        if (fragment instanceof ScanTagFragment) {
            title.setText(R.string.tab_register_fat_thickness);
        } else if (fragment instanceof ThicknessPickerDialogFragment) {
            title.setText(R.string.select_fat_thickness);
        } else if (fragment instanceof PigSearchFragment) {
            title.setText(R.string.select_pig_with_pending_fat_thickness);
        }
        Button button = headerView.findViewById(R.id.headerButton);
        if (fragment instanceof ThicknessPickerDialogFragment) {
            // Launched for a given pig, the picker is the only step, so the button reads Close
            // with a back icon on the left; after a scan or list choice it reads Save with a right
            // arrow on the right.
            if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
                button.setText(R.string.close);
                FontAwesomeIcon metadata = Icons.backIcon;
                IconDrawable icon = new IconDrawable(this, metadata);
                icon.setSize(getResources().getDimensionPixelSize(R.dimen.title_bar_icon_size));
                icon.setColor(androidx.core.content.ContextCompat.getColorStateList(this, R.color.button_text));
                button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else {
                button.setText(R.string.action_save);
                FontAwesomeIcon metadata = Icons.rightIcon;
                IconDrawable icon = new IconDrawable(this, metadata);
                icon.setSize(getResources().getDimensionPixelSize(R.dimen.title_bar_icon_size));
                icon.setColor(androidx.core.content.ContextCompat.getColorStateList(this, R.color.button_text));
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            }
            // The picker's button is always enabled here; for the other screens onResume and
            // onLoadFinished decide the enabled state.
            button.setEnabled(true);
        } else {
            // Scan and list screens get a Cancel button with the cancel icon on the left.
            button.setText(R.string.dialog_cancel);
            FontAwesomeIcon metadata = Icons.cancelIcon;
            IconDrawable icon = new IconDrawable(this, metadata);
            icon.setSize(getResources().getDimensionPixelSize(R.dimen.title_bar_icon_size));
            icon.setColor(androidx.core.content.ContextCompat.getColorStateList(this, R.color.button_text));
            button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Only results of loader 1001 are handled, and null or closed cursors are skipped. The
        // total count column comes from the group-info columns added in onCreateLoader; a count of
        // 0 hides the count area and disables the pending-pigs button.
        if ((loader.getId() == 1001) && cursor != null && !cursor.isClosed()) {
            PenReminderKind.bindPigGroupInfo(findViewById(R.id.pendingPigsButton), this, cursor);
            int pendingFatThicknessCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
            setActionsVisible(pendingFatThicknessCount > 0, true);
            // While the picker is shown, its header button keeps the state updateHeaderForFragment
            // set; otherwise the button is enabled only when pending pigs exist.
            if (!(getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ThicknessPickerDialogFragment)) {
                findViewById(R.id.headerButton).setEnabled(pendingFatThicknessCount > 0);
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        // Every attached PigSearchFragment lists the pending pigs ordered by their API action's
        // queuedAt. The header is refreshed only for fragments placed in the main container.
        if (fragment instanceof PigSearchFragment) {
            ((PigSearchFragment) fragment).setDataSource(buildPendingPigsQuery().orderBy("apiActions", "queuedAt", 2, false));
        }
        if (fragment.getId() == R.id.fragment) {
            updateHeaderForFragment(fragment);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the launch extra, so onCreate can read it back from either
        // source.
        Long pigId = this.pigId;
        if (pigId != null) {
            outState.putLong("nl.leeo.extra.PIG_ID", pigId.longValue());
        }
    }

    /**
     * The pig id travels in the fragment's arguments, which the fragment manager keeps when it
     * restores the picker after recreation.
     */
    public static ThicknessPickerDialogFragment createPigFragment(long pigId) {
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.PIG_ID", pigId);
        ThicknessPickerDialogFragment fragment = new ThicknessPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onSelected(PigSearchFragment fragment, long pigId) {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the PigList entry and everything
        // above it are popped before the picker replaces the container.
        getSupportFragmentManager().popBackStack("PigList", 1);
        // Kept so onSaveInstanceState can preserve the choice.
        this.pigId = Long.valueOf(pigId);
        replaceFragment(R.id.fragment, createPigFragment(pigId), null, 5);
    }

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String tagId, int mode) {
        // The delegate was built with this activity as its callback; its result goes straight back
        // to the scan fragment.
        return this.scanTagDelegate.handleScan(fragment, tagId, mode);
    }

    @Override
    public final int onPigScanned(ScaleController controller, Pig pig, int flags) {
        // The pending check runs before the picker is shown. One result picks both the value
        // passed to AnalyticsLogger.play and the return value: 2 when the pig already has an
        // unconfirmed registration, 1 otherwise.
        boolean hasPendingRegistration = hasPendingFatThickness(pig);
        this.pigId = pig.getId();
        AnalyticsLogger.play(hasPendingRegistration ? 2 : 1);
        replaceFragment(R.id.fragment, createPigFragment(pig.getId()), null, 6);
        return hasPendingRegistration ? 2 : 1;
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // In the scan flow (no pig extra), back from the picker swaps in a fresh ScanTagFragment
        // instead of popping or leaving.
        if ((fragmentManager.findFragmentById(R.id.fragment) instanceof ThicknessPickerDialogFragment) && !getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            replaceFragment(R.id.fragment, new ScanTagFragment(), null, 7);
        } else {
            // Only with an empty back stack, where back leaves the screen instead of popping a
            // fragment, does a pending createFatThickness action start a sync first.
            if (fragmentManager.getBackStackEntryCount() == 0 && ApiActions.hasPendingAction("leeo/v2/createFatThickness")) {
                startSync(false);
            }
            super.onBackPressed();
        }
    }

    @Override
    public final void navigateBack() {
        // Unlike onBackPressed, no back stack check is made: any pending createFatThickness action
        // starts a sync before navigating.
        if (ApiActions.hasPendingAction("leeo/v2/createFatThickness")) {
            startSync(false);
        }
        super.navigateBack();
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        // Loader 1001 runs the pending-pigs query with group-info columns added, with no extra
        // column names; any other id throws IllegalStateException.
        switch (id) {
            case 1001:
                return new QueryCursorLoader(this, PigQueries.addGroupInfoColumns(buildPendingPigsQuery(), new String[0], null));
            default:
                throw new IllegalStateException("Loader id not implemented");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackground();
        setTitle(R.string.title_register_fat_thickness);
        setContentView(R.layout.fat_thickness);
        // Saved state wins over the intent. On recreation pigId comes only from the bundle, so if
        // none was saved it stays null even when the intent holds a pig id.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("nl.leeo.extra.PIG_ID")) {
                pigId = Long.valueOf(savedInstanceState.getLong("nl.leeo.extra.PIG_ID"));
            }
        } else if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            pigId = Long.valueOf(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existingFragment = fragmentManager.findFragmentById(R.id.fragment);
        // On recreation the fragment manager restores the container's fragment, so a new one is
        // added only when the container is empty; otherwise just the header is updated.
        if (existingFragment == null) {
            Long pigId = this.pigId;
            SyncAwareFragment fragment;
            if (pigId != null) {
                fragment = createPigFragment(pigId.longValue());
            } else {
                fragment = new ScanTagFragment();
            }
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment, fragment, null);
            transaction.commit();
        } else {
            updateHeaderForFragment(existingFragment);
        }
        PenReminderKind.bindPigCountViews(this, findViewById(R.id.pendingPigsButton), true);
        // Uses the same loader id that onCreateLoader, onLoadFinished and onResume expect;
        // onResume forces a reload each time the screen returns.
        LoaderManager.getInstance(this).initLoader(1001, null, this);
        // With a pig given in the intent there is no list to pick from, so the pending-pigs button
        // is hidden and the title fills its space through a layout weight of 1.
        if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
            findViewById(R.id.pendingPigsButton).setVisibility(View.GONE);
            View titleView = (TextView) findViewById(R.id.title);
            ((LinearLayout.LayoutParams) titleView.getLayoutParams()).weight = 1.0F;
            titleView.requestLayout();
        } else {
            findViewById(R.id.pendingPigsButton).setOnClickListener(new FatThicknessClickListener(this, 0));
        }
        findViewById(R.id.headerButton).setOnClickListener(new FatThicknessClickListener(this, 1));
        getSupportFragmentManager().addOnBackStackChangedListener(new ActivityActionListener(this, 0));
    }

    /**
     * Refreshes the header, hides the count area without animation and, on the scan screen,
     * disables the header button; onLoadFinished turns these back on if the forced reload finds
     * pending pigs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        updateHeaderForFragment(fragment);
        setActionsVisible(false, false);
        if (fragment instanceof ScanTagFragment) {
            findViewById(R.id.headerButton).setEnabled(false);
        }
        // getLoader(1001) finds the loader that onCreate started with initLoader under the same
        // id.
        LoaderManager.getInstance(this).getLoader(1001).forceLoad();
    }
}
