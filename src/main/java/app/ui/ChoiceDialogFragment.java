/*
 * Shows a modal choice dialog built entirely from fragment arguments. It needs a title given as a
 * string resource id or text, plus one button per string resource id in CHOICE_RES_IDS; an icon
 * and a description are optional. Each button gets its own ClickDispatcher holding its resource
 * id. notifyChoice hands a choice to the parent fragment or, failing that, to the host context,
 * when either implements ChoiceDialogListener.
 */
package app.ui;

import app.databinding.text.TextAppearanceHelper;
import app.bindings.CompoundDrawableHelper;
import app.icons2.FontAwesomeIcon;


import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.renrinex.android.R;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;

public class ChoiceDialogFragment extends BaseDialogFragment {
    public ChoiceDialogFragment() {
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_choice_dialog, container, false);

        // Arguments are validated when the view is created, not when the fragment is built, so a
        // missing bundle, title or choice list crashes only once the dialog is shown.
        if (this.getArguments() == null) {
            throw new IllegalStateException("Arguments required");
        } else if (!this.getArguments().containsKey("TITLE_TEXT")) {
            throw new IllegalStateException("Title required");
        } else {
            final TextView view = (TextView) inflate.findViewById(android.R.id.title);

            Object titleText = this.getArguments().get("TITLE_TEXT");

            // An Integer is treated as a string resource id; a value of any other type, or null,
            // clears the title text.
            view.setText(titleText instanceof Integer ? this.getString((Integer) titleText) : (titleText instanceof CharSequence ? (CharSequence) titleText : null));

            if (this.getArguments().containsKey("TITLE_ICON")) {
                FontAwesomeIcon fontIcon = this.getArguments().getParcelable("TITLE_ICON");
                if (fontIcon != null) {
                    CompoundDrawableHelper.applyEndIcon(view, fontIcon, getResources().getDimension(R.dimen.icon_width), (android.content.res.ColorStateList) null);
                } else {
                    // A TITLE_ICON key with a null value only logs a warning, and the title is
                    // still shown without an icon.
                    SentryLogcatAdapter.w("ChoiceDiag", "TITLE_ICON was null");
                }
            }

            final TextView textView = (TextView) inflate.findViewById(android.R.id.text1);
            CharSequence description = null;

            Object desc = this.getArguments().get("DESCRIPTION");

            // Resolved like the title; an absent DESCRIPTION key yields null and the description
            // view is hidden below.
            if (desc instanceof Integer) {
                description = getString((Integer) desc);
            } else if (desc instanceof CharSequence) {
                description = (CharSequence) desc;
            }

            // show the description if there is one, else hide the view
            if (description == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(description);
                // Long text switches to the small appearance: 76 or more characters shrink it,
                // while exactly 75 keeps the layout's default.
                if (description.length() > 75) {
                    TextAppearanceHelper.setTextAppearance(textView, android.R.style.TextAppearance_Small);
                }
            }

            // populate the options layout with a button per choice
            final ArrayList integerArrayList = this.getArguments().getIntegerArrayList("CHOICE_RES_IDS");
            if (integerArrayList == null || integerArrayList.isEmpty()) {
                throw new IllegalStateException("Choices required");
            } else {
                final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.options);

                for (Integer i : (Iterable<Integer>) integerArrayList) {
                    // Inflated with attachToRoot false so the Button itself is returned for the
                    // cast; it is then added explicitly, which keeps the list's order.
                    Button button = (Button) inflater.inflate(R.layout.option_button, linearLayout, false);
                    button.setText((int) i);
                    button.setOnClickListener(new ClickDispatcher(this, 0, i));
                    linearLayout.addView((View) button);
                }
            }

            return inflate;
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the dialog do not dismiss it, so the user has to pick an option or
        // cancel some other way.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            // requestFeature has to run before the window's content is set, which is why it is
            // done here on the freshly created dialog rather than in onCreateView.
            dialog.getWindow().requestFeature(1);
        }

        return dialog;
    }

    public void notifyChoice(final int i, final CharSequence charSequence) {
        androidx.fragment.app.Fragment fragment = getParentFragment();

        // The parent fragment wins when both qualify; if neither implements ChoiceDialogListener,
        // the choice is dropped without error.
        if (fragment instanceof ChoiceDialogListener) {
            ((ChoiceDialogListener)fragment).onChoiceSelected(this, i, charSequence);
        } else if (getContext() instanceof ChoiceDialogListener) {
            ((ChoiceDialogListener) getContext()).onChoiceSelected(this, i, charSequence);
        }
    }
}
