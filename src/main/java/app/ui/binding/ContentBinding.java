package app.ui.binding;

import android.view.View;

import N0.f_2;
import N0.z_2;
import app.pigs.SelectionViewModel3;

/**
 * Base wrapping one included CustomerLocationBinding2. Its SelectionViewModel3 stays null until
 * assigned.
 */
public abstract class ContentBinding extends z_2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ContentBinding(f_2 _bindingComponent, View _root, CustomerLocationBinding2 rootScrollContentRootRootTvtRootLayoutCustomerLocationVisitHeader) {
        super(1, _root, _bindingComponent);
        this.contentBinding = rootScrollContentRootRootTvtRootLayoutCustomerLocationVisitHeader;
    }

    public SelectionViewModel3 viewModel;
    public final CustomerLocationBinding2 contentBinding;
}
