/*
 * Records a drug administration for the pigs of one pen or one pig group, chosen by an intent
 * extra. The user first picks a drug or an unfinished treatment through AdministrationFragment and
 * TreatmentPickerFragment. startTreatment then shows a multi-choice PigListFragment whose query,
 * from createAdministrationQuery, lists only the pigs still due for that drug or treatment step.
 * Pigs are treated one at a time by tag scan or search, or in bulk by checking rows and
 * confirming, which runs SyncTreatmentTask in the background. The fields treatment and
 * sessionStart survive restarts through the saved state and steer the query, so they must be set
 * before the list fragment attaches; loader 1001 counts the remaining pigs for the info bar and
 * select buttons.
 */
package eu.renrinex.android;

import android.app.Dialog;
import android.app.Fragment;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import lib.android.common.core.BackgroundTask;
import lib.android.common.core.database.Condition;
import lib.android.common.core.database.Database;
import app.db.Query;
import lib.android.common.core.database.SortOrder;
import lib.android.common.core.database.Transaction;
import lib.android.common.core.format.DateFormats;
import lib.android.common.core.icons.IconFont.Icon;
import lib.android.common.core.ui.drawable.IconDrawable;
import lib.android.common.core.util.Equality;
import lib.android.common.core.util.Offsets;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.fragment.AdministrationFragment;
import eu.renrinex.android.fragment.PigListFragment;
import eu.renrinex.android.fragment.TreatmentPickerFragment;
import eu.renrinex.android.model.Drug;
import eu.renrinex.android.model.DrugAdministration;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigGroup;
import eu.renrinex.android.model.PigGroupMember;
import eu.renrinex.android.model.PigTreatment;
import eu.renrinex.android.model.TreatmentStep;
import eu.renrinex.android.synchronization.SyncManager;
import eu.renrinex.android.task.TagLookupTask;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDrugAdministrationActivity extends BaseActivity implements
	LoaderManager.LoaderCallbacks,
	PigListFragment.Callbacks,
	TreatmentPickerFragment.Callbacks,
	AdministrationFragment.Callbacks
{
	/**
	 * Shown by SyncTreatmentTask only for batches over ten pigs; dismissed in onPause and in
	 * onPostExecute, and only onPostExecute sets it back to null.
	 */
	private ProgressDialog progressDialog;
	/**
	 * The current administration. Its pigId is overwritten before each save, so this one instance
	 * is reused for every pig treated in the session.
	 */
	DrugAdministration treatment;
	/**
	 * Start of the current session, or null when none. In the drug-only query, administrations
	 * whose createdAt equals this value do not count as an earlier administration. It is saved as
	 * milliseconds, and 0 is read back as null.
	 */
	Date sessionStart;
	
	@Override
	public void onLoadFinished(Loader loader, Object data)
	{
		// The loader callbacks are declared with raw types, so the data is cast to the Cursor
		// produced by onCreateLoader.
		showPigCounts(loader, (Cursor) data);
	}
	
	private Long getPigGroupId()
	{
		// Which of the two id extras is present decides whether the screen works on a pen or on a
		// pig group.
		return getIdExtra("nl.leeo.extra.PIG_GROUP_ID");
	}
	
	private Long getPenId()
	{
		return getIdExtra("nl.leeo.extra.PEN_ID");
	}
	
	/**
	 * Starts from the pigs of the pen, which wins when both ids are set, or else of the group, and
	 * returns null when neither is set. With onlyRelevant false the plain list is returned. With
	 * true, the list is narrowed to the pigs still due for the current treatment.
	 */
	protected Query createAdministrationQuery(boolean onlyRelevant)
	{
		Query query = null;
		if (getPenId() != null)
		{
			Pen pen = new Pen();
			pen.setId(getPenId());
			query = pen.pigsQuery();
		}
		else if (getPigGroupId() != null)
		{
			PigGroup group = new PigGroup();
			group.setId(getPigGroupId());
			query = group.pigsQuery();
		}
		if (!onlyRelevant)
			return query;
		// No narrowing without a query or a treatment, nor for a drug-only treatment that has no
		// session start yet.
		if ((query == null) || (treatment == null) || (treatment.getTreatmentStepId() == null && sessionStart == null))
			return query;

		if (treatment.getTreatmentStepId() != null)
		{
			TreatmentStep step = treatment.getTreatmentStep();
			// The previous step is the step of the same treatment with the highest position below
			// the current one, or null for the first step. Example: steps at positions 1, 2 and 3
			// with the current step at 3 give the id of the step at 2.
			Long previousTreatmentStepId = DataAccess.treatmentSteps
				.where(new Condition("treatmentSteps", "treatmentId").equalTo(step.getTreatmentId()))
				.where(new Condition("treatmentSteps", "position").lessThan(step.getPosition()))
				.orderBy("position", SortOrder.Descending)
				.scalarLong("_id");
			if (previousTreatmentStepId == null)
			{
				// First step: both joins are left joins, and the where clause keeps only pigs for
				// which no drugAdministrations row could be joined. The finishedAt join condition
				// combines isNotNull with an offset comparison built by Offsets.of.
				query = query
					.leftJoin(
						"pigTreatments",
						new Condition("pigTreatments", "pigId").equalToColumn("pigs", "_id"),
						new Condition("pigTreatments", "treatmentId").equalTo(step.getTreatmentId()),
						new Condition("pigTreatments", "finishedAt").isNotNull()
							.or(
								new Condition("pigTreatments", "finishedAt")
									.lessThan(
										Offsets.of(
											50,
											10)
									)
							)
					)
					.leftJoin(
							"drugAdministrations",
							new Condition("drugAdministrations", "pigTreatmentId").isNotNull(),
							new Condition("drugAdministrations", "pigTreatmentId").equalToColumn("pigTreatments", "_id")
						)
					.where(new Condition("drugAdministrations", "_id").isNull());
			}
			else
			{
				// Later step: the inner joins keep only pigs that have an unfinished pigTreatment
				// for this treatment with an administration of the previous step, so a pig must
				// have had the previous step to be listed.
				query = query
					.innerJoin(
						"pigTreatments",
						new Condition("pigTreatments", "pigId").equalToColumn("pigs", "_id"),
						new Condition("pigTreatments", "treatmentId").equalTo(step.getTreatmentId()),
						new Condition("pigTreatments", "finishedAt").isNull()
					)
					.innerJoin(
						"drugAdministrations",
						new Condition("drugAdministrations", "pigTreatmentId").equalToColumn("pigTreatments", "_id"),
						new Condition("drugAdministrations", "treatmentStepId").equalTo(previousTreatmentStepId)
					);
			}
		}
		else
		{
			// Drug only: the subquery lists pigIds of administrations of this drug whose createdAt
			// differs from sessionStart, and it is joined as administrationExists; pigs with no
			// match remain, so pigs already given the drug outside this session drop out.
			query = query
				.leftJoin(
					DataAccess.drugAdministrations
						.where(new Condition("drugId").equalTo(treatment.getDrugId()))
						.where(new Condition("createdAt").not().equalTo(sessionStart))
						.asQuery()
						.select("pigId"),
					"administrationExists",
					"pigId",
					"pigs",
					"_id"
				)
				.where(new Condition("administrationExists", "pigId").isNull());
		}
		return query;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Checked before super.onCreate, so the activity sets up nothing without a pen or group
		// id.
		if (getPigGroupId() == null && getPenId() == null)
			throw new IllegalStateException("PigGroup id or Pen id needs to be specified.");

		super.onCreate(savedInstanceState);

		if (savedInstanceState != null)
		{
			// getLong returns 0 when the key is missing, which is why 0 and below mean no session.
			long sessionStart = savedInstanceState.getLong("SessionStart");
			this.sessionStart = (sessionStart > 0) ? new Date(sessionStart) : null;
			String response = savedInstanceState.getString("DrugAdministration");
			if (response != null)
			{
				DrugAdministration parsed = new DrugAdministration();
				try
				{
					parsed.fromJson(new JSONObject(response));
					
					treatment = parsed;
				}
				catch (JSONException e)
				{
					// When the saved administration cannot be parsed, sessionStart is cleared as
					// well and clearAdministration is called, so no session is resumed without its
					// administration.
					Log.e("AdminsterDrugs", "Could not parse DrugAdministration");
					this.sessionStart = null;
					clearAdministration();
				}
			}
		}

		// The male and female select buttons get their gender icon drawn at the right edge.
		final Button males = (Button) findViewById(R.id.select_males);
		final Button females = (Button) findViewById(R.id.select_females);
		males.setCompoundDrawablesWithIntrinsicBounds(
			null,
			null,
			new IconDrawable.Builder(getContext(), Icon.mars).color(R.color.male_blue).build(),
			null
		);
		females.setCompoundDrawablesWithIntrinsicBounds(
			null,
			null,
			new IconDrawable.Builder(getContext(), Icon.venus).color(R.color.female_pink).build(),
			null
		);

		InfoBarHelper.update(this, findViewById(R.id.info_bar));
		// Loader 1001 produces the pig counts that showPigCounts uses for the info bar and the
		// select buttons.
		getLoaderManager().initLoader(1001, null, this);
		
		// Unchecks every row of the visible pig list, then recomputes which select button is
		// visible and whether the treat button is enabled.
		findViewById(R.id.deselect_all).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Fragment fragment = getCurrentFragment();
				if (fragment instanceof PigListFragment)
				{
					PigListFragment pigFragment = (PigListFragment) fragment;
					pigFragment.clearCheckedItems();
					updateSelectionButtons(pigFragment.getListView());
				}
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Both values are written only when set; onCreate treats a missing key as absent.
		if (sessionStart != null)
			outState.putLong("SessionStart", sessionStart.getTime());
		if (treatment != null)
			outState.putString("DrugAdministration", treatment.toJson().toString());
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Dismissed here so the batch progress dialog is not left showing while the activity is
		// paused.
		if (progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onAttachFragment(Fragment fragment)
	{
		super.onAttachFragment(fragment);

		// Fragments take their query when attached, so the list fragment added by startTreatment
		// gets the narrowed query for the treatment already set, while the picker gets the plain
		// pen or group list and the current drug.
		if (fragment instanceof PigListFragment)
		{
			((PigListFragment) fragment).setQuery(createAdministrationQuery(true));
		}
		else if (fragment instanceof TreatmentPickerFragment)
		{
			TreatmentPickerFragment picker = (TreatmentPickerFragment) fragment;
			picker.setQuery(createAdministrationQuery(false));
			picker.setDrugId((treatment == null) ? null : treatment.getDrugId());
		}
	}
	
	@Override
	protected void updateSideBar(Fragment fragment)
	{
		super.updateSideBar(fragment);
		
		final View sideBar = findViewById(R.id.side_bar);
		// Layouts without a side bar need no further setup.
		if (sideBar == null)
			return;

		final Button moveButton = (Button) sideBar.findViewById(R.id.ok);
		final TextView message = (TextView) sideBar.findViewById(R.id.message);
		
		if (fragment instanceof AdministrationFragment)
		{
			moveButton.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				new IconDrawable.Builder(getContext(), Icon.chevron_right).color(R.color.primary).build(),
				null
			);
			// The label says resume when a session start is known, either restored or taken from
			// an earlier treatment.
			moveButton.setText((sessionStart == null) ? R.string.next : R.string.resume_treatment);
			// With no treatment id, a throwaway picker is used only to test whether any treatments
			// exist for this pen or group; if so, the picker is shown so the user can resume one.
			if (getTreatmentId() == null)
			{
				TreatmentPickerFragment picker = new TreatmentPickerFragment();
				picker.setQuery(createAdministrationQuery(false));
				if (!picker.showTreatmentsFor(null).exists())
				{
					// No Drugs are administered yet.

					message.setText(R.string.administer_drugs_message);
				}
				else
				{
					message.setText(R.string.unfinished_treatments_message);
					
					showTreatmentPicker(picker);
				}
			}
		}
		else
		{
			// List mode: the selection controls appear, and the button treats the checked pigs. It
			// stays disabled until updateSelectionButtons sees at least one checked row.
			resetSideBar();					

			sideBar.findViewById(R.id.select_buttons).setVisibility(View.VISIBLE);
			sideBar.findViewById(R.id.current_administration).setVisibility(View.VISIBLE);
			sideBar.findViewById(R.id.info_bar).setVisibility(View.VISIBLE);
			message.setVisibility(View.GONE);
			moveButton.setText(R.string.treat_pig);
			moveButton.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				null,
				null
			);
			moveButton.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View clicked)
				{
					treatCheckedPigs();
				}
			});
			moveButton.setEnabled(false);
		}
	}

	@Override
	public void onDrugSelected(TreatmentPickerFragment pickerFragment, Drug drug)
	{
		// A null drug leaves the current administration and session untouched.
		if (drug == null)
			return;
		treatment = new DrugAdministration().setDrugId(drug.getId()).setDose((Float) null).setBatch((String) null);
		// The session start is the earliest createdAt among the picker's treatments for this drug,
		// so choosing a drug resumes its earlier session, or gives null when there is none.
		sessionStart = pickerFragment.showTreatmentsFor(drug.getId()).scalarDate("MIN(createdAt)");
	
		// Only when the administration form is showing are the form and the button label updated.
		Fragment fragment = getCurrentFragment();
		if (fragment instanceof AdministrationFragment)
		{
			((AdministrationFragment) fragment).setTreatment(treatment);
			View sideBar = findViewById(R.id.side_bar);
			Button moveButton = (Button) sideBar.findViewById(R.id.ok);
			moveButton.setText(R.string.resume_treatment);
		}
	}

	@Override
	public void onTreatmentSelected(TreatmentPickerFragment pickerFragment, DrugAdministration treatment)
	{
		this.treatment = treatment;
		// A treatment without a drug starts its session at its own createdAt; otherwise the
		// earliest createdAt of that drug's treatments is used, as in onDrugSelected.
		if (treatment.getDrugId() == null)
		{
			sessionStart = treatment.getCreatedAt();
		}
		else
		{
			sessionStart = pickerFragment.showTreatmentsFor(treatment.getDrugId()).scalarDate("MIN(createdAt)");
		}
	
		Fragment fragment = getCurrentFragment();
		if (fragment instanceof AdministrationFragment)
		{
			((AdministrationFragment) fragment).setTreatment(treatment);
			View sideBar = findViewById(R.id.side_bar);
			Button moveButton = (Button) sideBar.findViewById(R.id.ok);
			moveButton.setText(R.string.resume_treatment);
		}
		else
		{
			// Outside the form, the selection goes straight on through onAdministrationChosen with
			// no fragment.
			onAdministrationChosen((AdministrationFragment) null, treatment);
		}
	}

	@Override
	public void onDrugChanged(AdministrationFragment fragment, Drug drug)
	{
		// A change to a different drug drops the administration and session so a new one starts.
		// Example: treatment drug 7 and a chosen drug 9, or no drug, clear both; choosing 7 again
		// keeps them.
		if (treatment != null && !Equality.equal(treatment.getDrugId(), (drug == null) ? null : drug.getId()))
		{
			treatment = null;
			sessionStart = null;
			if (getCurrentFragment() instanceof AdministrationFragment)
				((Button) findViewById(R.id.side_bar).findViewById(R.id.ok)).setText(R.string.next);
		}
		// Keeps a picker in the side bar filtered to the drug now chosen.
		Fragment sideBar = getFragmentManager().findFragmentById(R.id.side_bar_fragment);
		if (sideBar instanceof TreatmentPickerFragment)
		{
			((TreatmentPickerFragment) sideBar).setDrugId((drug != null) ? drug.getId() : null);
		}
	}
	
	@Override
	protected void startTreatment(DrugAdministration treatment)
	{
		// A new session starts only when there was no administration or the drug differs, so
		// restarting with the same drug keeps the earlier sessionStart and the drug-only query
		// stays consistent.
		if (this.treatment == null || !Equality.equal(this.treatment.getDrugId(), treatment.getDrugId()))
		{
			sessionStart = new Date();
		}
		this.treatment = treatment;

		// The counts depend on the treatment just set, so the loader must be restarted.
		getLoaderManager().restartLoader(1001, null, this);

		showTreatmentDetails(treatment);
		
		// The list is pushed onto the back stack in multi-choice mode; attaching it runs
		// onAttachFragment, which gives it the narrowed query.
		Bundle arguments = new Bundle();
		arguments.putInt("nl.leeo.extra.CHOICE_MODE", AbsListView.CHOICE_MODE_MULTIPLE);
		PigListFragment fragment = new PigListFragment();
		fragment.setArguments(arguments);
		getFragmentManager()
			.beginTransaction()
			.replace(R.id.fragment_container, fragment)
			.addToBackStack(null)
			.commit();
	}

	@Override
	public void onPigTagged(final PigListFragment fragment, final Pig pig, boolean fromScanner)
	{
		// Scan feedback is given before the administration is saved for the tagged pig.
		ScanFeedback.signal(1);
		
		treatPig(pig);
	}

	@Override
	public boolean onTagSearched(final PigListFragment fragment, String tag, final boolean isPartial)
	{
		// Tags are matched against the whole pen or group, not only the pigs still due. Returning
		// false means the activity does not handle the tag itself.
		Query query = createAdministrationQuery(false);
		if (query == null)
			return false;
		
		ScanFeedback.signal(3);
		
		// Search stays suspended while a lookup, prompt or toast is pending; the prompts' cancel
		// listeners and the toasts' dismiss listeners resume it.
		fragment.suspendSearch();
		
		PigQuery.QueryResult result;
		if (isPartial)
			result = new PigQuery(query).byPartialTag(tag);
		else
			result = new PigQuery(query).byTag(tag);
		
		// No match in the pen or group: a background TagLookupTask receives the empty result.
		if (result.isEmpty())
		{
			ScanFeedback.signal(3);

			new TagLookupTask(getContext(), tag, isPartial)
				.withListener(this)
				.withResult(result)
				.start();
			
			return true;
		}
		else if (result.count() > 1)
		{
			fragment.suspendSearch();
			
			ScanFeedback.signal(0);
			Toaster.show(
				this,
				(isPartial) ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results,
				2000,
				new DialogInterface.OnDismissListener()
				{
					@Override
					public void onDismiss(DialogInterface dialog)
					{
						fragment.resumeSearch();
					}
				}
			);
			
			return true;
		}
		else
		{
			Pig pig = result.first();
			// A single row without a pig falls back to a search among all pigs, handled as above
			// for no match and for several matches.
			if (pig == null)
			{
				// Not found in this pen or group; search among all pigs
				if (isPartial)
					result = DataAccess.pigQueries.byPartialTag(tag);
				else
					result = DataAccess.pigQueries.byTag(tag);
				if (result.isEmpty())
				{
					ScanFeedback.signal(3);
					
					new TagLookupTask(getContext(), tag, isPartial)
						.withListener(this)
						.withResult(result)
						.start();
					
					return true;
				}
				else if (result.count() > 1)
				{
					fragment.suspendSearch();
					
					ScanFeedback.signal(0);
					Toaster.show(
						this,
						(isPartial) ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results,
						2000,
						new DialogInterface.OnDismissListener()
						{
							@Override
							public void onDismiss(DialogInterface dialog)
							{
								fragment.resumeSearch();
							}
						}
					);
					
					return true;
				}
				else
				{
					pig = result.first();
					
					// Even the wider search gave no pig, so the lookup task runs with a null pig.
					if (pig == null)
					{
						new TagLookupTask(getContext(), tag, isPartial)
							.withListener(this)
							.withPig(null)
							.start();
							
						return true;
					}
					
					DialogInterface.OnClickListener onClickListener;
					String message;
					// Pen case: a missing pen ends the activity. Sows and gilts found for a
					// farrowing pen are left unhandled. Otherwise the prompt offers to move the
					// pig here: a pig that is not inseminated is scheduled to move with an
					// inseminated pig already in a farrowing pen when there is one, or else into
					// the pen itself, and is then treated.
					if (getPenId() != null)
					{
						final Pen pen = DataAccess.pens.find(getPenId());
						if (pen == null)
						{
							Toaster.show(getContext(), R.string.pen_not_found);
							finish();
							return true;
						}					
						if (Equality.equal(pen.getType(), "farrowing") && (pig.isSow() || pig.isGilt()))
							return false;
						
						final Pig foundPig = pig;
						message = getString(R.string.pens_move_missing_pig_prompt, pig.getPen().getName());
						onClickListener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
								
								foundPig.setField("penId", pen.getId());
								Pig inseminatedPig;
								if (!foundPig.isInseminated() && Equality.equal(pen.getType(), "farrowing"))
								{
									inseminatedPig = pen.pigsQuery().models().first("pig_is_inseminated=1");
								}
								else
								{
									inseminatedPig = null;
								}
								if (inseminatedPig != null)
									SyncManager.scheduleMove(getContext(), inseminatedPig, new long[] { foundPig.getId() });
								else
									SyncManager.scheduleMove(getContext(), new long[] { foundPig.getId() }, pen);
								treatPig(foundPig);
								
								Toaster.show(getContext(), R.string.administer_drugs_moved_and_treated_confirmation, true);
							}
						};
					}
					else if (getPigGroupId() != null)
					{
						// Group case: a yes adds the pig as a member of the group, schedules a
						// group sync and treats the pig.
						final PigGroup group = DataAccess.pigGroups.find(getPigGroupId());
						if (group == null)
						{
							Toaster.show(getContext(), R.string.pig_group_not_found);
							finish();
							return true;
						}
					
						final Pig foundPig = pig;
						message = getString(R.string.pig_group_add_missing_pig_prompt);
						onClickListener = new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
								
								new PigGroupMember()
									.setPigId(foundPig.getId())
									.setGroupId(group.getId())
									.save();
									
								SyncManager.scheduleGroupSync(getContext(), group, true);
								treatPig(foundPig);
								
								Toaster.show(getContext(), R.string.administer_drugs_added_and_treated_confirmation, true);
							}
						};
					}
					else
						return false;
					
					// No cancels the dialog, and the cancel listener resumes search, ignoring any
					// error from the fragment.
					ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext(), R.color.primary);
					builder.setMessage(message);
					builder.setNegativeButton(R.string.no, Icon.times, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.cancel();
						}
					});
					builder.setPositiveButton(R.string.yes, R.color.primary, Icon.check, onClickListener);
					Dialog promptDialog = builder.create();
					promptDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							try
							{
								fragment.resumeSearch();
							}
							catch (Exception e)
							{
								// Ignore errors
							}
						}
					});
					promptDialog.show();
					return true;
				}
			}
			else
			{
				// The pig is in this pen or group. Without an administration nothing is done here.
				// Otherwise the latest earlier administration of the same drug and step is looked
				// up; with none, false is returned, and with one the user is asked whether to give
				// it again.
				if (treatment == null)
					return false;

				// Check for administrations for the treatment
				final Pig foundPig = pig;
				DrugAdministration previousAdministration = DataAccess.drugAdministrations.first(
					DataAccess.drugAdministrations
						.where(new Condition("pigId").equalTo(foundPig.getId()))
						.where(new Condition("drugId").equalTo(treatment.getDrugId()))
						.where(new Condition("treatmentStepId").equalTo(treatment.getTreatmentStepId()))
						.orderBy("createdAt", SortOrder.Descending)
				);
				if (previousAdministration == null)
					return false;

				ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext(), R.color.primary);
				builder.setMessage(getString(
						R.string.administer_drugs_again_prompt,
						DateFormats.format(getContext(), previousAdministration.getCreatedAt(), true)
				));
				builder.setNegativeButton(R.string.no, Icon.times, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.cancel();
					}
				});
				builder.setPositiveButton(R.string.yes, R.color.primary, Icon.check, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						
						treatPig(foundPig);
						
						Toaster.show(getContext(), R.string.administer_drugs_again_confirmation, true);
					}
				});
				Dialog againDialog = builder.create();
				againDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						try
						{
							fragment.resumeSearch();
						}
						catch (Exception e)
						{
							// Ignore errors
						}
					}
				});
				againDialog.show();
				return true;
			}
		}
	}

	@Override
	public void onPigClicked(PigListFragment fragment, Pig pig)
	{
		updateSelectionButtons(fragment.getListView());
	}

	/**
	 * Deselect-all replaces select-all once every row or at least 500 rows are checked. Example:
	 * 30 of 30 checked, or 500 of 800, shows deselect; 499 of 800 shows select. The treat button
	 * is enabled when any row is checked.
	 */
	protected void updateSelectionButtons(ListView listView)
	{
		if (listView == null)
			return;
		
		int count = listView.getCount();
		int checkedCount = listView.getCheckedItemCount();
		if (count > 0 && (checkedCount >= count || checkedCount >= 500))
		{
			findViewById(R.id.deselect_all).setVisibility(View.VISIBLE);
			findViewById(R.id.select_all).setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.select_all).setVisibility(View.VISIBLE);
			findViewById(R.id.deselect_all).setVisibility(View.GONE);
		}
		
		View sideBar = findViewById(R.id.side_bar);
		Button moveButton = (Button) sideBar.findViewById(R.id.ok);
		moveButton.setEnabled(checkedCount > 0);
	}

	/**
	 * Saves the administration for the checked pigs off the UI thread, then either refreshes the
	 * list or finishes once no pig is left to treat.
	 */
	private class SyncTreatmentTask extends BackgroundTask
	{
		private final long[] pigIds;
		
		SyncTreatmentTask(long[] pigIds)
		{
			this.pigIds = pigIds;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			// Disable the button
			View sideBar = findViewById(R.id.side_bar);
			Button moveButton = (Button) sideBar.findViewById(R.id.ok);
			moveButton.setEnabled(false);
			
			// Example: 11 pigs show the progress dialog, 10 do not.
			if (pigIds.length > 10)
				progressDialog = ProgressDialog.show(getContext(), null, getText(R.string.creating_registrations_progress));
		}
		
		@Override
		protected void onPostExecute(Object result)
		{
			super.onPostExecute(result);

			if (progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}

			refreshData();
			
			// The narrowed query is run again: when pigs remain due, the list, buttons and counts
			// are refreshed; otherwise the activity finishes with RESULT_OK.
			if (createAdministrationQuery(true).exists())
			{
				Fragment fragment = getCurrentFragment();
				if (fragment instanceof PigListFragment)
				{
					PigListFragment pigFragment = (PigListFragment) fragment;
					pigFragment.refreshAdapter();
					updateSelectionButtons(pigFragment.getListView());
					getLoaderManager().restartLoader(1001, null, GroupDrugAdministrationActivity.this);
				}
			}
			else
			{
				Toaster.show(getContext(), R.string.all_pigs_treated_confirmation, Icon.check_circle_o, false);
				setResult(RESULT_OK);
				finish();
			}
		}

		@Override
		protected Object doInBackground(Object... params)
		{
			// Reads the shared treatment field and changes its pigId for each pig saved.
			DrugAdministration administration = treatment;
			
			Long treatmentStepId = administration.getTreatmentStepId();
			if (treatmentStepId != null)
			{
				TreatmentStep step = administration.getTreatmentStep();
				if (step == null)
					return null;
				
				// True when no step of the treatment has a position above the current one, that
				// is, the current step is the last. Example: positions 1, 2 and 3 with the current
				// step at 3 give true.
				boolean isFinished = !DataAccess.treatmentSteps
					.where(new Condition("treatmentId").equalTo(step.getTreatmentId()))
					.where(new Condition("position").not().lessThan(step.getPosition()))
					.where(new Condition("position").not().equalTo(step.getPosition()))
					.exists();
				
				Date now = new Date();
				PigTreatment pigTreatment = new PigTreatment();
				PigTreatment newPigTreatment = new PigTreatment()
					.setTreatmentId(step.getTreatmentId())
					.setTreatmentStepId(null)
					.setStartedAt(now)
					.setFinishedAt(null);
				
				Transaction tx = Database.beginTransaction();
				
				// The narrowed query limited to the checked ids returns the pigTreatments columns
				// plus the pig id read as pigs__id. A null pigTreatments _id means the left join
				// of the first step found no treatment.
				Cursor cursor = createAdministrationQuery(true)
					.where(new Condition("pigs", "_id").in(pigIds))
					.select("pigTreatments", false, "*")
					.select("pigs", true, "_id")
					.query(tx);
				
				while (cursor.moveToNext())
				{
					PigTreatment saving;
					
					// A pig without a treatment record gets a new saved PigTreatment started now.
					if (cursor.isNull(cursor.getColumnIndexOrThrow("_id")))
					{
						newPigTreatment = new PigTreatment()
							.setTreatmentId(step.getTreatmentId())
							.setTreatmentStepId(null)
							.setStartedAt(now)
							.setFinishedAt(null);
						newPigTreatment.setPigId(cursor.getLong(cursor.getColumnIndexOrThrow("pigs__id"))).save();
						saving = newPigTreatment;
					}
					else
					{
						pigTreatment.loadFrom(cursor);
						saving = pigTreatment;
					}
					// At the last step the pig's treatment is marked finished now.
					if (isFinished)
					{
						saving.setFinishedAt(now);
					}
					administration.setPigId(saving.getPigId());
					savePigTreatment(administration, saving);
				}
				cursor.close();
				
				tx.close();
			}
			else
			{
				// Drug only: each checked pig gets the administration with no PigTreatment.
				for (long pigId : pigIds)
				{
					administration.setPigId(pigId);
					savePigTreatment(administration, null);
				}
			}
			return null;
		}
	}

	/**
	 * Does nothing unless the pig list is showing and at least one row is checked.
	 */
	private void treatCheckedPigs()
	{
		Fragment fragment = getCurrentFragment();
		if (!(fragment instanceof PigListFragment))
			return;
		
		ListView listView = ((PigListFragment) fragment).getListView();
		if (listView == null)
			return;
		
		if (listView.getCheckedItemCount() == 0)
			return;
		
		long[] pigIds = listView.getCheckedItemIds();
		confirmTreatment(pigIds, false);
	}

	/**
	 * Runs in two passes: with confirmed false it asks with a plural message for the count, and
	 * the yes button calls it again with true to start the task.
	 */
	private void confirmTreatment(final long[] pigIds, boolean confirmed)
	{
		if (!confirmed)
		{
			int count = pigIds.length;
			
			ThemedDialogBuilder builder = new ThemedDialogBuilder(GroupDrugAdministrationActivity.this, R.color.info);
			builder.setMessage(
				getResources().getQuantityString(R.plurals.treat_selected_pigs_confirm, count, count)
			);
			builder.setNegativeButton(R.string.no, Icon.times, null);
			builder.setPositiveButton(R.string.yes, Icon.check, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
					
					confirmTreatment(pigIds, true);
				}
			});
			builder.show();
		}
		else
		{
			new SyncTreatmentTask(pigIds).execute();
		}
	}

	/**
	 * Record the administration for this pig.
	 * 
	 * @param pig The pig.
	 */
	private void treatPig(Pig pig)
	{
		// When getTreatmentId is set, that id is looked up as a treatment step, and a missing step
		// ends the activity. The pig's open treatment for that step's treatment is reused, or an
		// unsaved new one is built.
		PigTreatment pigTreatment = null;
		if (getTreatmentId() != null)
		{
			TreatmentStep step = DataAccess.treatmentSteps.find(getTreatmentId());
			if (step == null)
			{
				Toaster.show(getContext(), R.string.treatment_not_found);
				finish();
				return;
			}
			pigTreatment = DataAccess.pigTreatments.first(
				DataAccess.pigTreatments
					.where(new Condition("pigId").equalTo(pig.getId()))
					.where(new Condition("treatmentId").equalTo(step.getTreatmentId()))
					.where(new Condition("finishedAt").isNull())
			);
			if (pigTreatment == null)
			{
				pigTreatment = new PigTreatment()
					.setPigId(pig.getId())
					.setTreatmentId(step.getTreatmentId())
					.setTreatmentStepId(null)
					.setFinishedAt(null);
			}
		}

		DrugAdministration administration = treatment;
		// Uses the shared administration, so its pigId is changed to this pig.
		administration.setPigId(pig.getId());
		savePigTreatment(administration, pigTreatment);
	}

	@Override
	public void onLoaderReset(Loader loader)
	{
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		// Only id 1001 is known; when no query can be built, no loader is returned.
		switch (id)
		{
			case 1001:
				Query query = createAdministrationQuery(true);
				if (query != null)
					return new QueryCursorLoader(this, InfoBarHelper.query(new PigQuery(query)));
				break;
			default:
				throw new IllegalStateException("Loader id not implemented");
		}
		return null;
	}

	public void showPigCounts(Loader<Cursor> loader, Cursor cursor)
	{
		// Results of other loaders or a closed cursor are ignored.
		if (loader.getId() == 1001 && !cursor.isClosed())
		{
			InfoBarHelper.update(this, findViewById(R.id.info_bar), cursor);

			final int total;
			final int males;
			final int females;

			final Button selectAll = (Button) findViewById(R.id.select_all);
			final Button selectMales = (Button) findViewById(R.id.select_males);
			final Button selectFemales = (Button) findViewById(R.id.select_females);

			// An empty cursor is treated as zero pigs, which disables all three select buttons.
			if (cursor.moveToFirst())
			{
				total = cursor.getInt(cursor.getColumnIndexOrThrow("pigs_total_count"));
				males = cursor.getInt(cursor.getColumnIndexOrThrow("pigs_male_count"));
				females = cursor.getInt(cursor.getColumnIndexOrThrow("pigs_female_count"));
			}
			else
			{
				total = 0;
				males = 0;
				females = 0;
			}

			// Above 600 pigs a select button takes only the first 500. Example: 650 gives that
			// label and selectFirst(500); 600 selects all, passing -1.
			if (total > 600)
			{
				selectAll.setText(getString(R.string.select_first_n, 500));
			}
			else
			{
				selectAll.setText(R.string.select_all);
			}
			selectAll.setEnabled(total > 0);
			selectAll.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Fragment fragment = getCurrentFragment();
					if (fragment instanceof PigListFragment)
					{
						PigListFragment listFragment = (PigListFragment) fragment;
						listFragment.selectFirst((total > 600) ? 500 : -1);
						updateSelectionButtons(listFragment.getListView());
					}
				}
			});

			if (males > 600)
			{
				selectMales.setText(getString(R.string.select_first_n_males, 500));
			}
			else
			{
				selectMales.setText(R.string.select_males);
			}
			selectMales.setEnabled(males > 0);
			selectMales.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Fragment fragment = getCurrentFragment();
					if (fragment instanceof PigListFragment)
					{
						PigListFragment listFragment = (PigListFragment) fragment;
						listFragment.selectMales((males > 600) ? 500 : -1);
						updateSelectionButtons(listFragment.getListView());
					}
				}
			});

			if (females > 600)
			{
				selectFemales.setText(getString(R.string.select_first_n_females, 500));
			}
			else
			{
				selectFemales.setText(R.string.select_females);
			}
			selectFemales.setEnabled(females > 0);
			selectFemales.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Fragment fragment = getCurrentFragment();
					if (fragment instanceof PigListFragment)
					{
						PigListFragment listFragment = (PigListFragment) fragment;
						listFragment.selectFemales((females > 600) ? 500 : -1);
						updateSelectionButtons(listFragment.getListView());
					}
				}
			});
		}
	}
}
