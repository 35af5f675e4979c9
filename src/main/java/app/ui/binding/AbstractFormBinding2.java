/*
 * Holds the views of a form layout and its AssignCodesViewModel variable for a generated data
 * binding implementation that extends it. The implementation finds the views under the root and
 * passes them to the constructor, which stores each in a final field so screens can reach them
 * directly. Two of the entries are bindings of an included switch row layout, not plain views. The
 * view model field starts null and is filled in later, outside the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;

import app.pigs.AssignCodesViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFormBinding2 extends ViewDataBinding {
    /**
     * Assigned 0 in the static initializer below; it stays fixed after class loading.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Not final and not set by the constructor, so it stays null until a subclass or caller
     * assigns it; expressions over it must allow for null.
     */
    public AssignCodesViewModel viewModel;
    public final ImageView photoView;
    public final ImageButton actionButton;
    public final TextInputEditText inputField;
    /**
     * A child binding of the included switch row layout, not a view; its own views are reached
     * through it, and secondPicker works the same way.
     */
    public final SwitchRowBinding firstPicker;
    public final TextView titleView;
    public final TextView subtitleView;
    public final EditText noteEditText;
    public final SwitchRowBinding secondPicker;
    public final TextView hintView;
    public final MaterialButton submitButton;
    public final LinearProgressIndicator progressBar;
    public final LinearLayoutCompat toolbarLayout;
    public final TextView valueView;
    public final RangeSlider valueSlider;
    public final LinearLayout rowLayout;
    public final TextView labelView;
    public final MaterialCardView cardView;
    public final TextView detailView;
    public final TextView footerView;
    public final ImageView iconView;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Arguments are positional and several neighbours share a type (titleView, subtitleView,
     * hintView), so swapping two of them still compiles but wires the wrong view to the field.
     */
    public AbstractFormBinding2(DataBindingComponent bindingComponent, View root, ImageView photoView, ImageButton actionButton,
            TextInputEditText inputField, SwitchRowBinding firstPicker, TextView titleView, TextView subtitleView,
            EditText noteEditText, SwitchRowBinding secondPicker, TextView hintView, MaterialButton submitButton,
            LinearProgressIndicator progressBar, LinearLayoutCompat toolbarLayout, TextView valueView,
            RangeSlider valueSlider, LinearLayout rowLayout, TextView labelView, MaterialCardView cardView,
            TextView detailView, TextView footerView, ImageView iconView) {
        // 9 is the number of observable slots ViewDataBinding sets aside, so the implementation's
        // registration ids must stay within 0 to 8.
        super(bindingComponent, root, 9);
        this.photoView = photoView;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.firstPicker = firstPicker;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.noteEditText = noteEditText;
        this.secondPicker = secondPicker;
        this.hintView = hintView;
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.toolbarLayout = toolbarLayout;
        this.valueView = valueView;
        this.valueSlider = valueSlider;
        this.rowLayout = rowLayout;
        this.labelView = labelView;
        this.cardView = cardView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.iconView = iconView;
    }
}
