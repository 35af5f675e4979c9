/*
 * Shows a pluralised count of selected pig groups, pens, rooms or filtered items in a scroll view.
 * setPigSelection and bindViewModel store the selection and the barn-pen view model, set dirty
 * bits and request a rebind. The selection and the view model's pen record are both observed, so
 * their changes also set bits. executeBindings reads the action definition and the pen from the
 * view model, asks which label applies, and counts the matching model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import app.actions.ActionDefinition;
import app.farm.JsonRecord;
import app.pigs.BarnPenViewModel;
import androidx.databinding.ViewDataBinding;

public final class PigSelectionCountBinding extends SelectionBinding {
    /**
     * Maps three view ids to slots of the five-slot array that mapBindings fills.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bits: 1 is the selection (observed field 0), 2 the pen record (observed field 1), 4 the view
     * model and 8 a full rebind; mask 15 covers all of them.
     */
    public long dirtyFlags;
    public final TextView countText;

    static {
        viewIdMap.put(R.id.countText, 2);
        viewIdMap.put(R.id.selectionListButton, 3);
        viewIdMap.put(R.id.pencilButton, 4);
    }

    public PigSelectionCountBinding(View aView) {
        this(aView, ViewDataBinding.mapBindings(null, aView, 5, null, viewIdMap));
    }

    private PigSelectionCountBinding(View aView, Object[] objArr) {
        super(null, aView, (MaterialButton) objArr[4], (FrameLayout) objArr[3]);
        // Replaced by invalidateAll below, which sets bit 8.
        this.dirtyFlags = -1;
        ((ScrollView) objArr[0]).setTag(null);
        this.countText = (TextView) objArr[1];
        this.countText.setTag(null);
        setRootTag(aView);
        invalidateAll();
    }

    /**
     * Any dirty bit recomputes the count; with no view model, no action definition or no
     * selection, it returns early and leaves the previous text.
     */
    @Override
    public final void executeBindings() {
        ActionDefinition actionDefinition;
        long j;
        PigSelection selection;
        BarnPenViewModel barnPenViewModel;
        JsonRecord jsonRecord;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        selection = this.pigSelection;
        barnPenViewModel = this.viewModel;
        if ((j & 15) != 0) {
            if (barnPenViewModel != null) {
                jsonRecord = barnPenViewModel.getPen();
                actionDefinition = barnPenViewModel.getBarn();
            } else {
                jsonRecord = null;
                actionDefinition = null;
            }
            // The pen record is observed as field 1, so a change to it sets bit 2 and triggers a
            // recount.
            updateRegistration(1, jsonRecord);
        } else {
            actionDefinition = null;
            jsonRecord = null;
        }
        if ((j & 15) == 0 || actionDefinition == null || selection == null) {
            return;
        }
        TextView textView = this.countText;
        // getLabelFor must not return null, because a switch on a null String throws
        // NullPointerException. Each case counts items with a null argument and formats them with
        // a plural resource, passing the count both to pick the plural form and as the format
        // argument.
        switch (actionDefinition.getLabelFor(selection, jsonRecord)) {
            case "pigGroup": {
                int count = selection.getPigGroupModel().countItems(null);
                textView.setText(textView.getResources().getQuantityString(2131755152, count, Integer.valueOf(count)));
                break;
            }
            case "Pen": {
                int count = selection.getPenModel(true).countItems(null);
                textView.setText(textView.getResources().getQuantityString(2131755151, count, Integer.valueOf(count)));
                break;
            }
            case "room": {
                int count = selection.getRoomModel().countItems(null);
                textView.setText(textView.getResources().getQuantityString(2131755154, count, Integer.valueOf(count)));
                break;
            }
            default: {
                // Any other label counts the general selection model after the action's filter has
                // been applied with the pen record.
                int count = actionDefinition.applyFilter(selection.getModel(), jsonRecord).countItems(null);
                textView.setText(textView.getResources().getQuantityString(2131755153, count, Integer.valueOf(count)));
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets only bit 8, which mask 15 covers, so the next pass recomputes the count.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Field 0 is the selection and field 1 the pen record; only fieldId 0 marks a change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeSelection(fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void bindViewModel(BarnPenViewModel barnPenViewModel) {
        this.viewModel = barnPenViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public final boolean onChangeSelection(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 2 (the view model); the selection is set through setPigSelection.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            bindViewModel((BarnPenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registering before storing moves observation to the new selection, so its changes reach
     * onChangeSelection.
     */
    public final void setPigSelection(PigSelection pigSelection) {
        updateRegistration(0, pigSelection);
        this.pigSelection = pigSelection;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }
}
