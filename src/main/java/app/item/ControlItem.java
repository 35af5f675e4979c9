/*
 * Binds one of three card layouts, chosen by kind, to its view model and reloads that model on
 * refresh. getLayoutId, bind and refresh all switch on the same kind: 0 pairs control_switch with
 * PigDetailViewModel, 1 pairs control_counter with PigHeatSummaryViewModel, and any other value
 * pairs pig_info_switch with CycleSumViewModel. The holder first supplies a layout, then bind
 * receives the inflated view, and refresh later asks the matching view model to reload.
 */
package app.item;

import app.ui.binding.PigItemBinding;
import app.ui.binding.HeatCardBinding;
import app.ui.binding.PenDetailBase;
import app.ui.binding.PigCardBinding6;

import app.ui2.ActivityHost;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import eu.renrinex.android.R;

import app.pigs.PigDetailViewModel;
import app.pigs.PigHeatSummaryViewModel;
import app.pigs.CycleSumViewModel;
import androidx.databinding.DataBindingUtil;


public final class ControlItem extends BindingHolder {
    /**
     * Fixed at construction; every switch below reads it, so any value other than 0 or 1 falls to
     * the cycle-summary card.
     */
    public final int kind;

    public ControlItem(AppCompatActivity activity, int kind) {
        super(activity);
        this.kind = kind;
    }

    private void bindCounter(View view) {
        HeatCardBinding binding = (HeatCardBinding) DataBindingUtil.bind(view);
        binding.setViewModel((PigHeatSummaryViewModel) this.getViewModel(PigHeatSummaryViewModel.class));
        binding.setPresenter(new ActivityHost(10, owner));
        // The lifecycle owner lets the binding observe LiveData the view model exposes, so a later
        // reload can reach the views without binding again.
        binding.setLifecycleOwner(owner);
    }

    private void bindSwitch(View view) {
        PigItemBinding binding = (PigItemBinding) DataBindingUtil.bind(view);
        binding.setPigData((PigDetailViewModel) this.getViewModel(PigDetailViewModel.class));
        binding.setViewModel(new ActivityHost(10, owner));
        binding.setLifecycleOwner(owner);
    }

    @Override
    public final void bind(View view) {
        switch (this.kind) {
            case 0: {
                bindSwitch(view);
                return;
            }
            case 1: {
                bindCounter(view);
                return;
            }
            default: {
                // The cast must match the class generated for pig_info_switch, which getLayoutId
                // returns for this kind; changing one without the other fails here with
                // ClassCastException.
                PenDetailBase detail = ((PenDetailBase) DataBindingUtil.bind(view));
                CycleSumViewModel cycleModel = (CycleSumViewModel) this.getViewModel(CycleSumViewModel.class);
                PigCardBinding6 pigCard = (PigCardBinding6) detail;
                pigCard.setCycleModel(cycleModel);
                detail.setPresenter(new ActivityHost(10, owner));
                detail.setLifecycleOwner(this.owner);
                return;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        switch (this.kind) {
            case 0: {
                return R.layout.control_switch;
            }
            case 1: {
                return R.layout.control_counter;
            }
            default: {
                return R.layout.pig_info_switch;
            }
        }
    }

    @Override
    public final void refresh() {
        switch (kind) {
            case 0: {
                ((PigDetailViewModel) getViewModel(PigDetailViewModel.class)).reload();
                return;
            }
            case 1: {
                ((PigHeatSummaryViewModel) getViewModel(PigHeatSummaryViewModel.class)).reload();
                return;
            }
            default: {
                ((CycleSumViewModel) getViewModel(CycleSumViewModel.class)).reload();
                return;
            }
        }
    }
}
