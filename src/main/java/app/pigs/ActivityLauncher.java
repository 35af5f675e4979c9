package app.pigs;

import android.content.Intent;

import androidx.databinding.ObservableArrayList;

import app.model.Pig;
import app.pig2.DatabaseTables;
import eu.renrinex.android.PigSelection;
import io.sentry.util.l_2;

/**
 * Starts one of the action screens for the pig selection (kind 27 of l_2). The variant picks how
 * the selection goes into the intent: screens that read a single pig, pen or pig group get that
 * id; the others get the whole selection. Returns false from I when the screen cannot take the
 * selection.
 */
public final class ActivityLauncher extends l_2 {
    public final int variant;

    public ActivityLauncher(int variant, Class<?> activityClass) {
        super(27, activityClass);
        this.variant = variant;
    }

    @Override
    public boolean I(Intent intent, PigSelection selection) {
        boolean empty = selection == null || selection.isEmpty();
        Long pigId = empty ? null : onlyId(selection.getPigIds(), selection.getPenIds(), selection.getGroupIds(), selection.getRoomIds());
        Long penId = empty ? null : onlyId(selection.getPenIds(), selection.getPigIds(), selection.getGroupIds(), selection.getRoomIds());
        Long groupId = empty ? null : onlyId(selection.getGroupIds(), selection.getPigIds(), selection.getPenIds(), selection.getRoomIds());
        switch (variant) {
            case 0: // survey: one pig, pen or pig group, or none to choose on the screen
                return putFirst(intent, empty, pigId, "nl.leeo.extra.PIG_ID", penId, "nl.leeo.extra.PEN_ID", groupId, "nl.leeo.extra.PIG_GROUP_ID");
            case 2: // move into a pen
            case 13: // add pigs to a pen
                return putFirst(intent, empty, penId, "nl.leeo.extra.PEN_ID", null, null, null, null);
            case 16: // incoming adoption into a pen, or into the pen of the one sow selected (her own screen)
                return putFirst(intent, empty, penId, "nl.leeo.extra.PEN_ID", pigId == null ? null : ((Pig) DatabaseTables.PIGS.findById(pigId)).getPenId(), "nl.leeo.extra.PEN_ID", null, null);
            case 6: // receive a transport, into the selected pen when there is one
                if (penId != null) {
                    intent.putExtra("nl.leeo.extra.PEN_ID", penId.longValue());
                }
                return true;
            case 7: // birth
            case 12: // change pig identifier
            case 14: // correct an error
            case 17: // weigh pigs
            case 18:
                return putFirst(intent, empty, pigId, "nl.leeo.extra.PIG_ID", penId, "nl.leeo.extra.PEN_ID", null, null);
            case 9: // add pigs to the selected pig group
            case 10: // rename a pig group
                return putFirst(intent, false, groupId, "nl.leeo.extra.PIG_GROUP_ID", null, null, null, null);
            case 11: // round-ups of a pig group
                return putFirst(intent, empty, groupId, "nl.leeo.extra.PIG_GROUP_ID", null, null, null, null);
            case 15: { // adopt piglets: the selected pigs
                if (empty || !selection.getPenIds().isEmpty() || !selection.getGroupIds().isEmpty() || !selection.getRoomIds().isEmpty()) {
                    return false;
                }
                ObservableArrayList pigIds = selection.getPigIds();
                long[] ids = new long[pigIds.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = ((Long) pigIds.get(i)).longValue();
                }
                intent.putExtra("nl.leeo.extra.PIG_IDS", ids);
                return true;
            }
            case 19: // group weight of a pen or pig group
                return putFirst(intent, false, penId, "nl.leeo.extra.PEN_ID", groupId, "nl.leeo.extra.PIG_GROUP_ID", null, null);
            case 20: // backfat of one pig, or pigs picked on the screen
                return putFirst(intent, empty, pigId, "nl.leeo.extra.PIG_ID", null, null, null, null);
            default: // the whole selection
                return super.I(intent, selection);
        }
    }

    /** The single id of ids when the other lists are empty, else null. */
    private static Long onlyId(ObservableArrayList ids, ObservableArrayList other1, ObservableArrayList other2, ObservableArrayList other3) {
        if (ids.size() == 1 && other1.isEmpty() && other2.isEmpty() && other3.isEmpty()) {
            return (Long) ids.get(0);
        }
        return null;
    }

    /**
     * Puts the first id that is set under its key. With none set, an empty selection is accepted
     * when allowEmpty holds; anything else cannot be expressed.
     */
    private static boolean putFirst(Intent intent, boolean allowEmpty, Long id1, String key1, Long id2, String key2, Long id3, String key3) {
        if (id1 != null) {
            intent.putExtra(key1, id1.longValue());
        } else if (id2 != null) {
            intent.putExtra(key2, id2.longValue());
        } else if (id3 != null) {
            intent.putExtra(key3, id3.longValue());
        } else {
            return allowEmpty;
        }
        return true;
    }
}
