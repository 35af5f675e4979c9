package listener;

import android.database.Cursor;
import android.text.TextUtils;

import io.sentry.util.CursorValueMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Extra text of a treatment work-list row (the roundel handle): the row's drugNames and
 * observationNames columns, which the work list's subquery joins with U+241E.
 */
public final class MarkerState implements CursorValueMapper {
    public final int caseIndex;
    /** The work-list activity that built the adapter. */
    public final Object target;

    public MarkerState(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public CharSequence map(Cursor cursor) {
        switch (caseIndex) {
            case 6:
            default:
                List<String> names = new ArrayList<>();
                addNames(cursor, "drugNames", names);
                addNames(cursor, "observationNames", names);
                return names.isEmpty() ? null : TextUtils.join(", ", names);
        }
    }

    /** Only columns the query selected are read; observationNames is selected for active treatments only. */
    private static void addNames(Cursor cursor, String column, List<String> names) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        for (String name : cursor.getString(index).split("\u241e")) {
            if (!name.isEmpty() && !names.contains(name)) {
                names.add(name);
            }
        }
    }
}
