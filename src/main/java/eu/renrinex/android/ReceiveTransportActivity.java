/*
 * Runs the flow for receiving an incoming transport. onCreate picks the first screen from the
 * intent: a tag number opens a type 0 search, an incoming transport id opens a type 1 search, and
 * anything else opens the scan screen. Scans then reach showSearchResults through onTagScanned,
 * and a found transport reaches searchTag, which shows a TransportFragment. startReceiving ends
 * the flow by placing the pigs in the only pen or by handing off to AllocateTransportActivity.
 * Every screen swap goes through showFragment into one container and sets the title through
 * binding, so binding must be assigned before any of them run. The static checkDuplicatePigs and
 * recordDuplicates helpers store PigConflict rows for pigs that share identifiers.
 */
package eu.renrinex.android;

import app.ui.binding.SingleTextBinding;

import task.SaveTask;

import app.model.Pen;
import app.model.Pig;
import app.model.PigConflict;
import app.model.Transport;

import app.ui2.DialogCancelListener;
import app.ui2.SyncAwareFragment;
import app.ui2.ConfigMarker;
import app.ui2.ReceiveTransportSearchFragment;
import app.ui2.EmptyMarker4;
import app.ui2.DialogActionListener;
import app.ui2.TransportFragment;
import app.ui2.DialogCloseListener;
import app.ui2.TagScanCallback;
import app.ui2.MarkerInterface2;
import app.ui2.HostActivityBase;

import app.db.Model;
import app.db.DatabaseManager;
import app.db.ModelFinder;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQuery2;

import peripheral.PeripheralInitThread;


import app.icons2.Icons;
import icons.DialogIcons;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.e0_2;

import app.ui4.BaseActivity;

import com.google.android.material.datepicker.d_2;
import com.google.android.material.datepicker.i_2;

import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.work.notification.IncomingTransportNotificationWorker;

public class ReceiveTransportActivity extends BaseActivity implements ConfigMarker, TagScanCallback, MarkerInterface2, EmptyMarker4, HostActivityBase {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Holds the title text that setStatusText writes to. It is assigned in onCreate and stays null
     * until then.
     */
    public SingleTextBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        enableHomeButton();
        setWindowBackground();
        super.onCreate(savedInstanceState);

        setTitle(2131888031);

        binding = (SingleTextBinding) obtainWithRetry(2131493482);

        // The initial fragment is built only when the container is empty. After a configuration
        // change the fragment manager restores the previous fragment, and adding another one would
        // stack a second fragment over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            boolean animate = getIntent().getBooleanExtra("nl.leeo.extra.ANIMATE_INITIAL_FRAGMENT", false);

