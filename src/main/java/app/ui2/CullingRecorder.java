/*
 * Culling correction for ErrorCorrectionFragment, applied to the selected API action ids.
 * createView builds a form with four optional checkboxes (cull date, pen move, reason, comment)
 * and prefills each one from the existing cullings of the selection. penId and observationId are
 * the shared state between the pen picker result, the prefill, addSelection and the Bundle round
 * trip in saveState and restoreState. addSelection checks the ticked fields and collects them into
 * CulledChanges, then applies them. removeSelection only asks for confirmation.
 */
package app.ui2;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import eu.renrinex.android.widget.DateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.farm.sync.CulledChanges;
import app.farm.sync.FieldChanges;
import app.farm.sync.PigRelationSync;
import app.cache.holder.DialogUtils;
import listeners.DateChangeHandler;
import app.model.Observation;
import app.model.Pen;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.EntityQuery;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.farm.util.StringUtils;
import app.ui.CalendarConstraintsSetter;
import app.ui.ObserverDispatcher;
import app.pigs.FilterViewModel;
import app.pigs.SowCountsViewModel;
import kotlin.jvm.internal.Reflection;
import eu.renrinex.android.R;

public final class CullingRecorder extends DefaultCallbacks {
    /**
     * Null until the pen picker returns request 1001 or restoreState finds a saved value;
     * addSelection refuses a pen move while it is null.
     */
    public Long penId;
    /**
     * Filled by createView when the selection holds exactly one non-null reason, or by
     * restoreState. addSelection turns it into the reason Observation.
     */
    public Long observationId;
    public final ErrorCorrectionFragment fragment;

    public CullingRecorder(ErrorCorrectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Inner-joins pigCullings to apiActionRelations on the PigCulling association. It narrows the
     * rows by the selected apiActionId values and wraps the pigCullings table as a PigQuery.
     */
    public static PigQuery buildCullingQuery(long[] selection) {
        FieldRules joined = DatabaseTables.PIG_CULLINGS.innerJoinWhere("apiActionRelations",
                androidx.lifecycle.e0_2.i("apiActionRelations", "associationType", "PigCulling"),
                androidx.lifecycle.e0_2.j("apiActionRelations", "associationId", "pigCullings", "_id"));
        SqlFilter[] filters = {androidx.lifecycle.e0_2.k("apiActionRelations", "apiActionId", selection)};
        QueryBuilder query = (QueryBuilder) joined;
        ArrayList selectionArgs = (ArrayList) query.whereArgs;
        // The apiActionId filter is appended to the where clause and argument list of the same
        // query object that the join returned.
        QueryBuilder.appendFilters(query.whereClause, selectionArgs, filters, true);
        FieldRules cullings = ModelFinder.ensureTable(query, "pigCullings");
        return new PigQuery(cullings, 6);
    }

    @Override
    public final void bindView(View dialog) {
        CheckBox cbPenMove = (CheckBox) dialog.findViewById(2131296632);
        final CheckBox cbReason = (CheckBox) dialog.findViewById(2131296634);
        CheckBox cbComment = (CheckBox) dialog.findViewById(2131296635);
        boolean hasChanges = ((CheckBox) dialog.findViewById(2131296620)).isChecked() || cbPenMove.isChecked() || cbReason.isChecked() || cbComment.isChecked();
        ErrorCorrectionFragment.setButtonEnabled(dialog, hasChanges);
    }

    @Override
    public final boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Other request codes return false, so the caller can pass them on; any result code other
        // than -1 (RESULT_OK) is consumed but leaves penId unchanged.
        if (requestCode != 1001) {
            return false;
        }
        if (resultCode != -1) {
            return true;
        }
        // A missing extra gives 0L, which is stored as a pen id.
        this.penId = Long.valueOf(intent.getLongExtra("nl.leeo.extra.PEN_ID", 0L));
        ErrorCorrectionFragment fragment = this.fragment;
        View view = fragment.getView();
        if (view != null) {
            Button button = (Button) view.findViewById(2131297798);
            Long penId = this.penId;
            Pen pen;
            if (penId == null) {
                pen = null;
            } else {
                pen = (Pen) DatabaseTables.PENS.findById(penId);
            }
            // An id with no matching pen clears the button text.
            button.setText(pen != null ? pen.getDisplayName(fragment.getContext()) : null);
            bindView(view);
        }
        return true;
    }

