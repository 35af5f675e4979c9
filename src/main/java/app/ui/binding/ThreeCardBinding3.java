/*
 * Abstract base holding the views of a three-card layout: for each of three cards, the
 * MaterialCardView, its title TextView and its AppCompatImageView icon. It observes nothing and
 * declares no variables; subclasses do the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeCardBinding3 extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * First card's views. The second and third cards follow the same pattern of card, title and
     * icon.
     */
    public final MaterialCardView cardFirst;

    public final TextView titleFirst;

    public final AppCompatImageView iconFirst;

    public final MaterialCardView cardSecond;

    public final TextView titleSecond;

    public final AppCompatImageView iconSecond;

    public final MaterialCardView cardThird;

    public final TextView titleThird;

    public final AppCompatImageView iconThird;

    public ThreeCardBinding3(DataBindingComponent container, View root, MaterialCardView cardFirst, TextView titleFirst, AppCompatImageView iconFirst, MaterialCardView cardSecond, TextView titleSecond, AppCompatImageView iconSecond, MaterialCardView cardThird, TextView titleThird, AppCompatImageView iconThird) {
        // Zero local fields, so this base registers no observed objects.
        super(container, root, 0);
        this.cardFirst = cardFirst;

        this.titleFirst = titleFirst;

        this.iconFirst = iconFirst;

        this.cardSecond = cardSecond;

        this.titleSecond = titleSecond;

        this.iconSecond = iconSecond;

        this.cardThird = cardThird;

        this.titleThird = titleThird;

        this.iconThird = iconThird;

    }

}
