/*
 * Abstract binding base for a screen with a bottom app bar, an extended floating action button, a
 * title, an action button, and content and footer views. The constructor stores these views and
 * tracks two observable fields. The activity and view model references start null, and a subclass
 * supplies setSummary and setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.pigs.ToggleViewModel;
import app.ui.holder.LoadingStateListener;
import eu.renrinex.android.RoundUpListActivity;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RoundUpListBinding extends ViewDataBinding
{
    public final BottomAppBar bottomBar;
    public final TextView titleText;
    public final View contentView;
    public final ExtendedFloatingActionButton fab;
    public RoundUpListActivity activity;
    public final MaterialButton actionButton;
    public ToggleViewModel viewModel;
    public final View footerView;

    public RoundUpListBinding(final DataBindingComponent bindingComponent, final View view, final View contentView, final BottomAppBar bottomBar, final ExtendedFloatingActionButton fab, final TextView titleText, final MaterialButton actionButton, final View footerView) {
        super(bindingComponent, view, 2);
        this.contentView = contentView;
        this.bottomBar = bottomBar;
        this.fab = fab;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.footerView = footerView;
    }
    
    /**
     * Takes a LoadingStateListener rather than one of the fields declared here, so the subclass
     * decides where it is kept.
     */
    public abstract void setSummary(final LoadingStateListener listener);
    
    public abstract void setViewModel(final ToggleViewModel viewModel);
}
