/*
 * Binds a work-list overview screen whose ten buttons each get an ActionClickListener4 for one
 * ActionType, built from the activity. setActivity stores the activity and marks bit 0x1, and
 * invalidateAll marks 0x2. On either bit, executeBindings builds ten new listeners, or ten nulls
 * when no activity is set, and attaches one to each button. Nothing is observed, so the listeners
 * change only through these two calls.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import app.livestock.ActionType;
import app.ui2.ActionClickListener4;
import eu.renrinex.android.WorkListOverviewActivity;
import androidx.databinding.DataBindingComponent;
import eu.renrinex.android.R;

public final class WorkListOverviewBinding extends AbstractWorkListBinding {

    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        VIEW_ID_INDEX = new SparseIntArray();
        // Five buttons found by id go to slots 11 to 15 of the 16 slots mapBindings fills. Slots 1
        // to 5 are the views whose tags the constructor clears.
        WorkListOverviewBinding.VIEW_ID_INDEX.put(R.id.button0fd, 11);
        WorkListOverviewBinding.VIEW_ID_INDEX.put(R.id.button3ef, 12);
        WorkListOverviewBinding.VIEW_ID_INDEX.put(R.id.button438, 13);
        WorkListOverviewBinding.VIEW_ID_INDEX.put(R.id.button52f, 14);
        WorkListOverviewBinding.VIEW_ID_INDEX.put(R.id.button6d6, 15);
    }

    /**
     * Bits: 0x1 activity set, 0x2 full refresh. The field is 0 until the constructor's
     * invalidateAll sets 0x2.
     */
    public long dirtyFlags;

    public WorkListOverviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, VIEW_ID_INDEX));
    }

    private WorkListOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 11 to 15 fill the first five button parameters, and slots 1 to 5 fill the last
        // five.
        this(bindingComponent, root, (Button) bindings[11], (Button) bindings[12], (Button) bindings[13], (Button) bindings[14], (Button) bindings[15], (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public WorkListOverviewBinding(final DataBindingComponent bindingComponent, final View root, final Button button, final Button button2, final Button button3, final Button button4, final Button button5, final Button button6, final Button button7, final Button button8, final Button button9, final Button button10) {
        // This constructor neither clears tags nor schedules a pass; only the root-view
        // constructor does.
        super(bindingComponent, root, button, button2, button3, button4, button5, button6, button7, button8, button9, button10);
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = null;
        View.OnClickListener onClickListener2 = null;
        View.OnClickListener onClickListener3 = null;
        View.OnClickListener onClickListener4 = null;
        View.OnClickListener onClickListener5 = null;
        View.OnClickListener onClickListener6 = null;
        View.OnClickListener onClickListener7 = null;
        View.OnClickListener onClickListener8 = null;
        View.OnClickListener onClickListener9 = null;
        View.OnClickListener onClickListener10 = null;
        // Read once, so every listener built in this pass gets the same activity.
        final WorkListOverviewActivity activity = this.activity;
        // With no activity every listener stays null, so the block below clears all ten buttons.
        // For example, setActivity(null) sets 0x1, skips this block and removes each click
        // listener.
        if ((dirtyFlags & 0x3L) != 0x0L && activity != null) {
            onClickListener = new ActionClickListener4(activity, 5, ActionType.PrecautionaryTreatments);
            onClickListener2 = new ActionClickListener4(activity, 5, ActionType.Insemination);
            onClickListener3 = new ActionClickListener4(activity, 5, ActionType.SurveyForms);
            onClickListener4 = new ActionClickListener4(activity, 5, ActionType.HeatRegistration);
            onClickListener5 = new ActionClickListener4(activity, 5, ActionType.PregnancyChecks);
            onClickListener6 = new ActionClickListener4(activity, 5, ActionType.RepeatInsemination);
            onClickListener7 = new ActionClickListener4(activity, 5, ActionType.Farrowing);
            onClickListener8 = new ActionClickListener4(activity, 5, ActionType.ActiveTreatments);
            onClickListener9 = new ActionClickListener4(activity, 5, ActionType.MoveToFarrowing);
            onClickListener10 = new ActionClickListener4(activity, 5, ActionType.Weaning);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Pairing: first Farrowing, second HeatRegistration, third Insemination, fourth
            // MoveToFarrowing, fifth PrecautionaryTreatments, sixth PregnancyChecks, seventh
            // RepeatInsemination, eighth SurveyForms, ninth ActiveTreatments, tenth Weaning.
            super.firstButton.setOnClickListener(onClickListener7);
            super.secondButton.setOnClickListener(onClickListener4);
            super.thirdButton.setOnClickListener(onClickListener2);
            super.fourthButton.setOnClickListener(onClickListener9);
            super.fifthButton.setOnClickListener(onClickListener);
            super.sixthButton.setOnClickListener(onClickListener5);
            super.seventhButton.setOnClickListener(onClickListener6);
            super.eighthButton.setOnClickListener(onClickListener3);
            super.ninthButton.setOnClickListener(onClickListener8);
            super.tenthButton.setOnClickListener(onClickListener10);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites with 0x2. Since 0x3 & 0x2 is nonzero, the next pass rebuilds all
            // listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so this returns false for every change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setActivity(WorkListOverviewActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // ORs in 0x1, so a pending full refresh is kept.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
}
