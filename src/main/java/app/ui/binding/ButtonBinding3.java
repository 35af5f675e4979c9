/*
 * Declares the data-binding base for a layout of three Material buttons in a linear container plus
 * a nested item binding. The constructor only stores the views it is given. Subclasses implement
 * the four bind methods that push view models and a status source into the layout. setHost is a
 * final shortcut that forwards to bindDevice.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import app.ui.DynamicFormWeightFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding3 extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final LinearLayout buttonContainer;
    public final MaterialButton tertiaryButton;
    public final BaseItemBinding2 extraController;
    /** Views under the names their users call them by. */
    public final MaterialButton submitButton;
    /**
     * The constructor never sets these holder fields, so each stays null until some caller assigns
     * it.
     */
    public FlagViewModel profileHolder;
    public SowCardViewModel2 settingsHolder;
    public SowCardViewModel2 supportModel;
    public DynamicFormWeightFragment supportHolder;
    public DynamicFormWeightFragment dialogHolder;

    public ButtonBinding3(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, LinearLayout linearLayout, MaterialButton materialButton3, BaseItemBinding2 baseItemBinding2) {
        // The 2 is passed to ViewDataBinding as the number of local observable fields this binding
        // tracks.
        super(bindingComponent, view, 2);
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.buttonContainer = linearLayout;
        this.tertiaryButton = materialButton3;
        this.extraController = baseItemBinding2;
        // submitButton is the same object as primaryButton, not a separate view, so a change made
        // through either name affects one button.
        this.submitButton = materialButton;
    }

    public abstract void bindProfile(FlagViewModel profile);

    public abstract void bindSettings(WeightUnitViewModel2 settings);

    public abstract void bindSupport(SowCardViewModel2 support);

    public abstract void bindDevice(StatusProvider device);

    /** bindDevice under the name the weight form calls: the dialog that hosts the form. */
    public final void setHost(DynamicFormWeightFragment host) {
        // This compiles only because DynamicFormWeightFragment is a StatusProvider; a null host is
        // forwarded to bindDevice as it is.
        bindDevice(host);
    }
}
