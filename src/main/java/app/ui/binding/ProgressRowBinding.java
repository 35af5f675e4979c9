package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a row with a title, an action button, an icon and a linear progress
 * indicator. Its model is kept in mModel.
 */
public abstract class ProgressRowBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final Button actionButton;
    public final ImageView iconImage;
    public final LinearProgressIndicator progressBar;
    /** The same view as iconImage, under the name the worker screen uses. */
    public final ImageView iconView;
    /** The title view, under the name the worker screen uses for the count it shows. */
    public final TextView countView;
    public LabelViewModel mModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProgressRowBinding(DataBindingComponent component, View root, TextView titleText, Button actionButton, ImageView iconImage, LinearProgressIndicator progressBar) {
        super(component, root, 2);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.iconView = iconImage;
        this.countView = titleText;
    }
}
