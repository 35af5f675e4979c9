package app.ui.binding;

import android.view.View;

import app.pigs.SyncRecord;
import eu.renrinex.android.HealthInfoActivity;

/**
 * Abstract base that keeps the ThreeTextBinding passed in as handler. Subclasses decide how
 * setItem binds a SyncRecord.
 */
public abstract class HealthInfoBinding extends N0.z_2 {
    public static final int unsetIndex;
    public int index;
    public SyncRecord item;
    public HealthInfoActivity activity;
    public final ThreeTextBinding handler;

    static {
        unsetIndex = 0;
    }

    public HealthInfoBinding(N0.f_2 bindingComponent, View view, ThreeTextBinding threeTextBinding) {
        super(1, view, bindingComponent);
        this.handler = threeTextBinding;
    }

    public abstract void setItem(SyncRecord syncRecord);
}
