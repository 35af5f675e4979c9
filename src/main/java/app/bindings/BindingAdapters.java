package app.bindings;

import android.view.View;
import android.widget.TextView;

import app.cache.holder.ActionButtonHandler;
import app.pigs.ButtonBinding;
import app.pigs.ItemGroupState;
import eu.renrinex.android.PigSelection;

import com.google.android.material.button.MaterialButton;

/**
 * Binding adapters of the action keypad: a group header shows while its group has an action that can be taken; an
 * action button carries its icon and starts its action through the handler. The view model ranks each action for the
 * selection (visibility 0 suggested, 1 next, 2 usual, 3 unlikely, 4 not for it) and each group by how narrow the
 * selection is (view mode 1 a single breeding sow, 2 the usual, 3 a mixed or finisher selection, 0 the group put
 * first): once pigs are selected, a button shows while its rank is within its group's mode (all but 4 in mode 0);
 * before that nothing is ranked and every action shows. A search text shows the actions whose word holds it.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void bindGroupHeader(TextView header, ItemGroupState group) {
        header.setVisibility(group != null && group.hasChanges() ? View.VISIBLE : View.GONE);
    }

    public static void bindActionButton(MaterialButton button, ButtonBinding action, ActionButtonHandler handler, String selectionText) {
        if (action == null) {
            button.setVisibility(View.GONE);
            return;
        }
        CharSequence word = button.getText();
        action.applyToButton(button, button.getTextSize());
        // an action that names no text of its own (the external journal before a journal app is found) keeps the layout's word
        if (button.getText().length() == 0) {
            button.setText(word);
        }
        int mode = action.owner.viewMode;
        PigSelection selection = handler == null || handler.fragment == null ? null : handler.fragment.selection;
        boolean ranked = selection == null || selection.isEmpty()
                || action.visibility < 4 && (mode == 0 || action.visibility <= mode);
        boolean shown = selectionText == null || selectionText.isEmpty() ? ranked
                : button.getText().toString().toLowerCase().contains(selectionText.toLowerCase());
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setEnabled(action.isActionable());
        // without a handler the button keeps its own click listener (the heat button's)
        if (handler != null) {
            button.setOnClickListener(v -> handler.onActionClick(v, action));
        }
    }
}
