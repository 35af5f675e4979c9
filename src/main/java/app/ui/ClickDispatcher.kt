/*
 * Handles clicks for many unrelated screens through one listener, choosing the branch by the
 * integer kind and casting target and payload to the types that branch expects, so a listener
 * built with a mismatched pair fails with a ClassCastException at click time. Most branches read a
 * few values from the screen or its binding and then navigate, start an activity or update a view
 * model. Some disable the clicked view and post a deferred task that re-enables it 500 ms later.
 * The two longest branches live in private methods; confirmReceive imports a received transport
 * and all its pigs inside one database transaction before starting the receiving flow.
 */
package app.ui

import app.ui.binding.AssignCodesPrepareBinding
import app.ui.binding.EditSlaughterTagBinding
import app.ui.binding.FarrowingFinishedBinding
import app.ui.binding.PenFilterBinding
import app.ui.binding.SettingsFormBinding
import app.ui.binding.ButtonBaseBinding
import app.ui.binding.PigSampleEditBinding
import app.ui.binding.DetailCardsBinding
import app.ui.binding.ScanOptionsBinding as PigSelectorBinding
import app.ui.binding.ScanPigletBinding
import app.ui.binding.InputActionBinding
import bindings.ActionButtonsBinding as TransportPigListBinding
import app.ui.binding.TransportPigListSecondaryBinding
import app.ui2.ReaderFragment as BluetoothReaderFragment
import app.ui2.ScaleConnectionFragment as BluetoothScaleFragment
import app.ui2.DialogCancelListener as CancelDispatcher
import app.ui2.GovernmentCodeFragment as CodeEntryFragment
import app.ui2.PigColorFragment as ColorGroupConfirmFragment
import app.ui2.ColorGroupDeleteListener as ConfirmColorGroupListener
import app.ui2.ActionDialogListener as DialogClickDispatcher
import app.ui2.TransportPigListDismissListener as DismissDispatcher
import app.ui2.SelectRecipientArgs
import app.ui2.PigActionPanel as FarrowingPenPicker
import app.ui2.InstructionsLifecycleObserver
import app.ui.HtmlDocumentDialog as InstructionsDialog
import app.ui2.RfidTagScanFragment as LocationListFragment
import app.ui2.PigRegistrationFragment as MovePigsFragment
import app.ui2.RfidReaderFragment as PenSelectionFragment
import app.ui2.SelectionFragment as PigListSelectionFragment
import app.ui2.BasePigSelectionFragment as PigSelectorDialog
import app.ui2.TransportFragment as ReceiveTransportFragment
import androidx.fragment.app.Fragment as SelectionPageFragment
import app.ui2.NextBarnArgs2
import app.ui2.NextRoomArgs
import app.ui2.TransportChecklistDirections
import androidx.navigation.fragment.NavHostFragment as NavigationUtils
import android.app.Dialog
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.e0_2
import com.google.android.material.datepicker.d_2
import eu.renrinex.android.BluetoothTroubleshootActivity
import eu.renrinex.android.MovePigActivity
import eu.renrinex.android.PenListActivity
import eu.renrinex.android.PigSelection
import eu.renrinex.android.ReceiveTransportActivity
import eu.renrinex.android.activity.PigSamplingActivity
import eu.renrinex.android.fragment.AssignCodesPrepareFragment
import eu.renrinex.android.fragment.CreateDrugFragment
import eu.renrinex.android.fragment.DrugListFragment
import eu.renrinex.android.fragment.EditSlaughterTagFragment
import eu.renrinex.android.fragment.FarrowingAdoptionFragment
import eu.renrinex.android.fragment.FarrowingFinishedFragment
import eu.renrinex.android.fragment.PerformSurveyFragment
import eu.renrinex.android.fragment.PerformTreatmentFragment
import eu.renrinex.android.fragment.PigColorGroupEditFragment
import eu.renrinex.android.fragment.PigColorGroupScanFragment
import eu.renrinex.android.fragment.PigSamplingSummaryFragment
import eu.renrinex.android.fragment.ScanPigletFragment
import eu.renrinex.android.fragment.ScanTagFragment
import eu.renrinex.android.fragment.TransportCompleteFragment
import eu.renrinex.android.fragment.TransportDashboardFragment
import eu.renrinex.android.fragment.TransportPigListFragment
import eu.renrinex.android.fragment.VaccinationDashboardFragment
import io.sentry.android.core.SentryLogcatAdapter
import app.ui4.Event
import app.ui4.SampleTypeLabel
import app.model.Transport
import app.pigs.PigSelectionViewModel
import app.pig2.DatabaseTables
import app.pig2.EntityQuery
import app.db.DatabaseManager
import app.db.QueryBuilder
import app.db.SqlFilter
import app.farm.util.JsonHelpers
import app.farm.util.StringUtils
import app.farm.sync.FieldChanges
import app.farm.sync.PigUpdate
import app.sync.action.SyncAction
import app.bindings.SampleJsonBuilder
import app.model.Pig
import app.model.Breed
import app.model.Barn
import app.model.Room
import app.model.FormTranslation
import app.model.GovernmentCodePatternRecord
import app.model.DrugGovernmentInfo
import app.model.SyncTable
import app.model.VaccinationSessionRecord
import app.farm.TreatmentObservation
import app.farm.DrugEntryForm
import app.pigs.SowStateViewModel
import ble.drugapplicator.ApplicatorRegistry
import app.helpers.AppHelper
import app.api.PigResource
import app.api.Transport as TransportResource
import app.icons2.FontAwesomeIcon as Icon
import app.icons2.Icons
import androidx.navigation.ActionOnlyNavDirections as ActionDirections
import app.renvotro.DeviceReader as BluetoothReaderDevice
import scale.reader.DeviceScaleReader as BluetoothScaleDevice
import devices.scale.ScaleDevice
import androidx.recyclerview.selection.DefaultSelectionTracker
import patterns.CodePattern
import app.core.ApplicatorFilter
import app.databinding.adapters.ScreenTask
import app.pigs.VaccinationViewModel
import ble.drugapplicator.IdalDevice
import app.cache.holder.DialogUtils
import app.widget.TransportPigListHandler
import app.ui.binding.CardButtonBinding
import app.cache.holder.TransportPigRemoval
import app.ui.DeferredViewAction as EnableViewTask
import java.util.Date
import app.ui.binding.ScanFormBinding
import app.ui.binding.AbstractFormBinding2
import app.ui.PickerDialogFragment as DrugPickerDialog
import app.ui.PigSampleDetailFragment as EditPigSampleDialog
import app.ui4.PenReminderKind
import app.ui.binding.TextInputBinding
import app.ui.binding.PigEntryFormBinding
import app.api.action.ApiActions
import eu.renrinex.android.R

