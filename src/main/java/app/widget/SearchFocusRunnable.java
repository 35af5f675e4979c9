/*
 * Runnable that prepares a SearchActionView's query view according to mode. Mode 0 focuses the
 * view and asks the input method to show the soft keyboard; any other mode only makes the view
 * focusable in touch mode.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import eu.renrinex.android.widget.SearchActionView;

public final class SearchFocusRunnable
        implements Runnable {
    public final int mode;
    public final SearchActionView searchActionView;

    public SearchFocusRunnable(SearchActionView searchActionView, int mode) {
        this.mode = mode;
        this.searchActionView = searchActionView;
    }

    @Override
    public final void run() {
        final SearchActionView searchActionView = this.searchActionView;
        final InputMethodManager imm;
        final View searchView;

        switch (mode) {
            case 0:
                imm = (InputMethodManager)searchActionView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no input method service nothing happens, not even the focus request.
                if (imm != null) {
                    searchView = SearchActionView.queryViewOf(searchActionView);
                    // Focus is requested first because showSoftInput acts on the view that has
                    // input focus.
                    searchView.requestFocus();
                    imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            default:
                SearchActionView.queryViewOf(searchActionView).setFocusableInTouchMode(true);
                break;
        }
    }
}
