/*
 * Keeps the selection state of a picklist walk in LiveData: the picklist, the chosen pen (in
 * selectedPig), that pen's room (selectedStatus), the scanned pig and its picklist pig. Choosing a
 * room clears pen, pig and picklist pig; choosing a pen sets its room and drops a scanned pig from
 * another pen; choosing a pig moves to its pen and finds or builds its picklist pig. changeStatus
 * saves that row, sends it to the API and posts a StatusChange. The dialogs give
 * ConfirmClickListener this view model, so their buttons end in updateStatus or in rejecting the
 * pen's pigs.
 */
package app.pigs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.datepicker.d_2;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import app.api.action.ApiActions;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.activity.ActivityModel;
import app.farm.util.JsonHelpers;
import app.helpers.ActionAdapter;
import app.icons2.Colors;
import app.model.Pen;
import app.model.Pig;
import app.model.Picklist;
import app.model.PicklistPig;
import app.model.Room;
import app.model.state.PenSummary;
import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.ui.ObserverWrapper;
import app.ui4.ClientUtils;
import app.ui4.MultiActionLambda;
import app.ui4.SingleUseValue;

public final class PigSelectionViewModel2 extends ViewModel {
    /**
     * Holds the current Picklist; when it is empty updateStatus does nothing and
     * findOrCreatePicklistPig yields null.
     */
    public final MutableLiveData picklist = new MutableLiveData();
    public final MutableLiveData picklistPig = new MutableLiveData();
    public final MutableLiveData pig = new MutableLiveData();
    /**
     * Holds a Pen despite its name; setPicklist and selectPig write it.
     */
    public final MutableLiveData selectedPig = new MutableLiveData();
    /**
     * Holds the Room of the chosen pen, or of the id passed to selectPicklist.
     */
    public final MutableLiveData selectedStatus = new MutableLiveData();
    public final MutableLiveData lastChange = new MutableLiveData();
    /** The current pen's room (selectedStatus) and the scanned pig (pig) under the names the round-up scan buttons read. */
    public final MutableLiveData penLiveData = selectedStatus;
    public final MutableLiveData pigScanned = pig;
    public final ActivityModel confirmRequests;
    public final ActivityModel changeRequests;
    public final MutableLiveData statusChanges;


    public PigSelectionViewModel2() {
        this.statusChanges = new MutableLiveData();

        // confirmRequests gets an observer at construction whose handler holds this view model;
        // changeRequests gets none here.
        ActivityModel confirmActivityModel = new ActivityModel();
        MultiActionLambda updateHandler = new MultiActionLambda(14, this);
        confirmActivityModel.observeForever(new ObserverWrapper(25, updateHandler));
        this.confirmRequests = confirmActivityModel;

        this.changeRequests = new ActivityModel();
    }

