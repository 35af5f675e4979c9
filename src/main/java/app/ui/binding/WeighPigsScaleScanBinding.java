/*
 * Abstract data-binding holder for a scale-scan weighing screen. It keeps final references to its
 * title, weight, unit, status and detail texts, its icon and divider, its two cards, and the
 * confirm, cancel and scan buttons. Public fields hold a FormViewModel, the fragment and a scan
 * flag, and subclasses supply the setFragment and setScanning setters. The constructor assigns
 * each view to its field and reserves seven observable slots for change tracking.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.pigs.FormViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.WeighPigsScaleScanFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WeighPigsScaleScanBinding extends ViewDataBinding {
    public FormViewModel viewModel;
    public WeighPigsScaleScanFragment fragment;
    /**
     * Plain public field that nothing in this class writes, so it starts false.
     */
    public boolean scanEnabled;

    public abstract void setFragment(WeighPigsScaleScanFragment fragment);

    public abstract void setScanning(boolean scanning);

    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }

    public final CardView summaryCard;
    public final TextView titleView;
    public final View divider;
    public final ImageView iconView;
    public final TextView detailView;
    public final TextView statusView;
    public final TextView weightView;
    public final TextView unitView;
    public final MaterialCardView cardView;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;
    public final MaterialButton scanButton;

    /**
     * Parameters arrive in a different order from the field declarations; each one is stored in
     * the field of the same name.
     */
    public WeighPigsScaleScanBinding(DataBindingComponent bindingComponent, View root, TextView titleView,
            MaterialCardView cardView, TextView weightView, TextView unitView,
            ImageView iconView, TextView statusView, TextView detailView,
            View divider, CardView summaryCard, MaterialButton confirmButton,
            MaterialButton cancelButton, MaterialButton scanButton) {
        super(bindingComponent, root, 7);
        this.titleView = titleView;
        this.divider = divider;
        this.iconView = iconView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.weightView = weightView;
        this.cardView = cardView;
        this.unitView = unitView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.scanButton = scanButton;
        this.summaryCard = summaryCard;
    }
}
