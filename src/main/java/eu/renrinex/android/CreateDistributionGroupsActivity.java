/*
 * Assigns the source pens of a distribution one at a time to numbered groups. The distribution
 * itself arrives as JSON in the intent. Each pen chosen in the list, by scan or removal callback,
 * becomes a pending PigDistributionGroup stamped with the current sequence and test-group index.
 * The counters then advance, cycling through the test groups, and back undoes the last assignment.
 * Once the pending groups reach the group count, or on onReject, createDistribution saves the
 * distribution. It then stores a JSON create action that refers to pens and observations by sync
 * id, starts a sync, and returns the local ids as the result.
 */
package eu.renrinex.android;

import app.databinding.text.WeightSensorUtils;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.model.ApiAction;
import app.model.ApiToken;
import app.model.CustomerLocation;
import app.model.PigDistribution;
import app.model.PigDistributionGroup;

import app.pig2.DatabaseTables;

import app.ui2.DistributionGroupDismissListener;
import app.ui2.PenListFragment;

import app.ui4.PenReminderKind;

import app.weight.filter.RfidReaderController;

import app.api.action.ApiActions;

import app.sync.action.PigDistributionAction;

import resources.PigDistributionGroupResource;
import app.api.PigDistributionResource;

import app.remote.FeederRef;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateDistributionGroupsActivity extends PenListActivity {
	public static final int DEFAULT_GROUP_INDEX = 0;

	/**
	 * Groups in the order pens were assigned; back removes from the end, and createDistribution
	 * sends them in this order.
	 */
	public final ArrayList<PigDistributionGroup> pendingGroups = new ArrayList<>();

	public PigDistribution distribution;
	public Integer groupCount;

	/**
	 * sequence and testGroupIndex together name the group the next pen joins. testGroupIndex stays
	 * null when the distribution has no test group count.
	 */
	public int sequence;
	public Integer testGroupIndex;

	/**
	 * A pen that already has a group is refused. The scanner is stopped and a message names that
	 * group, with a dismiss listener tied to the list fragment. Otherwise the pen is added and the
	 * scanner mode is set from WeightSensorUtils.getDelay.
	 */
	@Override
	public final void onItemChanged(PenListFragment f, RfidReaderController scanTagModule, long penId) {
		PigDistributionGroup existingGroup = this.findGroupForPen(penId);
		if (existingGroup != null) {
			AnalyticsLogger.track(2);
			scanTagModule.stop();

			String penName = this.getString(R.string.pen_already_in_group, existingGroup.getGroupLabel());
			DialogUtils.showMessage(this, penName, 2000, new DistributionGroupDismissListener(f, 2));
		} else {
			AnalyticsLogger.track(1);
			this.addPenToGroup(penId);
			scanTagModule.setMode(WeightSensorUtils.getDelay(this));
		}
	}

	/**
	 * Same rule as a scan, but with no scanner to stop and no dismiss listener on the message.
	 */
	@Override
	public final void onItemRemoved(PenListFragment f, long penId) {
		// Handle removed pen as if scanned.
		PigDistributionGroup existingGroup = findGroupForPen(penId);
		if (existingGroup != null) {
			String penName = this.getString(R.string.pen_already_in_group, existingGroup.getGroupLabel());
			DialogUtils.showMessage(this, penName, 2000, null);
		} else {
			addPenToGroup(penId);
		}
	}

	/**
	 * With 3 test groups the pens get (sequence 0, test 0), (0, 1), (0, 2), then (1, 0), and so
	 * on. Without test groups, only sequence goes up by one per pen.
	 */
	public final void addPenToGroup(long penId) {
		PigDistributionGroup group = new PigDistributionGroup();
		group.setValue(sequence, "sequence");
		group.setValue(testGroupIndex, "testGroup");
		Long pen = penId;
		group.pen.reset();
		group.setValue(pen, "penId");
		this.pendingGroups.add(group);

		if (testGroupIndex != null) {
			// Increase testGroupIndex
			testGroupIndex++;
			// getTestGroupCount is non-null here, because onCreate makes testGroupIndex non-null
			// only when that count exists.
			if (testGroupIndex >= this.getDistribution().getTestGroupCount()) {
				// Rollover
				testGroupIndex = DEFAULT_GROUP_INDEX;
				sequence++;
			}
		} else {
			sequence++;
		}

		// Example: 25 pigs with group size 10 give a group count of 3, so the third pen saves and
		// closes the screen at once. With a null group count, only onReject creates the
		// distribution.
		if (this.getGroupCount() != null && this.getGroupCount() <= this.pendingGroups.size())
			this.createDistribution();
		else {
			this.updateSelectedPens();
			this.updateGroupLabel();
		}
	}

	/**
	 * Linear search that returns the first group holding this pen id, or null.
	 */
	public final PigDistributionGroup findGroupForPen(long penId) {
		PigDistributionGroup existingGroup = null;
		if (!this.pendingGroups.isEmpty()) {
			for (PigDistributionGroup group : this.pendingGroups) {
				if (JsonHelpers.equalsNullSafe(group.getPenId(), penId)) {
					existingGroup = group;
					break;
				}
			}
		}
		return existingGroup;
	}

	@Override
	public final int getChoiceMode() {
		return 0;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.create_distribution_groups);

		this.binding.setDialogUtils(new DialogUtils(getSupportFragmentManager(), this));

		// Missing or unparsable distribution JSON closes the screen with an error before any
		// counters are set.
		PigDistribution distribution = this.getDistribution();
		if (distribution == null) {
			DialogUtils.showError(this, R.string.generic_failure);
			this.finish();
			return;
		}

		this.sequence = DEFAULT_GROUP_INDEX;
		// Both counters start at 0. The test-group index is left null when the distribution
		// defines no test group count.
		this.testGroupIndex = (distribution.getTestGroupCount() != null ? DEFAULT_GROUP_INDEX : null);

		// A binding without a bottom app bar leaves it null, as LocationPickerActivity.onCreate allows.
		if (this.binding.bottomBar != null)
			this.binding.bottomBar.setVisibility(View.GONE);
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.updateGroupLabel();
	}

	/**
	 * Parses the intent JSON once and caches the result. A parse failure leaves the field null, so
	 * the next call parses again.
	 */
	public final PigDistribution getDistribution() {
		if (this.distribution == null) {
			String json = this.getIntent().getStringExtra("nl.leeo.extra.PIG_DISTRIBUTION");
			if (json != null) {
				this.distribution = new PigDistribution();
				try {
					this.distribution.loadFromJson(new JSONObject(json));
				} catch (JSONException e) {
					this.distribution = null;
				}
			}
		}
		return this.distribution;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home calls the superclass back handling directly, skipping the undo in onBackPressed
			// below, so it leaves without removing groups.
			super.onBackPressed();
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onReject() {
		// Creates the distribution with whatever groups are pending so far.
		this.createDistribution();
	}

	@Override
	public final void onBackPressed() {
		if (this.pendingGroups.isEmpty()) {
			super.onBackPressed();
			return;
		}
		// Drops the last group and rewinds the counters, mirroring addPenToGroup. With 3 test
		// groups, (sequence 1, test 0) goes back to (0, 2).
		this.pendingGroups.remove(this.pendingGroups.size() - 1);

		if (this.testGroupIndex != null) {
			// Decrease testGroupIndex
			testGroupIndex--;
			if (testGroupIndex < 0) {
				// Rollover
				testGroupIndex = this.getDistribution().getTestGroupCount() - 1;
				sequence--;
			}
		} else {
			sequence--;
		}

		this.updateSelectedPens();
		this.updateGroupLabel();
	}

	/**
	 * Cached once computed. It stays null without a distribution, without pen ids, or with a group
	 * size that is null or not positive. Otherwise it is the pig count in the source pens divided
	 * by the group size, rounded up using float division.
	 */
	public final Integer getGroupCount() {
		if (this.groupCount == null) {
			PigDistribution distribution = getDistribution();
			long[] penIds = this.getIntent().getLongArrayExtra("nl.leeo.extra.PEN_IDS");
			if (distribution != null && penIds != null && distribution.getGroupSize() != null && distribution.getGroupSize() > 0) {
				QueryBuilder pigs = DatabaseTables.PIGS.newQuery();
				SqlFilter penIdFilter = new SqlFilter("penId");
				penIdFilter.inArray(this.getIntent().getLongArrayExtra("nl.leeo.extra.PEN_IDS"));
				this.groupCount = (int) Math.ceil((float)pigs.having(new SqlFilter[] { penIdFilter }).count(null) / distribution.getGroupSize());
			}
		}
		return this.groupCount;
	}

	/**
	 * Builds a throwaway group from the current counters, so the header names the group the next
	 * pen will join.
	 */
	public final void updateGroupLabel() {
		PigDistributionGroup group = new PigDistributionGroup();
		group.setValue(sequence, "sequence");
		group.setValue(testGroupIndex, "testGroup");
		Spanned label = Html.fromHtml(this.getString(R.string.describe_distribution_group, group.getGroupLabel()));
		this.binding.setHeaderText(label);
	}

	/**
	 * Marks every pen that already has a group as disabled in the list.
	 */
	public final void updateSelectedPens() {
		ArrayList<Long> penIds = new ArrayList<>(this.pendingGroups.size());
		if (!this.pendingGroups.isEmpty()) {
			for (PigDistributionGroup g : this.pendingGroups) {
				penIds.add(g.getPenId());
			}
		}

		((PenListFragment)ensureContentFragment()).setDisabledIds(penIds);
	}

	/**
	 * The distribution is flagged and saved first; saveOrThrow throws on failure, so nothing is
	 * queued and no result is set when that save fails.
	 */
	public final void createDistribution() {
		PigDistribution distribution = this.getDistribution();
		distribution.setValue(true, "performingAllotment");
		distribution.saveOrThrow();
		long[] observationIds = getIntent().getLongArrayExtra("nl.leeo.extra.OBSERVATION_IDS");
		long[] penIds = this.getIntent().getLongArrayExtra("nl.leeo.extra.PEN_IDS");
		ArrayList<PigDistributionGroup> pendingGroups = this.pendingGroups;
		HashMap serializers = ApiActions.actionHandlers;
		ApiToken token = PenReminderKind.session.getApiToken(this);
		int apiVersion = PigDistributionAction.TYPE;

		PigDistributionResource resource = new PigDistributionResource();
		// The customer location is loaded by its local id only to get its sync id.
		String customerLocationSyncId = ((CustomerLocation)DatabaseTables.CUSTOMER_LOCATIONS.findById((Long)distribution.getValue("customerLocationId"))).getSyncId();
		resource.customerLocation = new FeederRef(customerLocationSyncId);
		resource.name = (String)distribution.getValue("name");
		resource.groupSize = distribution.getGroupSize();
		resource.testGroupCount = distribution.getTestGroupCount();
		resource.minWeight = (Integer)distribution.getValue("minWeight");
		resource.maxWeightVariance = (Integer)distribution.getValue("maxWeightVariance");
		resource.createdAt = (Date)distribution.getValue("createdAt");
		if (penIds != null) {
			SqlFilter idFilter = new SqlFilter("_id");
			idFilter.inArray(penIds);
			String[] penSyncIds = DatabaseTables.PENS.having(new SqlFilter[] { idFilter }).pluck("syncId");
			int length = penSyncIds.length;
			resource.sourcePens = new FeederRef[length];
			for (int i = 0; i < length; i++) {
				resource.sourcePens[i] = new FeederRef(penSyncIds[i]);
			}
		}
		if (observationIds != null) {
			SqlFilter idFilter = new SqlFilter("_id");
			idFilter.inArray(observationIds);
			String[] observationSyncIds = DatabaseTables.EMPTY_TABLE.having(new SqlFilter[] { idFilter }).pluckStrings("syncId");
			int length = observationSyncIds.length;
			resource.excludedObservations = new FeederRef[length];
			for (int i = 0; i < length; i++) {
				resource.excludedObservations[i] = new FeederRef(observationSyncIds[i]);
			}
		}
		int size = pendingGroups.size();
		resource.groups = new PigDistributionGroupResource[size];
		for (int i = 0; i < size; i++) {
			PigDistributionGroupResource groupResource = new PigDistributionGroupResource();
			PigDistributionGroup group = pendingGroups.get(i);
			// A group without a pen id gets no pen reference, so null is passed as its pen_id
			// below.
			if (group.getPenId() != null) {
				String penSyncId = DatabaseTables.PENS.where("_id=?", new Object[] { group.getPenId() }).pluckFirst("syncId");
				groupResource.pen = new FeederRef(penSyncId);
			}
			groupResource.sequence = (Integer)group.getValue("sequence");
			groupResource.testGroup = (Integer)group.getValue("testGroup");
			resource.groups[i] = groupResource;
		}

		// The payload is one root object whose pig_distribution entry uses snake_case keys. Pens,
		// observations and group pens appear there only by sync id.
		JSONObject root = new JSONObject();
		JSONObject json = new JSONObject();
		JsonHelpers.put(json, "name", resource.name);
		JsonHelpers.put(json, "group_size", resource.groupSize);
		JsonHelpers.put(json, "test_group_count", resource.testGroupCount);
		JsonHelpers.put(json, "min_weight", resource.minWeight);
		JsonHelpers.put(json, "max_weight_variance", resource.maxWeightVariance);
		FeederRef customerLocation = resource.customerLocation;
		JsonHelpers.put(json, "customer_location_id", customerLocation == null ? null : customerLocation.syncId);
		JsonHelpers.putDate(json, "created_at", resource.createdAt);
		if (resource.sourcePens != null) {
			JSONArray array = new JSONArray();
			for (FeederRef ref : resource.sourcePens) {
				array.put(ref.syncId);
			}
			JsonHelpers.put(json, "source_pen_ids", array);
		}
		if (resource.excludedObservations != null) {
			JSONArray array = new JSONArray();
			for (FeederRef ref : resource.excludedObservations) {
				array.put(ref.syncId);
			}
			JsonHelpers.put(json, "excluded_observation_ids", array);
		}
		if (resource.groups != null) {
			JSONArray array = new JSONArray();
			for (PigDistributionGroupResource groupResource : resource.groups) {
				JSONObject groupJson = new JSONObject();
				FeederRef pen = groupResource.pen;
				JsonHelpers.put(groupJson, "pen_id", pen == null ? null : pen.syncId);
				JsonHelpers.put(groupJson, "sequence", groupResource.sequence);
				JsonHelpers.put(groupJson, "test_group", groupResource.testGroup);
				array.put(groupJson);
			}
			JsonHelpers.put(json, "groups", array);
		}
		JsonHelpers.put(root, "pig_distribution", json);

		// The request is stored as a saved ApiAction carrying the session token and linked to the
		// distribution. The actual send is left to the sync started next.
		ApiAction action = new ApiAction();
		action.setValue("leeo/v2/createPigDistribution", "type");
		action.setApiToken(token);
		action.setValue(root.toString(), "data");
		action.saveOrThrow();
		action.linkEntity(distribution, null);
		this.startSync(false);

		// The result carries the same extras CreateDistributionActivity reads for request 1001:
		// the saved distribution's local id and the observation ids, plus the pen ids.
		setResult(RESULT_OK, new Intent()
				.putExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", distribution.getId())
				.putExtra("nl.leeo.extra.PEN_IDS", penIds)
				.putExtra("nl.leeo.extra.OBSERVATION_IDS", observationIds));
		finish();
	}
}
