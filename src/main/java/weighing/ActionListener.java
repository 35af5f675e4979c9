package weighing;

import app.model.Pen;
import app.model.Pig;
import app.weight.filter.ScaleController;

/**
 * Decides whether a scanned pen or sow may be used in the weighing.
 */
public interface ActionListener {
    int checkPenAllowed(ScaleController scaleController, Pen pen);

    int checkSowAllowed(ScaleController scaleController, Pig pig, int button);
}
