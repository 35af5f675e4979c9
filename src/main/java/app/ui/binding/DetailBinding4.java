package app.ui.binding;

import android.view.View;

import N0.f_2;
import N0.z_2;

/**
 * Abstract base holding the nested RecyclerContainerBinding; subclasses provide the binding.
 */
public abstract class DetailBinding4 extends z_2 {

    public final RecyclerContainerBinding contentModel;

    public DetailBinding4(final f_2 bc, final View root, final RecyclerContainerBinding contentModel) {
        super(1, root, bc);
        this.contentModel = contentModel;
    }

    public static final int sDefaultIndex = 0;
}
