/*
 * Shows the home dashboard: cards that open other screens, a status strip that reports failed,
 * unsent or stale synchronization, and cards for transports that are unsent or not yet received.
 * onResume and handleSyncResult both rerun updateWarningVisibility and refreshUserSession, so the
 * warnings are rebuilt from the database and the sync preferences each time the screen returns and
 * each time a sync ends. updateWarningVisibility first calls updateSyncStatus, which picks at most
 * one warning in a fixed priority order and passes it through showWarning into the
 * PigListViewModel3 bound to the status include. The sync-status receiver is registered in
 * onResume and unregistered in onPause, so its broadcast is only handled while the screen is in
 * the foreground.
 */
package eu.renrinex.android;


import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.e0_2;
import androidx.loader.app.LoaderManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.preference.PreferenceManager;

import appupdate.AppUpdater;

import app.ui4.BaseActivity;
import app.ui4.LiveDataHub;
import app.ui4.LogoutTask;
import app.ui4.MainActivityCallback;
import app.ui4.MainLoaderCallbacks;
import app.ui4.PenReminderKind;
import app.ui4.SwitchObserver;

import app.ui.binding.DashboardFragmentBinding;
import app.ui.binding.FlexCardsBinding;

import com.google.android.material.card.MaterialCardView;

import compat.ForegroundLayerDrawable;

import app.core.UserSession;

import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import eu.renrinex.android.activity.EulaActivity;
import eu.renrinex.android.activity.TransportActivity;
import eu.renrinex.android.synchronization.SyncWorker;
import eu.renrinex.android.work.notification.IncomingTransportNotificationWorker;

import app.helpers.AppHelper;

import app.cache.holder.DialogUtils;
import app.cache.holder.DateSettingsOpener;

import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;

import app.sync.SyncResult;

import app.ui.holder.ScreenClickListener;

import app.model.Eula;
import app.model.UserRecord;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.ui2.ActionReceiver;
import app.ui2.ActivityHost;

import app.farm.util.JsonHelpers;

import app.pigs.ClockViewModel;
import app.pigs.PigListViewModel3;
import app.pigs.SessionViewModel;
import app.pigs.TextFormatViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

public class MainActivity extends BaseActivity implements ScreenClickListener {

    public static final int DEFAULT_TAB = 0;

    /**
     * Assigned only in onCreate on API 33 and newer, so it stays null on older devices.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Registered for the API_ACTION_SENT local broadcast in onResume and unregistered in onPause;
     * because the field is final, the same instance is removed that was added.
     */
    public final ActionReceiver syncStatusReceiver = new ActionReceiver(13, this);

    /**
     * After the base class handles the result, the warnings and the user state are rebuilt, and
     * loader 1002 is forced to reload; getLoader finds that loader only because onCreate
     * initialised it.
     */
    @Override
    public final void handleSyncResult(SyncResult result) {
        super.handleSyncResult(result);

        updateWarningVisibility();
        refreshUserSession();

        LoaderManager.getInstance(this).getLoader(1002).forceLoad();
    }

    @Override
    public final boolean isTablet() {
        // Reports a tablet layout whatever the device is.
        return true;
    }

    /**
     * When the EULA helper returns true for the current user, EulaActivity is started and the
     * method stops there. Otherwise, for a logged-in user, the first EULA acceptance record found
     * for that user id goes into the footer's TextFormatViewModel label. With no user the label
     * keeps its previous value.
     */
    public final void refreshUserSession() {
        UserRecord user = PenReminderKind.session.getCurrentUser(this);

        if (AppHelper.clearExpiredEulaPostponements(this, user)) {
            Intent eulaIntent = new Intent(this, EulaActivity.class);
            startActivity(eulaIntent);
            return;
        }

        if (user != null) {
            TextFormatViewModel loggedInUserViewModel = (TextFormatViewModel) getViewModel(TextFormatViewModel.class);
            ModelFinder query = AppHelper.getEulaAcceptanceQuery(user.getId());
            loggedInUserViewModel.label.setValue((Eula) query.findFirst(query));
        }
    }

    /**
     * Puts the message and the button text into the status view model and sets searchFilter to
     * true; updateSyncStatus sets searchFilter back to false when no warning applies. The trailing
     * button is disabled while SyncWorker reports a running sync.
     */
    public final void showWarning(CharSequence title, CharSequence buttonTitle) {
        PigListViewModel3 model = (PigListViewModel3) getViewModel(PigListViewModel3.class);
        model.errorMessage.setValue(title);
        model.loading.setValue(buttonTitle);
        model.searchFilter.set(true);

        binding.includeStatus.trailingView.setEnabled(!SyncWorker.isRunning(this));
    }

