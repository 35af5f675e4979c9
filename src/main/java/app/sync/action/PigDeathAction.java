/*
 * Reports a pig's death as a POST to the pig's report_death endpoint, addressed by its sync id.
 * Canceling restores the local pig: the death type, observation, remark and report time are
 * cleared, and when the action links a Pen the pig is put back in that pen and its location.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pen;
import app.model.Pig;
import app.model.SyncedEntity;
import app.ui4.ClientUtils;

public final class PigDeathAction extends SyncAction {

    @Override
    public final void cancel(ApiAction action) {
        super.cancel(action);

        Long pigId, penId;
        Pig pig = new Pig();

        // Without a Pig relation only the base cancel runs and no pig field is reset.
        if ((pigId = action.getAssociationId("Pig")) != null) {
            pig.setValue(pigId, "_id");

            pig.setDeathType(null);
            pig.setValue(null, "deathObservationId");
            pig.setValue(null, "deathRemark");
            pig.setValue(null, "deathReportedAt");

            // The location is taken from the linked pen, so the restored pen and location come
            // from the same Pen.
            if ((penId = action.getAssociationId("Pen")) != null) {
                Pen pen = new Pen();
                pen.setValue(penId, "_id");
                pig.setLocationId(pen.getCustomerLocationId());
                pig.setPen(pen);
            }

            // All reset fields are written in one save, which throws on failure.
            pig.saveOrThrow();
        }
    }

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        return context.getResources().getQuantityString(R.plurals.pig_death_upload_message, taskCount, taskCount);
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

        return ClientUtils.createRequest("/api/v2", "pigs", syncId, "report_death");
    }

    @Override
    public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity dependency) {
        // A Pig dependency needs no payload change; any other type goes to the base, which throws.
        if (dependency instanceof Pig) {
            // No relevant data regarding this dependency
        } else super.handleDependency(action, relation, dependency);
    }
}
