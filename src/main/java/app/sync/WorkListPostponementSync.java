/*
 * Mirrors worklist postponements from the worklist_postponements endpoint into local EntityKind(5)
 * rows, one page at a time. Paging, saving the token under "WorkListPostponement" and the
 * active_only flag on a run without a stored token follow the same loop as the other sync tasks in
 * this package. Each ItemRecord is matched to a local row by its id. A new or changed record is
 * linked to the pig whose syncId equals the record's name. Records whose pig is not found locally
 * are skipped without any warning.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.ItemRecord;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.EntityKind;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

public final class WorkListPostponementSync extends BaseSyncTask {
	public static final EntityKind postponementValues = new EntityKind(5);

	@Override
	public final void sync(ApiToken apiToken, DatabaseSession session, SyncResultHolder holder, Context context) throws java.io.IOException, org.json.JSONException {
		M_2 progress = new M_2(context, postponementValues);
		String nextToken = loadSyncToken(context, "WorkListPostponement");
		// Without a stored page token only active records are requested
		Boolean activeOnly = null;
		if (nextToken == null) activeOnly = true;

		String requestToken;
		PagedResponse<ItemRecord> response;
		do {
			// Expiry is checked before each page request, so a long run refreshes the token
			// between pages.
			if (apiToken.isExpired())
				SessionGuard.refresh(apiToken);

			requestToken = null;
			if (nextToken != null)
				requestToken = nextToken;

			SupportMessage s = apiToken.getToken();
			okhttp3.HttpUrl.Builder request = BaseApiRequest.build("/api/v2", "worklist_postponements");
			if (requestToken != null)
				request.addQueryParameter("page_token", requestToken);
			if (activeOnly != null)
				request.addQueryParameter("active_only", activeOnly.toString());
			// The JSON list key is the same as the endpoint name.
			response = PagedResponse.parseJsonList(ClientUtils.execute(request, s), "worklist_postponements", ItemRecord.ADAPTER);

			progress.b(response);

			for (ItemRecord pp : response.items) {
				// It uses the same constructor argument as postponementValues.
				EntityKind postponement = new EntityKind(5);
				BaseSyncTask.loadBySyncId(postponement, pp.id, session);
				// Persisted rows whose sync version equals updatedAt are not reloaded or
				// rewritten.
				if (!postponement.isPersisted() || !JsonHelpers.equalsNullSafe(postponement.getSyncVersion(), pp.updatedAt)) {
					// The record's name field is used as the pig's syncId. Only the _id column is
					// selected, and getId is the only value read from the result.
					Pig pig = (Pig) DatabaseTables.PIGS.findFirst(new QueryBuilder("_id").where("syncId=?", pp.name));
					// When no pig matches, the postponement is neither saved nor reported, unlike
					// WeightSync, which adds a warning.
					if (pig != null) {
						postponement.setValue(pig.getId(), "pigId");
						postponement.setValue(pp.unit, "worklistType");
						postponement.setValue(pp.translation, "remark");
						postponement.setValue(pp.code, "reason");
						// The record's createdAt is stored as the delayUntil value.
						postponement.setValue(pp.createdAt, "delayUntil");
						postponement.setSyncVersion(pp.updatedAt);
						try {
							postponement.saveOrThrow();
						} catch (Exception e) {
							// A save failure is collected in the holder, and the next record is
							// processed.
							holder.addException(e);
						}
					}
				}
				progress.d();
			}

			progress.a(response);

			// The loop stops on the last page. The token below is still saved when the server
			// returns one.
			boolean finished = response.last;
			if (finished) nextToken = null;
			else nextToken = response.nextToken;

			String savedToken = response.nextToken;
			if (savedToken != null)
				BaseSyncTask.saveSyncToken(context, "WorkListPostponement", savedToken);

		} while (nextToken != null);
	}
}
