/*
 * Moves the pigs whose ids arrive in the intent into another pen, either with a nursing sow (found
 * by scanning a sow or pen tag) or straight into a chosen farrowing pen. Two radio buttons switch
 * the container between ScanTagFragment and PenListFragment, and the last mode used is kept in the
 * default shared preferences so the next visit opens on it. Scans and pen picks both lead to
 * adoptPig or adoptPen, which may first show a confirmation dialog that calls back into them with
 * force set. The final step writes the new penId for every pig id, records the change for
 * synchronization, returns the pen (and sow) as the activity result and finishes.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import shared.android.core.lib.db.Condition;
import shared.android.core.lib.db.QueryBuilder;
import shared.android.core.lib.icon.IconFont;
import shared.android.core.lib.util.ArrayUtil;
import shared.android.core.lib.util.Strings;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.fragment.PenListFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.lookup.TagLookupTask;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.preference.Preferences;
import eu.renrinex.android.synchronization.SyncManager;

import java.text.NumberFormat;
import java.util.Collections;

public class AdoptionActivity
        extends BaseActivity2
        implements ScanTagFragment.ScanTagListener, PenListFragment.PenSelectListener {
    /**
     * Returns the stored mode: 1 means the pen list was used last, anything else (including the
     * default 0 when nothing is stored) means tag scanning.
     */
    private int getAdoptionType() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("AdoptionActivity:AdoptionType", 0);
    }

    /**
     * Written after every handled scan (0) and pen pick (1); onCreate reads it back only when no
     * fragment is already in the container.
     */
    private void setAdoptionType(int adoptionType) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AdoptionActivity:AdoptionType", adoptionType).apply();
    }

    /**
     * Builds the list of pigs to move: the PIG_IDS array extra wins; otherwise the single PIG_ID
     * extra is wrapped in a one-element array; with neither extra the result is an empty array
     * rather than null, so callers can always read its length.
     */
    protected long[] getPigIds() {
        long[] pigIds = getIntent().getLongArrayExtra("nl.leeo.extra.PIG_IDS");
        if (pigIds == null) {
            if (getIntent().hasExtra("nl.leeo.extra.PIG_ID")) {
                pigIds = new long[] { getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L) };
            } else {
                pigIds = new long[0];
            }
        }
        return pigIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.adoption_title);
        setContentView(R.layout.adoption_activity);
        setDisplayHomeAsUp(true);

        final RadioButton sowRadio = (RadioButton) findViewById(R.id.sow);
        final RadioButton penRadio = (RadioButton) findViewById(R.id.pen);

        // Choosing a pen only makes sense with more than one farrowing pen
        if (DataAccess.pens.ofType("farrowing").count() < 2) {
            // Hiding the pen option also moves a pre-checked selection back to the sow option, so
            // the later restore logic never starts on a hidden mode.
            penRadio.setVisibility(View.GONE);
            if (penRadio.isChecked()) {
                sowRadio.setChecked(true);
            }
        }

        // Checking a radio button swaps the fragment; onCreate checks a button after showing its
        // fragment, so this listener may replace the fragment a second time with a fresh one of
        // the same kind.
        sowRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showScanTagFragment();
                }
            }
        });

        penRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showFarrowingPenFragment();
                }
            }
        });

        // A non-null fragment means the activity is being recreated and the fragment manager
        // already restored the previous screen, so the saved mode is applied only on a first
        // start.
        if (getFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            // Pen mode is restored only if the pen option is still visible; with fewer than two
            // farrowing pens the saved value 1 falls through to tag scanning.
            if (getAdoptionType() == 1 && penRadio.getVisibility() != View.GONE) {
                showFarrowingPenFragment();
                penRadio.setChecked(true);
            } else {
                showScanTagFragment();
                sowRadio.setChecked(true);
            }
        }
    }

    /**
     * Uses replace, so the container holds exactly one of the two fragments at a time.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    private void showScanTagFragment() {
        ScanTagFragment fragment = new ScanTagFragment();
        Bundle arguments = new Bundle();
        // The manual-entry flag lets the user type a tag; such entries arrive in onTagScanned with
        // manual set to true.
        arguments.putInt("IconSize", 2);
        arguments.putBoolean("ShowManualEntry", true);
        fragment.setArguments(arguments);
        fragment.setPrompt(getText(R.string.adoption_scanSowOrPen));
        showFragment(fragment);
    }

    private void showFarrowingPenFragment() {
        PenListFragment fragment = new PenListFragment();
        fragment.setPenTypes(Collections.singletonList("farrowing"));

        // Preselect the pen when all selected pigs are in the same pen
        Long[] penIds = new QueryBuilder()
                .from("pigs")
                .where(new Condition[] { new Condition("_id").in(getPigIds()) })
                .selectLongs("DISTINCT penId");

        // DISTINCT penId returns one value per pen in use, so pigs all in pen 7 give [7] and the
        // pen is preselected, pigs in pens 7 and 9 give two values and nothing is preselected, and
        // pigs without a pen give [null], which is skipped.
        if (penIds.length == 1 && penIds[0] != null) {
            fragment.setSelectedPenIds(ArrayUtil.toPrimitive(penIds));
        }

        showFragment(fragment);
    }

    @Override
    public void onTagScanned(final ScanTagFragment sender, String tag, boolean manual) {
        PigQuery.QueryResult source;
        if (manual) {
            source = DataAccess.pigs.searchTag(tag);
        } else {
            source = DataAccess.pigs.findByTag(tag);
        }

        // When the local data cannot answer, TagLookupTask takes over with the partial result and
        // this method returns without changing the stored mode.
        if (source.requiresLookup()) {
            ScanFeedback.play(3);
            new TagLookupTask(getContext(), tag, manual)
                    .withActivity(this)
                    .withResult(source)
                    .start();
            return;
        } else if (source.getCount() > 1) {
            // Pause scanning until the message is dismissed
            sender.pauseScanning();
            ScanFeedback.play(0);
            Toaster.show(this,
                    manual ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results,
                    2000,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            sender.resumeScanning();
                        }
                    }
            );

            return;
        }

        // Reached only when the query gave at most one pig; a null pig means the tag belongs to no
        // known pig.
        Pig pig = source.getPig();
        if (pig == null) {
            // Might be a pen
            Pen pen = (Pen) DataAccess.pens.findBy("rfidTag", tag);
            // A pen tag is accepted only as a farrowing pen, but the type check applies only when
            // the farm has farrowing pens at all; a farm with none accepts any pen.
            if (pen != null) {
                if (DataAccess.pens.where(new Condition[] { new Condition("type").is("farrowing") }).exists()
                        && !Strings.equal(pen.getType(), "farrowing")) {
                    ScanFeedback.play(0);
                    Toaster.show(getContext(), R.string.pen_is_not_farrowing_pen, 2000, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            sender.resumeScanning();
                        }
                    });
                } else {
                    ScanFeedback.play(1);
                    // Passing null as sender reuses the pen-pick path; it stores mode 1, yet the
                    // setAdoptionType(0) at the end of this method runs afterwards, so a scanned
                    // pen leaves mode 0 stored.
                    onPenSelected(null, pen);
                }
            } else {
                // Neither pig nor pen matched, so the tag is handed to TagLookupTask with no pig
                // attached.
                ScanFeedback.play(3);
                new TagLookupTask(getContext(), tag, manual)
                        .withActivity(this)
                        .withPig(null)
                        .start();
            }
        } else if (!pig.isFemale()) {
            ScanFeedback.play(0);
            Toaster.show(getContext(), R.string.pig_is_male, 2000, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sender.resumeScanning();
                }
            });
        } else if (!pig.isInseminated()) {
            ScanFeedback.play(0);
            Toaster.show(getContext(), R.string.pig_is_not_inseminated, 2000, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sender.resumeScanning();
                }
            });
        } else if (DataAccess.pens.where(new Condition[] { new Condition("type").is("farrowing") }).exists()
                && (pig.getPen() == null || !Strings.equal(pig.getPen().getType(), "farrowing"))) {
            // A sow without a pen fails this check as well as one in a pen of another type.
            ScanFeedback.play(0);
            Toaster.show(getContext(), R.string.pig_is_not_in_farrowing_pen, 2000, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sender.resumeScanning();
                }
            });
        } else {
            ScanFeedback.play(1);
            adoptPig(pig, false);
        }

        // Runs after every branch that reaches the end of the method, including adoptPig, which
        // has already called finish.
        setAdoptionType(0);
    }

    @Override
    public void onPenSelected(PenListFragment sender, Pen pen) {
        Pig pig = (Pig) pen.getPigs().query().first("pig_is_inseminated=1", new Object[0]);
        if (pig != null) {
            adoptPig(pig, false);
        } else {
            adoptPen(pen, false);
        }

        setAdoptionType(1);
    }

    private void confirmPigAdoption(final Pig pig) {
        // The count selects the plural form and is formatted for the locale, so moving three pigs
        // fills %1$s with "3" and %2$s with the sow's display name.
        int numberOfPigs = getPigIds().length;

        CharSequence message = TextUtils.replace(
                getResources().getQuantityText(R.plurals.adoption_confirmation, numberOfPigs),
                new String[]  { "%1$s", "%2$s" },
                new CharSequence[] {
                        NumberFormat.getInstance().format(numberOfPigs),
                        pig.getDisplayName()
                }
        );

        ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(this, R.color.success);
        dialogBuilder.setMessage(message);
        // Cancelling, by back press or by the No button, resumes scanning if the scan fragment is
        // showing, so the user can scan another sow.
        dialogBuilder.create().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof ScanTagFragment) {
                    ((ScanTagFragment) fragment).resumeScanning();
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.no, IconFont.IconType.times, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancels the dialog and resumes scanning.
                dialog.cancel();
                resumeScanTagFragment();
            }
        });
        // Dismiss rather than cancel, so the cancel listener does not resume scanning; adoptPig is
        // then called with force so the dialog is not shown again.
        dialogBuilder.setPositiveButton(R.string.yes, IconFont.IconType.check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adoptPig(pig, true);
            }
        });
        dialogBuilder.show();
    }

    private void adoptPig(Pig adoptingPig, boolean force) {
        // Read once and used twice: it decides whether to ask first, and it suppresses the success
        // toast when the user has already confirmed in the dialog.
        boolean confirmationEnabled = Preferences.isConfirmationEnabled(this);
        if (!force && confirmationEnabled) {
            confirmPigAdoption(adoptingPig);
            return;
        }

        long[] adoptedPigIds = getPigIds();
        ContentValues values = new ContentValues();
        // Every adopted pig takes the sow's pen, not the sow itself, so the move is a single penId
        // update over all ids from getPigIds.
        values.put("penId", adoptingPig.getPenId());
        DataAccess.pigs.where(new Condition[] { new Condition("_id").in(adoptedPigIds) }).update(values);

        // Recorded for the next synchronization after the local update, with both the sow and the
        // moved pig ids.
        SyncManager.recordPigAdoption(this, adoptingPig, adoptedPigIds);

        handleDataChanged();

        if (!confirmationEnabled) {
            Toaster.show(this, R.string.adopted_confirmation, IconFont.IconType.check_circle_o, false);
        }

        // The caller gets both the sow id and the pen the pigs now share.
        setResult(RESULT_OK, new Intent()
                .putExtra("nl.leeo.extra.PIG_ID", adoptingPig.getId())
                .putExtra("nl.leeo.extra.PEN_ID", adoptingPig.getPenId())
        );
        finish();
    }

    /**
     * Does nothing when the pen list is showing, since only the scan fragment pauses.
     */
    private void resumeScanTagFragment() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof ScanTagFragment) {
            ((ScanTagFragment) fragment).resumeScanning();
        }
    }

    /**
     * Uses the danger color because the pigs will be placed in a pen with no inseminated sow.
     */
    private void confirmRearWithoutSow(final Pen pen) {
        ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(this, R.color.danger);
        dialogBuilder.setMessage(getString(R.string.rear_without_sow_confirmation, pen.getName()));
        dialogBuilder.create().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment instanceof ScanTagFragment) {
                    ((ScanTagFragment) fragment).resumeScanning();
                }
            }
        });
        dialogBuilder.setNegativeButton(R.string.no, IconFont.IconType.times, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                resumeScanTagFragment();
            }
        });
        dialogBuilder.setPositiveButton(R.string.yes, R.color.primary, IconFont.IconType.check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adoptPen(pen, true);
            }
        });
        dialogBuilder.show();
    }

    private void adoptPen(Pen pen, boolean force) {
        // Unlike adoptPig, this ignores the confirmation preference: the first call always shows
        // the dialog and only its Yes button passes force.
        if (!force) {
            confirmRearWithoutSow(pen);
            return;
        }

        long[] adoptedPigIds = getPigIds();
        ContentValues values = new ContentValues();
        values.put("penId", pen.getId());
        DataAccess.pigs.where(new Condition[] { new Condition("_id").in(adoptedPigIds) }).update(values);

        SyncManager.recordPenAdoption(this, adoptedPigIds, pen);

        handleDataChanged();
        // Only the pen id is returned, because no sow is involved in this adoption.
        setResult(RESULT_OK, new Intent().putExtra("nl.leeo.extra.PEN_ID", pen.getId()));
        finish();
    }
}
