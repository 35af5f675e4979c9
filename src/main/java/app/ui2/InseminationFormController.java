/*
 * Runs an error-correction form for the inseminations linked to a set of selected API action ids.
 * restoreState must run first, because it creates the two spinner adapters: createView attaches
 * them, clearSelection fills them from a new database session, refresh releases that session and
 * release detaches the cursors. createView pre-fills the form from current records, bindView
 * enables the apply button from the ticked boxes, and addSelection turns the ticked fields into an
 * InseminationRecord for ErrorCorrectionFragment.applyCorrection. The boar comes from the picker
 * or a tag scan and is kept in boarId across state saves; removeSelection only opens a
 * confirmation dialog.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import com.google.android.material.datepicker.d_2;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.cache.holder.EarTagIssueDialogBuilder;
import app.databinding.adapters.ActivityResultHandler;
import app.databinding.text.AppSettings;
import app.databinding.text.WeightSensorUtils;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.sync.InseminationRecord;
import app.farm.sync.PigRelationSync;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.icons2.FontAwesomeIcon;
import app.listener.DateChangeListener;
import app.model.BoarEjaculate;
import app.model.Breed;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;
import app.pig2.PigSource;
import app.screen.ScanBarcodeContract;
import app.ui.CalendarConstraintsSetter;
import app.ui.ScanDialogFragment;

import eu.renrinex.android.R;
import eu.renrinex.android.widget.DateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class InseminationFormController implements ViewDelegate, PigActionListener {
	/**
	 * Opened anew by each clearSelection call and used for both adapter queries; refresh releases
	 * it.
	 */
	public DatabaseSession loaderSignal;
	/**
	 * Spinner adapters bound to the code and name columns. Both stay null until restoreState
	 * creates them, so createView and clearSelection depend on it having run.
	 */
	public SimpleCursorAdapter ejaculateAdapter;
	public SimpleCursorAdapter breedAdapter;
	/**
	 * Carried through saveState and restoreState under the BoarEjaculateID key.
	 */
	public Long boarEjaculateId;
	/**
	 * Row id of the chosen boar. It is set by onPigSelected or a successful processTag, restored
	 * from the BoarID key, and read by addSelection and createView; null means no boar has been
	 * chosen.
	 */
	public Long boarId;
	public final ErrorCorrectionFragment host;

	public InseminationFormController(ErrorCorrectionFragment host) {
		this.host = host;
	}

	@Override
	public final void addSelection(long[] ls) {
		ErrorCorrectionFragment host = this.host;
		View view = host.getView();
		if (view != null) {
			InseminationRecord record = new InseminationRecord(0);
			boolean isChecked = ((CheckBox) view.findViewById(R.id.corrections_insemination_date_checkbox)).isChecked();
			HashMap attributes = record.values;
			// The date is required only when its checkbox is ticked; an empty date then aborts the
			// whole correction.
			if (isChecked) {
				Date date = ((DateView) view.findViewById(R.id.inseminated_on)).getDate();
				if (date == null) {
					DialogUtils.showMessage(host.getContext(), R.string.dialog_inseminated_on_not_set_message);
					return;
				} else {
					attributes.put("inseminated_on", date);
				}
			}
			RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.insemination_type);
			// Only the section matching the selected type button is read, so ticked boxes of the
			// other type are ignored, just as in bindView.
			if (radioGroup.getCheckedRadioButtonId() ==
					R.id.corrections_insemination_type_natural) {
				if (((CheckBox) view.findViewById(R.id.natural)).isChecked()) {
					Pig boar;
					// A null boarId and an id with no matching pig row both end in the same
					// boar-not-found message.
					if (boarId == null) {
						boar = null;
					} else {
						ModelFinder pigs = DatabaseTables.PIGS;
						// The lookup loads only the _id, syncId and breedingPig columns of the pig
						// with this id.
						QueryBuilder boarQuery = new QueryBuilder(new String[]{"_id", "syncId", "breedingPig"});
						SqlFilter idFilter = new SqlFilter("_id");
						idFilter.equalToValue(boarId);
						SqlFilter[] filters = {idFilter};
						// append the filters to the query's where clause
						ArrayList whereArgs = (ArrayList) boarQuery.whereArgs;
						QueryBuilder.appendFilters(boarQuery.whereClause, whereArgs, filters, true);
						boar = (Pig) pigs.first(boarQuery);
					}
					if (boar == null) {
						DialogUtils.showMessage(host.getContext(), R.string.boar_not_found_name);
						return;
					} else {
						attributes.put("boar", boar);
					}
				}
				// The type is added only when the record already reports changes. Because the date
				// step runs first, a date-only correction made while natural is selected also
				// reaches this check.
				if (record.hasChanges()) {
					attributes.put("type", "natural");
				}
			} else if (radioGroup.getCheckedRadioButtonId() ==
					R.id.corrections_insemination_type_artificial) {
				if (((CheckBox) view.findViewById(R.id.artificial)).isChecked()) {
					long ejaculateId = ((Spinner) view.findViewById(R.id.ejaculate_code)).getSelectedItemId();
					// No selection and the id 0 are both treated as no ejaculate chosen.
					if (ejaculateId == AdapterView.INVALID_ROW_ID ||
						ejaculateId == 0L) {
						DialogUtils.showMessage(host.getContext(), R.string.ejaculate_code_not_set_message);
						return;
					} else {
						attributes.put("ejaculate_id",
								(BoarEjaculate) DatabaseTables.BOAR_EJACULATES.findById(ejaculateId));
					}
				}
				if (((CheckBox) view.findViewById(R.id.corrections_insemination_breed_checkbox)).isChecked()) {
					long breedId = ((Spinner) view.findViewById(R.id.breed)).getSelectedItemId();
					if (breedId == AdapterView.INVALID_ROW_ID || breedId == 0L) {
						DialogUtils.showMessage(host.getContext(), R.string.dialog_no_breed);
						return;
					} else {
						attributes.put("breed", (Breed) DatabaseTables.BREEDS.findById(breedId));
					}
				}
				if (((CheckBox) view.findViewById(R.id.semen_barcode_checkbox)).isChecked()) {
					// The text goes through StringUtils.toBarcode with no emptiness check, so a
					// ticked but blank field is still written.
					attributes.put("semen_barcode",
							StringUtils.toBarcode(((TextView) view.findViewById(R.id.semen_barcode)).getText().toString()));
				}
				if (record.hasChanges()) {
					attributes.put("type", "artificial");
				}
			}
			// Applied only when the record reports changes. The PigRelationSync targets the
			// inseminations of the same selected ids through buildInseminationQuery.
			if (record.hasChanges()) {
				ErrorCorrectionFragment.applyCorrection(
						host,
						ls,
						new PigRelationSync("insemination", buildInseminationQuery(ls), 3),
						record);
			}
		}
	}

	@Override
	public final void removeSelection(long[] ls) {
		ErrorCorrectionFragment host;
		d_2 dialog = new d_2((host = this.host).getContext(), R.color.notification_sync_status);
		dialog.D(R.string.insemination_form_confirm_removal, dialog.f_3);
		dialog.w(host.getResources().getQuantityString(R.plurals.insemination_form_confirm_removal_count, ls.length, Integer.valueOf(ls.length)));
		CheckBox checkBox = null;
		dialog.y(2131887456, null, null);
		FieldRules pigs = DatabaseTables.PIGS;
		SqlFilter inseminationFilter = new SqlFilter("pigs", "inseminationId");
		// Subquery of the _id values of the selected inseminations, so the existence check finds
		// any pig whose inseminationId points at one of them.
		inseminationFilter.in(buildInseminationQuery(ls).select("inseminations", false, new String[]{"_id"}));
		boolean hasPigs = pigs.having(new SqlFilter[]{inseminationFilter}).exists();
		View dialogView = (View) dialog.e;
		// A checkbox appears in only two cases: some pig references these inseminations, or else
		// the earliest insemination date is at least 45 days before today. For example, an
		// earliest date 50 days back shows the second checkbox, while 44 days back shows none.
		if (hasPigs) {
			CharSequence quantityText = host.getResources().getQuantityText(R.plurals.insemination_form, ls.length);
			checkBox = (CheckBox) dialogView.findViewById(android.R.id.checkbox);
			checkBox.setText(quantityText);
			checkBox.setChecked(false);
			// 0 is View.VISIBLE, and the checkbox starts unticked each time the dialog is built.
			checkBox.setVisibility(0);
			dialog.b = host.getResources().getInteger(R.integer.alert_dialog_max_width);
		} else if (JsonHelpers.daysBetween(buildInseminationQuery(ls).selectDate("MIN(inseminatedOn)"), JsonHelpers.today()) >= 45) {
			CharSequence quantityText = host.getResources().getQuantityText(R.plurals.insemination_form_2, ls.length);
			checkBox = (CheckBox) dialogView.findViewById(android.R.id.checkbox);
			checkBox.setText(quantityText);
			checkBox.setChecked(false);
			checkBox.setVisibility(0);
			dialog.b = host.getResources().getInteger(R.integer.wide_alert_dialog_max_width);
		}
		dialog.A(R.string.action_click_7, FontAwesomeIcon.POSITIVE_ACTION, new DialogActionListener(this, ls, checkBox, 4));
		dialog.G();
	}

	@Override
	public final void bindView(View view) {
		boolean isChecked = ((CheckBox) view.findViewById(R.id.corrections_insemination_date_checkbox)).isChecked();
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.insemination_type);
		boolean isChecked2 = (radioGroup.getCheckedRadioButtonId() == R.id.corrections_insemination_type_natural &&
				((CheckBox) view.findViewById(R.id.natural)).isChecked()) ||
				(radioGroup.getCheckedRadioButtonId() == R.id.corrections_insemination_type_artificial &&
						(((CheckBox) view.findViewById(R.id.corrections_insemination_breed_checkbox)).isChecked() ||
								((CheckBox) view.findViewById(R.id.semen_barcode_checkbox)).isChecked() ||
								((CheckBox) view.findViewById(R.id.artificial)).isChecked()));
		ErrorCorrectionFragment.setButtonEnabled(view, isChecked || isChecked2);
	}

	@Override
	public final void clearSelection() {
		this.loaderSignal = DatabaseManager.openSession();
		this.ejaculateAdapter.changeCursor(DatabaseTables.BOAR_EJACULATES
				.select("boarEjaculates", false, new String[]{"_id", "code"})
				.orderBy(null, "code", 1, false)
				.query(this.loaderSignal));
		this.breedAdapter.changeCursor(DatabaseTables.BREEDS.notArchivedBreeds()
				.orderBy("breeds", "name", 1, false)
				.query(this.loaderSignal));
	}

	/**
	 * The ids are API action ids, not insemination ids. Inseminations are joined to
	 * apiActionRelations rows whose associationType is Insemination and whose associationId equals
	 * the insemination _id, then filtered to the given apiActionId values. The selected columns
	 * are then limited to the inseminations table.
	 */
	public static EntityQuery buildInseminationQuery(long[] insemination) {
		QueryBuilder inseminations = (QueryBuilder) DatabaseTables.INSEMINATIONS.innerJoin(
				"apiActionRelations",
				e0_2.i("apiActionRelations", "associationType", "Insemination"),
				e0_2.j("apiActionRelations", "associationId", "inseminations", "_id"));
		SqlFilter[] filters = {e0_2.k("apiActionRelations", "apiActionId", insemination)};
		QueryBuilder query = inseminations;
		// append the filters to the query's where clause
		ArrayList whereArgs = (ArrayList) query.whereArgs;
		QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
		QueryBuilder inseminationQuery = ModelFinder.withTableColumns(query, "inseminations");
		return new EntityQuery(inseminationQuery, 26);
	}

	@Override
	public final PigQuery2 getSelectedModel(long[] ls) {
		FieldRules inseminations = buildInseminationQuery(ls);
		// join pigs that are either the sow or the boar of an insemination
		SqlFilter whereClause = e0_2.j("inseminations", "sowId", "pigs", "_id");
		SqlFilter boarFilter = new SqlFilter("inseminations", "boarId");
		boarFilter.equalToColumn("pigs", "_id");
		whereClause.or(boarFilter);
		QueryBuilder pigs = ModelFinder.withTableColumns(inseminations.innerJoin("pigs", whereClause), "pigs");
		return new PigQuery2(pigs, 0);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle, long[] ls) {
		View view = inflater.inflate(
				R.layout.action_form_insemination, container, false);
		FieldRules model = getSelectedModel(ls);
		CheckBox dateBox = view.findViewById(R.id.corrections_insemination_date_checkbox);
		DateView dateView = view.findViewById(R.id.inseminated_on);
		ErrorCorrectionFragment host;
		dateView.setShowPickerListener(new CalendarConstraintsSetter((host = this.host).getChildFragmentManager(), 2));
		// The date is pre-filled and made non-nullable only when all rows share one non-null date;
		// otherwise it starts empty with a change listener. For example, two inseminations on
		// different days give two dates and no pre-fill.
		Date[] dates = model.distinct().dateValues("inseminations", "inseminatedOn");
		Date date;
		if (dates.length == 1 && (date = dates[0]) != null) {
			dateView.setDate(date);
			dateView.setNullEnabled(false);
		} else {
			dateView.setOnDateChangeListener(new DateChangeListener(4));
		}
		host.bindCheckBoxVisibility(dateBox, null, dateView);

		CheckBox naturalCheckbox = view.findViewById(R.id.natural);
		Button boarButton = view.findViewById(R.id.choose_boar_button);
		host.bindCheckBoxVisibility(naturalCheckbox, null, boarButton);
		boarButton.setOnClickListener(new InseminationClickListener(this, 0));
		// Shows the name of a boar kept from earlier state or an earlier pick; with no boar, the
		// button text is set to null.
		showBoarName(boarButton, boarId);

		CheckBox artificialCheckbox = view.findViewById(R.id.artificial);
		Spinner ejaculateSpinner = view.findViewById(R.id.ejaculate_code);
		// When no ejaculate rows exist at all, the artificial checkbox and its spinner are hidden
		// instead of bound; 8 is View.GONE.
		boolean hasEjaculates = DatabaseTables.BOAR_EJACULATES.exists();
		if (hasEjaculates) {
			ejaculateSpinner.setAdapter(this.ejaculateAdapter);
			host.bindCheckBoxVisibility(artificialCheckbox, null, ejaculateSpinner);
		} else {
			artificialCheckbox.setVisibility(8);
			ejaculateSpinner.setVisibility(8);
		}

		CheckBox breedCheckbox = view.findViewById(R.id.corrections_insemination_breed_checkbox);
		Spinner breedSpinner = view.findViewById(R.id.breed);
		breedSpinner.setAdapter(this.breedAdapter);
		host.bindCheckBoxVisibility(breedCheckbox, null, breedSpinner);

		CheckBox barcodeCheckbox = view.findViewById(R.id.semen_barcode_checkbox);
		TextView barcodeInput = view.findViewById(R.id.semen_barcode);

		String[] values = model.distinct().stringValues("inseminations", "semenBarcode");
		// Pre-filled only when exactly one distinct barcode exists among the rows.
		if (values.length == 1) {
			barcodeInput.setText(values[0]);
		}
		host.bindCheckBoxVisibility(barcodeCheckbox, null, barcodeInput, view.findViewById(R.id.scan_barcode_button));

		view.findViewById(R.id.scan_barcode_button).setOnClickListener(new InseminationClickListener(this, 1));

		RadioGroup typeGroup = view.findViewById(R.id.insemination_type);
		// The type button is preselected from counts. No natural rows selects artificial;
		// otherwise no artificial rows selects natural; a mix leaves the layout's own state. When
		// both counts are 0, artificial is chosen because it is tested first.
		int naturalCount = model.having(new SqlFilter[]{
				e0_2.i("inseminations",
						"type",
						"natural")}).count(null);
		int artificialCount = model.having(new SqlFilter[]{
				e0_2.i("inseminations",
						"type",
						"artificial")}).count(null);
		if (naturalCount == 0) {
			typeGroup.check(R.id.corrections_insemination_type_artificial);
		} else if (artificialCount == 0) {
			typeGroup.check(R.id.corrections_insemination_type_natural);
		}

		CheckedVisibilityListener visibilityListener = new CheckedVisibilityListener(hasEjaculates, artificialCheckbox, breedCheckbox, barcodeCheckbox
				, naturalCheckbox, ejaculateSpinner);

		typeGroup.setOnCheckedChangeListener(visibilityListener);
		// Runs the listener once by hand so field visibility matches the initial selection before
		// any user change.
		visibilityListener.onCheckedChanged(typeGroup, typeGroup.getCheckedRadioButtonId());

		return view;
	}

	@Override
	public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 49374) {
			ErrorCorrectionFragment host = this.host;
			if (JsonHelpers.equalsNullSafe(host.barcodeType, "insemination")) {
				if (resultCode == Activity.RESULT_OK) {
					IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
					if (result != null) {
						View view1 = host.getView();
						if (view1 != null) {
							((EditText) view1.findViewById(R.id.semen_barcode)).setText(result.getContents());
						}
					}
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onStatusChanged(ScanDialogFragment progressDialog, String tagId) {
		processTag(progressDialog, tagId, true);
	}

	@Override
	public final void onErrorReported(ScanDialogFragment progressDialog, String tagId) {
		processTag(progressDialog, tagId, false);
	}

	@Override
	public final void onPigSelected(Pig pig) {
		ErrorCorrectionFragment host = this.host;
		if (pig.isFemale()) {
			AnalyticsLogger.logEvent(0);
			DialogUtils.showMessage(host.getContext(), R.string.unable_to_process_sow_insemination_male_only);
			return;
		}
		if (!pig.isAlive()) {
			AnalyticsLogger.logEvent(0);
			DialogUtils.showMessage(host.getContext(), R.string.unable_to_insemination_of_deceased_pig);
			return;
		}
		if (pig.getBreedId() == null) {
			AnalyticsLogger.logEvent(0);
			DialogUtils.showMessage(host.getContext(), R.string.unable_to_register_breed_missing);
			return;
		}
		boarId = pig.getId();
		View view1 = host.getView();
		if (view1 != null) {
			Button button2 = view1.findViewById(R.id.choose_boar_button);
			showBoarName(button2, boarId);
			bindView(view1);
		}
	}

	@Override
	public final void refresh() {
		this.loaderSignal.release(false);
	}

	@Override
	public final void saveState(Bundle outState) {
		Long ejaculateId = boarEjaculateId;
		if (ejaculateId != null) {
			outState.putLong("BoarEjaculateID", ejaculateId);
		}
		Long boarId = this.boarId;
		if (boarId != null) {
			outState.putLong("BoarID", boarId);
		}
	}

	/**
	 * A null id and an id with no pig row both set the button text to null.
	 */
	public static void showBoarName(Button button, Long boarId) {
		Pig boar = null;
		if (boarId != null) {
			boar = (Pig) DatabaseTables.PIGS.findById(boarId);
		}
		String name = null;
		if (boar != null) {
			name = boar.getDisplayName();
		}
		button.setText(name);
	}

	/**
	 * Resolves a scanned value to a boar, trying in order: a code conflict, several matches, a
	 * direct pig match, a pen with that RFID tag, and finally the unknown-tag dialog. The
	 * identifier flag picks identifier or ear-tag lookup and the matching duplicate message. A pig
	 * that passes the conflict, male, alive and breed checks becomes boarId. Each failure either
	 * dismisses the scan dialog for an ear-tag issue dialog or shows a timed message with a
	 * ScanDialogResetListener.
	 */
	public final void processTag(ScanDialogFragment scanProgressDialog, String value, boolean identifier) {
		PigSource source;
		if (identifier) {
			source = DatabaseTables.PIGS.findByIdentifier(value);
		} else {
			source = DatabaseTables.PIGS.findByEarTag(value);
		}
		ErrorCorrectionFragment host = this.host;
		// A source with a code conflict is handed over before the match count is checked.
		if (source.hasCodeConflict) {
			if (scanProgressDialog != null) {
				scanProgressDialog.dismiss();
			}
			AnalyticsLogger.logEvent(3);
			EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(value, identifier);
			manager.activity = host.getActivity();
			manager.setResolveConflictsArgs(source);
			manager.showEarTagIssueDialog();
			return;
		}
		if (source.rowCount() > 1) {
			// multiple pigs with this tag
			AnalyticsLogger.logEvent(0);
			if (scanProgressDialog != null) {
				// The scanner is stopped, not dismissed, while the 2000 ms message is shown.
				scanProgressDialog.tagScanner.stop();
			}
			DialogUtils.showMessageWithDuration(
					host.getContext(),
					identifier ?
							R.string.multiple_pigs_with_identifier :
							R.string.multiple_pigs_with_ear_tag,
					2000,
					new ScanDialogResetListener(scanProgressDialog, 3)
			);
			return;
		}

		Pig pig = source.source;
		if (pig == null) {
			Pen pen = (Pen) DatabaseTables.PENS.findBy(value, "rfidTag");
			if (pen != null) {
				// Check if we have a single male pig
				FieldRules pigsQuery = pen.getPigs().having(new SqlFilter[]{e0_2.h("sex", "male")});
				// A pen with zero or several male pigs picks no boar, and scanning continues in
				// the connected sensor's mode.
				if (pigsQuery.count(null) != 1) {
					// No single male pig in this pen, continue scanning
					if (scanProgressDialog != null) {
						// Without a scan dialog there is nothing to resume, so the method simply
						// returns.
						int sensorId = WeightSensorUtils.getConnectedSensorId(host.getContext());
						scanProgressDialog.tagScanner.setMode(sensorId);
						return;
					}
					return;
				}
				pig = (Pig) DatabaseTables.PIGS.first(pigsQuery);
			} else if (value.length() > 24) {
				if (scanProgressDialog != null) {
					int sensorId = WeightSensorUtils.getConnectedSensorId(host.getContext());
					scanProgressDialog.tagScanner.setMode(sensorId);
					return;
				}
				return;
			}
		}

		if (pig == null) {
			if (scanProgressDialog != null) {
				scanProgressDialog.dismiss();
			}
			// unknown tag
			AnalyticsLogger.logEvent(3);
			EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(value, identifier);
			manager.activity = host.getActivity();
			// Unknown tags open the issue dialog in manual-entry mode, unlike the conflict cases,
			// which pass the source for resolution.
			manager.setManualEntryArgs(null);
			manager.showEarTagIssueDialog();
			return;
		}

		if (pig.hasConflicts()) {
			if (scanProgressDialog != null) {
				scanProgressDialog.dismiss();
			}
			// pig with conflicts
			AnalyticsLogger.logEvent(3);
			EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(value, identifier);
			manager.activity = host.getActivity();
			manager.setResolveConflictsArgs(source);
			manager.showEarTagIssueDialog();
			return;
		}

		if (pig.isFemale()) {
			// female
			AnalyticsLogger.logEvent(0);
			// Rejections from here on leave the scan dialog open and reset it after 3500 ms
			// through ScanDialogResetListener.
			DialogUtils.showMessageWithDuration(
					host.getContext(),
					R.string.unable_to_process_sow_insemination_male_only,
					3500,
					new ScanDialogResetListener(scanProgressDialog, 4)
			);
			return;
		}

		if (!pig.isAlive()) {
			// deceased
			AnalyticsLogger.logEvent(0);
			DialogUtils.showMessageWithDuration(
					host.getContext(),
					R.string.unable_to_insemination_of_deceased_pig,
					3500,
					new ScanDialogResetListener(scanProgressDialog, 5)
			);
			return;
		}

		if (pig.getBreedId() == null) {
			// no breed
			AnalyticsLogger.logEvent(0);
			DialogUtils.showMessageWithDuration(
					host.getContext(),
					R.string.unable_to_register_breed_missing,
					3500,
					new ScanDialogResetListener(scanProgressDialog, 6)
			);
			return;
		}

		// Success dismisses the scan dialog before the boar is stored and the form refreshed.
		if (scanProgressDialog != null) {
			scanProgressDialog.dismiss();
		}
		// all ok
		AnalyticsLogger.logEvent(1);
		boarId = pig.getId();
		View view1 = host.getView();
		if (view1 != null) {
			Button button2 = view1.findViewById(R.id.choose_boar_button);
			showBoarName(button2, boarId);
			bindView(view1);
		}
	}

	@Override
	public final void release() {
		this.ejaculateAdapter.changeCursor(null);
		this.breedAdapter.changeCursor(null);
	}

	@Override
	public final void restoreState(Bundle bundle) {
		ErrorCorrectionFragment host = this.host;
		SimpleCursorAdapter simplecursoradapter = new SimpleCursorAdapter(
				host.getActivity(),
				 17367043,
				null,
				 new String[]{"code"},
				 new int[]{
						 16908308},
				0);

		this.ejaculateAdapter = simplecursoradapter;
			SimpleCursorAdapter simplecursoradapter2 = new SimpleCursorAdapter(
					host.getActivity(),
					 17367043,
					null,
					 new String[]{"name"},
					 new int[]{
							 16908308},
					0);

		this.breedAdapter = simplecursoradapter2;
		if (bundle != null &&
				bundle.containsKey("BoarEjaculateID")) {
			boarEjaculateId = bundle.getLong("BoarEjaculateID");
		}
		if (bundle != null &&
				bundle.containsKey("BoarID")) {
			boarId = bundle.getLong("BoarID");
		}
		// When ML Kit scanning is enabled, a barcode-scan contract is registered with the host,
		// and its results go to ActivityResultHandler.
		if (AppSettings.isMLKitEnabled(host.requireContext())) {
			host.registerForActivityResult(new ScanBarcodeContract(),
					new ActivityResultHandler(15, this));
		}
	}
}
