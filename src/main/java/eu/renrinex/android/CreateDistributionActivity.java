/*
 * Shows totals for the pigs in the pens picked in the embedded DistributionEditFragment: head
 * count, male and female counts, and average, maximum and minimum weight. The proceed button is
 * enabled only while that count is above zero. updatePenStats runs from onCreate and whenever that
 * fragment attaches, using the fragment's sourcePenIds. On a successful request 1001,
 * onActivityResult saves the new distribution's settings as default shared preferences, finishes
 * this screen and opens DistributePigsActivity for that distribution. A fresh launch also checks
 * the stored sync state and shows a toast when the data may be out of date.
 */
package eu.renrinex.android;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import androidx.fragment.app.Fragment;

import app.icons2.IconDrawable;
import app.icons2.Icons;

import app.model.PigDistribution;
import app.model.WeightRecord;

import app.pig2.DatabaseTables;
import app.pig2.PigQueries;



import app.ui2.RecordMarker;

import app.ui4.BaseActivity;
import app.ui4.PenReminderKind;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import eu.renrinex.android.fragment.DistributionEditFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import androidx.core.content.ContextCompat;

public class CreateDistributionActivity extends BaseActivity implements RecordMarker {
	/**
	 * Reads one aggregate row over every pig whose penId is in penIds, fills the six labels from
	 * it and then enables or disables proceed. findViewById returns null until setContentView has
	 * run. A fragment attaching during super.onCreate therefore returns here without doing
	 * anything, and onCreate refreshes the labels itself later.
	 */
	public final void updatePenStats(long[] penIds) {
		TextView penCountRemaining = (TextView)this.findViewById(R.id.lbl_pen_count_remaining);
		if (penCountRemaining == null) return;

		TextView maleCount = (TextView)this.findViewById(R.id.lbl_male_count);
		TextView femaleCount = (TextView)this.findViewById(R.id.lbl_female_count);
		TextView avgWeight = (TextView)this.findViewById(R.id.lbl_avg_weight);
		TextView maxWeight = (TextView)this.findViewById(R.id.lbl_max_weight);
		TextView minWeight = (TextView)this.findViewById(R.id.lbl_min_weight);

		// A null id list becomes an empty array, so the pen filter is always built from an array.
		if (penIds == null) penIds = new long[0];

		DatabaseSession s = DatabaseManager.openSession();
		// Adds the group-info count columns and the AVG, MAX and MIN of weight to one pigs query,
		// so a single cursor row carries all the numbers shown.
		QueryBuilder pigs = PigQueries.addGroupInfoColumns(DatabaseTables.PIGS.newQuery(),
				new String[] { }, null)
				.addTableColumns(null, false,
						new String[] { "AVG(weight) AS avgWeight", "MAX(weight) AS maxWeight", "MIN(weight) AS minWeight" });
		SqlFilter penIdFilter = new SqlFilter("penId");
		penIdFilter.inArray(penIds);
		// Append the pen filter to the query's selection
		QueryBuilder.appendFilters(pigs.whereClause, (ArrayList)pigs.whereArgs, new SqlFilter[] { penIdFilter }, true);
		Cursor c = pigs.queryFirst(s);

		// The boolean result of moveToFirst is not checked; the reads below expect the query to
		// yield a row.
		c.moveToFirst();
		NumberFormat fmt = NumberFormat.getInstance();
		boolean imperial = JsonHelpers.equalsNullSafe(PenReminderKind.session.getUnitSystem(this), "imperial");
		// A zero count clears the count label and hides the male and female labels, so counts left
		// over from an earlier pen choice are not shown.
		int pigCount = c.getInt(c.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
		if (pigCount > 0) {
			penCountRemaining.setText(fmt.format(pigCount));
			maleCount.setText(fmt.format(c.getInt(c.getColumnIndexOrThrow("pigGroupInfo_maleCount"))));
			maleCount.setVisibility(View.VISIBLE);
			femaleCount.setText(fmt.format(c.getInt(c.getColumnIndexOrThrow("pigGroupInfo_femaleCount"))));
			femaleCount.setVisibility(View.VISIBLE);
		} else {
			penCountRemaining.setText(null);
			maleCount.setVisibility(View.GONE);
			femaleCount.setVisibility(View.GONE);
		}

		// The average is read as an Integer. When it comes back null, as SQL AVG does when no row
		// matches, the average is cleared and max and min are hidden. All three weights go through
		// formatWeight with the same unit flag, which is true only when the session's unit system
		// equals imperial.
		Integer f = JsonHelpers.getIntegerFromCursor(c, c.getColumnIndexOrThrow("avgWeight"));
		if (f != null) {
			avgWeight.setText(WeightRecord.formatWeight(this, f, imperial, 1000));
			maxWeight.setText(WeightRecord.formatWeight(this, JsonHelpers.getIntegerFromCursor(c, c.getColumnIndexOrThrow("maxWeight")), imperial, 1000));
			maxWeight.setVisibility(View.VISIBLE);
			minWeight.setText(WeightRecord.formatWeight(this, JsonHelpers.getIntegerFromCursor(c, c.getColumnIndexOrThrow("minWeight")), imperial, 1000));
			minWeight.setVisibility(View.VISIBLE);
		} else {
			avgWeight.setText(null);
			maxWeight.setVisibility(View.GONE);
			minWeight.setVisibility(View.GONE);
		}

		// The cursor is closed and the session released only after every column has been read.
		c.close();
		s.release(false);

		this.findViewById(R.id.btn_proceed).setEnabled(pigCount > 0);
	}

	@Override
	public final void onAttachFragment(Fragment f) {
		// Each attach of the edit fragment recomputes the totals for the pens it holds.
		if (f instanceof DistributionEditFragment) {
			updatePenStats(((DistributionEditFragment)f).sourcePenIds);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1001:
			if (resultCode != RESULT_OK) break;

			// A missing extra yields id 0.
			long pigDistributionId = data.getLongExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", 0);

			DistributionEditFragment d = (DistributionEditFragment)getSupportFragmentManager().findFragmentById(R.id.list_fragment_layout);
			// Preferences are written only while the edit fragment exists, but finish and the
			// DistributePigsActivity launch below run either way.
			if (d != null) {
				// Remember the distribution's settings in the default shared preferences.
				PigDistribution distribution = (PigDistribution)DatabaseTables.PIG_DISTRIBUTIONS.findById(pigDistributionId);
				long[] observationIds = data.getLongArrayExtra("nl.leeo.extra.OBSERVATION_IDS");

				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(d.requireContext());
				SharedPreferences.Editor editor = sp.edit();
				// Each setting is either stored or removed, so a null value clears the earlier
				// default instead of leaving it in place.
				if (distribution.getGroupSize() != null)
					editor.putInt("DistributionEdit:GroupSize", distribution.getGroupSize());
				else
					editor.remove("DistributionEdit:GroupSize");
				if (distribution.getTestGroupCount() != null)
					editor.putInt("DistributionEdit:TestGroupCount", distribution.getTestGroupCount());
				else
					editor.remove("DistributionEdit:TestGroupCount");
				if (distribution.getValue("minWeight") != null)
					editor.putInt("DistributionEdit:MinWeight", (Integer)distribution.getValue("minWeight"));
				else
					editor.remove("DistributionEdit:MinWeight");
				if (distribution.getValue("maxWeightVariance") != null)
					editor.putInt("DistributionEdit:MaxWeightVariance", (Integer)distribution.getValue("maxWeightVariance"));
				else
					editor.remove("DistributionEdit:MaxWeightVariance");
				// SharedPreferences cannot hold a set of longs, so each observation id is stored
				// as its decimal string. A null or empty array removes the key.
				if (!JsonHelpers.isEmptyLongs(observationIds)) {
					Set<String> ss = new HashSet<>(observationIds.length);
					for (long id : observationIds) {
						ss.add(Long.toString(id));
					}
					editor.putStringSet("DistributionEdit:ExcludedObservations", ss);
				} else
					editor.remove("DistributionEdit:ExcludedObservations");
				// apply writes in the background, so finishing right after it does not wait on
				// disk.
				editor.apply();
			}
			// Finishing first keeps this screen off the back stack behind DistributePigsActivity,
			// which receives the distribution id and choice mode 1.
			this.finish();

			startActivity(new Intent(this, DistributePigsActivity.class)
					.putExtra("nl.leeo.extra.PIG_DISTRIBUTION_ID", pigDistributionId)
					.putExtra("nl.leeo.extra.CHOICE_MODE", 1));
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.enableHomeButton();

		this.setContentView(R.layout.activity_create_distribution);

		TextView penCountRemaining = (TextView)this.findViewById(R.id.lbl_pen_count_remaining);
		TextView maleCount = (TextView)this.findViewById(R.id.lbl_male_count);
		TextView femaleCount = (TextView)this.findViewById(R.id.lbl_female_count);
		TextView avgWeight = (TextView)this.findViewById(R.id.lbl_avg_weight);
		TextView maxWeight = (TextView)this.findViewById(R.id.lbl_max_weight);
		TextView minWeight = (TextView)this.findViewById(R.id.lbl_min_weight);

		// Each stat label gets a leading icon at default_icon_size; only the male and female icons
		// are tinted.
		IconDrawable countIcon = new IconDrawable(this, Icons.count);
		countIcon.setSize(this.getResources().getDimensionPixelSize(R.dimen.default_icon_size));
		penCountRemaining.setCompoundDrawablesWithIntrinsicBounds(countIcon, null, null, null);
		IconDrawable maleIcon = new IconDrawable(this, Icons.male);
		maleIcon.setSize(this.getResources().getDimensionPixelSize(R.dimen.default_icon_size));
		maleIcon.setColor(ContextCompat.getColor(this, R.color.icons_male));
		maleCount.setCompoundDrawablesWithIntrinsicBounds(maleIcon, null, null, null);
		IconDrawable femaleIcon = new IconDrawable(this, Icons.female);
		femaleIcon.setSize(this.getResources().getDimensionPixelSize(R.dimen.default_icon_size));
		femaleIcon.setColor(ContextCompat.getColor(this, R.color.icons_female));
		femaleCount.setCompoundDrawablesWithIntrinsicBounds(femaleIcon, null, null, null);
		IconDrawable averageIcon = new IconDrawable(this, Icons.average);
		averageIcon.setSize(this.getResources().getDimensionPixelSize(R.dimen.default_icon_size));
		avgWeight.setCompoundDrawablesWithIntrinsicBounds(averageIcon, null, null, null);
		IconDrawable maximumIcon = new IconDrawable(this, Icons.maximum);
		maximumIcon.setSize(this.getResources().getDimensionPixelSize(R.dimen.default_icon_size));
		maxWeight.setCompoundDrawablesWithIntrinsicBounds(maximumIcon, null, null, null);
		IconDrawable minimumIcon = new IconDrawable(this, Icons.minimum);
		minimumIcon.setSize(this.getResources().getDimensionPixelSize(R.dimen.default_icon_size));
		minWeight.setCompoundDrawablesWithIntrinsicBounds(minimumIcon, null, null, null);

		// When the fragment already exists, the stats are filled here because that fragment's
		// attach may have come before the layout existed.
		DistributionEditFragment d = (DistributionEditFragment)getSupportFragmentManager().findFragmentById(R.id.list_fragment_layout);
		if (d != null)
			updatePenStats(d.sourcePenIds);

		this.findViewById(R.id.btn_proceed).setOnClickListener(new ProceedDistributionClickListener(this));

		// The check runs only on a fresh start, so recreating the activity, for example on
		// rotation, does not show the toast again. A stored 0 means no successful sync has been
		// recorded, which also triggers the warning.
		if (savedInstanceState == null) {
			SharedPreferences sp = this.getSharedPreferences("eu.renrinex.sync_state", MODE_PRIVATE);
			long completedAt = sp.getLong("CompletedAt", 0);
			Date completedDate = (completedAt != 0 ? new Date(completedAt) : null);
			long lastSuccessfulCompletionAt = sp.getLong("LastSuccessfulCompletionAt", 0);
			Date lastSuccessfulCompletionDate = (lastSuccessfulCompletionAt != 0 ? new Date(lastSuccessfulCompletionAt) : null);
			sp.getStringSet("Errors", null);

			// If there was no sync in the past 24 hours, let the user know they're using possibly out-dated data.
			if (lastSuccessfulCompletionDate == null || lastSuccessfulCompletionDate.before(JsonHelpers.pastDate(24, Calendar.HOUR)))
				Toast.makeText(this, R.string.warn_data_out_of_date, Toast.LENGTH_LONG).show();
		}
	}
}
