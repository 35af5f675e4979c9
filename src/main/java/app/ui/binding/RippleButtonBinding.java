/*
 * Abstract binding for a layout with a submit button, a ripple view, a caption and an included
 * photo row. The photo row's own binding is kept as headerRow, so the row's views and item are
 * reached through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RippleButtonBinding
  extends ViewDataBinding
{
  public static final int DEFAULT_STATE = 0;
  public final TextView captionView;
  public final PhotoRowBinding headerRow;
  public final RippleView rippleView;
  public final MaterialButton submitButton;
  
  public RippleButtonBinding(DataBindingComponent paramDataBindingComponent, View paramView, MaterialButton paramMaterialButton, RippleView paramRippleView, PhotoRowBinding paramPhotoRowBinding, TextView paramTextView)
  {
    // One observer slot is reserved for the subclass.
    super(paramDataBindingComponent, paramView, 1);
    this.submitButton = paramMaterialButton;
    this.rippleView = paramRippleView;
    this.headerRow = paramPhotoRowBinding;
    this.captionView = paramTextView;
  }
}
