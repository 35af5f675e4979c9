/*
 * Screen that signs a user in, or renews the login behind a failed API action when started with a
 * reauthorize extra. onCreate fills a shared ScanViewModel with the company, user name and SSO
 * settings to show. completeLogin later takes the server Session, stores the user and a new
 * ApiToken, moves queued actions to that token and clears local data when the install or account
 * changed. It then starts a sync and finishes with a success result. The session singleton
 * PenReminderKind.session and several preference files hold state that is shared between these
 * steps.
 */
package eu.renrinex.android;

import app.ui.binding.AbstractTextPairBinding;
import app.ui.binding.TextRowBinding;

import app.model.UserRecord;
import app.model.ApiToken;
import app.model.ApiAction;

import app.ui2.ActionMarker;
import ui.ScreenMarker;
import app.ui2.ScanPigMarker;

import app.db.Model;
import app.db.SqlFilter;
import app.db.QueryBuilder;

import app.helpers.AppHelper;

import androidx.databinding.ViewDataBinding;


import app.actions.ActionItemModel;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import androidx.fragment.app.Fragment;

import app.cache.holder.DialogUtils;

import app.ui4.PenReminderKind;
import app.ui4.TextValue;
import app.ui4.FragmentHostActivity;

import app.api.AuthenticationSettings;
import app.api.BaseApiRequest;
import app.api.Device;
import app.api.Session;

import app.core.UserSession;

import app.pigs.ScanViewModel;

import auth.sso.SsoSettingsStore;

import app.farm.util.JsonHelpers;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import app.sync.SyncState;

import java.util.ArrayList;
import java.util.Objects;

