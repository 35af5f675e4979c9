/*
 * Shows a searchable list of feeders and reports the tapped one, with the pen id from the
 * arguments, to the host activity. A database session is opened in onResume and released in
 * onPause. In between, filterFeeders builds a query and hands the resulting cursor to the list
 * adapter: it narrows to one pen when the arguments carry a pen id and adds pen names otherwise,
 * orders by code and applies the search text. The host can preset the base query through the query
 * field, and a query listener is registered on the search view from the options menu.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import app.databinding.adapters.QueryChangedListener;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.model.FeederRecord;
import app.pig2.DatabaseTables;
import app.pig2.FeederQuery;
import eu.renrinex.android.R;
import eu.renrinex.android.widget.SearchActionView;

public class FeederListFragment extends SyncAwareFragment implements AdapterView.OnItemClickListener {
    public SimpleCursorAdapter cursorAdapter;
    public FeederQuery query;
    public SearchActionView searchView;
    public DatabaseSession session;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        // The adapter starts without a cursor and binds the code column into the single text view
        // of each row; filterFeeders supplies the cursor later.
        this.cursorAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_1, null, new String[]{"code"}, new int[]{android.R.id.text1}, 0);
        this.cursorAdapter.setViewBinder(new HintingViewBinder());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_search_actionbar, menu);
        this.searchView = (SearchActionView) menu.findItem(R.id.search).getActionView();
        SearchActionView searchActionView = this.searchView;
        if (searchActionView != null) {
            searchActionView.setOnQueryChangedListener(new QueryChangedListener(18, this));
        } else {
            // A missing action view is reported but not thrown, so the list still shows without
            // search, and onResume then passes null as the search text.
            JsonHelpers.reportException(new RuntimeException("SearchView from menu item was null"), true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.feeder_list, viewGroup, false);
        TextView textView = (TextView) viewInflate.findViewById(android.R.id.empty);
        textView.setText(R.string.empty_feeder);
        ListView listView = (ListView) viewInflate.findViewById(android.R.id.list);
        listView.setEmptyView(textView);
        listView.setAdapter(this.cursorAdapter);
        listView.setOnItemClickListener(this);
        return viewInflate;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the openSession call in onResume.
        this.session.release(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.session = DatabaseManager.openSession();
        SearchActionView searchActionView = this.searchView;
        // Refills the list with the new session and keeps whatever search text the menu view still
        // holds; before the menu exists, null is passed.
        filterFeeders(searchActionView != null ? searchActionView.getQuery() : null);
    }

    /**
     * The adapter's row id is used as the feeder id for findById. The host must implement
     * ValueSelectionListener or the cast throws, and the pen id passed along is null when no pen
     * was given.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ((ValueSelectionListener) getActivity()).onValueSelected((FeederRecord) DatabaseTables.FEEDERS.findById(j), getPenId());
    }

    public final Long getPenId() {
        Bundle bundle = getArguments();
        // Returns null when there are no arguments or no pen id, which makes filterFeeders skip
        // wherePen and add pen names instead.
        if (bundle == null || !bundle.containsKey("nl.leeo.extra.PEN_ID")) {
            return null;
        }
        return Long.valueOf(bundle.getLong("nl.leeo.extra.PEN_ID"));
    }

    public final void filterFeeders(String str) {
        // Called from onResume and reload; with no open session there is nothing to query, so the
        // list keeps its current cursor.
        if (this.session == null || this.session.closed) {
            return;
        }
        FeederQuery source = this.query;
        if (source == null) {
            source = DatabaseTables.FEEDERS;
        }
        if (getPenId() != null) {
            source = source.wherePen(getPenId().longValue());
        }
        // Rows are ordered by feeder code before any search filter is added.
        QueryBuilder query = source.orderBy("feeders", "code", 1, false);
        if (getPenId() == null) {
            // With no pen to narrow to, the ordered query is wrapped in a FeederQuery whose
            // withPenNames result replaces it.
            query = new FeederQuery(ModelFinder.ensureTable(query, "feeders"), 0).withPenNames();
        }
        if (!StringUtils.isEmpty(str)) {
            SqlFilter sqlFilter = new SqlFilter("code");
            // Search text narrows the rows by code through a having clause, added after the
            // pen-name step.
            sqlFilter.like(str, true, true);
            query = query.having(sqlFilter);
        }
        // changeCursor swaps in the new cursor and closes the old one, so repeated searches do not
        // pile up open cursors.
        this.cursorAdapter.changeCursor(query.addTableColumns("feeders", false, "*").queryAll(this.session));
        View view = this.getView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(android.R.id.empty);
            // The empty-view text tells an empty feeder list apart from a search with no matches.
            if (StringUtils.isEmpty(str)) {
                textView.setText(R.string.empty_feeder);
            } else {
                textView.setText(R.string.placeholder_search_no_results);
            }
        }
    }

    /** The list is filled again from query (set by the host when its filters change), with the given search. */
    public final void reload(String str) {
        filterFeeders(str);
    }
}
