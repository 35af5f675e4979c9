/*
 * Routes a click to one of two listeners held in a DialogMessageViewModel, and the listener's type
 * decides which one. The view model must be assigned before the first click. Types 0 and 2 call
 * the secondary action and do nothing when it is unset. Type 1 and every other value call the
 * primary action and log an error when it is unset.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.DialogMessageViewModel;
import io.sentry.android.core.SentryLogcatAdapter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and selects the branch in onClick. Any value other than 0, 1 or 2
     * behaves like 1.
     */
    public final int type;

    /**
     * Not set by the constructor, yet onClick reads it on every click, so a null here throws when
     * a click arrives.
     */
    public DialogMessageViewModel viewModel;

    public ActionClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // The action is read at click time, so a listener stored in the view model after
                // this one was attached still takes effect.
                View.OnClickListener listener = (View.OnClickListener) viewModel.secondaryAction.getValue();
                if (listener != null) {
                    listener.onClick(view);
                }
                return;
            }
            case 1: {
                View.OnClickListener listener = (View.OnClickListener) viewModel.primaryAction.getValue();
                if (listener != null) {
                    listener.onClick(view);
                } else {
                    // An unset primary action is reported through the logging adapter; an unset
                    // secondary action is not.
                    SentryLogcatAdapter.e("ActionViewModel", "Primary action was not configured!");
                }
                return;
            }
            case 2: {
                View.OnClickListener listener = (View.OnClickListener) viewModel.secondaryAction.getValue();
                if (listener != null) {
                    listener.onClick(view);
                }
                return;
            }
            default: {
                View.OnClickListener listener = (View.OnClickListener) viewModel.primaryAction.getValue();
                if (listener != null) {
                    listener.onClick(view);
                } else {
                    SentryLogcatAdapter.e("ActionViewModel", "Primary action was not configured!");
                }
                return;
            }
        }
    }
}
