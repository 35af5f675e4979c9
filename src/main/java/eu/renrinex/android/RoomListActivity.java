/*
 * Lists rooms for browsing or picking, built on LocationPickerActivity. Most behaviour branches on
 * getChoiceMode: 0 browses, 1 returns a single room id, and other modes return an array of room
 * ids. The content is an RfidPenSelectionFragment scoped to a barn id extra or the current
 * location, and its SelectionTracker holds the selected room ids. refreshRoomSummary mirrors that
 * selection in the summary text or title and in the start button. onReject turns the selection
 * into a result or an action.
 */
package eu.renrinex.android;

import app.model.Barn;
import app.model.Room;

import app.ui2.PigSelectionLifecycleCallbacks;
import app.ui2.CullingCallback;
import app.ui2.RfidPenSelectionFragment;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;


import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.renrinex.android.activity.PenInfoActivity;


import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.ui4.LocationPickerActivity;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.Selection;

import app.cache.holder.AnalyticsLogger;

public class RoomListActivity extends LocationPickerActivity implements CullingCallback {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final androidx.fragment.app.Fragment createContentFragment() {
        RfidPenSelectionFragment fragment = new RfidPenSelectionFragment();
        Bundle args = new Bundle();
        int choiceMode = getChoiceMode();
        // Only browse mode passes a choice mode to the fragment. Other modes send no choice mode
        // argument.
        if (choiceMode == 0) {
            args.putInt("nl.leeo.extra.CHOICE_MODE", 2);
        }
        // A barn id extra takes precedence over locationId. With neither, the fragment gets no
        // scope.
        if (getIntent().hasExtra("nl.leeo.extra.BARN_ID")) {
            args.putLong("nl.leeo.extra.BARN_ID", getIntent().getLongExtra("nl.leeo.extra.BARN_ID", 0));
        } else if (locationId != null) {
            args.putLong("nl.leeo.extra.LOCATION_ID", locationId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onSaveSelection() {
        ((RfidPenSelectionFragment) ensureContentFragment()).resetSearchField();
    }

    /**
     * Returns the distinct pen types within the same scope the fragment uses: the barn, the
     * location, or all pens. For example, plucked types [a, b, a] give {a, b}.
     */
    @Override
    public final Set getSelectedKeys() {
        QueryBuilder qb;
        if (getIntent().hasExtra("nl.leeo.extra.BARN_ID")) {
            Barn barn = new Barn();
            barn.setValue(getLongIntentExtra("nl.leeo.extra.BARN_ID"), "_id");
            qb = barn.getPens();
        } else {
            if (locationId != null) {
                qb = DatabaseTables.PENS.filterByBarnLocation(locationId);
            } else {
                qb = DatabaseTables.PENS;
            }
        }
        String[] types = qb.copy().pluckStrings("type");
        Set<String> typeSet = new HashSet<>(types.length);
        Collections.addAll(typeSet, types);
        return typeSet;
    }

    @Override
    public final void onLocationChanged(Long locationId) {
        // Applying the new location is deferred through runWhenResumed instead of running
        // immediately.
        runWhenResumed(new RoomListLocationFilter(this, locationId));
    }

    @Override
    public final boolean isSelectionLocked() {
        // The selection is locked whenever getLongIntentExtra finds no barn id.
        return getLongIntentExtra("nl.leeo.extra.BARN_ID") == null;
    }

    /**
     * Returns early while the fragment has no tracker yet. With a summary view, no selection shows
     * a fixed text, one to four rooms show their names sorted by name and joined with commas, such
     * as "A, B", and five or more show a quantity string with the count. Without the summary view,
     * the title is set instead.
     */
    public final void refreshRoomSummary() {
        RfidPenSelectionFragment fragment = (RfidPenSelectionFragment) ensureContentFragment();
        SelectionTracker tracker = fragment.selectionTracker;
        if (tracker == null) {
            return;
        }
        TextView titleText = (TextView) findViewById(R.id.title_selection_summary);
        Selection<Long> roomIds = tracker.getSelection();
        int selectedCount = roomIds.size();
        if (titleText != null) {
            if (selectedCount == 0) {
                titleText.setText(2131887128);
            } else if (selectedCount < 5) {
                QueryBuilder rooms = DatabaseTables.ROOMS;
                SqlFilter idFilter = new SqlFilter("_id");
                idFilter.inValues(roomIds);
                QueryBuilder qb = rooms.having(new SqlFilter[]{idFilter});
                qb.addOrder("rooms", "name", 1, true);
                titleText.setText(TextUtils.join(", ", qb.pluckStrings("name")));
            } else {
                titleText.setText(getResources().getQuantityString(2131755196, selectedCount, selectedCount));
            }
        } else {
            // Mode 1 keeps the same title whatever the count. Browse mode with nothing selected
            // falls back to the screen's default title.
            if (getChoiceMode() == 1) {
                setTitle(2131888308);
            } else if (selectedCount > 0) {
                setTitle(getResources().getQuantityString(2131755196, selectedCount, selectedCount));
            } else if (getChoiceMode() == 0) {
                setTitle(2131888121);
            } else {
                setTitle(2131888309);
            }
        }

        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) findViewById(R.id.start_button);
        // Picking modes only enable or disable the button. Browse mode shows it or hides it.
        if (getChoiceMode() != 0) {
            fab.setEnabled(selectedCount > 0);
        } else {
            if (selectedCount > 0) {
                fab.show();
            } else {
                fab.hide();
            }
        }
    }

    /**
     * Only browse mode opens pen info for the tapped id, and other modes ignore it.
     */
    @Override
    public final void onIdSelected(long id) {
        if (getChoiceMode() == 0) {
            AnalyticsLogger.log(1);

            final Intent intent = new Intent(this, PenInfoActivity.class);
            intent.putExtra("nl.leeo.extra.PEN_ID", id);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(2131888121);

        // Passing false registers the callbacks for this manager's own fragments only, not for
        // nested child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(10, this), false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Browse mode skips this refresh on resume.
        if (getChoiceMode() != 0) {
            refreshRoomSummary();
        }
    }

    /**
     * In mode 1, the first selected id is returned as ROOM_ID with RESULT_OK (-1). Otherwise the
     * ids are copied into an array, with null ids stored as -1. Browse mode starts
     * PerformActionActivity on those rooms, and other modes return the array as ROOM_IDS. For
     * example, a selection {3, 7} in a multi-pick mode returns [3, 7] in the selection's iteration
     * order.
     */
    @Override
    public final void onReject() {
        RfidPenSelectionFragment fragment = (RfidPenSelectionFragment) ensureContentFragment();
        SelectionTracker roomSelection = fragment.selectionTracker;
        if (roomSelection == null) {
            return;
        }
        Selection<Long> roomIds = roomSelection.getSelection();

        if (getChoiceMode() == 1) {
            Long id = roomIds.iterator().next();
            setResult(-1, new Intent().putExtra("nl.leeo.extra.ROOM_ID", id != null ? id : -1L));
            finish();
        } else {
            long[] values = new long[roomIds.size()];
            int i = 0;
            for (Long id : roomIds) {
                values[i ++] = id != null ? id : -1L;
            }
            if (getChoiceMode() == 0) {
                startActivity(new Intent(this, PerformActionActivity.class)
                        .putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofRooms(values)));
            } else {
                setResult(-1, new Intent().putExtra("nl.leeo.extra.ROOM_IDS", values));
                finish();
            }
        }
    }

    /**
     * In browse mode, the room's pens are filtered by the type currently held in the view model,
     * if any. Exactly one match opens that pen's info directly, and any other count opens the pen
     * list for the room, carrying the type. For example, a room with two pens of the chosen type
     * opens the list. In other modes the tap toggles the room in the selection.
     */
    @Override
    public final void onItemChanged(RfidPenSelectionFragment fragment, long id) {
        if (getChoiceMode() == 0) {
            String selectedType = (String) getViewModel().value.getValue();

            Room room = new Room();
            room.setId(id);
            PenQuery qb = room.getPens();
            if (selectedType != null) {
                qb = qb.filterPensByType(selectedType);
            }

            final Intent intent;
            if (qb.count(null) == 1) {
                intent = new Intent(this, PenInfoActivity.class);
                intent.putExtra("nl.leeo.extra.PEN_ID", qb.scalarLongOf("pens", "_id"));
            } else {
                intent = new Intent(this, PenListActivity.class);
                if (selectedType != null) {
                    intent.putExtra("nl.leeo.extra.SELECTED_TYPE", selectedType);
                }
                intent.putExtra("nl.leeo.extra.ROOM_ID", id);
            }
            startActivity(intent);
        } else {
            RfidPenSelectionFragment listFragment = (RfidPenSelectionFragment) findContentFragment();
            SelectionTracker roomSelection = listFragment.selectionTracker;
            if (roomSelection != null) {
                if (roomSelection.getSelection().contains(id)) {
                    roomSelection.deselect(Long.valueOf(id));
                } else {
                    roomSelection.select(Long.valueOf(id));
                }
            }
        }
    }
}
