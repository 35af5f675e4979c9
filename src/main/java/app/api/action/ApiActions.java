/*
 * Turns changes to farm records into stored API actions, and later sends, cancels or updates those
 * actions. The static builders copy fields of a model into a JSON data payload and save an
 * ApiAction that holds the current session token and a status. They link the action to the pigs,
 * pens and other records it concerns, either through associations or through dependOn with the
 * type of the parent's create action. The actionHandlers map, filled in the static block, maps
 * each action type string to the SyncAction that later describes, sends or cancels it.
 * executeAction swaps an expired or invalid token for another valid token of the same user, sends
 * the request and records the result on the action, and updateDependentActions passes a new sync
 * id on to the actions linked to that entity.
 */
package app.api.action;

import app.model.Anomaly;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.ApiToken;
import app.model.Disease;
import app.model.DrugAdministration;
import app.model.FeederRecord;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.PigObservation;
import app.model.PigTreatment;
import app.model.Picklist;
import app.model.PicklistPig;
import app.model.SyncedEntity;
import app.model.Transport;
import app.model.VaccinationSessionDeviceRecord;
import app.model.VaccinationSessionRecord;
import app.model.WeightRecord;

import android.content.Context;
import android.database.Cursor;

import java.io.IOException;
import java.net.HttpRetryException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.channels.ClosedChannelException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;

import app.sync.action.SyncAction;
import app.sync.action.TransportAction;
import app.sync.action.EulaAcceptAction;
import app.sync.action.PigAdoptAction;
import app.sync.action.FeederBalanceAction;
import app.sync.action.PenBalanceAction;
import app.sync.action.PenRfidTagAction;
import app.sync.action.PigCodeAction;
import app.sync.action.PigEarTagAction;
import app.sync.action.ErrorCorrectionAction;
import app.sync.action.CustomerLocationBarnsAction;
import app.sync.action.DrugAdministrationAction;
import app.sync.action.FatThicknessAction;
import app.sync.action.FeederReleaseAction;
import app.sync.action.GroupWeightAction;
import app.sync.action.InseminationAction;
import app.sync.action.NoteAction;
import app.sync.action.PicklistAction;
import app.sync.action.PigAction;
import app.sync.action.PigCullingAction;
import app.sync.action.PigDistributionAction;
import app.sync.action.CreatePigGroupAction;
import app.sync.action.CreatePigGroupPigAction;
import app.sync.action.CreatePigHeatAction;
import app.sync.action.PigObservationSync;
import app.sync.action.PigTreatmentSync;
import app.sync.action.MatchAppSync;
import app.sync.action.SurveyResultSync;
import app.sync.action.TransportSync;
import app.sync.action.TransportDocumentSync;
import app.sync.action.PigSampleSync;
import app.sync.action.VaccinationSessionSync;
import app.sync.action.VaccinationSessionDeviceSync;
import app.sync.action.WeightSync;
import app.sync.action.WorkListPostponementSync;
import app.sync.action.DeletePicklistAction;
import app.sync.action.DeletePicklistPigsAction;
import app.sync.action.DeletePigDistributionAction;
import app.sync.action.DeletePigGroupAction;
import app.sync.action.DeletePigGroupPigAction;
import app.sync.action.DeleteTransportAction;
import app.sync.action.PostPigObservationAction;
import app.sync.action.PostPigTreatmentAction;
import app.sync.action.PostVaccinationSessionAction;
import app.sync.action.PostBreedingPigAction;
import app.sync.action.MovePigsAction;
import app.sync.action.MovePigDistributionPigsAction;
import app.sync.action.PostNeuterPigAction;
import app.sync.action.PostTransportReceiveAction;
import app.sync.action.PigBirthAction;
import app.sync.action.PigRemoveAction;
import app.sync.action.PigDeathAction;
import app.sync.action.TransportSendAction;
import app.sync.action.PigBreedRegistryAction;
import app.sync.action.TokenRefreshAction;
import app.sync.action.FeederUpdateAction;
import app.sync.action.PostInseminationAbortionAction;
import app.sync.action.FinalizeLitterAction;
import app.sync.action.PregnancyCheckAction;
import app.sync.action.PicklistUpdateAction;
import app.sync.action.PicklistUpdateAction2;
import app.sync.action.PigGroupUpdateAction;
import app.sync.action.TransportUpdateAction;
import app.sync.action.VaccinationSessionDeviceUpdateAction;
import app.sync.action.PigWeanAction;
import app.sync.action.PigAnomalyAction;
import app.sync.action.PostPigDiseaseAction;
import app.sync.action.PigDiseaseAction;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.AppHelper;

import app.farm.util.JsonHelpers;
import app.farm.util.PerformanceTimer;
import app.farm.util.StringUtils;

import app.errors.ApiException;
import app.api.BaseApiRequest;
import app.api.FeedingPeriod;
import app.api.RelayRequest;
import app.json.ResponseParser;

import app.http.DeviceSet;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * Has only static members and is abstract, so it is never instantiated. The static block near the
 * end fills actionHandlers when the class is initialised, so the map is complete before any method
 * here can look up a handler.
 */
public abstract class ApiActions {

	/**
	 * Raw map from an action type string to the SyncAction that handles it. A lookup with a type
	 * that has no entry returns null, and describeAction, runAction, updateDependentActions and
	 * executeAction each deal with that case in their own way. The handlers, registry and cache
	 * fields at the end hold this same map object, so an entry put through any of them is seen
	 * through all of them.
	 */
	public static final HashMap actionHandlers;

	/**
	 * Queues a receiveTransport action for an incoming transport. Only the receiving location's
	 * sync id and the received time are sent, and the action is linked to the transport with no
	 * role.
	 */
	public static void receiveTransport(final BaseActivity activity, final Transport transport) {
		AppHelper.scheduleSyncNotification(activity);

		final ApiToken apiToken = PenReminderKind.session.currentToken(activity);

		// A transport whose type string is not receive throws IllegalArgumentException here. The
		// sync notification and token read above have already run, but nothing has been saved yet.
		if (!JsonHelpers.areEqual((String) transport.get("type"), "receive"))
			throw new IllegalArgumentException("Transport type must be INCOMING");

		// location_id is the sync id of the customer location row, looked up by its local _id. A
		// transport with no customer location id skips the lookup and sends null.
		final String locationId = transport.getCustomerLocationId() == null ? null
				: DatabaseTables.CUSTOMER_LOCATIONS.where("_id=?", new Object[]{transport.getCustomerLocationId()}).firstString("syncId");

		final JSONObject transportJson = new JSONObject();
		JsonHelpers.put(transportJson, "location_id", locationId);
		JsonHelpers.putDateTime(transportJson, "received_at", (Date) transport.get("receivedAt"));

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "transport", transportJson);

