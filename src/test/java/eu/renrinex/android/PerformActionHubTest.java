/*
 * Drives the perform-action screen under Robolectric. Each test builds PerformActionActivity from
 * an intent carrying either a pig id or an action name. It then finds the current step as the
 * primary navigation fragment of the nav host's child fragment manager. Steps are triggered by
 * calling the fragments' own callbacks, then idling the main looper so the queued navigation runs
 * before the next lookup. A FarmFixture made before each test supplies the context and the helpers
 * that create pigs, pens and breeds, and is stopped after it.
 */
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
import app.farm.DeathReport;
import app.farm.InseminationRecord;
import app.farm.util.JsonHelpers;
import app.farm.MessageRecord;
import app.farm.PenMoveRecord;
import app.model.Pig;
import app.pigs.PigSelectionViewModel;
import app.ui.binding.ScanResultBinding;
import app.ui2.EntityTypeSelectionFragment;
import app.ui2.InseminationFragment;
import app.ui4.LiveDataHub;
import eu.renrinex.android.fragment.ArtificialInseminationFragment;
import eu.renrinex.android.fragment.PerformDeathReportFragment;
import eu.renrinex.android.fragment.MarkAsBreedingPigFragment;
import eu.renrinex.android.fragment.PerformableActionPenListFragment;
import eu.renrinex.android.fragment.PerformActionPigWeightFragment;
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
        // A new fixture per test, so no pigs, pens or sessions carry over from one test to the
        // next.
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void hubStartsWithThePigOfTheIntentSelected() throws Exception {
        // A second pig is created first so the assertion at 181 proves the intent's id picked the
        // pig, not simply the first one stored.
        farm.pig("NL-1300", "female");
        Pig pig = farm.pig("NL-1301", "male");
        // longValue() puts a primitive long extra, the form the id is passed in here.
        Intent intent = new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId().longValue());

        // setup() runs create, start, resume and makes the screen visible, so its views and
        // navigation exist before the assertions.
        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();

        // Asking with the activity as owner returns the instance the activity already holds, so
        // the test reads the hub's own selection rather than a new one.
        PigSelectionViewModel selection = new ViewModelProvider(screen).get(PigSelectionViewModel.class);
        // Exactly one pig is selected: 1 id in the list, and it is the pig of the intent.
        assertEquals(1, selection.selected.getValue().getPigIds().size());
        assertEquals(pig.getId(), selection.selected.getValue().getPigIds().get(0));
        assertTrue(selection.checkedState.get());
    }

    @Test
    public void actionExtraOpensThePigSelectionOfThatAction() {
        Intent intent = new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.ACTION", "note");

        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();

        // The nav host is found in the activity's fragments; its current destination lives in the
        // host's child fragment manager.
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof PerformActionPigSelectionFragment);
        // isShown is true only when the view and all its ancestors are visible, so the destination
        // is on screen, not merely created.
        assertTrue(shown.getView().isShown());
    }

    @Test
    public void penCardOpensThePenListOfTheAction() {
        Intent intent = new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.ACTION", "note");
        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);

        ((ScanResultBinding) DataBindingUtil.findBinding(host.getChildFragmentManager().getPrimaryNavigationFragment().requireView())).detailCard.performClick();
        // The click only queues the navigation; idling the main looper runs it before the
        // destination is checked.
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
        // Picking a pig for "note" leads to the configuration step, which hosts the note form.
        assertTrue(shown instanceof PerformableActionConfigurationFragment);
        assertTrue(shown.getView().isShown());

        // The note is written: the confirmation step follows.
        EntityTypeSelectionFragment form = (EntityTypeSelectionFragment) shown.getChildFragmentManager().getFragments().get(0);
        ((MessageRecord) form.getViewModel()).message.set("lame left hind leg");
        // Confirming the written note moves the hub on; idling runs that navigation.
        form.onConfirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PerformableActionConfirmationFragment);
    }

    /** Job 15: the insemination form shows its artificial source form, and a complete form goes on to the confirmation. */
    @Test
    public void inseminationFormGoesOnToTheConfirmation() throws Exception {
        Pig sow = farm.pig("NL-1303", "female");
        Fragment host = pickPig("insemination", sow);
        // For "insemination" the first child of the configuration step is the insemination form.
        InseminationFragment form = (InseminationFragment) host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
        // getFragment returns the fragment placed in the form's container view, the host of the
        // source forms.
        Fragment source = form.binding.fragmentContainer.getFragment();
        assertTrue(source.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ArtificialInseminationFragment);

        InseminationRecord record = (InseminationRecord) form.getRecord();
        // The form is filled with today's date and a breed the fixture created before it is
        // validated; complete, validation moves the hub on.
        record.inseminatedOn.set(JsonHelpers.startOfToday());
        record.semenBreedId.set(farm.breed("Large White"));
        form.validateSelection();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PerformableActionConfirmationFragment);
    }

    /** Job 26: the death report form lives in the action's own graph; finished, the hub goes on to the confirmation. */
    @Test
    public void deathReportFormInItsOwnGraphGoesOnToTheConfirmation() throws Exception {
        Fragment host = pickPig("reportDeath", farm.pig("NL-1304", "female"));
        Fragment configuration = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Here the form sits one level deeper: inside the nested host with id navTag in the
        // configuration step, first of that host's children.
        PerformDeathReportFragment form = (PerformDeathReportFragment) configuration.getChildFragmentManager().findFragmentById(R.id.navTag).getChildFragmentManager().getFragments().get(0);

        ((DeathReport) form.getViewModel()).deathType.set("natural");
        // validateAndSave with only the death type set goes straight to the confirmation.
        form.validateAndSave();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PerformableActionConfirmationFragment);
    }

    /** Job 26 with the weight of the dead pig: the form's weigh choice opens the weighing; weighed, the confirmation follows. */
    @Test
    public void deathReportWithWeighingGoesOnToTheConfirmation() throws Exception {
        Fragment host = pickPig("reportDeath", farm.pig("NL-1305", "female"));
        // The inner host is kept because the weighing opens inside it, not in the hub's host.
        Fragment inner = host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().findFragmentById(R.id.navTag);
        PerformDeathReportFragment form = (PerformDeathReportFragment) inner.getChildFragmentManager().getFragments().get(0);
        ((DeathReport) form.getViewModel()).deathType.set("natural");
        ((DeathReport) form.getViewModel()).registerWeight.set(true);
        // With registerWeight set, saving opens the weighing step in the inner host instead of the
        // confirmation.
        form.validateAndSave();
        shadowOf(Looper.getMainLooper()).idle();

        ((PerformActionPigWeightFragment) inner.getChildFragmentManager().getPrimaryNavigationFragment()).handleInput(84500, "manual");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PerformableActionConfirmationFragment);
        assertEquals(84500, ((DeathReport) form.getViewModel()).weight.get().weight);
    }

    /** Job 28: a breeding pig that moves picks its pen; the pen set, the confirmation follows. */
    @Test
    public void breedingPigThatMovesPicksItsPenThenTheConfirmation() throws Exception {
        farm.pen("G1", "finisher");
        // The second pen's id is kept to be picked at 295 and compared at 299.
        long pen = farm.pen("G2", "finisher").getId();
        LiveDataHub.eventsState.reload(); // more than one pen now: the form offers the move
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = pickPig("markAsBreedingPig", farm.pig("NL-1306", "female"));
        Fragment inner = host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().findFragmentById(R.id.navTag);
        MarkAsBreedingPigFragment form = (MarkAsBreedingPigFragment) inner.getChildFragmentManager().getFragments().get(0);
        ((PenMoveRecord) form.getViewModel()).checked.set(true);
        form.onConfirm();
        shadowOf(Looper.getMainLooper()).idle();

        ((PerformableActionPenListFragment) inner.getChildFragmentManager().getPrimaryNavigationFragment()).onItemChanged(null, null, pen);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof PerformableActionConfirmationFragment);
        assertEquals(Long.valueOf(pen), ((PenMoveRecord) form.getViewModel()).penId.get());
    }

    /** Starts the hub for the action and picks the pig: the action's form follows. Returns the hub's nav host. */
    private Fragment pickPig(String action, Pig pig) {
        // Every use builds a fresh hub for the named action and selects the pig through the
        // selection screen's callback.
        Intent intent = new Intent(farm.context, PerformActionActivity.class).putExtra("nl.leeo.extra.ACTION", action);
        PerformActionActivity screen = Robolectric.buildActivity(PerformActionActivity.class, intent).setup().get();
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        ((PerformActionPigSelectionFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).onPigSelected(null, pig);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the host's current destination is the action's configuration step, where
        // callers look for the form.
        return host;
    }
}
