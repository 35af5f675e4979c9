/*
 * Turns a vaccination screen's button clicks into actions, chosen by the integer code given at
 * construction. Most codes navigate the fragment to a fixed destination, and codes 0 and 2 call
 * beforeNavigate first. Code 1 casts the host activity and connects a device.
 */
package app.ui2

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import eu.renrinex.android.R
import eu.renrinex.android.activity.VaccinationActivity
import eu.renrinex.android.fragment.VaccinationFragment

class VaccinationClickListener(
    private val fragment: VaccinationFragment,
    private val type: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored; only the code decides the action, and any code above 4 closes
     * the vaccination.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.beforeNavigate()
                fragment.navigate(ActionOnlyNavDirections(R.id.complete_vaccination))
            }

            // Throws ClassCastException if the fragment is hosted by any other activity.
            1 -> {
                (fragment.activity as VaccinationActivity).connectDevice()
            }

            2 -> {
                fragment.beforeNavigate()
                fragment.navigate(ActionOnlyNavDirections(R.id.vaccination_waste_report))
            }

            3 -> {
                fragment.navigate(ActionOnlyNavDirections(R.id.action_force_successful_vaccination))
            }

            4 -> {
                fragment.navigate(ActionOnlyNavDirections(R.id.action_capture_vaccinated))
            }

            else -> {
                fragment.navigate(ActionOnlyNavDirections(R.id.action_close_vaccination))
            }
        }
    }

}
