/*
 * Lists picklists with per-list counts of their pigs by pick status, narrowed by location and pig
 * group arguments and by name search, always with multi-select. createDataSource builds a grouped
 * subquery over alive, not-removed pigs, joined to picklistPigs, and left-joins it to picklists. A
 * sync listener made in onCreate drives setRefreshing. Item clicks go to a SamplingCallback
 * activity first, then to the parent fragment.
 */
package app.ui2

import eu.renrinex.android.R

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.e0_2
import androidx.recyclerview.selection.SelectionTracker
import adapter.CursorItemAdapter
import app.helpers.AppHelper
import app.helpers.QueryFilters
import app.helpers.SearchListener
import app.db.FieldRules
import app.db.ModelFinder
import app.db.QueryBuilder
import app.db.SqlFilter
import app.pig2.DatabaseTables
import app.pig2.PigQueries
import app.pig2.PigQuery
import app.ui.binding.InputRowBinding

class RoundUpListFragment : RecyclerLoaderFragment(), SearchListener {
    lateinit var binding: InputRowBinding

    /**
     * An adapter is only made when none exists; the sync listener is added on every onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (adapter == null) {
            setAdapter(CursorItemAdapter(requireContext(), null, 6))
        }

        addSyncListener(FragmentActionRunner(6, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.createSection, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Tall screens (over 500dp) get a drawable under the header text with 24dp padding.
        if (resources.configuration.screenHeightDp > 500) {
            binding.inputState.headerText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, requireContext().getDrawable(R.drawable.ig_prg_sel))
            binding.inputState.headerText.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        }
        return binding.root
    }

    /**
     * Always multi-select, with no preselection from arguments.
     */
    override fun createSelection(savedInstanceState: Bundle?): SelectionTracker<*> {
        return createTracker(true)
    }

    override fun getLoaderArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("query", binding.inputField.text.toString())
        return bundle
    }

    /**
     * Pigs left-joined to picklistPigs are grouped per picklistId. The SUM columns count true
     * conditions: for a list whose pigs have statuses selected, selected, rejected and null at
     * priority 0, selectedCount is 2, rejectedCount 1, and remainingMustGoCount and
     * remainingEligibleCount 1 each. The summary joins on picklists._id, so lists with no matching
     * pigs still appear.
     */
    override fun createDataSource(args: Bundle?): FieldRules {
        val tables = DatabaseTables.PICKLISTS
        val activePigs = DatabaseTables.PIGS.whereAlive().whereNotRemoved()
        val queryBuilder = PigQueries.addGroupInfoColumns(activePigs, arrayOf<String>(), null)
            .addLeftJoinEq("picklistPigs", "pigId", "pigs", "_id") as QueryBuilder

        queryBuilder.appendTableColumns("picklistPigs", false, "picklistId")
        queryBuilder.groupBy("picklistPigs", "picklistId")

        val pigSelect = ModelFinder.ensureTable(queryBuilder, "picklistPigs")
        val pickListQueryBuilder = ModelFinder.ensureTable(
            PigQuery(pigSelect, 3).addTableColumns(null, false,
                "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status = 'selected'), 0) AS picklistSummary__selectedCount",
                "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status = 'forced'), 0) AS picklistSummary__forcedCount",
                "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status='rejected'), 0) AS picklistSummary__rejectedCount",
                "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status IS NULL AND picklistPigs.priority=0), 0) AS picklistSummary__remainingMustGoCount",
                "IFNULL(SUM(picklistPigs._id IS NOT NULL AND picklistPigs.status IS NULL), 0) AS picklistSummary__remainingEligibleCount"),
            "picklistPigs")

        val picklists = ModelFinder.ensureTable(
            tables.addLeftJoinSubqueryEq(PigQuery(pickListQueryBuilder, 3), "pigs_info", "picklistId", "picklists", "_id"),
            "picklists")

        // Sorted by picklist name, then by creation time.
        val filters = PigQuery(picklists, 2).
                                             orderBy("picklists", "name", 1, false).
                                             orderBy("picklists", "createdAt", 2, false)

        // Keeps lists for the given location plus lists with no location, combined with OR.
        if (getLongArgument("nl.leeo.extra.LOCATION_ID") != null) {
            val locationEq = SqlFilter("picklists", "customerLocationId")
            locationEq.equalToValue(getLongArgument("nl.leeo.extra.LOCATION_ID"))
            val locationNull = SqlFilter("picklists", "customerLocationId")
            locationNull.isNull()
            filters.addWhereOr(locationEq, locationNull)
        }

        // Keeps only lists whose pickable is a pig group with the given id; both conditions are
        // added together.
        if (getLongArgument("nl.leeo.extra.PIG_GROUP_ID") != null) {
            val value = e0_2.i("picklists", "pickableType", "pigGroup")

            val condition = SqlFilter("picklists", "pickableId")
            condition.equalToValue(getLongArgument("nl.leeo.extra.PIG_GROUP_ID"))
            QueryBuilder.appendFilters(filters.whereClause, filters.whereArgs, arrayOf(value, condition), true)
        }

        return QueryFilters.applySearchColumns(filters, args?.getString("query"), SqlFilter("picklists", "name"))
    }

    override fun onSearch(value: String) {
        restartLoader(true)
    }

    override fun showMessage(value: String) {
        restartLoader(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEmptyTextResource(R.string.noRoundUpPigs)

        AppHelper.setupSearchView(this)
    }

    /** Shows the list's progress indicator while a sync runs; the sync listener hides it when the sync is done. */
    fun setRefreshing(refreshing: Boolean) {
        setProgressShown(refreshing)
    }

    /**
     * Expects a non-null numeric id, converted to Long. A SamplingCallback activity takes
     * precedence over the parent fragment, the reverse of the order PenListFragment uses.
     */
    override fun onItemStateChanged(position: Int, id: Any?) {
        val selectedId = (id as Number).toLong()

        val activity = activity
        if (activity is SamplingCallback) {
            activity.selectItem(selectedId)
            return
        }
        val fragmentParent = parentFragment
        if (fragmentParent is SamplingCallback) {
            fragmentParent.selectItem(selectedId)
        }
    }
}
