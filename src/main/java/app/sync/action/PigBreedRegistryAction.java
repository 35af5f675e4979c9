/*
 * Sends a pig's breed registry code as a POST to the pig's set_breed_registry_code endpoint,
 * addressed by its sync id. Canceling resets the pig's breedRegistryCode column to null locally,
 * and Pig dependencies need no payload change.
 */
package app.sync.action;

import android.content.ContentValues;
import android.content.Context;

import eu.renrinex.android.R;
import app.db.SqlFilter;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

public final class PigBreedRegistryAction extends SyncAction {

    @Override
    public final void cancel(ApiAction action) {
        super.cancel(action);
        // The code is cleared by a direct row update on the rows matching the pig _id filter,
        // without loading a Pig model.
        Long pigId = action.getAssociationId("Pig");

        ContentValues pig = new ContentValues();
        pig.putNull("breedRegistryCode");
        DatabaseTables.PIGS
                .having(new SqlFilter[]{androidx.lifecycle.e0_2.g(pigId, "pigs", "_id")})
                .updateRows(pig);
    }

    @Override
    public final CharSequence getMessage(Context context, int taskCount) {
        return context.getResources().getQuantityString(R.plurals.pig_breed_registry_upload_message, taskCount, taskCount);
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final okhttp3.HttpUrl buildRequest(ApiAction action) {
        String syncId;

        // Throws IllegalStateException when the pig has no sync id yet.
        if ((syncId = action.getAssociationSyncId("Pig", false, null, "pigs")) == null) {
            throw new IllegalStateException("Trying to communicate pig without sync id!");
        }

        return ClientUtils.createRequest("/api/v2", "pigs", syncId, "set_breed_registry_code");
    }

    @Override
    public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity dependency) {
        // A Pig dependency needs no payload change, since its sync id is read from the relation
        // when the URL is built; any other type goes to the base, which throws.
        if (dependency instanceof Pig) {
            // No relevant data regarding this dependency
        } else super.handleDependency(action, relation, dependency);
    }
}
