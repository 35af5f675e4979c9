/*
 * Runs the confirmed action of a dialog for many screens through one listener type. The int kind
 * picks a branch, target is the screen or object to act on, and argument is the item the user
 * confirmed; the branch casts both to the types it expects. Each branch first dismisses or cancels
 * the dialog and then acts, for example adding a scanned tag, saving a server host, moving pigs or
 * deleting selected rows. The bulk-delete branches share one order of steps: open a database
 * session, load the selected rows, delete them locally, queue a server delete or drop pending
 * actions, start a sync, release the session, then reload the list.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;

import app.api.action.ApiActions;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pen;
import app.model.Picklist;
import app.model.Pig;
import app.model.PigDistribution;
import app.model.PigGroup;
import app.model.SlaughterTransport;
import app.model.Transport;
import app.pig2.DatabaseTables;
import app.pigs.WeightViewModel;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import app.sync.action.DeletePicklistAction;
import app.sync.action.DeletePigDistributionAction;
import app.ui.binding.RoundUpListBinding;
import app.ui4.BaseActivity;
import app.ui4.OnceRunnable;
import app.ui4.PenReminderKind;
import app.ui4.SelectionCallback;

import eu.renrinex.android.AllocateTransportActivity;
import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.LinkSlaughterTagsActivity;
import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.RoundUpListActivity;
import eu.renrinex.android.TransportListActivity;
import eu.renrinex.android.WeaningActivityOld;
import eu.renrinex.android.activity.AddWeightsActivity;
import eu.renrinex.android.activity.AdoptPigletActivity;
import eu.renrinex.android.activity.BirthActivity;
import eu.renrinex.android.fragment.TransportScanPigFragment;
import eu.renrinex.android.fragment.WeighPigsScanFragment;
import eu.renrinex.android.preference.ServerHostPreference;

import io.sentry.android.core.SentryLogcatAdapter;


import java.util.HashMap;

public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 18 have their own case, and any other value falls
     * to the default branch, which expects an ActionCallback target that wraps a BirthActivity.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type must match what the branch for kind casts it to, or
     * onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Item the user confirmed, such as a tag string, a Pig, a Pen, a SelectionTracker, an Intent
     * or a callback to run. Each branch casts it just as it casts target.
     */
    public final Object argument;

    /**
     * Copies the three fields into locals and dispatches on kind. The which button index is never
     * read, so any button this listener is attached to runs the action.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                TransportScanPigFragment transportScanPigFragment = (TransportScanPigFragment) target;
                boolean enabled = transportScanPigFragment.scanOptions.isEnabled();
                String str = (String) argument;
                // The tag is tried as a pig first. The || tries it as a plain transport tag only
                // when addPig returns false. The analytics event is logged once when either call
                // accepts the tag, for example when addPig rejects it and addTag accepts it.
                if (transportScanPigFragment.addPig(str, enabled) || transportScanPigFragment.getTransportModel().addTag(str)) {
                    AnalyticsLogger.log(1);
                }
                dialogInterface.dismiss();
                return;
            case 1:
                TransportScanPigFragment transportScanPigFragment2 = (TransportScanPigFragment) target;
                transportScanPigFragment2.getClass();
                Pig pig = (Pig) argument;
                // Same steps as kind 0, but the tag comes from the confirmed Pig, and the scan
                // option flag is read inline.
                if (transportScanPigFragment2.addPig(pig.getTagNumber(), transportScanPigFragment2.scanOptions.isEnabled()) || transportScanPigFragment2.getTransportModel().addTag(pig.getTagNumber())) {
                    AnalyticsLogger.log(1);
                }
                dialogInterface.dismiss();
                return;
            case 2:
                WeighPigsScanFragment weighPigsScanFragment = (WeighPigsScanFragment) target;
                weighPigsScanFragment.getClass();
                dialogInterface.dismiss();
                weighPigsScanFragment.weighPig((Pig) argument);
                return;
            case 3:
                WorkListFragment pigActionFragment = (WorkListFragment) target;
                pigActionFragment.getClass();
                dialogInterface.dismiss();
                pigActionFragment.startMovePigActivity((Pig) argument);
                return;
            case 4:
                Context context = (Context) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                // argument is a package name. The market-scheme URI built from it is opened
                // through ACTION_VIEW.
                Uri uri = Uri.parse("market://details?id=" + ((String) argument));
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (ActivityNotFoundException e) {
                    SentryLogcatAdapter.e("ScanTagVM", "Google Play is not installed; cannot install $packageName");
                    DialogUtils.showMessage(context, R.string.app_not_available_text);
                    return;
                }
            case 5:
                EditText editText = (EditText) target;
                // The entered text is parsed into an HttpUrl. A null result is accepted and is
                // persisted as null below.
                okhttp3.HttpUrl httpUrl = ServerHostPreference.parseHost(editText.getText().toString());
                ServerHostPreference serverHostPreference = (ServerHostPreference) argument;
                // callChangeListener lets the preference's change listener reject the value. Only
                // when it returns true are the in-memory host and the stored string updated, and
                // the dialog closes either way.
                if (serverHostPreference.callChangeListener(httpUrl)) {
                    serverHostPreference.host = httpUrl;
                    serverHostPreference.persistHost(httpUrl != null ? httpUrl.toString() : null);
                }
                dialogInterface.dismiss();
                return;
            case 6:
                int noId = AllocateTransportActivity.NO_ID;
                AllocateTransportActivity allocateTransportActivity = (AllocateTransportActivity) target;
                allocateTransportActivity.getClass();
                dialogInterface.dismiss();
                // The pig is removed from the transport first. The list is then refreshed before
                // the counts, so both reflect the removal.
                AppHelper.removePig(allocateTransportActivity, (Pig) argument);
                allocateTransportActivity.refreshList();
                allocateTransportActivity.updateCounts();
                return;
            case 7:
                int noId2 = ApiActionListActivity.NO_ID;
                ApiActionListActivity apiActionListActivity = (ApiActionListActivity) target;
                apiActionListActivity.getClass();
                dialogInterface.dismiss();
                // Discards the queued API action, then reloads the pending list with the
                // activity's current query so that the discarded entry drops out.
                ApiActions.discard((ApiAction) argument);
                apiActionListActivity.adapter.reloadPending(apiActionListActivity.pendingQuery);
                return;
            case 8:
                BaseActivity baseActivity = (BaseActivity) target;
                baseActivity.getClass();
                Pig pig3 = (Pig) argument;
                // For a duplicate pig, the state of its duplicate is cleared and the screen is
                // refreshed. Otherwise only the pig's own state is cleared, and no refresh
                // happens.
                if (pig3.isDuplicate()) {
                    pig3.getDuplicate().getState().clear();
                    baseActivity.refresh();
                } else {
                    pig3.getState().clear();
                }
                // cancel is used here instead of dismiss, so any cancel listener on the dialog
                // also runs as it closes.
                dialogInterface.cancel();
                return;
            case 9:
                DistributionListActivity distributionListActivity = (DistributionListActivity) target;
                distributionListActivity.getClass();
                dialogInterface.dismiss();
                // The selection holds the row ids of the chosen distributions, which become the IN
                // list of the _id filter.
                Selection selection = ((SelectionTracker) argument).getSelection();
                // Every read and delete in this branch shares one session, released in finally
                // even when a delete or saveOrThrow throws.
                DatabaseSession session = DatabaseManager.openSession();
                try {
                    QueryBuilder pigDistributions = DatabaseTables.PIG_DISTRIBUTIONS;
                    SqlFilter filter = new SqlFilter("PigDistributions", "_id");
                    filter.inValues(selection);
                    try (Cursor cursor = pigDistributions.having(new SqlFilter[]{filter}).queryAll(session)) {
                        // One model object is reused for every row, and loadFromCursor overwrites
                        // its fields on each pass.
                        PigDistribution pigDistribution = new PigDistribution();
                        boolean queued = false;
                        while (cursor.moveToNext()) {
                            pigDistribution.loadFromCursor(cursor);
                            // The local row is deleted first. The model object still holds the
                            // row's sync id and id for the steps below.
                            pigDistribution.delete();
                            // A sync id means the record is known to the server. In that case a
                            // delete action carrying the session's API token is saved and tied to
                            // the record through dependOn with the create action type. Without a
                            // sync id, the record's queued API actions are deleted instead.
                            if (pigDistribution.getSyncId() != null) {
                                HashMap registry = ApiActions.actionHandlers;
                                // requireSession runs before the session's API token is read for
                                // the new action.
                                AppHelper.requireSession(distributionListActivity);
                                ApiToken token = PenReminderKind.session.getApiToken(distributionListActivity);
                                ApiAction apiAction = new ApiAction();
                                apiAction.set("leeo/v2/deletePigDistribution", "type");
                                apiAction.setToken(token);
                                // saveOrThrow persists the action and throws on failure. The
                                // exception leaves onClick after the session is released, and the
                                // list is not reloaded.
                                apiAction.saveOrThrow();
                                apiAction.dependOn("leeo/v2/createPigDistribution", pigDistribution, null);
                                queued = true;
                            } else {
                                DatabaseTables.API_ACTIONS.apiActionsFor(pigDistribution).delete();
                            }
                        }
                        // Sync starts once after the loop, and only when at least one server
                        // delete was queued.
                        if (queued) {
                            distributionListActivity.startSync(false);
                        }
                    }
                } finally {
                    session.release(false);
                }
                // The content fragment may be missing. When it is present, its selection is
                // cleared and its loader is restarted, so it shows the remaining rows.
                DistributePigsFragment distributePigsFragment = (DistributePigsFragment) distributionListActivity.findContentFragment();
                if (distributePigsFragment != null) {
                    distributePigsFragment.selectionTracker.clearSelection();
                    distributePigsFragment.restartLoader(true);
                }
                // The footer view is re-enabled whether or not a fragment was found.
                distributionListActivity.binding.footerView.setEnabled(true);
                return;
            case 10:
                int defaultZero = LinkSlaughterTagsActivity.DEFAULT_ZERO;
                dialogInterface.dismiss();
                Model slaughterTransport = (SlaughterTransport) target;
                // Only a saved transport is deleted, and a null or never-persisted one is skipped.
                // The Runnable in argument runs in every case.
                if (slaughterTransport != null && slaughterTransport.isPersisted()) {
                    slaughterTransport.delete();
                }
                ((Runnable) argument).run();
                return;
            case 11:
                int defaultValue = MovePigActivity.DEFAULT_VALUE;
                MovePigActivity movePigActivity = (MovePigActivity) target;
                movePigActivity.getClass();
                dialogInterface.dismiss();
                // The chosen pen must have an id, because unboxing a null id into penIdValue
                // throws NullPointerException.
                Long penId = ((Pen) argument).getId();
                long penIdValue = penId;
                long[] pigIds = movePigActivity.getPigIds();
                // APPLY_CHANGES defaults to true, which moves the pigs in the database and starts
                // a sync. When it is false, the move is only reported back to the caller.
                if (movePigActivity.getIntent().getBooleanExtra("nl.leeo.extra.APPLY_CHANGES", true)) {
                    // A fresh Pen with only its id set has its sync id and type reloaded from the
                    // database before movePigs uses it.
                    Pen pen = new Pen();
                    pen.set(penId, "_id");
                    pen.refresh("syncId", "type");
                    AppHelper.movePigs(movePigActivity, pigIds, pen, null);
                    movePigActivity.startSync(false);
                }
                // A result is set only when the activity was started for a result. Code -1 is
                // RESULT_OK and carries the pen id and the moved pig ids. The activity finishes in
                // both cases.
                if (movePigActivity.getCallingActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("nl.leeo.extra.PEN_ID", penIdValue);
                    intent.putExtra("nl.leeo.extra.PIG_IDS", pigIds);
                    movePigActivity.setResult(-1, intent);
                }
                movePigActivity.finish();
                return;
            case 12:
                int defaultChoiceMode = PigGroupListActivity.DEFAULT_CHOICE_MODE;
                PigGroupListActivity pigGroupListActivity = (PigGroupListActivity) target;
                pigGroupListActivity.getClass();
                dialogInterface.dismiss();
                Selection selection2 = ((SelectionTracker) argument).getSelection();
                DatabaseSession session2 = DatabaseManager.openSession();
                try {
                    QueryBuilder pigGroups = DatabaseTables.PIG_GROUPS;
                    SqlFilter filter = new SqlFilter("PigGroups", "_id");
                    filter.inValues(selection2);
                    // Same delete steps as kind 9, applied to pig groups, with the server delete
                    // queued through ApiActions.deletePigGroup.
                    try (Cursor cursor = pigGroups.having(new SqlFilter[]{filter}).queryAll(session2)) {
                        PigGroup pigGroup = new PigGroup();
                        boolean queued = false;
                        while (cursor.moveToNext()) {
                            pigGroup.loadFromCursor(cursor);
                            pigGroup.delete();
                            if (pigGroup.getSyncId() != null) {
                                ApiActions.deletePigGroup(pigGroupListActivity, pigGroup);
                                queued = true;
                            } else {
                                DatabaseTables.API_ACTIONS.apiActionsFor(pigGroup).delete();
                            }
                        }
                        if (queued) {
                            pigGroupListActivity.startSync(false);
                        }
                    }
                } finally {
                    session2.release(false);
                }
                PigGroupSearchFragment pigGroupListFragment = (PigGroupSearchFragment) pigGroupListActivity.findContentFragment();
                if (pigGroupListFragment != null) {
                    pigGroupListFragment.selectionTracker.clearSelection();
                    pigGroupListFragment.restartLoader(true);
                }
                // After deletion the footer is re-enabled and the list view model's enabled flag
                // is set to false.
                pigGroupListActivity.binding.footerView.setEnabled(true);
                pigGroupListActivity.getViewModel().setEnabled(false);
                return;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                Selection selection3 = ((SelectionTracker) argument).getSelection();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selection3, "getSelection(...)");
                RoundUpListActivity roundUpListActivity = (RoundUpListActivity) target;
                roundUpListActivity.getClass();
                DatabaseSession session3 = DatabaseManager.openSession();
                try {
                    QueryBuilder picklists = DatabaseTables.PICKLISTS;
                    SqlFilter filter = new SqlFilter("picklists", "_id");
                    filter.inValues(selection3);
                    // Unlike kinds 9 and 12, the server delete or the action cleanup runs before
                    // the local delete, which comes at the end of each pass.
                    try (Cursor cursor = picklists.having(new SqlFilter[]{filter}).queryAll(session3)) {
                        Picklist picklist = new Picklist();
                        boolean queued = false;
                        while (cursor.moveToNext()) {
                            picklist.loadFromCursor(cursor);
                            if (picklist.getSyncId() != null) {
                                HashMap registry = ApiActions.actionHandlers;
                                AppHelper.requireSession(roundUpListActivity);
                                ApiToken token = PenReminderKind.session.getApiToken(roundUpListActivity);
                                ApiAction apiAction = new ApiAction();
                                apiAction.set("leeo/v2/deletePicklist", "type");
                                apiAction.setToken(token);
                                apiAction.saveOrThrow();
                                apiAction.dependOn("leeo/v2/createPicklist", picklist, null);
                                queued = true;
                            } else {
                                DatabaseTables.API_ACTIONS.apiActionsFor(picklist).delete();
                            }
                            picklist.delete();
                        }
                        if (queued) {
                            roundUpListActivity.startSync(false);
                        }
                    }
                } finally {
                    session3.release(false);
                }
                RoundUpListFragment roundUpListFragment = (RoundUpListFragment) roundUpListActivity.findContentFragment();
                if (roundUpListFragment != null) {
                    roundUpListFragment.selectionTracker.clearSelection();
                    roundUpListFragment.restartLoader(true);
                }
                RoundUpListBinding roundUpListBinding = roundUpListActivity.binding;
                // binding must be set by this point. If it is null, a lateinit access error is
                // thrown and the remaining view updates are skipped, although the deletes above
                // have already happened.
                if (roundUpListBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                roundUpListBinding.footerView.setEnabled(true);
                roundUpListActivity.getListViewModel().setEnabled(false);
                return;
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                dialogInterface.dismiss();
                RoundUpListActivity roundUpListActivity2 = (RoundUpListActivity) target;
                Intent activityIntent = roundUpListActivity2.getIntent();
                // The current pig group id is copied into the intent about to be started. When the
                // extra is absent, the next screen receives group id 0.
                long pigGroupId = activityIntent.getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0L);
                Intent nextIntent = (Intent) argument;
                nextIntent.putExtra("nl.leeo.extra.PIG_GROUP_ID", pigGroupId);
                roundUpListActivity2.startActivity(nextIntent);
                // The extra is removed after the start, so a later confirmation on this screen
                // passes 0 instead of the same group id.
                activityIntent.removeExtra("nl.leeo.extra.PIG_GROUP_ID");
                return;
            case 15:
                TransportListActivity transportListActivity = (TransportListActivity) target;
                transportListActivity.getClass();
                dialogInterface.dismiss();
                Selection selection4 = ((SelectionTracker) argument).getSelection();
                DatabaseSession session4 = DatabaseManager.openSession();
                try {
                    QueryBuilder transports = DatabaseTables.TRANSPORTS;
                    SqlFilter filter = new SqlFilter("transports", "_id");
                    filter.inValues(selection4);
                    try (Cursor cursor = transports.having(new SqlFilter[]{filter}).queryAll(session4)) {
                        Transport transport = new Transport();
                        boolean queued = false;
                        while (cursor.moveToNext()) {
                            transport.loadFromCursor(cursor);
                            // Only a transport that has not been sent gets a server delete or
                            // pending-action cleanup. Every selected transport, sent or not, is
                            // deleted locally.
                            if (transport.getSentAt() == null) {
                                if (transport.getSyncId() != null) {
                                    ApiActions.deleteTransport(transportListActivity, transport);
                                    queued = true;
                                } else {
                                    DatabaseTables.API_ACTIONS.apiActionsFor(transport).delete();
                                }
                            }
                            transport.delete();
                        }
                        if (queued) {
                            transportListActivity.startSync(false);
                        }
                    }
                } finally {
                    session4.release(false);
                }
                TransportSearchFragment transportListFragment = (TransportSearchFragment) transportListActivity.findContentFragment();
                if (transportListFragment != null) {
                    transportListFragment.selectionTracker.clearSelection();
                    transportListFragment.restartLoader(true);
                }
                // Unlike the other lists, this screen re-enables its divider view and sets its
                // toggle view model's flag to false.
                transportListActivity.binding.dividerView.setEnabled(true);
                transportListActivity.getToggleViewModel().setEnabled(false);
                return;
            case 16:
                String[] penTypes = WeaningActivityOld.penTypes;
                dialogInterface.dismiss();
                ((SelectionCallback) target).onSelected((Pig) argument, true);
                return;
            case 17:
                ActionCallback actionCallback = (ActionCallback) target;
                actionCallback.getClass();
                dialogInterface.dismiss();
                ((AddWeightsActivity) actionCallback.target).getViewModel(WeightViewModel.class).selectedPig.setValue(null);
                ((OnceRunnable) argument).run();
                return;
            case 18:
                int noId3 = AdoptPigletActivity.NO_ID;
                AdoptPigletActivity adoptPigletActivity = (AdoptPigletActivity) target;
                adoptPigletActivity.getClass();
                dialogInterface.dismiss();
                adoptPigletActivity.selectPen((Pen) argument, true);
                return;
            default:
                ActionCallback actionCallback2 = (ActionCallback) target;
                actionCallback2.getClass();
                dialogInterface.dismiss();
                ((BirthActivity) actionCallback2.target).viewModel.piglet.setValue(null);
                ((OnceRunnable) argument).run();
                return;
        }
    }

    /**
     * Builds the kind 4 listener, which opens the store page for package name str and uses context
     * to start the activity.
     */
    public ConfirmActionListener(Context context, String str) {
        this.kind = 4;
        this.argument = str;
        this.target = context;
    }

    /**
     * General constructor. kind must agree with the types its branch in onClick expects for target
     * and argument.
     */
    public ConfirmActionListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
