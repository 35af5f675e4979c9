/*
 * Lets the user assign the pigs of one transport, whose id comes from an intent extra, to a
 * selected pen. Pigs are moved one at a time when the RFID reader fragment reads them, or in bulk
 * from a pig search list. buildPigQuery defines the transport's pigs that still have no pen. That
 * set drives the leave-screen guard, the group-info counts loader (id 1002), the search fragment's
 * data source and the completion check in finishMove. selectedPenId is shared state written by
 * setSelectedPen and read by movePigsAndRun, transferPigs and finishMove. After each single move
 * the transport's customer location is recomputed from where its placed pigs now are.
 */
package eu.renrinex.android;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.api.action.ApiActions;
import app.ui4.AllocateTransportDismissListener;
import app.ui4.AllocateTransportViewClickListener;
import app.ui4.BaseActivity;
import app.ui4.DialogPrompt;
import app.ui4.PenReminderKind;
import app.ui4.QueryCursorLoader;
import common.ResumeAction;
import app.db.FieldRules;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.EntityNotFoundException;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.ModelFinder;
import dialogs.MovePigConfirmListener;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Pig;
import app.model.Transport;
import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.databinding.text.WeightSensorUtils;
import app.ui2.AllocateTransportFragment;
import app.ui2.BarcodeCallback;
import app.ui2.DialogActionListener;
import app.ui2.DialogCloseListener;
import ui.FragmentReadyListener;
import app.ui2.PigSearchFragment;
import app.ui2.ReaderHost;
import app.ui2.RfidReaderFragment;
import ui.TaskDetailFragment;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;

import com.google.android.material.datepicker.d_2;


import java.util.Date;

