/*
 * Abstract binding for the transport document layout. It keeps the card, title, subtitle and icon
 * views and declares the editable setter, and inflate builds an instance through DataBindingUtil.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public abstract class PigSummaryBinding extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public boolean hasPendingUpdate;
    /** Layout variable: whether the transport document can still be edited (picks the title). */
    public boolean active;
    public final MaterialCardView cardView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public PigSummaryBinding(DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, TextView textView, TextView textView2, ImageView imageView) {
        // The 0 tells ViewDataBinding that this layout observes no fields.
        super(bindingComponent, view, 0);
        this.cardView = materialCardView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.iconView = imageView;
    }

    public abstract void setEditable(boolean editable);

    /** Inflates the transport document screen's layout (fragment_transport_document). */
    public static PigSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding registered for this layout, and the cast throws
        // ClassCastException if that binding is not a PigSummaryBinding.
        return (PigSummaryBinding) androidx.databinding.DataBindingUtil.inflate(inflater, eu.renrinex.android.R.layout.fragment_transport_document, root, attachToRoot);
    }
}
