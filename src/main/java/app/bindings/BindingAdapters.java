package app.bindings;

import android.view.View;
import android.widget.TextView;

import app.cache.holder.ActionButtonHandler;
import app.pigs.ButtonBinding;
import app.pigs.ItemGroupState;

import com.google.android.material.button.MaterialButton;

/**
 * Binding adapters of the action keypad: a group header shows while its group has an action that can be taken, an
 * action button shows unless its state is hidden (visibility 2), carries its icon and starts its action through the
 * handler.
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
        button.setVisibility(action.visibility == 2 ? View.GONE : View.VISIBLE);
        button.setEnabled(action.isActionable());
        action.applyToButton(button, button.getTextSize());
        button.setOnClickListener(handler == null ? null : v -> handler.onActionClick(v, action));
    }
}
