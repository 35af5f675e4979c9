package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;

import app.pigs.EntryListModel;
import app.pigs.LabelListViewModel;
import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the editor layout; concrete subclasses implement the model setters and the
 * rebind logic.
 */
public abstract class EditorBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public LabelViewModel labelModel;

  public EntryListModel statusModel;

  public LabelListViewModel petModel;

  public final AppCompatEditText editText;
  public final AppCompatImageButton firstIconButton;
  public final TextView textView;
  public final AppCompatImageButton secondIconButton;
  public final MaterialButton button;
  /** The same views as editText and button, under the names the barn layout screens use. */
  public final AppCompatEditText inputField;
  public final MaterialButton submitButton;
  /** The stepper's decrement (first) and increment (second) icon buttons, under the names the add-barn screen uses. */
  public final AppCompatImageButton searchButton;
  public final AppCompatImageButton clearButton;

  static {
    DEFAULT_FLAGS = 0;
  }

  public EditorBinding(DataBindingComponent component, View v, AppCompatEditText editText, AppCompatImageButton firstIconButton, TextView textView, AppCompatImageButton secondIconButton, MaterialButton button) {
    // The first argument is the local field count handed to ViewDataBinding, the same slot
    // SingleChoiceBinding names localFieldCount.
    super(component, v, 3);
    this.editText = editText;
    this.firstIconButton = firstIconButton;
    this.textView = textView;
    this.secondIconButton = secondIconButton;
    this.button = button;
    this.inputField = editText;
    this.submitButton = button;
    this.searchButton = firstIconButton;
    this.clearButton = secondIconButton;
  }

  /**
   * Only the pet and status models get setters here; labelModel has no abstract setter.
   */
  public abstract void setPetModel(LabelListViewModel petModel);

  public abstract void setStatusModel(EntryListModel statusModel);
}
