/*
 * Turns org.json objects from the server into model records, and also acts as a pig-selection
 * action and a sink action, with the int kind picking which branch each entry point runs. fromJson
 * switches on kind across seventeen numbered branches (0 to 16) plus a default. Each branch builds
 * one record, and some call nested decoders such as User.FACTORY, Group.FACTORY and
 * Attachment.FACTORY for embedded objects. matches opens a screen or dialog for the current pig
 * selection, and applyTo forwards an Input to one of the Sink methods. Instances carry no state
 * beyond the final kind field, so PARSER is one fixed instance.
 */
package app.api;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import app.cache.holder.DialogUtils;
import app.databinding.text.PigTreatmentSync;
import app.model.UserRecord;
import app.db.Model;
import app.db.ModelFinder;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.flow.ActionHandler;
import app.flow.Input;
import app.flow.Sink;
import app.remote.FeederRef;
import app.json.JsonDecoder;
import app.model.Pig;
import app.model.SyncedEntity;
import app.pig.SafetyPlusLauncher;
import app.pig2.PigQuery2;
import app.pigs.PigSelectionFilter;
import app.ui.TagNumberDialog;
import app.ui4.PenReminderKind;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.EventListActivity;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method switches on the same kind, so a kind used by one method falls into the default
 * branch of the other two. For example, PARSER (kind 15) would call sink.finish() in applyTo and
 * take the ear-tag path in matches.
 */
public final class ApiModelDecoder implements JsonDecoder, PigSelectionFilter, ActionHandler {
    // Decodes the picklists of GET /api/v2/picklists (PigItem).
    public static final ApiModelDecoder PARSER = new ApiModelDecoder(15);
    // Selects which of the merged implementations runs.
    public final int kind;

    /**
     * The value is not range-checked. fromJson treats anything outside 0 to 16 as the
     * PigTypeRecord case, applyTo treats anything outside 22 to 25 as finish, and matches treats
     * anything other than 19 and 20 as the ear-tag lookup.
     */
    public ApiModelDecoder(int i) {
        this.kind = i;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does nothing at run time, and the original
        // Throwable, checked or not, is thrown as is. With no other bound to go on, Java infers T
        // as RuntimeException at a call such as throw rethrow(x), so callers need no throws
        // clause.
        throw (T) thrown;
    }

    @Override
    public final void applyTo(Sink sink, Input input) {
        // Each numbered kind maps to one Sink call and returns at once. Any other kind, including
        // the parser kinds 0 to 16, calls finish and ignores the input.
        switch (this.kind) {
            case 22:
                sink.accept(input);
                return;
            case 23:
                sink.acceptAll(input);
                return;
            case 24:
                sink.acceptOne(input);
                return;
            // Kind 25 is the only numbered branch that does not pass the input on.
            case 25:
                sink.clear();
                return;
            default:
                sink.finish();
                return;
        }
    }

