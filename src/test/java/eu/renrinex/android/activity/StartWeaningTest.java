package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.api.action.FarmFixture;
import app.model.Pen;
import app.pigs.LabelViewModel;
import app.ui4.LiveDataHub;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.R;
import host.secrets.ShadowSecrets;

/** Job 18 (V1): weaning started without a pen asks for the farrowing pen through the reader. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class StartWeaningTest {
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
    public void withoutPenTheReaderHintShows() throws Exception {
        Pen pen = farm.pen("Farrowing 1", "farrowing");
        pen.put("E0001", "rfidTag");
        pen.saveOrThrow();
        // as after a sync (SyncWorker.syncAll), the shared "a pen has an RFID tag" state is loaded again
        LiveDataHub.notesState.reload();
        ShadowLooper.idleMainLooper();

        StartWeaningActivityOld screen = Robolectric.buildActivity(StartWeaningActivityOld.class,
                new Intent(farm.context, StartWeaningActivityOld.class)).setup().get();
        ShadowLooper.idleMainLooper();

        Fragment prompt = screen.getSupportFragmentManager().findFragmentById(R.id.drawerContent);
        LabelViewModel labels = new ViewModelProvider(prompt).get(LabelViewModel.class);
        assertEquals(screen.getText(R.string.message_use_reader).toString(), labels.secondLabel.getValue().toString());
    }
}
