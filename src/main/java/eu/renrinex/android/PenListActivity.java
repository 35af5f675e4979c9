/*
 * Pen picker that builds a PenListFragment from intent extras, scopes it to a room, a barn or the
 * picked location, and turns the fragment's selection into a result or a follow-up screen. The
 * fragment reports taps and removals through onItemChanged and onItemRemoved, and both go into
 * handlePenSelection. updateSelectionView reads the fragment's selectionTracker to label the
 * choice and gate the submit button. onReject hands the ids on: choice mode 0 starts
 * PerformActionActivity, mode 1 returns one id as PEN_ID, and any other mode returns all ids as
 * PEN_IDS.
 */
package eu.renrinex.android;

import app.cache.holder.AnalyticsLogger;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.model.Barn;
import app.model.Room;

import app.ui2.PenListFragment;
import app.ui2.PenEventListener;
import app.ui2.PigSelectionLifecycleCallbacks;


import app.pig2.DatabaseTables;

import app.weight.filter.RfidReaderController;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.renrinex.android.activity.PenInfoActivity;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.ui4.LocationPickerActivity;

import androidx.recyclerview.selection.SelectionTracker;

import androidx.recyclerview.selection.MutableSelection;

public class PenListActivity extends LocationPickerActivity implements PenEventListener {

    @Override
    public final Fragment createContentFragment() {
        final PenListFragment fragment = new PenListFragment();

        final Bundle args = new Bundle();
        // Distribution-group subclasses keep mode 0 as given. For plain pen lists, mode 0 becomes
        // mode 2 only in the fragment arguments, and getChoiceMode() here still reports 0.
        if (getChoiceMode() == 0 && isNotDistributionGroupsMode()) {
            // Without an explicit choice mode, allow selecting multiple pens
            args.putInt("nl.leeo.extra.CHOICE_MODE", 2);
        } else {
            args.putInt("nl.leeo.extra.CHOICE_MODE", getChoiceMode());
        }
        // Only one scope reaches the fragment, in the order room, barn, then the inherited
        // locationId. For example, an intent with ROOM_ID 4 and BARN_ID 2 gives a list scoped to
        // room 4 only.
        if (getIntent().hasExtra("nl.leeo.extra.ROOM_ID")) {
            args.putLong("nl.leeo.extra.ROOM_ID", getLongIntentExtra("nl.leeo.extra.ROOM_ID"));
        } else if (getIntent().hasExtra("nl.leeo.extra.BARN_ID")) {
            args.putLong("nl.leeo.extra.BARN_ID", getLongIntentExtra("nl.leeo.extra.BARN_ID"));
        } else if (locationId != null) {
            args.putLong("nl.leeo.extra.LOCATION_ID", locationId);
        }
        // An explicit pen id list is passed along with whichever scope was chosen.
        if (getIntent().hasExtra("nl.leeo.extra.PEN_IDS")) {
            args.putLongArray("nl.leeo.extra.PEN_IDS", getIntent().getLongArrayExtra("nl.leeo.extra.PEN_IDS"));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onSaveSelection() {
        ((PenListFragment) ensureContentFragment()).reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.title_pen_list_activity);

        // Only on a first start, so a value restored into the view model after recreation is not
        // overwritten by the extra again.
        if (savedInstanceState == null) {
            final String selectedType = getStringIntentExtra("nl.leeo.extra.SELECTED_TYPE");
            if (selectedType != null) {
                getViewModel().setValue(selectedType, false);
            }
        }

        // Passing false registers the callbacks non-recursively, so only fragments directly in
        // this activity's fragment manager are observed.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PigSelectionLifecycleCallbacks(8, this), false);
    }

    public boolean isNotDistributionGroupsMode() {
        return !(this instanceof CreateDistributionGroupsActivity);
    }

    /**
     * True only when getLongIntentExtra yields null for both the barn and the room id, that is,
     * when the list is scoped by the picked location or not scoped at all.
     */
    @Override
    public final boolean isSelectionLocked() {
        return getLongIntentExtra("nl.leeo.extra.BARN_ID") == null && getLongIntentExtra("nl.leeo.extra.ROOM_ID") == null;
    }

    /**
     * Accepts PEN_TYPES as a String array or a Collection and otherwise falls back to a single
     * PEN_TYPE string. With no extras, or none of these, it returns null, and getSelectedKeys then
     * applies no type restriction.
     */
    public Collection getPenTypes() {
        final Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return null;
        }
        final Object objectExtra = extras.get("nl.leeo.extra.PEN_TYPES");
        if (objectExtra instanceof String[]) {
            return Arrays.asList((String[]) objectExtra);
        } else if (objectExtra instanceof Collection) {
            try {
                return (Collection) objectExtra;
            } catch (ClassCastException e) {
                SentryLogcatAdapter.w("PenListActivity", "Pen types extra had an incompatible type: " + objectExtra.getClass().getName());
            }
        }
        final String penType = extras.getString("nl.leeo.extra.PEN_TYPE");
        return penType != null ? Collections.singleton(penType) : null;
    }

