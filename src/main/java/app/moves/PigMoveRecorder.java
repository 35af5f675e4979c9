package app.moves;

import android.content.Context;

import app.api.action.ApiActions;
import app.model.Pen;

/**
 * Queues the move of one pig, already stored in its new pen, for the server (the move action with
 * the pen it came from and the pen it went to).
 */
public final class PigMoveRecorder {

    private PigMoveRecorder() {
    }

    public static void recordMove(Context context, Long pigId, Pen fromPen, Pen toPen) {
        ApiActions.movePigs(context, new long[]{pigId.longValue()}, fromPen, toPen);
    }
}
