package app.ui2;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import eu.renrinex.android.R;

/**
 * Directions of the survey finished screen: the next pen or pig scanned there (the form stays
 * chosen) goes to the confirmation of the survey, as on the survey pen list.
 */
public final class BulkAction {

    private BulkAction() {
    }

    public static NavDirections createDefaultAction() {
        return new ActionOnlyNavDirections(R.id.confirmSurveySelectedFragment);
    }
}
