/*
 * Runs one step of a multi-step flow. It shows a form bound to a MessageRecord view model, plus a
 * spinner of entity types derived from the current pig selection. The step completes successfully
 * only when the view model's message is non-empty, and the next button's initial state follows the
 * same test. While building the content it attaches the view model to the binding, registers an
 * observer on the selection view model's selected value, and fills the spinner once.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.ui.ObserverDispatcher;
import app.ui.SwitchingObserver;
import app.ui.binding.EntityTypeSelectionBinding;
import app.ui.binding.EntityTypeSelectionBindingImpl;
import app.cache.holder.DialogUtils;
import app.farm.MessageRecord;
import app.farm.JsonRecord;

import eu.renrinex.android.PigSelection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import eu.renrinex.android.R;

public
class EntityTypeSelectionFragment extends BaseFragment3
{
    /**
     * Created lazily the first time more than one type is offered and reused on later updates.
     */
    public EntityTypeAdapter entityTypeAdapter;

    @ Override
    public final
    void onConfirm ()
    {
        // An empty message shows a hint and completes the step with false.
        if ( StringUtils.isEmpty ( ( String ) (( MessageRecord ) getViewModel ()).message.get () ))
        {
            DialogUtils.showMessage ( requireContext (), R.string.entity_type_selection_confirm );
            completeStep ( false );
            return;
        }

        completeStep ( true );
    }

    public final
    void updateEntityTypes ( EntityTypeSelectionBinding binding, PigSelection selection )
    {
        // The list from getEntityTypes is changed in place below, so it has to be mutable.
        List entityTypes = selection.getEntityTypes ();
        if ( ! entityTypes.isEmpty ())
        {
            // Several types including "Pig" collapse to just "Pig".
            if ( entityTypes.size () > 1 && entityTypes.contains ( "Pig" ))
            {
                entityTypes = Collections.singletonList ( "Pig" );
            }
            else
            {
                // Rooms are selected through their pens
                if ( entityTypes.contains ( "room" ))
                {
                    // Example: ["room", "pigGroup"] gains "Pen", loses "room", keeps ["pigGroup",
                    // "Pen"] through retainAll, and gets "Pig" appended only if the selection's
                    // model query finds rows.
                    if ( ! entityTypes.contains ( "Pen" ))
                    {
                        entityTypes.add ( "Pen" );
                    }
                    entityTypes.remove ( "room" );
                }

                entityTypes.retainAll ( Arrays.asList ( new String[] { "Pig", "Pen", "pigGroup" } ));
                if ( ! entityTypes.contains ( "Pig" ) && selection.getModel ().exists ())
                {
                    entityTypes.add ( "Pig" );
                }
            }
        }

        int     size    = entityTypes.size ();
        View    label   = binding.entityTypeLabel;
        Spinner spinner = binding.entityTypeSpinner;
        // Label and spinner appear only with two or more choices; with zero or one both are hidden
        // and no adapter is set.
        if ( size > 1 )
        {
            if ( entityTypeAdapter == null )
            {
                entityTypeAdapter = new EntityTypeAdapter ( requireContext ());
            }

            entityTypeAdapter.clear ();
            entityTypeAdapter.addAll ( entityTypes );
            // Setting the adapter selects its first item, so the previous choice is restored after it.
            spinner.setAdapter ( entityTypeAdapter );
            // The previous choice is restored from notableType only if it is still among the
            // offered types.
            String selectedType = (( MessageRecord ) getViewModel ()).notableType.get ();
            if ( selectedType != null && entityTypes.contains ( selectedType ))
            {
                JsonHelpers.selectSpinnerItem ( spinner, entityTypes.indexOf ( selectedType ));
            }

            label.setVisibility ( 0 );
            spinner.setVisibility ( 0 );
            return;
        }

        label.setVisibility ( 8 );
        spinner.setVisibility ( 8 );
    }

    @ Override
    public final
    void onViewCreated( View view, Bundle bundle )
    {
        MessageRecord viewModel = ( MessageRecord ) getViewModel ();
        JsonRecord.observeField ( getViewLifecycleOwner (), viewModel.message, new SwitchingObserver ( 11, this ));
        // Sets only the initial state; later message changes go through the SwitchingObserver
        // registered above.
        binding.nextButton.setEnabled ( ! StringUtils.isEmpty ( ( String ) viewModel.message.get () ));
    }

    @ Override
    public final
    View inflateContent ( LayoutInflater inflater, CardView container )
    {
        EntityTypeSelectionBinding binding = ( EntityTypeSelectionBinding ) DataBindingUtil.inflate ( inflater, R.layout.fragment_add_note, container, false );
        binding.setLifecycleOwner ( getViewLifecycleOwner ());
        MessageRecord viewModel = ( MessageRecord ) getViewModel ();
        EntityTypeSelectionBindingImpl bindingImpl = ( EntityTypeSelectionBindingImpl ) binding;
        // Attaches the view model to the binding and schedules a rebind
        bindingImpl.updateRegistration ( 2, viewModel );
        bindingImpl.viewModel = viewModel;
        synchronized ( bindingImpl )
        {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged ( 33 );
        bindingImpl.requestRebind ();
        // The observer is given the binding so it can work on this form's views.
        getSelectionViewModel ().selected.observe ( getViewLifecycleOwner (), new ObserverDispatcher ( this, 7, binding ));
        updateEntityTypes ( binding, getPigSelection ());
        // Spinner selections go to ItemSelectedHandler with type 3 bound to this fragment.
        binding.entityTypeSpinner.setOnItemSelectedListener ( new ItemSelectedHandler ( 3, this ));
        return binding.getRoot();
    }
}
