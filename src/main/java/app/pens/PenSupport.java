package app.pens;

import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;

/**
 * Where a pig stands: the pig actions that take a pig off the farm (culling with removal, death) call
 * updateLocation(pig, null, null), which clears its pen and takes it out of its pig group.
 */
public final class PenSupport {

    private PenSupport() {
    }

    /** Puts the pig in the given pen (none for null) and in the given group only (none for null). */
    public static void updateLocation(Pig pig, Pen pen, PigGroup group) {
        pig.setPen(pen);
        pig.setPigGroup(group);
    }
}
