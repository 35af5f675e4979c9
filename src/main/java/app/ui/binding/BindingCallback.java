/*
 * Bridges a change callback back into a binding owner, and the integer id picks one of three
 * actions. Id 0 marks the owner's dirty bit 256 and asks for a rebind. Id 1 parses the owner's
 * number input into the LabelBuilder's number LiveData. Any other id copies the owner's text input
 * into the LabelBuilder's base text LiveData.
 */
package app.ui.binding;

import app.bindings.NumberTextAdapter;
import app.databinding.ChangeCallback;
import app.databinding.text.TextViewUtils;
import app.pigs.LabelBuilder;

public final class BindingCallback implements ChangeCallback {
    /**
     * Chooses the branch in run; values other than 0 and 1 all take the text branch.
     */
    public final int id;
    public final ColorGroupOwner owner;

    public BindingCallback(ColorGroupOwner colorGroupOwner, int id) {
        this.id = id;
        this.owner = colorGroupOwner;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0: {
                ColorGroupOwner colorGroupOwner;
                synchronized (owner) {
                    colorGroupOwner = owner;
                    // The flag is set while holding the owner's lock so it is not lost when the
                    // binding snapshots and clears its flags. The rebind request is made after the
                    // lock is released.
                    colorGroupOwner.mDirtyFlags |= 256L;
                }
                colorGroupOwner.requestRebind();
                return;
            }
            case 1: {
                ScanOwner scanOwner = owner;
                String text = TextViewUtils.getTextString(scanOwner.numberInput);
                LabelBuilder labelBuilder = scanOwner.labelBuilder;
                // With no LabelBuilder, or no LiveData on it, the typed value is dropped and
                // nothing is written.
                if (labelBuilder != null) {
                    androidx.lifecycle.LiveData numberLive = labelBuilder.numberLive;
                    if (numberLive != null) {
                        // The current value is passed to toInteger along with the text, so the
                        // adapter can produce a result from it when the text alone gives none.
                        Integer number = (Integer) numberLive.getValue();
                        ((androidx.lifecycle.MutableLiveData) numberLive).setValue(NumberTextAdapter.toInteger(scanOwner.numberInput, number, text));
                    }
                }
                return;
            }
            default: {
                ScanOwner scanOwner = owner;
                String text = TextViewUtils.getTextString(scanOwner.textInput);
                LabelBuilder labelBuilder = scanOwner.labelBuilder;
                if (labelBuilder != null) {
                    androidx.lifecycle.LiveData baseText = labelBuilder.baseText;
                    // The raw string is stored as typed, with no parsing.
                    if (baseText != null) {
                        ((androidx.lifecycle.MutableLiveData) baseText).setValue(text);
                    }
                }
                return;
            }
        }
    }
}
