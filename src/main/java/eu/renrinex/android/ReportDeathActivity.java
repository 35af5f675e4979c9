/*
 * Records the death of one pig. The pig comes either from an ID extra or from a tag scanned or
 * typed in a ScanTagFragment. Once a living pig is found, a PigTypeFragment shows it and reports
 * the chosen death reason back. The ok button is enabled only when both a pig ID and a death
 * reason ID are set. On ok, if piglet weighing is enabled in the preferences and the checkbox is
 * ticked, a GroupWeighingFragment comes first, and the death is reported when weighing is skipped
 * or saved; otherwise the death is reported at once. pigId and deathReasonId carry the state
 * between these steps and survive recreation through the instance state bundle, while the side bar
 * switches panels to match the fragment shown.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.fragment.GroupWeighingFragment;
import eu.renrinex.android.fragment.PigTypeFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.fragment.weighing.FragmentResult;
import eu.renrinex.android.fragment.weighing.WeighingListener;
import eu.renrinex.android.graphics.drawable.CheckboxIconFactory;
import eu.renrinex.android.helper.PigViewHelper;
import eu.renrinex.android.model.DeathReason;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigletCount;
import eu.renrinex.android.model.Weight;
import eu.renrinex.android.preference.Preferences;
import eu.renrinex.android.synchronization.SyncManager;
import eu.renrinex.android.task.TagLookupTask;

import java.util.Date;

import shared.android.library.core.SimpleTextWatcher;
import shared.android.library.core.graphics.drawable.IconDrawable;
import shared.android.library.core.icons.IconFont;
import shared.android.library.core.query.QueryFilter;

/**
 * Reports the death of a pig and, when enabled in the settings, optionally records a weighing
 * after death.
 */
