package databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included list with its empty text. The layout's generated implementation extends
 * it.
 */
public abstract class PartialListBinding extends ViewDataBinding {
    public final ListView listView;
    public final TextView empty;

    protected PartialListBinding(Object bindingComponent, View root, int localFieldCount, ListView listView, TextView empty) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.empty = empty;
    }
}
