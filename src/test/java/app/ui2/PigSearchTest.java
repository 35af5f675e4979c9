package app.ui2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.db.QueryBuilder;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import host.secrets.ShadowSecrets;

/** Job 43: the pig list loads before its search field exists (no query) and then lists all of its selection. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigSearchTest {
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
    public void listWithoutQueryHoldsTheWholeSelection() throws Exception {
        long sow = farm.pig("NL-4301", "female").getId();
        long boar = farm.pig("NL-4302", "male").getId();
        Bundle args = new Bundle();
        args.putParcelable("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPigs(sow, boar));
        PigSearchFragment screen = new PigSearchFragment();
        screen.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.Theme_App);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        QueryBuilder listed = (QueryBuilder) screen.createDataSource(null);

        assertEquals(2, listed.count(null));
    }
}