public class AllocateTransportActivity extends BaseActivity implements ReaderHost, FragmentReadyListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Default for every id extra read here, so a missing transport or pen extra yields 0.
     */
    public static final int NO_ID = 0;

    /**
     * Null when no pen is chosen or when the chosen id has no stored pen (see setSelectedPen); the
     * save button is enabled only while this is non-null.
     */
    public Long selectedPenId;

    public @Override final void onBackPressed() {
        // While any transport pig still has no pen, leaving is deferred to the conflict dialog's
        // listener; with none left the screen closes at once.
        if (buildPigQuery().exists()) {
            showConflictDialog((dialogInterface, which) -> super.onBackPressed());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void navigateUp() {
        // Same guard as onBackPressed, for the toolbar up action.
        if (buildPigQuery().exists()) {
            showConflictDialog((dialogInterface, which) -> super.navigateUp());
        } else {
            super.navigateUp();
        }
    }

    @Override
    public final void navigateBack() {
        // Same guard again; finishMove calls this only after the set is empty, so there it never
        // prompts.
        if (buildPigQuery().exists()) {
            showConflictDialog((dialogInterface, which) -> super.navigateBack());
        } else {
            super.navigateBack();
        }
    }

    public final void showConflictDialog(DialogInterface.OnClickListener listener) {
        // Show message indicating that there are pigs in the transport that are not allocated to a pen yet
        d_2 dialog = new d_2(this, 2131099949);
        // The caller's listener is passed along with the OK label, so the deferred navigation is
        // tied to that choice; cancel gets no listener.
        dialog.D(R.string.api_action_click, dialog.f_3);
        dialog.v(R.string.message_transport_has_pigs_without_allocation);
        dialog.A(android.R.string.ok, Icons.CONFIRM, listener);
        dialog.y(android.R.string.cancel, Icons.CANCEL, null);
        dialog.G();
    }

    public final long getTransportId() {
        return getIntent().getLongExtra("nl.leeo.extra.TRANSPORT_ID", NO_ID);
    }

    /**
     * Builds a fresh query on each call, so every caller sees the current database state. The
     * Transport carries only its id; nothing is loaded. Pigs are kept when penId is null, sorted
     * on hasConflicts and then by code or ear tag.
     */
    public final PigQuery2 buildPigQuery() {
        Transport transport = new Transport();
        transport.setId(getTransportId());
        QueryBuilder query = transport.getPigs(false);
        SqlFilter penFilter = new SqlFilter("penId");
        penFilter.isNull();
        FieldRules pigs = ModelFinder.ensureTable(query.having(new SqlFilter[]{penFilter}).orderBy("pigs", "hasConflicts", 2, false), "pigs");
        return new PigQuery2(pigs, 0).orderByCodeOrEarTag();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        enableHomeButton();
        super.onCreate(savedInstanceState);
        setTitle(R.string.page_title_move_pigs);
        setContentView(R.layout.activity_allocate_transport);

        final Button pensButton = findViewById(R.id.pens_button);
        final Button saveButton = findViewById(R.id.save_button);
        // Prepares the count views here; loader 1002 fills them later through onLoadFinished.
        PenReminderKind.bindPigCountViews(this, findViewById(R.id.group_info), false);

        LoaderManager loaderManager = LoaderManager.getInstance(this);
        loaderManager.initLoader(1002, null, this);

        // The reader fragment is added only to an empty container, so after recreation a restored
        // search list or detail fragment is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            addPigFragment();
        }

        // Pen source order is saved state, then the PEN_ID extra, then the last pen remembered in
        // preferences. PenId is saved only when a pen was selected, so a missing key restores no
        // pen.
        if (savedInstanceState != null) {
            setSelectedPen(savedInstanceState.containsKey("PenId") ? savedInstanceState.getLong("PenId", NO_ID) : null);
        } else if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
            setSelectedPen(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", NO_ID));
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            setSelectedPen(preferences.contains("AllocateTransportActivity:MovePigsTo") ? preferences.getLong("AllocateTransportActivity:MovePigsTo", NO_ID) : null);
        }

        IconDrawable icon = new IconDrawable(this, Icons.PEN);
        icon.setSize(getResources().getDimensionPixelSize(R.dimen.button_icon_size_medium));
        pensButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

        pensButton.setOnClickListener(new AllocateTransportViewClickListener(this, 0));
        saveButton.setOnClickListener(new AllocateTransportViewClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        SqlFilter idFilter = new SqlFilter("_id");
        idFilter.equalToValue(getTransportId());

        // Checks that the transport row still exists before the list is refreshed.
        if (!DatabaseTables.TRANSPORTS.having(new SqlFilter[]{idFilter}).exists()) {
            DialogUtils.showError(this, R.string.error_unknown_transport);
            finish();
        }

        showPigList();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Written only when a pen is selected, matching the containsKey check in onCreate.
        if (selectedPenId != null) {
            savedInstanceState.putLong("PenId", selectedPenId);
        }
    }

    public @Override final void onDataChanged(TaskDetailFragment fragment, long pigId) {
        // After the detail fragment changes data, the list and counts reload and the reader
        // fragment replaces it.
        showPigList();
        addPigFragment();
    }

    public @Override final void onPigRead(RfidReaderFragment fragment, final Pig pig) {
        // A read pig is moved when no pen is selected (movePigsAndRun then shows the no-pen
        // warning) or when its pen differs. A pig with no pen and a selected pen compares unequal,
        // so it is moved. A pig already in the selected pen is not moved; the reader mode is set
        // from the weight sensor state and the background is highlighted.
        if (selectedPenId == null || !(JsonHelpers.equalsNullSafe(pig.getPenId(), selectedPenId))) {
            movePigsAndRun(pig, new TransportReaderSessionTask(this, fragment));
        } else {
            int state = WeightSensorUtils.getSensorState(this);
            fragment.readerController.setMode(state);
            AnalyticsLogger.logEvent(2);
            setBackgroundHighlight(true);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 9002:
                // 9002 with RESULT_OK queues a ResumeAction to run once the activity is resumed.
                if (resultCode == Activity.RESULT_OK) {
                    runWhenResumed(new ResumeAction(this, 1));
                }
                break;
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // 1001 returns the picked pen; it is selected and also remembered for the
                    // preference fallback in onCreate.
                    setSelectedPen(data.getLongExtra("nl.leeo.extra.PEN_ID", NO_ID));
                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    // The raw extra is stored even if setSelectedPen rejected it; the next start
                    // validates it again through setSelectedPen.
                    preferences.putLong("AllocateTransportActivity:MovePigsTo", data.getLongExtra("nl.leeo.extra.PEN_ID", NO_ID));
                    preferences.apply();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case 1002:
                // Wraps the same pen-less set as the list, so the counts always describe the pigs
                // still to be allocated.
                return new QueryCursorLoader(this, PigQueries.addGroupInfoColumns(new PigQuery2(ModelFinder.ensureTable(buildPigQuery(), "pigs"), 0), new String[0], null));
            // Only loader 1002 is created here; any other id throws.
            default: throw new IllegalStateException("Loader id not implemented");
        }
    }

    public @Override final void onLoadFinished(Loader<Cursor> loader, final Cursor data) {
        switch (loader.getId()) {
            case 1002:
                // Skips null or closed cursors so group info binds only live data.
                if (data != null && !data.isClosed()) PenReminderKind.bindPigGroupInfo(findViewById(R.id.group_info), this, data);
                break;
        }
    }

    public @Override final void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Loads the transport, finishing the screen if it is gone, then counts the transport's placed
     * pigs per barn customer location. The largest group wins if it holds more than 90 percent of
     * placed pigs; otherwise the location becomes null. For example, 19 at one location and 1 at
     * another gives 19*100/20 = 95, so it is set; 9 and 1 gives exactly 90, so it is cleared.
     * Integer division truncates, so 181 of 200 gives 90 and is cleared too.
     */
    public final void updateCustomerLocation() {
        Transport transport = new Transport();
        transport.setId(getTransportId());

        try {
            transport.refreshOrThrow("syncId", "type", "customerLocationId");
        } catch (EntityNotFoundException e) {
            finish();
            return;
        }

        Transport pigsTransport = new Transport();
        pigsTransport.setId(getTransportId());
        FieldRules joined = ((QueryBuilder) pigsTransport.getPigs(false).leftJoin("pens", "_id", "pigs", "penId").leftJoin("rooms", "_id", "pens", "roomId")).leftJoin("barns", "_id", "rooms", "barnId");

        // Only group pigs that have a pen assigned to them
        SqlFilter penFilter = new SqlFilter("penId");
        penFilter.negated = true;
        penFilter.isNull();
        SqlFilter[] filters = {penFilter};

        QueryBuilder query = (QueryBuilder) joined;
        // Unlike buildPigQuery, the filter goes into the where clause; with negated set, isNull
        // selects pigs whose penId is not null.
        QueryBuilder.appendFilters(query.whereClause, query.whereArgs, filters, true);
        query.selectColumns("barns", false, "customer_location_id");

        // Cause a count query to be generated
        String[] columns = {"COUNT(*)"};
        // The count column comes after customer_location_id, so the loop reads the location at
        // index 0 and the count at index 1.
        QueryBuilder countQuery = query.addColumns(null, false, columns);
        countQuery.groupBy("barns", "customer_location_id");

        // count starts at -1 so the first row always becomes the leader. Ties keep the earlier row
        // because the test is strict. With no rows, count stays -1, and the count > 0 test also
        // prevents dividing by a zero total.
        Long most = null;
        int count = -1, total = 0;

        DatabaseSession session = DatabaseManager.openSession();
        Cursor cursor = countQuery.queryAll(session);
        while (cursor.moveToNext()) {
            int customers = cursor.getInt(1);
            total += customers;

            if (customers > count) {
                most = cursor.getLong(0);
                count = customers;
            }
        }
        cursor.close();
        // The session is released only after its cursor is closed.
        session.release(false);

        Long customerLocationId = null;
        if (count > 0 && (count * 100 / total) > 90) {
            // customer is in majority
            customerLocationId = most;
        }

        // Null-safe comparison, so null against null sends nothing; an update action is queued
        // only on a real change.
        if (!JsonHelpers.equalsNullSafe(customerLocationId, transport.getCustomerLocationId())) {
            transport.set(customerLocationId, "customerLocationId");
            ApiActions.updateTransport(this, transport, false);
        }
    }

    /**
     * Puts the reader fragment into the container.
     */
    public @Override final void onFragmentReady() {
        addPigFragment();
    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        // Any attached search list is fed the pen-less query, so it lists only pigs still to be
        // allocated.
        if (fragment instanceof PigSearchFragment) {
            ((PigSearchFragment)fragment).setDataSource(buildPigQuery());
        }
    }

    public @Override final void onSelected(PigSearchFragment pigListFragment, long pigId) {
        // Selecting a pig swaps in its allocation detail fragment; no back-stack entry is added.
        Fragment fragment = new AllocateTransportFragment();
        Bundle args = new Bundle();
        args.putLong("nl.leeo.extra.PIG_ID", pigId);
        fragment.setArguments(args);

        // Update the Fragment by replacing it with a new instance
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

    public final void setBackgroundHighlight(boolean highlight) {
        // Picks one of two colour resources and applies it at alpha 128 out of 255.
        int color = highlight ? 2131099949 : 2131100940;
        color = JsonHelpers.withAlpha(getResources().getColor(color), 128);
        AppHelper.setBackgroundAlpha(findViewById(2131298519), color);
    }

    public final void movePigsAndRun(final Pig pig, final Runnable nextRun) {
        // Handles a single-pig move. A missing pen shows the warning and stops. A non-cancelable
        // stage prompt is shown and the move is dropped. A prompt that is shown hands pig, pen and
        // nextRun to MovePigConfirmListener. Otherwise the move happens at once.
        Pen pen = selectedPenId == null ? null : (Pen) DatabaseTables.PENS.findById(selectedPenId.longValue());

        if (pen == null) {
            AnalyticsLogger.logEvent(0);
            hideListProgress();
            DialogUtils.showMessage(this, R.string.warning_allocate_pigs_no_pen, Icons.ALERT, 2000, new AllocateTransportDismissListener(this, 1));
        } else {
            DialogPrompt prompt = PenReminderKind.resolvePenStage(pen, pig);
            if (!prompt.isCancelable()) {
                AnalyticsLogger.logEvent(0);
                hideListProgress();
                prompt.showWithDismiss(this, new AllocateTransportDismissListener(this, 2));
                return;
            } else if (prompt.isShown()) {
                prompt.showWithListeners(this,
                        new MovePigConfirmListener(this, pig, pen, nextRun, 7),
                        new AllocateTransportDismissListener(this, 3));
                return;
            }

            // The move is saved before nextRun runs, so the follow-up sees the pig already placed.
            finishMove(pen, pig);
            nextRun.run();
        }
    }

    public final void finishMove(Pen pen, Pig pig) {
        // Read before penId is overwritten, so the move action receives both the old and the new
        // pen.
        Pen previousPen = pig.getPen();
        pig.set(selectedPenId, "penId");
        // stored, so the pig leaves the list of pigs without a pen (buildPigQuery) as the bulk move's pigs do
        pig.saveIfChanged();
        ApiActions.movePig(this, pig.getId(), previousPen, pen);

        // Once no pen-less pig remains, the transport is finished: the location is recomputed, a
        // sync is started and the screen leaves. Otherwise only the location and the list refresh.
        if (!buildPigQuery().exists()) {
            updateCustomerLocation();
            startSyncIfOnline(false);
            DialogUtils.showInfo(R.string.message_transport_completed, this, false);
            navigateBack();
        } else {
            updateCustomerLocation();
            showPigList();
        }
    }

    /**
     * Bulk-moves every pen-less pig. anyAction true skips the stage prompt; that is how the
     * prompt's own accept callback re-enters.
     */
    public final void transferPigs(boolean anyAction) {
        Pen pen = selectedPenId == null ? null : (Pen) DatabaseTables.PENS.findById(selectedPenId);

        if (pen == null) {
            hideListProgress();
            DialogUtils.showMessage(this, R.string.warning_allocate_pigs_no_pen, Icons.ALERT, 2000, new AllocateTransportDismissListener(this, 4));
        } else {

            // The ids are taken now, and the confirmation dialog acts on this snapshot.
            long[] pigIds = JsonHelpers.toPrimitiveLongs(buildPigQuery().pluckLongs("pigId"));

            if (!anyAction) {
                DialogPrompt prompt = PenReminderKind.stageForPigs(pigIds, pen);
                if (!prompt.isCancelable()) {
                    AnalyticsLogger.logEvent(0);
                    hideListProgress();
                    prompt.showWithDismiss(this, new AllocateTransportDismissListener(this, 5));
                    return;
                } else if (prompt.isShown()) {
                    AnalyticsLogger.logEvent(0);
                    hideListProgress();
                    prompt.showWithListeners(this, (dialogInterface, which) -> transferPigs(true), new AllocateTransportDismissListener(this, 0));
                    return;
                }
            }

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof BarcodeCallback) {
                ((BarcodeCallback) fragment).startReader();
            }

            // The receive-and-confirm part runs only while the search list is in the container;
            // with the reader fragment shown, nothing more happens here.
            if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof PigSearchFragment) {
                Transport transport = (Transport) DatabaseTables.TRANSPORTS.findById(getTransportId());

                if (transport == null) {
                    DialogUtils.showError(this, R.string.error_unknown_transport);
                    finish();
                } else {
                    Date receivedAt = (Date) transport.get("receivedAt");

                    // An unreceived transport is marked received now: its customer location
                    // becomes the selected pen's barn location, found by joining pens to rooms to
                    // barns.
                    if (receivedAt == null) {
                        QueryBuilder pens = DatabaseTables.PENS;
                        SqlFilter penFilter = new SqlFilter("pens", "_id");
                        penFilter.equalToValue(pen.getId());
                        transport.setCustomerLocationId(((QueryBuilder) ((QueryBuilder) pens.having(new SqlFilter[]{penFilter}).join("rooms", "_id", "pens", "roomId")).join("barns", "_id", "rooms", "barnId")).firstLongOf("barns", "customer_location_id"));
                        transport.set(JsonHelpers.clock.now(), "receivedAt");
                        ApiActions.receiveTransport(this, transport);
                        startSyncIfOnline(false);
                    }

                    QueryBuilder pigQuery = transport.getPigs(false);
                    SqlFilter conflictFilter = new SqlFilter("hasConflicts");
                    conflictFilter.equalToValue(Boolean.TRUE);
                    d_2 dialog;

                    // This query covers all the transport's pigs, not only pen-less ones, so any
                    // conflict anywhere switches to the conflict message.
                    if (pigQuery.where(new SqlFilter[]{conflictFilter}).exists()) {
                        // Report conflicting pigs
                        dialog = new d_2(this, 2131099788);
                        dialog.v(R.string.message_transport_has_pigs_with_conflicts);
                    } else {
                        // Ask for confirmation before moving pigs to the pen
                        dialog = new d_2(this, 2131100881);
                        // pigIds.length both selects the plural form and fills the count; for 12
                        // ids both arguments are 12, followed by the pen's name.
                        dialog.w(getResources().getQuantityString(R.plurals.dialog_allocate_transport_items, pigIds.length, pigIds.length, pen.getName()));
                    }

                    dialog.y(R.string.cancel, null, new DialogCloseListener(18));
                    // DialogActionListener receives the id snapshot and the pen for the bulk move.
                    dialog.A(2131888888, null, new DialogActionListener(this, pigIds, pen, 15));
                    dialog.G();
                }
            }
        }
    }

    public final void showListProgress() {
        // Acts only when the container fragment implements BarcodeCallback; otherwise it does
        // nothing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BarcodeCallback) {
            ((BarcodeCallback)fragment).showProgress();
        }
    }

    public final void hideListProgress() {
        // Counterpart of showListProgress under the same condition.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof BarcodeCallback) {
            ((BarcodeCallback)fragment).hideProgress();
        }
    }

    public final void showPigList() {
        // Refreshes the list when shown, then reloads the counts. getLoader relies on onCreate
        // having called initLoader for 1002.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof PigSearchFragment) {
            ((PigSearchFragment) fragment).refresh(true);
        }

        LoaderManager.getInstance(this).getLoader(1002).forceLoad();
    }

    public final void setSelectedPen(Long penId) {
        // An id is kept only when its pen row exists; an unknown id clears the selection, restores
        // the prompt text and disables save.
        Pen pen = penId == null ? null : (Pen) DatabaseTables.PENS.findById(penId);
        selectedPenId = pen == null ? null : penId;

        Button button = findViewById(R.id.pens_button);
        if (pen != null) {
            button.setText(pen.getName());
        } else {
            button.setText(R.string.button_select_pen);
        }

        findViewById(R.id.save_button).setEnabled(selectedPenId != null);
    }

    public final void addPigFragment() {
        // Each call replaces whatever is in the container with a new reader fragment, without a
        // back-stack entry.
        RfidReaderFragment fragment = new RfidReaderFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, null);
        fragmentTransaction.commit();
    }

    /** The pig list and the group info counts are reloaded (after a bulk allocation). */
    public final void refresh() {
        showPigList();
    }

    /** The list progress shows while pigs are being allocated and hides when that is done. */
    public final void setEditing(boolean editing) {
        if (editing) {
            showListProgress();
        } else {
            hideListProgress();
        }
    }

    /** The search list shows the pigs still without a pen. */
    public final void refreshList() {
        // The list half of showPigList, without the count reload.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof PigSearchFragment) {
            ((PigSearchFragment) fragment).refresh(true);
        }
    }

    /** The group info bar counts the pigs still without a pen. */
    public final void updateCounts() {
        // The count half of showPigList.
        LoaderManager.getInstance(this).getLoader(1002).forceLoad();
    }

    /** Moves the pig into the selected pen (after the pen's stage prompt) and then runs nextRun. */
    public final void allocatePig(Pig pig, Runnable nextRun) {
        // Same path as a reader hit, so the same pen and stage checks apply.
        movePigsAndRun(pig, nextRun);
    }
}
