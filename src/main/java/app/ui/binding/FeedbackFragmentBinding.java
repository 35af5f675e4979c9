/*
 * Binds a card layout whose icons and button icons are set once, and forwards a volume view model
 * to an included feedback card. The private constructor maps the 19 views, hands them to the base
 * binding and calls invalidateAll, which sets 0x10 so that the first pass applies the fixed icons.
 * setViewModel sets 0x4. Any pass with 0x4 or 0x10 passes the model to the included binding and
 * then runs that binding's bindings.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;
import app.icons2.Icons;
import app.pigs.VolumeViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class FeedbackFragmentBinding extends PigListItemBinding3 {

    /**
     * Nineteen binding slots: the included card layout is bound at index 8 under the view at index
     * 1, and ten more views are found by id at indexes 9 to 18.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so every bit is set before the first invalidateAll() runs.
     */
    public long dirtyFlags = -1;

    public final TextView titleText;

    static {
        sIncludes.setIncludes(1, new String[] {"card_volume_feedback"}, new int[] {8}, new int[] {R.layout.card_volume_feedback});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298170, 9);
        sViewsWithIds.put(2131298245, 10);
        sViewsWithIds.put(2131296821, 11);
        sViewsWithIds.put(2131296799, 12);
        sViewsWithIds.put(2131296798, 13);
        sViewsWithIds.put(2131296495, 14);
        sViewsWithIds.put(2131296486, 15);
        sViewsWithIds.put(2131296485, 16);
        sViewsWithIds.put(2131296763, 17);
        sViewsWithIds.put(2131297393, 18);
    }

    public FeedbackFragmentBinding(View root) {
        // Public entry point: mapBindings walks the root once and fills the 19-slot array that the
        // private constructor reads.
        this(root, mapBindings(null, root, 19, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and then handed to the base binding
    public final ImageView detailIcon;
    public final ItemBaseBinding includedBinding;

    private FeedbackFragmentBinding(View root, Object[] bindings) {
        // The included card is at index 8 and the views found by id are at 9 to 18. Each cast must
        // match the layout's view type, or construction throws ClassCastException.
        super(null, root,
                (MaterialCardView) bindings[14],
                (ImageView) bindings[4],
                (MaterialButton) bindings[17],
                (MaterialCardView) bindings[11],
                (TextView) bindings[13],
                (ImageView) bindings[3],
                (TextView) bindings[18],
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[9],
                (MaterialButton) bindings[10],
                (MaterialButton) bindings[6],
                (MaterialButton) bindings[7],
                (ItemBaseBinding) bindings[8]);
        this.detailIcon = (ImageView) bindings[3];
        this.includedBinding = (ItemBaseBinding) bindings[8];
        // The binding tags were only needed by mapBindings to find these views, so they are
        // cleared.
        mainIcon.setTag(null);
        detailIcon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        FlexboxLayout flexboxLayout = (FlexboxLayout) bindings[1];
        flexboxLayout.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.titleText = textView;
        textView.setTag(null);
        actionButton1.setTag(null);
        actionButton4.setTag(null);
        actionButton5.setTag(null);
        ViewDataBinding containedBinding = this.includedBinding;
        // Registers the included card as contained in this binding. The step is skipped when index
        // 8 held no binding.
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        setRootTag(root);
        // Replaces the starting -1 with 0x10 alone, so the first pass applies the fixed icons and
        // also passes the view model on.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that sets the fixed icons, and it also resends the view model
            // (mask 0x14).
            dirtyFlags = 16;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        VolumeViewModel viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 0x14L;

        // The icons depend on no variable, so they are only reapplied on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            ImageView mainIcon = this.mainIcon;
            ViewUtils.setIcon(mainIcon, R.color.efficiency_detail_icon_5, mainIcon, Colors.U, null);
            ImageView detailIcon = this.detailIcon;
            ViewUtils.setIcon(detailIcon, R.color.efficiency_detail_icon_5, detailIcon, Colors.t0, null);
            CompoundDrawableHelper.applyStartIcon(this.titleText, Icons.N0, null, null);
            CompoundDrawableHelper.setButtonIcon(this.actionButton1, Colors.Y, null);
            CompoundDrawableHelper.setButtonIcon(this.actionButton4, Colors.o0, null);
            CompoundDrawableHelper.setButtonIcon(this.actionButton5, Colors.h, null);
        }
        if (viewModelFlags != 0) {
            // Runs on a new view model (0x4) or a full refresh (0x10). A null model is forwarded
            // unchanged.
            this.includedBinding.setModel(viewModel);
        }
        // Flushes the included card within this pass, after its model has been set.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Sets bit 0x4, notifies property id 210 and schedules a rebind. The included card only
     * receives the model at the next executeBindings.
     */
    public final void setViewModel(VolumeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }
}
