/*
 * Records one group weight for a pen or pig group named by an intent extra. onCreate resolves that
 * weighable, fills the heading and icon, shows the feeder checkbox for pens that have feeders, and
 * starts a loader whose cursor fills the pig group info view. On a fresh start it also puts the
 * scale preparation step in the fragment container. The scan callbacks then swap that container to
 * manual entry or a scale fragment, and selection changes decide whether save is enabled. The save
 * button hands the stored selectedCount to saveWeight, which queues a createGroupWeight action and
 * closes the screen, opening feed registration next when asked.
 */
package eu.renrinex.android;

import androidx.lifecycle.e0_2;

import app.api.action.ApiActions;
import androidx.loader.app.LoaderManager;
import config.AppConfig;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;
import app.pig2.DatabaseTables;
import app.ui2.PrepareScaleFragment;
import fragments.ScaleWeightFragment;
import app.ui2.ScanCallbacks;
import app.ui2.WeightEntryFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Pen;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.db.ModelFinder;
import sync.SyncScheduler;
import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;
import app.ui4.QueryCursorLoader;
import app.farm.util.JsonHelpers;
import weighing.WeighingCallbacks;
import weighing.WeightListener2;
import weighing.WeightSelection;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;

import org.json.JSONObject;

public class AddGroupWeightsActivity extends BaseActivity implements ScanCallbacks, WeightListener2, LoaderManager.LoaderCallbacks, WeighingCallbacks
{
	public static final int DEFAULT_MODE = 0;

	/**
	 * Last total reported while all items were selected; the save button passes it to saveWeight
	 * as the weight. It is not cleared when save becomes disabled.
	 */
	public int selectedCount;

	@Override // WeightListener2
	public final void onSelectionChanged(WeightSelection boundsSelection, int totalSelected, boolean isAllSelected)
	{
		// Both conditions are needed. For example, 3 selected out of 3 enables save and stores 3,
		// while 3 of 4, or 0, disables it and leaves the previous count in place.
		boolean saveEnabled = totalSelected > 0 && isAllSelected;
		findViewById(R.id.save).setEnabled(saveEnabled);
		if (saveEnabled)
			selectedCount = totalSelected;
	}

	@Override // ScanCallbacks
	public final void onManualSelected()
	{
		navigateToFragment(R.id.fragmentContainer, new WeightEntryFragment(), null, 6);
	}

	@Override // ScanCallbacks
	public final void onDigitalSelected()
	{
		navigateToFragment(R.id.fragmentContainer, new ScaleWeightFragment(), null, 6);
	}

	/** Skipping the weighing (not offered: the scale step gets Skippable false) leaves without a weight. */
	@Override // ScanCallbacks
	public final void onReset()
	{
		finish();
	}

	public final void saveWeight(int weight)
	{
		String weighableType = "Pen";
		// A weight of zero or below does nothing: no action is queued and the screen stays open.
		if (weight > 0) {
			SyncedEntity weighable = getWeighable();
			HashMap registry = ApiActions.registry;
			SyncScheduler.prepare(this);
			ApiToken token = PenReminderKind.session.getCurrentToken(this);
			int configValue = AppConfig.defaultValue;
			String entityName = weighable.getEntityName();
			String dependencyType;
			// Only "pigGroup" and "Pen" are handled, and any other entity name throws. A pig group
			// is sent with type "PigGroup" and its action waits on a createPigGroup dependency,
			// while a pen keeps the "Pen" type and has no dependency.
			if (!entityName.equals("pigGroup")) {
				if (!entityName.equals("Pen"))
					throw new IllegalStateException("Weighable '" + weighable.getEntityName() + "' not implemented");
				dependencyType = null;
			} else {
				dependencyType = "leeo/v2/createPigGroup";
				weighableType = "PigGroup";
			}

			// The payload is nested as data.group_weight, holding weight, weighable_id,
			// weighable_type and a created_at taken from the shared clock at save time.
			JSONObject groupWeight = new JSONObject();
			JsonHelpers.put(groupWeight, "weight", weight);
			JsonHelpers.put(groupWeight, "weighable_id", weighable.getSyncId());
			JsonHelpers.put(groupWeight, "weighable_type", weighableType);
			JsonHelpers.putDate(groupWeight, "created_at", JsonHelpers.clock.now());
			JSONObject data = new JSONObject();
			JsonHelpers.put(data, "group_weight", groupWeight);
			ApiAction action = e0_2.f("type", "leeo/v2/createGroupWeight", token);
			e0_2.w(data, action, "data");
			// For a pig group the dependency names the weighable_id field as its link; a pen is
			// attached with setRecord instead.
			if (dependencyType != null)
				action.dependOn(dependencyType, weighable, "weighable_id");
			else
				action.setRecord(weighable, null);

			setProgressVisible(false);
			// finish() only asks for the activity to close, so the checkbox below can still be
			// read and the next activity still started from here.
			finish();

			if (weighable instanceof Pen) {
				CheckBox weighFeeder = findViewById(R.id.weight_feeder);
				boolean isWeighFeeder = weighFeeder.isChecked();
				// The choice is saved on every pen weighing, checked or not, so onCreate restores
				// it as the default next time.
				PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putBoolean("AddGroupWeights:WeighFeeder", isWeighFeeder)
					.apply();
				if (weighFeeder.isChecked())
					startActivity(new Intent(this, FeedRegistrationActivity.class).putExtra("nl.leeo.extra.PEN_ID", weighable.getId()));
			}
		}
	}

	@Override // WeighingCallbacks
	public final void onWeightUpdate(int weight)
	{
	}

