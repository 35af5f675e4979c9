/*
 * Holds the views of a card item layout as final fields for binding subclasses to fill. It adds no
 * binding logic of its own, and cellsHint is a second reference to the note view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding8 extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final LinearLayout detailsLayout;
    public final TextView extraText;
    public final TextView footerText;
    public final ImageView iconImage;
    public final TextView labelText;
    public final TextView noteText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView unitText;
    public final TextView valueText;
    /** Views under the names their users call them by. */
    public final TextView cellsHint;

    /**
     * Passes 0 to the ViewDataBinding constructor, so this binding observes no local fields. Each
     * argument is stored in the field of the same name.
     */
    public CardItemBinding8(DataBindingComponent bindingComponent, View root, MaterialCardView cardView, TextView titleText, ImageView iconImage, LinearLayout detailsLayout, TextView labelText, TextView valueText, TextView subtitleText, TextView unitText, TextView noteText, TextView extraText, TextView footerText) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.detailsLayout = detailsLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.unitText = unitText;
        this.noteText = noteText;
        this.extraText = extraText;
        this.footerText = footerText;
        // cellsHint and noteText point at one TextView, so text or visibility set through either
        // name lands on the same view.
        this.cellsHint = noteText;
    }
}
