/*
 * Relays a load's progress to an EntityItem's recent-events card. It shows loading text while
 * events load, then refreshes from storage whether the load succeeded or failed.
 */
package app.item;

import app.ui.binding.RecordListBinding;

import app.sync.LoadListener;

import eu.renrinex.android.R;

public final class LoadCallback implements LoadListener {
    public final EntityItem owner;

    public LoadCallback(EntityItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Exception exception) {
        EntityItem item = this.owner;
        // Refreshing first rebuilds the list from stored events, so an error still shows whatever
        // is stored, and the empty message is ready on the title.
        item.refresh();
        ((RecordListBinding) item.target).titleView.setText(R.string.empty_events);
    }

    @Override
    public final void onFinished(Object result) {
        // The stored events are shown; with none, the title view's text becomes the empty message.
        this.owner.refresh();
        ((RecordListBinding) this.owner.target).titleView.setText(R.string.empty_events);
    }

    @Override
    public final void onLoaded() {
        ((RecordListBinding) this.owner.target).titleView.setText(R.string.loading_events);
    }
}
