/*
 * Shows diseases in a DiseasesFragment, in one of two modes decided by whether the activity was
 * started for a result. As a picker it allows multiple selection, seeds the selection from the
 * DISEASE_IDS extra, summarises the choice in a confirmation bar and returns the selected ids on
 * Done. Otherwise it shows a pig info bar. When a pig id is given, tapping a disease opens the
 * pig's existing record in an editor, or asks for confirmation and then registers, saves and syncs
 * a new PigDisease. onResume closes the screen if the given pig is missing or dead.
 */
package eu.renrinex.android;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import common.android.toolkit.core.query.Filter;
import common.android.toolkit.core.query.Query;
import common.android.toolkit.core.query.SelectQuery;
import common.android.toolkit.core.query.SortOrder;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.editor.EditorLauncher;
import eu.renrinex.android.fragment.DiseasesFragment;
import eu.renrinex.android.model.Disease;
import eu.renrinex.android.model.Pig;
import eu.renrinex.android.model.PigDisease;
import eu.renrinex.android.model.PigTreatment;
import eu.renrinex.android.synchronization.SyncManager;

public class DiseaseListActivity extends BaseActivity2 implements DiseasesFragment.DiseasesListener
{

    /**
     * Set only when the fragment is first created in picker mode without saved state. It is
     * cleared once used, so the intent's initial selection is applied once and never overwrites
     * the user's choice after recreation.
     */
    private boolean pendingSelection;

