/*
 * Abstract data binding for a row of caption text, hint text, buttons and a container. The
 * constructor stores the views a concrete subclass maps from the layout and passes them to
 * ViewDataBinding. loadingView, contentView and actionsView hold the same objects as captionText,
 * container and buttonRow. title, subtitle, enabled and selectedFlag hold the layout's variables,
 * and subclasses implement setTitle and setSubtitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class ActionRowBinding4 extends ViewDataBinding {
    /** Read by users before inflating; no flags are set. */
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_ID;

    public final Button actionButton;

    public final LinearLayout buttonRow;

    public final TextView captionText;

    public final MaterialButton confirmButton;

    public final LinearLayoutCompat container;

    public final TextView hintText;
    /** Views under the names their users call them by. */
    public final TextView loadingView;
    public final LinearLayoutCompat contentView;
    public final LinearLayout actionsView;

    public CharSequence subtitle;

    public CharSequence title;

    public boolean enabled;

    /**
     * A boxed Boolean, so unlike enabled it can also be null besides true and false.
     */
    public Boolean selectedFlag;

    static {
        DEFAULT_ID = 0;
    }

    public ActionRowBinding4(DataBindingComponent bindingComponent, View root, Button actionButton,
            MaterialButton confirmButton, LinearLayout buttonRow, TextView hintText, TextView captionText,
            LinearLayoutCompat container) {
        // Zero local observed fields: nothing the layout reads is watched through onFieldChange,
        // so views change only when a rebind is requested.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
        this.buttonRow = buttonRow;
        this.hintText = hintText;
        this.captionText = captionText;
        this.container = container;
        this.loadingView = captionText;
        this.contentView = container;
        this.actionsView = buttonRow;
    }

    public abstract void setSubtitle(CharSequence value);

    public abstract void setTitle(CharSequence value);


    /** setSubtitle under the name the move screens call: the hint line under the title. */
    public final void setHint(CharSequence hint) {
        setSubtitle(hint);
    }
}
