/*
 * Holds nine text views and a WeaningSummaryRowState item for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import adapter.WeaningSummaryRowState;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDetailBinding extends ViewDataBinding {
  public static final int NONE = 0;
  /**
   * Only subclasses assign or read it; this base class never touches it.
   */
  public WeaningSummaryRowState item;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView firstText;
  public final TextView fourthText;
  public final TextView fifthText;
  public final TextView sixthText;
  public final TextView seventhText;
  public final TextView eighthText;
  public final TextView ninthText;

  /**
   * The text views arrive in first-to-ninth order and are stored unchanged, and four observable
   * registration slots are reserved for subclasses.
   */
  public BaseDetailBinding(DataBindingComponent bindingComponent, View root,
      TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText,
      TextView sixthText, TextView seventhText, TextView eighthText,
      TextView ninthText) {
    // Subclasses bind the WeaningSummaryRowState item into these views.
    super(bindingComponent, root, 4);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
  }
}
