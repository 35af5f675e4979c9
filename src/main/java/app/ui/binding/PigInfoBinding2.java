/*
 * Abstract binding base for a card layout with three text views, a card and a row. The subclass
 * passes these in together with the root view, which is also exposed as rootView. The 6 given to
 * super is the count of observable local-field slots. The variables live in public fields, and
 * only pigModel has a declared setter, which is left to the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigStatusBinding;
import app.ui2.ActivityHost;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PigInfoBinding2 extends ViewDataBinding {
    /** The layout's root view under the name the item binders read it by. */
    public final View rootView;
    public PigInfoBinding2(DataBindingComponent component, View root, TextView textName, TextView textTag, TextView textValue, MaterialCardView cardInfo, LinearLayoutCompat layoutRow) {
        super(component, root, 6);
        this.rootView = root;
        this.textName = textName;
        this.textTag = textTag;
        this.textValue = textValue;
        this.cardInfo = cardInfo;
        this.layoutRow = layoutRow;
    }
    public final TextView textName;
    public final TextView textTag;
    public final TextView textValue;
    public final MaterialCardView cardInfo;
    public final LinearLayoutCompat layoutRow;
    /**
     * The implementation is expected to store the value in pigModel and schedule a rebind.
     */
    public abstract void setPigModel(ActivityHost pigModel);
    public PigStatusBinding viewModel;
    public java.lang.CharSequence titleText;
    public ActivityHost pigModel;
}
