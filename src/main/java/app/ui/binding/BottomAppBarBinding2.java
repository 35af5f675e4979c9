/*
 * Declares the view and variable holders for a bottom-app-bar layout. The constructor takes views
 * that are already found: two material buttons, the bar, an extended floating action button and
 * three text views. It keeps them as final fields, while the activity and the two view models stay
 * plain mutable fields. Concrete subclasses supply the three abstract setters and the binding
 * logic that pushes those variables into the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.renrinex.android.MemberOfPigGroupActivity;
import app.pigs.DualListViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.holder.LoadingStateListener;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomAppBarBinding2 extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final BottomAppBar bottomBar;
    public final ExtendedFloatingActionButton fab;
    public final TextView footerView;
    public MemberOfPigGroupActivity activity;
    public PigDetailViewModel pigGroupViewModel;
    public DualListViewModel stateModel;
    public final MaterialButton secondaryButton;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * localFieldId goes straight to ViewDataBinding as the count of observable fields the subclass
     * will track. Every view argument must already be resolved from the inflated layout.
     */
    public BottomAppBarBinding2(DataBindingComponent fragmentBinding, View arg2, int localFieldId, MaterialButton actionButton, TextView titleView, BottomAppBar bottomBar, ExtendedFloatingActionButton fab, TextView subtitleView, MaterialButton secondaryButton, TextView footerView) {
        super(fragmentBinding, arg2, localFieldId);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.bottomBar = bottomBar;
        this.fab = fab;
        this.subtitleView = subtitleView;
        this.secondaryButton = secondaryButton;
        this.footerView = footerView;
    }

    public abstract void setDetailModel(LoadingStateListener arg1);

    public abstract void setGroupViewModel(PigDetailViewModel arg1);

    public abstract void setStateModel(DualListViewModel arg1);
}
