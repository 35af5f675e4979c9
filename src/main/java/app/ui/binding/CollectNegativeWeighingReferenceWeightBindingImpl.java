/*
 * Binds three variables into the reference weight screen. The header's title goes straight into
 * the title text, while the scale view model and the reload presenter go into the included
 * read-weight binding. Each setter stores its value, raises its own bit under the lock and asks
 * for a rebind. executeBindings swaps out the flags, runs only the steps whose masks match, and
 * then always lets the include run its pending bindings. The title is observed as LiveData in
 * local slot 0, so a new title value reruns only the title step.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.pigs.LabelViewModel;
import app.pigs.SowCardViewModel2;
import app.ui.holder.Reloadable;
import eu.renrinex.android.R;

/**
 * Implementation of fragment_collect_negative_weighing_reference_weight: the header's title above
 * the reference weight card, whose included read-weight row (partial_read_weight) shows the scale
 * view model and reloads through the fragment. Dirty bits: 0x1 the header's title (local id 0),
 * 0x2 headerViewModel, 0x4 referenceWeight, 0x8 weighingItem, 0x10 full rebind.
 */
public class CollectNegativeWeighingReferenceWeightBindingImpl extends CollectNegativeWeighingReferenceWeightBinding {
    /**
     * Five slots: 0 is the root, 1 to 3 the card, title and icon, and 4 the partial_read_weight
     * include placed inside the card at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    static {
        sIncludes.setIncludes(1, new String[]{"partial_read_weight"}, new int[]{4}, new int[]{R.layout.partial_read_weight});
    }

    private SowCardViewModel2 scaleViewModel;
    private Reloadable presenter;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x10.
     */
    private long dirtyFlags = -1L;

    public CollectNegativeWeighingReferenceWeightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No view-id table is given, so views are found only by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private CollectNegativeWeighingReferenceWeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (BaseItemBinding2) bindings[4]);
        ((View) bindings[0]).setTag(null);
        cardView.setTag(null);
        titleText.setTag(null);
        iconImage.setTag(null);
        // Makes this binding the include's container, so the include's rebind requests are routed
        // through this one.
        setContainedBinding(includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHeaderViewModel(LabelViewModel headerViewModel) {
        // Stored in the public base field, while the other two variables go to private fields
        // here.
        this.headerViewModel = headerViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setReferenceWeight(SowCardViewModel2 referenceWeight) {
        this.scaleViewModel = referenceWeight;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setWeighingItem(Reloadable weighingItem) {
        this.presenter = weighingItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through setHeaderViewModel, setReferenceWeight and setWeighingItem.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 passes each of the three masks in executeBindings (0x13, 0x14, 0x18), so a full
            // rebind runs every step.
            dirtyFlags = 0x10L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return includedBinding.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title LiveData registered in executeBindings; its change marks 0x1
        // so the next pass rereads the title.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: a new title value alone gives flags 0x1; 0x1 & 0x13 is nonzero, so the title is
        // reread, while 0x1 & 0x14 and 0x1 & 0x18 are 0, so the include is left as it is.
        if ((flags & 0x13L) != 0L) {
            LiveData title = headerViewModel != null ? headerViewModel.title : null;
            // Moves slot 0's observation to the current title LiveData and drops the old one; with
            // a null header view model nothing is observed and the text is set to null.
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(titleText, title != null ? (CharSequence) title.getValue() : null);
        }
        if ((flags & 0x14L) != 0L) {
            // Only the scale view model and presenter reach the include, each through its own
            // typed setter and only when its bit or the full-rebind bit is set.
            includedBinding.setItem(scaleViewModel);
        }
        if ((flags & 0x18L) != 0L) {
            includedBinding.setPresenter(presenter);
        }
        // Runs even when no bit was set, so changes pending inside the include still bind.
        executeBindingsOn(includedBinding);
    }
}
