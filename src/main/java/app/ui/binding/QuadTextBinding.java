package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/**
 * Views arrive in first-to-fourth order. All four are TextViews, so a swapped argument still
 * compiles and binds the wrong label.
 */
public abstract class QuadTextBinding extends N0.z_2 {
    public static final int DEFAULT_VALUE;

    public final TextView firstLabel;

    public final TextView fourthLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public QuadTextBinding(N0.f_2 bindingComponent, View view, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(0, view, bindingComponent);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
}
