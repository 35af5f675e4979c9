/*
 * Abstract binding for an item card with a play button, an icon and three action buttons. It
 * reserves no observable slots. It holds three variables, a Pig, a WeightRecord and a Pen.
 * Subclasses implement setters for the Pen and the WeightRecord, while the Pig field has no
 * abstract setter here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActionsBinding extends ViewDataBinding {
    public static final int NONE;
    public Pig mTitleState;
    public WeightRecord mDetailState;
    public Pen mItemState;
    public final AppCompatImageButton playButton;
    public final ImageView iconView;
    public final MaterialCardView cardView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;

    static {
        NONE = 0;
    }

    public ItemActionsBinding(DataBindingComponent bindingComp, View view, AppCompatImageButton playButton, ImageView iconView,
            MaterialCardView cardView, MaterialButton primaryButton, MaterialButton secondaryButton,
            MaterialButton tertiaryButton) {
        // 0 means this binding registers no observable values of its own.
        super(bindingComp, view, 0);
        this.playButton = playButton;
        this.iconView = iconView;
        this.cardView = cardView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    public abstract void setItemState(Pen itemState);

    public abstract void setDetailState(WeightRecord detailState);
}
