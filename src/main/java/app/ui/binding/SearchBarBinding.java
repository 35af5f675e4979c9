package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

import java.lang.ref.WeakReference;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.ui2.ActionClickListener;

/**
 * Bit 0x1 marks local field 0 and 0x4 the full pass from L(). The clear button's visibility is
 * recomputed when 0x2 or 0x4 is set.
 */
public final class SearchBarBinding extends InputRowBinding {

    public static final A.z0_2 includedLayouts = new A.z0_2(5);
    public static final SparseIntArray idMap;
    public final MultiTypeWrapper textWatcher = new MultiTypeWrapper(4, this);
    public long dirtyFlags = -1L;

    static {
        includedLayouts.l0(0, new String[]{"recycler_list"}, new int[]{2}, new int[]{2131493483});
        idMap = new SparseIntArray();
        idMap.put(2131298307, 3);
        idMap.put(2131298311, 4);
    }

    public SearchBarBinding(View view) {
        this(view, N0.z_2.N(view, 5, includedLayouts, idMap));
    }

    // Receives the views mapped from the layout before they are passed on.
    private SearchBarBinding(View view, Object[] bindings) {
        super(null, view, (AppCompatImageButton) bindings[1], (RecyclerContainerBinding) bindings[2],
                (MaterialCardView) bindings[3], (EditText) bindings[4]);
        this.clearButton.setTag(null);
        N0.z_2 recyclerContainerBinding = this.inputState;
        if (recyclerContainerBinding != null) {
            recyclerContainerBinding.Y = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        V(view);
        L();
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int visibility = 0;
        long textDirty = dirtyFlags & 6L;
        if (textDirty != 0L) {
            CharSequence text = this.inputField.getText();
            // Null text counts as empty. The clear button is GONE while the field is empty and
            // visible otherwise.
            boolean hasText = (text != null ? text.length() : 0) > 0;
            if (textDirty != 0L) {
                dirtyFlags |= hasText ? 16L : 8L;
            }
            if (!hasText) {
                visibility = 8;
            }
        }
        if ((4L & dirtyFlags) != 0L) {
            View clearView = this.clearButton;
            EditText inputField = this.inputField;
            // The clear listener holds the input field only weakly, so it does not by itself keep
            // the field reachable.
            WeakReference<EditText> reference = new WeakReference<>(inputField);
            clearView.setOnClickListener(new ActionClickListener(18, reference));
            AppCompatImageButton appCompatImageButton = this.clearButton;
            CompoundDrawableHelper.setImageIcon(appCompatImageButton, Icons.CLEAR, ViewUtils.buttonIconSize(appCompatImageButton, 2131165385), this.inputField.getHintTextColors());
            N2.y5_2.d(this.inputField, null, this.textWatcher);
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.clearButton.setVisibility(visibility);
        }
        // The included layout's pass runs every time, whatever this binding's own flags are.
        this.inputState.F();
    }

    /**
     * Pending work in the included layout also counts, so its changes get a pass even when this
     * binding has nothing flagged.
     */
    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.inputState.J()) {
            return true;
        }
        return false;
    }

    /**
     * A full pass here also requests one for the included layout.
     */
    @Override
    public final void L() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        this.inputState.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwarded so the included layout gets the same lifecycle owner.
     */
    @Override
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        this.inputState.U(lifecycleOwner);
    }
}
