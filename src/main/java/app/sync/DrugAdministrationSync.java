/*
 * Pulls drug administrations from the drug_administrations endpoint page by page and upserts them
 * into the local database. Each record's pig, drug, pig treatment, treatment step, observation and
 * vaccination references are turned from server sync ids into local row ids. A missing pig skips
 * the record with a warning, while an unknown drug is first fetched and stored through
 * DrugSync.saveDrug. The page token is saved after each page, and a later run starts from the
 * stored token instead of starting over.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.Pig;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.Attribute;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.model.ApiToken;
import app.model.DrugAdministration;
import app.model.PigTreatment;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DrugAdministrationSync extends BaseSyncTask {
    /**
     * Shared model instance handed to the M_2 helper at the start of each run; sync itself never
     * writes to it.
     */
    public static final DrugAdministration drugAdministrationStore = new DrugAdministration();

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session, SyncResultHolder reporter, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 newsfeedLoader = new M_2(context, DrugAdministrationSync.drugAdministrationStore);
        // A token stored by an earlier run makes the first request continue from that page.
        String v = BaseSyncTask.getPageToken(context, "DrugAdministration");
        // Only a fresh sync without a stored page token asks for active records only
        Boolean activeOnly = v == null ? Boolean.TRUE : null;
        // Holds the token for the current request; it stays null on the first pass of a fresh
        // sync, so that request carries no page_token parameter.
        String active = null;
        do {
            // The token is checked before every page, so a long paging run refreshes it between
            // requests rather than failing midway.
            if (apiToken.isExpired()) {
                SessionGuard.refreshToken(apiToken);
            }
            if (v != null) {
                active = v;
            }
            SupportMessage token = apiToken.getToken();
            io.sentry.android.core.G_2 factory = Pig.FACTORY;
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "drug_administrations");
            if (active != null) {
                request.addQueryParameter("page_token", active);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            // Items come back as Pig objects built by Pig.FACTORY and their fields are read below
            // under the names they carry; for example, name holds the pig's sync id and code holds
            // the drug's sync id.
            PagedResponse oldPage = PagedResponse.parse(ClientUtils.toJson(request, token), "drug_administrations", Pig.FACTORY);
            ArrayList drugAdministrations = (ArrayList) oldPage.items;
            // An empty page skips the b and a calls as well as the item loop, but its paging
            // fields are still read below.
            if (!drugAdministrations.isEmpty()) {
                newsfeedLoader.b(oldPage);

                for (Pig info : (ArrayList<Pig>) drugAdministrations) {
                    // A pig that is not stored locally makes the record unusable, so only a
                    // warning is added and nothing is saved for it.
                    Long pigId = BaseSyncTask.idForSyncId(DatabaseTables.PIGS, info.name);
                    if (pigId == null) {
                        reporter.addWarning(new IllegalStateException("Pig '" + info.name + "' cannot be found"));
                    }
                    else {
                        Long drugId;
                        // A null drug sync id is allowed and leaves drugId null.
                        if (info.code != null) {
                            drugId = BaseSyncTask.idForSyncId(DatabaseTables.DRUGS, info.code);

                            if (drugId == null) {
                                // The drug is not known locally yet, so fetch and store it first
                                try {
                                    app.api.Drug drugResponse = app.api.Drug.fetch(apiToken.getToken(), info.code);
                                    drugId = DrugSync.saveDrug(session, reporter, drugResponse).getId();
                                }
                                catch (JSONException e) {
                                    reporter.addException(e);
                                }
                                catch (IOException e2) {
                                    reporter.addException(new IllegalStateException("Drug '" + info.code + "' cannot be read", e2));
                                }

                            }
                        }
                        else {
                            drugId = null;
                        }

                        PigTreatment pigTreatment;
                        Long treatmentStepId;

                        // With a pig treatment sync id, the step is looked up by the treatment's
                        // treatmentId and by info.age as position. A missing treatment or step
                        // only adds a warning, and the record is still saved with null links.
                        if (info.reason != null) {
                            pigTreatment = (PigTreatment) BaseSyncTask.findBySyncId(new PigTreatment(), info.reason, session, "treatmentId", "pigObservationId");

                            if (pigTreatment != null) {
                                QueryBuilder steps = DatabaseTables.TREATMENT_STEPS;
                                QueryBuilder qb = steps.where("treatmentId=?", new Object[]{(Long) pigTreatment.get("treatmentId")});
                                qb.where("position=?", info.age);
                                treatmentStepId = qb.queryLong("_id");

                                if (treatmentStepId == null) {
                                    reporter.addWarning(new IllegalStateException("Treatment step " + info.age + " cannot be found"));
                                }
                            }
                            else {
                                reporter.addWarning(new IllegalStateException("Pig treatment '" + info.reason + "' cannot be found"));
                                treatmentStepId = null;
                            }

                        }
                        else {
                            pigTreatment = null;
                            treatmentStepId = null;
                        }

                        // The observation of a saved treatment wins. For example, a treatment
                        // pointing at observation 42 gives 42 even when info.status names another
                        // observation; otherwise info.status is looked up in the observations
                        // table, which may give null.
                        Long pigObservationId = pigTreatment != null && pigTreatment.isPersisted() && pigTreatment.getPigObservationId() != null ? pigTreatment.getPigObservationId() : BaseSyncTask.idForSyncId(DatabaseTables.PIG_OBSERVATIONS, info.status);
                        DrugAdministration administration = new DrugAdministration();
                        // Loads the row with this sync id into the model if one exists; otherwise
                        // the model stays unsaved and the save becomes an insert.
                        BaseSyncTask.loadBySyncId(administration, info.id, session);
                        // Skip records whose stored sync version is already current
                        if (!administration.isPersisted() || !JsonHelpers.areEqual(administration.getSyncVersion(), info.weighedAt)) {
                            administration.set(pigId, "pigId");
                            administration.set(drugId, "drugId");
                            administration.set(pigObservationId, "pigObservationId");
                            administration.set(pigTreatment == null ? null : pigTreatment.getId(), "pigTreatmentId");
                            administration.set(treatmentStepId, "treatmentStepId");
                            // The vaccination session is looked up from info.notes, and no warning
                            // is added when it is missing.
                            administration.set(BaseSyncTask.idForSyncId(DatabaseTables.VACCINATION_SESSIONS, info.notes), "vaccinationId");
                            // The barcode is cut to the column length declared on the model's
                            // barcode attribute. If that attribute were absent, requireNonNull
                            // would throw outside any catch and end the whole sync.
                            Attribute barcodeAttribute = (Attribute) administration.attributes.get("barcode");
                            Objects.requireNonNull(barcodeAttribute);
                            administration.set(StringUtils.truncate(barcodeAttribute.length, info.breed), "barcode");
                            administration.set(info.weight, "quantity");
                            administration.set(info.sex, "drugGtin");
                            administration.set(info.color, "drugGovernmentCode");
                            administration.set(info.tagNumber, "drugBatchNumber");
                            administration.set(info.earTag, "drugSerialNumber");
                            administration.set(info.bornAt, "drugExpiresOn");
                            administration.set(info.soldAt, "drugProducedOn");
                            JSONObject details = info.details;
                            administration.set(details == null ? null : details.toString(), "metadata");
                            administration.set(info.diedAt, "createdAt");
                            // The sync version is written last, so the version check above sees it
                            // on the next run.
                            administration.setSyncVersion(info.weighedAt);

                            // A failed save is reported, and the loop goes on to the next record.
                            try {
                                administration.saveOrThrow();
                            }
                            catch (Exception exception6) {
                                reporter.addException(exception6);
                            }
                        }

                    }

                    // Runs once per item, whether the item was saved, skipped as current or
                    // dropped with a warning.
                    newsfeedLoader.d();
                }

                newsfeedLoader.a(oldPage);
            }
            // The next token drives the loop only when the page is not the last one; a null token
            // also ends the loop.
            boolean isLast = oldPage.isLast;
            String pageToken = null;
            if (!isLast) {
                pageToken = (String) oldPage.nextPageToken;
            }
            // Any token the server sends is saved, even on the last page, so the next run starts
            // from it and no longer sends active_only.
            String nextPageToken = (String) oldPage.nextPageToken;
            if (nextPageToken != null) {
                BaseSyncTask.savePageToken(context, "DrugAdministration", nextPageToken);
            }

            v = pageToken;
        }
        while (v != null);
    }
}
