/*
 * Abstract base for a weighing card layout. It holds the card, its texts and image, two CardViews,
 * a button, and two included bindings for the amount and date rows. The five abstract setters are
 * left to a subclass to store and apply. The fragment field has no setter here and is assigned
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.ui2.AbstractWeighingFragment;
import app.pigs.FlagViewModel;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardBinding2 extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public boolean selected;

  public FlagViewModel unitModel;

  public SowCardViewModel2 itemModel;

  public WeightUnitViewModel2 cardModel;

  public AbstractWeighingFragment fragment;

  public AbstractWeighingFragment secondaryImage;

  public final MaterialCardView card;
  public final TextView primaryText;
  public final TextView secondaryText;
  public final ImageView imageView;
  public final CardView firstCardView;
  /**
   * amountField and dateField are child bindings of included layouts, so their own views are
   * reached through them rather than through this class.
   */
  public final OptionFormBinding amountField;
  public final MaterialButton button;
  public final BaseItemBinding2 dateField;
  public final CardView secondCardView;
  /** The button the weighing fragment labels and handles itself (button). */
  public final MaterialButton actionButton;

  static {
    DEFAULT_FLAGS = 0;
  }

  public CardBinding2(DataBindingComponent component, View v, MaterialCardView card, TextView primaryText, TextView secondaryText, ImageView imageView, CardView firstCardView, OptionFormBinding amountField, MaterialButton button, BaseItemBinding2 dateField, CardView secondCardView) {
    // The first argument is the local field count passed to ViewDataBinding, as in the other abstract
    // bindings.
    super(component, v, 3);
    this.card = card;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.imageView = imageView;
    this.firstCardView = firstCardView;
    this.amountField = amountField;
    this.button = button;
    this.dateField = dateField;
    this.secondCardView = secondCardView;
    // actionButton and button are the same instance, so a listener or label set through either one
    // lands on the single view.
    this.actionButton = button;
  }

  public abstract void setCardModel(WeightUnitViewModel2 cardModel);

  public abstract void setItemModel(SowCardViewModel2 itemModel);

  public abstract void setSelected(boolean selected);

  /**
   * This takes the StatusProvider that the subclass stores in secondaryImage.
   */
  public abstract void setPrimaryImage(StatusProvider image);

  public abstract void setUnitModel(FlagViewModel unitModel);
}
