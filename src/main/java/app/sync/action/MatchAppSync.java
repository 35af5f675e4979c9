/*
 * Sync action that sends a POST to the match_app endpoint under /api/v2 and describes itself with
 * a plural string resource filled with the count. When a Pig it depends on has synced, that pig's
 * server id is appended to the pigs entry inside the action's transport data.
 */
package app.sync.action;

import android.content.Context;

import app.api.BaseApiRequest;

import app.model.ApiAction;

import app.model.ApiActionRelation;

import app.model.Pig;

import app.model.SyncedEntity;
import okhttp3.HttpUrl;

public final class MatchAppSync extends ParentContext {
    public static final int SORT_ORDER = 0;

    @Override
    public final HttpUrl buildRequest(ApiAction apiAction) {
        return BaseApiRequest.buildUrl("/api/v2", "match_app").build();
    }

    @Override
    public final String getHttpMethod() {
        return "POST";
    }

    @Override
    public final CharSequence getMessage(Context context, int count) {
        // The count is passed twice: once to select the plural form and once as the format
        // argument.
        return context.getResources().getQuantityString(2131755025, count, Integer.valueOf(count));
    }

    @Override
    public final void handleDependency(ApiAction apiAction, ApiActionRelation apiActionRelation, SyncedEntity syncedEntity) {
        // Any dependency that is not a Pig goes to the parent handler.
        if (!(syncedEntity instanceof Pig)) {
            super.handleDependency(apiAction, apiActionRelation, syncedEntity);
            throw null;
        }
        // Uses appendDataValue, while the other actions here use putDataValue.
        ParentContext.appendDataValue(apiAction, syncedEntity.getSyncId(), "transport", "pigs");
    }
}
