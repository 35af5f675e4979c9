package callbacks;

import app.pigs.PigActionViewModel;
import app.widget.OnTextChangedListener;

/**
 * The search box of the performable action list (kind 24): each change of the query is passed to
 * the action list's search query, which the action buttons are bound to.
 */
public final class SearchQueryCallback implements OnTextChangedListener {
    public final int kind;
    public final PigActionViewModel viewModel;

    public SearchQueryCallback(int kind, PigActionViewModel viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onTextChanged(String query) {
        viewModel.searchQuery.setValue(query);
    }
}
