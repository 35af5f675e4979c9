/*
 * Serves as a base dialog prompt and also holds static database helpers. showWithListeners builds
 * and shows a dialog that uses getMessage, the given positive-click listener and an optional
 * dismiss listener, so subclasses change it by overriding getMessage. iterateInBatches pages a
 * table by _id in chunks, and withTransaction runs that paging inside one open database session
 * through a row iterator. getObservationTypes narrows not-archived observations by process types
 * and pig query, then buildObservationTypes turns them into the ordered list of type choices.
 */
package app.ui4;

import app.ui2.ModelRowIterator;
import app.ui2.DialogCloseListener;

import app.util.ArrayUtils;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jdk7.AutoCloseableKt;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.icons2.FontAwesomeIcon;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import eu.renrinex.android.R;

/**
 * Base prompt: no message, and always cancelable. isShown is true only for TitledItem
 * instances. show and showWithDismiss do nothing here; showWithPositive passes no dismiss
 * listener.
 */
public class ObservationTypeDialogHelper implements DialogPrompt {
    @Override // app.ui4.DialogPrompt
    public CharSequence getMessage(Context context) {
        return null;
    }

    @Override // app.ui4.DialogPrompt
    public boolean isCancelable() {
        return true;
    }

    @Override // app.ui4.DialogPrompt
    public boolean isShown() {
        return this instanceof TitledItem;
    }

    @Override // app.ui4.DialogPrompt
    public void show(Context context) {
    }

    @Override // app.ui4.DialogPrompt
    public void showWithDismiss(Context context, final DialogInterface.OnDismissListener onDismissListener) {
    }

    @Override // app.ui4.DialogPrompt
    public void showWithPositive(Context context, DialogInterface.OnClickListener onClickListener) {
        showWithListeners(context, onClickListener, null);
    }

    @Override // app.ui4.DialogPrompt
    public void showWithListeners(Context context, DialogInterface.OnClickListener onClickListener, final DialogInterface.OnDismissListener onDismissListener) {
        com.google.android.material.datepicker.d_2 dialogBuilder = new com.google.android.material.datepicker.d_2(context, 2131100987);
        dialogBuilder.D(R.string.rfid_tag_scan_3, dialogBuilder.f_3);
        dialogBuilder.w(getMessage(context));
        ((Dialog) dialogBuilder.d).setOnDismissListener(onDismissListener);
        dialogBuilder.y(2131886614, null, new DialogCloseListener(27));
        dialogBuilder.s(-1, 2131887353, 0, null, onClickListener);
        dialogBuilder.G();
    }

    // Hands the rows to the callback in batches of at most 1000, ordered by _id.
    public static void iterateInBatches(ModelFinder modelFinder, Function1 function1) {
        Intrinsics.checkNotNullParameter(modelFinder, "model");
        Model modelNewModel = modelFinder.newModel();
        // Holds the highest _id of the previous batch; null on the first pass means the batch has
        // no lower bound.
        Long l = null;
        do {
            QueryBuilder batchQuery = modelFinder.orderBy(modelNewModel.getTableName(), "_id", 1, false);
            StringBuilder sb = (StringBuilder) batchQuery.whereClause;
            ArrayList arrayList = (ArrayList) batchQuery.whereArgs;
            // Later passes keep only rows whose _id is above the previous batch's maximum.
            if (l != null) {
                SqlFilter sqlFilter = new SqlFilter(modelNewModel.getTableName(), "_id");
                sqlFilter.greaterThanNumber(l);
                QueryBuilder.appendFilters(sb, arrayList, new SqlFilter[]{sqlFilter}, true);
            }
            // Finds this batch's upper bound as the MAX of _id over the first 1000 matching rows.
            // The subquery exposes the column as table__id, which is why the MAX names it that
            // way. Example with ids 1 to 2500: the passes get 1000, 2000, 2500, then null.
            QueryBuilder queryBuilder = new QueryBuilder();
            QueryBuilder queryBuilder2 = new QueryBuilder(batchQuery, 1);
            queryBuilder2.appendTableColumns(modelNewModel.getTableName(), true, "_id");
            queryBuilder.setTable("(" + queryBuilder2.toSql(false) + " LIMIT 1000)");
            Long lScalarLong = queryBuilder.scalarLong("MAX(" + modelNewModel.getTableName() + "__id)");
            l = lScalarLong;
            // A null maximum means no rows are left, which also ends the loop.
            if (l != null) {
                SqlFilter sqlFilter2 = new SqlFilter(modelNewModel.getTableName(), "_id");
                // For a filter that is not negated this adds _id <= max. Together with the lower
                // bound, the callback's query then covers exactly this batch's rows.
                if (sqlFilter2.negated) {
                    sqlFilter2.selection = sqlFilter2.columnName + ">" + l;
                } else {
                    sqlFilter2.selection = sqlFilter2.columnName + "<=" + l;
                }
                sqlFilter2.selectionArgs = null;
                sqlFilter2.grouped = false;
                QueryBuilder.appendFilters(sb, arrayList, new SqlFilter[]{sqlFilter2}, true);
                // The callback receives the bounded query builder, not rows, and it must run the
                // query itself.
                function1.invoke(batchQuery);
            }
        } while (l != null);
    }

