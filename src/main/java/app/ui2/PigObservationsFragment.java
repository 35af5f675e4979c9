/*
 * Shows and edits one pig, loaded by the pig ID argument. onCreateView inflates the form, binds
 * the pig, its birth event and its pen, and attaches the option group and four buttons to handlers
 * told apart by index. onResume refreshes the enabled flag from settings and the checked flag from
 * the stored registerObservations key. It then writes the title from the pig's finished
 * observations: a formatted count above three, joined names for one to three, and empty text for
 * none.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.databinding.text.AppSettings;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.ui.binding.SelectionFormBinding2;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PigObservationsFragment extends SyncAwareFragment
{
	public SelectionFormBinding2 binding;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		final SelectionFormBinding2 b = (SelectionFormBinding2)DataBindingUtil.inflate(inflater, R.layout.fragment_edit_born_piglet, container, false);
		final Pig pig = getPig();
		b.setPrimaryModel(pig);
		if(pig != null)
		{
			b.setSecondaryModel(pig.getBirthEvent());
			b.setSelectionModel(pig.getPen());
		}
		// Each button gets its own listener instance, told apart only by the index passed in.
		CheckedChangeHandler2 checkedChangeHandler = new CheckedChangeHandler2(0, this);
		b.optionGroup.setOnCheckedChangeListener(checkedChangeHandler);
		EditBornPigletClickListener nextClickListener = new EditBornPigletClickListener(this, 0);
		b.nextButton.setOnClickListener(nextClickListener);
		EditBornPigletClickListener cancelClickListener = new EditBornPigletClickListener(this, 1);
		b.cancelButton.setOnClickListener(cancelClickListener);
		EditBornPigletClickListener confirmClickListener = new EditBornPigletClickListener(this, 2);
		b.confirmButton.setOnClickListener(confirmClickListener);
		EditBornPigletClickListener closeClickListener = new EditBornPigletClickListener(this, 3);
		b.closeButton.setOnClickListener(closeClickListener);
		binding = b;
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requires that onCreateView set binding, because these calls run before the null
		// check below.
		binding.setEnabledFlag(AppSettings.isWeighingEnabled(requireContext()));
		binding.setCheckedFlag(DatabaseTables.EMPTY_TABLE.query().withKey("registerObservations").exists());
		final Pig pig = getPig();
		if (pig != null) {
			// The selected index is set to the number of finished observations.
			binding.setSelectedIndex(pig.getObservations().filterPigObservationsFinished().count(null));
		}
		final SelectionFormBinding2 b = binding;
		if (b == null) {
			return;
		}
		final TextView view = b.titleText;
		if (view != null) {
			if (pig == null) {
				return;
			}
			PigQuery pigObservations = pig.getObservations();
			PigQuery finishedObservations = pigObservations.filterPigObservationsFinished();
			int count = finishedObservations.count(null);
			StringBuilder stringBuilder;
			// Above three, a formatted count replaces the names; for example, a count of 5 is
			// passed as the argument of the pig_observations string.
			if (count > 3) {
				String string = getString(R.string.pig_observations, Integer.valueOf(count));
				final TextView textView = view;
				final String text = string;
				textView.setText(text);
			} else if (count > 0) {
				// Names come from joining finished pig observations to observations; the loop
				// joins them with ", ", and an empty array gives empty text.
				final String[] array = finishedObservations.joinPigObservationsToObservations().withLimit(null, "name", 1, false).pluckStrings("name");
				stringBuilder = new StringBuilder();
				if (array.length > 0) {
					stringBuilder.append(array[0]);
					for (int i = 1; i < array.length; ++i) {
						stringBuilder.append(", ");
						stringBuilder.append(array[i]);
					}
				}
				view.setText((CharSequence)stringBuilder.toString());
			} else {
				view.setText((CharSequence)null);
			}
		}
	}

	public Pig getPig()
	{
		// Reloads the pig from the database on each call, so onResume sees current data; callers
		// handle a null result.
		long pigID = getRequiredLongArgument("nl.leeo.extra.PIG_ID");
		return (Pig)DatabaseTables.PIGS.findById(pigID);
	}
}
