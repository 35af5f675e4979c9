package app.api.action;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.model.Pig;
import app.renvotro.ReaderRegistry;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.fragment.ChangePigIdentifierFragment;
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
        args.putLong("pigId", pig.getId());
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "change")
                .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
        Pig shown = (Pig) fragment.getViewModel().currentEntity.getValue();
        shown.setEarTag(ReaderRegistry.createTagFromString("NL-3901"));
        fragment.submitPigChanges(shown, true, false);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/changePigEarTag"));
        assertEquals("/api/v2/pigs/" + pig.getSyncId() + "/change_ear_tag", request.path);
    }
}
