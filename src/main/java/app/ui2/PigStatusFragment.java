/*
 * Pregnancy-check screen for one or several pigs, backed by a PregnancyRecord view model.
 * inflateContent fills the card. A single pig, taken from the pig ID argument or from a pig query
 * with exactly one row, shows its parity and days since its last insemination; several pigs show
 * parity and day ranges over the query. Both paths build statusOptions from days since
 * insemination, propose a status through setStatusIfUnset, and fill the spinner with the option
 * labels. onItemSelected maps the chosen position back to a status string, and submit is enabled
 * once successful has a value.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.databinding.adapters.ScreenTask;
import app.databinding.text.InseminationStats;
import app.farm.JsonRecord;
import app.farm.PregnancyRecord;
import app.farm.util.JsonHelpers;
import app.model.Insemination;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.ui.SwitchingObserver;
import app.ui.binding.DrugAdministrationFormBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public class PigStatusFragment extends BaseFragment3 implements AdapterView.OnItemSelectedListener
{
	/**
	 * Label resource IDs in spinner order: spinner position i is statusOptions.get(i), so this
	 * list and the spinner adapter must be rebuilt together.
	 */
	public ArrayList statusOptions = new ArrayList();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateSubmitEnabled() {
		// Submit is allowed once successful holds any value, true or false.
		setSubmitEnabled(((PregnancyRecord)getViewModel()).successful.get() != null);
	}

	/**
	 * Writes days since date into dosageLabel. 0 and 1 use fixed strings and other counts a plural
	 * string, 115 days or more also change the text colour, and a null date clears the text.
	 */
	public final void showDaysSince(DrugAdministrationFormBinding binding, final Date date)
	{
		final TextView daysView = binding.dosageLabel;
		if(date != null) {
			final int days = JsonHelpers.daysBetween(date, JsonHelpers.clock.now());
			if(days == 0) {
				daysView.setText(2131886858);
			}
			else if(days == 1) {
				daysView.setText(2131886860);
			}
			else {
				daysView.setText(getResources().getQuantityString(R.plurals.picklist_health, days, days));
			}
			if(days >= 115) {
				daysView.setTextColor(androidx.core.content.ContextCompat.getColorStateList(requireContext(), R.color.notification_sync_status));
			}
		}
		else {
			daysView.setText(null);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		PregnancyRecord record = (PregnancyRecord)getViewModel();
		// The observer follows later changes of successful; the next statement sets the initial
		// enabled state from the current value.
		JsonRecord.observeProperty(getViewLifecycleOwner(), record.successful, new SwitchingObserver(12, this));
		binding.nextButton.setEnabled(record.successful.get() != null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View inflateContent(final LayoutInflater inflater, final CardView parent)
	{
		final DrugAdministrationFormBinding b = (DrugAdministrationFormBinding)DataBindingUtil.inflate(inflater, R.layout.partial_pregnancy_check, parent, false);
		b.setLifecycleOwner(getViewLifecycleOwner());
		b.setViewModel((PregnancyRecord)getViewModel());
		Pig pig;
		Insemination insemination;
		PregnancyRecord record;
		int daysBetween;

		// Reset on each inflate so options from an earlier view are not repeated.
		statusOptions = new ArrayList();
		final Bundle args = getArguments();
		if(args != null && args.containsKey("nl.leeo.extra.PIG_ID")) {
			final long pigId = args.getLong("nl.leeo.extra.PIG_ID");
			pig = (Pig)DatabaseTables.PIGS.findById(pigId);
		}
		else {
			PigQuery2 pigQuery = getPigQuery();
			// Without a pig argument, the screen treats the query as a single pig only when it
			// returns exactly one row; otherwise the multi-pig branch runs.
			pig = (pigQuery.count(null) == 1) ? (Pig)pigQuery.first(pigQuery) : null;
		}

		if(pig != null) { // Single pig.
			// A null parity is shown as 0.
			b.errorText.setText(String.valueOf(pig.getSowParity() == null ? 0 : pig.getSowParity().intValue()));

			insemination = pig.getLastInsemination();
			// With no insemination, the label gets a hint, timeText gets a fixed string, and the
			// dose text, hint label and toggle are hidden.
			if(insemination == null) {
				b.dosageLabel.setHint(2131887127);
				b.timeText.setText(2131887874);
				b.doseText.setVisibility(View.GONE);
				b.hintLabel.setVisibility(View.GONE);
				b.routeToggle.setVisibility(View.GONE);
			}
			else { // Last insemination.
				showDaysSince(b, insemination.getInseminatedOn());
				daysBetween = InseminationStats.countDays(pig, insemination);
				if(daysBetween > 0) {
					b.timeText.setText(getResources().getQuantityString(R.plurals.pig_status_create_content_view, daysBetween, daysBetween));
				}
				else {
					// timeText is hidden when countDays gives zero or less.
					b.timeText.setVisibility(View.GONE);
				}

				// An unset result becomes successful when the insemination has littered or has
				// offspring, and the toggle's children are disabled so the user cannot change it.
				if((insemination.isSuccessful() == null) && (insemination.isLittered() || insemination.getOffspring().exists())) {
					insemination.setValue(true, "successful");
					for(int i = 0; i < b.routeToggle.getChildCount(); ++i) {
						b.routeToggle.getChildAt(i).setEnabled(false);
					}
				}

				record = (PregnancyRecord)getViewModel();
				final Boolean successful = insemination.isSuccessful();
				// successful is copied into the record only when the record has none, so a value
				// the user already chose survives re-inflation.
				if(record.successful.get() == null) {
					record.successful.set(successful);
				}
				record = (PregnancyRecord)getViewModel();
				// Seeds status from the stored unsuccessful status and the remark from the stored
				// unsuccessful remark.
				record.setStatusIfUnset((String)insemination.getValue("unsuccessfulStatus"));
				record = (PregnancyRecord)getViewModel();
				record.remark.set((String)insemination.getValue("unsuccessfulRemark"));

				if(insemination.isSuccessful() == null) {
					b.doseText.setVisibility(View.GONE);
					b.cancelButton.setVisibility(View.GONE);
				}
				else {
					b.doseText.setVisibility(View.VISIBLE);
				}
				b.hintLabel.setText(getResources().getQuantityString(R.plurals.pig_status, 1, 1));
				b.hintLabel.setVisibility(View.VISIBLE);
				b.routeToggle.setVisibility(View.VISIBLE);

				// Options follow days since insemination. 35 or fewer adds the label that
				// onItemSelected maps to returned_to_estrus, not_in_pig's label is always added,
				// and more than 35 adds aborted's label. So 30 days gives [returned, not in pig]
				// and 50 days gives [not in pig, aborted].
				if(JsonHelpers.daysBetween(insemination.getInseminatedOn(), JsonHelpers.clock.now()) <= 35) {
					statusOptions.add(2131887978);
					// 27 days or fewer also proposes returned_to_estrus, and more than 70 proposes
					// aborted; not_in_pig is proposed last.
					if(JsonHelpers.daysBetween(insemination.getInseminatedOn(), JsonHelpers.clock.now()) <= 27) {
						((PregnancyRecord)getViewModel()).setStatusIfUnset("returned_to_estrus");
					}
				}

				statusOptions.add(2131887977);
				if(JsonHelpers.daysBetween(insemination.getInseminatedOn(), JsonHelpers.clock.now()) > 35) {
					statusOptions.add(2131887975);
					if(JsonHelpers.daysBetween(insemination.getInseminatedOn(), JsonHelpers.clock.now()) > 70) {
						((PregnancyRecord)getViewModel()).setStatusIfUnset("aborted");
					}
				}
				((PregnancyRecord)getViewModel()).setStatusIfUnset("not_in_pig");
			}
		}
		else { // Multiple pigs.
			final QueryBuilder query = getPigQuery();
			final QueryBuilder parityQuery = query.copy();
			// The copy gets a negated null check on sowParity so only pigs with a parity are
			// plucked; the original query stays unfiltered for the dates and the count below.
			final SqlFilter sqlFilter = new SqlFilter("pigs", "sowParity");
			sqlFilter.negated = true;
			sqlFilter.isNull();
			final SqlFilter[] filters = { sqlFilter };
			final ArrayList whereArgs = (ArrayList)parityQuery.whereArgs;
			QueryBuilder.appendFilters(parityQuery.whereClause, whereArgs, filters, true);
			final Long[] parities = parityQuery.pluckLongsOf("pigs", "sowParity");
			// With two or more parities the sorted lowest and highest are shown; for example, [1,
			// 4, 2] shows 1 and 4. When the first sorted value is null, the second is used.
			if(parities.length > 1) {
				Arrays.sort(parities);
				final Long lowest = parities[0];
				b.errorText.setText(getString(R.string.pig_card, lowest == null ? parities[1] : lowest, parities[parities.length - 1]));
			}
			else {
				Long parity;
				String parityText;
				// Zero parities give null text, and one parity gives that value.
				if(parities.length != 0 && (parity = parities[0]) != null) {
					parityText = String.valueOf(parity);
				}
				else {
					parityText = null;
				}
				b.errorText.setText(parityText);
			}

			// Insemination dates over the whole query. With two or more, dosageLabel shows days
			// since the latest and days since the earliest date, and the second sorted date
			// replaces a null first one.
			final Date[] dates = query.copy().pluckDates("inseminations", "inseminatedOn");
			Date firstDate;
			Date lastDate;
			if(dates.length > 1) {
				Arrays.sort(dates);
				firstDate = dates[0];
				if(firstDate == null) {
					firstDate = dates[1];
				}
				lastDate = dates[dates.length - 1];
				b.dosageLabel.setText(getString(R.string.pig_card_create_card_content, JsonHelpers.daysBetween(lastDate, JsonHelpers.clock.now()), JsonHelpers.daysBetween(firstDate, JsonHelpers.clock.now())));
			}
			else {
				if(dates.length == 0) {
					firstDate = null;
				}
				else {
					firstDate = dates[0];
				}
				// With zero or one date, the single-date display is reused, and firstDate and
				// lastDate are both that date or null.
				showDaysSince(b, dates.length == 0 ? null : dates[0]);
				lastDate = firstDate;
			}

			final int count = query.count(null);
			// An empty query hides the status controls, as in the no-insemination case.
			if(count == 0) {
				b.dosageLabel.setHint(2131887127);
				b.timeText.setText(2131887607);
				b.doseText.setVisibility(View.GONE);
				b.hintLabel.setVisibility(View.GONE);
				b.routeToggle.setVisibility(View.GONE);
			}
			else {
				b.hintLabel.setText(getResources().getQuantityString(R.plurals.pig_status, count, count));
				b.hintLabel.setVisibility(View.VISIBLE);
				b.routeToggle.setVisibility(View.VISIBLE);
				b.timeText.setVisibility(View.GONE);

				// Same thresholds as for a single pig, but the estrus option uses the latest date
				// and the aborted option the earliest. A missing date adds both options without
				// proposing either status.
				if(lastDate == null || JsonHelpers.daysBetween(lastDate, JsonHelpers.clock.now()) <= 35) {
					statusOptions.add(2131887978);
					if(lastDate != null && JsonHelpers.daysBetween(lastDate, JsonHelpers.clock.now()) <= 27) {
						((PregnancyRecord)getViewModel()).setStatusIfUnset("returned_to_estrus");
					}
				}

				statusOptions.add(2131887977);
				if(firstDate == null || JsonHelpers.daysBetween(firstDate, JsonHelpers.clock.now()) > 35) {
					statusOptions.add(2131887975);
					if(firstDate != null && JsonHelpers.daysBetween(firstDate, JsonHelpers.clock.now()) > 70) {
						((PregnancyRecord)getViewModel()).setStatusIfUnset("aborted");
					}
				}
				((PregnancyRecord)getViewModel()).setStatusIfUnset("not_in_pig");
			}

			// doseText stays hidden for several pigs whatever the count.
			b.doseText.setVisibility(View.GONE);
		}

		final AppCompatSpinner typeSpinner = b.typeSpinner;
		typeSpinner.setOnItemSelectedListener(this);
		// Labels follow statusOptions order, so spinner positions match list indices.
		final ArrayList strings = new ArrayList();
		for (final Integer option : (ArrayList<Integer>) statusOptions) {
			strings.add(getString(option.intValue()));
		}
		final ArrayAdapter adapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, strings);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
		final String status = ((PregnancyRecord)getViewModel()).status.get();
		if (status != null) {
			Integer statusId;
			// Maps the current status to its label and selects that label; an unknown status
			// leaves the spinner at its default position.
			switch(status) {
				case "not_in_pig":
					statusId = 2131887977;
					break;
				case "aborted":
					statusId = 2131887975;
					break;
				case "returned_to_estrus":
					statusId = 2131887978;
					break;
				default:
					statusId = null;
					break;
			}
			if(statusId != null) {
				typeSpinner.setSelection(adapter.getPosition(getString(statusId.intValue())));
			}
		}
		final View scheduleTable = b.scheduleTable;
		scheduleTable.post(new ScreenTask(18, scheduleTable));
		b.cancelButton.setVisibility(View.GONE);
		return b.getRoot();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		PregnancyRecord record = (PregnancyRecord)getViewModel();
		// position indexes statusOptions; an ID outside the three known ones sets status to null.
		int statusId = (Integer)statusOptions.get(position);
		String status = null;
		switch(statusId) {
			case 2131887975:
				status = "aborted";
				break;
			case 2131887977:
				status = "not_in_pig";
				break;
			case 2131887978:
				status = "returned_to_estrus";
				break;
		}
		record.status.set(status);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) { }

}
