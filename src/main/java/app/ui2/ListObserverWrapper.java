package app.ui2;

import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/**
 * Passes an observable list to a function after every change of the list. The owner is the
 * lifecycle the callback is registered for; a LifecycleHandler of type 0 removes the callback again
 * when that lifecycle stops.
 */
public final class ListObserverWrapper extends ObservableList.OnListChangedCallback<ObservableList> {
    public final LifecycleOwner owner;
    public final Function1 onChange;
    public final ObservableList list;

    public ListObserverWrapper(LifecycleOwner owner, Function1 onChange, ObservableList list) {
        this.owner = owner;
        this.onChange = onChange;
        this.list = list;
    }

    @Override
    public void onChanged(ObservableList sender) {
        this.onChange.invoke(this.list);
    }

    @Override
    public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        this.onChange.invoke(this.list);
    }

    @Override
    public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        this.onChange.invoke(this.list);
    }

    @Override
    public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        this.onChange.invoke(this.list);
    }

    @Override
    public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        this.onChange.invoke(this.list);
    }
}
