/*
 * Declares the views and variables of the lost ear tag recovery layout and leaves the setters to a
 * subclass. The constructor stores each view once and then exposes three of them a second time
 * under other names. Because the fields are final, both names always point to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.ui.holder.DismissableListener;
import binding.ItemBinding;
import eu.renrinex.android.fragment.RecoverLostEarTagFragment;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigListViewModel2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecoverLostEarTagBaseBinding extends ViewDataBinding
{
    /** Read by users before inflating; no flags are set. */
    public static final int bindingId = 0;
    public static final int DEFAULT_VALUE;
    public PigListViewModel2 viewModel;
    public DeviceSyncViewModel stateViewModel;
    public RecoverLostEarTagFragment bucket;
    public final Button confirmButton;
    public final ItemBinding itemLayout;
    public final ActionRowBinding3 mainLayout;
    public final RecyclerView recyclerView;
    public final MaterialCardView secondCardView;
    public final MaterialCardView titleCardView;
    public final TextView titleText;
    public final MaterialCardView weightCardView;
    /** The cards under the names the fragment uses: cardView holds the pig list (titleCardView), thirdCardView is secondCardView. */
    public final MaterialCardView cardView;
    public final MaterialCardView thirdCardView;
    /** Views under the names their users call them by. */
    public final ActionRowBinding3 headerLayout;

    static {
        DEFAULT_VALUE = 0;
    }
    
    /**
     * Parameters arrive in layout order, not field order: titleCardView is the fifth argument and
     * secondCardView the last.
     */
    public RecoverLostEarTagBaseBinding(final DataBindingComponent bindingComponent, final View view, final Button confirmButton, final RecyclerView recyclerView, final MaterialCardView titleCardView, final TextView titleText, final ItemBinding itemLayout, final MaterialCardView weightCardView, final ActionRowBinding3 mainLayout, final MaterialCardView secondCardView) {
        // Two listener slots are reserved for this layout's observables.
        super(bindingComponent, view, 2);
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
        this.titleCardView = titleCardView;
        this.titleText = titleText;
        this.itemLayout = itemLayout;
        this.weightCardView = weightCardView;
        this.mainLayout = mainLayout;
        // headerLayout is the same included binding as mainLayout, so code may use either name.
        this.headerLayout = mainLayout;
        this.secondCardView = secondCardView;
        this.cardView = titleCardView;
        this.thirdCardView = secondCardView;
    }
    
    public abstract void setBucket(final DismissableListener p0);

    /** The fragment variable (id 163) as the recover screen sets it. */
    public abstract void setFragment(RecoverLostEarTagFragment fragment);
    
    public abstract void setStateViewModel(final DeviceSyncViewModel p0);
    
    public abstract void setViewModel(final PigListViewModel2 p0);
}
