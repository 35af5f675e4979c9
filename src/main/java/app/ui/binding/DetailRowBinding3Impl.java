package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.pigs.EntryListModel;
import app.ui4.FormViewModel;

/**
 * Implementation of barn_wizard_list_item (a barn of the barn layout wizard): the barn's display
 * text or, without one, its name formatted by the label options (binding_1), and the types of its
 * pens (binding_2); its third view (binding_3, NO_FLAGS) is only mapped. Dirty bits: 0x1 the name
 * (local id 0), 0x2 the display text (local id 1), 0x4 viewModel, 0x8 callbackData, 0x10 full
 * rebind.
 */
public class DetailRowBinding3Impl extends DetailRowBinding3 {
    private final TextView nameView;
    private final TextView summaryView;
    private long dirtyFlags = -1L;

    public DetailRowBinding3Impl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DetailRowBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (View) bindings[3], null, null);
        ((View) bindings[0]).setTag(null);
        nameView = (TextView) bindings[1];
        nameView.setTag(null);
        summaryView = (TextView) bindings[2];
        summaryView.setTag(null);
        NO_FLAGS.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(EntryListModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setCallbackData(FormViewModel callbackData) {
        this.mCallbackData = callbackData;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through setViewModel and setCallbackData.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        EntryListModel model = mViewModel;
        FormViewModel labelOptions = mCallbackData;
        if ((flags & 0x1fL) != 0L) {
            updateLiveDataRegistration(0, model != null ? model.name : null);
            updateLiveDataRegistration(1, model != null ? model.displayText : null);
            CharSequence name = null;
            CharSequence summary = null;
            if (model != null) {
                summary = model.buildSummary(getRoot().getContext());
                name = labelOptions != null ? model.getDisplayOrName(getRoot().getContext(), labelOptions) : (CharSequence) model.name.getValue();
            }
            TextViewBindingAdapter.setText(nameView, name);
            TextViewBindingAdapter.setText(summaryView, summary);
        }
    }
}
