package app.databinding.text;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

/**
 * Two-way binding of a check box, switch or radio button's checked state: the state is set only when it differs
 * (so no change event loops back), and user changes are reported to the binding's listener.
 */
public final class CheckedBindingAdapter {

    private CheckedBindingAdapter() {
    }

    /** Checks or unchecks the button; a null value counts as unchecked. */
    public static void setChecked(CompoundButton button, Boolean checked) {
        boolean value = Boolean.TRUE.equals(checked);
        if (button.isChecked() != value) {
            button.setChecked(value);
        }
    }

    /** Reports every change of the checked state to listener (null removes the listener). */
    public static void setCheckedListener(CompoundButton button, InverseBindingListener listener) {
        if (listener == null) {
            button.setOnCheckedChangeListener(null);
        } else {
            button.setOnCheckedChangeListener((view, isChecked) -> listener.onChange());
        }
    }

    public static void setListener(CompoundButton button, InverseBindingListener listener) {
        setCheckedListener(button, listener);
    }

    public static void setListeners(CompoundButton button, InverseBindingListener listener) {
        setCheckedListener(button, listener);
    }

    public static void setOnCheckedChange(CompoundButton button, InverseBindingListener listener) {
        setCheckedListener(button, listener);
    }
}
