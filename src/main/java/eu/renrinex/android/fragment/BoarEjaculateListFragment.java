/*
 * Lists boar ejaculates for the current customer location so one can be picked for the
 * insemination record in a shared ResultViewModel. The loader takes its arguments from
 * getLoaderArguments, which reads the search text from the binding, and createDataSource turns
 * them into a query; a search or a new message restarts the loader. Without search text, the query
 * keeps only ejaculates with a positive quantity that are either undated or collected in the two
 * weeks before the insemination date, and that have no expiry or expire after the day before it.
 * Picking an item writes its id into the record and publishes the result.
 */
package eu.renrinex.android.fragment;

import app.listener.ClickListener;

import app.ui.binding.ButtonBarBinding3;

import kotlin.Lazy;

import app.ui2.RecyclerLoaderFragment;

import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;

import app.helpers.AppHelper;
import app.helpers.SearchListener;
import app.helpers.QueryFilters;

import androidx.databinding.ObservableField;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;


import app.farm.InseminationRecord;

import app.farm.util.StringUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import java.util.ArrayList;
import java.util.Date;

import app.ui4.PenReminderKind;

import adapter.CursorItemAdapter;

import app.pigs.ResultViewModel;

import app.pig2.DatabaseTables;
import app.ui2.BoarEjaculateViewModelLambda;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public final class BoarEjaculateListFragment extends RecyclerLoaderFragment implements SearchListener {
    public ButtonBarBinding3 binding;
    public final Lazy viewModelLazy;

    public BoarEjaculateListFragment() {
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResultViewModel.class), new BoarEjaculateViewModelLambda(this, 0), new BoarEjaculateViewModelLambda(this, 1), new BoarEjaculateViewModelLambda(this, 2));
    }

    @Override
    public final void onItemStateChanged(int position, Object state) {
        // The state is the picked ejaculate id; a null state returns early, and then no result is
        // published.
        Long ejaculateId = (Long) state;
        if (ejaculateId == null) {
            return;
        }
        Lazy deviceSet = this.viewModelLazy;
        InseminationRecord record = (InseminationRecord) ((ResultViewModel) deviceSet.getValue()).selectedId.getValue();
        // Without a record in the model the id is dropped, but publishResult still runs.
        if (record != null) {
            record.setEjaculate(ejaculateId);
        }
        ((ResultViewModel) deviceSet.getValue()).publishResult();
    }

    @Override
    public final void showMessage(String query) {
        // Restarts with false, whereas onSearch passes true; both rebuild the query from the
        // current search text.
        restartLoader(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates a cursor adapter only when none is set, so an adapter already in place is kept.
        if (this.adapter == null) {
            setAdapter2(new CursorItemAdapter(requireActivity(), null, 2));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        int defaultIndex = ButtonBarBinding3.NONE;
        ButtonBarBinding3 inflated = (ButtonBarBinding3) DataBindingUtil.inflate(inflater, R.layout.fragment_boar_list, container, false);
        this.binding = inflated;
        inflated.setLifecycleOwner(getViewLifecycleOwner());
        ButtonBarBinding3 buttonBarBinding3 = this.binding;
        if (buttonBarBinding3 != null) {
            buttonBarBinding3.confirmButton.setOnClickListener(new ClickListener(20, this));
            ViewDataBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                View root = viewDataBinding.getRoot();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final Bundle getLoaderArguments() {
        ButtonBarBinding3 buttonBarBinding3 = this.binding;
        if (buttonBarBinding3 != null) {
            // The text is sent even when empty; createDataSource treats blank text as no search.
            String query = buttonBarBinding3.viewModel.inputField.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("query", query);
            return bundle;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final FieldRules createDataSource(Bundle extras) {
        ObservableField observableString;
        ObservableField observableString2;
        ObservableField observableString3;
        Date date;
        Date date2;
        Date date3;
        // sqlFilter2 ends up as quantity > 0 AND (collectedOn IS NULL OR (collectedOn after date
        // minus 14 days AND collectedOn before date)) AND (expiresOn IS NULL OR expiresOn after
        // date minus 1 day).
        SqlFilter sqlFilter2 = new SqlFilter("quantity");
        sqlFilter2.greaterThanNumber(0);
        SqlFilter sqlFilter3 = new SqlFilter("boarEjaculates", "collectedOn");
        sqlFilter3.isNull();
        SqlFilter sqlFilter4 = new SqlFilter("boarEjaculates", "collectedOn");
        Lazy deviceSet = this.viewModelLazy;
        InseminationRecord record = (InseminationRecord) ((ResultViewModel) deviceSet.getValue()).selectedId.getValue();
        // The insemination date falls back to the start of today when there is no record, no date
        // field or no date, and the same fallback is repeated for each bound. Example: inseminated
        // on the 20th gives collection after the 6th and before the 20th, and expiry after the
        // 19th.
        if (record == null || (observableString = record.inseminatedOn) == null || (date = (Date) observableString.get()) == null) {
            date = JsonHelpers.startOfToday();
        }
        sqlFilter4.greaterThanDate(JsonHelpers.addToDate(date, 5, -14));
        SqlFilter sqlFilter5 = new SqlFilter("boarEjaculates", "collectedOn");
        InseminationRecord endRecord = (InseminationRecord) ((ResultViewModel) deviceSet.getValue()).selectedId.getValue();
        if (endRecord == null || (observableString2 = endRecord.inseminatedOn) == null || (date2 = (Date) observableString2.get()) == null) {
            date2 = JsonHelpers.startOfToday();
        }
        sqlFilter5.lessThanDate(date2);
        sqlFilter4.and(sqlFilter5);
        sqlFilter3.or(sqlFilter4);
        sqlFilter2.and(sqlFilter3);
        SqlFilter sqlFilter6 = new SqlFilter("expiresOn");
        sqlFilter6.isNull();
        SqlFilter sqlFilter7 = new SqlFilter("expiresOn");
        InseminationRecord expiryRecord = (InseminationRecord) ((ResultViewModel) deviceSet.getValue()).selectedId.getValue();
        if (expiryRecord == null || (observableString3 = expiryRecord.inseminatedOn) == null || (date3 = (Date) observableString3.get()) == null) {
            date3 = JsonHelpers.startOfToday();
        }
        sqlFilter7.greaterThanDate(JsonHelpers.addToDate(date3, 5, -1));
        sqlFilter6.or(sqlFilter7);
        sqlFilter2.and(sqlFilter6);
        // Ejaculates are inner-joined to their boar, while breeds are left-joined so boars without
        // a breed are not dropped.
        QueryBuilder joined = (QueryBuilder) ((QueryBuilder) DatabaseTables.CUSTOMER_LOCATION_EJACULATES.innerJoinEq("boarEjaculates", "_id", "customerLocationEjaculates", "boarEjaculateId")).innerJoinEq("aiBoars", "_id", "boarEjaculates", "aiBoarId");
        FieldRules tables = joined.addLeftJoinEq("breeds", "_id", "aiBoars", "breedId");
        SqlFilter sqlFilter8 = new SqlFilter("customerLocationId");
        // Restricts rows to the customer location of the current session.
        sqlFilter8.equalToValue(PenReminderKind.session.getCustomerLocationId(requireContext()));
        SqlFilter[] locationFilters = {sqlFilter8};
        QueryBuilder builder = (QueryBuilder) tables;
        ArrayList selectionArgs = (ArrayList) builder.whereArgs;
        StringBuilder selection = builder.whereClause;
        // Appended straight to the builder's where clause and args, so the location filter applies
        // both with and without search text.
        QueryBuilder.appendFilters(selection, selectionArgs, locationFilters, true);
        String string = extras != null ? extras.getString("query") : null;
        if (string != null && !StringUtils.isBlank(string)) {
            // While searching, ejaculates matching the code and usable ones come first instead of being filtered
            FieldRules searched = QueryFilters.applySearchColumns(builder, string, new SqlFilter("boarEjaculates", "code"), new SqlFilter("aiBoars", "name"), new SqlFilter("aiBoars", "code"), new SqlFilter("aiBoars", "breedRegistryCode"));
            // The LIKE selection on the code and the usability selection become sort expressions,
            // with the code match ranked above usability.
            SqlFilter sqlFilter9 = new SqlFilter("boarEjaculates", "code");
            sqlFilter9.like(string, false, true);
            String codeSelection = sqlFilter9.getSelection();
            builder = ((QueryBuilder) searched).orderBy(null, codeSelection, 2, false).orderBy(null, sqlFilter2.getSelection(), 2, false);
        } else {
            // Without search text, usability becomes a filter instead of a sort key.
            QueryBuilder.appendFilters(selection, selectionArgs, new SqlFilter[]{sqlFilter2}, true);
        }
        // Collection date, boar name and boar code follow as further sort keys after any search
        // ranking.
        QueryBuilder ordered = builder.orderBy("boarEjaculates", "collectedOn", 2, false).orderBy("aiBoars", "name", 1, false)
                .orderBy("aiBoars", "code", 1, false).withLimit("boarEjaculates", "code", 1, false)
                .withLimit("aiBoars", "startedOn", 1, false);
        // Selects every ejaculate column but only the named boar and breed columns.
        ordered.appendTableColumns("boarEjaculates", false, "*");
        ordered.appendTableColumns("aiBoars", true, "name", "code", "breedRegistryCode", "barcode");
        ordered.appendTableColumns("breeds", true, "name", "lineCode");
        return ordered;
    }

    @Override
    public final void onSearch(String query) {
        restartLoader(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Sets the empty-list message and attaches the search view to this fragment.
        setEmptyTextResource(R.string.message_no_boar_ejaculates);
        AppHelper.setupSearchView(this);
    }
}
