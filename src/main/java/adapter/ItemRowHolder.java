/*
 * Holder for bucket-selection rows in NamesListAdapter mode 0, keeping their ImageTextBinding.
 */
package adapter;

import app.ui.binding.ImageTextBinding;

public final class ItemRowHolder extends BaseRowHolder {
    public final ImageTextBinding binding;

    public ItemRowHolder(ImageTextBinding imageTextBinding) {
        super(imageTextBinding.getRoot());
        this.binding = imageTextBinding;
    }
}
