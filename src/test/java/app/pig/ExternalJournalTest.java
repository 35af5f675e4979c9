/*
 * Checks that, at a farm whose saved location carries the country code "CH", opening the
 * perform-action screen with a pen id and the external health action starts a fake-installed
 * journal app. The test saves a pen holding two pigs, registers the journal package with
 * Robolectric's package manager, builds the screen, and then inspects the next intent it started.
 */
package app.pig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import app.api.action.FarmFixture;
import app.model.Pen;
import app.model.Pig;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.PerformActionActivity;
import host.secrets.ShadowSecrets;

/** Job 23: at a Swiss farm the hub's external treatment journal action opens the journal app for the pen. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class ExternalJournalTest {
    private static final String JOURNAL = "ch.qualitas.ebj.safetyplus";
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
        // The country code is saved into the location before any test builds the screen that reads
        // it.
        farm.location.put("CH", "countryCode");
        farm.location.saveOrThrow();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void journalOpensForThePenWithItsFatteningPigs() throws Exception {
        Pen pen = farm.pen("F1", "finisher");
        for (String earTag : new String[] {"CH-2300", "CH-2301"}) {
            Pig pig = farm.pig(earTag, "male");
            // Each pig is moved into the pen and saved, so the pen holds exactly two pigs for the
            // count checked below.
            pig.setPenId(pen.getId());
            pig.saveOrThrow();
        }
        ComponentName journal = installJournal();
        Intent intent = new Intent(farm.context, PerformActionActivity.class)
                .putExtra("nl.leeo.extra.PEN_ID", pen.getId().longValue())
                .putExtra("nl.leeo.extra.ACTION", "externalHealthImplementation");

        // setup() drives the activity through create, start and resume, so the journal must
        // already have been started by the time it returns.
        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(journal, opened.getComponent());
        // The default of 0 makes the assertion fail when the extra is missing.
        assertEquals(EbjCategory.FatteningPigs.groupId, opened.getIntExtra("animalGroupId", 0));
        // The reference must be "Pen:", the pen's sync id, a colon, then exactly four digits, as
        // in "Pen:abc:1234".
        assertTrue(opened.getStringExtra("leeoId"), opened.getStringExtra("leeoId").matches("Pen:" + pen.getSyncId() + ":\\d{4}"));
        assertEquals(2, opened.getIntExtra("animalCount", 0));
    }

    /** The journal app as a launchable package of the version that takes the animal category. */
    private ComponentName installJournal() throws Exception {
        ShadowPackageManager packages = shadowOf(farm.context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = JOURNAL;
        info.versionCode = 102008;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = JOURNAL;
        packages.installPackage(info);
        ComponentName main = new ComponentName(JOURNAL, JOURNAL + ".MainActivity");
        // Giving the activity a MAIN/LAUNCHER filter lets the package be resolved as a launchable
        // app.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        return main;
    }
}
