/*
 * Holds the views of a header card layout: one material card, one plain card view, an icon, a list
 * and six text views, with an assignable VaccinationViewModel. It declares no binding logic, so a
 * concrete subclass must supply the pass that ViewDataBinding leaves abstract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.pigs.VaccinationViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderCardBinding
extends ViewDataBinding {
    public static final int EMPTY_FLAGS = 0;
    public final MaterialCardView card;
    public final CardView headerCard;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView titleView;
    public final TextView emptyView;
    public final TextView firstLabel;
    /**
     * Not final, unlike the views, so it can be assigned after construction.
     */
    public VaccinationViewModel viewModel;
    public final TextView footerLabel;
    public final ImageView iconView;
    public final RecyclerView recyclerView;

    /**
     * The base class reserves 4 observable slots. Argument order is positional and differs from
     * the field order: the cardView argument lands in headerCard, and the four trailing text views
     * fill firstLabel, secondLabel, thirdLabel and footerLabel in that order.
     */
    public HeaderCardBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, ImageView imageView, RecyclerView recyclerView, TextView textView2, CardView cardView, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(bindingComponent, view, 4);
        this.card = materialCardView;
        this.titleView = textView;
        this.iconView = imageView;
        this.recyclerView = recyclerView;
        this.emptyView = textView2;
        this.headerCard = cardView;
        this.firstLabel = textView3;
        this.secondLabel = textView4;
        this.thirdLabel = textView5;
        this.footerLabel = textView6;
    }
}
