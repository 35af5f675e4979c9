/*
 * Lists observations for searching and selecting, and builds the SQL data source for the loader
 * from the fragment arguments and two activity-scoped view models. Text from onSearch or
 * showMessage is stored in the search view model's picklists value and the loader is restarted;
 * getLoaderArguments hands that text to createDataSource as "query". createDataSource combines the
 * observation type, the observation code held in the "pigs" value, a pig query taken from an
 * argument, the view model or the pig selection, and a move-mode flag into joins, filters and
 * orderings. When the cursor arrives, bindCursor may auto-select a lone result and then rebuilds
 * the empty-state title. The selection tracker exists only for a non-zero CHOICE_MODE argument,
 * and deselectMissing keeps it in line with the view model's selection list.
 */
package app.ui2;

import eu.renrinex.android.R;
import app.ui.binding.InputRowBinding;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ProgressAdapter;
import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.Lazy;
import androidx.databinding.ObservableList;
import app.databinding.text.StateFactory;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.helpers.QueryFilters;
import app.helpers.SearchListener;
import app.ui.decoration.DividerDecoration;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery2;
import app.pigs.FilterViewModel;
import app.pigs.PigSelectionViewModel;
import androidx.recyclerview.selection.DefaultSelectionTracker;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import lib.android.base.core.util.TextHelper;
import app.ui.ObserverWrapper;
import app.ui4.ObservationType;

import eu.renrinex.android.PigSelection;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;