		// The action comes from e0_2.f, given the type key, the type string and the token. The
		// data is set on it and saveOrThrow runs before addAssociation, so a failing save stops
		// here and no association is created.
		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/receiveTransport", apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();
		action.addAssociation(transport, null);
	}

	/**
	 * Queues a sendTransport action for an outgoing transport and returns it. When ensureSyncId
	 * finds neither a sync id nor a stored createTransport action for the transport,
	 * createTransport is queued first, so that the send has a create action to wait on.
	 */
	public static ApiAction sendTransport(final Context context, final Transport transport) {
		AppHelper.scheduleSyncNotification(context);

		if (!ensureSyncId(transport, "leeo/v2/createTransport"))
			createTransport(context, transport);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		// A transport whose type string is not send throws IllegalArgumentException.
		if (!JsonHelpers.areEqual((String) transport.get("type"), "send"))
			throw new IllegalArgumentException("Transport type must be OUTGOING");

		// The action is saved as unconfirmed and with no data before the payload exists, so that
		// it is already stored when TransportAction.pigsJson is given it below. It is saved a
		// second time as pending once the data is set.
		final ApiAction action = new ApiAction();
		action.setValue("leeo/v2/sendTransport", "type");
		action.setApiToken(apiToken);
		action.setStatus("unconfirmed");
		action.saveOrThrow();

		final JSONObject transportJson = new JSONObject();
		// Same lookup as the where("_id=?") form used elsewhere in this class, written with an
		// SqlFilter on the _id column. It gives the sync id of the origin customer location.
		if (transport.getCustomerLocationId() != null) {
			final SqlFilter idFilter = new SqlFilter("_id");
			idFilter.equalToValue(transport.getCustomerLocationId());
			JsonHelpers.put(transportJson, "from_customer_location_id",
					DatabaseTables.CUSTOMER_LOCATIONS.having(new SqlFilter[]{idFilter}).firstString("syncId"));
		}
		// The destination is picked in order: a customer together with the shared
		// toLocationSyncId, otherwise a slaughterhouse with that same location, otherwise just the
		// government code. For example, a transport that has both a customer and a slaughterhouse
		// sync id sends only the two customer keys.
		if (transport.getToCustomerSyncId() != null) {
			JsonHelpers.put(transportJson, "to_customer_id", transport.getToCustomerSyncId());
			JsonHelpers.put(transportJson, "to_customer_location_id", transport.getToLocationSyncId());
		} else if (transport.getToSlaughterhouseSyncId() != null) {
			JsonHelpers.put(transportJson, "to_slaughterhouse_id", transport.getToSlaughterhouseSyncId());
			JsonHelpers.put(transportJson, "to_slaughterhouse_location_id", transport.getToLocationSyncId());
		} else {
			JsonHelpers.put(transportJson, "to_government_code", transport.getToGovernmentCode());
		}
		// The pigs and tailboard weights come from TransportAction helpers. pigsJson receives the
		// saved action as well as the transport.
		JsonHelpers.put(transportJson, "pigs", TransportAction.pigsJson(action, transport));
		JsonHelpers.put(transportJson, "tailboard_weights", TransportAction.tailboardWeightsJson(transport));
		JsonHelpers.put(transportJson, "total_weight", (Integer) transport.get("totalWeight"));
		JsonHelpers.putDateTime(transportJson, "sent_at", transport.getSentAt());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "transport", transportJson);
		action.setValue(data.toString(), "data");
		// The status becomes pending only after the data is in place. dependOn then ties the send
		// to the transport's createTransport action.
		action.setStatus("pending");
		action.saveOrThrow();
		action.dependOn("leeo/v2/createTransport", transport, null);

		return action;
	}

	/**
	 * Wraps the single pig id in a one-element array and passes it to
	 * MovePigsAction.buildMoveAction, the same call that movePigs makes for several pigs.
	 */
	public static void movePig(final Context context, final long pigId, final Pen fromPen, final Pen toPen) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		MovePigsAction.buildMoveAction(apiToken, new long[]{pigId}, fromPen, toPen);
	}

	/**
	 * All pigs in pigIds move in one action from fromPen to toPen. Building the payload is left
	 * entirely to MovePigsAction.buildMoveAction.
	 */
	public static void movePigs(final Context context, final long[] pigIds, final Pen fromPen, final Pen toPen) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		MovePigsAction.buildMoveAction(apiToken, pigIds, fromPen, toPen);
	}

	/**
	 * Queues a wean action for one pig, saved as unconfirmed. weaned_at is read from the pig's
	 * weanedAt field, so the caller sets that field before calling this.
	 */
	public static void wean(final Context context, final Pig pig, final WeightRecord weight, final Pen fromPen, final Pen toPen) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject pigJson = new JSONObject();
		JsonHelpers.putDateTime(pigJson, "weaned_at", (Date) pig.get("weanedAt"));
		// moved_to_id is sent only when toPen is given and areEqual says it differs from fromPen.
		// For example, with fromPen and toPen both the same pen no move is sent, yet both pens are
		// still linked below under the roles from and to.
		if (toPen != null && !JsonHelpers.areEqual(fromPen, toPen))
			JsonHelpers.put(pigJson, "moved_to_id", DatabaseTables.PENS.where("_id=?", new Object[]{toPen.getId()}).firstString("syncId"));
		// With a weight record, its weight, weighing date and entry type travel in the same
		// payload. Without one, the weight keys are left out.
		if (weight != null) {
			JsonHelpers.put(pigJson, "weight", weight.getWeight());
			JsonHelpers.putDate(pigJson, "weighed_on", weight.getWeighedOn());
			JsonHelpers.put(pigJson, "weight_entry_type", weight.getEntryType());
		}

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig", pigJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/wean", apiToken);
		action.setValue(data.toString(), "data");
		action.setStatus("unconfirmed");
		action.saveOrThrow();
		// The pig is linked with addPig, and the pens and the weight record with addAssociation.
		// Each optional link is made only when its argument is not null.
		action.addPig(pig, null);
		if (fromPen != null)
			action.addAssociation(fromPen, "from");
		if (toPen != null)
			action.addAssociation(toPen, "to");
		if (weight != null)
			action.addAssociation(weight, null);
	}

	/**
	 * Queues a changePigCode action with the pig's current code. changed_at is the clock time at
	 * which the action is queued, not a field stored on the pig.
	 */
	public static void changePigCode(final Context context, final Pig pig) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject pigJson = new JSONObject();
		JsonHelpers.put(pigJson, "code", pig.getCode());
		JsonHelpers.putDateTime(pigJson, "changed_at", JsonHelpers.clock.now());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig", pigJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/changePigCode", apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();
		action.addPig(pig, null);
	}

	/**
	 * Queues a changePenRfid action with the pen's current RFID tag. changed_at is the clock time
	 * at queueing, and the pen is linked with no role.
	 */
	public static void changePenRfid(final Context context, final Pen pen) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject penJson = new JSONObject();
		JsonHelpers.put(penJson, "rfid_tag", pen.getRfidTag());
		JsonHelpers.putDateTime(penJson, "changed_at", JsonHelpers.clock.now());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pen", penJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/changePenRfid", apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();
		action.addAssociation(pen, null);
	}

	/** registerPigBirth under the name the birth registration calls. */
	public static void registerBirth(final Context context, final Pig pig, final WeightRecord weightRecord) {
		registerPigBirth(context, pig, weightRecord);
	}

	/** wean under the name the weaning screen calls. */
	public static void recordWean(final Context context, final Pig pig, final WeightRecord weight, final Pen fromPen, final Pen toPen) {
		wean(context, pig, weight, fromPen, toPen);
	}

	/**
	 * Queues a registerBirth action, saved as unconfirmed, that depends on the createInsemination
	 * action of the pig's insemination. A pig with no insemination id throws
	 * IllegalArgumentException before any lookup or save takes place.
	 */
	public static void registerPigBirth(final Context context, final Pig pig, final WeightRecord weightRecord) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		if (pig.getInseminationId() == null)
			throw new IllegalArgumentException("Pig insemination must be present");

		// readSyncId loads the pen and the insemination by their local ids. The insemination's
		// sync id is sent as it stands now, and the dependOn link below is the relation that
		// updateDependentActions later walks once that insemination is synced.
		final Pen pen = (Pen) SyncAction.readSyncId(DatabaseTables.PENS, pig.getPenId());
		final Insemination insemination = (Insemination) SyncAction.readSyncId(DatabaseTables.INSEMINATIONS, pig.getInseminationId());

		final JSONObject pigJson = new JSONObject();
		JsonHelpers.put(pigJson, "insemination_id", insemination.getSyncId());
		JsonHelpers.putDateTime(pigJson, "created_at", pig.getCreatedAt());
		JsonHelpers.putDate(pigJson, "born_on", pig.getBornOn());
		JsonHelpers.put(pigJson, "sex", pig.getSex());
		JsonHelpers.put(pigJson, "ear_tag", pig.getEarTag());
		// The code and the breed registry code are added only when they are set. A pig without
		// them sends no such keys.
		if (pig.getCode() != null)
			JsonHelpers.put(pigJson, "code", pig.getCode());
		if (pig.getBreedRegistryCode() != null)
			JsonHelpers.put(pigJson, "breed_registry_code", pig.getBreedRegistryCode());
		// Teat counts are written in pairs. If either side is set, both values are passed to
		// JsonHelpers.put, so left 7 with right null passes 7 and null.
		if (pig.getAnteriorTeatsLeft() != null || (Integer) pig.get("anteriorTeatsRight") != null) {
			JsonHelpers.put(pigJson, "anterior_teats_left", pig.getAnteriorTeatsLeft());
			JsonHelpers.put(pigJson, "anterior_teats_right", (Integer) pig.get("anteriorTeatsRight"));
		}
		// The rear teat counts follow the same pair rule as the anterior counts above.
		if (pig.getTeatsLeft() != null || pig.getTeatsRight() != null) {
			JsonHelpers.put(pigJson, "teats_left", pig.getTeatsLeft());
			JsonHelpers.put(pigJson, "teats_right", pig.getTeatsRight());
		}
		// A pig with a death type is reported as born dead. The payload then also carries dead
		// true, the death date, the sync id of deathObservationId looked up in EMPTY_TABLE, and
		// the death type and remark.
		if (pig.getDeathType() != null) {
			final String deathObservationId = DatabaseTables.EMPTY_TABLE.where("_id=?", new Object[]{pig.getDeathObservationId()}).firstString("syncId");
			JsonHelpers.put(pigJson, "dead", Boolean.TRUE);
			JsonHelpers.putDate(pigJson, "died_on", pig.getDiedOn());
			JsonHelpers.put(pigJson, "death_observation_id", deathObservationId);
			JsonHelpers.put(pigJson, "death_type", pig.getDeathType());
			JsonHelpers.put(pigJson, "death_remark", (String) pig.get("deathRemark"));
		}
		// The birth weight, weighing date and entry type come from the optional weight record.
		if (weightRecord != null) {
			JsonHelpers.put(pigJson, "weight", weightRecord.getWeight());
			JsonHelpers.putDate(pigJson, "weighed_on", weightRecord.getWeighedOn());
			JsonHelpers.put(pigJson, "weight_entry_type", weightRecord.getEntryType());
		}
		// The skin colour is sent as the sync id of its ENUM_VALUES row, and only when skinColorId
		// is set.
		if ((Long) pig.get("skinColorId") != null) {
			JsonHelpers.put(pigJson, "skin_color_id",
					DatabaseTables.ENUM_VALUES.where("_id=?", new Object[]{(Long) pig.get("skinColorId")}).firstString("syncId"));
		}

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig", pigJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/registerBirth", apiToken);
		action.setValue(data.toString(), "data");
		action.setStatus("unconfirmed");
		action.saveOrThrow();
		// The action waits on the insemination's create action. The pig and the weight record are
		// linked with addAssociation.
		action.dependOn("leeo/v2/createInsemination", insemination, null);
		action.addAssociation(pig, null);
		if (weightRecord != null)
			action.addAssociation(weightRecord, null);
		// The pen is linked through an ApiActionRelation built and saved by hand, with no role
		// set. When readSyncId gives no pen, no relation is saved.
		if (pen != null) {
			final ApiActionRelation relation = new ApiActionRelation();
			relation.setApiAction(action);
			relation.setAssociation(pen);
			relation.saveOrThrow();
		}
	}

	/**
	 * Queues a finishPigObservation action that depends on the observation's createPigObservation
	 * action.
	 */
	public static void finishPigObservation(final Context context, final PigObservation pigObservation) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject observationJson = new JSONObject();
		JsonHelpers.putDateTime(observationJson, "finished_at", (Date) pigObservation.get("finishedAt"));
		// finish_remark is sent only when finishRemark was loaded into the model. A remark that
		// was never loaded is left out instead of being sent as null.
		if (pigObservation.loaded.containsKey("finishRemark"))
			JsonHelpers.put(observationJson, "finish_remark", (String) pigObservation.get("finishRemark"));

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig_observation", observationJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/finishPigObservation", apiToken);
		// e0_2.w is given the data, the action and the "data" key. The dependency is added after
		// that call.
		androidx.lifecycle.e0_2.w(data, action, "data");
		action.dependOn("leeo/v2/createPigObservation", pigObservation, null);
	}

	/**
	 * Queues a finishPigTreatment action holding only finished_at, read from the treatment's
	 * finishedAt field. It depends on the treatment's createPigTreatment action.
	 */
	public static void finishPigTreatment(final Context context, final PigTreatment pigTreatment) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject treatmentJson = new JSONObject();
		JsonHelpers.putDateTime(treatmentJson, "finished_at", (Date) pigTreatment.get("finishedAt"));

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig_treatment", treatmentJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/finishPigTreatment", apiToken);
		androidx.lifecycle.e0_2.w(data, action, "data");
		action.dependOn("leeo/v2/createPigTreatment", pigTreatment, null);
	}

	/**
	 * Queues a createFeedConsumption action whose data is the whole FeedingPeriod object under
	 * feeder_release. No association or dependency is added.
	 */
	public static void createFeedConsumption(final Context context, final FeedingPeriod feedingPeriod) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		// A missing releasedAt is filled with the current time on the caller's own FeedingPeriod
		// object, so the caller sees that change after this returns.
		if (feedingPeriod.releasedAt == null)
			feedingPeriod.releasedAt = JsonHelpers.clock.now();

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "feeder_release", feedingPeriod);
		androidx.lifecycle.e0_2.w(data, androidx.lifecycle.e0_2.f("type", "leeo/v2/createFeedConsumption", apiToken),
				"data");
	}

	/**
	 * Queues a createPigGroupPig action for one pig, saved as pending. It depends on the group's
	 * createPigGroup action.
	 */
	public static void addPigToGroup(final Context context, final PigGroup pigGroup, final Pig pig) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		// pig_ids holds only this pig's sync id, which is whatever the pig object has at this
		// moment. added_at is the time of queueing.
		final JSONArray pigIds = new JSONArray();
		pigIds.put(pig.getSyncId());

		final JSONObject groupJson = new JSONObject();
		JsonHelpers.put(groupJson, "pig_ids", pigIds);
		JsonHelpers.putDateTime(groupJson, "added_at", JsonHelpers.clock.now());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig_group", groupJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createPigGroupPig", apiToken);
		action.setValue(data.toString(), "data");
		action.setStatus("pending");
		action.saveOrThrow();
		action.dependOn("leeo/v2/createPigGroup", pigGroup, null);
		action.addPig(pig, null);
	}

	/**
	 * Queues a createPigGroup action with the group's current pigs and returns it. The action is
	 * saved as unconfirmed before the pig query, because addPig needs the stored action, and it is
	 * saved again as pending once the data is set.
	 */
	public static ApiAction createPigGroup(final Context context, final PigGroup pigGroup) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final ApiAction action = new ApiAction();
		action.setValue("leeo/v2/createPigGroup", "type");
		action.setApiToken(apiToken);
		action.setStatus("unconfirmed");
		action.saveOrThrow();

		final JSONArray pigIds = new JSONArray();
		// The session is released in finally, and try-with-resources closes the cursor before that
		// happens. Only the _id and syncId columns of pigs are read.
		final DatabaseSession session = DatabaseManager.openSession();
		try {
			try (Cursor cursor = pigGroup.pigsQuery().addTableColumns("pigs", false, new String[]{"_id", "syncId"}).queryAll(session)) {
				// A single Pig object is reloaded for each cursor row. Every pig is linked to the
				// action, but only pigs with a sync id go into pig_ids. For example, three pigs of
				// which one is unsynced give three pig links and a two-element pig_ids.
				final Pig pig = new Pig();
				while (cursor.moveToNext()) {
					pig.loadFromCursor(cursor);
					action.addPig(pig, null);
					if (pig.getSyncId() != null)
						pigIds.put(pig.getSyncId());
				}
			}
		} finally {
			session.release(false);
		}

		final JSONObject groupJson = new JSONObject();
		JsonHelpers.put(groupJson, "name", pigGroup.getName());
		JsonHelpers.putDateTime(groupJson, "created_at", (Date) pigGroup.get("createdAt"));
		JsonHelpers.put(groupJson, "pig_ids", pigIds);

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig_group", groupJson);
		action.setValue(data.toString(), "data");
		action.setStatus("pending");
		action.saveOrThrow();
		// The group itself is linked with no role once the pending action has been saved.
		action.addAssociation(pigGroup, null);

		return action;
	}

	/**
	 * Queues a deletePigGroup action with no data and no explicit status. Its only link is the
	 * dependency on the group's createPigGroup action.
	 */
	public static void deletePigGroup(final Context context, final PigGroup pigGroup) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final ApiAction action = new ApiAction();
		action.setValue("leeo/v2/deletePigGroup", "type");
		action.setApiToken(apiToken);
		action.saveOrThrow();
		action.dependOn("leeo/v2/createPigGroup", pigGroup, null);
	}

	/**
	 * Queues a markAsBreedingPig action. A null markedAt is replaced by the current time.
	 */
	public static void markAsBreedingPig(final Context context, final Pig pig, final Date markedAt, final Pen fromPen, final Pen toPen) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject pigJson = new JSONObject();
		JsonHelpers.put(pigJson, "breeding_pig", Boolean.TRUE);
		JsonHelpers.putDateTime(pigJson, "marked_at", markedAt == null ? JsonHelpers.clock.now() : markedAt);
		// The pen move follows the same rule as in wean. moved_to_id is sent only when toPen is
		// given and differs from fromPen, and both pens are still linked under from and to.
		if (toPen != null && !JsonHelpers.areEqual(fromPen, toPen))
			JsonHelpers.put(pigJson, "moved_to_id", DatabaseTables.PENS.where("_id=?", new Object[]{toPen.getId()}).firstString("syncId"));

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig", pigJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/markAsBreedingPig", apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();
		action.addPig(pig, null);
		if (fromPen != null)
			action.addAssociation(fromPen, "from");
		if (toPen != null)
			action.addAssociation(toPen, "to");
	}

	/**
	 * Queues a deleteTransport action with no data and no explicit status. It depends only on the
	 * transport's createTransport action.
	 */
	public static void deleteTransport(final Context context, final Transport transport) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final ApiAction action = new ApiAction();
		action.setValue("leeo/v2/deleteTransport", "type");
		action.setApiToken(apiToken);
		action.saveOrThrow();
		action.dependOn("leeo/v2/createTransport", transport, null);
	}

	/**
	 * Queues a deletePicklistPig action with removed_at set to the current time. It depends on the
	 * picklist's createPicklist action and is linked to the pig.
	 */
	public static void deletePicklistPig(final Context context, final PicklistPig picklistPig) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject pigJson = new JSONObject();
		JsonHelpers.putDateTime(pigJson, "removed_at", JsonHelpers.clock.now());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig", pigJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/deletePicklistPig", apiToken);
		androidx.lifecycle.e0_2.w(data, action, "data");
		// picklistId is unboxed with longValue, so a PicklistPig with a null picklistId throws
		// NullPointerException here.
		final Long picklistId = (Long) picklistPig.get("picklistId");
		final Picklist picklist = (Picklist) DatabaseTables.PICKLISTS.find(picklistId.longValue());
		action.dependOn("leeo/v2/createPicklist", picklist, null);
		// The pig is read by its local pig id through readSyncId and linked with no role.
		action.addPig((Pig) SyncAction.readSyncId(DatabaseTables.PIGS, picklistPig.getPigId()), null);
	}

	/** Sends a picklist pig's status as updatePicklistPig does (a pig added to the picklist as forced). */
	public static void submitPicklistPig(final Context context, final PicklistPig picklistPig) {
		updatePicklistPig(context, picklistPig);
	}

	/**
	 * Queues an updatePicklistPig action with the pig's current status, stamped with the time of
	 * queueing. Its dependency and pig link are built the same way as in deletePicklistPig.
	 */
	public static void updatePicklistPig(final Context context, final PicklistPig picklistPig) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject pigJson = new JSONObject();
		JsonHelpers.put(pigJson, "status", picklistPig.getStatus());
		JsonHelpers.putDateTime(pigJson, "status_at", JsonHelpers.clock.now());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig", pigJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/updatePicklistPig", apiToken);
		androidx.lifecycle.e0_2.w(data, action, "data");
		final Long picklistId = (Long) picklistPig.get("picklistId");
		final Picklist picklist = (Picklist) DatabaseTables.PICKLISTS.find(picklistId.longValue());
		action.dependOn("leeo/v2/createPicklist", picklist, null);
		action.addPig((Pig) SyncAction.readSyncId(DatabaseTables.PIGS, picklistPig.getPigId()), null);
	}

	/**
	 * Queues a createDrugAdministration action for one administered dose. The method resolves the
	 * pig, the drug and the optional treatment, vaccination session and observation. Most optional
	 * fields are sent only when they are loaded and have a value, and the action is made to depend
	 * on the create actions of whichever parents are used.
	 */
	public static void createDrugAdministration(final Context context, final DrugAdministration drugAdministration) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final Pig pig = (Pig) SyncAction.readSyncId(DatabaseTables.PIGS, (Long) drugAdministration.get("pigId"));
		// The drug's sync id is looked up by drugId. An administration without a drugId sends
		// null.
		final String drugId = (Long) drugAdministration.get("drugId") == null ? null
				: DatabaseTables.DRUGS.where("_id=?", new Object[]{(Long) drugAdministration.get("drugId")}).firstString("syncId");
		final PigTreatment pigTreatment;
		if ((Long) drugAdministration.get("pigTreatmentId") == null)
			pigTreatment = null;
		else
			pigTreatment = (PigTreatment) SyncAction.readSyncId(DatabaseTables.PIG_TREATMENTS, (Long) drugAdministration.get("pigTreatmentId"));

		// loaded holds the fields that were read into the model. Checking containsKey first
		// separates a field that was never loaded from one loaded as null, and both are left out
		// of the payload.
		final HashMap loaded = drugAdministration.loaded;
		final VaccinationSessionRecord vaccinationSession;
		// The vaccination session is used only when vaccinationId is both loaded and not null.
		if (loaded.containsKey("vaccinationId") && (Long) drugAdministration.get("vaccinationId") != null)
			vaccinationSession = (VaccinationSessionRecord) SyncAction.readSyncId(DatabaseTables.VACCINATION_SESSIONS, (Long) drugAdministration.get("vaccinationId"));
		else
			vaccinationSession = null;

		final JSONObject administrationJson = new JSONObject();
		JsonHelpers.putDateTime(administrationJson, "created_at", (Date) drugAdministration.get("createdAt"));
		JsonHelpers.put(administrationJson, "pig_id", pig.getSyncId());
		JsonHelpers.put(administrationJson, "drug_id", drugId);
		JsonHelpers.put(administrationJson, "quantity", (Float) drugAdministration.get("quantity"));
		// String fields are checked with StringUtils.isBlank, so a null, empty or whitespace-only
		// value is skipped. Number and date fields are only checked against null.
		if (loaded.containsKey("drugGovernmentCode") && !StringUtils.isBlank((String) drugAdministration.get("drugGovernmentCode")))
			JsonHelpers.put(administrationJson, "drug_government_code", (String) drugAdministration.get("drugGovernmentCode"));
		if (loaded.containsKey("withdrawalPeriod") && (Integer) drugAdministration.get("withdrawalPeriod") != null)
			JsonHelpers.put(administrationJson, "withdrawal_period", (Integer) drugAdministration.get("withdrawalPeriod"));
		if (loaded.containsKey("barcode") && !StringUtils.isBlank((String) drugAdministration.get("barcode")))
			JsonHelpers.put(administrationJson, "barcode", (String) drugAdministration.get("barcode"));
		if (loaded.containsKey("drugGtin") && !StringUtils.isBlank((String) drugAdministration.get("drugGtin")))
			JsonHelpers.put(administrationJson, "drug_gtin", (String) drugAdministration.get("drugGtin"));
		if (loaded.containsKey("drugBatchNumber") && !StringUtils.isBlank((String) drugAdministration.get("drugBatchNumber")))
			JsonHelpers.put(administrationJson, "drug_batch_number", (String) drugAdministration.get("drugBatchNumber"));
		if (loaded.containsKey("drugSerialNumber") && !StringUtils.isBlank((String) drugAdministration.get("drugSerialNumber")))
			JsonHelpers.put(administrationJson, "drug_serial_number", (String) drugAdministration.get("drugSerialNumber"));
		if (loaded.containsKey("drugExpiresOn") && (Date) drugAdministration.get("drugExpiresOn") != null)
			JsonHelpers.putDate(administrationJson, "drug_expires_on", (Date) drugAdministration.get("drugExpiresOn"));
		if (loaded.containsKey("drugProducedOn") && (Date) drugAdministration.get("drugProducedOn") != null)
			JsonHelpers.putDate(administrationJson, "drug_produced_on", (Date) drugAdministration.get("drugProducedOn"));
		if (loaded.containsKey("remark") && !StringUtils.isBlank((String) drugAdministration.get("remark")))
			JsonHelpers.put(administrationJson, "remark", (String) drugAdministration.get("remark"));
		// metadata is stored as text and parsed here. Text that does not parse is logged through
		// SentryLogcatAdapter and dropped, and an empty object is dropped as well, so only a JSON
		// object with at least one key is sent.
		if (loaded.containsKey("metadata")) {
			final String metadata = (String) drugAdministration.get("metadata");
			JSONObject metadataJson;
			if (metadata != null) {
				try {
					metadataJson = new JSONObject(metadata);
				} catch (JSONException e) {
					SentryLogcatAdapter.e("DrugAdministration", "Could not parse metadata: ".concat(metadata));
					metadataJson = null;
				}
			} else {
				metadataJson = null;
			}
			if (metadataJson != null && metadataJson.length() > 0)
				JsonHelpers.put(administrationJson, "metadata", metadataJson);
		}
		if (vaccinationSession != null)
			JsonHelpers.put(administrationJson, "vaccination_session_id", vaccinationSession.getSyncId());

		// A treatment takes precedence over an observation. With a pigTreatmentId the payload
		// carries the treatment's sync id and the step position, and pigObservationId is never
		// read; for example, a dose with both ids set sends and depends on only the treatment.
		final PigObservation pigObservation;
		if (pigTreatment != null) {
			// The position of treatmentStepId is read from TREATMENT_STEPS as a string and sent
			// under treatment_step_position.
			final String stepPosition = DatabaseTables.TREATMENT_STEPS.where("_id=?", new Object[]{(Long) drugAdministration.get("treatmentStepId")}).firstString("position");
			JsonHelpers.put(administrationJson, "pig_treatment_id", pigTreatment.getSyncId());
			JsonHelpers.put(administrationJson, "treatment_step_position", stepPosition);
			pigObservation = null;
		} else {
			if ((Long) drugAdministration.get("pigObservationId") == null)
				pigObservation = null;
			else
				pigObservation = (PigObservation) SyncAction.readSyncId(DatabaseTables.PIG_OBSERVATIONS, (Long) drugAdministration.get("pigObservationId"));
			if (pigObservation != null)
				JsonHelpers.put(administrationJson, "pig_observation_id", pigObservation.getSyncId());
		}

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "drug_administration", administrationJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createDrugAdministration", apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();
		action.addAssociation(drugAdministration, null);
		action.addPig(pig, null);
		// The dependencies follow the same choice as the payload: the treatment when there is one,
		// otherwise the observation. The vaccination session dependency is added on its own,
		// whichever of the two was chosen.
		if (pigTreatment != null)
			action.dependOn("leeo/v2/createPigTreatment", pigTreatment, null);
		else if (pigObservation != null)
			action.dependOn("leeo/v2/createPigObservation", pigObservation, null);
		if (vaccinationSession != null)
			action.dependOn("leeo/v2/createVaccinationSession", vaccinationSession, null);
	}

	/**
	 * Queues a balancePen action carrying the time of balancing. As in registerPigBirth, the pen
	 * is linked through an ApiActionRelation built and saved by hand rather than through
	 * addAssociation.
	 */
	public static void balancePen(final Context context, final Pen pen) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject penJson = new JSONObject();
		JsonHelpers.putDateTime(penJson, "balanced_at", JsonHelpers.clock.now());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pen", penJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/balancePen", apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();

		final ApiActionRelation relation = new ApiActionRelation();
		relation.setApiAction(action);
		relation.setAssociation(pen);
		relation.saveOrThrow();
	}

	/**
	 * Queues a balanceFeeder action with the quantity, whether feed was removed, and the current
	 * time. The feeder is linked with no role.
	 */
	public static void balanceFeeder(final Context context, final FeederRecord feeder, final int quantity, final boolean removeFeed) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject balanceJson = new JSONObject();
		JsonHelpers.put(balanceJson, "quantity", quantity);
		JsonHelpers.put(balanceJson, "feed_removed", removeFeed);
		JsonHelpers.putDateTime(balanceJson, "balanced_at", JsonHelpers.clock.now());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "balance", balanceJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/balanceFeeder", apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();
		action.addAssociation(feeder, null);
	}

	/**
	 * Returns the queued updateTransport action, or null when there was nothing to send. Only
	 * fields present in transport.loaded are sent, so a caller loads just the changed fields into
	 * the Transport it passes in.
	 */
	public static ApiAction updateTransport(final Context context, final Transport transport, final boolean withPigs) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		// e0_2.f runs before the session is opened, so it is outside the transaction started
		// below.
		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/updateTransport", apiToken);
		final DatabaseSession session = DatabaseManager.openSession();
		try {
			// setTransactionSuccessful is called only on the path that returns the action. The
			// early null return leaves the transaction unmarked when endTransaction runs in
			// finally.
			session.getDatabase().beginTransaction();
			final JSONObject transportJson = new JSONObject();
			// The meaning of the customer location depends on the transport type. For send it is
			// the origin, for receive it is the destination, and for any other type no location is
			// sent.
			if (transport.loaded.containsKey("customerLocationId") && transport.getCustomerLocationId() != null) {
				final String locationId = DatabaseTables.CUSTOMER_LOCATIONS.where("_id=?", new Object[]{transport.getCustomerLocationId()}).firstString("syncId");
				switch ((String) transport.get("type")) {
					case "send":
						JsonHelpers.put(transportJson, "from_customer_location_id", locationId);
						break;
					case "receive":
						JsonHelpers.put(transportJson, "to_customer_location_id", locationId);
						break;
				}
			}

			final HashMap loaded = transport.loaded;
			// The destination is sent only when all four destination fields are loaded, and it
			// then uses the same customer, slaughterhouse, government code order as
			// createTransport. If only some of them are loaded, no destination key is sent.
			if (loaded.containsKey("toCustomerSyncId") && loaded.containsKey("toSlaughterhouseSyncId")
					&& loaded.containsKey("toLocationSyncId") && loaded.containsKey("toGovernmentCode")) {
				if (transport.getToCustomerSyncId() != null) {
					JsonHelpers.put(transportJson, "to_customer_id", transport.getToCustomerSyncId());
					JsonHelpers.put(transportJson, "to_customer_location_id", transport.getToLocationSyncId());
				} else if (transport.getToSlaughterhouseSyncId() != null) {
					JsonHelpers.put(transportJson, "to_slaughterhouse_id", transport.getToSlaughterhouseSyncId());
					JsonHelpers.put(transportJson, "to_slaughterhouse_location_id", transport.getToLocationSyncId());
				} else {
					JsonHelpers.put(transportJson, "to_government_code", transport.getToGovernmentCode());
				}
			}
			if (loaded.containsKey("name"))
				JsonHelpers.put(transportJson, "name", transport.getName());
			if (loaded.containsKey("totalWeight"))
				JsonHelpers.put(transportJson, "total_weight", (Integer) transport.get("totalWeight"));
			// With pigs included, the action is saved as unconfirmed first, because
			// TransportAction.pigsJson receives it. Pigs and tailboard weights are rebuilt from
			// the transport.
			if (withPigs) {
				action.setStatus("unconfirmed");
				action.saveOrThrow();
				JsonHelpers.put(transportJson, "pigs", TransportAction.pigsJson(action, transport));
				JsonHelpers.put(transportJson, "tailboard_weights", TransportAction.tailboardWeightsJson(transport));
			}
			// nothing changed, so no action is queued
			if (transportJson.length() == 0)
				return null;

			final JSONObject data = new JSONObject();
			JsonHelpers.put(data, "transport", transportJson);
			// A non-empty payload is stored, the action becomes pending, and it depends on the
			// transport's createTransport action before the transaction is marked successful.
			action.setValue(data.toString(), "data");
			action.setStatus("pending");
			action.saveOrThrow();
			action.dependOn("leeo/v2/createTransport", transport, null);
			session.getDatabase().setTransactionSuccessful();
			return action;
		} finally {
			session.endTransaction();
			session.release(false);
		}
	}

	/**
	 * Queues one of three action types for a pig observation. When the observation's observationId
	 * has no sync id but matches the ReplacementObservationId of an anomaly or a disease, a
	 * createPigAnomaly or createPigDisease action is queued; otherwise a createPigObservation
	 * action is queued.
	 */
	public static void createPigEvent(final Context context, final PigObservation pigObservation) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final Pig pig = (Pig) SyncAction.readSyncId(DatabaseTables.PIGS, pigObservation.getPigId());
		final Long observationId = pigObservation.getObservationId();
		final String observationSyncId;
		// The observation type's sync id is looked up in EMPTY_TABLE by its local id. With no
		// observationId the sync id is null and the replacement search below is skipped.
		if (observationId != null)
			observationSyncId = DatabaseTables.EMPTY_TABLE.where("_id=?", new Object[]{observationId.longValue()}).firstString("syncId");
		else
			observationSyncId = null;

		// an observation without sync id may have been replaced by an anomaly or a disease
		if (observationSyncId == null && pigObservation.getObservationId() != null) {
			// The query is built by appending a single filter, ReplacementObservationId equal to
			// the observation id, to the QueryBuilder's whereClause and whereArgs. findFirst then
			// returns the first matching anomaly or null.
			final EntityQuery anomalies = new EntityQuery(2);
			final QueryBuilder anomalyQuery = new QueryBuilder();
			final SqlFilter anomalyFilter = new SqlFilter("anomalies", "ReplacementObservationId");
			anomalyFilter.equalToValue(pigObservation.getObservationId());
			final SqlFilter[] anomalyFilters = {anomalyFilter};
			final ArrayList anomalyArgs = (ArrayList) anomalyQuery.whereArgs;
			QueryBuilder.appendFilters((StringBuilder) anomalyQuery.whereClause, anomalyArgs, anomalyFilters, true);
			final Anomaly anomaly = (Anomaly) anomalies.findFirst(anomalyQuery);
			// A matching anomaly produces a createPigAnomaly action linked to the pig and the
			// observation. The return skips both the disease search and the plain observation
			// action.
			if (anomaly != null) {
				final Pig anomalyPig = (Pig) SyncAction.readSyncId(DatabaseTables.PIGS, pigObservation.getPigId());
				final JSONObject anomalyJson = new JSONObject();
				JsonHelpers.put(anomalyJson, "pig_id", anomalyPig.getSyncId());
				JsonHelpers.put(anomalyJson, "anomaly_id", anomaly.getSyncId());
				JsonHelpers.put(anomalyJson, "remark", (String) pigObservation.get("remark"));
				JsonHelpers.putDateTime(anomalyJson, "created_at", (Date) pigObservation.get("createdAt"));

				final JSONObject data = new JSONObject();
				JsonHelpers.put(data, "pig_anomaly", anomalyJson);

				final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createPigAnomaly", apiToken);
				action.setValue(data.toString(), "data");
				action.saveOrThrow();
				action.addPig(anomalyPig, null);
				action.addAssociation(pigObservation, null);
				return;
			}

			// The disease search runs only when no anomaly matched, so an observation id that is
			// replaced by both an anomaly and a disease produces only the anomaly action.
			final EntityQuery diseases = new EntityQuery(13);
			final QueryBuilder diseaseQuery = new QueryBuilder();
			final SqlFilter diseaseFilter = new SqlFilter("diseases", "ReplacementObservationId");
			diseaseFilter.equalToValue(pigObservation.getObservationId());
			final SqlFilter[] diseaseFilters = {diseaseFilter};
			final ArrayList diseaseArgs = (ArrayList) diseaseQuery.whereArgs;
			QueryBuilder.appendFilters((StringBuilder) diseaseQuery.whereClause, diseaseArgs, diseaseFilters, true);
			final Disease disease = (Disease) diseases.findFirst(diseaseQuery);
			// A matching disease produces a createPigDisease action carrying the pig's and the
			// disease's sync ids, and no remark, unlike the anomaly payload.
			if (disease != null) {
				final Pig diseasePig = (Pig) SyncAction.readSyncId(DatabaseTables.PIGS, pigObservation.getPigId());
				final JSONObject diseaseJson = new JSONObject();
				JsonHelpers.putDateTime(diseaseJson, "created_at", (Date) pigObservation.get("createdAt"));
				JsonHelpers.put(diseaseJson, "pig_id", diseasePig.getSyncId());
				JsonHelpers.put(diseaseJson, "disease_id", disease.getSyncId());

				final JSONObject data = new JSONObject();
				JsonHelpers.put(data, "pig_disease", diseaseJson);

				final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createPigDisease", apiToken);
				action.setValue(data.toString(), "data");
				action.saveOrThrow();
				action.addPig(diseasePig, null);
				action.addAssociation(pigObservation, null);
				return;
			}
		}

		// This plain path is reached when the observation type has a sync id, has no
		// observationId, or matched no replacement. In the last two cases observation_id is passed
		// as null.
		final JSONObject observationJson = new JSONObject();
		JsonHelpers.put(observationJson, "pig_id", pig.getSyncId());
		JsonHelpers.put(observationJson, "observation_id", observationSyncId);
		JsonHelpers.put(observationJson, "remark", (String) pigObservation.get("remark"));
		final HashMap loaded = pigObservation.loaded;
		// created_at falls back to the current time when createdAt is not loaded or is null.
		// finished_at is added only when it is loaded and set.
		JsonHelpers.putDateTime(observationJson, "created_at",
				loaded.containsKey("createdAt") && (Date) pigObservation.get("createdAt") != null ? (Date) pigObservation.get("createdAt")
				: JsonHelpers.clock.now());
		if (loaded.containsKey("finishedAt") && (Date) pigObservation.get("finishedAt") != null)
			JsonHelpers.putDateTime(observationJson, "finished_at", (Date) pigObservation.get("finishedAt"));

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig_observation", observationJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createPigObservation", apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();
		action.addPig(pig, null);
		action.addAssociation(pigObservation, null);
	}

	/**
	 * Queues a createPig action for a pig that is added directly. confirmed false saves the action
	 * as unconfirmed, while true keeps the status that e0_2.f gave it.
	 */
	public static void createPig(final BaseActivity activity, final Pig pig, final String fromGovernmentCode, final Date receivedAt, final boolean confirmed) {
		AppHelper.scheduleSyncNotification(activity);

		final ApiToken apiToken = PenReminderKind.session.currentToken(activity);

		final Pen pen = new Pen();
		final Long penId = pig.getPenId();
		// A pig with no pen id throws NullPointerException here, before any lookup or save takes
		// place.
		Objects.requireNonNull(penId);
		// A Pen that holds only the _id is filled through reloadField("syncId"), which is enough
		// to send pen_id and to link the pen below.
		pen.setValue(penId, "_id");
		pen.reloadField("syncId");
		final String breedId = DatabaseTables.BREEDS.where("_id=?", new Object[]{pig.getBreedId()}).firstString("syncId");

		final JSONObject pigJson = new JSONObject();
		JsonHelpers.put(pigJson, "ear_tag", pig.getEarTag());
		JsonHelpers.put(pigJson, "code", pig.getCode());
		JsonHelpers.put(pigJson, "breed_registry_code", pig.getBreedRegistryCode());
		JsonHelpers.put(pigJson, "pen_id", pen.getSyncId());
		JsonHelpers.put(pigJson, "breed_id", breedId);
		JsonHelpers.put(pigJson, "sex", pig.getSex());
		JsonHelpers.put(pigJson, "breeding_pig", pig.isBreedingPig());
		JsonHelpers.put(pigJson, "current_parity", pig.getCurrentParity());
		JsonHelpers.put(pigJson, "current_cycle", pig.getCurrentCycle());
		JsonHelpers.put(pigJson, "weaned", pig.isWeaned());
		JsonHelpers.putDate(pigJson, "born_on", pig.getBornOn());
		JsonHelpers.putDateTime(pigJson, "created_at", pig.getCreatedAt());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig", pigJson);
		// The transport origin keys go at the top level of data, beside pig, and are added only
		// when fromGovernmentCode is given. receivedAt is sent together with them.
		if (fromGovernmentCode != null) {
			JsonHelpers.put(data, "transport_from_government_code", fromGovernmentCode);
			JsonHelpers.putDateTime(data, "transport_received_at", receivedAt);
		}

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createPig", apiToken);
		action.setValue(data.toString(), "data");
		if (!confirmed)
			action.setStatus("unconfirmed");
		action.saveOrThrow();
		action.addAssociation(pig, null);
		action.addAssociation(pen, null);
	}

	/**
	 * Queues and returns the createTransport action that the other transport actions wait on
	 * through dependOn with this type. The payload matches sendTransport's, with name and
	 * created_at added and no sent_at.
	 */
	public static ApiAction createTransport(final Context context, final Transport transport) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		// Saved as unconfirmed before TransportAction.pigsJson is given the action, then saved
		// again as pending once the data is set.
		final ApiAction action = new ApiAction();
		action.setValue("leeo/v2/createTransport", "type");
		action.setApiToken(apiToken);
		action.setStatus("unconfirmed");
		action.saveOrThrow();

		final JSONObject transportJson = new JSONObject();
		if (transport.getCustomerLocationId() != null)
			JsonHelpers.put(transportJson, "from_customer_location_id",
					DatabaseTables.CUSTOMER_LOCATIONS.where("_id=?", new Object[]{transport.getCustomerLocationId()}).firstString("syncId"));
		if (transport.getToCustomerSyncId() != null) {
			JsonHelpers.put(transportJson, "to_customer_id", transport.getToCustomerSyncId());
			JsonHelpers.put(transportJson, "to_customer_location_id", transport.getToLocationSyncId());
		} else if (transport.getToSlaughterhouseSyncId() != null) {
			JsonHelpers.put(transportJson, "to_slaughterhouse_id", transport.getToSlaughterhouseSyncId());
			JsonHelpers.put(transportJson, "to_slaughterhouse_location_id", transport.getToLocationSyncId());
		} else {
			JsonHelpers.put(transportJson, "to_government_code", transport.getToGovernmentCode());
		}
		JsonHelpers.put(transportJson, "name", transport.getName());
		JsonHelpers.put(transportJson, "total_weight", (Integer) transport.get("totalWeight"));
		JsonHelpers.putDateTime(transportJson, "created_at", (Date) transport.get("createdAt"));
		JsonHelpers.put(transportJson, "pigs", TransportAction.pigsJson(action, transport));
		JsonHelpers.put(transportJson, "tailboard_weights", TransportAction.tailboardWeightsJson(transport));

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "transport", transportJson);
		action.setValue(data.toString(), "data");
		action.setStatus("pending");
		action.saveOrThrow();
		action.addAssociation(transport, null);

		return action;
	}

	/**
	 * Only the token and the weight are passed on. WeightSync.createWeight builds and saves the
	 * action, and confirmed is passed through unchanged.
	 */
	public static void createWeight(final Context context, final WeightRecord weight, final boolean confirmed) {
		AppHelper.scheduleSyncNotification(context);

		WeightSync.createWeight(PenReminderKind.session.currentToken(context), weight, confirmed);
	}

	/**
	 * When ensureSyncId reports a sync id or a stored createTransport action, only the loaded
	 * fields are sent as an update; otherwise a full create is queued. The action returned by
	 * updateTransport, including null, is discarded.
	 */
	public static void saveTransport(final Context context, final Transport transport, final boolean withPigs) {
		AppHelper.scheduleSyncNotification(context);

		if (ensureSyncId(transport, "leeo/v2/createTransport")) {
			updateTransport(context, transport, withPigs);
			return;
		}
		createTransport(context, transport);
	}

	/**
	 * Queues either an update or a create for a vaccination session device, depending on
	 * ensureSyncId. The update branch sends only the device fields and depends on both the
	 * session's and the device's create actions.
	 */
	public static void saveVaccinationSessionDevice(final Context context, final VaccinationSessionDeviceRecord vaccinationSessionDeviceRecord) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		if (ensureSyncId(vaccinationSessionDeviceRecord, "leeo/v2/createVaccinationSessionDevice")) {
			final JSONObject deviceJson = new JSONObject();
			JsonHelpers.put(deviceJson, "device_type", (String) vaccinationSessionDeviceRecord.get("deviceType"));
			JsonHelpers.put(deviceJson, "model", (String) vaccinationSessionDeviceRecord.get("model"));
			JsonHelpers.put(deviceJson, "serial_number", (String) vaccinationSessionDeviceRecord.get("serialNumber"));
			JsonHelpers.put(deviceJson, "firmware_version", (String) vaccinationSessionDeviceRecord.get("firmwareVersion"));
			JsonHelpers.put(deviceJson, "administered_shots", vaccinationSessionDeviceRecord.getAdministeredShots());

			final JSONObject data = new JSONObject();
			JsonHelpers.put(data, "vaccination_session_device", deviceJson);

			final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/updateVaccinationSessionDevice", apiToken);
			androidx.lifecycle.e0_2.w(data, action, "data");
			// vaccinationSessionId is unboxed in both branches, so a device record without it
			// throws NullPointerException. This branch reads the session with find, while the
			// create branch below uses readSyncId.
			final Long sessionId = (Long) vaccinationSessionDeviceRecord.get("vaccinationSessionId");
			final VaccinationSessionRecord vaccinationSession = (VaccinationSessionRecord) DatabaseTables.VACCINATION_SESSIONS.find(sessionId.longValue());
			action.dependOn("leeo/v2/createVaccinationSession", vaccinationSession, null);
			action.dependOn("leeo/v2/createVaccinationSessionDevice", vaccinationSessionDeviceRecord, null);
			return;
		}

		// The create branch adds created_at and the session's sync id. It depends on the session's
		// create action and links the device record.
		final Long sessionId = (Long) vaccinationSessionDeviceRecord.get("vaccinationSessionId");
		final VaccinationSessionRecord vaccinationSession = (VaccinationSessionRecord) SyncAction.readSyncId(DatabaseTables.VACCINATION_SESSIONS, sessionId.longValue());

		final JSONObject deviceJson = new JSONObject();
		JsonHelpers.putDateTime(deviceJson, "created_at", (Date) vaccinationSessionDeviceRecord.get("createdAt"));
		JsonHelpers.put(deviceJson, "vaccination_session_id", vaccinationSession.getSyncId());
		JsonHelpers.put(deviceJson, "device_type", (String) vaccinationSessionDeviceRecord.get("deviceType"));
		JsonHelpers.put(deviceJson, "model", (String) vaccinationSessionDeviceRecord.get("model"));
		JsonHelpers.put(deviceJson, "serial_number", (String) vaccinationSessionDeviceRecord.get("serialNumber"));
		JsonHelpers.put(deviceJson, "firmware_version", (String) vaccinationSessionDeviceRecord.get("firmwareVersion"));
		JsonHelpers.put(deviceJson, "administered_shots", vaccinationSessionDeviceRecord.getAdministeredShots());

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "vaccination_session_device", deviceJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createVaccinationSessionDevice", apiToken);
		androidx.lifecycle.e0_2.w(data, action, "data");
		action.dependOn("leeo/v2/createVaccinationSession", vaccinationSession, null);
		action.addAssociation(vaccinationSessionDeviceRecord, null);
	}

	/**
	 * Queues an updateInseminationAbortion action that depends on the insemination's
	 * createInsemination action.
	 */
	public static void updateInseminationAbortion(final Context context, final Insemination insemination) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final JSONObject inseminationJson = new JSONObject();
		JsonHelpers.put(inseminationJson, "abortion_remark", (String) insemination.get("abortionRemark"));
		// aborted_at is the first non-null value of abortedAt and the current time, so a record
		// without abortedAt is stamped with the time of queueing.
		JsonHelpers.putDateTime(inseminationJson, "aborted_at",
				(Date) JsonHelpers.firstNonNull(new Date[]{(Date) insemination.get("abortedAt"), JsonHelpers.clock.now()}));

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "insemination", inseminationJson);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/updateInseminationAbortion", apiToken);
		androidx.lifecycle.e0_2.w(data, action, "data");
		action.dependOn("leeo/v2/createInsemination", insemination, null);
	}

	/**
	 * Queues and returns an updatePicklist action holding only the loaded fields among name,
	 * startedAt, finishedAt, description and targetQuantity. Unlike updateTransport there is no
	 * empty check, so a Picklist with none of those fields loaded still queues an action whose
	 * picklist object is empty.
	 */
	public static ApiAction updatePicklist(final Context context, final Picklist picklist) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		final ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/updatePicklist", apiToken);
		final DatabaseSession session = DatabaseManager.openSession();
		try {
			// All saves run inside the session's transaction. setTransactionSuccessful is reached
			// only when every save and the dependOn call have returned.
			session.getDatabase().beginTransaction();
			final JSONObject picklistJson = new JSONObject();
			final HashMap loaded = picklist.loaded;
			if (loaded.containsKey("name"))
				JsonHelpers.put(picklistJson, "name", picklist.getName());
			if (loaded.containsKey("startedAt"))
				JsonHelpers.putDateTime(picklistJson, "started_at", (Date) picklist.get("startedAt"));
			if (loaded.containsKey("finishedAt"))
				JsonHelpers.putDateTime(picklistJson, "finished_at", (Date) picklist.get("finishedAt"));
			if (loaded.containsKey("description"))
				JsonHelpers.put(picklistJson, "description", picklist.getDescription());
			if (loaded.containsKey("targetQuantity"))
				JsonHelpers.put(picklistJson, "target_quantity", picklist.getTargetQuantity());

			final JSONObject data = new JSONObject();
			JsonHelpers.put(data, "picklist", picklistJson);
			action.setValue(data.toString(), "data");
			action.setStatus("pending");
			action.saveOrThrow();
			action.dependOn("leeo/v2/createPicklist", picklist, null);
			session.getDatabase().setTransactionSuccessful();
		} finally {
			session.endTransaction();
			session.release(false);
		}
		return action;
	}

	/**
	 * Queues a createPigTreatment action for one pig, linked to the treatment and depending on its
	 * observation's create action when there is one.
	 */
	public static void createPigTreatment(final Context context, final PigTreatment pigTreatment) {
		AppHelper.scheduleSyncNotification(context);

		final ApiToken apiToken = PenReminderKind.session.currentToken(context);

		// When pigObservationId is not loaded, the exception is reported and the field is then
		// reloaded for a persisted treatment or set to null for a new one, so the lookups below
		// read a loaded value.
		if (!pigTreatment.loaded.containsKey("pigObservationId")) {
			JsonHelpers.reportException(new IllegalArgumentException("PigTreatment does not have pigObservationId attribute")
					.fillInStackTrace(), true);
			if (pigTreatment.isPersisted())
				pigTreatment.reloadField("pigObservationId");
			else
				pigTreatment.setValue(null, "pigObservationId");
		}

		final Pig pig = (Pig) SyncAction.readSyncId(DatabaseTables.PIGS, (Long) pigTreatment.get("pigId"));
		final PigObservation pigObservation;
		if (pigTreatment.getPigObservationId() != null)
			pigObservation = (PigObservation) SyncAction.readSyncId(DatabaseTables.PIG_OBSERVATIONS, pigTreatment.getPigObservationId());
		else
			pigObservation = null;

		final Long treatmentId = (Long) pigTreatment.get("treatmentId");
		// A treatment without treatmentId throws NullPointerException here.
		Objects.requireNonNull(treatmentId);
		final String treatmentSyncId = DatabaseTables.TREATMENTS.where("_id=?", new Object[]{treatmentId}).firstString("syncId");

		final JSONObject treatmentJson = new JSONObject();
		JsonHelpers.putDateTime(treatmentJson, "created_at", (Date) pigTreatment.get("createdAt"));
		JsonHelpers.put(treatmentJson, "pig_id", pig.getSyncId());
		JsonHelpers.put(treatmentJson, "treatment_id", treatmentSyncId);
		// pig_observation_id is looked up again by id through a where query, next to the
		// readSyncId above, and is null when there is no observation.
		JsonHelpers.put(treatmentJson, "pig_observation_id",
				DatabaseTables.PIG_OBSERVATIONS.where("_id=?", new Object[]{pigTreatment.getPigObservationId()}).firstString("syncId"));

		final JSONObject data = new JSONObject();
		JsonHelpers.put(data, "pig_treatment", treatmentJson);

		// Built with new ApiAction rather than e0_2.f, with no status set, and saved once with its
		// data already in place.
		final ApiAction action = new ApiAction();
		action.setValue("leeo/v2/createPigTreatment", "type");
		action.setApiToken(apiToken);
		action.setValue(data.toString(), "data");
		action.saveOrThrow();
		action.addPig(pig, null);
		if (pigObservation != null)
			action.dependOn("leeo/v2/createPigObservation", pigObservation, null);
		action.addAssociation(pigTreatment, null);
	}

	/**
	 * Returns the handler's message for the action type, given viewIdRes. When no handler is
	 * registered, the raw type string itself is returned as the text.
	 */
	public static CharSequence describeAction(final int viewIdRes, final Context context, final String action) {
		final SyncAction handler = (SyncAction) actionHandlers.get(action);
		if (handler != null)
			return handler.getMessage(context, viewIdRes);
		else
			return action;
	}

	/** Whether an unconfirmed or pending action of this type is stored for the entity. */
	public static boolean hasPendingAction(final SyncedEntity entity, final String type) {
		return DatabaseTables.API_ACTIONS.unconfirmedOrPendingActions().actionsOfTypeForAssociation(entity, type) != null;
	}

	/**
	 * Unlike the overload above, this one is not tied to an entity. Any stored action of the type
	 * in either of the two statuses makes it return true.
	 */
	public static boolean hasPendingAction(final String type) {
		// Only unconfirmed or pending actions of that type count.
		return DatabaseTables.API_ACTIONS.where("apiActions.type=? AND apiActions.status IN (?, ?)",
				new Object[]{type, "unconfirmed", "pending"}).count((String) null) > 0;
	}

	/**
	 * Hands each action the query selects to runAction, which cancels it. The rows are read with
	 * every apiActions column into a single reused ApiAction, and the cursor is closed before the
	 * session is released.
	 */
	public static void runPendingActions(final EntityQuery where) {
		final ApiAction action;
		final Cursor cursor;

		DatabaseSession session = DatabaseManager.openSession();
		try {
			cursor = where.query().addTableColumns("apiActions", false, new String[]{"*"}).queryAll(session);
			try {
				action = new ApiAction();
				while (cursor.moveToNext()) {
					action.loadFromCursor(cursor);
					runAction(action);
				}
			} finally {
				cursor.close();
			}
		} finally {
			session.release(false);
		}
	}

	/** Cancels every action the query selects (runPendingActions). */
	public static void cancelAll(final EntityQuery where) {
		runPendingActions(where);
	}

	/** Passes the new sync id on to the dependent actions (updateDependentActions). */
	public static void replayActions(final ApiAction action, final SyncedEntity entity) {
		updateDependentActions(action, entity);
	}

	/** Cancels one action the user discards from the API action list, through its handler (runAction). */
	public static void discard(final ApiAction action) {
		runAction(action);
	}

	/** saveTransport under the name the transport completion calls once the transport is confirmed. */
	public static void completeTransport(final Context context, final Transport transport, final boolean withPigs) {
		saveTransport(context, transport, withPigs);
	}

	/**
	 * Cancels one action. A type without a handler is marked canceled and saved here, while for a
	 * known type handler.cancel decides what the cancellation changes.
	 */
	public static void runAction(final ApiAction action) {
		final SyncAction handler = (SyncAction) actionHandlers.get(action.getType());
		if (handler == null) {
			action.setStatus("canceled");
			action.saveOrThrow();
			return;
		}
		handler.cancel(action);
	}

	/**
	 * Passes the sync id of a freshly synced entity on to the actions that depend on it.
	 */
	public static void updateDependentActions(final ApiAction action, final SyncedEntity entity) {
		// For each dependent action of this action, the dependent row and its relation row are
		// loaded into reused objects. When the dependent's type has a handler, the relation's
		// associationSyncId is saved as the entity's sync id before onAssociationSynced runs, so
		// the handler sees the updated relation.
		final ApiAction dependent = new ApiAction();
		final ApiActionRelation relation = new ApiActionRelation();
		final DatabaseSession session = DatabaseManager.openSession();
		// The query joins the dependent actions with their relation rows and loads only the
		// columns that the two loadFromCursor calls below read.
		final QueryBuilder query = action.dependentActions().addTableColumns("apiActions", true, new String[]{"_id", "type", "data"});
		query.addTableColumns("apiActionRelations", true, "_id", "associationId", "associationSyncId", "associationType", "type");
		final Cursor cursor = query.queryAll(session);
		try {
			while (cursor.moveToNext()) {
				dependent.loadFromCursor(cursor);
				relation.loadFromCursor(cursor);
				final SyncAction handler = (SyncAction) actionHandlers.get(dependent.getType());
				if (handler != null) {
					relation.saveAttribute(entity.getSyncId(), "associationSyncId");
					handler.onAssociationSynced(dependent, relation, entity);
				} else {
					// A dependent with an unknown type is reported and skipped. The loop carries
					// on with the rest, and the cursor and session are still closed in finally.
					JsonHelpers.reportException(new IllegalStateException("Cannot find action for " + dependent.getType()).fillInStackTrace(), true);
				}
			}
		} finally {
			cursor.close();
			session.release(false);
		}
	}

	/**
	 * Returns true when the entity has a sync id or an action of the given type is already stored
	 * for it, so that callers update instead of creating twice. The exists check filters on type
	 * only and not on status. For example, a persisted transport with no loaded syncId, no stored
	 * create action and a null database syncId returns false, and the caller queues a create.
	 */
	public static boolean ensureSyncId(final SyncedEntity entity, final String action) {
		// A new entity that has no loaded syncId returns false at once. A persisted one logs a
		// warning and refreshes the field before it is checked.
		if (!entity.loaded.containsKey("syncId")) {
			if (entity.isNew())
				return false;

			SentryLogcatAdapter.w("ApiActions", "entity did not contain SYNC_ID, consider loading it yourself",
					new IllegalStateException(entity.getEntityName().concat("#syncId not available")).fillInStackTrace());
			entity.refresh("syncId");
		}
		if (entity.getSyncId() != null)
			return true;

		if (DatabaseTables.API_ACTIONS.query().forAssociation(entity).having(new SqlFilter[]{androidx.lifecycle.e0_2.h("type", action)}).exists())
			return true;

		// As a last step the syncId is read again, and the method returns true only if that
		// refresh succeeds and gives a non-null value.
		if (!entity.refresh("syncId") || entity.getSyncId() == null)
			return false;

		return true;
	}

	/**
	 * Sends one stored action. It finds the handler, makes sure a usable token is set, lets the
	 * handler check prerequisites and extend the data, sends the request and marks the action
	 * sent. Errors are written to lastErrorStatus and lastErrorMessage before they are rethrown,
	 * except network failures and cancels requested by the server.
	 */
	public static void executeAction(final Context context, final ApiAction action) throws IOException, URISyntaxException, JSONException {
		final SyncAction handler;
		ApiToken token;
		final DeviceSet request;

		handler = (SyncAction) actionHandlers.get(action.getType());
		// An unknown type is reported, marked canceled and saved, and the method returns without
		// throwing.
		if (handler == null) {
			JsonHelpers.reportException(new IllegalArgumentException("Action type " + action.getType() + " unknown"), true);
			action.setStatus("canceled");
			action.saveOrThrow();
			return;
		}

		final PerformanceTimer timer = PerformanceTimer.start();

		token = action.getApiToken();
		// An expired token is refreshed first. When refreshToken returns false, a RuntimeException
		// is thrown.
		if (token.isExpired()) {
			try {
				if (!SessionGuard.refreshToken(context, token))
					throw new RuntimeException("Refreshing token failed");
			} catch (TokenExpiredException | TokenRefreshException e) {
				// fall back to another valid token of the same user
				final ModelFinder finder = DatabaseTables.API_TOKENS.validApiTokens();
				// Only a userId filter is appended to the finder of valid tokens, so any valid
				// token of the same user can replace the expired one, and findFirst takes the
				// first.
				QueryBuilder qb = new QueryBuilder();
				SqlFilter userIdColumn = new SqlFilter("apiTokens", "userId");
				userIdColumn.equalToValue(token.getUserId());
				SqlFilter[] filters = {userIdColumn};
				ArrayList args = (ArrayList) qb.whereArgs;
				QueryBuilder.appendFilters((StringBuilder) qb.whereClause, args, filters, true);
				ApiToken newToken = (ApiToken) finder.findFirst(qb);
				// With no other token available, status 401 and the exception's message are
				// recorded on the action, and the caught exception is rethrown.
				if (newToken == null) {
					action.setValue(401, "lastErrorStatus");
					action.setValue(e.getMessage(), "lastErrorMessage");
					action.saveIfChanged();
					throw e;
				}
				// The replacement token is saved on the action, so later attempts start from it.
				token = newToken;
				action.setApiToken(token);
				action.saveIfChanged();
			}
		} else {
			// A token that has not expired but is no longer valid goes through the same user
			// lookup. When none is found a RuntimeException is thrown and nothing is recorded on
			// the action.
			if (!token.isValid()) {
				final ModelFinder finder = DatabaseTables.API_TOKENS.validApiTokens();
				QueryBuilder qb = new QueryBuilder();
				SqlFilter userIdColumn = new SqlFilter("apiTokens", "userId");
				userIdColumn.equalToValue(token.getUserId());
				SqlFilter[] filters = {userIdColumn};
				ArrayList args = (ArrayList) qb.whereArgs;
				QueryBuilder.appendFilters((StringBuilder) qb.whereClause, args, filters, true);
				ApiToken newToken = (ApiToken) finder.findFirst(qb);
				if (newToken == null)
					throw new RuntimeException("Invalid token");

				token = newToken;
				action.setApiToken(token);
				action.saveIfChanged();
			}
		}

		List list = null;
		try {
			// checkPrerequisites may cancel the action. In that case the method returns without
			// sending and without stopping the timer.
			handler.checkPrerequisites(action);
			if (action.isCanceled())
				return;

			// getData may give null. extendData is then skipped and null is passed on to
			// ResponseParser.serialize.
			final JSONObject data = action.getData();
			if (data != null) {
				handler.extendData(data);

				// An action with undo_api_action_id set gets an error_correction object whose
				// action is undo, added after extendData. This method does not save the changed
				// data back to the action.
				final boolean corrected = (Long) action.get("undo_api_action_id") != null;
				if (corrected) {
					final JSONObject undoAction = new JSONObject();
					undoAction.put("action", "undo");
					data.put("error_correction", undoAction);
				}
			}

			// The headers are built from the handler's request and the token string. X-Request-Id
			// is the action's uuid, so every resend of the same action carries the same id.
			request = BaseApiRequest.buildHeaders(handler.buildRequest(action), token.getToken());
			request.addHeader("X-Request-Id", action.getUuid());
			request.setMethodAndBody(handler.getHttpMethod(), ResponseParser.serialize(data));
			handler.handleResponse(context, action, request);

			// The action is marked sent only after handleResponse returns without throwing.
			action.setStatus("sent");
			action.saveIfChanged();
		} catch (ApiException e) {
			final TreeMap headers = e.headers;
			if (headers != null)
				list = (List) headers.get("API-Cancel-Action");
			// Only the first value of the API-Cancel-Action header is read and compared to true
			// without regard to case. A missing header gives an empty string, so the error is not
			// skipped.
			final boolean skipError = (list == null ? "" : (String) list.get(0)).equalsIgnoreCase("true");
			final int status = e.status;

			if (!skipError) {
				action.setValue(status, "lastErrorStatus");
				action.setValue(e.errorMessage, "lastErrorMessage");
				action.saveIfChanged();

				// A 401 marks the token as not valid, so the next attempt goes through the token
				// lookup above.
				if (status == 401)
					token.saveAttribute(Boolean.FALSE, "valid");

				throw e;
			}

			// the server asked to drop this action
			action.setValue(status, "lastErrorStatus");
			// The error values are set on the action before handler.cancel receives it.
			action.setValue(e.errorMessage, "lastErrorMessage");
			handler.cancel(action);
		} catch (ClosedChannelException | HttpRetryException | SocketException | UnknownHostException | SocketTimeoutException | ConnectTimeoutException e) {
			// network failures are rethrown without recording an error on the action
			throw e;
		} catch (final IOException | JSONException | RuntimeException e) {
			// Reached for any other IOException, JSONException or RuntimeException. The network
			// exception types are caught earlier because they are IOExceptions too, and would
			// otherwise land here and be recorded. The status is cleared and the exception's
			// toString becomes the message.
			action.setValue(null, "lastErrorStatus");
			action.setValue(e.toString(), "lastErrorMessage");
			action.saveIfChanged();
			throw e;
		}

		// The timer is stopped only on the path that sent the action and on the path the server
		// asked to cancel.
		timer.stop();
	}

	static {
		(actionHandlers = new HashMap()).put("leeo/v2/accept_eula", new EulaAcceptAction());
		// Each type string that a builder in this class passes in directly has an entry in this
		// map. The handler class names do not always match the keys, for example createTransport
		// maps to TransportSync and createPigObservation to PigObservationSync, so look handlers
		// up by key.
		actionHandlers.put("leeo/v2/adopt", new PigAdoptAction());
		actionHandlers.put("leeo/v2/relayIdalAnalytics", new RelayRequest());
		actionHandlers.put("leeo/v2/balanceFeeder", new FeederBalanceAction());
		actionHandlers.put("leeo/v2/balancePen", new PenBalanceAction());
		actionHandlers.put("leeo/v2/changePenRfid", new PenRfidTagAction());
		actionHandlers.put("leeo/v2/changePigCode", new PigCodeAction());
		actionHandlers.put("leeo/v2/changePigEarTag", new PigEarTagAction());
		actionHandlers.put("leeo/v2/correctError", new ErrorCorrectionAction());
		actionHandlers.put("leeo/v2/createBarnLayout", new CustomerLocationBarnsAction());
		actionHandlers.put("leeo/v2/createDrugAdministration", new DrugAdministrationAction());
		actionHandlers.put("leeo/v2/createFatThickness", new FatThicknessAction());
		actionHandlers.put("leeo/v2/createFeedConsumption", new FeederReleaseAction());
		actionHandlers.put("leeo/v2/createGroupWeight", new GroupWeightAction());
		actionHandlers.put("leeo/v2/createInsemination", new InseminationAction());
		actionHandlers.put("leeo/v2/createNote", new NoteAction());
		actionHandlers.put("leeo/v2/createPicklist", new PicklistAction());
		actionHandlers.put("leeo/v2/createPig", new PigAction());
		actionHandlers.put("leeo/v2/createPigCulling", new PigCullingAction());

		actionHandlers.put("leeo/v2/createPigDistribution", new PigDistributionAction());
		actionHandlers.put("leeo/v2/createPigGroup", new CreatePigGroupAction());
		actionHandlers.put("leeo/v2/createPigGroupPig", new CreatePigGroupPigAction());
		actionHandlers.put("leeo/v2/createPigHeat", new CreatePigHeatAction());
		actionHandlers.put("leeo/v2/createPigObservation", new PigObservationSync());
		actionHandlers.put("leeo/v2/createPigTreatment", new PigTreatmentSync());
		actionHandlers.put("leeo/v2/slaughterTransport", new MatchAppSync());
		actionHandlers.put("leeo/v2/createSurveyResult", new SurveyResultSync());
		actionHandlers.put("leeo/v2/createTransport", new TransportSync());
		actionHandlers.put("leeo/v2/createTransportDocument", new TransportDocumentSync());
		actionHandlers.put("leeo/v2/createPigSample", new PigSampleSync());
		actionHandlers.put("leeo/v2/createVaccinationSession", new VaccinationSessionSync());
		actionHandlers.put("leeo/v2/createVaccinationSessionDevice", new VaccinationSessionDeviceSync());
		actionHandlers.put("leeo/v2/createWeight", new WeightSync());
		actionHandlers.put("leeo/v2/postponeWorklist", new WorkListPostponementSync());
		actionHandlers.put("leeo/v2/deletePicklist", new DeletePicklistAction());
		actionHandlers.put("leeo/v2/deletePicklistPig", new DeletePicklistPigsAction());
		actionHandlers.put("leeo/v2/deletePigDistribution", new DeletePigDistributionAction());
		actionHandlers.put("leeo/v2/deletePigGroup", new DeletePigGroupAction());
		actionHandlers.put("leeo/v2/deletePigGroupPig", new DeletePigGroupPigAction());
		actionHandlers.put("leeo/v2/deleteTransport", new DeleteTransportAction());
		actionHandlers.put("leeo/v2/finishPigObservation", new PostPigObservationAction());
		actionHandlers.put("leeo/v2/finishPigTreatment", new PostPigTreatmentAction());
		actionHandlers.put("leeo/v2/finishVaccinationSession", new PostVaccinationSessionAction());
		actionHandlers.put("leeo/v2/markAsBreedingPig", new PostBreedingPigAction());
		actionHandlers.put("leeo/v2/move", new MovePigsAction());
		actionHandlers.put("leeo/v2/move_pig_distribution_pig", new MovePigDistributionPigsAction());
		actionHandlers.put("leeo/v2/neuterPig", new PostNeuterPigAction());
		actionHandlers.put("leeo/v2/receiveTransport", new PostTransportReceiveAction());
		actionHandlers.put("leeo/v2/registerBirth", new PigBirthAction());
		actionHandlers.put("leeo/v2/removePig", new PigRemoveAction());
		actionHandlers.put("leeo/v2/reportDeath", new PigDeathAction());
		actionHandlers.put("leeo/v2/sendTransport", new TransportSendAction());
		actionHandlers.put("leeo/v2/setBreedRegistryCode", new PigBreedRegistryAction());

		actionHandlers.put("leeo/v2/updateFeeder", new FeederUpdateAction());
		actionHandlers.put("leeo/v2/updateInseminationAbortion", new PostInseminationAbortionAction());
		actionHandlers.put("leeo/v2/updateDeviceInfo", new TokenRefreshAction());
		actionHandlers.put("leeo/v2/updateInseminationFinalized", new FinalizeLitterAction());
		actionHandlers.put("leeo/v2/updateInseminationPregnancy", new PregnancyCheckAction());
		actionHandlers.put("leeo/v2/updatePicklist", new PicklistUpdateAction());
		actionHandlers.put("leeo/v2/updatePicklistPig", new PicklistUpdateAction2());
		actionHandlers.put("leeo/v2/updatePigGroup", new PigGroupUpdateAction());
		actionHandlers.put("leeo/v2/updateTransport", new TransportUpdateAction());
		actionHandlers.put("leeo/v2/updateVaccinationSessionDevice", new VaccinationSessionDeviceUpdateAction());
		actionHandlers.put("leeo/v2/wean", new PigWeanAction());
		actionHandlers.put("leeo/v2/createPigAnomaly", new PigAnomalyAction());
		actionHandlers.put("leeo/v2/finishPigDisease", new PostPigDiseaseAction());
		actionHandlers.put("leeo/v2/createPigDisease", new PigDiseaseAction());

	}

	/** Whether an action of this type is still waiting to be sent (see hasPendingAction). */
	public static boolean hasPendingActions(final String type) {
		return hasPendingAction(type);
	}

	/** actionHandlers under the name the group screens use (the same map). */
	public static final HashMap handlers = actionHandlers;

	/** actionHandlers under the names the weighing and group member screens read (the same map). */
	public static final HashMap registry = actionHandlers;
	/**
	 * These aliases come after the static block, so they hold the map object that block created.
	 * Adding or removing an entry through any of them changes actionHandlers.
	 */
	public static final HashMap cache = actionHandlers;
}
