package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Instant;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.EntityKind;
import app.model.Pig;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import app.ui.binding.HeatCardBinding;
import app.ui.binding.PigCardBinding6;
import app.ui.binding.PigInfoCardBinding3;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.ScanTagActivity;
import eu.renrinex.android.run.UserDriver;
import host.device.ShadowBluetoothLinks;
import host.secrets.ShadowSecrets;

/** Job 43: a pig's ear tag read on the scan screen opens that pig's info screen. */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowSecrets.class, ShadowBluetoothLinks.class})
public class PigLookupTest {
    // Set by each test and null until then, so the cleanup checks it before stopping.
    private FarmFixture farm;

    @After
    public void stop() {
        // Runs after both tests, including the one that never pairs a reader, so the registry may
        // hand back null here.
        Reader reader = ReaderRegistry.getActiveReader(RuntimeEnvironment.getApplication());   // the stick is switched off
        if (reader != null) {
            reader.disconnect();
        }
        // Cleared after the disconnect, so no active reader is left for whatever runs next.
        ReaderRegistry.setActiveReader(null);
        if (farm != null) {
            farm.stop();
        }
    }

    /**
     * From home, "Pig info" with the paired reader: two sows' tags read one after the other each open that sow's info; a tag
     * no pig carries is refused with the not-found message and opens nothing.
     */
    @Test
    public void twoPigsReadByTheReaderOpenTheirInfo() throws Exception {
        farm = FarmFixture.synced();
        // One timestamp serves as updated_at for both seeded pigs.
        String now = Instant.now().toString();
        for (String tag : TAGS) {
            // Each tag gets a pig whose id is "p" plus the tag, e.g. "p528140000123456". Both are
            // weaned breeding females in the same pen and location.
            farm.server.seed("pigs", new JSONObject().put("id", "p" + tag).put("current_ear_tag", tag).put("sex", "female")
                    .put("breeding_pig", true).put("weaned", true).put("current_pen", new JSONObject().put("id", "rpen2"))
                    .put("current_location", new JSONObject().put("id", "rloc")).put("updated_at", now));
        }
        // The app can only find pigs it has synced, so the seeding above must come before this
        // call.
        farm.sync();
        FarmFixture.pairInSettings("00:11:22:33:44:55", "APR650_123456");
        UserDriver user = UserDriver.home().tap("Pig info");
        // Tags are only read once the reader bar shows "Reading", so the loop below starts after
        // this.
        user.waitFor(() -> user.shows("Reading"), 10, "the reader bar reading");
        for (String tag : TAGS) {
            read(user, tag);
            // peekNextStartedActivity leaves the started intent in Robolectric's queue rather than
            // taking it off.
            user.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10, "a screen opened for " + tag);
            // Checks both the screen's type and that it shows the tag just read. user.where() is
            // the message if it fails.
            assertTrue(user.where(), user.screen() instanceof PigInfoActivity && user.shows(tag));
            // Going back returns to the scan screen, where the next tag is read.
            user.back();
        }
        // A tag that neither seeded pig carries.
        read(user, "528140000999999");
        user.waitFor(() -> user.shows("No pig found with this tag"), 10, "the unknown tag refused");
        user.tap("Close");
        // Closing the refusal leaves the user on the scan screen, because no info screen was
        // opened.
        assertTrue(user.where(), user.screen() instanceof ScanTagActivity);
    }

    // The first test seeds both tags and reads them in this order.
    private static final String[] TAGS = {"528140000123456", "528140000765432"};

    /** The stick, linked anew for each read, reads the tag. */
    private static void read(UserDriver user, String tag) throws Exception {
        // stick() is called again on each check because it can be null until the link is made, and
        // a tag is presented only once the stick is waiting for one.
        user.waitFor(() -> ShadowBluetoothLinks.stick() != null && ShadowBluetoothLinks.stick().isWaitingForTag(), 10, "the reader asking for a tag");
        // The tag goes out with type "FDX" and the "000" prefix, e.g. "000528140000123456".
        ShadowBluetoothLinks.stick().presentTag("FDX", "000" + tag);
    }

    /** A sow of parity 0 in heat shows her heat and cycle cards; an unweaned piglet shows the sow it nurses on. */
    @Test
    public void sowAndUnweanedPigletShowTheirCards() throws Exception {
        // A plain fixture. The pigs below are saved straight to the app's store, with no server or
        // sync.
        farm = new FarmFixture();
        Pig sow = farm.pig("NL-4310", "female");
        sow.put(0, "sowParity");
        sow.saveOrThrow();
        EntityKind heat = new EntityKind(3);
        // The heat record is tied to the sow through her local id, and inHeat is true.
        heat.setValue(sow.getId(), "pigId");
        heat.setValue(Boolean.TRUE, "inHeat");
        heat.saveOrThrow();
        Pig piglet = farm.pig("NL-4311", "male");
        piglet.put(Boolean.FALSE, "isWeaned");
        // motherId points at the sow, which is why the nursing card's text is expected to be her
        // tag "NL-4310".
        piglet.put(sow.getId(), "motherId");
        piglet.saveOrThrow();

        // open returns after setup, so the cards are already laid out when card searches them.
        PigInfoActivity sowInfo = open(sow);
        assertEquals(View.VISIBLE, card(sowInfo, HeatCardBinding.class).cardView.getVisibility());
        assertNotNull(card(sowInfo, PigCardBinding6.class));
        PigInfoCardBinding3 nursing = card(open(piglet), PigInfoCardBinding3.class);
        assertEquals(View.VISIBLE, nursing.getRoot().getVisibility());
        assertEquals("NL-4310", nursing.mBoundView1.getText().toString());
    }

    private PigInfoActivity open(Pig pig) {
        // The screen is told which pig to show by its local id, as a long under this extra key.
        Intent intent = new Intent(farm.context, PigInfoActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId().longValue());
        // setup takes the activity through create, start and resume before get hands it back.
        return Robolectric.buildActivity(PigInfoActivity.class, intent).setup().get();
    }

    // Looks only at the direct children of flexLayout. It returns the first whose binding is of
    // the given type, in child order.
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T card(PigInfoActivity screen, Class<T> type) {
        ViewGroup cards = screen.binding.flexLayout;
        for (int i = 0; i < cards.getChildCount(); i++) {
            // A child with no binding gives null, and isInstance(null) is false, so that child is
            // skipped.
            ViewDataBinding binding = DataBindingUtil.getBinding(cards.getChildAt(i));
            if (type.isInstance(binding)) {
                return (T) binding;
            }
        }
        // A missing card fails the test with the type's name, e.g. "no HeatCardBinding card".
        throw new AssertionError("no " + type.getSimpleName() + " card");
    }
}
