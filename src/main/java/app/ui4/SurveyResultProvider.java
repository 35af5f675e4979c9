/*
 * A no-argument Kotlin function that returns one of the activity's ViewModel support objects.
 * Indexes 0 and 3 return the provider factory, 1 and 4 the view model store, and 2 or any other
 * index the creation extras.
 */
package app.ui4;

import eu.renrinex.android.ShowSurveyResultActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SurveyResultProvider extends Lambda implements Function0 {

    public final int actionIndex;
    public final ShowSurveyResultActivity surveyResultActivity;

    public SurveyResultProvider(ShowSurveyResultActivity surveyResultActivity, int actionIndex) {
        // The 0 passed to Lambda is the function's arity, which matches Function0.
        super(0);
        this.actionIndex = actionIndex;
        this.surveyResultActivity = surveyResultActivity;
    }

    @Override
    public final Object invoke() {
        switch(actionIndex) {
            case 0: return surveyResultActivity.getDefaultViewModelProviderFactory();
            case 1: return surveyResultActivity.getViewModelStore();
            case 2: return surveyResultActivity.getDefaultViewModelCreationExtras();
            case 3: return surveyResultActivity.getDefaultViewModelProviderFactory();
            case 4: return surveyResultActivity.getViewModelStore();
            default: return surveyResultActivity.getDefaultViewModelCreationExtras();
        }
    }
}
