/*
 * Holds references to a card's views for data binding: title and subtitle text, an icon, four
 * buttons and a ripple view, plus a DeviceSyncViewModel variable. It binds nothing itself. The
 * constructor only stores the views it is given and declares 4 observed-field slots to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.pigs.DeviceSyncViewModel;
import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RippleActionCardBinding extends ViewDataBinding {
    public static final int emptyId = 0;
    public final MaterialCardView cardView;
    public final MaterialButton deleteButton;
    public final MaterialButton editButton;
    public final ImageView iconView;
    public final MaterialButton moreButton;
    public final RippleView rippleView;
    public final MaterialButton shareButton;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Only stored here; this class has no setter or binding logic for it.
     */
    public DeviceSyncViewModel mViewModel;

    /**
     * Parameters arrive in a different order from the fields. The first text view is the title and
     * the second the subtitle; the four buttons are, in order, edit, delete, share and more.
     */
    public RippleActionCardBinding(DataBindingComponent bindingComponent, View view, TextView textView, MaterialButton materialButton, MaterialButton materialButton2, RippleView rippleView, MaterialButton materialButton3, MaterialButton materialButton4, TextView textView2, ImageView imageView, MaterialCardView materialCardView) {
        super(bindingComponent, view, 4);
        this.titleView = textView;
        this.editButton = materialButton;
        this.deleteButton = materialButton2;
        this.rippleView = rippleView;
        this.shareButton = materialButton3;
        this.moreButton = materialButton4;
        this.subtitleView = textView2;
        this.iconView = imageView;
        this.cardView = materialCardView;
    }
}
