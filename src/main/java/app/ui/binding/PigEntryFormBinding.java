/*
 * Abstract data-binding holder for a form layout. It keeps final references to the form's views,
 * including a nested SwitchRowBinding for an included row, and one mutable DeviceSyncViewModel
 * variable. A concrete subclass supplies the views through the constructor and binds the variable
 * into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.pigs.DeviceSyncViewModel;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigEntryFormBinding extends ViewDataBinding {
   /**
    * Always 0; it is assigned in the static block below rather than at the declaration.
    */
   public static final int NONE;
   /**
    * This is the only field that is not final, so it is the one value that can change after
    * construction. The constructor leaves it null.
    */
   public DeviceSyncViewModel mViewModel;
   public final MaterialButton confirmButton;
   /**
    * This is a binding object rather than a view, so the included row keeps its own bindings and
    * views.
    */
   public final SwitchRowBinding toolbar;
   public final Spinner spinner;
   public final EditText inputField;
   public final TextView labelText;
   public final TableRow tableRow;
   public final CheckBox checkBox;
   public final AppCompatImageButton imageButton;
   public final EditText secondInput;
   public final FrameLayout frameLayout;
   public final RadioButton firstRadio;
   public final RadioButton secondRadio;
   public final MaterialButton nextButton;
   public final TextView summaryText;
   public final MaterialButton cancelButton;
   public final TextView hintText;
   public final MaterialButton saveButton;
   public final ScrollView scrollView;
   public final RadioGroup radioGroup;
   public final EditText noteInput;
   public final EditText amountInput;

   static {
      NONE = 0;
   }

   public PigEntryFormBinding(DataBindingComponent bindingComponent, View view, MaterialButton confirmButton, SwitchRowBinding toolbar, Spinner spinner, EditText inputField, TextView labelText, TableRow tableRow, CheckBox checkBox, AppCompatImageButton imageButton, EditText secondInput, FrameLayout frameLayout, RadioButton firstRadio, RadioButton secondRadio, MaterialButton nextButton, TextView summaryText, MaterialButton cancelButton, TextView hintText, MaterialButton saveButton, ScrollView scrollView, RadioGroup radioGroup, EditText noteInput, EditText amountInput) {
      // The 1 is the observable local field count passed to ViewDataBinding, which reserves one
      // slot for the subclass to watch.
      super(bindingComponent, view, 1);
      // Each argument is stored as given, with no null check, so a view missing from the layout
      // only surfaces when a caller uses that field.
      this.confirmButton = confirmButton;
      this.toolbar = toolbar;
      this.spinner = spinner;
      this.inputField = inputField;
      this.labelText = labelText;
      this.tableRow = tableRow;
      this.checkBox = checkBox;
      this.imageButton = imageButton;
      this.secondInput = secondInput;
      this.frameLayout = frameLayout;
      this.firstRadio = firstRadio;
      this.secondRadio = secondRadio;
      this.nextButton = nextButton;
      this.summaryText = summaryText;
      this.cancelButton = cancelButton;
      this.hintText = hintText;
      this.saveButton = saveButton;
      this.scrollView = scrollView;
      this.radioGroup = radioGroup;
      this.noteInput = noteInput;
      this.amountInput = amountInput;
   }
}
