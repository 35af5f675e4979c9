/*
 * Lists pens for the current picklist, optionally only those in the room given by the navigation
 * arguments. A pen choice becomes a selection in PigSelectionViewModel2, followed by navigation to
 * onPenSelected. A choice can come from tapping a list item, from an RFID pen tag through
 * selectPen, or from a pig ear tag through onUnknownTag. The two tag paths first check that the
 * session picklist has pigs in that room and otherwise show a confirm dialog. buildPenQuery makes
 * the list query, which onResume installs before the base class resumes, and context menu actions
 * work on selectedPenId.
 */
package eu.renrinex.android.fragment;

import androidx.navigation.NavArgsLazy;

import kotlin.Lazy;

import app.ui.FragmentArgumentsSupplier;

import app.model.Pen;
import app.model.Picklist;
import app.model.Pig;
import app.model.Room;

import app.ui2.RoundUpPenListRunnable;
import app.ui2.PenListRefreshLambda;
import app.ui2.ActivityViewModelSupplier;
import app.ui2.RoundUpPenListFragmentArgs;
import app.ui2.PenInfoArgs;
import app.ui2.CallbackAdapter;
import app.ui2.ObserverWrapper;
import app.ui2.DialogDismissListener2;
import app.ui2.PenListFragment;

import app.db.Model;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.db.ModelFinder;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigSource;
import app.pig2.QueryHelpers;


import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.navigation.ActionOnlyNavDirections;

import app.ui4.ClientUtils;

import adapter.CursorRecyclerAdapter;
import adapter.MultiTypeAdapter3;

import app.pigs.LabelViewModel;
import app.pigs.PicklistViewModel;
import app.pigs.PigSelectionViewModel2;

import app.model.state.PenSummary;
import app.model.state.PenListViewModel;

import app.weight.filter.RfidReaderController;
import eu.renrinex.android.R;

