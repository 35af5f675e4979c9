// Stand-in for Konfetti (nl.dionsegijn:konfetti-core / konfetti-xml 2.x), which no registry reachable from this build
// serves. Only what the app calls: a one-burst confetti Party, started on a KonfettiView that animates and draws it.
package nl.dionsegijn.konfetti.core

/** Where a burst starts. */
sealed class Position {
    /** A point given as fractions of the view's width ([x]) and height ([y]). */
    data class Relative(val x: Double, val y: Double) : Position()
}
