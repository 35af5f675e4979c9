/*
 * Returns one of the activity's view-model sources when invoked, chosen by index: 0 and 3 give the
 * default factory, 1 and 4 the view model store, and 2 or any other value the default creation
 * extras. Each value is read from the activity at call time, not when the provider is created.
 */
package app.ui4;

import eu.renrinex.android.FeedRegistrationActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedRegistrationProvider extends Lambda implements Function0 {
    public final int index;
    public final FeedRegistrationActivity activity;

    public FeedRegistrationProvider(FeedRegistrationActivity feedRegistrationActivity, int kind) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.index = kind;
        this.activity = feedRegistrationActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
