/*
 * Drives the settings screen under Robolectric. A preference activity is built and its settings
 * fragment is found in the container. The test then clicks the disable-weighing checkbox and
 * checks the stored boolean and the enabled state of two dependent preferences. Last, it checks
 * that clicking the support preference starts the support form activity. A fixture is made before
 * each test and stopped after it, so each test gets its own setup.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import eu.renrinex.android.SupportTicketActivity;
import eu.renrinex.android.preference.PreferenceActivity;
import host.secrets.ShadowSecrets;

/** Job 51: the settings screen stores its preferences and opens the support form. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class SettingsTest {
    /**
     * Created before each test and stopped after it, so no state carries from one test to the
     * next.
     */
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Disabling weighing is stored and disables the weighing options; "support" opens the support ticket form. */
    @Test
    public void disableWeighingAndOpenSupport() {
        // setup() runs the activity through create, start and resume, so the fragment is attached
        // before it is looked up.
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        CheckBoxPreference disableWeighing = settings.findPreference("disableWeighing");
        // Checked before the click, so the later false can only come from the click.
        assertTrue(settings.findPreference("weighConfirmationDelay").isEnabled());

        disableWeighing.performClick();

        // The default is false, so this passes only if the click wrote true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("disableWeighing", false));
        assertFalse(settings.findPreference("weighConfirmationDelay").isEnabled());
        assertFalse(settings.findPreference("enableManualWeighing").isEnabled());

        settings.findPreference("support").performClick();
        // Robolectric records started intents instead of launching them; the next recorded one
        // must name the support form class.
        assertEquals(SupportTicketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
