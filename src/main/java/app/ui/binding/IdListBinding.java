package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingComponent;
import databinding.ViewDataBinding;
import app.pigs.PigGroupViewModel;

/**
 * This abstract binding has three observable slots. idView holds the included CountersBinding.
 */
public abstract class IdListBinding extends ViewDataBinding {

    public final CountersBinding idView;
    public final LinearLayout container;
    public final TextView titleText;
    public PigGroupViewModel itemModel;

    public IdListBinding(BindingComponent bindingComponent, View view, TextView Border,
                         CountersBinding view1, LinearLayout container) {
        super(3, view, bindingComponent);
        this.titleText = Border;
        this.idView = view1;
        this.container = container;
    }
}
