/*
 * Returns the Random held in the threadLocal field, cast on each call.
 */
package app.random;

import F.b_2;

import java.util.Random;

public final class PooledRandomProvider extends RandomSource {

    public final b_2 threadLocal = new b_2(3);

    @Override public Random getRandom() {
        return (Random) threadLocal.get();
    }
}
