package stats;

import java.util.Date;

import app.farm.util.JsonHelpers;
import app.model.Insemination;
import app.model.Pig;

/**
 * Figures of a sow for the status card (PigStatusBinding): the whole weeks she has been pregnant by her last
 * insemination, counted up to the given date or now.
 */
public final class PigStats {

    private PigStats() {
    }

    /** Whole weeks from the sow's last insemination to at (now for null); 0 without an insemination date. */
    public static int count(Pig pig, Date at) {
        Insemination insemination = pig.getLastInsemination();
        if (insemination == null || insemination.getInseminatedOn() == null) {
            return 0;
        }
        return JsonHelpers.daysBetween(insemination.getInseminatedOn(), at != null ? at : JsonHelpers.clock.now()) / 7;
    }
}
