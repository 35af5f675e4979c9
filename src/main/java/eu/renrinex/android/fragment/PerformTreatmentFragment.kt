/*
 * Lists treatments the user can pick for the selected pigs, with text search and an option to
 * widen beyond their pig types. createQuery builds the list from treatmentsQuery. With pigs
 * selected, it joins their matching unfinished pig treatments to show per-treatment progress, and
 * it joins their observations when the action comes from an observation. Picking a row, or
 * arriving with a treatment id in the intent, writes into the shared TreatmentData and moves on.
 * Scan broadcasts are received only between the registration in P0 and the unregistration in N0.
 */
package eu.renrinex.android.fragment

import adapter.TreatmentAdapter
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.e0_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import common.Strings
import db.Filter
import db.Queries
import db.Query
import db.Queryable
import decoration.SpacingItemDecoration
import eu.renrinex.android.R
import eu.renrinex.android.databinding.FragmentPerformTreatmentBinding
import app.model.Observation
import eu.renrinex.android.performable_action.data.DrugData
import eu.renrinex.android.performable_action.data.ObservationTreatmentData
import eu.renrinex.android.performable_action.data.TreatmentData
import helpers.TreatmentDataHelper
import java.util.regex.Pattern
import listeners.ActionClickListener
import listeners.ActionReceiver
import app.db.Model
import model.TreatmentModel
import app.helpers.SearchListener
import search.SearchSupport
import support.Filters
import util.FarmHelper
import viewmodel.PerformActionViewModel
import app.pigs.PigSelectionViewModel

class PerformTreatmentFragment: BaseSearchListFragment(), SearchListener {
    val actionViewModel: PerformActionViewModel by activityViewModels()

    val pigSelectionViewModel: PigSelectionViewModel by activityViewModels()

    lateinit var binding: FragmentPerformTreatmentBinding

    val scanReceiver = ActionReceiver(17, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val treatment = actionViewModel.getData() as TreatmentData

        // A missing extra reads as 0, which counts as no preset treatment.
        val initialTreatmentId = g0()?.intent?.getLongExtra("nl.leeo.extra.TREATMENT_ID", 0L) ?: 0L
        if (initialTreatmentId != 0L) {
            treatment.treatmentId.set(initialTreatmentId)

            TreatmentDataHelper.applyPigSelection(treatment, pigSelectionViewModel.getSelectedPigs())

            val navController = findNavController()
            val currentDestinationId = navController.currentDestination?.id

            // The current destination is popped while navigating, so this list does not stay on
            // the back stack. The early return skips setting the list adapter.
            if (currentDestinationId != null) {
                navController.navigate(
                    2131296378,
                    bundleOf(),
                    navOptions {
                        popUpTo(currentDestinationId, PopUpToConfigurer(6))
                    }
                )
            }
            return
        }

        setListAdapter(TreatmentAdapter(i0(), treatment is ObservationTreatmentData))
    }

    override fun onQueryChanged(query: String) {
        restartLoader(false)
    }

    override fun onSelectedItemChanged(id: Int, data: Any?) {
        // Data that is not a Long is ignored.
        val selectedId = data as Long? ?: return
        val treatment = actionViewModel.getData() as TreatmentData

        val treatmentId = treatment.treatmentId
        // An id of -1 clears the choice: the treatment fields are emptied and the drug list is cut
        // down to its first entry, which is then blanked. This expects at least one drug to be
        // present.
        if (selectedId == -1L) {
            if (treatment is ObservationTreatmentData) {
                treatment.treatmentSelected.set(false)
            }
            treatmentId.set(null)
            treatment.treatmentDetails.set(null)

            val drugs = treatment.drugs
            while (drugs.size > 1) {
                drugs.removeAt(1)
            }

            val drug = drugs[0] as DrugData
            drug.drugId.set(null)
            drug.amount.set(null)
            drug.unit.set(null)
            drug.route.set(null)
            drug.batchNumber.set(null)
            drug.expiresOn.set(null)
            drug.withdrawalPeriod.set(null)
            drug.injectionSite.set(null)
            drug.notes.set(null)
        } else {
            if (treatment is ObservationTreatmentData) {
                treatment.treatmentSelected.set(true)
            }
            treatmentId.set(selectedId)

            TreatmentDataHelper.applyPigSelection(treatment, pigSelectionViewModel.getSelectedPigs())
        }

        e0_2.s(2131296378, findNavController())
    }

