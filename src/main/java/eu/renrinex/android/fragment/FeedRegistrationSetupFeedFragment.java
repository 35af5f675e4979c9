/*
 * Lists feeds from the database so the user can pick which feed is given. A search box narrows the
 * list, and when a feeder or current location is known, each feed carries its remaining planned
 * quantity. createDataSource builds the query from the search text that getLoaderArguments reads
 * from the input, and onSearch and showMessage trigger reloads. A pick in onItemStateChanged
 * stores the feed as selectedPen on FeederViewModel, adds a FeedWeightState for it in manual mode,
 * and moves on. onCreate either skips the list while the model is refreshing or preselects feeds
 * already chosen for the current feeding mode.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.InputRowBinding;

import kotlin.Lazy;

import app.model.FeedRecord;
import app.model.CustomerLocation;


import app.ui2.RecyclerLoaderFragment;
import app.ui2.FeedSetupViewModelProvider;

import app.db.Model;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.ModelFinder;

import app.helpers.SearchListener;
import app.helpers.AppHelper;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.pig2.FeedPlanQuery;
import app.pig2.FeederQuery;
import app.pig2.DatabaseTables;


import app.farm.util.StringUtils;

import app.util.Strings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui4.PenReminderKind;

import adapter.FeedListAdapter;

import app.core.UserSession;

import app.pigs.FeedingBag;
import app.pigs.FeedWeightState;
import app.pigs.FeederViewModel;
import app.pigs.LabelViewModel;
import kotlin.collections.CollectionsKt;

public final class FeedRegistrationSetupFeedFragment extends RecyclerLoaderFragment implements SearchListener {
    public InputRowBinding binding;
    public final Lazy bucketViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeederViewModel.class), new FeedSetupViewModelProvider(this, 0), new FeedSetupViewModelProvider(this, 1), new FeedSetupViewModelProvider(this, 2));
    public final Lazy toolbarViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LabelViewModel.class), new FeedSetupViewModelProvider(this, 3), new FeedSetupViewModelProvider(this, 4), new FeedSetupViewModelProvider(this, 5));

    public final FeederViewModel getBucketViewModel() {
        return (FeederViewModel) this.bucketViewModel.getValue();
    }

    @Override
    public final void onSearch(String query) {
        reload(true);
    }

    @Override
    public final void showMessage(String message) {
        reload(false);
    }

    @Override
    public final void onItemStateChanged(int position, Object item) {
        // item is a feed id; null is ignored, and an id of -1 stores null as selectedPen instead
        // of looking up a row.
        Long feedId = (Long) item;
        if (feedId == null) {
            return;
        }
        FeedRecord feed = feedId.longValue() == -1L ? null : (FeedRecord) DatabaseTables.FEEDS.findById(feedId);
        getBucketViewModel().selectedPen.setValue(feed);
        // Only manual mode keeps a per-feed entry list; other modes just record the selection.
        if (kotlin.jvm.internal.Intrinsics.areEqual(getBucketViewModel().feedingMode.getValue(), "manual")) {
            ArrayList arrayList = getBucketViewModel().penFeedEntries;
            // Only add an entry when this feed is not in the list yet
            boolean skip = false;
            if (arrayList != null && !arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Model feedRecord = ((FeedWeightState) it.next()).feed;
                    // Entries are matched by record id, so picking the same feed twice adds it
                    // once; entries whose feed is null never match.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(feedRecord != null ? feedRecord.getId() : null, feedId)) {
                        skip = true;
                        break;
                    }
                }
            }
            if (!skip) {
                getBucketViewModel().penFeedEntries.add(new FeedWeightState(getBucketViewModel(), feed));
            }
        }
        // Navigation happens for every non-null item, whether or not an entry was added.
        navigate(new ActionOnlyNavDirections(R.id.proceed));
    }

    @Override
    public final Bundle getLoaderArguments() {
        InputRowBinding inputRowBinding = this.binding;
        if (inputRowBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only non-empty text is put in the bundle. Whitespace-only text such as "  " is passed
        // too, and createDataSource then treats it as no query.
        String obj = inputRowBinding.inputField.getText().toString();
        Bundle bundle = new Bundle();
        if (!obj.isEmpty()) {
            bundle.putString("query", obj);
        }
        return bundle;
    }

    @Override
    public final FieldRules createDataSource(Bundle args) {
        // The base query covers all feeds, with translated name and description columns.
        QueryBuilder p12 = DatabaseTables.FEEDS.query().withNameTranslation().withDescriptionTranslation();
        Object d9 = getBucketViewModel().selectedFeeder.getValue();
        UserSession session = PenReminderKind.session;
        // The remaining-quantity join is added only when a feeder is selected or the session has a
        // current location; otherwise feeds are listed without it.
        if (d9 != null || session.getCurrentLocation(requireContext()) != null) {
            FeedPlanQuery r10;
            // A selected feeder takes precedence, and plans are filtered by its feederId alone.
            if (getBucketViewModel().selectedFeeder.getValue() != null) {
                QueryBuilder qb = new QueryBuilder();
                SqlFilter from = new SqlFilter("feedPlans", "feederId");
                from.equalToValue(getBucketViewModel().selectedFeeder.getValue());
                SqlFilter[] filters = {from};
                ArrayList whereArgs = (ArrayList) qb.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) qb.whereClause, whereArgs, filters, true);
                FieldRules feedPlans = ModelFinder.ensureTable(qb, "feedPlans");
                r10 = new FeedPlanQuery(feedPlans, 0);
            } else {
                // Without a feeder, plans are reached through feeders, pens, rooms and barns and
                // kept only where the barn's customer_location_id equals the current location.
                CustomerLocation customerLocation = session.getCurrentLocation(requireContext());
                FieldRules r11 = ModelFinder.ensureTable(DatabaseTables.FEED_PLANS.withFeeders(), "feeders");
                FieldRules joined = ((QueryBuilder) new FeederQuery(r11, 0).withPens().innerJoinEq("rooms", "_id", "pens", "roomId"))
                        .innerJoinEq("barns", "_id", "rooms", "barnId");
                SqlFilter from2 = new SqlFilter("barns", "customer_location_id");
                from2.equalToValue(customerLocation);
                SqlFilter[] filters = {from2};
                QueryBuilder qb = (QueryBuilder) joined;
                ArrayList whereArgs = (ArrayList) qb.whereArgs;
                QueryBuilder.appendFilters((StringBuilder) qb.whereClause, whereArgs, filters, true);
                FieldRules feedPlans = ModelFinder.ensureTable(qb.copy(), "feedPlans");
                r10 = new FeedPlanQuery(feedPlans, 0);
            }
            // Active plans are grouped per feed, and each plan adds its unfinished quantity, never
            // below zero. Plans with target 100/current 40 and target 50/current 70 give 60 + 0 =
            // 60. The subquery is left-joined on feedId = feeds._id, so feeds with no active plan
            // still appear, with a null remainingQuantity.
            FieldRules withRemaining = p12.addLeftJoinSubqueryEq(r10.whereActive().addTableColumns("feedPlans", false, new String[]{"feedId"}).groupBy(null, "feedId")
                    .addTableColumns(null, false, "SUM(MAX(feedPlans.targetQuantity-feedPlans.currentQuantity,0)) remainingQuantity"),
                    "feedPlans", "feedId", "feeds", "_id");
            String[] columns = {"remainingQuantity"};
            // Ordering on remainingQuantity IS NULL separates feeds that have active plans from
            // those that have none; this ordering is added before the name ordering at the end.
            p12 = ((QueryBuilder) withRemaining).addTableColumns(null, false, columns).orderBy(null, "remainingQuantity IS NULL", 1, false);
        }
        // A null bundle, a missing query or a blank one shows the see-all empty text and adds no
        // search filters.
        if (args == null || args.getString("query") == null || Strings.isBlank(args.getString("query"))) {
            setEmptyTextResource(R.string.not_found__see_all_feed);
        } else {
            String queryString = args.getString("query");
            // Splits like a whitespace regex split with no limit. No match gives the whole string
            // as one term; otherwise the pieces between whitespace runs are kept, including empty
            // ones at the edges. " corn 5" gives "", "corn" and "5".
            Pattern compile = Pattern.compile("\\s+");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            kotlin.text.StringsKt.requireNonNegativeLimit(0);
            // Split the query on whitespace; every term must match name or code
            Matcher matcher = compile.matcher(queryString);
            List arrayList;
            if (!matcher.find()) {
                arrayList = CollectionsKt.listOf(queryString.toString());
            } else {
                ArrayList parts = new ArrayList(10);
                int i = 0;
                do {
                    String substring = queryString.subSequence(i, matcher.start()).toString();
                    parts.add(substring);
                    i = matcher.end();
                } while (matcher.find());
                String substring = queryString.subSequence(i, queryString.length()).toString();
                parts.add(substring);
                arrayList = parts;
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String searchTerm = (String) it.next();
                // Blank pieces from leading or trailing whitespace add no filter.
                if (!StringUtils.isBlank(searchTerm)) {
                    SqlFilter nameFilter = new SqlFilter("feed_name_translation");
                    nameFilter.like(searchTerm, true, true);
                    SqlFilter codeFilter = new SqlFilter("code");
                    codeFilter.like(searchTerm, true, true);
                    nameFilter.or(codeFilter);
                    // Each term adds its own having clause that matches feed_name_translation or
                    // code with LIKE, so "corn 5" adds two clauses.
                    p12 = p12.having(nameFilter);
                }
            }
            setEmptyTextResource(R.string.not_found_in__see_all_feed);
        }
        // Name ordering is applied last on both the searched and the unsearched paths.
        return p12.orderBy(null, "feed_name_translation", 1, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment, which implements SearchListener, to the search view setup.
        AppHelper.setupSearchView(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While refreshing, the list is never shown. A stored feed is picked again through
        // onItemStateChanged, otherwise the flow proceeds directly, and both paths return before
        // any adapter is set.
        if (getBucketViewModel().isRefreshing) {
            Model planFeed = (Model) getBucketViewModel().selectedPen.getValue();
            if (planFeed != null) {   // the plan's feed goes on as picked here, so typed weights take it as their entry
                onItemStateChanged(0, planFeed.getId());
                return;
            }
            navigate(new ActionOnlyNavDirections(R.id.proceed));
            return;
        }
        FeedListAdapter adapter = new FeedListAdapter(getContext());
        // Preselection depends on feedingMode; a null or unmatched mode leaves the adapter with no
        // selection.
        String feedingMode = (String) getBucketViewModel().feedingMode.getValue();
        if (feedingMode != null) {
            switch (feedingMode.hashCode()) {
                // Each case checks the string again with equals before its branch runs.
                case -1081415738:
                    if (feedingMode.equals("manual")) {
                        FeederViewModel feederViewModel = getBucketViewModel();
                        ArrayList ids = new ArrayList();
                        // In manual mode the ids come from feeds already entered for weighing;
                        // entries without a feed are skipped.
                        Iterator it2 = feederViewModel.penFeedEntries.iterator();
                        while (it2.hasNext()) {
                            Model feedRecord = ((FeedWeightState) it2.next()).feed;
                            Long id = feedRecord != null ? feedRecord.getId() : null;
                            if (id != null) {
                                ids.add(id);
                            }
                        }
                        adapter.updateSelection(ids);
                    }
                    break;
                case 990490317:
                    if (feedingMode.equals("feeding_bag")) {
                        FeederViewModel feederViewModel = getBucketViewModel();
                        ArrayList ids = new ArrayList();
                        // In feeding_bag mode the ids come from pendingFeedPlans instead, again
                        // skipping bags without a feed.
                        Iterator it2 = feederViewModel.pendingFeedPlans.iterator();
                        while (it2.hasNext()) {
                            Model feedRecord = ((FeedingBag) it2.next()).feed;
                            Long id = feedRecord != null ? feedRecord.getId() : null;
                            if (id != null) {
                                ids.add(id);
                            }
                        }
                        adapter.updateSelection(ids);
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached only on the non-refreshing path, so the adapter is set only when the list will
        // be shown.
        setAdapter2(adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Kept in a field because getLoaderArguments reads the search text from its inputField.
        InputRowBinding inflate = InputRowBinding.inflate(inflater, container);
        this.binding = inflate;
        if (inflate == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        InputRowBinding inputRowBinding = this.binding;
        if (inputRowBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = inputRowBinding.getRoot();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume so the toolbar shows this step's labels again after returning.
        Lazy toolbar = this.toolbarViewModel;
        ((LabelViewModel) toolbar.getValue()).setFirstLabel(getText(R.string.add_feed));
        ((LabelViewModel) toolbar.getValue()).setSecondLabel(getText(R.string.which_feed_are_you_giving));
    }
}