            // A tag extra that is present but empty by StringUtils.isEmpty falls back to scanning.
            // A non-empty tag searches with type 0.
            if (getIntent().hasExtra("nl.leeo.extra.TAG_NUMBER")) {
                String tag = getIntent().getStringExtra("nl.leeo.extra.TAG_NUMBER");
                if (StringUtils.isEmpty(tag)) {
                    showScanFragment(animate, false);
                } else {
                    showSearchResults(tag, 0, animate);
                }
            } else if (getIntent().hasExtra("nl.leeo.extra.INCOMING_TRANSPORT_ID")) {
                String syncId = getIntent().getStringExtra("nl.leeo.extra.INCOMING_TRANSPORT_ID");
                if (StringUtils.isEmpty(syncId)) {
                    showScanFragment(animate, false);
                } else {
                    showSearchResults(syncId, 1, animate);
                }
            } else {
                showScanFragment(animate, false);
            }
        }
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * The pending notification for this transport is removed first, keyed by sync id. With exactly
     * one pen, all the transport's pigs get that pen's id in one bulk row update,
     * PeripheralInitThread starts with the transport and pen, a message dialog is shown, and the
     * activity navigates back. With zero or several pens, the activity starts allocation instead.
     */
    public final void startReceiving(Transport transport) {
        IncomingTransportNotificationWorker.removeUnreceivedTransport(ReceiveTransportActivity.this, transport.getSyncId());

        PenQuery pens = DatabaseTables.PENS;
        // Zero pens also takes the allocation branch, because only a count of exactly 1 assigns
        // pigs here.
        if (pens.count(null) == 1) {
            Pen pen = (Pen) pens.findFirst(pens);

            ContentValues cv = new ContentValues();
            cv.put("penId", pen.getId());
            transport.getPigs(false).updateRows(cv);

            new PeripheralInitThread(ReceiveTransportActivity.this, transport, pen).start();

            DialogUtils.show(2131888515, ReceiveTransportActivity.this, false);
            navigateBack();
        } else {
            Intent intent = new Intent(ReceiveTransportActivity.this, AllocateTransportActivity.class)
                    .putExtra("nl.leeo.extra.TRANSPORT_ID", transport.getId());
            if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
                // A pen id this activity received is passed on to allocation. finish() below
                // removes this screen from the back stack.
                intent.putExtra("nl.leeo.extra.PEN_ID", getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * The base query selects _id and syncId from pigs. For a persisted pig, a negated _id filter
     * drops its own row, so the pig never matches itself. Each non-null ear tag, code or breed
     * registry code is then looked up separately and recorded under its own reason. All the
     * lookups share one session.
     */
    public static void checkDuplicatePigs(Pig originalPig) {
        FieldRules baseQuery = ModelFinder.forTable(
                DatabaseTables.PIGS.addTableColumns(null, false, new String[]{"_id", "syncId"}), "pigs");
        QueryBuilder query = new PigQuery2(baseQuery, 0);
        if (originalPig.isPersisted()) {
            SqlFilter qualifyColumn = new SqlFilter("_id");
            qualifyColumn.negated = true;
            qualifyColumn.equalToValue(originalPig.getId());
            FieldRules filtered = ModelFinder.forTable(query.having(new SqlFilter[]{qualifyColumn}), "pigs");
            query = new PigQuery2(filtered, 0);
        }
        boolean isNew = originalPig.isNew();
        DatabaseSession session = DatabaseManager.openSession();
        try {
            if (originalPig.getEarTag() != null) {
                SqlFilter earTagFilter = new SqlFilter("earTag");
                earTagFilter.equalToValue(originalPig.getEarTag());
                recordDuplicates(originalPig, query.having(new SqlFilter[]{earTagFilter}), "duplicate_current_ear_tag", session);
            }
            if (originalPig.getCode() != null) {
                // When the pig reports isNew yet is persisted, the query is narrowed again to
                // exclude its own _id. Clearing isNew here makes the breed registry step skip the
                // same narrowing whenever a code was present.
                if (isNew && originalPig.isPersisted()) {
                    SqlFilter qualifyColumn2 = new SqlFilter("_id");
                    qualifyColumn2.negated = true;
                    qualifyColumn2.equalToValue(originalPig.getId());
                    FieldRules filtered = ModelFinder.forTable(query.having(new SqlFilter[]{qualifyColumn2}), "pigs");
                    query = new PigQuery2(filtered, 0);
                    isNew = false;
                }
                SqlFilter codeFilter = new SqlFilter("code");
                codeFilter.equalToValue(originalPig.getCode());
                recordDuplicates(originalPig, query.having(new SqlFilter[]{codeFilter}), "duplicate_current_code", session);
            }
            if (originalPig.getBreedRegistryCode() != null) {
                if (isNew && originalPig.isPersisted()) {
                    SqlFilter qualifyColumn3 = new SqlFilter("_id");
                    qualifyColumn3.negated = true;
                    qualifyColumn3.equalToValue(originalPig.getId());
                    FieldRules filtered = ModelFinder.forTable(query.having(new SqlFilter[]{qualifyColumn3}), "pigs");
                    query = new PigQuery2(filtered, 0);
                }
                SqlFilter breedRegistryFilter = new SqlFilter("breedRegistryCode");
                breedRegistryFilter.equalToValue(originalPig.getBreedRegistryCode());
                recordDuplicates(originalPig, query.having(new SqlFilter[]{breedRegistryFilter}), "duplicate_breed_registry_code", session);
            }
        } finally {
            // The release runs in finally, so the session is given back even when a lookup or a
            // conflict save throws.
            session.release(false);
        }
    }

    /**
     * When the query returns any rows, the pig is marked as having conflicts and saved only if
     * that changed it. Each row then gets a PigConflict with pig as pig1 and the row as pig2, by
     * id and sync id, plus the reason. Rows that findConflictId already matches are skipped, so
     * repeated checks add no duplicates. For example, two other pigs sharing ear tag X give two
     * duplicate_current_ear_tag rows. saveOrThrow lets a failed save propagate.
     */
    public static void recordDuplicates(Pig pig, QueryBuilder query, String reason, DatabaseSession session) {
        Cursor cursor = query.queryAll(session);
        if (cursor.getCount() > 0) {
            pig.setHasConflicts(true);
            pig.saveIfChanged();
            // One Pig instance is reused and overwritten by loadFromCursor for every row.
            Pig duplicate = new Pig();
            while (cursor.moveToNext()) {
                duplicate.loadFromCursor(cursor);
                if (pig.findConflictId(duplicate.getId(), duplicate.getSyncId(), reason) == null) {
                    Model conflict = new PigConflict();
                    conflict.setValue(pig.getId(), "pig1Id");
                    conflict.setValue(pig.getSyncId(), "pig1SyncId");
                    conflict.setValue(duplicate.getId(), "pig2Id");
                    conflict.setValue(duplicate.getSyncId(), "pig2SyncId");
                    conflict.setValue(reason, "reason");
                    conflict.saveOrThrow();
                }
            }
        }
        cursor.close();
    }

    /**
     * Returning 0 leaves the scan unhandled and returning 1 accepts it. Options 4 and 2 are always
     * ignored. For option 1, a tag over 24 characters, or one equal to a pen's rfidTag, is
     * rejected. For example, a 25-character tag is rejected with option 1 but searched with option
     * 3. Only option 1 is logged to analytics before the type 0 search.
     */
    @Override
    public final int onTagScanned(ScanTagFragment fragment, String tagNumber, int option) {
        if (option == 4 || option == 2) {
            return 0;
        } else if (option == 1 && (tagNumber.length() > 24 || DatabaseTables.PENS.having(new SqlFilter[]{e0_2.h("rfidTag", tagNumber)}).exists())) {
            /* Tag is invalid if it's too long or if it's an RFID tag assigned to a pen */
            fragment.rejectTag();
            return 0;
        } else {
            if (option == 1) {
                AnalyticsLogger.log(1);
            }
            showSearchResults(tagNumber, 0, true);
        }
        return 1;
    }

    /**
     * Fragments are swapped only while RESUMED, because committing a fragment transaction after
     * state is saved throws. Otherwise the same fragment and transport go to runWhenResumed inside
     * a SaveTask. The search type comes back from the search fragment's arguments, defaulting to
     * -1, and is passed to TransportFragment.
     */
    public final void searchTag(ReceiveTransportSearchFragment searchFragment, app.api.Transport transport) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            int searchType = -1;
            BaseBundle args = searchFragment.getArguments();
            if (args != null && args.containsKey("SearchType")) {
                searchType = args.getInt("SearchType", -1);
            }
            TransportFragment fragment = new TransportFragment();
            fragment.transport = transport;
            Bundle bundle = new Bundle();
            bundle.putInt("SearchType", searchType);
            fragment.setArguments(bundle);

            showFragment(fragment, true, false);

            if (searchType == 0) {
                // Only an explicit FALSE selects the first text. A null or true authorized selects
                // the second, and any search type other than 0, including -1, uses a third.
                if (JsonHelpers.equalsNullSafe(transport.authorized, Boolean.FALSE)) {
                    setStatusText(2131888030);
                } else {
                    setStatusText(2131888022);
                }
            } else {
                setStatusText(2131888023);
            }
        } else {
            runWhenResumed(new SaveTask(this, searchFragment, transport, 24));
        }
    }

    /**
     * Every screen goes into fragment_container with no tag. isNavigatingBack only picks between
     * the two transitions when animate is true.
     */
    public final void showFragment(final SyncAwareFragment fragment, boolean animate, boolean isNavigatingBack) {
        // 7 and 6 are the animated transitions, 1 shows the fragment without animation
        navigateToFragment(R.id.fragment_container,
                fragment, null,
                animate ?
                        isNavigatingBack ? 7 : 6 :
                        1);
    }

    /**
     * The term and type travel in the SearchTerm and SearchType arguments, and searchTag later
     * reads SearchType back from them. Type 0 shows one title, and any other type shows another.
     */
    public final void showSearchResults(String query, int searchType, boolean animate) {
        ReceiveTransportSearchFragment searchFragment = new ReceiveTransportSearchFragment();

        Bundle bundle = new Bundle();
        bundle.putString("SearchTerm", query);
        bundle.putInt("SearchType", searchType);
        searchFragment.setArguments(bundle);

        showFragment(searchFragment, animate, false);
        if (searchType == 0) {
            setStatusText(2131888027);
        } else {
            setStatusText(2131888024);
        }
    }

    public final void setStatusText(int resId) {
        binding.titleText.setText(resId);
    }

    /**
     * The scan screen opens with barcode entry turned off, then sets its own title.
     */
    public final void showScanFragment(boolean animate, boolean isNavigatingBack) {
        ScanTagFragment scanTagFragment = new ScanTagFragment();
        Bundle args = new Bundle();
        args.putBoolean("ShowBarcodeEntry", false);
        scanTagFragment.setArguments(args);

        showFragment(scanTagFragment, animate, isNavigatingBack);
        setStatusText(2131888026);
    }

    /**
     * Builds a dialog with a text field for typing a tag. The save action gets the scan fragment
     * and the field. Scanning is paused only if it was running, and only then is a cancel listener
     * holding the fragment attached.
     */
    public final void showTagEntryDialog(ScanTagFragment fragment) {
        d_2 dialog = new d_2(this, 2131100881);
        dialog.D(2131887448, DialogIcons.ENTRY);
        dialog.v(2131888266);
        dialog.x();
        EditText editText = dialog.H(null);
        editText.setHint(R.string.words2_ear_tag_hint);
        dialog.A(R.string.receive_transport_2, Icons.SAVE, new DialogActionListener(this, fragment, editText, 19));
        dialog.y(2131886614, null, new DialogCloseListener(25));
        if (fragment.scanner.isScanning()) {
            fragment.pauseScanning();
            dialog.z(new DialogCancelListener(12, fragment));
        }
        dialog.G();
        editText.postDelayed(new i_2(editText, 1), 250L);
    }
}
