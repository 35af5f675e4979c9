/*
 * Builds one record object from one JSON object received from the remote API. The kind of record
 * is fixed per instance by the integer passed to the constructor. Each parse call creates a fresh
 * record, copies values from the object's keys into it and returns it typed as Object. Keys read
 * with JSONObject's own getters must be present, while keys behind has() guards are optional.
 * Nested arrays such as translations, released feeds and weights are decoded element by element,
 * some inline and some through the FACTORY or ADAPTER of other record classes. Any JSONException
 * is rethrown unchanged and undeclared, and the four extra public methods simply forward to parse.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.common.ItemsWrapper;
import app.remote.FeederRef;
import app.json.JsonDecoder;
import client.ResourceLink;

/**
 * Has no mutable state: recordType is final and every record built by parse is a new object, so
 * repeated calls on one instance do not affect each other.
 */
public final class JsonRecordParser implements app.json.RecordDecoder {
    /**
     * Selects the branch of parse. The values 0 to 28 each build a specific record type, and every
     * other value, negative ones included, builds a Notice. Because it is final, an instance
     * always produces the same kind of record.
     */
    public final int recordType;

    /**
     * Accepts any int without checking it. A value outside 0..28 is not rejected here; it takes
     * the default Notice branch on every parse, so new JsonRecordParser(99) parses each object as
     * a Notice.
     */
    public JsonRecordParser(int recordType) {
        this.recordType = recordType;
    }

