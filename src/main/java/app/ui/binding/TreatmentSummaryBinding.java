/*
 * Binds a treatment row for a TreatmentObservation: a type label with an icon, the name of the
 * referenced observation, and a choice between a unit text and an included summary. Input bits are
 * 1 for startTreatment, 2 from slot 1's handler, 4 for observationId and 8 for a full rebind.
 * executeBindings clears these bits and updates only the views whose masks they hit. The included
 * RecordBindingBase shares the lifecycle owner, pending state and invalidation, gets the same view
 * model as its record, and runs at the end of each pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.model.Observation;
import app.pig2.DatabaseTables;
import app.farm.TreatmentObservation;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class TreatmentSummaryBinding extends SimpleBinding2
{
    /**
     * Puts a layout resource inside view index 4, with its binding stored at index 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public long dirtyFlags;
    public final TextView typeText;
    public final TextView valueText;
    public final TextView unitText;
    public final FrameLayout container;
    public final RecordBindingBase summaryInclude;

    static
    {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(4, new String[] {"partial_action_summary_treatment"}, new int[] {5}, new int[] {2131493384});
    }

    public TreatmentSummaryBinding(View root)
    {
        this(root, ViewDataBinding.mapBindings(null, root, 6, INCLUDES, null));
    }

    private TreatmentSummaryBinding(View root, Object[] bindings)
    {
        super(3, root, null);
        // invalidateAll() below replaces this with 8. Bit 8 lies in every mask E tests, so the first pass
        // applies everything.
        this.dirtyFlags = -1L;
        ((TableLayout)bindings[0]).setTag(null);
        this.typeText = (TextView)bindings[1];
        this.typeText.setTag(null);
        this.valueText = (TextView)bindings[2];
        this.valueText.setTag(null);
        this.unitText = (TextView)bindings[3];
        this.unitText.setTag(null);
        this.container = (FrameLayout)bindings[4];
        this.container.setTag(null);
        this.summaryInclude = (RecordBindingBase)bindings[5];
        if(this.summaryInclude != null)
        {
            setContainedBinding(this.summaryInclude);
        }
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {

            if(dirtyFlags != 0L)
            {
                return true;
            }
        }

        if(summaryInclude.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 8L;
        }

        // The include is invalidated too, because its pending state is tracked apart from this
        // binding's.
        summaryInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // A fieldId of 0 means the observed object as a whole changed
        switch(localFieldId)
        {
            // Slot 0 matches updateRegistration(0, startTreatment) in E, and bit 1 drives mask 11.
            case(0):
                return onChangeModel(fieldId);
            // Slot 1's handler sets bit 2, which lies in masks 11, 14 and 10, so every value drawn
            // from the view model is redone.
            case(1):
                return onChangeViewModel(fieldId);
            // Slot 2 matches updateRegistration(2, observationId) in E, and bit 4 drives mask 14.
            case(2):
                if(fieldId == 0)
                {
                    synchronized(this)
                    {
                        dirtyFlags |= 4L;
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same owner.
        summaryInclude.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeViewModel(int fieldId)
    {
        switch(fieldId)
        {
            case 0:
                synchronized(this)
                {
                    dirtyFlags |= 2L;
                    return true;
                }
        }
        return false;
    }
    public final boolean onChangeModel(int fieldId)
    {
        switch(fieldId)
        {
            case 0:
                synchronized(this)
                {
                    dirtyFlags |= 1L;
                    return true;
                }
        }
        return false;
    }
    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TreatmentObservation viewModel = this.viewModel;
        boolean modelBoolean1 = false;
        String observationName;

        if((dirtyFlags & 15L) != 0L)
        {
            // Mask 11 covers startTreatment, slot 1's bit and full rebind; with no view model or
            // field, the flag stays false.
            if((dirtyFlags & 11L) != 0L)
            {
                ObservableBoolean modelStartTreatment;
                if(viewModel != null)
                {
                    modelStartTreatment = viewModel.startTreatment;
                }
                else
                {
                    modelStartTreatment = null;
                }
                // Replaces whatever slot 0 observed before with the current field, or with null.
                updateRegistration(0, modelStartTreatment);
                if(modelStartTreatment != null)
                {
                    modelBoolean1 = modelStartTreatment.get();
                }
            }
            if((dirtyFlags & 14L) != 0L)
            {
                ObservableField modelObservationId;
                if(viewModel != null)
                {
                    modelObservationId = viewModel.observationId;
                }
                else
                {
                    modelObservationId = null;
                }
                updateRegistration(2, modelObservationId);
                // A null field or value unboxes to id 0, which is still looked up.
                long observationId = ViewDataBinding.safeUnbox(modelObservationId != null ? (Long) modelObservationId.get() : null);
                // The id is resolved through DatabaseTables.EMPTY_TABLE; a miss leaves the name
                // null, and setTextIfChanged receives it as is.
                Observation observation = (Observation) DatabaseTables.EMPTY_TABLE.findById(observationId);
                if(observation != null)
                {
                    observationName = observation.getName();
                }
                else
                {
                    observationName = null;
                }
            }
            else
            {
                observationName = null;
            }
        }
        else
        {
            observationName = null;
        }
        // Only invalidateAll sets bit 8, so the icon is applied once per invalidation.
        if((dirtyFlags & 8L) != 0L)
        {
            CompoundDrawableHelper.applyEndIcon(typeText, Colors.treatmentIcon, null, null);
        }
        if((dirtyFlags & 14L) != 0L)
        {
            TextViewUtils.setTextIfChanged(valueText, observationName);
        }
        if((dirtyFlags & 11L) != 0L)
        {
            // Example: startTreatment true hides unitText and shows the included summary; false or
            // missing does the reverse.
            VisibilityBindingAdapter.setGone(unitText, modelBoolean1);
            VisibilityBindingAdapter.setVisible(container, modelBoolean1);
        }
        // Mask 10: the include receives the view model as its record on slot 1's change or on a
        // full rebind.
        if((dirtyFlags & 10L) != 0L)
        {
            summaryInclude.setRecord(viewModel);
        }
        // Runs the include's bindings inside this pass so it reflects the record just set.
        executeBindingsOn(summaryInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
