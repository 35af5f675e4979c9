package databinding;

import android.view.View;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class AssignCodesScanPigBinding extends ViewDataBinding {
    /** Ends the scan after the next assigned pig when ticked. */
    public CheckBox checkBox;
    /** Moves the sequence past codes that pigs already carry. */
    public MaterialButton skipTakenCodes;
    public LinearProgressIndicator skipTakenCodesProgress;
    /** The last assignment: code and pig. */
    public TextView subtitleView;
    /** Shown while a scanned pig that already has a code waits for confirmation. */
    public View balanceAlertContainer;
    public Button confirmButton;
    public Button cancelButton;
    public Button editButton;
    public Button finishButton;

    protected AssignCodesScanPigBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
