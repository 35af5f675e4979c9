/*
 * Shows a health card for one synced entity: pig_health for a Pig and group_health_info_card for
 * anything else, both driven by PigDetailViewModel2. The constructor stores the entity on the view
 * model and connects it to the database; refresh reconnects with that stored entity.
 */
package app.item;

import app.ui.binding.HealthInfoCardBinding2;
import app.ui.binding.PicklistHealthBinding;

import app.model.Pig;
import app.model.SyncedEntity;

import app.ui2.ActivityHost;

import android.view.View;

import eu.renrinex.android.R;

import app.pigs.PigDetailViewModel2;

import app.screen.BaseCardActivity;
import androidx.databinding.DataBindingUtil;


public final class ToggleItem extends BindingHolder {
    public final boolean isGroup;

    public ToggleItem(BaseCardActivity activity, SyncedEntity entity) {
        super(activity);
        // Any entity that is not a Pig, null included, is treated as a group; the same flag picks
        // both the layout and the binding class in bind.
        isGroup = !(entity instanceof Pig);

        PigDetailViewModel2 viewModel = (PigDetailViewModel2) getViewModel(PigDetailViewModel2.class);
        viewModel.entity = entity;
        viewModel.connectDatabase(entity);
    }

    @Override
    public final void bind(View view) {
        if (this.isGroup) {
            HealthInfoCardBinding2 binding = (HealthInfoCardBinding2) DataBindingUtil.bind(view);
            binding.setViewModel((PigDetailViewModel2) this.getViewModel(PigDetailViewModel2.class));
            binding.setNavigator(new ActivityHost(10, owner));
            binding.setLifecycleOwner(owner);
            return;
        }

        PicklistHealthBinding pigHealth = (PicklistHealthBinding) DataBindingUtil.bind(view);
        pigHealth.setItem((PigDetailViewModel2) this.getViewModel(PigDetailViewModel2.class));
        pigHealth.setHost(new ActivityHost(10, owner));
        pigHealth.setLifecycleOwner(owner);
    }

    @Override
    public final int getLayoutId() {
        return this.isGroup ? R.layout.group_health_info_card : R.layout.pig_health;
    }

    @Override
    public final void refresh() {
        PigDetailViewModel2 viewModel = (PigDetailViewModel2) getViewModel(PigDetailViewModel2.class);
        // Reads the entity back from the view model, so refresh depends on the constructor having
        // stored it.
        viewModel.connectDatabase(viewModel.entity);
    }
}
