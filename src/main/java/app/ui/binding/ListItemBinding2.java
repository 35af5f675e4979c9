/*
 * Abstract base for a list item binding: it stores the six views passed in by a subclass and
 * declares the bound variables, leaving the setters to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.icons2.FontAwesomeIcon;
import app.livestock.PlannedInfo;
import app.model.Pig;
import app.model.WeightRecord;


import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding2 extends ViewDataBinding {
    public static final int ZERO;
    public final TextView titleView;
    public final MaterialCardView cardView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView actionView;
    public Pig input;
    public CharSequence hint;
    public FontAwesomeIcon icon;

    static {
        ZERO = 0;
    }

    public ListItemBinding2(DataBindingComponent component, View root, TextView title, MaterialCardView card, TextView subtitle, TextView detail, ImageView icon, TextView action) {
        // The final 0 is the count of fields this class observes; this base observes none.
        super(component, root, 0);
        this.titleView = title;
        this.cardView = card;
        this.subtitleView = subtitle;
        this.detailView = detail;
        this.iconView = icon;
        this.actionView = action;
    }

    /**
     * `viewModel` has no setter here, unlike `status`, `hint`, `icon` and `input`, so through this
     * type only those four can be set by method.
     */
    public PlannedInfo viewModel;
    public WeightRecord status;

    public abstract void setStatus(WeightRecord status);

    public abstract void setHint(CharSequence hint);

    public abstract void setIcon(FontAwesomeIcon icon);

    public abstract void setInput(Pig input);
}
