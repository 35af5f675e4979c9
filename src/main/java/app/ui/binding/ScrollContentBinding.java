/*
 * Binding for a layout with no variables or observed sources: it locates its views, hands one
 * TextView to the base class, and keeps a single dirty bit so hasPendingBindings works.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

public final class ScrollContentBinding extends SingleTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Maps three view ids to slots 1 to 3; slot 0 is the ScrollView root.
        sViewsWithIds.put(2131297274, 1);
        sViewsWithIds.put(2131297354, 2);
        sViewsWithIds.put(2131297188, 3);
    }

    public ScrollContentBinding(final View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private ScrollContentBinding(final View root, final Object[] bindings) {
        super(null, root, (TextView) bindings[2]);
        final FragmentContainerView contentFrameLayout = (FragmentContainerView) bindings[3];
        final LinearLayout tabLayout = (LinearLayout) bindings[1];
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so a pass only clears the bit that invalidateAll set.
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No source is ever registered, so no change can arrive; false tells the caller not to
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
