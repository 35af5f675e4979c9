/*
 * Turns JSON objects into app model objects, checks local database tables for readiness, and
 * supplies a splash-screen keep-on-screen condition, all from one small class. The int passed to
 * the constructor picks the branch that each interface method runs: parseJson, c and fromJson
 * share one switch of decoders, and isReady has its own switch of table queries. Decoders read
 * named keys through JsonHelpers or direct org.json getters, build a new model object and return
 * it as Object. Nested records are delegated to the FACTORY decoders of AiBoarRecord, RoomResource
 * and Attachment, or handed to ItemsWrapper together with the Stats and Reminder factories. No
 * state is shared between calls beyond the final variant and the static tables that isReady
 * queries.
 */
package io.sentry.android.core;

import app.common.ItemsWrapper;

import android.content.Context;

import androidx.core.splashscreen.SplashScreen;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Build;

import app.api.ApiRequestCancellation;
import app.api.AuthenticationSettings;
import app.api.Attachment;
import app.api.Attribute;
import app.api.Batch;
import app.api.AiBoarRecord;
import app.api.BreedResourceFetcher;
import app.api.Changelog;
import app.api.Contact;
import app.api.Device;
import app.api.Drug;
import app.api.ObservationResource;
import app.api.OptionalFlag;
import app.api.PenSummary;
import app.api.Pig;
import app.api.Reminder;
import app.api.Report;
import app.api.RoomResource;
import app.api.Stats;
import app.api.Visit;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;

import app.ui4.LiveDataHub;
import app.ui4.Validatable;

import kotlin.jvm.internal.Intrinsics;

import eu.renrinex.android.StartupActivity;

import io.sentry.DataCategory;
import io.sentry.SentryLevel;
import io.sentry.clientreport.DiscardReason;

import io.sentry.protocol.SentryId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.remote.FeederRef;
import app.json.JsonDecoder;

/**
 * One object can act as a JSON decoder, a readiness check and a splash condition. Its only field
 * is the variant, so instances are cheap to create per use and their calls do not depend on each
 * other or need a fixed order.
 */
public final class G_2 implements Validatable, JsonDecoder, SplashScreen.KeepOnScreenCondition {
    // Selects which of the merged implementations each method runs.
    public final int variant;

    /**
     * Variants used here are 8 to 12 for isReady(), 13 for the splash and 14 to 29 for
     * parseJson(). Any other value runs each method's default branch.
     */
    public G_2(int variant) {
        // The variant is final, so an instance runs the same branch for its whole life. Each
        // switch falls back to its default for values it does not list. For example, new
        // G_2(8).parseJson(json) decodes a Report, and new G_2(14).isReady() runs the
        // customer-location check.
        this.variant = variant;
    }

