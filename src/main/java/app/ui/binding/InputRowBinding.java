/*
 * Abstract binding for the searchable_recycler_list layout: a clear button, an included
 * RecyclerContainerBinding, a card and an EditText. The included binding and the EditText are each
 * exposed under several final field names that all hold the same reference. Text or listeners set
 * through any one name therefore apply to all of them. inflate is the way in; the data binding
 * runtime supplies the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public abstract class InputRowBinding extends ViewDataBinding {
    public final AppCompatImageButton clearButton;
    public final RecyclerContainerBinding inputState;
    /** inputState under the names the search screens use. */
    public final RecyclerContainerBinding header;
    /**
     * emptyState is also the same object as inputState and header.
     */
    public final RecyclerContainerBinding emptyState;
    public final MaterialCardView containerCard;
    public final EditText inputField;
    /** inputField under the names the search and treatment screens use. */
    public final EditText searchQuery;
    /**
     * nameText and searchInput are further names for inputField's EditText.
     */
    public final EditText nameText;
    public final EditText searchInput;
    /** inputField under the name the drug search screen uses. */
    public final EditText searchField;

    public InputRowBinding(DataBindingComponent bindingComponent, View view, AppCompatImageButton appCompatImageButton, RecyclerContainerBinding recyclerContainerBinding, MaterialCardView materialCardView, EditText editText) {
        // 1 is the count of local observable fields given to ViewDataBinding.
        super(bindingComponent, view, 1);
        this.clearButton = appCompatImageButton;
        this.inputState = recyclerContainerBinding;
        this.header = recyclerContainerBinding;
        this.emptyState = recyclerContainerBinding;
        this.containerCard = materialCardView;
        this.inputField = editText;
        this.searchQuery = editText;
        this.nameText = editText;
        this.searchInput = editText;
        this.searchField = editText;
    }

    /**
     * Inflates without attaching to viewGroup, which only supplies layout parameters. The cast
     * holds only if the layout's generated binding is an InputRowBinding.
     */
    public static InputRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return (InputRowBinding) DataBindingUtil.inflate(layoutInflater, R.layout.searchable_recycler_list, viewGroup, false);
    }
}
