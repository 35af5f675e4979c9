/*
 * Records inseminations on a chosen date, either artificial (a breed chosen in BreedFragment) or
 * by a boar whose tag is scanned. Both paths build a Sow template and pass it to
 * recordInsemination. With a pig id in the intent, that single sow gets the template, which is
 * saved and synced, and the activity finishes. Otherwise the template is kept in the insemination
 * field, and each scanned sow tag saves it again with that sow's ids and reloads the side-bar
 * list. The date and the template survive recreation through the saved-state bundle, while the
 * database is open only from onResume to onPause or onDestroy.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import shared.android.app.base.db.Database;
import shared.android.app.base.db.DatabaseManager;
import shared.android.app.base.db.Filter;
import shared.android.app.base.db.Query;
import shared.android.app.base.format.DateFormatter;
import shared.android.app.base.icon.Icons;
import shared.android.app.base.util.Dates;
import shared.android.app.base.util.ErrorReporter;
import shared.android.app.base.util.Strings;

import eu.renrinex.android.adapter.InseminatedPigsAdapter;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.fragment.BreedFragment;
import eu.renrinex.android.fragment.LitterFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.model.ApiAction;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.Sow;
import eu.renrinex.android.preference.Preferences;
import eu.renrinex.android.synchronization.SyncManager;
import eu.renrinex.android.task.TagLookupTask;
import eu.renrinex.android.util.TagUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class InseminationActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, ScanTagFragment.ScanTagListener, LitterFragment.LitterListener, BreedFragment.BreedListener {
	/**
	 * Null while the type step is shown; once set, the activity is in sow-scanning mode. Its sow
	 * fields are overwritten on each scanned sow.
	 */
	private Sow insemination;
	/**
	 * Start-of-day date written into every saved insemination and shown on the date button.
	 */
	private Date inseminationDate;
	
	/**
	 * Closed and set to null in onPause and onDestroy; updateSendButton treats null or closed as
	 * "disable send".
	 */
	private Database database;
	private InseminatedPigsAdapter adapter;
	
	/**
	 * Null only when the extra is absent, which selects batch mode; an extra present with value 0
	 * still returns 0.
	 */
	private Long getPigId() {
		return getIntent().hasExtra("nl.leeo.extra.PIG_ID") ? getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0) : null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setUpEnabled(true);
		super.onCreate(savedInstanceState);
		setTitle(R.string.insemination_title);
		setContentView(R.layout.insemination_activity);

		final RadioButton artificialInsemination = (RadioButton)findViewById(R.id.artificial_insemination);
		final RadioButton boarInsemination = (RadioButton)findViewById(R.id.boar_insemination);
		
		// Fresh start: today unless the intent gives a positive date, e.g. extra 0 keeps today,
		// while a timestamp is cut to the start of its day.
		if (savedInstanceState == null) {
			inseminationDate = Dates.today();

			if (getIntent().hasExtra("nl.leeo.extra.DATE")) {
				long inseminatedOn = getIntent().getLongExtra("nl.leeo.extra.DATE", 0);
				if (inseminatedOn > 0) {
					inseminationDate = Dates.startOfDay(new Date(inseminatedOn));
				}
			}
			
			// Type 0 checks the artificial button and 1 the boar button; any other stored value
			// checks neither, so the check below falls to the artificial branch.
			switch(getInseminationType()) {
				case 0: artificialInsemination.setChecked(true); break;
				case 1: boarInsemination.setChecked(true); break;
			}
		} else {
			// Rebuilt from the string that onSaveInstanceState stores under the same key with the
			// same formatter argument.
			inseminationDate = org.a.a.b_2.a(savedInstanceState.getString("InseminatedOn"), org.a.a.e.j.b()).i();
			
			// A template that fails to parse is reported and dropped, so the screen falls back to
			// the type step instead of sow scanning.
			if (savedInstanceState.containsKey("Insemination")) {
				try {
					insemination = new Sow();
					insemination.readJson(new JSONObject(savedInstanceState.getString("Insemination")));
				} catch (JSONException e) {
					ErrorReporter.report(e, true);
					insemination = null;
				}
			}
		}
		
		// After recreation the fragment manager restores the old fragment, so a first-step
		// fragment is only added when the container is empty.
		if (getFragmentManager().findFragmentById(R.id.fragment_container) == null) {
			if (insemination == null) {
				if (boarInsemination.isChecked()) {
					showBoarScan();
					boarInsemination.setChecked(true);
				} else {
					showArtificialFragment();
					artificialInsemination.setChecked(true);
				}
			} else {
				showSowScan();
			}
		}
		
		// The date button acts as a toggle: while the date picker (LitterFragment) is shown,
		// pressing it returns to the type or sow step instead of stacking another picker.
		findViewById(R.id.insemination_date).setOnClickListener(		new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getFragmentManager().findFragmentById(R.id.fragment_container) instanceof LitterFragment) {
							showTypeFragment();
						} else {
							showDatePicker();
						}
					}
				});
	}
	
	@Override
	protected void onDestroy() {
		// The adapter drops its cursor before the database it reads from is closed.
		if (adapter != null) { adapter.setCursor((Cursor)null); }
		
		if (database != null) {
			database.close();
			database = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Listeners are attached here, after Android restores view state in
		// onRestoreInstanceState, so restoring or the setChecked calls in onCreate do not replace
		// the fragment a second time.
		super.onPostCreate(savedInstanceState);

		final RadioButton artificialInsemination = (RadioButton)findViewById(R.id.artificial_insemination);
		final RadioButton boarInsemination = (RadioButton)findViewById(R.id.boar_insemination);
		
		artificialInsemination.setOnCheckedChangeListener(
				new RadioButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							showArtificialFragment();
						}
					}
				});
		
		boarInsemination.setOnCheckedChangeListener(
				new RadioButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							showBoarScan();
						}
					}
				});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("InseminatedOn", new org.a.a.b_2(inseminationDate).a(org.a.a.e.j.b()));
		
		if (insemination != null) {
			outState.putString("Insemination", insemination.toJson().toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume so the date button shows the current date; the list side bar then
		// replaces the form only in sow-scanning mode.
		showInseminationForm();
		
		if (insemination == null) {
			showInseminationSideBar();
		} else {
			database = DatabaseManager.open();
	
			showInseminatedPigs();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (database != null) {
			database.close();
			database = null;
		}
	}
	
	@Override
	protected void onUpPressed() {
		// Pushes any pending inseminations before leaving by the up button; onBackPressed does the
		// same.
		syncNewInseminations();
		
		super.onUpPressed();
	}

	@Override
	public void onBackPressed() {
		syncNewInseminations();
		
		super.onBackPressed();
	}

	private void showInseminationForm() {
		findViewById(R.id.insemination_side_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.inseminated_pigs_side_bar).setVisibility(View.GONE);
		
		((Button)findViewById(R.id.insemination_date)).setText(DateFormatter.format(this, inseminationDate, 12));
	}
	
	/**
	 * Remembered across launches: 0 is written by onBreedSelected and 1 by handleBoarTag.
	 */
	private int getInseminationType() {
		return PreferenceManager.getDefaultSharedPreferences(this).getInt("InseminationActivity:InseminationType", 0);
	}
	
	private void setInseminationType(int type) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("InseminationActivity:InseminationType", type).apply();
	}
	
	/**
	 * Last breed used, passed to BreedFragment as its preselection; 0 when none was stored.
	 */
	private long getArtificialBreedId() {
		return PreferenceManager.getDefaultSharedPreferences(this).getLong("InseminationActivity:ArtificialBreed", 0);
	}
	
	private void setArtificialBreedId(long breedId) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("InseminationActivity:ArtificialBreed", breedId).apply();
	}
	
	/**
	 * Only a non-null tag adds the transaction to the back stack; only the date picker passes one,
	 * so popBackStack in showTypeFragment and onDateSelected removes exactly that picker.
	 */
	private void replaceFragment(Fragment fragment, String tag) {
		FragmentTransaction t = getFragmentManager().beginTransaction();
		t.replace(R.id.fragment_container, fragment);
		if (tag != null) { t.addToBackStack(tag); }
		t.commit();
	}
	
	private void showArtificialFragment() {
		Bundle args = new Bundle();
		args.putLong("BreedId", getArtificialBreedId());
		// Tells the fragment whether a single sow was given in the intent.
		args.putBoolean("SingleInsemination", getPigId() != null);

		Fragment fragment = new BreedFragment();
		fragment.setArguments(args);

		replaceFragment(fragment, null);
	}

	private void showBoarScan() {
		showScanTag(getText(R.string.insemination_scan_boar));
	}

	private void showSowScan() {
		showScanTag(getText(R.string.insemination_scan_sow));
	}

	private void showScanTag(CharSequence hint) {
		Bundle args = new Bundle();
		args.putInt("IconSize",  2);
		args.putBoolean("ShowManualEntry", true);

		ScanTagFragment fragment = new ScanTagFragment();
		fragment.setArguments(args);
		if (hint != null) { fragment.setHint(hint); }

		replaceFragment(fragment, null);
	}

	private void showDatePicker() {
		Bundle args = new Bundle();
		args.putInt("Hint", R.string.insemination_select_date);
		args.putLong("Highlight", inseminationDate.getTime());
		args.putBoolean("EnableDatePicker", true);

		Fragment fragment = new LitterFragment();
		fragment.setArguments(args);

		replaceFragment(fragment, "select_date");
	}

	/**
	 * Leaves the date picker and shows the step that matches the state: sow scan once a template
	 * exists, otherwise the fragment for the checked type.
	 */
	private void showTypeFragment() {
		getFragmentManager().popBackStack();
		
		if (insemination != null) {
			showSowScan();
		} else if (((RadioButton)findViewById(R.id.artificial_insemination)).isChecked()) {
			showArtificialFragment();
		} else {
			showBoarScan();
		}
	}
	
	private void showInseminationSideBar() {
		findViewById(R.id.insemination_side_bar).setVisibility(View.VISIBLE);
		findViewById(R.id.inseminated_pigs_side_bar).setVisibility(View.GONE);
	}

	/**
	 * Listeners and the empty view are set on each call, but the adapter is created once and kept
	 * across pauses; its data comes from updateSendButton.
	 */
	private void showInseminatedPigs() {
		findViewById(R.id.insemination_side_bar).setVisibility(View.GONE);
		findViewById(R.id.inseminated_pigs_side_bar).setVisibility(View.VISIBLE);

		ListView listView = (ListView)findViewById(android.R.id.list);
		TextView emptyText = (TextView)findViewById(android.R.id.empty);
		Button sendButton = (Button)findViewById(R.id.send);
		
		listView.setOnItemClickListener(this);
		listView.setEmptyView(emptyText);
		emptyText.setText(R.string.inseminated_pigs_list_empty);
		sendButton.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						syncNewInseminations();
						finish();
					}
				});

		// Opens a database if onResume has not already done so.
		if (database == null) {
			database = DatabaseManager.open();
		}

		if (adapter == null) {
			adapter = new InseminatedPigsAdapter(this, null, 0);
			listView.setAdapter(adapter);
		}
		
		updateSendButton();
	}

	private void updateSendButton() {
		Button sendButton = (Button)findViewById(R.id.send);
		
		// With no open database the list is not reloaded and sending is disabled.
		if (database == null || !database.isOpen()) {
			sendButton.setEnabled(false);
		} else {
			// Reloads the list each time, so send is enabled only while at least one inseminated
			// pig is listed.
			adapter.load(database);
			sendButton.setEnabled(adapter.getCount() > 0);
		}
	}

	@Override
	public void onBreedSelected(BreedFragment fragment, Sow sow) {
		// A breed is required; without one a toast is shown and nothing is recorded.
		if (sow.getBreed() == null) {
			Toaster.show(this, R.string.insemination_select_breed, 2000, null);
		} else {
			setInseminationType(0);
			setArtificialBreedId(sow.getBreedId());

			// A null boar id marks the record as artificial, which showConfirmationDialog checks
			// to pick its message.
			sow.setBoarId((Long)null);
			recordInsemination(sow);
		}
	}
	
	/**
	 * A result that requires lookup starts a TagLookupTask; several matches pause scanning until
	 * the toast is dismissed; no pig also starts a lookup; a single pig is handled as a boar while
	 * no template exists, else as a sow.
	 */
	@Override
	public void onTagScanned(final ScanTagFragment fragment, String tagId, boolean isSearch) {
		// Find pig for tag.
		final PigQuery.QueryResult result = isSearch ? DataAccess.pigs.searchTag(tagId) : DataAccess.pigs.findByTag(tagId);
		if (result.requiresLookup()) {
			ScanFeedback.play(3);
			new TagLookupTask(getActivityContext(), tagId, isSearch).setActivity(this).setResult(result).start();
		} else if (result.getCount() > 1) {
			if (fragment != null) { fragment.pauseScanning(); }

			ScanFeedback.play(0);
			Toaster.show(
					this,
					isSearch ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results,
					2000,
					new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							if (fragment != null) { fragment.resumeScanning(); }
						}
					});
		} else {
			Pig pig = result.getPig();
			if (pig == null) {
				ScanFeedback.play(3);
				new TagLookupTask(getActivityContext(), tagId, isSearch).setActivity(this).setPig(null).start();
			} else if (insemination == null) {
				handleBoarTag(fragment, pig);
			} else {
				handleSowTag(fragment, pig);
				
				// The search text is cleared after any sow tag, including one handleSowTag
				// rejects.
				if (isSearch && fragment != null) {
					fragment.clearSearch();
				}
			}
		}
	}
	
	/**
	 * Female or dead pigs are rejected, and scanning resumes when the toast closes; a valid boar
	 * becomes a template with its ids and breed, and type 1 is stored.
	 */
	private void handleBoarTag(final ScanTagFragment fragment, Pig pig) {
		if (pig.isFemale()) {
			ScanFeedback.play(0);
			Toaster.show(this, R.string.pig_is_female, 3500, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					if (fragment != null) { fragment.resumeScanning(); }
				}
			});
		} else if (!pig.isAlive()) {
			ScanFeedback.play(0);
			Toaster.show(this, R.string.pig_is_dead, 3500, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					if (fragment != null) { fragment.resumeScanning(); }
				}
			});
		} else {
			setInseminationType(1);
			ScanFeedback.play(1);
			Sow insemination = new Sow();
			insemination.setBoarId(pig.getId()).setBoarSyncId(pig.getSyncId());
			insemination.setBreedId(pig.getBreedId());
			insemination.setBarcode((String)null);
			recordInsemination(insemination);
		}
	}
	
	/**
	 * Batch mode keeps the template and switches to the list and sow scan; single mode fills the
	 * given sow's ids, reading its syncId from the pigs table by _id.
	 */
	private void recordInsemination(Sow insemination) {
		Long pigId = getPigId();
		if (pigId == null) {
			this.insemination = insemination;
			showInseminatedPigs();
			showSowScan();
		} else {
			insemination.setSowId(pigId);
			
			// Look up the sync id of the given sow
			insemination.setSowSyncId(
					((Query)DataAccess.pigs).where(
							new Filter[]{new Filter("pigs", "_id").eq((Object)pigId)}
					).getString("syncId"));

			// With confirmation on, saving waits for "yes"; otherwise it saves, finishes and shows
			// a success toast at once.
			if (Preferences.isConfirmationEnabled(this)) {
				showConfirmationDialog(insemination);
			} else {
				saveAndSync(insemination, true);
				Toaster.showWithIcon(
						this,
						R.string.inseminated_confirmation,
						Icons.Icon.check_circle_o,
						false);
			}
		}
	}
	
	/**
	 * Males and dead pigs are rejected like in handleBoarTag.
	 */
	private void handleSowTag(final ScanTagFragment fragment, Pig pig) {
		if (pig.isMale()) {
			ScanFeedback.play(0);
			Toaster.show(this, R.string.pig_is_male, 3500, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					if (fragment != null) { fragment.resumeScanning(); }
				}
			});
		} else if (!pig.isAlive()) {
			ScanFeedback.play(0);
			Toaster.show(this, R.string.pig_is_dead, 3500, new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					if (fragment != null) { fragment.resumeScanning(); }
				}
			});
		} else {
			// A sow already in the list only plays a different feedback sound and is not saved a
			// second time.
			if (((Query)adapter.getQuery()).where(
					new Filter[]{new Filter("sowId").eq((Object)pig.getId())}
					).exists()) {
				ScanFeedback.play(2);
			} else {
				ScanFeedback.play(1);

				insemination.setSowId(pig.getId()).setSowSyncId(pig.getSyncId());
				// Saved without finishing so more sows can be scanned; syncing is left to the
				// send, up or back actions.
				saveAndSync(insemination, false);
	
				adapter.setHighlighted((Sow)null);

				updateSendButton();

				// The scan prompt is reset after each recorded sow.
				if (fragment != null) { fragment.setPrompt(TagUtils.getScanPrompt(getActivityContext())); }
			}
		}
	}
	
	private void showConfirmationDialog(final Sow insemination) {
		ThemedDialogBuilder builder = new ThemedDialogBuilder(this, R.color.success);

		// The message names the boar's code for a mating, or the barcode for an artificial
		// insemination, with a separate text when no barcode is set.
		if (insemination.getBoarId() != null) {
			builder.setMessageText(getString(R.string.insemination_confirmation_mated, insemination.getBoar().getCode()));
			// Only the boar case resumes scanning when the dialog is cancelled, and "No" cancels,
			// so it reaches this listener.
			builder.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
					if (fragment instanceof ScanTagFragment) {
						((ScanTagFragment) fragment).resumeScanning();
					}
				}
			});
		} else if (insemination.getBarcode() == null) {
			builder.setMessageText(getString(R.string.insemination_confirmation_artificial_without_barcode));
		} else {
			builder.setMessageText(getString(R.string.insemination_confirmation_artificial, insemination.getBarcode()));
		}

		builder.setNegativeButton(R.string.no, Icons.Icon.times, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		builder.setPositiveButton(R.string.yes, Icons.Icon.check, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismissed rather than cancelled, so the cancel listener does not resume scanning
				// while the save finishes the activity.
				dialog.dismiss();
				saveAndSync(insemination, true);
			}
		});

		builder.show();
	}

	private void saveAndSync(Sow insemination, boolean finishAfterSave) {
		// The template may be saved once per sow, so each save starts without the previous save's
		// id and sync fields.
		insemination.resetFields("_id", "syncId", "syncVersion");
		insemination.setInseminatedOn(inseminationDate);
		insemination.save();
		
		SyncManager.enqueue(this, insemination, finishAfterSave);
		
		// The single-sow path requests a sync right away and returns the new insemination id with
		// RESULT_OK to the caller.
		if (finishAfterSave) {
			requestSync();
			setResult(RESULT_OK, new Intent().putExtra("nl.leeo.extra.INSEMINATION_ID", insemination.getId()));
			finish();
		}
	}
	
	private void syncNewInseminations() {
		// A sync is requested only when createInsemination actions are pending, so leaving without
		// new records does not start one.
		if (SyncManager.hasPending("leeo/v2/createInsemination")) { requestSync(); }
	}
	
	@Override
	public void onDateSelected(LitterFragment fragment, Date selectedDate) {
		inseminationDate = selectedDate;
		
		showInseminationForm();
		// showInseminationForm hides the list, so in sow-scanning mode the list side bar is shown
		// again.
		if (insemination != null) { showInseminatedPigs(); }
		
		getFragmentManager().popBackStack();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View rowView, final int position, final long rowId) {
		ThemedDialogBuilder builder = new ThemedDialogBuilder(getActivityContext(), R.color.danger);
		builder.setMessage(R.string.insemination_delete_dialog_message);
		builder.setNegativeButton(R.string.no, null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(R.string.yes, Icons.Icon.trash, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				
				long actionId = adapter.getApiActionId(position);
				
				removeInsemination(
						(ApiAction)DataAccess.apiActions.find(actionId),
						(Sow)DataAccess.inseminations.find(rowId)
						);
			}
		});
		builder.show();
	}
	
	/**
	 * Removes the insemination if its API action is still unconfirmed,
	 *  or display a toast as to why this is not possible.
	 *  
	 * @param action the API action to remove
	 * @param insemination the insemination to remove
	 */
	private void removeInsemination(ApiAction action, Sow insemination) {
		// Unconfirmed actions are deleted with their insemination; a status other than "sent"
		// gives the confirmed error; "sent" or a missing action gives the sent error, e.g. a null
		// action shows the sent message.
		if (action != null && Strings.areEqual(action.getStatus(), "unconfirmed")) {
			action.delete();
			insemination.delete();
		} else if (action != null && !Strings.areEqual(action.getStatus(), "sent")) {
			Toaster.showMessage(this, R.string.edit_api_action_error_confirmed);
		} else {
			Toaster.showMessage(this, R.string.edit_api_action_error_sent);
		}
		
		// Reloads the list so a deleted row disappears and the send button follows the new count.
		updateSendButton();
	}
}
