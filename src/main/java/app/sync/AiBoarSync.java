/*
 * Pulls AI boar records page by page from the ai_boars endpoint and mirrors them into the local
 * AI_BOARS table. sync resumes from the page token stored under "aiBoar". For each record it
 * either deletes the local row or passes the record to saveBoar. saveBoar writes a boar only when
 * it is not yet persisted or its stored sync version differs from the record's updatedAt, and
 * first fetches and stores the referenced breed when no local breed matches. Fetch and save
 * failures go into the SyncResultHolder instead of being thrown.
 */
package app.sync;

import app.api.AiBoarRecord;
import app.api.BaseApiRequest;
import app.api.BreedResourceFetcher;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.farm.util.JsonHelpers;
import app.model.AiBoar;
import app.model.ApiToken;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;

public final class AiBoarSync extends BaseSyncTask {
	public static final AiBoar boarValues = new AiBoar();

	/**
	 * Returns null only when a missing breed cannot be fetched, and then nothing is written. A
	 * failed save still returns the unsaved entity and adds the error to the holder.
	 */
	public static AiBoar saveBoar(DatabaseSession session, ApiToken apiToken, SyncResultHolder holder, AiBoarRecord br) {
	    DatabaseSession session2 = session;
	    SyncResultHolder multiTypeHolder  = holder;
		AiBoar aiBoar = new AiBoar();
		loadBySyncId(aiBoar, br.syncId, session2);
		// The sync version works as a change marker. A persisted boar whose version equals
		// updatedAt is returned as loaded, with no field changed.
		if (true != aiBoar.isPersisted() || !JsonHelpers.equalsNullSafe(aiBoar.getSyncVersion(), br.updatedAt)) {
			Long breedId;
			if (br.breedSyncId == null) {
				breedId = null;
			} else {
				// The server's breed sync id is looked up in BREEDS. A null result means no local
				// breed has it.
				breedId = BaseSyncTask.findLocalId(DatabaseTables.BREEDS, br.breedSyncId);
				if (breedId == null) {
					// Breed not yet known locally: fetch it from the server and store it
					BreedResourceFetcher fetcher;
					try {
						fetcher = BreedResourceFetcher.fetchBreed(apiToken.getToken(), br.breedSyncId);
					} catch (JSONException e) {
						// A parse failure is reported as is, while an IOException below is wrapped
						// with the breed id. In both cases the boar is skipped.
						multiTypeHolder.addException(e);
						return null;
					} catch (IOException e) {
						multiTypeHolder.addException(new IllegalStateException("Breed '" + br.breedSyncId + "' cannot be read", e));
						return null;
					}
					breedId = BreedSync.saveBreed(session2, multiTypeHolder, fetcher).getId();
				}
			}
			aiBoar.setValue(br.barcode, "barcode");
			aiBoar.setValue(br.code, "code");
			aiBoar.setValue(br.name, "name");
			aiBoar.setValue(br.breedRegistryCode, "breedRegistryCode");
			aiBoar.setValue(breedId, "breedId");
			aiBoar.setValue(br.fatherSyncId, "fatherSyncId");
			aiBoar.setValue(br.motherSyncId, "motherSyncId");
			aiBoar.setValue(br.startedOn, "startedOn");
			aiBoar.setValue(br.endedOn, "endedOn");
			// The version is set after all fields, just before the save.
			aiBoar.setSyncVersion(br.updatedAt);
			try {
				aiBoar.saveOrThrow();
			} catch (Exception e) {
				holder.addException(e);
			}
		}
		return aiBoar;
	}
	@Override
	public final void sync(ApiToken apiToken, DatabaseSession session, SyncResultHolder holder, Context context) throws org.json.JSONException, java.io.IOException {
		M_2 progress = new M_2(context, boarValues);
		String nextToken = loadSyncToken(context, "aiBoar");
		// Without a stored page token only active records are requested
		Boolean activeOnly = null;
		if (nextToken == null) activeOnly = true;

		boolean finished;
		String requestToken;
		do {
			// Expiry is checked before every page, so a token that expires during a long paging
			// run is refreshed before the next request.
			if (apiToken.isExpired())
				SessionGuard.refresh(apiToken);

			requestToken = null;
			if (nextToken != null)
				requestToken = nextToken;

			SupportMessage s = apiToken.getToken();
			okhttp3.HttpUrl.Builder request = BaseApiRequest.build("/api/v2", "ai_boars");
			if (requestToken != null)
				request.addQueryParameter("page_token", requestToken);
			if (activeOnly != null)
				request.addQueryParameter("active_only", activeOnly.toString());
			// Items are read from the response's "pigs" list.
			PagedResponse<AiBoarRecord> response = PagedResponse.parseJsonList(ClientUtils.execute(request, s), "pigs", AiBoarRecord.ADAPTER);

			progress.b(response);

			for (AiBoarRecord aiBoarRecord : response.items) {
				// Deleted boars and boars that ended long ago are removed locally
				if (aiBoarRecord.deletedAt == null) {
					Date endedOn = aiBoarRecord.endedOn;
					// A boar is kept only when endedOn is null or not before the cutoff from
					// JsonHelpers.pastDate. Otherwise its local row is deleted.
					if (endedOn == null || !(endedOn.before(JsonHelpers.pastDate(6, 2))))
						saveBoar(session, apiToken, holder, aiBoarRecord);
					else
						DatabaseTables.AI_BOARS.deleteWhere("syncId=?", aiBoarRecord.syncId);
				} else {
					DatabaseTables.AI_BOARS.deleteWhere("syncId=?", aiBoarRecord.syncId);
				}
				progress.d();
			}

			progress.a(response);

			// The loop stops when the page is marked last or no next token comes back.
			finished = response.last;
			if (finished) nextToken = null;
			else nextToken = response.nextToken;

			// The token is saved even on the last page if the server sends one, so a later run
			// that loads the "aiBoar" token starts from it instead of sending active_only.
			String savedToken = response.nextToken;
			if (savedToken != null)
				BaseSyncTask.saveSyncToken(context, "aiBoar", savedToken);
		} while (nextToken != null);
	}
}
