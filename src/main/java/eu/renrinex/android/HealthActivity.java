/*
 * Hosts the health screens for one pig: four radio buttons swap fragments in a shared container,
 * and the activity handles each fragment's callbacks. The pig id extra is read on every use rather
 * than cached. Choosing a disease opens the existing treatment or disease editor or, after
 * confirmation, registers a new disease; choosing a precautionary treatment opens the existing one
 * or a new unsaved one; a single administration is validated, optionally confirmed, then saved and
 * synced before the screen ends. Tabs are hidden when no diseases or precautionary treatments
 * exist, and the check moves to the next tab.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import lib.android.base.core.db.Column;
import lib.android.base.core.db.QueryBuilder;
import lib.android.base.core.db.SortOrder;
import lib.android.base.core.db.ValidationErrors;
import lib.android.base.core.ui.IconFont;
import lib.android.base.core.util.TextHelper;

import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.editor.EditorLauncher;
import eu.renrinex.android.fragment.AdministrationFragment;
import eu.renrinex.android.fragment.DiseasesFragment;
import eu.renrinex.android.fragment.HistoryFragment;
import eu.renrinex.android.fragment.PrecautionaryTreatmentsFragment;
import eu.renrinex.android.model.Disease;
import eu.renrinex.android.model.DrugAdministration;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigDisease;
import eu.renrinex.android.model.PigSummary;
import eu.renrinex.android.model.PigTreatment;
import eu.renrinex.android.model.Treatment;
import eu.renrinex.android.preference.Preferences;
import eu.renrinex.android.synchronization.SyncManager;

/**
 * The HealthActivity is used to show disease and treatment information for individual pigs
 *
 *
 */
public class HealthActivity extends BaseActivity2 implements PrecautionaryTreatmentsFragment.OnTreatmentSelectedListener, DiseasesFragment.DiseasesListener, AdministrationFragment.SingleAdministrationListener {

