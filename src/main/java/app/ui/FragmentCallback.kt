/*
 * Routes observer and listener callbacks from several fragments, views and a camera scan session
 * through one function object, choosing behaviour by the integer kind. Each kind casts its
 * argument and captured target and then does one of these things: dismisses or navigates once per
 * single-use value, reloads a list, rebinds a selection listener, builds a query rule, fills
 * observation flags, or forwards a value. Most kinds return Unit. Kinds 3, 12, 24 and 27 return a
 * value, so they serve as mappers or predicates. Kind 23 keeps per-activity scan timestamps and
 * passes recent barcodes to the UI thread.
 */
package app.ui

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.e0_2
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import app.databinding.adapters.ViewUtils
import app.screen.CameraScanSession as IncludedLayouts
import app.db.FieldRules
import app.db.SqlFilter
import app.dispatch.ScanResultDispatch
import app.farm.util.JsonHelpers
import app.fragment.FragmentRunnable
import app.ui2.PenListFragment
import app.helpers.AppHelper
import app.model.ApiAction
import app.model.CullReason
import app.model.CustomerLocation
import app.model.DeathCause
import app.model.FeederRecord
import app.model.ObservationProcess
import app.model.PigGroup
import app.pig2.DatabaseTables
import app.pig2.EntityQuery
import com.google.mlkit.vision.barcode.common.Barcode
import app.screen.ScanHistory
import app.sync.action.SyncAction
import app.api.action.ApiActions
import app.ui.binding.PaymentOptionItemBinding
import app.ui4.Globals
import app.ui4.SingleUseValue
import app.util.ValueLookup
import eu.renrinex.android.PigSelection
import eu.renrinex.android.fragment.AssignCodesScanPigFragment
import eu.renrinex.android.fragment.BalancePenPagerFragment
import eu.renrinex.android.fragment.BalanceRoomPagerFragment
import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment
import eu.renrinex.android.fragment.FeedRegistrationSummaryFragment
import eu.renrinex.android.fragment.PenRfidTagPagerFragment
import eu.renrinex.android.fragment.PigColorGroupScanFragment
import eu.renrinex.android.fragment.RoundUpNewPicklistFragment
import eu.renrinex.android.fragment.VaccinationPigListFragment
import eu.renrinex.android.fragment.WeaningIndividualWeighingFragment
import eu.renrinex.android.fragment.WeaningPenListFragment
import eu.renrinex.android.fragment.WeaningPigListFragment
import eu.renrinex.android.fragment.WeaningPrepareFragment
import eu.renrinex.android.fragment.WeaningRoomListFragment
import java.util.Date
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import app.model.Picklist
import app.model.state.PenListViewModel

// One callback class for many observers and listeners; [kind] selects the behaviour, [target] is the captured object.
class FragmentCallback(val kind: Int, val target: Any?) : (Any?) -> Any? {
   /**
    * Wraps a camera scan session as kind 23, with the session as the target that branch reads its
    * listeners from; the overlay view is not stored.
    */
   constructor(scanner: IncludedLayouts, overlay: View) : this(23, scanner)

