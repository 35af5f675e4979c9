/*
 * Lists feed plans in a recycler and reacts to a tapped plan. createDataSource builds the plan
 * query from the optional feeder, pen and feed arguments. It joins feeds, feeders and a per-feeder
 * pen-name subquery, and picks the columns that FeedPlanAdapter reads. onItemStateChanged looks up
 * the tapped id in the plan table. Under an OldFeedRegistrationActivity host it hands the plan's
 * feed and feeder to the activity and branches on the activity's method; under any other host it
 * puts them on the FeederViewModel and navigates to the release screen.
 */
package eu.renrinex.android.fragment;


import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

import adapter.FeedPlanAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;

import app.pig2.DatabaseTables;
import app.pig2.FeedPlanQuery;
import app.pig2.FeederQuery;

import app.ui.binding.RecyclerContainerBinding;

import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.db.SqlFilter;

import eu.renrinex.android.OldFeedRegistrationActivity;
import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.model.FeedPlanRecord;
import app.model.FeedRecord;
import app.model.FeederRecord;

import app.ui2.FeederListFragment;
import app.ui2.OldFeedRegistrationFragment;
import app.ui2.PenListFragment;
import app.ui2.PlaceholderMarker;
import app.ui2.RecyclerLoaderFragment;

import app.pigs.FeederViewModel;
import androidx.databinding.DataBindingUtil;

