/*
 * Abstract binding that holds five view references, including a TabPagerBinding for an included
 * layout, which a subclass's constructor supplies after the layout is mapped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FarrowingFinishedBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final MaterialButton saveButton;

    public final CardView cardView;

    public final MaterialButton deleteButton;

    public final TabPagerBinding notesHolder;

    public final EditText notesField;

    static {
        DEFAULT_VALUE = 0;
    }

    public FarrowingFinishedBindingBase(DataBindingComponent bindingComponent, View root, MaterialButton saveButton, CardView cardView, MaterialButton deleteButton, TabPagerBinding notesHolder, EditText notesField) {
        // The 1 is the number of local observable registration slots that ViewDataBinding reserves
        // for this binding.
        super(bindingComponent, root, 1);

        this.saveButton = saveButton;
        this.cardView = cardView;
        this.deleteButton = deleteButton;
        this.notesHolder = notesHolder;
        this.notesField = notesField;
    }
}
