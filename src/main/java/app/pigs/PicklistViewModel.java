/*
 * Builds the query behind a picklist. flagLiveData decides whether to filter, and titleLiveData,
 * one of the ids in picklistOptions, picks the ordering. Unless the flag is TRUE, rows with no
 * remaining eligible animals are dropped first. The chosen title then adds ordering, or for one
 * title turns rooms and pens queries into unnamed-room or by-name pen queries. An id outside the
 * four options, or null, returns the filtered query unordered.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.pig2.PenQuery;
import app.pig2.QueryHelpers;
import app.pig2.RoomQuery;

public final class PicklistViewModel extends ViewModel {
    /**
     * The four selectable title ids. The first is also titleLiveData's starting value, which
     * buildPicklistQuery treats as the ordering by eligible ratio alone.
     */
    public static final ArrayList<Integer> picklistOptions = CollectionsKt.arrayListOf(
            new Integer[]{
                    Integer.valueOf(2131888198), Integer.valueOf(2131888199), Integer.valueOf(2131888201), Integer.valueOf(2131888200)
            }
   );
    public final MutableLiveData<Boolean> selectedLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>(false);
    // The names the round-up card reads: its "show all" box (selected, the flag the list queries read and the box's
    // inverse binding writes) and whether the list options are shown (showSelection, set by the room and pen lists).
    public final MutableLiveData<Boolean> selected = flagLiveData;
    public final MutableLiveData<Boolean> showSelection = selectedLiveData;
    public final MutableLiveData<Integer> titleLiveData = new MutableLiveData<>(Integer.valueOf(2131888198));
    public final FieldRules buildPicklistQuery(QueryBuilder query) {
        FieldRules queryBuilder = query;
        // A null flag counts as false, so the filter applies until the flag is explicitly TRUE.
        if (!Intrinsics.areEqual(this.flagLiveData.getValue(), Boolean.TRUE)) {
            SqlFilter eligibleAnimalsFilter = new SqlFilter("picklistSummary__remainingEligibleCount");
            eligibleAnimalsFilter.greaterThanNumber(0);
            queryBuilder = query.orConditions(eligibleAnimalsFilter);
        }
        Integer titleId = this.titleLiveData.getValue();
        // For this title the filtered query becomes a RoomQuery for rooms, or a PenQuery when the
        // key is pens or pens are joined. Any other key comes back unordered.
        if (titleId != null && titleId.intValue() == 2131888200) {
            if (Intrinsics.areEqual("rooms", query.getKey())) {
                return new RoomQuery(ModelFinder.ensureTable(queryBuilder, "rooms"), 0).whereUnnamed();
            }
            if (Intrinsics.areEqual("pens", query.getKey()) || query.hasJoin("pens")) {
                return new PenQuery(ModelFinder.ensureTable(queryBuilder, "pens"), 0).listPensByName();
            }
            return queryBuilder;
        } else if (titleId != null && titleId.intValue() == 2131888201) {
            queryBuilder = QueryHelpers.orderByEligibleRatio(
                    queryBuilder.orderBy(
                            null,
                            "picklistSummary__remainingEligibleCount",
                            2,
                            false
                    )
            );
            return queryBuilder;
        } else if (titleId != null && titleId.intValue() == 2131888199) {
            // Orders by must-go count, then by must-go share of unhandled pigs. MAX keeps the
            // divisor at least 1: total 20, selected 5, forced 2, rejected 3 gives 4/10 = 0.4,
            // while with all 20 handled it gives 4/1 = 4.0. The *1.0 avoids integer division.
            queryBuilder = queryBuilder.orderBy(
                    null,
                    "picklistSummary__remainingMustGoCount",
                    2,
                    false
            ).orderBy(
              null,
                    "picklistSummary__remainingMustGoCount*1.0/MAX(pigGroupInfo_totalCount - picklistSummary__selectedCount - picklistSummary__forcedCount - picklistSummary__rejectedCount, 1)",
                    2,
                    false
            );
            queryBuilder = QueryHelpers.orderByEligibleRatio(queryBuilder);
            return queryBuilder;
        } else if (titleId == null || titleId.intValue() != 2131888198) {
            return queryBuilder;
        } else {
            queryBuilder = QueryHelpers.orderByEligibleRatio(queryBuilder);
            return queryBuilder;
        }
    }
}
