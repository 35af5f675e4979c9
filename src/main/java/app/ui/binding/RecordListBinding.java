package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.model.SyncedEntity;
import app.ui.holder.ResultCallback;
import eu.renrinex.android.widget.UntouchableRecyclerView;

/**
 * Holds a title and a list. listener and item are plain fields without dirty bits; setListener is
 * left to subclasses.
 */
public abstract class RecordListBinding extends N0.z_2 {

    public final TextView titleView;
    public ResultCallback listener;
    public SyncedEntity item;

    public final UntouchableRecyclerView recyclerView;

    public RecordListBinding(N0.f_2 bindingComponent, View view, TextView textView, UntouchableRecyclerView untouchableRecyclerView) {
        super(0, view, bindingComponent);
        this.titleView = textView;
        this.recyclerView = untouchableRecyclerView;
    }

    public abstract void setListener(ResultCallback resultCallback);
}
