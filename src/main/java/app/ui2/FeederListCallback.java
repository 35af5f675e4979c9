/*
 * Wraps a feeder-registration list fragment as a Kotlin Function1, so other code can trigger a
 * list reload through it; each call returns Unit.
 */
package app.ui2;

import eu.renrinex.android.fragment.FeedRegistrationFeederListFragment;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Both kinds reload the feeder list (restartLoader(false)). The argument is not used.
 */
public final class FeederListCallback implements Function1 {
    public final int kind;
    public final FeedRegistrationFeederListFragment fragment;

    public FeederListCallback(FeedRegistrationFeederListFragment feedRegistrationFeederListFragment, int kind) {
        this.kind = kind;
        this.fragment = feedRegistrationFeederListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind only selects between identical branches, so an instance built with any kind
        // behaves the same.
        switch (this.kind) {
            case 0:
                this.fragment.restartLoader(false);
                return Unit.INSTANCE;
            default:
                this.fragment.restartLoader(false);
                return Unit.INSTANCE;
        }
    }
}
