/*
 * Runs PerformableActionWorker on a two-pig selection with a full-neuter form. It checks that the
 * run succeeds, reports zero errors and queues one leeo/v2/neuterPig action per pig id. A fresh
 * FarmFixture is made before the test and stopped after it.
 */
package eu.renrinex.android.work.performable_action;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.farm.NeuterRecord;
import app.model.Pig;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 14: a perform action on a selection runs in the background worker, which validates each pig and queues its upload. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class BulkActionTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Castrating two pigs in the background queues one neuterPig upload per pig and reports no errors. */
    @Test
    public void workerQueuesActionPerPig() throws Exception {
        Pig first = farm.pig("NL-0400", "male");
        Pig second = farm.pig("NL-0401", "male");
        NeuterRecord form = new NeuterRecord();
        form.fullNeuter.set(true);
        // The form goes in as its JSON text, and the selection goes in as the two pigs' database
        // ids.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PerformableActionWorker.class)
                .setInputData(new Data.Builder()
                        .putString("at", "neuter")
                        .putString("ad", form.toJson().toString())
                        .putString("entity_type", "Pig")
                        .putLongArray("ids", new long[] {first.getId(), second.getId()})
                        .build())
                .build();

        // getResult().get() blocks until the request is enqueued, so the first getWorkInfoById
        // lookup finds it.
        WorkManager.getInstance(farm.context).enqueue(request).getResult().get();
        WorkInfo info = WorkManager.getInstance(farm.context).getWorkInfoById(request.getId()).get();
        // Polls up to 200 times, about ten seconds in all, sleeping 50 ms and then draining the
        // main looper before refreshing the info each round.
        for (int i = 0; i < 200 && !info.getState().isFinished(); i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            info = WorkManager.getInstance(farm.context).getWorkInfoById(request.getId()).get();
        }

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The default of -1 makes a missing e# key fail the check instead of passing as 0.
        assertEquals(0, info.getOutputData().getInt("e#", -1));
        // Exactly two matching actions are expected, one for each id in the input array.
        assertEquals(2, farm.actions().stream().filter(a -> a.getType().equals("leeo/v2/neuterPig")).count());
    }
}
