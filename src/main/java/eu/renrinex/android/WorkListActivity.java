/*
 * Drives a tablet work-list screen that narrows the pigs due for one action type from rooms to
 * pens to a single pig. It hosts one fragment at a time in the fragment container, below a header
 * that shows group counts. The action type comes from the launching intent and selects a lazily
 * built WorkItem; that item's baseQuery underlies every count, list and eligibility check here.
 * showList runs one aggregate query and jumps to the deepest level that has a single choice, and
 * the fragment callbacks then move between levels through showPig and showRoomList. Each level
 * change calls updateHeader, which sets the title and restarts loader 1001 so onLoadFinished
 * rebinds the header's pig-group info.
 */
package eu.renrinex.android;

import app.sync.SyncResult;

import app.model.Pen;
import app.model.Pig;
import app.model.Room;

import app.ui2.PigObservationMarker;
import app.ui2.WorkListFragment;
import app.ui2.SelectionCallbacks;
import app.ui2.Marker;
import app.ui2.TreatmentPickerFragment;
import app.ui2.PigSearchFragment;
import app.ui2.ReaderHost;
import app.ui2.RfidReaderFragment;
import app.ui2.PigEventListener;
import app.ui2.CullingCallback;
import app.ui2.PigletActions;
import app.ui2.RfidPenSelectionFragment;
import app.ui2.PenListFragment;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.Model;

import app.databinding.text.PigTreatmentSync;

import app.bindings.WorkItemFactory;

import app.farm.util.JsonHelpers;

import app.cache.holder.AnalyticsLogger;
import androidx.lifecycle.e0_2;

import app.pig2.DatabaseTables;
import app.pig2.PigSource;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.pig2.TreatmentQuery;

import app.weight.filter.RfidReaderController;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.livestock.ActionType;
import app.livestock.PrecautionaryTreatment;
import app.livestock.TreatmentWorkList;
import app.livestock.WorkItem;

import app.pig.SafetyPlusLauncher;

import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.ui4.DialogClickListener;
import app.ui4.ActivityActionListener;
import app.ui4.QueryCursorLoader;
import app.ui4.HeightAnimationListener;
import app.ui4.LayoutRestoreAnimatorListener;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;

import adapter.WorkListAdapter;
import adapter.ListAdapterWithHandle;


import androidx.loader.app.LoaderManager;

import androidx.loader.content.Loader;

import eu.renrinex.android.activity.PrepareBirthActivity;


import listener.MarkerState;

import com.google.android.material.datepicker.d_2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Acts as host and listener for its list, reader and picker fragments, and as the callbacks for
 * the single header loader with id 1001.
 */
public class WorkListActivity extends BaseActivity implements CullingCallback, PigEventListener, PigletActions, ReaderHost, Marker, PigObservationMarker, SelectionCallbacks, LoaderManager.LoaderCallbacks, app.ui2.ItemClickListener {
    public static final int NONE = 0;
    /**
     * Cached work list for this screen's action type; built on first use by getDataSource and
     * reused by every query in the class.
     */
    public WorkItem dataSource;

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void handleSyncResult(SyncResult multiTypeHelper) {
        // After the base handling, marks the header loader's data stale so the group counts
        // reload. It then restarts the loader of whichever list fragment is showing so that
        // fragment picks up synced rows; any other fragment in the container is left as is.
        super.handleSyncResult(multiTypeHelper);
        Loader loader = LoaderManager.getInstance(this).getLoader(1001);
        if (loader != null) {
            loader.onContentChanged();
        }
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (findFragmentById instanceof PigSearchFragment) {
            ((PigSearchFragment) findFragmentById).restartLoader(true);
        } else if (findFragmentById instanceof PenListFragment) {
            ((PenListFragment) findFragmentById).restartLoader(false);
        } else if (findFragmentById instanceof RfidPenSelectionFragment) {
            ((RfidPenSelectionFragment) findFragmentById).restartLoader(false);
        } else if (findFragmentById instanceof TreatmentPickerFragment) {
            ((TreatmentPickerFragment) findFragmentById).restartLoader(true);
        }
    }

