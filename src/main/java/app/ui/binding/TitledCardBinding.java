/*
 * Maps a card layout's root and three id-found text views into a ThreeTextBinding that binds no
 * expressions. Its dirty flag only records that a full invalidation is pending: executeBindings
 * clears it without touching any view, and no field changes are observed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;


public final class TitledCardBinding extends ThreeTextBinding {
    /**
     * These ids fill slots 1 to 3; slot 0 is the root, found by its tag.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        TitledCardBinding.VIEW_INDEX_MAP.put(R.id.checkbox_layout, 1);
        TitledCardBinding.VIEW_INDEX_MAP.put(R.id.title_action_save, 2);
        TitledCardBinding.VIEW_INDEX_MAP.put(R.id.subtitle_text, 3);
    }

    public TitledCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_INDEX_MAP));
    }

    private TitledCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, then marks it dirty, so hasPendingBindings stays true
        // until the first pass.
        setRootTag(root);
        invalidateAll();
    }

    public TitledCardBinding(final DataBindingComponent bindingComponent, final View view, final TextView textView, final TextView textView2, final TextView textView3) {
        super(bindingComponent, view, textView, textView2, textView3);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound; the pass only resets the flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No LiveData is registered, so every field change is ignored.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
