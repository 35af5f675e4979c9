package app.pigs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.secrets.ShadowSecrets;

/** Jobs 6, 22 and 43: pigs' health histories, synced once on a new phone, show on each pig's screen. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = ShadowSecrets.class)
public class PigHealthHistoryTest {
    private FarmFixture farm;

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * The server holds a finished affliction of NL-2001 and of NL-2002, each with its treatment and the drugs given in it:
     * after the first sync each pig's screen (Pig info, typed tag) shows no current affliction, and its drugs given with
     * their affliction, treatment and how often; NL-1001 shows none of them.
     */
    @Test
    public void firstSyncBringsEachPigsHealthHistoryToItsScreen() throws Exception {
        farm = FarmFixture.synced(server -> {
            FarmFixture.affliction(server, "a", "rNL-2001", "Swollen joints", "Joint care", "Amoxicillin", "Amoxicillin", "Meloxicam");
            FarmFixture.affliction(server, "b", "rNL-2002", "Ear wound", "Wound care", "Oxytetracycline");
        });
        String[][] screens = {{"NL-2001", "Swollen joints", "Joint care", "Amoxicillin", "2 times", "Meloxicam", "14 days ago"},
                {"NL-2002", "Ear wound", "Wound care", "Oxytetracycline", "14 days ago"}, {"NL-1001"}};
        List<String> history = Arrays.stream(screens).flatMap(words -> Arrays.stream(words).skip(1)).toList();
        for (String[] shown : screens) {
            UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", shown[0]).tap(shown[0]);
            user.waitFor(() -> user.shows("None registered") && Arrays.stream(shown).allMatch(user::shows), 30, shown[0] + "'s health");
            for (String word : history) {
                assertEquals(shown[0] + ": " + word + " in " + user.where(), Arrays.asList(shown).contains(word), user.shows(word));
            }
        }
    }
}
