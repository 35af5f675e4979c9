package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the included drug applicator card of the vaccination scan screen: its four slot
 * indicators and its button. The layout's generated implementation extends it.
 */
public abstract class PartialDrugApplicatorBinding extends ViewDataBinding {
    public final View firstSlot;
    public final View secondSlot;
    public final View thirdSlot;
    public final View fourthSlot;
    public final View drugApplicatorButton;

    protected PartialDrugApplicatorBinding(Object bindingComponent, View root, int localFieldCount, View firstSlot, View secondSlot, View thirdSlot, View fourthSlot, View drugApplicatorButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.drugApplicatorButton = drugApplicatorButton;
    }
}
