package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included layout: the views and variables its users reach.
 * The layout's generated implementation extends it and does the binding.
 */
public abstract class FeedRegistrationSummaryBinding2 extends ViewDataBinding {
    public app.pigs.FeederViewModel feedItem;

    protected FeedRegistrationSummaryBinding2(Object bindingComponent, View root, int localFieldCount, app.pigs.FeederViewModel feedItem) {
        super(bindingComponent, root, localFieldCount);
        this.feedItem = feedItem;
    }

    public abstract void setFeedItem(app.pigs.FeederViewModel feedItem);
}
