/*
 * Binding for a scrollable table layout with a title text, a unit text and a TableLayout, none of
 * which has a binding expression. The constructor maps four slots, three of them through
 * VIEWS_WITH_IDS, clears the root ScrollView's binding tag and schedules a first bind.
 * executeBindings only clears the flags, so a rebind changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;


public final class TableBinding extends SimpleBindingBase {
    /**
     * View id to array slot: slots 1 to 3 come from these ids, while slot 0 is the root
     * ScrollView.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(2131298689, 1);
        VIEWS_WITH_IDS.put(2131298688, 2);
        VIEWS_WITH_IDS.put(2131298691, 3);
    }
    public long mDirtyFlags;

    public TableBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEWS_WITH_IDS));
    }

    private TableBinding(View root, Object[] bindings) {
        super(0, root, null);
        // Views without bindings are only type-checked
        TextView chartTitleText = (TextView) bindings[2];

        TextView chartUnitText = (TextView) bindings[1];

        TableLayout dataTable = (TableLayout) bindings[3];

        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        mDirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing to apply; clearing the flags is what makes hasPendingBindings return false after
        // a rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
