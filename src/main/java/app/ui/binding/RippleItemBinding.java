/*
 * Abstract base for a ripple list item binding that holds a detail text, a title text, an icon
 * image and a VaccinationViewModel; subclasses supply the binding logic through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.pigs.VaccinationViewModel;

import eu.renrinex.android.widget.RippleView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RippleItemBinding extends ViewDataBinding
{
    public VaccinationViewModel mViewModel;
    public final TextView detailView;
    public final RippleView rippleView;
    public final TextView titleView;
    public final ImageView iconView;

    public RippleItemBinding(final DataBindingComponent bindingComponent, final View view, final TextView textView, final RippleView rippleView, final TextView textView2, final ImageView imageView) {
        // Reserves two observer slots for subclasses' LiveData registrations.
        super(bindingComponent, view, 2);
        this.detailView = textView;
        this.rippleView = rippleView;
        this.titleView = textView2;
        this.iconView = imageView;
    }

    public abstract void setViewModel(final VaccinationViewModel viewModel);
}
