package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import N0.f_2;
import N0.z_2;
import app.pigs.LabelViewModel;

/**
 * Abstract holder for a row with a title, an action button, an icon and a linear progress
 * indicator. Its model is kept in mModel.
 */
public abstract class ProgressRowBinding extends z_2 {

    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final Button actionButton;
    public final ImageView iconImage;
    public final LinearProgressIndicator progressBar;
    public LabelViewModel mModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProgressRowBinding(f_2 component, View root, TextView titleText, Button actionButton, ImageView iconImage, LinearProgressIndicator progressBar) {
        super(2, root, component);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
    }
}
