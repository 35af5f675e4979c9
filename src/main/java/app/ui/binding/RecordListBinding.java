/*
 * Abstract binding base that keeps a title TextView and an UntouchableRecyclerView, plus listener
 * and item fields for subclasses to fill and bind; it registers no observable local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.model.SyncedEntity;
import app.ui.holder.ResultCallback;
import eu.renrinex.android.widget.UntouchableRecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecordListBinding extends ViewDataBinding {

    public final TextView titleView;
    public ResultCallback listener;
    public SyncedEntity item;

    public final UntouchableRecyclerView recyclerView;

    public RecordListBinding(DataBindingComponent bindingComponent, View view, TextView textView, UntouchableRecyclerView untouchableRecyclerView) {
        super(bindingComponent, view, 0);
        this.titleView = textView;
        this.recyclerView = untouchableRecyclerView;
    }

    /**
     * Each concrete subclass decides how the callback reaches its views.
     */
    public abstract void setListener(ResultCallback resultCallback);
}
