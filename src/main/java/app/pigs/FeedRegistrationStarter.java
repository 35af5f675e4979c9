/*
 * Opens the feed registration screen for the current pig selection and reports through matches
 * whether it did. Exactly one selected pen is passed as the pen id. An empty selection opens the
 * screen with no pen. Selected pigs open it too, with their pen passed only when the pigs' pen
 * lookup counts one pen. Any other selection leaves it closed.
 */
package app.pigs;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import eu.renrinex.android.FeedRegistrationActivity;
import eu.renrinex.android.OldFeedRegistrationActivity;
import eu.renrinex.android.PigSelection;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The feed registration button's action: starts the feed registration activity (V2 or the old
 * one, by the "enableFeedRegistrationV2" preference) for the selected pen or pigs.
 */
public final class FeedRegistrationStarter implements PigSelectionFilter {

    @Override
    public boolean matches(Activity activity, PigSelection pigSelectionFragment) {
        boolean defaultEnabled = activity.getResources().getBoolean(2131034124);
        // A boolean resource gives the default, so the preference only matters once it has been
        // written.
        Class cls = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("enableFeedRegistrationV2", defaultEnabled)
                ? FeedRegistrationActivity.class : OldFeedRegistrationActivity.class;
        Intent intent = new Intent(activity, cls);
        boolean start;
        // A single pen wins even when pigs, groups or rooms are also selected.
        if (pigSelectionFragment.getPenIds().size() == 1) {
            intent.putExtra("nl.leeo.extra.PEN_ID", (Serializable) pigSelectionFragment.getPenIds().get(0));
            start = true;
        } else if (pigSelectionFragment.getPigIds().isEmpty()) {
            // With no pigs this is true only for a fully empty selection; two pens, for example,
            // give false.
            start = pigSelectionFragment.isEmpty();
        } else {
            // The pigs are inner-joined to their pens, and the negated isNull filter keeps rows
            // whose pen id is not null.
            FieldRules rules = pigSelectionFragment.getModel().innerJoinEq("pens", "_id", "pigs", "penId");
            SqlFilter filter = new SqlFilter("pens", "_id");
            filter.negated = true;
            filter.isNull();
            SqlFilter[] filters = {filter};
            QueryBuilder builder = (QueryBuilder) rules;
            ArrayList whereArgs = (ArrayList) builder.whereArgs;
            QueryBuilder.appendFilters(builder.whereClause, whereArgs, filters, true);
            // A count other than 1 still starts the screen, just without a pen extra.
            if (builder.build().countOfColumn("pens", "_id") == 1) {
                intent.putExtra("nl.leeo.extra.PEN_ID", builder.scalarLongOf("pens", "_id"));
            }
            start = true;
        }
        if (start) {
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
