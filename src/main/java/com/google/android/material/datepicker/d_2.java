package com.google.android.material.datepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.icons2.FontAwesomeIcon;
import app.icons2.IconDrawable;
import app.ui4.ClickActionListener;
import app.ui4.ShowKeyboardListener;

/**
 * The app's message and choice dialog (R8 placed it in this package; it is not part of Material). It is built with a
 * colour that marks the dialog (title, title icon and buttons), a title with an optional FontAwesome icon, a message,
 * up to three buttons with icons, a hidden check box ({@code android.R.id.checkbox}) that callers may show, and an
 * optional text field.
 * <p>
 * The dialog {@link #d} exists from the start, so callers can set its cancel and dismiss behaviour before it is shown
 * with {@link #G()}. The buttons are views of the dialog's own layout {@link #e}: a button with a listener hands the
 * click to it (the listener closes the dialog), a button without one just closes the dialog.
 */
public class d_2 extends MaterialAlertDialogBuilder {

    /** The context the dialog is built in. */
    public final Context c;

    /** The dialog; created with the builder and shown by {@link #G()}. */
    public final AlertDialog d;

    /** The dialog's content view: title, message, check box, text field and button bar. */
    public final View e;

    /** Seconds the positive button stays disabled once the dialog is shown; 0 enables it at once. */
    public int b;

    /** Icon shown beside the title when the caller gives none of its own; none by default. */
    public FontAwesomeIcon f_3;

    private final int color;
    private final LinearLayout content;
    private final TextView titleView;
    private final TextView messageView;
    private final LinearLayout buttonBar;
    /** Buttons by DialogInterface button: positive, negative, neutral. */
    private final Button[] buttons = new Button[3];

    /** Callers give either a colour or a dialog style (theme overlay); a style takes its colour from the theme. */
    public d_2(Context context, int colorOrStyleRes) {
        super(context, isStyle(context, colorOrStyleRes) ? colorOrStyleRes : 0);
        this.c = context;
        this.color = isStyle(context, colorOrStyleRes)
                ? MaterialColors.getColor(getContext(), androidx.appcompat.R.attr.colorPrimary, 0)
                : ContextCompat.getColor(context, colorOrStyleRes);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(24 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, Math.round(20 * density), padding, Math.round(8 * density));
        this.content = layout;

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(color);
        titleView.setGravity(Gravity.CENTER);
        titleView.setCompoundDrawablePadding(Math.round(8 * density));
        titleView.setVisibility(View.GONE);
        layout.addView(titleView, matchWidth());

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setPadding(0, Math.round(12 * density), 0, 0);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView, matchWidth());

        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(android.R.id.checkbox);
        checkBox.setVisibility(View.GONE);
        layout.addView(checkBox, matchWidth());

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.END);
        buttonBar.setPadding(0, Math.round(16 * density), 0, 0);
        layout.addView(buttonBar, matchWidth());
        // Bar order: neutral, negative, positive
        int[] order = {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int which : order) {
            Button button = new Button(context, null, android.R.attr.buttonBarButtonStyle);
            button.setVisibility(View.GONE);
            button.setTextColor(color);
            buttons[-which - 1] = button;
            buttonBar.addView(button, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        this.e = layout;
        setView(layout);
        this.d = create();
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private IconDrawable iconFor(FontAwesomeIcon icon, int tint, float textSize) {
        IconDrawable drawable = new IconDrawable(c, icon);
        drawable.applyTintList(ColorStateList.valueOf(tint));
        drawable.setSize(Math.max(1, Math.round(textSize)));
        return drawable;
    }

    /** Title from a string resource, with an icon (or none). */
    public final void D(int titleRes, FontAwesomeIcon icon) {
        F(c.getString(titleRes), icon, false);
    }

    /** Title text with the default icon. */
    public final void E(CharSequence title) {
        F(title, f_3, false);
    }

    /** Title text with an icon (or none); a styled title keeps its spans, any other is shown as plain text. */
    public final void F(CharSequence title, FontAwesomeIcon icon, boolean styled) {
        titleView.setText(styled || title == null ? title : title.toString());
        titleView.setCompoundDrawablesWithIntrinsicBounds(
                icon != null ? iconFor(icon, color, titleView.getTextSize()) : null, null, null, null);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** Message from a string resource. */
    public final void v(int messageRes) {
        w(c.getText(messageRes));
    }

    /** Message text. */
    public final void w(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Aligns the message to the start, for long messages and messages above a text field. */
    public final void x() {
        messageView.setGravity(Gravity.START);
    }

    /**
     * A button: which is DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL; colorRes 0 takes the dialog's
     * colour; the icon (or none) stands before the text.
     */
    public final void s(int which, int textRes, int colorRes, FontAwesomeIcon icon, DialogInterface.OnClickListener listener) {
        Button button = buttons[-which - 1];
        int tint = colorRes != 0 ? ContextCompat.getColor(c, colorRes) : color;
        button.setText(textRes);
        button.setTextColor(tint);
        button.setCompoundDrawablesWithIntrinsicBounds(
                icon != null ? iconFor(icon, tint, button.getTextSize()) : null, null, null, null);
        button.setOnClickListener(new ClickActionListener(this, which, listener, 0));
        button.setVisibility(View.VISIBLE);
    }

    /** Positive button in the dialog's colour. */
    public final void A(int textRes, FontAwesomeIcon icon, DialogInterface.OnClickListener listener) {
        s(DialogInterface.BUTTON_POSITIVE, textRes, 0, icon, listener);
    }

    /** Negative button in the dialog's colour. */
    public final void y(int textRes, FontAwesomeIcon icon, DialogInterface.OnClickListener listener) {
        s(DialogInterface.BUTTON_NEGATIVE, textRes, 0, icon, listener);
    }

    /** Listener for cancelling the dialog (back key, touch outside). */
    public final void z(DialogInterface.OnCancelListener listener) {
        d.setOnCancelListener(listener);
    }

    /** Adds a text field holding the given text (or none) below the message; the keyboard opens when shown. */
    public final EditText H(String text) {
        EditText editText = new EditText(c);
        editText.setSingleLine(true);
        if (text != null) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
        content.addView(editText, content.indexOfChild(buttonBar), matchWidth());
        d.setOnShowListener(new ShowKeyboardListener(this, editText));
        return editText;
    }

    /** Shows the dialog; with b set, the positive button is enabled only after b seconds. */
    public final AlertDialog G() {
        d.show();
        if (b > 0) {
            final Button positive = buttons[0];
            positive.setEnabled(false);
            positive.postDelayed(() -> positive.setEnabled(true), b * 1000L);
        }
        return d;
    }

    private static boolean isStyle(Context context, int res) {
        return "style".equals(context.getResources().getResourceTypeName(res));
    }
}
