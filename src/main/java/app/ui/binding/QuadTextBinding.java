/*
 * Abstract base that holds four labels for subclasses such as IconLabelBinding, which maps them
 * and does the binding. It reserves no local field slots, so it registers no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final TextView firstLabel;

    public final TextView fourthLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public QuadTextBinding(DataBindingComponent bindingComponent, View view, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(bindingComponent, view, 0);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
