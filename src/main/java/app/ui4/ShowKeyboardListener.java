/*
 * When the dialog is shown, focuses the given EditText and asks the input method manager, obtained
 * through the Context held in owner.c, to show the soft keyboard for it.
 */
package app.ui4;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.datepicker.d_2;

public final class ShowKeyboardListener implements DialogInterface.OnShowListener {
    public final EditText input;
    public final d_2 owner;

    public ShowKeyboardListener(d_2 dialog, EditText editText) {
        this.owner = dialog;
        this.input = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        d_2 owner = this.owner;
        owner.getClass();
        // Focus comes first because showSoftInput acts on the view that has focus; its flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        this.input.requestFocus();
        ((InputMethodManager) ((Context) owner.c).getSystemService("input_method")).showSoftInput(this.input, 1);
    }
}
