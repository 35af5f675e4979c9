/*
 * Drives a search field with a clear button and an included recycler_list binding. The full pass
 * from invalidateAll() gives the clear button its click action and icon and attaches the text
 * watcher to the field. Text changes come back through markTextChanged, and each pass with 0x2 or
 * 0x4 set shows the clear button only while the field holds text. The included binding is
 * invalidated together with this one, counted by hasPendingBindings, given the same lifecycle
 * owner and executed at the end of every pass.
 */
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

/**
 * Bit 0x1 marks local field 0 and 0x4 the full pass from invalidateAll(). The clear button's visibility is
 * recomputed when 0x2 or 0x4 is set.
 */
public final class SearchBarBinding extends InputRowBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray idMap;
    public final SearchBarTextListener textWatcher = new SearchBarTextListener(this);
    public long dirtyFlags = -1L;

    static {
        // recycler_list is included under the root (index 0) and fills slot 2 of the five-slot
        // array.
        includedLayouts.setIncludes(0, new String[]{"recycler_list"}, new int[]{2}, new int[]{R.layout.recycler_list});
        idMap = new SparseIntArray();
        // Slots 3 and 4 are found by id: the card and the EditText.
        idMap.put(2131298307, 3);
        idMap.put(2131298311, 4);
    }

    public SearchBarBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, includedLayouts, idMap));
    }

    // Receives the views mapped from the layout before they are passed on.
    private SearchBarBinding(View view, Object[] bindings) {
        // Slot 1 is the clear button, slot 2 the included binding, slot 3 the card and slot 4 the
        // field.
        super(null, view, (AppCompatImageButton) bindings[1], (RecyclerContainerBinding) bindings[2],
                (MaterialCardView) bindings[3], (EditText) bindings[4]);
        this.clearButton.setTag(null);
        ViewDataBinding recyclerContainerBinding = this.inputState;
        if (recyclerContainerBinding != null) {
            // Registers the included binding as contained in this one.
            setContainedBinding(recyclerContainerBinding);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Flags the text as changed (bit 2) and requests a rebind; the text listener calls this.
     */
    public void markTextChanged() {
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0 is View.VISIBLE; it stays so unless the text turns out empty.
        int visibility = 0;
        long textDirty = dirtyFlags & 6L;
        if (textDirty != 0L) {
            CharSequence text = this.inputField.getText();
            // A null text counts as length 0.
            boolean hasText = (text != null ? text.length() : 0) > 0;
            if (textDirty != 0L) {
                dirtyFlags |= hasText ? 16L : 8L;
            }
            if (!hasText) {
                // 8 is View.GONE; for example an empty field hides the clear button, while "a"
                // keeps it visible.
                visibility = 8;
            }
        }
        if ((4L & dirtyFlags) != 0L) {
            View clearView = this.clearButton;
            EditText inputField = this.inputField;
            // The click action holds the field only weakly, so the listener does not by itself
            // keep the EditText reachable.
            WeakReference<EditText> reference = new WeakReference<>(inputField);
            clearView.setOnClickListener(new ActionClickListener(18, reference));
            AppCompatImageButton appCompatImageButton = this.clearButton;
            // The icon is sized from a dimension resource and tinted with the field's hint colors.
            CompoundDrawableHelper.setImageIcon(appCompatImageButton, Icons.CLEAR, ViewUtils.buttonIconSize(appCompatImageButton, 2131165385), this.inputField.getHintTextColors());
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
        }
        // 0x4 is in this mask, so the full pass also sets the initial visibility from the current
        // text.
        if ((dirtyFlags & 6L) != 0L) {
            this.clearButton.setVisibility(visibility);
        }
        // Runs on every pass, even when this binding had no bits set.
        executeBindingsOn(this.inputState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A pending pass in the included binding counts as pending here.
        if (this.inputState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because 0x4 selects every step of executeBindings.
            dirtyFlags = 4L;
        }
        this.inputState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with fieldId 0 sets 0x1; anything else returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the included binding.
        this.inputState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
