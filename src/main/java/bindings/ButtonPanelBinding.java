/*
 * Holds nine views of the action dashboard's button panel. The generated subclass's constructor
 * hands each one over once, and each is kept in a final field, so no view reference changes after
 * binding.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_perform_action_pig_dashboard: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {
    /**
     * Each field is typed as View, so users reach only View members, such as click listeners or
     * visibility, unless they cast.
     */
    public final android.view.View eighthButton;
    public final android.view.View fifthButton;
    public final android.view.View firstButton;
    public final android.view.View fourthButton;
    public final android.view.View secondButton;
    public final android.view.View seventhButton;
    public final android.view.View sixthButton;
    public final android.view.View subtitleView;
    public final android.view.View thirdButton;

    /**
     * The views arrive in alphabetical parameter order, not in button order, and the arguments
     * must follow that same order.
     */
    protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount, android.view.View eighthButton, android.view.View fifthButton, android.view.View firstButton, android.view.View fourthButton, android.view.View secondButton, android.view.View seventhButton, android.view.View sixthButton, android.view.View subtitleView, android.view.View thirdButton) {
        super(bindingComponent, root, localFieldCount);
        this.eighthButton = eighthButton;
        this.fifthButton = fifthButton;
        this.firstButton = firstButton;
        this.fourthButton = fourthButton;
        this.secondButton = secondButton;
        this.seventhButton = seventhButton;
        this.sixthButton = sixthButton;
        this.subtitleView = subtitleView;
        this.thirdButton = thirdButton;
    }
}
