/*
 * Bundles unrelated behaviours that share four untyped Object fields, whose runtime types are
 * fixed by the constructor or initState kind. These behaviours include an HTTP-style dispatcher
 * that moves PendingCalls from a ready deque to a running deque and runs them on a lazily built
 * thread pool, and a fragment registry keyed by each fragment's who string. There is also a
 * wrapper around a ScheduledThreadPoolExecutor that refuses work once its queue is long, two
 * transactional database writes, and the drug-administration correction form. The form reads the
 * selected records into checkbox-gated inputs and writes only the checked fields back as a
 * DrugAdministrationUpdate. Every method casts the fields to the types it expects, so calling it
 * on an instance built for another role fails with ClassCastException or NullPointerException.
 * createView and clearSelection need the cursor adapter that restoreState puts in secondaryValue,
 * and refresh closes the session that clearSelection opens.
 */
package app.cache.holder;

import adapter.HeaderFooterCursorAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Range;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.K_2;
import androidx.lifecycle.e0_2;
import androidx.work.impl.WorkDatabase_Impl;

import app.auth.SupportMessage;
import app.barcode.ParsedBarcode;
import app.binding.BindingInflater;
import app.bindings.BarcodeValidator;
import app.calls.HttpCall;
import app.calls.PendingCall;
import app.collection.IndexedMap;
import app.collection.LongKeyMap;
import app.collection.SimpleMap;
import app.compat.Activity2;
import app.databinding.adapters.InseminationRecord;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.AppSettings;
import app.databinding.text.TimestampConverter;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.devices.DeviceSet;
import app.farm.sync.ActionBase;
import app.farm.sync.DrugAdministrationUpdate;
import app.farm.sync.FieldChanges;
import app.farm.sync.PigRelationSync;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.forms.DrugAdministrationFormBinding;
import app.helpers.AppHelper;
import app.host.ActivityBase;
import app.host.Fragment;
import app.host.FragmentManager;
import app.host.ObservationRecord;
import app.http.ByteCountChecks;
import app.http.NamedThreadFactory;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.listeners.ClickListener;
import app.model.Drug;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;
import app.pig2.PigSource;
import app.pools.ObjectPool;
import app.scan.IntentResultParser;
import app.screen.ScanBarcodeContract;
import app.sqlite.SqlStatement;
import app.time.Zones;
import app.ui.CalendarConstraintsSetter;
import app.ui.EarTagIssueDialog;
import app.ui.LifecycleCallback;
import app.ui2.ActionDialogListener;
import app.ui2.CheckBoxHandler;
import app.ui2.CompanyLoginCallback;
import app.ui2.DispatchRunnable2;
import app.ui2.ErrorCorrectionFragment;
import app.ui2.SelectionListener4;
import app.ui2.ViewDelegate;
import app.ui4.ClientUtils;
import app.video.VideoConfig;
import app.weight.filter.ScaleController;

import eu.renrinex.android.activity.ScanDrugActivity;
import eu.renrinex.android.widget.DateView;

import io.sentry.A1_2;
import io.sentry.I2_2;
import io.sentry.Q1_2;
import io.sentry.W1_2;
import io.sentry.c0_2;
import io.sentry.g0_2;
import io.sentry.s2_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds up to four untyped values; which role they play depends on the constructor used.
 */
public final class DrugAdministrationManager implements ViewDelegate, c0_2
{
    /**
     * Depending on construction: the active-fragment HashMap, the ready-call ArrayDeque, the
     * SimpleMap of dependency lists, the drug cursor adapter, the insert adapter, the
     * io.sentry.util.a_2 whose a() result wraps executor access, or the frame-rate Range.
     */
    public Object secondaryValue;
    /**
     * Depending on construction: the saved-state HashMap, the running-call ArrayDeque, the scan
     * launcher chosen in restoreState, the target Fragment, or the bitrate Range.
     */
    public Object tertiaryValue;
    /**
     * Depending on construction: the third ArrayDeque counted by runningCallsCount, the
     * ErrorCorrectionFragment that owns the form, the ScaleController, the statement source for
     * runInTransaction, the Integer aspect ratio, or an s2_2 that may be null.
     */
    public Object tertiaryHolder;
    /**
     * Depending on construction: the arguments Bundle, the fragment list, the dispatcher's
     * ThreadPoolExecutor, the ScheduledThreadPoolExecutor, the open DatabaseSession, or the
     * WorkDatabase_Impl.
     */
    public Object primaryValue;

    /**
     * Selects drug administrations linked through apiActionRelations to any of the given action
     * ids. Rows must have associationType "DrugAdministration" and an associationId equal to
     * drugAdministrations._id. Both addSelection and getSelectedModel start from this query.
     */
    public static EntityQuery buildDrugAdministrationQuery(long[] longs)
    {
        FieldRules drugAdministrations=DatabaseTables.DRUG_ADMINISTRATIONS.innerJoinWhere("apiActionRelations", e0_2.i("apiActionRelations", "associationType", "DrugAdministration"), e0_2.j("apiActionRelations", "associationId", "drugAdministrations", "_id"));
        SqlFilter[] filters={e0_2.k("apiActionRelations", "apiActionId", longs)};
        QueryBuilder query=(QueryBuilder)drugAdministrations;
        // appendWhere writes into the builder's own whereClause and whereArgs, so the same object,
        // now filtered by apiActionId, is what ensureTable receives on the next line.
        QueryBuilder.appendWhere((StringBuilder)query.whereClause,(ArrayList)query.whereArgs,filters,true);
        FieldRules table=ModelFinder.ensureTable(query,"drugAdministrations");
        return new EntityQuery(table,14);
    }

    public List snapshotItems()
    {
        // An empty list returns the shared immutable empty list, so callers must not add to the
        // result.
        if (((ArrayList)(primaryValue)).isEmpty()) {
            return Collections.emptyList();
        } else {
            // The copy is taken while holding the list's monitor, the same lock addFragment holds
            // while adding, so callers can iterate the snapshot without touching the shared list.
            synchronized((ArrayList)primaryValue) {
                return new ArrayList((ArrayList)primaryValue);
            }
        }
    }

