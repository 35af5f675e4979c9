/*
 * Shows a list of queued API actions through a cursor loader, optionally narrowed to one action
 * type, one pig and/or one pen. onCreate picks an ActionSource from the "Type" argument, which
 * supplies the list adapter and the final shape of the query, and then registers the loader.
 * onResume opens the database session and restarts the loader with the current pen and pig ids.
 * onCreateLoader turns those ids into a query through buildQuery, and onLoadFinished swaps the
 * resulting cursor into the adapter and hides the loading indicator.
 */
package app.ui2;

import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import androidx.loader.app.LoaderManager;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.listeners.ItemClickListener;
import androidx.loader.content.Loader;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import app.ui4.QueryCursorLoader;

import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as its own loader callbacks, so the single loader id below routes every load back into
 * this fragment.
 */
public class ActionListFragment
    extends SyncAwareFragment
    implements LoaderManager.LoaderCallbacks
{

    /**
     * Action type strings this screen handles; every entry has a matching case in onCreate, where
     * the move and wean types share one handler.
     */
    public static final String[] ACTION_TYPES = new String[] {
        "leeo/v2/updateInseminationAbortion",
        "leeo/v2/adopt",
        "leeo/v2/createDrugAdministration",
        "leeo/v2/createFatThickness",
        "leeo/v2/createInsemination",
        "leeo/v2/createPig",
        "leeo/v2/createPigSample",
        "leeo/v2/createPigCulling",
        "leeo/v2/createPigObservation",
        "leeo/v2/createWeight",
        "leeo/v2/move",
        "leeo/v2/neuterPig",
        "leeo/v2/registerBirth",
        "leeo/v2/createPigHeat",
        "leeo/v2/reportDeath",
        "leeo/v2/updateInseminationPregnancy",
        "leeo/v2/markAsBreedingPig",
        "leeo/v2/wean" };
    /**
     * Sole loader id; onCreateLoader throws for any other id and onLoadFinished ignores results
     * carrying another id.
     */
    private static final int LOADER_ACTIONS = 9050;

    /**
     * Opened in onResume when absent and released and cleared in onDestroy, so a fragment that
     * resumes again gets a fresh session.
     */
    public DatabaseSession dbHandle;
    /**
     * Created by actionSource in onCreate; it receives each loaded cursor and is given a null
     * cursor when the view or the loader goes away.
     */
    public CursorAdapter adapter;
    /**
     * Chosen once in onCreate from the "Type" argument; besides creating the adapter it has the
     * last word on the query through buildActionQuery.
     */
    public ActionSource actionSource;

    /**
     * Read when restartLoader builds the loader arguments and when onCreateView picks the
     * empty-list text; a non-null value narrows the query to actions tied to this pen.
     */
    public Long penId;
    /**
     * Same role as penId but for a single pig; it takes precedence over penId when choosing the
     * empty-list text.
     */
    public Long pigId;

    @Override
    public final void onLoaderReset(Loader loader) {
        // CursorAdapter.changeCursor closes the previous cursor, so passing null both clears the
        // list and lets go of data the loader is discarding.
        adapter.changeCursor(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "Type" argument selects the summary source covering all action types.
        String type = this.getStringArgument("Type", null);
        if (type == null) {
            actionSource = new ActionSummarySource(this);
        }
        else switch (type) {
        case "leeo/v2/adopt":
            actionSource = new ActionQueryHandler(this, 0);
            break;
        case "leeo/v2/createDrugAdministration":
            actionSource = new ActionQueryHandler(this, 1);
            break;
        case "leeo/v2/createInsemination":
            actionSource = new ActionQueryHandler(this, 2);
            break;
        case "leeo/v2/createPigObservation":
            actionSource = new ActionQueryHandler(this, 3);
            break;
        case "leeo/v2/markAsBreedingPig":
            actionSource = new ActionQueryHandler(this, 4);
            break;
        // Both movement types share handler index 5, so they are listed and queried the same way.
        case "leeo/v2/move":
        case "leeo/v2/wean":
            actionSource = new ActionQueryHandler(this, 5);
            break;
        case "leeo/v2/registerBirth":
            actionSource = new ActionQueryHandler(this, 6);
            break;
        case "leeo/v2/reportDeath":
            actionSource = new ActionQueryHandler(this, 7);
            break;

        case "leeo/v2/updateInseminationAbortion":
            actionSource = new PigRelationQueryFactory(this, 0);
            break;
        case "leeo/v2/createFatThickness":
            actionSource = new PigRelationQueryFactory(this, 1);
            break;
        case "leeo/v2/createPig":
            actionSource = new PigRelationQueryFactory(this, 2);
            break;
        case "leeo/v2/createPigSample":
            actionSource = new PigRelationQueryFactory(this, 3);
            break;
        case "leeo/v2/createWeight":
            actionSource = new PigRelationQueryFactory(this, 4);
            break;
        case "leeo/v2/neuterPig":
            actionSource = new PigRelationQueryFactory(this, 5);
            break;
        case "leeo/v2/createPigCulling":
            actionSource = new PigRelationQueryFactory(this, 6);
            break;
        case "leeo/v2/createPigHeat":
            actionSource = new PigRelationQueryFactory(this, 7);
            break;
        case "leeo/v2/updateInseminationPregnancy":
            actionSource = new PigRelationQueryFactory(this, 8);
            break;

        // Any other non-null type fails here at creation instead of producing an empty list.
        default:
            throw new IllegalStateException("Action type not implemented: " + type);
        }

        // Must come before initLoader and before onCreateView, both of which rely on the adapter
        // existing.
        adapter = actionSource.createAdapter();

        // Registered with null arguments, so a load started from here has no pen or pig filter;
        // onResume restarts it with the actual ids.
        LoaderManager.getInstance(this).initLoader(LOADER_ACTIONS, null, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ListView shows the empty view set below by itself whenever the adapter has no rows.
        View view = inflater.inflate(2131493268, container, false);
        ListView lv = (ListView) view.findViewById(android.R.id.list);
        TextView listNoResults = (TextView) view.findViewById(android.R.id.empty);

        lv.setAdapter(adapter);
        lv.setEmptyView(listNoResults);
        // Item taps are handled by ItemClickListener with index 1 and this fragment.
        lv.setOnItemClickListener(new ItemClickListener(1, this));

        // The empty-list message follows the active filter, checking pig first, then pen, then
        // neither.
        if (this.pigId != null) {
            listNoResults.setText(2131888035);
        }
        else if (this.penId != null) {
            listNoResults.setText(2131888034);
        }
        else {
            listNoResults.setText(2131888033);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Drops the cursor when only the view is destroyed; the next onResume restarts the loader
        // and repopulates the adapter.
        adapter.changeCursor(null);
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        dbHandle.release(false);
        dbHandle = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A session is opened only when none is held, so repeated pause and resume cycles reuse
        // the same session until onDestroy.
        if (dbHandle == null) {
            dbHandle = DatabaseManager.openSession();
        }
        // The loading indicator is shown only while the adapter has no rows; later resumes refresh
        // quietly over the rows already shown.
        restartLoader(adapter.isEmpty());
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        if (id != LOADER_ACTIONS) {
            throw new IllegalStateException("Unknown loader id");
        }

        // The ids come from the loader arguments, not from the fields, so each load reflects the
        // values present when restartLoader ran; a missing bundle or key gives null, meaning no
        // filter.
        Long penId = (args != null && args.containsKey("nl.leeo.extra.PEN_ID") ? Long.valueOf(args.getLong("nl.leeo.extra.PEN_ID")) : null);
        Long pigId = (args != null && args.containsKey("nl.leeo.extra.PIG_ID") ? Long.valueOf(args.getLong("nl.leeo.extra.PIG_ID")) : null);
        // QueryCursorLoader receives the context and the finished query built from these ids.
        return new QueryCursorLoader(getContext(), buildQuery(penId, pigId));
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Null or already closed cursors, and results from another loader id, leave the current
        // list and the loading state untouched.
        if (cursor == null || cursor.isClosed() || loader.getId() != LOADER_ACTIONS) {
            return;
        }

        // changeCursor closes the cursor it replaces, so the previous result is released here.
        adapter.changeCursor(cursor);
        setLoadingVisible(false);
    }

    /**
     * Combines the base recency rules, an optional pig subquery, an optional pen subquery and the
     * type window from the arguments; every added part only narrows the result. With both a pig
     * and a pen set, an action must pass both subqueries.
     */
    public final FieldRules buildQuery(Long penIdFilter, Long pigIdFilter) {
        BaseBundle arguments = getArguments();

        // pastDate receives 14 when neither filter is set and 28 when a pen or pig is given, and
        // startOfDay is applied to the result, so filtered views look further back than the
        // unfiltered list.
        Date bentMinQueuedAt = JsonHelpers.startOfDay(JsonHelpers.pastDate(penIdFilter == null && pigIdFilter == null ? 14 : 28, 6));

        QueryBuilder apiActions = DatabaseTables.API_ACTIONS;
        // Three base rules apply to every view: queuedAt after that bound, status not "canceled"
        // through a negated equality, and undo_api_action_id null.
        SqlFilter recentFilter = new SqlFilter("apiActions", "queuedAt");
        recentFilter.greaterThanTimestamp(bentMinQueuedAt);
        SqlFilter notCanceledFilter = new SqlFilter("apiActions", "status");
        notCanceledFilter.negated = true;
        notCanceledFilter.equalToValue("canceled");
        SqlFilter notUndoneFilter = new SqlFilter("apiActions", "undo_api_action_id");
        notUndoneFilter.isNull();
        QueryBuilder actionsQuery = apiActions.having(new SqlFilter[] { recentFilter, notCanceledFilter, notUndoneFilter });

        FieldRules query;
        if (pigIdFilter != null) {
            // Actions related to the pig through one of its records or directly
            QueryBuilder pigSubQuery = new QueryBuilder(new String[] { "apiActionId" });
            // Distinct, so an action linked to the pig through several relation rows yields one
            // apiActionId and the inner join below cannot duplicate actions.
            pigSubQuery.distinct = true;
            pigSubQuery.setTable("apiActionRelations");
            SqlFilter observationType = new SqlFilter("apiActionRelations", "associationType");
            observationType.equalToValue("PigObservation");
            // Each record table is left-joined under conditions that include the pig id, so a
            // relation row only has non-null columns from a table when that join condition holds;
            // otherwise those columns stay null.
            FieldRules withObservations = pigSubQuery.addLeftJoinWhere("pigObservations", observationType,
                e0_2.j("apiActionRelations", "associationId", "pigObservations", "_id"),
                e0_2.g(pigIdFilter, "pigObservations", "pigId"));
            SqlFilter[] drugFilters = {
                e0_2.i("apiActionRelations", "associationType", "DrugAdministration"),
                e0_2.j("apiActionRelations", "associationId", "drugAdministrations", "_id"),
                e0_2.g(pigIdFilter, "drugAdministrations", "pigId") };
            FieldRules withDrugs = ((QueryBuilder) withObservations).addLeftJoinWhere("drugAdministrations", drugFilters);
            SqlFilter[] weightFilters = {
                e0_2.i("apiActionRelations", "associationType", "Weight"),
                e0_2.j("apiActionRelations", "associationId", "weights", "_id"),
                e0_2.g(pigIdFilter, "weights", "pigId") };
            FieldRules withWeights = ((QueryBuilder) withDrugs).addLeftJoinWhere("weights", weightFilters);
            SqlFilter[] fatFilters = {
                e0_2.i("apiActionRelations", "associationType", "FatThickness"),
                e0_2.j("apiActionRelations", "associationId", "fatThicknesses", "_id"),
                e0_2.g(pigIdFilter, "fatThicknesses", "pigId") };
            FieldRules withFatThicknesses = ((QueryBuilder) withWeights).addLeftJoinWhere("fatThicknesses", fatFilters);
            SqlFilter inseminationType = e0_2.i("apiActionRelations", "associationType", "Insemination");
            SqlFilter inseminationJoin = e0_2.j("apiActionRelations", "associationId", "inseminations", "_id");
            SqlFilter sowFilter = e0_2.g(pigIdFilter, "inseminations", "sowId");
            SqlFilter boarFilter = new SqlFilter("inseminations", "boarId");
            boarFilter.equalToValue(pigIdFilter);
            // boarFilter, which requires inseminations.boarId to equal the pig id, is ORed into
            // sowFilter, so an insemination can match through either column.
            sowFilter.or(boarFilter);
            SqlFilter[] inseminationFilters = { inseminationType, inseminationJoin, sowFilter };
            FieldRules withInseminations = ((QueryBuilder) withFatThicknesses).addLeftJoinWhere("inseminations", inseminationFilters);

            // Keeps a relation row when at least one left join found a row (its _id is not null,
            // expressed as a negated isNull) or when the relation is of type "Pig" with
            // associationId equal to the pig id. For pig 42, a "Pig" relation with associationId
            // 42 passes through that last branch even though no record table joined.
            SqlFilter matchFilter = new SqlFilter("pigObservations", "_id");
            matchFilter.negated = true;
            matchFilter.isNull();
            SqlFilter drugMatch = new SqlFilter("drugAdministrations", "_id");
            drugMatch.negated = true;
            drugMatch.isNull();
            matchFilter.or(drugMatch);
            SqlFilter weightMatch = new SqlFilter("weights", "_id");
            weightMatch.negated = true;
            weightMatch.isNull();
            matchFilter.or(weightMatch);
            SqlFilter fatMatch = new SqlFilter("fatThicknesses", "_id");
            fatMatch.negated = true;
            fatMatch.isNull();
            matchFilter.or(fatMatch);
            SqlFilter inseminationMatch = new SqlFilter("inseminations", "_id");
            inseminationMatch.negated = true;
            inseminationMatch.isNull();
            matchFilter.or(inseminationMatch);
            SqlFilter pigRelation = new SqlFilter("apiActionRelations", "associationType");
            pigRelation.equalToValue("Pig");
            SqlFilter pigRelationId = new SqlFilter("apiActionRelations", "associationId");
            pigRelationId.equalToValue(pigIdFilter);
            pigRelation.and(pigRelationId);
            matchFilter.or(pigRelation);
            SqlFilter[] matchFilters = { matchFilter };
            QueryBuilder pigQuery = (QueryBuilder) withInseminations;
            ArrayList whereArgs = (ArrayList) pigQuery.whereArgs;
            // appendFilters adds the match rule to the subquery's existing where clause and
            // argument list in place, rather than building a new query.
            QueryBuilder.appendFilters(pigQuery.whereClause, whereArgs, matchFilters, true);

            // The inner join on pigFilter.apiActionId = apiActions._id removes every action that
            // has no surviving relation row for the pig.
            query = actionsQuery.innerJoinSubqueryEq(pigQuery, "pigFilter", "apiActionId", "apiActions", "_id");
        }
        else {
            // Without a pig filter the base query is used as is, and the pen block below builds on
            // it.
            query = actionsQuery;
        }

        if (penIdFilter != null) {
            // Actions related to the pen directly or to a pig in the pen
            QueryBuilder penSubQuery = new QueryBuilder(new String[] { "apiActionId", "CAST(1 AS BOOLEAN) AS matches" });
            // Distinct for the same reason as in the pig subquery; a constant matches column is
            // selected next to apiActionId.
            penSubQuery.distinct = true;
            penSubQuery.setTable("apiActionRelations");
            SqlFilter observationType = new SqlFilter("apiActionRelations", "associationType");
            observationType.equalToValue("PigObservation");
            // Unlike the pig subquery, these joins carry no pig id, so the pen check is made once,
            // on the pigs join below.
            FieldRules withObservations = penSubQuery.addLeftJoinWhere("pigObservations", observationType,
                e0_2.j("apiActionRelations", "associationId", "pigObservations", "_id"));
            SqlFilter[] drugFilters = {
                e0_2.i("apiActionRelations", "associationType", "DrugAdministration"),
                e0_2.j("apiActionRelations", "associationId", "drugAdministrations", "_id") };
            FieldRules withDrugs = ((QueryBuilder) withObservations).addLeftJoinWhere("drugAdministrations", drugFilters);
            SqlFilter[] weightFilters = {
                e0_2.i("apiActionRelations", "associationType", "Weight"),
                e0_2.j("apiActionRelations", "associationId", "weights", "_id") };
            FieldRules withWeights = ((QueryBuilder) withDrugs).addLeftJoinWhere("weights", weightFilters);
            SqlFilter[] fatFilters = {
                e0_2.i("apiActionRelations", "associationType", "FatThickness"),
                e0_2.j("apiActionRelations", "associationId", "fatThicknesses", "_id") };
            FieldRules withFatThicknesses = ((QueryBuilder) withWeights).addLeftJoinWhere("fatThicknesses", fatFilters);
            SqlFilter[] inseminationFilters = {
                e0_2.i("apiActionRelations", "associationType", "Insemination"),
                e0_2.j("apiActionRelations", "associationId", "inseminations", "_id") };
            FieldRules withInseminations = ((QueryBuilder) withFatThicknesses).addLeftJoinWhere("inseminations", inseminationFilters);

            // The other ORed branches compare drugAdministrations.pigId, weights.pigId,
            // fatThicknesses.pigId, inseminations.sowId and inseminations.boarId with pigs._id,
            // and a "Pig" relation matches when its associationId equals pigs._id.
            SqlFilter pigJoin = e0_2.j("pigObservations", "pigId", "pigs", "_id");
            SqlFilter drugPig = new SqlFilter("drugAdministrations", "pigId");
            drugPig.equalToColumn("pigs", "_id");
            pigJoin.or(drugPig);
            SqlFilter weightPig = new SqlFilter("weights", "pigId");
            weightPig.equalToColumn("pigs", "_id");
            pigJoin.or(weightPig);
            SqlFilter fatPig = new SqlFilter("fatThicknesses", "pigId");
            fatPig.equalToColumn("pigs", "_id");
            pigJoin.or(fatPig);
            SqlFilter sowPig = new SqlFilter("inseminations", "sowId");
            sowPig.equalToColumn("pigs", "_id");
            pigJoin.or(sowPig);
            SqlFilter boarPig = new SqlFilter("inseminations", "boarId");
            boarPig.equalToColumn("pigs", "_id");
            pigJoin.or(boarPig);
            SqlFilter pigRelation = e0_2.i("apiActionRelations", "associationType", "Pig");
            SqlFilter pigRelationId = new SqlFilter("apiActionRelations", "associationId");
            pigRelationId.equalToColumn("pigs", "_id");
            pigRelation.and(pigRelationId);
            pigJoin.or(pigRelation);
            // Because the pen condition is part of the pigs join rather than the where clause,
            // relation rows whose pig is elsewhere survive with null pigs columns, and the pen
            // relation test below can still accept them.
            SqlFilter inPenFilter = new SqlFilter("pigs", "penId");
            inPenFilter.equalToValue(penIdFilter);
            SqlFilter[] pigFilters = { pigJoin, inPenFilter };
            FieldRules withPigs = ((QueryBuilder) withInseminations).addLeftJoinWhere("pigs", pigFilters);

            // A relation row is kept when it is of type "Pen" with associationId equal to the pen
            // id, or when the pigs join found a pig. For pen 5, a "Pen" relation with
            // associationId 5 passes even if no pig was joined.
            SqlFilter penRelation = e0_2.i("apiActionRelations", "associationType", "Pen");
            SqlFilter penRelationId = new SqlFilter("apiActionRelations", "associationId");
            penRelationId.equalToValue(penIdFilter);
            penRelation.and(penRelationId);
            SqlFilter pigFound = new SqlFilter("pigs", "_id");
            pigFound.negated = true;
            pigFound.isNull();
            penRelation.or(pigFound);
            SqlFilter[] matchFilters = { penRelation };
            QueryBuilder penQuery = (QueryBuilder) withPigs;
            ArrayList whereArgs = (ArrayList) penQuery.whereArgs;
            QueryBuilder.appendFilters(penQuery.whereClause, whereArgs, matchFilters, true);

            // Joined onto the current query, which is the pig-filtered one when a pig id is set,
            // so both restrictions apply at once.
            query = ((QueryBuilder) query).innerJoinSubqueryEq(penQuery, "penFilter", "apiActionId", "apiActions", "_id");
        }

        // The type is read straight from the arguments; inside the block below arguments is
        // therefore non-null.
        String type = arguments == null ? null : arguments.getString("Type");
        if (type != null) {
            // Restricts the result to the exact requested apiActions.type.
            SqlFilter[] typeFilters = { e0_2.i("apiActions", "type", type) };
            QueryBuilder typedQuery = (QueryBuilder) query;
            ArrayList whereArgs = (ArrayList) typedQuery.whereArgs;
            StringBuilder whereClause = (StringBuilder) typedQuery.whereClause;
            QueryBuilder.appendFilters(whereClause, whereArgs, typeFilters, true);

            // getLong returns 0 for a missing key, so 0 means no lower bound; the negated
            // less-than keeps queuedAt at or after the bound, e.g. MinQueuedAt 1000 keeps an
            // action queued at exactly 1000.
            long minQueuedAt = arguments.getLong("MinQueuedAt");
            if (minQueuedAt != 0L) {
                SqlFilter minFilter = new SqlFilter("apiActions", "queuedAt");
                minFilter.negated = true;
                minFilter.lessThanTimestamp(new Date(minQueuedAt));
                QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[] { minFilter }, true);
            }

            // Mirror of the lower bound: the negated greater-than keeps queuedAt at or before
            // MaxQueuedAt, so both ends of the window are inclusive.
            long maxQueuedAt = arguments.getLong("MaxQueuedAt");
            if (maxQueuedAt != 0L) {
                SqlFilter maxFilter = new SqlFilter("apiActions", "queuedAt");
                maxFilter.negated = true;
                maxFilter.greaterThanTimestamp(new Date(maxQueuedAt));
                QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[] { maxFilter }, true);
            }
        }

        // The query passes through ModelFinder.ensureTable with "apiActions" and into an
        // EntityQuery, and the type-specific actionSource returns the final FieldRules.
        return actionSource.buildActionQuery(new EntityQuery(ModelFinder.ensureTable(query, "apiActions"), 3));
    }

    public final void restartLoader(boolean showProgress) {
        // Does nothing while the fragment has no context, as when it is not attached.
        if (getContext() == null) {
            return;
        }

        if (showProgress) {
            setLoadingVisible(true);
        }

        // Only ids that are set go into the bundle, so onCreateLoader reads the absent keys as no
        // filter.
        Bundle args = new Bundle();
        if (this.pigId != null) {
            args.putLong("nl.leeo.extra.PIG_ID", this.pigId.longValue());
        }
        if (this.penId != null) {
            args.putLong("nl.leeo.extra.PEN_ID", this.penId.longValue());
        }
        // Unlike initLoader, restartLoader discards the existing load and starts a new one with
        // these arguments.
        LoaderManager.getInstance(this).restartLoader(LOADER_ACTIONS, args, this);
    }

    public final void setLoadingVisible(boolean loading) {
        View view = getView();
        // Also called from onLoadFinished, which can arrive after the view is gone; without a view
        // there is nothing to toggle.
        if (view == null) {
            return;
        }
        View contentView = view.findViewById(2131297420);
        // 4 is View.INVISIBLE, which keeps the content's space in the layout, while the loading
        // view is hidden with 8, View.GONE.
        contentView.setVisibility(loading ? 4 : View.VISIBLE);
        View loadingView = view.findViewById(2131298045);
        loadingView.setVisibility(loading ? View.VISIBLE : 8);
    }
}
