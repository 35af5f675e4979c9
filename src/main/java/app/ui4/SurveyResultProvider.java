package app.ui4;

import eu.renrinex.android.ShowSurveyResultActivity;

public final class SurveyResultProvider extends S5.j_2 implements R5.a_2 {

    public final int actionIndex;
    public final ShowSurveyResultActivity surveyResultActivity;

    public SurveyResultProvider(ShowSurveyResultActivity surveyResultActivity, int actionIndex) {
        super(0);
        this.actionIndex = actionIndex;
        this.surveyResultActivity = surveyResultActivity;
    }

    @Override
    public final Object a() {
        // Indexes 0 and 3 return G(), 1 and 4 return U(), and 2 or any other index returns H().
        switch(actionIndex) {
            case 0: return surveyResultActivity.G();
            case 1: return surveyResultActivity.U();
            case 2: return surveyResultActivity.H();
            case 3: return surveyResultActivity.G();
            case 4: return surveyResultActivity.U();
            default: return surveyResultActivity.H();
        }
    }
}
