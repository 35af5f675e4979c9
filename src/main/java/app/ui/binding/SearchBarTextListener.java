package app.ui.binding;

import androidx.databinding.InverseBindingListener;

/**
 * Flags the search bar's text as changed (bit 2) and requests a rebind, which shows or hides the
 * clear button.
 */
public final class SearchBarTextListener implements InverseBindingListener {
    public final SearchBarBinding searchBarBinding;

    public SearchBarTextListener(SearchBarBinding searchBarBinding) {
        this.searchBarBinding = searchBarBinding;
    }

    @Override
    public void onChange() {
        searchBarBinding.markTextChanged();
    }
}
