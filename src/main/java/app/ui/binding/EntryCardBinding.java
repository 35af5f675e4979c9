/*
 * Abstract binding for an entry card: title, subtitle, label, detail, value and footer texts, an
 * icon and the card view. Its layout variables are a Pig, a Pen, a WeightRecord and a tags array.
 * Subclasses implement setters for the last three, while primaryItem has no abstract setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EntryCardBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;

    public final MaterialCardView itemCard;

    public final TextView detailText;

    public final ImageView iconView;

    public final TextView footerText;

    public final TextView labelText;

    public Pig primaryItem;

    public Pen secondaryItem;

    public WeightRecord tertiaryItem;

    public String[] tags;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    static {
        DEFAULT_ID = 0;
    }

    public EntryCardBinding(DataBindingComponent bindingComponent, View root, TextView titleText,
            TextView subtitleText, TextView labelText, TextView detailText, MaterialCardView itemCard,
            ImageView iconView, TextView valueText, TextView footerText) {
        // Zero local observed fields: changes inside the Pig, Pen or WeightRecord are not reported
        // through onFieldChange.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.itemCard = itemCard;
        this.iconView = iconView;
        this.valueText = valueText;
        this.footerText = footerText;
    }

    public abstract void setSecondaryItem(Pen value);

    public abstract void setTags(String[] value);

    public abstract void setTertiaryItem(WeightRecord value);

}
