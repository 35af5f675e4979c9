package app.pigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.preference.Preference;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.api.action.FarmFixture;
import app.bindings.AppUpdateHolder;
import app.settings.SettingsFragment;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.preference.PreferenceActivity;
import host.play.ShadowAppUpdateManagerFactory;
import host.secrets.ShadowSecrets;

/** Job 52: Play's in-app update, checked by the home screen on its own and by Settings "check for update". */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowSecrets.class, ShadowAppUpdateManagerFactory.class})
public class AppUpdateTest {
    private FarmFixture farm;
    private FakeAppUpdateManager play;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
        play = ShadowAppUpdateManagerFactory.play();
        // the app keeps its update checker in a static; the last test's one holds the last test's Play service
        AppUpdateHolder.instance = null;
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A non-urgent update shows the update card and starts nothing by itself; a tap on the card starts Play's flexible update, and once that is downloaded a tap installs it. */
    @Test
    public void updateCardStartsAndCompletesFlexibleUpdate() {
        play.setUpdateAvailable(2);
        View card = startHome().binding.includeHeader.getRoot();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertFalse(play.isImmediateFlowVisible());

        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isConfirmationDialogVisible());

        play.userAcceptsUpdate();
        play.downloadStarts();
        play.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isInstallSplashScreenVisible());
    }

    /** An urgent update (priority 4 or more) that allows the immediate flow: the home screen starts Play's immediate update by itself. */
    @Test
    public void homeScreenStartsUrgentUpdate() {
        play.setUpdateAvailable(2);
        play.setUpdatePriority(4);

        startHome();

        assertTrue(play.isImmediateFlowVisible());
    }

    /** "Check for update" is refused without an account unless Play installed the app; it says when there is no update and starts Play's update flow when there is one. */
    @Test
    public void settingsChecksForUpdate() {
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Preference checkForUpdate = settings.findPreference("check_for_update");
        PenReminderKind.session.clearSession(activity);

        checkForUpdate.performClick();
        assertEquals(activity.getString(R.string.settings_click), ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getPackageManager()).setInstallSourceInfo(activity.getPackageName(), "com.android.vending", "com.android.vending");
        checkForUpdate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The app is up to date", ShadowToast.getTextOfLatestToast());
        assertFalse(play.isImmediateFlowVisible());

        play.setUpdateAvailable(2);
        checkForUpdate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.isImmediateFlowVisible());
    }

    private MainActivity startHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.binding.executePendingBindings();
        return home;
    }
}
