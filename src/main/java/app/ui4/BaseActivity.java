/*
 * Shared base for the app's screens. On resume it enforces login, warns about duplicate pigs and
 * clock drift, and registers syncReceiver; onPause unregisters it, so local broadcasts about sync,
 * the reader and tokens only reach it while the screen is resumed. Back and up navigation go
 * through dispatchOrRun, which hands the action to the newest enabled ActionGate added with
 * addResumeCallback, or else runs it at once. runWhenResumed instead holds work in postResumeQueue
 * until onPostResume drains it. Subclasses also get fragment swaps with direction-based
 * animations, intent extra readers, sync start and view model lookup.
 */
package app.ui4;

import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;


import app.cache.holder.DialogUtils;
import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import androidx.core.app.ActivityCompat;

import app.core.ApplicatorFilter;

import app.databinding.text.DateFormatter;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.helpers.AppHelper;


import app.icons2.Colors;
import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.icons2.Icons;

import kotlin.reflect.KClass;



import app.model.Pig;

import app.pig2.DatabaseTables;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.tasks.MissingExtraException;

import app.ui.DialogClickHandler;

import app.ui2.ActionReceiver;
import app.ui2.ConfirmActionListener;
import app.ui2.DialogCloseListener;
import app.ui2.SyncAwareFragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.datepicker.d_2;

import eu.renrinex.android.AddPigDialogActivity;
import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.LoginActivity;
import eu.renrinex.android.MenuActivity;
import eu.renrinex.android.RFIDReaderActivity;
import eu.renrinex.android.synchronization.SyncWorker;

