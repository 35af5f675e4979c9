/*
 * Declares the abstract binding for a form with a fragment container, a confirm button and a
 * toggle group of three MaterialButtons, plus an InseminationRecord and an enabled flag for
 * subclasses to bind. The constructor only stores the views; subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.farm.InseminationRecord;

public abstract class ToggleGroupBinding4 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public InseminationRecord viewModel;
    public boolean isEnabled;
    public final FragmentContainerView fragmentContainer;
    public final Button confirmButton;
    public final MaterialButtonToggleGroup toggleGroup;
    public final MaterialButton firstButton;
    public final TextView labelView;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    public ToggleGroupBinding4(DataBindingComponent dataBindingComponent, View view, FragmentContainerView fragmentContainerView, Button button, MaterialButtonToggleGroup materialButtonToggleGroup, MaterialButton materialButton, TextView textView, MaterialButton materialButton2, MaterialButton materialButton3) {
        // Three observable fields are tracked for this layout.
        super(dataBindingComponent, view, 3);
        this.fragmentContainer = fragmentContainerView;
        this.confirmButton = button;
        this.toggleGroup = materialButtonToggleGroup;
        this.firstButton = materialButton;
        // labelView sits between firstButton and secondButton in the parameter list, so callers
        // must pass the text view fifth.
        this.labelView = textView;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
    }

    public abstract void setViewModel(InseminationRecord inseminationRecord);
}