    /**
     * Returns pen type strings, not pen ids: the distinct types of the pens in the current scope,
     * narrowed to the allowed types.
     */
    @Override
    public final Set getSelectedKeys() {
        QueryBuilder queryBuilder;
        if (getIntent().hasExtra("nl.leeo.extra.ROOM_ID")) {
            final Room room = new Room();

            Long roomId = getLongIntentExtra("nl.leeo.extra.ROOM_ID");

            room.setValue(roomId, "_id");
            queryBuilder = room.getPens();
        } else if (getIntent().hasExtra("nl.leeo.extra.BARN_ID")) {
            final Barn barn = new Barn();

            Long barnId = getLongIntentExtra("nl.leeo.extra.BARN_ID");

            barn.setValue(barnId, "_id");
            queryBuilder = barn.getPens();
        } else if (locationId != null) {
            queryBuilder = DatabaseTables.PENS.filterByBarnLocation(locationId);
        } else {
            queryBuilder = DatabaseTables.PENS;
        }

        // Reads each pen's type through a copy of the scoped builder. The HashSet collapses
        // repeats, so pens of types A, A and B give {A, B}.
        final String[] types = queryBuilder.copy().pluckStrings("type");
        final HashSet typesSet = new HashSet(types.length);

        Collections.addAll(typesSet, types);

        // Scope types {A, B} with allowed {B, C} leave {B}. With allowed {C}, the intersection is
        // empty, so the whole allowed set {C} is returned rather than nothing.
        final Collection allowedTypes = getPenTypes();
        if (allowedTypes != null) {
            typesSet.retainAll(allowedTypes);
            if (typesSet.isEmpty()) {
                typesSet.addAll(allowedTypes);
            }
        }

        return typesSet;
    }

    @Override
    public final void onLocationChanged(Long locationId) {
        // The new id is wrapped in a PenListLocationFilter and passed to runWhenResumed rather
        // than applied here.
        runWhenResumed(new PenListLocationFilter(this, locationId));
    }

    @Override
    public void onItemChanged(PenListFragment fragment, RfidReaderController readerController, long penId) {
        AnalyticsLogger.play(1);
        handlePenSelection(fragment, penId, true);
    }

    @Override
    public void onItemRemoved(PenListFragment fragment, long id) {
        handlePenSelection(fragment, id, false);
    }