import app.sync.SyncResult;
import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * Base Activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * ActionGates, created on the first addResumeCallback and appended at the tail; dispatchOrRun
     * scans them newest first. Null until a gate is added.
     */
    public ArrayDeque resumeCallbacks;
    /**
     * Runnables waiting for the next onPostResume; runWhenResumed creates it lazily, and it is set
     * back to null when drained.
     */
    public ArrayDeque postResumeQueue;
    /**
     * Shared by every instance; onResume shows the clock warning only when the clock is more than
     * 1800000 ms past this value.
     */
    public static long lastSyncMillis;
    /**
     * Registered at the end of onResume for six local actions and unregistered in onPause.
     */
    public final ActionReceiver syncReceiver = new ActionReceiver(9, this);

    /**
     * Shows the login notice and at once starts LoginActivity with the autofill-last-user extra;
     * request code 61441 marks this launch in the activity result. onResume calls it when
     * requiresLogin is true and no session is logged in.
     */
    public final void showLoginDialog() {
        DialogUtils dialogUtils = new DialogUtils(this, 2131099949);
        dialogUtils.setMessage(2131887462);
        dialogUtils.setIcon(Colors.LOGIN);
        dialogUtils.show();

        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("nl.leeo.extra.AUTOFILL_LAST_USER", true);
        startActivityForResult(loginIntent, 61441);
    }

    /**
     * Refreshes the menu first so the sync item follows the new state. Anything further happens
     * only when the result carries a non-empty error set: offline gets the no-connection toast,
     * online gets a second toast only if a user is still logged in, and otherwise nothing is
     * shown.
     */
    public void handleSyncResult(SyncResult result) {
        invalidateOptionsMenu();
        Set entries = (Set) result.errors;
        if (entries == null || entries.isEmpty()) return;
        if (!JsonHelpers.isNetworkConnected(this)) {
            Toast.makeText(this, 2131887464, Toast.LENGTH_LONG).show();
            return;
        }
        if (PenReminderKind.session.isLoggedIn(this)) {
            Toast.makeText(this, 2131888421, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null backStackTag empties the back stack before replacing, so the new fragment becomes the
     * root; a non-null tag adds the transaction to the stack. backStackDirection 0 means no
     * animations. Otherwise its ApplicatorFilter ordinal picks the enter and exit pair, with
     * ordinals 1 and 6 sharing one pair and 2 and 5 another. Any ordinal outside 1 to 6 leaves
     * them at 0, and then no custom animation is set.
     */
    public final void navigateToFragment(int containerId, androidx.fragment.app.Fragment fragmentx, String backStackTag, int backStackDirection) {
        int enterAnim = 0, exitAnim = 0;
        int popEnterAnim = 0, popExitAnim = 0;
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        if (backStackTag == null) {
            // Clear the whole back stack
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (backStackDirection != 0) {
            switch (ApplicatorFilter.ordinalOf(backStackDirection)) {
                case 1:
                case 6:
                    enterAnim = 2130837550;
                    exitAnim = 2130837553;
                    break;
                case 2:
                case 5:
                    enterAnim = 2130837549;
                    exitAnim = 2130837554;
                    break;
                case 3:
                    enterAnim = 2130837551;
                    exitAnim = 2130837552;
                    break;
                case 4:
                    enterAnim = 2130837548;
                    exitAnim = 2130837555;
                    break;
            }
        }
        // Pop animations are chosen only when a tag is given and an enter animation was picked.
        // Each pair reuses the opposite direction's resources. For example, ordinal 1 enters with
        // 2130837550 and pops back out with 2130837554, which is ordinal 2's exit. popEnterAnim
        // holds that exit animator, so it goes in setCustomAnimations' pop-exit slot.
        if (backStackTag != null) {
            if (enterAnim != 0) {
                switch (ApplicatorFilter.ordinalOf(backStackDirection)) {
                    case 1:
                    case 6:
                        popEnterAnim = 2130837554;
                        popExitAnim = 2130837549;
                        break;
                    case 2:
                    case 5:
                        popEnterAnim = 2130837553;
                        popExitAnim = 2130837550;
                        break;
                    case 3:
                        popEnterAnim = 2130837555;
                        popExitAnim = 2130837548;
                        break;
                    case 4:
                        popEnterAnim = 2130837552;
                        popExitAnim = 2130837551;
                        break;
                }
                fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popExitAnim, popEnterAnim);
            }
            fragmentTransaction.addToBackStack(backStackTag);
        } else if (enterAnim != 0) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, 0, 0);
        }
        fragmentTransaction.replace(containerId, fragmentx, null);
        // commit is asynchronous and throws IllegalStateException once the activity state has been
        // saved, so call this before onSaveInstanceState.
        fragmentTransaction.commit();
    }

    /**
     * Returns the long extra. When the key is absent it reports a MissingExtraException and
     * returns 0, so callers cannot tell a missing id from a stored 0.
     */
    public final long getRequiredLongExtra(String key) {
        Long value = getLongIntentExtra(key);
        if (value == null) {
            Throwable ex = new MissingExtraException(key).fillInStackTrace();
            JsonHelpers.reportException(ex, true);
            return 0;
        }
        return value;
    }

    /**
     * An absent, null or empty value counts as missing: it reports a MissingExtraException and
     * returns an empty string instead of throwing.
     */
    public final String getRequiredStringExtra(String key) {
        String value = getStringIntentExtra(key);
        if (StringUtils.isNullOrEmpty(value)) {
            Throwable ex = new MissingExtraException(key).fillInStackTrace();
            JsonHelpers.reportException(ex, true);
            return "";
        }
        return value;
    }

    /**
     * Every screen except ApiActionListActivity and its subclasses needs a logged-in session;
     * onResume enforces it.
     */
    public boolean requiresLogin() {
        return !(this instanceof ApiActionListActivity);
    }

    /**
     * ActivityTask mode 1 goes through dispatchOrRun, so an enabled gate gets it before it runs;
     * the home button calls this.
     */
    public void navigateUp() {
        dispatchOrRun(new ActivityTask(this, 1));
    }

    public final void enableHomeButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Retries setContentView only on NullPointerException. After the first four failures retries
     * is still 0 to 3 and the loop goes on, so the fifth failure, with retries at 4, rethrows. Any
     * other exception propagates at once.
     */
    public final ViewDataBinding obtainWithRetry(int layoutResID) {
        int retries = 0;
        while (true) {
            try {
                return DataBindingUtil.setContentView(this, layoutResID);
            } catch (NullPointerException e) {
                if (retries > 3) throw e;
            }
            retries++;
        }
    }

    public final void setWindowBackground() {
        getWindow().setBackgroundDrawableResource(2131230860);
    }

    /**
     * Returns false when offline, showing a toast only when asked to. Online it enqueues a sync
     * unless SyncWorker already has one pending, so repeated calls don't stack syncs, and it
     * returns true in both cases.
     */
    public final boolean startSyncIfOnline(boolean warnWhenNoInternet) {
        if (!JsonHelpers.isNetworkConnected(this)) {
            if (warnWhenNoInternet) Toast.makeText(this, 2131887464, 1).show();
            return false;
        }
        if (!SyncWorker.hasPendingSync(this)) {
            SyncWorker.enqueueSync(this);
        }
        return true;
    }

    public boolean isAddPigDialog() {
        return this instanceof AddPigDialogActivity;
    }

    /**
     * Tablet means a smallest width over 600 dp; a device at exactly 600 dp counts as a phone and
     * gets its orientation set in onCreate.
     */
    public boolean isTablet() {
        return ((float) (getResources().getConfiguration().smallestScreenWidthDp)) > 600.0F;
    }

    /**
     * screenHeightDp follows the current orientation, so the same device can answer differently in
     * portrait and landscape.
     */
    public boolean isSmallScreen() {
        return ((float) (getResources().getConfiguration().screenHeightDp)) <= 600.0F;
    }

    /**
     * The mode 0 counterpart of navigateUp, started by the back menu item.
     */
    public void navigateBack() {
        dispatchOrRun(new ActivityTask(this, 0));
    }

    // Hands the action to the most recently added enabled gate, or runs it directly
    public final void dispatchOrRun(Runnable action) {
        if (resumeCallbacks != null) {
            // The same wrapper is used whether a gate takes the action or it runs directly; with
            // no deque at all, the bare action runs.
            OnceRunnable once = new OnceRunnable(action);
            // Newest first, so the last gate added wins; disabled gates are skipped, and only the
            // first enabled one receives the callback.
            Iterator iterator = resumeCallbacks.descendingIterator();
            while (iterator.hasNext()) {
                final ActionGate gate = (ActionGate) iterator.next();
                if (gate.isEnabled()) {
                    gate.addCallback(once);
                    return;
                }
            }
            // No gate is enabled, so the wrapped action runs now.
            action = once;
        }
        action.run();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones get a fixed requested orientation; tablets and the add-pig dialog keep the
        // default.
        if (!isAddPigDialog() && !isTablet()) {
            setRequestedOrientation(11);
        }
        // Overrides the soft input mode only while the window's mode is still 0, so a mode set in
        // the manifest or by a subclass stays.
        if (getWindow().getAttributes().softInputMode == 0 && isSmallScreen()) {
            getWindow().setSoftInputMode(2);
        }
        // A non-null state means the activity is being recreated; skipping then keeps START_SYNC
        // from starting a second sync. onNewIntent handles the extra on intents delivered later.
        if (savedInstanceState == null) {
            if (getBooleanIntentExtra("nl.leeo.extra.START_SYNC", false)) {
                startSyncIfOnline(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both icons are drawn at runtime with the same color and size. Item 2131297532 gets the
        // back icon and 2131297533 the menu icon.
        getMenuInflater().inflate(2131623941, menu);
        MenuItem backMenuItem = menu.findItem(2131297532);
        FontAwesomeIcon backIcon = Icons.BACK;
        IconDrawable backDrawable = new IconDrawable(this, backIcon);
        backDrawable.setColor(ActivityCompat.getColor(this, R.color.base_create_options_menu));
        backDrawable.setSize(getResources().getDimensionPixelSize(2131165369));
        backMenuItem.setIcon(backDrawable);
        MenuItem mainMenuItem = menu.findItem(2131297533);
        FontAwesomeIcon menuIcon = Icons.MENU;
        IconDrawable menuDrawable = new IconDrawable(this, menuIcon);
        menuDrawable.setColor(ActivityCompat.getColor(this, R.color.base_create_options_menu));
        menuDrawable.setSize(getResources().getDimensionPixelSize(2131165369));
        mainMenuItem.setIcon(menuDrawable);
        return true;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // The field is cleared before the loop, so anything runWhenResumed queues meanwhile lands
        // in a fresh deque rather than the one being iterated.
        ArrayDeque postResumeQueue = this.postResumeQueue;
        if (postResumeQueue != null) {
            this.postResumeQueue = null;
            Iterator iterator = postResumeQueue.iterator();
            while (iterator.hasNext()) {
                final Runnable runnable = ((Runnable) iterator.next());
                // A RuntimeException is logged and the loop goes on, so one failing runnable does
                // not stop the rest; nothing is rethrown.
                try {
                    runnable.run();
                } catch (RuntimeException exception) {
                    SentryLogcatAdapter.e("BaseActivity", "Error in PostResumeRunnable", exception);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Pairs with the registration at the end of onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a session the login flow starts and the rest of resume is skipped: no dialogs
        // and no receiver registration.
        if (requiresLogin() && !PenReminderKind.session.isLoggedIn(this)) {
            showLoginDialog();
            return;
        }
        setVolumeControlStream(5);
        // Only screens opened with a pig id check for duplicates. The dialog shows when the pig is
        // itself a duplicate or has any duplicates. A duplicate shows the other pig's display
        // name; otherwise the pig's own name is used.
        Long pigId = getLongIntentExtra("nl.leeo.extra.PIG_ID");
        if (pigId != null) {
            final Pig pig = (Pig) DatabaseTables.PIGS.findById(pigId);
            if (pig != null && (pig.isDuplicate() || pig.getDuplicates().count(null) > 0)) {
                final Pig firstDuplicate;
                if (pig.isDuplicate()) {
                    firstDuplicate = pig.getDuplicate();
                } else {
                    firstDuplicate = null;
                }
                final String name = (firstDuplicate == null ? pig : firstDuplicate).getDisplayName();
                final d_2 alertBuilder = new d_2(this, 2131099788);
                alertBuilder.D(2131887833, Icons.DUPLICATE);
                alertBuilder.w(Html.fromHtml(this.getString(2131887832, name)));
                alertBuilder.x();
                alertBuilder.b = this.getResources().getInteger(2131361802);
                ((Dialog) alertBuilder.d).setCancelable(false);
                // The dialog was made non-cancelable just above; this confirm button's
                // ConfirmActionListener is given the pig.
                alertBuilder.A(17039370, Icons.CONFIRM, new ConfirmActionListener(this, 8, pig));
                alertBuilder.G();
            }
        }
        // Warns when JsonHelpers.clock differs from device time by more than 300000 ms (5
        // minutes), and only when more than 1800000 ms (30 minutes) of clock time have passed
        // since lastSyncMillis. Example: device 10:07 against clock 10:00 is 7 minutes apart, so
        // with the last sync 40 minutes back, the dialog shows.
        if (AppHelper.hasCurrentSession()) {
            final Date clockTime = JsonHelpers.clock.currentDate();
            final Date systemTime = new Date();
            if (Math.abs(systemTime.getTime() - clockTime.getTime()) > 300000L && JsonHelpers.clock.currentTimeMillis() - lastSyncMillis > 1800000L) {
                final Date localTime = new Date();
                final TimeZone timezone = TimeZone.getDefault();
                final Date adjustedClockTime = JsonHelpers.clock.currentDate();
                // Layout: the intro line, then three labels, each on its own line with its value
                // below: local time, default time zone id and clock time. Each label gets a
                // StyleSpan, and everything after the intro, from messageStart, gets a 0.8
                // relative size span.
                final SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(getText(2131888448)).append('\n');
                final int messageStart = builder.length();
                int labelStart = builder.length();
                builder.append(getString(2131888446));
                builder.setSpan((Object) new StyleSpan(1), labelStart, builder.length(), 0);
                builder.append('\n').append(DateFormatter.formatDateWithFlags(this, localTime, true, 2)).append('\n');
                labelStart = builder.length();
                builder.append(getString(2131888447));
                builder.setSpan((Object) new StyleSpan(1), labelStart, builder.length(), 0);
                builder.append('\n').append(timezone.getID()).append('\n');
                labelStart = builder.length();
                builder.append(getString(2131888444));
                builder.setSpan((Object) new StyleSpan(1), labelStart, builder.length(), 0);
                builder.append('\n').append(DateFormatter.formatDateWithFlags(this, adjustedClockTime, true, 2)).append('\n');
                builder.setSpan((Object) new RelativeSizeSpan(0.8f), messageStart, builder.length(), 0);
                final int negativeColor = -1;
                final d_2 alertBuilder2 = new d_2(this, 2131099788);
                alertBuilder2.w(builder);
                alertBuilder2
                    .s(
                        negativeColor,
                        2131888445,
                        2131100881,
                        Icons.CLOCK,
                        new DialogClickHandler(19, this)
                    );
                alertBuilder2
                    .y(2131887141, null, new DialogCloseListener(20));
                final d_2 alertBuilder3 = alertBuilder2;
                ((Dialog) alertBuilder3.d).setCancelable(false);
                ((Dialog) alertBuilder3.d).setCanceledOnTouchOutside(false);
                // Like the duplicate dialog, it can be neither canceled nor dismissed by touching
                // outside it.
                alertBuilder3.G();
            }
        }
        // Registration comes last, so a screen that returned early for login never registers
        // syncReceiver. The menu is then refreshed because its sync and reader items depend on the
        // current state.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nl.leeo.rfid.reader.action.STATE_CHANGED");
        intentFilter.addAction("eu.renrinex.action.SYNC_STARTED");
        intentFilter.addAction("eu.renrinex.action.SYNC_FINISHED");
        intentFilter.addAction("eu.renrinex.action.API_TOKEN_INVALID");
        intentFilter.addAction("eu.renrinex.action.API_TOKEN_REVOKED");
        intentFilter.addAction("eu.renrinex.action.AUTHORIZATION_CONTEXT_CHANGED");
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, intentFilter);
        invalidateOptionsMenu();
    }

    /**
     * Does nothing when the fragment or this activity is already destroyed. Otherwise it wraps the
     * gate in a LifecycleCallback tied to the fragment's lifecycle and adds it as a resume
     * callback.
     */
    public final void whenLifecycleStarted(final SyncAwareFragment fragment, final ActionGate gate) {
        final Lifecycle owner = fragment.getLifecycle();
        if (owner.getCurrentState() == Lifecycle.State.DESTROYED || getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        addResumeCallback(new LifecycleCallback(this, owner, gate));
    }

    public final void addResumeCallback(ActionGate gate) {
        if (resumeCallbacks == null) {
            resumeCallbacks = new ArrayDeque(8);
        }
        resumeCallbacks.add(gate);
    }

    /**
     * Runs now if the lifecycle is RESUMED. Otherwise the runnable waits in postResumeQueue and
     * runs in the next onPostResume, in the order added.
     */
    public final void runWhenResumed(Runnable resume) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            resume.run();
        } else {
            if (postResumeQueue == null) {
                postResumeQueue = new ArrayDeque(4);
            }
            postResumeQueue.add(resume);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The sync item shows only while a sync is pending.
        MenuItem syncMenuItem = menu.findItem(2131297528);
        if (syncMenuItem != null) {
            syncMenuItem.setVisible(SyncWorker.hasPendingSync(this));
        }

        MenuItem btMenuItem = menu.findItem(2131297534);
        if (btMenuItem != null) {
            Reader reader = ReaderRegistry.getActiveReader(this);
            // The reader item shows when there is no active reader or the active one is not
            // supported.
            btMenuItem.setVisible(reader == null || !reader.isSupported());
        }

        MenuItem backMenuItem = menu.findItem(2131297533);
        if (backMenuItem != null) {
            // Item 2131297533, which opens MenuActivity, shows only when this screen allows the
            // menu and the device has no permanent menu key.
            backMenuItem.setVisible(showsMenuOnKey() && !ViewConfiguration.get(this).hasPermanentMenuKey());
        }
        return true;
    }

    /**
     * The same rule as requiresLogin, false only for ApiActionListActivity; it governs both the
     * menu item and the key handling in onKeyUp.
     */
    public boolean showsMenuOnKey() {
        return !(this instanceof ApiActionListActivity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the four handled ids; any other id goes to the superclass.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                navigateUp();
                return true;
            case 2131297534:
                Intent bluetoothManagerIntent = new Intent(this, RFIDReaderActivity.class);
                startActivity(bluetoothManagerIntent);
                return true;
            case 2131297533:
                Intent intent = new Intent(this, MenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            case 2131297532:
                navigateBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 82 opens MenuActivity only when this screen allows the menu, and the event is
        // then consumed; every other key takes the default path.
        if (keyCode == 82 && showsMenuOnKey()) {
            Intent intent = new Intent(this, MenuActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new intent directly, because getIntent keeps returning the old one unless
        // setIntent is called.
        if (intent.getBooleanExtra("nl.leeo.extra.START_SYNC", false)) {
            startSyncIfOnline(false);
        }
    }

    public final boolean getBooleanIntentExtra(String key, boolean defaultValue) {
        if (getIntent().hasExtra(key)) {
            return getIntent().getBooleanExtra(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Returns null for an absent key so callers can tell it from a stored 0; getRequiredLongExtra
     * builds on this.
     */
    public final Long getLongIntentExtra(String key) {
        if (getIntent().hasExtra(key)) {
            return getIntent().getLongExtra(key, 0);
        } else {
            return null;
        }
    }

    public final String getStringIntentExtra(String key) {
        if (getIntent().hasExtra(key)) {
            return getIntent().getStringExtra(key);
        } else {
            return null;
        }
    }


    /**
     * Uses the activity's own store, default factory and creation extras, plus the key
     * ViewModelProvider uses for a class, so it returns the same instance as other lookups of that
     * class. Local and anonymous classes have no qualified name and are rejected with
     * IllegalArgumentException.
     */
    public final <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        CreationExtras state = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, state);
        KClass kClassRef = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(modelClass);
        String canonicalName = kClassRef.getQualifiedName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        } else {
            return provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass);
        }
    }

    /** Sets the layout as content view through data binding (see obtainWithRetry). */
    public final ViewDataBinding setContentDataBinding(int layoutResID) {
        return obtainWithRetry(layoutResID);
    }

    /** Same as setContentDataBinding. */
    public final ViewDataBinding setContentBinding(int layoutResID) {
        return obtainWithRetry(layoutResID);
    }

    /** Shows the fragment in the container (see navigateToFragment). */
    public final void showFragment(int containerId, androidx.fragment.app.Fragment fragment, String backStackTag, int backStackDirection) {
        navigateToFragment(containerId, fragment, backStackTag, backStackDirection);
    }

    /** Shows the fragment in the container (see navigateToFragment). */
    public final void replaceFragment(int containerId, androidx.fragment.app.Fragment fragment, String backStackTag, int backStackDirection) {
        navigateToFragment(containerId, fragment, backStackTag, backStackDirection);
    }

    /** Sets the layout as content view through data binding; screens with more content add it. */
    public ViewDataBinding inflateBinding(int layoutResID) {
        return obtainWithRetry(layoutResID);
    }

    /** Same as setContentDataBinding. */
    public final ViewDataBinding setBindingContentView(int layoutResID) {
        return obtainWithRetry(layoutResID);
    }

    /** The activity-scoped view model of the class (see getViewModel). */
    public final ViewModel getActivityViewModel(Class modelClass) {
        return getViewModel(modelClass);
    }

    /** Whether initToolbar shows the up button; screens that have one say so. */
    public boolean isHomeAsUpEnabled() {
        return false;
    }

    /** Shows the up button when isHomeAsUpEnabled says so. */
    public final void initToolbar() {
        if (isHomeAsUpEnabled()) {
            enableHomeButton();
        }
    }

    /** Sets the screens' window background (see setWindowBackground). */
    public final void initWindow() {
        setWindowBackground();
    }

    /** Shows or hides the window's indeterminate progress indicator while a save or load runs. */
    public final void setProgressVisible(boolean visible) {
        setProgressBarIndeterminateVisibility(visible);
    }

    /** Starts a sync when online (see startSyncIfOnline). */
    public final boolean startSync(boolean warnWhenNoInternet) {
        return startSyncIfOnline(warnWhenNoInternet);
    }

    /** Called on SYNC_STARTED; the sync menu item shows while a sync is pending. */
    public void onSyncStarted() {
        invalidateOptionsMenu();
    }

    /**
     * Redraws what the screen shows of the current entity (its menu and actions). Screens with a list or form of their own
     * override this with their reload. The screen is not recreated: the duplicate check in onResume would show its dialog again.
     */
    public void refresh() {
        invalidateOptionsMenu();
    }
}
