/*
 * Abstract base holding a spinner, a title, previous and next buttons, a ViewPager2 and a
 * CounterViewModel for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager2.widget.ViewPager2;

import app.pigs.CounterViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerPagerBaseBinding extends ViewDataBinding
{
    @NonNull
    public final AppCompatImageButton nextButton;
    @NonNull
    public final AppCompatImageButton prevButton;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView titleView;
    /** titleView under the name the sow card pager's observer sets the sow's label on. */
    @NonNull
    public final TextView labelView;
    @Nullable
    public CounterViewModel viewModel;
    
    public SpinnerPagerBaseBinding(final DataBindingComponent bindingComponent, final View view, final Spinner spinner, final TextView titleView, final AppCompatImageButton prevButton, final AppCompatImageButton nextButton, final ViewPager2 pager) {
        // Reserves two local observer ids for subclasses.
        super(bindingComponent, view, 2);
        this.spinner = spinner;
        this.titleView = titleView;
        // Both fields hold the same TextView, so text set through labelView replaces what
        // titleView shows.
        this.labelView = titleView;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.pager = pager;
    }
}
