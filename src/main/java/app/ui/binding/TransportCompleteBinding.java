/*
 * Abstract binding that holds the view references of the transport completion screen and the
 * variables a binding pass reads. The constructor only stores the views and does not tag,
 * invalidate or bind anything itself. Callers supply the item and the two view models through the
 * abstract setters without knowing the concrete binding class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.pigs.TransportStatsViewModel;
import app.pigs.WeightUnitViewModel2;
import app.ui.holder.StatusProvider;
import eu.renrinex.android.fragment.TransportCompleteFragment;

/**
 * Layout binding for fragment {@link TransportCompleteFragment}.
 */
public abstract class TransportCompleteBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final TextView countLabel;

  public final MaterialCardView detailsCard;

  public final TextView hintText;

  public final TextView idText;

  public final ImageView icon;

  public final EditText noteInput;

  public final ImageView photoImage;

  public final TextView statusText;

  public final MaterialCardView sourceCard;

  public final TextView sourceLabel;

  public final TextView sourceValue;

  public final TextView dateLabel;

  public final TextView dateValue;

  public final TextView nameText;

  public final TextView summaryText;

  public final TextView unitText;

  public final EditText weightInput;

  /**
   * Variable values kept for a binding pass; they are null or false until set.
   */
  public TransportStatsViewModel mViewModel;

  public boolean mBusy;

  public WeightUnitViewModel2 mModel;

  public TransportCompleteFragment mFragment;

  public TransportCompleteBinding(DataBindingComponent bindingComponent, View root,
      TextView countLabel, TextView sourceLabel,
      TextView sourceValue, TextView dateLabel, MaterialCardView sourceCard,
      TextView dateValue, ImageView icon,
      MaterialCardView detailsCard, TextView nameText, TextView idText,
      ImageView photoImage, TextView statusText, EditText noteInput,
      TextView hintText, EditText weightInput, TextView unitText,
      TextView summaryText) {
    // The last argument is the number of observable-field slots the base class reserves for
    // LiveData or observable registrations, here four.
    super(bindingComponent, root, 4);
    this.countLabel = countLabel;
    this.sourceLabel = sourceLabel;
    this.sourceValue = sourceValue;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.sourceCard = sourceCard;
    this.icon = icon;
    this.detailsCard = detailsCard;
    this.nameText = nameText;
    this.idText = idText;
    this.photoImage = photoImage;
    this.statusText = statusText;
    this.noteInput = noteInput;
    this.hintText = hintText;
    this.weightInput = weightInput;
    this.unitText = unitText;
    this.summaryText = summaryText;
  }

  /**
   * These abstract setters are the only way this type itself offers to supply the item and the
   * view models.
   */
  public abstract void setItem(StatusProvider item);

  public abstract void setViewModel(TransportStatsViewModel viewModel);

  public abstract void setModel(WeightUnitViewModel2 model);
}
