/*
 * Mirrors inseminations from the paged "/api/v2/inseminations" endpoint into the local database.
 * sync fetches each page with a resumable token and passes every record to saveInsemination. That
 * method skips records whose confirmedAt already matches the stored sync version. Otherwise it
 * resolves the local ids of the sow, boar, AI boar and breeds, then writes all fields. The next
 * page token is saved under "Insemination" after each page.
 */
package app.sync;

import android.content.Context;

import app.api.BaseApiRequest;
import app.api.InseminationRecord;
import app.api.JsonRecordParser;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.Insemination;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.ui4.ClientUtils;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

import org.json.JSONException;

public final class InseminationSync extends BaseSyncTask {
  public static final Insemination inseminationEntity;

  static {
    inseminationEntity = new Insemination();
  }

  /**
   * Returns null when a referenced breed cannot be resolved. Otherwise it returns the entity,
   * whether it was unchanged, saved, or failed to save with the error recorded.
   */
  public static Insemination saveInsemination(DatabaseSession databaseSession, ApiToken apiToken, SyncResultHolder errors, InseminationRecord record) throws java.io.IOException {
    Insemination insemination = new Insemination();
    BaseSyncTask.loadBySyncId(insemination, record.id, databaseSession);
    if (!insemination.isPersisted() || !JsonHelpers.equalsNullSafe(insemination.getSyncVersion(), record.confirmedAt)) {
      PigQuery2 token = DatabaseTables.PIGS;
      // Both lookups use the same boarId, once among pigs and once among AI boars, so whichever
      // table holds that syncId fills its column.
      Long sowId = BaseSyncTask.findIdBySyncId(token, record.sowId);
      Long offspringBreedId = null;
      Long boarId;
      Long aiBoarId;
      if (record.boarId != null) {
        boarId = BaseSyncTask.findIdBySyncId(token, record.boarId);
        aiBoarId = BaseSyncTask.findIdBySyncId(DatabaseTables.AI_BOARS, record.boarId);
      } else {
        // With no boarId, both boar references are stored as null.
        aiBoarId = null;
        boarId = aiBoarId;
      }
      Long breedId;
      if (record.breedId != null) {
        breedId = null;
        try {
          // A JSONException is recorded and leaves breedId null, which returns below; an
          // IOException is not caught and ends the sync.
          breedId = BreedSync.resolveBreedId(databaseSession, apiToken, errors, record.breedId);
        } catch (JSONException e) {
          errors.addException(e);
          // an unresolved breed skips this record below
        }
        if (breedId == null) {
          return null;
        }
      } else {
        breedId = null;
      }
      if (record.breedName != null) {
        try {
          // The offspring breed is resolved from breedName and, like the semen breed, a failure
          // drops the whole record.
          offspringBreedId = BreedSync.resolveBreedId(databaseSession, apiToken, errors, record.breedName);
        } catch (JSONException e) {
          errors.addException(e);
          // an unresolved breed skips this record below
        }
        if (offspringBreedId == null) {
          return null;
        }
      }
      insemination.setValue(sowId, "sowId");
      insemination.setValue(boarId, "boarId");
      insemination.setValue(aiBoarId, "aiBoarId");
      insemination.setValue(breedId, "semenBreedId");
      // The server's own sow and boar ids are stored next to the resolved local ids.
      insemination.setValue(record.sowId, "sowSyncId");
      insemination.setValue(record.boarId, "boarSyncId");
      insemination.setValue(record.semenBarcode, "semenBarcode");
      insemination.setValue(record.type, "type");
      insemination.setValue(record.inseminatedOn, "inseminatedOn");
      insemination.setValue(record.successful, "successful");
      insemination.setValue(record.litterBornOn, "litterBornOn");
      insemination.setValue(record.inseminated, "litterFinalized");
      insemination.setValue(record.createdAt, "createdAt");
      // confirmedAt serves as the version that the check at the top of this method compares
      // against.
      insemination.setSyncVersion(record.confirmedAt);
      insemination.setValue(record.abortedAt, "abortedAt");
      insemination.setValue(record.abortionRemark, "abortionRemark");
      insemination.setValue(record.aiBoarCode, "aiBoarCode");
      insemination.setValue(offspringBreedId, "offspringBreedId");
      insemination.setValue(record.unsuccessfulStatus, "unsuccessfulStatus");
      insemination.setValue(record.unsuccessfulRemark, "unsuccessfulRemark");
      try {
        insemination.saveOrThrow();
      } catch (Exception e) {
        errors.addException(e);
      }
    }
    return insemination;
  }

  @Override
  public final void sync(ApiToken auth, DatabaseSession dst, SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
    M_2 csv = new M_2(context, inseminationEntity);
    String syncToken = BaseSyncTask.getSyncToken(context, "Insemination");
    Boolean activeOnly;
    if (syncToken == null) {
      activeOnly = Boolean.TRUE;
    } else {
      activeOnly = null;
    }
    String pageToken = null;
    do {
      if (auth.isExpired()) {
        SessionGuard.refreshIfExpired(auth);
      }
      if (syncToken != null) {
        pageToken = syncToken;
      }
      SupportMessage token = auth.getToken();
      JsonRecordParser parser = InseminationRecord.ADAPTER;
      okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "inseminations");
      if (pageToken != null) {
        request.addQueryParameter("page_token", pageToken);
      }
      if (activeOnly != null) {
        request.addQueryParameter("active_only", activeOnly.toString());
      }
      PagedResponse response = PagedResponse.parse(ClientUtils.toJson(request, token), "inseminations", InseminationRecord.ADAPTER);
      csv.b(response);
      ArrayList items = (ArrayList) response.items;
      for (InseminationRecord data : (ArrayList<InseminationRecord>) items) {
        // The returned entity is not used here; a null result only means the record was skipped.
        saveInsemination(dst, auth, errors, data);
        csv.d();
      }
      csv.a(response);
      if (response.lastPage) {
        syncToken = null;
      } else {
        syncToken = (String) response.nextToken;
      }
      String nextToken = (String) response.nextToken;
      if (nextToken != null) {
        BaseSyncTask.saveSyncToken(context, "Insemination", nextToken);
      }
    } while (syncToken != null);
  }
}
