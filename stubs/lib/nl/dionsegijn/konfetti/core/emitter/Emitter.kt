// Stand-in for Konfetti (nl.dionsegijn:konfetti-core / konfetti-xml 2.x), which no registry reachable from this build
// serves. Only what the app calls: a one-burst confetti Party, started on a KonfettiView that animates and draws it.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

/** Emits during [duration] [timeUnit]s; [max] fixes how many particles are released in that time. */
class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    fun max(amount: Int): EmitterConfig = EmitterConfig(timeUnit.toMillis(duration), amount)
}

/** [amount] particles released evenly over [emittingTime] ms (all at once when it is 0). */
class EmitterConfig(val emittingTime: Long, val amount: Int)
