/*
 * Chooses the weaning screen for a pig selection and starts it. matches() reads the weaning-v2
 * preference, picks the new or old activity, and adds either a selection or a pen id as an extra.
 * It returns true only when it starts an activity, which is only when the selection was handled.
 */
package app.pigs;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Pig;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.WeaningActivity;
import eu.renrinex.android.activity.StartWeaningActivityOld;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Starts weaning for a pig selection: the current weaning screen when the weaning-v2 preference
 * is on, else the old flow with at most one pen. weaningV2 holds the preference read by the last
 * matches() call.
 */
public final class WeaningLauncher implements PigSelectionFilter {
    public boolean weaningV2;

    @Override
    public final boolean matches(Activity activity2, PigSelection pigSelection) {
        boolean handled;
        // A boolean resource supplies the default when the preference was never stored.
        boolean defaultEnabled = activity2.getResources().getBoolean(2131034129);
        this.weaningV2 = activity2.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(activity2), 0).getBoolean("enableWeaningV2", defaultEnabled);
        Class cls;
        if (this.weaningV2) {
            cls = WeaningActivity.class;
        } else {
            cls = StartWeaningActivityOld.class;
        }
        Intent intent = new Intent(activity2, cls);
        if (this.weaningV2) {
            // A single pig in a weanable pen is widened to its whole pen. If that pen has no id,
            // the screen still opens, but without a selection.
            if (pigSelection.getPigIds().size() == 1 && ((Pig) pigSelection.getModel().first()).getPen() != null && ((Pig) pigSelection.getModel().first()).getPen().isWeanable()) {
                Long penId = ((Pig) pigSelection.getModel().first()).getPenId();
                if (penId != null) {
                    intent.putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPens(penId.longValue()));
                }
            } else if (!pigSelection.isEmpty()) {
                intent.putExtra("nl.leeo.extra.PIG_SELECTION", pigSelection);
            }
            handled = true;
        } else {
            if (pigSelection.getPenIds().size() != 1) {
                // With no pigs and not exactly one pen, only a fully empty selection is handled. A
                // selection of several pens returns false and starts nothing.
                if (pigSelection.getPigIds().isEmpty()) {
                    handled = pigSelection.isEmpty();
                } else {
                    // only pass the pen along when all selected pigs are in the same pen
                    QueryBuilder query = (QueryBuilder) pigSelection.getModel().innerJoinEq("pens", "_id", "pigs", "penId");
                    // The negated null filter keeps only the joined rows that have a pen id.
                    SqlFilter penFilter = new SqlFilter("pens", "_id");
                    penFilter.negated = true;
                    penFilter.isNull();
                    SqlFilter[] sqlFilterArr = {penFilter};
                    QueryBuilder select = query;
                    ArrayList whereArgs = (ArrayList) select.whereArgs;
                    QueryBuilder.appendFilters(select.whereClause, whereArgs, sqlFilterArr, true);
                    // The count runs on a copy before the pen id is read from the query itself.
                    // Any count other than 1 opens the old screen without a pen.
                    if (select.copy().countOfColumn("pens", "_id") == 1) {
                        intent.putExtra("nl.leeo.extra.PEN_ID", select.scalarLongOf("pens", "_id"));
                    }
                    handled = true;
                }
            } else {
                intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelection.getPenIds().get(0));
                handled = true;
            }
        }
        if (handled) {
            activity2.startActivity(intent);
            return true;
        }
        return false;
    }
}
