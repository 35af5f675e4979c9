/*
 * Handles the culling form: it binds CullData to the layout, sets its defaults, asks for
 * confirmation when needed, and decides where to go when the action is performed. onCreate seeds
 * the weight switch from a stored preference and sets mCullPigs from whether an enabled "cullPigs"
 * observation exists. onCreateView wires the switch, date field and observers. onConfirmClicked
 * may show a dialog before onPerformingChanged saves the weight choice and picks the next step.
 */
package eu.renrinex.android.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.e0_2
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.d_2
import common.Dates
import eu.renrinex.android.R
import eu.renrinex.android.databinding.FragmentPerformCullingBinding
import eu.renrinex.android.performable_action.data.ActionData
import eu.renrinex.android.performable_action.data.CullData
import helpers.WeightSettings
import icons.Icon
import app.icons2.Icons
import listeners.ShowPickerListener
import app.db.Model
import preferences.Preferences
import support.DateChangeListener

class PerformCullingFragment: BasePerformActionFragment() {
    companion object {
        /**
         * The preference key stores the last state of the registered-weight switch between
         * cullings.
         */
        private const val PREF_REGISTERED_CULLING_WEIGHT = "RegisteredCullingWeight"
    }

    lateinit var binding: FragmentPerformCullingBinding

    /**
     * The weight choice is saved before branching, so it is stored whichever route follows. The
     * order of the checks sets priority: mCullPigs wins over registered weight, and only when both
     * are off does the base class run. The performing argument is not read, and true is always
     * passed on.
     */
    override fun onPerformingChanged(performing: Boolean) {
        val registeredWeight = (getActionData() as CullData).mCullingWeightEnabled.get()
        val preferences = Preferences(Z0())
        preferences.edit().putBoolean(PREF_REGISTERED_CULLING_WEIGHT, registeredWeight)
        preferences.save()

        if ((getActionData() as CullData).mCullPigs.get()) {
            e0_2.s(2131298106, findNavController())
            return
        }
        if (registeredWeight) {
            e0_2.s(2131299002, findNavController())
            return
        }
        super.onPerformingChanged(true)
    }

    override fun onConfirmClicked() {
        // The dialog appears only when removal from the farm is on and exactly one pig is
        // selected. In every other case, performing goes ahead at once.
        if ((getActionData() as CullData).mCullingRemoveFromFarm.get() && getPigSelection().model.count(null) == 1) {
            val builder = d_2(i0(), R.style.LeeoTheme_AlertDialogTheme)
            builder.D(R.string.confirm_action_title, builder.f_3 as Icon)
            builder.v(R.string.confirm_cull_remove_from_farm)
            builder.y(2131886614, null, PerformCullingDialogListener(this, 0))
            builder.s(DialogInterface.BUTTON_POSITIVE, R.string.do_not_remove, 0, Icons.REMOVE, PerformCullingDialogListener(this, 1))
            builder.G()
            // Returning here leaves performing to the dialog listeners.
            return
        }
        onPerformingChanged(true)
    }

    /**
     * The first label is used only when culling pigs and registered weight are both off. For
     * example, mCullPigs false and registeredWeight true gives the second label.
     */
    fun updateWeightLabel(registeredWeight: Boolean) {
        val textId = if (!(getActionData() as CullData).mCullPigs.get() && !registeredWeight) {
            2131886679
        } else {
            2131887455
        }
        binding.lblWeight.setText(textId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults are seeded only on a fresh create, so values the user changed survive
        // recreation. The stored weight flag is false if it was never saved.
        if (savedInstanceState == null) {
            (getActionData() as CullData).mCullingWeightEnabled.set(
                Preferences(Z0()).sharedPreferences.getBoolean(PREF_REGISTERED_CULLING_WEIGHT, false)
            )
            (getActionData() as CullData).mCullPigs.set(Model.observations.enabled().withCode("cullPigs").exists())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val model = getActionData() as CullData

        binding = DataBindingUtil.inflate(inflater, 2131493133, container, false)
        binding.setLifecycleOwner(q0())
        binding.model = model

        // The registered-weight switch is offered only when weight settings are enabled and
        // exactly one pig is selected. Otherwise the flag is forced off, and that false is what
        // onPerformingChanged later writes back to the preference.
        if (WeightSettings.isEnabled(i0()) && getPigSelection().model.count(null) == 1) {
            binding.swRegisteredWeight.setOnCheckedChangeListener(FragmentCheckedChangeListener(1, this))
            binding.setShowRegisteredWeight(true)
        } else {
            model.mCullingWeightEnabled.set(false)
            binding.setShowRegisteredWeight(false)
        }

        binding.lblRegisteredWeight.setOnClickListener(PerformCullingClickListener(this, 0))

        ActionData.observe(model.mCullingMoveWithCulling::get, model.mCullingMoveWithCulling, q0(), PerformCullingObserver(this, model, 0))
        ActionData.observe(model.mCullingRemoveFromFarm::get, model.mCullingRemoveFromFarm, q0(), PerformCullingObserver(this, model, 1))

        // A missing culling date is shown as today, and clearing the field is turned off so a date
        // is always shown.
        val date = model.mCullingDate.get()
        binding.txtCullingDate.setDate(date ?: Dates.today())
        binding.txtCullingDate.setNullEnabled(false)
        binding.txtCullingDate.setShowPickerListener(ShowPickerListener(h0(), 7))
        binding.txtCullingDate.setOnDateChangeListener(DateChangeListener(21, model))

        // The label must match the flag as it stands after the checks above.
        updateWeightLabel(model.mCullingWeightEnabled.get())

        binding.lblWeight.setOnClickListener(PerformCullingClickListener(this, 1))

        return binding.root
    }
}
