package viewmodel;

import app.db.Model;
import app.model.Pig;
import app.pigs.PigDetailViewModel;

/**
 * The details of the one pig a weighing ended with, for the weighing summary (PigDetailViewModel,
 * given the pig as the pig query's first row).
 */
public class PenSummaryViewModel extends PigDetailViewModel {

    /** The pig a query's first row gave. */
    public void setPig(Model pig) {
        setPig((Pig) pig);
    }
}
