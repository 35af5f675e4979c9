/*
 * Abstract base for a card layout binding that combines plain views, a progress bar and four
 * nested bindings. Its data variables are public fields, and it declares abstract bind methods for
 * a dismissable state, a pig selection and a device sync status. Storing those values and running
 * executeBindings are left to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigDetailViewModel;
import eu.renrinex.android.fragment.VaccinationFragment;
import app.pigs.DeviceSyncViewModel;
import app.ui.holder.DismissableListener;
import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding6 extends ViewDataBinding {
  public CardItemBinding6(final DataBindingComponent component, final View root, final MaterialCardView cardContainer, final TextView titleView, final ImageView iconView, final ItemHolder detailsBinding, final ItemCardBinding statusBinding, final LinearLayout detailsLayout, final TextView subtitleView, final TextView countView, final ProgressBar progressBar, final MaterialCardView secondaryCard, final DetailBinding extraBinding, final MaterialCardView tertiaryCard, final SummaryBinding footerBinding) {
    // Reserves four observed-field slots in ViewDataBinding for the registrations that the
    // concrete subclass makes.
    super(component, root, 4);
    this.cardContainer=cardContainer;
    this.titleView=titleView;
    this.iconView=iconView;
    this.detailsBinding=detailsBinding;
    this.statusBinding=statusBinding;
    this.detailsLayout=detailsLayout;
    this.subtitleView=subtitleView;
    this.countView=countView;
    this.progressBar=progressBar;
    this.secondaryCard=secondaryCard;
    this.extraBinding=extraBinding;
    this.tertiaryCard=tertiaryCard;
    this.footerBinding=footerBinding;
  }

  /**
   * Variables read by the subclass's binding pass; assigning these fields directly sets no dirty
   * bit.
   */
  public VaccinationViewModel viewModel;

  public DismissableListener dismissableState;

  public DeviceSyncViewModel deviceSyncStatus;

  public VaccinationFragment fragment;

  public final MaterialCardView cardContainer;

  public final TextView titleView;

  public final ImageView iconView;

  public final ItemHolder detailsBinding;

  public final ItemCardBinding statusBinding;

  public final LinearLayout detailsLayout;

  public final TextView subtitleView;

  public final TextView countView;

  public final ProgressBar progressBar;

  public final MaterialCardView secondaryCard;

  public final DetailBinding extraBinding;

  public final MaterialCardView tertiaryCard;

  public final SummaryBinding footerBinding;

  /**
   * Abstract; the concrete subclass decides how the value is stored and when a rebind is
   * requested.
   */
  public abstract void bindState(DismissableListener dismissableState);

  public abstract void bindSelection(PigDetailViewModel pigSelection);

  public abstract void bindStatus(DeviceSyncViewModel deviceSyncStatus);

  public static final int DEFAULT_FLAGS = 0;
}