    override fun loadAdditionalBundleData(): Bundle {
        val query = binding.content.txtSearch.text.toString()
        // pigType is true when the all-pig-types switch is off, meaning the list is limited to the
        // pigs' types. An empty search leaves out the query key, which createQuery reads as no
        // text filter.
        val generalCare = !binding.swAllPigTypes.isChecked

        return Bundle().apply {
            putBoolean("pigType", generalCare)
            if (!Strings.isEmpty(query)) {
                putString("query", query)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, 2131493138, container, false)
        binding.setLifecycleOwner(q0())

        val treatment = actionViewModel.getData() as TreatmentData

        binding.swAllPigTypes.V.add(PigTypeCheckedListener(this))
        binding.content.list.recyclerView.i(SpacingItemDecoration(Z0().resources.getDimensionPixelSize(2131165349)))

        // Only observation-based treatments show the observation button.
        if (treatment is ObservationTreatmentData) {
            binding.btnObservation.setOnClickListener(ActionClickListener(treatment, 16, this))
        } else {
            binding.btnObservation.visibility = View.GONE
        }

        return binding.root
    }

    override fun P0() {
        super.P0()

        // Without selected pigs the switch is hidden, since createQuery applies the pig-type limit
        // only when pigs are selected.
        if (pigSelectionViewModel.getPigIds().isNotEmpty()) {
            binding.root.postDelayed(PerformTreatmentRunnable(this, 0), 50L)
        } else {
            binding.swAllPigTypes.visibility = View.GONE
        }

        val broadcastIntentFilter = IntentFilter().apply {
            addAction("nl.leeo.rfid.reader.action.KEY_PRESSED")
            addAction("nl.leeo.rfid.reader.action.BARCODE_SCANNED")
        }
        // The receiver must be unregistered in N0, or it stays registered with
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(Z0()).registerReceiver(
            scanReceiver,
            broadcastIntentFilter
        )
    }

    override fun onQuerySubmitted(query: String) {
        restartLoader(true)
    }

    override fun N0() {
        super.N0()

        LocalBroadcastManager.getInstance(Z0()).unregisterReceiver(scanReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.title_treatment)
        SearchSupport.setup(this)
    }

    override fun createQuery(bundle: Bundle?): Queryable {
        val treatment = actionViewModel.getData() as TreatmentData
        val selectedPigs = pigSelectionViewModel.getSelectedPigs()
        // The precautionary filter is true without an observation and absent (null) with one, so
        // observation lists are not narrowed by precautionary.
        val observationId = if (treatment is ObservationTreatmentData) treatment.observationId.get() else null
        val observation = if (observationId != null) {
            Model.observations.all().find(observationId) as Observation
        } else {
            null
        }

        val pigCount = selectedPigs.count(null)

        var selectPigIds: Queryable
        if (pigCount != 0) {
            // Rows are ordered by whether they have a pigTreatments._id.
            var query: Query = treatmentsQuery(observation, if (observation == null) true else null)
                .orderBy(null, "pigTreatments._id IS NOT NULL", 2, false)

            // A null bundle is treated like a bundle with pigType true.
            if (bundle == null || bundle.getBoolean("pigType", true)) {
                query = TreatmentModel(Queries.from(query, "treatments"), 0).forPigTypes(FarmHelper.pigTypesOf(selectedPigs))
            }

            val joined: Queryable
            // With an observation, treatments are matched through the selected pigs' unfinished
            // observations of that observation. Only pig treatments linked to one of those
            // observations and still unfinished are joined.
            if (observation != null) {
                val observationFilter = e0_2.j("pigObservations", "observationId", "observationsTreatments", "observationId")
                val pigFilter = Filter("pigObservations", "pigId")
                pigFilter.isIn(selectedPigs.select("pigs", false, "_id"))
                val unfinishedObservationFilter = Filter("pigObservations", "finishedAt")
                unfinishedObservationFilter.isNull()
                val withObservations = query.join("pigObservations", observationFilter, pigFilter, unfinishedObservationFilter)

                val treatmentFilter = e0_2.j("pigTreatments", "treatmentId", "treatments", "_id")
                val pigObservationFilter = e0_2.j("pigTreatments", "pigObservationId", "pigObservations", "_id")
                val linkedObservationFilter = Filter("pigTreatments", "pigObservationId")
                linkedObservationFilter.negated = true
                linkedObservationFilter.isNull()
                val unfinishedTreatmentFilter = Filter("pigTreatments", "finishedAt")
                unfinishedTreatmentFilter.isNull()
                joined = (withObservations as Query).join(
                    "pigTreatments",
                    treatmentFilter,
                    pigObservationFilter,
                    linkedObservationFilter,
                    unfinishedTreatmentFilter
                )
            } else {
                // Without an observation, only the selected pigs' pig treatments that have no
                // linked observation are joined.
                val treatmentFilter = e0_2.j("pigTreatments", "treatmentId", "treatments", "_id")
                val finishedFilter = e0_2.z("pigTreatments", "finishedAt")
                val pigFilter = Filter("pigTreatments", "pigId")
                pigFilter.isIn(selectedPigs.select("pigs", false, "_id"))
                val withoutObservationFilter = Filter("pigTreatments", "pigObservationId")
                withoutObservationFilter.isNull()
                joined = query.join("pigTreatments", treatmentFilter, finishedFilter, pigFilter, withoutObservationFilter)
            }

            // Grouping by treatment gives one row per treatment. progress_current counts distinct
            // pigs among the joined pig treatments, and progress_total is the selected count, so 3
            // of 5 selected pigs gives 3 and 5.
            val grouped = joined as Query
            grouped.groupBy("treatments", "_id")

            selectPigIds = grouped.select(null, false, "COUNT(DISTINCT pigTreatments.pigId) AS progress_current")
                .select(null, false, "$pigCount AS progress_total")
        } else {
            // With no pigs selected, there are no progress columns and no pig-type limit.
            selectPigIds = treatmentsQuery(observation, if (observation == null) true else null)
        }

        val query: CharSequence? = bundle?.getString("query")
        if (query != null) {
            // Each term is applied through its own where clause, so every term must match. A term
            // can match the name, the description or the concatenated drug names. A leading space
            // yields an empty first term, which the blank check skips.
            val filterTerms = query.split(Pattern.compile("\\s+"))

            for (term in filterTerms) {
                if (!term.isBlank()) {
                    val filter = Filter("treatment_name_translation")
                    filter.contains(term, true, true)
                    val descriptionFilter = Filter("treatment_description_translation")
                    descriptionFilter.contains(term, true, true)
                    filter.or(descriptionFilter)
                    filter.or(Filters.contains("concatenatedDrugNames", "name", term, true, true))
                    selectPigIds = selectPigIds.where(filter)
                }
            }
        }

        return selectPigIds.orderBy(null, "treatment_name_translation", 1, false)
    }

    companion object {
        @JvmStatic
        fun treatmentsQuery(observation: Observation?, precautionary: Boolean?): TreatmentModel {
            // The per-treatment step summary counts steps and optional==0 steps, and divides
            // summed intervals by 3600. Intervals summing to 10800 give a duration of 3.
            val stepsInfo: Query = Model.treatmentSteps.select("treatmentSteps", false, "treatmentId")
                .select(null, false,
                    "COUNT(*) AS treatmentSteps_total",
                    "SUM(optional==0) AS treatmentSteps_required",
                    "SUM(interval)/3600 AS treatmentSteps_totalDuration",
                    "SUM(CASE WHEN optional==0 THEN interval ELSE 0 END)/3600 AS treatmentSteps_requiredDuration"
                )
            stepsInfo.groupBy("treatmentSteps", "treatmentId")

            // The four step columns named here come from the stepsInfo subquery that is joined on
            // treatments._id below.
            var treatments: Query = Model.treatments.withNameTranslation()
                .withDescriptionTranslation()
                .withDrugs()
                .select(null, false,
                    "treatmentSteps_total",
                    "treatmentSteps_required",
                    "treatmentSteps_totalDuration",
                    "treatmentSteps_requiredDuration"
                )
            treatments.groupConcat("concatenatedDrugNames", true, "name")

            // The model is rewrapped so forObservation can narrow it to treatments of that
            // observation.
            if (observation != null) {
                treatments = TreatmentModel(Queries.from(treatments, "treatments"), 0)
                    .forObservation(observation.id().toLong())
            }

            if (precautionary != null) {
                val precautionaryFilter = Filter("treatments", "precautionary")
                precautionaryFilter.equalTo(precautionary)
                treatments = treatments.where(precautionaryFilter)
            }

            // The result is wrapped again as "treatments", so callers can keep chaining
            // TreatmentModel filters such as forPigTypes.
            return TreatmentModel(
                Queries.from(
                    treatments.joinSubquery(stepsInfo, "stepsInfo", "treatmentId", "treatments", "_id"),
                    "treatments"
                ),
                0
            )
        }
    }
}