public class ReportDeathActivity extends BaseActivity2 implements ScanTagFragment.ScanTagListener,
                                                                  WeighingListener,
                                                                  PigTypeFragment.DeathReasonListener {

    /**
     * 0 means no pig chosen yet; it is set only for a living, uniquely matched pig.
     */
    private long pigId;

    /**
     * 0 means no reason chosen; cancelling the weighing resets it to 0.
     */
    private long deathReasonId;

    /**
     * Enables the ok button as soon as there is any text present.
     */
    private final TextWatcher tagNumberWatcher = new
            SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    findViewById(R.id.tag_number_ok).setEnabled(!TextUtils.isEmpty(s));
                }
            };

    private boolean isWeighPigletPreferred() {
        // Defaults to false when the choice was never saved.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(DEFAULT_PREFERENCE, false);
    }

    private void saveWeighPigletPreference(boolean checked) {
        // apply() writes the preference in the background without blocking the click handler.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(DEFAULT_PREFERENCE, checked).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHomeEnabled(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_death_activity);
        setTitle(R.string.report_death_title);

        final CheckBox weigh = (CheckBox) findViewById(R.id.weighing_after_death);
        final TextView manualTagNumber = (TextView) findViewById(R.id.manual_tag_number);
        TextView tagNumber = (TextView) findViewById(R.id.tag_number);
        TextView penName = (TextView) findViewById(R.id.pen_name);
        TextView age = (TextView) findViewById(R.id.pig_age);

        // On recreation both IDs come from the saved bundle, and the checkbox is not reset from
        // the stored preference.
        if (savedInstanceState != null) {
            pigId = savedInstanceState.getLong(PIG_ID);
            deathReasonId = savedInstanceState.getLong(DEATH_REASON);
        } else {
            pigId = getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L);

            // Restore the choice the user made the previous time.
            weigh.setChecked(isWeighPigletPreferred());
        }

        // ID 0 skips the lookup and leads to the scan fragment.
        Pig pig = (pigId == 0) ? null
                               : DataAccess.pigs.getById(pigId);

        // Show the first fragment, or restore the side bar for an existing one.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        // After recreation the FragmentManager already holds the previous fragment, so only the
        // side bar needs to match it.
        if (fragment == null) {
            if (pig == null) {
                showFragment(new ScanTagFragment());
            } else {
                showPigDetailFragment(pig);
            }
        } else {
            updateSideBar(fragment);
        }

        // Icons for the pig details
        tagNumber.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(this,
                                                                                        IconFont.Icon.dot_circle_o),
                                                          null,
                                                          null,
                                                          null);
        age.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(this,
                                                                                          IconFont.Icon.calendar),
                                                    null,
                                                    null,
                                                    null);

        // Pen and sex are shown only on screens taller than 600dp.
        if (getResources().getConfiguration().screenHeightDp > 600) {
            penName.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(this,
                                                                                              IconFont.Icon.inbox),
                                                            null,
                                                            null,
                                                            null);
            penName.setVisibility(View.VISIBLE);
            findViewById(R.id.pig_sex).setVisibility(View.VISIBLE);
        } else {
            penName.setVisibility(View.GONE);
            findViewById(R.id.pig_sex).setVisibility(View.GONE);
        }

        if (pig != null) {
            showPigDetails(pig);
        }

        manualTagNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Typed text takes the same path as a scan, with no fragment and number set to
                // true.
                if (!TextUtils.isEmpty(v.getText())) {
                    onTagNumberEntered(null, v.getText().toString(), true);
                }

                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });

        findViewById(R.id.tag_number_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(manualTagNumber.getText())) {
                    onTagNumberEntered(null, manualTagNumber.getText().toString(), true);
                }
            }

        });

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Disabled at once so a second tap cannot restart the flow; updateOkButton enables
                // it again when the death reason panel is shown.
                view.setEnabled(false);

                // Weighing needs both the global preference and the checkbox; if either is off,
                // the death is reported with the current reason.
                if (Preferences.isPigletWeighingEnabled(getContext()) && weigh.isChecked()) {
                    showDeathReasonFragment(pigId);
                } else {
                    reportDeath(pigId, deathReasonId);
                }

                // Save the option on the preference so the same is suggested
                // next time
                saveWeighPigletPreference(weigh.isChecked());
            }

        });

        // The checkbox gets its icon styling only when piglet weighing is enabled.
        if (Preferences.isPigletWeighingEnabled(getContext())) {
            CheckBoxStyler.apply(weigh, CheckboxIconFactory.create(this, IconFont.Icon.square_o, IconFont.Icon.check_square_o, R.dimen.icon_padding_checkbox_lg));
        }

        // Starts disabled unless both IDs were restored from saved state.
        updateOkButton();
    }

    private void reportDeath(long id, long reasonId) {
        // The pig is reloaded by ID rather than reused from earlier lookups.
        Pig pig = DataAccess.pigs.getById(id);

        // A missing or already dead pig is not saved again, yet the screen still returns RESULT_OK
        // and closes.
        if (pig != null && pig.isAlive()) {
            // Clears the pen, sets the cause to "other", the death time to now and the chosen
            // reason ID, then saves.
            pig.setPen((Pen) null)
               .setDeathCause("other")
               .setDiedAt(new Date())
               .setDeathReasonId(reasonId)
               .save();

            pig.setQueryFilter((QueryFilter) null);

            // Update the mother's litter count if this is a piglet
            updateSowLitterCount(pig);

            // Invoke sync
            SyncManager.sync(ReportDeathActivity.this, pig);

            refreshData();
            Toaster.show(ReportDeathActivity.this, R.string.death_reported_confirmation, false);
        }

        // Reached in every case, so the caller always receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    // =============================================================================================
    //  Lifecycle events.
    // =============================================================================================

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both IDs are stored so onCreate can restore them.
        outState.putLong(PIG_ID, pigId);
        outState.putLong(DEATH_REASON, deathReasonId);
    }

    private void updateOkButton() {
        // Example: pigId 12 with deathReasonId 0 keeps ok disabled; choosing a reason with ID 3
        // enables it.
        findViewById(R.id.ok).setEnabled(pigId != 0L && deathReasonId != 0L);
    }

    @Override
    protected void onResume() {
        super.onResume();

        TextView manualTagNumber = (TextView) findViewById(R.id.manual_tag_number);

        // The watcher is attached only while the activity is resumed; calling it once matches the
        // button to any text restored into the field.
        manualTagNumber.addTextChangedListener(tagNumberWatcher);
        tagNumberWatcher.afterTextChanged(manualTagNumber.getEditableText());
    }

    @Override
    protected void onPause() {
        ((TextView) findViewById(R.id.manual_tag_number)).removeTextChangedListener(tagNumberWatcher);

        super.onPause();
    }

    // =============================================================================================
    //  Implementation of ScanTagListener.
    // =============================================================================================

    /**
     * Looks up the pig for a scanned or typed tag number and shows its details when it is alive.
     *
     * @param fragment  the scan fragment, or null when the tag number was typed in
     * @param tagNumber the tag number
     * @param number    whether the tag number was typed in
     */
    @Override
    public void onTagNumberEntered(final ScanTagFragment fragment, String tagNumber, boolean number) {
        // Typed input (number true) is looked up with byId, scanned input with byTag.
        PigQuery.QueryResult queryResult = (number) ? DataAccess.pigs.byId(tagNumber)
                                           : DataAccess.pigs.byTag(tagNumber);

        // An unresolved lookup is handed to a TagLookupTask, with this activity as its listener,
        // and handling stops here.
        if (queryResult.needsLookup()) {
            ScanFeedback.play(3);

            new TagLookupTask(getContext(), tagNumber, number).setListener(this).setQueryResult(queryResult).execute();
            return;
        }

        // Several matches: the scan input is disabled until the 2000 ms message is dismissed.
        if (queryResult.getCount() > 1) {
            if (fragment != null) {
                fragment.disableInput();
            }

            ScanFeedback.play(0);
            Toaster.show(this,
                         number ? R.string.search_tag_multiple_results
                                : R.string.scan_tag_multiple_results,
                         2000,
                         new DialogInterface.OnDismissListener() {
                             @Override
                             public void onDismiss(DialogInterface dialog) {
                                 if (fragment != null) {
                                     fragment.enableInput();
                                 }
                             }
                         });
            return;
        }

        final Pig pig = queryResult.getPig();

        // No matching pig: the message stays 3500 ms, then scan input is enabled again.
        if (pig == null) {
            ScanFeedback.play(0);
            Toaster.show(this,
                         R.string.pig_tag_number_does_not_exist,
                         3500,
                         new DialogInterface.OnDismissListener() {
                             @Override
                             public void onDismiss(DialogInterface dialog) {
                                 if (fragment != null) {
                                     fragment.enableInput();
                                 }
                             }
                         });
            return;
        }

        // A pig that is already deceased cannot be reported again.
        if (pig.isDeceased()) {
            ScanFeedback.play(0);
            Toaster.show(this,
                         R.string.pig_already_deceased,
                         3500,
                         new DialogInterface.OnDismissListener() {
                             @Override
                             public void onDismiss(DialogInterface dialog) {
                                 if (fragment != null) {
                                     fragment.enableInput();
                                 }
                             }
                         });
            return;
        }

        // Only reached for a single living pig.
        pigId = pig.getId();

        ScanFeedback.play(1);
        showPigDetailFragment(pig);
    }

    private Fragment showPigDetailFragment(final Pig pig) {
        Bundle pigTypeArguments = new Bundle();
        // The pig's type name is the only argument the detail fragment gets.
        pigTypeArguments.putString("PigType", PigTypeNames.of(pig));

        PigTypeFragment pigTypeFragment = new PigTypeFragment();
        pigTypeFragment.setArguments(pigTypeArguments);

        showFragment(pigTypeFragment);
        showPigDetails(pig);

        return pigTypeFragment;
    }

    private void showPigDetails(Pig pig) {
        TextView tagNumber = (TextView) findViewById(R.id.tag_number);
        TextView penName = (TextView) findViewById(R.id.pen_name);
        TextView sex = (TextView) findViewById(R.id.pig_sex);
        TextView age = (TextView) findViewById(R.id.pig_age);

        // A null pig clears all four detail fields.
        if (pig != null) {
            tagNumber.setText(pig.getTagNumber());

            Pen pen = pig.getPen();
            penName.setText(pen == null ? null
                                        : pen.getName());

            PigViewHelper.setAge(this, pig, age);
            PigViewHelper.setSex(this, pig, sex);
        } else {
            tagNumber.setText(null);
            penName.setText(null);
            sex.setText(null);
            age.setText(null);
        }
    }

    // =============================================================================================
    //  Fragment handling.
    // =============================================================================================

    private void showDeathReasonFragment(Long pigId) {
        Pig pig = DataAccess.pigs.getById(pigId);

        GroupWeighingFragment groupWeighingFragment = new GroupWeighingFragment();
        // The pig ID is also added under the same extra key this activity reads from its intent.
        Bundle arguments = GroupWeighingFragment.createArguments(true,
                                                                 true,
                                                                 pig,
                                                                 null);
        arguments.putLong("nl.leeo.extra.PIG_ID", pigId);

        groupWeighingFragment.setArguments(arguments);

        showFragment(groupWeighingFragment);
    }

    private void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                            .commit();

        // The side bar is updated from the fragment object itself, since commit() applies the
        // transaction later.
        updateSideBar(fragment);
    }

    private void updateSideBar(Fragment fragment) {
        View deathSideBar = findViewById(R.id.side_bar_death_reason);

        // The scan panel and the death reason panel are never visible together.
        if (fragment instanceof ScanTagFragment) {
            findViewById(R.id.side_bar_scan_tag).setVisibility(View.VISIBLE);
            deathSideBar.setVisibility(View.GONE);
        } else {
            findViewById(R.id.side_bar_scan_tag).setVisibility(View.GONE);
            deathSideBar.setVisibility(View.VISIBLE);

            TextView instruction = (TextView) deathSideBar.findViewById(R.id.instruction);
            View ok = deathSideBar.findViewById(R.id.ok);
            View toggle = deathSideBar.findViewById(R.id.weighing_after_death);

            // During weighing the chosen reason's name is shown, and ok and the toggle are hidden
            // and disabled, so the death can only be reported through the weighing callbacks.
            if (fragment instanceof GroupWeighingFragment) {
                DeathReason deathReason = DataAccess.deathReasons.getById(deathReasonId);
                instruction.setText(deathReason == null ? null
                                                        : deathReason.getName());

                ok.setVisibility(View.GONE);
                toggle.setVisibility(View.GONE);
                ok.setEnabled(false);
            } else {
                // The detail fragment shows the cause prompt; the toggle is shown only when
                // weighing is enabled.
                instruction.setText(R.string.report_death_select_cause_of_death);

                ok.setVisibility(View.VISIBLE);
                toggle.setVisibility(Preferences.isPigletWeighingEnabled(getContext()) ? View.VISIBLE
                                                                                       : View.GONE);

                updateOkButton();
            }
        }
    }

    @Override
    public void onDeathReasonSelected(PigTypeFragment fragment, long deathReasonId) {
        // Stores the reason and re-evaluates the ok button.
        this.deathReasonId = deathReasonId;
        updateOkButton();
    }

    private void updateSowLitterCount(Pig pig) {
        // Only piglets with a known mother update a count; a mother that cannot be found is
        // skipped.
        if (pig.isPiglet() && pig.getMotherId() != null) {
            Pig mother = DataAccess.pigs.getById(pig.getMotherId());
            if (mother == null) {
                return;
            }
            PigletCount count = mother.getPigletCount();

            // A missing count is created with 1 live and 0 dead, so after the increment below it
            // is saved as 1 live and 1 dead.
            if (count == null) {
                count = new PigletCount();
                count.setPigId(pig.getMotherId());
                count.setLiveCount(1);
                count.setDeadCount(0);
            }

            // Example: a dead count of 2 becomes 3; a null dead count becomes 1.
            if (count.getDeadCount() != null) {
                count.setDeadCount(count.getDeadCount() + 1);
            } else {
                count.setDeadCount(1);
            }

            count.save();
        }
    }

    // =============================================================================================
    //  Implementation of the WeighingListener.
    // =============================================================================================

    @Override
    public void onWeighingSkipped(FragmentResult result) {
        // Skipping weighing reports the death without a weight.
        reportDeath(pigId, deathReasonId);
    }

    @Override
    public void onWeighingCancelled(FragmentResult result) {
        // Returns to the pig details with the reason cleared, so ok stays disabled until a reason
        // is chosen again.
        Pig pig = DataAccess.pigs.getById(pigId);
        deathReasonId = 0L;
        showPigDetailFragment(pig);
    }

    @Override
    public void onWeighingSaved(FragmentResult result, int pigletCount, Bundle arguments) {
        // A count of 0 or less records nothing and reports no death, so the weighing fragment
        // stays in place.
        if (pigletCount <= 0) {
            return;
        }

        // The weight is saved before the death is reported, because reportDeath closes the
        // activity.
        recordPigletWeighing(pigId, pigletCount);
        reportDeath(pigId, deathReasonId);
    }

    @Override
    public void onWeighingChanged(FragmentResult result, int pigletCount) {
    }

    private void recordPigletWeighing(long pigId, int weight) {
        // Builds a "normal" weight for this pig, whose value is the integer passed in.
        Weight pigWeight = new Weight().setPigId(pigId).setType("normal");
        pigWeight.setValue(weight);
        pigWeight.save();

        SyncManager.sync(this, pigWeight, false);
    }

    // =============================================================================================
    //  Bundle and preference keys.
    // =============================================================================================

    static final String PIG_ID = "PigId";
    static final String DEATH_REASON = "DeathReasonId";

    /**
     * The preference key that keeps the weighing choice between launches.
     */
    private static final String DEFAULT_PREFERENCE = "ReportDeathActivity:WeighPiglet";
}
