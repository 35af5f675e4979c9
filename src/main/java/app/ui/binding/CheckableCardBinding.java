/*
 * Binds a treatment-step card with a checkbox. The row item decides whether the card is shown, the
 * view model's observable finish flag drives the checkbox, and a change listener is attached on a
 * full rebind. Setters and observed changes set dirty bits. executeBindings snapshots and clears
 * them under the lock, then stores intermediate results in higher bits during the same pass before
 * applying views. The finish observable is re-registered each time the view model or finish flag
 * is dirty, so a replaced view model's old flag no longer reaches the checkbox.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.bindings.VisibilityBindingAdapter;
import app.db.QueryBuilder;
import app.model.TreatmentStep;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Dirty bits: 1 is the finish value (onChangeItem), 2 the view model, 4 the row item and 8 a full
 * rebind from invalidateAll(). Bits 0x10 to 0x80 are set only inside E() to carry derived results.
 */
public final class CheckableCardBinding extends BaseCheckableCardBinding {
    /**
     * Maps two view ids to slots 3 and 4, the recycler and the button handed to the base
     * constructor.
     */
    public static final SparseIntArray VISIBLE_STATE;
    public final A.a_2 callback21 = new A.a_2(22, this);
    /**
     * Starting at -1 marks everything dirty. The constructor's invalidateAll() call then replaces it with 8.
     */
    public long dirtyFlags = -1L;
    public final CardView card;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the view model itself and raises bit 2; local field 0 is its finish
        // observable, handled by onChangeItem.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                app.farm.TreatmentStep viewModel = (app.farm.TreatmentStep) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
            return false;
        }
        ObservableBoolean finish = (ObservableBoolean) object;
        return onChangeItem(fieldId);
    }

    @Override
    public final void setRowItem(TreatmentStep treatmentStep) {
        this.mItem = treatmentStep;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(205);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean cardGone = false;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TreatmentStep item = this.mItem;
        app.farm.TreatmentStep viewModel = this.mViewModel;
        // 0xc means the row item changed or a full rebind is under way.
        long itemDirty = dirty & 0xc;
        boolean itemMissing;
        if (itemDirty != 0) {
            if (item == null) {
                itemMissing = true;
            } else {
                itemMissing = false;
            }
            // Bit 0x80 records a missing item and 0x40 a present one, for use later in this pass.
            if (itemDirty != 0) {
                if (itemMissing) {
                    dirty |= 0x80;
                } else {
                    dirty |= 0x40;
                }
            }
        } else {
            itemMissing = false;
        }
        boolean finished;
        // 0xb covers the finish flag, the view model and a full rebind; any of these re-reads
        // finish.
        if ((dirty & 0xb) != 0) {
            ObservableBoolean finish;
            if (viewModel != null) {
                finish = viewModel.finish;
            } else {
                finish = null;
            }
            // Points slot 0 at the current finish observable, or clears it when null, so later
            // flips arrive as local field 0.
            updateRegistration(0, finish);
            if (finish != null) {
                finished = finish.get();
            } else {
                finished = false;
            }
        } else {
            finished = false;
        }
        boolean noSteps;
        if ((0x40 & dirty) != 0 && item != null) {
            // noSteps is true when the item's criteria query finds no matching step.
            noSteps = !item.getKeyCriteria().exists();
        } else {
            noSteps = false;
        }
        long stepsDirty = dirty & 0xc;
        if (stepsDirty != 0) {
            // A missing item counts as having no steps.
            if (itemMissing) {
                noSteps = true;
            }
            if (stepsDirty != 0) {
                if (noSteps) {
                    dirty |= 0x20;
                } else {
                    dirty |= 0x10;
                }
            }
        } else {
            noSteps = false;
        }
        boolean hasRequiredSteps;
        // Bit 0x10 is set only when steps exist, so the required-step query runs only then.
        if ((dirty & 0x10) != 0) {
            boolean noRequiredSteps;
            if (item != null) {
                // Only steps that are not optional count as required
                QueryBuilder criteria = item.getKeyCriteria();
                criteria.addWhere("optional=?", Boolean.FALSE);
                noRequiredSteps = !criteria.exists();
            } else {
                noRequiredSteps = false;
            }
            hasRequiredSteps = !noRequiredSteps;
        } else {
            hasRequiredSteps = false;
        }
        long cardDirty = 0xc & dirty;
        if (cardDirty != 0) {
            // The card is gone when there are no steps or when some are required, so it shows only
            // when every step is optional. Example: three optional steps give noSteps false and
            // hasRequiredSteps false, so the card stays visible; one required step hides it.
            cardGone = noSteps ? true : hasRequiredSteps;
        }
        if (cardDirty != 0) {
            VisibilityBindingAdapter.goneIf(this.card, cardGone);
        }
        if ((dirty & 0xb) != 0) {
            // A null view model or finish observable leaves finished false, unchecking the box.
            CompoundButtonBindingAdapter.setChecked(this.mCheckBox, finished);
        }
        if ((dirty & 8) != 0) {
            // The listener depends on no variable, so it is set only on a full rebind.
            CompoundButtonBindingAdapter.setListeners(this.mCheckBox, null, this.callback21);
        }
    }

    /**
     * Field id 0 means the observable's value changed; other ids are ignored and return false.
     */
    public final boolean onChangeItem(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VISIBLE_STATE = sparseIntArray;
        sparseIntArray.put(2131296969, 3);
        VISIBLE_STATE.put(2131297657, 4);
    }

    public CheckableCardBinding(View view) {
        // Five view slots, no includes and no binding component.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, VISIBLE_STATE));
    }

    // Receives the views mapped from the layout so they can be passed on to the base constructor.
    private CheckableCardBinding(View view, Object[] bindings) {
        // Slot 2 is the checkbox, 3 the recycler and 4 the button.
        super(null, view, (RecyclerView) bindings[3], (MaterialButton) bindings[4], (MaterialCheckBox) bindings[2]);
        ((NestedScrollView) bindings[0]).setTag(null);
        this.card = (CardView) bindings[1];
        this.card.setTag(null);
        this.mCheckBox.setTag(null);
        setRootTag(view);
        // Runs after setRootTag(view) so the first pass has every view in place, with bit 8 set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 205 is handled here; the view model is set only through setViewModel.
        if (205 == variableId) {
            setRowItem((TreatmentStep) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(app.farm.TreatmentStep viewModel) {
        // Slot 1 is re-registered on the new view model so its own changes raise bit 2 through
        // onFieldChange.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }
}
