/*
 * Binds a layout with a title text, an included searchable_recycler_list layout and a TabLayout,
 * on top of TabsBinding. Its only own expression puts an end icon on the title after a full
 * invalidation (bit 0x4). Every rebind then runs the included binding. Pending state, invalidation
 * and the lifecycle owner go down to that included binding, whose changes set bit 0x1.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.bindings.CompoundDrawableHelper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class SearchableTabsBinding extends TabsBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    static {
        includes = new ViewDataBinding.IncludedLayouts(11);
        // Root slot 0 includes searchable_recycler_list at binding index 2, so bindings[2] is an
        // InputRowBinding.
        includes.setIncludes(0, new String[] {"searchable_recycler_list"}, new int[] {2}, new int[] {R.layout.searchable_recycler_list});
    }

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Eight views found by id fill binding indices 3 to 10 of the eleven-slot table. None of
        // them carries an expression.
        viewIdMap.put(2131297258, 3);
        viewIdMap.put(2131298953, 4);
        viewIdMap.put(2131298954, 5);
        viewIdMap.put(2131298961, 6);
        viewIdMap.put(2131298956, 7);
        viewIdMap.put(2131298958, 8);
        viewIdMap.put(2131298957, 9);
        viewIdMap.put(2131298955, 10);
    }

    public long dirtyFlags;

    /**
     * The included binding, the same instance the superclass receives.
     */
    public final InputRowBinding contentBinding;

    public final TextView title;

    public SearchableTabsBinding(DataBindingComponent container, View root, TextView titleView, InputRowBinding contentBinding, TabLayout tabLayout) {
        super(container, root, titleView, contentBinding, tabLayout);
        // title and the superclass's titleView are the same view.
        this.title = titleView;
        this.contentBinding = contentBinding;
    }

    /** Maps fragment_round_up_pig_list's views: the title (1), the included list (2) and the tabs (3). */
    public SearchableTabsBinding(DataBindingComponent container, View root) {
        this(container, root, mapBindings(container, root, 11, includes, viewIdMap));
    }

    private SearchableTabsBinding(DataBindingComponent container, View root, Object[] bindings) {
        // bindings[1] is the title, bindings[2] the included binding and bindings[3] the tabs.
        this(container, root, (TextView) bindings[1], (InputRowBinding) bindings[2], (TabLayout) bindings[3]);
        // Linking the included binding as a child makes it follow this binding's rebinds and
        // lifecycle.
        setContainedBinding(this.contentBinding);
        ((View) bindings[0]).setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // The end icon's size is read from a dimension resource through the title's own
            // resources.
            CompoundDrawableHelper.applyEndIcon(title, 
                    Icons.REMAINING, 
                    title.getResources().getDimension(2131165377), null);
        }
        // Runs even when only 0x1 is set, so changes in the included list are applied.
        executeBindingsOn(contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit, which is the one that applies
            // the title icon.
            dirtyFlags = 4L;
        }
        // The included binding is invalidated before the request, so one rebind handles both.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContentBindingChanged((InputRowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onContentBindingChanged(InputRowBinding contentBinding, int fieldId) {
        // Field id 0 means the whole included binding changed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout's LiveData uses the same lifecycle owner.
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
