/*
 * Sends a pen balance as a POST to the pen's balance endpoint, addressed by the pen's sync id.
 * Canceling also resets the pen's balanceAt column locally.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.Pen;

public final class PenBalanceAction extends SyncAction {

    @Override
    public final void cancel(ApiAction action) {
        super.cancel(action);

        Long penId;
        // The Pen carries only its _id, so saveAttribute writes null into balanceAt of that one
        // row; with no Pen relation only the base cancel runs.
        Pen pen = new Pen();

        if ((penId = action.getAssociationId("Pen")) != null) {
            pen.setValue(penId, "_id");
            pen.saveAttribute(null, "balanceAt");
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        return context.getResources().getQuantityString(R.plurals.pen_balance_upload_message, taskCount, taskCount);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final okhttp3.HttpUrl buildRequest(ApiAction action) {
        String syncId;

        if ((syncId = action.getAssociationSyncId("Pen", false, null, "pens")) == null) {
            throw new IllegalStateException("Trying to communicate pig treatment without sync id!");
        }

        // The path is formed by concatenation, so a sync id "abc" gives "pens/abc/balance" under
        // the "/api/v2" prefix.
        return BaseApiRequest.buildUrl("/api/v2", "pens/" + syncId + "/balance").build();
    }
}