public class LoginActivity extends FragmentHostActivity implements ScreenMarker, ScanPigMarker, ActionMarker {
    /**
     * When another activity started this one for a result and this is a plain login, up navigation
     * opens the home screen instead of returning to that caller.
     */
    @Override
    public final void navigateUp() {
        if (getCallingActivity() != null && !isReauthorizing()) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
            return;
        }
        super.navigateUp();
    }

    /**
     * The login screen has to open without an existing session.
     */
    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    /**
     * NavHostFragment reads its navigation graph resource from this argument key, so the graph is
     * set without inflating a layout.
     */
    @Override
    public final Fragment createContentFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("android-support-nav:fragment:graphId", 2131689484);
        Fragment navHostFragment = new NavHostFragment();
        navHostFragment.setArguments(bundle);
        return navHostFragment;
    }

    /**
     * Only the presence of the extra counts here; its long value is the id of the ApiAction whose
     * token is renewed, read in onCreate and completeLogin.
     */
    public final boolean isReauthorizing() {
        return getIntent().hasExtra("nl.leeo.extra.REAUTHORIZE_API_ACTION");
    }

    /**
     * Both user and token are required; without them the error is reported, a dialog is shown and
     * nothing is stored or changed.
     */
    public final void completeLogin(Session session, String companyName, String userName, AuthenticationSettings ssoSettings, boolean remember) {
        if (session.user == null || session.token == null) {
            JsonHelpers.reportException(new IllegalStateException("ApiToken#create result did not return required attributes")
                    .fillInStackTrace(), true);
            DialogUtils.show(this, 2131887237, 2000, null);
            return;
        }
        boolean reauthorizing = isReauthorizing();
        UserSession sessionHolder = PenReminderKind.session;
        boolean dataCleared = false;
        Device device;
        // Not reauthorizing: a verified device always clears local data, because sameInstall stays
        // false. An unverified device clears it only when a stored session token exists and
        // differs from its installId; e.g. stored "a" with installId "b" clears, and stored null
        // keeps the data.
        if (!reauthorizing && (device = session.device) != null) {
            boolean sameInstall = false;
            if (!device.verified) {
                String sessionToken = sessionHolder.getSessionToken(this);
                sameInstall = sessionToken == null || sessionToken.equals(device.installId);
            }
            if (!sameInstall) {
                // Logged in from another install or a verified device: drop the local data of the previous session
                // This runs only when not reauthorizing. Clearing here sets dataCleared, so the
                // account check further down does not clear a second time.
                DatabaseTables.clearAll();
                AppHelper.clearImageCache(this);
                sessionHolder.clearSession(this);
                SyncState.clearSyncState(this);
                dataCleared = true;
            }
        }
        // The user row is matched on the server id in syncId and is created when missing; all
        // profile fields are overwritten on every login.
        UserRecord user = (UserRecord) DatabaseTables.USERS.findBy(session.user.id, "syncId");
        boolean isNewUser = user == null;
        if (isNewUser) {
            user = new UserRecord();
            user.setSyncId(session.user.id);
        }
        user.setValue(userName, "userName");
        user.setValue(companyName, "companyName");
        user.setValue(session.user.firstName, "firstName");
        user.setValue(session.user.lastName, "lastName");
        user.setValue(session.user.email, "emailAddress");
        user.setValue(session.user.unitOfMeasurement, "unitOfMeasurement");
        user.setValue(session.user.timeZoneId, "timeZoneId");
        user.setValue(session.user.authorizationContext, "authorizationContext");
        user.setValue(session.user.role, "role");
        user.setValue(session.user.updatedAt, "syncVersion");
        user.saveOrThrow();
        // A new token row is made on each login; refreshOrThrow reloads it so getId returns the
        // stored row id used in the updates below.
        ApiToken apiToken = new ApiToken();
        apiToken.setValue(session.refreshToken, "refreshToken");
        apiToken.setValue(session.token, "token");
        apiToken.setValue(session.expiresAt, "expiresAt");
        apiToken.setValue(user.getId(), "userId");
        apiToken.setValue(session.id, "syncId");
        apiToken.saveOrThrow();
        apiToken.refreshOrThrow();
        // Shared update that points rows at the new token, used for moved actions here and for
        // open actions when reauthorizing.
        ContentValues values = new ContentValues();
        values.put("apiTokenId", apiToken.getId());
        if (!isNewUser) {
            // Move the actions of the user's other tokens to the new token, then delete or invalidate those tokens
            QueryBuilder apiTokens = DatabaseTables.API_TOKENS;
            SqlFilter userFilter = new SqlFilter("apiTokens", "userId");
            userFilter.equalToValue(user.getId());
            SqlFilter otherTokenFilter = new SqlFilter("apiTokens", "_id");
            otherTokenFilter.negated = true;
            otherTokenFilter.equalToValue(apiToken.getId());
            // Tokens of this user other than the new one; only their _id column is selected so the
            // set can serve as an IN subquery.
            QueryBuilder otherTokens = apiTokens.having(new SqlFilter[]{userFilter, otherTokenFilter});
            EntityQuery apiActions = DatabaseTables.API_ACTIONS;
            QueryBuilder actionQuery = apiActions.all();
            SqlFilter tokenActionFilter = new SqlFilter("apiActions", "apiTokenId");
            otherTokens.appendTableColumns("apiTokens", false, "_id");
            tokenActionFilter.inSubquery(otherTokens);
            // Actions are moved before the cleanup, so after this update the other tokens no
            // longer have any actions pointing at them.
            actionQuery.having(new SqlFilter[]{tokenActionFilter}).updateRows(values);
            SqlFilter usedTokenFilter = new SqlFilter("apiActions", "apiTokenId");
            usedTokenFilter.equalToColumn("apiTokens", "_id");
            // Correlated NOT EXISTS: keeps only tokens that no apiActions row references.
            SqlFilter[] unusedTokenFilters = {SqlFilter.notExists(apiActions.having(new SqlFilter[]{usedTokenFilter}))};
            ArrayList whereArgs = (ArrayList) otherTokens.whereArgs;
            // Appending changes the where clause of otherTokens itself, so the delete and the
            // update that follow both use the narrowed filter.
            QueryBuilder.appendFilters(otherTokens.whereClause, whereArgs, unusedTokenFilters, true);
            otherTokens.delete2();
            ContentValues invalidValues = new ContentValues();
            invalidValues.put("valid", Boolean.FALSE);
            otherTokens.updateRows(invalidValues);
        }
        if (reauthorizing) {
            Model action;
            // A missing action id falls back to 0, which findById does not match here, so action
            // stays null and only the session check below runs.
            if (isReauthorizing()) {
                action = (ApiAction) DatabaseTables.API_ACTIONS.findById(getIntent().getLongExtra("nl.leeo.extra.REAUTHORIZE_API_ACTION", 0L));
            } else {
                action = null;
            }
            if (action != null) {
                // Open actions of the expired token continue with the new token
                QueryBuilder actionTable = DatabaseTables.API_ACTIONS;
                // Only actions still waiting to be sent are moved; finished ones keep the old
                // token id.
                SqlFilter statusFilter = new SqlFilter("status");
                statusFilter.inArray(new String[]{"unconfirmed", "pending"});
                QueryBuilder openActions = actionTable.having(new SqlFilter[]{statusFilter});
                SqlFilter tokenFilter = new SqlFilter("apiTokenId");
                Long oldTokenId = (Long) action.getValue("apiTokenId");
                tokenFilter.equalToValue(oldTokenId);
                SqlFilter[] tokenFilters = {tokenFilter};
                ArrayList whereArgs = (ArrayList) openActions.whereArgs;
                QueryBuilder.appendFilters(openActions.whereClause, whereArgs, tokenFilters, true);
                openActions.updateRows(values);
                // Clearing the stored error lets the failed action be treated as new once it runs
                // with the fresh token.
                action.setValue(null, "lastErrorMessage");
                action.setValue(null, "lastErrorStatus");
                Long newTokenId = apiToken.getId();
                action.setValue(newTokenId, "apiTokenId");
                action.saveOrThrow();
            }
            Model currentUser = sessionHolder.getCurrentUser(this);
            // The session is switched only when the renewed token belongs to the user already
            // logged in; the remember flag follows whether a current token id was already
            // persisted.
            if (currentUser != null && JsonHelpers.equalsNullSafe(currentUser.getId(), apiToken.getUserId())) {
                sessionHolder.login(this, apiToken, getSharedPreferences("eu.renrinex.session", 0).contains("CurrentTokenId"));
            }
        } else {
            // Loads the stored authorization context before login, so the comparison below sees
            // the previous account even after a restart.
            if (sessionHolder.authorizationContext == null) {
                SharedPreferences sessionPreferences = getSharedPreferences("eu.renrinex.session", 0);
                if (sessionPreferences.contains("AuthorizationContext")) {
                    sessionHolder.authorizationContext = new TextValue(sessionPreferences.getString("AuthorizationContext", null));
                }
            }
            TextValue previousContext = sessionHolder.authorizationContext;
            // login returns the context of the new token; previousContext was captured before this
            // call.
            TextValue newContext = sessionHolder.login(this, apiToken, remember);
            SharedPreferences loginPreferences = getSharedPreferences("nl.leeo.prefs_login", 0);
            // Values of the previous login, read before they are overwritten
            String previousCompanyName = loginPreferences.getString("LastCompanyName", null);
            String previousUserName = loginPreferences.getString("LastUserName", null);
            SharedPreferences.Editor editor = loginPreferences.edit();
            editor.putString("LastCompanyName", companyName);
            if (userName != null) {
                editor.putString("LastUserName", userName);
            } else {
                editor.remove("LastUserName");
            }
            if (ssoSettings != null) {
                editor.putString("SsoSettings", ssoSettings.toJson().toString());
            } else {
                editor.remove("SsoSettings");
            }
            editor.apply();
            // Without a previous context, the previous names decide: no saved names means a first
            // login, so no change. Previous company "A" with user "u" and a new login as "A" with
            // "v" gives true.
            boolean accountChanged;
            if (previousContext == null) {
                accountChanged = (previousCompanyName != null || previousUserName != null)
                        && (!Objects.equals(previousCompanyName, companyName) || !Objects.equals(previousUserName, userName));
            } else {
                accountChanged = !previousContext.equals(newContext);
            }
            // Skipped when the install check above already cleared everything, so local data is
            // never cleared twice in one login.
            if (!dataCleared && accountChanged) {
                sessionHolder.setCurrentLocation(this, null);
                DatabaseTables.clearAll();
                AppHelper.clearImageCache(this);
                SyncState.clearSyncState(this);
            }
            // The company chosen in the form, kept in the view model, becomes the session company
            // and is persisted when it differs.
            String selectedCompanyName = (String) ((ScanViewModel) getViewModel(ScanViewModel.class)).statusLiveData.getValue();
            if (!Objects.equals((String) sessionHolder.companyName, selectedCompanyName)) {
                sessionHolder.companyName = selectedCompanyName;
                UserSession.getSessionPreferences(this).edit().putString("CompanyName", selectedCompanyName).apply();
            }
            Device loginDevice = session.device;
            // Stores the install id so the next login can tell whether the same install is signing
            // in; no device stores null.
            sessionHolder.setSessionToken(this, loginDevice == null ? null : loginDevice.installId);
        }
        // A sync is started in both branches once tokens and data are updated.
        startSyncIfOnline(false);
        // When started for a result the caller receives RESULT_OK (-1) instead; a plain login also
        // navigates back first.
        if (getCallingActivity() == null && !reauthorizing) {
            navigateBack();
        }
        setResult(-1);
        finish();
    }

    /**
     * Every "api" in the host becomes "my" and every ".prod" is removed, so a host of the form
     * api.prod.<domain> becomes my.<domain> with the password path.
     */
    public final void openPasswordReset() {
        okhttp3.HttpUrl baseUrl = BaseApiRequest.baseUrl;
        okhttp3.HttpUrl.Builder apiRequest = new okhttp3.HttpUrl.Builder();
        apiRequest.scheme(baseUrl.scheme());
        apiRequest.host(baseUrl.host().replace("api", "my").replace(".prod", ""));
        apiRequest.encodedPath("/auth/password/new");
        okhttp3.HttpUrl resetUrl = apiRequest.build();
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(resetUrl.toString())));
        } catch (ActivityNotFoundException activityNotFoundException) {
            // Without an app that can open the URL a long toast is shown instead of crashing.
            Toast.makeText(this, 2131887078, 1).show();
        }
    }

    /**
     * Same rule as navigateUp: a plain login started for a result leaves to the home screen
     * instead of going back to the caller.
     */
    @Override
    public final void onBackPressed() {
        if (getCallingActivity() != null && !isReauthorizing()) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackground();
        setTitle(2131887246);
        ViewDataBinding binding = (AbstractTextPairBinding) obtainWithRetry(R.layout.login_activity);
        binding.setLifecycleOwner(this);
        ActionItemModel itemModel = new ActionItemModel(this);
        TextRowBinding loginBinding = (TextRowBinding) binding;
        loginBinding.setViewModel(itemModel);
        ScanViewModel viewModel = (ScanViewModel) getViewModel(ScanViewModel.class);
        SsoSettingsStore settingsStore = new SsoSettingsStore(this);
        // Reauthorizing prefills from the token owner of the failed action; otherwise the session
        // company and stored settings are used.
        if (isReauthorizing()) {
            ApiAction action;
            if (isReauthorizing()) {
                action = (ApiAction) DatabaseTables.API_ACTIONS.findById(getIntent().getLongExtra("nl.leeo.extra.REAUTHORIZE_API_ACTION", 0L));
            } else {
                action = null;
            }
            // The action may have been removed since the intent was built, so the screen closes
            // without a result.
            if (action == null) {
                finish();
                return;
            }
            viewModel.messageLiveData.setValue(action);
            ApiToken apiToken = action.getApiToken();
            Model user;
            if (apiToken == null) {
                user = null;
            } else {
                user = apiToken.getUser();
            }
            // Prefill the company of the user whose token has to be renewed
            if (user != null && !Objects.equals((String) user.getValue("companyName"), settingsStore.prefs.getString("LastCompanyName", null))) {
                String userCompanyName = (String) user.getValue("companyName");
                viewModel.statusLiveData.setValue(userCompanyName);
                String lastCompanyName = (String) user.getValue("companyName");
                viewModel.dataLiveData.setValue(lastCompanyName);
                viewModel.postResult(null);
            } else {
                // Otherwise the session company is used, read lazily from session preferences when
                // the singleton has none yet.
                UserSession sessionHolder = PenReminderKind.session;
                if ((String) sessionHolder.companyName == null) {
                    sessionHolder.companyName = getSharedPreferences("eu.renrinex.session", 0).getString("CompanyName", null);
                }
                String sessionCompanyName = (String) sessionHolder.companyName;
                viewModel.statusLiveData.setValue(sessionCompanyName);
                String lastCompanyName = settingsStore.prefs.getString("LastCompanyName", null);
                viewModel.dataLiveData.setValue(lastCompanyName);
                viewModel.postResult(settingsStore.loadSettings());
            }
            String reauthorizedUserName = user != null ? (String) user.getValue("userName") : null;
            // The user name of the token owner is filled in, or null when the token or its user is
            // gone.
            viewModel.eventLiveData.setValue(reauthorizedUserName);
            // Reauthorization ends here, skipping the autofill extra handled below.
            viewModel.loadingState.set(false);
            return;
        }
        UserSession sessionHolder = PenReminderKind.session;
        if ((String) sessionHolder.companyName == null) {
            sessionHolder.companyName = getSharedPreferences("eu.renrinex.session", 0).getString("CompanyName", null);
        }
        String sessionCompanyName = (String) sessionHolder.companyName;
        viewModel.statusLiveData.setValue(sessionCompanyName);
        String lastCompanyName = settingsStore.prefs.getString("LastCompanyName", null);
        viewModel.dataLiveData.setValue(lastCompanyName);
        viewModel.postResult(settingsStore.loadSettings());
        // The last user name is prefilled only when the caller asks for it with the autofill
        // extra.
        if (getBooleanIntentExtra("nl.leeo.extra.AUTOFILL_LAST_USER", false)) {
            String lastUserName = settingsStore.prefs.getString("LastUserName", null);
            viewModel.eventLiveData.setValue(lastUserName);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // This menu item is always hidden on the login screen.
        menu.findItem(2131297532).setVisible(false);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean hasBluetooth = BluetoothAdapter.getDefaultAdapter() != null;
        // The view is shown only on devices without a Bluetooth adapter; it is checked again on
        // each resume.
        findViewById(2131297685).setVisibility(hasBluetooth ? View.GONE : View.VISIBLE);
    }

    /**
     * The menu key opens the menu only during a plain login, not while reauthorizing.
     */
    @Override
    public final boolean showsMenuOnKey() {
        return !isReauthorizing();
    }
}
