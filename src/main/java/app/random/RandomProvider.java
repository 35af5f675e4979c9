/*
 * Chooses the shared RandomSource once at class load: PooledRandomProvider when N5.a_2.a is
 * non-null and below 34, otherwise W5.a_2.
 */
package app.random;

public abstract class RandomProvider {

    public static final RandomSource provider;

    static {
        final Integer sdkVersion = N5.a_2.a;
        provider = sdkVersion != null && sdkVersion.intValue() < 34 ? new PooledRandomProvider() : new W5.a_2();
    }

    public RandomProvider() {
    }

    public RandomProvider(int i) {
    }
}
