/*
 * Hosts a weaned-piglet child screen inside a dialog with no title and acts on the callbacks from
 * its child screens: weighing done, pig info, weight correction, moving the piglet to another pen
 * and deleting it. The pig id and an optional api action id come from the navigation arguments,
 * and each callback reads them again rather than caching them. Pen and pig changes go to the
 * activity-scoped WeaningViewModel so the weaning screen sees them. Moving a piglet either
 * rewrites the stored data of an unconfirmed api action, or sends a partial pig update and marks
 * that action corrected.
 */
package eu.renrinex.android.dialog

import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import api.ApiEndpoint
import api.ModificationData
import api.PigModificationData
import api.ResourceEndpoint
import com.google.android.material.datepicker.d_2
import data.SelectSource
import data.Tables
import db.Filter
import app.db.QueryBuilder
import db.Queryable
import app.ui.BaseDialogFragment
import dialogs.Callback
import app.ui.EditWeanedPigletDialogFragmentArgs
import app.model.ApiAction
import entity.Pen
import app.model.Pig
import eu.renrinex.android.R
import eu.renrinex.android.WeaningActivity
import eu.renrinex.android.activity.PigInfoActivity
import eu.renrinex.android.fragment.WeaningPigletsPenListFragment
import fragments.WeanedPigletFragment
import fragments.WeighPigFragment
import fragments.WeighResultListener
import app.icons2.Icons
import logic.Event
import logic.Rules
import org.json.JSONException
import org.json.JSONObject
import utils.Values
import app.pigs.WeaningViewModel
import viewmodel.WeighPigViewModel

class EditWeanedPigletDialogFragment : BaseDialogFragment(), WeighResultListener {
    /**
     * Scoped to this dialog, so weighing state lasts only as long as the dialog, while
     * penViewModel is shared with the activity.
     */
    private val weighViewModel by viewModels<WeighPigViewModel>(
            ownerProducer = { this }
    )

