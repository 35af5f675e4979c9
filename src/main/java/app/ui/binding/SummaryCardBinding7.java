package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of the move-pigs screen: the action row of ActionRowBinding4 with the all-pigs flag and
 * the in-progress flag (selectedFlag) its fragment sets. The layout's generated implementation
 * extends it and does the binding.
 */
public abstract class SummaryCardBinding7 extends ActionRowBinding4 {
    public Boolean allPigs;

    protected SummaryCardBinding7(DataBindingComponent bindingComponent, View root, Button actionButton,
            MaterialButton confirmButton, LinearLayout buttonRow, TextView hintText, TextView captionText,
            LinearLayoutCompat container) {
        super(bindingComponent, root, actionButton, confirmButton, buttonRow, hintText, captionText, container);
    }

    public abstract void setAllPigs(Boolean allPigs);

    public abstract void setSelectedFlag(Boolean selectedFlag);
}
