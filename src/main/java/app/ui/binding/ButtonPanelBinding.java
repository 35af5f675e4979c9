/*
 * Abstract binding for a detail panel. It holds final references to seven buttons, a divider, an
 * included SingleChoiceBinding header, an action bar and a scroll container, plus a
 * PigDetailViewModel field for a subclass to bind. The constructor passes 2 to ViewDataBinding,
 * reserving two slots for observed fields that a subclass registers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import app.pigs.PigDetailViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    @NonNull
    public final Button firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final View divider;
    @NonNull
    public final SingleChoiceBinding header;
    @NonNull
    public final MaterialButton thirdButton;
    @NonNull
    public final LinearLayout actionBar;
    @NonNull
    public final MaterialButton fourthButton;
    @NonNull
    public final MaterialButton fifthButton;
    @NonNull
    public final Button sixthButton;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final MaterialButton seventhButton;
    /** Views under the names their users call them by. */
    public final MaterialButton secondaryButton;

    /**
     * A plain field: assigning it neither marks anything dirty nor schedules a rebind from this
     * class.
     */
    public PigDetailViewModel viewModel;

    static {
        NO_FLAGS = 0;
    }

    public ButtonPanelBinding(DataBindingComponent _bindingComponent, View _root, Button firstButton, MaterialButton secondButton, View divider, SingleChoiceBinding header, MaterialButton thirdButton, LinearLayout actionBar, MaterialButton fourthButton, MaterialButton fifthButton, Button sixthButton, ScrollView scrollContainer, MaterialButton seventhButton) {
        super(_bindingComponent, _root, 2);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        // secondaryButton is a second reference to secondButton, so both names reach the same
        // MaterialButton.
        this.secondaryButton = secondButton;
        this.divider = divider;
        this.header = header;
        this.thirdButton = thirdButton;
        this.actionBar = actionBar;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.scrollContainer = scrollContainer;
        this.seventhButton = seventhButton;
    }

}
