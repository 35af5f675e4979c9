package app.databinding.adapters;

import app.ui2.OldFeedRegistrationFragment;
import app.widget.OnTextChangedListener;

/**
 * The search box of the feed selection (V1 feed registration): each change of the query filters
 * the feeds (kind 17).
 */
public final class IndexedListener implements OnTextChangedListener {
    public final int kind;
    public final Object target;

    public IndexedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTextChanged(String query) {
        ((OldFeedRegistrationFragment) target).applyFilter(query);
    }
}
