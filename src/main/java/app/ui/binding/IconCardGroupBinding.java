/*
 * Abstract binding for a group of four cards, each with a title and an icon, assigned once in the
 * constructor in card, title, icon order. It exposes a selectedItem variable for subclasses, whose
 * binding logic sets the views. With zero local field slots, this layout registers no observable
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.BirthRegistrationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconCardGroupBinding extends ViewDataBinding {
    /**
     * A constant zero set in the static block; it is not read in this class.
     */
    public static final int DEFAULT_VALUE;

    public final MaterialCardView fourthCard;

    public final ImageView firstIcon;

    public final TextView firstTitle;

    public final ImageView fourthIcon;

    public final TextView fourthTitle;

    public final MaterialCardView firstCard;

    public final MaterialCardView secondCard;

    public final ImageView secondIcon;

    public final TextView secondTitle;

    public final MaterialCardView thirdCard;

    public final ImageView thirdIcon;

    public final TextView thirdTitle;

    /**
     * A plain variable a subclass reads when binding; assigning it starts no rebind.
     */
    public BirthRegistrationViewModel selectedItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public IconCardGroupBinding(DataBindingComponent bindingComponent, View view, MaterialCardView firstCard, TextView firstTitle, ImageView firstIcon, MaterialCardView secondCard, TextView secondTitle, ImageView secondIcon, MaterialCardView thirdCard, TextView thirdTitle, ImageView thirdIcon, MaterialCardView fourthCard, TextView fourthTitle, ImageView fourthIcon) {
        super(bindingComponent, view, 0);
        this.firstCard = firstCard;
        this.firstTitle = firstTitle;
        this.firstIcon = firstIcon;
        this.secondCard = secondCard;
        this.secondTitle = secondTitle;
        this.secondIcon = secondIcon;
        this.thirdCard = thirdCard;
        this.thirdTitle = thirdTitle;
        this.thirdIcon = thirdIcon;
        this.fourthCard = fourthCard;
        this.fourthTitle = fourthTitle;
        this.fourthIcon = fourthIcon;
    }
}
