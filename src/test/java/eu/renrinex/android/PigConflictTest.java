package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.api.action.FarmFixture;
import app.model.Pig;
import app.model.PigConflict;
import app.pig2.DatabaseTables;
import app.ui4.PigConflictClickListener;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 40: resolving a pig conflict on the conflict screen removes the duplicate pig at the server. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigConflictTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** "Same pig" merges the second pig into the first: removePig goes to the second pig's remove, the conflict is gone. */
    @Test
    public void samePigRemovesTheOtherPig() throws Exception {
        Pig kept = farm.pig("NL-4000", "female");
        Pig duplicate = farm.pig("NL-4001", "female");
        kept.saveAttribute(Boolean.TRUE, "hasConflicts");
        PigConflict conflict = new PigConflict();
        conflict.setValue(kept.getId(), "pig1Id");
        conflict.setValue(duplicate.getId(), "pig2Id");
        conflict.setValue(kept.getSyncId(), "pig1SyncId");
        conflict.setValue(duplicate.getSyncId(), "pig2SyncId");
        conflict.setValue("duplicate_current_code", "reason");
        conflict.saveOrThrow();

        PigConflictActivity screen = Robolectric.buildActivity(PigConflictActivity.class,
                new Intent(farm.context, PigConflictActivity.class).putExtra("nl.leeo.extra.PIG_ID", kept.getId())).setup().get();
        new PigConflictClickListener(screen, conflict, 3).onClick(screen.findViewById(R.id.same_pig));
        click((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.merge));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, DatabaseTables.PIG_CONFLICTS.count(null));
        assertTrue(screen.isFinishing());
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/removePig"));
        assertEquals("POST /api/v2/pigs/" + duplicate.getSyncId() + "/remove", request.method + " " + request.path);
    }

    private static boolean click(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.contentEquals(((Button) child).getText()) && child.getVisibility() == View.VISIBLE) {
                return child.performClick();
            }
            if (child instanceof ViewGroup && click((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }
}