    /**
     * Fields are read in three ways. Direct JSONObject getters such as getString, getInt and
     * getJSONArray throw JSONException when the key is missing or holds the wrong type. Reads
     * guarded by has() leave the field at its default when the key is absent. JsonHelpers handles
     * the rest. Whatever is thrown inside the try reaches the caller unchanged through rethrow,
     * even though the method declares no exception.
     */
    public final Object fromJson(JSONObject json) {
        try {
            // Only the branch for this.kind runs, each returns a freshly built record, and there
            // is no fall-through between cases.
            switch (this.kind) {
                case 0:
                    // Kind 0 stores the top-level id in title, updated_at in date and archived_at
                    // in updatedAt, while the nested survey_form goes through
                    // FeederRef.parseNested.
                    Message2 message2 = new Message2();
                    // Because this is the direct getter, id is required: a missing id throws and
                    // no Message2 is returned.
                    message2.title = json.getString("id");
                    message2.date = JsonHelpers.getDate("updated_at", json);
                    message2.updatedAt = JsonHelpers.getDate("archived_at", json);
                    message2.owner = FeederRef.parseNested("survey_form", json);
                    JSONObject jsonObject = JsonHelpers.getJsonObject("surveyable", json);
                    // When surveyable yields no object, subject and body stay unset; otherwise its
                    // type and id are copied into them.
                    if (jsonObject != null) {
                        message2.subject = JsonHelpers.getString("type", jsonObject);
                        message2.body = JsonHelpers.getString("id", jsonObject);
                    }
                    message2.createdAt = JsonHelpers.getDate("created_at", json);
                    return message2;
                case 1:
                    Session session = new Session();
                    session.id = JsonHelpers.getString("id", json);
                    session.token = JsonHelpers.getString("token", json);
                    session.expiresAt = JsonHelpers.getDate("expires_at", json);
                    // refresh_token is read only when the key exists, so a session without it
                    // keeps refreshToken at its default.
                    if (json.has("refresh_token")) {
                        session.refreshToken = JsonHelpers.getString("refresh_token", json);
                    }
                    // has() alone is not enough here, because a key holding JSON null would make
                    // getJSONObject throw; the isNull check skips that case and leaves user unset.
                    if (json.has("user") && !json.isNull("user")) {
                        JSONObject jsonObject2 = json.getJSONObject("user");
                        // The nested object is handed to User.FACTORY and the result cast to User;
                        // anything that decoder throws leaves through the same catch.
                        session.user = (User) User.FACTORY.fromJson(jsonObject2);
                    }
                    // The device object follows the same present-and-not-null rule as user, but is
                    // fetched through JsonHelpers before Device.FACTORY decodes it.
                    if (json.has("device") && !json.isNull("device")) {
                        JSONObject jsonObject3 = JsonHelpers.getJsonObject("device", json);
                        session.device = (Device) Device.FACTORY.fromJson(jsonObject3);
                    }
                    return session;
                case 2:
                    Attachment attachment = new Attachment();
                    // locale is read with no has() check, while name, description, instructions
                    // and keywords are read only when their keys exist.
                    attachment.locale = JsonHelpers.getString("locale", json);
                    if (json.has("name")) {
                        attachment.name = JsonHelpers.getString("name", json);
                    }
                    if (json.has("description")) {
                        attachment.description = JsonHelpers.getString("description", json);
                    }
                    if (json.has("instructions")) {
                        attachment.instructions = JsonHelpers.getString("instructions", json);
                    }
                    if (json.has("instructions")) {
                        attachment.instructions = JsonHelpers.getString("instructions", json);
                    }
                    // The keywords are copied element by element and wrapped read-only. For
                    // example, ["a","b"] gives an unmodifiable list of two strings. When the
                    // helper yields no array, null is stored rather than an empty list.
                    if (json.has("keywords")) {
                        JSONArray jsonArray = JsonHelpers.getJsonArray("keywords", json);
                        java.util.List<String> readOnly;
                        if (jsonArray != null) {
                            java.util.List<String> keywords = new java.util.ArrayList<>();
                            int keywordCount = jsonArray.length();
                            for (int i = 0; i < keywordCount; i++) {
                                String keyword = jsonArray.getString(i);
                                keywords.add(keyword);
                            }
                            readOnly = java.util.Collections.unmodifiableList(keywords);
                        } else {
                            readOnly = null;
                        }
                        attachment.keywords = readOnly;
                    }
                    attachment.updatedAt = JsonHelpers.getDate("updated_at", json);
                    return attachment;
                case 3:
                    Transport transport = new Transport();
                    // Kind 3 reads sent_at, created_at and updated_at unconditionally.
                    // archived_at, the party keys, transporter, pigs, pig_count, authorized and
                    // received_at are read only when present, so absent keys leave their fields at
                    // defaults.
                    transport.id = JsonHelpers.getString("id", json);
                    if (json.has("name")) {
                        transport.name = JsonHelpers.getString("name", json);
                    }
                    transport.sentAt = JsonHelpers.getDate("sent_at", json);
                    transport.createdAt = JsonHelpers.getDate("created_at", json);
                    transport.updatedAt = JsonHelpers.getDate("updated_at", json);
                    if (json.has("archived_at")) {
                        transport.archivedAt = JsonHelpers.getDate("archived_at", json);
                    }
                    if (json.has("from_customer")) {
                        // Each party is decoded by Party.parseNamed, which receives the key and
                        // the whole object, not the nested object. to_customer lands in carrier
                        // and to_slaughterhouse in vendor.
                        transport.fromCustomer = Party.parseNamed("from_customer", json);
                    }
                    if (json.has("from_location")) {
                        transport.fromLocation = Party.parseNamed("from_location", json);
                    }
                    if (json.has("to_government_code")) {
                        transport.note = JsonHelpers.getString("to_government_code", json);
                    }
                    if (json.has("to_customer")) {
                        transport.carrier = Party.parseNamed("to_customer", json);
                    }
                    if (json.has("to_slaughterhouse")) {
                        transport.vendor = Party.parseNamed("to_slaughterhouse", json);
                    }
                    if (json.has("to_location")) {
                        transport.toLocation = Party.parseNamed("to_location", json);
                    }
                    if (json.has("transporter")) {
                        // transporter contributes only its name, stored in code. When the helper
                        // yields null, code stays unset; a transporter object without a name makes
                        // getString throw.
                        JSONObject jsonObject4 = JsonHelpers.getJsonObject("transporter", json);
                        if (jsonObject4 != null) {
                            transport.code = jsonObject4.getString("name");
                        }
                    }
                    if (json.has("pigs")) {
                        // The pigs array is stored as raw JSON and is not decoded into records
                        // here.
                        transport.pigs = JsonHelpers.getJsonArray("pigs", json);
                    }
                    if (json.has("pig_count")) {
                        // Once pig_count exists, its object and all three counts are required. A
                        // missing total, males or females throws JSONException, and the whole
                        // Transport decode fails.
                        JSONObject jsonObject5 = json.getJSONObject("pig_count");
                        transport.totalPigs = jsonObject5.getInt("total");
                        transport.malePigs = jsonObject5.getInt("males");
                        transport.femalePigs = jsonObject5.getInt("females");
                    }
                    if (json.has("authorized")) {
                        transport.authorized = json.getBoolean("authorized");
                    }
                    if (json.has("received_at")) {
                        // The received_at date is stored in closedAt.
                        transport.closedAt = JsonHelpers.getDate("received_at", json);
                    }
                    return transport;
                case 4:
                    TransportPigs transportPigs = new TransportPigs();
                    // All five TransportPigs fields come from helpers with no has() checks, and
                    // tailboard_group is read as an Integer object rather than an int.
                    transportPigs.pig = FeederRef.parseNested("pig", json);
                    transportPigs.addedAt = JsonHelpers.getDate("added_at", json);
                    transportPigs.updatedAt = JsonHelpers.getDate("updated_at", json);
                    transportPigs.removedAt = JsonHelpers.getDate("removed_at", json);
                    transportPigs.tailboardGroup = JsonHelpers.getInteger("tailboard_group", json);
                    return transportPigs;
                case 5:
                    Company company = new Company();
                    // Kind 5 builds a Company from a flat layout. The integer position becomes id,
                    // and customer, customer_location, slaughterhouse and slaughterhouse_location
                    // each become a PenSummary that FarmRecord.from turns into address, contact,
                    // owner and region respectively.
                    company.id = json.getInt("position");
                    // Declared up front so the slaughterhouse_location block can leave it null
                    // when that nested object is missing, just as the other three blocks pass null
                    // to FarmRecord.from.
                    PenSummary slaughterhouseLocation = null;
                    if (json.has("from_location")) {
                        // Only the id of from_location is kept, stored in name; when the helper
                        // yields no object, name is null.
                        JSONObject jsonObject6 = JsonHelpers.getJsonObject("from_location", json);
                        company.name = jsonObject6 != null ? jsonObject6.getString("id") : null;
                    }
                    if (json.has("customer")) {
                        JSONObject jsonObject7 = JsonHelpers.getJsonObject("customer", json);
                        PenSummary customer;
                        if (jsonObject7 == null) {
                            customer = null;
                        } else {
                            // Every PenSummary built this way takes id and name, plus
                            // government_code into penType and address into penCode only when
                            // those keys exist. The same mapping repeats in the three blocks below
                            // and in kind 6.
                            customer = new PenSummary();
                            customer.penId = JsonHelpers.getString("id", jsonObject7);
                            customer.penName = JsonHelpers.getString("name", jsonObject7);
                            if (jsonObject7.has("government_code")) {
                                customer.penType = JsonHelpers.getString("government_code", jsonObject7);
                            }
                            if (jsonObject7.has("address")) {
                                customer.penCode = JsonHelpers.getString("address", jsonObject7);
                            }
                        }
                        // FarmRecord.from is called even when customer is null, so a present key
                        // with no object still assigns whatever from returns for null.
                        company.address = FarmRecord.from(customer);
                    }
                    if (json.has("customer_location")) {
                        JSONObject jsonObject8 = JsonHelpers.getJsonObject("customer_location", json);
                        PenSummary customerLocation;
                        if (jsonObject8 == null) {
                            customerLocation = null;
                        } else {
                            customerLocation = new PenSummary();
                            customerLocation.penId = JsonHelpers.getString("id", jsonObject8);
                            customerLocation.penName = JsonHelpers.getString("name", jsonObject8);
                            if (jsonObject8.has("government_code")) {
                                customerLocation.penType = JsonHelpers.getString("government_code", jsonObject8);
                            }
                            if (jsonObject8.has("address")) {
                                customerLocation.penCode = JsonHelpers.getString("address", jsonObject8);
                            }
                        }
                        company.contact = FarmRecord.from(customerLocation);
                    }
                    if (json.has("slaughterhouse")) {
                        JSONObject jsonObject9 = JsonHelpers.getJsonObject("slaughterhouse", json);
                        PenSummary slaughterhouse;
                        if (jsonObject9 == null) {
                            slaughterhouse = null;
                        } else {
                            slaughterhouse = new PenSummary();
                            slaughterhouse.penId = JsonHelpers.getString("id", jsonObject9);
                            slaughterhouse.penName = JsonHelpers.getString("name", jsonObject9);
                            if (jsonObject9.has("government_code")) {
                                slaughterhouse.penType = JsonHelpers.getString("government_code", jsonObject9);
                            }
                            if (jsonObject9.has("address")) {
                                slaughterhouse.penCode = JsonHelpers.getString("address", jsonObject9);
                            }
                        }
                        company.owner = FarmRecord.from(slaughterhouse);
                        // transport_form is looked up inside the slaughterhouse object, not at the
                        // top level, and is null when that object is missing.
                        company.transportForm = jsonObject9 != null ? FeederRef.parseNested("transport_form", jsonObject9) : null;
                    }
                    if (json.has("slaughterhouse_location")) {
                        JSONObject jsonObject10 = JsonHelpers.getJsonObject("slaughterhouse_location", json);
                        if (jsonObject10 != null) {
                            slaughterhouseLocation = new PenSummary();
                            slaughterhouseLocation.penId = JsonHelpers.getString("id", jsonObject10);
                            slaughterhouseLocation.penName = JsonHelpers.getString("name", jsonObject10);
                            if (jsonObject10.has("government_code")) {
                                slaughterhouseLocation.penType = JsonHelpers.getString("government_code", jsonObject10);
                            }
                            if (jsonObject10.has("address")) {
                                slaughterhouseLocation.penCode = JsonHelpers.getString("address", jsonObject10);
                            }
                        }
                        // As with the other three parties, region is only touched when the
                        // slaughterhouse_location key exists.
                        company.region = FarmRecord.from(slaughterhouseLocation);
                    }
                    return company;
                case 6:
                    Company company2 = new Company();
                    // Kind 6 decodes a single party whose type field says which Company slot it
                    // fills. For example, type customer fills address from the object itself and
                    // contact from a nested location, while customer_location fills only contact.
                    // A missing or unmatched type returns a Company with none of these slots set.
                    if (json.has("type")) {
                        String string = JsonHelpers.getString("type", json);
                        if (StringUtils.equalsIgnoreCase(string, "customer", true)) {
                            // The customer and slaughterhouse types run PenSummary.PARSER on the
                            // whole object, whereas the two location types build the PenSummary
                            // inline from the same four fields.
                            company2.address = FarmRecord.from((PenSummary) PenSummary.PARSER.fromJson(json));
                            if (json.has("location")) {
                                company2.contact = FarmRecord.from((PenSummary) PenSummary.PARSER.fromJson(JsonHelpers.getJsonObject("location", json)));
                            }
                        } else if (StringUtils.equalsIgnoreCase(string, "customer_location", true)) {
                            PenSummary penSummary = new PenSummary();
                            penSummary.penId = JsonHelpers.getString("id", json);
                            penSummary.penName = JsonHelpers.getString("name", json);
                            if (json.has("government_code")) {
                                penSummary.penType = JsonHelpers.getString("government_code", json);
                            }
                            if (json.has("address")) {
                                penSummary.penCode = JsonHelpers.getString("address", json);
                            }
                            company2.contact = FarmRecord.from(penSummary);
                        } else if (StringUtils.equalsIgnoreCase(string, "slaughterhouse", true)) {
                            company2.owner = FarmRecord.from((PenSummary) PenSummary.PARSER.fromJson(json));
                            // For a slaughterhouse, transport_form sits on the same object, and a
                            // nested location fills region.
                            company2.transportForm = FeederRef.parseNested("transport_form", json);
                            if (json.has("location")) {
                                company2.region = FarmRecord.from((PenSummary) PenSummary.PARSER.fromJson(JsonHelpers.getJsonObject("location", json)));
                            }
                        } else if (StringUtils.equalsIgnoreCase(string, "slaughterhouse_location", true)) {
                            PenSummary penSummary2 = new PenSummary();
                            penSummary2.penId = JsonHelpers.getString("id", json);
                            penSummary2.penName = JsonHelpers.getString("name", json);
                            if (json.has("government_code")) {
                                penSummary2.penType = JsonHelpers.getString("government_code", json);
                            }
                            if (json.has("address")) {
                                penSummary2.penCode = JsonHelpers.getString("address", json);
                            }
                            company2.region = FarmRecord.from(penSummary2);
                        }
                    }
                    return company2;
                case 7:
                    // Kind 7 requires all five booleans and the observations, steps and
                    // translations arrays; a missing one throws before any Farm is returned.
                    Farm farm = new Farm();
                    farm.id = JsonHelpers.getString("id", json);
                    farm.farrowing = json.getBoolean("farrowing");
                    farm.nursery = json.getBoolean("nursery");
                    farm.finisher = json.getBoolean("finisher");
                    farm.breeding = json.getBoolean("breeding");
                    farm.precautionary = json.getBoolean("precautionary");
                    farm.plannableReminderInterval = JsonHelpers.getInteger("plannable_reminder_interval", json);
                    farm.plannableEvent = JsonHelpers.getString("plannable_event", json);
                    farm.archivedAt = JsonHelpers.getDate("archived_at", json);
                    farm.updatedAt = JsonHelpers.getDate("updated_at", json);
                    JSONArray jSONArray = json.getJSONArray("observations");
                    int length = jSONArray.length();
                    // observationIds is sized to the array and filled in order, so index i holds
                    // the id of element i. An empty array gives a zero-length array, not null.
                    farm.observationIds = new String[length];
                    for (int i = 0; i < length; i++) {
                        // Each observation must be an object with an id string; only that id is
                        // kept.
                        farm.observationIds[i] = jSONArray.getJSONObject(i).getString("id");
                    }
                    if (json.has("plannable_options")) {
                        // When plannable_options yields no object, plannableOptions is set to
                        // null; when the key is absent, the field is not touched.
                        JSONObject jsonObject11 = JsonHelpers.getJsonObject("plannable_options", json);
                        PigGroupSummary pigGroupSummary = null;
                        if (jsonObject11 != null) {
                            PigGroupSummary pigGroupSummary2 = new PigGroupSummary();
                            if (jsonObject11.has("sex")) {
                                pigGroupSummary2.sex = JsonHelpers.getString("sex", jsonObject11);
                            }
                            if (jsonObject11.has("minimum_parity")) {
                                pigGroupSummary2.minParity = JsonHelpers.getInteger("minimum_parity", jsonObject11);
                            }
                            if (jsonObject11.has("maximum_parity")) {
                                pigGroupSummary2.maxParity = JsonHelpers.getInteger("maximum_parity", jsonObject11);
                            }
                            if (jsonObject11.has("breed")) {
                                // Only the breed's id is kept, as breedSyncId, and a breed key
                                // that yields no object stores null.
                                JSONObject jsonObject12 = JsonHelpers.getJsonObject("breed", jsonObject11);
                                pigGroupSummary2.breedSyncId = jsonObject12 != null ? jsonObject12.getString("id") : null;
                            }
                            pigGroupSummary = pigGroupSummary2;
                        }
                        farm.plannableOptions = pigGroupSummary;
                    }
                    JSONArray jSONArray2 = json.getJSONArray("steps");
                    int length2 = jSONArray2.length();
                    // Steps are decoded by Group.FACTORY and translations by Attachment.FACTORY,
                    // and both arrays keep the server's order.
                    farm.steps = new Group[length2];
                    for (int i2 = 0; i2 < length2; i2++) {
                        JSONObject jSONObject2 = jSONArray2.getJSONObject(i2);
                        farm.steps[i2] = (Group) Group.FACTORY.fromJson(jSONObject2);
                    }
                    JSONArray jSONArray3 = json.getJSONArray("translations");
                    int length3 = jSONArray3.length();
                    farm.translations = new Attachment[length3];
                    for (int i3 = 0; i3 < length3; i3++) {
                        JSONObject jSONObject3 = jSONArray3.getJSONObject(i3);
                        farm.translations[i3] = (Attachment) Attachment.FACTORY.fromJson(jSONObject3);
                    }
                    return farm;
                case 8:
                    Measurement measurement = new Measurement();
                    // position and optional are required. drugId is null when there is no drug
                    // object, and quantity_prefill comes through JsonHelpers.getFloat.
                    measurement.position = json.getInt("position");
                    measurement.optional = json.getBoolean("optional");
                    JSONObject jsonObject13 = JsonHelpers.getJsonObject("drug", json);
                    measurement.drugId = jsonObject13 != null ? jsonObject13.getString("id") : null;
                    measurement.quantityPrefill = JsonHelpers.getFloat("quantity_prefill", json);
                    return measurement;
                case 9:
                    // Kind 9 requires position, interval, optional, translations and drugs. It
                    // decodes translations through Attachment.FACTORY and builds the drug entries
                    // inline.
                    Group group = new Group();
                    group.position = json.getInt("position");
                    group.interval = json.getInt("interval");
                    group.optional = json.getBoolean("optional");
                    JSONArray jSONArray4 = json.getJSONArray("translations");
                    int length4 = jSONArray4.length();
                    group.translations = new Attachment[length4];
                    for (int i4 = 0; i4 < length4; i4++) {
                        JSONObject jSONObject4 = jSONArray4.getJSONObject(i4);
                        group.translations[i4] = (Attachment) Attachment.FACTORY.fromJson(jSONObject4);
                    }
                    JSONArray jSONArray5 = json.getJSONArray("drugs");
                    int length5 = jSONArray5.length();
                    group.drugs = new Measurement[length5];
                    for (int i5 = 0; i5 < length5; i5++) {
                        JSONObject jSONObject5 = jSONArray5.getJSONObject(i5);
                        // Each drug entry uses the same field mapping as the kind 8 branch,
                        // written out here rather than going through that branch.
                        Measurement measurement2 = new Measurement();
                        measurement2.position = jSONObject5.getInt("position");
                        measurement2.optional = jSONObject5.getBoolean("optional");
                        JSONObject jsonObject14 = JsonHelpers.getJsonObject("drug", jSONObject5);
                        measurement2.drugId = jsonObject14 != null ? jsonObject14.getString("id") : null;
                        measurement2.quantityPrefill = JsonHelpers.getFloat("quantity_prefill", jSONObject5);
                        group.drugs[i5] = measurement2;
                    }
                    return group;
                case 10:
                    // Kind 10 copies nine user fields through JsonHelpers, with no has() checks or
                    // direct getters in this branch.
                    User user = new User();
                    user.id = JsonHelpers.getString("id", json);
                    user.firstName = JsonHelpers.getString("first_name", json);
                    user.lastName = JsonHelpers.getString("last_name", json);
                    user.email = JsonHelpers.getString("email", json);
                    user.authorizationContext = JsonHelpers.getString("authorization_context", json);
                    user.unitOfMeasurement = JsonHelpers.getString("unit_of_measurement", json);
                    user.role = JsonHelpers.getString("role", json);
                    user.updatedAt = JsonHelpers.getDate("updated_at", json);
                    user.timeZoneId = JsonHelpers.getString("time_zone_id", json);
                    return user;
                case 11:
                    // finished_at and updated_at are read only when present, so each field keeps
                    // its default otherwise.
                    TimestampedRecord timestampedRecord = new TimestampedRecord();
                    timestampedRecord.id = JsonHelpers.getString("id", json);
                    timestampedRecord.entryType = JsonHelpers.getString("entry_type", json);
                    JsonHelpers.getDate("created_at", json);
                    if (json.has("finished_at")) {
                        timestampedRecord.finishedAt = JsonHelpers.getDate("finished_at", json);
                    }
                    if (json.has("updated_at")) {
                        timestampedRecord.updatedAt = JsonHelpers.getDate("updated_at", json);
                    }
                    return timestampedRecord;
                case 12:
                    SampleRecord sampleRecord = new SampleRecord();
                    // Only the id of session is kept, and only id and name of user. device_type is
                    // read with the direct getter and so is required.
                    sampleRecord.id = JsonHelpers.getString("id", json);
                    JsonHelpers.getDate("created_at", json);
                    sampleRecord.updatedAt = JsonHelpers.getDate("updated_at", json);
                    JSONObject jsonObject15 = JsonHelpers.getJsonObject("session", json);
                    if (jsonObject15 != null) {
                        sampleRecord.sessionId = JsonHelpers.getString("id", jsonObject15);
                    }
                    JSONObject jsonObject16 = JsonHelpers.getJsonObject("user", json);
                    if (jsonObject16 != null) {
                        sampleRecord.userId = JsonHelpers.getString("id", jsonObject16);
                        sampleRecord.userName = JsonHelpers.getString("name", jsonObject16);
                    }
                    sampleRecord.deviceType = json.getString("device_type");
                    sampleRecord.model = JsonHelpers.getString("model", json);
                    sampleRecord.serialNumber = JsonHelpers.getString("serial_number", json);
                    sampleRecord.firmwareVersion = JsonHelpers.getString("firmware_version", json);
                    sampleRecord.administeredShots = JsonHelpers.getInteger("administered_shots", json);
                    return sampleRecord;
                case 13:
                    WeighingRecord weighingRecord = new WeighingRecord();
                    // Unlike most branches, id is optional here. weight is required and read as an
                    // int, so a fractional value such as 12.7 becomes 12.
                    if (json.has("id")) {
                        weighingRecord.id = json.getString("id");
                    }
                    // pig_id takes precedence; the nested pig object is consulted only when pig_id
                    // is absent, and then only its id is used.
                    if (json.has("pig_id")) {
                        weighingRecord.pigId = JsonHelpers.getString("pig_id", json);
                    } else if (json.has("pig")) {
                        weighingRecord.pigId = JsonHelpers.getString("id", JsonHelpers.getJsonObject("pig", json));
                    }
                    weighingRecord.weight = json.getInt("weight");
                    weighingRecord.type = JsonHelpers.getString("type", json);
                    weighingRecord.weighedOn = JsonHelpers.getDate("weighed_on", json);
                    if (json.has("entry_type")) {
                        weighingRecord.entryType = JsonHelpers.getString("entry_type", json);
                    }
                    if (json.has("created_at")) {
                        weighingRecord.createdAt = JsonHelpers.getDate("created_at", json);
                    }
                    if (json.has("updated_at")) {
                        weighingRecord.updatedAt = JsonHelpers.getDate("updated_at", json);
                    }
                    return weighingRecord;
                case 14:
                    // Kind 14 reads every value into locals first and only then builds the
                    // FeedItem. id, translations and pig_categories use direct getters and are
                    // required.
                    String string2 = json.getString("id");
                    String string3 = JsonHelpers.getString("code", json);
                    JSONArray jSONArray6 = json.getJSONArray("translations");
                    int length6 = jSONArray6.length();
                    java.util.ArrayList itemList = new java.util.ArrayList(length6);
                    // The loop bound re-reads the array length, which equals the capacity passed
                    // to the list above.
                    for (int i6 = 0; i6 < jSONArray6.length(); i6++) {
                        JSONObject jSONObject6 = jSONArray6.getJSONObject(i6);
                        itemList.add((Attachment) Attachment.FACTORY.fromJson(jSONObject6));
                    }
                    // Both lists are wrapped unmodifiable, so code holding the FeedItem cannot add
                    // to or remove from them.
                    java.util.List readOnly2 = java.util.Collections.unmodifiableList(itemList);
                    JSONArray jSONArray7 = json.getJSONArray("pig_categories");
                    int length7 = jSONArray7.length();
                    java.util.ArrayList itemList2 = new java.util.ArrayList(length7);
                    for (int i7 = 0; i7 < jSONArray7.length(); i7++) {
                        String string4 = jSONArray7.getString(i7);
                        itemList2.add(string4);
                    }
                    java.util.List readOnly3 = java.util.Collections.unmodifiableList(itemList2);
                    Integer integer = JsonHelpers.getInteger("dry_matter", json);
                    Integer integer2 = JsonHelpers.getInteger("energy_content", json);
                    String string5 = JsonHelpers.getString("color", json);
                    // Color.parseColor turns a string such as "#FF0000" into the ARGB int
                    // 0xFFFF0000. An unknown string throws IllegalArgumentException, which aborts
                    // this decode through the catch; when the helper yields null, color stays
                    // null.
                    Integer color = string5 != null ? Integer.valueOf(Color.parseColor(string5)) : null;
                    Date date = JsonHelpers.getDate("created_at", json);
                    Date date2 = JsonHelpers.getDate("archived_at", json);
                    Date date3 = JsonHelpers.getDate("updated_at", json);
                    FeedItem feedItem = new FeedItem();
                    feedItem.id = string2;
                    feedItem.code = string3;
                    feedItem.translations = readOnly2;
                    feedItem.pigCategories = readOnly3;
                    feedItem.dryMatter = integer;
                    feedItem.energyContent = integer2;
                    feedItem.color = color;
                    feedItem.createdAt = date;
                    feedItem.archivedAt = date2;
                    feedItem.updatedAt = date3;
                    return feedItem;
                case 15:
                    // Kind 15 reads the pickable object once and takes its type and id from it,
                    // both null when the object is missing. updated_at is stored in syncVersion.
                    JSONObject jsonObject17 = JsonHelpers.getJsonObject("pickable", json);
                    PigItem pigItem = new PigItem();
                    pigItem.syncId = JsonHelpers.getString("id", json);
                    pigItem.name = JsonHelpers.getString("name", json);
                    pigItem.description = JsonHelpers.getString("description", json);
                    pigItem.targetQuantity = JsonHelpers.getInteger("target_quantity", json);
                    pigItem.customerLocation = FeederRef.parseNested("customer_location", json);
                    pigItem.pickableType = jsonObject17 != null ? JsonHelpers.getString("type", jsonObject17) : null;
                    pigItem.pickableId = jsonObject17 != null ? JsonHelpers.getString("id", jsonObject17) : null;
                    pigItem.startedAt = JsonHelpers.getDate("started_at", json);
                    pigItem.finishedAt = JsonHelpers.getDate("finished_at", json);
                    pigItem.createdAt = JsonHelpers.getDate("created_at", json);
                    pigItem.syncVersion = JsonHelpers.getDate("updated_at", json);
                    pigItem.archivedAt = JsonHelpers.getDate("archived_at", json);
                    return pigItem;
                case 16:
                    PigStatusRecord pigStatusRecord = new PigStatusRecord();
                    // status_at and removed_at are set to null when their keys are absent, without
                    // calling the helper.
                    pigStatusRecord.pig = FeederRef.parseNested("pig", json);
                    pigStatusRecord.status = JsonHelpers.getString("status", json);
                    pigStatusRecord.priority = JsonHelpers.getInteger("priority", json);
                    pigStatusRecord.createdAt = JsonHelpers.getDate("created_at", json);
                    pigStatusRecord.statusAt = json.has("status_at") ? JsonHelpers.getDate("status_at", json) : null;
                    pigStatusRecord.updatedAt = JsonHelpers.getDate("updated_at", json);
                    pigStatusRecord.removedAt = json.has("removed_at") ? JsonHelpers.getDate("removed_at", json) : null;
                    return pigStatusRecord;
                default:
                    // Every kind not matched above, including negative or larger values, builds a
                    // PigTypeRecord. The pig id comes from the nested pig object, and created_by
                    // contributes only its id.
                    String string6 = JsonHelpers.getString("id", json);
                    String string7 = JsonHelpers.getString("id", JsonHelpers.getJsonObject("pig", json));
                    String string8 = JsonHelpers.getString("type", json);
                    String string9 = JsonHelpers.getString("barcode", json);
                    String remark = JsonHelpers.getString("remark", json);
                    Date date4 = JsonHelpers.getDate("created_at", json);
                    JSONObject jsonObject18 = JsonHelpers.getJsonObject("created_by", json);
                    String createdById = jsonObject18 != null ? JsonHelpers.getString("id", jsonObject18) : null;
                    Date date5 = JsonHelpers.getDate("updated_at", json);
                    PigTypeRecord pigTypeRecord = new PigTypeRecord();
                    pigTypeRecord.id = string6;
                    pigTypeRecord.pigId = string7;
                    pigTypeRecord.type = string8;
                    pigTypeRecord.barcode = string9;
                    pigTypeRecord.remark = remark;
                    pigTypeRecord.updatedAt = date5;
                    pigTypeRecord.createdAt = date4;
                    pigTypeRecord.createdById = createdById;
                    return pigTypeRecord;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the leading throw only tells the compiler this branch ends,
            // so the caller sees the original exception.
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean matches(android.app.Activity activity, PigSelection selection) {
        // The cast throws ClassCastException for an Activity that is not a FragmentActivity, which
        // the dialog path needs for its support fragment manager.
        return matches((FragmentActivity) activity, selection);
    }

    /**
     * Returns true when something was launched, started or shown for the selection, and false when
     * nothing applies. The outcome depends on kind and on how many pigs, pens, rooms or groups are
     * selected.
     */
    public final boolean matches(FragmentActivity activity, PigSelection selection) {
        switch (this.kind) {
            case 19:
                // Kind 19 resolves one entity from the most specific single selection: exactly one
                // pig in the model first, then exactly one pen, room or pig group, in that order.
                // For example, one selected pen holding three pigs skips the pig check and uses
                // the pen.
                PigQuery2 model = selection.getModel();
                SyncedEntity entity;
                if (model.count(null) == 1) {
                    entity = (SyncedEntity) model.findFirst(model);
                } else if (selection.getPenIds().size() == 1) {
                    ModelFinder penModel = selection.getPenModel(false);
                    entity = (SyncedEntity) penModel.findFirst(penModel);
                } else if (selection.getRoomIds().size() == 1) {
                    ModelFinder roomModel = selection.getRoomModel();
                    entity = (SyncedEntity) roomModel.findFirst(roomModel);
                } else if (selection.getGroupIds().size() == 1) {
                    ModelFinder pigGroupModel = selection.getPigGroupModel();
                    entity = (SyncedEntity) pigGroupModel.findFirst(pigGroupModel);
                } else {
                    return false;
                }
                // A null lookup means nothing can be launched for that entity, and the selection
                // is reported as not handled.
                SafetyPlusLauncher createIfEligibleLookup = PigTreatmentSync.createIfEligibleLookup(activity, entity);
                if (createIfEligibleLookup == null) {
                    return false;
                }
                // True is returned as soon as the launch call has been made, without waiting for
                // any result from it.
                createIfEligibleLookup.launchSafetyPlus(activity);
                return true;
            case 20:
                // With no current user there is nothing to open, so false is returned.
                UserRecord homeIntent = PenReminderKind.session.getCurrentUser(activity);
                if (homeIntent == null) {
                    return false;
                }
                // The extra carries the id of the current user, and
                // EventListActivity reads it under this key.
                activity.startActivity(new Intent(activity, EventListActivity.class).putExtra("nl.leeo.extra.USER_ID", homeIntent.getId()));
                return true;
            default:
                // The default kind acts only when exactly one pig is selected. A pig with an ear
                // tag gets the tag dialog, a pig without one gets the no-tag message, and both
                // count as handled. No pig found, or any other selection size, returns false.
                if (selection.getPigIds().size() == 1) {
                    ModelFinder pigModel = selection.getModel();
                    Pig pig2 = (Pig) pigModel.findFirst(pigModel);
                    if (pig2 != null) {
                        String earTag = pig2.getEarTag();
                        if (earTag != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("nl.leeo.extra.TAG_NUMBER", earTag);
                            TagNumberDialog tagNumberDialog = new TagNumberDialog();
                            tagNumberDialog.setArguments(bundle);
                            // The tag LocatePigDialog names this dialog in the support fragment
                            // manager.
                            tagNumberDialog.show(activity.getSupportFragmentManager(), "LocatePigDialog");
                        } else {
                            DialogUtils.showMessage(activity, R.string.ai_no_tag);
                        }
                        return true;
                    }
                }
                return false;
        }
    }

    /** The names the resources use for fromJson. */
    public final Object parse(JSONObject json) {
        return fromJson(json);
    }

    /**
     * A second alias of fromJson with no behavior of its own, so it returns the same record for
     * the same kind and input.
     */
    public final Object parseJson(JSONObject json) {
        return fromJson(json);
    }

    /**
     * A third alias of fromJson; like parse and parseJson, it adds nothing beyond the kind switch.
     */
    public final Object c(JSONObject json) {
        return fromJson(json);
    }
}
