/*
 * Abstract data-binding base whose only view reference is an included CustomerLocationBinding2,
 * with a SelectionViewModel3 slot for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;

import app.pigs.SelectionViewModel3;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Reserves one observable local field and keeps the included binding as contentBinding.
     */
    public ContentBinding(DataBindingComponent _bindingComponent, View _root, CustomerLocationBinding2 rootScrollContentRootRootTvtRootLayoutCustomerLocationVisitHeader) {
        super(_bindingComponent, _root, 1);
        this.contentBinding = rootScrollContentRootRootTvtRootLayoutCustomerLocationVisitHeader;
    }

    public SelectionViewModel3 viewModel;
    public final CustomerLocationBinding2 contentBinding;
}
