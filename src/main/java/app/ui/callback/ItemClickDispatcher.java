package app.ui.callback;

import android.view.View;

/**
 * Forwards a click to an ItemClickCallback together with the index the listener was built with
 * (the app's role of ClickDispatcher kind 0, which the bindings create).
 */
public final class ItemClickDispatcher implements View.OnClickListener {
    public final int index;
    public final ItemClickCallback target;

    public ItemClickDispatcher(int index, ItemClickCallback target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.onItemClick(view, this.index);
    }
}
