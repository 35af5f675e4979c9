/*
 * Binds a layout of five cards, each pairing a MaterialCardView with a TextView label and an
 * ImageView icon. This base only stores the views it is handed, and subclasses bind values to
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class CardGridBinding3 extends ViewDataBinding {
    /** Read by users before inflating; no flags are set. */
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant; like
     * DEFAULT_FLAGS, it holds 0.
     */
    public static final int sDefaultFlags;

    /**
     * This plain field has no setter or dirty bit here, so changing it does not schedule a rebind
     * by itself.
     */
    public boolean enabled;

    /**
     * Each group of three fields is one card's views, filled by the constructor in the same
     * first-to-fifth order as its parameters.
     */
    @NonNull public final MaterialCardView firstCard;
    @NonNull public final TextView firstLabel;
    @NonNull public final ImageView firstIcon;

    @NonNull public final MaterialCardView secondCard;
    @NonNull public final TextView secondLabel;
    @NonNull public final ImageView secondIcon;

    @NonNull public final MaterialCardView thirdCard;
    @NonNull public final TextView thirdLabel;
    @NonNull public final ImageView thirdIcon;

    @NonNull public final MaterialCardView fourthCard;
    @NonNull public final TextView fourthLabel;
    @NonNull public final ImageView fourthIcon;

    @NonNull public final MaterialCardView fifthCard;
    @NonNull public final TextView fifthLabel;
    @NonNull public final ImageView fifthIcon;

    static {
        sDefaultFlags = 0;
    }

    public CardGridBinding3(final DataBindingComponent component, final View root, MaterialCardView firstCard, TextView firstLabel, ImageView firstIcon, MaterialCardView secondCard, TextView secondLabel, ImageView secondIcon, MaterialCardView thirdCard, TextView thirdLabel, ImageView thirdIcon, MaterialCardView fourthCard, TextView fourthLabel, ImageView fourthIcon, MaterialCardView fifthCard, TextView fifthLabel, ImageView fifthIcon) {
        // The 2 reserves two observable slots, so subclasses can register watched fields under
        // local ids 0 and 1.
        super(component, root, 2);
        this.firstCard = firstCard;
        this.firstLabel = firstLabel;
        this.firstIcon = firstIcon;

        this.secondCard = secondCard;
        this.secondLabel = secondLabel;
        this.secondIcon = secondIcon;

        this.thirdCard = thirdCard;
        this.thirdLabel = thirdLabel;
        this.thirdIcon = thirdIcon;

        this.fourthCard = fourthCard;
        this.fourthLabel = fourthLabel;
        this.fourthIcon = fourthIcon;

        this.fifthCard = fifthCard;
        this.fifthLabel = fifthLabel;
        this.fifthIcon = fifthIcon;
    }
}
