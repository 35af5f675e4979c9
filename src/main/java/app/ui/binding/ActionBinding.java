package app.ui.binding;

import android.view.View;

import app.pigs.PigDetailViewModel;

public abstract class ActionBinding extends N0.z_2 {
    public PigDetailViewModel detail;

    /**
     * Passes all three arguments unchanged to the base, and subclasses supply setDetail.
     */
    public ActionBinding(final int n, final View view, final Object o) {
        super(n, view, o);
    }

    public abstract void setDetail(final PigDetailViewModel pigDetailViewModel);
}
