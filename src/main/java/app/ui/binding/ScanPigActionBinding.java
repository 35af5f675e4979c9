/*
 * Abstract binding for a scan-pig action screen: a submit button, an included scan row and an
 * included summary row, with three model variables set through abstract setters and the fragment
 * kept as a plain field; the base keeps slots for three observed local fields.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.pigs.DeviceSyncViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.UnsuccessfulTagsViewModel;
import eu.renrinex.android.fragment.PerformableActionScanPigFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanPigActionBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final MaterialButton submitButton;
    public final RippleRowBinding2 scanView;
    public final ActionRowBinding summaryView;
    public PigSelectionViewModel scanModel;
    public UnsuccessfulTagsViewModel actionModel;
    public DeviceSyncViewModel itemModel;
    /**
     * Has no setter here, so callers assign it directly.
     */
    public PerformableActionScanPigFragment fragment;

    public ScanPigActionBinding(final DataBindingComponent bindingComponent, final View view, final MaterialButton submitButton, final RippleRowBinding2 scanView, final ActionRowBinding summaryView) {
        super(bindingComponent, view, 3);
        this.submitButton = submitButton;
        this.scanView = scanView;
        this.summaryView = summaryView;
    }

    /**
     * Each subclass stores the model; how a change leads to a rebind is left to that subclass.
     */
    public abstract void setItemModel(final DeviceSyncViewModel deviceSyncViewModel);

    public abstract void setActionModel(final UnsuccessfulTagsViewModel unsuccessfulTagsViewModel);

    public abstract void setScanModel(final PigSelectionViewModel pigSelectionViewModel);
}
