/*
 * Holds an emitter's position, rate and speed plus its own Random, used by nextJitter.
 */
package particle;

import java.util.Random;

import y6.g_2;

public final class Emitter {
    public float x;
    public float y;
    public final TimedValue rate;
    public final float speed;
    public final Random random;

    public Emitter(TimedValue rate, float speed) {
        Random random = new Random();
        this.rate = rate;
        this.speed = speed;
        this.random = random;
    }

    // Random factor in [0.5, 1.5); the argument is not used.
    public final float nextJitter(g_2 jitter) {
        // For example, nextFloat 0.25 gives (0.5-1)*0.5+1 = 0.75.
        return (this.random.nextFloat() * 2.0f - 1.0f) * 0.5f + 1.0f;
    }
}
