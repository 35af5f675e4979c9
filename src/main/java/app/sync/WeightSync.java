/*
 * Downloads weighing records page by page from the weights endpoint and stores them as local
 * WeightRecord rows linked to local pigs. The loop resumes from the page token saved under
 * "Weight" and sends active_only=true only when no token is stored. It saves the server's token
 * after each page that returns one. A weighing whose pig has no local row is skipped with a
 * warning. Otherwise it is written only when it is new locally or its updatedAt differs from the
 * stored sync version.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.PagedResponse;
import app.api.WeighingRecord;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

public final class WeightSync extends BaseSyncTask {
	public static final WeightRecord weightValues = new WeightRecord();

	@Override
	public final void sync(ApiToken apiToken, DatabaseSession session, SyncResultHolder holder, Context context) throws java.io.IOException, org.json.JSONException {
		M_2 progress = new M_2(context, weightValues);
		String nextToken = loadSyncToken(context, "Weight");
		// Without a stored page token only active records are requested
		Boolean activeOnly = null;
		if (nextToken == null) activeOnly = true;

		boolean finished;
		String requestToken;
		do {
			if (apiToken.isExpired())
				SessionGuard.refresh(apiToken);

			requestToken = null;
			if (nextToken != null)
				requestToken = nextToken;

			SupportMessage s = apiToken.getToken();
			okhttp3.HttpUrl.Builder request = BaseApiRequest.build("/api/v2", "weights");
			if (requestToken != null)
				request.addQueryParameter("page_token", requestToken);
			if (activeOnly != null)
				request.addQueryParameter("active_only", activeOnly.toString());
			// Items are read from the "weights" list.
			PagedResponse<WeighingRecord> response = PagedResponse.parseJsonList(ClientUtils.execute(request, s), "weights", WeighingRecord.ADAPTER);

			progress.b(response);

			for (WeighingRecord weighing : response.items) {
				// weighing.pigId is looked up as a sync id in PIGS, and the resulting local row id
				// is what the weight stores.
				Long pigId = BaseSyncTask.findLocalId(DatabaseTables.PIGS, weighing.pigId);
				if (pigId == null) {
					// A missing pig is recorded as a warning rather than an exception. This
					// weighing is not stored, and the loop continues with the next one.
					holder.addWarning(new IllegalStateException("Pig '" + weighing.pigId + "' cannot be found"));
				} else {
					WeightRecord weight = new WeightRecord();
					BaseSyncTask.loadBySyncId(weight, weighing.id, session);
					// A persisted row whose sync version equals updatedAt is left untouched.
					if (!weight.isPersisted() || !JsonHelpers.equalsNullSafe(weight.getSyncVersion(), weighing.updatedAt)) {
						weight.setValue(pigId, "pigId");
						weight.setWeight(weighing.weight);
						weight.setValue(weighing.type, "type");
						weight.setValue(weighing.weighedOn, "weighedOn");
						weight.setEntryType(weighing.entryType);
						weight.setValue(weighing.createdAt, "createdAt");
						weight.setSyncVersion(weighing.updatedAt);
						try {
							weight.saveOrThrow();
						} catch (Exception e) {
							// A failed save is collected in the holder, and the page keeps
							// processing.
							holder.addException(e);
						}
					}
				}
				progress.d();
			}
			progress.a(response);

			// The last page ends the loop whatever token it carries.
			finished = response.last;
			if (finished) nextToken = null;
			else nextToken = response.nextToken;

			// A token returned with the last page is still saved, so the next run resumes there
			// instead of starting with active_only.
			String savedToken = response.nextToken;
			if (savedToken != null)
				BaseSyncTask.saveSyncToken(context, "Weight", savedToken);
		} while (nextToken != null);
	}
}
