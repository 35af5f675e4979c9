/*
 * The fragment lets the user pick which open observation a finishing record refers to.
 * buildAfflictionQuery selects the candidate observations. onResume then sets the form up in one
 * of three ways: read-only when there are none, filled in directly when there is one, or a spinner
 * choice when there are several. onCreate must create afflictionAdapter before inflateContent
 * attaches it to the spinner. The session opened in onResume is held in pendingLoad only while the
 * spinner's cursor needs it, and onPause releases it.
 */
package app.ui2

import adapter.HeaderFooterCursorAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.e0_2
import app.ui.binding.FormFieldBinding2
import app.farm.AfflictionRecord
import app.db.DatabaseManager
import app.db.DatabaseSession
import app.db.QueryBuilder
import app.db.SqlFilter
import eu.renrinex.android.R
import app.cache.holder.DialogUtils
import app.model.Observation
import app.pig2.DatabaseTables
import app.farm.util.JsonHelpers

class FinishAfflictionFragment : BaseFragment3() {
   /**
    * Set only in the several-candidates branch of onResume. onPause releases it and then nulls it,
    * so a later pause cannot release the same session twice.
    */
   var pendingLoad: DatabaseSession? = null
   lateinit var binding: FormFieldBinding2

   lateinit var afflictionAdapter: HeaderFooterCursorAdapter



   /**
    * Selects observations whose finitude is 'finite' or that have a joined pigTreatments row,
    * among the pigs' open observations (joined to their observations for the finitude),
    * restricted to the selected pigs when any exist.
    */
   fun buildAfflictionQuery(): QueryBuilder {
        // Starts from pig observations not yet finished, with observations joined so their
        // finitude can be tested. The left join keeps observations that have no treatment row at
        // all.
        val query = DatabaseTables.PIG_OBSERVATIONS.whereNotFinished().ensureObservationsJoined().newQuery()
            .addLeftJoinWhere("pigTreatments", e0_2.j("pigTreatments", "pigObservationId", "pigObservations", "_id"), e0_2.z("pigTreatments", "finishedAt")) as QueryBuilder
        val finitudeFilter = e0_2.i("observations", "finitude", "finite")
        val treatmentFilter = SqlFilter("pigTreatments", "_id")
        treatmentFilter.negated = true
        // Together with negated, this null test matches rows where the left join found a treatment
        // row.
        treatmentFilter.isNull()
        // Either condition is enough, so an observation without a treatment still qualifies when
        // it is finite.
        query.addWhereOr(finitudeFilter, treatmentFilter)

      // With no pigs selected, no pig restriction is added and the open observations of every pig
      // are candidates.
      if(!selectedPigs.isEmpty()) {
         val pigFilter = SqlFilter("pigObservations", "pigId")
         pigFilter.inSubquery(selectedPigs.model.setTableColumns("pigs", false, "_id"))
         QueryBuilder.appendFilters(query.whereClause as StringBuilder, query.whereArgs as ArrayList<Any?>, arrayOf(pigFilter), true)
      }
      // The filtered query is inner-joined as the subquery "activeAfflictions" on observationId =
      // observations._id (the observations with their translated names), and the result is made immutable.
      val baseQuery = DatabaseTables.EMPTY_TABLE.observationsOfQuery().newQuery()
      val activeQuery = query.copy()
      // Exposes observationId from the filtered query so the inner join below can match it against
      // observations._id.
      activeQuery.appendTableColumns("pigObservations", false, "observationId")
      return (baseQuery.innerJoinSubqueryEq(activeQuery, "activeAfflictions", "observationId", "observations", "_id") as QueryBuilder).toImmutable()
   }
   override fun refreshEmptyView() {
      // When the query has no rows, a dialog explains this and the content is hidden. Otherwise
      // the content is shown.
      val isEmpty = !buildAfflictionQuery().exists()
      if(isEmpty) DialogUtils.show(requireContext(), R.string.activityAfflictionsBodyEmptyNoneReference)
      setContentVisible(!isEmpty)
   }


   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Maps the "name" column to text1 of a plain list row. It is created here rather than with
      // the view, so it survives view recreation; onDestroyView only clears its cursor.
      afflictionAdapter = HeaderFooterCursorAdapter(requireContext(), android.R.layout.simple_list_item_1, arrayOf("name"), intArrayOf(android.R.id.text1), 2131887074, true)
   }



   override fun onDestroyView() {
      super.onDestroyView()
      // Drops the cursor when the view goes away so the adapter stops holding rows the spinner no
      // longer shows.
      afflictionAdapter.changeCursor(null)
   }

   override fun onPause() {
      super.onPause()
      pendingLoad?.release(false)
      pendingLoad = null
   }
   override fun onResume() {
      super.onResume()
      // A session is opened on every resume. The zero and one branches release it at once, so only
      // the several branch keeps it.
      val newSession = DatabaseManager.openSession()!!
      val rec = getRecord() as AfflictionRecord
      val query = buildAfflictionQuery()
      // A count of 0 means nothing can be finished, so the form becomes read-only with no current
      // item.
      if (query.count(null) == 0) {
         binding.readOnly = true
         binding.currentItem = null
         binding.executePendingBindings()
         newSession.release(false)
      } else if (query.count(null) == 1) {
         val item = DatabaseTables.EMPTY_TABLE.firstOf(query) as Observation?
         binding.currentItem = item
         // With a single candidate there is nothing to choose, so the spinner is emptied and the
         // record takes that observation's id directly.
         afflictionAdapter.changeCursor(null)
         rec.observationId.set(item!!.getId())
         newSession.release(false)
      } else {
         pendingLoad = newSession
         binding.currentItem = null
         afflictionAdapter.changeCursor(query
                 .withLimit(null, "finitude='finite'", 2, false)
                 .withLimit("defaultObservationTranslations", "name", 1, false).queryAll(newSession))
         val spinner = binding.unitSpinner
         // Keeps the observation already chosen in the record. If none is set, the adapter's first
         // row is used: for example, with no stored id and a first row id of 42, the spinner
         // selects 42.
         var id: Long? = rec.observationId.get()
         if (id == null) id = afflictionAdapter.getItemId(0)
         JsonHelpers.selectItemById(spinner, id!!)
      }
   }

   override fun inflateContent(inflater: LayoutInflater, container: CardView): View {
      binding = DataBindingUtil.inflate(inflater, R.layout.abs_form_unit, container, false)
      binding.lifecycleOwner = viewLifecycleOwner
      val record = getRecord() as AfflictionRecord
      binding.viewModel = record
      // The row index comes from getQuery's count, not from the affliction query.
      binding.setRowIndex( getQuery().count(null))
      binding.unitSpinner.adapter = afflictionAdapter
      binding.unitSpinner.onItemSelectedListener = SelectionListener2(1, this)
      return binding.root
   }

}