    /**
     * Returns a new record of the kind chosen by recordType, typed as Object, so callers must cast
     * it to the class built by that branch. Keys read with JSONObject's getString, getBoolean,
     * getInt, getJSONArray or getJSONObject are mandatory and throw JSONException when missing or
     * of the wrong type. Such a failure abandons the half-built record and nothing is returned.
     */
    @Override
    public final Object parse(JSONObject jsonObject) {
        // Declared before the switch but used only by case 23. It is assigned on both paths there
        // before being read, so leaving it uninitialised here compiles.
        String summaryBreedId;
        // Scratch value shared by cases 12 and 13. A parse call enters exactly one case, so the
        // value is false on entry to either one. It becomes true only when the optional boolean
        // key is present and true.
        boolean flag = false;
        // The try covers every case, so a JSONException thrown anywhere in the switch reaches the
        // single catch below. That includes exceptions from nested getJSONObject and getJSONArray
        // calls and from the getters on array elements. Only JSONException is caught; anything
        // else passes through unchanged.
        try {
            // Every case ends in a return, so no case falls through into the next. Any recordType
            // without its own case lands in default.
            switch (this.recordType) {
                case 0:
                    Catalog catalog = new Catalog();
                    String action = JsonHelpers.getString("action", jsonObject);
                    catalog.action = action;
                    catalog.description = JsonHelpers.getString("comment", jsonObject);
                    catalog.createdAt = JsonHelpers.getDate("corrected_at", jsonObject);
                    JSONObject resource = JsonHelpers.getJsonObject("resource", jsonObject);
                    // A missing resource leaves the field null instead of producing an empty
                    // ResourceLink, so code reading catalog.resource must allow null.
                    catalog.resource = resource == null ? null : new ResourceLink(resource);
                    return catalog;
                case 1:
                    Invoice invoice = new Invoice();
                    invoice.syncId = JsonHelpers.getString("id", jsonObject);
                    invoice.version = JsonHelpers.getInteger("version", jsonObject);
                    invoice.fullText = JsonHelpers.getString("full_text", jsonObject);
                    // has() is true even when the key maps to JSON null, so an explicit null still
                    // goes through the helper. Only an absent key leaves changeSummary untouched
                    // at its default. The same rule applies to accepted_at and
                    // corporate_customer_name below.
                    if (jsonObject.has("change_summary")) {
                        invoice.changeSummary = JsonHelpers.getString("change_summary", jsonObject);
                    }
                    invoice.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    if (jsonObject.has("accepted_at")) {
                        invoice.acceptedAt = JsonHelpers.getDate("accepted_at", jsonObject);
                    }
                    if (jsonObject.has("corporate_customer_name")) {
                        invoice.corporateName = JsonHelpers.getString("corporate_customer_name", jsonObject);
                    }
                    return invoice;
                case 2:
                    Schedule breedingRecord = new Schedule();
                    // Unlike most cases, the id is optional here; without it, name keeps its
                    // default value.
                    if (jsonObject.has("id")) {
                        breedingRecord.name = JsonHelpers.getString("id", jsonObject);
                    }
                    breedingRecord.code = JsonHelpers.getString("type", jsonObject);
                    breedingRecord.note = JsonHelpers.getString("message", jsonObject);
                    breedingRecord.updatedAt = JsonHelpers.getDate("occurred_on", jsonObject);
                    breedingRecord.deletedAt = JsonHelpers.getDate("updated_at", jsonObject);
                    if (jsonObject.has("registered_at")) {
                        breedingRecord.createdAt = JsonHelpers.getDate("registered_at", jsonObject);
                    }
                    // The two pig counts are optional. Each is read only when its key exists, so
                    // startHour and endHour keep their defaults when the counts are absent.
                    if (jsonObject.has("pigs_female_count")) {
                        breedingRecord.startHour = JsonHelpers.getInteger("pigs_female_count", jsonObject);
                    }
                    if (jsonObject.has("pigs_male_count")) {
                        breedingRecord.endHour = JsonHelpers.getInteger("pigs_male_count", jsonObject);
                    }
                    return breedingRecord;
                case 3:
                    Shift shift = new Shift();
                    String shiftId = JsonHelpers.getString("id", jsonObject);
                    shift.name = shiftId;
                    // Feeder, feed and previous feed plan are nested objects of which only the id
                    // is kept. Each is skipped when the helper returns null. A present object
                    // without an id makes getString throw JSONException and fails the whole parse.
                    JSONObject feeder = JsonHelpers.getJsonObject("feeder", jsonObject);
                    if (feeder != null) {
                        shift.code = feeder.getString("id");
                    }
                    JSONObject feed = JsonHelpers.getJsonObject("feed", jsonObject);
                    if (feed != null) {
                        shift.note = feed.getString("id");
                    }
                    JSONObject previousFeedPlan = JsonHelpers.getJsonObject("previous_feed_plan", jsonObject);
                    if (previousFeedPlan != null) {
                        shift.status = previousFeedPlan.getString("id");
                    }
                    shift.minCount = JsonHelpers.getInteger("current_quantity", jsonObject);
                    shift.maxCount = JsonHelpers.getInteger("target_quantity", jsonObject);
                    shift.startedAt = JsonHelpers.getDate("started_on", jsonObject);
                    shift.endedAt = JsonHelpers.getDate("ended_on", jsonObject);
                    shift.scheduledAt = JsonHelpers.getDate("updated_at", jsonObject);
                    return shift;
                case 4:
                    Contract contract = new Contract();
                    // The id is read with JSONObject.getString rather than the helper, so it is
                    // mandatory and a missing id throws JSONException.
                    contract.name = jsonObject.getString("id");
                    contract.note = JsonHelpers.getString("code", jsonObject);
                    contract.rank = JsonHelpers.getInteger("empty_weight", jsonObject);
                    contract.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    contract.updatedAt = JsonHelpers.getDate("archived_at", jsonObject);
                    contract.expiresAt = JsonHelpers.getDate("updated_at", jsonObject);
                    // pens is mandatory and must be an array of objects, each with an id, and the
                    // ids keep the array order. Example: [{"id":"p1"},{"id":"p2"}] gives tags
                    // {"p1","p2"}. An empty array gives a zero-length array, not null.
                    JSONArray pens = jsonObject.getJSONArray("pens");
                    int penCount = pens.length();
                    String[] penIds = new String[penCount];
                    for (int i = 0; i < penCount; i++) {
                        penIds[i] = pens.getJSONObject(i).getString("id");
                    }
                    contract.tags = penIds;
                    return contract;
                case 5:
                    FeedingPeriod feedingPeriod = new FeedingPeriod();
                    feedingPeriod.id = jsonObject.getString("id");
                    // FeederRef.fromJSON receives the key and the parent object and does the
                    // lookup of feeder itself. This case does not check whether the key is
                    // present.
                    feedingPeriod.feeder = FeederRef.fromJSON("feeder", jsonObject);
                    feedingPeriod.beginAt = JsonHelpers.getDate("begin_at", jsonObject);
                    feedingPeriod.endAt = JsonHelpers.getDate("end_at", jsonObject);
                    feedingPeriod.externalFeedCode = JsonHelpers.getString("external_feed_code", jsonObject);
                    feedingPeriod.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    feedingPeriod.updatedAt = JsonHelpers.getDate("updated_at", jsonObject);
                    // released_feeds is optional. The list is created, sized to the element count,
                    // only when the helper returns an array. When the array is absent,
                    // releasedFeeds stays at its default rather than becoming an empty list.
                    JSONArray releasedFeeds = JsonHelpers.getJsonArray("released_feeds", jsonObject);
                    if (releasedFeeds != null) {
                        int releasedFeedCount = releasedFeeds.length();
                        feedingPeriod.releasedFeeds = new ArrayList<>(releasedFeedCount);
                        for (int i = 0; i < releasedFeedCount; i++) {
                            // Each element is decoded inline with the same field mapping as case
                            // 6. A change to one should be mirrored in the other, so nested and
                            // standalone released feeds stay identical.
                            ArrayList<ReleasedFeed> feeds = feedingPeriod.releasedFeeds;
                            JSONObject releasedFeedJson = releasedFeeds.getJSONObject(i);
                            ReleasedFeed released = new ReleasedFeed();
                            released.id = releasedFeedJson.getString("id");
                            released.feed = FeederRef.fromJSON("feed", releasedFeedJson);
                            // getInt throws JSONException when the value is missing or not
                            // numeric. Every element of the array must therefore carry this key,
                            // or the whole feeding period fails to parse.
                            released.releasedQuantity = releasedFeedJson.getInt("external_feed_code");
                            released.createdAt = JsonHelpers.getDate("created_at", releasedFeedJson);
                            released.updatedAt = JsonHelpers.getDate("updated_at", releasedFeedJson);
                            feeds.add(released);
                        }
                    }
                    return feedingPeriod;
                case 6:
                    // Standalone form of the element parsed inside case 5. The id and the quantity
                    // key are mandatory and throw JSONException when absent.
                    ReleasedFeed releasedFeed = new ReleasedFeed();
                    releasedFeed.id = jsonObject.getString("id");
                    releasedFeed.feed = FeederRef.fromJSON("feed", jsonObject);
                    releasedFeed.releasedQuantity = jsonObject.getInt("external_feed_code");
                    releasedFeed.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    releasedFeed.updatedAt = JsonHelpers.getDate("updated_at", jsonObject);
                    return releasedFeed;
                case 7:
                    OptionalFlag optionalFlag = new OptionalFlag();
                    optionalFlag.value = JsonHelpers.getBoolean("perform_full_teat_count", jsonObject);
                    return optionalFlag;
                case 8:
                    // None of the nine codes is read with a throwing JSONObject getter and none is
                    // guarded by has(). Each record field maps one-to-one from the snake_case key
                    // of the same meaning.
                    CountryCodeRecord countryCodeRecord = new CountryCodeRecord();
                    countryCodeRecord.countryCode = JsonHelpers.getString("country_code", jsonObject);
                    countryCodeRecord.locationCodeName = JsonHelpers.getString("location_code_name", jsonObject);
                    countryCodeRecord.locationCodePattern = JsonHelpers.getString("location_code_pattern", jsonObject);
                    countryCodeRecord.locationCodeExample = JsonHelpers.getString("location_code_example", jsonObject);
                    countryCodeRecord.locationCodePrefill = JsonHelpers.getString("location_code_prefill", jsonObject);
                    countryCodeRecord.drugCodeName = JsonHelpers.getString("drug_code_name", jsonObject);
                    countryCodeRecord.drugCodePattern = JsonHelpers.getString("drug_code_pattern", jsonObject);
                    countryCodeRecord.drugCodeExample = JsonHelpers.getString("drug_code_example", jsonObject);
                    countryCodeRecord.drugCodePrefill = JsonHelpers.getString("drug_code_prefill", jsonObject);
                    return countryCodeRecord;
                case 9:
                    InseminationRecord inseminationRecord = new InseminationRecord();
                    inseminationRecord.id = JsonHelpers.getString("id", jsonObject);
                    // Sow, boar, breed and offspring breed are nested objects reduced to their
                    // ids. Any nested object that is present must have an id, or the parse fails
                    // with JSONException.
                    JSONObject sow = JsonHelpers.getJsonObject("sow", jsonObject);
                    if (sow != null) {
                        inseminationRecord.sowId = sow.getString("id");
                    }
                    JSONObject boar = JsonHelpers.getJsonObject("boar", jsonObject);
                    if (boar != null) {
                        inseminationRecord.boarId = boar.getString("id");
                    }
                    JSONObject breed = JsonHelpers.getJsonObject("breed", jsonObject);
                    if (breed != null) {
                        inseminationRecord.breedId = breed.getString("id");
                    }
                    JSONObject offspringBreed = JsonHelpers.getJsonObject("offspring_breed", jsonObject);
                    if (offspringBreed != null) {
                        inseminationRecord.breedName = offspringBreed.getString("id");
                    }
                    if (jsonObject.has("ai_boar_code")) {
                        inseminationRecord.aiBoarCode = JsonHelpers.getString("ai_boar_code", jsonObject);
                    }
                    inseminationRecord.semenBarcode = JsonHelpers.getString("semen_barcode", jsonObject);
                    inseminationRecord.inseminatedOn = JsonHelpers.getDate("inseminated_on", jsonObject);
                    inseminationRecord.litterBornOn = JsonHelpers.getDate("litter_born_on", jsonObject);
                    inseminationRecord.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    inseminationRecord.abortedAt = JsonHelpers.getDate("aborted_at", jsonObject);
                    inseminationRecord.abortionRemark = JsonHelpers.getString("abortion_remark", jsonObject);
                    inseminationRecord.confirmedAt = JsonHelpers.getDate("updated_at", jsonObject);
                    inseminationRecord.successful = JsonHelpers.getBoolean("successful", jsonObject);
                    inseminationRecord.pregnancyCheckedAt = JsonHelpers.getDate("pregnancy_checked_at", jsonObject);
                    if (jsonObject.has("unsuccessful_status")) {
                        inseminationRecord.unsuccessfulStatus = JsonHelpers.getString("unsuccessful_status", jsonObject);
                    }
                    if (jsonObject.has("unsuccessful_remark")) {
                        inseminationRecord.unsuccessfulRemark = JsonHelpers.getString("unsuccessful_remark", jsonObject);
                    }
                    // The has() guard does not screen out JSON null. {"litter_finalized": null}
                    // passes the guard, then getBoolean throws JSONException and fails the whole
                    // record. An absent key leaves inseminated at its default.
                    if (jsonObject.has("litter_finalized")) {
                        inseminationRecord.inseminated = jsonObject.getBoolean("litter_finalized");
                    }
                    if (jsonObject.has("type")) {
                        inseminationRecord.type = JsonHelpers.getString("type", jsonObject);
                    }
                    return inseminationRecord;
                case 10:
                    PenSummary penSummary = new PenSummary();
                    penSummary.penId = JsonHelpers.getString("id", jsonObject);
                    penSummary.penName = JsonHelpers.getString("name", jsonObject);
                    // Both codes are optional, and absent keys leave penType and penCode unset.
                    if (jsonObject.has("government_code")) {
                        penSummary.penType = JsonHelpers.getString("government_code", jsonObject);
                    }
                    if (jsonObject.has("address")) {
                        penSummary.penCode = JsonHelpers.getString("address", jsonObject);
                    }
                    return penSummary;
                case 11:
                    PenGroupResource penGroupResource = new PenGroupResource();
                    penGroupResource.syncId = JsonHelpers.getString("id", jsonObject);
                    penGroupResource.type = JsonHelpers.getString("type", jsonObject);
                    penGroupResource.finitude = JsonHelpers.getString("finitude", jsonObject);
                    // configuration is mandatory: getJSONObject throws JSONException when it is
                    // missing or not an object, even though every entry inside it is optional.
                    JSONObject configuration = jsonObject.getJSONObject("configuration");
                    // Each flag set is parsed only when its key is present and not JSON null, so
                    // {"treat_afflictions": null} and a missing key both leave the field unset.
                    // The result of ObservationFlagsRecord.FACTORY is cast to
                    // ObservationFlagsRecord.
                    if (configuration.has("treat_afflictions") && !configuration.isNull("treat_afflictions")) {
                        penGroupResource.treatAfflictions = (ObservationFlagsRecord) ObservationFlagsRecord.FACTORY.parse(configuration.getJSONObject("treat_afflictions"));
                    }
                    if (configuration.has("report_death_natural") && !configuration.isNull("report_death_natural")) {
                        penGroupResource.reportDeathNatural = (ObservationFlagsRecord) ObservationFlagsRecord.FACTORY.parse(configuration.getJSONObject("report_death_natural"));
                    }
                    if (configuration.has("report_death_euthanize") && !configuration.isNull("report_death_euthanize")) {
                        penGroupResource.reportDeathEuthanize = (ObservationFlagsRecord) ObservationFlagsRecord.FACTORY.parse(configuration.getJSONObject("report_death_euthanize"));
                    }
                    if (configuration.has("cull_pigs") && !configuration.isNull("cull_pigs")) {
                        penGroupResource.cullPigs = (ObservationFlagsRecord) ObservationFlagsRecord.FACTORY.parse(configuration.getJSONObject("cull_pigs"));
                    }
                    if (configuration.has("register_observations") && !configuration.isNull("register_observations")) {
                        JSONObject registerObservations = configuration.getJSONObject("register_observations");
                        penGroupResource.registerObservations = (ObservationFlagsRecord) ObservationFlagsRecord.FACTORY.parse(registerObservations);
                    }
                    // register_birth is built inline instead of through
                    // ObservationFlagsRecord.FACTORY and reads the same three keys as case 13.
                    // mummified and stillborn are mandatory booleans, and short_list is optional
                    // and false when absent.
                    if (configuration.has("register_birth") && !configuration.isNull("register_birth")) {
                        JSONObject registerBirth = configuration.getJSONObject("register_birth");
                        ObservationFlagsRecord registerBirthFlags = new ObservationFlagsRecord();
                        registerBirthFlags.mummified = registerBirth.getBoolean("mummified");
                        registerBirthFlags.stillborn = registerBirth.getBoolean("stillborn");
                        // The && stops before getBoolean when short_list is absent, so a missing
                        // key gives false instead of an exception. An explicit null passes has()
                        // and then makes getBoolean throw.
                        registerBirthFlags.shortList = registerBirth.has("short_list") && registerBirth.getBoolean("short_list");
                        penGroupResource.registerBirth = registerBirthFlags;
                    }
                    penGroupResource.archivedAt = JsonHelpers.getDate("archived_at", jsonObject);
                    penGroupResource.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
                    // translations is mandatory, and an empty array yields a zero-length
                    // Attachment array. Each element goes through Attachment.FACTORY and is stored
                    // at the same index, so the order is kept.
                    JSONArray penGroupTranslationJson = jsonObject.getJSONArray("translations");
                    int penGroupTranslationCount = penGroupTranslationJson.length();
                    Attachment[] penGroupTranslations = new Attachment[penGroupTranslationCount];
                    for (int i = 0; i < penGroupTranslationCount; i++) {
                        JSONObject translation = penGroupTranslationJson.getJSONObject(i);
                        penGroupTranslations[i] = (Attachment) Attachment.FACTORY.parse(translation);
                    }
                    penGroupResource.translations = penGroupTranslations;
                    return penGroupResource;
                case 12:
                    ObservationFlagsRecord flags = new ObservationFlagsRecord();
                    // suckling, nursery, rearing, breeding and short_list are mandatory booleans
                    // and throw JSONException when missing. affliction and farrowing are optional
                    // and default to false.
                    flags.sex = JsonHelpers.getString("sex", jsonObject);
                    flags.suckling = jsonObject.getBoolean("suckling");
                    flags.nursery = jsonObject.getBoolean("nursery");
                    flags.rearing = jsonObject.getBoolean("rearing");
                    flags.breeding = jsonObject.getBoolean("breeding");
                    flags.shortList = jsonObject.getBoolean("short_list");
                    flags.affliction = jsonObject.has("affliction") && jsonObject.getBoolean("affliction");
                    // Example: {"farrowing": true} sets flag and therefore farrowing to true,
                    // while {"farrowing": false} or no key leaves the starting false. Reusing flag
                    // here and in case 13 relies on it starting false on every call.
                    if (jsonObject.has("farrowing") && jsonObject.getBoolean("farrowing")) {
                        flag = true;
                    }
                    flags.farrowing = flag;
                    return flags;
                case 13:
                    ObservationFlagsRecord birthFlags = new ObservationFlagsRecord();
                    // Same rule as the inline register_birth branch of case 11: two mandatory
                    // booleans and an optional short_list that defaults to false.
                    birthFlags.mummified = jsonObject.getBoolean("mummified");
                    birthFlags.stillborn = jsonObject.getBoolean("stillborn");
                    if (jsonObject.has("short_list") && jsonObject.getBoolean("short_list")) {
                        flag = true;
                    }
                    birthFlags.shortList = flag;
                    return birthFlags;
                case 14:
                    // Reading the companion makes sure the class is initialised
                    FeederRef offspring = FeederRef.fromJSON("offspring", jsonObject);
                    // dam and sire are resolved by FeederRef.fromJSON from their own keys, with no
                    // presence check in this case.
                    FeederRef dam = FeederRef.fromJSON("dam", jsonObject);
                    FeederRef sire = FeederRef.fromJSON("sire", jsonObject);
                    // The record is created only after all three references are read, so a failure
                    // in any lookup produces no partly filled RoomResource.
                    RoomResource roomResource = new RoomResource();
                    roomResource.breed = offspring;
                    roomResource.mother = dam;
                    roomResource.father = sire;
                    return roomResource;
                case 15:
                    PigGroupResource pigGroupResource = new PigGroupResource();
                    pigGroupResource.syncId = JsonHelpers.getString("id", jsonObject);
                    // Only the room id is kept, and a room object without an id throws
                    // JSONException.
                    JSONObject room = JsonHelpers.getJsonObject("room", jsonObject);
                    if (room != null) {
                        pigGroupResource.roomName = room.getString("id");
                    }
                    pigGroupResource.name = JsonHelpers.getString("name", jsonObject);
                    pigGroupResource.type = JsonHelpers.getString("type", jsonObject);
                    pigGroupResource.rfidTag = JsonHelpers.getString("rfid_tag", jsonObject);
                    // capacity, last_balanced_at and deleted_at are optional. archived_at and
                    // updated_at are read through the helper without a has() guard.
                    if (jsonObject.has("capacity")) {
                        pigGroupResource.capacity = JsonHelpers.getInteger("capacity", jsonObject);
                    }
                    if (jsonObject.has("last_balanced_at")) {
                        pigGroupResource.balanceAt = JsonHelpers.getDate("last_balanced_at", jsonObject);
                    }
                    pigGroupResource.archivedAt = JsonHelpers.getDate("archived_at", jsonObject);
                    pigGroupResource.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
                    if (jsonObject.has("deleted_at")) {
                        pigGroupResource.deletedAt = JsonHelpers.getDate("deleted_at", jsonObject);
                    }
                    return pigGroupResource;
                case 16:
                    PigResource pigResource = new PigResource();
                    pigResource.syncId = JsonHelpers.getString("id", jsonObject);
                    pigResource.code = JsonHelpers.getString("current_code", jsonObject);
                    pigResource.breedRegistryCode = JsonHelpers.getString("breed_registry_code", jsonObject);
                    pigResource.sex = JsonHelpers.getString("sex", jsonObject);
                    // Detail gate: this block runs when authorized is absent or true. Example:
                    // {"authorized": false} skips ear tags, dates, teats, parents, pen, location
                    // and conflicts, keeping only id, code, registry code, sex and the keys after
                    // the block. With no key or {"authorized": true}, everything is read. An
                    // explicit null makes getBoolean throw.
                    if (!jsonObject.has("authorized") || jsonObject.getBoolean("authorized")) {
                        pigResource.earTag = JsonHelpers.getString("current_ear_tag", jsonObject);
                        pigResource.earTagFormat = JsonHelpers.getString("current_ear_tag_format", jsonObject);
                        pigResource.formattedEarTag = JsonHelpers.getString("current_formatted_ear_tag", jsonObject);
                        // breeding_pig and weaned are read with getBoolean. For a pig that passes
                        // the gate both are mandatory, and a missing one fails the parse; for a
                        // pig with authorized false they are never read.
                        pigResource.breeding = jsonObject.getBoolean("breeding_pig");
                        pigResource.bornOn = JsonHelpers.getDate("born_on", jsonObject);
                        pigResource.sowParity = JsonHelpers.getInteger("current_parity", jsonObject);
                        pigResource.parity = JsonHelpers.getInteger("litter_number", jsonObject);
                        pigResource.currentCycle = JsonHelpers.getInteger("current_cycle", jsonObject);
                        pigResource.weaned = jsonObject.getBoolean("weaned");
                        pigResource.weanedAt = JsonHelpers.getDate("weaned_at", jsonObject);
                        pigResource.diedOn = JsonHelpers.getDate("died_on", jsonObject);
                        pigResource.deathType = JsonHelpers.getString("death_type", jsonObject);
                        pigResource.deathRemark = JsonHelpers.getString("death_remark", jsonObject);
                        pigResource.deathReportedAt = JsonHelpers.getDate("death_reported_at", jsonObject);
                        pigResource.teatsLeft = JsonHelpers.getInteger("teats_left", jsonObject);
                        pigResource.anteriorTeatsLeft = JsonHelpers.getInteger("anterior_teats_left", jsonObject);
                        pigResource.teatsRight = JsonHelpers.getInteger("teats_right", jsonObject);
                        pigResource.anteriorTeatsRight = JsonHelpers.getInteger("anterior_teats_right", jsonObject);
                        pigResource.nurseryEndAt = JsonHelpers.getDate("nursery_end_at", jsonObject);
                        // The three references are built by FeederRef.fromJSON without a has()
                        // guard, so how absent parents are handled is left to that method.
                        pigResource.motherRef = FeederRef.fromJSON("mother", jsonObject);
                        pigResource.fatherRef = FeederRef.fromJSON("father", jsonObject);
                        pigResource.inseminationRef = FeederRef.fromJSON("insemination", jsonObject);
                        // Pen, location and death observation each need the key and a non-null
                        // helper result. Only the id of each nested object is kept, and that id is
                        // mandatory.
                        if (jsonObject.has("current_pen")) {
                            JSONObject currentPen = JsonHelpers.getJsonObject("current_pen", jsonObject);
                            if (currentPen != null) {
                                pigResource.penName = currentPen.getString("id");
                            }
                        }
                        if (jsonObject.has("current_location")) {
                            JSONObject currentLocation = JsonHelpers.getJsonObject("current_location", jsonObject);
                            if (currentLocation != null) {
                                pigResource.locationName = currentLocation.getString("id");
                            }
                        }
                        if (jsonObject.has("death_observation")) {
                            JSONObject deathObservation = JsonHelpers.getJsonObject("death_observation", jsonObject);
                            if (deathObservation != null) {
                                pigResource.observation = deathObservation.getString("id");
                            }
                        }
                        // The two neutering dates are read only as a pair, so both keys must be
                        // present. Example: a pig with only neutered_at present gets neither date
                        // set.
                        if (jsonObject.has("partially_neutered_at") && jsonObject.has("neutered_at")) {
                            pigResource.partiallyNeuteredAt = JsonHelpers.getDate("partially_neutered_at", jsonObject);
                            pigResource.neuteredAt = JsonHelpers.getDate("neutered_at", jsonObject);
                        }
                        // conflicts is stored as the JSONArray returned by the helper, not
                        // converted into records.
                        if (jsonObject.has("conflicts")) {
                            pigResource.conflicts = JsonHelpers.getJsonArray("conflicts", jsonObject);
                        }
                    }
                    // breed is read outside the authorized gate, so even a pig with authorized
                    // false gets its breed id. Within the breed object, the name is optional.
                    JSONObject pigBreed = JsonHelpers.getJsonObject("breed", jsonObject);
                    if (pigBreed != null) {
                        pigResource.breedSyncId = pigBreed.getString("id");
                        if (pigBreed.has("name")) {
                            pigResource.breedName = pigBreed.getString("name");
                        }
                    }
                    // Mother breed, father breed, skin colour and duplicate_of follow one pattern:
                    // the key must be present, the helper result non-null, and then the nested id
                    // is mandatory.
                    if (jsonObject.has("mother_breed")) {
                        JSONObject motherBreed = JsonHelpers.getJsonObject("mother_breed", jsonObject);
                        if (motherBreed != null) {
                            pigResource.motherBreedCode = motherBreed.getString("id");
                        }
                    }
                    if (jsonObject.has("father_breed")) {
                        JSONObject fatherBreed = JsonHelpers.getJsonObject("father_breed", jsonObject);
                        if (fatherBreed != null) {
                            pigResource.fatherBreedCode = fatherBreed.getString("id");
                        }
                    }
                    if (jsonObject.has("skin_color")) {
                        JSONObject skinColor = JsonHelpers.getJsonObject("skin_color", jsonObject);
                        if (skinColor != null) {
                            pigResource.skinColor = skinColor.getString("id");
                        }
                    }
                    if (jsonObject.has("duplicate_of")) {
                        JSONObject duplicateOf = JsonHelpers.getJsonObject("duplicate_of", jsonObject);
                        if (duplicateOf != null) {
                            pigResource.duplicateOfId = duplicateOf.getString("id");
                        }
                    }
                    if (jsonObject.has("archived_at")) {
                        pigResource.archivedAt = JsonHelpers.getDate("archived_at", jsonObject);
                    }
                    pigResource.updatedAt = JsonHelpers.getDate("updated_at", jsonObject);
                    return pigResource;
                case 17:
                    PigDistributionResource pigDistributionResource = new PigDistributionResource();
                    pigDistributionResource.syncId = JsonHelpers.getString("id", jsonObject);
                    JSONObject culledPig = JsonHelpers.getJsonObject("pig", jsonObject);
                    if (culledPig != null) {
                        // Unlike most cases, the nested ids here go through JsonHelpers.getString
                        // rather than JSONObject.getString.
                        pigDistributionResource.pigSyncId = JsonHelpers.getString("id", culledPig);
                    }
                    JSONObject reason = JsonHelpers.getJsonObject("reason", jsonObject);
                    if (reason != null) {
                        pigDistributionResource.reasonSyncId = JsonHelpers.getString("id", reason);
                    }
                    pigDistributionResource.comment = JsonHelpers.getString("comment", jsonObject);
                    pigDistributionResource.culledOn = JsonHelpers.getDate("culled_on", jsonObject);
                    pigDistributionResource.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    pigDistributionResource.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
                    return pigDistributionResource;
                case 18:
                    BreedResource breedResource = new BreedResource();
                    breedResource.syncId = JsonHelpers.getString("id", jsonObject);
                    breedResource.name = JsonHelpers.getString("name", jsonObject);
                    if (jsonObject.has("pig_count")) {
                        // pig_count is an object whose total is taken, and getInt throws
                        // JSONException when total is missing or not numeric. Example:
                        // {"pig_count": {"total": 12}} gives pigCount 12; a null helper result
                        // gives null.
                        JSONObject pigCountJson = JsonHelpers.getJsonObject("pig_count", jsonObject);
                        breedResource.pigCount = pigCountJson == null ? null : Integer.valueOf(pigCountJson.getInt("total"));
                    }
                    breedResource.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    breedResource.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
                    breedResource.archivedAt = JsonHelpers.getDate("archived_at", jsonObject);
                    if (jsonObject.has("deleted_at")) {
                        breedResource.deletedAt = JsonHelpers.getDate("deleted_at", jsonObject);
                    }
                    return breedResource;
                case 19:
                    // A pig's membership in a group: the pig reference plus the times from
                    // added_at, updated_at and removed_at.
                    PigGroupPigs pigGroupPigs = new PigGroupPigs();
                    pigGroupPigs.pig = FeederRef.fromJSON("pig", jsonObject);
                    pigGroupPigs.createdAt = JsonHelpers.getDate("added_at", jsonObject);
                    pigGroupPigs.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
                    pigGroupPigs.removedAt = JsonHelpers.getDate("removed_at", jsonObject);
                    return pigGroupPigs;
                case 20:
                    WeighingResource weighingResource = new WeighingResource();
                    weighingResource.syncId = JsonHelpers.getString("id", jsonObject);
                    JSONObject weighedPig = JsonHelpers.getJsonObject("pig", jsonObject);
                    if (weighedPig != null) {
                        weighingResource.pigSyncId = JsonHelpers.getString("id", weighedPig);
                    }
                    JSONObject observation = JsonHelpers.getJsonObject("observation", jsonObject);
                    if (observation != null) {
                        weighingResource.observationSyncId = JsonHelpers.getString("id", observation);
                    }
                    weighingResource.remark = JsonHelpers.getString("remark", jsonObject);
                    weighingResource.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    weighingResource.finishedAt = JsonHelpers.getDate("finished_at", jsonObject);
                    weighingResource.finishRemark = JsonHelpers.getString("finish_remark", jsonObject);
                    weighingResource.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
                    return weighingResource;
                case 21:
                    PigPassport pigPassport = new PigPassport();
                    JsonHelpers.getString("id", jsonObject);
                    // The ear-tag format and formatted tag are read only when current_ear_tag is
                    // present, so a format sent without a tag is ignored.
                    if (jsonObject.has("current_ear_tag")) {
                        pigPassport.currentEarTag = JsonHelpers.getString("current_ear_tag", jsonObject);
                        if (jsonObject.has("current_ear_tag_format")) {
                            pigPassport.currentEarTagFormat = JsonHelpers.getString("current_ear_tag_format", jsonObject);
                        }
                        if (jsonObject.has("current_formatted_ear_tag")) {
                            pigPassport.currentFormattedEarTag = JsonHelpers.getString("current_formatted_ear_tag", jsonObject);
                        }
                    }
                    if (jsonObject.has("current_code")) {
                        pigPassport.currentCode = JsonHelpers.getString("current_code", jsonObject);
                    }
                    if (jsonObject.has("breed_registry_code")) {
                        pigPassport.breedRegistryCode = JsonHelpers.getString("breed_registry_code", jsonObject);
                    }
                    pigPassport.sex = JsonHelpers.getString("sex", jsonObject);
                    // breeding_pig is the only top-level key of the passport read with an
                    // unguarded JSONObject getter. If it is missing or null, the whole parse fails
                    // with JSONException.
                    pigPassport.breedingPig = jsonObject.getBoolean("breeding_pig");
                    if (jsonObject.has("born_on")) {
                        pigPassport.bornOn = JsonHelpers.getDate("born_on", jsonObject);
                    }
                    if (jsonObject.has("current_parity")) {
                        pigPassport.currentParity = JsonHelpers.getInteger("current_parity", jsonObject);
                    }
                    if (jsonObject.has("litter_number")) {
                        pigPassport.litterNumber = JsonHelpers.getInteger("litter_number", jsonObject);
                    }
                    if (jsonObject.has("weaned")) {
                        pigPassport.weaned = jsonObject.getBoolean("weaned");
                    } else {
                        // When "weaned" is absent it is derived from "weaned_at", and only a
                        // non-null weaned_at gives true. So {} gives false, {"weaned_at":
                        // null} gives false, and any non-null weaned_at gives true.
                        pigPassport.weaned = jsonObject.has("weaned_at") && !jsonObject.isNull("weaned_at");
                    }
                    // weanedAt is read whenever the key exists, even when it is null,
                    // independently of how weaned was settled above.
                    if (jsonObject.has("weaned_at")) {
                        pigPassport.weanedAt = JsonHelpers.getDate("weaned_at", jsonObject);
                    }
                    if (jsonObject.has("death_type")) {
                        pigPassport.deathType = JsonHelpers.getString("death_type", jsonObject);
                    }
                    if (jsonObject.has("died_on")) {
                        pigPassport.diedOn = JsonHelpers.getDate("died_on", jsonObject);
                    }
                    if (jsonObject.has("death_reported_at")) {
                        pigPassport.deathReportedAt = JsonHelpers.getDate("death_reported_at", jsonObject);
                    }
                    if (jsonObject.has("neutered_at")) {
                        pigPassport.neuteredAt = JsonHelpers.getDate("neutered_at", jsonObject);
                    }
                    if (jsonObject.has("partially_neutered_at")) {
                        pigPassport.partiallyNeuteredAt = JsonHelpers.getDate("partially_neutered_at", jsonObject);
                    }
                    if (jsonObject.has("teats_left")) {
                        pigPassport.teatsLeft = JsonHelpers.getInteger("teats_left", jsonObject);
                    }
                    if (jsonObject.has("teats_right")) {
                        pigPassport.teatsRight = JsonHelpers.getInteger("teats_right", jsonObject);
                    }
                    if (jsonObject.has("anterior_teats_left")) {
                        pigPassport.anteriorTeatsLeft = JsonHelpers.getInteger("anterior_teats_left", jsonObject);
                    }
                    if (jsonObject.has("anterior_teats_right")) {
                        pigPassport.anteriorTeatsRight = JsonHelpers.getInteger("anterior_teats_right", jsonObject);
                    }
                    JsonHelpers.getDate("updated_at", jsonObject);
                    // The passport's pen and breed objects need both id and name; either one
                    // missing throws JSONException.
                    if (jsonObject.has("current_pen")) {
                        JSONObject passportPen = JsonHelpers.getJsonObject("current_pen", jsonObject);
                        if (passportPen != null) {
                            pigPassport.currentPenId = passportPen.getString("id");
                            pigPassport.currentPenName = passportPen.getString("name");
                        }
                    }
                    if (jsonObject.has("breed")) {
                        JSONObject passportBreed = JsonHelpers.getJsonObject("breed", jsonObject);
                        if (passportBreed != null) {
                            pigPassport.breedId = passportBreed.getString("id");
                            pigPassport.breedName = passportBreed.getString("name");
                        }
                    }
                    // Mother details need the key, a non-null object and authorized absent or
                    // true. Example: {"mother": {"id": "m1", "authorized": false}} leaves motherId
                    // unset, while with authorized true or absent motherId is m1. The ear tag, its
                    // format and the formatted tag are read together only when current_ear_tag is
                    // present.
                    if (jsonObject.has("mother")) {
                        JSONObject mother = JsonHelpers.getJsonObject("mother", jsonObject);
                        if (mother != null && (!mother.has("authorized") || mother.getBoolean("authorized"))) {
                            pigPassport.motherId = mother.getString("id");
                            if (mother.has("current_ear_tag")) {
                                pigPassport.motherEarTag = JsonHelpers.getString("current_ear_tag", mother);
                                pigPassport.motherEarTagFormat = JsonHelpers.getString("current_ear_tag_format", mother);
                                pigPassport.motherFormattedEarTag = JsonHelpers.getString("current_formatted_ear_tag", mother);
                            }
                            if (mother.has("current_code")) {
                                pigPassport.motherCurrentCode = JsonHelpers.getString("current_code", mother);
                            }
                            if (mother.has("breed_registry_code")) {
                                pigPassport.motherBreedRegistryCode = JsonHelpers.getString("breed_registry_code", mother);
                            }
                        }
                    }
                    // Declared outside the if so the father lookup below can reuse it. It is null
                    // whenever the passport has no insemination key.
                    JSONObject insemination;
                    if (jsonObject.has("insemination")) {
                        insemination = JsonHelpers.getJsonObject("insemination", jsonObject);
                        if (insemination != null) {
                            pigPassport.inseminationId = insemination.getString("id");
                            pigPassport.semenBarcode = JsonHelpers.getString("semen_barcode", insemination);
                        }
                    } else {
                        insemination = null;
                    }
                    // Without an explicit father, the boar of the insemination is used
                    JSONObject father;
                    // An explicit father key wins even if the helper returns null for it. For
                    // example, {"father": null, "insemination": {"boar": {…}}} leaves no father,
                    // because the boar fallback is tried only when the father key is absent.
                    if (jsonObject.has("father")) {
                        father = JsonHelpers.getJsonObject("father", jsonObject);
                    } else if (insemination != null && insemination.has("boar")) {
                        father = JsonHelpers.getJsonObject("boar", insemination);
                    } else {
                        father = null;
                    }
                    // The father, whichever source it came from, passes the same authorized gate
                    // as the mother, so a boar marked authorized false contributes nothing.
                    if (father != null && (!father.has("authorized") || father.getBoolean("authorized"))) {
                        pigPassport.fatherId = father.getString("id");
                        if (father.has("current_ear_tag")) {
                            pigPassport.fatherEarTag = JsonHelpers.getString("current_ear_tag", father);
                            pigPassport.fatherEarTagFormat = JsonHelpers.getString("current_ear_tag_format", father);
                            pigPassport.fatherFormattedEarTag = JsonHelpers.getString("current_formatted_ear_tag", father);
                        }
                        if (father.has("current_code")) {
                            pigPassport.fatherCurrentCode = JsonHelpers.getString("current_code", father);
                        }
                        if (father.has("breed_registry_code")) {
                            pigPassport.fatherBreedRegistryCode = JsonHelpers.getString("breed_registry_code", father);
                        }
                    }
                    if (jsonObject.has("offspring")) {
                        JSONObject offspringSummary = JsonHelpers.getJsonObject("offspring", jsonObject);
                        if (offspringSummary != null) {
                            // Offspring figures are taken only when the summary object is present
                            // and non-null. Otherwise offspringCount, the stillborn and
                            // died-within-24h counts and averageLitterWeight keep their defaults.
                            pigPassport.offspringCount = JsonHelpers.getInteger("count", offspringSummary);
                            JsonHelpers.getInteger("weight_count", offspringSummary);
                            pigPassport.offspringStillborn = JsonHelpers.getInteger("stillborn", offspringSummary);
                            pigPassport.offspringDiedWithin24h = JsonHelpers.getInteger("died_within_24h", offspringSummary);
                            pigPassport.averageLitterWeight = JsonHelpers.getInteger("average_litter_weight", offspringSummary);
                        }
                    }
                    // The weights elements are decoded by WeighingRecord.ADAPTER into an array of
                    // the same length and order. An absent key leaves weights unset, and an empty
                    // array gives a zero-length array.
                    if (jsonObject.has("weights")) {
                        JSONArray weights = JsonHelpers.getJsonArray("weights", jsonObject);
                        if (weights != null) {
                            int weightCount = weights.length();
                            WeighingRecord[] weighingRecords = new WeighingRecord[weightCount];
                            for (int i = 0; i < weightCount; i++) {
                                JSONObject weight = weights.getJSONObject(i);
                                weighingRecords[i] = (WeighingRecord) WeighingRecord.ADAPTER.parse(weight);
                            }
                            pigPassport.weights = weighingRecords;
                        }
                    }
                    // A parent breed name is set to null when the helper returns no object but
                    // left untouched when the key is absent. Both breed blocks use this rule.
                    if (jsonObject.has("father_breed")) {
                        JSONObject fatherBreed = JsonHelpers.getJsonObject("father_breed", jsonObject);
                        pigPassport.fatherBreedName = fatherBreed == null ? null : JsonHelpers.getString("name", fatherBreed);
                    }
                    if (jsonObject.has("mother_breed")) {
                        JSONObject motherBreed = JsonHelpers.getJsonObject("mother_breed", jsonObject);
                        pigPassport.motherBreedName = motherBreed != null ? JsonHelpers.getString("name", motherBreed) : null;
                    }
                    return pigPassport;
                case 22:
                    FeedingResource feedingResource = new FeedingResource();
                    feedingResource.id = JsonHelpers.getString("id", jsonObject);
                    feedingResource.createdAt = JsonHelpers.getDate("created_at", jsonObject);
                    feedingResource.updatedAt = JsonHelpers.getDate("updated_at", jsonObject);
                    feedingResource.finishedAt = JsonHelpers.getDate("finished_at", jsonObject);
                    // Pig, pig observation and treatment are nested objects reduced to their ids.
                    // A present object without an id throws JSONException.
                    JSONObject feedingPig = JsonHelpers.getJsonObject("pig", jsonObject);
                    if (feedingPig != null) {
                        feedingResource.pigId = feedingPig.getString("id");
                    }
                    JSONObject pigObservation = JsonHelpers.getJsonObject("pig_observation", jsonObject);
                    if (pigObservation != null) {
                        feedingResource.pigObservationId = pigObservation.getString("id");
                    }
                    JSONObject treatment = JsonHelpers.getJsonObject("treatment", jsonObject);
                    if (treatment != null) {
                        feedingResource.treatmentId = treatment.getString("id");
                    }
                    return feedingResource;
                case 23:
                    PigGroupSummary pigGroupSummary = new PigGroupSummary();
                    // All four criteria are optional and stay at their defaults when absent. Case
                    // 27 repeats the same mapping for plannable_options.
                    if (jsonObject.has("sex")) {
                        pigGroupSummary.sex = JsonHelpers.getString("sex", jsonObject);
                    }
                    if (jsonObject.has("minimum_parity")) {
                        pigGroupSummary.minParity = JsonHelpers.getInteger("minimum_parity", jsonObject);
                    }
                    if (jsonObject.has("maximum_parity")) {
                        pigGroupSummary.maxParity = JsonHelpers.getInteger("maximum_parity", jsonObject);
                    }
                    // With the breed key present, breedSyncId is always assigned, possibly to
                    // null; without the key it is not touched.
                    if (jsonObject.has("breed")) {
                        JSONObject summaryBreed = JsonHelpers.getJsonObject("breed", jsonObject);
                        if (summaryBreed != null) {
                            summaryBreedId = summaryBreed.getString("id");
                        } else {
                            summaryBreedId = null;
                        }
                        pigGroupSummary.breedSyncId = summaryBreedId;
                    }
                    return pigGroupSummary;
                case 24:
                    PigRecord pigRecord = new PigRecord();
                    // The drug name and registration code are read only when the drug object is
                    // present.
                    JSONObject drug = JsonHelpers.getJsonObject("drug", jsonObject);
                    if (drug != null) {
                        JsonHelpers.getString("id", drug);
                        pigRecord.drugName = JsonHelpers.getString("name", drug);
                        pigRecord.registrationCode = JsonHelpers.getString("registration_code", drug);
                    }
                    pigRecord.withdrawalPeriod = JsonHelpers.getInteger("withdrawal_period", jsonObject);
                    pigRecord.treatmentStart = JsonHelpers.getDate("treatment_start", jsonObject);
                    pigRecord.treatmentEnd = JsonHelpers.getDate("treatment_end", jsonObject);
                    pigRecord.withdrawalPeriodEnd = JsonHelpers.getDate("withdrawal_period_end", jsonObject);
                    JSONObject treatedPen = JsonHelpers.getJsonObject("pen", jsonObject);
                    // Pen, room and pig are optional nested objects, and each missing one gives
                    // null for the value taken from it. pigId and earTag both come from the same
                    // pig object.
                    pigRecord.penName = treatedPen == null ? null : JsonHelpers.getString("name", treatedPen);
                    JSONObject treatedRoom = JsonHelpers.getJsonObject("room", jsonObject);
                    pigRecord.roomName = treatedRoom == null ? null : JsonHelpers.getString("name", treatedRoom);
                    JSONObject treatedPig = JsonHelpers.getJsonObject("pig", jsonObject);
                    pigRecord.pigId = treatedPig == null ? null : JsonHelpers.getString("id", treatedPig);
                    pigRecord.earTag = treatedPig != null ? JsonHelpers.getString("ear_tag", treatedPig) : null;
                    return pigRecord;
                case 25:
                    PigMetricsResource pigMetricsResource = new PigMetricsResource();
                    // syncId is the id of the nested pig, not of the metrics object itself.
                    JSONObject metricsPig = JsonHelpers.getJsonObject("pig", jsonObject);
                    if (metricsPig != null) {
                        pigMetricsResource.syncId = JsonHelpers.getString("id", metricsPig);
                    }
                    pigMetricsResource.cycle = JsonHelpers.getInteger("cycle", jsonObject);
                    pigMetricsResource.litterNumber = JsonHelpers.getInteger("litter_number", jsonObject);
                    pigMetricsResource.inseminationCount = JsonHelpers.getInteger("insemination_count", jsonObject);
                    pigMetricsResource.lastInseminatedOn = JsonHelpers.getDate("last_inseminated_on", jsonObject);
                    JSONObject lastInseminationBreed = JsonHelpers.getJsonObject("last_insemination_breed", jsonObject);
                    // When last_insemination_breed exists, both its id and its name are mandatory;
                    // either one missing throws JSONException.
                    pigMetricsResource.lastInseminationBreedSyncId = lastInseminationBreed == null ? null : lastInseminationBreed.getString("id");
                    pigMetricsResource.lastInseminationBreedName = lastInseminationBreed == null ? null : lastInseminationBreed.getString("name");
                    // Only here is the key checked with has() before the helper, so an absent boar
                    // goes straight to null.
                    JSONObject lastInseminationBoar = jsonObject.has("last_insemination_boar") ? JsonHelpers.getJsonObject("last_insemination_boar", jsonObject) : null;
                    pigMetricsResource.lastInseminationBoarSyncId = lastInseminationBoar == null ? null : lastInseminationBoar.getString("id");
                    if (lastInseminationBoar != null) {
                        // Prefer the registry code, then the current name, then the current code
                        pigMetricsResource.lastInseminationBoarName = JsonHelpers.getString("breed_registry_code", lastInseminationBoar);
                        // Example: a registry code of "" and a current_name of "B12" give B12.
                        // When both are blank, the current code is used even if it is blank or
                        // null as well.
                        if (StringUtils.isBlank(pigMetricsResource.lastInseminationBoarName)) {
                            pigMetricsResource.lastInseminationBoarName = JsonHelpers.getString("current_name", lastInseminationBoar);
                        }
                        if (StringUtils.isBlank(pigMetricsResource.lastInseminationBoarName)) {
                            pigMetricsResource.lastInseminationBoarName = JsonHelpers.getString("current_code", lastInseminationBoar);
                        }
                    } else {
                        pigMetricsResource.lastInseminationBoarName = null;
                    }
                    // The remaining figures are integers and dates copied one-to-one through the
                    // helpers, with no derived values or checks.
                    pigMetricsResource.gestationDuration = JsonHelpers.getInteger("gestation_duration", jsonObject);
                    pigMetricsResource.sowInseminationWeight = JsonHelpers.getInteger("sow_insemination_weight", jsonObject);
                    pigMetricsResource.bornOn = JsonHelpers.getDate("born_on", jsonObject);
                    pigMetricsResource.livebornCount = JsonHelpers.getInteger("liveborn_count", jsonObject);
                    pigMetricsResource.stillbornCount = JsonHelpers.getInteger("stillborn_count", jsonObject);
                    pigMetricsResource.mummifiedCount = JsonHelpers.getInteger("mummified_count", jsonObject);
                    pigMetricsResource.averageBirthWeight = JsonHelpers.getInteger("average_birth_weight", jsonObject);
                    pigMetricsResource.birthWeightCount = JsonHelpers.getInteger("birth_weight_count", jsonObject);
                    pigMetricsResource.sowFarrowingWeight = JsonHelpers.getInteger("sow_farrowing_weight", jsonObject);
                    pigMetricsResource.incomingAdoptionCount = JsonHelpers.getInteger("incoming_adoption_count", jsonObject);
                    pigMetricsResource.outgoingAdoptionCount = JsonHelpers.getInteger("outgoing_adoption_count", jsonObject);
                    pigMetricsResource.weanedOn = JsonHelpers.getDate("weaned_on", jsonObject);
                    pigMetricsResource.weaningDuration = JsonHelpers.getInteger("weaning_duration", jsonObject);
                    pigMetricsResource.weanedCount = JsonHelpers.getInteger("weaned_count", jsonObject);
                    pigMetricsResource.unweanedDropoutCount = JsonHelpers.getInteger("unweaned_dropout_count", jsonObject);
                    pigMetricsResource.averageWeaningWeight = JsonHelpers.getInteger("average_weaning_weight", jsonObject);
                    pigMetricsResource.weaningWeightCount = JsonHelpers.getInteger("weaning_weight_count", jsonObject);
                    pigMetricsResource.sowWeaningWeight = JsonHelpers.getInteger("sow_weaning_weight", jsonObject);
                    pigMetricsResource.weanedDropoutCount = JsonHelpers.getInteger("weaned_dropout_count", jsonObject);
                    pigMetricsResource.slaughteredCount = JsonHelpers.getInteger("slaughtered_count", jsonObject);
                    pigMetricsResource.averageSlaughterAge = JsonHelpers.getInteger("average_slaughter_age", jsonObject);
                    pigMetricsResource.averageSlaughterWeight = JsonHelpers.getInteger("average_slaughter_weight", jsonObject);
                    pigMetricsResource.slaughterWeightCount = JsonHelpers.getInteger("slaughter_weight_count", jsonObject);
                    JsonHelpers.getDate("updated_at", jsonObject);
                    return pigMetricsResource;
                case 26:
                    SupportTicketResource supportTicketResource = new SupportTicketResource();
                    JSONObject device = JsonHelpers.getJsonObject("device", jsonObject);
                    if (device != null) {
                        JsonHelpers.getString("id", device);
                    }
                    supportTicketResource.id = JsonHelpers.getString("id", jsonObject);
                    // Requester email, message and closing time are optional, and absent keys
                    // leave reference, note and handledAt at their defaults.
                    if (jsonObject.has("requester_email")) {
                        supportTicketResource.reference = JsonHelpers.getString("requester_email", jsonObject);
                    }
                    if (jsonObject.has("message")) {
                        supportTicketResource.note = JsonHelpers.getString("message", jsonObject);
                    }
                    if (jsonObject.has("closed_at")) {
                        supportTicketResource.handledAt = JsonHelpers.getDate("closed_at", jsonObject);
                    }
                    return supportTicketResource;
                case 27:
                    SessionRecord sessionRecord = new SessionRecord();
                    sessionRecord.syncId = JsonHelpers.getString("id", jsonObject);
                    // archived is mandatory, and deleted receives the same value, so the two
                    // fields never differ after parsing. The same value decides further down
                    // whether the fields list is read.
                    sessionRecord.deleted = sessionRecord.archived = jsonObject.getBoolean("archived");
                    String plannableEvent = JsonHelpers.getString("plannable_event", jsonObject);
                    sessionRecord.plannableEvent = plannableEvent;
                    // The reminder interval and plannable criteria are read only when the helper
                    // returns a non-null plannable event. Otherwise plannable is not assigned at
                    // all and keeps its default.
                    if (plannableEvent != null) {
                        sessionRecord.plannableReminderInterval = JsonHelpers.getInteger("plannable_reminder_interval", jsonObject);
                        // plannable_sex takes precedence: when that key exists, plannable_options
                        // is ignored even if present, and only sex and plannable_breed are used.
                        if (jsonObject.has("plannable_sex")) {
                            PigGroupSummary plannableSummary = new PigGroupSummary();
                            plannableSummary.sex = JsonHelpers.getString("plannable_sex", jsonObject);
                            JSONObject plannableBreed = JsonHelpers.getJsonObject("plannable_breed", jsonObject);
                            plannableSummary.breedSyncId = plannableBreed != null ? plannableBreed.getString("id") : null;
                            sessionRecord.plannable = plannableSummary;
                        } else if (jsonObject.has("plannable_options") && !jsonObject.isNull("plannable_options")) {
                            JSONObject plannableOptions = jsonObject.getJSONObject("plannable_options");
                            PigGroupSummary plannable = null;
                            if (plannableOptions != null) {
                                plannable = new PigGroupSummary();
                                if (plannableOptions.has("sex")) {
                                    plannable.sex = JsonHelpers.getString("sex", plannableOptions);
                                }
                                if (plannableOptions.has("minimum_parity")) {
                                    plannable.minParity = JsonHelpers.getInteger("minimum_parity", plannableOptions);
                                }
                                if (plannableOptions.has("maximum_parity")) {
                                    plannable.maxParity = JsonHelpers.getInteger("maximum_parity", plannableOptions);
                                }
                                if (plannableOptions.has("breed")) {
                                    JSONObject optionsBreed = JsonHelpers.getJsonObject("breed", plannableOptions);
                                    plannable.breedSyncId = optionsBreed != null ? optionsBreed.getString("id") : null;
                                }
                            }
                            sessionRecord.plannable = plannable;
                        } else {
                            sessionRecord.plannable = null;
                        }
                    }
                    sessionRecord.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
                    // translations is mandatory for every session, whether archived or not.
                    JSONArray sessionTranslationJson = jsonObject.getJSONArray("translations");
                    int sessionTranslationCount = sessionTranslationJson.length();
                    Attachment[] sessionTranslations = new Attachment[sessionTranslationCount];
                    for (int i = 0; i < sessionTranslationCount; i++) {
                        JSONObject translation = sessionTranslationJson.getJSONObject(i);
                        sessionTranslations[i] = (Attachment) Attachment.FACTORY.parse(translation);
                    }
                    sessionRecord.translations = sessionTranslations;
                    // Fields are wrapped only for sessions that are not archived; an archived
                    // session keeps fields at its default. ItemsWrapper receives
                    // WeightRecord.FACTORY for the fields entries.
                    if (!sessionRecord.archived) {
                        sessionRecord.fields = new ItemsWrapper(jsonObject, "fields", WeightRecord.FACTORY);
                    }
                    sessionRecord.applicableToPigs = JsonHelpers.getBoolean("applicable_to_pigs", jsonObject);
                    sessionRecord.applicableToPens = JsonHelpers.getBoolean("applicable_to_pens", jsonObject);
                    sessionRecord.applicableToPigGroups = JsonHelpers.getBoolean("applicable_to_pig_groups", jsonObject);
                    return sessionRecord;
                case 28:
                    WeightRecord weightRecord = new WeightRecord();
                    weightRecord.syncId = jsonObject.getString("id");
                    // A deleted or archived field returns early with only syncId and removed set,
                    // so the mandatory keys further down are not needed. Example: {"id": "x",
                    // "archived": true} parses with nothing else. An explicit null for either flag
                    // makes getBoolean throw.
                    if ((jsonObject.has("deleted") && jsonObject.getBoolean("deleted")) || (jsonObject.has("archived") && jsonObject.getBoolean("archived"))) {
                        weightRecord.removed = true;
                        return weightRecord;
                    }
                    weightRecord.syncVersion = JsonHelpers.getDate("updated_at", jsonObject);
                    weightRecord.valueType = JsonHelpers.getString("value_type", jsonObject);
                    weightRecord.position = JsonHelpers.getInteger("position", jsonObject);
                    // For a field that is neither deleted nor archived, required must be a boolean
                    // and translations must be an array, possibly empty.
                    weightRecord.required = jsonObject.getBoolean("required");
                    JSONArray fieldTranslationJson = jsonObject.getJSONArray("translations");
                    int fieldTranslationCount = fieldTranslationJson.length();
                    Attachment[] fieldTranslations = new Attachment[fieldTranslationCount];
                    for (int i = 0; i < fieldTranslationCount; i++) {
                        JSONObject translation = fieldTranslationJson.getJSONObject(i);
                        fieldTranslations[i] = (Attachment) Attachment.FACTORY.parse(translation);
                    }
                    weightRecord.translations = fieldTranslations;
                    if (jsonObject.has("numeric_unit")) {
                        weightRecord.numericUnit = JsonHelpers.getString("numeric_unit", jsonObject);
                    }
                    // Each bound is read twice and assigned only when the helper gives a non-null
                    // Float, so a null bound leaves the field at its default instead of
                    // overwriting it.
                    if (jsonObject.has("numeric_min_value") && JsonHelpers.getFloat("numeric_min_value", jsonObject) != null) {
                        weightRecord.numericMinValue = JsonHelpers.getFloat("numeric_min_value", jsonObject);
                    }
                    if (jsonObject.has("numeric_max_value") && JsonHelpers.getFloat("numeric_max_value", jsonObject) != null) {
                        weightRecord.numericMaxValue = JsonHelpers.getFloat("numeric_max_value", jsonObject);
                    }
                    // ItemsWrapper receives Notice.FACTORY for the choices entries.
                    if (jsonObject.has("choices")) {
                        weightRecord.choices = new ItemsWrapper(jsonObject, "choices", Notice.FACTORY);
                    }
                    // The remaining options are optional. multiple_choice and save_as_pig_weight
                    // use getBoolean, so a value that is present but null throws JSONException.
                    if (jsonObject.has("multiple_choice")) {
                        weightRecord.multipleChoice = jsonObject.getBoolean("multiple_choice");
                    }
                    if (jsonObject.has("save_as_pig_weight")) {
                        weightRecord.saveAsPigWeight = jsonObject.getBoolean("save_as_pig_weight");
                    }
                    if (jsonObject.has("weight_minimum")) {
                        weightRecord.weightMinimum = JsonHelpers.getInteger("weight_minimum", jsonObject);
                    }
                    if (jsonObject.has("weight_maximum")) {
                        weightRecord.weightMaximum = JsonHelpers.getInteger("weight_maximum", jsonObject);
                    }
                    return weightRecord;
                default:
                    // Reached for any recordType without a case, for example 29 or -1. id,
                    // archived and translations are mandatory; archived goes into pinned, and the
                    // translations parsed by Attachment.FACTORY go into attachments.
                    Notice notice = new Notice();
                    notice.title = jsonObject.getString("id");
                    notice.date = JsonHelpers.getDate("updated_at", jsonObject);
                    notice.pinned = jsonObject.getBoolean("archived");
                    JSONArray noticeTranslationJson = jsonObject.getJSONArray("translations");
                    int noticeTranslationCount = noticeTranslationJson.length();
                    Attachment[] noticeTranslations = new Attachment[noticeTranslationCount];
                    for (int i = 0; i < noticeTranslationCount; i++) {
                        JSONObject translation = noticeTranslationJson.getJSONObject(i);
                        noticeTranslations[i] = (Attachment) Attachment.FACTORY.parse(translation);
                    }
                    notice.attachments = noticeTranslations;
                    notice.position = JsonHelpers.getInteger("position", jsonObject);
                    return notice;
            }
        } catch (JSONException e) {
            // The JSONException is rethrown as it is, not wrapped, so callers see the original
            // type and message. The outer throw is never reached; it only tells the compiler that
            // the method ends here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so it raises no ClassCastException. At
        // the call site T is inferred as RuntimeException, which lets parse throw JSONException
        // without a throws clause.
        throw (T) thrown;
    }

    /** The names the sync tasks use for parse. */
    public final Object fromJson(JSONObject json) {
        // Delegates straight to parse, so it returns the same record type and throws the same
        // JSONException.
        return parse(json);
    }

    /**
     * Another alias of parse with identical results and exceptions.
     */
    public final Object parseJson(JSONObject json) {
        return parse(json);
    }

    /**
     * Alias of parse; any change to the parsing belongs in parse, not here.
     */
    public final Object c(JSONObject json) {
        return parse(json);
    }

    /**
     * Alias of parse that forwards the object unchanged and returns whatever parse builds.
     */
    public final Object decode(JSONObject json) {
        return parse(json);
    }
}
