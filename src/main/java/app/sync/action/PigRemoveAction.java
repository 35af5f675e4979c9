/*
 * Sends the removal of a pig as a POST to the pig's remove endpoint, addressed by its sync id,
 * with a progress message built from the pig's quantity label.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.SyncedEntity;
import app.ui4.ClientUtils;

public final class PigRemoveAction extends SyncAction {

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        // For 3 tasks the inserted text is the formatted "3" followed by the pig quantity label
        // for that count.
        return formatQuantityMessage(context, R.string.pig_remove_upload, new Pig(), taskCount);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final okhttp3.HttpUrl buildRequest(ApiAction action) {
        String syncId;

        if ((syncId = action.getAssociationSyncId("Pig", false, null, "pigs")) == null) {
            throw new IllegalStateException("Trying to communicate pig without sync id!");
        }

        return ClientUtils.createRequest("/api/v2", "pigs", syncId, "remove");
    }

    @Override
    public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity dependency) {
        // A Pig dependency needs no payload change; any other type goes to the base, which throws.
        if (dependency instanceof Pig) {
            // No relevant data regarding this dependency
        } else super.handleDependency(action, relation, dependency);
    }
}
