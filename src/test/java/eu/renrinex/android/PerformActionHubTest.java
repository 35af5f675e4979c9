package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.farm.MessageRecord;
import app.model.Pig;
import app.pigs.PigSelectionViewModel;
import app.ui.binding.ScanResultBinding;
import app.ui2.EntityTypeSelectionFragment;
import eu.renrinex.android.fragment.PerformActionPenListFragment;
import eu.renrinex.android.fragment.PerformActionPigSelectionFragment;
import eu.renrinex.android.fragment.PerformableActionConfigurationFragment;
import eu.renrinex.android.fragment.PerformableActionConfirmationFragment;
import host.secrets.ShadowSecrets;

/** Job 13: the perform-action hub opens on the pig it was started for, ready to act on it. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PerformActionHubTest {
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
    public void hubStartsWithThePigOfTheIntentSelected() throws Exception {
        farm.pig("NL-1300", "female");
        Pig pig = farm.pig("NL-1301", "male");
        Intent intent = new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId().longValue());

        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();

        PigSelectionViewModel selection = new ViewModelProvider(screen).get(PigSelectionViewModel.class);
        assertEquals(1, selection.selected.getValue().getPigIds().size());
        assertEquals(pig.getId(), selection.selected.getValue().getPigIds().get(0));
        assertTrue(selection.checkedState.get());
    }

    @Test
    public void actionExtraOpensThePigSelectionOfThatAction() {
        Intent intent = new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.ACTION", "note");

        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();

        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof PerformActionPigSelectionFragment);
        assertTrue(shown.getView().isShown());
    }

    @Test
    public void penCardOpensThePenListOfTheAction() {
        Intent intent = new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.ACTION", "note");
        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);

        ((ScanResultBinding) DataBindingUtil.findBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView())).detailCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PerformActionPenListFragment);
    }

    @Test
    public void pickingThePigOpensTheFormThenTheConfirmationOfTheAction() throws Exception {
        Pig pig = farm.pig("NL-1302", "female");
        Intent intent = new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.ACTION", "note");
        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);

        ((PerformActionPigSelectionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).onPigSelected(null, pig);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof PerformableActionConfigurationFragment);
        assertTrue(shown.getView().isShown());

        // The note is written: the confirmation step follows.
        EntityTypeSelectionFragment form = (EntityTypeSelectionFragment) shown.getChildFragmentManager().getFragments().get(0);
        ((MessageRecord) form.getViewModel()).message.set("lame left hind leg");
        form.onConfirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PerformableActionConfirmationFragment);
    }
}
