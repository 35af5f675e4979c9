package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.Pig;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import eu.renrinex.android.ScanTagActivity;
import eu.renrinex.android.fragment.ScanTagFragment;
import host.secrets.ShadowSecrets;

/** Job 43: a pig's ear tag read on the scan screen opens that pig's info screen. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigLookupTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void scannedEarTagOpensThePigsInfo() throws Exception {
        farm.pig("NL-4300", "female");
        Pig pig = farm.pig("NL-4301", "male");
        ScanTagActivity screen = Robolectric.buildActivity(ScanTagActivity.class).setup().get();
        ScanTagFragment scanner = (ScanTagFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment);

        scanner.readTag(1, "NL-4301");

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PigInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(pig.getId().longValue(), opened.getLongExtra("nl.leeo.extra.PIG_ID", 0));
        Robolectric.buildActivity(PigInfoActivity.class, opened).setup();
    }
}
