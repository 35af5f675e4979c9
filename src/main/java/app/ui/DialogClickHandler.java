/*
 * Handles a dialog button click by running one of many screen-specific actions, chosen by the
 * integer actionId fixed at construction. The target field holds the screen, controller or
 * callback that the action works on. Each case casts target to the type it expects, so an id
 * paired with a target of another type fails with a ClassCastException. Most cases dismiss the
 * dialog and then call into the target. A few run database work directly, such as deleting the
 * local database or building and queueing a slaughter transport upload. Any throwable raised
 * inside a case, checked or not, leaves onClick unchanged through rethrow.
 */
package app.ui;


import app.ui.binding.AbstractFormBinding2;
import app.ui.binding.RoundUpListBinding;

import app.ui2.CustomerLocationSearchFragment;
import app.ui2.InseminationDetailFragment;
import app.ui2.PigRegistrationFragment;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.DistributePigsActivity;
import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.InitialSyncActivity;
import eu.renrinex.android.LinkSlaughterTagsActivity;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.RoundUpListActivity;
import eu.renrinex.android.TransportListActivity;
import eu.renrinex.android.fragment.AssignCodesPrepareFragment;
import eu.renrinex.android.fragment.BalanceMovePigSelectionFragment;
import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.fragment.RoundUpPenFragment;
import eu.renrinex.android.fragment.RoundUpScanFragment;
import eu.renrinex.android.fragment.SentTransportDashboardFragment;
import eu.renrinex.android.fragment.SlaughterTagScanFragment;
import eu.renrinex.android.fragment.TransportDashboardFragment;
import eu.renrinex.android.fragment.VaccinationSetupDrugsFragment;

import app.sync.SyncState;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui4.PenReminderKind;
import app.ui4.BaseActivity;
import app.ui4.NotificationHelper;
import app.ui4.OnceRunnable;

import app.api.PenAssignment;
import app.api.action.ApiActions;
import app.cache.holder.DialogUtils;
import app.core.UserSession;
import app.db.DatabaseHolder;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.sync.ActionBase;
import app.farm.sync.PigUpdate;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pig;
import app.model.Picklist;
import app.model.SlaughterTransport;
import app.model.SlaughterTransportPig;
import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery;
import app.pigs.AssignCodesViewModel;
import app.pigs.PigSelectionViewModel2;
import app.pigs.SlaughterTagViewModel;
import app.pigs.StatusUpdateAction;
import app.settings.DevSettingsFragment;
import app.sync.action.MatchAppSync;
import app.sync.action.SyncAction;
import app.weight.filter.ScaleController;

