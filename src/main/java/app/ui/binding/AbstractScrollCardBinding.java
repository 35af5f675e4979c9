/*
 * Holds a card layout's title, caption, thumbnail, card and scroll view as final fields for a
 * binding with no observable slots. The constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractScrollCardBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final TextView titleView;
    public final MaterialCardView cardView;
    public final TextView captionView;
    public final ImageView thumbView;
    public final ScrollView scrollView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractScrollCardBinding(DataBindingComponent bindingComponent, View root, TextView titleView, MaterialCardView cardView,
            TextView captionView, ImageView thumbView, ScrollView scrollView) {
        // The 0 passed to ViewDataBinding reserves no slots for observed fields, so the content of
        // these views changes only through code that sets them directly.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.cardView = cardView;
        this.captionView = captionView;
        this.thumbView = thumbView;
        this.scrollView = scrollView;
    }
}
