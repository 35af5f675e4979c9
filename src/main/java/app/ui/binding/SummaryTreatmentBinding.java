/*
 * Binds a treatment step into an included action summary and puts a syringe icon on the action
 * text. The constructor maps three slots with INCLUDES, so slot 2 is the nested RecordBindingBase,
 * attaches it and schedules a first bind. executeBindings passes listenerIcon to the nested
 * setRecord on bit 0x1 or 0x2, draws the icon only on 0x2, then runs the nested binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner pass on to it too.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.CompoundDrawableHelper;
import app.farm.TreatmentStep;
import androidx.databinding.ViewDataBinding;

public final class SummaryTreatmentBinding extends PigBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);

    static {
        // The include sits in slot 0, the root layout, and its binding is placed in slot 2.
        INCLUDES.setIncludes(0,
                new String[] {"partial_action_summary_treatment"},
                new int[] {2},
                new int[] {2131493384});
    }
    public long mDirtyFlags;

    public final RecordBindingBase summaryInclude;

    public final TextView actionText;

    public SummaryTreatmentBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, INCLUDES, null));
    }

    private SummaryTreatmentBinding(View parent, Object[] bindings) {
        super(1, parent, null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.summaryInclude = (RecordBindingBase) bindings[2];
        if (this.summaryInclude != null) {
            setContainedBinding(this.summaryInclude);
        }
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        setRootTag(parent);
        mDirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read from the inherited listenerIcon field before the mask checks; a null step is passed
        // on to setRecord as it is.
        TreatmentStep listenerIconIconResourceIconDm = listenerIcon;

        // Bit 0x1 comes from a change on local field 0 and 0x2 from invalidateAll; either pushes
        // the step again, so flags 0x1 update the record but leave the icon untouched.
        if ((dirtyFlags & 0x03L) != 0) {

                summaryInclude.setRecord(listenerIconIconResourceIconDm);
        }
        if ((dirtyFlags & 0x02L) != 0) {

                CompoundDrawableHelper.applyEndIcon(this.actionText, Icons.SYRINGE, null, null);

        }
        executeBindingsOn(summaryInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        summaryInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListenerIcon((TreatmentStep) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-object notification; other field ids of the step return false and
     * cause no rebind.
     */
    private boolean onChangeListenerIcon(TreatmentStep ListenerIcon, int fieldId) {
        if (fieldId == 0) {
                synchronized (this) {
                mDirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        summaryInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
