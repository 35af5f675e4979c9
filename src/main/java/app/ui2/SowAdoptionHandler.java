/*
 * Handles correction of adoption errors for an ErrorCorrectionFragment by letting the user choose
 * one sow and applying it to the selected actions. The sow is picked from a scan in searchSow, by
 * tag or by code, or through onPigSelected. Only pigs that are female and not male are accepted,
 * and the chosen id is kept in sowId, shown on the sow button and saved across state changes.
 * addSelection performs an adoption action on the piglets tied to the actions and points their sow
 * relation rows at the sow. It points their pen rows at its farrowing pen, or deletes them when
 * there is none, then marks the actions corrected.
 */
package app.ui2;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.lifecycle.e0_2;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.cache.holder.EarTagIssueDialogBuilder;
import app.listeners.ClickListener;
import app.databinding.text.WeightSensorUtils;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.sync.FieldChanges;
import app.farm.sync.ErrorCorrectionAction;
import app.farm.sync.SowActionData;
import app.farm.util.JsonHelpers;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;
import app.pig2.PigSource;
import app.ui.ScanDialogFragment;
import app.ui4.PenReminderKind;

import java.util.ArrayList;
import eu.renrinex.android.R;

public final class SowAdoptionHandler extends EmptyFragmentCallbacks implements PigActionListener {
    /**
     * Null until a sow is chosen; while null the action button stays disabled and addSelection
     * stops before writing anything.
     */
    public Long sowId;
    public final ErrorCorrectionFragment fragment;

    public SowAdoptionHandler(ErrorCorrectionFragment f) {
        fragment = f;
    }

    public static void bindSowName(Button button, Long l) {
        // A null id, or an id with no pig row, leaves the button with null text.
        Pig pig = l == null ? null : (Pig) DatabaseTables.PIGS.findById(l);
        button.setText(pig != null ? pig.getDisplayName() : null);
    }

    @Override
    public final void bindView(View v) {
        // Enabling depends only on sowId being set; the pig itself is not looked up here.
        boolean enabled = this.sowId != null;
        ErrorCorrectionFragment.setButtonEnabled(v, enabled);
    }

    @Override
    public final PigQuery2 getSelectedModel(long[] actionIds) {
        // The join is made on apiActionRelations with conditions on type piglet, associationType
        // Pig and associationId against pigs._id; appendFilters then adds the apiActionId filter
        // for the given ids to the join's where clause and arguments.
        FieldRules join = DatabaseTables.PIGS.innerJoinEq("apiActionRelations",
                e0_2.i("apiActionRelations", "type", "piglet"),
                e0_2.i("apiActionRelations", "associationType", "Pig"),
                e0_2.j("apiActionRelations", "associationId", "pigs", "_id")
        );
        SqlFilter[] filters = {e0_2.k("apiActionRelations", "apiActionId", actionIds)};
        QueryBuilder builder = (QueryBuilder) join;
        ArrayList arguments = (ArrayList) builder.whereArgs;
        QueryBuilder.appendFilters(builder.whereClause, arguments, filters, true);
        FieldRules pigs = ModelFinder.fromTable(builder, "pigs");

        return new PigQuery2(pigs, 0);
    }

    /**
     * Searches the sow for the given tag.
     *
     * @param scanDialog The dialog, or null if not shown.
     * @param tag        The tag.
     */
    @Override
    public final void onStatusChanged(ScanDialogFragment scanDialog, String tag) {
        // Passing true makes searchSow look the value up as a tag.
        searchSow(scanDialog, tag, true);
    }

