// Stand-in for Konfetti (nl.dionsegijn:konfetti-core / konfetti-xml 2.x), which no registry reachable from this build
// serves. Only what the app calls: a one-burst confetti Party, started on a KonfettiView that animates and draws it.
package nl.dionsegijn.konfetti.core.models

/** How a particle is drawn. */
sealed interface Shape {
    object Square : Shape
    object Circle : Shape
}
