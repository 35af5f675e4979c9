package app.listener;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.ui.ListSelectionDialog;
import app.ui.callback.ItemClickCallback;
import app.ui2.AbstractWeighingFragment;

/**
 * Click listeners of the app's dialogs and screens; the kind selects what a click does.
 * Built with (sourceId, 0, callback) it is a binding callback that hands the click to
 * callback.onItemClick(view, sourceId).
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final int sourceId;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.sourceId = 0;
        this.target = target;
    }

    public ClickListener(int sourceId, int kind, Object callback) {
        this.kind = kind;
        this.sourceId = sourceId;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ItemClickCallback) this.target).onItemClick(view, this.sourceId);
                return;
            case 3:
            case 7:
            case 8:
            case 9:
                // The action button of the item detail, HTML document, tag number and stepper
                // option dialogs closes them; the steppers have already written to the view model.
                ((DialogFragment) this.target).dismiss();
                return;
            case 10:
                ((ListSelectionDialog) this.target).onAddClicked();
                return;
            case 15: {
                // Saves the weight the scale shows, as a reading of the scale.
                AbstractWeighingFragment fragment = (AbstractWeighingFragment) this.target;
                Integer weight = (Integer) fragment.selectionHelper.weight.getValue();
                if (weight != null) {
                    fragment.handleInput(weight, "digital");
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown click kind " + this.kind);
        }
    }
}