    private Long getPigId()
    {
        // Callers treat null as meaning no pig was given.
        return getOptionalLong("nl.leeo.extra.PIG_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setHomeButtonEnabled(true);
        super.onCreate(savedInstanceState);

        // A non-null calling activity means the screen was started for a result, so it works as a
        // picker.
        if (getCallingActivity() == null)
            setTitle(R.string.disease_list_title);
        else
            setTitle(R.string.select_disease_title);

        if (getCallingActivity() == null)
        {
            setContentView(R.layout.fragment_activity_with_info_bar_stub);
            final ViewStub stub = (ViewStub)findViewById(R.id.info_bar);
            stub.setLayoutResource(R.layout.pig_info_bar);
            PigInfoBar.bind(this, stub.inflate());
        }
        else
        {
            setContentView(R.layout.fragment_activity_with_confirmation_bar);
            findViewById(R.id.done).setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    returnSelection();
                }

            });
        }

        final FragmentManager fragmentManager = getFragmentManager();
        // After recreation the container already holds the restored fragment, so this branch runs
        // only the first time.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null)
        {
            final Bundle bundle = new Bundle();

            if (getPigId() != null)
                bundle.putLong("nl.leeo.extra.PIG_ID", getPigId());

            if (getCallingActivity() != null)
            {
                pendingSelection = savedInstanceState == null;
                bundle.putInt("nl.leeo.extra.CHOICE_MODE", ListView.CHOICE_MODE_MULTIPLE);
            }

            final Fragment replaceTagFragment = new DiseasesFragment();
            replaceTagFragment.setArguments(bundle);

            fragmentManager.beginTransaction()
                .add(R.id.fragment_container, replaceTagFragment)
                .commit();
        }

    }

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);

        if (fragment instanceof DiseasesFragment)
        {
            final DiseasesFragment diseasesFragment = (DiseasesFragment)fragment;
            // The fragment attaches after the commit in onCreate, so the flag has already been set
            // by then.
            if (pendingSelection)
            {
                diseasesFragment.setSelection(getIntent().getLongArrayExtra("nl.leeo.extra.DISEASE_IDS"));
                pendingSelection = false;
            }
        }
    }

    private void returnSelection()
    {
        // The container is assumed to hold a DiseasesFragment. If it is empty, nothing is returned
        // and the screen stays open.
        final DiseasesFragment fragment = (DiseasesFragment)getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null)
        {
            setResult(RESULT_OK,
                new Intent().putExtra("nl.leeo.extra.DISEASE_IDS", fragment.getSelection())
            );
            finish();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The pig is reloaded on every resume, so a pig deleted or died since the last visit
        // closes the screen. With a pig extra the confirmation bar is not refreshed here.
        if (getIntent().hasExtra("nl.leeo.extra.PIG_ID"))
        {
            final Pig pig = DataAccess.pigs.get(getIntent().getLongExtra("nl.leeo.extra.PIG_ID", 0L));
            if (pig == null)
            {
                Toaster.show(this, R.string.pig_not_found);
                finish();
            }
            else if (pig.isDead())
            {
                Toaster.show(this, R.string.pig_is_dead);
                finish();
            }
            else
            {
                PigInfoBar.bind(this, findViewById(R.id.pig_info_bar), pig);
            }
        }
        else if (getCallingActivity() != null)
        {
            updateConfirmation();
        }
    }

    private void updateConfirmation()
    {
        final DiseasesFragment fragment = (DiseasesFragment)getFragmentManager().findFragmentById(R.id.fragment_container);
        // Defaults to true, so Done stays disabled until something is picked unless the caller
        // opts out.
        final boolean selectionRequired = getIntent().getBooleanExtra("nl.leeo.extra.SELECTION_REQUIRED", true);
        final TextView confirmation = (TextView)findViewById(R.id.confirmation_text);

        final long[] selection = (fragment != null) ? fragment.getSelection() : new long[] {};
        // With 0 ids it shows a prompt, or the "none" hint when selection is optional. With 1 or 2
        // ids it shows their translated names sorted and comma-joined, such as "A, B". With 3 or
        // more it shows a plural count, such as 3 selected.
        if (selection.length == 0)
        {
            confirmation.setText(selectionRequired ? R.string.select_diseases : R.string.hint_none);
        }
        else if (selection.length < 3)
        {
            final SelectQuery query = new SelectQuery()
                .from(DataAccess.diseases.getTable(), "diseases")
                .where(new Filter("_id").in(selection))
                .orderBy("disease_name_translation", SortOrder.Ascending);

            confirmation.setText(TextUtils.join(", ", query.selectColumn("disease_name_translation")));
        }
        else
        {
            confirmation.setText(getResources().getQuantityString(R.plurals.diseases_selected_format, selection.length, selection.length));
        }

        // When selection is required, Done needs at least one id; otherwise it is always enabled.
        findViewById(R.id.done).setEnabled(selectionRequired ? (selection.length > 0) : true);
    }

    @Override
    public void onDiseaseSelected(DiseasesFragment fragment, final Disease disease)
    {
        // Without a pig a tap only changes the selection, so just the summary is refreshed.
        if (getPigId() == null)
        {
            updateConfirmation();
        }
        else
        {
            final Pig pig = DataAccess.pigs.get(getPigId());
            // Narrows the pig's disease query to the record for this disease id, so a disease the
            // pig already has is found instead of being registered twice.
            final PigDisease pigDisease = DataAccess.pigDiseases.get(((Query) pig.getPigDiseasesQuery()
                    .build())
                    .filter(new Filter("diseaseId").equalTo((Object) disease.getId()))
            );

            if (pigDisease != null)
            {
                // Disease already registered for this pig, open editor
                final PigTreatment treatment = DataAccess.pigTreatments.get(pigDisease.getTreatmentRef().getId());
                // When the pig's disease record refers to an existing treatment, that treatment is
                // edited; otherwise the disease record itself is.
                if (treatment != null)
                {
                    EditorLauncher.open(this, treatment);
                }
                else
                {
                    EditorLauncher.open(this, pigDisease);
                }
            }
            else
            {
                new ConfirmDialogBuilder(this, R.color.primary)
                    .setTitle(disease.getName())
                    .setMessage(R.string.disease_register_confirm)
                    .setNegativeButton(R.string.cancel, null, null)
                    .setPositiveButton(R.string.yes, null, new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                            registerDisease(pig, disease);
                        }

                    })
                    .show();
            }
        }
    }

    /**
     * Saves the record locally, then passes it to the sync manager, then calls finishEdit, and
     * finally opens the editor on the new record.
     */
    private void registerDisease(final Pig pig, final Disease disease)
    {
        // Store and sync PigDisease object.
        final PigDisease pigDisease = new PigDisease();
        pigDisease.setPigId(pig.getId());
        pigDisease.setDiseaseId(disease.getId());
        pigDisease.save();
        SyncManager.save(getDatabase(), pigDisease);

        finishEdit();
        EditorLauncher.open(this, pigDisease);
    }

}
