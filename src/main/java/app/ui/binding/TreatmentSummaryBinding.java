package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.lifecycle.w_2;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.model.Observation;
import app.pig2.DatabaseTables;
import app.treatment.TreatmentRecord;

/**
 * Summary row for a TreatmentRecord. The value shows the observation name, and startTreatment
 * selects between the unit text and the included action summary.
 */
public final class TreatmentSummaryBinding extends SimpleBinding2
{
    public static final A.z0_2 INCLUDES;
    public long dirtyFlags;
    public final TextView typeText;
    public final TextView valueText;
    public final TextView unitText;
    public final FrameLayout container;
    public final RecordBindingBase summaryInclude;

    static
    {
        INCLUDES = new A.z0_2(6);
        INCLUDES.l0(4, new String[] {"partial_action_summary_treatment"}, new int[] {5}, new int[] {2131493384});
    }

    public TreatmentSummaryBinding(View root)
    {
        this(root, N0.z_2.N(root, 6, INCLUDES, null));
    }

    private TreatmentSummaryBinding(View root, Object[] bindings)
    {
        super(3, root, null);
        // L() below replaces this with 8. Bit 8 lies in every mask E tests, so the first pass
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
            this.summaryInclude.Y = this;
        }
        V(root);
        L();
    }
    @Override
    public final boolean J()
    {
        synchronized(this)
        {

            if(dirtyFlags != 0L)
            {
                return true;
            }
        }

        // A pending change in the include also counts as pending here.
        if(summaryInclude.J())
        {
            return true;
        }
        return false;
    }

    @Override
    public final void L()
    {
        synchronized(this)
        {
            dirtyFlags = 8L;
        }

        summaryInclude.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object)
    {
        // A fieldId of 0 means the observed object as a whole changed
        switch(localFieldId)
        {
            // Slot 0 matches X(0, startTreatment) in E, and bit 1 drives mask 11.
            case(0):
                return onChangeModel(fieldId);
            case(1):
                return onChangeViewModel(fieldId);
            // Slot 2 matches X(2, observationId) in E, and bit 4 drives mask 14.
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
    public final void U(w_2 lifecycleOwner)
    {
        super.U(lifecycleOwner);
        summaryInclude.U(lifecycleOwner);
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
    public final void E()
    {
        long dirtyFlags;
        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TreatmentRecord viewModel = this.viewModel;
        // Stays false when the record or startTreatment is null, which shows the unit text and
        // hides the container.
        boolean modelBoolean1 = false;
        String observationName;

        // 15 covers bits 1 to 8. With none of them set, nothing below is applied, so the null
        // defaults never reach a view.
        if((dirtyFlags & 15L) != 0L)
        {
            // 11 = 1 | 2 | 8.
            if((dirtyFlags & 11L) != 0L)
            {
                N0.n_2 modelStartTreatment;
                if(viewModel != null)
                {
                    modelStartTreatment = viewModel.startTreatment;
                }
                else
                {
                    modelStartTreatment = null;
                }
                X(0, modelStartTreatment);
                if(modelStartTreatment != null)
                {
                    modelBoolean1 = modelStartTreatment.E();
                }
            }
            // 14 = 2 | 4 | 8.
            if((dirtyFlags & 14L) != 0L)
            {
                N0.o_2 modelObservationId;
                if(viewModel != null)
                {
                    modelObservationId = viewModel.observationId;
                }
                else
                {
                    modelObservationId = null;
                }
                X(2, modelObservationId);
                long observationId = N0.z_2.S(modelObservationId != null ? (Long) modelObservationId.E() : null);
                // The database lookup runs on every pass with bit 2, 4 or 8 set. If no row
                // matches, the value text is left null.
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
            // The unit text and the container take opposite visibility from the same flag.
            VisibilityBindingAdapter.setGone(unitText, modelBoolean1);
            VisibilityBindingAdapter.setVisible(container, modelBoolean1);
        }
        // 10 = 2 | 8.
        if((dirtyFlags & 10L) != 0L)
        {
            summaryInclude.setRecord(viewModel);
        }
        // The include runs its own pass every time.
        summaryInclude.F();
    }
}
