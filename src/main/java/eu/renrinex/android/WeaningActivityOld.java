/*
 * Runs the weaning of one pen: pigs are identified by RFID reader, scale tag or search, optionally
 * weighed, and marked weaned in the local database, each with a queued wean action. The pen comes
 * from the intent, and the move-to pen is remembered in shared preferences. The fields track the
 * weight entry mode, the running remaining weight, the last scale tag and a pending weight, and
 * they decide which fragment fills the container next. Fragments and dialogs report back through
 * the implemented listener callbacks. When no unweaned pig is left, the finished screen takes
 * over. Leaving early asks for confirmation, then updates weaning records and may start a sync.
 */
package eu.renrinex.android;

import app.api.action.ApiActions;

import app.ui4.BaseActivity;
import app.ui4.NotificationHelper;
import app.ui4.PenReminderKind;
import app.ui4.SelectionCallback;
import app.ui4.VisibilityToggleListener;
import app.ui4.WeaningClickListener;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.ui.DialogCallbacks;
import app.ui.DismissListener;
import app.ui.EarTagIssueDialog;
import app.ui.EditWeanedPigletDialogFragment2;
import app.ui.PigSelectionListener;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.cache.holder.EarTagIssueDialogBuilder;
import ui.WeighingResultListener;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import app.model.ApiAction;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;

import android.preference.PreferenceManager;

import scale.reader.ScaleManager;

import app.databinding.text.AppSettings;

import app.sync.action.PigWeanAction;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQuery2;
import app.pig2.PigSource;

import app.ui2.ActionClickListener4;
import app.ui2.ConfirmActionListener;
import app.ui2.DialogCancelListener;
import app.ui2.DialogCloseListener;
import app.ui2.DismissDispatcher;
import app.ui2.FeedNavigationTarget;
import app.ui2.InstructionFragment;
import app.ui2.ManualFeedReleaseFragment;
import app.ui2.PigDetailFragment;
import app.ui2.PigSearchFragment;
import app.ui2.PrepareScaleFragment;
import app.ui2.ReaderHost;
import app.ui2.RfidReaderFragment;
import app.ui2.ScanCallbacks;
import app.ui2.SyncAwareFragment;
import app.ui2.WeaningStartFragment;
import app.ui2.WeightEntryFragment;
import app.ui2.WeightPickerDialogFragment;

import app.farm.util.JsonHelpers;

import app.callback.ActionListener;
import weighing.WeightSelection;

import app.weight.filter.WeighFragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.e0_2;

import eu.renrinex.android.fragment.ScanTagFragment;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.android.core.o_2;

import java.util.Date;

/**
 * An activity to handle weaning a pen.
 */
