package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.pigs.UnsuccessfulTagsViewModel;

public abstract class ActionRowBinding extends N0.z_2 {
    public final MaterialButton actionButton;

    public final TextView subtitleText;

    public final TextView titleText;

    public UnsuccessfulTagsViewModel mViewModel;

    public ActionRowBinding(N0.f_2 _bindingComponent, View _root, TextView titleText,
            TextView subtitleText, MaterialButton actionButton) {
        // One local field. Views arrive as title, subtitle, then button, unlike the field order.
        super(1, _root, _bindingComponent);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(UnsuccessfulTagsViewModel viewModel);
}