    @Override
    public final PigQuery2 getSelectedModel(long[] selection) {
        FieldRules pigs = ModelFinder.ensureTable(buildCullingQuery(selection).innerJoinWhere("pigs", androidx.lifecycle.e0_2.j("pigCullings", "pigId", "pigs", "_id")), "pigs");
        return new PigQuery2(pigs, 0);
    }

    @Override
    public final void addSelection(long[] selection) {
        ErrorCorrectionFragment fragment = this.fragment;
        View view = fragment.getView();
        if (view != null) {
            FieldChanges fieldChanges = new CulledChanges(0);
            boolean isChecked = ((CheckBox) view.findViewById(2131296620)).isChecked();
            HashMap hashMap = fieldChanges.values;
            if (isChecked) {
                Date dateObj = ((DateView) view.findViewById(2131296793)).getDate();
                if (dateObj == null) {
                    DialogUtils.showMessage(fragment.getContext(), R.string.culling_recorder);
                    return;
                }
                hashMap.put("culled_on", dateObj);
            }
            if (((CheckBox) view.findViewById(2131296632)).isChecked()) {
                Long penId = this.penId;
                if (penId == null) {
                    DialogUtils.showMessage(fragment.getContext(), R.string.pig_action_panel_add_selection);
                    return;
                }
                hashMap.put("moved_to", (Pen) DatabaseTables.PENS.findById(penId));
            }
            CheckBox cbReason = (CheckBox) view.findViewById(2131296634);
            CheckBox cbComment = (CheckBox) view.findViewById(2131296635);
            // emptyToNull makes an empty field count as no comment in the checks below.
            String comment = StringUtils.emptyToNull(((TextView) view.findViewById(2131298120)).getText().toString());
            if (cbReason.isChecked()) {
                if (this.observationId == null && (!cbComment.isChecked() || comment == null)) {
                    DialogUtils.showMessage(fragment.getContext(), R.string.culling_recorder_add_selection);
                    return;
                }
                Long reasonId = this.observationId;
                // Reason is stored as null when only a comment justified the ticked reason.
                hashMap.put("reason", reasonId == null ? null : (Observation) DatabaseTables.EMPTY_TABLE.findById(reasonId.longValue()));
            }
            if (cbComment.isChecked()) {
                if (comment == null && this.observationId == null) {
                    DialogUtils.showMessage(fragment.getContext(), R.string.culling_recorder_add_selection);
                    return;
                }
                hashMap.put("comment", comment);
            }
            // Applies nothing when no field was collected, e.g. when every box is unchecked.
            if (fieldChanges.hasChanges()) {
                PigQuery cullingQuery = buildCullingQuery(selection);
                ErrorCorrectionFragment.applyCorrection(fragment, selection, new PigRelationSync("culling", cullingQuery, 0), fieldChanges);
                // After a pen move, the pen relations of the same API actions are also repointed,
                // so they agree with the corrected culling.
                if (hashMap.containsKey("moved_to")) {
                    Pen pen = (Pen) fieldChanges.requireValue("moved_to");
                    if (pen != null) {
                        ContentValues values = new ContentValues();
                        values.put("associationId", pen.getId());
                        values.put("associationSyncId", pen.getSyncId());
                        // Points the pen relations of these actions at the new pen
                        QueryBuilder relationQuery = new QueryBuilder();
                        SqlFilter associationTypeFilter = androidx.lifecycle.e0_2.h("associationType", "Pen");
                        SqlFilter typeFilter = androidx.lifecycle.e0_2.h("type", "to");
                        SqlFilter typeNullFilter = new SqlFilter("type");
                        // Rows with no type are ORed into the type condition, so untyped pen
                        // relations are moved as well.
                        typeNullFilter.isNull();
                        typeFilter.or(typeNullFilter);
                        SqlFilter apiActionFilter = new SqlFilter("apiActionId");
                        apiActionFilter.inArray(selection);
                        SqlFilter[] filters = {associationTypeFilter, typeFilter, apiActionFilter};
                        ArrayList selectionArgs = (ArrayList) relationQuery.whereArgs;
                        QueryBuilder.appendFilters(relationQuery.whereClause, selectionArgs, filters, true);
                        relationQuery.from("apiActionRelations");
                        // Writes the new pen's id and sync id into every matching relation row.
                        new EntityQuery(relationQuery, 4).updateAll(values);
                    }
                }
            }
        }
    }

