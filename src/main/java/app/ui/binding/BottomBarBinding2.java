package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui4.FragmentHostActivity;
import app.ui.holder.LoadingStateListener;
import app.pigs.ToggleViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomBarBinding2 extends ViewDataBinding {
    public ToggleViewModel dataState;
    public final MaterialButton fab;
    public final TextView titleView;
    public FragmentHostActivity viewModel;
    public final View topView;
    public final BottomAppBar bottomAppBar;
    public final ExtendedFloatingActionButton extendedFab;
    public final View bottomView;

    /**
     * The two plain Views are assigned by position: view2 goes to topView and view3 to bottomView.
     * dataState and viewModel are not final and stay null until assigned after construction.
     */
    public BottomBarBinding2(DataBindingComponent bindingComponent, View view, View view2, BottomAppBar bottomAppBar, ExtendedFloatingActionButton extendedFloatingActionButton, TextView textView, MaterialButton materialButton, View view3) {
        super(bindingComponent, view, 2);
        this.topView = view2;
        this.bottomAppBar = bottomAppBar;
        this.extendedFab = extendedFloatingActionButton;
        this.titleView = textView;
        this.fab = materialButton;
        this.bottomView = view3;
    }

    public abstract void setCallbacks(LoadingStateListener loadingStateListener);

    public abstract void setState(ToggleViewModel toggleViewModel);
}
