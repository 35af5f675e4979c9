// Stand-in for Konfetti (nl.dionsegijn:konfetti-core / konfetti-xml 2.x), which no registry reachable from this build
// serves. Only what the app calls: a one-burst confetti Party, started on a KonfettiView that animates and draws it.
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

/**
 * One burst: direction [angle] (degrees, 0 = right) widened by [spread], start speed between [speed] and
 * [maxSpeed] (dp per frame), velocity kept by [damping] each frame, particles of the given sizes, colours
 * (RGB) and shapes living [timeToLive] ms (then fading out when [fadeOutEnabled]), released from [position]
 * after [delay] ms as the [emitter] says.
 */
class Party(
    val angle: Int,
    val spread: Int,
    val speed: Float,
    val maxSpeed: Float,
    val damping: Float,
    val size: List<Size>,
    val colors: List<Int>,
    val shapes: List<Shape>,
    val timeToLive: Long,
    val fadeOutEnabled: Boolean,
    val position: Position,
    val delay: Int,
    val rotation: Rotation,
    val emitter: EmitterConfig,
)