    @Override
    public final void removeSelection(final long[] selection) {
        ErrorCorrectionFragment fragment = this.fragment;
        fragment.showConfirmDialog(fragment.getResources().getQuantityString(R.plurals.culling_recorder_remove_selection, selection.length, Integer.valueOf(selection.length)), false, new ActionDialogListener(this, 7, selection));
    }

    @Override
    public final void saveState(Bundle state) {
        Long penId = this.penId;
        if (penId != null) {
            state.putLong("PenId", penId);
        }
        Long observationId = this.observationId;
        if (observationId != null) {
            state.putLong("ObservationId", observationId);
        }
    }

    @Override
    public final void restoreState(Bundle savedState) {
        // A null Bundle, as on first creation, leaves both fields as they are.
        if (savedState != null && savedState.containsKey("PenId")) {
            this.penId = Long.valueOf(savedState.getLong("PenId"));
        }
        if (savedState != null && savedState.containsKey("ObservationId")) {
            this.observationId = Long.valueOf(savedState.getLong("ObservationId"));
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle state, final long[] selection) {
        final View view = inflater.inflate(2131493025, container, false);
        QueryBuilder query = buildCullingQuery(selection);
        CheckBox cbCullDate = (CheckBox) view.findViewById(2131296620);
        DateView dvCullDate = (DateView) view.findViewById(2131296793);
        ErrorCorrectionFragment fragment = this.fragment;
        dvCullDate.setShowPickerListener(new CalendarConstraintsSetter(fragment.getChildFragmentManager(), 3));
        // Each pluck runs on a copy, leaving query itself as built for the reasonId pluck below.
        Date[] culledDates = query.copy().pluckDates("pigCullings", "culledOn");
        Date culledOn;
        // When exactly one date comes back and it is non-null, the date is shown and clearing is
        // disabled. Otherwise no date is prefilled and a change handler is attached.
        if (culledDates.length == 1 && (culledOn = culledDates[0]) != null) {
            dvCullDate.setDate(culledOn);
            dvCullDate.setNullEnabled(false);
        } else {
            dvCullDate.setOnDateChangeListener(new DateChangeHandler(5));
        }
        fragment.bindCheckBoxVisibility(cbCullDate, null, dvCullDate);
        CheckBox cbPenMove = (CheckBox) view.findViewById(2131296632);
        View btnPen = view.findViewById(2131297798);
        btnPen.setOnClickListener(new PenSelectionClickListener(this, 0));
        fragment.bindCheckBoxVisibility(cbPenMove, null, btnPen);
        CheckBox cbReason = (CheckBox) view.findViewById(2131296634);
        final Button btnReason = (Button) view.findViewById(2131298397);
        Long[] reasonIds = query.copy().pluckLongs("reasonId");
        // One reason gives either its name (and sets observationId) or a fixed text when it is
        // null. Zero or several reasons show a different fixed text and leave observationId
        // unchanged.
        if (reasonIds.length == 1) {
            Long reasonId = reasonIds[0];
            if (reasonId != null) {
                this.observationId = reasonId;
                btnReason.setText(((Observation) DatabaseTables.EMPTY_TABLE.findById(reasonId.longValue())).getName());
            } else {
                btnReason.setText(2131887509);
            }
        } else {
            btnReason.setText(2131888294);
        }
        fragment.bindCheckBoxVisibility(cbReason, null, btnReason);
        CheckBox cbComment = (CheckBox) view.findViewById(2131296635);
        EditText etComment = (EditText) view.findViewById(2131298120);
        fragment.bindCheckBoxVisibility(cbComment, null, etComment);
        btnReason.setOnClickListener(new PenSelectionClickListener(this, 1));
        FilterViewModel filterViewModel = (FilterViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(FilterViewModel.class));
        // Publishes the selected pigs query through the FilterViewModel shared with the fragment.
        filterViewModel.messages.setValue(getSelectedModel(selection));
        SowCountsViewModel countsViewModel = (SowCountsViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SowCountsViewModel.class));
        // Requests results under the key "cullPigs" and observes them for the life of the view,
        // updating btnReason through ObserverDispatcher.
        countsViewModel.requestKey.setValue("cullPigs");
        countsViewModel.result.observe(fragment.getViewLifecycleOwner(), new ObserverDispatcher(this, 1, btnReason));
        return view;
    }
}
