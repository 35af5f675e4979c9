package app.ui2;

import java.util.ArrayList;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.PigGroupQuery;

/**
 * The pig group list of MemberOfPigGroupActivity, for the pig in the "nl.leeo.extra.PIG_ID"
 * argument. Taps go to the activity (see PigGroupSearchFragment). With the filter on, only the
 * groups the pig belongs to are listed.
 */
public final class PigGroupFragment extends PigGroupSearchFragment {
    /** True once the activity's group view model was switched to selecting. */
    public boolean selecting;
    public boolean filterEnabled;

    /** The Long argument under key, null when missing. */
    public final Long getArgument(String key) {
        return getLongArgument2(key);
    }

    /** Lists all visible groups, or only the pig's own groups when enabled. */
    public final void setFilterEnabled(boolean enabled) {
        this.filterEnabled = enabled;
        if (enabled) {
            SqlFilter pigFilter = new SqlFilter("PigGroupPigs", "pigId");
            pigFilter.equalTo(getArgument("nl.leeo.extra.PIG_ID"));
            QueryBuilder memberGroups = (QueryBuilder) DatabaseTables.PIG_GROUPS.filterVisiblePigGroups().joinEq("PigGroupPigs", "groupId", "PigGroups", "_id");
            ArrayList whereArgs = (ArrayList) memberGroups.whereArgs;
            QueryBuilder.appendFilters(memberGroups.whereClause, whereArgs, new SqlFilter[]{pigFilter}, true);
            this.dbConnection = new PigGroupQuery(memberGroups, 0);
        } else {
            this.dbConnection = null;
        }
        restartLoader(true);
    }

    /** The bottom bar's group menu item switches the filter. */
    public final void handleMenuAction() {
        setFilterEnabled(!this.filterEnabled);
    }
}
