/*
 * Drives the pig weighing screen. After scale setup, one container shows either a tag-scanning
 * fragment or, when group weighing is enabled, a group selection and then a group weighing
 * fragment. Each weight that results is stored for a pig in the local database. The fragments and
 * the pig picker dialog report back through the listener callbacks, which pick the next fragment
 * and call saveWeight. saveWeight either queues a new sync action or updates the action already
 * pending for that pig. A Session opened in onResume and closed in onPause backs the weight list,
 * groupWeight survives recreation through instance state, and leaving the screen starts a sync
 * when create-weight actions are pending.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import lib.android.common.core.db.Condition;
import lib.android.common.core.db.Records;
import lib.android.common.core.db.Session;
import lib.android.common.core.db.Sessions;
import lib.android.common.core.db.Table;
import lib.android.common.core.graphics.drawable.IconDrawable;
import lib.android.common.core.icon.IconSet;
import lib.android.common.core.util.Equality;

import eu.renrinex.android.adapter.WeightListAdapter;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.dialog.PigPickerDialog;
import eu.renrinex.android.dialog.TagLookupTask;
import eu.renrinex.android.fragment.GroupSelectionFragment;
import eu.renrinex.android.fragment.GroupWeighingFragment;
import eu.renrinex.android.fragment.ScaleFragment;
import eu.renrinex.android.fragment.ScaleSetupFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.fragment.weighing.FragmentResult;
import eu.renrinex.android.fragment.weighing.WeighingListener;
import eu.renrinex.android.model.ApiAction;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.Weight;
import eu.renrinex.android.preferences.DeviceStore;
import eu.renrinex.android.synchronization.SyncManager;
import eu.renrinex.android.synchronization.api.action.ApiActionUpdater;

/**
 * Acts as the listener for every fragment and dialog it shows, so all flow decisions between
 * screens are made here.
 */
