/*
 * Abstract binding for a titled list: a title TextView, an included CountersBinding and a
 * LinearLayout container, with a PigGroupViewModel as itemModel and three observable slots for the
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.pigs.PigGroupViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IdListBinding extends ViewDataBinding {

    public final CountersBinding idView;
    public final LinearLayout container;
    public final TextView titleText;
    public PigGroupViewModel itemModel;

    /**
     * Border is stored as titleText and view1 as idView.
     */
    public IdListBinding(DataBindingComponent bindingComponent, View view, TextView Border,
                         CountersBinding view1, LinearLayout container) {
        super(bindingComponent, view, 3);
        this.titleText = Border;
        this.idView = view1;
        this.container = container;
    }
}
