/*
 * Puts a barn with rooms and pens, or a farrowing pen with a sow, straight into the database, then
 * walks the location screens under Robolectric. pick waits for a list screen's RecyclerView to lay
 * out the expected rows, taps the row whose text holds a name and returns the intent the screen
 * started. Each returned intent builds the next activity, so barn, room and pen ids pass down the
 * chain as extras. text flattens a view tree into the space-separated words it shows; both the row
 * matching and the info-screen check use it.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.item.PigInfoItem;
import app.model.Barn;
import app.model.Pen;
import app.model.Pig;
import app.model.Room;
import app.ui.binding.FeederSummaryBindingBase;
import app.ui2.RecyclerListFragment;
import app.ui4.FragmentHostActivity;
import eu.renrinex.android.activity.PenInfoActivity;
import host.secrets.ShadowSecrets;

/** Job 45: the barn list opens a barn's rooms, a room its pens, a pen its info screen (a farrowing pen's with its sow card). */
@RunWith(AppTestRunner.class)
// a tablet's height: the list screens show every row of the short lists
@Config(shadows = ShadowSecrets.class, qualifiers = "h1000dp")
public class LocationBrowsingTest {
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
    public void barnRoomAndPenListsLeadToThePensInfo() throws Exception {
        Barn barn = new Barn();
        barn.setSyncId("b1");
        barn.put("Barn North", "name");
        barn.put(farm.location.getId(), "customer_location_id");
        barn.saveOrThrow();
        // East gets two pens and West one, so East's pen list must show exactly two of the three
        // pens; W1 checks that pens are kept to their room.
        Room east = room(barn, "East");
        pen(room(barn, "West"), "W1");
        pen(east, "E1");
        Pen e2 = pen(east, "E2");
        // Three pigs in E2 give the 3 that the info screen's summary must show.
        for (String earTag : new String[] {"NL1", "NL2", "NL3"}) {
            Pig pig = farm.pig(earTag, "female");
            pig.put(e2.getId(), "penId");
            pig.saveOrThrow();
        }

        BarnListActivity barns = Robolectric.buildActivity(BarnListActivity.class).setup().get();
        // There is one barn, so the barn list has one row.
        Intent next = pick(barns, "Barn North", 1);
        assertEquals(RoomListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(barn.getId().longValue(), next.getLongExtra("nl.leeo.extra.BARN_ID", 0));

        RoomListActivity rooms = Robolectric.buildActivity(RoomListActivity.class, next).setup().get();
        next = pick(rooms, "East", 2);
        assertEquals(PenListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(east.getId().longValue(), next.getLongExtra("nl.leeo.extra.ROOM_ID", 0));

        PenListActivity pens = Robolectric.buildActivity(PenListActivity.class, next).setup().get();
        next = pick(pens, "E2", 2);
        assertEquals(PenInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(e2.getId().longValue(), next.getLongExtra("nl.leeo.extra.PEN_ID", 0));

        PenInfoActivity info = Robolectric.buildActivity(PenInfoActivity.class, next).setup().get();
        // Starts empty, so the loop below runs at least once.
        String shown = "";
        // the title shows the pen's name, its summary card the count of its pigs once loaded
        for (int i = 0; i < 200 && !shown.contains(" 3 "); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // The count shows up later, so each round idles the looper, sleeps 20 ms and reads
            // again, for at most 200 rounds, about 4 s. The leading space lets " 3 " match a count
            // at the very start of the text.
            shown = " " + text(info.getWindow().getDecorView());
        }
        // With spaces on both sides, E2 and 3 must appear as whole words: 13 or E21 would not
        // match.
        assertTrue(shown, shown.contains(" E2 ") && shown.contains(" 3 "));
    }

    /** A farrowing pen with its one sow: the info screen shows the sow card, which opens the pig list to adopt into the pen. */
    @Test
    public void farrowingPensInfoOpensItsAdoptionList() throws Exception {
        Pen pen = farm.pen("F1", "farrowing");
        Pig sow = farm.pig("NL7", "female");
        // A breeding pig in a farrowing pen, so the info screen adds the sow card.
        sow.put(Boolean.TRUE, "breedingPig");
        sow.put(pen.getId(), "penId");
        sow.saveOrThrow();

        Intent open = new Intent(farm.context, PenInfoActivity.class).putExtra("nl.leeo.extra.PEN_ID", pen.getId().longValue());
        PenInfoActivity info = Robolectric.buildActivity(PenInfoActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View card = null;
        // cards holds the screen's items; the last PigInfoItem gives the card, through its target
        // cast to the binding.
        for (Object item : info.cards) {
            if (item instanceof PigInfoItem) {
                card = ((FeederSummaryBindingBase) ((PigInfoItem) item).target).card;
            }
        }
        // If no PigInfoItem was found, card stays null and this line throws instead of failing the
        // assert.
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(PigListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pen.getId().longValue(), next.getLongExtra("nl.leeo.extra.PEN_ID", 0));
        // The pig list must open for this pen in adoption mode.
        assertTrue(next.getBooleanExtra("nl.leeo.extra.SHOW_ADOPTION", false));
    }

    /** Waits for the screen's list to show its rows, checks their count and taps the row showing the name. */
    private static Intent pick(FragmentHostActivity screen, String name, int rows) throws Exception {
        // pick works only on screens whose content fragment is a RecyclerListFragment; on any
        // other screen the cast throws.
        RecyclerView list = ((RecyclerListFragment) screen.findContentFragment()).recyclerView;
        // Waits up to 200 rounds of 20 ms for the rows to be laid out; the next assert then needs
        // the count exactly, so extra rows fail too.
        for (int i = 0; i < 200 && list.getChildCount() < rows; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(rows, list.getChildCount());
        for (int i = 0; i < rows; i++) {
            // Matches with contains, so the first row whose text includes the name is tapped.
            if (text(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The shadow hands back the intent the click started, without launching the next
                // screen.
                return shadowOf((FragmentActivity) screen).getNextStartedActivity();
            }
        }
        // Reached only when no laid-out row shows the name.
        throw new AssertionError(name + " not listed");
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            // A TextView ends the walk; the space after each text keeps neighbouring views' words
            // apart.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        // A view that is neither a TextView nor a ViewGroup adds nothing.
        return all.toString();
    }

    private static Room room(Barn barn, String name) throws Exception {
        Room room = new Room();
        room.setSyncId("r-" + name);
        room.put(barn.getId(), "barnId");
        room.put(name, "name");
        room.saveOrThrow();
        return room;
    }

    private static Pen pen(Room room, String name) throws Exception {
        Pen pen = new Pen();
        pen.setSyncId("p-" + name);
        pen.put(room.getId(), "roomId");
        pen.put(name, "name");
        // Every pen made here is a finisher without an RFID tag.
        pen.put("finisher", "type");
        pen.put(null, "rfidTag");
        pen.saveOrThrow();
        return pen;
    }
}
