/*
 * Applies one registered action's validation to a batch of database rows and reports progress and
 * per-row errors through WorkManager Data. The action spec is picked by the "at" input. The
 * optional action data is parsed from JSON, and the rows are loaded by their ids from the table of
 * the given entity type. Each row is validated in cursor order and failures are collected by row
 * id. The work succeeds with the totals and at most 500 error id/code pairs.
 */
package eu.renrinex.android.work.performable_action;

import app.db.Model;
import app.db.ModelFinder;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.SqlFilter;

import androidx.work.Data;


import app.farm.util.JsonHelpers;


import app.actions.ActionRegistry;
import app.actions.ActionSpec;
import app.actions.ActionDefinition;

import app.farm.JsonRecord;

import app.validation.ValidationError;

import android.content.Context;
import android.database.Cursor;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.pig2.DatabaseTables;

public class PerformableActionWorker extends Worker {

    public PerformableActionWorker(Context context,
                                   WorkerParameters params) {
        super(context, params);
    }

    /**
     * Reads "at" (action type), optional "ad" (action JSON), "entity_type" and "ids". Each missing
     * or unresolvable piece is reported and ends with a failure result.
     */
    @Override
    public final Result doWork() {
        String actionType = getInputData().getString("at");

        ActionSpec factory = null;

        // Linear search by type string; the first spec whose getType equals "at" wins.
        for (ActionSpec candidate : ActionRegistry.ACTIONS) {
            if (candidate.getType().equals(actionType)) {
                factory = candidate;
                break;
            }
        }

        if (factory == null) {
            JsonHelpers.reportException(new IllegalStateException("Factory '" + getInputData().getString("at") + "' not found, did you forget to add it to the factories array?").fillInStackTrace(), true);

            return Result.failure();
        }

        ActionDefinition action = factory.createDefinition();

        JsonRecord actionData;
        String actionDataJson = getInputData().getString("ad");

        if (actionDataJson != null) {
            // The entity is created by the spec itself, so its JSON keys are the ones that spec's
            // fromJson reads. The start time is taken separately from the "_start_" key.
            actionData = factory.createEntity();

            try {
                JSONObject json = new JSONObject(actionDataJson);

                actionData.startTime = JsonHelpers.getDate("_start_", json);

                actionData.fromJson(json);
            } catch (JSONException e) {
                JsonHelpers.reportException(new IllegalStateException("Could not load action data", e).fillInStackTrace(), true);

                return Result.failure();
            }
        } else {
            actionData = null;
        }

        String entityType = getInputData().getString("entity_type");

        if (entityType == null) {
            JsonHelpers.reportException(new IllegalStateException("No entity type").fillInStackTrace(), true);

            return Result.failure();
        }

        long[] entityIds = getInputData().getLongArray("ids");

        if (JsonHelpers.isEmptyLongs(entityIds)) {
            JsonHelpers.reportException(new IllegalStateException("No entity ids configured").fillInStackTrace(), true);

            return Result.failure();
        }

        ModelFinder modelFinder = DatabaseTables.findByType(entityType);

        if (modelFinder == null) {
            JsonHelpers.reportException(new IllegalStateException("Cannot find model for " + entityType).fillInStackTrace(), true);

            return Result.failure();
        }

        Model model = modelFinder.newModel();

        final int totalCount = entityIds.length;

        Map<String, Object> progressData = new LinkedHashMap<>();
        // Progress keys are "pm" for requested ids, "pc" for rows visited and "e#" for errors so
        // far. Result data reuses "pm" and "e#".
        progressData.put("pm", totalCount);

        DatabaseSession session = DatabaseManager.openSession();

        // Ids with no matching row are never visited, so "pc" can end below "pm" without any
        // error.
        SqlFilter filter = new SqlFilter(model.getTableName(), "_id");
        filter.inArray(entityIds);

        Cursor cursor = modelFinder.query(new SqlFilter[]{filter}).queryAll(session);

        final Map<Long, Byte> errorMap = new HashMap<>();

        ListenableFuture<Void> future = null;

        try {
            while (cursor.moveToNext()) {
                // One Model instance is reused for every row, so it is cleared and reloaded on
                // each pass.
                model.clearChanges();
                model.loadFromCursor(cursor);

                ValidationError error = action.validate(getApplicationContext(), model, actionData);

                if (error != null) {
                    errorMap.put(model.getId(), error.getErrorCode());

                    progressData.put("e#", errorMap.size());
                }

                // Only publish new progress once the previous update has completed
                if (future != null && !future.isDone()) {
                    continue;
                }

                progressData.put("pc", cursor.getPosition() + 1);

                Data progress = new Data.Builder().putAll(progressData).build();

                future = setProgressAsync(progress);
            }
        } finally {
            // The cursor and session are released even when validation throws, in which case no
            // result is returned.
            cursor.close();
            session.release(false);
        }

        Map<String, Object> resultData = new LinkedHashMap<>();
        resultData.put("pm", totalCount);
        resultData.put("e#", errorMap.size());

        if (!errorMap.isEmpty()) {
            // At most 500 errors are reported in the result
            final int size = Math.min(errorMap.size(), 500);

            long[] errorIds = new long[size];
            byte[] errorCodes = new byte[size];

            int count = 0;

            for (Map.Entry<Long, Byte> errorEntry : errorMap.entrySet()) {
                errorIds[count] = errorEntry.getKey();
                errorCodes[count] = errorEntry.getValue();

                count++;

                if (count >= size) {
                    break;
                }
            }

            // "ei" and "ec" are parallel, so errorIds[i] failed with errorCodes[i].
            resultData.put("ei", errorIds);

            Byte[] boxedErrorCodes = new Byte[size];
            for (int index = 0; index < size; index++) {
                boxedErrorCodes[index] = errorCodes[index];
            }

            resultData.put("ec", boxedErrorCodes);
        }

        Data result = new Data.Builder().putAll(resultData).build();

        // Validation errors still end in success; only missing or unresolvable input ends in
        // failure.
        return Result.success(result);
    }

}