public final class RoundUpPenListFragment extends PenListFragment {

    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new ActivityViewModelSupplier(this, 3), new ActivityViewModelSupplier(this, 4), new ActivityViewModelSupplier(this, 5));
    public final Lazy pigGroupViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel2.class), new ActivityViewModelSupplier(this, 6), new ActivityViewModelSupplier(this, 7), new ActivityViewModelSupplier(this, 8));
    public final Lazy penViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PenListViewModel.class), new ActivityViewModelSupplier(this, 9), new ActivityViewModelSupplier(this, 10), new ActivityViewModelSupplier(this, 11));
    public final Lazy summaryViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PicklistViewModel.class), new ActivityViewModelSupplier(this, 0), new ActivityViewModelSupplier(this, 1), new ActivityViewModelSupplier(this, 2));

    public final NavArgsLazy listArgs = new NavArgsLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RoundUpPenListFragmentArgs.class), new FragmentArgumentsSupplier(6, this));

    /**
     * -1 means no pen is chosen; onOptionsItemSelected then returns false so the item is left to
     * other handlers.
     */
    public long selectedPenId = -1L;

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "item");
        long penId = this.selectedPenId;
        if(penId == -1L) {
            return false;
        }
        switch(menuItem.getItemId()) {
            case 2131296345: {
                // The summary is looked up again for the current id. If it is gone, the item is
                // still reported as handled, here and in the next case.
                PenSummary penSummary = this.getPenViewModel().findPen(penId);
                if(penSummary != null) {
                    this.getPigGroupViewModel().selectPenToUnlock(this.requireContext(), penSummary, new RoundUpPenListRunnable(this, 0));
                }
                return true;
            }
            case 2131297305: {
                PenSummary penSummary = this.getPenViewModel().findPen(penId);
                if(penSummary != null) {
                    this.getPigGroupViewModel().showPigCountDialog(this.requireContext(), penSummary, new RoundUpPenListRunnable(this, 1));
                    return true;
                }
                return true;
            }
            case 2131297328: {
                Long boxedPenId = penId;
                this.navigate(new PenInfoArgs(boxedPenId));
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The adapter is built only when none is set yet, and it is installed before
        // super.onCreate runs; its context menu listener points back at this fragment.
        if(this.adapter == null) {
            CursorRecyclerAdapter cursorRecyclerAdapter = new MultiTypeAdapter3(this.getContext(), this.getPigGroupViewModel().selectedPig);
            CallbackAdapter contextMenuListener = new CallbackAdapter(4, this);
            if(cursorRecyclerAdapter.contextMenuListener != contextMenuListener) {
                cursorRecyclerAdapter.contextMenuListener = contextMenuListener;
            }
            this.setAdapter(cursorRecyclerAdapter);
        }
        super.onCreate(bundle);
    }

    @Override
    public final void onItemStateChanged(int i, Object item) {
        // A null id means there is nothing to select. Otherwise the id goes to selectPig, as
        // selectPen does with a pen id, and the screen moves on.
        Long id = (Long) item;
        if(id == null) {
            return;
        }
        this.getPigGroupViewModel().selectPig(((long)id));
        this.navigate(new ActionOnlyNavDirections(R.id.onPenSelected));
    }

    @Override
    public final void onResume() {
        // The query is rebuilt on each resume, so a picklist change made while away shows up; it
        // is set before super.onResume runs.
        this.setQuery(this.buildPenQuery());
        super.onResume();
        Number roomId = ((RoundUpPenListFragmentArgs)this.listArgs.getValue()).getRoomId();
        String roomName;
        // With no room argument, or a room whose name is null, the fallback string resource is
        // used as the room name in the title.
        if(roomId != null) {
            long roomIdValue = roomId.longValue();
            roomName = ((Room)DatabaseTables.ROOMS.findById(roomIdValue)).getName();
            if(roomName == null) {
                roomName = this.getString(2131887465);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(roomName, "getString(...)");
            }
        }
        else {
            roomName = this.getString(2131887465);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(roomName, "getString(...)");
        }
        ((LabelViewModel)this.toolbarViewModel.getValue()).setFirstLabel(this.getString(R.string.round_up_pen_list, roomName));
        ((LabelViewModel)this.toolbarViewModel.getValue()).setSecondLabel(null);
        ((PicklistViewModel)this.summaryViewModel.getValue()).selectedLiveData.setValue(Boolean.TRUE);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Both observers are bound to the view lifecycle, so they stop with the view and are added
        // afresh in each onViewCreated.
        LiveData flagLiveData = ((PicklistViewModel)this.summaryViewModel.getValue()).flagLiveData;
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        flagLiveData.observe(lifecycleOwner, new ObserverWrapper(5, new PenListRefreshLambda(this, 0)));
        LiveData titleLiveData = ((PicklistViewModel)this.summaryViewModel.getValue()).titleLiveData;
        LifecycleOwner titleLifecycleOwner = this.getViewLifecycleOwner();
        titleLiveData.observe(titleLifecycleOwner, new ObserverWrapper(5, new PenListRefreshLambda(this, 1)));
    }

    /** setQuery under the name the refresh callbacks call: the list reloads with the given pens. */
    public final void reloadWith(PenQuery query) {
        setQuery(query);
    }

    public final PenQuery buildPenQuery() {
        // With no picklist, the list falls back to a plain pens query with neither picklist nor
        // room filters.
        Model model = (Picklist)this.getPigGroupViewModel().picklist.getValue();
        if(model == null) {
            FieldRules fieldRules = ClientUtils.createQuery("pens");
            return new PenQuery(fieldRules, 0);
        }
        // The pen summary query is tied to this picklist through its id.
        PenQuery summarizedPens = DatabaseTables.PENS.summarizePenPigGroups(false);
        Number picklistId = model.getId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(picklistId, "id(...)");
        PenQuery penQuery = QueryHelpers.penSummaryQuery(summarizedPens, picklistId.longValue(), true);
        Number roomId = ((RoundUpPenListFragmentArgs)this.listArgs.getValue()).getRoomId();
        // The room argument only narrows the query further; without it no room filter is added.
        if(roomId != null) {
            long roomIdValue = roomId.longValue();
            FieldRules roomPens = ModelFinder.ensureTable(penQuery, "pens");
            penQuery = new PenQuery(roomPens, 0).filterByRoom(roomIdValue);
        }
        // All columns of pens, pigs_info and picklistSummary are selected, and the result is
        // ordered by pen name.
        QueryBuilder queryBuilder = ((PicklistViewModel)this.summaryViewModel.getValue()).buildPicklistQuery(penQuery).addTableColumns("pens", false, "*");
        queryBuilder.appendTableColumns("pigs_info", false, "*");
        queryBuilder.appendTableColumns("picklistSummary", false, "*");
        FieldRules pens = ModelFinder.ensureTable(queryBuilder, "pens");
        return new PenQuery(pens, 0).listPensByName();
    }

    @Override
    public final void selectPen(long penId, RfidReaderController sender) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sender, "sender");
        Picklist picklist = (Picklist)this.getPenViewModel().session.getValue();
        if(picklist != null) {
            QueryBuilder pens = DatabaseTables.PENS;
            // The pen's roomId is read with a single-value query on the _id column.
            SqlFilter idFilter = new SqlFilter("_id");
            idFilter.equalToValue(penId);
            Long roomId = pens.having(new SqlFilter[]{idFilter}).scalarLong("roomId");
            if(roomId != null) {
                long roomIdValue = roomId;
                if(picklist.getPigs().whereRoomIds(roomIdValue).exists()) {
                    AnalyticsLogger.record(1);
                    this.getPigGroupViewModel().selectPig(penId);
                    this.navigate(new ActionOnlyNavDirections(R.id.onPenSelected));
                    return;
                }
                AnalyticsLogger.record(0);
                DialogUtils.showConfirm(this.requireContext(), 2131888189, 0, new DialogDismissListener2(sender, 4));
            }
        }
    }

    @Override
    public final void onUnknownTag(RfidReaderController sender, String tag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sender, "sender");
        Picklist picklist = (Picklist)this.getPenViewModel().session.getValue();
        if(picklist != null) {
            PigSource taggedPigHolder = DatabaseTables.PIGS.findByEarTag(tag);
            if(taggedPigHolder.getHasSource() && !taggedPigHolder.hasCodeConflict) {
                Pig pig = taggedPigHolder.source;
                Pen pen = pig.getPen();
                // A pig with no pen, or a pen with no room, cannot be placed in a room and gets a
                // dialog with a different message resource.
                Long roomId = pen == null ? null : pen.getRoomId();
                if(roomId == null) {
                    AnalyticsLogger.record(0);
                    DialogUtils.showConfirm(this.requireContext(), 2131887884, 0, new DialogDismissListener2(sender, 5));
                    return;
                }
                if(picklist.getPigs().whereRoomIds(((long)roomId)).exists()) {
                    AnalyticsLogger.record(1);
                    PigSelectionViewModel2 pigSelectionViewModel = this.getPigGroupViewModel();
                    Number currentPenId = pig.getPenId();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentPenId, "currentPenId(...)");
                    // The pig's pen id is what gets selected, the same kind of value selectPen
                    // passes for a pen tag.
                    pigSelectionViewModel.selectPig(currentPenId.longValue());
                    this.navigate(new ActionOnlyNavDirections(R.id.onPenSelected));
                    return;
                }
                AnalyticsLogger.record(0);
                DialogUtils.showConfirm(this.requireContext(), 2131888189, 0, new DialogDismissListener2(sender, 6));
            }
        }
    }

    public final PenListViewModel getPenViewModel() {
        return (PenListViewModel)this.penViewModel.getValue();
    }

    public final PigSelectionViewModel2 getPigGroupViewModel() {
        return (PigSelectionViewModel2)this.pigGroupViewModel.getValue();
    }
}
