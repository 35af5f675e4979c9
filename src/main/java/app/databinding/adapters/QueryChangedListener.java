package app.databinding.adapters;

import app.ui2.FeederListFragment;
import app.widget.OnTextChangedListener;

/**
 * The search box of the feeder list: each change of the query filters the feeders (kind 18).
 */
public final class QueryChangedListener implements OnTextChangedListener {
    public final int kind;
    public final Object target;

    public QueryChangedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTextChanged(String query) {
        ((FeederListFragment) target).filterFeeders(query);
    }
}
