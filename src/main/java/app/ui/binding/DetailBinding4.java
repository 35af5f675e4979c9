package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Abstract base holding the nested RecyclerContainerBinding; subclasses provide the binding.
 */
public abstract class DetailBinding4 extends ViewDataBinding {

    public final RecyclerContainerBinding contentModel;

    public DetailBinding4(final DataBindingComponent bc, final View root, final RecyclerContainerBinding contentModel) {
        super(bc, root, 1);
        this.contentModel = contentModel;
    }

    public static final int sDefaultIndex = 0;

    /** Layout variable: the selection the treatment plan list is for. The layout binds no expression to it. */
    public app.pigs.PigSelectionViewModel mModel;

    public abstract void setModel(app.pigs.PigSelectionViewModel model);
}
