/*
 * Adapts Android text-change callbacks to one of two behaviours chosen by mode, casting listener
 * and owner to different types in each. Mode 0 treats listener as a CodePattern and owner as a
 * CreateDrugFragment, and clears the view model's flag when the new text matches. Any other mode
 * treats listener as an InverseBindingListener notified on each change, and owner as an
 * ActivityHost whose binding receives the edited text; either may be null.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import patterns.CodePattern;
import app.ui.callback.EditableCallback;
import eu.renrinex.android.fragment.CreateDrugFragment;
import androidx.databinding.InverseBindingListener;

public final class TextWatcherAdapter implements TextWatcher {
    public final int mode;
    public final Object listener;
    public final Object owner;

    /**
     * Arguments whose types do not match the mode are accepted here and fail with
     * ClassCastException only at the first text event.
     */
    public TextWatcherAdapter(Object obj, int i, Object obj2) {
        this.mode = i;
        this.listener = obj;
        this.owner = obj2;
    }

    private final void onPrimaryTextChange(int i, int i10, int i11, CharSequence charSequence) {
    }

    private final void onSecondaryTextChange(int i, int i10, int i11, CharSequence charSequence) {
    }

    private final void onTertiaryTextChange(int i, int i10, int i11, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0: {
                // String.valueOf turns a null editable into the text "null", and that text is then
                // what gets matched.
                if (((CodePattern) this.listener).matchesPattern(String.valueOf(editable))) {
                    ((CreateDrugFragment) this.owner).getCreateDrugViewModel().flag.set(false);
                    return;
                }
                return;
            }
            default: {
                ActivityHost activityHost = (ActivityHost) this.owner;
                if (activityHost != null) {
                    ((EditableCallback) activityHost.binding).onEditableChanged(editable);
                    return;
                }
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i10, int i11) {
        switch (this.mode) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i10, int i11) {
        switch (this.mode) {
            case 0: {
                return;
            }
            default: {
                // Android calls onTextChanged before afterTextChanged, so the binding listener
                // hears of a change before the host's binding receives the editable.
                InverseBindingListener bindingListener = (InverseBindingListener) this.listener;
                if (bindingListener != null) {
                    bindingListener.onChange();
                    return;
                }
                return;
            }
        }
    }
}
