/*
 * Opens the change-pig-identifier screen for either one pig or the pigs of a pen, chosen by which
 * extra is present. PIG_ID is checked first and puts the pig into the list view model's filter.
 * Otherwise PEN_ID puts the pen into its pig source. An id that matches no record shows an error
 * and closes the screen before the layout is set. With neither extra, the layout is still shown
 * with nothing preset.
 */
package eu.renrinex.android.activity;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.ui4.BaseActivity;

import app.pig2.DatabaseTables;

import app.ui.binding.FieldBindingBase;
import app.ui.binding.InstructionFragmentBinding;

import app.cache.holder.DialogUtils;

import eu.renrinex.android.R;

import app.model.Pen;
import app.model.Pig;

import app.pigs.LabelViewModel;
import app.pigs.PigListViewModel2;

public class ChangePigIdentifierActivity extends BaseActivity {
    @Override
    public final boolean isTablet() {
        return true;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setWindowBackground();
        this.setTitle(R.string.change_pig_id_title);
        this.enableHomeButton();
        final PigListViewModel2 pigListViewModel2 = (PigListViewModel2) this.getViewModel(PigListViewModel2.class);
        final Long longIntentExtra = this.getLongIntentExtra("nl.leeo.extra.PIG_ID");
        // The pen id is read only when no pig id is given, so with both extras the pen is ignored.
        if (longIntentExtra != null) {
            final Pig pig = (Pig) DatabaseTables.PIGS.findById(longIntentExtra);
            if (pig == null) {
                DialogUtils.showError(this, R.string.pig_not_found);
                this.finish();
                return;
            }
            pigListViewModel2.filterLiveData.setValue(pig);
        }
        else {
            final Long longIntentExtra2 = this.getLongIntentExtra("nl.leeo.extra.PEN_ID");
            if (longIntentExtra2 != null) {
                final Pen pen = (Pen) DatabaseTables.PENS.findById(longIntentExtra2);
                if (pen == null) {
                    DialogUtils.showError(this, R.string.pen_not_found);
                    this.finish();
                    return;
                }
                pigListViewModel2.pigLiveData.setValue(pen);
            }
        }
        // The same binding object is cast again below to set the label view model variable on it.
        final ViewDataBinding fieldBindingBase = (FieldBindingBase) this.setContentDataBinding(R.layout.change_pig_identifier_section);
        fieldBindingBase.setLifecycleOwner(this);
        final LabelViewModel labelViewModel = (LabelViewModel) this.getViewModel(LabelViewModel.class);
        final InstructionFragmentBinding instructionFragmentBinding = (InstructionFragmentBinding) fieldBindingBase;
        instructionFragmentBinding.setViewModel(labelViewModel);
    }
}
