/*
 * Holds ten buttons and the work list overview activity for a data binding layout; the buttons are
 * fixed at construction while the activity field stays open for later assignment.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import eu.renrinex.android.WorkListOverviewActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWorkListBinding extends ViewDataBinding {

    public WorkListOverviewActivity activity;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final Button fifthButton;
    public final Button sixthButton;
    public final Button seventhButton;
    public final Button eighthButton;
    public final Button ninthButton;
    public final Button tenthButton;

    public AbstractWorkListBinding(DataBindingComponent bindingComponent, View view, Button a0, Button b0, Button c0, Button d0, Button e0, Button f0, Button g0,
            Button h0, Button i0, Button j0) {
        // No observed field slots are reserved; the ten buttons are stored in parameter order, so
        // a0 becomes firstButton and j0 tenthButton.
        super(bindingComponent, view, 0);
        this.firstButton = a0;
        this.secondButton = b0;
        this.thirdButton = c0;
        this.fourthButton = d0;
        this.fifthButton = e0;
        this.sixthButton = f0;
        this.seventhButton = g0;
        this.eighthButton = h0;
        this.ninthButton = i0;
        this.tenthButton = j0;
    }
}
