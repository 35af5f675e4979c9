package app.ui2;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;

import app.forms.DrugAdministrationFormBinding;
import app.helpers.AppHelper;
import app.pigs.PigGroupSyncViewModel;

import kotlin.jvm.internal.Reflection;

/**
 * A checkbox listener whose kind picks the behaviour:
 * 0: a correction field's checkbox shows its input views while checked, then hands the change on
 *    to the next handler, if any (owner = View[], next = CheckBoxHandler);
 * 1: the drug checkbox of a drug administration correction: while checked the unit follows the
 *    chosen drug, unchecked it shows the unit the selected administrations share
 *    (owner = the drug spinner's listener or null, target = the form binding, next = units);
 * 2: the unsuccessful-tags checkbox of the pig group screen, the counterpart of the pig checkbox
 *    (owner = the pig checkbox, next = the retry checkbox, enabled only in this mode).
 */
public final class CheckBoxHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;
    public final Object owner;
    public final Object next;

    public CheckBoxHandler(Object target, Object owner, Object next, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.next = next;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 0: {
                int visibility = checked ? View.VISIBLE : View.GONE;
                for (View view : (View[]) this.owner) {
                    view.setVisibility(visibility);
                }
                if (this.next != null) {
                    ((CheckBoxHandler) this.next).onCheckedChanged(button, checked);
                }
                return;
            }
            case 1: {
                SelectionListener4 drugListener = (SelectionListener4) this.target;
                DrugAdministrationFormBinding binding = (DrugAdministrationFormBinding) this.owner;
                if (checked && drugListener != null) {
                    Spinner spinner = binding.categorySpinner;
                    drugListener.onItemSelected(spinner, spinner.getSelectedView(), spinner.getSelectedItemPosition(), spinner.getSelectedItemId());
                } else {
                    String[] units = (String[]) this.next;
                    AppHelper.setVolumeText(binding.subtitleLabel, units.length == 1 ? units[0] : null);
                }
                return;
            }
            default: {
                PigGroupSelectionFragment fragment = (PigGroupSelectionFragment) this.target;
                CompoundButton pigButton = (CompoundButton) this.owner;
                ((CompoundButton) this.next).setEnabled(checked);
                // Checks set in code while the mode is applied trigger nothing.
                if (fragment.updatingChecks) {
                    return;
                }
                if (checked) {
                    if (pigButton.isChecked()) {
                        pigButton.setChecked(false);
                    }
                    fragment.applyMode(null, 2);
                    return;
                }
                if (!pigButton.isChecked()) {
                    ((PigGroupSyncViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigGroupSyncViewModel.class))).flushIfScheduled(fragment.requireContext(), false);
                    fragment.applyMode(null, -1);
                }
                return;
            }
        }
    }
}
