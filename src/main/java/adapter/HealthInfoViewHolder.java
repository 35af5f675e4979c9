/*
 * Holds a health info row's binding and its adapter, and on creation gives the card binding the
 * adapter's boundActivity. The activity is read only here, so setting boundActivity later does not
 * reach holders already made; the binding must be a HealthInfoCardBinding, as it is cast to one.
 */
package adapter;

import app.ui.binding.HealthInfoBinding;
import app.ui.binding.HealthInfoCardBinding;

import eu.renrinex.android.HealthInfoActivity;

public final class HealthInfoViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final HealthInfoAdapter adapter;

    public final HealthInfoBinding binding;

    public HealthInfoViewHolder(HealthInfoAdapter adapter, HealthInfoBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;

        HealthInfoActivity activity = adapter.boundActivity;
        HealthInfoCardBinding cardBinding = (HealthInfoCardBinding) binding;
        cardBinding.setActivity(activity);
    }
}
