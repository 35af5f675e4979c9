/*
 * Pulls drugs from the drugs endpoint page by page and stores each one with its government
 * registrations and packaging units. saveDrug is the shared upsert used here and by
 * DrugAdministrationSync when an administration names an unknown drug. It writes the drug row
 * first and only then the child rows, which copy the drug's local id. Records with startedAt set
 * are not upserted; instead, matching local rows are flagged as archived. When a child row
 * collides on a unique code, the conflicting row is deleted and the save is tried once more.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.Drug;
import app.api.Reminder;
import app.api.Stats;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.common.ItemsWrapper;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.FieldRules;
import app.model.ApiToken;
import app.model.DrugGovernmentInfo;
import app.model.DrugPackagingUnit;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.ui4.ClientUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DrugSync extends BaseSyncTask {
    /**
     * Shared model instance handed to the M_2 helper at the start of each run.
     */
    public static final app.model.Drug drugStore = new app.model.Drug();

    /**
     * Upserts one DrugPackagingUnit per Reminder item, matched by the item's name as syncId; a
     * null or empty list writes nothing.
     */
    public static void savePackagingUnits(app.model.Drug drug, ItemsWrapper list) {
        if (list != null) {
            List<Reminder> items = list.items;
            if (items != null && !items.isEmpty()) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Reminder reminder = (Reminder)iterator.next();
                    ModelFinder finder;
                    // For a saved drug the lookup is limited to that drug's units. For an unsaved
                    // drug it searches the whole table, so a unit with the same syncId belonging
                    // to any drug can match.
                    if (drug.isPersisted()) {
                        QueryBuilder query = new QueryBuilder();
                        SqlFilter drugFilter = new SqlFilter("drugPackagingUnits", "drugId");
                        drugFilter.equalToValue(drug.getId());
                        SqlFilter[] filters = {drugFilter};
                        ArrayList selectionArgs = (ArrayList) query.whereArgs;
                        QueryBuilder.appendFilters(query.whereClause, selectionArgs, filters, true);
                        FieldRules tableQuery = ModelFinder.ensureTable(query, "drugPackagingUnits");
                        finder = new EntityQuery(tableQuery, 17);
                    } else {
                        FieldRules tableQuery = ClientUtils.queryTable("drugPackagingUnits");
                        finder = new EntityQuery(tableQuery, 17);
                    }
                    DrugPackagingUnit packagingUnit = (DrugPackagingUnit)finder.findBy(reminder.name, "syncId");

                    // Only new units get drugId and syncId, so an existing unit keeps its drug
                    // link and only its gtin and sync version change.
                    if (packagingUnit == null) {
                        packagingUnit = new DrugPackagingUnit();
                        packagingUnit.set(drug.getId(), "drugId");
                        packagingUnit.setSyncId(reminder.name);
                    }

                    packagingUnit.set(reminder.code, "gtin");
                    packagingUnit.setSyncVersion(reminder.date);

                    try {
                        packagingUnit.saveOrThrow();
                    }
                    catch (SQLiteConstraintException ex) {
                        // Another row already holds this GTIN: remove it and retry once
                        QueryBuilder conflicting = e0_2.l("drugPackagingUnits");
                        SqlFilter gtinFilter = new SqlFilter("drugPackagingUnits", "gtin");
                        gtinFilter.equalToValue(reminder.code);
                        SqlFilter[] filters = {gtinFilter};
                        ArrayList selectionArgs = (ArrayList) conflicting.whereArgs;
                        QueryBuilder.appendFilters(conflicting.whereClause, selectionArgs, filters, true);
                        // The delete filters on the incoming gtin, so every row holding that code
                        // is removed before the single retry.
                        conflicting.delete2();
                        try {
                            packagingUnit.saveOrThrow();
                        }
                        catch (SQLiteConstraintException exception2) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Upserts one DrugGovernmentInfo per Stats item, keyed by country code within the drug; a null
     * or empty list writes nothing.
     */
    public static void saveGovernmentInfo(app.model.Drug drug, ItemsWrapper list) {
        if (list != null) {
            List<Stats> items = list.items;
            if (items != null && !items.isEmpty()) {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Stats stats = (Stats)iterator.next();
                    ModelFinder finder;
                    if (drug.isPersisted()) {
                        QueryBuilder query = new QueryBuilder();
                        SqlFilter drugFilter = new SqlFilter("drugGovernmentInfo", "drugId");
                        drugFilter.equalToValue(drug.getId());
                        SqlFilter[] filters = {drugFilter};
                        ArrayList selectionArgs = (ArrayList) query.whereArgs;
                        QueryBuilder.appendFilters(query.whereClause, selectionArgs, filters, true);
                        FieldRules tableQuery = ModelFinder.ensureTable(query, "drugGovernmentInfo");
                        finder = new EntityQuery(tableQuery, 15);
                    } else {
                        FieldRules tableQuery = ClientUtils.queryTable("drugGovernmentInfo");
                        finder = new EntityQuery(tableQuery, 15);
                    }
                    // Items with the same country code resolve to the same row once the first of
                    // them has been saved, and later ones overwrite its values.
                    DrugGovernmentInfo drugGovernmentInfo = (DrugGovernmentInfo)finder.findBy(stats.name, "countryCode");

                    if (drugGovernmentInfo == null) {
                        drugGovernmentInfo = new DrugGovernmentInfo();
                        drugGovernmentInfo.set(drug.getId(), "drugId");
                        drugGovernmentInfo.set(stats.name, "countryCode");
                    }

                    // For example, stats with name "DE", code "R1", count 28 and total 56 store
                    // registration code R1, withdrawal period 28 and organic withdrawal period 56
                    // on the DE row.
                    drugGovernmentInfo.set(stats.code, "registrationCode");
                    drugGovernmentInfo.set(stats.count, "withdrawalPeriod");
                    drugGovernmentInfo.set(stats.total, "organicWithdrawalPeriod");
                    drugGovernmentInfo.setSyncVersion(stats.recordedAt);

                    try {
                        drugGovernmentInfo.saveOrThrow();
                    }
                    catch (SQLiteConstraintException ex) {
                        // Another row already holds this registration code: remove it and retry once
                        QueryBuilder conflicting = e0_2.l("drugGovernmentInfo");
                        SqlFilter codeFilter = new SqlFilter("drugGovernmentInfo", "registrationCode");
                        codeFilter.equalToValue(stats.code);
                        SqlFilter[] filters = {codeFilter};
                        ArrayList selectionArgs = (ArrayList) conflicting.whereArgs;
                        QueryBuilder.appendFilters(conflicting.whereClause, selectionArgs, filters, true);
                        // Rows holding the incoming registration code are removed, then the save
                        // is tried once more; a second constraint failure is dropped without a
                        // report.
                        conflicting.delete2();
                        try {
                            drugGovernmentInfo.saveOrThrow();
                        }
                        catch (SQLiteConstraintException exception2) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the drug by its sync id, overwrites its fields from the response and saves it. The
     * caller gets the model back whether or not the save succeeded.
     */
    public static app.model.Drug saveDrug(DatabaseSession session, SyncResultHolder reporter, Drug response) {
        app.model.Drug drug = new app.model.Drug();
        BaseSyncTask.loadBySyncId(drug, response.id, session);
        drug.set(response.name, "name");
        drug.set(response.code, "producer");
        drug.set(response.form, "unit");
        drug.set(response.route, "treatmentType");
        drug.set(response.unit, "applicatorCompatibility");
        drug.setSyncVersion(response.endedAt);
        // archived ends up false only when withdrawn is true and startedAt is null; for example,
        // withdrawn=false gives archived=true whatever startedAt holds.
        drug.set(!response.withdrawn || response.startedAt != null, "archived");

        // The child rows are saved inside the same try, after the drug, because they copy
        // drug.getId(). If the drug save throws, neither child list is written, and any exception
        // here is reported instead of thrown.
        try {
            drug.saveOrThrow();
            DrugSync.saveGovernmentInfo(drug, response.dosage);
            DrugSync.savePackagingUnits(drug, response.schedule);
        }
        catch (Exception error) {
            reporter.addException(error);
        }

        return drug;
    }

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session, SyncResultHolder reporter, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 adapter = new M_2(context, DrugSync.drugStore);
        // A token stored by an earlier run makes the first request continue from that page.
        String cursor = BaseSyncTask.getPageToken(context, "Drug");
        // Only a fresh sync without a stored page token asks for active records only
        Boolean activeOnly = cursor == null ? Boolean.TRUE : null;
        String currentPage = null;

        do {
            if (apiToken.isExpired()) {
                SessionGuard.refreshToken(apiToken);
            }
            if (cursor != null) {
                currentPage = cursor;
            }

            SupportMessage token = apiToken.getToken();
            io.sentry.android.core.G_2 factory = Drug.FACTORY;
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "drugs");
            if (currentPage != null) {
                request.addQueryParameter("page_token", currentPage);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.parse(ClientUtils.toJson(request, token), "drugs", Drug.FACTORY);
            ArrayList items = (ArrayList) response.items;

            // Unlike DrugAdministrationSync, b and a are called even when the page has no items.
            adapter.b(response);

            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                Drug drug = (Drug)iterator.next();
                // When startedAt is set, rows with this syncId get archived=1 through a direct
                // update, without loading a model, and a drug unknown locally is not created.
                if (drug.startedAt == null) {
                    DrugSync.saveDrug(session, reporter, drug);
                }
                else {
                    ContentValues values = new ContentValues();
                    values.put("archived", Integer.valueOf(1));
                    SqlFilter filter = new SqlFilter("drugs", "syncId");
                    filter.equalTo(drug.id);
                    DatabaseTables.DRUGS.having(new SqlFilter[]{filter}).updateRows(values);
                }

                // Called once per item on both branches.
                adapter.d();
            }

            adapter.a(response);

            // A last page ends the loop even when it carries a next token; that token is still
            // saved below for the next run.
            cursor = response.isLast ? null : (String)response.nextPageToken;
            String nextPage = (String)response.nextPageToken;
            if (nextPage != null) {
                BaseSyncTask.savePageToken(context, "Drug", nextPage);
            }
        }
        while (cursor != null);
    }
}
