package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;

/**
 * Binding of the layout abstract_pig_group: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class MemberOfPigGroupBinding extends ViewDataBinding {
    public final Toolbar bottomBar;
    /** The membership status text; null in a layout variant without it. */
    public final android.widget.TextView statusText;

    protected MemberOfPigGroupBinding(Object bindingComponent, View root, int localFieldCount, Toolbar bottomBar) {
        this(bindingComponent, root, localFieldCount, bottomBar, null);
    }

    protected MemberOfPigGroupBinding(Object bindingComponent, View root, int localFieldCount, Toolbar bottomBar, android.widget.TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.statusText = statusText;
    }

    public abstract void setDetailModel(eu.renrinex.android.MemberOfPigGroupActivity detailModel);

    public abstract void setGroupViewModel(app.pigs.PigDetailViewModel groupViewModel);

    public abstract void setStateModel(app.pigs.DualListViewModel stateModel);
}
