package app.bindings;

import android.content.Context;

import java.util.List;

import app.livestock.PostponeReason;
import app.livestock.WorkItem;
import app.livestock.ActionType;

/**
 * The reasons a pig may be postponed on the work list of one action type: the work list's extra
 * items (WorkItem.extraItems), or null when the list offers none.
 */
public final class PostponeReasons {
    public final WorkItem workList;

    public PostponeReasons(WorkItem workList) {
        this.workList = workList;
    }

    /** The reasons of the action type's work list at the signed-in user's current location. */
    public static PostponeReasons forActionType(Context context, ActionType actionType) {
        return new PostponeReasons(WorkItemFactory.create(context, actionType));
    }

    /** A new list on every call (callers add PostponeReason.other to it), or null. */
    public List<PostponeReason> getReasons() {
        return (List<PostponeReason>) this.workList.extraItems();
    }
}
