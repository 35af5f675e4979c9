/*
 * A zero-argument function that lazily supplies view model plumbing from the round-up activity,
 * with the mode choosing which piece. Modes 0, 3, 6 and 9 return the default provider factory.
 * Modes 1, 4, 7 and 10 return the view model store. Every other mode returns the default creation
 * extras.
 */
package app.ui4;

import eu.renrinex.android.RoundUpActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoundUpLazyValue extends Lambda implements Function0 {
    public final int mode;
    public final RoundUpActivity activity;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            case 6:
                return this.activity.getDefaultViewModelProviderFactory();
            case 7:
                return this.activity.getViewModelStore();
            case 9:
                return this.activity.getDefaultViewModelProviderFactory();
            case 10:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    public RoundUpLazyValue(RoundUpActivity roundUpActivity, int mode) {
        // super(0) declares the lambda's arity as zero, which matches Function0.
        super(0);
        this.mode = mode;
        this.activity = roundUpActivity;
    }
}
