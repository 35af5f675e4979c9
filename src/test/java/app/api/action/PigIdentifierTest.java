/*
 * Tests two ways of reaching the ear-tag change screen, each against a FarmFixture that is built
 * before each test and stopped after it. The first test hosts the change fragment in a bare
 * activity, edits the tag of the pig it shows and submits it. It then uploads the queued action
 * and checks the request path. The second test starts the full activity and follows its navigation
 * host one screen at a time through the screen helper. It ends on the change screen and checks
 * that this screen loaded the only pig of the chosen pen.
 */
package app.api.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.model.Pen;
import app.model.Pig;
import app.renvotro.ReaderRegistry;
import app.ui2.PenListFragment;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.ChangePigIdentifierActivity;
import eu.renrinex.android.fragment.ChangePigIdentifierDashboardFragment;
import eu.renrinex.android.fragment.ChangePigIdentifierFragment;
import eu.renrinex.android.fragment.LostEarTagPenListFragment;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Job 39: changing a pig's ear tag on the change-identifier screen queues changePigEarTag, which goes up to
 * the pig's change_ear_tag endpoint.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigIdentifierTest {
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
    public void newEarTagIsSentToThePigsChangeEarTag() throws Exception {
        Pig pig = farm.pig("NL-3900", "female");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChangePigIdentifierFragment fragment = new ChangePigIdentifierFragment();
        Bundle args = new Bundle();
        // The fragment finds its pig by the local id passed under "pigId".
        args.putLong("pigId", pig.getId());
        fragment.setArguments(args);
        // The fragment is added with no container and capped at CREATED, and commitNow runs it at
        // once, so it has been created before its view model is read below.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "change")
                .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
        Pig shown = (Pig) fragment.getViewModel().currentEntity.getValue();
        // The tag is set on the entity the screen holds, not on `pig`, so the submit carries the
        // edit.
        shown.setEarTag(ReaderRegistry.createTagFromString("NL-3901"));
        fragment.submitPigChanges(shown, true, false);

        // The path uses the pig's sync id, not the local id that was passed in the arguments.
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/changePigEarTag"));
        assertEquals("/api/v2/pigs/" + pig.getSyncId() + "/change_ear_tag", request.path);
    }

    /** The screen the activity's nav host shows now. */
    private static Fragment screen(ChangePigIdentifierActivity activity) {
        // Idling the main looper runs queued work, such as the navigation a click started, before
        // the shown screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's child manager holds its current destination as the primary navigation
        // fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.navhost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Opened as the menu opens it, the screen's graph starts at the scan dashboard; its lost ear tag card leads to the
     * pen list, and a pen holding just one pig goes on to that pig's identifier change.
     */
    @Test
    public void lostEarTagCardLeadsThroughThePenToItsOnlyPig() throws Exception {
        Pen pen = farm.pen("7", "finisher");
        Pig pig = farm.pig("NL-3902", "female");
        // The pig is put in the pen by the pen's local id, which makes it the pen's only pig.
        pig.setValue(pen.getId(), "penId");
        pig.saveIfChanged();
        ChangePigIdentifierActivity activity = Robolectric.buildActivity(ChangePigIdentifierActivity.class,
                new Intent(farm.context, ChangePigIdentifierActivity.class)).setup().get();
        ((ChangePigIdentifierDashboardFragment) screen(activity)).binding.mCard.performClick();
        LostEarTagPenListFragment penList = (LostEarTagPenListFragment) screen(activity);
        // The list's callback is called with the pen's id, as choosing that pen does.
        penList.onItemChanged((PenListFragment) penList.getContentFragment(), null, pen.getId());
        ChangePigIdentifierFragment change = (ChangePigIdentifierFragment) screen(activity);
        // Ids are compared because the entity comes from the screen's own view model.
        assertEquals(pig.getId(), ((Pig) change.getViewModel().currentEntity.getValue()).getId());
    }
}
