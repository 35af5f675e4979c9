/*
 * Picks the portrait or landscape include at construction from the root's tag, then forwards the
 * card model into that include through setVariable. Each setter stores its value, raises a bit
 * under the lock and asks for a rebind. executeBindings swaps the flags out in one locked step and
 * pushes the card model only when bit 1 or 4 is set. A detail-state change alone reruns only the
 * include.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PigSelectionLoader;
import app.pigs.PigDetailViewModel;

import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_pig_collection_summary_card: the card
 * holds the selection's summary, included as pig_collection_summary_horizontal (or
 * pig_collection_summary_vertical in landscape), which shows the card model (variable
 * viewModel, 209). Bit 1 marks a new card model, 2 a new detail state and 4 a full rebind.
 */
public final class CardSelectionBindingImpl extends CardSelectionBinding {
    /**
     * Both tables have the same shape, with slot 0 holding the include stored at slot 1; only the
     * layout resource differs, so the constructor can pick either.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public static final ViewDataBinding.IncludedLayouts sIncludesLand = new ViewDataBinding.IncludedLayouts(2);
    public long dirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"pig_collection_summary_horizontal"}, new int[]{1}, new int[]{R.layout.pig_collection_summary_horizontal});
        sIncludesLand.setIncludes(0, new String[]{"pig_collection_summary_vertical"}, new int[]{1}, new int[]{R.layout.pig_collection_summary_vertical});
    }

    public CardSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only the exact landscape tag selects the vertical include; any other tag, including
        // null, gives the horizontal one, since equals on null returns false.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                "layout-land/fragment_pig_collection_summary_card_0".equals(root.getTag()) ? sIncludesLand : sIncludes, null));
    }

    private CardSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card, which is the root, and slot 1 is the include, typed as a plain
        // ViewDataBinding because its class depends on the orientation.
        super(bindingComponent, root, (MaterialCardView) bindings[0], (ViewDataBinding) bindings[1]);
        // Makes this binding the include's container, so the include's rebind requests are routed
        // through this one.
        setContainedBinding(this.content);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // The include is invalidated too, so its views rebind along with the card.
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // A clean card can still have a dirty include, so the include decides.
        return this.content.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with its own owner, so it is given the same one.
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: the card model and detail state are set only through their typed setters.
        return false;
    }

    @Override
    public void setCardModel(PigSelectionLoader cardModel) {
        this.cardModel = cardModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setDetailState(PigDetailViewModel detailState) {
        this.detailState = detailState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: setCardModel alone leaves flags at 1, and 1 & 5 is nonzero, so the include gets
        // the model; setDetailState alone leaves 2, and 2 & 5 is 0, so nothing is pushed.
        if ((flags & 5L) != 0L) {
            // Set by id rather than through a typed setter, because the include is known here only
            // as a ViewDataBinding.
            this.content.setVariable(eu.renrinex.android.BR.viewModel, this.cardModel);
        }
        // Runs even when no bit was set, so changes pending inside the include still bind.
        executeBindingsOn(this.content);
    }
}
