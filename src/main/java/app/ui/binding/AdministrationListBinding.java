/*
 * Binds one TreatmentStep record to a table showing the treatment's name, a position-of-count
 * line, an undo action and an included summary layout. setRecord, reachable through setVariable id
 * 33, registers the record. executeBindings reads the record's completed, treatmentId and stepId
 * observables and looks up the treatment and step through DatabaseTables. It then writes only the
 * views whose dirty bits are set. The included summary binding is invalidated, checked for pending
 * work, given the lifecycle owner and executed along with this one.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.db.QueryBuilder;
import app.farm.TreatmentStep;
import app.farm.DrugEntryForm;
import app.model.Treatment;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;


public final class AdministrationListBinding extends RecordBindingBase {
    public final TextView drugText;
    public final TextView quantityText;
    /**
     * Bits 1, 2, 4 and 8 mark local field ids 0 to 3 (completed, the record, treatmentId, stepId),
     * and 16 means a full rebind. Bits 32/64 are added only to the snapshot in executeBindings.
     */
    public long mDirtyFlags = -1;
    public final TextView titleText;
    public final TextView undoAction;
    public final TwoTextBinding2 summaryBinding;
    /**
     * Six bound views, with the summary layout included at binding index 5 inside the root at
     * index 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    static {
        sIncludes.setIncludes(0, new String[]{"partial_action_summary_drug_administration_item"}, new int[]{5}, new int[]{R.layout.partial_action_summary_drug_administration_item});
    }

    public AdministrationListBinding(View viewRoot) {
        super(4, viewRoot, null);
        Object[] binding = mapBindings(null, viewRoot, 6, sIncludes, null);
        ((TableLayout) binding[0]).setTag(null);
        // binding[5] holds the included layout's binding, and setContainedBinding attaches it to
        // this one.
        this.summaryBinding = (TwoTextBinding2) binding[5];
        if (this.summaryBinding != null) {
            setContainedBinding(this.summaryBinding);
        }
        this.titleText = (TextView) binding[1];
        this.titleText.setTag(null);
        this.drugText = (TextView) binding[2];
        this.drugText.setTag(null);
        this.quantityText = (TextView) binding[3];
        this.quantityText.setTag(null);
        this.undoAction = (TextView) binding[4];
        this.undoAction.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    public final boolean onCompletedChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * setRecord also sets bit 2, so a property change on the record and a new record rebind the
     * same views.
     */
    public final boolean onAdministrationChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onAmountChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCompletedChanged(fieldId);
            case 1:
                return onAdministrationChanged(fieldId);
            case 2:
                return onAmountChanged(fieldId);
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Invalidating the included binding as well makes a full rebind reach the summary
            // layout.
            this.mDirtyFlags = 16;
        }
        this.summaryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (this.summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.summaryBinding.setLifecycleOwner(owner);
    }

    @Override
    public final void setRecord(TreatmentStep record) {
        // Registering under local id 1 routes the record's own change notifications to
        // onFieldChange(1, ...), which sets bit 2.
        updateRegistration(1, record);
        this.mRecord = record;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 33 is the id setVariable accepts for the record.
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsSnapshot;
        Long parentId;
        boolean isLastStep;
        boolean isCompleted;
        int count;
        Long administrationId;
        ObservableBoolean completedObservable;
        DrugEntryForm viewModel = null;
        // This local shadows the quantityText field, so the view is reached through
        // this.quantityText.
        String quantityText = null;
        String TitleText = null;
        synchronized (this) {
            isCompleted = false;
            isLastStep = false;
            count = 0;
            parentId = null;
            dirtyFlagsSnapshot = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TreatmentStep recordCopy = this.mRecord;
        if ((31 & dirtyFlagsSnapshot) != 0) {
            // 19 = 16 + 2 + 1, so completed is re-read on a full rebind, a new record or a
            // completed change.
            if ((19 & dirtyFlagsSnapshot) != 0) {
                if (recordCopy != null) {
                    completedObservable = recordCopy.completed;
                } else {
                    completedObservable = null;
                }
                updateRegistration(0, completedObservable);
                if (completedObservable != null) {
                    Boolean completedValue = completedObservable.get();
                    isCompleted = completedValue;
                } else {
                    isCompleted = false;
                }
            }
            // 30 = 16 + 8 + 4 + 2, so the position line is recomputed on a record, treatmentId or
            // stepId change but not on a completed change alone.
            if ((dirtyFlagsSnapshot & 30) != 0) {
                ObservableField treatmentIdObservable;
                if (recordCopy != null) {
                    treatmentIdObservable = recordCopy.treatmentId;
                } else {
                    treatmentIdObservable = null;
                }
                ObservableField administrationIdObservable;
                if (recordCopy != null) {
                    administrationIdObservable = recordCopy.stepId;
                } else {
                    administrationIdObservable = null;
                }
                updateRegistration(2, treatmentIdObservable);
                updateRegistration(3, administrationIdObservable);
                Long treatmentIdValue;
                if (treatmentIdObservable != null) {
                    treatmentIdValue = (Long) treatmentIdObservable.get();
                } else {
                    treatmentIdValue = null;
                }
                if (administrationIdObservable != null) {
                    administrationId = (Long) administrationIdObservable.get();
                } else {
                    administrationId = null;
                }
                long treatmentId = ViewDataBinding.safeUnbox(treatmentIdValue);
                // A null stepId sets bit 64 and a non-null one sets bit 32. Only bit 32 leads to
                // the step lookup below.
                boolean isAdministrationLast = administrationId == null;
                if ((dirtyFlagsSnapshot & 30) != 0) {
                    dirtyFlagsSnapshot |= isAdministrationLast ? 64 : 32;
                }
                // A null treatmentId unboxes to 0. If no treatment is found, the count is 0 and
                // the drug text gets null.
                Treatment treatment = (Treatment) DatabaseTables.TREATMENTS.findById(treatmentId);
                QueryBuilder query = treatment != null ? treatment.getSteps() : null;
                // count(null) over the treatment's steps gives the total shown after the position.
                count = query != null ? query.count(null) : 0;
                if ((dirtyFlagsSnapshot & 22) != 0 && treatment != null) {
                    TitleText = treatment.getName();
                }
                isLastStep = isAdministrationLast;
                parentId = administrationId;
            }
            if ((dirtyFlagsSnapshot & 18) != 0 && recordCopy != null) {
                // Item 0 of the record becomes the summary layout's view model, set below when bit
                // 2 or 16 is present.
                viewModel = recordCopy.getItem(0);
            }
        }
        int currentPosition = 0;
        if ((dirtyFlagsSnapshot & 32) != 0) {
            long lookupId = ViewDataBinding.safeUnbox(parentId);
            app.model.TreatmentStep step = (app.model.TreatmentStep) DatabaseTables.TREATMENT_STEPS.findById(lookupId);
            // A step that is not found gives position 0.
            currentPosition = step != null ? step.getPosition() : 0;
        }
        if ((dirtyFlagsSnapshot & 30) != 0) {
            if (isLastStep) {
                // Example: with no stepId and a treatment of 3 steps, the format arguments are 1
                // and 3. With a stepId whose step is at position 2, they are 2 and 3.
                currentPosition = 1;
            }
            quantityText = this.quantityText.getResources().getString(2131888004, Integer.valueOf(currentPosition), Integer.valueOf(count));
        }
        if ((dirtyFlagsSnapshot & 18) != 0) {
            this.summaryBinding.setViewModel(viewModel);
        }
        if ((dirtyFlagsSnapshot & 16) != 0) {
            // A fixed plural title with quantity 1 is set only on a full rebind, together with the
            // undo icon style.
            TextViewBindingAdapter.setText(this.titleText, this.titleText.getResources().getQuantityString(R.plurals.administration_list_title, 1));
            ClientUtils.applyTextStyle(this.undoAction, R.dimen.icon_size_default, this.undoAction, Icons.undo, null);
        }
        if ((dirtyFlagsSnapshot & 22) != 0) {
            TextViewBindingAdapter.setText(this.drugText, TitleText);
        }
        if ((dirtyFlagsSnapshot & 30) != 0) {
            TextViewBindingAdapter.setText(this.quantityText, quantityText);
        }
        if ((dirtyFlagsSnapshot & 19) != 0) {
            // A null completed observable counts as false, which hides the undo action.
            VisibilityBindingAdapter.setVisible(this.undoAction, isCompleted);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(this.summaryBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setRecord((TreatmentStep) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
