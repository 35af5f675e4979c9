/*
 * Shows the summary of a finished birth for the insemination named in the intent, then lets the
 * user scan the next sow or farrowing pen to start its birth. onResume reloads the sow record on
 * every return and fills the tag, parity, piglet count and average weight, and the pen name on
 * tall screens. onAttachFragment hands the pigs-info fragment a query of the pigs from this
 * insemination. A scan goes through the same tag resolution as other scan screens, then through
 * PigChecks, and ends by starting BirthActivity for the new sow and closing this screen, directly
 * or after an approval activity returns under request code 1001.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.db.Query;
import shared.android.core.lib.graphics.drawable.IconDrawable;
import shared.android.core.lib.icon.IconFont;
import shared.android.core.lib.util.Strings;

import eu.renrinex.android.checks.PigChecks;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.data.PigQuery;
import eu.renrinex.android.fragment.PigsInfoFragment;
import eu.renrinex.android.fragment.ScanTagFragment;
import eu.renrinex.android.lookup.TagLookupTask;
import eu.renrinex.android.model.Pen;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigletCount;
import eu.renrinex.android.model.Sow;
import eu.renrinex.android.model.Weight;

import java.text.NumberFormat;

public class BirthFinishedActivity extends BaseActivity2 implements ScanTagFragment.ScanTagListener {
    /**
     * Returns 0 when the extra is missing, in which case the lookup in onResume finds no record
     * and the screen closes.
     */
    private long getInseminationId() {
        return getIntent().getLongExtra("nl.leeo.extra.INSEMINATION_ID", 0L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDisplayHomeAsUp(true);

        super.onCreate(savedInstanceState);

        setTitle(R.string.birth_title);
        setContentView(R.layout.birth_finished_activity);

        TextView tagNumber = (TextView) findViewById(R.id.tag_number);
        tagNumber.setCompoundDrawablesWithIntrinsicBounds(
                new IconDrawable.Builder(this, IconFont.IconType.dot_circle_o).setColor(R.color.leeo_orange).build(), null, null, null);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof PigsInfoFragment) {
            // Restricts the fragment to pigs whose inseminationId matches this screen's
            // insemination, so it lists the litter just recorded.
            Query query = DataAccess.pigs.query().where("inseminationId=?", new Object[] { getInseminationId() });
            ((PigsInfoFragment) fragment).setQuery(query);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        TextView tagNumber = (TextView) findViewById(R.id.tag_number);
        TextView sowParity = (TextView) findViewById(R.id.sow_parity);
        TextView sowOffspringCount = (TextView) findViewById(R.id.sow_offspring_count);
        TextView averageLitterWeight = (TextView) findViewById(R.id.average_litter_weight);

        // The insemination lookup yields the Sow wrapper; without it or its pig nothing can be
        // shown, so the user gets a toast and the screen closes.
        Sow sow = (Sow) DataAccess.inseminations.find(getInseminationId());
        if (sow == null || sow.getPig() == null) {
            Toaster.show(this, R.string.pig_not_found);
            finish();
            return;
        }

        Pig pig = sow.getPig();

        tagNumber.setText(pig.getTagNumber());
        sowParity.setText(NumberFormat.getInstance().format(sow.getParity()));

        Integer offspringCount = null;
        Integer averageWeight = null;

        PigletCount piglets = pig.getPigletCount();
        if (piglets != null) {
            offspringCount = piglets.getOffspringCount();
            averageWeight = piglets.getAverageWeight();
        }

        // Missing piglet counts clear the fields instead of leaving values from an earlier resume.
        if (offspringCount != null) {
            sowOffspringCount.setText(NumberFormat.getInstance().format(offspringCount));
        } else {
            sowOffspringCount.setText(null);
        }

        if (averageWeight != null) {
            // The weight unit setting decides how Weight.format renders the value; any value other
            // than "imperial" is formatted as non-imperial.
            boolean isImperial = Strings.equal(Settings.getWeightUnit(this), "imperial");
            averageLitterWeight.setText(Weight.format(this, Math.round(averageWeight), isImperial));
        } else {
            averageLitterWeight.setText(null);
        }

        // The pen name row is made visible and filled only when the screen is taller than 600 dp.
        if (getResources().getConfiguration().screenHeightDp > 600) {
            TextView penNameView = (TextView) findViewById(R.id.pen_name);
            penNameView.setVisibility(View.VISIBLE);
            penNameView.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(this, IconFont.IconType.inbox), null, null, null);
            Pen pen = pig.getPen();
            penNameView.setText(pen != null ? pen.getName() : null);
        }
    }

    /**
     * Resumes the scan bar; it is called whenever a message is dismissed or a check is cancelled.
     */
    private void resetScanTag() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.scan_tag_bar);
        if (fragment instanceof ScanTagFragment) {
            ((ScanTagFragment) fragment).resumeScanning();
        }
    }

    /**
     * Despite its name this pauses the scan bar; it is used while the multiple-results message is
     * showing.
     */
    private void startScanTag() {
        Fragment fragment = getFragmentManager().findFragmentById(R.id.scan_tag_bar);
        if (fragment instanceof ScanTagFragment) {
            ((ScanTagFragment) fragment).pauseScanning();
        }
    }

    @Override
    public void onTagScanned(ScanTagFragment sender, String tag, boolean manual) {
        PigQuery.QueryResult source;
        if (manual) {
            source = DataAccess.pigs.searchTag(tag);
        } else {
            source = DataAccess.pigs.findByTag(tag);
        }

        if (source.requiresLookup()) {
            ScanFeedback.play(3);
            new TagLookupTask(getContext(), tag, manual)
                    .withActivity(this)
                    .withResult(source)
                    .start();
            return;
        } else if (source.getCount() > 1) {
            // Pause scanning until the message is dismissed
            startScanTag();
            ScanFeedback.play(0);
            Toaster.show(this,
                    manual ? R.string.search_tag_multiple_results : R.string.scan_tag_multiple_results,
                    2000,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            resetScanTag();
                        }
                    }
            );

            return;
        }

        Pig pig = source.getPig();
        if (pig == null) {
            // Might be a pen
            Pen pen = (Pen) DataAccess.pens.findBy("rfidTag", tag);
            // An unknown tag with no matching pen is ignored silently and scanning resumes.
            if (pen == null) {
                resetScanTag();
                return;
            }

            if (!Strings.equal(pen.getType(), "farrowing")) {
                Toaster.show(this, R.string.pen_is_not_farrowing_pen, 2000, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        resetScanTag();
                    }
                });
                return;
            }

            // Takes the first inseminated pig in the pen; if there is none, pig stays null and the
            // method ends without any message.
            pig = (Pig) DataAccess.pigs.findFirst(pen.getPigs().query().where("pig_is_inseminated=1", new Object[0]));
        }

        if (pig != null) {
            // A non-null message means the pig cannot give birth now; it is shown and scanning
            // resumes when it is dismissed.
            CharSequence errorMessage = PigChecks.getBirthError(this, pig);
            if (errorMessage != null) {
                Toaster.show(this, errorMessage, 2000, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        resetScanTag();
                    }
                });

                return;
            } else {
                // The listener decides the outcome: a ready sow opens the birth screen and closes
                // this one, a required approval opens the supplied intent under request code 1001,
                // and a cancel resumes scanning.
                PigChecks.checkBeforeBirth(this, pig, pig.getCurrentInsemination(), new PigChecks.PigCheckListener() {
                    @Override
                    public void onSowReady(Pig pig, Sow sow, Intent data) {
                        openBirthActivity(pig, sow);
                        finish();
                    }

                    @Override
                    public void onApprovalRequired(Pig pig, Intent data) {
                        startActivityForResult(data, 1001);
                    }

                    @Override
                    public void onCancel() {
                        resetScanTag();
                    }
                });
            }
        }
    }

    /**
     * Starts BirthActivity for the given insemination and tells it to skip scale preparation.
     */
    private void openBirthActivity(Pig pig, Sow sow) {
        // Start birth process
        Intent birthIntent = new Intent(getContext(), BirthActivity.class)
                .putExtra("nl.leeo.extra.INSEMINATION_ID", sow.getId())
                .putExtra("nl.leeo.extra.SKIP_PREPARE_SCALE", true);

        // The skip-weighing flag is forwarded only if this screen received it, so BirthActivity
        // sees no extra at all otherwise.
        if (getIntent().hasExtra("nl.leeo.extra.SKIP_WEIGHING")) {
            birthIntent
                    .putExtra("nl.leeo.extra.SKIP_WEIGHING", getIntent().getBooleanExtra("nl.leeo.extra.SKIP_WEIGHING", false));
        }

        // Shows the sow's pen name so the user knows where to go; it reads the pen directly from
        // the pig.
        new Toaster(this, R.color.info)
                .setIcon(IconFont.IconType.inbox)
                .setText(pig.getPen().getName())
                .show();

        startActivity(birthIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the approval started in onTagScanned: on success the returned insemination
            // id is used to open the birth screen; if the record is not found the screen stays
            // open.
            case 1001:
                if (resultCode == RESULT_OK) {
                    Sow sow = (Sow) DataAccess.inseminations.find(data.getLongExtra("nl.leeo.extra.INSEMINATION_ID", 0L));
                    if (sow != null) {
                        openBirthActivity(sow.getPig(), sow);
                        finish();
                    }
                }

                // Returning here keeps the base class from also handling request code 1001.
                return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
