/*
 * Builds, stores and later sends error corrections. createAction turns a Catalog into an
 * error_correction JSON payload saved on a new ApiAction, and appendResourceId adds further
 * resource ids to that saved payload. Before sending, extendData replaces local record ids in the
 * resources, and in some change fields, with server ids, choosing the table by the correction
 * type. Every correction is a POST to /api/v2/error_corrections. The key names written by
 * createAction (error_correction, resources, type, action, changes) are the ones extendData and
 * appendResourceId read back, so they must stay in step.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.BaseApiRequest;
import app.api.Catalog;
import app.remote.FeederRef;
import app.api.action.LocalIdException;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.ApiToken;
import app.pig2.DatabaseTables;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Sends a correction.
 */
public final class ErrorCorrectionAction extends app.sync.action.ParentContext {

    public ErrorCorrectionAction() {
    }

    /**
     * Creates a new action, for the specified data.
     */
    public static ApiAction createAction(final ApiToken apiToken, final Catalog data) {

        // A missing creation time is set to the current clock time and written back into the
        // caller's Catalog, so reusing that object keeps the same time; it is sent as
        // corrected_at.
        if (data.createdAt == null) {
            data.createdAt = JsonHelpers.clock.now();
        }

        JSONObject json = new JSONObject();
        // The three required fields are checked before anything is saved, so a bad Catalog throws
        // IllegalStateException and leaves no stored action. description and meta may be null.
        if (data.name == null) {
            throw new IllegalStateException("Action must be present");
        }
        if (data.code == null) {
            throw new IllegalStateException("Type must be present");
        }
        if (data.items == null) {
            throw new IllegalStateException("Resources must be present");
        }

        // Mapping: name goes to action, code to type, items to resources, meta to changes and
        // description to comment. extendData later switches on type and, for updates, reads action
        // and changes.
        JSONObject correct = new JSONObject();
        JsonHelpers.putValue(correct, "action", data.name);
        JsonHelpers.putValue(correct, "type", data.code);
        JsonHelpers.putDateTime2(correct, "corrected_at", data.createdAt);
        JsonHelpers.putValue(correct, "resources", data.items);
        // changes is written only when meta is present. extendData's update branches call
        // getJSONObject("changes"), so an update correction needs meta set, or extendData throws
        // JSONException.
        if (data.meta != null) {
            JsonHelpers.putValue(correct, "changes", data.meta);
        }
        JsonHelpers.putValue(correct, "comment", data.description);

        JsonHelpers.putValue(json, "error_correction", correct);

        final ApiAction apiAction = new ApiAction();
        // The type string marks the kind of action on the record, and the payload is stored as
        // text in data. saveOrThrow persists the record before it is returned and throws instead
        // of returning an unsaved action.
        apiAction.setValue("leeo/v2/correctError", "type");
        apiAction.setApiToken(apiToken);
        apiAction.setValue(json.toString(), "data");

        apiAction.saveOrThrow();

        return apiAction;
    }

    /**
     * Appends a resource with the given id to the resources of the correction in the given ApiAction.
     */
    public static void appendResourceId(final ApiAction apiAction, String uuid) {
        try {
            // Reads the stored payload, appends an object {"id": uuid} to
            // error_correction.resources and writes the whole tree back as text before
            // saveIfChanged. A uuid already present is appended again, not merged.
            JSONObject root = apiAction.getData();

            JSONObject data = root.getJSONObject("error_correction");
            JSONArray resources = data.getJSONArray("resources");

            JSONObject resource = new JSONObject();
            JsonHelpers.putValue(resource, "id", uuid);

            resources.put(resource);

            // save data
            apiAction.setValue(root.toString(), "data");
            apiAction.saveIfChanged();
        } catch (JSONException e) {
            // A payload without error_correction or resources ends up here. The error is only
            // logged, and the stored data stays as it was.
            SentryLogcatAdapter.e("ApiAction", "Could not parse ApiAction data", e);
        }
    }

    @Override
    public CharSequence getMessage(final Context context, final int count) {
        // count is passed twice: once to pick the plural form, and once as the format argument for
        // the number shown.
        return context.getResources().getQuantityString(2131755021, count, count);
    }

    @Override
    public String getHttpMethod() {
        return "POST";
    }

    @Override
    public okhttp3.HttpUrl buildRequest(final ApiAction action) {
        // The path holds no record id; all corrections go to the same collection and are told
        // apart by their body.
        return BaseApiRequest.buildUrl("/api/v2", "error_corrections").build();
    }

