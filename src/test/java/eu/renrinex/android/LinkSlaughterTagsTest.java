/*
 * Puts a pen, a pig in it and a slaughter transport with one tag linked to that pig straight into
 * the database, then opens the link-tags screen and confirms through its dialog. The test checks
 * three things: confirming clears the pig's pen, the queued slaughterTransport action posts the
 * tag and pig to match_app, and a list row opens the edit-tag destination in the right pane. The
 * click helper finds the dialog's button by its label.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.navigation.Navigation;

import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.api.action.FarmFixture;
import app.model.Pen;
import app.model.Pig;
import app.model.SlaughterTransport;
import app.model.SlaughterTransportPig;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 37: slaughter tags linked to pigs on the link screen are sent to match_app and the pigs leave their pens. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class LinkSlaughterTagsTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Confirming the transport uploads each tag with its pig's id and the recipient's code; the pig is taken out of its pen. */
    @Test
    public void confirmedTransportMatchesTagsToPigs() throws Exception {
        Pen pen = farm.pen("F7", "finisher");
        Pig pig = farm.pig("NL-3701", "male");
        // The pig is put into the pen and saved, so the later null penId shows that the confirm
        // step took it out.
        pig.put(pen.getId(), "penId");
        pig.saveOrThrow();
        SlaughterTransport transport = new SlaughterTransport();
        transport.setValue("NL-7654321", "governmentCode");
        // fromTag and toTag span 100 to 110; the linked tag 104 lies inside that range.
        transport.setValue(100, "fromTag");
        transport.setValue(110, "toTag");
        transport.setValue(new Date(), "createdAt");
        transport.saveOrThrow();
        SlaughterTransportPig tag = new SlaughterTransportPig();
        tag.setValue(transport.getId(), "slaughterTransportId");
        tag.setValue(104, "slaughterTag");
        tag.setValue(pig.getId(), "pigId");
        tag.saveOrThrow();
        LinkSlaughterTagsActivity screen = Robolectric.buildActivity(LinkSlaughterTagsActivity.class).setup().get();

        // Idling the main looper runs whatever showing the dialog posted, so the latest dialog can
        // be searched.
        screen.showConfirmDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm button carries the label_restore text; click walks the dialog's decor view
        // to find it.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.label_restore));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(((Pig) DatabaseTables.PIGS.findById(pig.getId())).getValue("penId"));
        // upload sends the queued action. The asserts show the recipient's code goes out as
        // to_government_code, and each pig as its slaughter number with its sync id: here one pig,
        // 104.
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/slaughterTransport"));
        assertEquals("POST /api/v2/match_app", request.method + " " + request.path);
        JSONObject sent = new JSONObject(request.body).getJSONObject("transport");
        assertEquals("NL-7654321", sent.getString("to_government_code"));
        assertEquals(1, sent.getJSONArray("pigs").length());
        JSONObject linked = sent.getJSONArray("pigs").getJSONObject(0);
        assertEquals("104 " + pig.getSyncId(), linked.getString("slaughter_number") + " " + linked.getString("id"));

        // a row of the list opens its tag in the right pane
        screen.onItemClick(null, null, 0, tag.getId());
        // onItemClick takes the tag's row id as its last argument; the right container's nav
        // controller must then be on the edit destination.
        assertEquals(R.id.fragment_edit_slaughter_tag, Navigation.findNavController(screen, R.id.right_fragment_container).getCurrentDestination().getId());
    }

    /** Clicks the dialog's button with the text. */
    private static boolean click(View view, String text) {
        // contentEquals compares the button's CharSequence label with the text, so a styled label
        // still matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        // Walks the children depth first; a view that is not a group ends the loop at once, and
        // the first matching button wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        // Returns false when no button in this branch has the text. The test ignores the result,
        // so a missing button shows only through the later asserts.
        return false;
    }
}
