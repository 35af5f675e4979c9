/*
 * Abstract binding base for the tailboard weight screen. It holds two cards, each with a title,
 * icon and value, plus a weight input and a unit label. The two cards are also exposed as tareCard
 * and weightCard. State comes in through two abstract setters, and setFragment passes a fragment
 * on as the tailboard state provider. Four local fields can be observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.ui.holder.StatusProvider;
import app.pigs.TransportViewModel;
import app.pigs.WeightUnitViewModel2;

import eu.renrinex.android.fragment.TransportTailboardWeightFragment;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TailboardWeightBinding extends ViewDataBinding {

    public static final int NONE;
    public TransportViewModel viewModel;
    public StatusProvider tailboardState;
    public TransportTailboardWeightFragment fragment;
    public final TextView headerText;
    public final MaterialCardView firstCard;
    public final TextView firstCardTitle;
    public final ImageView firstCardIcon;
    public final TextView firstCardValue;
    public final MaterialCardView secondCard;
    public final TextView secondCardTitle;
    public final ImageView secondCardIcon;
    public final TextView secondCardValue;
    public final EditText weightInput;
    public final TextView unitText;
    /** Views under the names their users call them by. */
    public final MaterialCardView tareCard;
    public final MaterialCardView weightCard;

    static {
        NONE = 0;
    }

    public TailboardWeightBinding(DataBindingComponent bindingComponent, View view, TextView textView, MaterialCardView materialCardView, TextView textView2, ImageView imageView, TextView textView3, MaterialCardView materialCardView2, TextView textView4, ImageView imageView2, TextView textView5, EditText editText, TextView textView6) {
        // Four local field slots are reserved for observation.
        super(bindingComponent, view, 4);
        this.headerText = textView;
        this.firstCard = materialCardView;
        this.firstCardTitle = textView2;
        this.firstCardIcon = imageView;
        this.firstCardValue = textView3;
        this.secondCard = materialCardView2;
        // Each alias holds the same card instance as firstCard or secondCard, so either name
        // reaches one view.
        this.tareCard = materialCardView;
        this.weightCard = materialCardView2;
        this.secondCardTitle = textView4;
        this.secondCardIcon = imageView2;
        this.secondCardValue = textView5;
        this.weightInput = editText;
        this.unitText = textView6;
    }

    public abstract void setSummaryModel(WeightUnitViewModel2 weightUnitViewModel2);

    public abstract void setTailboardState(StatusProvider statusProvider);

    /** setTailboardState under the name the tailboard weight screen calls. */
    public final void setFragment(TransportTailboardWeightFragment fragment) {
        // The fragment is passed as a StatusProvider, so it reaches the subclass only through
        // setTailboardState. The fragment field is not assigned here.
        setTailboardState(fragment);
    }
}
