/*
 * Entry header holder for NamesListAdapter mode 1, keeping the QuantityTextBinding that binding
 * gives its formatter.
 */
package adapter;

import app.ui.binding.QuantityTextBinding;

public final class SimpleRowHolder extends BaseViewHolder {
    public final QuantityTextBinding binding;

    public SimpleRowHolder(QuantityTextBinding quantityTextBinding) {
        super(quantityTextBinding.getRoot());
        this.binding = quantityTextBinding;
    }
}
