/*
 * Shows a searchable list of AI boars for picking the boar on an insemination record held in the
 * shared ResultViewModel. getLoaderArguments turns the search field text into a "query" bundle,
 * and createDataSource turns that bundle into a boars-joined-with-breeds query limited to a date
 * window around the record's insemination date. Picking a row writes the boar id back into the
 * same record and publishes the result. Typing in the search view or calling showMessage reloads
 * the loader, which repeats that path.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ViewUtils;

import app.listener.ClickListener;

import app.ui.binding.IncludedButtonBinding;

import kotlin.Lazy;

import app.ui2.RecyclerLoaderFragment;
import app.ui2.AiBoarListViewModelLambda;

import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;

import app.helpers.SearchListener;
import app.helpers.QueryFilters;
import app.helpers.AppHelper;


import androidx.fragment.app.FragmentViewModelLazyKt;

import app.farm.util.JsonHelpers;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import app.farm.InseminationRecord;

import kotlin.text.StringsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.Date;

import adapter.CursorItemAdapter;

import app.pigs.ResultViewModel;

import app.pig2.DatabaseTables;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class AiBoarListFragment extends RecyclerLoaderFragment implements SearchListener {
  /**
   * Shared with the host through AiBoarListViewModelLambda; its selectedId holds the
   * InseminationRecord being edited, which both the date window and item selection read.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResultViewModel.class), new AiBoarListViewModelLambda(this, 0), new AiBoarListViewModelLambda(this, 1), new AiBoarListViewModelLambda(this, 2));
  public IncludedButtonBinding binding;

  @Override
  public final void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    // Keeps an adapter that is already set instead of replacing it with a fresh, cursor-less one.
    if (adapter == null) {
      setAdapter(new CursorItemAdapter(requireActivity(), null, 0));
    }
  }

  @Override
  public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    this.binding = (IncludedButtonBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_search_boar, viewGroup, false);
    final ViewDataBinding binding = this.binding;
    if (binding != null) {
      binding.setLifecycleOwner(this.getViewLifecycleOwner());
      this.binding.actionButton.setOnClickListener(new ClickListener(11, this));
      return this.binding.getRoot();
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  @Override
  public final Bundle getLoaderArguments() {
    final IncludedButtonBinding binding = this.binding;
    if (binding != null) {
      // The current search text becomes the "query" argument that createDataSource reads back; an
      // empty field yields an empty string, which takes the unfiltered branch there.
      final String string = binding.mIncludedLayout.inputField.getText().toString();
      final Bundle bundle = new Bundle();
      bundle.putString("query", string);
      return bundle;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  @Override
  public final FieldRules createDataSource(final Bundle bundle) {
    final FieldRules joined = DatabaseTables.AI_BOARS.innerJoinEq("breeds", "_id", "aiBoars", "breedId");
    // Window end test: the e0_2.z filter on endedOn is ORed with "endedOn after the reference date
    // shifted by -1 (unit 5)", so the boar must not have ended before that point.
    final SqlFilter endedOnFilter = e0_2.z("aiBoars", "endedOn");
    final SqlFilter sqlFilter = new SqlFilter("aiBoars", "endedOn");
    final Lazy viewModel = this.viewModel;
    final InseminationRecord record = (InseminationRecord) ((ResultViewModel) viewModel.getValue()).selectedId.getValue();
    ObservableField dateField;
    Date date;
    // Falls back to the current time when there is no record, no date field or no date set, so the
    // window always has a reference date.
    if (record == null || (dateField = record.inseminatedOn) == null || (date = (Date) dateField.get()) == null) {
      date = JsonHelpers.now();
    }
    sqlFilter.greaterThanDate(JsonHelpers.addToDate(date, 5, -1));
    endedOnFilter.or(sqlFilter);
    final String selection = endedOnFilter.getSelection();
    // Window start test built the same way: the e0_2.z filter on startedOn is ORed with "startedOn
    // before the reference date shifted by +21 (unit 5)".
    final SqlFilter startedOnFilter = e0_2.z("aiBoars", "startedOn");
    final SqlFilter sqlFilter2 = new SqlFilter("aiBoars", "startedOn");
    final InseminationRecord record2 = (InseminationRecord) ((ResultViewModel) viewModel.getValue()).selectedId.getValue();
    ObservableField dateField2;
    Date date2;
    if (record2 == null || (dateField2 = record2.inseminatedOn) == null || (date2 = (Date) dateField2.get()) == null) {
      date2 = JsonHelpers.now();
    }
    sqlFilter2.lessThanDate(JsonHelpers.addToDate(date2, 5, 21));
    startedOnFilter.or(sqlFilter2);
    // Both tests are wrapped in parentheses before the AND, so the ORs inside each one keep their
    // grouping.
    final SqlFilter create = SqlFilter.create("(" + selection + ") AND (" + startedOnFilter.getSelection() + ")");
    String string;
    if (bundle != null) {
      string = bundle.getString("query");
    }
    else {
      string = null;
    }
    QueryBuilder query;
    // A null query, or one that StringsKt.x rejects, takes the branch that lists by date window only.
    if (string != null && !StringsKt.isBlank(string)) {
      // Search branch: adds the search over name, code and breedRegistryCode, then sorts rows
      // matching any of the three LIKE filters first and rows inside the date window next. The
      // window is only a sort key here, not a WHERE condition.
      final FieldRules applySearchColumns = QueryFilters.applySearchColumns(joined, string, new SqlFilter("aiBoars", "name"), new SqlFilter("aiBoars", "code"), new SqlFilter("aiBoars", "breedRegistryCode"));
      final SqlFilter sqlFilter3 = ViewUtils.likeFilter("aiBoars", "name", string, false, true);
      sqlFilter3.or(ViewUtils.likeFilter("aiBoars", "code", string, false, true));
      final SqlFilter sqlFilter4 = new SqlFilter("aiBoars", "breedRegistryCode");
      sqlFilter4.like(string, false, true);
      sqlFilter3.or(sqlFilter4);
      final String selection2 = sqlFilter3.getSelection();
      query = ((QueryBuilder) applySearchColumns).orderBy(null, selection2, 2, false).orderBy(null, create.getSelection(), 2, false);
    }
    else {
      // No search text: the date window becomes the WHERE filter on the joined query itself.
      final SqlFilter[] array = { create };
      query = (QueryBuilder) joined;
      final ArrayList whereArgs = (ArrayList) query.whereArgs;
      QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, array, true);
    }
    // Selects every boar column plus the breed's name and lineCode; the final sort by name, code
    // and breedRegistryCode comes after any search-based ordering.
    query.appendTableColumns("aiBoars", false, "*");
    query.appendTableColumns("breeds", true, "name", "lineCode");
    return query.orderBy("aiBoars", "name", 1, false).orderBy("aiBoars", "code", 1, false).orderBy("aiBoars", "breedRegistryCode", 1, false);
  }

  @Override
  public final void onItemStateChanged(final int n, final Object o) {
    // The item state is the row id as a Long; a null id is ignored and nothing is published.
    final Long id = (Long) o;
    if (id == null) {
      return;
    }
    final Lazy viewModel = this.viewModel;
    final InseminationRecord d = (InseminationRecord) ((ResultViewModel) viewModel.getValue()).selectedId.getValue();
    if (d != null) {
      // Clears any ejaculate before setting the boar, so the record names the boar only. The
      // result is published even when no record is selected.
      d.setEjaculate(null);
      d.setAiBoar(id);
    }
    ((ResultViewModel) viewModel.getValue()).publishResult();
  }

  @Override
  public final void onSearch(final String s) {
    // Each search-text change reloads with flag true; showMessage below reloads with false.
    this.reload(true);
  }

  @Override
  public final void onViewCreated(final View view, final Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    this.setTitle(2131886159);
    // Wires this fragment as the search view's SearchListener, so onSearch drives the reloads.
    AppHelper.setupSearchView(this);
  }

  @Override
  public final void showMessage(final String s) {
    this.reload(false);
  }
}
