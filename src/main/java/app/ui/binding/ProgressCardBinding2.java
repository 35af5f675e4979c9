/*
 * Binds a progress row holding a title with an info icon, a progress indicator and a nested
 * instruction card that receives the label model. executeBindings snapshots and clears dirtyFlags
 * and drops any LiveData observers at local ids 0 and 1. When the related bits are set, it writes
 * 0 to the indicator's maximum and progress. Bit 0x1 marks a progress change, 0x2 a maximum
 * change, 0x8 gates handing the model down, and 0x10 is a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;
import icons.ExtraIcons;
import app.pigs.LabelViewModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ProgressCardBinding2 extends ProgressRowBinding {
    // The views under the names this layout uses.
    public final TextView title = titleText;
    public final LinearProgressIndicator progressIndicator = progressBar;

    public static final ViewDataBinding.IncludedLayouts viewIncludes_ = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewsWithIds_;
    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    public final ViewModelBindingBase cardInstruction1;

    static {
        // The instruction layout is included at the root, index 0, and its binding fills slot 3;
        // slots 4 and 5 are views found only by id.
        viewIncludes_.setIncludes(0,
                new String[] {"card_instruction"},
                new int[] {3},
                new int[] {2131492948});
        viewsWithIds_ = new SparseIntArray();
        viewsWithIds_.put(2131297938, 4);
        viewsWithIds_.put(2131297577, 5);
    }

    public ProgressCardBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, viewIncludes_, viewsWithIds_));
    }

    private ProgressCardBinding2(View view, Object[] tableBinding) {
        super(null, view,
                ((TextView) tableBinding[1]),
                ((Button) tableBinding[5]),
                ((ImageView) tableBinding[4]),
                ((LinearProgressIndicator) tableBinding[2]));
        this.title.setTag(null);
        this.cardInstruction1 = (ViewModelBindingBase) tableBinding[3];
        if (cardInstruction1 != null) {
            setContainedBinding(cardInstruction1);
        }
        ((LinearLayout) tableBinding[0]).setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(view);
        // Overwrites the initial -1 with 0x10 only, which every mask below includes, so the first
        // pass runs every step.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long progressBar;
        synchronized (this) {
            progressBar = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LabelViewModel progressModel = this.mModel;
        if ((0x17L & progressBar) != 0L) {
            if ((progressBar & 0x15L) != 0L) {
                // Registering null at a local id removes any observer held there, so these slots
                // observe nothing after such a pass.
                updateLiveDataRegistration(0, null);
            }
            if ((progressBar & 0x16L) != 0L) {
                updateLiveDataRegistration(1, null);
            }
        }
        long modelFlags = 0x18L & progressBar;
        if ((0x10L & progressBar) != 0L) {
            TextView title = this.title;
            // The tinted info icon is applied only on a full rebind.
            ViewUtils.setCompoundIcon(title, R.color.count_card_apply_tint, title, ExtraIcons.INFO, null);
        }
        if (modelFlags != 0L) {
            cardInstruction1.setViewModel(progressModel);
        }
        if ((progressBar & 0x16L) != 0L) {
            // The maximum and the progress are written as 0 whenever their bits or a full rebind
            // are set.
            this.progressIndicator.setMax(0);
        }
        if ((progressBar & 0x15L) != 0L) {
            this.progressIndicator.setProgress(0);
        }
        executeBindingsOn(this.cardInstruction1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (cardInstruction1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        // Also invalidates the instruction card, so it rebinds together with this row.
        this.cardInstruction1.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local id 0 sets 0x1 and local id 1 sets 0x2, each only for field id 0; any other id is
        // ignored.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                androidx.lifecycle.MutableLiveData maxLiveData = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        androidx.lifecycle.MutableLiveData progressLiveData = (androidx.lifecycle.MutableLiveData) observable;
        return onChangeProgress(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardInstruction1.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeProgress(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
