package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.RippleView;

/**
 * Binding of the layout partial_scan_pig_small as the weaning and colour-group scan screens reach
 * it: the scan row (ActionRowBinding3), whose users elsewhere set the same layout's variables.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class PartialScanPigSmallBinding extends ActionRowBinding3 {
    /** The reader feedback view: the scan screens return it as their scan tag feedback view. */
    public final RippleView rfidReaderRipple;
    /** The mark shown once the scanned pig is done: the completedIndicator view, held as the row's icon. */
    public final View completedIndicator;

    protected PartialScanPigSmallBinding(DataBindingComponent component, View root, LinearLayoutCompat container, TextView titleText,
                                         FrameLayout contentFrame, MaterialButton actionButton, View divider, ImageView iconImage,
                                         RippleView rippleView, TextView subtitleText, TextView captionText, ImageView chevronImage) {
        super(component, root, container, titleText, contentFrame, actionButton, divider, iconImage, rippleView, subtitleText,
                captionText, chevronImage);
        this.rfidReaderRipple = rippleView;
        this.completedIndicator = iconImage;
    }

    /** The weaning scan screen's fragment, the scanning fragment the row belongs to. */
    public final void bindFragment(eu.renrinex.android.fragment.WeaningScanPigFragment fragment) {
        setFragment(fragment);
    }

    /** The weaning scan screen's RFID reader status. */
    public final void bindModel(app.pigs.DeviceSyncViewModel model) {
        setItemModel(model);
    }

    /** The colour-group scan screen's fragment, the scanning fragment the row belongs to. */
    public final void setFooterModel(eu.renrinex.android.fragment.PigColorGroupScanFragment footerModel) {
        setFragment(footerModel);
    }
}
