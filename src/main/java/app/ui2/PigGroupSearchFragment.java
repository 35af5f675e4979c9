/*
 * A searchable, selectable list of pig groups. showMessage and onSearch both restart the loader.
 * getLoaderArguments copies the input text into a "query" bundle, and createDataSource turns that
 * into a query over PigGroups joined with pigs_info, optionally limited to one location and
 * filtered by each word of the query. The selection mode comes from the CHOICE_MODE argument and
 * the preselected ids from PIG_GROUP_IDS. A picked item's id goes to the activity or, failing
 * that, to the parent fragment, whichever implements SelectionListener3.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import adapter.CursorItemAdapter;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.helpers.SearchListener;
import app.pig2.DatabaseTables;
import app.pig2.PigGroupQuery;
import app.ui.binding.InputRowBinding;

import eu.renrinex.android.R;

import app.databinding.adapters.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public class PigGroupSearchFragment extends RecyclerLoaderFragment implements SearchListener {

    /**
     * When set, this replaces the visible-pig-groups query as the base of createDataSource.
     */
    public PigGroupQuery dbConnection;
    public InputRowBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the adapter only when none exists yet, so an existing one is kept.
        if (adapter == null) {
            setAdapter2(new CursorItemAdapter(getActivity(), null, 8));
        }
    }

    @Override
    public void showMessage(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        restartLoader(false);
    }

    @Override
    public void onItemStateChanged(int position, Object key) {
        // The key is read as a Number, so selection keys must be numeric row ids. The activity is
        // checked first, and only one listener receives the id.
        long id = ((Number) key).longValue();
        androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) getActivity();
        androidx.fragment.app.Fragment parentFragment = getParentFragment();
        if (activity instanceof SelectionListener3) {
            ((SelectionListener3) activity).onSelected(this, id);
        } else if (parentFragment instanceof SelectionListener3) {
            ((SelectionListener3) parentFragment).onSelected(this, id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = (InputRowBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_group_search, container, false);
        getBinding().setLifecycleOwner(getViewLifecycleOwner());

        // Only on screens taller than 500dp does the title get the big_coop_black drawable in its
        // bottom slot, with 24dp of padding converted to pixels.
        if (getResources().getConfiguration().screenHeightDp > 500) {
            getBinding().inputState.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(R.drawable.big_coop_black));
            getBinding().inputState.titleView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        }
        return getBinding().getRoot();
    }

    @Override
    public androidx.recyclerview.selection.SelectionTracker createSelection(Bundle savedInstanceState) {
        // With no arguments the mode is CHOICE_MODE_NONE and no tracker is made;
        // CHOICE_MODE_MULTIPLE asks for multi-select, and any other mode for single select.
        if (getChoiceMode() == ListView.CHOICE_MODE_NONE) return null;
        return createTracker(getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    public final Bundle getLoaderArguments() {
        Bundle bundle = new Bundle();
        if (binding != null) {
            // Before the view is inflated the bundle stays empty, so the query is null and no name
            // filter is added.
            bundle.putString("query", getBinding().inputField.getText().toString());
        }
        return bundle;
    }

    @Override
    public FieldRules createDataSource(Bundle arguments) {
        String query = arguments != null ? arguments.getString("query") : null;
        PigGroupQuery tableQuery;
        if (dbConnection == null)
            tableQuery = DatabaseTables.PIG_GROUPS.filterVisiblePigGroups();
        else {
            tableQuery = dbConnection;
        }

        // pigs_info is joined only when the base query lacks that join, so a supplied dbConnection
        // that already has it is not joined twice.
        QueryBuilder qb = (!tableQuery.hasJoin("pigs_info") ? tableQuery.joinPigGroupPigs() : tableQuery)
                .select("PigGroups", false, new String[]{"*"});

        qb.addSelect("pigs_info", false, "*");
        qb.orderBy("PigGroups", "name", 1, false);
        qb.addOrderBy("PigGroups", "createdAt", 2, false);

        // The subquery selects groupId and a constant one for every pig whose pen, room and barn
        // chain has the given customer_location_id. It is left-joined as locationFilter on groupId
        // = PigGroups._id.
        if (getLongArgument2("nl.leeo.extra.LOCATION_ID") != null) {
            FieldRules joinedQuery = ((QueryBuilder) ((QueryBuilder) ((QueryBuilder) DatabaseTables.PIGS.copy()
                    .select(null, false, "groupId", "1 as one")
                    .join("PigGroupPigs", "pigId", "pigs", "_id"))
                    .innerJoinEq("pens", "_id", "pigs", "penId"))
                    .innerJoinEq("rooms", "_id", "pens", "roomId"))
                    .innerJoinEq("barns", "_id", "rooms", "barnId");
            SqlFilter locationIdFilter = new SqlFilter("customer_location_id");
            locationIdFilter.equalToValue(this.getLongArgument2("nl.leeo.extra.LOCATION_ID"));
            SqlFilter[] locationFilters = {locationIdFilter};
            QueryBuilder nestedQuery = (QueryBuilder) joinedQuery;
            ArrayList nestedArgs = (ArrayList) nestedQuery.whereArgs;
            // The location id is appended to the subquery's own where clause and args, so it binds
            // inside the subquery before the subquery is joined.
            QueryBuilder.appendFilters((StringBuilder) nestedQuery.whereClause, nestedArgs, locationFilters, true);

            FieldRules locationQuery = qb.leftJoinSubqueryEq(nestedQuery, "locationFilter", "groupId", "PigGroups", "_id");
            // A group is kept when it has a location match (a negated null test on
            // locationFilter.one), has no total count, or has a total count of 0. Empty groups
            // therefore show for any location.
            SqlFilter inLocation = new SqlFilter("locationFilter.one");
            inLocation.negated = true;
            inLocation.isNull();
            SqlFilter withoutCount = new SqlFilter("pigGroupInfo_totalCount");
            withoutCount.isNull();
            SqlFilter emptyGroup = new SqlFilter("pigGroupInfo_totalCount");
            emptyGroup.equalToValue(0);
            ((QueryBuilder) locationQuery).orConditions(new SqlFilter[]{inLocation, withoutCount, emptyGroup});
        }

        if (!StringUtils.isEmpty(query)) {
            Intrinsics.checkNotNull(query);

            int startIndex = 0;
            // Strips characters with codes up to 32 from both ends. For example, "  big pen "
            // gives startIndex 2 and endIndex 8, which yields "big pen".
            int endIndex = query.length() - 1;
            boolean findFirstWord = false;

            // Trim whitespace from both ends of the query
            while (startIndex <= endIndex) {
                boolean check = (Intrinsics.compare(query.charAt(!findFirstWord ? startIndex : endIndex), 32) <= 0);
                if (!findFirstWord) {
                    if (!check) {
                        findFirstWord = true;
                    } else {
                        startIndex++;
                    }
                } else if (!check) {
                    break;
                } else {
                    endIndex--;
                }
            }

            String trimmedQuery = query.subSequence(startIndex, endIndex + 1).toString();
            // Splits on runs of whitespace: "big pen" becomes ["big", "pen"]. When there is no
            // match, the whole trimmed text is the only part.
            Pattern pattern = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
            Intrinsics.checkNotNullParameter(trimmedQuery, "input");
            StringsKt.requireNonNegativeLimit(0);
            Matcher matcher = pattern.matcher(trimmedQuery);
            List<String> parts;
            if (!matcher.find()) {
                parts = CollectionsKt.listOf(trimmedQuery.toString());
            } else {
                ArrayList splitParts = new ArrayList(10);
                int lastEnd = 0;
                do {
                    splitParts.add(trimmedQuery.subSequence(lastEnd, matcher.start()).toString());
                    lastEnd = matcher.end();
                } while (matcher.find());
                splitParts.add(trimmedQuery.subSequence(lastEnd, trimmedQuery.length()).toString());
                parts = splitParts;
            }
            Collection queryParts;
            // Walks back from the end to the last non-empty part and keeps only the parts up to
            // it, which drops trailing empty strings. One LIKE filter on PigGroups.name is then
            // appended per kept word.
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    boolean isEmpty = ((String) iterator.previous()).length() == 0;
                    if (
                            !isEmpty) {
                        queryParts = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                        for (String part : (String[]) queryParts.toArray(new String[0])) {
                            SqlFilter[] nameFilters = {ViewUtils.buildLikeFilter("PigGroups", "name", part, true, true)};
                            ArrayList whereArgs = (ArrayList) qb.whereArgs;
                            QueryBuilder.appendFilters((StringBuilder) qb.whereClause, whereArgs, nameFilters, true);
                        }
                        return qb;
                    }
                }
            }
            // This is reached when every part is empty. For example, a query of only spaces trims
            // to "", splits to [""], and adds no name filter.
            queryParts = EmptyList.INSTANCE;
            for (String part : (String[]) queryParts.toArray(new String[0])) {
                SqlFilter[] nameFilters = {ViewUtils.buildLikeFilter("PigGroups", "name", part, true, true)};
                ArrayList whereArgs = (ArrayList) qb.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) qb.whereClause, whereArgs, nameFilters, true);
            }
        }
        return qb;
    }

    @Override
    public final void onSearch(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        restartLoader(true);
    }

    /**
     * Does nothing before the view exists. Otherwise it selects all of the input text so the next
     * keystroke replaces it, and passes the field to focusInput.
     */
    public final void clearSearch() {
        if (binding != null) {
            getBinding().inputState.checkBox.stopScroll();
            getBinding().inputField.selectAll();
            JsonHelpers.focusInput(getBinding().inputField, false);
        }
    }

    /**
     * Throws Kotlin's uninitialized-property exception when binding is still null; the throw null
     * after it is never reached.
     */
    public final InputRowBinding getBinding() {
        InputRowBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns 0 (CHOICE_MODE_NONE) when there are no arguments or the key is absent.
     */
    public int getChoiceMode() {
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            return 0;
        }
        return bundle.getInt("nl.leeo.extra.CHOICE_MODE", 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setEmptyTextResource(R.string.group_list_empty);
        AppHelper.registerSearchListener(this);

        BaseBundle bundle = getArguments();
        // Preselects the given group ids, boxed to Long, which matches the numeric keys that
        // onItemStateChanged reads back.
        if (bundle != null && bundle.containsKey("nl.leeo.extra.PIG_GROUP_IDS")) {
            long[] longArray = bundle.getLongArray("nl.leeo.extra.PIG_GROUP_IDS");
            if (longArray != null) {
                ArrayList longIds = new ArrayList(longArray.length);
                for (long id : longArray) {
                    longIds.add(Long.valueOf(id));
                }
                androidx.recyclerview.selection.SelectionTracker selectionTracker = this.selectionTracker;
                selectionTracker.setItemsSelected(longIds, true);
            }
        }
    }
}
