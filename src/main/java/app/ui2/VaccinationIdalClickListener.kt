/*
 * Handles clicks for the IDAL vaccination screen: code 0 connects a device through the host
 * activity, and every other code forces a successful vaccination.
 */
package app.ui2

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import eu.renrinex.android.R
import eu.renrinex.android.activity.VaccinationActivity
import eu.renrinex.android.fragment.VaccinationIDALFragment

class VaccinationIdalClickListener(
    private val fragment: VaccinationIDALFragment,
    private val type: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored; only the constructor's code is checked.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (fragment.activity as VaccinationActivity).connectDevice()
            }

            else -> {
                fragment.navigate(ActionOnlyNavDirections(R.id.action_force_successful_vaccination))
            }
        }
    }

}
