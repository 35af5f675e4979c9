/*
 * Fills a binder's group list with the groups that contain the binder's source pig. Kind 0 counts
 * and reads those groups on whichever thread runs it. It then posts the view work to the binding's
 * root view, which runs it on the UI thread: either a PigGroupListFiller with the groups and total
 * count, or a kind 1 loader. Kind 1 only hides the list and subtitle and shows the title text.
 */
package app.item;

import app.ui.binding.UntouchableListBinding;

import app.pig2.DatabaseTables;

import app.model.Pig;
import app.model.PigGroup;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.DatabaseManager;
import app.db.DatabaseSession;

import app.ui2.PigGroupListFiller;

import android.database.Cursor;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;

public final class PigGroupLoader implements Runnable {
    public final int kind;
    public final EntityBinder binder;

    public PigGroupLoader(EntityBinder binder, int kind) {
        this.kind = kind;
        this.binder = binder;
    }

    @Override
    public final void run() {
        EntityBinder b = this.binder;
        switch (this.kind) {
            case 0: {
                b.getClass();
                QueryBuilder query = DatabaseTables.PIG_GROUPS.select("PigGroups", false, new String[]{"*"});
                SqlFilter groupJoin = e0_2.j("PigGroupPigs", "groupId", "PigGroups", "_id");
                SqlFilter pigFilter = new SqlFilter("PigGroupPigs", "pigId");
                pigFilter.equalToValue(((Pig) b.source).getId());
                // The inner join, built from PigGroupPigs.groupId and PigGroups._id, keeps only
                // groups that have a PigGroupPigs row for this pig id.
                QueryBuilder joined = (QueryBuilder) query.innerJoinWhere("PigGroupPigs", groupJoin, pigFilter);
                int count = joined.count(null);
                if (count > 0) {
                    ArrayList groups = new ArrayList(4);
                    DatabaseSession session = DatabaseManager.openSession();

                    // Rows are ordered by PigGroupPigs.syncVersion. With more than four groups
                    // only three are read, otherwise all of them: 6 groups reads 3, and 4 groups
                    // reads 4. The filler still receives the full count.
                    Cursor cursor = joined.orderBy("PigGroupPigs", "syncVersion", 2, false).queryFirstN(count > 4 ? 3 : 4, session);
                    while (cursor.moveToNext()) {
                        PigGroup pigGroup = new PigGroup();
                        pigGroup.loadFromCursor(cursor);
                        groups.add(pigGroup);
                    }
                    cursor.close();
                    session.release(false);
                    ((UntouchableListBinding) b.binding).rootView.post(new PigGroupListFiller(b, groups, count));
                } else {
                    ((UntouchableListBinding) b.binding).rootView.post(new PigGroupLoader(b, 1));
                }
                return;
            }
            default: {
                ((UntouchableListBinding) b.binding).recyclerList.setVisibility(8);
                ((UntouchableListBinding) b.binding).subtitleText.setVisibility(8);
                ((UntouchableListBinding) b.binding).titleText.setVisibility(0);
                return;
            }
        }
    }
}
