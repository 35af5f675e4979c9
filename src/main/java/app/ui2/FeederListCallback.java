package app.ui2;

import eu.renrinex.android.fragment.FeedRegistrationFeederListFragment;

/**
 * Both kinds call updateState(false). The argument is not used.
 */
public final class FeederListCallback implements R5.l_2 {
    public final int kind;
    public final FeedRegistrationFeederListFragment fragment;

    public FeederListCallback(FeedRegistrationFeederListFragment feedRegistrationFeederListFragment, int kind) {
        this.kind = kind;
        this.fragment = feedRegistrationFeederListFragment;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                this.fragment.updateState(false);
                return D5.w_2.a;
            default:
                this.fragment.updateState(false);
                return D5.w_2.a;
        }
    }
}
