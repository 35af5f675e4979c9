package app.ui2;

import app.model.Pig;
import app.sync.LoadListener;
import app.ui4.EventSyncLoader;
import eu.renrinex.android.R;

/**
 * Told how loading a pig's remote events (kind 0) or notes (kind 1) for the pig events screen goes:
 * once started, the screen does not start it again; once finished, the rows it stored are shown; a
 * failure lets the next resume try again and shows the rows stored locally.
 */
public final class PigEventsLoadListener implements LoadListener {
    public final int kind;
    public final PigEventsFragment fragment;
    public final Pig pig;

    public PigEventsLoadListener(int kind, PigEventsFragment fragment, Pig pig) {
        this.kind = kind;
        this.fragment = fragment;
        this.pig = pig;
    }

    @Override
    public final void onLoaded() {
        if (this.kind == 0) {
            this.fragment.eventsLoaded = true;
            this.fragment.binding.includedItem.titleView.setText(R.string.loading_events);
        } else {
            this.fragment.transportsLoaded = true;
        }
    }

    @Override
    public final void onFinished(Object result) {
        if (result == EventSyncLoader.eventsResult) {
            this.fragment.loadEvents(this.fragment.binding.includedItem, this.pig);
            this.fragment.binding.includedItem.titleView.setText(R.string.empty_events);
        } else {
            this.fragment.loadTransports(this.fragment.binding.includedOverview, this.pig);
        }
    }

    @Override
    public final void onError(Exception exception) {
        PigEventsFragment fragment = this.fragment;
        if (this.kind == 0) {
            fragment.eventsLoaded = false;
            fragment.loadEvents(fragment.binding.includedItem, this.pig);
            fragment.binding.includedItem.titleView.setText(R.string.empty_events);
        } else {
            fragment.transportsLoaded = false;
            fragment.loadTransports(fragment.binding.includedOverview, this.pig);
        }
    }
}