    public static void withTransaction(ModelFinder modelFinder, Function1 function1) {
        // One session covers the whole walk and is closed once. If a throwable escapes, it is
        // rethrown after the session closes.
        DatabaseSession databaseSessionOpenSession = DatabaseManager.openSession();
        try {
            // The model is passed in a Ref holder, so the row iterator gets a mutable reference
            // rather than the model value.
            Ref.ObjectRef modelRef = new Ref.ObjectRef();
            modelRef.element = modelFinder.newModel();
            iterateInBatches(modelFinder, new ModelRowIterator(modelRef, databaseSessionOpenSession, modelFinder, function1));
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(databaseSessionOpenSession, th);
            }
        }
        AutoCloseableKt.closeFinally(databaseSessionOpenSession, null);
    }

    public static List buildObservationTypes(EntityQuery entityQuery, boolean singleProcess) {
        // The short list is used only with exactly one selected process and when a matching
        // observation's process has shortList set to true.
        boolean hasShortList = false;
        String[] strArrL0 = entityQuery.query().pluckDistinct("observations", "type");
        if (singleProcess) {
            SqlFilter sqlFilter = new SqlFilter("observationProcesses", "shortList");
            sqlFilter.equalToValue(Boolean.TRUE);
            if (entityQuery.having(new SqlFilter[]{sqlFilter}).exists()) {
                hasShortList = true;
            }
        }
        // Order: short_list, then the specific types, then all; without a short list, all comes
        // first. The specific types are added only when the observations have at least two
        // distinct types. Example: types {disease, other} with a short list give short_list,
        // disease, other, all.
        List list = CollectionsKt.createListBuilder();
        if (hasShortList) {
            list.add(new ObservationType("short_list"));
        } else {
            list.add(new ObservationType("all"));
        }
        if (strArrL0.length > 1) {
            // Only these four types are ever offered as specific choices, in this fixed order,
            // whatever order the distinct types came back in.
            if (ArrayUtils.contains("disease", strArrL0)) {
                list.add(new ObservationType("disease"));
            }
            if (ArrayUtils.contains("trauma", strArrL0)) {
                list.add(new ObservationType("trauma"));
            }
            if (ArrayUtils.contains("defect", strArrL0)) {
                list.add(new ObservationType("defect"));
            }
            if (ArrayUtils.contains("other", strArrL0)) {
                list.add(new ObservationType("other"));
            }
        }
        if (hasShortList) {
            list.add(new ObservationType("all"));
        }
        return CollectionsKt.build(list);
    }

    public static List getObservationTypes(PigQuery2 pigQuery2, String[] strArr) {
        // An empty process array applies no process filter, and a null pigQuery2 leaves the
        // observations unnarrowed by pig.
        Intrinsics.checkNotNullParameter(strArr, "observationProcess");
        EntityQuery entityQueryNotArchivedObservations = DatabaseTables.EMPTY_TABLE.notArchivedObservations();
        if (strArr.length != 0) {
            entityQueryNotArchivedObservations = entityQueryNotArchivedObservations.withProcessTypes(Arrays.copyOf(strArr, strArr.length));
        }
        if (pigQuery2 != null) {
            entityQueryNotArchivedObservations = entityQueryNotArchivedObservations.observationsForPigModel(pigQuery2);
        }
        // singleProcess is true only when exactly one process type is passed, which is the only
        // case where a short list can appear.
        return buildObservationTypes(entityQueryNotArchivedObservations, strArr.length == 1);
    }
}
