/*
 * Click handler for a SearchActionView whose action is chosen by mode: mode 0 calls the view's
 * static search-click handler, and any other mode calls its clear-click handler, each taking the
 * view as its argument.
 */
package app.widget;

import android.view.View;

import eu.renrinex.android.widget.SearchActionView;

public final class SearchClickListener
        implements View.OnClickListener {
    public final int mode;
    public final SearchActionView searchActionView;

    public SearchClickListener(SearchActionView searchActionView, int mode) {
        this.mode = mode;
        this.searchActionView = searchActionView;
    }

    @Override
    public final void onClick(final View view) {
        final SearchActionView searchActionView = this.searchActionView;
        switch (mode) {
            case 0:
                SearchActionView.searchClickedOf(searchActionView);
                break;
            default:
                SearchActionView.clearClickedOf(searchActionView);
                break;
        }
    }
}