    /**
     * Defaults to 0 when the extra is missing.
     */
    private long getPigId() {
        return getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setHomeButtonEnabled(true);
        super.onCreate(savedInstanceState);

        setTitle(R.string.health_title);
        setContentView(R.layout.health_activity);

        final RadioButton diseases = (RadioButton) findViewById(R.id.diseases);
        final RadioButton precautionaryTreatments = (RadioButton) findViewById(R.id.precautionary_treatments);
        final RadioButton singleAdministration = (RadioButton) findViewById(R.id.single_administration);
        final RadioButton history = (RadioButton) findViewById(R.id.history);
        // Hiding a checked tab moves the check onward: diseases to precautionary, and
        // precautionary (possibly just checked) to single administration. With neither available,
        // single administration ends up checked.
        if (!DataAccess.diseases.exists()) {
            diseases.setVisibility(View.GONE);
            if (diseases.isChecked()) {
                precautionaryTreatments.setChecked(true);
            }
        }
        if (!DataAccess.treatments.precautionary().exists()) {
            precautionaryTreatments.setVisibility(View.GONE);
            if (precautionaryTreatments.isChecked()) {
                singleAdministration.setChecked(true);
            }
        }

        // The listeners are attached after the visibility checks, so the setChecked calls above
        // create no fragments, and only the block below shows the first one. Each listener acts
        // only on becoming checked, since the button losing its check fires too.
        diseases.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showDiseasesFragment();
                }
            }
        });
        precautionaryTreatments.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showPrecautionaryFragment();
                }
            }
        });
        singleAdministration.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showSingleAdministrationFragment();
                }
            }
        });
        history.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showHistoryFragment();
                }
            }
        });

        // A fragment already in the container was restored after recreation, and replacing it
        // would lose its state.
        final Fragment existingFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        if (existingFragment == null) {
            // No previous state restored, do default
            if (diseases.isChecked()) {
                showDiseasesFragment();
            } else if (precautionaryTreatments.isChecked()) {
                showPrecautionaryFragment();
            } else if (history.isChecked()) {
                showHistoryFragment();
            } else { // singleAdministration
                showSingleAdministrationFragment();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Get the pig
        final Pig pig = DataAccess.pigs.findById(getPigId());
        // Checked on every resume, so the screen also closes if the pig disappeared while another
        // screen, such as an editor, was on top.
        if (pig == null) {
            Toaster.show(this, R.string.pig_not_found);
            finish();
        }
    }

    /**
     * replace drops the fragment that was in the container, and without a back stack entry Back
     * leaves the activity instead of returning to the previous tab.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    private void showDiseasesFragment() {
        final Bundle extras = new Bundle();
        extras.putLong("nl.leeo.extra.PIG_ID", getPigId());
        DiseasesFragment fragment = new DiseasesFragment();
        fragment.setArguments(extras);
        showFragment(fragment);
    }

    private void showPrecautionaryFragment() {
        final Bundle extras = new Bundle();
        extras.putLong("nl.leeo.extra.PIG_ID", getPigId());
        final PrecautionaryTreatmentsFragment fragment = new PrecautionaryTreatmentsFragment();
        fragment.setArguments(extras);
        showFragment(fragment);
    }

    private void showSingleAdministrationFragment() {
        // Prefills the form from the pig's latest administration that has no pig treatment,
        // copying the drug and quantity only when they are set; without one, the fragment gets
        // empty arguments.
        final DrugAdministration drugAdministration = DataAccess.drugAdministrations.findFirst(((QueryBuilder) DataAccess.drugAdministrations)
                .where(new Column[]{
                        new Column("pigId").isEqualTo(getPigId()),
                        new Column("pigTreatmentId").isEqualTo((Object) null)
                })
                .orderBy("createdAt", SortOrder.Descending));

        final Bundle extras = new Bundle();

        if (drugAdministration != null) {
            extras.putBoolean("DrugEditable", true);
            if (drugAdministration.getDrugId() != null) {
                extras.putLong("DrugId", drugAdministration.getDrugId());
            }
            if (drugAdministration.getQuantity() != null) {
                extras.putFloat("DefaultQuantity", drugAdministration.getQuantity());
            }
        }

        final AdministrationFragment fragment = new AdministrationFragment();
        fragment.setArguments(extras);
        showFragment(fragment);
    }

    private void showHistoryFragment() {
        final Bundle extras = new Bundle();
        // Limits the history to disease, treatment and administration events.
        extras.putStringArray("nl.leeo.extra.EVENT_TYPES", new String[] {EventType.PigDiseaseStarted.toString(), EventType.PigDiseaseFinished.toString(), EventType.PigTreatmentStarted.toString(), EventType.PigTreatmentFinished.toString(), EventType.DrugAdministered.toString()});

        final PigSummary pig = DataAccess.pigs.findById(getPigId());

        final HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(extras);
        fragment.setPig(pig);
        showFragment(fragment);
    }

    // DiseasesFragment.DiseasesListener implementation
    @Override
    public void onDiseaseChosen(DiseasesFragment fragment, final Disease disease) {
        final Pig pig = DataAccess.pigs.findById(getPigId());
        final PigDisease pigDisease = DataAccess.pigDiseases.findFirst(((QueryBuilder) pig.getPigDiseases().query()).where(new Column[]{
                new Column("diseaseId").isEqualTo(disease.getId())
            }));

        // An existing disease record is reopened, through its first pig treatment if it has one
        // and otherwise the disease itself, so choosing a disease the pig already has doesn't
        // register it again.
        if (pigDisease != null) {
            final PigTreatment pigTreatment = DataAccess.pigTreatments.findFirst(pigDisease.getPigTreatments().query());
            if (pigTreatment != null) {
                EditorLauncher.open(this, pigTreatment);
            } else {
                EditorLauncher.open(this, pigDisease);
            }
        } else {
            // Only a new disease needs confirmation before it is stored.
            ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(this, R.color.primary);
            dialogBuilder.setTitle(disease.getName());
            dialogBuilder.setMessage(R.string.disease_register_confirm);
            dialogBuilder.setNegativeButton(R.string.cancel, null, null);
            dialogBuilder.setPositiveButton(R.string.yes,null, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    registerDisease(disease);
                }
            });
            dialogBuilder.show();
        }
    }

    private void registerDisease(Disease disease) {
        // Create a new disease
        PigDisease pigDisease = new PigDisease();
        // The disease is saved and announced to sync before refreshData, so the refreshed data and
        // the editor both see the stored row.
        pigDisease.setPigId(getPigId());
        pigDisease.setDiseaseId(disease.getId());
        pigDisease.save();
        SyncManager.notifyCreated(getContext(), pigDisease);
        // Refresh the data and show the editor
        refreshData();
        EditorLauncher.open(this, pigDisease);
    }

    @Override
    public void onTreatmentChosen(PrecautionaryTreatmentsFragment fragment, Treatment treatment) {
        Pig pig = DataAccess.pigs.findById(getPigId());
        // Only a precautionary pig treatment, one with no disease, is reused; otherwise an unsaved
        // one is built and passed to the editor, so nothing is stored here.
        PigTreatment pigTreatment = DataAccess.pigTreatments.findFirst(((QueryBuilder) pig.getPigTreatments().query()).where(new Column[]{
            new Column("treatmentId").isEqualTo(treatment.getId()),
            new Column("pigDiseaseId").isNull()
        }));
        if (pigTreatment == null) {
            pigTreatment = new PigTreatment();
            pigTreatment.setPigId(getPigId());
            pigTreatment.setPigDiseaseId((Long) null);
            pigTreatment.setTreatmentId(treatment.getId());
        }
        EditorLauncher.open(this, pigTreatment);
    }

    @Override
    public void onDrugAdministrationChosen(AdministrationFragment fragment, DrugAdministration drugAdministration) {
        // The fragment's administration is bound to this pig and goes through validation and the
        // confirmation check.
        drugAdministration.setPigId(getPigId());
        saveDrugAdministration(drugAdministration, false);
    }

    /**
     * Invalid input shows the first error with a duration of 2000 and keeps the screen open. Valid
     * input is saved at once when confirmation is off or already given; otherwise
     * confirmDrugAdministration asks and calls back here with drugIsConfirmed true.
     */
    public void saveDrugAdministration(DrugAdministration drugAdministration, boolean drugIsConfirmed) {
        final ValidationErrors errors = drugAdministration.validate();

        if (!errors.isEmpty()) {
            Toaster.show(this, errors.first().getMessage(this), 2000, null);
        } else {
            if (drugIsConfirmed || !Preferences.isDrugConfirmationEnabled(this)) {
                drugAdministration.save();
                drugAdministration.markChanged(new String[0]);
                SyncManager.notifyCreated(this, drugAdministration);
                refreshData();
                // Finishing ends the whole health screen after one administration.
                finish();
            } else {
                confirmDrugAdministration(drugAdministration);
            }
        }
    }

    private void confirmDrugAdministration(final DrugAdministration drugAdministration) {
        ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(this, R.color.success);

        // A blank barcode gets its own wording; otherwise the barcode is shown in the message so
        // the user can check it before confirming.
        if (TextHelper.isBlank(drugAdministration.getBarcode())) {
            dialogBuilder.setMessage(getString(R.string.drug_administration_without_barcode_confirmation));
        } else {
            dialogBuilder.setMessage(getString(R.string.drug_administration_confirmation, drugAdministration.getBarcode()));
        }
        // No leaves the administration unsaved.
        dialogBuilder.setNegativeButton(R.string.no, IconFont.Icon.times, null);
        dialogBuilder.setPositiveButton(R.string.yes, IconFont.Icon.check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                saveDrugAdministration(drugAdministration, true);
            }
        });
        dialogBuilder.show();
    }

}