   /**
    * Each branch casts p1 and target to the types its kind expects, so a kind paired with the
    * wrong objects throws ClassCastException. Any kind not listed, including negatives, 26 and 29 and
    * above, falls through to the cull reason branch.
    */
   override fun invoke(p1: Any?): Any? {
      val target = this.target
      when (kind) {
         0 -> {
            // LiveData hands its current value to every new observer. tryConsume lets only the
            // first delivery of a given value dismiss the dialog, so a redelivered result does
            // nothing.
            if ((p1 as SingleUseValue).tryConsume()) {
               (target as MainNavFragment).dismiss()
            }

            return Unit
         }
         1 -> {
            if ((p1 as SingleUseValue).tryConsume()) {
               (target as ResultDialogFragment).dismiss()
            }

            return Unit
         }
         2 -> {
            // Pushes the string into the pigs value of the host's primary view model, which is
            // cast to FilterViewModel.
            val location = p1 as String
            ((target as HostFragment).primaryViewModel.value as app.pigs.FilterViewModel).pigs.setValue(location)
            return Unit
         }
         3 -> {
            // Lets a collection that contains itself print as a placeholder, instead of recursing
            // into its own toString when its elements are joined.
            return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
         }
         4 -> {
            p1 as String
            val fragment = target as AssignCodesScanPigFragment
            // The argument only triggers a refresh. The subtitle changes only when both a saved
            // pig and a last scanned code exist. If the ear tag does not parse, a null short id
            // goes into the formatted string.
            val pig = fragment.scanViewModel.pigSaved.value as app.model.Pig?
            if (pig != null) {
               val pigCode = fragment.scanViewModel.lastCode.value
               if (pigCode != null) {
                  val binding = fragment.binding
                  val subtitle = fragment.getString(2131886257, pigCode, pig.parsedEarTag?.shortId)
                  binding.subtitleView.text = subtitle.parseAsHtml()
               }
            }

            return Unit
         }
         5 -> {
            val value = p1 as SingleUseValue
            // Checking and then marking the value gives the same once-only navigation as tryConsume()
            // in kind 6.
            if (!value.consumed) {
               value.consumed = true
               (target as BalancePenPagerFragment).findNavController().navigateUp()
            }

            return Unit
         }
         6 -> {
            if ((p1 as SingleUseValue).tryConsume()) {
               (target as BalanceRoomPagerFragment).findNavController().navigateUp()
            }

            return Unit
         }
         7 -> {
            val query = p1 as String
            @Suppress("UNCHECKED_CAST")
            val rules = target as Ref.ObjectRef<FieldRules>
            // Writes through the shared Ref so that whoever captured it sees the new rules. The
            // query string is matched against the drug name and, through EXISTS subqueries,
            // against registration codes and packaging GTINs linked by drugId.
            rules.element = rules.element.withRule(
               ViewUtils.likeFilter("drugs", "name", query, true, true),
               SqlFilter.exists(
                  EntityQuery(15).having(
                     e0_2.j("drugGovernmentInfo", "drugId", "drugs", "_id"),
                     ViewUtils.likeFilter("drugGovernmentInfo", "registrationCode", query, true, true)
                  )
               ),
               SqlFilter.exists(
                  EntityQuery(e0_2.l("drugPackagingUnits"), 17).having(
                     e0_2.j("drugPackagingUnits", "drugId", "drugs", "_id"),
                     ViewUtils.likeFilter("drugPackagingUnits", "gtin", query, true, true)
                  )
               )
            )
            return Unit
         }
         8 -> {
            val fragment = target as FarrowingDeathsRegistrationFragment
            // The back-press callback stays active only while the observed flag is true, so back
            // presses are intercepted only in that state.
            fragment.backPressedCallback.isEnabled = p1 as Boolean
            return Unit
         }
         9 -> {
            // A null id fails at the !! before any lookup; otherwise the feeder row with that id
            // is selected as the pen.
            val id = p1 as Long?
            val record = DatabaseTables.FEEDERS.find(id!!) as FeederRecord
            (target as FeedRegistrationSummaryFragment).selectPen(record)
            return Unit
         }
         10 -> {
            p1 as String
            (target as PenListFragment).restartLoader(true)
            return Unit
         }
         11 -> {
            if ((p1 as SingleUseValue).tryConsume()) {
               // The toggle view model is re-enabled before navigating up, and only once per
               // single-use value.
               val fragment = target as PenRfidTagPagerFragment
               (fragment.viewModel.value as app.pigs.ToggleViewModel3).isEnabled.set(true)
               fragment.findNavController().navigateUp()
            }

            return Unit
         }
         12 -> {
            // Works as a filter predicate: true keeps pig groups not already in the captured
            // collection.
            val pigGroup = p1 as PigGroup
            @Suppress("UNCHECKED_CAST")
            return !(target as Collection<Any?>).contains(pigGroup)
         }
         13 -> {
            val count = p1 as Int?
            val fragment = target as PigColorGroupScanFragment
            val header = fragment.binding.grabNextPigHeader
            // Shows the count on the next-pig header; a null count is passed through unchanged.
            fragment.setBadgeCount(header, count)
            return Unit
         }
         14 -> {
            val value = p1 as Boolean
            val fragment = target as RoundUpNewPicklistFragment
            // Runs only when the flag is true and a picklist is loaded; false or a missing
            // picklist does nothing.
            val picklist = fragment.getPigGroupViewModel().picklist.value as Picklist?
            if (value && picklist != null) {
               (fragment.penViewModel.value as PenListViewModel).reload()
               val context = fragment.requireContext()
               AppHelper.scheduleSyncNotification(context)
               // When ensureSyncId returns true, the existing picklist is updated. Otherwise a
               // createPicklist API action is queued by hand below.
               if (ApiActions.ensureSyncId(picklist, "leeo/v2/createPicklist")) {
                  ApiActions.updatePicklist(context, picklist)
               } else {
                  AppHelper.scheduleSyncNotification(context)
                  val apiToken = Globals.tokenStore.getApiToken(context)
                  // Only picklists whose pickableType is pigGroup can be queued; any other type,
                  // including null, throws.
                  if (picklist.getValue("pickableType") as String? != "pigGroup") {
                     throw IllegalStateException("Pickable '${picklist.getValue("pickableType") as String?}' not implemented")
                  }

                  val pigGroup = SyncAction.loadEntity(DatabaseTables.PIG_GROUPS, picklist.getValue("pickableId") as Long) as PigGroup
                  // Builds {"picklist": {...}}, using the sync ids of the pig group and customer
                  // location rather than their local row ids.
                  val pickable = JSONObject()
                  JsonHelpers.putValue(pickable, "pickable_type", "PigGroup")
                  JsonHelpers.putValue(pickable, "pickable_id", pigGroup.syncId)
                  val customerLocation = DatabaseTables.CUSTOMER_LOCATIONS.find(picklist.getValue("customerLocationId") as Long) as CustomerLocation
                  JsonHelpers.putValue(pickable, "customer_location_id", customerLocation.syncId)
                  JsonHelpers.putValue(pickable, "name", picklist.name)
                  JsonHelpers.putValue(pickable, "description", picklist.description)
                  JsonHelpers.putValue(pickable, "target_quantity", picklist.targetQuantity)
                  JsonHelpers.putDateTime(pickable, "created_at", picklist.getValue("createdAt") as Date)
                  val json = JSONObject()
                  JsonHelpers.putValue(json, "picklist", pickable)
                  val apiAction = ApiAction()
                  apiAction.setValue("leeo/v2/createPicklist", "type")
                  apiAction.setApiToken(apiToken)
                  apiAction.setValue(json.toString(), "data")
                  // The action is saved before it is linked to the picklist; saveOrThrow throws on
                  // failure, so no association is added then.
                  apiAction.saveOrThrow()
                  apiAction.addAssociation(picklist, null)
               }

               // Both paths end by triggering a sync and navigating to the same destination.
               fragment.triggerSync(false)
               fragment.navigate(ActionOnlyNavDirections(2131297726))
            }

            return Unit
         }
         15 -> {
            p1 as String
            val fragment = target as VaccinationPigListFragment
            // Restarts the loader only while the fragment is added, so a change that arrives while
            // it is detached is ignored.
            if (fragment.isAdded) {
               fragment.restartLoader(true)
            }

            return Unit
         }
         16 -> {
            val weight = p1 as Int?
            val liveData = (target as WeaningIndividualWeighingFragment).getWeighingViewModel().remainingCount
            // LiveData notifies observers on every setValue, even for an equal value, so writing
            // only on change avoids redundant updates.
            if (liveData.value != weight) {
               liveData.value = weight
            }

            return Unit
         }
         17 -> {
            val selection = p1 as PigSelection?
            val fragment = target as WeaningPenListFragment
            val previous = fragment.selection
            val listener = fragment.selectionListener
            // Moves the fragment's listener from the old selection to the new one, so only the
            // current selection drives it; a null selection leaves it attached to none.
            if (previous != null) {
               previous.removeOnPropertyChangedCallback(listener)
            }

            fragment.selection = selection
            if (selection != null) {
               selection.addOnPropertyChangedCallback(listener)
            }

            return Unit
         }
         18 -> {
            // Only reads consumed; the value is not marked consumed here.
            if (!(p1 as SingleUseValue).consumed) {
               (target as WeaningPigListFragment).restartLoader(true)
            }

            return Unit
         }
         19 -> {
            val result = p1 as Int?
            val fragment = target as WeaningPrepareFragment
            // A result of 1 posts kind 0 of FragmentRunnable to run later. Null or any other
            // value, such as 0, clears the pig entity at once.
            if (result == null || result != 1) {
               (fragment.pigViewModel.value as app.pigs.PigDetailViewModel).setEntity(null)
            } else {
               Globals.invokeLater(FragmentRunnable(0, fragment))
            }

            return Unit
         }
         20 -> {
            p1 as Boolean
            // A null transition makes TransitionManager use its default, animating the layout
            // changes in the option card that follow the toggle; kind 22 does the same for a plain
            // view group.
            TransitionManager.beginDelayedTransition((target as PaymentOptionItemBinding).optionCard, null)
            return Unit
         }
         21 -> {
            val selection = p1 as PigSelection
            val fragment = target as WeaningRoomListFragment
            val previous = fragment.selection
            val listener = fragment.selectionListener
            if (previous != null) {
               previous.removeOnPropertyChangedCallback(listener)
            }

            fragment.selection = selection
            // Unlike kind 17, the selection here is non-null, so the listener is always
            // reattached.
            selection.addOnPropertyChangedCallback(listener)
            return Unit
         }
         22 -> {
            p1 as Boolean
            val view = target as View
            TransitionManager.beginDelayedTransition(view as ViewGroup, null)
            return Unit
         }
         23 -> {
            val scanner = target as IncludedLayouts
            val results = p1 as List<*>

            // Each listener's activity keeps its own pendingResults map, keyed by raw barcode
            // value.
            for (listener in scanner.listeners) {
               val activity = listener.activity

               // Record a scan time for every barcode in this batch.
               for (result in results) {
                  val barcode: String? = (result as Barcode).rawValue

                  // Barcodes without a raw value are neither recorded nor passed on.
                  if (barcode == null) {
                     continue
                  }

                  val history = activity.pendingResults.getOrPut(barcode) { ScanHistory(barcode) } as ScanHistory
                  // uptimeMillis is monotonic, so wall-clock changes cannot skew the recency
                  // check.
                  history.timestamps.add(SystemClock.uptimeMillis())
               }

               // Pass on only the barcodes that were scanned recently.
               val recent = LinkedHashMap<String, ScanHistory>()
               // Keeps entries whose countRecent is above zero; the LinkedHashMap preserves
               // pendingResults' iteration order.
               for (entry in (activity.pendingResults as Map<*, *>).entries) {
                  if (ScanHistory.countRecent(entry.value as ScanHistory) > 0) {
                     recent[entry.key as String] = entry.value as ScanHistory
                  }
               }

               // Dispatch goes to the main thread because listeners may touch views; the raw batch
               // is passed along with the filtered map.
               activity.runOnUiThread(ScanResultDispatch(recent, activity, listener, results))
            }

            return Unit
         }
         24 -> {
            return (target as ValueLookup).lookup(p1 as Int)
         }
         25 -> {
            // setValue must run on the main thread; this forwards each source value to the
            // mediator unchanged.
            @Suppress("UNCHECKED_CAST")
            (target as MediatorLiveData<Any?>).setValue(p1)
            return Unit
         }
         27 -> {
            val named = p1 as Pair<*, *>
            // Predicate matching pairs by their first element; a null target matches pairs whose
            // first is null.
            return named.first == target as String?
         }
         28 -> {
            val observation = p1 as ObservationProcess
            val cause = target as DeathCause
            observation.setValue(cause.getValue("sex") as String?, "sex")
            // The farrowing flag feeds both suckling here and farrowing below; a missing flag
            // makes the Boolean cast throw.
            observation.setValue(cause.getValue("farrowing") as Boolean, "suckling")
            observation.setValue(cause.getValue("nursery") as Boolean, "nursery")
            observation.setValue(cause.getValue("finisher") as Boolean, "rearing")
            observation.setValue(cause.getValue("breeding") as Boolean, "breeding")
            observation.setValue(false, "affliction")
            observation.setValue(false, "shortList")
            observation.setValue(cause.getValue("farrowing") as Boolean, "farrowing")
            observation.setValue(cause.getValue("mummified") as Boolean, "mummified")
            // Stillborn is true only for a birth cause with no stage or mummified flag set. For
            // example, birth true and all others false gives true; birth true and farrowing true
            // gives false.
            observation.setValue(
               cause.getValue("birth") as Boolean
                  && !(cause.getValue("farrowing") as Boolean)
                  && !(cause.getValue("nursery") as Boolean)
                  && !(cause.getValue("finisher") as Boolean)
                  && !(cause.getValue("breeding") as Boolean)
                  && !(cause.getValue("mummified") as Boolean),
               "stillborn"
            )
            return Unit
         }
         else -> {
            // Cull reasons copy only sex and the four stage flags.
            val observation = p1 as ObservationProcess
            val reason = target as CullReason
            observation.setValue(reason.getValue("sex") as String?, "sex")
            observation.setValue(reason.getValue("farrowing") as Boolean, "suckling")
            observation.setValue(reason.getValue("nursery") as Boolean, "nursery")
            observation.setValue(reason.getValue("finisher") as Boolean, "rearing")
            observation.setValue(reason.getValue("breeding") as Boolean, "breeding")
            observation.setValue(false, "affliction")
            observation.setValue(false, "shortList")
            // Farrowing, mummified and stillborn are always false for cull reasons, unlike death
            // causes.
            observation.setValue(false, "farrowing")
            observation.setValue(false, "mummified")
            observation.setValue(false, "stillborn")
            return Unit
         }
      }
   }
}
