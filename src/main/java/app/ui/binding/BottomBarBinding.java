/*
 * Gathers the views of a bottom bar: six radio buttons, a plain button, an action button, an
 * extended FAB and a title. It also holds the entry, summary text and state that a subclass binds
 * to those views. Three views can also be reached under second names, and each pair points at the
 * very same object. setDialogUtils and setHeaderText only forward to the abstract setEntry and
 * setSummary.
 */
package app.ui.binding;

import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.cache.holder.DialogUtils;
import app.pigs.DataViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BottomBarBinding extends ViewDataBinding {
    public final BottomAppBar bottomAppBar;

    public final MaterialButton actionButton;

    public final ExtendedFloatingActionButton extendedFab;

    public final Button button;

    public final RadioButton firstRadio;

    public final RadioButton secondRadio;

    public final RadioButton thirdRadio;

    public final RadioButton fourthRadio;

    public final RadioButton fifthRadio;

    public final RadioButton sixthRadio;

    public final TextView titleText;
    /** Views under the names their users call them by. */
    public final BottomAppBar bottomBar;
    /** extendedFab and titleText under the names the stage picker bar reads. */
    public final ExtendedFloatingActionButton fab;
    public final TextView summaryView;

    public DialogUtils mEntry;

    public Spanned mSummary;

    public DataViewModel mState;

    /**
     * The parameters come in an order unlike the field order, so callers must pass the views
     * exactly as listed here; swapping two radio buttons would still compile.
     */
    public BottomBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RadioButton firstRadio,
            BottomAppBar bottomAppBar, RadioButton secondRadio, ExtendedFloatingActionButton extendedFab,
            RadioButton thirdRadio, MaterialButton actionButton, RadioButton fourthRadio, RadioButton fifthRadio,
            TextView titleText, RadioButton sixthRadio, Button button) {
        // Unlike the other bindings in this package, the local field count comes from the caller
        // rather than a fixed number.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRadio = firstRadio;
        this.bottomAppBar = bottomAppBar;
        this.secondRadio = secondRadio;
        this.extendedFab = extendedFab;
        this.thirdRadio = thirdRadio;
        this.actionButton = actionButton;
        this.fourthRadio = fourthRadio;
        this.fifthRadio = fifthRadio;
        this.titleText = titleText;
        // Each of these three aliases takes the same constructor argument as bottomAppBar,
        // extendedFab and titleText, so each pair always names one view.
        this.bottomBar = bottomAppBar;
        this.fab = extendedFab;
        this.summaryView = titleText;
        this.sixthRadio = sixthRadio;
        this.button = button;
    }

    public abstract void setEntry(DialogUtils entry);

    /** setEntry under the name the distribution groups screen sets it by. */
    public final void setDialogUtils(DialogUtils entry) {
        // Adds no work of its own, so whatever the subclass does in setEntry happens here too.
        setEntry(entry);
    }

    public abstract void setSummary(Spanned summary);

    public abstract void setState(DataViewModel state);

    /** setSummary under the name the distribution groups screen calls: the header line above the bar. */
    public final void setHeaderText(Spanned headerText) {
        setSummary(headerText);
    }
}