    /**
     * Requires primaryValue to be a WorkDatabase_Impl and secondaryValue a ProgressInsertAdapter.
     * p() is reached only after insert returns normally, while k() always runs in finally. The
     * child span is marked I2_2.OK only on success, but x() is called on it in every case.
     */
    public void saveWorkProgress(ProgressRecord progress) {
        g0_2 span = A1_2.c();
        g0_2 childSpan;
        // The child span is only created when A1_2.c() returns non-null, and each later use is
        // guarded by the same null check.
        if (span != null) {
            childSpan = span.v("db.sql.room", "androidx.work.impl.model.WorkProgressDao");
        } else {
            childSpan = null;
        }
        WorkDatabase_Impl workDatabase_Impl=(WorkDatabase_Impl)primaryValue;
        workDatabase_Impl.b();
        workDatabase_Impl.c();
        try {
            ((ProgressInsertAdapter)secondaryValue).insert(progress);
            workDatabase_Impl.p();
            if (childSpan != null) {
                childSpan.a(I2_2.OK);
            }
        } finally {
            workDatabase_Impl.k();
            if (childSpan != null) {
                childSpan.x();
            }
        }
    }

    /**
     * Entries are keyed by fragment.who. A key that already maps to a non-null entry is left
     * unchanged. A key mapped to null, as removeActiveFragment leaves it, is overwritten.
     */
    public void addActiveFragment(final ActivityBase entry) {
        final Fragment fragment = entry.fragment;
        String who = fragment.who;

        if (((HashMap) this.secondaryValue).get(who) != null) {
            return;
        }

        ((HashMap) this.secondaryValue).put(fragment.who, entry);
        if (FragmentManager.isLoggable(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    public void removeActiveFragment(final ActivityBase entry) {
        final Fragment fragment = entry.fragment;

        // Retained fragments are also dropped from the ObservationRecord in tertiaryHolder, even
        // when the active-set removal below does nothing.
        if (fragment.retained) {
            ((ObservationRecord)this.tertiaryHolder).removeFragment(fragment);
        }

        HashMap activeEntries = (HashMap)this.secondaryValue;
        // Removal needs the stored entry to be this exact object, not an equal one. The key is
        // then kept with a null value instead of being deleted, which is why
        // getActiveFragmentsWithNulls can report null slots. The log line runs only when both
        // conditions hold and verbose logging is on.
        if (activeEntries.get(fragment.who) == entry
                && activeEntries.put(fragment.who, null) != null
                && FragmentManager.isLoggable(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Fills form fields from a scanned string and returns without effect when the form has no root
     * view or the string is empty. A 12 to 14 character code passing SupportMessage's checksum
     * only fills the views that addSelection reads as the GTIN checkbox and field. A code accepted
     * by BarcodeValidator is parsed instead.
     */
    public void fillFromScannedCode(String scannedCode) {
        ErrorCorrectionFragment fragment = (ErrorCorrectionFragment) this.tertiaryHolder;
        View rootView = fragment.rootView;

        if (rootView != null && !StringUtils.isEmpty(scannedCode)) {
            boolean shortValidChecksum;
            // Any other length skips the checksum entirely. For example, an 8-character code goes
            // straight to the BarcodeValidator branch.
            if (scannedCode.length() != 12 && scannedCode.length() != 13 && scannedCode.length() != 14) {
                shortValidChecksum = false;
            } else {
                shortValidChecksum = new SupportMessage(scannedCode, 10).isValidChecksum();
            }

            CheckBox barcodeCheckBox;
            TextView barcodeSubmitTextView;
            if (shortValidChecksum) {
                // Plain 12 to 14 digit code with a valid check digit
                barcodeCheckBox = rootView.findViewById(2131296626);
                barcodeSubmitTextView = rootView.findViewById(2131296974);

                barcodeCheckBox.setChecked(true);
                barcodeSubmitTextView.setText(scannedCode);
            } else if (BarcodeValidator.isValid(scannedCode)) {
                ParsedBarcode parsedBarcode = new ParsedBarcode(scannedCode);

                // Each parsed field is optional. Field 1 fills the GTIN views, field 10 fills the
                // views addSelection reads as the batch number, and field 17 fills the expiry
                // date. Absent fields leave their views untouched.
                if (parsedBarcode.hasField(1)) {
                    barcodeCheckBox = rootView.findViewById(2131296626);
                    barcodeSubmitTextView = rootView.findViewById(2131296974);

                    barcodeCheckBox.setChecked(true);
                    barcodeSubmitTextView.setText(parsedBarcode.getField(1));
                }

                CheckBox batchCheckBox;
                TextView batchTextView;
                if (parsedBarcode.hasField(10)) {
                    batchCheckBox = rootView.findViewById(2131296623);
                    batchTextView = rootView.findViewById(2131296971);

                    batchCheckBox.setChecked(true);
                    batchTextView.setText(parsedBarcode.getField(10));
                }

                if (parsedBarcode.hasField(17)) {
                    CheckBox expiresOnCheckBox = rootView.findViewById(2131296624);
                    DateView expiresOnView = rootView.findViewById(2131296972);

                    expiresOnCheckBox.setChecked(true);
                    // The date is taken at midnight in the system default zone before conversion,
                    // so the stored Date is local start of day.
                    Date expiresOn = TimestampConverter.toDate(parsedBarcode.getDateField(17).atStartOfDay(Zones.systemDefault()).toInstant());
                    expiresOnView.setDate(expiresOn);
                }

                // Despite the variable names, these ids are the ones addSelection reads as the
                // barcode checkbox and field. The whole raw string is stored there whenever
                // BarcodeValidator accepts it.
                batchCheckBox = rootView.findViewById(2131296613);
                batchTextView = rootView.findViewById(2131296476);
                batchCheckBox.setChecked(true);
                batchTextView.setText(scannedCode);

            } else {
                // Reached when the string is neither a checksummed 12 to 14 character code nor
                // accepted by BarcodeValidator. No field is changed, and the builder is shown with
                // an android.R.string.ok button.
                com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(
                        fragment.requireContext(),
                        2131099788
                );
                builder.D(2131886817, (FontAwesomeIcon) builder.f_3);
                builder.v(2131886815);
                builder.y(android.R.string.ok, null, null);
                builder.G();
            }
        }
    }


    /**
     * Moves ready calls into the running deque while holding this object's lock, then executes
     * them after releasing it, so executor and callback work never run under the dispatcher lock.
     * Calls whose hostCallCount is already 5 or more stay queued and are skipped, not blocking
     * later calls.
     */
    public void promoteAsyncCalls() {
        ArrayList executableCalls = new ArrayList();

        synchronized(this) {
            Iterator iterator = ((ArrayDeque) secondaryValue).iterator();

            while (iterator.hasNext()) {
                PendingCall call = (PendingCall) iterator.next();
                // The running deque is capped at 64. With 64 already running, the loop stops at
                // once and nothing is promoted.
                if (((ArrayDeque) tertiaryValue).size() >= 64) {
                    break;
                }

                if (call.hostCallCount.get() < 5) {
                    // Removal goes through the iterator, since removing from the deque directly
                    // while iterating it would throw ConcurrentModificationException.
                    iterator.remove();
                    call.hostCallCount.incrementAndGet();
                    executableCalls.add(call);
                    ((ArrayDeque) tertiaryValue).add(call);
                }
            }

            runningCallsCount();
        }

        for (int index = 0, size = executableCalls.size(); index < size; ++index) {
            PendingCall call = (PendingCall) executableCalls.get(index);
            ExecutorService executor = this.getOrCreateExecutor();
            HttpCall httpCall = call.call;

            try {
                try {
                    ((ThreadPoolExecutor) executor).execute(call);
                    continue;
                } catch (RejectedExecutionException rejected) {
                    InterruptedIOException failure = new InterruptedIOException("executor rejected");
                    failure.initCause(rejected);
                    httpCall.closeWithError(failure);
                    call.callback.onFailure(httpCall, failure);
                }
            } catch (Throwable throwable) {
                // Any other Throwable still finishes the call, freeing its running slot, before it
                // propagates.
                httpCall.client.dispatcher.finishAsyncCall(call);
                throw throwable;
            }
            // Only reached when the executor refused the call
            httpCall.client.dispatcher.finishAsyncCall(call);
        }

    }
    /**
     * Counts the running async deque plus the third deque from the default initState branch. It is
     * synchronized on the same monitor that promoteAsyncCalls and finishCall use.
     */
    public synchronized int runningCallsCount() {
        return ((ArrayDeque) tertiaryValue).size() + ((ArrayDeque) tertiaryHolder).size();
    }


    /**
     * A non-null state replaces and returns the previous Bundle for that who. A null state deletes
     * the entry and returns what was removed. Either result is null when nothing was stored.
     */
    public Bundle putSavedState(String who, Bundle state) {
        HashMap savedStates = (HashMap)this.tertiaryValue;
        if (state != null) {
            return (Bundle)savedStates.put(who, state);
        }
        return (Bundle)savedStates.remove(who);
    }

    @Override
    public void saveState(Bundle savedInstanceState) {}

    /**
     * Passes the arguments Bundle built by the tag-number constructor and the set*Args methods to
     * the dialog. An enabled scale is stopped first, and a LifecycleCallback bound to this object
     * is added to the dialog's listeners.
     */
    public void showEarTagIssueDialog()
    {
        EarTagIssueDialog dialog = new EarTagIssueDialog();
        dialog.eventBinding((Bundle)this.primaryValue);
        ScaleController scaleController = (ScaleController)this.tertiaryHolder;
        if (scaleController != null && scaleController.isEnabled()) {
            ((ScaleController)this.tertiaryHolder).stop();
            dialog.listeners.add(new LifecycleCallback(0,this));
        }

        // A target fragment takes precedence and hosts the dialog in its child fragment manager.
        // The activity is used only when no fragment is set, and having neither throws.
        Fragment fragment = (Fragment)this.tertiaryValue;
        if (fragment != null) {
            dialog.setTargetFragment(-1, fragment);
            dialog.show(((Fragment)this.tertiaryValue).getChildFragmentManager(), "EarTagIssue");
            return;
        }

        Activity2 activity = (Activity2)this.secondaryValue;
        if (activity == null) {
            throw new IllegalStateException("Either Activity of ScanTagFragment must be set");
        }

        dialog.show(activity.getSupportFragmentManager(), "EarTagIssue");
    }

    /**
     * Needs primaryValue to be the arguments Bundle. A null pen id adds nothing, so any PEN_ID
     * already in the Bundle stays.
     */
    public void setCreateNewArgs(Long penId) {
        Bundle arguments = (Bundle)this.primaryValue;
        arguments.putString("PositiveAction", "CreateNew");
        if (penId != null) {
            arguments.putLong("nl.leeo.extra.PEN_ID", penId);
        }

    }

    /**
     * Works out a single pig id, then writes the resolve-conflicts title, icon, message and action
     * into the arguments. With a source, its id is used directly. Without one, a pigs query is
     * built and its scalar _id is read.
     */
    public void setResolveConflictsArgs(PigSource pigSource) {
        boolean hasSource = pigSource.hasSource();
        Model source = pigSource.source;
        Long pigId;
        if (!hasSource) {
            QueryBuilder pigQuery;
            // A source that exists but fails hasSource is looked up by its own _id. Otherwise the
            // caller's query is used, and with no query at all every pig is queried.
            if (source != null) {
                final QueryBuilder byId = new QueryBuilder();
                final SqlFilter idFilter = new SqlFilter("_id");
                idFilter.equalToValue(source.getId());
                final SqlFilter[] filters = new SqlFilter[]{idFilter};
                QueryBuilder.appendWhere((StringBuilder) byId.whereClause, (ArrayList) byId.whereArgs, filters, true);
                final FieldRules table = ModelFinder.ensureTable(byId, "pigs");
                pigQuery = new PigQuery2(table, 0);
            } else {
                pigQuery = pigSource.query;
                if (pigQuery == null) {
                    final FieldRules table = ClientUtils.createQuery("pigs");
                    pigQuery = new PigQuery2(table, 0);
                }
            }
            pigId = pigQuery.scalarLongOf("pigs", "_id");
        } else {
            pigId = source.getId();
        }
        final long pigIdValue = pigId;

        final FontAwesomeIcon titleIcon = Icons.titleIcon;
        Bundle arguments = (Bundle) this.primaryValue;
        arguments.putInt("Title", 2131887825);
        arguments.putParcelable("TitleIcon", titleIcon);
        arguments.putInt("Message", 2131887819);
        arguments.putString("PositiveAction", "ResolveConflicts");
        arguments.putLong("nl.leeo.extra.PIG_ID", pigIdValue);
    }

    /**
     * The message depends on the MANUAL_ENTRY flag stored by the constructor. For example,
     * constructing with manualEntry true selects 2131888269. setCreateNewArgs then adds the
     * CreateNew action and any pen id before the action text is set.
     */
    public void setManualEntryArgs(Long penId) {

        final FontAwesomeIcon titleIcon = Icons.titleIcon;
        Bundle arguments = (Bundle) this.primaryValue;
        arguments.putInt("Title", 2131887889);
        arguments.putParcelable("TitleIcon", titleIcon);
        if (arguments.getBoolean("nl.leeo.extra.MANUAL_ENTRY")) {
            arguments.putInt("Message", 2131888269);
        } else {
            arguments.putInt("Message", 2131887910);
        }

        setCreateNewArgs(penId);
        arguments.putInt("PositiveActionText", 2131886121);

    }

    /**
     * Enables the submit button exactly when at least one of the eight field checkboxes is
     * checked. With all unchecked, false is passed and nothing can be submitted.
     */
    @Override
    public void bindView(View view) {
        CheckBox drugCheck = view.findViewById(2131296622);
        CheckBox quantityCheck = view.findViewById(2131296633);
        CheckBox remarkCheck = view.findViewById(2131296635);
        CheckBox barcodeCheck = view.findViewById(2131296613);
        CheckBox gtinCheck = view.findViewById(2131296626);
        CheckBox governmentCodeCheck = view.findViewById(2131296625);
        CheckBox batchNumberCheck = view.findViewById(2131296623);
        CheckBox expiresOnCheck = view.findViewById(2131296624);

        boolean isChecked=drugCheck.isChecked()||quantityCheck.isChecked()||remarkCheck.isChecked()||gtinCheck.isChecked()||governmentCodeCheck.isChecked()|| batchNumberCheck.isChecked()|| expiresOnCheck.isChecked()|| barcodeCheck.isChecked();
        ErrorCorrectionFragment.setButtonEnabled(view,isChecked);
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        ErrorCorrectionFragment fragment = (ErrorCorrectionFragment) this.tertiaryHolder;
        // Only this request code, and only while the fragment's barcodeType is
        // "drugAdministration", is consumed. Other results return false so another handler can
        // take them.
        if (requestCode == 49374 && JsonHelpers.equalsNullSafe(fragment.barcodeType, "drugAdministration")) {
            // -1 is Activity.RESULT_OK. A cancelled scan is still reported as handled but fills
            // nothing.
            if (resultCode == -1) {
                DeviceSet result = IntentResultParser.parseResult(requestCode, resultCode, data);
                if (result != null) {
                    fillFromScannedCode((String) result.contents);
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Turns the selected action ids into the pigs those drug administrations belong to, by joining
     * drugAdministrations.pigId to pigs._id.
     */
    @Override
    public PigQuery2 getSelectedModel(long[] longs) {
        return new PigQuery2(ModelFinder.ensureTable(buildDrugAdministrationQuery(longs).innerJoin("pigs", "_id", "drugAdministrations", "pigId"), "pigs"), 0);
    }

    /**
     * Shuts the scheduled executor down at most once. It waits up to timeout milliseconds for
     * running tasks and forces shutdownNow if they have not finished. With timeout 0, any executor
     * not yet terminated is forced immediately.
     */
    @Override
    public void d(final long timeout){
        final ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor)this.primaryValue;
        io.sentry.q_2 token = ((io.sentry.util.a_2)this.secondaryValue).a();
        try{
            if(!executor.isShutdown()) {
                executor.shutdown();
                try {
                    if (!executor.awaitTermination(timeout, TimeUnit.MILLISECONDS)) {
                        executor.shutdownNow();
                    }
                } catch (InterruptedException interrupted) {
                    executor.shutdownNow();
                    Thread.currentThread().interrupt();
                }
            }
        } catch(final Throwable throwable){
            try {
                token.close();
            } catch(final Throwable closeFailure) {
                throwable.addSuppressed(closeFailure);
            }
            throw throwable;
        }
        token.close();
    }

    /**
     * Collects only the checked fields into the update's changes map and submits nothing when no
     * field changed. The drug check comes first, so a missing drug selection aborts before any
     * other field is read.
     */
    @Override
    public void addSelection(long[] longs) {
        ErrorCorrectionFragment fragment = (ErrorCorrectionFragment) this.tertiaryHolder;
        View rootView = fragment.rootView;
        if (rootView != null) {
            FieldChanges update = new DrugAdministrationUpdate(0);
            boolean drugChecked = ((CheckBox) rootView.findViewById(2131296622)).isChecked();
            HashMap values = update.changes;
            if (drugChecked) {
                long drugId = ((Spinner) rootView.findViewById(2131296967)).getSelectedItemId();
                // Long.MIN_VALUE is AdapterView.INVALID_ROW_ID, meaning no drug is selected, and
                // the whole correction is dropped silently.
                if (drugId == Long.MIN_VALUE) {
                    return;
                }

                values.put("drug", (Drug) DatabaseTables.DRUGS.findById(drugId));
            }

            if (((CheckBox) rootView.findViewById(2131296633)).isChecked()) {
                TextView quantityView = rootView.findViewById(2131298058);
                // An empty quantity clears the value to null. Text that Double.parseDouble
                // rejects, for example "2,5", shows an error and aborts without saving anything.
                if (quantityView.length() > 0) {
                    try {
                        values.put("quantity", Double.parseDouble(quantityView.getText().toString()));
                    } catch (NumberFormatException invalidNumber) {
                        DialogUtils.showError(fragment.getActivityContext(), 2131886137);
                        return;
                    }

                } else {
                    values.put("quantity", null);
                }
            }

            if (((CheckBox) rootView.findViewById(2131296635)).isChecked()) {
                TextView remarkView = rootView.findViewById(2131298120);
                // Blank text is stored as null through nullIfBlank, so clearing a checked field
                // removes the value instead of saving an empty string.
                values.put("remark", StringUtils.nullIfBlank(remarkView.getText().toString()));
            }

            if (((CheckBox) rootView.findViewById(2131296626)).isChecked()) {
                TextView gtinView = rootView.findViewById(2131296974);
                values.put("drug_gtin", StringUtils.nullIfBlank(gtinView.getText().toString()));
            }

            if (((CheckBox) rootView.findViewById(2131296625)).isChecked()) {
                TextView governmentCodeView = rootView.findViewById(2131296973);
                values.put("drug_government_code", StringUtils.nullIfBlank(governmentCodeView.getText().toString()));
            }

            if (((CheckBox) rootView.findViewById(2131296623)).isChecked()) {
                TextView batchNumberView = rootView.findViewById(2131296971);
                values.put("drug_batch_number", StringUtils.nullIfBlank(batchNumberView.getText().toString()));
            }

            if (((CheckBox) rootView.findViewById(2131296624)).isChecked()) {
                DateView expiresOnView = rootView.findViewById(2131296972);
                values.put("drug_expires_on", expiresOnView.getDate());
            }

            if (((CheckBox) rootView.findViewById(2131296613)).isChecked()) {
                TextView barcodeView = rootView.findViewById(2131296476);
                values.put("barcode", StringUtils.nullIfBlank(barcodeView.getText().toString()));
            }

            // The sync reuses buildDrugAdministrationQuery with the same ids, so the update
            // applies to exactly the records the form was built from.
            if (update.hasChanges()) {
                PigRelationSync sync = new PigRelationSync("drug_administration", buildDrugAdministrationQuery(longs), 2);
                ErrorCorrectionFragment.applyCorrection(fragment, longs, sync, update);
            }
        }
    }

    /**
     * Builds a plural message from the number of selected ids, for example the quantity string for
     * 3 when three are selected. The work itself is left to the ActionDialogListener created with
     * this object, kind 2 and the ids.
     */
    @Override
    public void removeSelection(long[] longs) {
        ErrorCorrectionFragment fragment = (ErrorCorrectionFragment) this.tertiaryHolder;
        String message = fragment.getResources().getQuantityString(2131755108, longs.length, Integer.valueOf(longs.length));
        ActionDialogListener listener = new ActionDialogListener(this, 2, longs);
        fragment.showConfirmDialog(message, false, listener);
    }

    /**
     * Opens a new session and keeps it in primaryValue for as long as the adapter's cursor uses
     * it. The adapter is loaded with non-archived drugs sorted by name.
     */
    @Override
    public void clearSelection() {
        this.primaryValue = DatabaseManager.openSession();
        HeaderFooterCursorAdapter adapter = (HeaderFooterCursorAdapter) this.secondaryValue;
        QueryBuilder drugs = DatabaseTables.DRUGS;
        SqlFilter notArchived = new SqlFilter("drugs", "archived");
        notArchived.equalToValue(Boolean.FALSE);
        adapter.changeCursor(new EntityQuery(ModelFinder.ensureTable(drugs.where(new SqlFilter[]{notArchived}), "drugs"), 16)
                .orderBy(null, "name", 1, false)
                .execute((DatabaseSession) this.primaryValue));
    }

    @Override
    public void release() {
        // Replaces the adapter's cursor with null, so the spinner no longer reads from the drugs
        // query.
        HeaderFooterCursorAdapter adapter=(HeaderFooterCursorAdapter)this.secondaryValue;
        adapter.changeCursor(null);
    }

    public void addFragment(Fragment fragment){
        // A fragment already in the list throws instead of being added twice. The add itself holds
        // the same list lock that snapshotItems copies under.
        if(((ArrayList)this.primaryValue).contains(fragment)){
            throw new IllegalStateException("Fragment already added: " + fragment);
        }else{
            synchronized((ArrayList)primaryValue){
                ((ArrayList)this.primaryValue).add(fragment);
            }
            fragment.added=true;
        }
    }

    /**
     * Builds a VideoConfig only when all four properties are set, otherwise naming every missing
     * one in a single exception. For example, with qualitySelector and frameRate null, the message
     * reads "Missing required properties: qualitySelector frameRate".
     */
    public VideoConfig buildCameraConfig(){

        String missing;
        if((io.sentry.internal.debugmeta.c_2)this.primaryValue==null){
            missing=" qualitySelector";
        }else{
            missing="";
        }

        if((Range)this.secondaryValue==null){
            missing=missing.concat(" frameRate");
        }

        if((Range)this.tertiaryValue==null){
            missing=ViewUtils.concat(missing, " bitrate");
        }

        if((Integer)this.tertiaryHolder==null) {
            missing = ViewUtils.concat(missing, " aspectRatio");
        }

        if(!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new VideoConfig((io.sentry.internal.debugmeta.c_2) this.primaryValue, (Range) this.secondaryValue, (Range) this.tertiaryValue, (Integer) this.tertiaryHolder);
    }

    /**
     * Reads the executor's shutdown state between a() and token.close(), following the same
     * close-and-suppress pattern as d.
     */
    @Override
    public boolean isClosed() {
        io.sentry.q_2 token = ((io.sentry.util.a_2)this.secondaryValue).a();
        boolean shutdown;
        try {
            shutdown = ((ScheduledThreadPoolExecutor)this.primaryValue).isShutdown();
        } catch (Throwable throwable) {
            try {
                token.close();
            } catch (Throwable closeFailure) {
                throwable.addSuppressed(closeFailure);
            }
            throw throwable;
        }
        token.close();
        return shutdown;
    }

    @Override
    public void refresh() {
        // Closes the session stored by clearSelection, passing false.
        DatabaseSession session = (DatabaseSession) primaryValue;
        session.close(false);
    }

    /**
     * A rejected submission is logged as a warning when an s2_2 is present and is otherwise
     * ignored, so the caller never sees the RejectedExecutionException.
     */
    @Override
    public void l() {
        final ScheduledThreadPoolExecutor executorService=(ScheduledThreadPoolExecutor)primaryValue;
        try{
            executorService.submit(new DispatchRunnable2(26,this));
        } catch(final RejectedExecutionException rejectedExecutionException){
            final s2_2 logger=(s2_2)tertiaryHolder;
            if(logger!=null){
                logger.getLogger().q(W1_2.WARNING, "Prewarm task rejected from " + executorService, rejectedExecutionException);
            }
        }

    }

    /**
     * Creates the drug spinner adapter, which shows the name column in text1 and has a header
     * string, used later by clearSelection and createView. It also picks the scan launcher from
     * AppSettings.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

        ErrorCorrectionFragment fragment= (ErrorCorrectionFragment) this.tertiaryHolder;
        this.secondaryValue = new HeaderFooterCursorAdapter(fragment.getAdapterContext(),android.R.layout.simple_list_item_1,new String[]{"name"},new int[]{android.R.id.text1},2131886808,true);
        // When the setting is on, a ScanDrugActivity result contract is registered with an
        // InseminationRecord callback bound to this object. Otherwise a CompanyLoginCallback for
        // "drugAdministration" is used.
        if(AppSettings.isMLKitEnabled(fragment.requireContext())){
            this.tertiaryValue=fragment.registerForResult(new ScanBarcodeContract(ScanDrugActivity.class),new InseminationRecord(14,this));
        }else{
            this.tertiaryValue=new CompanyLoginCallback(fragment,"drugAdministration");
        }
    }


    /**
     * Inflates the correction form and pre-fills each field from the selected records. A field is
     * filled only when its pluck returns exactly one value, so selections with mixed values start
     * empty. Each field's visibility is tied to its checkbox through bindCheckBoxVisibility.
     */
    @Override
    public View createView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState,long[] longs){
        DrugAdministrationFormBinding binding=(DrugAdministrationFormBinding)BindingInflater.inflate(inflater,2131493027,container,false);
        ErrorCorrectionFragment fragment=(ErrorCorrectionFragment) this.tertiaryHolder;
        binding.bind(fragment.getBindingData());
        QueryBuilder query=getSelectedModel(longs);
        int treatmentStepCount=query.countOfColumn("drugAdministrations","treatmentStepId");
        // Administrations that are not part of a treatment step
        int withoutTreatmentStep=query.countOfColumn("drugAdministrations","_id")-treatmentStepCount;
        String[] units=((QueryBuilder) query.innerJoinEq("drugs","_id","drugAdministrations","drugId")).copy().pluckStringsOf("drugs","unit");
        TextView subtitleLabel=binding.subtitleLabel;
        TextView titleLabel=binding.titleLabel;
        AppCompatCheckBox option5Check=binding.option5Check;
        AppCompatCheckBox option6Check=binding.option6Check;
        AppCompatCheckBox option2Check=binding.option2Check;
        Spinner categorySpinner=binding.categorySpinner;
        // When every selected administration belongs to a treatment step, drug selection and the
        // two drug-code options are disabled, unchecked and hidden. The unit is shown only if
        // exactly one is returned.
        if(withoutTreatmentStep == 0) {
            option2Check.setEnabled(false);
            option2Check.setChecked(false);
            categorySpinner.setVisibility(8);
            option6Check.setEnabled(false);
            option6Check.setChecked(false);
            option6Check.setVisibility(8);
            option5Check.setEnabled(false);
            option5Check.setChecked(false);
            option5Check.setVisibility(8);
            titleLabel.setText(2131886887);

            if(units.length==1){
                String unit=units[0];
                if(unit!=null){
                    AppHelper.setVolumeText(subtitleLabel,unit);
                }else{
                    AppHelper.setVolumeText(subtitleLabel,null);
                }
            }else{
                AppHelper.setVolumeText(subtitleLabel,null);
            }
        }else{
            SelectionListener4 selectionListener;
            // The selection listener exists only when no administration has a treatment step, and
            // the same null-or-listener value is given to the spinner and the checkbox handler.
            if(treatmentStepCount==0){
                selectionListener=new SelectionListener4(1,binding,this);
            }else{
                selectionListener=null;
            }

            CheckBoxHandler checkBoxHandler=new CheckBoxHandler(selectionListener,binding,units,1);
            categorySpinner.setAdapter((HeaderFooterCursorAdapter) this.secondaryValue);
            categorySpinner.setOnItemSelectedListener(selectionListener);
            if(treatmentStepCount==0){
                titleLabel.setVisibility(8);
                fragment.bindCheckBoxVisibility(option2Check,checkBoxHandler,categorySpinner);
            }else{
                titleLabel.setText(2131886888);
                fragment.bindCheckBoxVisibility(option2Check,checkBoxHandler,categorySpinner,titleLabel);
            }
        }

        // Each pluck runs on query.copy(), so every field starts from the same selection query.
        Double[] quantities=query.copy().pluckQuantities();
        TextView amountInput=binding.amountInput;
        if(quantities.length == 1){
            Double quantity=quantities[0];
            // A single quantity is shown with String.valueOf, so 2.0 displays as "2.0". A null
            // quantity clears the field.
            amountInput.setText(quantity==null ? null : String.valueOf(quantity));
        }
        fragment.bindCheckBoxVisibility(binding.option7Check,null, new View[]{amountInput,subtitleLabel});

        String[] remarks=query.copy().pluckStringsOf("drugAdministrations","remark");
        TextView textInput=binding.textInput;
        if(remarks.length == 1){
            textInput.setText(remarks[0]);
        }
        fragment.bindCheckBoxVisibility(binding.option8Check,null,new View[]{textInput});

        String[] gtins=query.copy().pluckStringsOf("drugAdministrations","drugGtin");
        TextView countInput=binding.countInput;
        if(gtins.length == 1){
            countInput.setText(gtins[0]);
        }
        fragment.bindCheckBoxVisibility(option6Check,null,countInput);

        String[] governmentCodes=query.copy().pluckStringsOf("drugAdministrations","drugGovernmentCode");
        TextView noteInput=binding.noteInput;
        if(governmentCodes.length == 1){
            noteInput.setText(governmentCodes[0]);
        }
        fragment.bindCheckBoxVisibility(option5Check,null,noteInput);

        String[] batchNumbers=query.copy().pluckStringsOf("drugAdministrations","drugBatchNumber");
        TextView quantityInput=binding.quantityInput;
        if(batchNumbers.length == 1){
            quantityInput.setText(batchNumbers[0]);
        }
        fragment.bindCheckBoxVisibility(binding.option3Check,null,new View[]{quantityInput});

        Date[] expiryDates=query.copy().pluckDates("drugAdministrations","drugExpiresOn");
        DateView dateView=binding.dateView;
        if(expiryDates.length == 1){
            dateView.setDate(expiryDates[0]);
        }
        // The date picker gets a CalendarConstraintsSetter built from the fragment's picker
        // context.
        dateView.setShowPickerListener(new CalendarConstraintsSetter(fragment.getPickerContext(),1));
        fragment.bindCheckBoxVisibility(binding.option4Check,null,new View[]{dateView});

        String[] barcodes=query.copy().pluckStringsOf("drugAdministrations","barcode");
        TextView commentInput=binding.commentInput;
        if(barcodes.length == 1){
            commentInput.setText(barcodes[0]);
        }
        fragment.bindCheckBoxVisibility(binding.option1Check,null,new View[]{commentInput});

        ClickListener clickListener=new ClickListener(28,this);
        binding.submitButton.setOnClickListener(clickListener);
        return binding.root;
    }

    /**
     * Schedules the runnable only while fewer than 271 tasks are queued. At 271 or more it logs a
     * warning when an s2_2 is present and returns a Q1_2 instead of throwing.
     */
    @Override
    public Future p(Runnable runnable, long delayMillis){
        final ScheduledThreadPoolExecutor executor=(ScheduledThreadPoolExecutor)primaryValue;
        if(executor.getQueue().size()<271){
            return executor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        }
        final s2_2 options=(s2_2)tertiaryHolder;
        if(options!=null){
            options.getLogger().e(W1_2.WARNING, "Task " + runnable + " rejected from " + executor);
        }
        return new Q1_2();
    }

    /**
     * Same transaction and span handling as saveWorkProgress, but executes the statement obtained
     * from tertiaryHolder. The outer finally returns the statement even if c() throws before the
     * transaction starts.
     */
    public void runInTransaction() {
        g0_2 span = A1_2.c();
        g0_2 childSpan;
        if (span != null) {
            childSpan = span.v("db.sql.room", "androidx.work.impl.model.WorkProgressDao");
        } else {
            childSpan = null;
        }
        WorkDatabase_Impl workDatabase_Impl=(WorkDatabase_Impl)primaryValue;
        workDatabase_Impl.b();
        ActionBase actionBase=(ClearProgressStatement)tertiaryHolder;
        SqlStatement statement=actionBase.acquire();
        try {
            workDatabase_Impl.c();
            try {
                statement.executeUpdate();
                workDatabase_Impl.p();
                if (childSpan != null) {
                    childSpan.a(I2_2.OK);
                }
            } finally {
                workDatabase_Impl.k();
                if (childSpan != null) {
                    childSpan.x();
                }
            }
        } finally {
            actionBase.release(statement);
        }
    }

    /**
     * Depth-first visit that appends x to V only after all entries of its list in secondaryValue,
     * so V ends in dependency-first order. Nodes already in V return at once. Meeting a node still
     * in inProcess means a cycle, for example a→b→a, which throws on the second visit to a.
     */
    public void topologicalVisit(Object x, ArrayList V, HashSet<Object> inProcess){
        if(V.contains(x))return;
        if(inProcess.contains(x))throw new RuntimeException("This graph contains cyclic dependencies");
        inProcess.add(x);
        ArrayList<Object> aList=(ArrayList<Object>)((SimpleMap)this.secondaryValue).get(x);
        if(aList!=null){
            for(int i=0,size=aList.size();i<size;i++){
                Object y=aList.get(i);
                topologicalVisit(y,V,inProcess);
            }
        }
        inProcess.remove(x);
        V.add(x);
    }

    /**
     * Created on first use under this object's lock, so only one pool is ever built. It has zero
     * core threads, no upper limit and a 60 second idle timeout. Its SynchronousQueue holds
     * nothing, so each execute hands the task to an idle thread or starts a new one.
     */
    public synchronized ExecutorService getOrCreateExecutor() {
        if ((ThreadPoolExecutor)primaryValue == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            final SynchronousQueue<Runnable> synchronousQueue=new SynchronousQueue<>();
            final String name=ByteCountChecks.clientName + " Dispatcher";
            NamedThreadFactory threadFactory=new NamedThreadFactory(name,false);
            primaryValue=new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, synchronousQueue, threadFactory);
        }

        return (ThreadPoolExecutor)primaryValue;
    }

    /**
     * Same queue limit and rejection handling as p, but runs the task without delay.
     */
    @Override
    public Future submit(Runnable runnable){
        final ScheduledThreadPoolExecutor executor=(ScheduledThreadPoolExecutor)primaryValue;
        if(executor.getQueue().size()<271){
            return executor.submit(runnable);
        }else{
            final s2_2 options=(s2_2)tertiaryHolder;
            if(options!=null){
                options.getLogger().e(W1_2.WARNING, "Task " + runnable + " rejected from " + executor);
            }
            return new Q1_2();
        }
    }

    /**
     * Removal happens under the lock. A call not present throws AssertionError. Promotion then
     * runs after the lock is released, so the freed slot can be filled by a waiting call.
     */
    public void finishCall(ArrayDeque arrayDeque,Object obj){
        synchronized(this){
            if(!arrayDeque.remove(obj)){
                throw new AssertionError("Call wasn't in-flight!");
            }
        }

        promoteAsyncCalls();
    }

    /**
     * Returns null both for an unknown who and for a key whose entry removeActiveFragment set to
     * null.
     */
    public Fragment findActiveFragment(String who){
        ActivityBase entry=((HashMap<String,ActivityBase>)this.secondaryValue).get(who);
        if(entry!=null){
            return entry.fragment;
        }else{
            return null;
        }
    }
    /**
     * Checks each active entry and, when its fragment's who differs, searches that fragment's
     * child manager recursively. The first match found in HashMap iteration order is returned, and
     * null entries are skipped.
     */
    public Fragment findFragmentRecursively(String who){
        for(ActivityBase entry:((HashMap<String,ActivityBase>)this.secondaryValue).values()){
            if(entry!=null){
                Fragment fragment=entry.fragment;
                if(!who.equals(fragment.who)){
                    fragment=fragment.childManager.activeManager.findFragmentRecursively(who);
                }
                if(fragment!=null){
                    return fragment;
                }
            }
        }
        return null;
    }


    /**
     * The host count is decremented before removal, so the promoteAsyncCalls run inside finishCall
     * already sees the lower count.
     */
    public void finishAsyncCall(final PendingCall call) {
        call.hostCallCount.decrementAndGet();
        this.finishCall((ArrayDeque)this.tertiaryValue, call);
    }

    /**
     * Returns the entry objects themselves, skipping null placeholders left by
     * removeActiveFragment.
     */
    public ArrayList getActiveFragments() {
        ArrayList entries = new ArrayList();
        final Iterator iterator = ((HashMap<String, ActivityBase>) secondaryValue).values().iterator();
        while (iterator.hasNext()) {
            final ActivityBase entry = (ActivityBase)iterator.next();
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }
    /**
     * Returns one slot per key, in HashMap order, with null where the entry was removed. Unlike
     * getActiveFragments, it yields fragments rather than entries.
     */
    public ArrayList getActiveFragmentsWithNulls(){
        ArrayList fragments=new ArrayList();
        for(ActivityBase entry:((HashMap<String,ActivityBase>)this.secondaryValue).values()){
            if(entry!=null){
                fragments.add(entry.fragment);
            }else{
                fragments.add(null);
            }
        }
        return fragments;

    }

    /**
     * Leaves all four fields null. For example, buildCameraConfig called before any field is
     * assigned reports all four properties as missing.
     */
    public DrugAdministrationManager() {}

    /**
     * Stores the tag number and manual-entry flag in a new arguments Bundle that the set*Args
     * methods extend and showEarTagIssueDialog passes on.
     */
    public DrugAdministrationManager(
            String tagNumber,
            boolean manualEntry
    ){
        Bundle arguments=new Bundle();
        this.primaryValue=arguments;
        arguments.putString("nl.leeo.extra.TAG_NUMBER",tagNumber);
        arguments.putBoolean("nl.leeo.extra.MANUAL_ENTRY",manualEntry);
    }

    public DrugAdministrationManager(int kind){
        initState(kind);

    }

    /**
     * Any kind not listed, such as 0, takes the default branch. That branch creates the three
     * deques used by the dispatcher and leaves primaryValue null until getOrCreateExecutor fills
     * it.
     */
    private void initState(int kind){
        switch(kind){
            // Fragment list, active map and saved-state map, matching addFragment,
            // addActiveFragment and putSavedState.
            case 6: {
                primaryValue = new ArrayList();
                secondaryValue = new HashMap();
                tertiaryValue = new HashMap();
                return;
            }
            // A one-thread scheduled executor with no s2_2, so rejections from p, submit and l are
            // not logged.
            case 7: {
                initFields(new ScheduledThreadPoolExecutor(1, new io.sentry.H_2(1)), null);
                return;
            }
            // secondaryValue holds the SimpleMap of dependency lists that topologicalVisit reads.
            case 11: {
                primaryValue = new ObjectPool(10);
                secondaryValue = new SimpleMap(0);
                tertiaryValue = new ArrayList();
                tertiaryHolder = new HashSet();
                return;
            }
            case 12: {
                primaryValue = new K_2(null);
                secondaryValue = new K_2(null);
                tertiaryValue = new K_2(null);
                tertiaryHolder = new K_2(null);
                return;
            }
            case 13: {
                primaryValue = new IndexedMap(0);
                secondaryValue = new SparseArray();
                tertiaryValue = new LongKeyMap();
                tertiaryHolder = new IndexedMap(0);
                return;
            }
            default: {
                secondaryValue = new ArrayDeque();
                tertiaryValue = new ArrayDeque();
                tertiaryHolder = new ArrayDeque();
                return;
            }
        }
    }
    /**
     * The s2_2 may be null, and p, submit and l each check it before logging.
     */
    private void initFields(ScheduledThreadPoolExecutor executor,s2_2 hub){
        this.secondaryValue=new io.sentry.util.a_2();
        this.tertiaryValue=new io.sentry.android.core.internal.util.d_2(2);
        this.primaryValue=executor;
        this.tertiaryHolder=hub;
    }
    public DrugAdministrationManager(ScheduledThreadPoolExecutor scheduledThreadPoolExecutor,s2_2 hub){
        initFields(scheduledThreadPoolExecutor,hub);
    }

    /**
     * Builds the same single-thread scheduled executor as kind 7, but keeps the given s2_2 for
     * warnings.
     */
    public DrugAdministrationManager(s2_2 hub){
        this(new ScheduledThreadPoolExecutor(1,new io.sentry.H_2(1)),hub);
    }


    /**
     * Stores the four values in the given order: file, g0_2, stream, then s2_2.
     */
    public DrugAdministrationManager(
            File file,
            g0_2 record,
            FileInputStream stream,
            s2_2 hub
    ){
        this.primaryValue=file;
        this.secondaryValue=record;
        this.tertiaryValue=stream;
        this.tertiaryHolder=hub;
    }

}
