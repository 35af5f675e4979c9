/*
 * Runs an action chosen by kind: kind 0 starts the target as an Animatable.
 */
package app.util.task

import android.graphics.drawable.Animatable

class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as Animatable).start()
            }
        }
    }
}