public class FeedPlanListFragment extends RecyclerLoaderFragment {
    /**
     * Optional base query; when it is null, createDataSource starts from the whole feed plan
     * table.
     */
    public FeedPlanQuery query;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created only once, so an adapter that is already set is kept.
        if (adapter == null) {
            setAdapter(new FeedPlanAdapter(getActivity(), null, 4));
        }
    }

    @Override
    public final void onItemStateChanged(int position, Object id) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The id is cast to Long, so it must be a plan row id; if no row matches, item is null and
        // the method returns without doing anything.
        FeedPlanRecord item = (FeedPlanRecord) DatabaseTables.FEED_PLANS.findById((Long) id);
        if (activity == null || item == null) {
            return;
        }
        // A PlaceholderMarker host is cast straight to OldFeedRegistrationActivity, so any host
        // that implements the marker must be that activity or the cast throws.
        if (activity instanceof PlaceholderMarker) {
            OldFeedRegistrationActivity registrationActivity = (OldFeedRegistrationActivity) activity;
            // The feed is set first, before the method-specific steps, whichever method is active.
            registrationActivity.feed = (FeedRecord) item.feedIdField.resolve();

            // When no method has been chosen yet, the plan fills both feeder and feed and the view
            // is redrawn.
            if (registrationActivity.method == null) {
                // onFeederChanged receives the clicked plan's feeder. The plan's
                // feeder is stored only afterwards.
                registrationActivity.onFeederChanged((FeederRecord) item.feederIdField.resolve());
                registrationActivity.feeder = (FeederRecord) item.feederIdField.resolve();
                registrationActivity.updateView();
            } else if (registrationActivity.method.equals("bucket")) {
                // For the bucket method the feeder is set before the bucket weight is checked.
                registrationActivity.feeder = (FeederRecord) item.feederIdField.resolve();
                // Without a bucket weight, the list is popped to go back and the toolbar follows
                // the fragment now shown; with a weight, the plan's feed is selected instead.
                if (registrationActivity.bucketWeight == null) {
                    registrationActivity.getSupportFragmentManager().popBackStack();
                    Fragment activeFragment = registrationActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    registrationActivity.updateToolbar(activeFragment);
                } else {
                    registrationActivity.onFeedSelected((FeedRecord) item.feedIdField.resolve());
                }
            } else if (registrationActivity.method.equals("feeding_bag")) {
                // For the feeding bag method the list is always popped first, and the next step
                // depends on the fragment that becomes visible.
                registrationActivity.getSupportFragmentManager().popBackStack();
                Fragment activeFragment = registrationActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // Back on a pen or feeder list, only the feeder changes.
                if (activeFragment instanceof PenListFragment ||
                    activeFragment instanceof FeederListFragment) {
                    registrationActivity.onFeederChanged((FeederRecord) item.feederIdField.resolve());
                } else if (!(activeFragment instanceof OldFeedRegistrationFragment) &&
                           registrationActivity.feedingBagWeight != null) {
                    // Nothing to do
                } else {
                    // Reached on the registration form, or on any other fragment while no bag
                    // weight is set yet.
                    registrationActivity.onFeedSelected((FeedRecord) item.feedIdField.resolve());
                }
            }

            // Runs after every method branch, including an unmatched method, so the toolbar and
            // the loading state are reset after each tap under a registration host.
            registrationActivity.updateToolbar(registrationActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
            registrationActivity.setLoading(false);
        } else {
            // Non-registration hosts get the FeederViewModel from the view model provider, and the
            // plan's feed and feeder are written into it before navigating.
            FeederViewModel feederModel = (FeederViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(FeederViewModel.class));
            // selectedPen is given a FeedRecord here: the plan's feed.
            feederModel.selectedPen.setValue((FeedRecord) item.feedIdField.resolve());
            feederModel.setFeeder(requireContext(), (FeederRecord) item.feederIdField.resolve());
            // The release screens read isRefreshing: the bag screen pops back instead of moving
            // on, and the bucket screen disables its content area.
            feederModel.isRefreshing = true;
            navigate(new ActionOnlyNavDirections(R.id.feed_registration_release));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerContainerBinding binding = (RecyclerContainerBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_list, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public final FieldRules createDataSource(Bundle arguments) {
        FeedPlanQuery database = this.query;
        // Applies whereActive and inner-joins feeds on feeds._id = feedPlans.feedId, so plans
        // without a matching feed row drop out.
        FieldRules source = ModelFinder.ensureTable((database == null ? DatabaseTables.FEED_PLANS : database).whereActive().innerJoin("feeds", e0_2.j("feeds", "_id", "feedPlans", "feedId")), "feedPlans");
        // withFeeders brings in the feeders table, which the filters, ordering and columns below
        // refer to.
        QueryBuilder builder = new FeedPlanQuery(source, 0).withFeeders().copy();

        // A feeder argument narrows the query with a WHERE on feedPlans.feederId. Otherwise a pen
        // argument narrows it to that pen's feeders. When both are given, only the feeder filter
        // applies.
        if (getLongArgument("nl.leeo.extra.FEEDER_ID") != null) {
            SqlFilter filter = new SqlFilter("feedPlans", "feederId");
            filter.equalToValue(getLongArgument("nl.leeo.extra.FEEDER_ID"));
            QueryBuilder.appendFilters(builder.whereClause, (ArrayList) builder.whereArgs, new SqlFilter[] { filter }, true);
        } else if (getLongArgument("nl.leeo.extra.PEN_ID") != null) {
            builder = new FeederQuery(ModelFinder.ensureTable(builder, "feeders"), 0).wherePen(getLongArgument("nl.leeo.extra.PEN_ID"));
        }

        if (getLongArgument("nl.leeo.extra.FEED_ID") != null) {
            SqlFilter filter = new SqlFilter("feedPlans", "feedId");
            filter.equalToValue(getLongArgument("nl.leeo.extra.FEED_ID"));
            // The feed filter is added through having rather than to the WHERE clause.
            builder = builder.having(filter);
        }

        // Rows are sorted by feeder code only when the list is not limited to one feeder. With
        // neither a feeder nor a pen argument, pen names are also added through withPenNames.
        if (getLongArgument("nl.leeo.extra.FEEDER_ID") == null) {
            builder = builder.orderBy("feeders", "code", 1, false);
            if (getLongArgument("nl.leeo.extra.PEN_ID") == null) {
                builder = new FeederQuery(ModelFinder.ensureTable(builder, "feeders"), 0).withPenNames();
            }
        }

        // Feed code is the next sort key unless a single feed was requested. For example, with
        // only a pen argument the order is feeder code, then feed code.
        if (getLongArgument("nl.leeo.extra.FEED_ID") == null) {
            builder = builder.orderBy("feeds", "code", 1, false);
        }

        // The subquery joins pens to feedersPens and groups by feederId, giving one row per feeder
        // with its pen names comma-joined. It is left-joined on feederId, so feeders without pens
        // keep their rows.
        FieldRules penNames = DatabaseTables.PENS.innerJoinEq("feedersPens", "penId", "pens", "_id");

        QueryBuilder result = (QueryBuilder) builder.addLeftJoinSubqueryEq(
            ((QueryBuilder) penNames)
                .addTableColumns(null, false, new String[] { "feederId", "GROUP_CONCAT(pens.name, ', ') AS " + "FeedPlanAdapter_pen_names" })
                .groupBy(null, "feederId"),
            "penNames", "feederId",
            "feedPlans", "feederId"
        );
        // These are the columns the adapter reads. The alias FeedPlanAdapter_pen_names must match
        // the alias given inside the subquery.
        result.appendTableColumns("feedPlans", false, "_id", "currentQuantity", "targetQuantity");
        result.appendTableColumns("feeders", true, "_id", "code");
        result.appendTableColumns("feeds", true, "_id", "code");
        result.appendTableColumns("penNames", false, "FeedPlanAdapter_pen_names");

        return result;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the text resource shown when the list has no rows.
        setEmptyTextResource(2131887050);
    }
}
