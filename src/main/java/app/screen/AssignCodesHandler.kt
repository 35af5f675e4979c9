/*
 * Serves as a one-argument callback for AssignCodesActivity, with caseIndex fixed at construction
 * choosing the reaction. Case 0 sets or clears the binding's click listener, cases 1 to 4 all
 * refresh the codes text, and any other index animates the next layout change under the root view.
 */
package app.screen

import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.ui4.ActivityClickHandler
import eu.renrinex.android.activity.AssignCodesActivity

class AssignCodesHandler(private val activity: AssignCodesActivity, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (caseIndex) {
            0 -> {
                // Null and false both clear the listener; only true installs one.
                val value = obj as Boolean?
                if (value == true) {
                    val clickHandler = ActivityClickHandler(10, activity)
                    activity.binding.setClickListener(clickHandler)
                } else {
                    activity.binding.setClickListener(null)
                }
            }

            1 -> {
                activity.updateCodesText()
            }

            2 -> {
                activity.updateCodesText()
            }

            3 -> {
                activity.updateCodesText()
            }

            4 -> {
                activity.updateCodesText()
            }

            else -> {
                TransitionManager.beginDelayedTransition(activity.binding.root as ViewGroup, null)
            }
        }
    }
}