    private val penViewModel by activityViewModels<WeaningViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(2131951940)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(2131492982, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After a configuration change the FragmentManager restores the child itself, so adding
        // only into an empty container avoids a second copy.
        if (childFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val weanPigletFragment = WeanedPigletFragment()
            val args = Bundle()
            args.putLong(
                    "nl.leeo.extra.PIG_ID",
                    EditWeanedPigletDialogFragmentArgs.fromBundle(requireArguments()).pigId
            )
            weanPigletFragment.arguments = args

            childFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, weanPigletFragment)
                    .commit()
        }
    }

    override fun onResult(i: Int, pig: Pig, s: String?) {
        // The inclusive flag pops the entries above "WeighPig" and that entry itself.
        childFragmentManager.popBackStack("WeighPig", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The number and string from the weigh screen pass unchanged to updatePigPen, and then the
        // pig is published wrapped in an Event.
        penViewModel.updatePigPen(pig, i, s, requireContext())
        penViewModel.updatePignViewModel.i(Event(pig))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // requestFeature must run before the dialog's content is set, which is why it is called
        // here, while the dialog is being built.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun onWeighDone(sender: WeanedPigletFragment, pig: Pig) {
        // Syncs only when pending api actions exist, and the dialog closes either way.
        if (Tables.apiActions.pending().exists()) {
            syncIfNeeded()
        }
        dismiss()
    }

    fun onPigInfoRequested(sender: WeanedPigletFragment, pig: Pig) {
        val showPig = Intent(context, PigInfoActivity::class.java)
        showPig.putExtra("nl.leeo.extra.PIG_ID", pig.id().toLong())
        startActivity(showPig)
    }

    fun onPigletMoved(sender: WeaningPigletsPenListFragment, pen: Pen) {
        childFragmentManager.popBackStack("MovePiglet", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val apiActionId = EditWeanedPigletDialogFragmentArgs.fromBundle(requireArguments()).apiActionId
        // A missing action id means there is no queued action to edit, so the move goes through
        // the partial-update branch below.
        val apiAction = if (apiActionId == null) {
            null
        } else {
            Tables.apiActions.find(apiActionId) as ApiAction?
        }
        val pig = Tables.pigs.find(EditWeanedPigletDialogFragmentArgs.fromBundle(requireArguments()).pigId) as Pig
        // If the pig already sits in that pen and isChanged reports no change, nothing is written
        // or published.
        pig.setCurrentPen(pen)
        if (pig.isChanged()) {
            // Only an action whose status equals "unconfirmed" is edited in place. Any other
            // status, or no action at all, falls through to the partial update.
            if (apiAction != null && Values.isEqual(apiAction.status(), "unconfirmed")) {
                // We are editing an apiAction
                check(apiAction.isUnconfirmed()) { "Cannot edit a confirmed api action" }
                // Parse the data, and edit the needed part
                val dataObject: JSONObject
                val jsonData: JSONObject
                // The action's data must hold a nested "pig" object. Only its current_pen key is
                // replaced, other keys stay as stored, and the whole object is written back to the
                // "data" attribute.
                try {
                    jsonData = apiAction.dataJson()
                    dataObject = jsonData.getJSONObject("pig")
                } catch (e: JSONException) {
                    // A malformed stored action ends in an unchecked exception instead of being
                    // skipped.
                    throw RuntimeException("Could not parse action data", e)
                }
                Values.put(dataObject, "current_pen", pig.currentPen())
                apiAction.setAttribute(jsonData.toString(), "data")
                apiAction.persist()
            } else {
                // Build partial Pig modification data
                val modificationData: ModificationData = PigModificationData(0)
                // Of all the changed keys, only current_pen is copied, so other pending pig
                // changes are not sent with this update.
                for (key in pig.changedValues.keys) {
                    if (key == "current_pen") {
                        modificationData.values.put("current_pen", pig.currentPen())
                    }
                }
                if (modificationData.hasChanges()) {
                    // Builds a select on pigs where _id equals this pig's id, so the endpoint
                    // update targets only this pig.
                    val q = Queryable()
                    val pigId = Filter("pigs", "_id")
                    pigId.equalTo(pig.id())
                    Queryable.appendFilters(q.whereClause, q.filters, arrayOf(pigId), true)
                    val select = QueryBuilder.select(q, "pigs")
                    val endpoint: ApiEndpoint = ResourceEndpoint("pig", SelectSource(select, 0), 5)
                    val token = Rules.session.currentToken(requireContext())
                    endpoint.update(token, modificationData)

                    // After the update is sent, the action row named in the arguments is flagged
                    // as corrected.
                    val actionOriginalData = ContentValues()
                    actionOriginalData.put("corrected", true)
                    Tables.apiActions.where(
                        Filter("apiActions", "_id").also {
                            it.equalTo(EditWeanedPigletDialogFragmentArgs.fromBundle(requireArguments()).apiActionId)
                        }
                    ).update(actionOriginalData)
                }
            }

            // And finally, update the model
            pig.save()

            // Published in both branches, after pig.save has stored the new pen.
            penViewModel.updatePignViewModel.i(Event(pig))
        }
    }

    fun onEditWeighRequested(sender: WeanedPigletFragment, pig: Pig) {
        val args = EditWeanedPigletDialogFragmentArgs.fromBundle(requireArguments())
        // The weigh view model is filled with the pig, the entry method and the group weight, and
        // is marked as correcting the weaned weight, before the weigh screen is shown.
        weighViewModel.apply {
            correctWeanedWeight = true
            updatePig(pig)
            updateWeightEntryMethod(args.weightEntryMethod)
            groupWeight.k(args.groupWeight)
        }

        // "WeighPig" is the back stack name that onResult pops inclusively when a weight comes
        // back.
        replaceFragment(
                R.id.fragment_container,
                WeighPigFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("nl.leeo.extra.USE_FRAGMENT_VIEW_MODAL", true)
                        putBoolean("nl.leeo.extra.CANCELABLE", true)
                    }
                },
                "WeighPig",
                6
        )
    }

    fun showEditDialog(sender: WeanedPigletFragment) {
        val pig = Tables.pigs.find(EditWeanedPigletDialogFragmentArgs.fromBundle(requireArguments()).pigId) as Pig?
        if (pig != null) {
            // The callback is looked up in the target fragment first, then the parent, then the
            // activity, and in the end it is cast to WeaningActivity.
            val callback = targetFragment as? Callback
                    ?: parentFragment as? Callback
                    ?: activity as Callback
            val actionId =
                    EditWeanedPigletDialogFragmentArgs.fromBundle(requireArguments()).apiActionId
            val activity = callback as WeaningActivity
            // This dialog is dismissed before the confirmation is built. The activity, the pig and
            // the action id are captured for the lambda that calls removePig.
            dismiss()
            val builder = d_2(
                    activity,
                    2131100881
            )
            builder.E(pig.displayName())
            builder.v(2131888814)
            builder.y(
                    2131886614,
                    Icons.CANCEL,
                    null
            )
            builder.s(
                    -1,
                    2131888652,
                    2131099788,
                    Icons.DELETE
            ) { _, _ ->
                activity.removePig(pig, actionId)
            }
            builder.G()
        }
        // Runs whether or not the pig was found, so a missing pig just closes the dialog.
        dismiss()
    }
}
