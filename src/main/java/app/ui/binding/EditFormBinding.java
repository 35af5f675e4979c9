/*
 * Abstract holder for an edit form's views: two buttons, an included SwitchRowBinding header, a
 * form container, three texts, a RecyclerView, a progress frame, two icons and one text input. It
 * also has a PigListViewModel field that stays null until assigned. The constructor only stores
 * the views and passes five observable slots to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import app.pigs.PigListViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Nested binding for the included header row, so the header's views are reached through it.
     */
    public final SwitchRowBinding includedHeader;
    public final TextInputEditText inputField;
    /** inputField under the name its users read it by. */
    public final TextInputEditText searchInput;
    public final ImageView leftIcon;
    public final FrameLayout progressContainer;
    public final ImageView rightIcon;
    /**
     * Neither final nor set by the constructor, so it is null until something assigns it.
     */
    public PigListViewModel viewModel;
    public final MaterialButton cancelButton;
    public final TextView titleView;
    public final MaterialButton saveButton;
    public final TextView subtitleView;
    public final RecyclerView itemList;
    public final TextView errorView;
    public final LinearLayout formContainer;

    public EditFormBinding(DataBindingComponent bindingComponent, View root, MaterialButton saveButton, SwitchRowBinding includedHeader, LinearLayout formContainer, MaterialButton cancelButton, TextView titleView, TextView subtitleView, RecyclerView itemList, FrameLayout progressContainer, ImageView leftIcon, ImageView rightIcon, TextView errorView, TextInputEditText inputField) {
        super(bindingComponent, root, 5);
        this.saveButton = saveButton;
        this.includedHeader = includedHeader;
        this.formContainer = formContainer;
        this.cancelButton = cancelButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.itemList = itemList;
        this.progressContainer = progressContainer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.errorView = errorView;
        this.inputField = inputField;
        // Both fields reference the same view and are final, so reading either one always gives
        // the single input field.
        this.searchInput = inputField;
    }
}
