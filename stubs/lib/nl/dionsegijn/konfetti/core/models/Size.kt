// Stand-in for Konfetti (nl.dionsegijn:konfetti-core / konfetti-xml 2.x), which no registry reachable from this build
// serves. Only what the app calls: a one-burst confetti Party, started on a KonfettiView that animates and draws it.
package nl.dionsegijn.konfetti.core.models

/** Particle edge length in dp; heavier particles fall faster. */
class Size(val sizeInDp: Int, val mass: Float = 5f) {
    companion object {
        val SMALL = Size(6)
        val MEDIUM = Size(8, 6f)
        val LARGE = Size(10, 7f)
    }
}
