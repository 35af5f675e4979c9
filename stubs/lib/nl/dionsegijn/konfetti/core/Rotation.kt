// Stand-in for Konfetti (nl.dionsegijn:konfetti-core / konfetti-xml 2.x), which no registry reachable from this build
// serves. Only what the app calls: a one-burst confetti Party, started on a KonfettiView that animates and draws it.
package nl.dionsegijn.konfetti.core

/** Spin of each particle: [speed] times [multiplier2D] degrees per frame, varied per particle by [variance]. */
class Rotation(
    val enabled: Boolean = true,
    val speed: Float = 1f,
    val variance: Float = 0.5f,
    val multiplier2D: Float = 8f,
)
