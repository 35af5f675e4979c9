package app.ui2;

import app.model.Pig;

/**
 * Supplies the weighing screen with the pig being weighed and the text assessing its weight.
 */
public interface WeighingCallback {
    CharSequence getAssessmentText();

    Pig getPigSource();
}