import org.json.JSONArray;
import org.json.JSONObject;
import io.sentry.android.core.SentryLogcatAdapter;
import eu.renrinex.android.R;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Picks the case that onClick runs; an id with no case of its own falls to the default branch.
     */
    public final int actionId;
    /**
     * What the chosen case casts and acts on, so its required type depends on actionId; case 5 is
     * the only case that checks it for null.
     */
    public final Object target;

    /**
     * Stores both values without checking that target matches the type actionId will cast it to.
     */
    public DialogClickHandler(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * The pressed button, which, is ignored except in case 4, where it is passed on unchanged to
     * the wrapped listener.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Declared outside the switch so that the cleanup in case 24 can tell whether the
            // transport-pig query opened a cursor before failing.
            Cursor cursor = null;
            switch (actionId) {
                // Sample discard: if createPigSampleRequest returns an action, that action is
                // saved with status canceled and the local pigSample is deleted. Otherwise a
                // loader action runs with the current session token. Either way the sample list is
                // refreshed and the fragment dismissed.
                case 0:
                    {
                        dialog.dismiss();
                        PigSampleDetailFragment fragment = (PigSampleDetailFragment) target;
                        ApiAction apiAction = fragment.createPigSampleRequest();
                        if (apiAction != null) {
                            apiAction.setStatus("canceled");
                            apiAction.saveOrThrow();
                            Model sampleModel = fragment.pigSample;
                            // Throws if pigSample was never set; the throw null after it is never
                            // reached.
                            if (sampleModel == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pigSample");
                                throw null;
                            }
                            sampleModel.delete();
                        } else {
                            ActionBase action = fragment.buildPigSampleLoader();
                            ApiToken token = PenReminderKind.session.getCurrentToken(fragment.requireContext());
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "currentToken(...)");
                            // Runs with a null second argument, where case 8 passes a PigUpdate.
                            action.execute(token, null);
                        }
                        fragment.refreshSamples();
                        fragment.dismiss();
                        return;
                    }
                // Reads the submit button and progress bar from the fragment's binding and hands
                // both to submitAssignment; it throws if binding was never set.
                case 1:
                    {
                        dialog.dismiss();
                        AssignCodesPrepareFragment fragment = (AssignCodesPrepareFragment) target;
                        AssignCodesViewModel viewModel = fragment.getCodesViewModel();
                        AbstractFormBinding2 binding = fragment.binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MaterialButton submitButton = binding.submitButton;
                        // The strings given to these null checks only label the error message and
                        // are not looked up.
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(submitButton, "findNextAvailableCode");
                        AbstractFormBinding2 progressBinding = fragment.binding;
                        if (progressBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        LinearProgressIndicator progressBar = progressBinding.progressBar;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "findNextAvailableCodeProgress");
                        viewModel.submitAssignment(submitButton, progressBar, null);
                        return;
                    }
                // Starts the balance move on the fragment after the dialog is closed.
                case 2:
                    dialog.dismiss();
                    ((BalanceMovePigSelectionFragment) target).startMove();
                    return;
                // The dialog is dismissed before the location permission request. An
                // IllegalStateException from launch is swallowed, so in that case the click ends
                // quietly.
                case 3:
                    {
                        CustomerLocationSearchFragment fragment = (CustomerLocationSearchFragment) target;
                        dialog.dismiss();
                        try {
                            fragment.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                        } catch (IllegalStateException e) {}
                        return;
                    }
                // Forwards the click with the same dialog and which to the wrapped listener, after
                // dismissing, so that listener receives a dialog that is already dismissed.
                case 4:
                    dialog.dismiss();
                    ((DialogInterface.OnClickListener) target).onClick(dialog, which);
                    return;
                // Resets the scale controller if one was given; a null target just closes the
                // dialog.
                case 5:
                    {
                        dialog.dismiss();
                        ScaleController controller = (ScaleController) target;
                        if (controller != null) {
                            controller.reset();
                        }
                        return;
                    }
                case 6:
                    {
                        PigRegistrationFragment registration = (PigRegistrationFragment) target;
                        // getClass() is called only for its null check, so a null target throws
                        // before the dialog is dismissed; cases 11, 13, 18, 19, 22, 23, 24, 27 and
                        // default do the same.
                        registration.getClass();
                        dialog.dismiss();
                        registration.confirmRegistration();
                        return;
                    }
                // Completes the administration with true before dismissing, the reverse of the
                // order used by most cases.
                case 7:
                    ((PerformDrugAdministrationFragment) target).completeAdministration(true);
                    dialog.dismiss();
                    return;
                // Runs the insemination query under the current token with a PigUpdate(true)
                // callback, then calls resolveConflict on the fragment.
                case 8:
                    {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
                        dialog.dismiss();
                        InseminationDetailFragment fragment = (InseminationDetailFragment) target;
                        ActionBase action = fragment.createInseminationQuery();
                        ApiToken token = PenReminderKind.session.getCurrentToken(fragment.requireContext());
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "currentToken(...)");
                        action.execute(token, new PigUpdate(true));
                        fragment.resolveConflict();
                        return;
                    }
                // For the pen id taken from the fragment's arguments, applies
                // StatusUpdateAction(context, 3) to each picklist pig that the pen query returns.
                // The pen view model is refreshed afterwards.
                case 9:
                    {
                        dialog.dismiss();
                        RoundUpPenFragment fragment = (RoundUpPenFragment) target;
                        PigSelectionViewModel2 value = (PigSelectionViewModel2) fragment.pigGroupViewModel.getValue();
                        Context context = fragment.requireContext();
                        Number number = fragment.getPenArgs().getPenId();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(number, "getPenId(...)");
                        long longValue = number.longValue();
                        Picklist picklist = (Picklist) value.picklist.getValue();
                        // With no picklist loaded, no statuses change, but the pen view model
                        // below is still refreshed.
                        if (picklist != null) {
                            QueryBuilder query = picklist.getPigList();
                            // The filter on picklistPigs.status is marked negated before isNull is
                            // applied, and it is attached through having on the picklist's pig
                            // list.
                            SqlFilter filter = new SqlFilter("picklistPigs", "status");
                            filter.negated = true;
                            filter.isNull();
                            FieldRules rules = ModelFinder.ensureTable(query.having(new SqlFilter[]{filter}), "picklistPigs");
                            // The same value 3 is passed to both PigQuery and StatusUpdateAction.
                            PigQueries.forEachNew(new PigQuery(rules, 3).forPicklistPigsByPen(longValue), new StatusUpdateAction(context, 3));
                        }
                        fragment.getPenViewModel().refresh();
                        return;
                    }
                // Dismissal is not done by this handler; only confirmRoundUp runs.
                case 10:
                    ((RoundUpScanFragment) target).confirmRoundUp();
                    return;
                case 11:
                    {
                        SentTransportDashboardFragment fragment = (SentTransportDashboardFragment) target;
                        fragment.getClass();
                        dialog.dismiss();
                        fragment.finishWithConfirmation(true);
                        return;
                    }
                case 12:
                    {
                        ((SlaughterTagScanFragment) target).handleTag(3, null, null);
                        dialog.dismiss();
                        return;
                    }
                case 13:
                    {
                        TransportDashboardFragment fragment = (TransportDashboardFragment) target;
                        fragment.getClass();
                        dialog.dismiss();
                        fragment.closeDashboard(true);
                        return;
                    }
                // Syncs the applicator with the fragment's context before navigating, with
                // R.id.confirmButton used as the navigation action id.
                case 14:
                    {
                        VaccinationSetupDrugsFragment fragment = (VaccinationSetupDrugsFragment) target;
                        dialog.dismiss();
                        fragment.getSessionViewModel().syncApplicator(fragment.requireContext());
                        fragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.confirmButton));
                        return;
                    }
                // Opens a store listing with a VIEW intent on a market URI. If no activity can
                // handle it, it retries with the web URL, and if that also fails the click does
                // nothing more.
                case 15:
                    {
                        dialog.dismiss();
                        Uri uri = Uri.parse("market://details?id=ch.qualitas.ebj.safetyplus");
                        // Here target must be an AppCompatActivity, which serves as the context
                        // that starts the intent.
                        Context context = (androidx.appcompat.app.AppCompatActivity) target;
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", uri));
                        } catch (ActivityNotFoundException e) {
                            // No store app installed: fall back to the web listing
                            Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=ch.qualitas.ebj.safetyplus");
                            try {
                                context.startActivity(new Intent("android.intent.action.VIEW", uri1));
                            } catch (ActivityNotFoundException ex) {}
                        }
                        return;
                    }
                // Deletes the local database file. deleted ends up true when the helper exists and
                // either the file is already gone or deleteDatabase succeeds. It is false when the
                // manager has no helper, a case that is only logged.
                case 16:
                    {
                        androidx.fragment.app.Fragment fragment = (DevSettingsFragment) target;
                        dialog.dismiss();
                        Context context = fragment.getActivity();
                        DatabaseManager databaseManager = DatabaseHolder.INSTANCE.manager;
                        SQLiteOpenHelper helper = databaseManager.helper;
                        boolean deleted;
                        // A null helper means the manager was never initialised, so nothing is
                        // deleted and no reset follows.
                        if ((helper != null ? 1 : 0) == 0) {
                            SentryLogcatAdapter.e("DbManager", "DbManager#deleteDatabase error: not initialized");
                            deleted = false;
                        } else {
                            String databaseName = helper.getDatabaseName();
                            // A missing database file counts as success, so the session reset
                            // below still runs.
                            if (!context.getDatabasePath(databaseName).exists()) {
                                deleted = true;
                            } else {
                                // Holding DatabaseManager.LOCK keeps the reference check, the
                                // close and the delete together against other code that takes the
                                // same lock.
                                synchronized (DatabaseManager.LOCK) {
                                    // If references are still open, the shared database is closed
                                    // and refCount is zeroed, then the thread waits 100 ms before
                                    // deleting; an interrupt during that wait is ignored.
                                    if (databaseManager.refCount > 0) {
                                        SentryLogcatAdapter.w("DbManager",
                                                "Deleting database with active references");
                                        databaseManager.database.close();
                                        databaseManager.database = null;
                                        databaseManager.refCount = 0;
                                        try {
                                            Thread.sleep(100L);
                                        } catch (InterruptedException e) {}
                                    }
                                    deleted = context.deleteDatabase(databaseName);
                                }
                            }
                        }
                        // After a delete, clears the stored token, shows the work notification,
                        // clears the sync state and shows a toast; when nothing was deleted, none
                        // of this happens.
                        if (deleted) {
                            UserSession session = PenReminderKind.session;
                            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) fragment.getActivity();
                            session.setCurrentToken(activity, null, false);
                            NotificationHelper.showWorkNotification(activity);
                            SyncState.clearSyncState(fragment.getActivity());
                            Toast.makeText(fragment.getActivity(), "Database deleted.", 0).show();
                        }
                        return;
                    }
                case 18:
                    {
                        int noId = ApiActionListActivity.NO_ID;
                        // Confirms sending the pending actions with true after the dialog closes.
                        ApiActionListActivity activity = (ApiActionListActivity) target;
                        activity.getClass();
                        dialog.dismiss();
                        activity.confirmSendActions(true);
                        return;
                    }
                case 19:
                    {
                        // Opens the system date settings screen and then dismisses.
                        Context context = (BaseActivity) target;
                        context.getClass();
                        context.startActivity(new Intent("android.settings.DATE_SETTINGS"));
                        dialog.dismiss();
                        return;
                    }
                case 20:
                    // Runs the wrapped OnceRunnable after the dialog is closed.
                    dialog.dismiss();
                    ((OnceRunnable) target).run();
                    return;
                case 21:
                    {
                        ((DistributePigsActivity) target).finish();
                        return;
                    }
                case 22:
                    {
                        // Sets the footer view enabled again after dismissing; cases 27 and 28 and
                        // the default branch do the same on their own activities.
                        DistributionListActivity activity = (DistributionListActivity) target;
                        activity.getClass();
                        dialog.dismiss();
                        activity.binding.footerView.setEnabled(true);
                        return;
                    }
                case 23:
                    {
                        boolean syncStarted = InitialSyncActivity.syncStarted;
                        InitialSyncActivity activity = (InitialSyncActivity) target;
                        activity.getClass();
                        dialog.dismiss();
                        // Sets the static syncStarted flag before launching the home intent with
                        // flag 67108864 and finishing this activity.
                        InitialSyncActivity.syncStarted = true;
                        activity.startActivity(PenReminderKind.getHomeIntent(activity).addFlags(67108864));
                        activity.finish();
                        return;
                    }
                case 24:
                    {
                        // Slaughter tag linking: if the view model holds a transport, it builds an
                        // upload ApiAction from the transport's pigs and sends it. It then
                        // detaches those pigs from their pens and groups, recomputes their
                        // conflicts, deletes the transport and shows a progress dialog for the
                        // action. With no transport it only shows a message.
                        int defaultZero = LinkSlaughterTagsActivity.DEFAULT_ZERO;
                        LinkSlaughterTagsActivity activity = (LinkSlaughterTagsActivity) target;
                        activity.getClass();
                        // dbSession is released on the success path, on the no-transport path and
                        // when a step fails.
                        DatabaseSession dbSession = DatabaseManager.openSession();
                        SlaughterTransport slaughterTransport = activity.getViewModel(SlaughterTagViewModel.class).transportLiveData.getValue();
                        if (slaughterTransport != null) {
                            HashMap actionHandlers = ApiActions.actionHandlers;
                            AppHelper.scheduleSyncNotification(activity);
                            ApiToken token = PenReminderKind.session.getCurrentToken(activity);
                            int sortOrder = MatchAppSync.SORT_ORDER;
                            // The action is saved as unconfirmed before any pig is read, and it is
                            // set to pending only once its data payload is written.
                            ApiAction apiAction = new ApiAction();
                            apiAction.setValue("leeo/v2/slaughterTransport", "type");
                            apiAction.setApiToken(token);
                            apiAction.setStatus("unconfirmed");
                            apiAction.saveOrThrow();
                            JSONArray array = new JSONArray();
                            // The transport pigs are read through a separate session, pigSession,
                            // which is released as soon as the row loop ends.
                            DatabaseSession pigSession = DatabaseManager.openSession();
                            Throwable error;
                            // Breaking out of this block sends a failure in either the query or
                            // the row loop to the cleanup below. That cleanup closes the cursor if
                            // it was opened, releases pigSession and dbSession and rethrows.
                            read: {
                                try {
                                    cursor = slaughterTransport.getSlaughterTransportPigs().queryAll(pigSession);
                                } catch (Throwable t) {
                                    error = t;
                                    break read;
                                }
                                try {
                                    // One SlaughterTransportPig instance is reused and reloaded
                                    // for each cursor row.
                                    SlaughterTransportPig transportPig = new SlaughterTransportPig();
                                    while (cursor.moveToNext()) {
                                        transportPig.loadFromCursor(cursor);
                                        PenAssignment assignment = new PenAssignment();
                                        assignment.slaughterNumber = String.valueOf(transportPig.getSlaughterTag());
                                        // A row without a pigId is identified by its stored
                                        // earTag. A row with a pigId loads that pig, uses its sync
                                        // id and queues the action for that pig.
                                        if (transportPig.getPigId() == null) {
                                            assignment.earTag = (String) transportPig.getValue("earTag");
                                        } else {
                                            Pig pig = (Pig) SyncAction.loadEntity(DatabaseTables.PIGS, transportPig.getPigId());
                                            assignment.pigId = pig.getSyncId();
                                            apiAction.queueForEntity(pig, null);
                                        }
                                        // Each array element gets slaughter_number plus either id
                                        // or ear_tag; for example, a row with tag 12 and no pig
                                        // gives slaughter_number "12" and that row's ear_tag.
                                        JSONObject object = new JSONObject();
                                        JsonHelpers.putValue(object, "slaughter_number", assignment.slaughterNumber);
                                        String pigId = assignment.pigId;
                                        if (pigId != null) {
                                            JsonHelpers.putValue(object, "id", pigId);
                                        } else {
                                            JsonHelpers.putValue(object, "ear_tag", assignment.earTag);
                                        }
                                        array.put(object);
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break read;
                                }
                                // Cursor and pigSession are released here on success. From this
                                // point a failure skips the cleanup below and passes only through
                                // the finally that releases dbSession.
                                cursor.close();
                                pigSession.release(false);
                                try {
                                // The payload ends up as {"transport": {"to_government_code",
                                // "sent_at", "pigs": [...]}}; object1 is the outer wrapper, even
                                // though it is created before pigs is added to the inner object.
                                JSONObject object = new JSONObject();
                                JsonHelpers.putValue(object, "to_government_code", (String) slaughterTransport.getValue("governmentCode"));
                                JsonHelpers.putDateTime2(object, "sent_at", JsonHelpers.clock.now());
                                JSONObject object1 = new JSONObject();
                                JsonHelpers.putValue(object, "pigs", array);
                                JsonHelpers.putValue(object1, "transport", object);
                                apiAction.setValue(object1.toString(), "data");
                                apiAction.setStatus("pending");
                                apiAction.saveOrThrow();
                                apiAction.attachTo(slaughterTransport, null);
                                // Asks for a sync with false once the action is pending and
                                // attached to the transport.
                                activity.startSyncIfOnline(false);
                                // Every pig on the transport gets penId cleared and removedAt set
                                // to the current time in milliseconds, and is then removed from
                                // its groups.
                                ContentValues values = new ContentValues();
                                values.putNull("penId");
                                values.put("removedAt", Long.valueOf(JsonHelpers.clock.nowMillis()));
                                slaughterTransport.getPigs().updateRows(values);
                                AppHelper.removePigsFromGroups(null, slaughterTransport.getPigs(), null);
                                // Selects the _id of each transport pig whose hasConflicts is true
                                // and recomputes its conflicts through dbSession.
                                QueryBuilder pigQuery = slaughterTransport.getPigs().addTableColumns("pigs", false, new String[]{"_id"});
                                SqlFilter hasConflictsFilter = new SqlFilter("pigs", "hasConflicts");
                                hasConflictsFilter.equalToValue(Boolean.TRUE);
                                SqlFilter[] filters = {hasConflictsFilter};
                                ArrayList whereArgs = (ArrayList) pigQuery.whereArgs;
                                QueryBuilder.appendFilters(pigQuery.whereClause, whereArgs, filters, true);
                                Cursor pigCursor = pigQuery.queryAll(dbSession);
                                // The count test only avoids creating a Pig when nothing matches;
                                // the cursor is closed either way.
                                if (pigCursor.getCount() > 0) {
                                    Pig pig = new Pig();
                                    while (pigCursor.moveToNext()) {
                                        pig.loadFromCursor(pigCursor);
                                        pig.updateConflicts(null);
                                    }
                                }
                                pigCursor.close();
                                // The transport row is deleted last, after its pigs have been
                                // updated.
                                slaughterTransport.delete();
                                } finally {
                                dbSession.release(false);
                                }
                                // The progress dialog gets the new action's id in its arguments
                                // before it is shown.
                                Bundle bundle = new Bundle();
                                bundle.putLong("nl.leeo.extra.API_ACTION_ID", apiAction.getId());
                                SyncProgressDialogFragment progressDialog = new SyncProgressDialogFragment();
                                progressDialog.setArguments(bundle);
                                progressDialog.show(activity.getSupportFragmentManager(), null);
                                dialog.dismiss();
                                return;
                            }
                            // Cleanup for a failure in the query or in the row loop; cursor is
                            // still null if the query itself threw.
                            if (cursor != null) {
                                cursor.close();
                            }
                            pigSession.release(false);
                            dbSession.release(false);
                            throw error;
                        }
                        // With no transport loaded, releases the session, shows a fixed message
                        // resource and closes the dialog.
                        dbSession.release(false);
                        DialogUtils.showMessage(activity, 2131887078);
                        dialog.dismiss();
                        return;
                    }
                case 25:
                    // Dismissal is left to dismissAndGoBack, which receives the dialog.
                    PerformActionActivity.dismissAndGoBack((PerformActionActivity) target, dialog);
                    return;
                case 26:
                    {
                        ((androidx.navigation.NavController) target).navigate(R.id.action3fb, null, null);
                        dialog.dismiss();
                        return;
                    }
                case 27:
                    {
                        int defaultChoiceMode = PigGroupListActivity.DEFAULT_CHOICE_MODE;
                        PigGroupListActivity activity = (PigGroupListActivity) target;
                        activity.getClass();
                        dialog.dismiss();
                        activity.binding.footerView.setEnabled(true);
                        return;
                    }
                case 28:
                    {
                        // Throws if the activity's binding was never set; otherwise it enables the
                        // footer like cases 22 and 27.
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
                        dialog.dismiss();
                        RoundUpListBinding binding = ((RoundUpListActivity) target).binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.footerView.setEnabled(true);
                        return;
                    }
                // Any id without a case of its own, including 17 and every value above 28, treats
                // target as a TransportListActivity and enables its footer.
                default:
                    {
                        TransportListActivity activity = (TransportListActivity) target;
                        activity.getClass();
                        dialog.dismiss();
                        activity.binding.footerView.setEnabled(true);
                        return;
                    }
            }
        } catch (Throwable error) {
            // The original throwable leaves onClick as it is, even a checked one; the throw
            // keyword only satisfies the compiler, because rethrow never returns.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable unchecked, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged; the
        // RuntimeException return type exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