    /**
     * Refreshes the label, or the title when there is no label view, and the submit button from
     * the tracker's selection. It returns early while the fragment has no tracker.
     */
    public final void updateSelectionView() {
        // Defaults to true, so a caller must opt out to allow submitting with nothing picked.
        final boolean selectionRequired = getIntent().getBooleanExtra("nl.leeo.extra.SELECTION_REQUIRED", true);
        final SelectionTracker selection = ((PenListFragment) ensureContentFragment()).selectionTracker;
        if (selection == null) {
            return;
        }

        final TextView selectionLabelView = findViewById(R.id.select_view);
        final androidx.recyclerview.selection.Selection selectedIds = selection.getSelection();
        final int selectionCount = selectedIds.size();
        if (selectionLabelView != null) {
            // Zero selected pens shows a prompt, 1 to 4 list their names, and 5 or more show only
            // a count. For ids {12, 7}, rows with _id 12 or 7 are read ordered by name and joined,
            // for example "A1, B2".
            if (selectionCount == 0) {
                selectionLabelView.setText(selectionRequired ? R.string.select_pen_to_perform_action : R.string.select_pen_to_view);
            } else if (selectionCount < 5) {
                final SqlFilter idFilter = new SqlFilter("_id");
                idFilter.inValues(selectedIds);
                QueryBuilder penBuilder = DatabaseTables.PENS.having(new SqlFilter[]{idFilter});
                penBuilder.addOrder("pens", "name", 1, true);
                selectionLabelView.setText(TextUtils.join(", ", penBuilder.pluckStrings("name")));
            } else {
                selectionLabelView.setText(getResources().getQuantityString(R.plurals.title_pen_list_activity_selected_pens, selectionCount, selectionCount));
            }
        } else if (getChoiceMode() == 1) {
            // Without a label view, the title is used: mode 1 always shows the pick prompt, other
            // modes show the count when something is selected, and an empty selection shows the
            // plain title in mode 0 and the none-selected text otherwise.
            setTitle(R.string.select_pen);
        } else if (selectionCount > 0) {
            setTitle(getResources().getQuantityString(R.plurals.title_pen_list_activity_selected_pens, selectionCount, selectionCount));
        } else if (getChoiceMode() == 0) {
            setTitle(R.string.title_pen_list_activity);
        } else {
            setTitle(R.string.selected_pens_none);
        }

        final ExtendedFloatingActionButton actionButton = findViewById(R.id.submit_button);
        // Outside mode 0 the button stays visible and is only enabled or disabled, needing a
        // selection when SELECTION_REQUIRED is true. In mode 0 it appears only while at least one
        // pen is selected.
        if (getChoiceMode() != 0) {
            if ((!selectionRequired) || selectionCount > 0) {
                actionButton.setEnabled(true);
            } else {
                actionButton.setEnabled(false);
            }
        } else {
            if (selectionCount > 0) {
                actionButton.show();
            } else {
                actionButton.hide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getChoiceMode() != 0) {
            updateSelectionView();
        }
    }

    @Override
    public void onReject() {
        final SelectionTracker selection = ((PenListFragment) ensureContentFragment()).selectionTracker;
        if (selection == null) {
            // Nothing can be selected currently
            return;
        }
        final androidx.recyclerview.selection.Selection oldItemIds = selection.getSelection();
        final int choiceMode = getChoiceMode();
        // Mode 1 returns only the first id the selection iterates over, or -1 when the selection
        // is empty.
        if (choiceMode == 1) {
            final Intent intent = new Intent();
            final Long penId = oldItemIds.isEmpty() ? null : (Long) oldItemIds.iterator().next();
            intent.putExtra("nl.leeo.extra.PEN_ID", penId != null ? penId : -1L);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            long[] penIds = new long[oldItemIds.size()];
            int index = 0;

            for (Object item : oldItemIds) {
                final Long id = (Long) item;
                penIds[index++] = id != null ? id : -1L;
            }

            // Mode 0 keeps this screen open and wraps the ids in a PigSelection for
            // PerformActionActivity. Other modes return the array as PEN_IDS and close.
            if (getChoiceMode() == 0) {
                // Perform actions on the pigs in the selected pens
                final Intent intent = new Intent(this, PerformActionActivity.class);
                intent.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPens(penIds));
                startActivity(intent);
            } else {
                final Intent intent = new Intent();
                intent.putExtra("nl.leeo.extra.PEN_IDS", penIds);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * With no tracker, or in mode 0 while the tracker has no selection, picking a pen opens its
     * info. Otherwise a pen already in the selection goes to the tracker's deselect(), and any other pen
     * is scrolled to.
     */
    public final void handlePenSelection(PenListFragment fragment, long penId, boolean scrollTo) {
        final SelectionTracker selection = fragment.selectionTracker;
        if (selection == null || (getChoiceMode() == 0 && !selection.hasSelection())) {
            final Intent intent = new Intent(this, PenInfoActivity.class);
            intent.putExtra("nl.leeo.extra.PEN_ID", penId);
            startActivity(intent);
        } else if (selection.getSelection().contains(penId)) {
            selection.deselect(penId);
        } else {
            // scrollTo is true for taps coming through onItemChanged and false for removals
            // through onItemRemoved.
            fragment.scrollToPen(penId, scrollTo);
        }
    }
}
