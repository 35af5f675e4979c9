/*
 * Abstract binding base that keeps a pig detail view model, which each subclass must bind through
 * setDetail.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.PigDetailViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBinding extends ViewDataBinding {
    public PigDetailViewModel detail;

    public ActionBinding(final int n, final View view, final Object o) {
        super(o, view, n);
    }

    public abstract void setDetail(final PigDetailViewModel pigDetailViewModel);
}
