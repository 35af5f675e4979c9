package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.pigs.VolumeViewModel;

/**
 * Layout binding base of AudioCardBinding: its views, included bindings and variables.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    protected VolumeViewModel viewModel;

    protected ItemBaseBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 6);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(VolumeViewModel volumeModel);

    /** setViewModel under the names the including layouts set it by. */
    public final void setVolumeModel(VolumeViewModel volumeModel) {
        setViewModel(volumeModel);
    }

    public final void setModel(VolumeViewModel volumeModel) {
        setViewModel(volumeModel);
    }
}
