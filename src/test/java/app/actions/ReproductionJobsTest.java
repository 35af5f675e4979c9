package app.actions;

import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.api.action.FarmFixture;
import app.farm.InseminationRecord;
import app.farm.util.JsonHelpers;
import app.ui2.InseminationFragment;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Jobs 15 and 16 through the perform-action hub and a sow's own screen as a person does them from home on a synced farm:
 * insemination, pregnancy check, abortion and heat, and the birth, till their uploads reach the farm server.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReproductionJobsTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    /** NL-1001 inseminated 30 days ago, as the server holds it, synced to the app. */
    private void seedOpenInsemination() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("insemination", true).put("updated_at", now));
        farm.server.seed("inseminations", new JSONObject().put("id", "ins1").put("sow", new JSONObject().put("id", "rNL-1001"))
                .put("breed", new JSONObject().put("id", "breed1")).put("type", "artificial")
                .put("inseminated_on", LocalDate.now().minusDays(30).toString()).put("created_at", now).put("updated_at", now));
        farm.sync();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Opens the hub from home, picks the action and the farrowing pen: of its sows, those the action applies to. */
    private UserDriver pickFarrowingPen(String action) {
        return UserDriver.home().tap("Perform action").tap(action).tap("Choose pens").tap("Pen 2 - farrowing").tap("Next");
    }

    /** The pig's own screen from home: Pig info, her tag typed. */
    static UserDriver herScreen(String tag) {
        return UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", tag).tap(tag);
    }

    /** A positive pregnancy check of the inseminated sow; going on before the outcome is chosen is refused. */
    @Test
    public void pregnancyCheckOfTheInseminatedSowUploads() throws Exception {
        seedOpenInsemination();
        UserDriver user = pickFarrowingPen("Pregnancy check");
        try {
            user.tap("Next");
            throw new IllegalStateException("went on without an outcome");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("not enabled"));
        }
        user.tap("Pregnant").tap("Next").tap("Perform");
        FarmServer.Request check = user.awaitRequest(farm.server, "POST", "/api/v2/inseminations/ins1/pregnancy_check", 60);
        assertTrue(check.body, check.body.contains("\"successful\":true"));
    }

    /**
     * The inseminated sow checked not pregnant, "Not in pig", then checked again the same way with another status,
     * "Returned to heat": the changed check is kept and its upload reaches the server with the new status.
     */
    @Test
    public void repeatedNegativePregnancyCheckWithAnotherStatusUploadsTheNewStatus() throws Exception {
        seedOpenInsemination();
        String path = "/api/v2/inseminations/ins1/pregnancy_check";
        pickFarrowingPen("Pregnancy check").tap("Not pregnant").pick("Not in pig").tap("Next").tap("Perform")
                .waitFor(() -> farm.posted(path).size() == 1, 60, "the first check on the farm server");
        assertTrue(farm.posted(path).toString(), farm.posted(path).get(0).contains("\"unsuccessful_status\":\"not_in_pig\""));
        pickFarrowingPen("Pregnancy check").tap("Not pregnant").pick("Returned to heat").tap("Next").tap("Perform")
                .waitFor(() -> farm.posted(path).size() == 2, 60, "the second check on the farm server");
        String again = farm.posted(path).get(1);
        assertTrue(again, again.contains("\"successful\":false") && again.contains("\"unsuccessful_status\":\"returned_to_estrus\""));
    }

    /** The abortion of the inseminated sow: the only sow of the pen with an open insemination. */
    @Test
    public void abortionOfTheInseminatedSowUploads() throws Exception {
        seedOpenInsemination();
        UserDriver user = pickFarrowingPen("Abortion").tap("Next");
        assertTrue(user.where(), user.shows("1 pig"));
        user.tap("Perform").awaitRequest(farm.server, "POST", "/api/v2/inseminations/ins1/abortion", 60);
    }

    /** Heat of the two open sows of the farrowing pen. */
    @Test
    public void heatOfTwoSowsUploads() {
        UserDriver user = pickFarrowingPen("Heat").tap("In heat").tap("Next");
        assertTrue(user.where(), user.shows("2 pigs"));
        user.tap("Perform");
        FarmServer.Request heat = user.awaitRequest(farm.server, "POST", "/api/v2/pig_heats", 60);
        assertTrue(heat.body, heat.body.contains("\"in_heat\":true"));
    }

    /**
     * Pen 3, a farrowing pen with the one sow NL-1003 (no insemination yet), and the breeding boar NL-3001 (Large White) in Pen 1,
     * as the server holds them, synced to the app.
     */
    private void seedSowWithoutInsemination() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("pens", new JSONObject().put("id", "rpen3").put("name", "Pen 3").put("type", "farrowing")
                .put("room", new JSONObject().put("id", "rroom")).put("updated_at", now));
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("updated_at", now));
        for (String[] pig : new String[][] {{"NL-1003", "female", "rpen3"}, {"NL-3001", "male", "rpen1"}}) {
            farm.server.seed("pigs", new JSONObject().put("id", "r" + pig[0]).put("current_ear_tag", pig[0]).put("sex", pig[1])
                    .put("breeding_pig", true).put("weaned", true).put("current_pen", new JSONObject().put("id", pig[2]))
                    .put("breed", new JSONObject().put("id", "breed1")).put("current_location", new JSONObject().put("id", "rloc"))
                    .put("current_cycle", pig[1].equals("female") ? 1 : null).put("updated_at", now));
        }
        farm.sync();
    }

    /**
     * Natural insemination the way a person gets past its date without the date dialog (which the JVM cannot open):
     * the birth of a sow without an insemination asks for it first, and that form sets the date itself. Going on
     * before the boar is picked is refused; the boar is found by typing his tag. The birth then goes through the steps of
     * a live male piglet, weighed by hand, a live female piglet, whose teats are counted, and a dead piglet, whose cause of
     * death can't be left out, and the litter is finished: the three births and the finished litter upload.
     */
    @Test
    public void naturalInseminationAskedForByTheBirthUploadsWithTheBirth() throws Exception {
        seedSowWithoutInsemination();
        UserDriver user = UserDriver.home().tap("Pens").tap("Farrowing").scrollTo("Pen 3").tap("Pen 3").tap("NL-1003")
                .tap("Register reproduction").tap("Birth");
        // the birth asks for the insemination first; its button reads as the hub's abortion (the string both use)
        assertTrue(user.where(), user.shows("No insemination found"));
        user.tap("Abortion").tap("Natural");   // the insemination form opens for her
        user.tap("Save");
        assertTrue(user.where(), user.shows("Type the tag"));
        user.tap("Type the tag").type("Ear tag or code", "NL-3001").tap("NL-3001").tap("Save").tap("Perform");
        FarmServer.Request insemination = user.awaitRequest(farm.server, "POST", "/api/v2/inseminations", 60);
        assertTrue(insemination.body, insemination.body.contains("\"natural\"") && insemination.body.contains("rNL-3001"));
        // then the birth's piglet steps have room under the litter summary: a live male piglet with his tag, weighed by
        // hand (the way of weighing is asked at the first piglet), after which the next piglet's sex is asked
        assertTrue(user.where(), user.shows("Pen 3") && user.shows("NL-1003"));   // her card names her pen and tag
        user.tap("Live piglet").tap("Male").type("Piglet ear tag or code", "P-101").tap("Save the tag")
                .tap("Weighing options").tap("Weigh by hand").type("Weight", "1.45").tap("Save");
        // a female piglet: her teats counted, her tag and weight
        user.tap("Female").type("Teats on the left", "7").type("Teats on the right", "6").tap("One teat more on the right")
                .tap("Save the teats").type("Piglet ear tag or code", "P-102").tap("Save the tag").type("Weight", "1.3").tap("Save");
        // a dead piglet from the dashboard: how it died, then its cause, which is not kept before it is given
        user.back().tap("Dead piglet").tap("Natural death").tap("Next");
        try {
            user.tap("Save the cause of death");
            throw new IllegalStateException("kept a death without its cause");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("not enabled"));
        }
        user.type("What the piglet died of", "Crushed by the sow").tap("Save the cause of death").tap("Next")
                .tap("Male").type("Piglet ear tag or code", "P-103").tap("Save the tag").type("Weight", "0.9").tap("Save");
        assertTrue(user.where(), user.shows("Died as the previous piglet"));   // the next dead piglet is asked for
        // back on the birth's dashboard the litter is finished: marked complete and saved on its summary
        user.back().tap("Finish the litter");
        // its summary counts the piglets registered: the one that died after birth was born alive, none stillborn
        assertTrue(user.where(), user.where().contains("\"Born alive:\" \"3\" \"Average birth weight:\" \"1,216 g\" "
                + "\"Stillborn:\" \"0\" \"Mummified:\" \"0\""));
        user.tap("The litter is complete").tap("Save the litter");
        // the birth stays open to changes for an hour; after the hourly clean-up has confirmed it the upload queue's sync
        // uploads it with the finished litter
        afterTheHourlyCleanUp(user, () -> user.menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue")
                .menu("Sync")
                .waitFor(() -> farm.posted("/api/v2/pigs/new/birth").size() == 3, 90, "three births on the farm server"));
        List<String> births = farm.posted("/api/v2/pigs/new/birth");
        JSONObject male = new JSONObject(births.get(0)).getJSONObject("pig");
        JSONObject female = new JSONObject(births.get(1)).getJSONObject("pig");
        JSONObject dead = new JSONObject(births.get(2)).getJSONObject("pig");
        assertTrue(births.toString(), male.getString("code").equals("P-101") && male.getString("sex").equals("male")
                && male.getInt("weight") == 1450 && male.getString("weight_entry_type").equals("manual") && !male.has("dead"));
        assertTrue(births.toString(), female.getString("sex").equals("female") && female.getInt("teats_left") == 7
                && female.getInt("teats_right") == 7 && female.getInt("weight") == 1300);
        assertTrue(births.toString(), dead.getBoolean("dead") && dead.getString("death_type").equals("natural")
                && dead.getString("death_remark").equals("Crushed by the sow") && dead.getInt("weight") == 900);
        FarmServer.Request finished = user.awaitRequest(farm.server, "POST", "/api/v2/inseminations/", 60);
        assertTrue(finished.path + " " + finished.body, finished.path.endsWith("/finalize_litter") && finished.body.contains("\"litter_finalized\":true"));
        farm.syncWithoutError();
        // after the sync her screen shows her nursing the litter of three born alive
        UserDriver sow = herScreen("NL-1003").shot("sow-after-birth");
        assertTrue(sow.where(), sow.shows("Nursing") && sow.where().contains("\"Parity 1\" \"Live born:\" \"3\"")
                && sow.where().contains("\"Stillborn:\" \"0\" \"Mummified:\" \"0\""));
    }

    /**
     * The birth of NL-1001, inseminated 114 days ago, registered from the hub: the tag typed at the birth's scan prompt
     * (a boar's is refused), the other sow of her farrowing pen moved out "not now" as the birth asks, then a live piglet
     * not weighed, and the litter finished on a tall screen's summary; the move, the birth and the finished litter upload.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void birthOfASowPickedByHerTagInACrowdedFarrowingPenUploads() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("insemination", true).put("updated_at", now));
        farm.server.seed("inseminations", new JSONObject().put("id", "ins1").put("sow", new JSONObject().put("id", "rNL-1001"))
                .put("breed", new JSONObject().put("id", "breed1")).put("type", "artificial")
                .put("inseminated_on", LocalDate.now().minusDays(114).toString()).put("created_at", now).put("updated_at", now));
        farm.server.seed("pigs", new JSONObject(farm.server.record("pigs", "rNL-1001").toString()).put("current_parity", 2)
                .put("breed", new JSONObject().put("id", "breed1")).put("updated_at", now));   // her third litter, a Large White
        farm.sync();
        UserDriver user = UserDriver.home().tap("Perform action").tap("Birth")
                .tap("Type the tag").type("Ear tag or code", "NL-2001").tap("NL-2001");
        assertTrue(user.where(), user.shows("Type the tag"));   // a boar: the prompt stays
        user.tap("Type the tag").type("Ear tag or code", "NL-1001").tap("NL-1001");
        assertTrue(user.where(), user.shows("Other sows are in this farrowing pen"));
        user.tap("Not now: move the other sows out").tap("Pen 1 - finisher").tap("Confirm");
        FarmServer.Request move = user.awaitRequest(farm.server, "POST", "/api/v2/pigs/move", 60);
        assertTrue(move.body, move.body.contains("rNL-1002"));
        assertTrue(user.where(), user.shows("Large White") && user.shows("Pen 2") && user.shows("NL-1001"));   // her card names her pen and tag
        assertTrue(user.where(), user.tap("Litter deaths").shows("Save the deaths and register the piglets"));
        user.tap("Save the deaths");
        user.tap("Live piglet").tap("Male").type("Piglet ear tag or code", "P-201").tap("Save the tag").tap("Skip weighing");
        assertTrue(user.where(), user.shows("Female"));   // not weighed: the next piglet's sex is asked
        user.back().tap("Finish the litter");
        assertTrue(user.where(), user.where().contains("\"Born alive:\" \"1\""));   // her litter's summary
        // on this tall screen the litter is saved from its summary's card that then opens her sow card
        user.tap("The litter is complete").tap("Save the litter and open the sow card");
        assertTrue(user.where(), user.shows("Sow card") && user.shows("NL-1001"));
        // leaving the birth by the back key (past the summary and the dashboard) after the hourly clean-up has confirmed it syncs it
        afterTheHourlyCleanUp(user, () -> {
            FarmServer.Request birth = user.backKey().backKey().backKey().awaitRequest(farm.server, "POST", "/api/v2/pigs/new/birth", 90);
            assertTrue(birth.body, birth.body.contains("P-201") && !birth.body.contains("\"weight\""));
        });
        FarmServer.Request finished = user.awaitRequest(farm.server, "POST", "/api/v2/inseminations/ins1/finalize_litter", 60);
        assertTrue(finished.body, finished.body.contains("\"litter_finalized\":true"));
        farm.syncWithoutError();
        UserDriver sow = herScreen("NL-1001").shot("sow-after-birth");
        assertTrue(sow.where(), sow.shows("Nursing") && sow.shows("Parity 3") && sow.where().contains("\"Live born:\" \"1\""));
        UserDriver piglet = herScreen("P-201").shot("piglet-after-birth");   // his mother, on his screen, nursing too, his litter her third
        assertTrue(piglet.where(), piglet.shows("Nursing") && piglet.shows("Parity 3") && piglet.shows("No. 3"));
    }

    /**
     * The birth of NL-1001 (alone in her farrowing pen), inseminated 114 days ago, from her own screen: three live piglets
     * not weighed, the birth left by the back key, opened again and left again before the hourly clean-up has confirmed
     * it. Each leave recounts her card's litter, which still shows the three piglets born alive, not them counted twice.
     */
    @Test
    public void birthLeftTwiceKeepsHerCardsLitterOfThree() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("insemination", true).put("updated_at", now));
        farm.server.seed("inseminations", new JSONObject().put("id", "ins1").put("sow", new JSONObject().put("id", "rNL-1001"))
                .put("breed", new JSONObject().put("id", "breed1")).put("type", "artificial")
                .put("inseminated_on", LocalDate.now().minusDays(114).toString()).put("created_at", now).put("updated_at", now));
        farm.server.seed("pigs", new JSONObject(farm.server.record("pigs", "rNL-1002").toString())
                .put("current_pen", new JSONObject().put("id", "rpen1")).put("updated_at", now));   // the other sow now in Pen 1
        farm.sync();
        UserDriver user = herScreen("NL-1001").tap("Register reproduction").tap("Birth");
        user.tap("Live piglet").tap("Male").type("Piglet ear tag or code", "P-201").tap("Save the tag").tap("Skip weighing");
        user.tap("Male").type("Piglet ear tag or code", "P-202").tap("Save the tag");
        user.tap("Male").type("Piglet ear tag or code", "P-203").tap("Save the tag");
        assertTrue(user.where(), user.back().shows("Finish the litter"));   // the birth's dashboard
        user.backKey().tap("Birth");   // left to her actions, and the birth opened again
        assertTrue(user.where(), user.shows("Finish the litter"));
        user.backKey();
        UserDriver sow = herScreen("NL-1001");
        assertTrue(sow.where(), sow.shows("Parity 1") && sow.where().contains("\"Live born:\" \"3\""));
    }

    /**
     * Runs `then` an hour and a minute from now, after the hourly clean-up has run, as the clock then stands (till its
     * uploads have reached the server: the sync uploads what was queued till its now).
     */
    private void afterTheHourlyCleanUp(UserDriver user, FarmFixture.Later then) throws Exception {
        // the sync asked for by now has run: one asked for while another is due or runs is dropped (one waiting to
        // retry uploads what is queued by then)
        user.waitFor(() -> {
            try {
                for (WorkInfo sync : WorkManager.getInstance(farm.context).getWorkInfosForUniqueWork("eu.renrinex.android.work.SYNCHRONIZE").get()) {
                    if (sync.getState() == WorkInfo.State.RUNNING || sync.getState() == WorkInfo.State.ENQUEUED && sync.getRunAttemptCount() == 0) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 60, "the running sync");
        farm.afterTheHourlyCleanUp(user, then);
    }

    /**
     * Plays the part of the date list dialog, which the JVM cannot open (its day names use the pattern "cc"): the
     * insemination form gets the day as the dialog's day click hands it over (DateListDialogFragment.selectDate).
     */
    public static void chooseInseminationDay(UserDriver user, Date day) {
        List<Fragment> fragments = new ArrayList<>();
        collectFragments(((FragmentActivity) user.screen()).getSupportFragmentManager(), fragments);
        for (Fragment fragment : fragments) {
            if (fragment instanceof InseminationFragment) {
                ((InseminationRecord) ((InseminationFragment) fragment).getModel()).inseminationDate.set(day);
            }
        }
        user.waitFor(() -> true, 1, "the chosen day");
    }

    private static void collectFragments(FragmentManager manager, List<Fragment> into) {
        for (Fragment fragment : manager.getFragments()) {
            into.add(fragment);
            collectFragments(fragment.getChildFragmentManager(), into);
        }
    }

    /** The posted bodies whose path starts with `path`. */
    /**
     * Natural insemination of the two sows of the farrowing pen, on the day chosen: going on before the boar is found
     * is refused; the boar is found by typing his tag.
     */
    @Test
    public void naturalInseminationOfTwoSowsUploads() throws Exception {
        seedSowWithoutInsemination();
        UserDriver user = pickFarrowingPen("Insemination").tap("Natural");
        chooseInseminationDay(user, JsonHelpers.startOfToday());
        user.tap("Next");
        assertTrue(user.where(), user.shows("Type the tag") && !user.shows("Perform"));   // no boar yet: refused
        user.tap("Type the tag").type("Ear tag or code", "NL-3001").tap("NL-3001").tap("Next");
        assertTrue(user.where(), user.shows("2 pigs"));
        user.tap("Perform").waitFor(() -> farm.posted("/api/v2/inseminations").size() == 2, 60, "two inseminations on the farm server");
        List<String> inseminations = farm.posted("/api/v2/inseminations");
        assertTrue(inseminations.toString(), inseminations.get(0).contains("rNL-1001") && inseminations.get(1).contains("rNL-1002"));
        for (String body : inseminations) {
            assertTrue(body, body.contains("\"natural\"") && body.contains("\"boar_id\":\"rNL-3001\""));
        }
        farm.syncWithoutError();
        UserDriver sow = herScreen("NL-1001");
        assertTrue(sow.where(), sow.shows("Inseminated, not checked yet"));
    }

    /**
     * Artificial insemination of a sow picked in the scan step: the form shows her last insemination, offers the
     * breeds of semen to choose from and takes the code of the semen dose.
     */
    @Test
    public void artificialInseminationOfASowPickedInTheScanStepUploads() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("insemination", true).put("updated_at", now));
        farm.server.seed("breeds", new JSONObject().put("id", "breed2").put("name", "Pietrain").put("insemination", true).put("updated_at", now));
        farm.server.seed("inseminations", new JSONObject().put("id", "ins0").put("sow", new JSONObject().put("id", "rNL-1001"))
                .put("breed", new JSONObject().put("id", "breed1")).put("type", "artificial").put("semen_barcode", "LW-0001")
                .put("inseminated_on", LocalDate.now().minusDays(150).toString())
                .put("litter_born_on", LocalDate.now().minusDays(35).toString()).put("created_at", now).put("updated_at", now));
        farm.sync();
        UserDriver user = UserDriver.home().tap("Perform action").tap("Insemination").tap("Scan pigs")
                .tap("Type the tag").type("Ear tag or code", "NL-1001").tap("NL-1001").tap("Next");
        assertTrue(user.where(), user.shows("LW-0001"));   // her last insemination's dose
        chooseInseminationDay(user, JsonHelpers.startOfToday());
        user.pick("Pietrain").type("Code of the semen dose", "PI-0042").tap("Save");
        assertTrue(user.where(), user.shows("1 pig"));
        FarmServer.Request insemination = user.tap("Perform").awaitRequest(farm.server, "POST", "/api/v2/inseminations", 60);
        assertTrue(insemination.body, insemination.body.contains("\"artificial\"") && insemination.body.contains("\"breed_id\":\"breed2\"")
                && insemination.body.contains("\"semen_barcode\":\"PI-0042\"") && insemination.body.contains("rNL-1001"));
        farm.syncWithoutError();
    }

    /** Heat of one sow picked in the scan step: the form shows her earlier heats. */
    @Test
    public void heatOfOneSowPickedInTheScanStepUploads() {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Heat").tap("Scan pigs")
                .tap("Type the tag").type("Ear tag or code", "NL-1002").tap("NL-1002").tap("Next");
        assertTrue(user.where(), user.shows("Earlier heats of this sow"));
        user.tap("In heat").tap("Save");
        assertTrue(user.where(), user.shows("1 pig"));
        FarmServer.Request heat = user.tap("Perform").awaitRequest(farm.server, "POST", "/api/v2/pig_heats", 60);
        assertTrue(heat.body, heat.body.contains("\"in_heat\":true") && heat.body.contains("rNL-1002"));
    }

    /**
     * Artificial insemination of the two sows of the farrowing pen with a dose of the breed chosen in the form's list of
     * breeds: going on before the day is chosen is refused.
     */
    @Test
    public void artificialInseminationOfTwoSowsOfAPenUploads() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("breeds", new JSONObject().put("id", "breed1").put("name", "Large White").put("insemination", true).put("updated_at", now));
        farm.server.seed("breeds", new JSONObject().put("id", "breed2").put("name", "Pietrain").put("insemination", true).put("updated_at", now));
        farm.sync();
        UserDriver user = pickFarrowingPen("Insemination");
        user.pick("Pietrain").type("Code of the semen dose", "PI-0042").tap("Next");
        assertTrue(user.where(), user.shows("Insemination date") && !user.shows("2 pigs"));   // no day yet: refused
        chooseInseminationDay(user, JsonHelpers.startOfToday());
        user.tap("Next");
        assertTrue(user.where(), user.shows("2 pigs"));
        user.tap("Perform").waitFor(() -> farm.posted("/api/v2/inseminations").size() == 2, 60, "two inseminations on the farm server");
        for (String body : farm.posted("/api/v2/inseminations")) {
            assertTrue(body, body.contains("\"artificial\"") && body.contains("\"breed_id\":\"breed2\"") && body.contains("\"semen_barcode\":\"PI-0042\""));
        }
        farm.syncWithoutError();
    }

    /**
     * Heat from a pig's own screen: its action panel offers heat to a weaned female that is no breeding sow yet (a sow's
     * panel refuses it: "all females in this selection are sows"; hers goes through the hub). The gilt NL-2002's heat
     * reaches the server.
     */
    @Test
    public void heatOfAGiltFromHerOwnScreenUploads() throws Exception {
        UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "NL-1001").tap("NL-1001")
                .tap("Perform action");
        try {
            user.tap("Heat");
            throw new IllegalStateException("heat offered on a sow's own screen");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("not enabled"));
        }
        user = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "NL-2002").tap("NL-2002")
                .tap("Perform action").tap("Heat").tap("In heat").tap("Save");
        assertTrue(user.where(), user.shows("1 pig"));
        FarmServer.Request heat = user.tap("Perform").awaitRequest(farm.server, "POST", "/api/v2/pig_heats", 60);
        assertTrue(heat.body, heat.body.contains("\"in_heat\":true") && heat.body.contains("rNL-2002"));
        farm.syncWithoutError();
        UserDriver gilt = herScreen("NL-2002").shot("gilt-after-heat");
        assertTrue(gilt.where(), gilt.shows("In heat 1 time"));   // her heat card counts the heat
    }
}
