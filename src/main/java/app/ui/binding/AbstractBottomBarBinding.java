/*
 * Declares the base for a bottom bar binding that holds a bar, an extended floating action button
 * and a secondary button as fixed views, and leaves the three model setters to a subclass. The
 * final bind methods add no logic of their own and only forward to those setters, so a caller
 * reaches the subclass's setting code through either name.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.cache.holder.DialogUtils;
import app.icons2.FontAwesomeIcon;
import app.pigs.DataViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractBottomBarBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public DialogUtils dialogUtils;
    public DataViewModel stateModel;
    public LabelViewModel actionModel;
    public FontAwesomeIcon selectedItem;
    public final BottomAppBar bottomBar;
    public final ExtendedFloatingActionButton extendedFab;
    public final MaterialButton secondaryButton;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractBottomBarBinding(DataBindingComponent bindingComponent, View root, BottomAppBar bottomBar,
            ExtendedFloatingActionButton extendedFab, MaterialButton secondaryButton) {
        // ViewDataBinding sizes its listener array from this count of 3, so the subclass can watch
        // at most three observables at once.
        super(bindingComponent, root, 3);
        this.bottomBar = bottomBar;
        this.extendedFab = extendedFab;
        this.secondaryButton = secondaryButton;
    }

    /**
     * This class never writes the public model fields above; they hold only what a subclass stores
     * in them.
     */
    public abstract void setSelectedItem(FontAwesomeIcon selectedItem);

    public abstract void setStateModel(DataViewModel stateModel);

    public abstract void setActionModel(LabelViewModel actionModel);

    /** setStateModel under the name its users call it by. */
    public final void bindStateModel(DataViewModel value) {
        setStateModel(value);
    }

    /** setActionModel under the name its users call it by. */
    public final void bindActionModel(LabelViewModel value) {
        setActionModel(value);
    }

    /** setSelectedItem under the name its users call it by. */
    public final void bindSelectedItem(FontAwesomeIcon value) {
        setSelectedItem(value);
    }
}
