/*
 * Declares the vaccination layout's cards, texts and progress bar, and its four included bindings,
 * as public final fields. The items it shows are held in protected fields, and a subclass does the
 * binding itself. Included layouts appear as their own binding objects, so a caller reaches their
 * views through those objects rather than through fields here. The super call passes a local field
 * count of zero, so this base reserves no observable slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.VaccinationViewModel;
import com.google.android.material.card.MaterialCardView;
import eu.renrinex.android.fragment.VaccinationFragment;

/**
 * Layout binding base of VaccinationBinding: its views, included bindings and variables.
 */
public abstract class BaseVaccinationBinding extends ViewDataBinding {
    public final MaterialCardView view14;
    public final TextView view15;
    /** view15 under the name the implementation reads: the card's title (CardItemBinding6 order). */
    public final TextView titleView;
    public final ImageView iconView;
    /**
     * Child bindings of included layouts, each with its own views and dirty state; a parent
     * binding reaches into them rather than holding their views directly.
     */
    public final PigProgressBinding detailsBinding;
    public final RippleItemBinding statusBinding;
    public final LinearLayout view11;
    public final TextView subtitleView;
    public final TextView view12;
    public final ProgressBar view13;
    public final MaterialCardView view10;
    public final ActionRowBinding3 extraBinding;
    public final MaterialCardView tertiaryCard;
    public final ItemViewBinding footerBinding;
    protected PigDetailViewModel secondaryItem;
    protected DeviceSyncViewModel tertiaryItem;
    protected VaccinationFragment vaccinationFragment;
    protected VaccinationViewModel primaryItem;

    protected BaseVaccinationBinding(Object bindingComponent, View root, MaterialCardView view14,
            TextView view15, ImageView iconView, PigProgressBinding detailsBinding,
            RippleItemBinding statusBinding, LinearLayout view11, TextView subtitleView, TextView view12,
            ProgressBar view13, MaterialCardView view10, ActionRowBinding3 extraBinding,
            MaterialCardView tertiaryCard, ItemViewBinding footerBinding) {
        super(bindingComponent, root, 0);
        this.view14 = view14;
        this.view15 = view15;
        // The same TextView object as view15, stored under a second name; changing one of the two
        // assignments without the other would make the names point at different views.
        this.titleView = view15;
        this.iconView = iconView;
        this.detailsBinding = detailsBinding;
        this.statusBinding = statusBinding;
        this.view11 = view11;
        this.subtitleView = subtitleView;
        this.view12 = view12;
        this.view13 = view13;
        this.view10 = view10;
        this.extraBinding = extraBinding;
        this.tertiaryCard = tertiaryCard;
        this.footerBinding = footerBinding;
    }

    /**
     * The bind methods match the protected fields by type only: bindSelection takes a
     * PigDetailViewModel like secondaryItem, bindState a VaccinationFragment, and bindStatus a
     * DeviceSyncViewModel like tertiaryItem.
     */
    public abstract void bindSelection(PigDetailViewModel pigDetailViewModel);

    public abstract void bindState(VaccinationFragment vaccinationFragment);

    public abstract void bindStatus(DeviceSyncViewModel deviceSyncViewModel);
}
