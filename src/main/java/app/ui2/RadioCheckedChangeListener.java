/*
 * Reacts to a radio group's selection in one of four forms, chosen by caseIndex. Two untyped
 * objects are cast inside the handler, so each caseIndex needs its matching pair. The changed
 * selection updates breed lists, field visibility or a label builder's prefix or start value.
 */
package app.ui2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import eu.renrinex.android.BarnLayoutAddRoomFragment;
import app.ui.binding.PigEntryFormBinding;
import app.ui.binding.InputFormBinding;
import app.pigs.LabelBuilder;
import app.farm.util.StringUtils;
import eu.renrinex.android.R;

public final class RadioCheckedChangeListener
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Its type depends on the case: a PigFormController, a PigRegistrationFragment, a
     * BarnLayoutAddRoomFragment, or the LabelBuilder that supplies the previous label.
     */
    public final Object primary;
    public final int caseIndex;
    /**
     * Its type depends on the case: the weaned CheckBox, a PigEntryFormBinding, an
     * InputFormBinding, or the LabelBuilder whose start value is set.
     */
    public final Object secondary;

    public RadioCheckedChangeListener(Object primary, int caseIndex, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (caseIndex) {
            case 0:
                PigFormController controller0 = (PigFormController) primary;
                ErrorCorrectionFragment fragment = controller0.fragment;

                CheckBox weanedBox = (CheckBox) secondary;
                // Only the radio id 2131297126 loads "female" breeds and shows the weaned box. Id
                // 2131297468 loads "male", any other id passes null, and in both cases the box is
                // unchecked before it is hidden.
                if (checkedId == 2131297126) {
                    controller0.loadBreeds("female");
                    fragment.getClass();
                    ErrorCorrectionFragment.setVisibleOrGone(weanedBox, true);
                } else {
                    controller0.loadBreeds(checkedId == 2131297468 ? "male" : null);
                    weanedBox.setChecked(false);
                    fragment.getClass();
                    weanedBox.setVisibility(View.GONE);
                }

                break;
            case 1:
                PigRegistrationFragment fragment1 = (PigRegistrationFragment) primary;

                // The same comparison feeds both the breed list and the parity visibility,
                // combined with the current state of the binding's checkbox.
                fragment1.loadBreeds(checkedId == R.id.radioButton366);
                PigEntryFormBinding frag2binding = (PigEntryFormBinding) secondary;
                PigRegistrationFragment.updateParityVisibility(fragment1.getView(), checkedId == R.id.radioButton366, frag2binding.checkBox.isChecked());

                break;
            case 2:
                BarnLayoutAddRoomFragment fragment2 = (BarnLayoutAddRoomFragment) primary;
                LabelBuilder builder2 = fragment2.getViewModel().getLabelBuilder();
                // The chosen button's tag becomes the label prefix only when it is a String and
                // the view model has a builder.
                Object tag2 = group.findViewById(checkedId).getTag();
                if (builder2 != null && tag2 instanceof String) {
                    builder2.prefixText.setValue((String) tag2);
                }
                // Selecting the button tagged "farrowing" also checks the second option. This runs
                // even if the builder is null.
                if ("farrowing".equals(tag2)) {
                    ((InputFormBinding) secondary).mOptionTwo.setChecked(true);
                }
                break;
            default:
                LabelBuilder builder3 = (LabelBuilder) secondary;

                // With id 2131298155 the start value continues from the previous label,
                // incremented once, unless that label is empty. With id 2131298154 it restarts at
                // "1". Any other id leaves it unchanged.
                if (checkedId == 2131298155) {
                    String prevLabel = ((LabelBuilder) primary).previousLabel();
                    if (! StringUtils.isEmpty(prevLabel)) {
                        builder3.startValue.setValue(StringUtils.increment(1, prevLabel));
                    }
                } else if (checkedId == 2131298154) {
                    builder3.startValue.setValue(String.valueOf(1));
                }

                break;
        }
    }
}
