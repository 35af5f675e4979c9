/*
 * Abstract binding for an editing form inside a card: title, amount and note inputs, a photo, add,
 * close and save buttons, a field container and an included TextStatsBinding picker. It holds a
 * RangeViewModel account, a PigGroupViewModel, an editable flag and a MutableLiveData owner as
 * layout variables. Subclasses implement setAccount, setEditable and setOwner. The constructor
 * stores each view from its matching argument and declares five local observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.pigs.PigGroupViewModel;
import app.pigs.RangeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditorFormBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final MaterialCardView formCard;
    public final AppCompatEditText titleInput;
    public final MaterialButton saveButton;
    public final AppCompatEditText amountInput;
    public final ImageView photoView;

    public final AppCompatImageButton addButton;

    public final LinearLayout fieldContainer;

    public final AppCompatImageButton closeButton;

    public final AppCompatEditText noteInput;

    /**
     * A binding for an included layout rather than a view, so the picker's own views are reached
     * through it.
     */
    public final TextStatsBinding picker;

    public RangeViewModel account;

    public boolean editable;

    public PigGroupViewModel viewModel;

    /**
     * A raw MutableLiveData with no type argument, so whatever it holds comes back as Object and
     * must be cast.
     */
    public androidx.lifecycle.MutableLiveData owner;

    static {
        DEFAULT_ID = 0;
    }

    public EditorFormBinding(DataBindingComponent bindingComponent, View root, MaterialButton saveButton,
            AppCompatImageButton closeButton, AppCompatEditText titleInput, LinearLayout fieldContainer,
            ImageView photoView, AppCompatImageButton addButton, AppCompatEditText noteInput, TextStatsBinding picker,
            AppCompatEditText amountInput, MaterialCardView formCard) {
        super(bindingComponent, root, 5);
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.titleInput = titleInput;
        this.fieldContainer = fieldContainer;
        this.photoView = photoView;
        this.addButton = addButton;
        this.noteInput = noteInput;
        this.picker = picker;
        this.amountInput = amountInput;
        this.formCard = formCard;
    }

    public abstract void setAccount(RangeViewModel value);

    public abstract void setEditable(boolean value);

    public abstract void setOwner(androidx.lifecycle.MutableLiveData value);

}
