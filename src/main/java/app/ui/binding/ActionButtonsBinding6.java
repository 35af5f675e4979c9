/*
 * Abstract data binding for a layout with a row of action buttons (accept, cancel, delete, edit,
 * move and primary), an icon, three text views and two nested bindings. The constructor only
 * stores the views it is given and tells ViewDataBinding that the binding observes 6 local fields.
 * Filling the model fields and redrawing the views is left to a subclass, through the four
 * abstract methods. setViewModel is a fixed entry point that forwards to bindPendingModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import app.model.Barn;
import app.model.Room;
import app.pigs.PigDetailViewModel3;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding6 extends ViewDataBinding {
    public static final int NONE;
    static {
        NONE = 0;
    }
    /**
     * These model fields are public and not final, and this class never writes them, so they stay
     * null (and selected stays false) until a subclass's bind methods or other code set them.
     */
    public PigDetailViewModel3 pendingModel;
    public Room statusModel;
    public Barn detailsModel;
    public boolean selected;
    public final MaterialButton acceptButton;
    public final MaterialButton cancelButton;
    public final MaterialButton deleteButton;
    public final LinearLayout buttonRow;
    public final MaterialButton editButton;
    public final ConstraintRowBinding header;
    public final AppCompatImageView iconView;
    public final TextView labelText;
    public final MaterialButton moveButton;
    public final TextView statusText;
    public final TextStatsBinding summaryBlock;
    public final MaterialButton primaryButton;
    public final TextView footerText;

    /**
     * The parameters come in a different order from the fields, so a caller must follow this
     * parameter list. The summary parameter is stored in summaryBlock, label in labelText, and
     * linearLayout3 in buttonRow.
     */
    public ActionButtonsBinding6(DataBindingComponent bindingComponent, View root, MaterialButton acceptButton, AppCompatImageView iconView, TextStatsBinding summary, MaterialButton cancelButton, MaterialButton deleteButton, MaterialButton editButton, TextView label, MaterialButton moveButton, TextView statusText, ConstraintRowBinding header, MaterialButton primaryButton, TextView footerText, LinearLayout linearLayout3) {
        super(bindingComponent, root, 6);
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.summaryBlock = summary;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.moveButton = moveButton;
        this.labelText = label;
        this.acceptButton = acceptButton;
        this.statusText = statusText;
        this.header = header;
        this.cancelButton = cancelButton;
        this.footerText = footerText;
        this.buttonRow = linearLayout3;
    }

    public abstract void bindPendingModel(PigDetailViewModel3 pendingModel);

    public abstract void bindStatus(Room statusModel);

    public abstract void bindDetails(Barn detailsModel);

    public abstract void refreshActions();

    /** bindPendingModel under the name its users call it by. */
    public final void setViewModel(PigDetailViewModel3 value) {
        bindPendingModel(value);
    }
}