    /**
     * Every case builds a fresh object, fills it from keys of json and returns it uncast, so the
     * caller must know which type its variant yields. Direct org.json getters such as getString,
     * getInt, getBoolean and getJSONArray throw JSONException when a key is missing, which makes
     * those keys required for their case.
     */
    public Object parseJson(JSONObject json) throws JSONException {
        switch (this.variant) {
            case 14:
                ApiRequestCancellation apiRequestCancellation = new ApiRequestCancellation();
                // Only request_uuid is read; getString throws if the payload lacks it.
                apiRequestCancellation.uuid = json.getString("request_uuid");
                return apiRequestCancellation;
            case 15:
                AiBoarRecord boar = new AiBoarRecord();
                // The code, barcode and name fields come from the current_* keys, while syncId
                // comes from id.
                boar.syncId = JsonHelpers.getString("id", json);
                boar.code = JsonHelpers.getString("current_code", json);
                boar.barcode = JsonHelpers.getString("current_barcode", json);
                boar.name = JsonHelpers.getString("current_name", json);
                boar.breedRegistryCode = JsonHelpers.getString("breed_registry_code", json);
                // When a breed object is present its id is required, and its name is read without
                // being assigned.
                JSONObject jSONObject = JsonHelpers.getJsonObject("breed", json);
                if (jSONObject != null) {
                    boar.breedSyncId = jSONObject.getString("id");
                    if (jSONObject.has("name")) {
                        jSONObject.getString("name");
                    }
                }
                // The mother and father links store only the nested id, which is required once the
                // nested object exists.
                JSONObject jSONObject2 = JsonHelpers.getJsonObject("mother", json);
                if (jSONObject2 != null) {
                    boar.motherSyncId = jSONObject2.getString("id");
                }
                JSONObject jSONObject3 = JsonHelpers.getJsonObject("father", json);
                if (jSONObject3 != null) {
                    boar.fatherSyncId = jSONObject3.getString("id");
                }
                // deactivatedOn is read from inside the supplier object rather than from the top
                // level, so it stays unset whenever supplier is absent or yields null.
                if (json.has("supplier")) {
                    JSONObject jSONObject4 = JsonHelpers.getJsonObject("supplier", json);
                    if (jSONObject4 != null) {
                        jSONObject4.getString("id");
                        boar.deactivatedOn = JsonHelpers.getDate("deactivated_on", jSONObject4);
                    }
                }
                // started_on and ended_on are read only when their keys exist, so a missing key
                // leaves the field at its default rather than calling getDate.
                if (json.has("started_on")) {
                    boar.startedOn = JsonHelpers.getDate("started_on", json);
                }
                if (json.has("ended_on")) {
                    boar.endedOn = JsonHelpers.getDate("ended_on", json);
                }
                // updated_at is read without a presence check, so its handling of a missing key
                // rests on JsonHelpers.getDate.
                boar.updatedAt = JsonHelpers.getDate("updated_at", json);
                return boar;
            case 16:
                AuthenticationSettings authenticationSettings = new AuthenticationSettings();
                // When the company key exists its value must be a JSON object for getJSONObject to
                // succeed; only the nested name is stored.
                if (json.has("company")) {
                    JSONObject jsonObject = json.getJSONObject("company");
                    jsonObject.getString("id");
                    authenticationSettings.companyName = JsonHelpers.getString("name", jsonObject);
                }
                // Each optional setting is guarded by has, so a partial payload leaves the missing
                // fields untouched.
                if (json.has("type")) {
                    authenticationSettings.type = JsonHelpers.getString("type", json);
                }
                if (json.has("idp_name")) {
                    authenticationSettings.idpName = JsonHelpers.getString("idp_name", json);
                }
                if (json.has("sso_url")) {
                    authenticationSettings.ssoUrl = JsonHelpers.getString("sso_url", json);
                }
                if (json.has("force_usage")) {
                    authenticationSettings.forceUsage = JsonHelpers.getBoolean("force_usage", json);
                }
                return authenticationSettings;
            case 17:
                ObservationResource observationResource = new ObservationResource();
                observationResource.syncId = JsonHelpers.getString("id", json);
                // The nested boar is decoded by AiBoarRecord.FACTORY, so it follows the same key
                // mapping as a standalone boar record; case 23 repeats this mapping inline for
                // boar_ejaculate.
                JSONObject jSONObject5 = JsonHelpers.getJsonObject("boar", json);
                if (jSONObject5 != null) {
                    observationResource.aiBoar = (AiBoarRecord) AiBoarRecord.FACTORY.parseJson(jSONObject5);
                }
                observationResource.code = JsonHelpers.getString("code", json);
                observationResource.collectedOn = JsonHelpers.getDate("collected_on", json);
                observationResource.expiresOn = JsonHelpers.getDate("expires_on", json);
                // The sync version is taken from updated_at, the same key other records use for
                // their update time.
                observationResource.syncVersion = JsonHelpers.getDate("updated_at", json);
                return observationResource;
            case 18:
                BreedResourceFetcher breedResourceFetcher = new BreedResourceFetcher();
                breedResourceFetcher.syncId = JsonHelpers.getString("id", json);
                breedResourceFetcher.name = JsonHelpers.getString("name", json);
                breedResourceFetcher.producer = JsonHelpers.getString("producer", json);
                breedResourceFetcher.lineCode = JsonHelpers.getString("line_code", json);
                breedResourceFetcher.sex = JsonHelpers.getString("sex", json);
                breedResourceFetcher.insemination = JsonHelpers.getBoolean("insemination", json);
                // The list is presized to the array length, and each element is decoded by
                // RoomResource.FACTORY. For example, an ancestry of two objects yields a two-item
                // parentBreeds list, and an empty array yields an empty list. Without the key,
                // parentBreeds keeps its default.
                if (json.has("ancestry")) {
                    JSONArray jSONArray = json.getJSONArray("ancestry");
                    ArrayList arrayList = new ArrayList(jSONArray.length());
                    int i = 0;
                    while (i < jSONArray.length()) {
                        JSONObject jSONObject6 = jSONArray.getJSONObject(i);
                        Intrinsics.checkNotNullParameter(jSONObject6, "json");
                        arrayList.add((RoomResource) RoomResource.FACTORY.parseJson(jSONObject6));
                        i++;
                    }
                    breedResourceFetcher.parentBreeds = arrayList;
                }
                breedResourceFetcher.archivedAt = JsonHelpers.getDate("archived_at", json);
                breedResourceFetcher.updatedAt = JsonHelpers.getDate("updated_at", json);
                // A string color goes through Color.parseColor, so "#FF0000" becomes 0xFFFF0000,
                // and an unrecognised string throws IllegalArgumentException. A number or an
                // explicit null goes through JsonHelpers.getInteger instead.
                if (json.has("color")) {
                    if (json.isNull("color") || !(json.get("color") instanceof String)) {
                        breedResourceFetcher.color = JsonHelpers.getInteger("color", json);
                    } else {
                        breedResourceFetcher.color = Color.parseColor(JsonHelpers.getString("color", json));
                    }
                }
                return breedResourceFetcher;
            case 19:
                Attribute attribute = new Attribute();
                // type and enabled are required keys here. The breed link fills description with
                // the nested id. The inline loop in case 22 repeats this same mapping.
                attribute.name = json.getString("type");
                attribute.required = json.getBoolean("enabled");
                attribute.type = JsonHelpers.getString("sex", json);
                JSONObject jSONObject7 = JsonHelpers.getJsonObject("breed", json);
                if (jSONObject7 != null) {
                    attribute.description = jSONObject7.getString("id");
                }
                return attribute;
            case 20:
                Changelog changelog = new Changelog();
                // version_code, version_name, released_at and beta are read but not stored, so
                // only translations ends up in the Changelog. getInt still throws when
                // version_code is missing.
                json.getInt("version_code");
                JsonHelpers.getString("version_name", json);
                JsonHelpers.getDate("released_at", json);
                if (json.has("beta")) {
                    json.getBoolean("beta");
                }
                JSONArray jSONArray2 = json.getJSONArray("translations");
                // The array is sized to the translations count and filled index by index through
                // Attachment.FACTORY. An empty translations array gives a zero-length array, and a
                // missing key throws.
                changelog.attachments = new Attachment[jSONArray2.length()];
                int length = jSONArray2.length();
                for (int i2 = 0; i2 < length; i2++) {
                    Attachment[] attachments = changelog.attachments;
                    JSONObject jSONObject8 = jSONArray2.getJSONObject(i2);
                    Intrinsics.checkNotNullParameter(jSONObject8, "json");
                    attachments[i2] = (Attachment) Attachment.FACTORY.parseJson(jSONObject8);
                }
                return changelog;
            case 21:
                Contact contact = new Contact();
                contact.id = JsonHelpers.getString("id", json);
                contact.name = JsonHelpers.getString("name", json);
                JsonHelpers.getString("government_code", json);
                JsonHelpers.getString("address", json);
                contact.countryCode = JsonHelpers.getString("country_code", json);
                if (json.has("configuration")) {
                    // The configuration object is stored whole; the features check below inspects
                    // it for idal_enabled.
                    contact.workListSettings = JsonHelpers.getJsonObject("configuration", json);
                }
                // feature_flags wins when present. Otherwise an idal_enabled key in the
                // configuration produces a features object holding idal = true.
                if (json.has("feature_flags")) {
                    contact.features = JsonHelpers.getJsonObject("feature_flags", json);
                } else if (contact.workListSettings != null && contact.workListSettings.has("idal_enabled")) {
                    JSONObject jSONObject9 = new JSONObject();
                    JsonHelpers.putValue(jSONObject9, "idal", Boolean.TRUE);
                    contact.features = jSONObject9;
                }
                // From corporate_customer, the id and name fill region and country; a nested
                // distributor fills city and zip from its own id and name.
                JSONObject jSONObject10 = JsonHelpers.getJsonObject("corporate_customer", json);
                if (jSONObject10 != null) {
                    contact.region = jSONObject10.getString("id");
                    contact.country = jSONObject10.getString("name");
                    JSONObject jSONObject11 = JsonHelpers.getJsonObject("distributor", jSONObject10);
                    if (jSONObject11 != null) {
                        contact.city = jSONObject11.getString("id");
                        contact.zip = jSONObject11.getString("name");
                    }
                }
                return contact;
            case 22:
                Batch batch = new Batch();
                // The Batch fields are filled from site-style keys: code from id, description from
                // government_code, reference from country_code and notes from address.
                batch.code = JsonHelpers.getString("id", json);
                batch.name = JsonHelpers.getString("name", json);
                batch.description = JsonHelpers.getString("government_code", json);
                if (json.has("country_code")) {
                    batch.reference = JsonHelpers.getString("country_code", json);
                }
                if (json.has("address")) {
                    batch.notes = JsonHelpers.getString("address", json);
                }
                // Both has and isNull are checked, so an explicit null leaves weight and length
                // untouched. Once the object exists, latitude and longitude are both required
                // doubles.
                if (json.has("coordinates") && !json.isNull("coordinates")) {
                    JSONObject jSONObject12 = json.getJSONObject("coordinates");
                    batch.weight = jSONObject12.getDouble("latitude");
                    batch.length = jSONObject12.getDouble("longitude");
                }
                // A non-null customer becomes a PenSummary on batch.status. government_code and
                // address are copied only when present.
                if (json.has("customer") && !json.isNull("customer")) {
                    JSONObject jsonObject2 = json.getJSONObject("customer");
                    Intrinsics.checkNotNullParameter(jsonObject2, "object");
                    PenSummary penSummary = new PenSummary();
                    penSummary.penId = JsonHelpers.getString("id", jsonObject2);
                    penSummary.penName = JsonHelpers.getString("name", jsonObject2);
                    if (jsonObject2.has("government_code")) {
                        penSummary.penType = JsonHelpers.getString("government_code", jsonObject2);
                    }
                    if (jsonObject2.has("address")) {
                        penSummary.penCode = JsonHelpers.getString("address", jsonObject2);
                    }
                    batch.status = penSummary;
                }
                // When layout_locked is absent, active defaults to true. When organic is absent,
                // organic defaults to false, and && skips the getBoolean call.
                batch.active = json.has("layout_locked") ? json.getBoolean("layout_locked") : true;
                batch.organic = json.has("organic") && json.getBoolean("organic");
                // A non-null breeding configuration sets performFullTeatCount on an OptionalFlag
                // and requires a registration array. Each entry is decoded like case 19 into an
                // Attribute array of the same length.
                if (json.has("genetic_breeding_configuration") && !json.isNull("genetic_breeding_configuration")) {
                    JSONObject jSONObject13 = json.getJSONObject("genetic_breeding_configuration");
                    Intrinsics.checkNotNullParameter(jSONObject13, "json");
                    OptionalFlag optionalFlag = new OptionalFlag();
                    optionalFlag.performFullTeatCount = JsonHelpers.getBoolean("perform_full_teat_count", jSONObject13);
                    batch.owner = optionalFlag;
                    JSONArray jSONArray3 = jSONObject13.getJSONArray("registration");
                    batch.attributes = new Attribute[jSONArray3.length()];
                    int length2 = jSONArray3.length();
                    for (int i3 = 0; i3 < length2; i3++) {
                        Attribute[] attributes = batch.attributes;
                        JSONObject jSONObject14 = jSONArray3.getJSONObject(i3);
                        Attribute attribute2 = new Attribute();
                        attribute2.name = jSONObject14.getString("type");
                        attribute2.required = jSONObject14.getBoolean("enabled");
                        attribute2.type = JsonHelpers.getString("sex", jSONObject14);
                        JSONObject jSONObject15 = JsonHelpers.getJsonObject("breed", jSONObject14);
                        if (jSONObject15 != null) {
                            attribute2.description = jSONObject15.getString("id");
                        }
                        attributes[i3] = attribute2;
                    }
                }
                // A non-null working_cycle_configuration sets dueAt from next_start_on and
                // requires an integer duration for quantity.
                if (json.has("working_cycle_configuration") && !json.isNull("working_cycle_configuration")) {
                    JSONObject jSONObject16 = json.getJSONObject("working_cycle_configuration");
                    batch.dueAt = JsonHelpers.getDate("next_start_on", jSONObject16);
                    batch.quantity = jSONObject16.getInt("duration");
                }
                batch.archived = JsonHelpers.getDate("archived_at", json);
                batch.updatedAt = JsonHelpers.getDate("updated_at", json);
                return batch;
            case 23:
                Visit visit = new Visit();
                visit.location = FeederRef.resolve("customer_location", json);
                // The nested boar_ejaculate is mapped field by field the way case 17 maps an
                // ObservationResource, including delegating its boar to AiBoarRecord.FACTORY.
                JSONObject jSONObject17 = JsonHelpers.getJsonObject("boar_ejaculate", json);
                if (jSONObject17 != null) {
                    ObservationResource observationResource2 = new ObservationResource();
                    observationResource2.syncId = JsonHelpers.getString("id", jSONObject17);
                    JSONObject jSONObject18 = JsonHelpers.getJsonObject("boar", jSONObject17);
                    if (jSONObject18 != null) {
                        observationResource2.aiBoar = (AiBoarRecord) AiBoarRecord.FACTORY.parseJson(jSONObject18);
                    }
                    observationResource2.code = JsonHelpers.getString("code", jSONObject17);
                    observationResource2.collectedOn = JsonHelpers.getDate("collected_on", jSONObject17);
                    observationResource2.expiresOn = JsonHelpers.getDate("expires_on", jSONObject17);
                    observationResource2.syncVersion = JsonHelpers.getDate("updated_at", jSONObject17);
                    visit.operator = observationResource2;
                }
                // The visit times come from archived_at for startedAt and updated_at for endedAt,
                // and the count comes from quantity.
                visit.count = JsonHelpers.getInteger("quantity", json);
                visit.startedAt = JsonHelpers.getDate("archived_at", json);
                visit.endedAt = JsonHelpers.getDate("updated_at", json);
                return visit;
            case 24:
                Device device = new Device();
                // The id is read but not stored, and installId comes from session_token.
                JsonHelpers.getString("id", json);
                device.manufacturer = JsonHelpers.getString("manufacturer", json);
                device.model = JsonHelpers.getString("model", json);
                device.serial = JsonHelpers.getString("serial", json);
                device.osType = JsonHelpers.getString("os_type", json);
                device.osVersion = JsonHelpers.getString("os_version", json);
                device.osUuid = JsonHelpers.getString("os_uuid", json);
                device.installId = JsonHelpers.getString("session_token", json);
                // verified is true only when clear_data exists and is true, and && skips
                // getBoolean when the key is missing.
                device.verified = json.has("clear_data") && json.getBoolean("clear_data");
                return device;
            case 25:
                Drug drug = new Drug();
                drug.id = JsonHelpers.getString("id", json);
                drug.name = JsonHelpers.getString("name", json);
                drug.code = JsonHelpers.getString("producer", json);
                drug.form = JsonHelpers.getString("unit", json);
                drug.startedAt = JsonHelpers.getDate("archived_at", json);
                drug.endedAt = JsonHelpers.getDate("updated_at", json);
                // Objects.equals copes with a null from JsonHelpers.getBoolean, so only an actual
                // true gives withdrawn = true. A missing in_use key also gives true, while in_use
                // false gives false.
                if (json.has("in_use")) {
                    drug.withdrawn = Objects.equals(JsonHelpers.getBoolean("in_use", json), Boolean.TRUE);
                } else {
                    drug.withdrawn = true;
                }
                if (json.has("treatment_type")) {
                    drug.route = JsonHelpers.getString("treatment_type", json);
                }
                if (json.has("applicator_compatibility")) {
                    drug.unit = JsonHelpers.getString("applicator_compatibility", json);
                }
                if (json.has("government_info")) {
                    // ItemsWrapper is built with the whole json, a key and a factory, and only
                    // when that key exists; otherwise dosage and schedule keep their defaults.
                    drug.dosage = new ItemsWrapper(json, "government_info", Stats.FACTORY);
                }
                if (json.has("packaging_units")) {
                    drug.schedule = new ItemsWrapper(json, "packaging_units", Reminder.FACTORY);
                }
                return drug;
            case 26:
                Pig pig = new Pig();
                pig.id = JsonHelpers.getString("id", json);
                // The pig and drug links store only their nested ids, in name and code.
                JSONObject jSONObject19 = JsonHelpers.getJsonObject("pig", json);
                if (jSONObject19 != null) {
                    pig.name = jSONObject19.getString("id");
                }
                JSONObject jSONObject20 = JsonHelpers.getJsonObject("drug", json);
                if (jSONObject20 != null) {
                    pig.code = jSONObject20.getString("id");
                }
                pig.weight = JsonHelpers.getFloat("quantity", json);
                pig.breed = JsonHelpers.getString("barcode", json);
                if (json.has("pig_observation")) {
                    JSONObject jSONObject21 = JsonHelpers.getJsonObject("pig_observation", json);
                    if (jSONObject21 != null) {
                        pig.status = jSONObject21.getString("id");
                        jSONObject21.getBoolean("finished");
                    }
                }
                // The treatment_step lookup uses the top-level json, not the pig_treatment object,
                // and runs only when pig_treatment yields a non-null object; its position is
                // required.
                JSONObject jSONObject22 = JsonHelpers.getJsonObject("pig_treatment", json);
                if (jSONObject22 != null) {
                    pig.reason = jSONObject22.getString("id");
                    if (jSONObject22.has("finished")) {
                        jSONObject22.getBoolean("finished");
                    }
                    JSONObject jSONObject23 = JsonHelpers.getJsonObject("treatment_step", json);
                    if (jSONObject23 != null) {
                        pig.age = jSONObject23.getInt("position");
                    }
                }
                // The drug_* keys are read as a group only when drug_gtin exists, so these six
                // fields are set together or not at all.
                if (json.has("drug_gtin")) {
                    pig.sex = JsonHelpers.getString("drug_gtin", json);
                    pig.color = JsonHelpers.getString("drug_government_code", json);
                    pig.tagNumber = JsonHelpers.getString("drug_batch_number", json);
                    pig.earTag = JsonHelpers.getString("drug_serial_number", json);
                    pig.bornAt = JsonHelpers.getDate("drug_expires_on", json);
                    pig.soldAt = JsonHelpers.getDate("drug_produced_on", json);
                }
                if (json.has("metadata")) {
                    pig.details = JsonHelpers.getJsonObject("metadata", json);
                }
                // A vaccination session stores only its id, and only when the key exists and
                // yields an object.
                if (json.has("vaccination_session")) {
                    JSONObject jSONObject24 = JsonHelpers.getJsonObject("vaccination_session", json);
                    if (jSONObject24 != null) {
                        pig.notes = jSONObject24.getString("id");
                    }
                }
                // diedAt comes from created_at and weighedAt from updated_at.
                pig.diedAt = JsonHelpers.getDate("created_at", json);
                pig.weighedAt = JsonHelpers.getDate("updated_at", json);
                return pig;
            case 27:
                Stats stats = new Stats();
                // The Stats fields are filled from country_code, registration_code and the two
                // withdrawal periods, with recordedAt from updated_at.
                stats.name = JsonHelpers.getString("country_code", json);
                stats.code = JsonHelpers.getString("registration_code", json);
                stats.count = JsonHelpers.getInteger("withdrawal_period", json);
                stats.total = JsonHelpers.getInteger("organic_withdrawal_period", json);
                stats.recordedAt = JsonHelpers.getDate("updated_at", json);
                return stats;
            case 28:
                Reminder reminder = new Reminder();
                // The Reminder takes its name from id, its code from gtin and its date from
                // updated_at.
                reminder.name = JsonHelpers.getString("id", json);
                reminder.code = JsonHelpers.getString("gtin", json);
                reminder.date = JsonHelpers.getDate("updated_at", json);
                return reminder;
            default:
                // Every variant not listed above lands here, including 13, 29 and the isReady
                // variants, so such instances decode a Report.
                JSONObject jsonObject3 = json;
                Report report = new Report();
                report.id = JsonHelpers.getString("id", jsonObject3);
                report.name = JsonHelpers.getString("type", jsonObject3);
                report.description = JsonHelpers.getString("group_code", jsonObject3);
                report.period = JsonHelpers.getString("item_code", jsonObject3);
                report.startDate = JsonHelpers.getDate("archived_at", jsonObject3);
                report.endDate = JsonHelpers.getDate("updated_at", jsonObject3);
                // translations is required. Attachments are decoded by Attachment.FACTORY into an
                // array sized to match, so an empty array gives zero attachments.
                JSONArray jSONArray4 = jsonObject3.getJSONArray("translations");
                report.attachments = new Attachment[jSONArray4.length()];
                int length3 = jSONArray4.length();
                for (int i4 = 0; i4 < length3; i4++) {
                    Attachment[] attachments2 = report.attachments;
                    JSONObject jSONObject25 = jSONArray4.getJSONObject(i4);
                    Intrinsics.checkNotNullParameter(jSONObject25, "json");
                    attachments2[i4] = (Attachment) Attachment.FACTORY.parseJson(jSONObject25);
                }
                return report;
        }
    }

