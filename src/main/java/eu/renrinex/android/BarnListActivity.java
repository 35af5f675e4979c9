/*
 * Hosts the barn list for one customer location, either for browsing or for picking barns for a
 * caller. The location id comes from saved state, then the launching intent, then the session's
 * current location; it is kept across recreation and passed to BarnListFragment as an argument.
 * The choice mode extra sets the title and what a tap does. In mode 0 a tap opens the most
 * specific screen the barn allows, and in other modes it toggles the barn in the list's selection.
 */
package eu.renrinex.android;

import app.model.Barn;

import app.ui2.BarnListItemListener;

import app.db.Model;

import androidx.fragment.app.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import eu.renrinex.android.activity.PenInfoActivity;
import eu.renrinex.android.fragment.BarnListFragment;

import app.ui4.FragmentHostActivity;
import app.ui4.PenReminderKind;

import androidx.recyclerview.selection.SelectionTracker;

public class BarnListActivity extends FragmentHostActivity implements BarnListItemListener {
    /**
     * Null means no location is known, and the fragment then gets no location argument.
     */
    public Long locationId;

    public BarnListActivity() {
        this.locationId = null;
    }

    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final Fragment createContentFragment() {
        Bundle args = new Bundle();
        if(this.locationId != null) {
            args.putLong("nl.leeo.extra.LOCATION_ID", (long)this.locationId);
        }

        Fragment fragment = new BarnListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no calling activity the screen is a plain browse list; with a caller, choice mode 2
        // and any other mode get different titles.
        if(this.getCallingActivity() == null) {
            this.setTitle(2131886470);
        } else if(this.getIntent().getIntExtra("nl.leeo.extra.CHOICE_MODE", 0) == 2) {
            this.setTitle(2131888288);
        } else {
            this.setTitle(2131888287);
        }

        this.enableHomeButton();
        this.setWindowBackground();
        this.inflateContentLayout();
        // Saved state wins over the intent; a saved bundle without the key leaves locationId null
        // and does not fall back to the intent or the session.
        if(savedInstanceState != null) {
            if(savedInstanceState.containsKey("nl.leeo.extra.LOCATION_ID")) {
                this.locationId = savedInstanceState.getLong("nl.leeo.extra.LOCATION_ID", 0);
            }
        } else if(this.getIntent().hasExtra("nl.leeo.extra.LOCATION_ID")) {
            // The 0 default is never used here, because hasExtra was checked first.
            this.locationId = this.getIntent().getLongExtra("nl.leeo.extra.LOCATION_ID", 0);
        } else {
            Model location = PenReminderKind.session.getCurrentLocation(this);
            if(location != null) {
                this.locationId = location.getId();
            }
        }

    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem scanItem = menu.findItem(2131297532);
        // The item is visible only when no activity is waiting for a result.
        scanItem.setVisible(this.getCallingActivity() == null);
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null id writes nothing, and on restore the missing key keeps it null.
        if(this.locationId != null) {
            outState.putLong("nl.leeo.extra.LOCATION_ID", (long)this.locationId);
        }

    }

    @Override
    public final void onItemPicked(BarnListFragment fragment, long barnId) {
        Intent intent;
        // The single-pen check comes first, so a barn with one pen opens that pen directly, one
        // with a single room but several pens opens the pen list, and any other barn opens the
        // room list.
        if(this.getIntent().getIntExtra("nl.leeo.extra.CHOICE_MODE", 0) == 0) {
            Barn barn = new Barn();
            barn.setId(barnId);
            if(barn.getPens().count(null) == 1) {
                intent = new Intent(this, PenInfoActivity.class);
                intent.putExtra("nl.leeo.extra.PEN_ID", barn.getPens().scalarLongOf("pens", "_id"));
            } else if(barn.getRooms().count(null) == 1) {
                intent = new Intent(this, PenListActivity.class);
                intent.putExtra("nl.leeo.extra.ROOM_ID", barn.getRooms().scalarLongOf("rooms", "_id"));
            } else {
                intent = new Intent(this, RoomListActivity.class);
                intent.putExtra("nl.leeo.extra.BARN_ID", barnId);
            }

            this.startActivity(intent);
        } else {
            // In any nonzero choice mode a tap toggles the barn id in the fragment's
            // SelectionTracker; when there is no tracker the tap does nothing.
            SelectionTracker actionController = ((BarnListFragment)this.findContentFragment()).selectionTracker;
            if(actionController != null) {
                if(actionController.getSelection().contains(Long.valueOf(barnId))) {
                    actionController.deselect(barnId);
                } else {
                    actionController.select(barnId);
                }
            }
        }

    }
}
