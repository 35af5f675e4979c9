/*
 * Abstract base holding the views of a manual weight card (two buttons, the card and an included
 * container binding) and the LabelViewModel it is bound to, for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.pigs.LabelViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ManualWeightBaseBinding extends ViewDataBinding
{
    public static final int DEFAULT_TYPE = 0;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RecyclerContainerBinding infoView;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final MaterialButton positiveButton;
    @Nullable
    public LabelViewModel viewData;
    
    public ManualWeightBaseBinding(final DataBindingComponent bindingComponent, final View view, final MaterialButton positiveButton, final MaterialButton negativeButton, final MaterialCardView cardView, final RecyclerContainerBinding infoView) {
        // The last argument is the number of local observer ids a subclass can register, here one.
        super(bindingComponent, view, 1);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.cardView = cardView;
        this.infoView = infoView;
    }
}
