/*
 * Abstract data-binding base for an edit form. It keeps final references to the form's cards, text
 * views, edit field, spinner and two buttons, plus a nested switch-row binding and three mutable
 * bound variables. A generated subclass passes the views in through the positional constructor. It
 * also implements the two abstract setters that push the data and state models into the layout.
 * The nested row's switch is copied into its own field at construction, so callers reach it
 * without going through editorField.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.farm.InseminationRecord;
import app.pigs.DetailViewModel;
import app.ui2.ActivityHost;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding6
  extends ViewDataBinding
{
  public static final int DEFAULT_MODE = 0;
  public final MaterialCardView cardView;
  /**
   * The three bound variables are not final and stay null until assigned, so anything that reads
   * them before binding sees null.
   */
  public ActivityHost dataModel;
  public final SwitchRowBinding editorField;
  public final TextView errorView;
  public final MaterialCardView footerCard;
  public final TextView helperView;
  public final TextView hintView;
  public final ImageView iconView;
  public final AppCompatEditText inputField;
  public DetailViewModel inputModel;
  public final MaterialButton primaryButton;
  public final TextView counterView;
  public final MaterialButton secondaryButton;
  public final Spinner spinner;
  public InseminationRecord stateModel;
  public final TextView subtitleView;
  public final TextView titleView;
  /** The included input-type row's switch (letters or digits), under the name the code screens use. */
  public final androidx.appcompat.widget.SwitchCompat alphaNumericSwitch;
  
  /**
   * The arguments are positional and follow neither the field order nor the names. spinner gets
   * the Spinner (the semen breeds), footerCard the second card, iconView the ImageView and editorField the nested
   * SwitchRowBinding. Keep callers in step with this order.
   */
  public EditFormBinding6(DataBindingComponent paramDataBindingComponent, View paramView, TextView paramImageView, TextView paramTextView2, SwitchRowBinding paramTextView1, TextView paramTextView3, MaterialCardView paramMaterialCardView1, AppCompatEditText paramAppCompatEditText, TextView paramMaterialCardView2, TextView paramTextView5, TextView paramSwitchRowBinding, ImageView paramTextView6, MaterialCardView paramSpinner, MaterialButton paramMaterialButton1, MaterialButton paramMaterialButton2, Spinner paramTextView4)
  {
    // The 10 tells ViewDataBinding how many observer slots to reserve for fields the subclass
    // registers with updateRegistration.
    super(paramDataBindingComponent, paramView, 10);
    // editorField is dereferenced at the end of the constructor to fetch its switch, so passing a
    // null nested binding throws NullPointerException there.
    this.editorField = paramTextView1;
    this.subtitleView = paramTextView2;
    this.errorView = paramSwitchRowBinding;
    this.hintView = paramTextView3;
    this.cardView = paramMaterialCardView1;
    this.inputField = paramAppCompatEditText;
    this.spinner = paramTextView4;
    this.counterView = paramTextView5;
    this.iconView = paramTextView6;
    this.titleView = paramImageView;
    this.helperView = paramMaterialCardView2;
    this.primaryButton = paramMaterialButton1;
    this.secondaryButton = paramMaterialButton2;
    this.footerCard = paramSpinner;
    this.alphaNumericSwitch = paramTextView1.alphaNumericSwitch;
  }
  
  public abstract void setDataModel(ActivityHost paramActivityHost);
  
  public abstract void setStateModel(InseminationRecord paramInseminationRecord);
}
