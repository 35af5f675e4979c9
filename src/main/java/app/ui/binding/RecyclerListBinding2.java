/*
 * Binds a titled list container. It sets a fixed icon on the title view and leaves the list
 * content to an included container binding, whose pending bindings run at the end of each pass.
 * The included binding is held both by the superclass and by mboundView0. The lifecycle owner,
 * invalidateAll and hasPendingBindings are all forwarded to it.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class RecyclerListBinding2 extends ItemBinding4 {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public long dirtyFlags;
    public final TextView titleView;

    public RecyclerListBinding2(View view) {
        // Maps 3 slots: the root at 0, the title at 1 and the included container at 2.
        this(view, ViewDataBinding.mapBindings(null, view, 3, includedLayouts, null));
    }

    // The view tree is mapped first so the included binding can be handed to the superclass.
    public final RecyclerContainerBinding mboundView0;

    private RecyclerListBinding2(View view, Object[] objects) {
        super(null, view, (RecyclerContainerBinding) objects[2]);
        // Stores the same object that was passed to the superclass, so both references point to
        // one child binding.
        this.mboundView0 = (RecyclerContainerBinding) objects[2];
        this.dirtyFlags = -1;
        ViewDataBinding included = this.mboundView0;
        if (included != null) {
            // Registers the container as a child binding of this one.
            setContainedBinding(included);
        }
        ((LinearLayout) objects[0]).setTag(null);
        this.titleView = (TextView) objects[1];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        // The layout included at root index 0 is bound into slot 2.
        includedLayouts.setIncludes(0, new String[]{"recycler_list"}, new int[]{2}, new int[]{R.layout.recycler_list});
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the included container. Its change raises bit 0x1, which makes
        // hasPendingBindings report pending work.
        if (i == 0) {
            RecyclerContainerBinding contentView = (RecyclerContainerBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and the only bit that executeBindings tests.
            this.dirtyFlags = 0x2;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((j & 2) != 0) {
            // The icon's size comes from a dimension resource. It is applied only on a full
            // refresh because it does not depend on any data.
            ViewUtils.setTextIcon(this.titleView, R.color.recycler_list_text_icon, this.titleView, Icons.ic_flag, ViewUtils.textIconSize(this.titleView, R.dimen.message_icon_size));
        }
        // Runs the container's own pending bindings in the same pass.
        executeBindingsOn(this.mboundView0);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