public class AddWeightsActivity extends BaseActivity implements AdapterView.OnItemClickListener, PigPickerDialog.WeightDialogListener,
		ScanTagFragment.ScanTagListener, WeighingListener, ScaleSetupFragment.ScaleSetupListener {

	/**
	 * Open only between onResume and onPause and null otherwise, which is why saveWeight checks it
	 * and opens its own session when needed.
	 */
	private Session session;
	private WeightListAdapter adapter;
	/**
	 * Null until GroupSelectionFragment or setGroupWeight supplies a value; its presence decides
	 * whether group selection is shown again. Each newly queued weight subtracts from it, e.g. 120
	 * becomes 85 after a 35 is saved.
	 */
	private Integer groupWeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setHomeEnabled(true);
		super.onCreate(savedInstanceState);
		setTitle(R.string.add_weights_title);
		setContentView(R.layout.add_weights_activity);
		// Restoring it keeps a recreated activity from asking for the group selection again.
		if (savedInstanceState != null && savedInstanceState.containsKey("GroupWeight"))
			groupWeight = savedInstanceState.getInt("GroupWeight");
		// Starts without data; rows arrive when refreshWeights runs in onResume.
		adapter = new WeightListAdapter(this, null, 0);
		ListView listView = (ListView)findViewById(android.R.id.list);
		listView.setAdapter(adapter);
		listView.setEmptyView(findViewById(android.R.id.empty));
		listView.setOnItemClickListener(this);

		Button done = (Button)findViewById(R.id.done);
		done.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(this, IconSet.IconType.cloud_upload).color(R.color.primary).build(), null, null, null);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When more than two pigs were weighed and all of them are in one pen, continue with feed registration for that pen
				Long pen = null;
				// The pen query joins each weight row to its pig and reads penId; only a single
				// returned row is taken as one pen.
				if (adapter.getCount() > 2) {
					Records records = adapter.query()
							.join("pigs", "_id", "weights", "pigId")
							.select("pigs", false, "penId")
							.fetch();
					if (records.getCount() == 1) {
						pen = records.getLong("pigs", "penId");
					}
				}
				// Syncing happens before finish, and feed registration opens only if the pen still
				// has a row in the pens table.
				syncPendingWeights();
				finish();
				if (pen != null && ((Table) DataAccess.pens).filter(new Condition("penId").equalTo((Object) pen)).exists()) {
					startActivity(new Intent(getContext(), FeedRegistrationActivity.class).putExtra("nl.leeo.extra.PEN_ID", pen));
				}
			}
		});

		// A non-null fragment means the fragment manager restored it after recreation, so only the
		// button bar needs to match it again.
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
		if (fragment == null) {
			// Start order: scale setup unless the intent skips it. With group weighing on, group
			// selection comes next while no group weight is known, or the group weighing fragment
			// once it is; otherwise scanning follows.
			if (!getIntent().getBooleanExtra("nl.leeo.extra.SKIP_PREPARE_SCALE", false)) {
				showSetupFragment();
			} else if (DeviceStore.isGroupWeighingEnabled(getContext())) {
				if (groupWeight == null) {
					showGroupFragment();
				} else {
					createPigFragment((Long)null, false);
				}
			} else {
				showScanFragment(null);
			}
		} else {
			updateButtonBar(fragment);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (groupWeight != null)
			outState.putInt("GroupWeight", groupWeight);
	}

	/**
	 * Forwards to whichever known fragment fills the container; other fragment types are left
	 * alone.
	 */
	private void stopFragmentScanning() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
		if (fragment instanceof ScanTagFragment) {
			((ScanTagFragment) fragment).stopScanning();
		} else if (fragment instanceof ScaleFragment) {
			((ScaleFragment)fragment).stopScanning();
		} else if (fragment instanceof GroupWeighingFragment) {
			((GroupWeighingFragment)fragment).stopScanning();
		}
	}

	private void startFragmentScanning() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
		if (fragment instanceof ScanTagFragment) {
			((ScanTagFragment) fragment).startScanning();
		} else if (fragment instanceof ScaleFragment) {
			((ScaleFragment)fragment).startScanning();
		} else if (fragment instanceof GroupWeighingFragment) {
			((GroupWeighingFragment)fragment).startScanning();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		session = Sessions.open();
		refreshWeights();
	}

	private void refreshWeights() {
		// The list is reloaded only with an open session, but the done button state is recomputed
		// either way, so an empty list disables it.
		if (session != null && session.isOpen()) {
			adapter.load(session);
		}
		findViewById(R.id.done).setEnabled(adapter.getCount() > 0);
	}

	/**
	 * Null clears the current check. Otherwise it scans positions for the first row with that id,
	 * checks it and scrolls to it; an id not in the list changes nothing.
	 */
	private void selectListItem(Long itemId) {
		ListView listView = (ListView)findViewById(android.R.id.list);
		if (itemId == null) {
			int position = listView.getCheckedItemPosition();
			if (position != ListView.INVALID_POSITION) {
				listView.setItemChecked(position, false);
			}
		} else {
			int count = adapter.getCount();
            for (int position=0; position<count; position++) {
				if (adapter.getItemId(position) == itemId) {
					listView.setItemChecked(position, true);
					listView.smoothScrollToPosition(position);
					break;
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Nulling the field makes later saveWeight calls open a session of their own.
		session.close();
		session = null;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		syncPendingWeights();
	}

	@Override
	protected void onHomePressed() {
		super.onHomePressed();
		syncPendingWeights();
	}

	private void syncPendingWeights() {
		// Sync starts only when create-weight actions are waiting in the queue.
		if (SyncManager.hasPending("leeo/v2/createWeight")) {
			startSync();
		}
	}

	private void showFragment(Fragment fragment) {
		replaceFragment(fragment, false);
	}

	/**
	 * backwards chooses the mirrored slide animations for returning steps. The button bar is
	 * updated from the passed fragment rather than from the container, because commit only
	 * schedules the replacement.
	 */
	private void replaceFragment(Fragment fragment, boolean backwards) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (backwards) {
			transaction.setCustomAnimations(R.animator.slide_in_start, R.animator.slide_out_end);
		} else {
			transaction.setCustomAnimations(R.animator.slide_in_end, R.animator.slide_out_start);
		}
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
		updateButtonBar(fragment);
	}

	private void showSetupFragment() {
		Bundle bundle = new Bundle();
		// Setup is shown as not skippable and without a slide animation.
		bundle.putBoolean("Skippable", false);
		Fragment fragment = new ScaleSetupFragment();
		fragment.setArguments(bundle);
		getFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment)
				.commit();
		updateButtonBar(fragment);
	}

	protected Fragment createDefaultFragment() {
		if (DeviceStore.isGroupWeighingEnabled(this)) {
			return createPigFragment((Long)null, false);
		} else {
			return showScanFragment(null);
		}
	}

	private Fragment showScanFragment(Integer weight) {
		return createScanFragment(weight, false);
	}

	/**
	 * A non-null weight is stored as the "Weight" argument; its presence makes updateButtonBar
	 * show "weigh again" and makes onTagScanned save that weight for the scanned pig.
	 */
	private Fragment createScanFragment(Integer weight, boolean backwards) {
		ScanTagFragment fragment = new ScanTagFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("IconSize", 2);
		bundle.putBoolean("ShowManualEntry", true);
		if (weight != null) {
			bundle.putInt("Weight", weight);
		}
		fragment.setArguments(bundle);
		replaceFragment(fragment, backwards);
		return fragment;
	}

	private void showGroupFragment() {
		showFragment(new GroupSelectionFragment());
	}

	/**
	 * With a pigId, the arguments carry the looked-up pig and PIG_ID, which onFragmentResult later
	 * uses to attribute the weight; without it the fragment weighs for no known pig.
	 */
	private Fragment createPigFragment(Long pigId, boolean backwards) {
		GroupWeighingFragment fragment = new GroupWeighingFragment();
		Bundle args;
		if (pigId != null) {
			args = GroupWeighingFragment.createArguments(true, false, (Pig) DataAccess.pigs.find(pigId), groupWeight);
			args.putLong("nl.leeo.extra.PIG_ID", pigId);
		} else {
			args = GroupWeighingFragment.createArguments(false, false, null, groupWeight);
		}
		fragment.setArguments(args);
		replaceFragment(fragment, backwards);
		return fragment;
	}

	private void updateButtonBar(final Fragment fragment) {
		View view = findViewById(R.id.button_bar);
		Button previous = (Button)view.findViewById(R.id.previous);
		Button next = (Button)view.findViewById(R.id.next);
		// The bar is visible only for a scan fragment holding a weight. "Weigh again" drops the
		// pending weight and slides back to an unassigned group weighing fragment.
		if (fragment instanceof ScanTagFragment) {
			if (fragment.getArguments() != null && fragment.getArguments().containsKey("Weight")) {
				view.setVisibility(View.VISIBLE);
				previous.setVisibility(View.VISIBLE);
				previous.setText(R.string.weigh_again);
				previous.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable.Builder(this, IconSet.IconType.refresh).color(R.color.button_text_light).build(), null, null, null);
				previous.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						adapter.setWeight(null);
						createPigFragment((Long)null, true);
					}
				});
				next.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.GONE);
			}
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog receives the weight id and its sync action id, which onWeightEdited reads
		// back to delete the entry.
		Weight weight = (Weight) DataAccess.weights.find(id);
		Pig pig = (Pig) DataAccess.pigs.find(weight.getPigId());
		PigPickerDialog dialog = new PigPickerDialog();
		Bundle args = GroupWeighingFragment.createArguments(true, false, pig, groupWeight);
		args.putLong("nl.leeo.extra.PIG_ID", weight.getPigId());
		args.putLong("nl.leeo.extra.WEIGHT_ID", id);
		args.putLong("nl.leeo.extra.API_ACTION_ID", adapter.getApiActionId(position));
		args.putBoolean("Deletable", true);
		dialog.setArguments(args);
		dialog.show(getFragmentManager(), null);
		// Scanning runs while the dialog is open; onDialogDismissed and onWeightEdited stop it
		// again.
		startFragmentScanning();
	}

	@Override
	public void onTagScanned(final ScanTagFragment fragment, String scanned, boolean searchedManually) {
		PigQuery.QueryResult result;
		// A manual search uses free-text search, and a scanned tag uses a direct tag lookup.
		if (searchedManually) {
			result = DataAccess.pigs.search(scanned);
		} else {
			result = DataAccess.pigs.findByTag(scanned);
		}
		// Results that need a lookup are handed to TagLookupTask with this activity as listener,
		// keeping the partial result.
		if (result.requiresLookup()) {
			ScanFeedback.play(3);
			new TagLookupTask(getContext(), scanned, searchedManually)
					.setListener(this)
					.setResult(result)
					.start();
		} else if (result.count() > 1) {
			// With several matches, scanning is switched on only while the toast shows and off
			// again when it is dismissed.
			fragment.startScanning();
			ScanFeedback.play(0);
			Toaster.show(this, searchedManually ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results, 2000, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					fragment.stopScanning();
				}
			});
		} else {
			Pig pig = result.getPig();
			if (pig != null) {
				ScanFeedback.play(1);
				Bundle args = fragment.getArguments();
				// A scan fragment holding a weight means the weight came first, so it is saved for
				// this pig and weighing restarts unassigned. Otherwise the pig is opened for
				// weighing, and a placeholder row is set only if the pig has no weight in the list
				// yet.
				if (args != null && args.containsKey("Weight")) {
					int weight = args.getInt("Weight");
					saveWeight(pig.getId(), weight);
					createPigFragment((Long)null, false);
				} else {
					createPigFragment(pig.getId(), false);
					if (!adapter.query().where("pigId=?", pig.getId()).exists()) {
						adapter.setWeight(new Weight().setPigId(pig.getId()));
					}
				}
			} else {
				ScanFeedback.play(3);
				new TagLookupTask(getContext(), scanned, searchedManually)
						.setListener(this)
						.setPig(null)
						.start();
			}
		}
	}

	@Override
	public void onSetupComplete(ScaleSetupFragment fragment) {
		// Group selection comes first while group weighing lacks a group weight; otherwise the
		// default fragment follows.
		if (DeviceStore.isGroupWeighingEnabled(getContext()) && groupWeight == null) {
			showFragment(new GroupSelectionFragment());
		} else {
			createDefaultFragment();
		}
	}

	@Override
	public void setGroupWeight(FragmentResult result, int weight) {
		this.groupWeight = weight;
	}

	@Override
	public void onFragmentResult(FragmentResult result, int weight, Bundle extras) {
		Fragment fragment = result.getFragment();
		// The group selection result sets groupWeight instead of a pig weight, so nothing is
		// saved.
		if (fragment instanceof GroupSelectionFragment) {
			groupWeight = weight;
			createDefaultFragment();
			return;
		}
		// Zero or negative weights are ignored.
		if (weight <= 0) return;

		String searchTag;
		Long searchTagPigId = null;
		if (extras != null && extras.containsKey("nl.leeo.extra.TAG_NUMBER")) {
			searchTag = extras.getString("nl.leeo.extra.TAG_NUMBER");
		} else {
			searchTag = null;
		}
		Long pigId;
		Bundle args = fragment.getArguments();
		// A fragment opened for a pig keeps that pig as the target; a tag scanned during weighing
		// only selects the next pig. E.g. the fragment for pig 7 with a tag matching pig 9 saves
		// the weight to 7, then opens pig 9.
		if (args != null && args.containsKey("nl.leeo.extra.PIG_ID")) {
			pigId = args.getLong("nl.leeo.extra.PIG_ID");
			if (searchTag != null) {
				PigQuery.QueryResult searchResult = DataAccess.pigs.findByTag(searchTag);
				if (searchResult.hasResult() && !searchResult.requiresLookup()) {
					ScanFeedback.play(1);
					searchTagPigId = searchResult.getPig().getId();
				}
			}
		} else if (searchTag != null) {
			PigQuery.QueryResult searchResult = DataAccess.pigs.findByTag(searchTag);
			if (searchResult.hasResult() && !searchResult.requiresLookup()) {
				ScanFeedback.play(1);
				// The pig id is read from the pigs table by exact earTag match, not from the
				// search result.
				pigId = ((Table) DataAccess.pigs).filter(new Condition("earTag").equalTo((Object) searchTag)).getLong("_id");
			} else {
				pigId = null;
			}
		} else {
			pigId = null;
		}
		// From the dialog, the weight is saved only when a pig is known, and the dialog, the
		// result and scanning are all closed either way.
		if (fragment instanceof PigPickerDialog) {
			((PigPickerDialog)fragment).dismiss();
			result.close();
			if (pigId != null) {
				saveWeight(pigId, weight);
			}
			stopFragmentScanning();
		} else {
			if (pigId != null) {
				saveWeight(pigId, weight);
				if (searchTagPigId == null || Equality.areEqual(searchTagPigId, pigId)) {
					createDefaultFragment();
				} else {
					createPigFragment(searchTagPigId, false);
				}
			} else {
				// With no pig known, the weight is held in the adapter, and the scan fragment
				// carries it until onTagScanned assigns it.
				adapter.setWeight(new Weight().setWeight(weight));
				showScanFragment(weight);
			}
		}
	}

	private void saveWeight(long pigId, int weight) {
		// Falls back to a temporary session when called outside the resume window; only that
		// temporary one is closed at the end.
		Session session = this.session;
		if (session == null || session.isClosed()) {
			session = Sessions.open();
		}
		Cursor cursor = adapter.query()
				.where("pigId=?", pigId)
				.select("weights", false, "_id")
				.select("apiActionRelations", false, "apiActionId")
				.cursor(session);
		Weight w;
		Long apiActionId;
		// An existing row for the pig means re-weighing, so that row is updated instead of a
		// second one being added.
		if (cursor.moveToFirst()) {
			w = (Weight) DataAccess.weights.find(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
			apiActionId = cursor.getLong(cursor.getColumnIndexOrThrow("apiActionId"));
		} else {
			w = new Weight().setPigId(pigId).setType("normal");
			apiActionId = null;
		}
		cursor.close();
		w.setWeight(weight);
		w.save();
		// A new weight is queued for sync; an already queued one gets its pending action updated
		if (apiActionId == null) {
			SyncManager.queue(this, w, false);
			// Only new weights reduce groupWeight, so re-weighing a pig does not subtract twice:
			// 200 minus a new 40 leaves 160, and changing that pig to 45 keeps 160.
			if (this.groupWeight != null) {
				groupWeight -= weight;
			}
		} else {
			ApiActionUpdater.update((ApiAction) DataAccess.apiActions.find(apiActionId), w);
		}
		if (this.session != session) {
			session.close();
		}
		// Clears the pending placeholder, reloads the list and highlights the saved row.
		adapter.setWeight(null);
		refreshWeights();
		selectListItem(w.getId());
	}

	@Override
	public void onFragmentCancelled(FragmentResult result) {
		// A cancelled dialog leaves the current fragment in place; any other cancel drops the
		// pending weight and slides back to plain scanning.
		if (result.getFragment() instanceof PigPickerDialog) return;

		adapter.setWeight(null);
		createScanFragment(null, true);
	}

	@Override
	public void onWeightEdited(PigPickerDialog dialog, Pig pigWithChangedTag) {
		long weightId = dialog.getArguments().getLong("nl.leeo.extra.WEIGHT_ID");
		long apiActionId = dialog.getArguments().getLong("nl.leeo.extra.API_ACTION_ID");
		dialog.dismiss();
		ApiAction apiAction = (ApiAction) DataAccess.apiActions.find(apiActionId);
		// Only an unconfirmed action is deleted together with its weight row; other cases show a
		// toast and keep both.
		if (apiAction != null && Equality.areEqual(apiAction.getStatus(), "unconfirmed")) {
			apiAction.delete();
			((Table) DataAccess.weights).delete("_id=?", weightId);
		} else if (apiAction != null && !Equality.areEqual(apiAction.getStatus(), "sent")) {
			Toaster.show(this, R.string.edit_api_action_error_confirmed);
		} else {
			Toaster.show(this, R.string.edit_api_action_error_sent);
		}
		refreshWeights();
		stopFragmentScanning();
	}

	@Override
	public void onOpenPig(PigPickerDialog dialog, Pig pig) {
		dialog.dismiss();
		startActivity(new Intent(getContext(), PigActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
	}

	@Override
	public void onDialogDismissed(PigPickerDialog dialog) {
		stopFragmentScanning();
	}

	@Override
	public void onSetupSkipped(ScaleSetupFragment fragment) {}

	@Override
	public void onFragmentClosed(FragmentResult result) {}
}
