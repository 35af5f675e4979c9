/*
 * Holds the state of one particle: where it is, how it moves, its size and alpha ranges, shape,
 * lifetime and age. The constructor takes the caller's position, velocity, sizes, alphas, drag and
 * spin, and fills the rest with defaults: zero acceleration, a gravity of (0, 0.02), a max speed
 * of 60, an integer alpha of 255 and a live flag.
 */
package particle;

import A6.c_2;
import A6.e;

import kotlin.jvm.internal.Intrinsics;

public final class Particle {
    public final e position;
    public final int color;
    public float currentSize;
    public final float startSize;
    public final float endSize;
    public final c_2 shape;
    public long lifetime;
    public int age;
    public final boolean fades;
    public final float startAlpha;
    public final float endAlpha;
    public final e velocity;
    public final e acceleration;
    public float rotation;
    public float scale;
    public final float rotationSpeed;
    public final float drag;
    public float maxSpeed;
    public final e gravity;
    public boolean isAlive;
    public int alphaInt;

    public Particle(e position, int color, float startSize, float endSize, c_2 shape,
                    long lifetime, boolean fades, e velocity, float startAlpha, float endAlpha,
                    float drag, float rotationSpeed) {
        e acceleration = new e(0.0f, 0.0f);
        // shape is checked before any field is set, so a null shape throws and no particle is
        // built.
        Intrinsics.checkNotNullParameter(shape, "shape");
        this.position = position;
        this.color = color;
        this.startSize = startSize;
        this.endSize = endSize;
        this.shape = shape;
        this.lifetime = lifetime;
        this.fades = fades;
        this.velocity = velocity;
        this.acceleration = acceleration;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.drag = drag;
        this.rotationSpeed = rotationSpeed;
        // Size starts at startSize; endSize is kept separately.
        this.currentSize = startSize;
        this.maxSpeed = 60.0f;
        this.gravity = new e(0.0f, 0.02f);
        // alphaInt starts at 255 whatever startAlpha is.
        this.alphaInt = 255;
        this.isAlive = true;
    }
}
