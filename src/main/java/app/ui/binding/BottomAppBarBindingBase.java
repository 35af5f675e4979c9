package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.pigs.ToggleViewModel;
import app.ui.holder.LoadingStateListener;
import app.ui4.FragmentHostActivity;

/**
 * Layout base of BottomAppBarBinding: a bottom app bar with a start and an end icon button, a
 * toggle button and a floating action button, bound to a ToggleViewModel (its message count and
 * enabled state are the two observed LiveData) and to the host that handles the clicks. It is the
 * binding of the list screens' layouts (bottom_bar, activity_distribution_list, group_list_activity).
 */
public abstract class BottomAppBarBindingBase extends BottomBarBinding2 {
    public final View startButton;
    public final BottomAppBar bottomAppBar;
    public final ExtendedFloatingActionButton fab;
    public final View emptySlot;
    public final MaterialButton toggleButton;
    public final View endButton;

    public FragmentHostActivity mViewModel;
    public ToggleViewModel mDataState;

    public BottomAppBarBindingBase(Object bindingComponent, View root, View startButton, BottomAppBar bottomAppBar, ExtendedFloatingActionButton fab, View emptySlot, MaterialButton toggleButton, View endButton) {
        // The list screens reach the same views through BottomBarBinding2: the extended FAB is their
        // select/save/remove action, the toggle their add button, the end button the one they disable.
        super((androidx.databinding.DataBindingComponent) bindingComponent, root, startButton, bottomAppBar, fab, null, toggleButton, endButton);
        this.startButton = startButton;
        this.bottomAppBar = bottomAppBar;
        this.fab = fab;
        this.emptySlot = emptySlot;
        this.toggleButton = toggleButton;
        this.endButton = endButton;
    }

    public abstract void setCallbacks(LoadingStateListener loadingStateListener);

    public abstract void setState(ToggleViewModel dataState);
}
