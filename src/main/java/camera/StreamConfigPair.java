/*
 * Mutable holder for two R0_2 values, first and second, both null until assigned.
 */
package camera;

import C.R0_2;

public final class StreamConfigPair {
    public R0_2 first;
    public R0_2 second;
}
