package app.ui2;

import android.widget.CursorAdapter;

import app.db.FieldRules;
import app.pig2.EntityQuery;

/**
 * What the list of queued API actions shows for one action type: the adapter of its rows, the
 * query that narrows the queued actions to that type (with the columns the rows need) and what
 * tapping a row does.
 */
public interface ActionSource {
    CursorAdapter createAdapter();

    FieldRules buildActionQuery(EntityQuery query);

    void onItemClick(Marker5 view, int position, long id);
}
