/*
 * Abstract binding for the weaning scan screen. It keeps references to the screen's cards, texts,
 * images and switch, plus a nested binding for an included layout and the variables a binding pass
 * reads. The constructor only stores the references, and the two abstract setters are how callers
 * supply the view models.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.pigs.DeviceSyncViewModel;
import app.pigs.WeaningViewModel;
import eu.renrinex.android.fragment.WeaningScanPigFragment;

/**
 * Layout binding for fragment {@link WeaningScanPigFragment}.
 */
public abstract class WeaningScanPigBinding extends ViewDataBinding {
    /** Read by users before inflating; no flags are set. */
    public static final int INIT_FLAG = 0;
  public static final int DEFAULT_ID = 0;

  public final TextView dateText;

  public final TextView detailText;

  /**
   * Binding of the included layout; its inner views are reached through it, not through fields of
   * this class.
   */
  public final PartialScanPigSmallBinding includedLayout;

  public final ImageView iconImage;

  public final TextView labelText;

  public final TextView weightText;

  public final ImageView photo;

  public final MaterialSwitch toggle;

  public final TextView subtitleText;

  public final MaterialCardView actionCard;

  public final MaterialCardView footerCard;

  public final TextView footerText;

  public final MaterialCardView pigCard;

  public final MaterialCardView sowCard;

  public final MaterialCardView statusCard;

  /**
   * Variables read during a binding pass; they are null or false until set.
   */
  public DeviceSyncViewModel mDeviceSyncViewModel;

  public WeaningScanPigFragment mFragment;

  public WeaningViewModel mViewModel;

  public boolean mBusy;

  public WeaningScanPigBinding(DataBindingComponent bindingComponent, View root,
      MaterialCardView sowCard, MaterialCardView pigCard,
      TextView dateText, TextView weightText, ImageView photo,
      MaterialCardView statusCard, MaterialCardView actionCard,
      TextView labelText, PartialScanPigSmallBinding includedLayout,
      TextView detailText, MaterialSwitch toggle, TextView subtitleText,
      MaterialCardView footerCard, TextView footerText,
      ImageView iconImage) {
    // Reserves 14 observable-field slots in the base class for LiveData or observable
    // registrations.
    super(bindingComponent, root, 14);
    this.dateText = dateText;
    this.detailText = detailText;
    this.includedLayout = includedLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.weightText = weightText;
    this.photo = photo;
    this.toggle = toggle;
    this.subtitleText = subtitleText;
    this.actionCard = actionCard;
    this.footerCard = footerCard;
    this.footerText = footerText;
    this.pigCard = pigCard;
    this.sowCard = sowCard;
    this.statusCard = statusCard;
  }

  public abstract void setDeviceSyncViewModel(DeviceSyncViewModel deviceSyncViewModel);

  public abstract void setViewModel(WeaningViewModel viewModel);
}