    public final ActionType getActionType() {
        // Precondition: the launching intent carries this extra, since onCreate calls ordinal() on
        // the result and a missing extra fails there.
        return (ActionType) getIntent().getSerializableExtra("nl.leeo.extra.ACTION_TYPE");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        enableHomeButton();
        setWindowBackground();
        setContentView(R.layout.activity_list);
        setTitle(getDataSource().label(this));
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.fragment_container_header_content);
        PenReminderKind.bindPigCountViews(this, viewGroup, false);
        // 8 is View.GONE; the drop button and the piglet name and sex columns of the shared header
        // layout are hidden on this screen.
        viewGroup.findViewById(R.id.dropbutton).setVisibility(8);
        viewGroup.findViewById(R.id.piglet_names_header).setVisibility(8);
        viewGroup.findViewById(R.id.piglet_sex_header).setVisibility(8);
        // the layout's add-pig button belongs to the pig registration that shares it
        findViewById(R.id.action_button).setVisibility(8);
        // For action types whose ordinal is 2 through 6, the header's deactivate and daily-weight
        // controls are hidden too; other types keep them.
        int ordinal = getActionType().ordinal();
        if (ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5 || ordinal == 6) {
            viewGroup.findViewById(R.id.deactivate).setVisibility(8);
            viewGroup.findViewById(R.id.daily_weight).setVisibility(8);
        }
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // previous fragment and showList would add a second one. The optional pen id extra starts
        // the drill-down at that pen, and addToBackStack is false so this first screen is the
        // root.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            Bundle extras = getIntent().getExtras();
            showList((Long) null, extras != null && extras.containsKey("nl.leeo.extra.PEN_ID") ? Long.valueOf(extras.getLong("nl.leeo.extra.PEN_ID")) : null, false);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new ActivityActionListener(this, 2));
        // The loader is created once here with no arguments, so its first load is unfiltered;
        // updateHeader later restarts it with a pen or room id.
        if (LoaderManager.getInstance(this).getLoader(1001) == null) {
            LoaderManager.getInstance(this).initLoader(1001, null, this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Forces a reload of the header counts on every return to the screen, so changes made
        // while another activity was in front show up.
        Loader loader = LoaderManager.getInstance(this).getLoader(1001);
        if (loader != null) {
            loader.onContentChanged();
        }
        // Re-applies the header for the current fragment without animation, which also restarts
        // loader 1001 with that fragment's pen or room.
        updateHeader(getSupportFragmentManager().findFragmentById(R.id.fragment_container), false);
    }

    /** getDataSource under the name the postpone screen calls. */
    public final WorkItem getWorkList() {
        return getDataSource();
    }

    public final WorkItem getDataSource() {
        // Built from the intent's action type on first call and kept for the activity's lifetime,
        // so a later change to the intent is not picked up.
        if (this.dataSource == null) {
            this.dataSource = WorkItemFactory.forActionType(this, getActionType());
        }
        return this.dataSource;
    }

    @Override
    public final void onIdSelected(long penId) {
        AnalyticsLogger.logEvent(1);
        // A chosen pen goes through showList with the pen id, pushed on the back stack; showList
        // may still skip straight to a single pig.
        showList((Long) null, penId, true);
    }

    @Override
    public final void onItemChanged(PenListFragment fragment, RfidReaderController reader, long penId) {
        AnalyticsLogger.logEvent(1);
        showList((Long) null, penId, true);
    }

    @Override
    public final void onItemRemoved(PenListFragment fragment, long penId) {
        // Same navigation as a chosen pen, but without the analytics event.
        showList((Long) null, penId, true);
    }

    @Override
    public final void onItemChanged(RfidPenSelectionFragment fragment, long roomId) {
        // A chosen room restarts the drill-down at room level, pushed on the back stack so back
        // returns to the room list.
        showList(roomId, (Long) null, true);
    }

    /**
     * Decides how far down to jump from one aggregate row over the work list. Column 0 is the pig
     * count and column 1 the lowest pig id. With no pen, 2 is the pen count and 3 the lowest pen
     * id. With no pen and no room, 4 is the room count, 5 the lowest room id and 6 the number of
     * rows whose room has a non-empty name. For example, with roomId set and 12 pigs in 3 pens,
     * neither 12 nor 3 is 1, so the pen list for that room is shown.
     */
    public final void showList(Long roomId, Long penId, boolean addToBackStack) {
        QueryBuilder columns2 = getDataSource().baseQuery().setColumns(new String[]{"COUNT(DISTINCT pigs._id)", "MIN(pigs._id)"});
        FieldRules fieldRules = columns2;
        // With a pen given, only that pen's pigs are counted and no pen or room columns are added,
        // so indexes 2 and up are never read on this path.
        if (penId != null) {
            SqlFilter[] filters = {e0_2.g(penId, "pigs", "penId")};
            ArrayList whereArgs = (ArrayList) columns2.whereArgs;
            QueryBuilder.appendFilters((StringBuilder) columns2.whereClause, whereArgs, filters, true);
        } else {
            // Joins pens only when the base query does not already have them, so the pens columns
            // below resolve in either case.
            if (!columns2.hasJoin("pens")) {
                fieldRules = columns2.innerJoinEq("pens", "_id", "pigs", "penId");
            }
            columns2 = ((QueryBuilder) fieldRules).addTableColumns(null, false, "COUNT(DISTINCT pens._id)", "MIN(pens._id)");
            fieldRules = columns2;
            // With a room given, the pens are filtered to it and no room columns are added.
            // Without one, rooms are joined so the room count, lowest room id and named-room sum
            // become columns 4 to 6.
            if (roomId != null) {
                SqlFilter[] filters = {e0_2.g(roomId, "pens", "roomId")};
                ArrayList whereArgs = (ArrayList) columns2.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) columns2.whereClause, whereArgs, filters, true);
            } else {
                FieldRules roomsJoined = columns2.innerJoinEq("rooms", "_id", "pens", "roomId");
                columns2 = ((QueryBuilder) roomsJoined).addTableColumns(null, false, "COUNT(DISTINCT rooms._id)", "MIN(rooms._id)", "SUM(LENGTH(rooms.name) > 0)");
                fieldRules = columns2;
            }
        }
        // The session and cursor stay open through every branch below; they are closed and
        // released only after navigation has been started.
        DatabaseSession openSession = DatabaseManager.openSession();
        Cursor queryFirst = columns2.queryFirst(openSession);
        if (queryFirst.moveToFirst()) {
            // Exactly one due pig skips every list and opens that pig's actions directly.
            if (queryFirst.getInt(0) == 1) {
                showPig(queryFirst.getLong(1), null, addToBackStack);
            } else if (penId == null && queryFirst.getInt(2) != 1) {
                // Room level is reached when no pen was given and the pen count is not exactly 1,
                // which covers zero pens as well as several. With no room given and not exactly
                // one room, a flat pen list is shown if no room has a non-empty name, and the room
                // selection list otherwise. For example, 4 pigs in 2 pens in 2 rooms with empty
                // names give 0 in column 6 and the flat pen list.
                if (roomId == null && queryFirst.getInt(4) != 1) {
                    if (queryFirst.getInt(6) == 0) {
                        showRoomList(null, addToBackStack);
                    } else {
                        RfidPenSelectionFragment roomListFragment = new RfidPenSelectionFragment();
                        navigateToFragment(R.id.fragment_container, roomListFragment, null, 1);
                        updateHeader(roomListFragment, false);
                    }
                } else {
                    // A given room, or the only room (its id read from column 5), gets its pen
                    // list.
                    showRoomList(roomId == null ? queryFirst.getLong(5) : roomId.longValue(), addToBackStack);
                }
            } else {
                // Pen level: either the caller's pen or, when exactly one pen holds the due pigs,
                // that pen's id from column 3.
                if (penId == null) {
                    penId = Long.valueOf(queryFirst.getLong(3));
                }
                // A farrowing work list on a pen whose type is farrowing leaves this screen for
                // birth preparation; other pen types fall through to the RFID reader below.
                if (getActionType() == ActionType.Farrowing && JsonHelpers.equalsNullSafe(((Pen) DatabaseTables.PENS.findById(penId.longValue())).getType(), "farrowing")) {
                    startActivity(new Intent(this, PrepareBirthActivity.class).putExtra("nl.leeo.extra.PEN_ID", penId.longValue()));
                } else if (getActionType() != ActionType.Farrowing && getActionType() == ActionType.Weaning) {
                    // Weaning hands the whole pen to the weaning screen as a pen selection rather
                    // than choosing single pigs here.
                    startActivity(new Intent(this, WeaningActivity.class).putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPens(penId.longValue())));
                } else if (getActionType() == ActionType.PrecautionaryTreatments) {
                    // Restricts the precautionary work list to pigs in this pen, for both the
                    // treatment count and the direct launch.
                    SqlFilter penFilter = new SqlFilter("penId");
                    penFilter.equalToValue(penId.longValue());
                    QueryBuilder treatmentQuery = getDataSource().baseQuery().having(new SqlFilter[]{penFilter});
                    // The treatment picker is shown on a first screen (addToBackStack false) or
                    // when the pen has more than one due treatment; only a pushed pen with a
                    // single treatment skips it. The count runs on a copy, leaving treatmentQuery
                    // for the pig and treatment lookups below.
                    if (!addToBackStack || treatmentQuery.copy().countOfColumn("treatments", "_id") > 1) {
                        TreatmentPickerFragment treatmentPickerFragment = new TreatmentPickerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("nl.leeo.extra.PEN_ID", penId.longValue());
                        treatmentPickerFragment.setArguments(bundle);
                        navigateToFragment(R.id.fragment_container, treatmentPickerFragment, addToBackStack ? TreatmentPickerFragment.class.getName() : null, addToBackStack ? 6 : 1);
                        updateHeader(treatmentPickerFragment, addToBackStack);
                    } else {
                        // A non-null launcher sends the user into launchSafetyPlus. With null, the
                        // action screen opens with every due pig in the pen and the pen's single
                        // treatment id.
                        SafetyPlusLauncher createIfEligibleLookup = PigTreatmentSync.createIfEligibleLookup(this, (Pen) DatabaseTables.PENS.findById(penId.longValue()));
                        if (createIfEligibleLookup == null) {
                            Intent intent = new Intent(this, PerformActionActivity.class);
                            intent.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPigs(JsonHelpers.toPrimitiveLongs(treatmentQuery.pluckLongsOf("pigs", "_id"))));
                            intent.putExtra("nl.leeo.extra.TREATMENT_ID", treatmentQuery.scalarLongOf("treatments", "_id"));
                            intent.putExtra("nl.leeo.extra.ACTION", "precautionaryTreatment");
                            startActivity(intent);
                        } else {
                            createIfEligibleLookup.launchSafetyPlus(this);
                        }
                    }
                } else {
                    // Every other action type at pen level opens the RFID reader for the pen,
                    // where pigs are chosen by reading their tags (see onPigRead).
                    RfidReaderFragment rfidReaderFragment = new RfidReaderFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("nl.leeo.extra.PEN_ID", penId.longValue());
                    rfidReaderFragment.setArguments(bundle2);
                    navigateToFragment(R.id.fragment_container, rfidReaderFragment, addToBackStack ? RfidReaderFragment.class.getName() : null, addToBackStack ? 6 : 1);
                    updateHeader(rfidReaderFragment, addToBackStack);
                }
            }
        } else {
            // A result with no rows falls back to the room selection list, not pushed on the back
            // stack.
            RfidPenSelectionFragment roomListFragment = new RfidPenSelectionFragment();
            navigateToFragment(R.id.fragment_container, roomListFragment, null, 1);
            updateHeader(roomListFragment, false);
        }
        queryFirst.close();
        openSession.release(false);
    }

    /**
     * Shows the pen list, limited to one room when roomId is given; with null the fragment gets no
     * arguments and no room filter.
     */
    public final void showRoomList(Long roomId, boolean addToBackStack) {
        Fragment penListFragment = new PenListFragment();
        if (roomId != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("nl.leeo.extra.ROOM_ID", roomId.longValue());
            penListFragment.setArguments(bundle);
        }
        navigateToFragment(R.id.fragment_container, penListFragment, addToBackStack ? PenListFragment.class.getName() : null, addToBackStack ? 6 : 1);
        updateHeader(penListFragment, addToBackStack);
    }

    /**
     * Opens the per-pig action fragment. A caller's bundle may already carry extra arguments, such
     * as a treatment id from the treatment picker. The pig id and the work list's own type are
     * added to that bundle, overwriting any keys of the same name.
     */
    public final void showPig(long pigId, Bundle bundle, boolean addToBackStack) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putLong("nl.leeo.extra.PIG_ID", pigId);
        bundle.putSerializable("nl.leeo.extra.ACTION_TYPE", getDataSource().worklistType());
        Fragment pigActionFragment = new WorkListFragment();
        pigActionFragment.setArguments(bundle);
        navigateToFragment(R.id.fragment_container, pigActionFragment, addToBackStack ? WorkListFragment.class.getName() : null, addToBackStack ? 6 : 1);
        updateHeader(pigActionFragment, addToBackStack);
    }

    public final void goBack() {
        FragmentManager fragmentHelper = getSupportFragmentManager();
        // Leaves the screen when nothing is stacked or when no pig is left on the work list, so
        // the user is not returned to an empty list after finishing the last pig.
        if (fragmentHelper.getBackStackEntryCount() <= 0 || !getDataSource().baseQuery().exists()) {
            finish();
        } else {
            fragmentHelper.popBackStack();
        }
    }

    /**
     * Sets the header title for the new fragment, shows or collapses the header to match, and
     * restarts the header loader with the fragment's pen or room. The room selection, pen list,
     * pig search and treatment picker get a title; any other fragment gets none, and its header is
     * hidden. With animate true, height and alpha are tweened over the platform's short animation
     * time; otherwise they are set at once.
     */
    public final void updateHeader(Fragment fragment, boolean animate) {
        ObjectAnimator animator = null;
        CharSequence text;
        Bundle bundle;
        if (fragment instanceof RfidPenSelectionFragment) {
            // Quantity 100 only selects the plural form of the category label; no count is shown.
            text = getResources().getQuantityText(R.plurals.option_category_room, 100);
            bundle = null;
        } else if (fragment instanceof PenListFragment) {
            // A pen list for one room is titled with the room's name and passes the room id to the
            // loader. Without a room id, the plural pen label is used and the loader runs
            // unfiltered.
            Long roomId = ((PenListFragment) fragment).getLongArgument2("nl.leeo.extra.ROOM_ID");
            String name;
            if (roomId != null) {
                name = ((Room) DatabaseTables.ROOMS.findById(roomId.longValue())).getName();
                bundle = new Bundle(1);
                bundle.putLong("nl.leeo.extra.ROOM_ID", roomId.longValue());
            } else {
                name = null;
                bundle = null;
            }
            if (name == null) {
                text = getResources().getQuantityText(R.plurals.option_category_pen, 100);
            } else {
                text = name;
            }
        } else if (fragment instanceof PigSearchFragment) {
            Long penId = ((PigSearchFragment) fragment).getLongArgument2("nl.leeo.extra.PEN_ID");
            String name;
            if (penId != null) {
                name = ((Pen) DatabaseTables.PENS.findById(penId.longValue())).getName();
                bundle = new Bundle(1);
                bundle.putLong("nl.leeo.extra.PEN_ID", penId.longValue());
            } else {
                name = null;
                bundle = null;
            }
            if (name == null) {
                text = getResources().getQuantityText(R.plurals.option_category_piglet, 100);
            } else {
                text = name;
            }
        } else if (fragment instanceof TreatmentPickerFragment) {
            Long longArgument2;
            // The pen id is read only for precautionary treatments, and then the pen's name is the
            // title and the loader is filtered to that pen. Otherwise the plural treatment label
            // is used with no loader filter.
            if (getActionType() == ActionType.PrecautionaryTreatments && (longArgument2 = ((TreatmentPickerFragment) fragment).getLongArgument2("nl.leeo.extra.PEN_ID")) != null) {
                text = ((Pen) DatabaseTables.PENS.findById(longArgument2.longValue())).getName();
                bundle = new Bundle(1);
                bundle.putLong("nl.leeo.extra.PEN_ID", longArgument2.longValue());
            } else {
                text = null;
                bundle = null;
            }
            if (text == null) {
                text = getResources().getQuantityText(R.plurals.option_category_treatment, 100);
            }
        } else {
            text = null;
            bundle = null;
        }
        // When the layout has no header view, the sizing below is skipped, but the loader restart
        // at the end still happens whenever a title was chosen.
        View header = findViewById(R.id.fragment_container_header);
        if (header != null) {
            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            int height = header.getHeight();
            ViewGroup viewGroup = (ViewGroup) header.findViewById(R.id.fragment_container_header_content);
            ViewGroup.LayoutParams layoutParams2 = viewGroup.getLayoutParams();
            TextView textView = (TextView) viewGroup.findViewById(R.id.title);
            if (text != null) {
                textView.setText(text);
                if (animate) {
                    // Measures the content at exactly the current width (1073741824 is
                    // MeasureSpec.EXACTLY) with unbounded height (0 is UNSPECIFIED) to learn the
                    // height the new title needs.
                    viewGroup.measure(View.MeasureSpec.makeMeasureSpec(viewGroup.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                    int measuredHeight = viewGroup.getMeasuredHeight();
                    // The header grows only when it is shorter than the content needs, e.g. from 0
                    // after being collapsed; when it is already tall enough, only the fade-in
                    // runs. The update listener applies each height, and the second listener is
                    // given both views' layout params for the end of the animation.
                    if (height < measuredHeight) {
                        ValueAnimator ofInt = ValueAnimator.ofInt(height, measuredHeight);
                        ofInt.addUpdateListener(new HeightAnimationListener(layoutParams, header));
                        ofInt.addListener(new LayoutRestoreAnimatorListener(layoutParams, header, layoutParams2, viewGroup));
                        ofInt.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                        ofInt.start();
                    }
                    animator = ObjectAnimator.ofFloat(viewGroup, "alpha", new float[]{1.0f});
                } else {
                    // -2 is WRAP_CONTENT and 0 is VISIBLE, so the header snaps to its content's
                    // size at full opacity.
                    layoutParams.height = -2;
                    header.setLayoutParams(layoutParams);
                    header.setVisibility(0);
                    viewGroup.setAlpha(1.0f);
                    layoutParams2.height = -2;
                    viewGroup.setLayoutParams(layoutParams2);
                }
            } else {
                // Pins the content to its last measured height before collapsing, so it keeps its
                // layout while the header around it shrinks.
                layoutParams2.height = viewGroup.getMeasuredHeight();
                viewGroup.setLayoutParams(layoutParams2);
                if (animate) {
                    // Shrinks only a header that still has height; one already at 0 just gets the
                    // fade-out.
                    if (height > 0) {
                        ValueAnimator ofInt2 = ValueAnimator.ofInt(height, 0);
                        ofInt2.addUpdateListener(new HeightAnimationListener(layoutParams, header));
                        ofInt2.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                        ofInt2.start();
                    }
                    animator = ObjectAnimator.ofFloat(viewGroup, "alpha", new float[]{0.0f});
                } else {
                    // Without animation the header is hidden at once: height 0, GONE, and
                    // transparent content.
                    layoutParams.height = 0;
                    header.setLayoutParams(layoutParams);
                    header.setVisibility(8);
                    viewGroup.setAlpha(0.0f);
                }
            }
            if (animator != null) {
                animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
                animator.start();
            }
        }
        // With no title the loader is not restarted and keeps its last arguments, so the header
        // counts stay tied to the previous pen or room while hidden.
        if (text != null) {
            LoaderManager.getInstance(this).restartLoader(1001, bundle, this);
        }
    }

    /**
     * Builds the header's group-info query from the work list, filtered to a pen or a room taken
     * from the arguments, with pen taking precedence if both are present. Pigs are reduced to
     * distinct ids first, so a pig matched by several work rows, such as several due treatments,
     * is counted once.
     */
    @Override
    public final Loader onCreateLoader(int i, Bundle bundle) {
        if (i == 1001) {
            PigQuery2 baseQuery = getDataSource().baseQuery();
            FieldRules query = baseQuery;
            if (bundle != null && bundle.containsKey("nl.leeo.extra.PEN_ID")) {
                SqlFilter penFilter = new SqlFilter("pigs", "penId");
                penFilter.equalToValue(bundle.getLong("nl.leeo.extra.PEN_ID"));
                query = baseQuery.having(new SqlFilter[]{penFilter});
            } else if (bundle != null && bundle.containsKey("nl.leeo.extra.ROOM_ID")) {
                // Filtering by room needs pens joined, and the join is added only when the base
                // query lacks it.
                if (!baseQuery.hasJoin("pens")) {
                    query = baseQuery.innerJoinEq("pens", "_id", "pigs", "penId");
                }
                SqlFilter roomFilter = new SqlFilter("pens", "roomId");
                roomFilter.equalToValue(bundle.getLong("nl.leeo.extra.ROOM_ID"));
                query = query.having(roomFilter);
            }
            QueryBuilder pigs = DatabaseTables.PIGS;
            // The copy is narrowed to pigs._id and joined as subquery distinctPigs on pigs._id, so
            // the outer query sees each due pig once.
            QueryBuilder copy = query.copy();
            copy.replaceTableColumns("pigs", false, "_id");
            FieldRules distinctPigs = ModelFinder.ensureTable(pigs.innerJoinSubqueryEq(copy, "distinctPigs", "_id", "pigs", "_id"), "pigs");
            PigQuery2 loaderQuery = PigQueries.addGroupInfoColumns(new PigQuery2(distinctPigs, 0), new String[0], null);
            return new QueryCursorLoader(this, loaderQuery);
        }
        // Only loader 1001 is built here; any other id throws.
        throw new IllegalStateException("Loader id not implemented");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        // A null or closed cursor, or a result from another loader, is ignored; otherwise the
        // header content is rebound from each fresh result.
        if (cursor != null && !cursor.isClosed() && loader.getId() == 1001) {
            PenReminderKind.bindPigGroupInfo(findViewById(R.id.fragment_container_header_content), this, cursor);
        }
    }

    /**
     * Wires adapters and queries into each fragment as it attaches, including fragments the
     * fragment manager restores after recreation. Each list is built from the work list's queries,
     * and the two treatment action types also get a marker handle on every row.
     */
    @Override
    public final void onAttachFragment(Fragment fragment) {
        WorkItem dataSource = getDataSource();
        ActionType actionType = getActionType();
        if (fragment instanceof PigSearchFragment) {
            // Inner query: one row per due pig with its earliest planned time as PlannedAt,
            // grouped by pig id and optionally limited to the fragment's pen.
            QueryBuilder appendTableColumns = dataSource.baseQuery().setTableColumns("pigs", false, new String[]{"_id"}).addTableColumns(null, false, "MIN(" + dataSource.plannedAtExpr() + ") PlannedAt");
            appendTableColumns.addGroupBy("pigs", "_id");
            PigSearchFragment pigSearchFragment = (PigSearchFragment) fragment;
            Long longArgument2 = pigSearchFragment.getLongArgument2("nl.leeo.extra.PEN_ID");
            if (longArgument2 != null) {
                SqlFilter[] filters = {e0_2.g(longArgument2, "pigs", "penId")};
                ArrayList whereArgs = (ArrayList) appendTableColumns.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) appendTableColumns.whereClause, whereArgs, filters, true);
            }
            // Both treatment kinds of data source extend the inner rows; the outer query then
            // reads workListPigs.drugNames and, for active treatments only,
            // workListPigs.observationNames.
            if (dataSource instanceof TreatmentWorkList) {
                appendTableColumns = ((TreatmentWorkList) dataSource).joinTreatmentInfo(appendTableColumns, "pigs", "_id");
            } else if (dataSource instanceof PrecautionaryTreatment) {
                appendTableColumns = ((PrecautionaryTreatment) dataSource).buildTreatmentInfo(appendTableColumns, "pigs", "_id");
            }
            ListAdapterWithHandle listAdapterWithHandle = new ListAdapterWithHandle(this, dataSource);
            // Outer query: all pigs, ordered by PlannedAt and then by the code, bornOn and
            // createdAt orderings, inner joined to the inner rows as workListPigs so only due pigs
            // remain.
            FieldRules ensureTable = ModelFinder.ensureTable(DatabaseTables.PIGS.orderBy(null, "PlannedAt", 1, false), "pigs");
            QueryBuilder joined = (QueryBuilder) new PigQuery2(ensureTable, 0).orderByCode().orderByBornOn(1).orderByCreatedAt().innerJoinSubqueryEq(appendTableColumns, "workListPigs", "_id", "pigs", "_id");
            joined.appendTableColumns("pigs", false, "*");
            FieldRules columns = joined.addTableColumns(null, false, "PlannedAt");
            if (actionType == ActionType.ActiveTreatments || actionType == ActionType.PrecautionaryTreatments) {
                columns = columns.addTableColumns(null, false, "workListPigs.drugNames");
                if (actionType == ActionType.ActiveTreatments) {
                    columns = columns.addTableColumns(null, false, "workListPigs.observationNames");
                }
                // For the two treatment action types, the adapter gets a roundel handle icon and a
                // marker listener, and refresh is called after both are set.
                MarkerState markerState = new MarkerState(6, this);
                FontAwesomeIcon icon = Icons.ROUNDEL;
                listAdapterWithHandle.handleListener = markerState;
                listAdapterWithHandle.handleIcon = icon;
                listAdapterWithHandle.refresh();
            }
            pigSearchFragment.setAdapter2(listAdapterWithHandle);
            pigSearchFragment.setDataSource(columns);
        } else if (fragment instanceof PenListFragment) {
            WorkListAdapter workListAdapter = new WorkListAdapter(this, dataSource);
            workListAdapter.compact = true;
            if (actionType == ActionType.ActiveTreatments || actionType == ActionType.PrecautionaryTreatments) {
                MarkerState markerState = new MarkerState(6, this);
                FontAwesomeIcon icon = Icons.ROUNDEL;
                workListAdapter.handleListener = markerState;
                workListAdapter.handleIcon = icon;
                workListAdapter.refresh();
            }
            PenListFragment penListFragment = (PenListFragment) fragment;
            penListFragment.setAdapter2(workListAdapter);
            // PlannedAt is in milliseconds. Dividing by 1000.0 gives Unix seconds, and date(...,
            // 'unixepoch') keeps only the day, so pens due on the same day share a sort key. For
            // example, 86400000 and 90000000 ms both map to the day that starts at 86400 s.
            penListFragment.setQuery(dataSource.penQuery().orderBy(null, "date(PlannedAt/1000.0, 'unixepoch')", 1, false));
        } else if (fragment instanceof RfidPenSelectionFragment) {
            WorkListAdapter workListAdapter2 = new WorkListAdapter(this, dataSource);
            if (actionType == ActionType.ActiveTreatments || actionType == ActionType.PrecautionaryTreatments) {
                MarkerState markerState = new MarkerState(6, this);
                FontAwesomeIcon icon = Icons.ROUNDEL;
                workListAdapter2.handleListener = markerState;
                workListAdapter2.handleIcon = icon;
                workListAdapter2.refresh();
            }
            RfidPenSelectionFragment roomListFragment = (RfidPenSelectionFragment) fragment;
            roomListFragment.setAdapter2(workListAdapter2);
            roomListFragment.setQuery(dataSource.roomQuery());
        } else if (fragment instanceof TreatmentPickerFragment) {
            TreatmentPickerFragment treatmentPickerFragment = (TreatmentPickerFragment) fragment;
            // Only precautionary treatments give the picker a query here. It lists the treatments
            // due for pigs in the picker's pen, one row per treatment with its earliest planned
            // time, joined back to the treatments table as actionTreatments.
            if (actionType == ActionType.PrecautionaryTreatments) {
                QueryBuilder treatments = DatabaseTables.TREATMENTS;
                SqlFilter penFilter = new SqlFilter("pigs", "penId");
                penFilter.equalToValue(treatmentPickerFragment.getRequiredLongArgument("nl.leeo.extra.PEN_ID"));
                QueryBuilder where = dataSource.baseQuery().having(new SqlFilter[]{penFilter});
                where.replaceTableColumns("treatments", false, "_id");
                where.appendTableColumns(null, false, "MIN(" + dataSource.plannedAtExpr() + ") PlannedAt");
                where.addGroupBy("treatments", "_id");
                QueryBuilder joined = (QueryBuilder) treatments.innerJoinSubqueryEq(where, "actionTreatments", "_id", "treatments", "_id");
                joined.appendTableColumns("treatments", false, "*");
                QueryBuilder build = joined.addTableColumns(null, false, "PlannedAt");
                // The joined builder is used as is when it already is a TreatmentQuery; otherwise
                // it is wrapped in one with the treatments table ensured. The loader is then
                // restarted so it runs this query.
                treatmentPickerFragment.treatmentQuery = build instanceof TreatmentQuery ? (TreatmentQuery) build : new TreatmentQuery(ModelFinder.ensureTable(build, "treatments"), 0);
                treatmentPickerFragment.restartLoader(true);
            }
        }
    }

    /**
     * A pig picked from the search list is opened and pushed on the back stack.
     */
    @Override
    public final void onSelected(PigSearchFragment pigSearchFragment, long pigId) {
        showPig(pigId, null, true);
    }

    /**
     * For precautionary treatments, a chosen treatment is applied to the pen as a whole. It either
     * goes through launchSafetyPlus when a launcher is returned, or opens the action screen with
     * every pig in the pen that is due for this treatment. Other action types treat the click as
     * choosing a treatment for one pig, whose id must be in the picker's arguments.
     */
    public final void onPigItemClick(TreatmentPickerFragment treatmentPickerFragment, long treatmentId) {
        if (getActionType() == ActionType.PrecautionaryTreatments) {
            Pen pen = (Pen) DatabaseTables.PENS.findById(treatmentPickerFragment.getRequiredLongArgument("nl.leeo.extra.PEN_ID"));
            SafetyPlusLauncher createIfEligibleLookup = PigTreatmentSync.createIfEligibleLookup(this, pen);
            if (createIfEligibleLookup == null) {
                Intent intent = new Intent(this, PerformActionActivity.class);
                QueryBuilder baseQuery = getDataSource().baseQuery();
                SqlFilter penFilter = new SqlFilter("pigs", "penId");
                penFilter.equalToValue(pen.getId());
                SqlFilter treatmentFilter = new SqlFilter("treatments", "_id");
                treatmentFilter.equalToValue(treatmentId);
                intent.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPigs(JsonHelpers.toPrimitiveLongs(baseQuery.having(new SqlFilter[]{penFilter, treatmentFilter}).pluckLongsOf("pigs", "_id"))));
                intent.putExtra("nl.leeo.extra.TREATMENT_ID", treatmentId);
                intent.putExtra("nl.leeo.extra.ACTION", "precautionaryTreatment");
                startActivity(intent);
                return;
            }
            createIfEligibleLookup.launchSafetyPlus(this);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("nl.leeo.extra.TREATMENT_ID", treatmentId);
        showPig(treatmentPickerFragment.getRequiredLongArgument("nl.leeo.extra.PIG_ID"), bundle, true);
    }

    @Override
    public final void onPigRead(RfidReaderFragment rfidReaderFragment, Pig pig) {
        // A read tag is accepted only if that pig is still on the work list.
        QueryBuilder baseQuery = getDataSource().baseQuery();
        SqlFilter pigFilter = new SqlFilter("pigs", "_id");
        pigFilter.equalToValue(pig.getId());
        if (baseQuery.having(new SqlFilter[]{pigFilter}).exists()) {
            showPig(pig.getId(), null, true);
            return;
        }
        // Otherwise reading stops and a warning dialog with the not-eligible message is shown; its
        // OK listener is given the reader fragment.
        rfidReaderFragment.stopReader();
        d_2 builder = new d_2(this, R.style.AlertDialogTheme);
        builder.D(R.string.icon_warning, builder.f_3);
        builder.v(R.string.pig_is_not_eligable_for_work);
        builder.x();
        builder.s(-1, android.R.string.ok, 0, null, new DialogClickListener(0, rfidReaderFragment));
        builder.G();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }

    /**
     * Opens a pig found by ear tag only when the tag matches without a code conflict, a pig is
     * found, and that pig is on the work list. In any other case it returns without feedback.
     */
    public final void openPigByTag(String tag) {
        PigSource result = DatabaseTables.PIGS.findByEarTag(tag);
        if (!result.hasCodeConflict) {
            Model pig = result.source;
            if (pig != null) {
                QueryBuilder baseQuery = getDataSource().baseQuery();
                SqlFilter pigFilter = new SqlFilter("pigs", "_id");
                pigFilter.equalToValue(pig.getId());
                if (baseQuery.having(new SqlFilter[]{pigFilter}).exists()) {
                    AnalyticsLogger.logEvent(1);
                    showPig(pig.getId(), null, true);
                }
            }
        }
    }
}
