package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.ui.holder.DismissableListener;
import app.ui2.ScanPigFragment;

import com.google.android.material.button.MaterialButton;


import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a row binding that only holds its views and declares the model setters. Subclasses do
 * the actual binding.
 */
public abstract class ActionRowBinding3 extends ViewDataBinding {
    public final LinearLayoutCompat container;
    public final TextView titleText;
    public final FrameLayout contentFrame;
    public final MaterialButton actionButton;
    public final View divider;
    public final ImageView iconImage;
    public final RippleView rippleView;
    public final TextView subtitleText;
    public final TextView captionText;
    public final ImageView chevronImage;

    /**
     * Views arrive already found; none is checked for null here.
     */
    public ActionRowBinding3(DataBindingComponent component, View parent, LinearLayoutCompat linearLayoutCompat, TextView textView, FrameLayout frameLayout,
                             MaterialButton materialButton, View view, ImageView imageView, RippleView rippleView, TextView textView2, TextView textView3, ImageView imageView2) {
        // Reserves 10 local field ids for the observables of subclasses.
        super(component, parent, 10);
        this.container = linearLayoutCompat;
        this.titleText = textView;
        this.contentFrame = frameLayout;
        this.actionButton = materialButton;
        this.divider = view;
        this.iconImage = imageView;
        this.rippleView = rippleView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.chevronImage = imageView2;
    }

    public abstract void setFooterModel(DismissableListener model);

    /** The footer model of the intermediate weaning summary: its fragment. */
    public abstract void setFooterModel(eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment model);

    /** The footer model of the sampling and lost-ear-tag screens: their fragment, the scanning fragment the row belongs to. */
    public final void setFooterModel(ScanPigFragment model) {
        setFragment(model);
    }

    public abstract void setItemModel(DeviceSyncViewModel model);

    public abstract void setListModel(PigDetailViewModel model);

    /** The scanning fragment the row belongs to (listModel), as the vaccination card passes it. */
    public abstract void setFragment(ScanPigFragment fragment);

    /** setListModel under the name the vaccination card calls. */
    public final void setPigDetail(PigDetailViewModel model) {
        setListModel(model);
    }

    /** setItemModel under the name the round-up room summary calls: the RFID reader's status. */
    public final void setPigModel(DeviceSyncViewModel model) {
        setItemModel(model);
    }

    /** setItemModel under the name the vaccination card calls: the RFID reader's status. */
    public final void setViewModel(DeviceSyncViewModel model) {
        setItemModel(model);
    }

    public DeviceSyncViewModel itemModel;
    public ScanPigFragment listModel;
    public PigDetailViewModel pickerModel;
}