	@Override // WeighingCallbacks
	public final void onWeighingStopped()
	{
	}

	public final SyncedEntity getWeighable()
	{
		SyncedEntity weighable;
		// The pen extra is checked first, so a pen wins if both extras are present, and with
		// neither extra the call throws. Each call queries the table again, and onCreate calls it
		// twice.
		if (getIntent().hasExtra("nl.leeo.extra.PEN_ID")) {
			weighable = (SyncedEntity) DatabaseTables.PENS.find(getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0));
		} else if (getIntent().hasExtra("nl.leeo.extra.PIG_GROUP_ID")) {
			weighable = (SyncedEntity) DatabaseTables.PIG_GROUPS.find(getIntent().getLongExtra("nl.leeo.extra.PIG_GROUP_ID", 0));
		} else {
			throw new IllegalStateException("Intent did not specify weighable");
		}
		return weighable;
	}

	private static final int LOADER_AFFECTED_PIGS = 1001;

	@Override // ActivityCallbacks
	public final Loader onCreateLoader(int id, Bundle args)
	{
		switch (id) {
			case LOADER_AFFECTED_PIGS:
				SyncedEntity weighable = getWeighable();
				PigQuery2 allPigs = null;
				// A weighable that is neither a pen nor a group leaves allPigs null, and the
				// loader is then built with a null query.
				if (weighable instanceof Pen)
					allPigs = ((Pen)weighable).getPigs();
				else if (weighable instanceof PigGroup)
					allPigs = ((PigGroup)weighable).getPigs();
				if (allPigs != null) {
					PigQuery2 query = new PigQuery2(ModelFinder.ensureTable(allPigs, "pigs"), 0);
					return new QueryCursorLoader(this, PigQueries.addGroupInfoColumns(query, new String[0], null));
				} else {
					return new QueryCursorLoader(this, null);
				}
			default:
				throw new IllegalStateException("Loader id not implemented");
		}
	}

	@Override // ActivityCallbacks
	public final void onLoaderReset(Loader loader)
	{
	}

	@Override // ActivityCallbacks
	public final void onLoadFinished(Loader loader, Object data)
	{
		Cursor cursor = (Cursor) data;
		switch (loader.getId()) {
			case LOADER_AFFECTED_PIGS:
				// A null or closed cursor is skipped, leaving the info view as it was.
				if (cursor != null && !cursor.isClosed()) {
					PenReminderKind.bindPigGroupInfo(findViewById(R.id.pig_group_info), this, cursor);
				}
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		enableHomeButton();
		super.onCreate(savedInstanceState);

		setTitle(R.string.activity_title_add_group_weights);
		setContentView(R.layout.activity_add_group_weights);
		SyncedEntity weighable = getWeighable();
		// Saves with the count most recently stored by onSelectionChanged, not a value read at
		// click time.
		findViewById(R.id.save).setOnClickListener(v -> saveWeight(selectedCount));

		CheckBox weighFeeder = findViewById(R.id.weight_feeder);
		// The feeder checkbox only appears for a pen with at least one feeder. For groups and for
		// pens without feeders it is gone, and saveWeight only reads it for pens.
		if (weighable instanceof Pen && DatabaseTables.FEEDERS.wherePen(weighable.getId()).exists()) {
			weighFeeder.setVisibility(View.VISIBLE);
			// Only a fresh start reads the stored preference, so recreation does not override the
			// current check.
			if (savedInstanceState == null) {
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
				weighFeeder.setChecked(pref.getBoolean("AddGroupWeights:WeighFeeder", false));
			}
		} else {
			weighFeeder.setVisibility(View.GONE);
		}

		PenReminderKind.bindPigCountViews(this, findViewById(R.id.pig_group_info), false);

		// Loader callbacks come to this activity, and onLoadFinished then binds the same pig group
		// info view that bindPigCountViews was given just above.
		LoaderManager.getInstance(this).initLoader(LOADER_AFFECTED_PIGS, null, this);

		// Heading
		TextView heading = findViewById(R.id.heading);
		SyncedEntity weighableEntity = getWeighable();
		String label = null;
		if (weighableEntity instanceof PigGroup)
			label = ((PigGroup)weighableEntity).getName();
		else if (weighableEntity instanceof Pen)
			label = ((Pen)weighableEntity).getName();
		heading.setText(label);
		// Icon
		IconDrawable label_drawable = null;
		// The icon follows the same entity type as the heading, sized to the medium icon size and
		// tinted with the heading's text colors.
		if (weighable instanceof PigGroup) {
			label_drawable = new IconDrawable(this, Icons.GROUP);
			label_drawable.setSize(getResources().getDimensionPixelSize(R.dimen.medium_icon_size));
			label_drawable.applyTintList(heading.getTextColors());
		} else if (weighable instanceof Pen) {
			label_drawable = new IconDrawable(this, Icons.PEN);
			label_drawable.setSize(getResources().getDimensionPixelSize(R.dimen.medium_icon_size));
			label_drawable.applyTintList(heading.getTextColors());
		}
		heading.setCompoundDrawablesWithIntrinsicBounds(label_drawable, null, null, null);

		// weight fragment
		Bundle arguments = new Bundle();
		arguments.putBoolean("Skippable", false);
		Fragment fragment = new PrepareScaleFragment();
		fragment.setArguments(arguments);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Only a fresh start sets the container to scale preparation; after recreation the
		// restored fragment is kept.
		if (savedInstanceState == null) {
			fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
			fragmentTransaction.commit();
		}
	}
}
