/*
 * No-argument Kotlin function that returns one of the WeaningActivity's view-model sources, chosen
 * by mode: the default factory, the view-model store or the default creation extras.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.WeaningActivity;

public final class WeaningValueSupplier extends Lambda implements Function0
{
    public final int mode;
    public final WeaningActivity activity;

    public WeaningValueSupplier(final WeaningActivity activity, final int mode)
    {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        // Modes 0 and 3 give the factory and 1 and 4 the store. Modes 2 and 5, and any other value
        // including negatives, give the creation extras.
        switch (mode)
        {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            case 2:
                return activity.getDefaultViewModelCreationExtras();
            case 3:
                return activity.getDefaultViewModelProviderFactory();
            case 4:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
