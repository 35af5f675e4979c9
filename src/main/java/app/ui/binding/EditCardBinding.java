/*
 * Declares the abstract binding for an editable card with decrement and increment buttons, a
 * counter, a text input, labels, an icon and an included switch row. It also holds two models and
 * an enabled flag that subclasses bind. The constructor only stores the views it is handed, in
 * parameter order; subclasses implement the two model setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.pigs.EntityChangeViewModel;
import app.pigs.PigDetailViewModel;

public abstract class EditCardBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public PigDetailViewModel entryModel;
    public EntityChangeViewModel cardModel;
    public boolean isEnabled;
    /**
     * A nested binding rather than a view; the switch row's own views are reached through it.
     */
    public final SwitchRowBinding switchRow;
    public final ImageButton decrementButton;
    public final ImageButton incrementButton;
    public final TextView counterView;
    public final TextView titleView;
    public final TextView hintView;
    public final EditText inputField;
    public final TextView subtitleView;
    public final MaterialCardView cardView;
    public final TextView labelView;
    public final ImageView iconView;

    /**
     * counterView, titleView and hintView arrive as textView to textView3 in that order, and
     * labelView as textView5 near the end, so callers must match this order exactly.
     */
    public EditCardBinding(DataBindingComponent dataBindingComponent, View view, SwitchRowBinding switchRowBinding, ImageButton imageButton, ImageButton imageButton2, TextView textView, TextView textView2, TextView textView3, EditText editText, TextView textView4, MaterialCardView materialCardView, TextView textView5, ImageView imageView) {
        // 5 is the number of observable fields the superclass tracks for this layout.
        super(dataBindingComponent, view, 5);
        this.switchRow = switchRowBinding;
        this.decrementButton = imageButton;
        this.incrementButton = imageButton2;
        this.counterView = textView;
        this.titleView = textView2;
        this.hintView = textView3;
        this.inputField = editText;
        this.subtitleView = textView4;
        this.cardView = materialCardView;
        this.labelView = textView5;
        this.iconView = imageView;
    }

    public abstract void setCardModel(EntityChangeViewModel entityChangeViewModel);

    public abstract void setEntryModel(PigDetailViewModel pigDetailViewModel);
}
