/*
 * Shows the current user's license agreements one at a time and closes the screen once none are
 * left, opening the home screen first if the intent asks for it. showEulaFragment is the single
 * decision point: it looks up the first EULA for the user that is not in postponedIds and swaps in
 * an EulaFragment only when a different EULA must be shown. It also sets whether the back callback
 * is active. onCreate restores the postponed ids before the first lookup, and handleSyncResult
 * repeats the lookup after each sync. The postponed set survives recreation under the "Postponed"
 * bundle key.
 */
package eu.renrinex.android.activity;

import app.model.Eula;

import app.ui2.ActionMarker3;
import app.ui2.EulaFragment;
import androidx.activity.OnBackPressedCallback;
import app.ui2.SyncAwareFragment;

import app.db.Model;
import app.db.ModelFinder;

import app.helpers.AppHelper;

import androidx.activity.OnBackPressedDispatcherKt;


import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.OnBackPressedDispatcher;

import eu.renrinex.android.R;
import eu.renrinex.android.SupportTicketActivity;
import eu.renrinex.android.synchronization.SyncWorker;

import app.sync.SyncResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.ui4.PenReminderKind;
import app.ui4.BaseActivity;
import app.ui4.MultiActionLambda;

import app.core.UserSession;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;

import androidx.core.content.ContextCompat;

public final class EulaActivity extends BaseActivity implements ActionMarker3 {
    public static final int NO_FLAGS = 0;
    /**
     * EULA ids skipped by the lookup in showEulaFragment. They are held as strings because they
     * round-trip through a string ArrayList in the saved instance state.
     */
    public final HashSet<String> postponedIds = new HashSet<>();
    /**
     * Assigned in onCreate before the first showEulaFragment call, which dereferences it without a
     * null check.
     */
    public OnBackPressedCallback backPressedCallback;

    @Override
    public final boolean isTablet() {
        return true;
    }

    /** Opens the screen the start path leads to now (see PenReminderKind.getHomeIntent). */
    public final void startHomeActivity() {
        startActivity(PenReminderKind.getHomeIntent(this));
    }

    /**
     * Each call either shows the next pending EULA or finishes the activity, so it doubles as the
     * exit path once every agreement has been handled or postponed.
     */
    public final void showEulaFragment() {
        UserSession session = PenReminderKind.session;
        Model user = session.getCurrentUser(this);
        final Eula eula;
        // With no signed-in user, eula stays null and the method falls through to finishing the
        // activity.
        if (user != null) {
            ModelFinder finder = AppHelper.eulasForUser(user.getId().longValue()).eulasExcluding(this.postponedIds);
            eula = (Eula) finder.findFirst(finder);
        } else {
            eula = null;
        }
        if (eula != null) {
            SyncAwareFragment syncAwareFragment = (EulaFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            Long id = null;
            // An existing fragment's EULA id argument is compared below, so repeated calls for an
            // unchanged EULA keep the current fragment and its state.
            if (syncAwareFragment != null) {
                Number argument = syncAwareFragment.getLongArgument("nl.leeo.extra.EULA_ID");
                id = Long.valueOf(argument.longValue());
            }
            // Only replace the fragment when it does not already show this EULA
            if (!Objects.equals(id, eula.getId())) {
                Bundle bundle = new Bundle();
                Number eulaId = eula.getId();
                bundle.putLong("nl.leeo.extra.EULA_ID", eulaId.longValue());
                androidx.fragment.app.Fragment eulaFragment = new EulaFragment();
                eulaFragment.setArguments(bundle);
                // The last argument is 6 when an existing fragment is being replaced and 0 when
                // the container was empty.
                replaceFragment(R.id.container, eulaFragment, null, syncAwareFragment != null ? 6 : 0);
            }
            // The user is read again from the session, and the back callback is enabled exactly
            // when AppHelper.isBackAllowed returns true for that user.
            this.backPressedCallback.setEnabled(AppHelper.isBackAllowed(this, session.getCurrentUser(this)));
            return;
        }
        // No EULA left: the navigate-home extra defaults to false, so without it the screen simply
        // closes.
        if (getBooleanIntentExtra("nl.leeo.extra.NAVIGATE_HOME", false)) {
            startHomeActivity();
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setWindowBackground();
        super.onCreate(bundle);
        setTitle(getString(R.string.label_app));
        setContentView(R.layout.container);
        // A null bundle means a fresh start, and the postponed set stays empty.
        if (bundle != null) {
            ArrayList<String> stringArrayList = bundle.getStringArrayList("Postponed");
            if (stringArrayList != null) {
                this.postponedIds.addAll(stringArrayList);
            }
        }
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The callback is added with no lifecycle owner and starts out enabled; showEulaFragment
        // then sets its real enabled state.
        this.backPressedCallback = OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, null, true, new MultiActionLambda(8, this));
        // This must come after backPressedCallback is assigned, because showEulaFragment calls
        // setEnabled on it.
        showEulaFragment();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.eula, menu);
        MenuItem findItem = menu.findItem(R.id.refresh);
        FontAwesomeIcon fontAwesomeIcon = Icons.refresh;
        // Both menu icons are built the same way, sized to the action bar icon dimension and
        // tinted with the same color state list.
        IconDrawable iconDrawable = new IconDrawable(this, fontAwesomeIcon);
        iconDrawable.setSize(getResources().getDimensionPixelSize(R.dimen.ActionBarIcon));
        iconDrawable.applyTintList(ContextCompat.getColorStateList(this, R.color.action_bar_icon));
        findItem.setIcon(iconDrawable);
        MenuItem findItem2 = menu.findItem(R.id.help);
        FontAwesomeIcon fontAwesomeIcon2 = Icons.help;
        IconDrawable iconDrawable2 = new IconDrawable(this, fontAwesomeIcon2);
        iconDrawable2.setSize(getResources().getDimensionPixelSize(R.dimen.ActionBarIcon));
        iconDrawable2.applyTintList(ContextCompat.getColorStateList(this, R.color.action_bar_icon));
        findItem2.setIcon(iconDrawable2);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.refresh) {
            // Any sync result that arrives goes through handleSyncResult, which re-runs the EULA
            // lookup.
            startSyncIfOnline(true);
            return true;
        }
        if (menuItem.getItemId() == R.id.help) {
            startActivity(new Intent(this, SupportTicketActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The refresh item is hidden while SyncWorker reports a pending sync, so the user cannot
        // queue a second one.
        menu.findItem(R.id.refresh).setVisible(!SyncWorker.hasPendingSync(this));
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ArrayList<String> arrayList = new ArrayList<>();
        // The HashSet is copied into an ArrayList because Bundle stores string lists, not sets;
        // the order is not kept.
        arrayList.addAll(this.postponedIds);
        bundle.putStringArrayList("Postponed", arrayList);
    }

    @Override
    public final boolean requiresLogin() {
        return false;
    }

    @Override
    public final void handleSyncResult(SyncResult syncResult) {
        super.handleSyncResult(syncResult);
        // After a sync, EULAs may have been accepted elsewhere or added, so the displayed one is
        // chosen again.
        showEulaFragment();
    }
}
