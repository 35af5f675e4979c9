/*
 * Abstract base for a form binding over a Barn item and a SowCardListViewModel. It holds the
 * form's buttons, texts and two included bindings, and exposes five of those views a second time
 * under other names. Subclasses supply the cancel, show-all and setter methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import app.model.Barn;
import app.pigs.SowCardListViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DetailFormBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block below; being final, it never changes afterwards.
     */
    public static final int DEFAULT_VALUE;
    public final AppCompatImageView iconView;
    public final MaterialButton cancelButton;
    public final TextView titleText;
    /**
     * statsBinding and rowBinding are bindings of included layouts, handed in through the
     * constructor.
     */
    public final TextStatsBinding statsBinding;
    public final MaterialButton saveButton;
    public final MaterialButton deleteButton;
    public final MaterialButton editButton;
    public final TextView nameText;
    public final MaterialButton addButton;
    public final TextView hintText;
    public final TextView valueText;
    public final ConstraintRowBinding rowBinding;
    public final LinearLayout rootLayout;
    /** Views under the names their users call them by. */
    public final View roomRow;
    public final MaterialButton penButton;
    public final MaterialButton pigButton;
    public final MaterialButton previousButton;
    public final MaterialButton nextButton;
    public boolean mFlag;
    public Barn mItem;
    public SowCardListViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public DetailFormBinding(DataBindingComponent component, View root, AppCompatImageView iconView, MaterialButton cancelButton, TextView titleText, TextStatsBinding statsBinding, MaterialButton saveButton, MaterialButton deleteButton, MaterialButton editButton, TextView nameText, MaterialButton addButton, TextView hintText, TextView valueText, ConstraintRowBinding rowBinding, LinearLayout rootLayout) {
        // The 6 tells ViewDataBinding how many observable local fields to reserve.
        super(component, root, 6);
        this.iconView = iconView;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.statsBinding = statsBinding;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.nameText = nameText;
        this.addButton = addButton;
        this.hintText = hintText;
        this.valueText = valueText;
        this.rowBinding = rowBinding;
        this.rootLayout = rootLayout;
        // With a rowBinding, roomRow is that binding's root view. With a null rowBinding it falls
        // back to the cancel button, so it is non-null whenever cancelButton is.
        this.roomRow = rowBinding != null ? rowBinding.getRoot() : cancelButton;
        // Each alias is the same object as its source. penButton and addButton, pigButton and
        // editButton, previousButton and deleteButton, and nextButton and saveButton each name one
        // view.
        this.penButton = addButton;
        this.pigButton = editButton;
        this.previousButton = deleteButton;
        this.nextButton = saveButton;
    }

    public abstract void onClickCancel();

    /** Shows the card that offers all of the location's barns. */
    public abstract void enableShowAll();

    public abstract void setItem(Barn item);

    public abstract void setViewModel(SowCardListViewModel viewModel);
}
