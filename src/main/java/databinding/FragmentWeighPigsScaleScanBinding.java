package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout weigh_scale_scan: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FragmentWeighPigsScaleScanBinding extends ViewDataBinding {
    public final android.widget.TextView scaleStatus;

    protected FragmentWeighPigsScaleScanBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView scaleStatus) {
        super(bindingComponent, root, localFieldCount);
        this.scaleStatus = scaleStatus;
    }

    public abstract void setFragment(eu.renrinex.android.fragment.WeighPigsScaleScanFragment fragment);

    public abstract void setShowNext(boolean showNext);
}