    /**
     * This method ignores variant and returns the same constant on every poll, so the splash never
     * ends because of a change in this result.
     */
    @Override
    public boolean shouldKeepOnScreen() {
        // The splash screen stays until StartupActivity finishes.
        return true;
    }

    /**
     * Each case queries a static table when called, so the result reflects the database at that
     * moment and is not cached.
     */
    @Override
    public boolean isReady() {
        switch (this.variant) {
            case 8:
                // The test needs at least two pens: one pen gives false and two give true. The
                // String cast selects the count overload that takes a nullable String.
                return DatabaseTables.PENS.count((String) null) > 1;
            case 9:
                QueryBuilder queryBuilder = DatabaseTables.PENS;
                // The filter on rfidTag is marked negated before isNull is applied, then passed to
                // having. exists() reports whether any pen row matches.
                SqlFilter sqlFilter = new SqlFilter("rfidTag");
                sqlFilter.negated = true;
                sqlFilter.isNull();
                return queryBuilder.having(sqlFilter).exists();
            case 10:
                // The same filter pattern is applied to the name column of the rooms table.
                QueryBuilder queryBuilder2 = DatabaseTables.ROOMS;
                SqlFilter sqlFilter2 = new SqlFilter("name");
                sqlFilter2.negated = true;
                sqlFilter2.isNull();
                return queryBuilder2.having(sqlFilter2).exists();
            case 11:
                // The same filter pattern is applied to the rfidTag column of the rooms table.
                QueryBuilder queryBuilder3 = DatabaseTables.ROOMS;
                SqlFilter sqlFilter3 = new SqlFilter("rfidTag");
                sqlFilter3.negated = true;
                sqlFilter3.isNull();
                return queryBuilder3.having(sqlFilter3).exists();
            default:
                // The result is false only when the events state holds Boolean.FALSE; null or true
                // passes the first test. && then skips the count query in the false case. For
                // example, a null state with two customer locations gives true, and one location
                // gives false.
                return !Boolean.FALSE.equals(LiveDataHub.eventsState.getState().getValue()) && DatabaseTables.CUSTOMER_LOCATIONS.count((String) null) > 1;
        }
    }

    /** The names the resources use for parseJson. */
    public Object c(JSONObject json) throws JSONException {
        // Delegates to parseJson, so it runs the same variant branch and the same exceptions as
        // that method.
        return parseJson(json);
    }

    /**
     * This is a third entry point into parseJson with identical behaviour, so callers using
     * fromJson get the same result.
     */
    public Object fromJson(JSONObject json) throws JSONException {
        return parseJson(json);
    }
}
