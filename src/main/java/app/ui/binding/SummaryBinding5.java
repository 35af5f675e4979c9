/*
 * Binds a two-text summary row. labelView shows the LabelBuilder's title LiveData run through
 * TextFormatter, and valueView shows the text buildLabel makes from the LabelBuilder and the
 * DrawerScreen. Setters and observer callbacks set bits in dirtyFlags under the lock, and
 * executeBindings takes them and updates only the view whose inputs changed. Bit 0x1 is the title
 * LiveData, 0x2 the summary model, 0x4 the view model and 0x8 a full rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.databinding.text.TextViewUtils;
import app.format.TextFormatter;
import app.pigs.LabelBuilder;
import app.ui4.DrawerScreen;
import androidx.databinding.ViewDataBinding;

public final class SummaryBinding5 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView valueView;

    public long dirtyFlags;

    public LabelBuilder viewModel;

    public DrawerScreen summaryModel;

    public final TextView labelView;

    static {
        DEFAULT_VALUE = 0;
    }

    public SummaryBinding5(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private SummaryBinding5(View root, Object[] objArr) {
        // Two observable slots: 0 for the title LiveData and 1 for the DrawerScreen.
        super(null, root, 2);
        this.dirtyFlags = -1L;

        // Slot 0 is the root LinearLayout, slot 1 the value text and slot 2 the label text.
        TextView textView = (TextView) objArr[1];
        this.valueView = textView;
        ((LinearLayout) objArr[0]).setTag(null);
        this.labelView = (TextView) objArr[2];
        this.labelView.setTag(null);
        textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, final int value) {
        // Slot 0 goes through onViewModelChanged, which serves the title LiveData, and slot 1 is
        // the summary model; only field id 0 marks anything.
        if (localFieldId == 0) {
            return onViewModelChanged(value);
        }
        if (localFieldId == 1 && value == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }

        return false;
    }

    public final boolean onViewModelChanged(int variableId) {
        if (variableId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8, which lies in both masks 0xD and 0xE, so both texts are redone.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dataModelFlag;
        String dataModelValue = null;
        long loc = 0xFL;
        long onDirty = 0L;
        CharSequence displayData = null;

        synchronized (this) {
            dataModelFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LabelBuilder local = this.viewModel;
        DrawerScreen drawerModel = this.summaryModel;

        // 0xF covers every bit, so this outer test skips the title work only when nothing is
        // dirty.
        if ((loc & dataModelFlag) != onDirty) {
            // Example: if only the summary model changed, the flags are 2, and 2 & 0xD is 0, so
            // the title is not re-read and labelView is left alone.
            if ((dataModelFlag & 0xDL) != onDirty) {
                LiveData<String> mlLive;
                if (local != null) {
                    mlLive = local.title;
                } else {
                    mlLive = null;
                }
                updateLiveDataRegistration(0, mlLive);

                String rawValue = mlLive != null ? mlLive.getValue() : null;
                // A null view model or value still reaches TextFormatter as null, and the result
                // is written to labelView.
                dataModelValue = TextFormatter.format(this.getRoot().getContext(), rawValue);
            }
        }

        long summaryDirty = 0xEL & dataModelFlag;
        if (summaryDirty != onDirty) {
            if (local != null) {
                // With no view model, displayData stays null; the summary model may be null and is
                // passed as it is.
                displayData = local.buildLabel(this.getRoot().getContext(), drawerModel);
            }
        }

        if ((dataModelFlag & 0xDL) != onDirty) {
            TextViewUtils.setText(this.labelView, dataModelValue);
        }
        if (summaryDirty != onDirty) {
            TextViewUtils.setText(this.valueView, displayData);
        }
    }

    public final void setSummaryModel(DrawerScreen drawerModel) {
        // Registering first moves observation to the new model, and a null model drops the old
        // registration.
        updateRegistration(1, drawerModel);
        this.summaryModel = drawerModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(159);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (159 == variableId) {
            setSummaryModel((DrawerScreen) variable);
        } else if (158 == variableId) {
            setViewModel((LabelBuilder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setViewModel(LabelBuilder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // 158 matches the id accepted by setVariable. The view model itself is not observed; its
        // title LiveData is registered in executeBindings.
        notifyPropertyChanged(158);
        super.requestRebind();
    }
}