    @Override
    public final void addSelection(long[] actionIds) {
        Long id = this.sowId;
        Pig pig = id == null ? null : (Pig) DatabaseTables.PIGS.findById(id);
        // Stops with a message before anything is written when no sow is chosen or its row no
        // longer exists.
        if (pig == null) {
            DialogUtils.showMessage(fragment.getContext(), R.string.sow_adoption_add_selection);
            return;
        }

        FieldChanges data = new SowActionData(0);
        // perform receives the sow through the data values, and the sow is read back from the same
        // data afterwards.
        data.values.put("sow", pig);

        PigQuery2 piglets = getSelectedModel(actionIds);

        ErrorCorrectionAction action = new ErrorCorrectionAction("adoption", piglets, 0);
        ErrorCorrectionFragment callback = this.fragment;
        action.comment = callback.getTrimmedText(2131298916);
        // The comment is the fragment's trimmed text, and the action runs with the session's
        // current token.
        action.perform(PenReminderKind.session.getCurrentToken(callback.requireContext()), data);

        // Because the sow is read back after perform, the pen check below uses whatever sow the
        // data holds after the action, while the relation updates use the pig found before it.
        Pig sow = (Pig) data.get("sow");
        if (sow == null) {
            throw new IllegalStateException("Sow is not set");
        }
        Pen pen = sow.getPen();

        // A sow outside a farrowing pen, or without a pen, only triggers a long centred warning
        // toast; the correction still goes on.
        if (pen == null || !"farrowing".equals(pen.getType())) {
            Context context = callback.requireContext();
            DialogUtils message = new DialogUtils(context, 2131099949);
            message.setTitle(2131886883);
            message.setMessage(2131886882);
            message.setOptions(false, true);
            Toast toast = new Toast(context);
            toast.setView((View) message.view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }

        ContentValues values = new ContentValues();
        // Sow relation rows are those with associationType Pig, type sow and one of the action
        // ids; each is repointed to the chosen sow's id and sync id.
        values.put("associationId", this.sowId);
        values.put("associationSyncId", pig.getSyncId());
        QueryBuilder sowRelations = new QueryBuilder();
        SqlFilter associationType = e0_2.h("associationType", "Pig");
        SqlFilter type = e0_2.h("type", "sow");
        SqlFilter actionId = new SqlFilter("apiActionId");
        actionId.inArray(actionIds);
        SqlFilter[] filters = {associationType, type, actionId};
        ArrayList arguments = (ArrayList) sowRelations.whereArgs;
        QueryBuilder.appendFilters(sowRelations.whereClause, arguments, filters, true);
        sowRelations.setTable("apiActionRelations");
        new EntityQuery(sowRelations, 4).updateAll(values);

        Pen farrowing = pig.getPen();
        // With a farrowing pen, pen rows of type to or with a null type are repointed to it; a sow
        // in farrowing pen 7, for example, sets associationId 7 on them.
        if (farrowing != null && JsonHelpers.equalsNullSafe(farrowing.getType(), "farrowing")) {
            // Clearing drops the sow values so only the pen id and sync id are written.
            values.clear();
            values.put("associationId", farrowing.getId());
            values.put("associationSyncId", farrowing.getSyncId());
            QueryBuilder penRelations = new QueryBuilder();
            SqlFilter penType = e0_2.h("associationType", "Pen");
            SqlFilter toType = e0_2.h("type", "to");
            SqlFilter noType = new SqlFilter("type");
            noType.isNull();
            toType.or(noType);
            SqlFilter penActionId = new SqlFilter("apiActionId");
            penActionId.inArray(actionIds);
            SqlFilter[] penFilters = {penType, toType, penActionId};
            ArrayList penArguments = (ArrayList) penRelations.whereArgs;
            QueryBuilder.appendFilters(penRelations.whereClause, penArguments, penFilters, true);
            penRelations.setTable("apiActionRelations");
            new EntityQuery(penRelations, 4).updateAll(values);
        } else {
            QueryBuilder penRelations = new QueryBuilder();
            SqlFilter penType = e0_2.h("associationType", "Pen");
            SqlFilter toType = e0_2.h("type", "to");
            SqlFilter noType = new SqlFilter("type");
            noType.isNull();
            toType.or(noType);
            SqlFilter penActionId = new SqlFilter("apiActionId");
            penActionId.inArray(actionIds);
            SqlFilter[] penFilters = {penType, toType, penActionId};
            ArrayList penArguments = (ArrayList) penRelations.whereArgs;
            QueryBuilder.appendFilters(penRelations.whereClause, penArguments, penFilters, true);
            penRelations.setTable("apiActionRelations");
            new EntityQuery(penRelations, 4).delete2();
        }

        callback.markCorrected(actionIds);
    }

    @Override
    public final void removeSelection(long[] actionIds) {
        ErrorCorrectionFragment fragment = this.fragment;
        Resources resources = fragment.getResources();
        // The count both picks the plural form and fills the format argument; 3 selected actions
        // give the plural text with 3.
        String text = resources.getQuantityString(2131755107, actionIds.length, actionIds.length);

        // Nothing is removed here; the ids are handed to the ActionDialogListener given to the
        // confirm dialog.
        fragment.showConfirmDialog(text, false, new ActionDialogListener(this, 1, actionIds));
    }

    /**
     * Searches the sow for the given tag.
     *
     * @param scanDialog The dialog, or null if not shown.
     * @param tag        The tag.
     */
    @Override
    public final void onErrorReported(ScanDialogFragment scanDialog, String tag) {
        // Passing false makes searchSow look the value up as a code rather than a tag.
        searchSow(scanDialog, tag, false);
    }

    @Override
    public final void onPigSelected(Pig pig) {
        if (pig.isMale()) {
            AnalyticsLogger.track(0);
            DialogUtils.showMessage(fragment.getContext(), R.string.insemination_detail_2);
        } else if (!pig.isFemale()) {
            AnalyticsLogger.track(0);
            DialogUtils.showMessage(fragment.getContext(), R.string.tag_scan_2);
        } else {
            this.sowId = pig.getId();
            View v = fragment.getView();
            if (v != null) {
                bindSowName((Button) v.findViewById(2131298557), this.sowId);
                bindView(v);
            }
        }
    }

    @Override
    public final void saveState(Bundle outState) {
        Long id = this.sowId;
        if (id != null) {
            // Nothing is written when no sow is chosen, so restoreState leaves sowId null; an id
            // of 42 comes back as Long 42.
            outState.putLong("SowID", id);
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // A null bundle, or one without SowID, keeps the current sowId.
        if (savedInstanceState != null && savedInstanceState.containsKey("SowID")) {
            this.sowId = savedInstanceState.getLong("SowID");
        }
    }

    @Override
    public final View createView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState, long[] actionIds) {
        View view = inflator.inflate(2131493024, container, false);
        Button sowView = (Button) view.findViewById(2131298557);

        bindSowName(sowView, this.sowId);
        sowView.setOnClickListener(new ClickListener(27, this));

        return view;
    }

    public final void searchSow(ScanDialogFragment scanDialog, String tag, boolean positive) {
        // true searches by tag and false by code; both give a PigSource with a conflict flag, a
        // row count and a source pig.
        PigSource query = positive ? DatabaseTables.PIGS.findByTag(tag) : DatabaseTables.PIGS.findByCode(tag);

        // When the source has a code conflict, the whole query goes straight to conflict resolution.
        if (query.hasCodeConflict) {
            if (scanDialog != null) {
                scanDialog.dismiss();
            }
            AnalyticsLogger.track(3);

            EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(tag, positive);
            manager.activity = fragment.getActivity();
            manager.setResolveConflictsArgs(query);
            manager.showEarTagIssueDialog();
        } else if (query.rowCount() > 1) {
            if (scanDialog != null) {
                scanDialog.tagScanner.reset();
            }
            int textResId = positive ? 2131888268 : 2131888249;
            DialogUtils.showTimedMessage(fragment.getContext(), textResId, 2000, new ScanDialogResetListener(scanDialog, 0));
        } else {
            Pig source = query.source;
            if (source == null) {
                // No pig with this tag, try a pen holding a single pig
                Pen pen = (Pen) DatabaseTables.PENS.findBy(tag, "rfidTag");
                if (pen != null) {
                    PigQuery2 pigs = pen.getPigs();
                    // A pen is used only when it holds exactly one pig; an empty pen, or one with
                    // two or more pigs, shows an error colour on the scanner and keeps the dialog
                    // open.
                    if (pigs.count(null) != 1) {
                        if (scanDialog != null) {
                            int color = WeightSensorUtils.resolveColor(fragment.getContext());
                            scanDialog.tagScanner.showError(color);
                        }
                        return;
                    }

                    source = (Pig) pigs.first(pigs);
                } else if (tag.length() > 24) {
                    if (scanDialog != null) {
                        int color = WeightSensorUtils.resolveColor(fragment.getContext());
                        scanDialog.tagScanner.showError(color);
                    }
                    return;
                }
            }
            // Null here means no pig, no pen and a value of at most 24 characters.
            if (source == null) {
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }
                AnalyticsLogger.track(3);

                EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(tag, positive);
                manager.activity = this.fragment.getActivity();
                manager.setManualEntryArgs(null);
                manager.showEarTagIssueDialog();
            } else if (source.needsResolution()) {
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }
                AnalyticsLogger.track(3);

                EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(tag, positive);
                manager.activity = this.fragment.getActivity();
                manager.setResolveConflictsArgs(query);
                manager.showEarTagIssueDialog();
            } else if (source.isMale()) {
                AnalyticsLogger.track(0);
                DialogUtils.showTimedMessage(this.fragment.getContext(), R.string.insemination_detail_2, 3500, new ScanDialogResetListener(scanDialog, 1));
            } else if (!source.isFemale()) {
                AnalyticsLogger.track(0);
                DialogUtils.showTimedMessage(this.fragment.getContext(), R.string.tag_scan_2, 3500, new ScanDialogResetListener(scanDialog, 2));
            } else {
                if (scanDialog != null) {
                    scanDialog.dismiss();
                }
                // Only this branch sets sowId from a scan, after dismissing the dialog.
                AnalyticsLogger.track(1);
                this.sowId = source.getId();

                View v = this.fragment.getView();
                if (v != null) {
                    bindSowName((Button) v.findViewById(2131298557), this.sowId);
                    bindView(v);
                }
            }
        }
    }
}
