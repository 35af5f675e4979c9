/*
 * Entry header holder for EntryListModel items in NamesListAdapter mode 0, keeping its
 * QuantityTextBinding for rebinding.
 */
package adapter;

import app.ui.binding.QuantityTextBinding;

public final class ButtonRowHolder extends BaseRowHolder {
    public final QuantityTextBinding binding;

    public ButtonRowHolder(QuantityTextBinding quantityTextBinding) {
        super(quantityTextBinding.getRoot());
        this.binding = quantityTextBinding;
    }
}
