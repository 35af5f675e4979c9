/*
 * Kotlin zero-argument function that returns the pig-sampling activity's default ViewModelProvider
 * factory, ViewModelStore or default creation extras, selected by kind and read from the activity
 * each time invoke runs.
 */
package app.screen;

import eu.renrinex.android.activity.PigSamplingActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PigSamplingSupplier extends Lambda implements Function0 {
    public final int kind;
    public final PigSamplingActivity activity;

    public PigSamplingSupplier(PigSamplingActivity pigSamplingActivity, int i) {
        // Arity 0 for the Lambda base, matching Function0.
        super(0);
        this.kind = i;
        this.activity = pigSamplingActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PigSamplingActivity pigSamplingActivity = this.activity;
        switch (i) {
            case 0:
                return pigSamplingActivity.getDefaultViewModelProviderFactory();
            case 1:
                return pigSamplingActivity.getViewModelStore();
            case 2:
                return pigSamplingActivity.getDefaultViewModelCreationExtras();
            case 3:
                return pigSamplingActivity.getDefaultViewModelProviderFactory();
            case 4:
                return pigSamplingActivity.getViewModelStore();
            case 5:
                return pigSamplingActivity.getDefaultViewModelCreationExtras();
            case 6:
                return pigSamplingActivity.getDefaultViewModelProviderFactory();
            case 7:
                return pigSamplingActivity.getViewModelStore();
            default:
                return pigSamplingActivity.getDefaultViewModelCreationExtras();
        }
    }
}
