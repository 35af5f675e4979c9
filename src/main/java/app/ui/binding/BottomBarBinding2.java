/*
 * Declares an abstract bottom-bar binding that exposes a few views under many field names. The
 * constructor stores each view argument in several fields: one BottomAppBar, one TextView, one
 * ExtendedFloatingActionButton and one MaterialButton, each reachable under different names.
 * Subclasses supply setState and setCallbacks, and the final setViewModel and setActivity forward
 * to them.
 */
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

public abstract class BottomBarBinding2 extends binding.BottomBarBinding {
    /**
     * dataState and viewModel are not assigned by the constructor, so they stay null until
     * something sets them.
     */
    public ToggleViewModel dataState;
    public final MaterialButton fab;
    public final TextView titleView;
    public FragmentHostActivity viewModel;
    public final View topView;
    public final BottomAppBar bottomAppBar;
    public final ExtendedFloatingActionButton extendedFab;
    public final View bottomView;
    /** The bottom app bar and the title text under the names the list screens use. */
    public final BottomAppBar toolbar;
    public final BottomAppBar bottomBar;
    public final TextView selectionInfo;
    /** The extended FAB is the screen's main action (save, remove, select), the small FAB adds and the app bar holds the options. */
    public final ExtendedFloatingActionButton saveButton;
    public final ExtendedFloatingActionButton removeButton;
    public final ExtendedFloatingActionButton selectButton;
    public final ExtendedFloatingActionButton footerView;
    public final MaterialButton addButton;
    public final BottomAppBar optionsBar;

    public BottomBarBinding2(DataBindingComponent bindingComponent, View view, View view2, BottomAppBar bottomAppBar, ExtendedFloatingActionButton extendedFloatingActionButton, TextView textView, MaterialButton materialButton, View view3) {
        // The 2 is the count of observable fields this binding tracks; the app bar, the bottom
        // view and the small button are also handed to the superclass.
        super(bindingComponent, view, 2, bottomAppBar, view3, materialButton);
        this.topView = view2;
        this.bottomAppBar = bottomAppBar;
        this.extendedFab = extendedFloatingActionButton;
        this.titleView = textView;
        this.fab = materialButton;
        this.bottomView = view3;
        // All four BottomAppBar fields point at the same view, so a change made through one name
        // shows under every name.
        this.toolbar = bottomAppBar;
        this.bottomBar = bottomAppBar;
        this.selectionInfo = textView;
        // The four ExtendedFloatingActionButton fields also share a single view; hiding saveButton
        // hides removeButton, selectButton and footerView too.
        this.saveButton = extendedFloatingActionButton;
        this.removeButton = extendedFloatingActionButton;
        this.selectButton = extendedFloatingActionButton;
        this.footerView = extendedFloatingActionButton;
        this.addButton = materialButton;
        this.optionsBar = bottomAppBar;
    }

    public abstract void setCallbacks(LoadingStateListener loadingStateListener);

    public abstract void setState(ToggleViewModel toggleViewModel);

    /** setState under the name the pig group list uses. */
    public final void setViewModel(ToggleViewModel toggleViewModel) {
        // Being final, this cannot be overridden, so subclasses change behaviour only through
        // setState and both names reach the same implementation.
        setState(toggleViewModel);
    }

    /** setCallbacks under the name the pig group list uses. */
    public final void setActivity(LoadingStateListener loadingStateListener) {
        setCallbacks(loadingStateListener);
    }
}
