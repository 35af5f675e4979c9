package app.databinding.text;

import java.util.Date;

import app.farm.util.JsonHelpers;
import app.model.Insemination;
import app.model.Pig;

/**
 * Figures of one insemination of a sow for her status card.
 */
public final class InseminationStats {

    private InseminationStats() {
    }

    /**
     * Days from the insemination to the birth of its litter (the gestation length); 0 while no
     * litter is recorded, so the card hides the figure.
     */
    public static int countDays(Pig pig, Insemination insemination) {
        Date inseminatedOn = insemination.getInseminatedOn();
        Date bornOn = insemination.getLitterBornOn();
        if (inseminatedOn == null || bornOn == null) {
            return 0;
        }
        return JsonHelpers.daysBetween(inseminatedOn, bornOn);
    }
}
