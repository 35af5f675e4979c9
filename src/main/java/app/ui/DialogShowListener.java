/*
 * When the manual pig search dialog appears, moves focus into its input field through the focus
 * helper, passing true. If the dialog's binding was never set, it throws Kotlin's
 * uninitialized-property exception naming "binding".
 */
package app.ui;

import app.farm.util.JsonHelpers;
import app.ui.binding.EditFormBinding;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ManualPigSearchDialog fragment;

    public DialogShowListener(ManualPigSearchDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EditFormBinding binding = this.fragment.binding;
        if (binding != null) {
            JsonHelpers.focusInput(binding.inputField, true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
