package app.model.state;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Per-room snapshot of the pick-list quantities of a {@link PenListViewModel}: the room's sums of the
 * counts that {@link PenSummary} holds per pen. The derived fields follow the same rules as PenSummary's.
 */
public final class PenStatus {
    public final PenListViewModel viewModel;
    public final long id;

    @Nullable
    public final String name;

    public final int selectedQuantity;
    public final int forcedQuantity;
    public final int rejectedQuantity;
    public final int mustGoRemaining;
    public final int eligibleRemaining;
    public final int totalQuantity;
    public final int assignedQuantity;
    public final int allocatedQuantity;
    public final int remainingQuantity;
    @Nullable
    public final Float eligibleRatio;
    /** The round-up room row's names: the picked pigs (assignedQuantity) and the room's pigs (totalQuantity, twice). */
    public final int pickedCount;
    public final int animalCount;
    public final int totalCount;
    /**
     * The room's counts under the names the round-up intermediate summary's binding reads, as for
     * PenSummary.count and PenSummary.minutes (the picked pigs, and the room's pigs where the
     * binding says minutes: no model shows a time).
     */
    public final int count;
    public final int minutes;
    /** The room's must-go pigs still to pick, picked pigs and pig count under the names the round-up room summary reads. */
    public final int removedCount;
    public final int separatedCount;
    public final int pigCount;

    public PenStatus(PenListViewModel viewModel, long id, @Nullable String name, int selectedQuantity, int forcedQuantity, int rejectedQuantity, int mustGoRemaining, int eligibleRemaining, int totalQuantity) {
        this.viewModel = viewModel;
        this.id = id;
        this.name = name;
        this.selectedQuantity = selectedQuantity;
        this.forcedQuantity = forcedQuantity;
        this.rejectedQuantity = rejectedQuantity;
        this.mustGoRemaining = mustGoRemaining;
        this.eligibleRemaining = eligibleRemaining;
        this.totalQuantity = totalQuantity;
        assignedQuantity = selectedQuantity + forcedQuantity;
        allocatedQuantity = selectedQuantity + forcedQuantity + rejectedQuantity;
        remainingQuantity = totalQuantity - allocatedQuantity;
        eligibleRatio = eligibleRemaining > 0 ? (float) eligibleRemaining / (float) remainingQuantity : null;
        pickedCount = assignedQuantity;
        animalCount = totalQuantity;
        totalCount = totalQuantity;
        count = pickedCount;
        removedCount = mustGoRemaining;
        separatedCount = assignedQuantity;
        pigCount = count;
        minutes = totalCount;
    }

    /**
     * The room's snapshot: each count summed over the given pens of the room (pens with
     * totalQuantity 10 and 12 give 22), all 0 when there are none.
     */
    public static PenStatus forRoom(PenListViewModel viewModel, long roomId, @Nullable String name, java.util.List<PenSummary> pens) {
        int selectedQuantity = 0;
        int forcedQuantity = 0;
        int rejectedQuantity = 0;
        int mustGoRemaining = 0;
        int eligibleRemaining = 0;
        int totalQuantity = 0;
        for (PenSummary pen : pens) {
            selectedQuantity += pen.selectedQuantity;
            forcedQuantity += pen.forcedQuantity;
            rejectedQuantity += pen.rejectedQuantity;
            mustGoRemaining += pen.mustGoRemaining;
            eligibleRemaining += pen.eligibleRemaining;
            totalQuantity += pen.totalQuantity;
        }
        return new PenStatus(viewModel, roomId, name, selectedQuantity, forcedQuantity, rejectedQuantity, mustGoRemaining, eligibleRemaining, totalQuantity);
    }

    /**
     * The view model's pens that lie in this room, in the view model's order.
     */
    public final ArrayList<PenSummary> getPens() {
        ArrayList<PenSummary> result = new ArrayList<>();
        for (PenSummary pen : viewModel.pens) {
            if (pen.roomId == id) {
                result.add(pen);
            }
        }
        return result;
    }
}
