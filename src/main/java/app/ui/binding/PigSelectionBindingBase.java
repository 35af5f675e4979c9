/*
 * Declares the views and the one row variable of a pig-selection layout's binding, and leaves all
 * binding work to a subclass. The subclass maps the layout's views and hands them to the
 * constructor in its fixed parameter order. Each view lands in a public final field that callers
 * read directly, and the row model is stored through the subclass's setRowModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.model.state.SampleViewModel;
import com.google.android.material.card.MaterialCardView;

/**
 * Layout base of PigSelectionBinding: the views it binds and the variables it holds.
 */
public abstract class PigSelectionBindingBase extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the argument of the same name, so a
     * subclass that passes the arguments in another order puts views under the wrong names.
     */
    public final TextView maleCountText;
    public final TextView maleLabel;
    public final TextView selectionText;
    public final View divider;
    public final TextView sowCountText;
    public final TextView sowLabel;
    public final TextView femaleCountText;
    public final TextView femaleLabel;
    public final TextView secondaryText;
    public final TextView secondaryLabel;
    public final TextView locationText;
    public final TextView weightText;
    public final TextView tagText;
    public final TextView statusText;
    public final MaterialCardView card;
    public final TextView contextText;
    public final TextView footerText;
    public final TextView sickCountText;
    public final TextView loadingText;

    /**
     * Nothing in this class writes it, so it stays null until a subclass's setRowModel stores a
     * value.
     */
    public SampleViewModel rowModel;

    public PigSelectionBindingBase(DataBindingComponent bindingComponent, View root, TextView maleCountText, TextView maleLabel, TextView selectionText, View divider, TextView sowCountText, TextView sowLabel, TextView femaleCountText, TextView femaleLabel, TextView secondaryText, TextView secondaryLabel, TextView locationText, TextView weightText, TextView tagText, TextView statusText, MaterialCardView card, TextView contextText, TextView footerText, TextView sickCountText, TextView loadingText) {
        // The 10 is the number of observable slots ViewDataBinding reserves for this binding; any
        // slot id a subclass registers must be below it.
        super(bindingComponent, root, 10);
        this.maleCountText = maleCountText;
        this.maleLabel = maleLabel;
        this.selectionText = selectionText;
        this.divider = divider;
        this.sowCountText = sowCountText;
        this.sowLabel = sowLabel;
        this.femaleCountText = femaleCountText;
        this.femaleLabel = femaleLabel;
        this.secondaryText = secondaryText;
        this.secondaryLabel = secondaryLabel;
        this.locationText = locationText;
        this.weightText = weightText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.card = card;
        this.contextText = contextText;
        this.footerText = footerText;
        this.sickCountText = sickCountText;
        this.loadingText = loadingText;
    }

    public abstract void setRowModel(SampleViewModel value);
}
