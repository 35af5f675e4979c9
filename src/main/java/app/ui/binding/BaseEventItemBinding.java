/*
 * Declares the views and the date, status and title values shared by event item bindings, while a
 * concrete binding implements setDate, setStatus and setTitle. setParentViewModel and setViewModel
 * both forward to setStatus, so any of the three names sets the same GroupInfoViewModel. The
 * constructor only stores views that the subclass has already located.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Date;

import app.model.state.GroupInfoViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseEventItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final FrameLayout container;
    public final TextView dateText;
    /**
     * A concrete binding reads these values when binding. Of them, only date, status and title
     * have setters declared in this class.
     */
    public Date date;
    public Date secondDate;
    public final TextView detailText;
    public final TextView extraText;
    public final TextView footerText;
    public final AppCompatImageView iconView;
    public final TextView idText;
    public boolean moved;
    public final TextView moveTitle;
    public final TextView noteText;
    public final TextView quantityText;
    public final TextView statusText;
    public GroupInfoViewModel status;
    public CharSequence title;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Stores the views passed in without looking any of them up itself.
     */
    public BaseEventItemBinding(DataBindingComponent bindingComponent, View root, TextView idText, AppCompatImageView iconView, TextView dateText, TextView statusText, TextView quantityText, TextView noteText, TextView detailText, TextView extraText, TextView footerText, FrameLayout container, TextView moveTitle) {
        // Nine local field ids are reserved for observable registrations made by the concrete
        // binding.
        super(bindingComponent, root, 9);
        this.idText = idText;
        this.iconView = iconView;
        this.dateText = dateText;
        this.statusText = statusText;
        this.quantityText = quantityText;
        this.noteText = noteText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
        this.container = container;
        this.moveTitle = moveTitle;
    }

    public abstract void setDate(Date date);

    public abstract void setStatus(GroupInfoViewModel viewModel);

    public abstract void setTitle(CharSequence charSequence);

    /** setStatus under the name the row binders set the parent's group info by. */
    public final void setParentViewModel(GroupInfoViewModel viewModel) {
        setStatus(viewModel);
    }

    /** setStatus under the name the text info rows attach their view model by. */
    public final void setViewModel(GroupInfoViewModel viewModel) {
        setStatus(viewModel);
    }
}
