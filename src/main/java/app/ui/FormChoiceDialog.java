/*
 * Shows a dialog listing the choices of a TransportFormField, filtered by the words typed in its
 * search box, and records the picked choice row ids in checkedIds. onResume opens a database
 * session; filterChoices uses it to query and swap the list cursor; onPause releases it.
 * filterChoices does nothing while the session is missing or closed. Across recreation, the field
 * id and checked ids travel in the saved state, and the field is fetched again from the parent
 * fragment acting as SelectionHost. That parent also receives the checked ids when the dialog is
 * dismissed.
 */
package app.ui;

import app.listeners.ClickListener;

import adapter.HeaderFooterCursorAdapter;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.TransportFormField;
import app.pig2.FormFieldChoiceQuery;
import app.pig2.QueryHelpers;

import androidx.fragment.app.Fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class FormChoiceDialog extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    public DatabaseSession choiceLoader;
    public SimpleCursorAdapter adapter;
    public TransportFormField formField;
    /**
     * The set holds row ids, so duplicates collapse and order is lost. getCheckedIds and the
     * list's checked state are both rebuilt from it.
     */
    public final HashSet<Long> checkedIds = new HashSet<>();

    @Override
    public final void onCreate(Bundle bundle) {
        // With no saved state, formField must already be set before onCreate, because the adapter
        // choice below reads it.
        if (bundle != null) {
            // A missing key reads as 0, so the field is fetched again only when an id was actually
            // saved.
            if (bundle.getLong("DYNAMIC_FORM_FIELD_ID") != 0) {
                Fragment fragment = getParentFragment();
                if (fragment == null) {
                    // Without a parent, no SelectionHost can supply the field. The error is
                    // reported, super.onCreate still runs as the fragment framework requires, and
                    // the dialog is dismissed before any adapter is built.
                    JsonHelpers.reportException(new IllegalStateException("Parent fragment is required"), true);
                    super.onCreate(bundle);
                    dismiss();
                    return;
                }
                this.formField = ((SelectionHost) fragment).getFormField(bundle.getLong("DYNAMIC_FORM_FIELD_ID"));
            }
            // A missing array clears the set, so restored state never mixes with older selections.
            setCheckedIds(bundle.getLongArray("CHECKED_ITEM_LIST"));
        }
        // Multiple-choice and required fields use CursorIconAdapter. Optional single-choice fields
        // get FormChoiceAdapter, whose blank positions let onItemClick clear the selection.
        if (this.formField.isMultipleChoice() || this.formField.isRequired()) {
            this.adapter = new CursorIconAdapter(this, requireContext(), new String[]{this.formField.queryChoices().getNameColumn()}, new int[]{16908308});
        } else {
            this.adapter = new FormChoiceAdapter(this, requireContext(), new String[]{this.formField.queryChoices().getNameColumn()}, new int[]{16908308});
        }
        // setStyle has no effect once the dialog exists, so it runs here, before creation.
        setStyle(STYLE_NORMAL, 0);
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131493490, viewGroup, false);
        ((EditText) inflate.findViewById(2131298306)).addTextChangedListener(new InputWatcher(0, this));
        View findViewById = inflate.findViewById(16908292);
        ListView listView = (ListView) inflate.findViewById(16908298);
        listView.setAdapter(this.adapter);
        listView.setEmptyView(findViewById);
        listView.setOnItemClickListener(this);
        // Only multiple-choice fields get the extra button and its listener. Single-choice picks
        // close the dialog from onItemClick instead.
        if (this.formField.isMultipleChoice()) {
            listView.setChoiceMode(2);
            Button button = (Button) inflate.findViewById(2131296719);
            button.setVisibility(0);
            button.setOnClickListener(new ClickListener(5, this));
        } else {
            listView.setChoiceMode(1);
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // changeCursor(null) closes the adapter's current cursor when the view goes away. The next
        // onResume loads a fresh one.
        this.adapter.changeCursor(null);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.choiceLoader.release(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.choiceLoader = DatabaseManager.openSession();
        // Null terms load every choice of the field unfiltered, so any text still in the search
        // box is not reapplied here.
        filterChoices(null);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones read back in onCreate.
        bundle.putLong("DYNAMIC_FORM_FIELD_ID", this.formField.getId());
        bundle.putLongArray("CHECKED_ITEM_LIST", getCheckedIds());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        if (onCreateDialog.getWindow() != null) {
            onCreateDialog.getWindow().requestFeature(1);
        }
        return onCreateDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SelectionHost selectionHost = (SelectionHost) getParentFragment();
        if (selectionHost != null) {
            // With no parent, the selection is not reported anywhere.
            selectionHost.saveCheckedIds(this.formField.getId(), getCheckedIds());
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ListView listView = (ListView) view.getParent();
        boolean isMultipleChoice = this.formField.isMultipleChoice();
        HashSet<Long> hashSet = this.checkedIds;
        // In multiple-choice mode, the list has already toggled the row before this callback, so
        // the set mirrors the row's checked state, keyed by the row id j.
        if (isMultipleChoice) {
            if (listView.isItemChecked(i)) {
                hashSet.add(Long.valueOf(j));
            } else {
                hashSet.remove(Long.valueOf(j));
            }
        } else {
            // Single choice replaces the selection and closes at once. Picking a blank row leaves
            // the set empty, so onDismiss reports an empty array where another row would report
            // its one id.
            hashSet.clear();
            SimpleCursorAdapter simpleCursorAdapter = this.adapter;
            if (!(simpleCursorAdapter instanceof HeaderFooterCursorAdapter) || !((HeaderFooterCursorAdapter) simpleCursorAdapter).isBlankPosition(i)) {
                hashSet.add(Long.valueOf(j));
            }
            dismiss();
        }
    }

    /**
     * Returns a snapshot array in HashSet iteration order, which carries no meaning.
     */
    public final long[] getCheckedIds() {
        HashSet<Long> hashSet = this.checkedIds;
        long[] jArr = new long[hashSet.size()];
        Iterator<Long> it = hashSet.iterator();
        int i = 0;
        while (it.hasNext()) {
            jArr[i] = it.next().longValue();
            i++;
        }
        return jArr;
    }

    /**
     * Each word adds one LIKE filter on the choice name to the query built so far. For example,
     * 'big sow' adds two filters in turn, and null keeps the unfiltered query. The new cursor then
     * replaces the adapter's cursor.
     */
    public final void filterChoices(String[] strArr) {
        DatabaseSession databaseSession = this.choiceLoader;
        if (databaseSession != null && !databaseSession.closed) {
            FormFieldChoiceQuery query = this.formField.queryChoices().withNameTranslation();
            if (strArr != null) {
                FieldRules current = query;
                for (String str : strArr) {
                    // Kind 0 queries read SurveyFormFieldChoices, whose names come from a
                    // translation table. Other kinds filter the TransportFormFieldChoices name
                    // column directly.
                    switch (query.kind) {
                        case 0:
                            {
                                // Survey choices are matched on their translated name; join it in once
                                if (!query.hasJoin("translations")) {
                                    String[] columns = new String[2];
                                    columns[0] = "_id";
                                    FieldRules nameQuery = QueryHelpers.selectColumn("surveyFormFieldChoiceTranslations", "name");
                                    SqlFilter[] joinFilters = {androidx.lifecycle.e0_2.j("surveyFormFieldChoiceTranslations",
                                            "surveyFormFieldChoiceId", "SurveyFormFieldChoices", "_id")};
                                    QueryBuilder translationQuery = (QueryBuilder) nameQuery;
                                    ArrayList whereArgs = (ArrayList) translationQuery.whereArgs;
                                    QueryBuilder.appendFilters((StringBuilder) translationQuery.whereClause, whereArgs, joinFilters, true);
                                    // The subquery takes one translated name per choice with LIMIT
                                    // 1 and exposes it under the alias that the word filter below
                                    // matches.
                                    columns[1] = "(" + translationQuery.toSql(false) + " LIMIT 1) AS surveyFormFieldChoice_name_translation";
                                    FieldRules translations = ModelFinder.ensureTable(new QueryBuilder(columns), "SurveyFormFieldChoices");
                                    current = query.innerJoinSubqueryEq(new FormFieldChoiceQuery(translations, 0), "translations", "_id",
                                            "SurveyFormFieldChoices", "_id");
                                }
                                SqlFilter filter = new SqlFilter("surveyFormFieldChoice_name_translation");
                                filter.like(str, true, true);
                                FieldRules filtered = ModelFinder.ensureTable(current.having(filter), "SurveyFormFieldChoices");
                                // query and current both move to the filtered result, so the next
                                // word's join check and filter build on it.
                                query = new FormFieldChoiceQuery(filtered, 0);
                                current = query;
                                break;
                            }
                        default:
                            {
                                SqlFilter filter = new SqlFilter("name");
                                filter.like(str, true, true);
                                FieldRules filtered = ModelFinder.ensureTable(query.having(new SqlFilter[]{filter}), "TransportFormFieldChoices");
                                query = new FormFieldChoiceQuery(filtered, 1);
                                current = query;
                                break;
                            }
                    }
                }
            }
            // changeCursor closes the previous cursor. The checked rows are then reapplied from
            // checkedIds, because the new cursor's rows occupy fresh list positions.
            this.adapter.changeCursor(query.queryAll(this.choiceLoader));
            View view = getView();
            if (view != null) {
                JsonHelpers.setCheckedItems((ListView) view.findViewById(16908298), getCheckedIds());
            }
        }
    }

    /**
     * Replaces the set's contents; null just clears it.
     */
    public final void setCheckedIds(long[] jArr) {
        HashSet<Long> hashSet = this.checkedIds;
        hashSet.clear();
        if (jArr != null) {
            for (long id : jArr) {
                hashSet.add(Long.valueOf(id));
            }
        }
    }
}
