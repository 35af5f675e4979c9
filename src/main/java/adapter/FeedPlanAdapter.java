package adapter;

import android.content.Context;
import android.database.Cursor;

/**
 * The feed plan list's adapter: CursorItemAdapter's feed plan rows (view type 4, the plan with its feeder's pen
 * names), under the name the feed plan list creates it by.
 */
public class FeedPlanAdapter extends CursorItemAdapter {
    public FeedPlanAdapter(Context context, Cursor cursor, int viewType) {
        super(context, cursor, viewType);
    }
}
