package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FeedRegistrationSummaryBinding2 extends ViewDataBinding {
    public final android.view.View feedItem;

    protected FeedRegistrationSummaryBinding2(Object bindingComponent, View root, int localFieldCount, android.view.View feedItem) {
        super(bindingComponent, root, localFieldCount);
        this.feedItem = feedItem;
    }
}
