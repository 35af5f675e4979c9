package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout weigh_pigs_scan: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentWeighPigsScanBinding extends ViewDataBinding {
    public final android.view.View nextButton;
    public final android.widget.TextView scanStatus;
    public final PartialScannerBinding scanner;

    protected FragmentWeighPigsScanBinding(Object bindingComponent, View root, int localFieldCount, android.view.View nextButton, android.widget.TextView scanStatus, PartialScannerBinding scanner) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.scanStatus = scanStatus;
        this.scanner = scanner;
    }

    public abstract void setHost(app.pigs.DeviceSyncViewModel host);
}
