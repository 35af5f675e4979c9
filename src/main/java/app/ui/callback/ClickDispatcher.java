/*
 * Click listener whose action depends on kind; any kind other than 0 ignores the click.
 */
package app.ui.callback;

import android.view.View;

/**
 * Kind 0 forwards the click to an ItemClickCallback.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final Object target;

    public ClickDispatcher(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs an ItemClickCallback target, else the cast throws; it receives the view and
        // the stored index.
        switch (this.kind) {
            case 0:
                ((ItemClickCallback) this.target).onItemClick(view, this.index);
                return;
        }
    }
}
