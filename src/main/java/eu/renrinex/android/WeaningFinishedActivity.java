/*
 * Closes a weaning round for one pen. It lists pigs whose wean action is still unconfirmed, can
 * move the pen's inseminated sows to another breeding or gestation pen, and can re-weigh the last
 * weaned pig. A tag scan jumps to the next pen's dashboard. pendingPenId holds the move target and
 * is shared by the pen picker result, saved state and the onResume default. Both the done button
 * and a scan run confirmMoveSow, then syncWeaning, before leaving. Scanning is paused while a
 * dialog or timed toast is open and resumed when it closes.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.dialog.PigPickerDialog;
import eu.renrinex.android.dialog.TagLookupTask;
import eu.renrinex.android.fragment.GroupWeighingFragment;
import eu.renrinex.android.fragment.PigsInfoFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.fragment.weighing.FragmentResult;
import eu.renrinex.android.fragment.weighing.WeighingListener;
import eu.renrinex.android.model.ApiAction;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.Weight;
import eu.renrinex.android.preference.Preferences;
import eu.renrinex.android.synchronization.SyncManager;
import lib.android.shared.core.query.Filter;
import lib.android.shared.core.query.ModelQuery;
import lib.android.shared.core.query.Query;
import lib.android.shared.core.query.SelectQuery;
import lib.android.shared.core.query.SortOrder;
import lib.android.shared.core.util.ArrayUtils;
import lib.android.shared.core.util.Strings;

public class WeaningFinishedActivity extends BaseActivity2 implements PigPickerDialog.WeightDialogListener,
ScanTagFragment.ScanTagListener, WeighingListener {

	/**
	 * Pen types offered as move targets; they are sent to PenListActivity and also filter the
	 * default target in onResume.
	 */
	private static final String[] penTypes = new String[] { "breeding", "gestation" };
	/**
	 * Null until the picker returns a pen, saved state restores one, or onResume falls back to the
	 * first candidate by name.
	 */
	private Long pendingPenId;

	private long getPenId() {
		return getIntent().getLongExtra("nl.leeo.extra.PEN_ID", 0L);
	}

	private long getLastPigId() {
		return getIntent().getLongExtra("nl.leeo.extra.LAST_PIG_ID", 0L);
	}

	private Pen getPen() {
		return (Pen) DataAccess.pens.findById(getPenId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Pen pen = getPen();
		if (pen == null) {
			Toaster.show(this, R.string.pen_not_found);
			return;
		}

		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(getText(R.string.weaning_title)).append(" - ").append(pen.getName());
		setTitle(ssb);

		setContentView(R.layout.weaning_finished_activity);

		final View moveSowHeader = findViewById(R.id.move_sow_header);
		final Switch moveSowSwitch = (Switch) findViewById(R.id.move_sow_switch);
		final Button moveButton = (Button) findViewById(R.id.move);

		// The switch starts on only at first creation; on recreation the Switch keeps its own
		// checked state and only the pending target is read back.
		if (savedInstanceState == null) {
			moveSowSwitch.setChecked(true);
		} else if (savedInstanceState.containsKey("MoveSowTo")) {
			pendingPenId = savedInstanceState.getLong("MoveSowTo");
		}
		// The header and move button follow the switch here and on every later toggle.
		moveSowHeader.setVisibility(moveSowSwitch.isChecked() ? View.VISIBLE : View.GONE);
		moveButton.setVisibility(moveSowSwitch.isChecked() ? View.VISIBLE : View.GONE);
		moveSowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				moveSowHeader.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				moveButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
			}
		});
		moveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), PenListActivity.class);
				intent.putExtra("nl.leeo.extra.PEN_TYPES", penTypes);
				// Request code 9001 is matched in onActivityResult to read back the chosen pen.
				startActivityForResult(intent, 9001);
			}
		});

		// The last-weight section applies only when a previous pig was weaned in this round; with
		// weighing off it is hidden, otherwise the stored weight is shown and weigh again is
		// enabled.
		if (getIntent().hasExtra("nl.leeo.extra.LAST_PIG_ID")) {
			if (Preferences.isWeighingEnabled(this)) {
				Weight weight = WeaningActivity.getWeight(getLastPigId());
				if (weight != null) {
					// Any unit setting other than "imperial" is formatted as metric.
					boolean isImperial = Strings.isEqual(Settings.getUnitSystem(this), "imperial");
					((TextView) findViewById(R.id.last_weight)).setText(weight.getFormatted(this, isImperial));
				}
				findViewById(R.id.weigh_again).setEnabled(true);
			} else {
				findViewById(R.id.last_weight_header).setVisibility(View.GONE);
				findViewById(R.id.last_weight_container).setVisibility(View.GONE);
			}
		}

		findViewById(R.id.weigh_again).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weighAgain();
			}
		});

		findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmMoveSow()) {
					syncWeaning();
					finish();
				}
			}
		});
	}

	/**
	 * Reopens the weighing dialog for the last weaned pig, passing its wean api action id (0 when
	 * none is found). Scanning stays paused until the picker is dismissed or weighing ends.
	 */
	private void weighAgain() {
		Pig pig = (Pig) DataAccess.pigs.findById(getLastPigId());
		if (pig == null) {
			return;
		}

		ApiAction apiAction = DataAccess.apiActions.find("leeo/v2/wean", pig);
		PigPickerDialog dialog = new PigPickerDialog();
		Bundle arguments = GroupWeighingFragment.createArguments(true, false, pig, null);
		arguments.putLong("nl.leeo.extra.PIG_ID", pig.getId());
		arguments.putLong("nl.leeo.extra.API_ACTION_ID", apiAction == null ? 0L : apiAction.getId().longValue());
		dialog.setArguments(arguments);
		dialog.show(getFragmentManager(), null);

		pauseScanTag();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored only when set, so a restore without the key leaves pendingPenId null and onResume
		// picks a default.
		if (pendingPenId != null) {
			outState.putLong("MoveSowTo", pendingPenId);
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
		if (fragment instanceof PigsInfoFragment) {
			// Pigs with an unconfirmed wean action
			ModelQuery pigQuery = DataAccess.pigs.join("apiActionRelations", "relationType='Pig' AND relationId=pigs._id", new Object[0])
					.join("apiActions", "apiActionId=apiActions._id AND apiActions.type='leeo/v2/wean' AND status='unconfirmed'", new Object[0]);
			((PigsInfoFragment)fragment).setQuery(pigQuery);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 9001:
			if (resultCode == RESULT_OK) {
				// The chosen pen comes back under the pen id extra, and the button shows its name
				// at once.
				Pen newPen = (Pen) DataAccess.pens.findById(data.getLongExtra("nl.leeo.extra.PEN_ID", 0L));
				pendingPenId = newPen.getId();
				((Button) findViewById(R.id.move)).setText(newPen.getDisplayName(this));
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	/**
	 * Runs on every return, so the switch and move target reflect current data; a vanished pen
	 * sends the user up, which also syncs.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Pen pen = getPen();
		if (pen == null) {
			Toaster.show(this, R.string.pen_not_found);
			navigateUp();
			return;
		}

		Switch moveSowSwitch = (Switch) findViewById(R.id.move_sow_switch);


		ModelQuery inseminatedSowsQuery = pen.pigs().copy();

		SelectQuery sowCountQuery = new SelectQuery().from(inseminatedSowsQuery, "pigs");
		// The move is forced when the pen has an inseminated pig and more than one pig in total:
		// the switch is turned on and hidden. For example, an inseminated sow plus one other pig
		// gives a count of 2 and hides it, while the sow alone gives 1 and it stays visible.
		if (sowCountQuery.filterSql("pig_is_inseminated=?", Boolean.valueOf(true)).exists() && inseminatedSowsQuery.count() > 1) {
			moveSowSwitch.setChecked(true);
			moveSowSwitch.setVisibility(View.GONE);
		} else {
			moveSowSwitch.setVisibility(View.VISIBLE);
		}

		// Candidate targets are pens in the same customer location, reached through the barn join,
		// whose type is in penTypes.
		ModelQuery penQuery = DataAccess.pens.select("pens", false, new String[] { "*" })
				.joinOn("barns", "_id", "pens", "barnId")
				.where(new Filter("customer_location_id").equalTo(Long.valueOf(pen.getBarn().getCustomerLocationId())),
						new Filter("type").in(penTypes));

		// A missing or deleted target falls back to the first candidate sorted by name, which then
		// becomes pendingPenId.
		Pen movePen = pendingPenId != null ? (Pen) DataAccess.pens.findById(pendingPenId.longValue()) : null;
		if (movePen == null) {
			movePen = (Pen) DataAccess.pens.findById(penQuery.firstId("pens", "name", SortOrder.Ascending, true));
			if (movePen != null) {
				pendingPenId = movePen.getId();
			}
		}
		Button moveButton = (Button) findViewById(R.id.move);
		if (movePen != null) {
			moveButton.setText(movePen.getDisplayName(this.getContext()));
			// With a single candidate there is nothing else to choose, so the button is disabled.
			moveButton.setEnabled(penQuery.count() > 1);
		} else {
			moveButton.setText(null);
		}
	}

	private void refreshPigsInfo() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.pigs_info_fragment);
		if (fragment instanceof PigsInfoFragment) {
			((PigsInfoFragment)fragment).refresh();
		}
	}

	private void resumeScanTag() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.scan_tag_bar);
		if (fragment instanceof ScanTagFragment) {
			((ScanTagFragment)fragment).resumeScanning();
		}
	}

	private void pauseScanTag() {
		Fragment fragment = getFragmentManager().findFragmentById(R.id.scan_tag_bar);
		if (fragment instanceof ScanTagFragment) {
			((ScanTagFragment)fragment).pauseScanning();
		}
	}

	@Override
	public void onTagScanned(ScanTagFragment fragment, final String scannedTag, boolean searchMode) {
		// The tag is resolved to a pig, or failing that to a pen by rfidTag, and the user moves on
		// to that pen's dashboard. An empty result goes to TagLookupTask. Several results, or a
		// pig that cannot be weaned, pause scanning and show a 2-second message that resumes
		// scanning when dismissed.
		PigQuery.QueryResult qr = searchMode ?
				DataAccess.pigs.search(scannedTag) :
					DataAccess.pigs.findByTag(scannedTag);
				if (qr.isEmpty()) {
					ScanFeedback.play(3);
					new TagLookupTask(getContext(), scannedTag, searchMode).setListener(this).setQueryResult(qr).start();
					return;
				} else if (qr.size() > 1) {
					pauseScanTag();
					ScanFeedback.play(0);
					Toaster.show(this, searchMode ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results, 2000, new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							resumeScanTag();
						}
					});
					return;
				}
				Pig pig = qr.getPig();
				Pen pen;
				if (pig != null) {
					// A sow is accepted only while her pen still has unweaned pigs; any other pig
					// must be unweaned and alive.
					if (pig.isSow()) {
						if (!((Query)pig.getPen().pigs()).where(new Filter("isWeaned").equalTo(Boolean.valueOf(false))).exists()) {
							pauseScanTag();
							ScanFeedback.play(0);
							Toaster.show(this, R.string.pig_has_no_unweaned_pigs, 2000, new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									resumeScanTag();
								}
							});
							return;
						}
					} else if (pig.isWeaned()) {
						pauseScanTag();
						ScanFeedback.play(0);
						Toaster.show(this, R.string.pig_already_weaned, 2000, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								resumeScanTag();
							}
						});
						return;
					} else if (!pig.isAlive()) {
						pauseScanTag();
						ScanFeedback.play(0);
						Toaster.show(this, R.string.pig_is_dead, 2000, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								resumeScanTag();
							}
						});
						return;
					}
					pen = pig.getPen();
				} else {
					// No pig was returned, so the tag is tried as a pen tag; when neither matches,
					// the method ends without feedback.
					pen = (Pen) DataAccess.pens.findBy("rfidTag", (Object) scannedTag);

					if (pen != null && !((Query)pen.pigs()).where(new Filter("isWeaned").equalTo(Boolean.valueOf(false))).exists()) {
						pauseScanTag();
						ScanFeedback.play(0);
						Toaster.show(this, R.string.pen_has_no_unweaned_pigs, 2000, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								resumeScanTag();
							}
						});
						return;
					}
				}
				if (pen != null) {
					// If sows must move but no target is set, the user stays here to pick one.
					if (!confirmMoveSow()) {
						return;
					}
					syncWeaning();
					Intent intent = new Intent(getContext(), WeaningDashboardActivity.class);
					intent.putExtra("nl.leeo.extra.PEN_ID", pen.getId());
				    // The next dashboard always skips scale preparation, and SKIP_WEIGHING is
				    // forwarded only if this screen received it.
				    intent.putExtra("nl.leeo.extra.SKIP_PREPARE_SCALE", true);
					if (getIntent().hasExtra("nl.leeo.extra.SKIP_WEIGHING")) {
						intent.putExtra("nl.leeo.extra.SKIP_WEIGHING", getIntent().getBooleanExtra("nl.leeo.extra.SKIP_WEIGHING", false));
					}
					startActivity(intent);
					finish();
				}
	}

	@Override
	protected void navigateUp() {
		// Leaving by up sends queued wean actions, just as the done button does.
		syncWeaning();
		super.navigateUp();
	}

	@Override
	public void onBackPressed() {
		// Back sends queued wean actions too.
		syncWeaning();
		super.onBackPressed();
	}

	// Starts a sync when wean actions are waiting to be sent
	private void syncWeaning() {
		if (SyncManager.hasPendingActions("leeo/v2/wean")) {
			requestSync();
		}
	}

	// Moves the inseminated sows to the selected pen when the switch is on; false when no pen was selected
	private boolean confirmMoveSow() {
		final Switch moveSowSwitch = (Switch) findViewById(R.id.move_sow_switch);
		Pen pen = getPen();

		// Unlike onResume, this filters the pen's pigs directly on pig_is_inseminated<>0, so the
		// move happens only if such a sow exists.
		ModelQuery inseminatedSowsQuery = pen.pigs().copy().whereSql("pig_is_inseminated<>0", new Object[0]);

		SelectQuery sowCountQuery = new SelectQuery().from(inseminatedSowsQuery, "pigs");
		if (moveSowSwitch.isChecked() && sowCountQuery.exists()) {
			Pen movePen = pendingPenId != null ? (Pen) DataAccess.pens.findById(pendingPenId.longValue()) : null;
			if (movePen == null) {
				Toaster.show(this, R.string.select_pen_title);
				return false;
			}
			ContentValues values = new ContentValues();
			values.put("penId", movePen.getId());
			// The ids are collected once, so the same set gets the local penId update and is
			// registered with SyncManager as one move before the sync request.
			long[] sowIds = ArrayUtils.toLongArray(new SelectQuery().from(inseminatedSowsQuery, "sows").pluck("_id"));
			((Query)DataAccess.pigs).where(new Filter("_id").in(sowIds)).update(values);
			
			SyncManager.registerMove(this, sowIds, movePen);
			requestSync();
		}
		return true;
	}

	@Override
	public void onPigSelected(PigPickerDialog fragment, Pig pig) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onPigClicked(PigPickerDialog fragment, Pig pig) {
		// The picker is closed before PigActivity opens for the clicked pig.
		fragment.dismiss();
		startActivity(new Intent(getContext(), PigActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId()));
	}

	@Override
	public void onPickerDismissed(PigPickerDialog fragment) {
		resumeScanTag();
	}

	@Override
	public void onWeighingStarted(FragmentResult result) {
		// nothing to do
	}

	@Override
	public void onWeighingUpdated(FragmentResult result, int currentWeight) {
		// nothing to do
	}


	@Override
	public void onWeighingFinished(FragmentResult result, int weightInGrams, Bundle extras) {
		// The weighing is stopped and its dialog closed before the result is stored.
		result.stop();
		((PigPickerDialog)result.getFragment()).dismiss();
		// On success the new weight replaces the label and the list refreshes. On failure the
		// confirmed-action message is shown and weigh again is disabled.
		if (WeaningActivity.updateWeight(getLastPigId(), weightInGrams)) {
			boolean isImperial = Strings.isEqual(Settings.getUnitSystem(this), "imperial");
			((TextView) findViewById(R.id.last_weight)).setText(Weight.format(this, Integer.valueOf(weightInGrams), isImperial));
			resumeScanTag();
			refreshPigsInfo();
		} else {
			Toaster.show(this, R.string.weaning_api_action_confirmed);
			findViewById(R.id.weigh_again).setEnabled(false);
		}
	}

	@Override
	public void onWeighingCanceled(FragmentResult result) {
		// Cancelling only brings the scan bar back.
		resumeScanTag();
	}
}
