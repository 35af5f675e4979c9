package model;

import java.util.List;

/**
 * A mismatch between the pigs queued on the vaccination scan screen and the shots the applicator
 * counted: the pigs it concerns, and whether it still waits for the user's decision.
 */
public final class PigMismatch {
    public final List entries;
    public final boolean pending;

    public PigMismatch(List entries, boolean pending) {
        this.entries = entries;
        this.pending = pending;
    }

    public List getEntries() {
        return entries;
    }

    public boolean isPending() {
        return pending;
    }
}