@Deprecated
public class WeaningActivityOld extends BaseActivity implements
        ReaderHost,
        ScanCallbacks,
        ActionListener,
        FeedNavigationTarget,
        DialogCallbacks,
        DismissListener,
        PigSelectionListener,
        WeighingResultListener {
    /**
     * Pen types offered as move targets; onResume filters the pen list by these values.
     */
    public static final String[] penTypes = { "finisher", "nursery" };

    /**
     * Runs when the leave confirmation is accepted on back press. It calls super.onBackPressed so
     * the unweaned check in this class's override is skipped and the dialog does not reopen.
     */
    private void dismissAndGoBack(DialogInterface dialog) {
        dialog.dismiss();
        // A sync is started only when the weaning records of the pen's breeding female actually
        // changed.
        if (WeaningFinishedActivityOld.updateWeaningRecords(getCurrentPen())) {
            startSyncIfOnline(false);
        }
        super.onBackPressed();
    }

    /**
     * Same as dismissAndGoBack, but ends with super.navigateUp so the overridden navigateUp does
     * not ask again.
     */
    private void dismissAndFinish(DialogInterface dialog) {
        dialog.dismiss();
        if (WeaningFinishedActivityOld.updateWeaningRecords(getCurrentPen())) {
            startSyncIfOnline(false);
        }
        super.navigateUp();
    }

    /**
     * Same as dismissAndGoBack, but ends with super.navigateBack so the overridden navigateBack
     * does not ask again.
     */
    private void dismissAndExit(DialogInterface dialog) {
        dialog.dismiss();
        if (WeaningFinishedActivityOld.updateWeaningRecords(getCurrentPen())) {
            startSyncIfOnline(false);
        }
        super.navigateBack();
    }

    /** dismissAndExit for the dialog listeners, which hold the activity. */
    public static void dismissAndExit(WeaningActivityOld activity, DialogInterface dialog) {
        activity.dismissAndExit(dialog);
    }

    /** dismissAndGoBack for the dialog listeners, which hold the activity. */
    public static void dismissAndGoBack(WeaningActivityOld activity, DialogInterface dialog) {
        activity.dismissAndGoBack(dialog);
    }

    /** dismissAndFinish for the dialog listeners, which hold the activity. */
    public static void dismissAndFinish(WeaningActivityOld activity, DialogInterface dialog) {
        activity.dismissAndFinish(dialog);
    }

    /**
     * Updates the weaning weight of a pig, as long as its wean action has not been confirmed yet.
     */
    public static boolean saveWeaningWeight(int weight, long pigId) {
        // Returns false, without touching any weight, when the pig's wean action is not in the
        // unconfirmed state. Otherwise the weaning WeightRecord is created or updated, stamped
        // with the start of today, saved, and copied into the queued action.
        final PigQuery2 pigs = DatabaseTables.PIGS;
        // Only the id and sync id columns are loaded, since the pig is used here only to look up
        // its queued wean action.
        final QueryBuilder query = pigs.select(null, false, new String[]{"_id", "syncId"});
        query.where("_id=?", pigId);
        final Pig pig = (Pig) pigs.findFirst(query);
        final ApiAction weaningAction = DatabaseTables.API_ACTIONS.queueForEntity(pig, "leeo/v2/wean");
        if (!JsonHelpers.equalsNullSafe(weaningAction.getStatus(), "unconfirmed")) {
            return false;
        }

        // A bare Pig with just the id set is enough to look up an existing weaning record.
        final Pig temp = new Pig();
        temp.setId(pigId);
        WeightRecord weaningRecord = temp.getWeaningEvent();
        // With no weaning record yet, a new one is linked to the pig and typed as weaning.
        if (weaningRecord == null) {
            weaningRecord = new WeightRecord();
            weaningRecord.setValue(pigId, "pigId");
            weaningRecord.setValue("weaning", "type");
        }
        weaningRecord.setWeight(weight);
        // Unlike markPigWeaned, the weighing date is reset to the start of today even when the
        // record already existed.
        weaningRecord.setValue(JsonHelpers.startOfToday(), "weighedOn");
        weaningRecord.saveOrThrow();

        // The record stays saved even when updating the action fails; false then tells the caller
        // to report the error.
        try {
            PigWeanAction.updateWeight(weaningAction, weaningRecord);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Weight read for a pig that could not be identified yet; markPigWeaned and onShowValues clear
     * it.
     */
    public Integer pendingWeight;
    /**
     * Set from the ManualFeedReleaseFragment weight or onRequestResult. markPigWeaned subtracts
     * each saved weight from it, and while it is non-null the weight picker stays open after each
     * pig. It is not saved in instance state, so it is null after recreation.
     */
    public Integer remainingCount;
    /**
     * Pen the piglets move to when the move switch is on. It is restored from preferences on first
     * start and from the bundle after recreation.
     */
    public Long selectedPenId;
    /**
     * Last tag seen by the scale. onTagChanged ignores a repeat of this value.
     */
    public String lastScaleTag;
    /**
     * Weight entry mode: "manual", "digital", "none" or null when not chosen yet.
     */
    public String weightEntryType;

    @Override
    public void navigateBack() {
        // Leaving only asks for confirmation while the pen still holds unweaned pigs.
        if (queryUnweanedPigs().exists()) {
            showConfirmDialog((dialog, which) -> dismissAndExit(dialog));
        } else {
            super.navigateBack();
        }
    }

    @Override
    public void navigateUp() {
        if (queryUnweanedPigs().exists()) {
            showConfirmDialog((dialog, which) -> dismissAndFinish(dialog));
        } else {
            super.navigateUp();
        }
    }

    @Override
    public void onBackPressed() {
        if (queryUnweanedPigs().exists()) {
            showConfirmDialog((dialog, which) -> dismissAndGoBack(dialog));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the leave confirmation. The given listener goes with the OK label, and the cancel
     * label gets no listener.
     */
    public final void showConfirmDialog(DialogInterface.OnClickListener listener) {
        com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(this, 2131099949);
        builder.D(R.string.leave_confirm, (FontAwesomeIcon) builder.f_3);
        builder.v(R.string.leave_confirm_message);
        builder.A(android.R.string.ok, Icons.CONFIRM, listener);
        builder.y(android.R.string.cancel, Icons.CANCEL, null);
        builder.G();
    }

    public final long getPenId() {
        // A pen id of 0 means the extra is missing. The first pen of the pig selection extra is
        // used then, and 0 is returned if that also yields nothing.
        long penId = getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0);
        if (penId == 0) {
            final PigSelection selection = getIntent().getParcelableExtra("nl.leeo.extra.PIG_SELECTION");
            if (selection != null && !selection.getPenIds().isEmpty()) {
                penId = (Long) selection.getPenIds().get(0);
            }
        }
        return penId;
    }

    /**
     * Builds a query for the current pen's pigs whose isWeaned is false. Navigation, marking and
     * the search data source all rely on it to know whether work is left.
     */
    public final QueryBuilder queryUnweanedPigs() {
        final SqlFilter penFilter = new SqlFilter("pigs", "penId");
        penFilter.equalToValue(getPenId());
        final SqlFilter weanedFilter = new SqlFilter("pigs", "isWeaned");
        weanedFilter.equalToValue(Boolean.FALSE);
        return DatabaseTables.PIGS.having(new SqlFilter[]{penFilter, weanedFilter});
    }

    /**
     * Returns a pig, not a pen: the first breeding female in the current pen, or null when none
     * exists. The leave handlers pass it to WeaningFinishedActivityOld.updateWeaningRecords.
     */
    public final Pig getCurrentPen() {
        final PigQuery2 pigs = DatabaseTables.PIGS;
        final QueryBuilder query = pigs.whereBreeding().whereFemale();
        final SqlFilter penFilter = new SqlFilter("penId");
        penFilter.equalToValue(getPenId());
        return (Pig) pigs.findFirst(query.having(new SqlFilter[]{penFilter}));
    }

    /**
     * Weans one pig, saving a weaning weight first when one is given, then picks the next screen.
     * With a null weight no weight record is written.
     */
    public final void markPigWeaned(long pigId, Integer weight, String entryType) {
        final Date currentTime = JsonHelpers.clock.currentTime();
        if (weight != null) {
            final Pig pig = new Pig();
            pig.setId(pigId);
            WeightRecord weaningRecord = pig.getWeaningEvent();
            if (weaningRecord == null) {
                weaningRecord = new WeightRecord();
                weaningRecord.setValue(pigId, "pigId");
                weaningRecord.setValue("weaning", "type");
                // The weighing date is set only on a new record; an existing record keeps its date
                // while its weight and entry type change.
                weaningRecord.setValue(JsonHelpers.startOfToday(), "weighedOn");
            }
            weaningRecord.setEntryType(entryType);
            weaningRecord.setValue(weight, "weight");
            weaningRecord.saveOrThrow();
            // Example: with a remaining weight of 12000 and a piglet of 1500, 10500 remains for
            // the next piglets.
            if (remainingCount != null) {
                remainingCount -= weight;
            }
        }

        // The weaning time is read before saving the weight, so every pig in this call gets that
        // same timestamp.
        markPigsWeaned(new long[] { pigId }, currentTime);

        // The pending weight belonged to the pig just handled, so it is dropped before the next
        // pig.
        pendingWeight = null;
        // If markPigsWeaned returned early, the pig is still unweaned, so the finished screen does
        // not open. Otherwise the weight picker stays while a remaining weight exists or the scale
        // is reading, and the tag scan returns in all other cases.
        if (!queryUnweanedPigs().exists()) {
            openFinishedScreen(pigId);
        } else if (remainingCount != null || ScaleManager.isReadingActive(this)) {
            showPigFragment(null, false);
        } else {
            showScanFragment();
        }
    }

    /**
     * Shows the weight screen for the chosen entry mode: WeightEntryFragment for "manual", the
     * weight picker for every other mode. A null pigId means the piglet is identified later from
     * the scale tag.
     */
    public final void showPigFragment(Long pigId, boolean animate) {
        final Fragment pigFragment;

        if (JsonHelpers.equalsNullSafe(weightEntryType, "manual")) {
            pigFragment = new WeightEntryFragment();
        } else {
            pigFragment = new WeightPickerDialogFragment();
        }
        // The arguments carry whether a pig is preset, the pig itself, the remaining weight and
        // the last scale tag. The pig id is also added under its own key for the result callbacks.
        final Bundle arguments = WeightPickerDialogFragment.createArguments(
                pigId != null,
                true,
                pigId != null ? (Pig) DatabaseTables.PIGS.findById(pigId) : null,
                remainingCount,
                lastScaleTag);
        if (pigId != null) {
            arguments.putLong("nl.leeo.extra.PIG_ID", pigId);
        }
        pigFragment.setArguments(arguments);
        replaceFragment(pigFragment, true, animate);
    }

    /**
     * Opens the finished screen with the pen id, the entry mode and, when known, the last weaned
     * pig. finish() removes this activity so going back does not return to it.
     */
    public final void openFinishedScreen(Long pigId) {
        DialogUtils.showProgressDialog(R.string.please_wait, this, false);
        final Intent intent = new Intent(this, WeaningFinishedActivityOld.class).putExtra("nl.leeo.extra.PEN_ID", getPenId());
        if (weightEntryType != null) {
            intent.putExtra("nl.leeo.extra.WEIGHT_ENTRY_TYPE", weightEntryType);
        }
        if (pigId != null) {
            intent.putExtra("nl.leeo.extra.LAST_PIG_ID", pigId);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Marks the given pigs weaned in one update, optionally moving them to the selected pen, then
     * queues a wean action per pig and remembers the move choice.
     */
    public final void markPigsWeaned(long[] pigIds, Date currentTime) {
        // An empty array is logged and nothing is changed.
        if (pigIds.length == 0) {
            SentryLogcatAdapter.e("WeaningActivity", "No pigs to mark as weaned");
            return;
        }
        final SwitchCompat movePigletsSwitch = (SwitchCompat) findViewById(R.id.move_nursery);
        final Pen moveTo;
        // With the move switch on, a missing or deleted target pen stops the whole call before any
        // pig is updated.
        if (movePigletsSwitch.isChecked()) {
            moveTo = selectedPenId != null ? (Pen) DatabaseTables.PENS.findById(selectedPenId) : null;
            if (moveTo == null) {
                DialogUtils.showMessage(this, R.string.selected_pen_not_exists);
                return;
            }
        } else {
            moveTo = null;
        }

        final ContentValues values = new ContentValues();
        values.put("isWeaned", true);
        JsonHelpers.putDateValue(values, "weanedAt", currentTime);
        // penId is only written when moving, so unmoved pigs keep their pen.
        if (moveTo != null) {
            values.put("penId", moveTo.getId());
        }
        // The source pen is read from the pen id, not from the pigs, so it stays the weaning pen
        // even after the pigs move.
        final Pen fromPen = (Pen) DatabaseTables.PENS.findById(getPenId());

        final SqlFilter idFilter = new SqlFilter("_id");
        idFilter.inArray(pigIds);
        DatabaseTables.PIGS
                .having(new SqlFilter[]{idFilter})
                .updateRows(values);

        final DatabaseSession session = DatabaseManager.openSession();

        // The pigs are read again after the update, joined with their weaning weight, so each wean
        // action sees the new weaned state and pen.
        final QueryBuilder query = DatabaseTables.PIGS
                .withWeaningWeight()
                .having(new SqlFilter[]{e0_2.k("pigs", "_id", pigIds)});
        query.appendTableColumns("pigs", false, "*");
        // The weight record's id arrives as the column weaningWeight__id, which is null for pigs
        // weighed without a weight.
        query.appendTableColumns("weaningWeight", true, "_id");

        final Cursor cursor = query.queryAll(session);
        // One Pig instance is reused and refilled for each cursor row.
        final Pig pig = new Pig();
        final int idColumnIndex = cursor.getColumnIndexOrThrow("weaningWeight__id");
        while (cursor.moveToNext()) {
            pig.loadFromCursor(cursor);
            WeightRecord weaningRecord;
            if (!cursor.isNull(idColumnIndex)) {
                weaningRecord = new WeightRecord();
                weaningRecord.setId(cursor.getLong(idColumnIndex));
                weaningRecord.refreshOrThrow();
            }
            else {
                weaningRecord = null;
            }
            // Without a move, the source pen is also passed as the target.
            ApiActions.wean(this, pig, weaningRecord, fromPen, moveTo != null ? moveTo : fromPen);
        }
        cursor.close();
        session.release(false);

        // The switch state and target pen are stored so the next weaning starts with the same
        // choice.
        final boolean movePiglets = movePigletsSwitch.isChecked();
        getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
                .edit()
                .putBoolean("WeaningActivity:MovePiglets", movePiglets)
                .apply();
        if (moveTo != null) {
            final Long penId = moveTo.getId();
            final SharedPreferences.Editor editor = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE).edit();
            if (penId != null) {
                editor.putLong("WeaningActivity:MovePigletsTo", penId);
            } else {
                editor.remove("WeaningActivity:MovePigletsTo");
            }
            editor.apply();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The home button is enabled before super.onCreate runs.
        enableHomeButton();

        super.onCreate(savedInstanceState);
        setWindowBackground();
        setContentView(R.layout.activity_weaning);

        final Pen pen = (Pen) DatabaseTables.PENS.findById(getPenId());
        // Without a valid pen there is nothing to wean, so the activity shows a message and
        // leaves.
        if (pen == null) {
            DialogUtils.showMessage(this, R.string.pen_not_exists);
            navigateBack();
            return;
        }

        final SpannableStringBuilder title = new SpannableStringBuilder();
        title.append(getText(R.string.weaning))
             .append(" - ")
             .append(pen.getName());
        setTitle(title);

        final View movePigletsFields = findViewById(R.id.move_nursery_fields);
        final SwitchCompat movePigletsSwitch = (SwitchCompat) findViewById(R.id.move_nursery);
        final Button penButton = (Button) findViewById(R.id.pen);

        // On a first start the state comes from preferences and the intent; the move switch
        // defaults to on. After recreation it comes from the bundle written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            final boolean movePiglets = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE)
                    .getBoolean("WeaningActivity:MovePiglets", true);
            movePigletsSwitch.setChecked(movePiglets);

            final SharedPreferences preferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);
            // The target pen stays null when no pen was ever stored, and onResume then picks a
            // default.
            selectedPenId = preferences.contains("WeaningActivity:MovePigletsTo")
                    ? preferences.getLong("WeaningActivity:MovePigletsTo", 0)
                    : null;
            weightEntryType = getIntent().getStringExtra("nl.leeo.extra.WEIGHT_ENTRY_TYPE");
        } else {
            if (savedInstanceState.containsKey("WeaningActivity:MovePigletsTo")) {
                selectedPenId = savedInstanceState.getLong("WeaningActivity:MovePigletsTo");
            }
            if (savedInstanceState.containsKey("LastScaleTag")) {
                lastScaleTag = savedInstanceState.getString("LastScaleTag");
            }
            weightEntryType = savedInstanceState.getString("nl.leeo.extra.WEIGHT_ENTRY_TYPE");
        }

        configureWeightInput();

        // The pen fields and button are only visible while moving is switched on; the listener
        // keeps them in step.
        movePigletsFields.setVisibility(movePigletsSwitch.isChecked() ? View.VISIBLE : View.GONE);
        penButton.setVisibility(movePigletsSwitch.isChecked() ? View.VISIBLE : View.GONE);
        movePigletsSwitch.setOnCheckedChangeListener(new VisibilityToggleListener(movePigletsFields, penButton, 0));

        penButton.setOnClickListener(new WeaningClickListener(this, 0));
        findViewById(R.id.weaning_complete).setOnClickListener(new ActionClickListener4(this, 10, movePigletsSwitch));

        // The first fragment is only chosen when the container is empty; after recreation the
        // fragment manager has already restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // Weighing counts as enabled only if the setting allows it and the mode is not "none".
            // Example: setting on and mode null opens PrepareScaleFragment, and that fragment is
            // told when no reader is connected.
            final boolean isWeighingEnabled = AppSettings.isWeighingEnabled(this) && !JsonHelpers.equalsNullSafe(weightEntryType, "none");
            if (isWeighingEnabled && weightEntryType == null) {
                final Bundle arguments = new Bundle();
                if (!ScaleManager.isReaderConnected(this)) {
                    arguments.putBoolean("PlacePigletContainer", false);
                }
                final Fragment fragment = new PrepareScaleFragment();
                fragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                                           .replace(R.id.fragment_container, fragment)
                                           .commit();
            } else if (JsonHelpers.equalsNullSafe(weightEntryType, "digital") && ScaleManager.isReaderConnected(this) && remainingCount == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new ManualFeedReleaseFragment())
                        .commit();
            } else if (isWeighingEnabled && remainingCount != null && ScaleManager.isReadingActive(this)) {
                showPigFragment(null, false);
            } else {
                // In all other cases, such as mode "none", pigs are identified by tag without a
                // weight step.
                showTagFragment(false, false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen shows a notification for the ongoing work.
        NotificationHelper.showWorkNotification(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resolves the move-target pen on every resume, so a pen deleted meanwhile is replaced by
        // the first finisher or nursery pen by name.
        final PenQuery pens = DatabaseTables.PENS;
        final SqlFilter typeFilter = new SqlFilter("type");
        typeFilter.inArray(penTypes);
        final QueryBuilder query = pens.having(new SqlFilter[]{typeFilter});
        // A stored pen id is looked up without the type filter, so it is kept even if the pen's
        // type is outside penTypes.
        Pen pen = selectedPenId != null ? (Pen) pens.findById(selectedPenId) : null;

        if (pen == null) {
            query.addOrder("pens", "name", 1, true);
            pen = (Pen) pens.findFirst(query);
            if (pen != null) {
                selectedPenId = pen.getId();
            }
        }

        final Button penButton = (Button) findViewById(R.id.pen);
        if (pen != null) {
            penButton.setText(pen.getTitle(this));
            // The pen button is only enabled when more than one candidate pen exists. Example:
            // with a single nursery pen the choice is fixed and the button is disabled.
            final int penCount = (int) query.count(null);
            penButton.setEnabled(penCount > 1);
        } else {
            penButton.setText(null);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys match those read in onCreate; pendingWeight and remainingCount are not saved.
        if (selectedPenId != null) {
            outState.putLong("WeaningActivity:MovePigletsTo", selectedPenId);
        }

        if (lastScaleTag != null) {
            outState.putString("LastScaleTag", lastScaleTag);
        }

        if (weightEntryType != null) {
            outState.putString("nl.leeo.extra.WEIGHT_ENTRY_TYPE", weightEntryType);
        }
    }

    /**
     * In digital mode the weight view gets an icon and the weight container a click listener. In
     * every other mode the unit and corner views are hidden.
     */
    public final void configureWeightInput() {
        if (JsonHelpers.equalsNullSafe(weightEntryType, "digital")) {
            final TextView weightView = (TextView) findViewById(R.id.pig_weight);
            final IconDrawable icon = new IconDrawable(this, Icons.METADATA);
            icon.setSize(getResources().getDimensionPixelSize(R.dimen.text_size_small));
            weightView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

            findViewById(R.id.weight_container).setOnClickListener(new WeaningClickListener(this, 1));
        } else {
            findViewById(R.id.pig_weight_unit).setVisibility(View.GONE);
            findViewById(R.id.pig_weight_corner).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // The search lists only unweaned pigs of this pen, ordered by code, then birth date, then
        // creation time.
        if (fragment instanceof PigSearchFragment) {
            PigSearchFragment searchFragment = (PigSearchFragment) fragment;
            searchFragment.setDataSource(new PigQuery2(ModelFinder.ensureTable(queryUnweanedPigs(), "pigs"), 0)
                    .orderByCode()
                    .orderByBornOn(1)
                    .orderByCreatedAt()
            );
        }
    }

    /**
     * A pig picked from the search opens its weaning start screen, sliding forward.
     */
    @Override
    public void onSelected(PigSearchFragment fragment, final long id) {
        WeaningStartFragment pigDetailFragment = new WeaningStartFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("nl.leeo.extra.PIG_ID", id);
        pigDetailFragment.setArguments(arguments);
        replaceFragment(pigDetailFragment, true, false);
    }

    /**
     * Reactivates the current search or reader fragment, resetting the reader when present; any
     * other fragment is replaced by the tag scan.
     */
    public final void enableFragmentInput() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof PigSearchFragment) {
            ((PigSearchFragment) fragment).setSearchActive(true);
            if (fragment instanceof RfidReaderFragment) {
                ((RfidReaderFragment) fragment).resetReader();
            }
        } else {
            showScanFragment();
        }
    }

    /**
     * Replaces the container's fragment, sliding forward, or backward when reverse is set; without
     * animate no animation is set.
     */
    public final void replaceFragment(Fragment fragment, boolean animate, boolean reverse) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            if (reverse) {
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            } else {
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            }
        }
        transaction.replace(R.id.fragment_container, fragment)
                   .commit();
    }

    public final void showTagFragment(boolean animate, boolean reverse) {
        replaceFragment(new RfidReaderFragment(), animate, reverse);
    }

    /** After a pig is marked weaned from the start screen, the next pig is scanned. */
    public final void showNext() {
        showScanFragment();
    }

    public final void showScanFragment() {
        showTagFragment(true, false);
    }

    /**
     * Weans the pig named in the current fragment's arguments without a weight. If those arguments
     * lack the pig id, getLong yields 0.
     */
    @Override
    public void onShowValues(WeighFragment fragment) {
        pendingWeight = null;
        final Fragment currentFragment = fragment != null
                ? fragment.currentFragment
                : getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment != null) {
            final Bundle arguments = currentFragment.getArguments();
            if (arguments != null) {
                markPigWeaned(arguments.getLong("nl.leeo.extra.PIG_ID"), null, null);
            } else {
                DialogUtils.showMessage(WeaningActivityOld.this, R.string.tag_unknown);
            }
            // The tag scan is shown afterwards whether or not a pig was weaned.
            showScanFragment();
        }
    }

    @Override
    public void onWeighingDone(WeighFragment fragment) {
        // The tag screen returns, sliding backward, unless the weaned-piglet edit dialog is
        // current.
        if (fragment == null || !(fragment.currentFragment instanceof EditWeanedPigletDialogFragment2)) {
            showTagFragment(true, true);
        }
    }

    @Override
    public void onTagChanged(WeighFragment fragment, String identifier) {
        // The same tag arriving again is ignored, so one piglet on the scale is handled once.
        if (!JsonHelpers.equalsNullSafe(lastScaleTag, identifier)) {
            lastScaleTag = identifier;
            final PigSource pig = DatabaseTables.PIGS.findByEarTag(identifier);
            // A tag with a code conflict stops scanning and opens the ear tag issue dialog. A tag
            // matching several rows is only recorded, and a single match goes through the
            // selection check.
            if (pig.hasCodeConflict) {
                AnalyticsLogger.record(3);
                fragment.stopScanning();
                final EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(identifier, false);
                manager.activity = WeaningActivityOld.this;
                manager.setResolveConflictsArgs(pig);
                manager.showEarTagIssueDialog();
            } else if (pig.getRowCount() > 1) {
                AnalyticsLogger.record(0);
            } else if (pig.source != null) {
                AnalyticsLogger.record(1);
                showPigSelectionCheck(pig.source, new io.sentry.util.l_2(5, fragment));
            } else {
                AnalyticsLogger.record(0);
            }
        }
    }

    @Override
    public void onPigRead(RfidReaderFragment fragment, final Pig pig) {
        // Each pig read by the RFID fragment goes through the same selection check as scale tags.
        showPigSelectionCheck(pig, new WeaningReaderSelection(this, fragment));
    }

    @Override
    public void onDismissed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof WeightPickerDialogFragment) {
            ((WeightPickerDialogFragment) fragment).delegate.reset();
        }
        refreshFragmentState();
    }

    /**
     * Routes a weight by the fragment that produced it: the batch weight, a continuous digital
     * weighing, a single digital or manual weighing, or a correction in the edit dialog. Weights
     * from other fragments are ignored.
     */
    @Override
    public void onWeighingResult(WeightSelection selection, int weight, Bundle params) {
        final Fragment fragment = selection.getOwnerFragment();
        // A batch weight becomes the remaining weight, and piglet weighing starts with the picker.
        if (fragment instanceof ManualFeedReleaseFragment) {
            remainingCount = weight;
            showPigFragment(null, false);
            return;
        }

        final String confirmationTagNumber = params != null && params.containsKey("nl.leeo.extra.ConfirmationTagNumber") ? params.getString("nl.leeo.extra.ConfirmationTagNumber") : null;
        Long pigId = null;

        if (fragment instanceof WeightPickerDialogFragment) {
            // With a remaining weight or an active scale reading, the picker runs continuously.
            // The weight is kept as pending until the pig is known, and markPigWeaned clears it
            // once the pig is weaned.
            if (remainingCount != null || ScaleManager.isReadingActive(this)) {
                pendingWeight = weight;
                // Identify the pig from the arguments or, failing that, from the confirmation tag
                Pig pig = null;
                if (params != null && params.containsKey("nl.leeo.extra.PIG_ID")) {
                    pig = (Pig) DatabaseTables.PIGS.findById(params.getLong("nl.leeo.extra.PIG_ID"));
                } else if (confirmationTagNumber != null) {
                    final PigSource temp = DatabaseTables.PIGS.findByEarTag(confirmationTagNumber);
                    // A tag match is taken only when it has a source and is not in the state that
                    // opens the ear tag issue dialog in onTagChanged.
                    if (temp.getHasSource() && !temp.hasCodeConflict) {
                        AnalyticsLogger.record(1);
                        pig = temp.source;
                    }
                }

                if (pig != null) {
                    markPigWeaned(pig.getId(), weight, "digital");
                    showPigFragment(null, false);
                } else {
                    // If no pig was identified, the pending weight stays for the next screen and
                    // the tag scan opens.
                    showScanFragment();
                }
            } else {
                // Otherwise the picker was opened for one pig, whose id is in its arguments.
                final Bundle arguments = fragment.getArguments();
                pigId = arguments.getLong("nl.leeo.extra.PIG_ID");
                markPigWeaned(pigId, weight, "digital");
                showScanFragment();
            }
        } else if (fragment instanceof WeightEntryFragment) {
            final Bundle arguments = fragment.getArguments();
            pigId = arguments.getLong("nl.leeo.extra.PIG_ID");
            markPigWeaned(pigId, weight, "manual");
            showScanFragment();
        } else if (fragment instanceof EditWeanedPigletDialogFragment2) {
            ((EditWeanedPigletDialogFragment2) fragment).dismiss();
            selection.close();

            final Bundle arguments = selection.getOwnerFragment().getArguments();
            if (arguments != null && arguments.containsKey("nl.leeo.extra.PIG_ID")) {
                pigId = arguments.getLong("nl.leeo.extra.PIG_ID");
            }

            // Without a pig id the corrected weight is only held as pending.
            if (pigId == null) {
                pendingWeight = weight;
            } else if (!saveWeaningWeight(weight, pigId)) {
                DialogUtils.showMessage(this, R.string.error_saving_weaning_records);
                findViewById(R.id.weight_container).setEnabled(false);
                refreshFragmentState();
                return;
            }
            refreshFragmentState();
        } else {
            return;
        }
        // The weight shown is formatted in imperial or metric units by the session's unit system.
        // In the continuous branch pigId stays null, so the container's tag is cleared.
        final TextView weightView = (TextView) findViewById(R.id.pig_weight);
        final View completeButton = findViewById(R.id.weight_container);

        final boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this), "imperial");
        weightView.setText(WeightRecord.formatWeight(this, weight, imperial, 10000));
        completeButton.setTag(pigId);
        completeButton.setEnabled(true);
    }

    @Override
    public void onDialogDismissed() {
        // Re-enables the weight container that a failed save disabled.
        findViewById(R.id.weight_container).setEnabled(true);
        refreshFragmentState();
    }

    @Override
    public void onDismiss() {
        showTagFragment(true, true);
    }

    /**
     * Refreshes whichever kind of fragment is current; other fragment types are left alone.
     */
    public final void refreshFragmentState() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof ScanTagFragment) {
            ((ScanTagFragment) fragment).resumeScanning();
        } else if (fragment instanceof InstructionFragment) {
            ((InstructionFragment) fragment).presenter.refreshDisplay();
        } else if (fragment instanceof WeightPickerDialogFragment) {
            ((WeightPickerDialogFragment) fragment).delegate.refreshDisplay();
        }
    }

    @Override
    public void onDialogCancelled() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRequestResult(int count) {
        // The reported value becomes the remaining weight used by the weighing branches.
        remainingCount = count;
    }

    @Override
    public void onManualSelected() {
        // Manual mode: identification goes back to the tag scan, and each pig then gets a manual
        // weight.
        weightEntryType = "manual";
        configureWeightInput();
        showScanFragment();
        findViewById(R.id.pig_weight_unit).setVisibility(View.GONE);
        findViewById(R.id.pig_weight_corner).setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        // Mode "none" turns weighing off for this activity, even when the setting enables it.
        weightEntryType = "none";
        configureWeightInput();
        showScanFragment();
    }

    @Override
    public void onDigitalSelected() {
        weightEntryType = "digital";
        configureWeightInput();
        // Follows the same order as onCreate: ask for the batch weight first if a reader is
        // connected and none is set, then keep the picker open or go to the tag scan.
        if (ScaleManager.isReaderConnected(this) && remainingCount == null) {
            replaceFragment(new ManualFeedReleaseFragment(), true, false);
        } else if (remainingCount != null || ScaleManager.isReadingActive(this)) {
            showPigFragment(null, false);
        } else {
            showScanFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For request 9001 the result carries a pen id, which becomes the move target and the
            // pen button's text.
            case 9001:
                if (resultCode == RESULT_OK) {
                    final Pen pen = (Pen) DatabaseTables.PENS.findById(data.getLongExtra("nl.leeo.extra.PEN_ID", 0));
                    selectedPenId = pen.getId();
                    final Button button = (Button) findViewById(R.id.pen);
                    button.setText(pen.getTitle(this));
                }
                break;
            case 9002:
                // For request 9002 an OK result finishes the weaning when no unweaned pig is left;
                // otherwise the queued work runs once the activity is resumed.
                if (resultCode == RESULT_OK) {
                    if (queryUnweanedPigs().exists()) {
                        runWhenResumed(new o_2(18, this));
                    } else {
                        openFinishedScreen(null);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onIssueResolved(EarTagIssueDialog dialog) {
        // Resolving an ear tag issue lets the current fragment continue.
        refreshFragmentState();
    }

    @Override
    public void onPigSelected(EditWeanedPigletDialogFragment2 fragment, Pig pig) {
        fragment.dismiss();
        startActivity(new Intent(this, PigActivity.class)
                .putExtra("nl.leeo.extra.PIG_ID", pig.getId())
        );
    }

    @Override
    public void onPigSelected(EarTagIssueDialog dialog, Pig pig) {
        // A pig chosen in the ear tag dialog is given to the open weight picker.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof WeightPickerDialogFragment) {
            ((WeightPickerDialogFragment) fragment).delegate.setPig(pig);
        }
        refreshFragmentState();
    }

    /**
     * Checks a scanned pig before it is used. A weaned pig shows a two-second message. A pig in
     * this pen is passed on with false and a pig without a pen with true, and a pig in another pen
     * needs confirmation.
     */
    public final void showPigSelectionCheck(final Pig pig, final SelectionCallback callback) {
        if (pig.isWeaned()) {
            AnalyticsLogger.record(0);
            DialogUtils.showTimedMessage(this, R.string.pig_weaned, 2000, new DismissDispatcher(5, callback));
        } else if (JsonHelpers.equalsNullSafe(pig.getPenId(), getPenId())) {
            AnalyticsLogger.record(1);
            callback.onPigSelected(pig, false);
        } else if (pig.getPenId() == null) {
            AnalyticsLogger.record(1);
            callback.onPigSelected(pig, true);
        } else {
            // The pig is in another pen: ask before moving it
            AnalyticsLogger.record(3);
            final com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(this, 2131099949);
            builder.w(getString(R.string.moving_pig_description, pig.getPen().getName()));
            builder.y(android.R.string.cancel, Icons.CANCEL, new DialogCloseListener(28));
            // The confirming button passes the pig to the callback. Cancel uses its own listener,
            // and cancelling the dialog reaches the callback through DialogCancelListener.
            builder.s(DialogInterface.BUTTON_POSITIVE, R.string.confirmed, R.color.attention, Icons.WARNING, new ConfirmActionListener(callback, 16, pig));
            ((Dialog) builder.d).setOnCancelListener(new DialogCancelListener(15, callback));
            builder.G();
        }
    }

    @Override
    public void onSelected(PigDetailFragment fragment, long pigId) {
        // After a pig's details, weaning continues with the tag scan, or the finished screen opens
        // when the pen is done.
        if (queryUnweanedPigs().exists()) {
            showTagFragment(true, true);
        } else {
            openFinishedScreen(pigId);
        }
    }

}
