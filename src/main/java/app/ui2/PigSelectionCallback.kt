/*
 * Bridges a SelectionTracker to the selection state of several list screens, dispatching on kind.
 * Per-item changes are copied into a selection owned by the target fragment or its view model, one
 * id at a time or, for groups, as a batch of pig ids. Kinds 2-5, 8 and 9 expect a
 * PigSelectionLifecycleCallbacks and act on the object it wraps. Kinds 6 and 7 also queue a
 * recomputation of the selection label after each change.
 */
package app.ui2

import adapter.PigGroupAdapter
import adapter.ProgressAdapter
import android.widget.ListView
import app.ui4.SerialExecutor
import eu.renrinex.android.PenListActivity
import eu.renrinex.android.RoomListActivity
import eu.renrinex.android.fragment.PerformActionPenListFragment
import eu.renrinex.android.fragment.PerformActionRoomListFragment
import eu.renrinex.android.fragment.TransportPenListFragment
import eu.renrinex.android.fragment.TransportRoomListFragment
import eu.renrinex.android.fragment.WeaningPenListFragment
import eu.renrinex.android.fragment.WeaningRoomListFragment
import androidx.recyclerview.selection.SelectionTracker
import app.pigs.PigSelectionViewModel

/**
 * kind sets how target is cast. Kinds 0-7 act in onItemStateChanged(), 8-9 in onSelectionChanged(). Any other kind
 * does nothing.
 */
class PigSelectionCallback(val kind: Int, val target: Any) : SelectionTracker.SelectionObserver<Any>() {


   /**
    * Each branch turns item into an id, checks that the target can act where the branch requires
    * it, and then adds or removes according to selected.
    */
   override fun onItemStateChanged(item: Any, selected: Boolean){
      if(kind == 0) {
         // For kind 0 the item id identifies a group row. Its cursor position is found so that
         // every pig in that group is added or removed together.
         val itemId = (item as Number).toLong()
         val fragment = target as GroupedPigListFragment
         val pigSelectionViewModel = fragment.viewModel.value as PigSelectionViewModel
         val selection = pigSelectionViewModel.selection
         val groupAdapter = fragment.adapter as PigGroupAdapter
         // Stays -1 when the cursor is invalid or no row carries the id. That value is passed on
         // to getPigIdsAtPosition as it is.
         var position = -1
         if (groupAdapter.isCursorValid()) {
            val cursor = groupAdapter.cursor
            // Rewinds before the cursor before scanning, so moveToNext begins at the first row
            // wherever the cursor was left.
            cursor.moveToPosition(-1)
            while (cursor.moveToNext()) {
               if (cursor.getLong(groupAdapter.idColumn) == itemId) {
                  position = cursor.getPosition()
                  break
                  }
            }
            }
         val pigIds = fragment.getPigIdsAtPosition(position)
         if (pigIds != null) {
            val idCollection = pigIds.asIterable()
            if (selected) selection!!.addPigIds(idCollection)
            else selection!!.removePigIds(idCollection)
         }
      } else if(kind == 1){
         val itemId = (item as Number).toLong()
         val fragment = target as ObservationSearchFragment
         if (fragment.isAdded) {
            if (selected) {
               // An id that is already selected is not added a second time.
               if (fragment.getSearchViewModel().selection.contains(itemId)) {
                  return
               }
               // In single-choice mode the earlier choice is cleared first, so selecting 7 while
               // {5} is selected leaves {7}.
               if (fragment.requireArguments().getInt("nl.leeo.extra.CHOICE_MODE", ListView.CHOICE_MODE_NONE) == ListView.CHOICE_MODE_SINGLE) {
                  fragment.getSearchViewModel().selection.clear()
               }
               fragment.getSearchViewModel().selection.add(itemId)
            } else {
               val adapter = fragment.adapter as ProgressAdapter
               // A deselected id is removed only when the adapter can locate it. An id of -1 maps
               // to the last position, itemCount - 1, so with zero items it yields -1 and nothing
               // is removed.
               val matchedIdx = if (!adapter.isCursorValid()) -1
               else if (itemId == -1L) {
                  adapter.itemCount - 1
               } else {
                  val cursor = adapter.cursor
                  cursor.moveToPosition(-1)
                  var matchedIdx = -1
                  while (cursor.moveToNext()) {
                     if (cursor.getLong(cursor.getColumnIndexOrThrow("_id")) == itemId) {
                        matchedIdx = cursor.position
                        break
                     }
                  }
                  matchedIdx
               }
               if (matchedIdx == -1) return
               fragment.getSearchViewModel().selection.remove(itemId)

            }
         }
      } else if(kind == 2){
         // Kinds 2-5 reach the fragment through the lifecycle wrapper's target. A null selection
         // is skipped silently.
         val itemId = item as Long?
         val fragment = (target as PigSelectionLifecycleCallbacks).target as PerformActionPenListFragment
         if (!fragment.isAdded) return
         val selection = fragment.selection
         selection?.let {
            if (selected) it.addPenId(itemId!!)
            else it.removePenId(itemId!!)
         }
      } else if(kind == 3){
         val itemId = item as Long?
         val fragment = (target as PigSelectionLifecycleCallbacks).target as PerformActionRoomListFragment
         if (!fragment.isAdded) return
         val selection = fragment.selection
         selection?.let {
            if (selected) it.addRoomId(itemId!!)
            else it.removeRoomId(itemId!!)
         }
      } else if(kind == 4){
         val itemId = item as Long?
         val fragment = (target as PigSelectionLifecycleCallbacks).target as TransportPenListFragment
         if (!fragment.isAdded) return
         val selection = fragment.selection
         selection?.let {
            if (selected) it.addPenId(itemId!!)
            else it.removePenId(itemId!!)
         }
      } else if(kind == 5){
         val itemId = item as Long?
         val fragment = (target as PigSelectionLifecycleCallbacks).target as TransportRoomListFragment
         if (!fragment.isAdded) return
         val selection = fragment.selection
         selection?.let {
            if (selected) it.addRoomId(itemId!!)
            else it.removeRoomId(itemId!!)
         }
      } else if(kind == 6){
         val itemId = (item as Number).toLong()
         val fragment = target as WeaningPenListFragment
         val selection = fragment.selection
         // Both the attached state and a non-null selection are required before anything changes.
         if (!fragment.isAdded || selection == null) return
         if (selected) selection.addPenId(itemId)
         else selection.removePenId(itemId)
         // The label is recomputed through SerialExecutor.INSTANCE's executor instead of inline in
         // the callback.
         SerialExecutor.INSTANCE.executor.submit(Runnable { fragment.penViewModel.getSelectionLabel() })
      } else if(kind == 7){
         val itemId = (item as Number).toLong()

         val fragment = target as WeaningRoomListFragment
         val selection = fragment.selection
         if (!fragment.isAdded || selection == null) return
         if (selected) selection.addRoomId(itemId)
         else selection.removeRoomId(itemId)
         SerialExecutor.INSTANCE.executor.submit(Runnable { fragment.penViewModel.getSelectionLabel() })
      }
   }

   /**
    * This runs on any selection change, not per item, so the activity refreshes its whole summary
    * at once.
    */
   override fun onSelectionChanged() {
      if(kind==8) {
         (((target as PigSelectionLifecycleCallbacks).target as PenListActivity)).updateSelectionView()
      } else if(kind==9) {
         ((target as PigSelectionLifecycleCallbacks).target as RoomListActivity).refreshRoomSummary()
      }
   }
}
