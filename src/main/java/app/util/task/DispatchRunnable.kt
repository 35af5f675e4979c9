package app.util.task

import android.graphics.drawable.Animatable
import android.location.Location
import app.completion.ResultRequest
import app.location.LocationRequestListener

class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        // kind decides how target is cast, so a target of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (target as Animatable).start()
            }
            1 -> {
                val request = target as ResultRequest
                val pendingResult = request.pendingResult
                // The pending result is resolved once and then cleared, so running again does
                // nothing.
                if (pendingResult != null) {
                    pendingResult.resolve(null)
                    request.pendingResult = null
                }
            }
            else -> {
                val listener = target as LocationRequestListener
                // The timeout is cleared before the null location is reported.
                listener.pendingTimeout = null
                listener.onLocationChanged(null as Location?)
            }
        }
    }
}