/** Click listener that dispatches on [kind] to the screen given as [target], using [payload]. */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * Kind 27. Builds a TransportPigRemoval from the fragment's transport, selection tracker and
     * dialog helper, binds it to the card layout, then shows the action popup beside the floating
     * button. It matches kind 26 except for the binding type, the handler class and the code 1
     * given to the dismiss listener.
     */
    private fun onTransportPigListActions(view: View) {
        val fragment = target as TransportPigListFragment
        val binding = payload as CardButtonBinding
        val transport = fragment.getTransport()
        val selectionTracker = fragment.selectionTracker
        // ScreenTask(25, fragment) is handed to the handler as its change callback; what it runs
        // is defined by ScreenTask.
        val onChanged = ScreenTask(25, fragment)
        val actionPopup = fragment.dialogHelper
        val handler = TransportPigRemoval(transport, selectionTracker, onChanged, actionPopup)
        // Bind the handler and mark it dirty so the layout rebinds
        binding.setViewData(handler)
        // The reader is stopped only when it is enabled and idle, and only in that case is the
        // dismiss listener attached, so the listener is present only when this click actually
        // stopped the reader.
        if (fragment.readerController.isEnabled() && !fragment.readerController.isBusy()) {
            fragment.readerController.stop()
            fragment.dialogHelper.setOnDismissListener(DismissDispatcher(fragment, 1))
        }
        // The popup is shown on every click, whether or not the reader was stopped above.
        fragment.dialogHelper.showNearView(fragment.binding.fab)
    }

    /**
     * Kind 28. Records the chosen customer location, then in one transaction creates or retypes
     * the local transport and upserts each pig from the payload with a link row. On success it
     * stamps receivedAt and starts receiving; on failure it shows a message and returns to the
     * scan screen.
     */
    private fun confirmReceive(view: View) {
        val fragment = target as ReceiveTransportFragment
        // The button is re-enabled only by the missing-location check below; every other path
        // leaves it disabled.
        view.isEnabled = false
        var customerLocationId: Long? = null
        // Location picking applies only when the fragment has a customer adapter; otherwise
        // customerLocationId stays null and the single-location default further down can apply.
        if (fragment.customerAdapter != null) {
            val rootView = fragment.view
            if (rootView != null) {
                // The spinner's selected item id is used directly as the customer location row id.
                val selectedItemId = rootView.findViewById<Spinner>(2131298865).selectedItemId
                customerLocationId = selectedItemId
                // 0 and Long.MIN_VALUE (AdapterView.INVALID_ROW_ID) both count as no selection;
                // the user gets a 2-second message and nothing is imported.
                if (selectedItemId == 0L || selectedItemId == Long.MIN_VALUE) {
                    DialogUtils.showTimedMessage(fragment.activity, R.string.click_confirm_receive, 2000, null)
                    view.isEnabled = true
                    return
                }
                val context = fragment.activity
                // Resolves the chosen row's syncId so the default shared preferences store the
                // location under its sync id rather than the local row id; apply() writes
                // asynchronously.
                val filter = SqlFilter("_id")
                filter.equalTo(selectedItemId)
                val location = DatabaseTables.CUSTOMER_LOCATIONS.having(filter).firstString("syncId")
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString("CurrentCustomerLocation:SyncId", location)
                    .apply()
            }
        }
        val parent = fragment.activity as ReceiveTransportActivity
        // The session opened here is ended and closed in the finally block on every path,
        // including the early return inside the try.
        val batch = DatabaseManager.openSession()
        val resource = payload as TransportResource
        // The payload's id is matched against the local syncId column to find a transport already
        // known on this device.
        var transport = DatabaseTables.TRANSPORTS.findBy(resource.id, "syncId") as Transport?
        batch.database.beginTransaction()
        try {
            // Three cases: no local transport, so one is created typed "receive"; a local "send"
            // transport, which must already have sentAt and is then retyped to "receive"; any
            // other type, used as it is.
            if (transport == null) {
                transport = Transport()
                transport.set("receive", "type")
                transport.set(resource.name, "name")
                transport.set(resource.createdAt, "createdAt")
                transport.setSyncId(resource.id)
                transport.saveOrThrow()
            } else if (JsonHelpers.equal(transport.get("type") as String?, "send")) {
                // A send transport without sentAt is reported to Sentry and the exception
                // reporter, and the user is sent back to scanning.
                if (transport.sentAt == null) {
                    val failure = IllegalStateException("This transport has not been sent yet?")
                    failure.fillInStackTrace()
                    SentryLogcatAdapter.wtf(
                        "AddPigs",
                        "Illegal transport received: " + transport.toString(),
                        failure,
                    )
                    JsonHelpers.reportException(failure, true)
                    DialogUtils.showTimedMessage(parent, R.string.click_message, 2000, null)
                    parent.showScanFragment(true, true)
                    fragment.skipStateSave = true
                    // This return passes through the finally block, so the session is ended and
                    // closed without the success mark.
                    return
                }
                transport.set("receive", "type")
                transport.saveOrThrow()
            }
            // Each element of the payload's pigs array is parsed into a PigResource.
            val length = resource.pigs.length()
            // currentBreed holds the last breed used, so the lookup runs only when a pig's breed
            // syncId differs from it; pigs with breeds A, A, B need two lookups, not three.
            var currentBreed: Breed? = null
            for (index in 0 until length) {
                val json = resource.pigs.getJSONObject(index)
                val record = PigResource.PARSER.parse(json) as PigResource
                if (record.breedSyncId != null
                    && (currentBreed == null || !JsonHelpers.equal(currentBreed.syncId, record.breedSyncId))
                ) {
                    // A breed unknown locally is created with the record's name, marked archived
                    // and given the record's syncId.
                    currentBreed = DatabaseTables.BREEDS.findBy(record.breedSyncId, "syncId") as Breed?
                    if (currentBreed == null) {
                        currentBreed = Breed()
                        currentBreed.set(record.breedName, "name")
                        currentBreed.set(true, "archived")
                        currentBreed.setSyncId(record.breedSyncId)
                        currentBreed.saveOrThrow()
                    }
                }
                // Upsert by syncId: an existing pig has its fields overwritten below, otherwise a
                // new Pig is created with that syncId.
                var pig = DatabaseTables.PIGS.getBySyncId(record.syncId)
                if (pig == null) {
                    pig = Pig()
                    pig.setSyncId(record.syncId)
                }
                pig.set(record.bornOn, "bornOn")
                // breedId is cleared when the record carries no breed syncId, so a received pig
                // can lose a breed it had locally.
                pig.set(if (record.breedSyncId != null && currentBreed != null) currentBreed.id() else null, "breedId")
                pig.set(record.sex, "sex")
                // weanedAt forces weaned to true: a record with weaned=false and a weanedAt date
                // is stored as weaned.
                pig.setWeaned(record.weaned)
                val weanedAt = record.weanedAt
                pig.set(weanedAt, "weanedAt")
                if (weanedAt != null) {
                    pig.setWeaned(true)
                }
                pig.set(record.earTag, "earTag")
                pig.set(record.earTagFormat, "earTagFormat")
                pig.set(record.formattedEarTag, "formattedEarTag")
                pig.set(record.code, "code")
                pig.set(record.breedRegistryCode, "breedRegistryCode")
                // removedAt is cleared, so a pig earlier marked removed on this device becomes
                // active again on receipt.
                pig.set(null, "removedAt")
                // Captured before saveOrThrow so it reflects whether the pig existed before this
                // import.
                val wasNew = pig.isNew()
                ReceiveTransportActivity.checkDuplicatePigs(pig)
                pig.saveOrThrow()
                // A new pig cannot have a link yet, so the existence query runs only for existing
                // pigs; one already linked to this transport is skipped, which prevents duplicate
                // link rows when a transport is received again.
                if (!wasNew) {
                    // Skip pigs that are already linked to this transport
                    val links = transport.transportPigs
                    val filter = SqlFilter("pigId")
                    filter.equalTo(pig.id())
                    if (links.having(filter).exists()) {
                        continue
                    }
                }
                // The new row ties the pig to the transport through their local ids.
                val link = SyncTable(8)
                link.set(transport.id(), "transportId")
                link.set(pig.id(), "pigId")
                link.saveOrThrow()
            }
            // Reached only when every pig was processed without an exception.
            batch.database.setTransactionSuccessful()
        } catch (failure: Exception) {
            // Any failure is reported and transport is set to null, which sends control to the
            // failure branch after the finally block.
            JsonHelpers.reportException(failure, true)
            transport = null
        } finally {
            batch.endTransaction()
            batch.close()
        }
        // transport is null here only when the try block threw.
        if (transport != null) {
            if (transport.isPersisted()) {
                // receivedAt is reloaded from the database, so a transport already received
                // earlier is not stamped or sent to the API again and goes straight to
                // startReceiving.
                transport.refresh("receivedAt")
            }
            if (transport.get("receivedAt") as Date? == null) {
                // With no chosen location and exactly one customer location row, that row is used;
                // with two or more rows the null choice is kept. Example: no adapter and one
                // location row, so its _id is assigned.
                if (customerLocationId == null && DatabaseTables.CUSTOMER_LOCATIONS.count(null) == 1) {
                    transport.setCustomerLocationId(DatabaseTables.CUSTOMER_LOCATIONS.firstLong("_id"))
                } else {
                    transport.setCustomerLocationId(customerLocationId)
                }
                transport.set(JsonHelpers.clock.now(), "receivedAt")
                transport.saveOrThrow()
                // The receive call is made for the first receipt only, after the local save, and
                // the progress indicator is then hidden.
                ApiActions.receiveTransport(parent, transport)
                parent.setProgressVisible(false)
            }
            // Runs for both first and repeated receipts.
            parent.startReceiving(transport)
        } else {
            DialogUtils.showTimedMessage(parent, R.string.click_message, 2000, null)
            parent.showScanFragment(true, true)
        }
        // Set on both the success and the failure path that reach here, as well as on the early
        // return above.
        fragment.skipStateSave = true
    }

    /**
     * Each branch casts target and payload to its own types; a kind outside 0 to 28 falls to the
     * else branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0. The payload is the chosen index; the dialog is told the index with its
                // text and then closed.
                val dialog = target as ChoiceDialogFragment
                val choiceIndex = payload as Int
                dialog.notifyChoice(choiceIndex, dialog.getText(choiceIndex))
                dialog.dismiss()
            }
            1 -> {
                // Kind 1. Fills the dialog's view model from the chosen drug form, then closes the
                // dialog.
                val dialog = target as DrugPickerDialog
                dialog.viewModel.populateView(payload as DrugEntryForm)
                dialog.dismiss()
            }
            2 -> {
                // Kind 2. Saves an edited pig sample: the barcode must be non-blank and not used
                // by another sample; the type, barcode and remark are then applied, and only a
                // real change is saved and pushed.
                val binding = payload as ScanFormBinding
                val option = binding.typeSpinner.selectedItem as SampleTypeLabel
                val barcode = binding.weightInput.text.toString()
                // A blank remark becomes null rather than an empty string.
                val remark = StringUtils.trimToNull(binding.noteInput.text.toString())
                val dialog = target as EditPigSampleDialog
                if (StringUtils.isBlank(barcode)) {
                    DialogUtils.showMessage(dialog.requireContext(), R.string.click_5)
                } else {
                    val pigSamples = DatabaseTables.PIG_SAMPLES
                    // Look for another sample with the same barcode
                    val otherSample = SqlFilter("pigSamples", "_id")
                    otherSample.negated = true
                    otherSample.equalTo(dialog.pigSample.id())
                    val query = pigSamples.having(otherSample)
                    val sameBarcode = arrayOf(e0_2.i("pigSamples", "barcode", barcode))
                    // appendFilters writes the barcode condition into the query's where clause and
                    // arguments in place, so exists() below checks both conditions together.
                    QueryBuilder.appendFilters(
                        query.whereClause as StringBuilder,
                        query.whereArgs,
                        sameBarcode,
                        true,
                    )
                    if (query.exists()) {
                        DialogUtils.showMessage(dialog.requireContext(), R.string.click_4)
                    } else {
                        val sample = dialog.pigSample
                        sample.set(option.type, "type")
                        sample.set(barcode, "barcode")
                        sample.set(remark, "remark")

                        // With no changes nothing is saved or sent; the dialog is only closed.
                        if (sample.hasChanges()) {
                            // Two paths: a pending API action for this sample has its data
                            // replaced with freshly built JSON, otherwise a direct update request
                            // is sent.
                            val action = dialog.createPigSampleRequest()
                            if (action != null) {
                                // Only unconfirmed actions may be rewritten; a confirmed one
                                // throws out of onClick before anything is saved.
                                if (!action.isUnconfirmed()) {
                                    throw IllegalStateException("Cannot edit a confirmed api action")
                                }
                                val pig = SyncAction.loadEntity(DatabaseTables.PIGS, sample.pigId) as Pig
                                action.set(SampleJsonBuilder.buildPigSampleJson(sample, pig).toString(), "data")
                            } else {
                                val client = dialog.buildPigSampleLoader()
                                val token = PenReminderKind.session.currentToken(dialog.requireContext())
                                // The body carries only the changed attributes: changing only the
                                // remark sends just remark.
                                val body: FieldChanges = PigUpdate(3)
                                // Send only the attributes that changed
                                val changes = sample.changes
                                val attributes = body.attributes
                                if (changes.containsKey("type")) {
                                    attributes.put("type", sample.type)
                                }
                                if (changes.containsKey("barcode")) {
                                    attributes.put("barcode", sample.barcode)
                                }
                                if (changes.containsKey("remark")) {
                                    attributes.put("remark", sample.get("remark") as String?)
                                }
                                client.update(token, body)
                            }
                            // The local save follows the remote step on both paths, then the
                            // dialog's sample list is refreshed.
                            sample.saveOrThrow()
                            dialog.refreshSamples()
                        }
                        dialog.dismiss()
                    }
                }
            }
            3 -> {
                // Kind 3. The form's submit button and progress bar are handed to the view model's
                // submit together with a ScreenTask callback.
                val viewModel = (target as AssignCodesPrepareFragment).getCodesViewModel()
                val binding = payload as AbstractFormBinding2
                viewModel.submitAssignment(
                    binding.submitButton,
                    binding.progressBar,
                    ScreenTask(13, viewModel),
                )
            }
            4 -> {
                // Kind 4. Reads the selection from whichever page is in the container: a list page
                // gives its selected pig ids, a pen page gives its own PigSelection. An empty
                // selection or any other page type leaves selection null.
                var selection: PigSelection? = null
                val page = (target as PigSelectorBinding).fragmentContainer.getFragment<SelectionPageFragment>()
                if (page is PigListSelectionFragment<*, *>) {
                    val pigSelection = (page.selectionTracker as DefaultSelectionTracker<*>).selection
                    // Selection keys are cast to Long; a key of another type throws.
                    val pigs = pigSelection.map { it as Long }.toLongArray()
                    if (pigs.isNotEmpty()) {
                        selection = PigSelection.ofPigs(*pigs)
                    }
                } else if (page is PenSelectionFragment) {
                    val pens = page.pigSelection
                    if (pens != null && !pens.isEmpty()) {
                        selection = pens
                    }
                }
                (payload as PigSelectorDialog).onSelectionChanged(selection)
            }
            5 -> {
                // Kind 5. Works out the registration code, drug id and withdrawal period, writes
                // them into the shared drug form and posts an event; nothing happens when the
                // shared form is null.
                val fragment = target as CreateDrugFragment
                val sharedViewModel = fragment.sharedViewModel.value as SowStateViewModel
                val form = sharedViewModel.drug.value as DrugEntryForm?
                if (form != null) {
                    var code = fragment.getViewModel().registrationCode.value
                    // A blank code becomes null; a null or non-blank code goes on to the prefill
                    // comparison.
                    if (code == null || !code.isBlank()) {
                        val pattern = payload as CodePattern?
                        val prefill = if (pattern != null) {
                            (pattern.record as GovernmentCodePatternRecord).get(pattern.prefillKey as String) as String?
                        } else {
                            null
                        }
                        // A code equal to the prefilled value counts as not entered
                        if (prefill != null && code != null) {
                            // After trimming, a code equal to the pattern's prefill counts as not
                            // entered: a prefill of "AB" and a code of " AB " give null.
                            val prefillValue =
                                (pattern!!.record as GovernmentCodePatternRecord).get(pattern.prefillKey as String) as String
                            if (prefillValue.trim() == code.trim()) {
                                code = null
                            }
                        }
                    } else {
                        code = null
                    }
                    // Without a code no registration is looked up, so drugId is cleared below.
                    val registration: DrugGovernmentInfo? = if (code == null) {
                        null
                    } else {
                        EntityQuery(15).findBy(code, "registrationCode") as DrugGovernmentInfo?
                    }
                    // A withdrawal period entered by the user is kept; only when it is empty is it
                    // taken from the registration, using the organic value when the current
                    // location is flagged organic.
                    var withdrawalPeriod = fragment.getViewModel().withdrawalPeriod.value
                    if (withdrawalPeriod == null && registration != null) {
                        val company = PenReminderKind.session.getCurrentLocation(fragment.requireContext())
                        withdrawalPeriod = if (company != null && (company.get("organic") as Boolean)) {
                            registration.get("organicWithdrawalPeriod") as Int?
                        } else {
                            registration.get("withdrawalPeriod") as Int?
                        }
                    }
                    // drugId always follows the registration, overwriting any earlier id with null
                    // when none was found.
                    form.drugId.set(if (registration != null) registration.get("drugId") as Long? else null)
                    form.registrationCode.set(code)
                    form.withdrawalPeriod.set(withdrawalPeriod)
                    // A fresh Event is posted so observers of the shared events react to the
                    // updated form.
                    sharedViewModel.events.value = Event(null)
                }
            }
            6 -> {
                // Kind 6. Clears the drug form's id, code, name, dosage, unit, route, remark,
                // batch and withdrawal period, then posts an event through the list fragment's
                // shared view model.
                val form = target as DrugEntryForm
                form.drugId.set(null)
                form.registrationCode.set(null)
                form.drugName.set(null)
                form.dosage.set(null)
                form.dosageUnit.set(null)
                form.administrationRoute.set(null)
                form.remark.set(null)
                form.batchNumber.set(null)
                form.withdrawalPeriod.set(null)
                (payload as DrugListFragment).getSharedViewModel().events.value = Event(null)
            }
            7 -> {
                // Kind 7. The typed text goes through the same onTagScanned used for scans, with 3
                // as its first argument.
                val fragment = target as EditSlaughterTagFragment
                fragment.onTagScanned(3, (payload as TextInputBinding).inputText.text.toString())
            }
            8 -> {
                // Kind 8. Opens the pen list limited by the sexes in the payload, with request
                // code 1001. One sex: "male" gives breedingOnly, any other gives breedingTypes.
                // Any other count, including zero, gives the intersection of the two lists.
                val picker = target as FarrowingPenPicker
                val fragment = picker.host
                val intent = Intent(fragment.context, PenListActivity::class.java)
                val sexes = payload as Array<String>
                var types = PenReminderKind.breedingTypes
                val malePenTypes = PenReminderKind.breedingOnly
                if (sexes.size == 1) {
                    if (JsonHelpers.equal(sexes[0], "male")) {
                        types = malePenTypes
                    }
                } else {
                    // Both sexes: only pen types suitable for either
                    val shared = ArrayList(malePenTypes.asList())
                    // retainAll keeps the order of malePenTypes; with [a, b] and [b, c] the result
                    // is [b].
                    shared.retainAll(types.asList())
                    types = shared.toTypedArray()
                }
                intent.putExtra("nl.leeo.extra.PEN_TYPES", types)
                fragment.startActivityForResult(intent, 1001)
            }
            9 -> {
                // Kind 9. The pig ids plucked from the payload query are passed to the move
                // activity with request code 1002.
                val fragment = target as FarrowingAdoptionFragment
                val intent = Intent(fragment.context, MovePigActivity::class.java)
                intent.putExtra(
                    "nl.leeo.extra.PIG_IDS",
                    JsonHelpers.toLongArray((payload as QueryBuilder).pluckLongsOf("pigs", "_id")),
                )
                fragment.startActivityForResult(intent, 1002)
            }
            10 -> {
                (target as FarrowingFinishedFragment).syncLitterFinalized()
                val binding = payload as FarrowingFinishedBinding
                binding.scrollContainer.smoothScrollTo(0, binding.litterCard.y.toInt())
            }
            11 -> {
                // Kind 11. A blank code is turned into null and opened straight away. When the
                // country has a location code format and the code does not match it, the d_2 calls
                // below run with a DialogClickDispatcher carrying the code, and the return skips
                // opening here; a matching code or no format opens immediately.
                val fragment = target as CodeEntryFragment
                val code = StringUtils.trimToNull((payload as EditText).text.toString())
                if (code != null) {
                    val record = GovernmentCodePatternRecord.findForCurrentCountry(fragment.requireContext())
                    val pattern = record?.locationCodeFormat
                    if (pattern != null && !pattern.matchesPattern(code)) {
                        // Ask for confirmation before using a code that does not match the pattern
                        val builder = d_2(fragment.activity, R.color.progress_detail_text_icon)
                        val nameKey = pattern.nameKey as String
                        builder.E(
                            fragment.getString(
                                2131888491,
                                (pattern.record as GovernmentCodePatternRecord).get(nameKey) as String?,
                            )
                        )
                        builder.w(fragment.getString(R.string.click_format_string, code))
                        builder.y(
                            2131887456,
                            Icons.cancel,
                            null,
                        )
                        builder.s(
                            -1,
                            2131888888,
                            0,
                            Icons.SAVE,
                            DialogClickDispatcher(fragment, 18, code),
                        )
                        builder.G()
                        return
                    }
                }
                fragment.openAddPigs(code)
            }
            12 -> {
                // Kind 12. An unchecked box limits the pen list to finisher, farrowing and nursery
                // pens; a checked box sends no type extra, so no type limit is passed. CHOICE_MODE
                // 1 is sent either way.
                val fragment = target as MovePigsFragment
                var penTypes: ArrayList<String>? = null
                if (!(payload as PigEntryFormBinding).checkBox.isChecked) {
                    penTypes = ArrayList()
                    penTypes.add("finisher")
                    penTypes.add("farrowing")
                    penTypes.add("nursery")
                }
                val intent = Intent(fragment.context, PenListActivity::class.java)
                if (penTypes != null) {
                    intent.putStringArrayListExtra("nl.leeo.extra.PEN_TYPES", penTypes)
                }
                intent.putExtra("nl.leeo.extra.CHOICE_MODE", 1)
                fragment.startActivityForResult(intent, 1001)
            }
            13 -> {
                // Kinds 13 and 14 navigate only for a persisted barn or room; a null or unsaved
                // one is ignored without feedback.
                val fragment = target as LocationListFragment
                val barn = payload as Barn?
                if (barn != null && barn.isPersisted()) {
                    NavigationUtils.findNavController(fragment).navigate(NextBarnArgs2(barn.id()))
                }
            }
            14 -> {
                val fragment = target as LocationListFragment
                val room = payload as Room?
                if (room != null && room.isPersisted()) {
                    NavigationUtils.findNavController(fragment).navigate(NextRoomArgs(room.id()))
                }
            }
            15 -> {
                // Kind 15. The instructions dialog opens only when the survey has instructions,
                // and the observer added before show receives both the dialog and the survey;
                // otherwise a short toast is shown.
                val fragment = target as PerformSurveyFragment
                val survey = payload as FormTranslation
                if (survey.get("instructions") as String? != null) {
                    val dialog = InstructionsDialog()
                    dialog.lifecycle.addObserver(InstructionsLifecycleObserver(dialog, survey))
                    dialog.show(fragment.childFragmentManager, "instructions")
                } else {
                    Toast.makeText(fragment.requireContext(), 2131887477, 0).show()
                }
            }
            16 -> {
                // Kind 16. Resets the treatment: startTreatment false, treatment and step ids
                // null, drug entries cleared, before the e0_2.s call with the fragment's nav
                // controller.
                val observation = target as TreatmentObservation
                observation.startTreatment.set(false)
                observation.treatmentId.set(null)
                observation.treatmentStepId.set(null)
                observation.drugEntries.clear()
                val fragment = payload as PerformTreatmentFragment
                e0_2.s(R.id.action07a, NavigationUtils.findNavController(fragment))
            }
            17 -> {
                // Kind 17. The view model's lengthValid value is passed as the enabled flag for
                // the color options.
                val fragment = target as PigColorGroupEditFragment
                val enabled = fragment.getViewModel().lengthValid.get()
                fragment.updateColorOptions(payload as SettingsFormBinding, enabled)
            }
            18 -> {
                // Kind 18. The button is disabled at once and re-enabled by the task posted at the
                // end, so further taps within 500 ms are not delivered.
                view.isEnabled = false
                val confirmFragment = target as ColorGroupConfirmFragment
                val fragment: PigColorGroupScanFragment = confirmFragment.callback
                val arguments = confirmFragment.arguments
                // Without arguments the pig id is 0.
                val pigId = if (arguments != null) arguments.getLong("nl.leeo.extra.PIG_ID") else 0L
                val selectedGroup = (payload as ButtonBaseBinding).selectedItem
                // The reader is paused and any next-pig countdown cancelled before the d_2 calls
                // below; the confirm listener receives the fragment, pig id and selected group,
                // and CancelDispatcher(4, fragment) becomes the cancel listener.
                fragment.pauseReader()
                val countdown = fragment.grabNextPigTimer
                countdown?.cancel()
                val builder = d_2(fragment.requireContext(), 2131099788)
                builder.D(2131888652, builder.f_3 as Icon)
                builder.v(2131887726)
                builder.s(
                    -1,
                    2131888888,
                    0,
                    Icons.confirm,
                    ConfirmColorGroupListener(
                        fragment,
                        pigId,
                        selectedGroup,
                    ),
                )
                builder.y(2131886614, null, null)
                val cancelListener = CancelDispatcher(4, fragment)
                (builder.d as Dialog).setOnCancelListener(cancelListener)
                builder.G()
                view.postDelayed(EnableViewTask(view, 3), 500L)
            }
            19 -> {
                // Kind 19. Only when the header holds a pen: starts sampling for that pen, then
                // finishes the current activity so it is no longer on the back stack.
                val pen = (target as DetailCardsBinding).headerModel
                if (pen != null) {
                    val fragment = payload as PigSamplingSummaryFragment
                    val context = fragment.requireContext()
                    fragment.startActivity(
                        Intent(context, PigSamplingActivity::class.java)
                            .putExtra("nl.leeo.extra.PIG_SELECTION", PigSelection.ofPens(pen.id()))
                    )
                    fragment.requireActivity().finish()
                }
            }
            20 -> {
                (target as Button).isEnabled = false
                (payload as scale.reader.ScaleReader).connect(true)
            }
            21 -> {
                // Kinds 21 and 22 open the troubleshooting activity with the device under the
                // standard BluetoothDevice.EXTRA_DEVICE key.
                val fragment = target as BluetoothReaderFragment
                val activity = fragment.activity
                val intent = Intent(activity, BluetoothTroubleshootActivity::class.java)
                intent.putExtra(
                    "android.bluetooth.device.extra.DEVICE",
                    (payload as BluetoothReaderDevice).bluetoothDevice,
                )
                fragment.startActivity(intent)
            }
            22 -> {
                val fragment = target as BluetoothScaleFragment
                val activity = fragment.activity
                val intent = Intent(activity, BluetoothTroubleshootActivity::class.java)
                intent.putExtra(
                    "android.bluetooth.device.extra.DEVICE",
                    (payload as BluetoothScaleDevice).device,
                )
                fragment.startActivity(intent)
            }
            23 -> {
                // Kind 23. The typed tag is passed together with the child scan fragment; the cast
                // throws if that child is not a ScanTagFragment.
                val fragment = target as ScanPigletFragment
                fragment.onTagScanned(
                    fragment.childFragmentManager.findFragmentById(R.id.navHostFragment7ec) as ScanTagFragment,
                    (payload as InputActionBinding).inputField.text.toString(),
                    3,
                )
            }
            24 -> {
                // Kind 24. A successful trySubmit saves the transport; navigation happens either
                // way, to one destination when already sent, otherwise after completing the
                // transport. The button is re-enabled after 500 ms.
                val fragment = target as TransportCompleteFragment
                view.isEnabled = false
                if (fragment.trySubmit()) {
                    ApiActions.saveTransport(fragment.requireContext(), fragment.getViewModel().transport, false)
                }
                val transport = payload as Transport
                if (transport.sentAt != null) {
                    fragment.navigate(ActionDirections(2131298845))
                } else {
                    AppHelper.completeTransport(fragment.requireContext(), transport)
                    fragment.navigate(ActionDirections(2131298711))
                }
                view.postDelayed(EnableViewTask(view, 4), 500L)
            }
            25 -> {
                val fragment = target as TransportDashboardFragment
                view.isEnabled = false
                val transport = payload as Transport
                // The checks run in order: locked (sent and synced), then missing recipient, then
                // validity. The first failing check decides the destination.
                if (transport.sentAt != null && transport.getSyncId() != null) {
                    // Locked transports only get a 2-second message and stay here; a transport
                    // with sentAt but no syncId is not locked and goes on to the other checks.
                    DialogUtils.showTimedMessage(fragment.requireContext(), R.string.click_6, 2000, null)
                } else if (AppHelper.isUnassignedTransport(transport)) {
                    val directions = SelectRecipientArgs()
                    directions.args.put("returnToDashboard", true)
                    fragment.navigate(directions)
                } else if (transport.isValid()) {
                    if (AppHelper.requiresChecklist(transport)) {
                        fragment.navigate(TransportChecklistDirections(true))
                    } else if (transport.sentAt != null) {
                        fragment.navigate(ActionDirections(2131298845))
                    } else {
                        AppHelper.completeTransport(fragment.requireContext(), transport)
                        fragment.navigate(ActionDirections(2131298711))
                    }
                } else {
                    // An invalid transport shows a notice for 3500 ms, then goes to the checklist
                    // marked false when one is required, otherwise to a separate destination.
                    val notice = DialogUtils(fragment.requireContext(), R.color.pig_list_d_2)
                    notice.setTitle(2131888545)
                    notice.setMessage(2131888546)
                    notice.show(3500, null)
                    if (AppHelper.requiresChecklist(transport)) {
                        fragment.navigate(TransportChecklistDirections(false))
                    } else {
                        fragment.navigate(ActionDirections(2131298263))
                    }
                }
                // Posted on every path of this branch, including the locked one that does not
                // navigate.
                view.postDelayed(EnableViewTask(view, 5), 500L)
            }
            26 -> {
                // Kind 26. Same flow as kind 27, but it fills a TransportPigListHandler through
                // its properties and gives the dismiss listener code 0.
                val fragment = target as TransportPigListFragment
                val binding = payload as TransportPigListBinding
                val transport = fragment.getTransport()
                val selectionTracker = fragment.selectionTracker
                val onChanged = ScreenTask(25, fragment)
                val actionPopup = fragment.dialogHelper
                val handler = TransportPigListHandler()
                handler.transport = transport
                handler.selectionTracker = selectionTracker
                handler.onChanged = onChanged
                handler.actionPopup = actionPopup
                // Bind the handler and mark it dirty so the layout rebinds
                binding.handler = handler
                if (fragment.readerController.isEnabled() && !fragment.readerController.isBusy()) {
                    fragment.readerController.stop()
                    fragment.dialogHelper.setOnDismissListener(DismissDispatcher(fragment, 0))
                }
                fragment.dialogHelper.showNearView(fragment.binding.fab)
            }
            27 -> {
                // Kind 27 delegates to onTransportPigListActions.
                onTransportPigListActions(view)
            }
            28 -> {
                // Kind 28 delegates to confirmReceive.
                confirmReceive(view)
            }
            else -> {
                // The last session is resumed. A manual session goes to the manual vaccination
                // flow; any other goes to the applicator flow, telling the view model about the
                // applicator only when it is an Idal device that is ready.
                val fragment = target as VaccinationDashboardFragment
                val viewModel = fragment.vaccinationViewModel.value as VaccinationViewModel
                val session = payload as VaccinationSessionRecord
                // The session is set before either navigation, so both flows start from it.
                viewModel.setSession(session)
                if (JsonHelpers.equal(session.getValue("entryType") as String?, "manual")) {
                    fragment.navigate(ActionDirections(R.id.action89f))
                    return
                }
                // A missing, non-Idal or unready applicator leaves the view model untouched, but
                // the applicator flow is still opened.
                val applicator = ApplicatorRegistry.acquireCurrent(fragment.requireContext())
                if (ApplicatorFilter.isIdalDevice(applicator) && (applicator as IdalDevice).isReadyToUse) {
                    viewModel.onApplicatorChanged(fragment.requireContext(), applicator)
                }
                fragment.navigate(ActionDirections(2131296740))
            }
        }
    }
}