    public final void showPigCountDialog(Context context, PenSummary pennn, Runnable onDone) {
        int eligibleRemaining = pennn.eligibleRemaining;
        // No eligible pigs left means no dialog at all.
        if (eligibleRemaining == 0) {
            return;
        }
        int rejectedRemaining = pennn.mustGoRemaining;

        SpannableStringBuilder span = new SpannableStringBuilder();
        // Example: eligible 5 and must-go 2 give two lines. Eligible 3 and must-go 3 pick the
        // other plural resource for the bold line, the one used when every remaining pig must go.
        span.append(context.getResources().getQuantityString(2131755206, eligibleRemaining, Integer.valueOf(eligibleRemaining)));
        if (rejectedRemaining > 0) {
            span.append("\n");
            // The start is taken after the newline, so only the must-go line is bold.
            int _startIndex = span.length();
            StyleSpan _boldSpan = new StyleSpan(Typeface.BOLD);
            span.append(context.getResources().getQuantityString(rejectedRemaining == eligibleRemaining ? 2131755205 : 2131755207, rejectedRemaining, Integer.valueOf(rejectedRemaining)));
            span.setSpan(_boldSpan, _startIndex, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        SpannedString message = new SpannedString(span);
        d_2 builder = new d_2(context, 2131100881);
        builder.D(2131888159, Colors.SELECTION);
        builder.w(message);
        // Mode 2 makes the positive button mark this pen's picklist pigs as rejected.
        builder.s(DialogInterface.BUTTON_POSITIVE, 2131888888, 0, null, new ConfirmClickListener(this, context, pennn, onDone, 2));
        builder.y(2131886614, null, null);
        builder.G();
    }

    public final void showConflictDialog(Context context, PenSummary item, Runnable clickListener) {
        int remaining = item.remainingQuantity;
        int rejectedRemaining = item.rejectedQuantity;
        CharSequence message;
        int buttonTitle;

        // Only rejected pigs left (say rejected 3, remaining 0) gives a single plain line from its
        // own plural resource.
        if (rejectedRemaining > 0 && remaining == 0) {
            message = context.getResources().getQuantityString(2131755211, rejectedRemaining, rejectedRemaining);
            Intrinsics.checkNotNull(message);
        }
        else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(context.getResources().getQuantityString(2131755209, remaining, remaining));
            if (rejectedRemaining > 0) {
                // The rejected line is shown at 80% size; its span starts before the newline.
                float factor = 0.8f;
                int _startIndex = builder.length();
                RelativeSizeSpan _boldSpan = new RelativeSizeSpan(factor);
                builder.append("\n");
                builder.append(context.getResources().getQuantityString(2131755210, rejectedRemaining, rejectedRemaining));
                builder.setSpan(_boldSpan, _startIndex, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            message = new SpannedString(builder);
        }
        // Both counts positive (say remaining 4, rejected 2) switches the positive title and,
        // further down, adds the neutral button.
        buttonTitle = rejectedRemaining > 0 && remaining > 0 ?
            2131888161 :
            2131888888;

        d_2 builder = new d_2(context, 2131100881);
        builder.D(2131888163, Colors.CONFLICT);
        builder.w(message);
        // Mode 0 runs updateStatus without the replaceRejecteds step.
        builder.s(DialogInterface.BUTTON_POSITIVE, buttonTitle, 0, null, new ConfirmClickListener(this, context, item, clickListener, 0));
        builder.y(2131886614, null, null);
        if (rejectedRemaining > 0 && remaining > 0) {
                // Mode 1 runs updateStatus with replaceRejecteds set.
                builder.s(DialogInterface.BUTTON_NEUTRAL, 2131888162, 0, null, new ConfirmClickListener(this, context, item, clickListener, 1));
        }
        builder.G();
    }

    public final void selectPenToUnlock(Context context, PenSummary item, Runnable clickListener) {
        showConflictDialog(context, item, clickListener);
    }

    /**
     * Sets this picklist's pigs in the pen to selected, and optionally also those with status
     * rejected. It then hands the pen's pigs from the joined pig query to PicklistPigAdder and
     * stamps startedAt on first use. The steps run in this order, each through
     * PigQueries.forEachNew.
     */
    public final void updateStatus(Context context, long penId, boolean replaceRejecteds) {
        Picklist picklist = (Picklist) this.picklist.getValue();
        if (picklist == null) {
            return;
        }
        PigQueries.forEachNew(picklist.getPigList().toPigQuery().forPicklistPigsByPen(penId), new StatusUpdateAction(context, 0));

        if (replaceRejecteds) {
            // Narrows the picklist's pig list to rows whose status is rejected, then to the pen.
            FieldRules rejectedQuery = ModelFinder.ensureTable(picklist.getPigList()
                    .having(new SqlFilter[]{androidx.lifecycle.e0_2.i("picklistPigs", "status", "rejected")}), "picklistPigs");
            PigQueries.forEachNew(new PigQuery(rejectedQuery, 3).forPicklistPigsByPen(penId), new StatusUpdateAction(context, 1));
        }

        // Builds the pig query from pigs kept by whereDied and whereNotRemoved, left-joined to
        // picklistPigs on pigId, with the picklist id filter passed along with the join.
        QueryBuilder pigs = DatabaseTables.PIGS.whereDied().whereNotRemoved();
        SqlFilter joinFilter = androidx.lifecycle.e0_2.j("picklistPigs", "pigId", "pigs", "_id");
        SqlFilter picklistFilter = new SqlFilter("picklistPigs", "picklistId");
        picklistFilter.equalToValue(picklist.getId());
        FieldRules joined = pigs.addLeftJoinWhere("picklistPigs", joinFilter, picklistFilter);
        SqlFilter[] havingFilters = {androidx.lifecycle.e0_2.z("picklistPigs", "_id")};
        QueryBuilder builder = (QueryBuilder) joined;
        ArrayList args = (ArrayList) builder.whereArgs;
        // The extra filter on picklistPigs._id is appended straight onto the where clause and its
        // argument list.
        QueryBuilder.appendFilters(builder.whereClause, args, havingFilters, true);
        FieldRules pigsOld = ModelFinder.ensureTable(builder, "pigs");

        // Each pig of the pen that the query returns goes to PicklistPigAdder with this picklist.
        PigQueries.forEachNew(new PigQuery2(pigsOld, 0).wherePenIds(penId), new PicklistPigAdder(picklist, context));

        // startedAt is written once, on the first change made through this path or changeStatus,
        // and the picklist is then pushed to the API.
        if (picklist.getValue("startedAt") == null) {
            picklist.saveAttribute(JsonHelpers.clock.now(), "startedAt");
            ApiActions.updatePicklist(context, picklist);
        }
    }

    /**
     * Takes a pen id. An already chosen pen with the same id leaves everything untouched;
     * otherwise the pen is loaded and passed to setPicklist.
     */
    public final void selectPig(long penId) {
        Model pen = (Pen) selectedPig.getValue();

        if (pen != null) {
            Long currentId = pen.getId();
            if (currentId != null && penId == currentId.longValue()) {
                return;
            }
        }

        Pen model = (Pen) DatabaseTables.PENS.findById(penId);
        setPicklist(model);
    }


    /**
     * Takes a Pen and does nothing when it equals the current one. A new pen is stored first; a
     * scanned pig whose pen id differs is cleared along with its picklist pig, and the room is set
     * to the pen's room. A null pen clears only the pen and leaves pig, picklist pig and room as
     * they were.
     */
    public final void setPicklist(Pen newRoom) {
        LiveData selection = selectedPig;
        if (!Intrinsics.areEqual(newRoom, selection.getValue())) {
            ((MutableLiveData) selection).setValue(newRoom);
            if (newRoom != null) {
                LiveData pig = this.pig;
                if (pig.getValue() != null) {
                    Pig current = (Pig)pig.getValue();
                    if (!Intrinsics.areEqual(current != null ? current.getPenId() : null, newRoom.getId())) {
                        ((MutableLiveData) pig).setValue(null);
                        LiveData picklistPig = this.picklistPig;
                        ((MutableLiveData) picklistPig).setValue(null);
                    }
                }

                LiveData room = this.selectedStatus;
                ((MutableLiveData) room).setValue(newRoom.getRoom());
            }
        }
    }

    /** Sets the scanned pig (pig), as the round-up scan screen clears it once the scan is handled. */
    public final void setScanResult(Pig scanned) {
        pig.setValue(scanned);
    }

    /** The picklist pig LiveData (picklistPig), as the pig action screen reads it. */
    public final MutableLiveData getPicklistPig() {
        return picklistPig;
    }

    /**
     * Returns the picklist pig for the given pig and publishes it in picklistPig. The same pig as
     * last time returns the stored value without a query.
     */
    public final PicklistPig findOrCreatePicklistPig(Pig pig) {
        LiveData livePig = this.pig;
        if (Intrinsics.areEqual(pig, livePig.getValue())) {
            return (PicklistPig) picklistPig.getValue();
        }

            ((MutableLiveData) livePig).setValue(pig);
        PicklistPig result = null;
        if ((pig != null ? pig.getPenId() : null) != null) {
            Long penId = pig.getPenId();
            Model selectedPen = (Pen) selectedPig.getValue();
            if (!Intrinsics.areEqual(penId, selectedPen != null ? selectedPen.getId() : null)) {
                Pen room1 = pig.getPen();
                setPicklist(room1);
            }
        }

        if (pig != null) {
            Picklist selectedPicklist = (Picklist) picklist.getValue();
            if (selectedPicklist != null) {
                QueryBuilder builder = selectedPicklist.getPigList();

                PigQuery existingPicklistPig = null;

                // A saved pig is looked up by its id among the picklist's rows; an unsaved one
                // gets a query from ClientUtils.createQuery instead.
                if (pig.isPersisted()) {
                    long id = ((Number)pig.getId()).longValue();
                    SqlFilter pigIdFilter = new SqlFilter("picklistPigs", "pigId");
                    pigIdFilter.equalToValue(id);
                    FieldRules fieldRules = ModelFinder.ensureTable(builder.having(new SqlFilter[]{pigIdFilter}), "picklistPigs");
                    existingPicklistPig = new PigQuery(fieldRules, 3);
                }
                else {
                    FieldRules rules = ClientUtils.createQuery("picklistPigs");
                    existingPicklistPig = new PigQuery(rules, 3);
                }

                Class modelClass = ModelFinder.class;
                String methodName = "createNew";
                String signature = "createNew()Lnl/empoly/android/shared/database/DbEntity;";
                // Wraps ModelFinder.createNew on the same query, so a new row can be made when the
                // lookup finds none.
                ActionAdapter newPicklistPig = new ActionAdapter(0, existingPicklistPig, modelClass, methodName, signature, 0, 3);

                // so we're left with an existing or a new PicklistPig.
                result = (PicklistPig) PigQueries.queryFirst(existingPicklistPig, newPicklistPig);
                // A new row gets pigId, picklistId, no status and priority 3. It is not saved
                // here; changeStatus saves it.
                if (result == null) {

                    result = (PicklistPig) newPicklistPig.invoke();
                    Number pigId = (Number)pig.getId();
                    result.setValue(pigId.longValue(), "pigId");
                    Number picklistId = (Number) selectedPicklist.getId();
                    result.setValue(picklistId.longValue(), "picklistId");
                    result.setStatus(null);
                    long priority = 3L;
                    result.setValue(priority, "priority");
                }
            }
        }

        // Published even when null, which happens when pig is null or no picklist is set.
        picklistPig.setValue(result);
        return result;
    }

    /**
     * Takes a room id; the same id as the current room is a no-op. Otherwise the room is loaded
     * (null for a null id), and pig, picklist pig and pen are all cleared, so no earlier pen or
     * pig stays chosen.
     */
    public final void selectPicklist(Long newPicklistId) {
        LiveData livePicklist = this.selectedStatus;
        Model model = (Room)livePicklist.getValue();
        if (Intrinsics.areEqual(newPicklistId, model != null ? model.getId() : null)) {
            return;
        }
        Room room = newPicklistId != null ? (Room) DatabaseTables.ROOMS.findById(newPicklistId.longValue()) : null;
        ((MutableLiveData) livePicklist).setValue(room);
        pig.setValue(null);
        LiveData livePicklistPig = this.picklistPig;
        ((MutableLiveData) livePicklistPig).setValue(null);
        selectedPig.setValue(null);

    }



    /**
     * Does nothing when there is no picklist pig or when its status already equals newStatus; the
     * comparison is null-safe.
     */
    public final void changeStatus(Context context, Pig pig, String newStatus) {
        Intrinsics.checkNotNullParameter(pig, "pig");
        PicklistPig picklistPig = this.findOrCreatePicklistPig(pig);
        if (picklistPig != null && !Intrinsics.areEqual(picklistPig.getStatus(), newStatus)) {
            // Posted before setStatus so the StatusChange keeps the old status; postValue delivers
            // it later on the main thread.
            this.statusChanges.postValue(new SingleUseValue(new StatusChange(picklistPig, picklistPig.getStatus(), newStatus)));
            picklistPig.setStatus(newStatus);
            picklistPig.saveIfChanged();
            ApiActions.updatePicklistPig(context, picklistPig);
            // Set again so observers see the changed row; setValue needs the main thread, so
            // changeStatus must be called there.
            this.picklistPig.setValue(picklistPig);
            Picklist picklist = (Picklist)this.picklist.getValue();
            if (picklist != null && (Date)picklist.getValue("startedAt") == null) {
                picklist.saveAttribute(JsonHelpers.clock.now(), "startedAt");
                ApiActions.updatePicklist(context, picklist);
            }
        }
    }

    /** statusChanges under the name the pig action screen uses. */
    public final MutableLiveData getStatusChanges() {
        return statusChanges;
    }
}
