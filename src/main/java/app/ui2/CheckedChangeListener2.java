/*
 * Reacts to a CompoundButton being checked or unchecked, with type deciding what target is and how
 * it is updated. Type 0 shows or hides a row in a DistributionEditFragment. Type 1 tells a
 * data-binding inverse listener that the value changed. Types 2, 3 and any other value mirror the
 * state into a checkbox or switch preference. The target must be of the class its type casts to,
 * or a ClassCastException follows.
 */
package app.ui2;

import android.view.View;
import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.DistributionEditFragment;
import androidx.databinding.InverseBindingListener;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public CheckedChangeListener2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean bl) {
        switch (type) {
            case 0 -> {
                final View view2 = ((DistributionEditFragment) this.target).getView();
                if (view2 != null) {
                    // Checked shows the group row, and unchecked removes it from layout with GONE;
                    // nothing happens when the fragment has no view.
                    view2.findViewById(R.id.distribution_group_row).setVisibility(bl ? View.VISIBLE : View.GONE);
                }
            }

            case 1 -> {
                ((InverseBindingListener) target).onChange();
            }

            case 2 -> {
                final CheckBoxPreference preference = (CheckBoxPreference) target;
                if (!preference.callChangeListener(bl)) {
                    // When the preference's change listener rejects the value, the button is
                    // flipped back (bl ^ true is !bl); setChecked on a button whose state changes
                    // fires this listener once more with the old value.
                    compoundButton.setChecked(bl ^ true);
                } else {
                    // Only an accepted value is stored in the preference.
                    preference.setChecked(bl);
                }
            }

            case 3 -> {
                final SwitchPreference preference = (SwitchPreference) target;
                if (!preference.callChangeListener(bl)) {
                    compoundButton.setChecked(bl ^ true);
                } else {
                    preference.setChecked(bl);
                }
            }

            default -> {
                final SwitchPreferenceCompat compat = (SwitchPreferenceCompat) target;
                if (!compat.callChangeListener(bl)) {
                    compoundButton.setChecked(bl ^ true);
                } else {
                    compat.setChecked(bl);
                }
            }
        }
    }
}
