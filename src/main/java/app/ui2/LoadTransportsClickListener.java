/*
 * A click listener that ignores which view was clicked and asks its receive transport search
 * fragment to load the transports.
 */
package app.ui2;

import android.view.View;

/**
 * Loads the transports again.
 */
public final class LoadTransportsClickListener implements View.OnClickListener {
    public final ReceiveTransportSearchFragment target;

    public LoadTransportsClickListener(ReceiveTransportSearchFragment target) {
        this.target = target;
    }

    /**
     * The view argument is not read, so one listener can serve several views.
     */
    @Override
    public void onClick(View view) {
        ((ReceiveTransportSearchFragment) target).loadTransports();
        return;
    }
}
