/*
 * Binds a title/value row. A full refresh gives both views rounded, tinted backgrounds and icons,
 * and the value view's visibility follows the Boolean held by the row's item model. setViewModel
 * registers that model as observed slot 0, so later changes return through onFieldChange as bit 1
 * and trigger another executeBindings.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.actions.ActionItemModel;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class TextRowBinding extends AbstractTextPairBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 means the model was set or changed, and 2 means a full refresh.
     */
    public long dirtyFlags;

    static {
        // One view found by id rather than tag, placed at array index 3.
        TextRowBinding.sViewsWithIds.put(2131297188, 3);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LiveData itemModel = this.viewModel;
        // Mask 3 rebinds visibility on either bit; the Boolean is read only then, and is null when
        // there is no model.
        long dirty = 3L & flags;
        Boolean hasValue = dirty != 0L && itemModel != null ? (Boolean) itemModel.getValue() : null;
        // Static styling runs only on a full refresh; both views share one background colour but
        // take different corner-radius dimensions.
        if ((flags & 2L) != 0L) {
            TextView titleView = this.titleView;
            TextViewBindings.setBackgroundTint(titleView,
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(titleView, 2131099793)),
                    this.titleView.getResources().getDimension(R.dimen.rounded_label_radius));
            CompoundDrawableHelper.setStartIcon(this.titleView, Icons.title, null, null);
            TextView valueView = this.valueView;
            ViewUtils.setTintedIcon(valueView, 2131100915, valueView, Icons.detail, null);
            TextView tintedValueView = this.valueView;
            TextViewBindings.setBackgroundTint(tintedValueView,
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(tintedValueView, 2131099793)),
                    this.valueView.getResources().getDimension(2131165392));
        }
        if (dirty != 0L) {
            VisibilityBindingAdapter.bindVisibility(this.valueView, hasValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 2 alone, which is inside mask 3, so visibility is rebound as
            // well.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item model, is observed; field id 0 sets bit 1, and the returned true
        // schedules a rebind.
        if (localFieldId == 0) {
            ActionItemModel itemModel = (ActionItemModel) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    public TextRowBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: indices 0 to 2 are tagged views, and index 3 comes from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the title and index 2 the value; index 0 only needs its binding tag cleared.
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TextRowBinding(DataBindingComponent bindingComponent, View view, TextView titleView, TextView valueView) {
        super(bindingComponent, view, titleView, valueView);
    }

    public final void setViewModel(ActionItemModel viewModel) {
        // Registering before storing moves observation to the new model, so only its changes set
        // bit 1; null drops the registration.
        updateLiveDataRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Reports the model change under property id 91 before the rebind is scheduled.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
