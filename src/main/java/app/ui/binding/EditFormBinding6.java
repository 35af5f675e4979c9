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

/**
 * Form binding with three model fields: dataModel, inputModel and stateModel. Subclasses implement
 * the setters for dataModel and stateModel.
 */
public abstract class EditFormBinding6
  extends ViewDataBinding
{
  public static final int DEFAULT_MODE = 0;
  public final MaterialCardView cardView;
  public ActivityHost dataModel;
  public final TextView editorField;
  public final SwitchRowBinding errorView;
  public final Spinner footerCard;
  public final MaterialCardView helperView;
  public final TextView hintView;
  public final TextView iconView;
  public final AppCompatEditText inputField;
  public DetailViewModel inputModel;
  public final MaterialButton primaryButton;
  public final TextView counterView;
  public final MaterialButton secondaryButton;
  public final TextView spinner;
  public InseminationRecord stateModel;
  public final TextView subtitleView;
  public final ImageView titleView;
  
  /**
   * The arguments are positional and follow neither the field order nor the names. spinner gets
   * the fourth TextView, footerCard the Spinner, titleView the ImageView and errorView a nested
   * SwitchRowBinding. Keep callers in step with this order.
   */
  public EditFormBinding6(DataBindingComponent paramDataBindingComponent, View paramView, TextView paramTextView1, TextView paramTextView2, SwitchRowBinding paramSwitchRowBinding, TextView paramTextView3, MaterialCardView paramMaterialCardView1, AppCompatEditText paramAppCompatEditText, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, ImageView paramImageView, MaterialCardView paramMaterialCardView2, MaterialButton paramMaterialButton1, MaterialButton paramMaterialButton2, Spinner paramSpinner)
  {
    super(paramDataBindingComponent, paramView, 10);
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
  }
  
  public abstract void setDataModel(ActivityHost paramActivityHost);
  
  public abstract void setStateModel(InseminationRecord paramInseminationRecord);
}
