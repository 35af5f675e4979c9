/*
 * Lists feeds for OldFeedRegistrationActivity and hands the tapped feed, or null for the blank
 * row, to its selectFeed. The fragment keeps its own DatabaseSession, opened in onResume and
 * released in onStop, and applyFilter only queries while that session is open. applyFilter narrows
 * the feeds by the feeder, pen or pen type in the arguments, and adds the quantity still planned
 * per feed when a feeder, a pen or a current location is known. It then filters by the search text
 * and swaps the adapter's cursor; it runs on every resume and when the menu's search view reports
 * a change.
 */
package app.ui2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.RemainingQuantityAdapter;
import app.databinding.adapters.IndexedListener;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.model.CustomerLocation;
import app.model.FeedRecord;
import app.model.FeederRecord;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.FeedPlanQuery;
import app.pig2.FeedQuery;
import app.pig2.FeederQuery;
import app.ui4.PenReminderKind;
import eu.renrinex.android.OldFeedRegistrationActivity;
import eu.renrinex.android.R;
import eu.renrinex.android.widget.SearchActionView;

import java.util.ArrayList;

@Deprecated
public class OldFeedRegistrationFragment extends SyncAwareFragment implements AdapterView.OnItemClickListener {
    /**
     * Every cursor on this screen comes from this session. It is null before the first onResume
     * and closed once it has been released.
     */
    public DatabaseSession feedQuery;
    public RemainingQuantityAdapter feedAdapter;
    public SearchActionView searchView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This makes the fragment receive onCreateOptionsMenu, where the search item is added.
        setHasOptionsMenu(true);
        // The adapter is created here rather than in onCreateView because onCreateView attaches it
        // to the list.
        this.feedAdapter = new RemainingQuantityAdapter(getActivity());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.feed_search, menu);
        SearchActionView searchActionView = (SearchActionView) menu.findItem(R.id.action_bar_search).getActionView();
        this.searchView = searchActionView;
        // A missing action view is reported instead of thrown. searchView then stays null and
        // onResume filters with a null query.
        if (searchActionView != null) {
            searchActionView.setOnQueryChangedListener(new IndexedListener(17, this));
        } else {
            JsonHelpers.reportException(new RuntimeException("SearchView from menu item was null"), true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_stickylist, viewGroup, false);
        TextView textView = (TextView) viewInflate.findViewById(android.R.id.empty);
        textView.setText(R.string.fragment_feed_search_no_results);
        ListView listView = (ListView) viewInflate.findViewById(android.R.id.list);
        listView.setEmptyView(textView);
        listView.setAdapter(this.feedAdapter);
        listView.setOnItemClickListener(this);
        return viewInflate;
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.feedQuery.release(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        DatabaseSession current = this.feedQuery;
        // The session is reopened when it is missing or was closed in onStop. The filter then runs
        // again with the current search text, so the list shows fresh data.
        if (current == null || current.closed) {
            this.feedQuery = DatabaseManager.openSession();
        }
        SearchActionView searchActionView = this.searchView;
        applyFilter(searchActionView != null ? searchActionView.getQuery() : null);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // A blank position means no feed. Otherwise the row id j is looked up in FEEDS as the feed
        // id.
        if (this.feedAdapter.isBlankPosition(i)) {
            ((OldFeedRegistrationActivity) ((Marker3) requireActivity())).selectFeed(null);
        } else {
            ((OldFeedRegistrationActivity) ((Marker3) requireActivity())).selectFeed((FeedRecord) DatabaseTables.FEEDS.find(j));
        }
    }

    public final void applyFilter(String str) {
        DatabaseSession databaseSession = this.feedQuery;
        // Nothing is queried without an open session, for example when the search text changes
        // after onStop.
        if (databaseSession == null || databaseSession.closed) {
            return;
        }
        FeedQuery queryBuilderFeedsWithDescriptionTranslation = DatabaseTables.FEEDS.feedsWithNameTranslation().feedsWithDescriptionTranslation();
        // Limit the feeds to the pig categories of the chosen feeder, pen or pen type
        if (getLongArgument2("nl.leeo.extra.FEEDER_ID") != null) {
            // The feeder id takes precedence over the pen id, and the pen id over the pen type.
            // With none of the three, feeds are not limited by pig category.
            FeederRecord feederRecord = (FeederRecord) DatabaseTables.FEEDERS.find(getLongArgument2("nl.leeo.extra.FEEDER_ID"));
            // getPens() is used as a subquery, which needs a stored feeder; an unsaved record ends
            // here with an IllegalStateException.
            if (!feederRecord.isPersisted()) {
                throw new IllegalStateException("This record has not been persisted yet");
            }
            QueryBuilder pigs = DatabaseTables.PIGS;
            SqlFilter penFilter = new SqlFilter("pigs", "penId");
            penFilter.inSubquery(feederRecord.getPens());
            // Takes the pigs in the feeder's pens; their mapped pig types then restrict the feeds.
            FieldRules fieldRulesEnsureTable = ModelFinder.ensureTable(pigs.having(new SqlFilter[]{penFilter}), "pigs");
            queryBuilderFeedsWithDescriptionTranslation = queryBuilderFeedsWithDescriptionTranslation.feedsWithPigCategories(PenReminderKind.mapPigTypes(new app.pig2.PigQuery2(fieldRulesEnsureTable, 0)));
        } else if (getLongArgument2("nl.leeo.extra.PEN_ID") != null) {
            queryBuilderFeedsWithDescriptionTranslation = queryBuilderFeedsWithDescriptionTranslation.feedsWithPigCategories(PenReminderKind.mapPigTypes(DatabaseTables.PIGS.wherePenIds(getLongArgument2("nl.leeo.extra.PEN_ID"))));
        } else {
            BaseBundle arguments = getArguments();
            // The pen type is read as a string argument and filters the feeds by category
            // directly.
            if ((arguments != null ? arguments.getString("nl.leeo.extra.PEN_TYPE") : null) != null) {
                BaseBundle arguments1 = getArguments();
                queryBuilderFeedsWithDescriptionTranslation = queryBuilderFeedsWithDescriptionTranslation.feedsForCategory(arguments1 != null ? arguments1.getString("nl.leeo.extra.PEN_TYPE") : null);
            }
        }
        QueryBuilder queryBuilder = queryBuilderFeedsWithDescriptionTranslation;
        // The remaining-quantity column is joined only when the plans can be tied to a feeder, a
        // pen or the current location.
        if (getLongArgument2("nl.leeo.extra.FEEDER_ID") != null || getLongArgument2("nl.leeo.extra.PEN_ID") != null || PenReminderKind.session.getCurrentLocation(requireContext()) != null) {
            FeedPlanQuery feedPlanQueryWithPens;
            if (getLongArgument2("nl.leeo.extra.FEEDER_ID") != null) {
                // Feeder case: the plans whose feederId equals the argument.
                QueryBuilder feederPlans = new QueryBuilder();
                SqlFilter feederFilter = new SqlFilter("feedPlans", "feederId");
                feederFilter.equalToValue(getLongArgument2("nl.leeo.extra.FEEDER_ID"));
                SqlFilter[] feederFilters = {feederFilter};
                ArrayList selectionArgs = (ArrayList) feederPlans.whereArgs;
                QueryBuilder.appendFilters(feederPlans.whereClause, selectionArgs, feederFilters, true);
                feedPlanQueryWithPens = new FeedPlanQuery(ModelFinder.ensureTable(feederPlans, "feedPlans"), 0);
            } else if (getLongArgument2("nl.leeo.extra.PEN_ID") != null) {
                // Pen case: the plans of feeders that serve the given pen.
                FieldRules feeders = ModelFinder.ensureTable(DatabaseTables.FEED_PLANS.withFeeders(), "feeders");
                QueryBuilder feedersWithPens = new FeederQuery(feeders, 0).withPens();
                SqlFilter penFilter = new SqlFilter("pens", "_id");
                penFilter.equalToValue(getLongArgument2("nl.leeo.extra.PEN_ID"));
                feedPlanQueryWithPens = new FeedPlanQuery(ModelFinder.ensureTable(feedersWithPens.having(new SqlFilter[]{penFilter}).copy(), "feedPlans"), 0);
            } else {
                // Location case: the plans of feeders whose pens sit in rooms of barns at the
                // current customer location.
                CustomerLocation currentLocation = PenReminderKind.session.getCurrentLocation(requireContext());
                FieldRules feeders = ModelFinder.ensureTable(DatabaseTables.FEED_PLANS.withFeeders(), "feeders");
                FieldRules feedersInBarns = ((QueryBuilder) new FeederQuery(feeders, 0).withPens().innerJoinEq("rooms", "_id", "pens", "roomId"))
                        .innerJoinEq("barns", "_id", "rooms", "barnId");
                SqlFilter locationFilter = new SqlFilter("barns", "customer_location_id");
                locationFilter.equalToValue(currentLocation);
                SqlFilter[] locationFilters = {locationFilter};
                QueryBuilder locationQuery = (QueryBuilder) feedersInBarns;
                ArrayList selectionArgs = (ArrayList) locationQuery.whereArgs;
                QueryBuilder.appendFilters(locationQuery.whereClause, selectionArgs, locationFilters, true);
                feedPlanQueryWithPens = new FeedPlanQuery(ModelFinder.ensureTable(locationQuery.copy(), "feedPlans"), 0);
            }
            // Join the quantity still to be fed per feed; feeds without a plan go last
            FieldRules feedsWithRemaining = queryBuilder.addLeftJoinSubqueryEq(feedPlanQueryWithPens.whereActive().addTableColumns("feedPlans", false, new String[]{"feedId"}).groupBy(null, "feedId")
                    .addTableColumns(null, false, "SUM(MAX(feedPlans.targetQuantity-feedPlans.currentQuantity,0)) remainingQuantity"),
                    "feedPlans", "feedId", "feeds", "_id");
            // For each feed, remainingQuantity adds up what is still to be fed on each active
            // plan, with each plan clamped at zero. A plan with target 100 and current 40 and one
            // with target 50 and current 70 give 60 + 0 = 60. Ordering by remainingQuantity IS
            // NULL puts 0 before 1, so feeds that have a plan come first.
            String[] remainingColumns = {"remainingQuantity"};
            queryBuilder = ((QueryBuilder) feedsWithRemaining).addTableColumns(null, false, remainingColumns).orderBy(null, "remainingQuantity IS NULL", 1, false);
        }
        // The search text is matched against the feed code and applied as a HAVING condition.
        if (!StringUtils.isBlank(str)) {
            SqlFilter codeFilter = new SqlFilter("code");
            codeFilter.like(str, true, true);
            queryBuilder = queryBuilder.having(codeFilter);
        }
        // The query is ordered by translated feed name, and the resulting cursor replaces the
        // adapter's cursor.
        this.feedAdapter.changeCursor(queryBuilder.orderBy(null, "feed_name_translation", 1, false).queryAll(this.feedQuery));
        View view = getView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(android.R.id.empty);
            // A blank query shows the no-results text when the list is empty; any other query
            // shows the searching text.
            if (StringUtils.isBlank(str)) {
                textView.setText(R.string.fragment_feed_search_no_results);
            } else {
                textView.setText(R.string.query_searching);
            }
        }
    }
}