    @Override
    public void extendData(JSONObject root) throws JSONException {
        // Changes root in place before it is sent. Resources are handled in one of two ways. For
        // movement, neuter and adoption, named pig fields inside each resource are resolved with
        // resolveReferenceField. For the other listed types, each whole resource is read as a
        // FeederRef and, when it has no serverId yet, replaced by the reference resolved against
        // that type's table.
        JSONObject correct = root.getJSONObject("error_correction");

        JSONArray resources = correct.getJSONArray("resources");
        // count is read once; resources.put(i, ...) replaces entries at existing indexes, so the
        // length stays the same inside the loops.
        int count = resources.length();

        // replace local ids of the referenced records with their server ids, depending on the correction type
        switch (correct.getString("type")) {
            // movement and neuter resources hold the pig in a pig field, so only that field is
            // resolved against the pigs table.
            case "movement":
            case "neuter": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        resolveReferenceField(res, "pig", DatabaseTables.PIGS);
                    } catch (LocalIdException e) {
                        // A reference that cannot be resolved is logged and skipped, so one bad
                        // resource does not stop the others from being replaced.
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            // For these three types the resource itself is a pig reference, resolved against the
            // pigs table.
            case "pig":
            case "death_report":
            case "wean": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        FeederRef ref = new FeederRef(res);
                        // A resource that already has a server id is left alone; any other is
                        // replaced at the same index by the resolved reference's JSON.
                        if (ref.serverId == null) {
                            resources.put(i, resolveReference(ref, DatabaseTables.PIGS).toJson());
                        }
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            // The three insemination types refer to insemination records and follow the same rule:
            // replace only when there is no serverId.
            case "insemination":
            case "insemination_abortion":
            case "insemination_pregnancy": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        FeederRef ref = new FeederRef(res);
                        if (ref.serverId == null) {
                            resources.put(i, resolveReference(ref, DatabaseTables.INSEMINATIONS).toJson());
                        }
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }

                // ids referenced by the changes of an update
                if (correct.getString("type").equals("insemination")
                        && JsonHelpers.equalsNullSafe(correct.getString("action"), "update")) {
                    // Only an insemination update also resolves the boar field of changes against
                    // the pigs table; abortion and pregnancy corrections skip this step.
                    JSONObject changes = correct.getJSONObject("changes");
                    try {
                        resolveReferenceField(changes, "boar", DatabaseTables.PIGS);
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            // fat_thickness, drug_administration, culling, weight, registered_observation and
            // pig_sample all use the FeederRef pattern, each with its own table.
            case "fat_thickness": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        FeederRef ref = new FeederRef(res);
                        if (ref.serverId == null) {
                            resources.put(i, resolveReference(ref, DatabaseTables.FAT_THICKNESSES).toJson());
                        }
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            // An adoption resource names two pigs, pig and sow. Each is resolved in its own try,
            // so if one fails the other can still be replaced.
            case "adoption": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        resolveReferenceField(res, "pig", DatabaseTables.PIGS);
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                    try {
                        resolveReferenceField(res, "sow", DatabaseTables.PIGS);
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }

                // ids referenced by the changes of an update
                if (JsonHelpers.equalsNullSafe(correct.getString("action"), "update")) {
                    // For an adoption update, a sow named in changes is also resolved against the
                    // pigs table.
                    JSONObject changes = correct.getJSONObject("changes");
                    try {
                        resolveReferenceField(changes, "sow", DatabaseTables.PIGS);
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            case "drug_administration": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        FeederRef ref = new FeederRef(res);
                        if (ref.serverId == null) {
                            resources.put(i, resolveReference(ref, DatabaseTables.DRUG_ADMINISTRATIONS).toJson());
                        }
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            case "culling": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        FeederRef ref = new FeederRef(res);
                        if (ref.serverId == null) {
                            resources.put(i, resolveReference(ref, DatabaseTables.PIG_CULLINGS).toJson());
                        }
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            case "weight": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        FeederRef ref = new FeederRef(res);
                        if (ref.serverId == null) {
                            resources.put(i, resolveReference(ref, DatabaseTables.WEIGHTS).toJson());
                        }
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            case "registered_observation": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        FeederRef ref = new FeederRef(res);
                        if (ref.serverId == null) {
                            resources.put(i, resolveReference(ref, DatabaseTables.PIG_OBSERVATIONS).toJson());
                        }
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;

            // As in the other FeederRef cases, a failed lookup leaves that pig_sample entry with
            // its local id.
            case "pig_sample": {
                for (int i = 0; i < count; i++) {
                    JSONObject res = resources.getJSONObject(i);
                    try {
                        FeederRef ref = new FeederRef(res);
                        if (ref.serverId == null) {
                            resources.put(i, resolveReference(ref, DatabaseTables.PIG_SAMPLES).toJson());
                        }
                    } catch (LocalIdException e) {
                        SentryLogcatAdapter.w("ApiAction", "Could not replace local id", e);
                    }
                }
            }
            break;
        }
    }
}
