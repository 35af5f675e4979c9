// Stand-in for Konfetti (nl.dionsegijn:konfetti-core / konfetti-xml 2.x), which no registry reachable from this build
// serves. Only what the app calls: a one-burst confetti Party, started on a KonfettiView that animates and draws it.
package nl.dionsegijn.konfetti.xml

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.models.Shape
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/** Draws confetti bursts started with [start]; each frame moves, spins, ages and fades the particles. */
class KonfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private class Particle(
        var x: Float, var y: Float, var vx: Float, var vy: Float,
        val color: Int, val sizePx: Float, val mass: Float, val shape: Shape,
        var ttl: Long, val fades: Boolean, val damping: Float,
        var rotation: Float, val rotationSpeed: Float,
    ) {
        var alpha = 255
        val alive get() = alpha > 0
    }

    private class Burst(val party: Party, val startedAt: Long) {
        var emitted = 0
    }

    private val bursts = ArrayList<Burst>()
    private val particles = ArrayList<Particle>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastFrame = 0L

    /** Starts [party]; several parties may run at once. */
    fun start(party: Party) {
        bursts.add(Burst(party, SystemClock.uptimeMillis()))
        if (lastFrame == 0L) lastFrame = SystemClock.uptimeMillis()
        postInvalidateOnAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = SystemClock.uptimeMillis()
        val dt = (now - lastFrame).coerceIn(0L, 100L)
        lastFrame = now
        emit(now)
        update(dt)
        for (p in particles) {
            paint.color = (p.alpha shl 24) or (p.color and 0xFFFFFF)
            canvas.save()
            canvas.translate(p.x, p.y)
            // Each particle only spins flat on the canvas here. Konfetti's own view also narrows a
            // particle's drawn width as it turns, which makes it look like it flips in 3D.
            canvas.rotate(p.rotation)
            val half = p.sizePx / 2f
            when (p.shape) {
                Shape.Circle -> canvas.drawCircle(0f, 0f, half, paint)
                Shape.Square -> canvas.drawRect(-half, -half, half, half, paint)
            }
            canvas.restore()
        }
        if (bursts.isNotEmpty() || particles.isNotEmpty()) {
            postInvalidateOnAnimation()
        } else {
            lastFrame = 0L
        }
    }

    /** Releases the particles each burst owes by now: evenly over its emitting time, after its delay. */
    private fun emit(now: Long) {
        val done = ArrayList<Burst>()
        for (burst in bursts) {
            val party = burst.party
            val elapsed = now - burst.startedAt - party.delay
            if (elapsed < 0) continue
            val config = party.emitter
            val due = if (config.emittingTime <= 0L || elapsed >= config.emittingTime) config.amount
                else (config.amount * elapsed / config.emittingTime).toInt()
            while (burst.emitted < due) {
                particles.add(create(party))
                burst.emitted++
            }
            if (burst.emitted >= config.amount) done.add(burst)
        }
        bursts.removeAll(done)
    }

    private fun create(party: Party): Particle {
        val density = resources.displayMetrics.density
        val (startX, startY) = when (val position = party.position) {
            is Position.Relative -> Pair((position.x * width).toFloat(), (position.y * height).toFloat())
        }
        val direction = Math.toRadians(party.angle + (Random.nextDouble() - 0.5) * party.spread)
        val speed = if (party.maxSpeed > party.speed) party.speed + Random.nextFloat() * (party.maxSpeed - party.speed)
            else party.speed
        val size = party.size[Random.nextInt(party.size.size)]
        val rotation = party.rotation
        val spin = if (rotation.enabled)
            rotation.speed * rotation.multiplier2D * (1f + (Random.nextFloat() * 2f - 1f) * rotation.variance) else 0f
        return Particle(
            x = startX, y = startY,
            vx = (cos(direction) * speed).toFloat() * density, vy = (sin(direction) * speed).toFloat() * density,
            color = party.colors[Random.nextInt(party.colors.size)],
            sizePx = size.sizeInDp * density, mass = size.mass,
            shape = party.shapes[Random.nextInt(party.shapes.size)],
            ttl = party.timeToLive, fades = party.fadeOutEnabled, damping = party.damping,
            rotation = Random.nextFloat() * 360f, rotationSpeed = spin,
        )
    }

    /** Advances every particle by [dt] ms (velocities are per 60 fps frame) and drops the dead ones. */
    private fun update(dt: Long) {
        val frames = dt / 16.667f
        val gravity = 0.02f * resources.displayMetrics.density
        val iterator = particles.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            p.vy += gravity * p.mass * frames
            val keep = Math.pow(p.damping.toDouble(), frames.toDouble()).toFloat()
            p.vx *= keep
            p.vy *= keep
            p.x += p.vx * frames
            p.y += p.vy * frames
            p.rotation += p.rotationSpeed * frames
            p.ttl -= dt
            if (p.ttl <= 0L) {
                p.alpha = if (p.fades) (p.alpha - (5 * frames).toInt().coerceAtLeast(1)).coerceAtLeast(0) else 0
            }
            if (!p.alive || p.y - p.sizePx > height) iterator.remove()
        }
    }
}
