/*
 * Abstract binding base for a form inside a scroll view: two cards with radio buttons, a date
 * view, a switch, several texts and two icons. A generated subclass implements the setters for the
 * DeathReport view model and the active flag, and the super call reserves three observed-field
 * slots.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.farm.DeathReport;
import eu.renrinex.android.widget.DateView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchDateBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /** DEFAULT_VALUE under the name the birth and death screen reads. */
    public static final int layoutIndex = 0;
    public DeathReport viewModel;
    public boolean active;
    public final TextView titleView;
    public final TextView labelText;
    public final TextView captionText;
    public final TextView summaryText;
    public final ImageView iconView;
    public final MaterialRadioButton radioButton;
    public final MaterialCardView firstCard;
    public final MaterialRadioButton secondRadioButton;
    public final DateView dateView;
    public final TextView valueText;
    public final MaterialSwitch toggleSwitch;
    public final MaterialCardView secondCard;
    public final ScrollView scrollContainer;
    public final ImageView infoIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters follow the layout's order, not the field order. The first TextView is titleView,
     * the second valueText and the third labelText, so swapping two arguments binds a view to the
     * wrong field without any compile error.
     */
    public SwitchDateBinding(DataBindingComponent component, View view, MaterialRadioButton materialRadioButton, TextView textView, MaterialRadioButton materialRadioButton2, DateView dateView, TextView textView2, TextView textView3, MaterialCardView materialCardView, TextView textView4, ImageView imageView, MaterialCardView materialCardView2, TextView textView5, ImageView imageView2, ScrollView scrollView, MaterialSwitch materialSwitch) {
        super(component, view, 3);
        this.radioButton = materialRadioButton;
        this.titleView = textView;
        this.secondRadioButton = materialRadioButton2;
        this.dateView = dateView;
        this.valueText = textView2;
        this.labelText = textView3;
        // firstCard is taken right after labelText, and secondCard right after iconView.
        this.firstCard = materialCardView;
        this.captionText = textView4;
        this.iconView = imageView;
        this.secondCard = materialCardView2;
        this.summaryText = textView5;
        this.infoIcon = imageView2;
        this.scrollContainer = scrollView;
        this.toggleSwitch = materialSwitch;
    }

    public abstract void setViewModel(DeathReport deathReport);

    public abstract void setActive(boolean z);
}