public final class ObservationSearchFragment extends RecyclerLoaderFragment implements SearchListener {
    public InputRowBinding binding;
    /**
     * True only between a typed search (onSearch) and the next cursor that is auto-selected from;
     * showMessage clears it so that programmatic text never triggers auto-selection.
     */
    public boolean autoSelectPending = false;
    /**
     * Resolved on first getValue; getSearchViewModel unwraps it. Its picklists value holds the
     * search text, pigs the observation code, messages a pig query, enabled the move-mode flag,
     * selection the selected ids and progressAscending the progress sort order.
     */
    public final Lazy searchViewModel = StateFactory.viewModelLazy(this, Reflection.getOrCreateKotlinClass(FilterViewModel.class), new ActivityViewModelStoreLambda2(this, 0), new ActivityViewModelStoreLambda2(this, 1), new ActivityViewModelStoreLambda2(this, 2));
    /**
     * Read only in createDataSource, as the last fallback source of pigs when neither a PIG_ID
     * argument nor a pig query in the search view model is present.
     */
    public final Lazy selectionViewModel = StateFactory.viewModelLazy(this, Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class), new ActivityViewModelStoreLambda2(this, 3), new ActivityViewModelStoreLambda2(this, 4), new ActivityViewModelStoreLambda2(this, 5));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an adapter that is already set. The third constructor argument is true for every
        // observation type except "short_list".
        if (this.adapter == null) {
            setAdapter(new ProgressAdapter(requireContext(), requireArguments().getBoolean("nl.leeo.extra.SHOW_OTHER", false), !observationType().value.equals("short_list")));
        }
    }

    @Override
    public void showMessage(String message) {
        // Sets the same search text as onSearch does, but passes false to restartLoader where
        // onSearch passes true, and does not arm the auto-selection.
        getSearchViewModel().picklists.setValue(message);
        this.autoSelectPending = false;
        restartLoader(false);
    }

    @Override
    public void onItemStateChanged(int pos, Object id) {
        // The id must be a Long or the cast throws. It is selected only when a tracker exists and
        // CHOICE_MODE is non-zero, so single-row lists without selection ignore the change.
        Long longId = (Long) id;
        if (longId != null && this.selectionTracker != null && requireArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) != 0) {
            this.selectionTracker.select(longId);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        InputRowBinding inputRowBinding = (InputRowBinding) DataBindingUtil.inflate(inflater, R.layout.input_row, container, false);
        this.binding = inputRowBinding;
        if (inputRowBinding != null) {
            inputRowBinding.setLifecycleOwner(getViewLifecycleOwner());
            // The layout depends on screen height in dp: above 500 the field gets a barcode
            // scanner drawable, below 330 one IME option bit is cleared, and between the two, for
            // example at 400, neither change is made.
            if (getResources().getConfiguration().screenHeightDp > 500) {
                InputRowBinding input_row = this.binding;
                if (input_row != null) {
                    TextView editText = input_row.inputField;
                    // The drawable goes in the fourth (bottom) slot of
                    // setCompoundDrawablesWithIntrinsicBounds; the other three slots are cleared.
                    editText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, requireContext().getDrawable(R.drawable.ic_barcode_scanner));
                    InputRowBinding input_row2 = this.binding;
                    if (input_row2 != null) {
                        // 24 is converted to pixels with the current display metrics and then
                        // truncated to an int for the padding.
                        input_row2.inputField.setCompoundDrawablePadding((int) TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics()));
                    } else {
                        // throwUninitializedPropertyAccessException always throws, so the
                        // following throw null is never reached; the same pair closes every
                        // null-binding branch below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else if (getResources().getConfiguration().screenHeightDp < 330) {
                InputRowBinding input_row3 = this.binding;
                if (input_row3 != null) {
                    TextView textView = input_row3.inputField;
                    // The AND with the mask clears a single bit and leaves all other IME options
                    // as they were.
                    textView.setImeOptions(textView.getImeOptions() & -268435457);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Each change of the search text is passed through the ObserverWrapper to
            // TextSyncFunction 0, for as long as the view lifecycle lasts.
            getSearchViewModel().picklists.observe(getViewLifecycleOwner(), new ObserverWrapper(10, new TextSyncFunction(this, 0)));
            FilterViewModel searchViewModel = getSearchViewModel();
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            TextSyncFunction selectionSync = new TextSyncFunction(this, 1);
            // The list callback is only attached while the view lifecycle has not ended, so that
            // it is never registered on a lifecycle that can no longer reach its end.
            if (viewLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                ObservableList observable = searchViewModel.selection;
                ListObserverWrapper listObserverWrapper = new ListObserverWrapper(viewLifecycleOwner, selectionSync, observable);
                // Detaches the list callback again when the view lifecycle ends
                LifecycleHandler lifecycleCallback = new LifecycleHandler(observable, listObserverWrapper, viewLifecycleOwner, 0);
                viewLifecycleOwner.getLifecycle().addObserver(lifecycleCallback);
                // Changes to the view model's selection list are routed to TextSyncFunction 1
                // through this callback until the lifecycle handler removes it again.
                observable.addOnListChangedCallback(listObserverWrapper);
            }
            InputRowBinding inputRowBinding2 = this.binding;
            if (inputRowBinding2 != null) {
                View root = inputRowBinding2.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public SelectionTracker createSelection(Bundle savedInstanceState) {
        // CHOICE_MODE 0 means no selection at all. 2 passes true to createTracker and any other
        // non-zero value passes false; for example, 1 becomes createTracker(false).
        if (requireArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) == 0) {
            return null;
        }
        SelectionTracker selection = createTracker(requireArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) == 2);
        selection.addObserver(new PigSelectionCallback(1, this));
        return selection;
    }

    @Override
    public Bundle getLoaderArguments() {
        Bundle args = new Bundle();
        // With no search text the "query" key is left out, and createDataSource then treats the
        // search as empty.
        if (getSearchViewModel().picklists.getValue() != null) {
            args.putString("query", (String) getSearchViewModel().picklists.getValue());
        }
        return args;
    }

    @Override
    public FieldRules createDataSource(Bundle args) {
        // Both base queries, filtered observations and processes, are taken from this table object
        // and are narrowed step by step below.
        EntityQuery observations = DatabaseTables.EMPTY_TABLE;
        ObservationType observationType = observationType();
        // The observation code may be null, in which case no process code filter and no short-list
        // ordering are applied.
        String observationCode = (String) getSearchViewModel().pigs.getValue();
        String type = observationType.value;
        // "all" and "short_list" are no observation types of their own: they narrow nothing here.
        boolean anyType = type.equals("all") || type.equals("short_list");
        QueryBuilder observationQuery = anyType ? observations.filteredObservations() : observations.filteredObservations().ofType(type);
        PigQuery2 pigQuery;
        // Pigs are resolved in order of precedence: the PIG_ID argument as a single-pig query,
        // then the pig query in the search view model, then a non-empty pig selection; otherwise
        // no pig restriction applies.
        if (getLongArgument("nl.leeo.extra.PIG_ID") != null) {
            SqlFilter pigId = new SqlFilter("pigs", "_id");
            pigId.equalToValue(getLongArgument("nl.leeo.extra.PIG_ID"));
            FieldRules pigs = ModelFinder.inTable(DatabaseTables.PIGS.having(new SqlFilter[]{pigId}), "pigs");
            pigQuery = new PigQuery2(pigs, 0);
        } else {
            pigQuery = (PigQuery2) getSearchViewModel().messages.getValue();
            if (pigQuery == null) {
                PigSelection pigSelection = (PigSelection) ((PigSelectionViewModel) this.selectionViewModel.getValue()).pigSelection.getValue();
                if (pigSelection != null && pigSelection.isNotEmpty()) {
                    pigQuery = pigSelection.getModel();
                } else {
                    pigQuery = null;
                }
            }
        }
        // Move mode needs enabled to be exactly TRUE (a null value counts as off) and a pig query
        // to be present.
        boolean isMoveMode = Intrinsics.areEqual(getSearchViewModel().enabled.getValue(), Boolean.TRUE) && pigQuery != null;
        String query = args != null ? args.getString("query") : null;
        // A null or blank query counts as empty; for example "   " behaves like no search.
        boolean isSearchEmpty = query == null || TextHelper.isBlank(query);
        QueryBuilder processQuery = observations.processes();
        // For birth registration the process codes are always "registerBirth" plus the observation
        // code if present; for example, code "abc" gives {"registerBirth", "abc"}, and a null code
        // gives only {"registerBirth"}. The enabled filter is skipped only for the code
        // "reportDeathNatural".
        if (getBooleanArgument("registerBirth", false)) {
            if (!Intrinsics.areEqual(observationCode, "reportDeathNatural")) {
                observationQuery = new EntityQuery(ModelFinder.inTable(observationQuery, "observations"), 28).enabled();
            }
            List observationTypeKeys = CollectionsKt.createListBuilder();
            observationTypeKeys.add("registerBirth");
            if (observationCode != null) {
                observationTypeKeys.add(observationCode);
            }
            List processCodes = CollectionsKt.build(observationTypeKeys);
            processQuery = new EntityQuery(ModelFinder.inTable(processQuery, "observations"), 28).forProcesses((String[]) processCodes.toArray(new String[0]));
        } else {
            // Outside birth registration only enabled observations are kept, and processes are
            // narrowed only when an observation code is set.
            observationQuery = new EntityQuery(ModelFinder.inTable(observationQuery, "observations"), 28).enabled();
            if (observationCode != null) {
                processQuery = new EntityQuery(ModelFinder.inTable(processQuery, "observations"), 28).forProcesses(observationCode);
            }
        }
        if (pigQuery != null) {
            // Restricts the processes to those applicable to the chosen pigs, so that the
            // applicability join below reflects them.
            processQuery = new EntityQuery(ModelFinder.inTable(processQuery, "observations"), 28).applicableTo(pigQuery);
        }
        FieldRules source;
        // Without a search and outside move mode, the inner join drops every observation that has
        // no applicable process. Searching or move mode uses a left join instead, so that
        // non-applicable observations stay visible.
        if (isSearchEmpty && !isMoveMode) {
            // Only observations that apply to the selected processes
            QueryBuilder applicability = processQuery.copy();
            applicability.addTableColumns("observationProcesses", false, "observationId", "shortList");
            source = observationQuery.innerJoin(applicability, "applicabilityFilter", "observationId", "observations", "_id");
        } else {
            QueryBuilder applicability = processQuery.copy();
            applicability.addTableColumns("observationProcesses", false, "observationId", "shortList");
            // The constant column makes isApplicable 1 for rows the left join matched and NULL for
            // rows it did not, which the orderings and the condition below test.
            applicability.addTableColumns(null, false, "1 as isApplicable");
            FieldRules withApplicabilityFilter = observationQuery.leftJoin(applicability, "applicabilityFilter", "observationId", "observations", "_id");
            if (!isSearchEmpty) {
                SqlFilter nameFilter = new SqlFilter("defaultObservationTranslations", "name");
                nameFilter.like(query, false, true);
                String nameMatch = nameFilter.toSql();
                // The LIKE expression is the first sort key and applicability is the second, so
                // that name matches come before other matches.
                source = ((QueryBuilder) withApplicabilityFilter).orderBy(null, nameMatch, 2, false)
                        .orderBy(null, "applicabilityFilter.isApplicable IS NOT NULL", 2, false);
            } else {
                QueryBuilder builder = (QueryBuilder) withApplicabilityFilter;
                // This branch runs only in move mode, because an empty search reaches it only
                // then. The pigObservations join therefore exists here: it is added further down,
                // under isMoveMode.
                QueryBuilder.appendCondition((StringBuilder) builder.whereClause, (ArrayList) builder.whereArgs, " AND ",
                        "(applicabilityFilter.isApplicable IS NOT NULL OR pigObservations._id IS NOT NULL)", new Object[0]);
                // The sort direction argument is 1 when progressAscending is TRUE and 2 otherwise;
                // a null value takes the 2 branch. progress_current is the column added in the
                // move-mode block below.
                source = builder.orderBy(null, "progress_current > 0", Intrinsics.areEqual(getSearchViewModel().progressAscending.getValue(), Boolean.TRUE) ? 1 : 2, false);
            }
        }
        if (!isSearchEmpty) {
            // Keeps only rows whose translated name, description or keywords match the query.
            source = QueryFilters.matching(source, query, new SqlFilter("defaultObservationTranslations", "name"), new SqlFilter("defaultObservationTranslations", "description"), new SqlFilter("defaultObservationTranslations", "keywords"));
            if (type.equals("short_list") && observationCode != null) {
                // COALESCE turns a missing shortList into 0, so that observations without an
                // applicability row sort like non-short-list ones.
                source = new EntityQuery(ModelFinder.inTable(source, "observations"), 28).orderBy(null, "COALESCE(applicabilityFilter.shortList, 0)", 2, false);
            }
        } else if (type.equals("short_list")) {
            SqlFilter shortList = new SqlFilter("applicabilityFilter", "shortList");
            shortList.equalToValue(Boolean.TRUE);
            source = new EntityQuery(ModelFinder.inTable(source, "observations"), 28).having(new SqlFilter[]{shortList});
        } else if (!type.equals("all") && observationCode != null) {
            source = new EntityQuery(ModelFinder.inTable(source, "observations"), 28).orderBy(null, "COALESCE(applicabilityFilter.shortList, 0)", 2, false);
        }
        // Selects every observations column plus the translated name and description and the
        // shortList flag from the applicability join.
        QueryBuilder qb = source.withColumns("observations", false, "*");
        qb.addTableColumns("defaultObservationTranslations", false, "name", "description");
        qb.addTableColumns("applicabilityFilter", false, "shortList");
        // In move mode each observation row is joined to the pigObservations rows of the chosen
        // pigs, either the PIG_ID argument pig or every id in the pig query.
        if (isMoveMode && pigQuery != null) {
            SqlFilter col = androidx.lifecycle.e0_2.j("pigObservations", "observationId", "observations", "_id");
            SqlFilter whereFinished = androidx.lifecycle.e0_2.z("pigObservations", "finishedAt");
            SqlFilter whereSelection = new SqlFilter("pigObservations", "pigId");
            if (getLongArgument("nl.leeo.extra.PIG_ID") != null) {
                whereSelection.equalToValue(getLongArgument("nl.leeo.extra.PIG_ID"));
            } else {
                whereSelection.inQuery(pigQuery.columnQuery("pigs", false, new String[]{"_id"}));
            }
            QueryBuilder pto = (QueryBuilder) qb.leftJoinOn("pigObservations", col, whereFinished, whereSelection);
            // Grouping by observation id collapses the joined pig rows, so that COUNT(DISTINCT
            // pigObservations.pigId) counts the distinct chosen pigs matched for each observation.
            pto.groupBy("observations", "_id");
            qb = pto.orderBy(null, "pigObservations._id IS NOT NULL", 2, false)
                    .withColumns(null, false, "COUNT(DISTINCT pigObservations.pigId) AS progress_current")
                    .withColumns(null, false, pigQuery.count(null) + " AS progress_total");
        }
        // The name ordering is the last one added, so it only breaks ties left by the earlier
        // orderings.
        return qb.orderBy("defaultObservationTranslations", "name", 1, false);
    }

    @Override
    public void bindCursor(Cursor cursor) {
        // Reads the live input text, so binding must be set, that is onCreateView must have run.
        String search = this.binding.inputField.getText().toString();
        // Auto-selection needs all of these: a pending typed search, non-empty text, a selection
        // mode, a tracker and exactly one row. For example, a search with 1 result selects its _id
        // and clears the flag, while 2 results leave the flag set for the next cursor.
        if (this.autoSelectPending && !StringUtils.isEmpty(search) && requireArguments().getInt("nl.leeo.extra.CHOICE_MODE", 0) != 0 && this.selectionTracker != null && cursor != null && cursor.getCount() == 1) {
            cursor.moveToFirst();
            this.selectionTracker.select(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            this.autoSelectPending = false;
        }
        // The empty-state title is rebuilt on every cursor bind, so that it follows the current
        // text.
        updateTitle(search);
    }

    @Override
    public void onSearch(String query) {
        getSearchViewModel().picklists.setValue(query);
        // Arms auto-selection so that bindCursor can pick a result if the search leaves exactly
        // one row.
        this.autoSelectPending = true;
        restartLoader(true);
    }

    public final void updateTitle(String query) {
        ObservationType observationType = observationType();
        SpannableStringBuilder title = new SpannableStringBuilder();
        String observationTypeValue = observationType.value;
        // A blank query chooses the plain "search by" strings, and otherwise the "_of" variants
        // that embed the query. Types other than trauma, defect and disease fall back to the
        // generic string.
        if (query == null || TextHelper.isBlank(query)) {
            switch (observationTypeValue) {
                case "trauma":
                    title.append(getString(R.string.search_by_observation_trauma));
                    break;
                case "defect":
                    title.append(getString(R.string.search_by_observation_defect));
                    break;
                case "disease":
                    title.append(getString(R.string.search_by_observation_disease));
                    break;
                default:
                    title.append(getString(R.string.search_by_observation));
                    break;
            }

        } else {
            switch (observationTypeValue) {
                case "trauma":
                    title.append(getString(R.string.search_by_observation_trauma_of, query));
                    break;
                case "defect":
                    title.append(getString(R.string.search_by_observation_defect_of, query));
                    break;
                case "disease":
                    title.append(getString(R.string.search_by_observation_disease_of, query));
                    break;
                default:
                    title.append(getString(R.string.search_by_observation_of, query));
                    break;
            }

        }

        // Only specific observation types get the extra hint line. n is taken after the line
        // break, so the 0.8 size span covers only the appended hint text.
        if (!Intrinsics.areEqual(observationTypeValue, "short_list") && !Intrinsics.areEqual(observationTypeValue, "all")) {
            title.append("\r\n");
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
            int n = title.length();
            title.append(getString(R.string.only_support_applicable_pigs));
            title.setSpan(relativeSizeSpan, n, title.length(), 17);
        }
        // The title is used as the empty-list text and not as a screen title.
        setEmptyText(new SpannedString(title));
    }

    public final ObservationType observationType() {
        // A missing "::ObservationType" argument yields the type "all", which createDataSource
        // treats as no type filter.
        String observationType = requireArguments().getString("::ObservationType");
        ObservationType observationType1 = null;

        if (observationType != null) {
            ObservationType observationType2 = new ObservationType(observationType);
            observationType1 = observationType2;
        }
        if (observationType1 == null) {
            ObservationType observationType2 = new ObservationType("all");
            return observationType2;
        }
        return observationType1;
    }

    public final FilterViewModel getSearchViewModel() {
        // The first call creates or fetches the FilterViewModel through the lazy holder, and later
        // calls return that same instance.
        return (FilterViewModel) this.searchViewModel.getValue();
    }

    /**
     * Expects selectionTracker to be a DefaultSelectionTracker with Long keys. It deselects ids
     * absent from liveData, then selects every id that liveData holds.
     */
    public final void deselectMissing(ObservableList liveData) {
        if (this.selectionTracker == null) {
            return;
        }
        // The cast needs the tracker to be a DefaultSelectionTracker, or it throws
        // ClassCastException.
        DefaultSelectionTracker obsSelection = (DefaultSelectionTracker) this.selectionTracker;
        Selection selection = obsSelection.getSelection();
        Intrinsics.checkNotNullExpressionValue(selection, "getSelection(...)");
        // Keys to drop are collected first and then deselected in one call, after the iteration
        // over the selection has finished.
        ArrayList missing = new ArrayList<>();
        for (Object key : selection) {
            if (!liveData.contains((Long) key)) {
                missing.add(key);
            }
        }
        obsSelection.setItemsSelected(missing, false);
        // Selecting ids that are already selected keeps them, so after this call the tracker holds
        // exactly the view model's ids.
        this.selectionTracker.setItemsSelected(liveData, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        InputRowBinding inputRowBinding = this.binding;
        if (inputRowBinding != null) {
            // The title starts out from whatever text the field holds when the view is created.
            updateTitle(inputRowBinding.inputField.getText().toString());
            AppHelper.setupSearchView(this);
            // Brings the tracker into line with the selection list kept in the search view model,
            // for example after the view is recreated.
            deselectMissing(getSearchViewModel().selection);
            updateEmptyState();
            RecyclerView list = this.recyclerView;
            updateEmptyState();
            Context context = this.recyclerView.getContext();
            // The divider is added on each view creation, using the recycler view's own context.
            list.addItemDecoration(new DividerDecoration(context));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
