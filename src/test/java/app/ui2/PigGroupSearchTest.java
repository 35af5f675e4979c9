package app.ui2;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.db.QueryBuilder;
import app.model.PigGroup;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 31: the pig group list's search keeps the groups whose name holds every word of the search text. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigGroupSearchTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** "  gilts 12 " is trimmed and split into two words; only the group named with both is listed. */
    @Test
    public void searchWordsFilterGroupNames() throws Exception {
        group("Gilts week 12");
        group("Gilts week 14");
        group("Sows 12");
        Bundle args = new Bundle();
        args.putString("query", "  gilts 12 ");

        QueryBuilder listed = (QueryBuilder) new PigGroupSearchFragment().createDataSource(args);

        assertEquals(1, listed.count(null));
    }

    private static void group(String name) throws Exception {
        PigGroup group = new PigGroup();
        group.put(name, "name");
        group.put(false, "hidden");
        group.saveOrThrow();
    }
}