    /**
     * Refreshes the status strip, then the unsent-transport card, the unreceived-transport card,
     * the clock and the sections that depend on an active user.
     */
    public final void updateWarningVisibility() {
        updateSyncStatus();

        // True while any sendTransport action is still pending; updateSyncStatus already shows a
        // warning for that case, and the unsent-transport card then stays hidden.
        boolean z = DatabaseTables.API_ACTIONS.actionsOfType("leeo/v2/sendTransport").pendingActions().exists();
        boolean enableUnsentWarnings = false;
        UserSession session = PenReminderKind.session;

        // The database check runs only when the enableUnsentTransportWarning preference is on;
        // when unset, it defaults to the boolean resource of the same name.
        if (!z && getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), 0).getBoolean("enableUnsentTransportWarning", getResources().getBoolean(R.bool.enableUnsentTransportWarning))) {
            Model currentLocation = session.getCurrentLocation(this);

            QueryBuilder transports = DatabaseTables.TRANSPORTS.withProcessTypes();
            SqlFilter notSent = e0_2.z("transports", "sentAt");
            SqlFilter createdBefore = new SqlFilter("transports", "createdAt");
            // Only transports whose createdAt is earlier than the cutoff returned by pastDate(1,
            // 10) count.
            createdBefore.lessThanTimestamp(JsonHelpers.pastDate(1, 10));
            QueryBuilder expr = transports.having(new SqlFilter[]{notSent, createdBefore});
            // The location filters are appended in place to expr's where clause and argument list,
            // so the exists() below sees them; with no current location, transports of every
            // location count.
            if (currentLocation != null) {
                // Transports of the current location or without any location
                SqlFilter atLocation = new SqlFilter("transports", "customerLocationId");
                atLocation.equalToValue(currentLocation.getId());
                SqlFilter withoutLocation = new SqlFilter("transports", "customerLocationId");
                withoutLocation.isNull();
                SqlFilter[] locationFilters = {atLocation, withoutLocation};
                ArrayList whereArgs = (ArrayList) expr.whereArgs;
                QueryBuilder.appendFilters(expr.whereClause, whereArgs, locationFilters, false);
            }

            enableUnsentWarnings = expr.exists();
        }
        binding.includeActions.cardView.setVisibility(enableUnsentWarnings ? View.VISIBLE : View.GONE);

        Set<String> unreceivedTransports = IncomingTransportNotificationWorker.getUnreceivedTransports(this);
        // The card for incoming transports is shown exactly when the worker's stored set is
        // non-empty.
        binding.includeList.cardView.setVisibility(unreceivedTransports.isEmpty() ? View.GONE : View.VISIBLE);

        ClockViewModel clockModel = (ClockViewModel) getViewModel(ClockViewModel.class);
        clockModel.refreshTime();

        boolean hasActiveUser = session.hasActiveUser(this);

        binding.activeUserSection.setVisibility(hasActiveUser ? View.VISIBLE : View.GONE);
        binding.workListsButton.setVisibility(hasActiveUser ? View.VISIBLE : View.GONE);

        // With an active user all five listed cards are hidden and the method returns before the
        // state observers are attached.
        if (hasActiveUser) {
            binding.sixthCard.setVisibility(View.GONE);
            binding.secondCard.setVisibility(View.GONE);
            binding.thirdCard.setVisibility(View.GONE);
            binding.fifthCard.setVisibility(View.GONE);
            binding.fourthCard.setVisibility(View.GONE);
            return;
        }
        // This method runs on every resume and every finished sync, so without the flag each call
        // would add two more observers to the LiveDataHub states.
        if (stateObserversAttached) {
            return;
        }
        stateObserversAttached = true;
        LiveDataHub.eventsState.observeLiveData(this, new MainActivityCallback(this, 2));
        LiveDataHub.groupsState.observeLiveData(this, new MainActivityCallback(this, 3));
    }

    /**
     * False until the first call made without an active user; it then stays true for the life of
     * this activity instance.
     */
    private boolean stateObserversAttached;

    /**
     * Checks in order: pending actions with a last error (with a transport-specific text when a
     * sendTransport is pending), a pending sendTransport, an oldest pending action older than the
     * pastDate(24, 10) cutoff, and no successful sync or one older than the pastDate(3, 6) cutoff.
     * The first match calls showWarning and returns; when nothing matches, the warning is hidden.
     */
    public final void updateSyncStatus() {
        EntityQuery apiActions = DatabaseTables.API_ACTIONS;
        boolean hasSendTransport = apiActions.actionsOfType("leeo/v2/sendTransport").pendingActions().exists();
        if (apiActions.pendingActions().withLastError().exists()) {
            if (hasSendTransport) {
                String string = getString(R.string.sync_failure_while_transport);
                String string2 = getString(R.string.sync_failure_while_transport_details);
                String string3 = getString(R.string.sync_check);
                FontAwesomeIcon warningIcon = Colors.WARNING_ICON;

                // The transport variants also set a headline and the warning icon after
                // showWarning. The general failure below sets neither, so they keep any earlier
                // value.
                showWarning(string2, string3);
                PigListViewModel3 model = (PigListViewModel3) getViewModel(PigListViewModel3.class);
                model.selectedPig.setValue(string);
                model.sortOrder.setValue(warningIcon);
                return;

            }

            showWarning(getText(R.string.sync_failure), getText(R.string.sync_check));
            return;
        }
        if (hasSendTransport) {
            String string4 = getString(R.string.unsent_transport);
            int i = R.string.unsent_transport_details;
            String string = getString(i);
            String string7 = getString(2131887293);
            FontAwesomeIcon warningIcon2 = Colors.WARNING_ICON;

            showWarning(string, string7);
            PigListViewModel3 model2 = (PigListViewModel3) getViewModel(PigListViewModel3.class);
            model2.selectedPig.setValue(string4);
            model2.sortOrder.setValue(warningIcon2);
            return;
        }
        // Earliest statusAt over all pending actions; null when nothing is pending, which skips
        // this warning.
        Date pendingActionsMinDate = apiActions.pendingActions().scalarDateTime("MIN(statusAt)");
        boolean noReportedWarning = pendingActionsMinDate != null && pendingActionsMinDate.before(JsonHelpers.pastDate(24, 10));
        if (noReportedWarning) {
            int actionWarningUnits = JsonHelpers.daysBetween(pendingActionsMinDate, JsonHelpers.clock.now());
            String lastFailureString;
            // Under 4 days the age is shown in hours, using integer division. For example, an
            // action pending for 50.9 hours gives 183240000 ms / 3600000 = 50, so the hours plural
            // is shown with 50. From 4 days on, the day count is used instead.
            if (actionWarningUnits < 4) {
                int actionWarningUnits2 = (int) ((JsonHelpers.clock.now().getTime() - pendingActionsMinDate.getTime()) / 3600000L);
                lastFailureString = getResources().getQuantityString(R.plurals.failed_pending_actions_warning_hours, actionWarningUnits2, Integer.valueOf(actionWarningUnits2));
            } else {
                lastFailureString = getResources().getQuantityString(R.plurals.failed_pending_actions_warning, actionWarningUnits, Integer.valueOf(actionWarningUnits));
            }
            showWarning(getString(R.string.failed_pending_actions, lastFailureString), getText(2131887293));
            return;
        }
        SharedPreferences syncStatePrefs = getSharedPreferences("eu.renrinex.sync_state", 0);
        long endedAt = syncStatePrefs.getLong("CompletedAt", 0L);
        if (endedAt != 0L) {
            new Date(endedAt);
        }
        long endedAtMillis = syncStatePrefs.getLong("LastSuccessfulCompletionAt", 0L);
        // A stored 0 means no successful sync was ever recorded; the null that results selects the
        // no_sync text.
        Date lastSuccess = endedAtMillis == 0L ? null : new Date(endedAtMillis);

        syncStatePrefs.getStringSet("Errors", null);
        boolean syncFailureWarning = lastSuccess == null || lastSuccess.before(JsonHelpers.pastDate(3, 6));
        if (syncFailureWarning) {
            CharSequence string;
            int daysBetween;
            if (lastSuccess == null) {
                string = getText(R.string.no_sync);
            } else {
                daysBetween = JsonHelpers.daysBetween(lastSuccess, JsonHelpers.clock.now());
                string = getString(R.string.syncing_warning, Integer.valueOf(daysBetween));
            }

            showWarning(string, getString(2131887293));
            return;
        }
        // No condition applied, so searchFilter false hides the warning.
        PigListViewModel3 model4 = (PigListViewModel3) getViewModel(PigListViewModel3.class);
        model4.searchFilter.set(false);
    }

    /**
     * The menu is rebuilt and the status button is disabled once a sync begins; only showWarning
     * sets it again, from SyncWorker.isRunning.
     */
    @Override
    public final void onSyncStarted() {
        invalidateOptionsMenu();
        binding.includeStatus.trailingView.setEnabled(false);
    }

    /**
     * Assigned in onCreate; onResume, updateWarningVisibility and showWarning all rely on it being
     * set.
     */
    public DashboardFragmentBinding binding;

    /**
     * Handles only request code 1003 and passes every other code to the base class. RESULT_OK
     * reads the AppUpdater state: status 2 shows the success toast, status 4 the failure toast,
     * and any other status shows nothing. Result codes 0 and 1 show their own toasts.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (i != 1003) {
            super.onActivityResult(i, i2, intent);
            return;
        }
        if (i2 == -1) {
            int updateStatus = AppUpdater.getState(this).status;

            if (updateStatus == 2) {
                Toast.makeText(getBaseContext(), R.string.app_update_success, Toast.LENGTH_SHORT).show();
            } else if (updateStatus == 4) {
                Toast.makeText(getBaseContext(), R.string.app_update_failure, Toast.LENGTH_SHORT).show();
            }
        } else if (i2 == 0) {
            Toast.makeText(getBaseContext(), R.string.app_update_user_action, Toast.LENGTH_SHORT).show();
        } else if (i2 == 1) {
            Toast.makeText(getBaseContext(), R.string.app_update_conflict, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setWindowBackground();

        super.onCreate(savedInstanceState);

        binding = (DashboardFragmentBinding) obtainWithRetry(R.layout.fragment_dashboard);
        binding.setLifecycleOwner(this);

        // Binds this activity as the layout's handler
        FlexCardsBinding bindingImpl = (FlexCardsBinding) binding;
        bindingImpl.setHandler(this);

        binding.includeBadge.setAppBarClickHandler(this);
        binding.includeSection.setPreviewState(new DateSettingsOpener(this));
        binding.includeSection.setItemState(getViewModel(ClockViewModel.class));
        binding.includeStatus.setViewModel((PigListViewModel3) getViewModel(PigListViewModel3.class));
        // The status include's presenter wraps a MainActivityCallback with variant 0, distinct
        // from the variants 1 to 4 used for the observers and the permission result.
        binding.includeStatus.setPresenter(new ActivityHost(13, new MainActivityCallback(this, 0)));

        SessionViewModel model2 = (SessionViewModel) getViewModel(SessionViewModel.class);
        model2.navigation.observe(this, new SwitchObserver(2, this));
        binding.includeHeader.setViewModel(model2);
        TextFormatViewModel loggedInUserViewModel = (TextFormatViewModel) getViewModel(TextFormatViewModel.class);

        binding.includeFooter.bindData(loggedInUserViewModel);
        // The location is bound here and again in every onResume, so a location changed on another
        // screen shows up when this screen returns.
        binding.setViewModel(PenReminderKind.session.getCurrentLocation(this));


        // This observer is attached once on creation; updateWarningVisibility adds its own two
        // observers, with variants 2 and 3, separately.
        LiveDataHub.eventsState.observeLiveData(this, new MainActivityCallback(this, 1));

        LoaderManager.getInstance(this).initLoader(1001, null, new MainLoaderCallbacks(this, 0));
        // Loader 1002 is the one that handleSyncResult forces to reload.
        LoaderManager.getInstance(this).initLoader(1002, null, new MainLoaderCallbacks(this, 1));

        ViewGroup viewGroup = binding.tagsLayout;
        int defaultFlags = ForegroundLayerDrawable.DEFAULT_FLAGS;
        if (Build.VERSION.SDK_INT < 24) {
            // Wraps each card's foreground in a layer drawable
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof MaterialCardView) {
                    FrameLayout cardView = (MaterialCardView) childAt;
                    if (Build.VERSION.SDK_INT < 24) {
                        Drawable foreground = cardView.getForeground();
                        // The instanceof check keeps a foreground that is already wrapped from
                        // being wrapped a second time.
                        if (!(foreground instanceof ForegroundLayerDrawable)) {
                            ForegroundLayerDrawable layerDrawable = new ForegroundLayerDrawable(new Drawable[]{foreground});
                            cardView.setForeground(layerDrawable);
                            // Setting the wrapper as the inner drawable's callback routes the
                            // inner drawable's invalidations through the wrapper.
                            foreground.setCallback(layerDrawable);
                        }
                    }
                }
            }
        }

        // A launch through the app-update callback action is passed to AppUpdater; onNewIntent
        // does the same when the activity already exists.
        if ("eu.renrinex.android.appupdate.PACKAGE_MANAGER_CALLBACK".equals(getIntent().getAction())) {
            AppUpdater.handleCallback(this, getIntent());
        }

        // registerForActivityResult has to be called while the activity is being created, before
        // it is started, so the launcher is set up here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityResultLauncher registerForActivityResult = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), new MainActivityCallback(this, 4));
            this.permissionLauncher = registerForActivityResult;
        }
    }

    @Override
    public void onCreateTransportClick(View view) {
        startActivity(new Intent(this, TransportActivity.class));
    }

    @Override
    public void onGetInfoClick(View view) {
        startActivity(new Intent(this, ScanTagActivity.class));
    }

    @Override
    public void onLinkSlaughterTagsClick(View view) {
        startActivity(new Intent(this, LinkSlaughterTagsActivity.class));
    }

    @Override
    public void onLogoutClick(View view) {
        // With no network connection, an error message is shown and LogoutTask does not run.
        if (!JsonHelpers.isNetworkConnected(this)) {
            DialogUtils.showMessage(this, 2131887464, Colors.ERROR_ICON, 2000, null);
            return;
        }
        new LogoutTask(this).execute();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if ("eu.renrinex.android.appupdate.PACKAGE_MANAGER_CALLBACK".equals(intent.getAction())) {
            AppUpdater.handleCallback(this, intent);
        }
        super.onNewIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncStatusReceiver);
    }

    @Override
    public void onPerformActionClick(View view) {
        startActivity(new Intent(this, PerformActionActivity.class));
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The sync menu item is hidden on this screen; returning true keeps the menu shown.
        MenuItem findItem = menu.findItem(R.id.sync_button);
        if (findItem != null) {
            findItem.setVisible(false);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        binding.setViewModel(PenReminderKind.session.getCurrentLocation(this));

        // Warnings and user state are refreshed before the receiver is registered.
        updateWarningVisibility();
        refreshUserSession();

        IntentFilter preference = new IntentFilter();
        preference.addAction("eu.renrinex.action.API_ACTION_SENT");

        LocalBroadcastManager.getInstance(this).registerReceiver(syncStatusReceiver, preference);
    }

    @Override
    public void onSettingsClick(View view) {
        startActivity(new Intent(this, ConfigurationActivity.class));
    }

    @Override
    public void onToGroupClick(View view) {
        startActivity(new Intent(this, PigGroupListActivity.class));
    }

    @Override
    public void onToPenClick(View view) {
        // Picks the list screen from the toPenOpens preference, which defaults to "Pen": "room"
        // opens RoomListActivity, "Barn" opens BarnListActivity, and "Pen" or any other value
        // opens PenListActivity. Each hash match is confirmed with equals, so matching is
        // case-sensitive.
        String text = PreferenceManager.getDefaultSharedPreferences(this).getString("toPenOpens", "Pen");
        // This starting value matches neither 2 nor 3, so an unknown value falls through to
        // PenListActivity.
        char c = 65535;
        int hashCode = text.hashCode();
        if (hashCode != 80121) {
            if (hashCode != 2063067) {
                if (hashCode == 3506395 && text.equals("room")) {
                    c = 2;
                }
            } else if (text.equals("Barn")) {
                c = 3;
            }
        } else if (text.equals("Pen")) {
            c = 1;
        }
        if (c != 2) {
            if (c != 3) {
                startActivity(new Intent(this, PenListActivity.class));
                return;
            } else {
                startActivity(new Intent(this, BarnListActivity.class));
                return;
            }
        }
        startActivity(new Intent(this, RoomListActivity.class));
    }

    @Override
    public void onToTransportsClick(View view) {
        startActivity(new Intent(this, TransportListActivity.class));
    }

    @Override
    public void onUnreceivedTransportWarningClick(View view) {
        Set<String> unreceivedTransports = IncomingTransportNotificationWorker.getUnreceivedTransports(this);
        // An empty set means the card is stale, so it is hidden (8 is View.GONE and 0 is
        // View.VISIBLE) and nothing is opened.
        if (unreceivedTransports.isEmpty()) {
            Set<String> unreceivedTransports2 = IncomingTransportNotificationWorker.getUnreceivedTransports(this);
            binding.includeList.cardView.setVisibility(unreceivedTransports2.isEmpty() ? 8 : 0);
            return;
        }
        Intent intent = new Intent(this, ReceiveTransportActivity.class);
        // Only the first id returned by the set's iterator is opened; which id that is depends on
        // the set's iteration order.
        intent.putExtra("nl.leeo.extra.INCOMING_TRANSPORT_ID", (String) unreceivedTransports.iterator().next());
        startActivity(intent);
    }

    @Override
    public void onUnsentTransportWarningClick(View view) {
        startActivity(new Intent(this, TransportListActivity.class));
    }

    @Override
    public void onWorkListsClick(View view) {
        startActivity(new Intent(this, WorkListOverviewActivity.class));
    }
}
