package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.api.action.FarmFixture;
import app.model.Pen;
import app.model.Pig;
import app.pigs.LabelViewModel;
import app.ui.binding.CardGridBinding3;
import app.ui.binding.PaymentOptionItemBinding;
import app.ui4.LiveDataHub;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.PerformActionActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.WeaningActivity;
import eu.renrinex.android.fragment.WeaningIndividualWeighingFragment;
import eu.renrinex.android.fragment.WeaningPigSelectionFragment;
import eu.renrinex.android.fragment.WeaningPrepareFragment;
import eu.renrinex.android.fragment.WeaningScanPigFragment;
import host.secrets.ShadowSecrets;

/**
 * Job 18. V1: weaning started without a pen asks for the farrowing pen through the reader. V2: the hub's weaning
 * action opens the weaning screen on the choice of how sows are picked; a choice leads to the prepare step, whose
 * confirm button goes on to scanning, and a scanned piglet to its weighing.
 */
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

    @Test
    public void weaningV2FromTheHubGoesThroughTheModeAndPrepareStepsToScanningAndWeighing() throws Exception {
        PerformActionActivity hub = Robolectric.buildActivity(PerformActionActivity.class,
                new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.ACTION", "weaning")).setup().get();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(WeaningActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("nl.leeo.extra.PIG_SELECTION"));

        // without a selection the screen opens on the choice of how the sows are picked
        WeaningActivity screen = Robolectric.buildActivity(WeaningActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        Fragment step = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(step instanceof WeaningPigSelectionFragment);

        ((CardGridBinding3) DataBindingUtil.findBinding(step.requireView())).secondCard.performClick();
        ShadowLooper.idleMainLooper();
        step = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(step instanceof WeaningPrepareFragment);
        // the prepare screen's switches show the stored choices and leave them as they are: the sows stay where they are
        assertEquals(Boolean.FALSE, screen.getWeaningViewModel().isPenSelected.getValue());

        ((PaymentOptionItemBinding) DataBindingUtil.findBinding(step.requireView())).confirmButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.weaningScanPigFragment, Navigation.findNavController(screen, R.id.fragment).getCurrentDestination().getId());
        step = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(step instanceof WeaningScanPigFragment);
        assertTrue(step.getView().isShown());

        // once the piglets' pen is scanned, a scanned piglet is weighed next
        assertEquals(1, ((WeaningScanPigFragment) step).onPenScanned(null, farm.pen("Nursery 1", "nursery")));
        Pig piglet = farm.pig("P0001", "male");
        piglet.put(Boolean.FALSE, "isWeaned");
        piglet.saveOrThrow();
        assertEquals(1, ((WeaningScanPigFragment) step).onPigScanned(null, piglet, 0));
        ShadowLooper.idleMainLooper();
        step = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(step instanceof WeaningIndividualWeighingFragment);
        assertTrue(step.getView().isShown());
    }
}
