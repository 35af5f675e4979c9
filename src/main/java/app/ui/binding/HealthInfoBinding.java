/*
 * An abstract data-binding base for a layout that wraps one nested ThreeTextBinding. It keeps the
 * current SyncRecord, activity and index for subclasses, which must implement setItem.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.SyncRecord;
import eu.renrinex.android.HealthInfoActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HealthInfoBinding extends ViewDataBinding {
    public static final int unsetIndex;
    public int index;
    public SyncRecord item;
    public HealthInfoActivity activity;
    public final ThreeTextBinding handler;

    static {
        unsetIndex = 0;
    }

    public HealthInfoBinding(DataBindingComponent bindingComponent, View view, ThreeTextBinding threeTextBinding) {
        // One observable slot is reserved, so a subclass may register a single observed field.
        super(bindingComponent, view, 1);
        this.handler = threeTextBinding;
    }

    public abstract void setItem(SyncRecord syncRecord);
}
